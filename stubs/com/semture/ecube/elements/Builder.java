// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements;

import com.semture.ecube.elements.instances.BooleanProperty;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.ECMAScriptProperty;
import com.semture.ecube.elements.instances.GraphicProperty;
import com.semture.ecube.elements.instances.IntProperty;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.instances.Object;
import com.semture.ecube.elements.instances.Presentation;
import com.semture.ecube.elements.instances.PresentationObject;
import com.semture.ecube.elements.instances.StringProperty;
import com.semture.ecube.elements.instances.View;
import com.semture.ecube.elements.types.BinaryRange;
import com.semture.ecube.elements.types.BooleanRange;
import com.semture.ecube.elements.types.DoubleRange;
import com.semture.ecube.elements.types.DynamicRange;
import com.semture.ecube.elements.types.E3Range;
import com.semture.ecube.elements.types.E3Type;
import com.semture.ecube.elements.types.ECMAScriptRange;
import com.semture.ecube.elements.types.GraphicRange;
import com.semture.ecube.elements.types.Inheritance;
import com.semture.ecube.elements.types.IntRange;
import com.semture.ecube.elements.types.LinkRange;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.elements.types.ObjectType;
import com.semture.ecube.elements.types.Package;
import com.semture.ecube.elements.types.PresentationObjectType;
import com.semture.ecube.elements.types.PresentationPropertyType;
import com.semture.ecube.elements.types.PresentationType;
import com.semture.ecube.elements.types.PresentationTypeInheritance;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.elements.types.StringRange;
import com.semture.ecube.elements.types.StructureType;
import com.semture.ecube.elements.types.Trigger;
import com.semture.ecube.elements.types.ViewType;
import com.semture.ecube.graphic.Graphic;
import com.semture.ecube.repository.Repository;

/**
 * erzeugt die Elemente im Repository und hängt sie bei ihrem Besitzer ein
 */
public class Builder {
	private final Repository repository;

	public Builder(Repository repository) {
		this.repository = repository;
	}

	// Typen

	public Package createPackage(String name, Package parent) {
		return new Package(repository, name, parent);
	}

	public StructureType createStructureType(String name, int structureType) {
		return new StructureType(repository, name, structureType);
	}

	public ModelType createModelType(String name, Package e3Package) {
		return new ModelType(repository, name, e3Package);
	}

	public ObjectType createObjectType(String name, ModelType modelType) {
		return new ObjectType(repository, name, modelType);
	}

	public PropertyType createPropertyType(String name, ObjectType objectType, StructureType structureType, long min,
			long max) {
		return new PropertyType(repository, name, objectType, structureType, min, max);
	}

	public StringRange createStringRange(PropertyType propertyType, int min, int max) {
		return new StringRange(repository, propertyType, min, max);
	}

	public IntRange createIntRange(PropertyType propertyType, long min, long max) {
		return new IntRange(repository, propertyType, min, max);
	}

	public DoubleRange createDoubleRange(PropertyType propertyType, double min, double max) {
		return new DoubleRange(repository, propertyType, min, max);
	}

	public BooleanRange createBooleanRange(PropertyType propertyType) {
		return new BooleanRange(repository, propertyType);
	}

	public BinaryRange createBinaryRange(PropertyType propertyType) {
		return new BinaryRange(repository, propertyType);
	}

	public LinkRange createLinkRange(PropertyType propertyType) {
		return new LinkRange(repository, propertyType);
	}

	public GraphicRange createGraphicRange(PropertyType propertyType) {
		return new GraphicRange(repository, propertyType);
	}

	public ECMAScriptRange createECMAScriptRange(PropertyType propertyType) {
		return new ECMAScriptRange(repository, propertyType);
	}

	public E3Range createE3Range(E3Type e3Type, PropertyType propertyType) {
		return new E3Range(repository, propertyType, e3Type);
	}

	public DynamicRange createDynamicRange(PropertyType propertyType) {
		return new DynamicRange(repository, propertyType);
	}

	public Inheritance createInheritance(ObjectType superObjectType, ObjectType subObjectType) {
		return new Inheritance(repository, superObjectType, subObjectType);
	}

	public PresentationTypeInheritance createPresentationTypeInheritance(PresentationType superPresentationType,
			PresentationType subPresentationType) {
		return new PresentationTypeInheritance(repository, superPresentationType, subPresentationType);
	}

	public Trigger createTrigger(E3Type e3Type, int triggerType) {
		return new Trigger(repository, e3Type, triggerType);
	}

	/**
	 * Viewtyp unter einem Modelltyp oder unter einem Viewtyp
	 */
	public ViewType createViewType(String name, E3Type parent) {
		return new ViewType(repository, name, parent);
	}

	public PresentationType createPresentationType(String name, ViewType viewType) {
		return new PresentationType(repository, name, viewType);
	}

	public PresentationObjectType createPresentationObjectType(String name, PresentationType presentationType,
			ObjectType objectType) {
		return new PresentationObjectType(repository, name, presentationType, objectType);
	}

	public PresentationPropertyType createPresentationPropertyType(String name,
			PresentationObjectType presentationObjectType, PropertyType propertyType) {
		return new PresentationPropertyType(repository, name, presentationObjectType, propertyType);
	}

	public Information createInformation(InformationOwner owner) {
		Information information = new Information();
		((E3Object) owner).setInformation(information);
		return information;
	}

	// Instanzen

	public Model createModel(String name, ModelType modelType) {
		return new Model(repository, name, modelType);
	}

	public Object createObject(Model model, ObjectType objectType) {
		return new Object(repository, model, objectType);
	}

	public StringProperty createStringProperty(Object object, PropertyType propertyType, String value) {
		return new StringProperty(repository, object, propertyType, value);
	}

	public IntProperty createIntProperty(Object object, PropertyType propertyType, long value) {
		return new IntProperty(repository, object, propertyType, value);
	}

	public BooleanProperty createBooleanProperty(Object object, PropertyType propertyType, boolean value) {
		return new BooleanProperty(repository, object, propertyType, value);
	}

	public ECMAScriptProperty createECMAScriptProperty(Object object, PropertyType propertyType, String value) {
		return new ECMAScriptProperty(repository, object, propertyType, value);
	}

	public E3Property createE3Property(Object object, PropertyType propertyType, E3Object value) {
		return new E3Property(repository, object, propertyType, value);
	}

	public GraphicProperty createGraphicProperty(Object object, PropertyType propertyType, Graphic value) {
		return new GraphicProperty(repository, object, propertyType, value);
	}

	public View createView(String name, Model model, ViewType viewType) {
		return new View(repository, name, model, viewType);
	}

	public Presentation createPresentation(String name, View view, PresentationType presentationType) {
		return new Presentation(repository, name, view, presentationType);
	}

	/**
	 * Präsentationsobjekt mit einer Kopie der Grafik seines Präsentationsobjekttyps
	 */
	public PresentationObject createPresentationObject(Presentation presentation,
			PresentationObjectType presentationObjectType, Object object) {
		return new PresentationObject(repository, presentation, presentationObjectType, object,
				presentationObjectType.getGraphic().copy(repository.getSession()));
	}
}
