/*
 * Bundles three menu actions (translating an E3 model to the type level, checking it for
 * consistency, and building an E3 model back from a model type) and gives them shared access to
 * the session, frame, repository manager, script helper and current selection. The constructor and
 * field initializers create the actions first, then the host calls init to supply session, frame
 * and selection manager. Until init, the getters return null or throw. The actions resolve the
 * selection afresh through getSelectedModel and getSelectedModelType each time they run or are
 * asked whether they can run.
 */
package de.dortario.cubetto.plugin.e3;

import com.semture.ecube.elements.Builder;
import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.Manager;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.instances.Presentation;
import com.semture.ecube.elements.instances.PresentationObject;
import com.semture.ecube.elements.instances.View;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.plugin.MenuItem;
import com.semture.ecube.plugin.Plugin;
import com.semture.ecube.plugin.SelectionManager;
import com.semture.ecube.plugin.Session;
import com.semture.ecube.plugin.ToolbarButton;
import com.semture.ecube.util.ScriptHelper;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFrame;

/**
 *  Hauptklasse des E3-Plugins
 *
 */
public class TranslationPlugin implements Plugin {
	/**
	 * Set only by init; before that, both selection getters throw NullPointerException, which the
	 * actions' canRun methods catch and turn into false.
	 */
	private SelectionManager selectionManager;
	/**
	 * Null until init, yet TestAction and ReverseAction build their result dialogs from getFrame
	 * at construction, so they receive this null value.
	 */
	private JFrame frame;
	private Session session;
	
	/**
	 * 1. Translation
	 */
	private TranslationAction translationAction;
	
	/**
	 *  2. Test
	 */
	private TestAction testAction = new TestAction(this);
	
	/**
	 * 3. ReverseTranslation
	 */
	private ReverseAction reverseAction;
	
	/**
	 * Created in init from the session, so getScripthelper returns null before init.
	 */
	private ScriptHelper scripthelper;
	
	/**
	 * The testAction field initializer runs before this body, so all three actions exist before
	 * init supplies a frame or session.
	 */
	public TranslationPlugin() {
		translationAction = new TranslationAction(this);
		reverseAction = new ReverseAction(this);
	}
	
	/**
	 * liefert den ScriptHelper
	 * 
	 * @return der ScriptHelper
	 */
	public ScriptHelper getScripthelper() {
		return scripthelper;
	}
	
	/**
	 * initialisiert das Plugin mit Session, Frame und SelectionManager
	 */
	@Override
	public void init(Session session, JFrame frame,
			SelectionManager selectionManager) {
		this.session = session;
		this.frame = frame;
		this.selectionManager = selectionManager;
		scripthelper = new ScriptHelper(session);
	}

    /**
     * liefert den Builder des Repositorys
     */
	public Builder getBuilder() {
    	return session.getRepository().getBuilder();
    }

    /**
     * liefert den Manager des Repositorys
     */
    public Manager getManager() {
    	// ReverseAction compares its own manager with this result to tell whether it switched to a
    	// session read from its bundled configuration.
    	return session.getRepository().getManager();
    }

	/**
	 * liefert alle Action für das Menü
	 */
	@Override
	public Collection<? extends MenuItem> getMenuItems() {
		// Each call builds new menu item wrappers, but they all wrap the same three action
		// instances, so each action's dialog and file chooser persist between calls.
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		items.add(new TranslationMenuItem(translationAction));
		items.add(new TestMenuItem(testAction));
		items.add(new ReverseMenuItem(reverseAction));
		return items;
	}

	/**
	 * liefert alle Plugis für den Button
	 */
	@Override
	public Collection<? extends ToolbarButton> getToolbarButtons() {
		// No toolbar buttons, so the actions are reached only through the menu and their key
		// strokes.
		return new ArrayList<ToolbarButton>();
	}

	@Override
	public String getVersion() {
		return "1.7";
	}
	
	@Override
	public String getAuthor() {
		return "Technische Universität Dresden, Lehrstuhl fuer Wirtschaftsinformatik," +
				"insbes. Systementwicklung und semture GmbH";
	}

	@Override
	public String getName() {
		return "E3-Überführung";
	}
	
	@Override
	public String getDescription() {
		return "Das Plugin überführt E3-Modelle in die Typebene und zurück";
	}
	
	/**
	 * Left empty because the selection is read on demand by the getters below.
	 */
	@Override
	public void selectionHasChanged(Collection changedObjects,
			Collection allObjects) {
	}

    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

	/**
	 * aktuell im Explorer ausgewählte Modell
	 * 
	 * @return Referenz auf das Model
	 */
	public Model getSelectedModel() {
		// Empty selection gives null; otherwise only the first derived element is used.
		if(getSelectionManager().deriveE3Objects().size() == 0) {
			return null;
		}
		// Walks up to the owning model, e.g. a selected presentation goes to its view, then to the
		// view's model; any other element type gives null.
		E3Object selectedElement = (E3Object)getSelectionManager().deriveE3Objects().iterator().next();
		if(selectedElement instanceof Model) {
			return (Model)selectedElement;
		}
		if(selectedElement instanceof View) {
			return ((View) selectedElement).getModel();
		}
		if(selectedElement instanceof Presentation) {
			return ((Presentation) selectedElement).getView().getModel();
		}
		if(selectedElement instanceof com.semture.ecube.elements.instances.Object) {
			return ((com.semture.ecube.elements.instances.Object) selectedElement).getModel();
		}
		if(selectedElement instanceof PresentationObject) {
			return ((PresentationObject) selectedElement).getObject().getModel();
		}
		return null;
	}

	/**
	 * aktuell im Explorer ausgewählte ModelType
	 * 
	 * @return Referenz auf den ModelType
	 */
	public ModelType getSelectedModelType() {
		if(getSelectionManager().deriveE3Objects().size() == 0) {
			return null;
		}
		E3Object selectedElement = (E3Object)getSelectionManager().deriveE3Objects().iterator().next();
		// Tested first because a selected model type has no owning model; every other case climbs
		// to the model, e.g. presentation object to object to model to model type.
		if(selectedElement instanceof ModelType) {
			return (ModelType)selectedElement;
		}
		if(selectedElement instanceof Model) {
			return ((Model) selectedElement).getModelType();
		}
		if(selectedElement instanceof View) {
			return ((View) selectedElement).getModel().getModelType();
		}
		if(selectedElement instanceof Presentation) {
			return ((Presentation) selectedElement).getView().getModel().getModelType();
		}
		if(selectedElement instanceof com.semture.ecube.elements.instances.Object) {
			return ((com.semture.ecube.elements.instances.Object) selectedElement).getModel().getModelType();
		}
		if(selectedElement instanceof PresentationObject) {
			return ((PresentationObject) selectedElement).getObject().getModel().getModelType();
		}
		return null;
	}

	/**
	 * liefert den Frame
	 * 
	 * @return das Frame
	 */
	public Frame getFrame() {
		return frame;
	}

	/**
	 * TranslationAction uses this to show a refused translation's consistency errors in the test
	 * action's dialog.
	 */
	public TestAction getTestAction() {
		return testAction;
	}

	/**
	 * @return die Session
	 */
	public Session getSession() {
		return session;
	}
}
