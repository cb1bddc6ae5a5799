/*
 * Turns the collected consistency elements into diagram content: layout creates one view holding
 * an overview presentation of model, view and presentation types, one presentation per
 * presentation type that has presentation object types, and per-object-type presentations of
 * associations, navigable associations and inheritances. Each placement creates a presentation
 * object through the builder, sets its graphic location, attaches the connector figures of
 * relation objects to connector lines of the placed boxes (fetched by numeric figure id), then
 * stores the graphic. The helpers pass row and column counters along and return the next free row,
 * so callers stack blocks downward. Three handled-sets are shared across the per-object-type
 * presentations, so an object type whose relations are all shown already gets no presentation of
 * its own.
 */
package de.dortario.cubetto.plugin.e3.translation;

import com.semture.ecube.elements.Builder;
import com.semture.ecube.elements.Manager;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.instances.Presentation;
import com.semture.ecube.elements.instances.PresentationObject;
import com.semture.ecube.elements.instances.View;
import com.semture.ecube.elements.types.PresentationObjectType;
import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.figure.Connector;
import com.semture.ecube.graphic.figure.ConnectorLine;
import com.semture.ecube.graphic.figure.LineSplitter;

import de.dortario.cubetto.plugin.e3.elements.CAssociation;
import de.dortario.cubetto.plugin.e3.elements.CConnectorDefinition;
import de.dortario.cubetto.plugin.e3.elements.CE3Element;
import de.dortario.cubetto.plugin.e3.elements.CInheritance;
import de.dortario.cubetto.plugin.e3.elements.CModelType;
import de.dortario.cubetto.plugin.e3.elements.CNavigableAssociation;
import de.dortario.cubetto.plugin.e3.elements.CObjectType;
import de.dortario.cubetto.plugin.e3.elements.CPresentationObjectType;
import de.dortario.cubetto.plugin.e3.elements.CPresentationType;
import de.dortario.cubetto.plugin.e3.elements.CViewType;
import de.dortario.cubetto.plugin.e3.elements.ConsistencyElement;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

/**
 * This class does the actual layout.
 */
public class Layout {
	/**
	 * Builder instance to let us build (new) graphics.
	 */
	private Builder builder;
	
	/**
	 * Source of the collected model types, presentation types and object types, and of the lookup
	 * from a repository object back to its consistency element; it is taken from the Reverse
	 * passed to the constructor.
	 */
	private ElementGrabber elementGrabber;
	
	/**
	 * Supplies the session that every connector connect call in this class uses.
	 */
	private Manager manager;
	
	/**
	 * Name of the presentation type, looked up in the US locale, that every presentation created
	 * here is based on.
	 */
	private static final String E_PRESENTATION_TYPE="E³-PresentationType";
	
	/**
	 * Only captures collaborators; nothing is built until layout is called.
	 */
	public Layout(Reverse reverse, Manager manager){		
		builder = manager.getBuilder();
		
		this.elementGrabber=reverse.getElementGrabber();
		
		this.manager=manager;

	}
	
	/**
	 * Builds everything in a fixed order: the view, then the overview presentation, then the
	 * presentation-type presentations, and last the association presentations, which reuse the
	 * same view.
	 */
	public void layout(Model model){
		/*
		 * begin  Static view
		 */
		View view = builder.createView(
				"Statische Sicht",
				model,
				model.getModelType().getViewType("E³-ViewType", Locale.US, true));

		Presentation p = builder.createPresentation(
				"Übersicht",
				view,
				view.getViewType().getPresentationType(E_PRESENTATION_TYPE, Locale.US, true));
		layoutOverview(p, elementGrabber.getModelTypes());
		// Only the overview presentation is marked as start presentation; p is reassigned
		// afterwards.
		p.setStartPresentation(true);	
		for(CPresentationType cPT : elementGrabber.getPresentationTypes()){
			// Presentation types without presentation object types are skipped, so no empty
			// presentation is created for them.
			if(cPT.getPresentationObjectTypes().size()<1)
				continue;
			p = builder.createPresentation("POT::" + cPT.getName(),
					view,
					view.getViewType().getPresentationType(E_PRESENTATION_TYPE, Locale.US, true)
					);
			layoutPresentation(p, cPT);
		}
		layoutAssociations(view);
	}
	
	/**
	 * Sorts object types by descending count of associations plus navigable associations plus sub
	 * object types, so the most connected types get presentations first and take shared relations
	 * into their own diagrams; a type with 3 associations, 1 navigable association and 2 subtypes
	 * (6) comes before one with 4 associations.
	 */
	private void layoutAssociations(View view) {
		// sort
		Vector<CObjectType> sorted = new Vector<CObjectType>(elementGrabber.getObjectTypes());
		Collections.sort(sorted, new Comparator<CObjectType>() {
			public int compare(CObjectType co1, CObjectType co2) {
				Integer c1 = co1.getAssociations().size()+co1.getNavigableAssociations().size()+co1.getSubObjectTypes().size();
				Integer c2 = co2.getAssociations().size()+co2.getNavigableAssociations().size()+co2.getSubObjectTypes().size();
				return c2.compareTo(c1);
			}
		});
		HashSet<CNavigableAssociation> handledNavigableAssociations  = new HashSet<CNavigableAssociation>();
		HashSet<CAssociation> handledAssociations  = new HashSet<CAssociation>();
		HashSet<CInheritance> handledInheritances  = new HashSet<CInheritance>();
		for(CObjectType cOT : sorted){
			// An object type with no associations, navigable associations or sub-inheritances
			// counts as handled as well, so it never gets a presentation of its own.
			if(isHandled(cOT, handledNavigableAssociations, handledAssociations, handledInheritances))
				continue;
			Presentation p = builder.createPresentation("OT::" + cOT.getName(),
					view,
					view.getViewType().getPresentationType(E_PRESENTATION_TYPE, Locale.US, true)
					);
			// start layout for the object type
			layoutAssociations(p, cOT, handledAssociations, handledNavigableAssociations, handledInheritances);

			
		}
		
	}

	/**
	 * Fills one presentation in four stages: associations in two columns, navigable associations
	 * with cOT as whole, the remaining navigable associations, then cOT's subtypes. The
	 * handled-sets are filled only at the end.
	 */
	private void layoutAssociations(Presentation p, CObjectType cOT, HashSet<CAssociation> handledAssociations, HashSet<CNavigableAssociation> handledNavigableAssociations, HashSet<CInheritance> handledInheritances) {
		// 1. layout associations related to <line>cOT</line>
		
		int leftRow=0,rightRow,row,column=0;
		PresentationObjectType potOT = p.getPresentationType().getPresentationObjectType("ObjectType", Locale.US, true);
		PresentationObjectType potAssociation = p.getPresentationType().getPresentationObjectType("Association", Locale.US, true);
		PresentationObjectType potAggregation = p.getPresentationType().getPresentationObjectType("NavigableAssociation", Locale.US, true);
		// Width of the ObjectType template graphic, used as the unit for column spacing.
		double width = potOT.getGraphic().getBounds(false,false,false).getWidth();
		HashSet<CAssociation> localHandledAssociations = new  HashSet<CAssociation>();
		// first the associations in which <line>cOT</line> is not the <identifier>left</identifier> object type, then the remaining ones
		Vector<CAssociation>	cAssociations = new Vector<CAssociation>(cOT.getAssociations());
		// Sorting by left type name keeps associations with the same partner next to each other.
		Collections.sort(cAssociations, new Comparator<CAssociation>(){
			public int compare(CAssociation c1, CAssociation c2) {
				return c1.getLeftObjectType().getName().compareTo(c2.getLeftObjectType().getName());
			}
			
		});
		for(CAssociation cAssociation : cAssociations){
			if(localHandledAssociations.contains(cAssociation))
				continue;
			// The first pass only takes associations in which cOT is not the left type. Each group
			// is the association plus its parallels not yet drawn, cut to three by removing from
			// the front; the removed ones stay unhandled and can form a later group.
			if(!cAssociation.getLeftObjectType().equals(cOT)){			
				Vector<CAssociation> associations = new Vector<CAssociation>(cAssociation.getParallels());
				associations.add(cAssociation);
				associations.removeAll(localHandledAssociations);
				if(associations.size()<1)
					continue;
				while(associations.size()>3)
					associations.remove(associations.firstElement());
				localHandledAssociations.addAll(associations);
				// The 20 is the vertical gap between stacked association blocks.
				leftRow=layoutAssociation(p, associations , column, leftRow, potOT, potAssociation)+20;
			}
		}
		
		// The second pass starts four widths to the right only if the first pass placed anything;
		// with width 100 that is x 400.
		if(leftRow>0){
			column = (int) (column + width*4);
		}
		rightRow=0;
		// The second pass sorts by right type name and takes every association still unhandled,
		// including those in which cOT is the left type.
		Collections.sort(cAssociations, new Comparator<CAssociation>(){
			public int compare(CAssociation c1, CAssociation c2) {
				return c1.getRightObjectType().getName().compareTo(c2.getRightObjectType().getName());
			}
			
		});
		for(CAssociation cAssociation : cAssociations){
			if(localHandledAssociations.contains(cAssociation))
				continue;
				Vector<CAssociation> associations = new Vector<CAssociation>(cAssociation.getParallels());
				associations.add(cAssociation);
				associations.removeAll(localHandledAssociations);
				if(associations.size()<1)
					continue;
				while(associations.size()>3)
					associations.remove(associations.firstElement());
				localHandledAssociations.addAll(associations);
				rightRow=layoutAssociation(p, associations , column, rightRow, potOT, potAssociation)+20;
		}
		
		
		// Both columns continue from the lower one, so stage 2 starts below every association
		// block.
		row = Math.max(leftRow, rightRow);
		leftRow = row;
		rightRow = row;
		
		// 2. layout aggregations with cOT as whole
			
		column = 0;
		HashSet<CNavigableAssociation> localHandledNavigableAssociations = new HashSet<CNavigableAssociation>();
		// The box of cOT as whole is created lazily and shared by all its aggregations, at 2.5
		// widths right of the column.
		PresentationObject poRightOT = null;
		for(CNavigableAssociation cNavigableAssociation : cOT.getNavigableAssociations()){
			if(localHandledNavigableAssociations.contains(cNavigableAssociation))
				continue;
			if(cNavigableAssociation.getWholeObjectType().equals(cOT)){
				if(poRightOT==null){
					poRightOT = builder.createPresentationObject(p, potOT, cOT.getObject());
					poRightOT.getGraphic().setLocation((int) (column+width*2.5), leftRow);
				}
				// right object type is fixed -> just stack left			
				leftRow=layoutAggregated(p,cNavigableAssociation,poRightOT,column, leftRow, potAggregation)+20;
				localHandledNavigableAssociations.add(cNavigableAssociation);		
				// Stored again after each aggregation because layoutAggregated attached another
				// connector to this box.
				poRightOT.storeGraphic(poRightOT.getGraphic());
			}
		}
		
		
		// Stage 3 moves four widths right only if stage 2 made leftRow grow past row.
		if(leftRow>row){
			column = (int) (column + width*4);
		}
		
		// 3. layout the remaining aggregations, each with its own whole
		for(CNavigableAssociation cNavigableAssociation : cOT.getNavigableAssociations()){
			if(localHandledNavigableAssociations.contains(cNavigableAssociation))
				continue;
			poRightOT = builder.createPresentationObject(p, potOT, cNavigableAssociation.getWholeObjectType().getObject());
			poRightOT.getGraphic().setLocation((int) (column+width*2.5), rightRow);
			// switch to right column, now		
			rightRow=layoutAggregated(p,cNavigableAssociation,poRightOT,column, rightRow, potAggregation)+20;
			localHandledNavigableAssociations.add(cNavigableAssociation);
			poRightOT.storeGraphic(poRightOT.getGraphic());
		}
		// row is now the bottom of both columns and the top of the inheritance block.
		row= Math.max(rightRow, leftRow);
		
		// 4. layout subobject type
		column = 0;
		if(cOT.getSubObjectTypes().size()>0){
			// check for last layouted presentation object of cOT in p
			PresentationObject poOT  =getLast(p,cOT.getObject());
			if(poOT==null){
				poOT = builder.createPresentationObject(p, potOT, cOT.getObject());
				poOT.getGraphic().setLocation(column, row);
			poOT.storeGraphic(poOT.getGraphic());
			}
			createInheritances(p, poOT);
			handledInheritances.addAll(cOT.getSubInheritances());
		}
		
		
		// Merging into the shared sets lets isHandled skip later object types whose relations were
		// all drawn here.
		handledAssociations.addAll(localHandledAssociations);
		handledNavigableAssociations.addAll(localHandledNavigableAssociations);
	}

	/**
	 * Collects the presentation objects of p whose object equalsByKey the given one, sorts them by
	 * ascending y and returns the last; with boxes at y 0 and 240 it returns the one at 240, and
	 * null when there are none.
	 */
	private PresentationObject getLast(Presentation p,
			com.semture.ecube.elements.instances.Object object) {
		Vector<PresentationObject> pos = new Vector<PresentationObject>();
		for(PresentationObject po : p.getPresentationObjects()){
			if(po.getObject().equalsByKey(object))
				pos.add(po);
		}
		if(pos.size()==0)
			return null;
		Collections.sort(pos, new Comparator<PresentationObject>(){
			public int compare(PresentationObject po1, PresentationObject po2) {
				Double h1 = po1.getGraphic().getLocation().getY();
				Double h2 = po2.getGraphic().getLocation().getY();
				return h1.compareTo(h2);
			}
		});
		return pos.lastElement();
	}

	/**
	 * Places the part box at (column, row), with its presentation object type chosen by the part
	 * element's class, and the aggregation object 1.5 whole-box widths to the right. Its two
	 * connectors are joined to the part box's linieRechts line and the whole box's linieLinks
	 * line. Returns row plus the whole box's height plus 20, so row 0 with height 60 gives 80.
	 */
	private int layoutAggregated(Presentation p, CNavigableAssociation cNavigableAssociation, PresentationObject poWholeOT, int column, int row, PresentationObjectType potAggregation) {
		double width = poWholeOT.getGraphic().getBounds(false,false,false).getWidth();
		double height = poWholeOT.getGraphic().getBounds(false,false,false).getHeight();
		// A CObjectType part uses ObjectType, a CViewType part uses ViewType, and any other part
		// uses PresentationType.
		PresentationObjectType potOT = 
			(cNavigableAssociation.getPartElement() instanceof CObjectType)
			?p.getPresentationType().getPresentationObjectType("ObjectType", Locale.US, true)
				:(cNavigableAssociation.getPartElement() instanceof CViewType)
					?p.getPresentationType().getPresentationObjectType("ViewType", Locale.US, true)
					:p.getPresentationType().getPresentationObjectType("PresentationType", Locale.US, true);
		PresentationObject poPartOT = builder.createPresentationObject(p, potOT, cNavigableAssociation.getPartElement().getObject());
		poPartOT.getGraphic().setLocation(column, row);
		column = (int)(column + (width*1.5));

				
		PresentationObject poA = builder.createPresentationObject(p, potAggregation, cNavigableAssociation.getObject());
		poA.getGraphic().setLocation(column, row);

			long linieRechts = 7288	;
			long linieLinks  = 7272	;
			long aggregationPart 	= 2011	;
			long aggregationWhole = 2018	;
		// The figures are fetched by the numeric ids in the local variables and cast; a template
		// without them, or with figures of another kind, makes the following calls throw.
		Connector aggregationPartConnector = (Connector)poA.getGraphic().getFigure(aggregationPart);
		Connector aggregationWholeConnector = (Connector)poA.getGraphic().getFigure(aggregationWhole);
		ConnectorLine linieRechtsConnectorLine = (ConnectorLine)poPartOT.getGraphic().getFigure(linieRechts);
		ConnectorLine linieLinksConnectorLine = (ConnectorLine)poWholeOT.getGraphic().getFigure(linieLinks);
		// Each connector is anchored at the x of its line's first point and halfway between its
		// first two y values; points at y 10 and 50 give 30.
		aggregationPartConnector.getPoint(0).set(
				linieRechtsConnectorLine.getPoint(0).getX(),
				(linieRechtsConnectorLine.getPoint(0).getY()+linieRechtsConnectorLine.getPoint(1).getY())/2);		
		aggregationWholeConnector.getPoint(0).set(
				linieLinksConnectorLine.getPoint(0).getX(),
				(linieLinksConnectorLine.getPoint(0).getY()+linieLinksConnectorLine.getPoint(1).getY())/2);
		// Bends the aggregation line before the connectors are attached, with the bend 40 left of
		// the whole-side connector.
		split(aggregationPartConnector, aggregationWholeConnector, poA, 40);
		aggregationPartConnector.connect(linieRechtsConnectorLine, manager.getSession());
		aggregationWholeConnector.connect(linieLinksConnectorLine, manager.getSession());		
		poA.storeGraphic(poA.getGraphic());
		poPartOT.storeGraphic(poPartOT.getGraphic());
		poPartOT.storeGraphic(poPartOT.getGraphic());
		
		return (int)(row+height+20);
	}

	/**
	 * Does nothing when both connectors share a y. Otherwise the first LineSplitter not on right's
	 * y is moved to (right x − rightOffsetX, right y) and split; it now lies on right's y, so the
	 * second loop takes the next one and puts it at the same x on left's y. With left y 30, right
	 * at (500, 90) and offset 40, the bends are (460, 90) and (460, 30).
	 */
	private void split(Figure left, Figure right, PresentationObject poA, int rightOffsetX) {		
		if(left.getPoint(0).getY()==right.getPoint(0).getY())
			return;
		for(Figure f : poA.getGraphic().getFigures()){
			if( (f instanceof LineSplitter)&&
					f.getPoint(0).getY()!=right.getPoint(0).getY()){
				f.getPoint(0).set(right.getPoint(0).getX()-rightOffsetX, right.getPoint(0).getY());
			  ((LineSplitter)f).splitLine(true);				
				break;
			}			
		}
		for(Figure f : poA.getGraphic().getFigures()){
			if( (f instanceof LineSplitter)&&
					f.getPoint(0).getY()!=right.getPoint(0).getY()){
				f.getPoint(0).set(right.getPoint(0).getX()-rightOffsetX, left.getPoint(0).getY());
			  ((LineSplitter)f).splitLine(true);
				break;
			}			
		}
	}

	/**
	 * Draws every association of the collection between one pair of boxes: the left and right
	 * types of the first association, the right box 2.5 widths from the left one. Returns row plus
	 * box height plus 20. Callers pass at most three associations.
	 */
	private int layoutAssociation(Presentation p,
			Collection<CAssociation> cAssociations, int column, int row,
			PresentationObjectType potOT, PresentationObjectType potA) {
		PresentationObject poLeftOT = builder.createPresentationObject(p, potOT, cAssociations.iterator().next().getLeftObjectType().getObject());
		poLeftOT.getGraphic().setLocation(column, row);
		double width = poLeftOT.getGraphic().getBounds(false,false,false).getWidth();
		double height = poLeftOT.getGraphic().getBounds(false,false,false).getHeight();
		column = (int)(column+(width*2.5));
		
		PresentationObject poRightOT = builder.createPresentationObject(p, potOT, cAssociations.iterator().next().getRightObjectType().getObject());
		poRightOT.getGraphic().setLocation(column, row);			
		long linieRechts = 7288		;
		long linieLinks  = 7272		;
		ConnectorLine linieRechtsConnectorLine = (ConnectorLine)poLeftOT.getGraphic().getFigure(linieRechts);
		ConnectorLine linieLinksConnectorLine = (ConnectorLine)poRightOT.getGraphic().getFigure(linieLinks);

		// its pretty stupid, to layout more than three associations, nowadays
		int connectorRow = (int) Math.min(linieRechtsConnectorLine.getPoint(0).getY(), linieRechtsConnectorLine.getPoint(1).getY());
		int offset;
		
		if(cAssociations.size()==1){
			offset = (int)(height/2.0);
			connectorRow=connectorRow+offset;		
		}else if(cAssociations.size()==2){			
			offset = 40;
			connectorRow=connectorRow+30;
		}else{ // 3			
			offset = 40;
			connectorRow=connectorRow+20;
		}
		
		for(CAssociation cA : cAssociations){
			PresentationObject poA = builder.createPresentationObject(p, potA, cA.getObject());
		
			long associationLinks 	= 1953	;
			long associationRechts 	= 1960	;
			Connector associationLinksConnector = (Connector)poA.getGraphic().getFigure(associationLinks);
			Connector associationRechtsConnector = (Connector)poA.getGraphic().getFigure(associationRechts);
			// Both ends share connectorRow, so each association line runs level between the left
			// box's linieRechts x and the right box's linieLinks x.
			associationLinksConnector.getPoint(0).set(linieRechtsConnectorLine.getPoint(0).getX(), connectorRow);
			associationRechtsConnector.getPoint(0).set(linieLinksConnectorLine.getPoint(0).getX(), connectorRow);
			associationLinksConnector.connect(linieRechtsConnectorLine, manager.getSession());
			associationRechtsConnector.connect(linieLinksConnectorLine, manager.getSession());
			poA.storeGraphic(poA.getGraphic());
			connectorRow=connectorRow+offset;
		}

		poRightOT.storeGraphic(poRightOT.getGraphic());
		poLeftOT.storeGraphic(poLeftOT.getGraphic());
		return (int)(row+height+20);
	}

	/**
	 * True only when every association, navigable association and sub-inheritance of cOT is in its
	 * handled-set; with none of them it is true.
	 */
	private boolean isHandled(CObjectType cOT,
			HashSet<CNavigableAssociation> handledNavigableAssociations,
			HashSet<CAssociation> handledAssociations,
			HashSet<CInheritance> handledInheritances) {
		for(CAssociation cAssociation : cOT.getAssociations())
			if(!handledAssociations.contains(cAssociation))
				return false;
		for(CNavigableAssociation cNavigableAssociation : cOT.getNavigableAssociations())
			if(!handledNavigableAssociations.contains(cNavigableAssociation))
				return false;
		for(CInheritance cInheritance : cOT.getSubInheritances())
			if(!handledInheritances.contains(cInheritance))
				return false;
		return true;
	}

	private void layoutPresentation(Presentation p, CPresentationType cPT) {
		int column=0, row=0;
		// add Presentation
		PresentationObjectType potPT = p.getPresentationType().getPresentationObjectType("PresentationType", Locale.US, true);
		PresentationObject poPT = builder.createPresentationObject(p, potPT, cPT.getObject());
		poPT.getGraphic().setLocation(column, row);	
		poPT.storeGraphic(poPT.getGraphic());
		double width = poPT.getGraphic().getBounds(false,false,false).getWidth();
		column= (int) (column+width+20);
		for(CPresentationObjectType cPOT : cPT.getPresentationObjectTypes()){
			PresentationObjectType potPOT = p.getPresentationType().getPresentationObjectType("PresentationObjectType", Locale.US, true);
			PresentationObject poPOT = builder.createPresentationObject(p, potPOT, cPOT.getObject());
			poPOT.getGraphic().setLocation(column, row);	
			poPOT.storeGraphic(poPOT.getGraphic());
			width = poPOT.getGraphic().getBounds(false,false,false).getWidth();
			int cdRow=row;
			for(CConnectorDefinition cCD : cPOT.getConnectorDefinitions()){
				PresentationObjectType potCD = p.getPresentationType().getPresentationObjectType("ConnectorDefinition", Locale.US, true);
				PresentationObject poCD = builder.createPresentationObject(p, potCD, cCD.getObject());
				poCD.getGraphic().setLocation(column+width+30, cdRow);
				double height = poCD.getGraphic().getBounds(false,false,false).getHeight();


					long linieRechts = 7288;
					long presentationObjectType 	= 	1878	;
				Connector potConnector = (Connector)poCD.getGraphic().getFigure(presentationObjectType);
				ConnectorLine linieRechtsConnector = (ConnectorLine) poPOT.getGraphic().getFigure(linieRechts);
				potConnector.getPoint(0).set(linieRechtsConnector.getPoint(0).getX(), 
						Math.min(linieRechtsConnector.getPoint(0).getY(), linieRechtsConnector.getPoint(1).getY()) + 10);
				potConnector.connect(linieRechtsConnector, manager.getSession());
							
				// Stored after each connection because another connector was attached to this box.
				poPOT.storeGraphic(poPOT.getGraphic());
				poCD.storeGraphic(poCD.getGraphic());
								
				cdRow = (int) (cdRow+height+10);
			}
			double height = poPOT.getGraphic().getBounds(false,false,false).getHeight();
			// Advances past the taller of the box and its connector definition stack; height 50
			// and two definitions of height 40 from row 0 give cdRow 100 and row 120.
			row = (int) Math.max(row+height, cdRow)+20;
		}
	}

	/**
	 * Places each model type at column 0 and lays out its view types in the next column. Row is
	 * carried over between model types and moves only inside the view type loop, to the larger of
	 * the subtree's bottom and the model box bottom plus 20.
	 */
	private void layoutOverview(Presentation p, Collection<CModelType> modelTypes) {
		int row = 0;
		int column = 0;
		for(CModelType cMT : modelTypes){
			column = 0;
			PresentationObjectType potMT = p.getPresentationType().getPresentationObjectType("ModelType", Locale.US, true);
			PresentationObject poMT = builder.createPresentationObject(p, potMT, cMT.getObject());
			poMT.getGraphic().setLocation(column, row);	
			poMT.storeGraphic(poMT.getGraphic());
			double width = poMT.getGraphic().getBounds(false,false,false).getWidth();
			double height = poMT.getGraphic().getBounds(false,false,false).getHeight();
			column = (int) (column+width+20);			
			for(CViewType cVT : cMT.getViewTypes()){
				 row = Math.max(layoutOverview(p, cVT, row, column), (int)(row+height+20));
			}
		}		
	}

	/**
	 * Places a view type box and, in the next column, its sub view types and then its presentation
	 * types, each starting at the current row. Row moves to the larger of the child's returned row
	 * and row plus this box's height plus 20; with height 40, a child returning 150 from row 0
	 * gives 150.
	 */
	private int layoutOverview(Presentation p, CViewType cVT, int row, int column) {
		PresentationObjectType potVT = p.getPresentationType().getPresentationObjectType("ViewType", Locale.US, true);
		PresentationObject poVT = builder.createPresentationObject(p, potVT, cVT.getObject());
		poVT.getGraphic().setLocation(column, row);	
		poVT.storeGraphic(poVT.getGraphic());
		double width = poVT.getGraphic().getBounds(false,false,false).getWidth();
		double height = poVT.getGraphic().getBounds(false,false,false).getHeight();
		column = (int) (column+width+20);
		for(CViewType cSubVT : cVT.getViewTypes())
			row = Math.max(layoutOverview(p, cSubVT , row, column), (int)(row+height+20));
		for(CPresentationType cPT : cVT.getPresentationTypes())
			row = Math.max(layoutOverview(p, cPT , row, column), (int)(row+height+20));
		return row;
	}
	
	/**
	 * A presentation type with subtypes gets them drawn below it and skips two extra box heights;
	 * with height 40, row 0 becomes 80 and then 140, otherwise 60.
	 */
	private int layoutOverview(Presentation p, CPresentationType cPT, int row, int column) {
		PresentationObjectType potPT = p.getPresentationType().getPresentationObjectType("PresentationType", Locale.US, true);
		PresentationObject poPT = builder.createPresentationObject(p, potPT, cPT.getObject());
		poPT.getGraphic().setLocation(column, row);	
		poPT.storeGraphic(poPT.getGraphic());
		double height = poPT.getGraphic().getBounds(false,false,false).getHeight();
		if(cPT.getSubPresentationTypes().size()>0){
			createInheritances(p, poPT);
			row = (int)(row+(2*height));
		}
		row = (int)(row+height+20);
		return row;
	}

	/**
	 * Draws every sub-inheritance of the element behind poOT. Each inheritance object sits at the
	 * box's horizontal centre at its bottom edge, each subtype box half a box height below that
	 * edge, and every further subtype moves one width plus 20 right. With the box at x 0, width
	 * 100, maxY 60 and height 60, the first pair lands at (50, 60) and (0, 90), and the next
	 * subtype at x 120. Returns the column after the last subtype.
	 */
	private int createInheritances(Presentation p, PresentationObject poOT) {
		int row=(int)poOT.getGraphic().getBounds(false,false,false).getMaxY();
		int height = (int)poOT.getGraphic().getBounds(false,false,false).getHeight();
		int column=(int)poOT.getGraphic().getBounds(false,false,false).getMinX();
		int width = (int)poOT.getGraphic().getBounds(false,false,false).getWidth();
		
			ConsistencyElement  superElement = elementGrabber.getConsistencyElement(poOT.getObject());
		// Any element that is not a CObjectType is cast to CPresentationType, so other element
		// kinds throw here.
		Collection<CInheritance> inheritances = (superElement instanceof CObjectType)?((CObjectType)superElement).getSubInheritances():((CPresentationType)superElement).getSubInheritances();
		for(CInheritance cIH : inheritances){
			PresentationObjectType potIH = p.getPresentationType().getPresentationObjectType("Inheritance", Locale.US, true);
			PresentationObjectType potOT = (superElement instanceof CObjectType)?p.getPresentationType().getPresentationObjectType("ObjectType", Locale.US, true):p.getPresentationType().getPresentationObjectType("PresentationType", Locale.US, true);
			PresentationObject poIH = builder.createPresentationObject(p, potIH, cIH.getObject());
			poIH.getGraphic().setLocation(column+(width/2), row);
			
			CE3Element subElement = (superElement instanceof CObjectType)?cIH.getSubObjectType():cIH.getSubPresentationType();
			PresentationObject poSubOT = builder.createPresentationObject(p, potOT, subElement.getObject());
			poSubOT.getGraphic().setLocation(column, row+(height/2));
			createInheritance(poIH, poOT, poSubOT);
			poSubOT.storeGraphic(poSubOT.getGraphic());
			poIH.storeGraphic(poIH.getGraphic());
			column = column+width+20;
		}
		return column;
	}

	/**
	 * Anchors the sub-class connector at the horizontal middle of the sub box's linieOben line, at
	 * that line's first y, and the super-class connector at the middle of the super box's
	 * linieUnten line, then connects both. The graphics are not stored here; the caller stores the
	 * sub box and the inheritance object.
	 */
	private void createInheritance(PresentationObject poIH,
			PresentationObject poSuper, PresentationObject poSub) {
		long linieUnten = 7264	;
		long linieOben = 7280	;
		long subClass 	= 	1769	;
		long superClass 	= 	1762	;
		Connector subClassConnector = (Connector)poIH.getGraphic().getFigure(subClass);
		Connector superClassConnector = (Connector)poIH.getGraphic().getFigure(superClass);
		
		ConnectorLine linieUntenConnectorLine = (ConnectorLine)poSuper.getGraphic().getFigure(linieUnten);
		ConnectorLine linieObenConnectorLine = (ConnectorLine)poSub.getGraphic().getFigure(linieOben);
		subClassConnector.getPoint(0).set(
				(linieObenConnectorLine.getPoint(0).getX()+linieObenConnectorLine.getPoint(1).getX())/2, 
				linieObenConnectorLine.getPoint(0).getY());
		superClassConnector.getPoint(0).set(
				(linieUntenConnectorLine.getPoint(0).getX()+linieUntenConnectorLine.getPoint(1).getX())/2, 
				linieUntenConnectorLine.getPoint(0).getY());
		subClassConnector.connect(linieObenConnectorLine,manager.getSession());
		superClassConnector.connect(linieUntenConnectorLine,manager.getSession());
	}
	

	/**
	 * The body is empty, so calling it changes nothing.
	 */
	public void reset() {
	}

}
