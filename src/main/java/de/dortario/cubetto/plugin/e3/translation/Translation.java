/*
 * Translates a grabbed model into E3 metamodel types, all created through the manager's Builder
 * inside a new package named after the model. translateModel is the only entry point: it resets
 * the per-run state, lets ElementGrabber collect the source elements and picks a model type. It
 * then creates the model type, structure types, object types, presentation types, associations,
 * aggregations, inheritances and finally presentation object types. Each step stores what it
 * creates in realElements, keyed by the source element, and later steps look their dependencies up
 * there. The order of steps therefore matters: an element looked up before it has been stored
 * yields null.
 */
package de.dortario.cubetto.plugin.e3.translation;

import com.semture.ecube.elements.Builder;
import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.Information;
import com.semture.ecube.elements.InformationOwner;
import com.semture.ecube.elements.Manager;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.types.DynamicRange;
import com.semture.ecube.elements.types.E3Type;
import com.semture.ecube.elements.types.Inheritance;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.elements.types.ObjectType;
import com.semture.ecube.elements.types.PresentationObjectType;
import com.semture.ecube.elements.types.PresentationPropertyType;
import com.semture.ecube.elements.types.PresentationType;
import com.semture.ecube.elements.types.PresentationTypeInheritance;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.elements.types.StructureType;
import com.semture.ecube.elements.types.Trigger;
import com.semture.ecube.elements.types.ViewType;
import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.Graphic;
import com.semture.ecube.graphic.figure.Connectable;
import com.semture.ecube.graphic.figure.PresentationRectangle;

import de.dortario.cubetto.plugin.e3.dialog.SelectModelTypeDialog;
import de.dortario.cubetto.plugin.e3.elements.CAssociation;
import de.dortario.cubetto.plugin.e3.elements.CConnectorDefinition;
import de.dortario.cubetto.plugin.e3.elements.CDynamicRange;
import de.dortario.cubetto.plugin.e3.elements.CE3Element;
import de.dortario.cubetto.plugin.e3.elements.CInheritance;
import de.dortario.cubetto.plugin.e3.elements.CModelType;
import de.dortario.cubetto.plugin.e3.elements.CNavigableAssociation;
import de.dortario.cubetto.plugin.e3.elements.CObjectType;
import de.dortario.cubetto.plugin.e3.elements.CPresentationObjectType;
import de.dortario.cubetto.plugin.e3.elements.CPresentationType;
import de.dortario.cubetto.plugin.e3.elements.CPropertyType;
import de.dortario.cubetto.plugin.e3.elements.CTrigger;
import de.dortario.cubetto.plugin.e3.elements.CViewType;
import de.dortario.cubetto.plugin.e3.elements.ConsistencyElement;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.awt.Frame;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Holds per-run state only; translateModel reassigns the manager, builder, frame, dialog and both
 * maps and re-initialises the grabber, so one instance can run several translations in turn.
 */
public class Translation
{
    // ================================
    // | ATTRIBUTES
    // ================================

    // elements

    private Builder builder;
    /**
     * Supplies the builder, the session that copied graphics are made in, and any structure types
     * that already exist.
     */
    private Manager manager;
    /**
     * Maps each translated source element to the E3 object created for it; filled by storeElement
     * and read by getRealElement. A missing entry reads as null, which translateViewType uses to
     * tell whether a view type still has to be built.
     */
    private Hashtable<ConsistencyElement, E3Object> realElements;
    /**
     * Structure types keyed by the ids 3, 2 and 1, which getStructureType returns for "Set",
     * "List" and "Tree"; createStructureTypes must fill it before any property type is created.
     */
    private Hashtable<Integer, StructureType> structureTypes;

    // grabber

    private ElementGrabber grabber = new ElementGrabber();

    // dialogs

    private Frame frame;
    /**
     * Recreated for each translation with the current frame; shown only when more than one model
     * type is available.
     */
    private SelectModelTypeDialog selectModelTypeDialog;

    // ================================
    // | CONSTRUCTOR
    // ================================

    public Translation()
    {
        super();
    }

    // ================================
    // | METHODS
    // ================================

    public void translateModel(Model model, Manager manager, Frame frame)
    {
        // initialize environment

        this.manager = manager;
        // Every E3 element in this class is created through this builder.
        builder = manager.getBuilder();
        this.frame = frame;
        selectModelTypeDialog = new SelectModelTypeDialog(frame);

        // grab elements

        grabber.init(model);
        // A fresh map per run, so lookups never return elements created for an earlier model.
        realElements = new Hashtable<ConsistencyElement, E3Object>();

        // select model type

        CModelType modelType = selectModelType(grabber.getModelTypes());

        // A null selection means nothing at all is created.
        if (modelType != null)
        {
            // create package

            com.semture.ecube.elements.types.Package e3Package = builder.createPackage(model.getName(), null);

            // create model type

            ModelType realMT = builder.createModelType(modelType.getName(), e3Package);
            // Stored before translateTriggers, because that method finds the real owner of each
            // trigger through getRealElement.
            storeElement(modelType, realMT);
            translateInformation(modelType,realMT);
            translateTriggers(modelType);

            // create structure types

            createStructureTypes();

            // translate

            translateObjectTypes(grabber.getObjectTypes(), modelType, realMT);
            // Runs after object types so that associations, aggregations and inheritances further
            // down can find both object types and presentation types in realElements.
            translatePresentationTypes(grabber.getPresentationTypes()); 
            translateAssociations(grabber.getAssociations());
            translateAggregations(grabber.getAggregations());
            translateInheritances(grabber.getInheritances());
            // Last, because it needs the presentation types, the object types and every property
            // type, including those that associations and aggregations add to object types.
            translatePresentationObjectTypes(grabber.getPresentationObjectTypes());        
        }
    }

    private CModelType selectModelType(Collection<CModelType> modelTypes)
    {
        // With no model types an error dialog is shown and null returned. A single model type is
        // taken without asking, and only with two or more is the user asked to choose.
        if (modelTypes.size() == 0)
        {
            JOptionPane.showMessageDialog(frame, "Bitte definieren Sie einen Modelltypen im ausgew\u00e4hlten E\u00b3-Modell.", "Fehler", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        else if (modelTypes.size() == 1)
        {
            return modelTypes.iterator().next();
        }
        else
        {
            return selectModelTypeDialog.getModelTypeSelection(modelTypes);
        }
    }

    private void translateTriggers(CE3Element element)
    {
        // The real owner is looked up rather than passed in, so each caller has to store the
        // element before calling this method; each trigger keeps its type and source code.
        for (CTrigger trigger : element.getTrigger())
        {
            Trigger realTrigger = builder.createTrigger((E3Type) getRealElement(element),trigger.getType());
            realTrigger.setSourceCodeAsString(trigger.getContent());
        }
    }

    private void translatePresentationObjectTypes(Collection<CPresentationObjectType> presentationObjectTypes)
    {
        for (CPresentationObjectType presentationObjectType : presentationObjectTypes)
        {
            // presentation type

            CPresentationType presentationType = presentationObjectType.getPresentationType();
            // Presentation types were translated and stored earlier in translateModel, so this
            // lookup and the object type lookup below find their targets.
            PresentationType realPT = (PresentationType) getRealElement(presentationType);

            // object type

            CObjectType objectType = presentationObjectType.getObjectType();
            ObjectType realOT = (ObjectType) getRealElement(objectType);

            // presentation object types

            PresentationObjectType realPOT = builder.createPresentationObjectType(presentationObjectType.getName(), realPT, realOT);
            storeElement(presentationObjectType, realPOT);
            translateTriggers(presentationObjectType);

            // link

            realPOT.setLink(presentationObjectType.isLink());

            // graphic

            Graphic originalGraphic = presentationObjectType.getGraphic();
            if (originalGraphic != null)
            {
                // A copy is made in the manager's session and owned by the new presentation object
                // type. It must be stored before the property types are translated, because
                // connector definitions resolve figures through realPOT.getGraphic().
                Graphic graphic = originalGraphic.copy(manager.getSession());
                graphic.setGraphicOwner(realPOT);
                realPOT.storeGraphic(graphic);
            }
            
            // informations

            translateInformation(presentationObjectType, realPOT);

            // create presentation property types

            translatePresentationPropertyTypes(presentationObjectType.getPresentationPropertyTypes(), presentationObjectType, realPOT);
        }
    }

    private void translatePresentationPropertyTypes(Collection<String> propertyTypeNames, CPresentationObjectType presentationObjectType, PresentationObjectType realPOT)
    {
        // Collects the created presentation property types by name, so that connector definitions
        // can attach figures to them afterwards.
        Hashtable<String, PresentationPropertyType> realPresentationPropertyTypes = new Hashtable<String, PresentationPropertyType>();

        for (String propertyTypeName : propertyTypeNames)
        {
            // create presentation property type

            PropertyType realPT = realPOT.getObjectType().getPropertyType(propertyTypeName);
            PresentationPropertyType realPPT = builder.createPresentationPropertyType(propertyTypeName, realPOT, realPT);

            // If a name appears twice, the later entry replaces the earlier one in the map.
            realPresentationPropertyTypes.put(propertyTypeName, realPPT);
        }

        // create connector definition
        
        translateConnectorDefinitions(presentationObjectType, realPOT, realPresentationPropertyTypes);
    }

    /**
     * Gathers connector IDs per presentation property type name from definitions of type "set" or
     * "avoid"; other types are ignored. If any set definition exists, only the listed figures are
     * attached and avoid definitions are not used. Otherwise every Connectable figure goes to
     * every property type except those avoided for it. Example: names a and b, Connectable figures
     * 1 and 2, avoid a:[2]; a gets figure 1 and b gets 1 and 2. With set a:[1] instead, a gets
     * figure 1 and b gets nothing.
     */
    private void translateConnectorDefinitions(CPresentationObjectType presentationObjectType, PresentationObjectType realPOT, Hashtable<String, PresentationPropertyType> realPPTs) 
    {
        // grab connectors
        
        Hashtable<String, Vector<Long>> setDefinitions = new Hashtable<String, Vector<Long>>();
        Hashtable<String, Vector<Long>> avoidDefinitions = new Hashtable<String, Vector<Long>>();
        
        for(CConnectorDefinition connectorDefinition : presentationObjectType.getConnectorDefinitions())  
        {
            for (String ppt : connectorDefinition.getPresentationPropertyTypes()) 
            {
                // Comparing from the literal side keeps a null definition type from throwing; such
                // a definition simply matches neither branch.
                if ("set".equals(connectorDefinition.getType())) 
                {
                    Vector<Long> ids = setDefinitions.get(ppt);
                    
                    if (ids == null) 
                    {
                        ids = new Vector<Long>();
                        setDefinitions.put(ppt, ids);
                    }
                    
                    // IDs from several definitions for the same name are merged; repeated IDs are
                    // kept and added again below.
                    ids.addAll(connectorDefinition.getConnectorIDs());
                }
                else if ("avoid".equals(connectorDefinition.getType()))
                {
                    Vector<Long> ids = avoidDefinitions.get(ppt);
                    
                    if (ids == null) 
                    {
                        ids = new Vector<Long>();
                        avoidDefinitions.put(ppt, ids);
                    }
                    
                    ids.addAll(connectorDefinition.getConnectorIDs());
                }
            }
        }
        
        // handle all or set definitions
        
        if (setDefinitions.size() > 0) 
        {
            for (String ppt : setDefinitions.keySet()) 
            {
                PresentationPropertyType realPPT = realPPTs.get(ppt);
                                
                for (Long id : setDefinitions.get(ppt)) 
                {
                    // If the lookup finds nothing, or finds a figure of another kind, neither
                    // instanceof test matches and the ID is skipped.
                    Figure f = realPOT.getGraphic().getFigure(id);
                    
                    // The Connectable test comes first, so a figure that is both kinds is added
                    // only as a connector.
                    if (f instanceof Connectable)
                    {
                        realPPT.addConnector((Connectable) f);
                    }
                    else if (f instanceof PresentationRectangle)
                    {
                        realPPT.addPresentationRectangle((PresentationRectangle) f);
                    }
                }
            }
        }
        else
        {
            for (String ppt : realPPTs.keySet()) 
            {
                PresentationPropertyType realPPT = realPPTs.get(ppt);
                
                // Null when no avoid definition names this property type, in which case every
                // Connectable figure is attached.
                Vector<Long> avoids = avoidDefinitions.get(ppt);
                               
                // Only Connectable figures are attached here; presentation rectangles reach a
                // property type only through an explicit set definition.
                for (Figure figure : realPOT.getGraphic().getFigures())
                {
                    if (figure instanceof Connectable)
                    {
                        if (avoids == null || !avoids.contains(figure.getID()))
                        {
                            realPPT.addConnector((Connectable) figure);
                        }
                    }
                }
            }                    
        }
    }

    private void translateObjectTypes(Collection<CObjectType> objectTypes, CModelType modelType, ModelType realMT)
    {
        for (CObjectType objectType : objectTypes)
        {
            // check model type
            
            if (!modelType.equals(objectType.getModelType())) continue;
            
            // create object type

            ObjectType realOT = builder.createObjectType(objectType.getName(), realMT);
            realOT.setAbstract(objectType.isAbstract());
            storeElement(objectType, realOT);
            translateInformation(objectType, realOT);
            translateTriggers(objectType);

            // create property types

            translateSimplePropertyTypes(objectType.getPropertyTypes(), realOT);
        }
    }

    private void translatePresentationTypes(Collection<CPresentationType> presentationsTypes)
    {
        for (CPresentationType presentationType : presentationsTypes)
        {
            // View types are translated on demand; several presentation types sharing a view type
            // get the same real one, because translateViewType reuses stored results.
            ViewType realVT = translateViewType(presentationType.getViewType());

            // create presentation type

            PresentationType realPT = builder.createPresentationType(presentationType.getName(), realVT);
            realPT.setAbstract(presentationType.isAbstract());
            storeElement(presentationType, realPT);
            translateInformation(presentationType,realPT);
            translateTriggers(presentationType);
        }
    }

    private ViewType translateViewType(CViewType viewType)
    {
        // Returns the stored view type if it was already built, which keeps shared view types from
        // being created twice.
        ViewType realVT = (ViewType) getRealElement(viewType);

        if (realVT == null)
        {
            // left element

            CE3Element leftElement = viewType.getLeftElement();
            E3Object realLE = getRealElement(leftElement);
            if (realLE == null)
            {
                // An untranslated left element is taken to be a view type and built first, so
                // chains are created from their root outward. Example: V2 has left element V1,
                // whose left element is the model type; translating V2 recurses into V1, which
                // finds the stored model type, creates V1, and then V2 is created on it. A left
                // element that is neither stored nor a CViewType makes this cast throw
                // ClassCastException.
                realLE = translateViewType((CViewType) leftElement);
            }

            // create view type

            realVT = builder.createViewType(viewType.getName(), (E3Type) realLE);
            realVT.setAbstract(viewType.isAbstract());
            translateInformation(viewType,realVT);
            // Stored before translateTriggers, which looks the view type up again.
            storeElement(viewType, realVT);
            translateTriggers(viewType);
        }
        
        return realVT;
    }

    private void translateInformation(CE3Element element, InformationOwner informationOwner)
    {
        Information source = element.getInformation();

        // Without source information no Information object is created for the owner.
        if (source != null)
        {
            Information destination = builder.createInformation(informationOwner);

            // Description, tooltip and the four icon sizes are copied one field at a time.
            destination.setDescription(source.getDescription());

            destination.setTooltip(source.getTooltip());

            destination.set16x16(source.get16x16());

            destination.set22x22(source.get22x22());

            destination.set48x48(source.get48x48());

            destination.set64x64(source.get64x64());
        }
    }

    private void translateAssociations(Collection<CAssociation> associations)
    {
        // Each association becomes a pair of property types: the right role name on the left
        // object type and the left role name on the right object type, each given a range pointing
        // to the other side.
        for (CAssociation association : associations)
        {
            // object types

            CObjectType leftObjectType = association.getLeftObjectType();
            ObjectType realLeftOT = (ObjectType) getRealElement(leftObjectType);
            CObjectType rightObjectType = association.getRightObjectType();
            ObjectType realRightOT = (ObjectType) getRealElement(rightObjectType);

            // check right role name (subset)

            Boolean isRightRoleSubset = false;
            PropertyType realLeftPT = null;

            if (!isRightRoleSubset)
            {
                // create right property type

                realLeftPT = createE3PropertyType(realLeftOT, association.getRightRoleName(), association.getRightStructureType(), association.getRightMinCardinality(), association.getRightMaxCardinality());
            }

            // check left role name (subset)

            Boolean isLeftRoleSubset = false;
            PropertyType realRightPT = null;

            if (!isLeftRoleSubset)
            {
                // create left property type

                realRightPT = createE3PropertyType(realRightOT, association.getLeftRoleName(), association.getLeftStructureType(), association.getLeftMinCardinality(), association.getLeftMaxCardinality());
            }

            // reference by property types

            boolean isReferenceByPropertyType = false;

            // Guards the auto-unboxing below, because a null Boolean would throw
            // NullPointerException; null counts as false.
            if (association.isReferenceByPropertyType() != null)
            {
                isReferenceByPropertyType = association.isReferenceByPropertyType();
            }

            // n:m association

            if (!isLeftRoleSubset && !isRightRoleSubset)
            {
                // With referencing by property type, each property type's range is the opposite
                // property type; otherwise it is the object type that owns the opposite property
                // type.
                createE3Range(realLeftPT, realRightPT, isReferenceByPropertyType);
                createE3Range(realRightPT, realLeftPT, isReferenceByPropertyType);
            }

            // 1:n association

            else if (!isLeftRoleSubset && isRightRoleSubset)
            {
                builder.createE3Range(realLeftOT, realRightPT);
            }

            // n:1 association

            else if (isLeftRoleSubset && !isRightRoleSubset)
            {
                builder.createE3Range(realRightOT, realLeftPT);
            }
        }
    }

    private void translateAggregations(Collection<CNavigableAssociation> navigableAssociations)
    {
        for (CNavigableAssociation navigableAssociation : navigableAssociations)
        {
            // check if role name is subset

            Boolean subsets = false;

            if (subsets)
            {
                continue;
            }
            else
            {
                // whole object type

                CObjectType wholeObjectType = navigableAssociation.getWholeObjectType();
                ObjectType realWholeOT = (ObjectType) getRealElement(wholeObjectType);

                // part element

                CE3Element partObjectType = navigableAssociation.getPartElement();
                // The part may be any translated element that is an E3Type; the cast fails if its
                // real counterpart is some other E3Object.
                E3Type realPartElement = (E3Type) getRealElement(partObjectType);

                // create e3 property type

                PropertyType realPT = createE3PropertyType(realWholeOT, navigableAssociation.getRoleName(), navigableAssociation.getStructureType(), navigableAssociation.getMinCardinality(), navigableAssociation.getMaxCardinality());

                // create range

                builder.createE3Range(realPartElement, realPT);
            }
        }
    }

    private PropertyType createE3PropertyType(ObjectType realOT, String name, String structureType, Long min, Long max)
    {
        // An existing property type of the same name is reused unchanged, keeping its structure
        // type and cardinalities, so a role name shared with a simple property or with another
        // association yields one property type.
        PropertyType realPT = realOT.getPropertyType(name);
        if (realPT == null)
        {
            realPT = builder.createPropertyType(name, realOT, getStructureType(structureType), min, max);
        }
        return realPT;
    }

    private void createE3Range(PropertyType realPT, PropertyType oppositePropertyType, boolean byPropertyType)
    {
        E3Type range = null;

        // The range is either the opposite property type itself or the object type that owns it.
        if (byPropertyType)
        {
            range = oppositePropertyType;
        }
        else
        {
            range = oppositePropertyType.getObjectType();
        }

        builder.createE3Range(range, realPT);
    }

    private void translateInheritances(Collection<CInheritance> inheritances)
    {
        for (CInheritance inheritance : inheritances)
        {
            // A non-null super object type marks an object type inheritance; otherwise the super
            // and sub presentation types are used.
            if (inheritance.getSuperObjectType() != null)
            {
                // object type inheritance

                Inheritance realInh = builder.createInheritance((ObjectType) getRealElement(inheritance.getSuperObjectType()), (ObjectType) getRealElement(inheritance.getSubObjectType()));
                storeElement(inheritance, realInh);
            }
            else
            {
                // presentation type inheritance

                PresentationTypeInheritance realInh = builder.createPresentationTypeInheritance((PresentationType) getRealElement(inheritance.getSuperPresentationType()), (PresentationType) getRealElement(inheritance.getSubPresentationType()));
                storeElement(inheritance, realInh);
            }
        }
    }

    private void translateSimplePropertyTypes(Collection<CPropertyType> propertyTypes, ObjectType realOT)
    {
        for (CPropertyType propertyType : propertyTypes)
        {
            // Reuses a property type with this name that already exists on the object type instead
            // of creating a duplicate.
            PropertyType realPT = realOT.getPropertyType(propertyType.getName());

            if (realPT == null)
            {
                realPT = builder.createPropertyType(propertyType.getName(), realOT, getStructureType(propertyType.getStructureType()), propertyType.getMinCardinality(), propertyType.getMaxCardinality());
            }

            // Ranges are added even when the property type was reused, so a reused property type
            // collects the ranges of every definition.
            createSimpleRanges(propertyType, realPT);
            storeElement(propertyType, realPT);
            translateTriggers(propertyType);
        }
    }

    private void createSimpleRanges(CPropertyType propertyType, PropertyType realPT)
    {
        // Each range is either a String naming a built-in kind or a CDynamicRange; unknown names
        // and other objects are skipped.
        for (Object range : propertyType.getRanges())
        {
            if (range instanceof String)
            {
                if (range.equals("String"))
                {
                    // The upper bound is 32767 * 2 + 1 = 65535.
                    builder.createStringRange(realPT, 0, Short.MAX_VALUE*2+1);
                }
                else if (range.equals("Int"))
                {
                    // The full int range, widened to long for the builder.
                    builder.createIntRange(realPT, (long) Integer.MIN_VALUE, (long) Integer.MAX_VALUE);
                }
                else if (range.equals("Double"))
                {
                    // Uses -Double.MAX_VALUE as the lower bound, because Double.MIN_VALUE is the
                    // smallest positive double, not the most negative one.
                    builder.createDoubleRange(realPT, -Double.MAX_VALUE, Double.MAX_VALUE);
                }
                else if (range.equals("Boolean"))
                {
                    builder.createBooleanRange(realPT);
                }
                else if (range.equals("Binary"))
                {
                    builder.createBinaryRange(realPT);
                }
                else if (range.equals("Link"))
                {
                    builder.createLinkRange(realPT);
                }
                else if (range.equals("Graphic"))
                {
                    builder.createGraphicRange(realPT);
                }
                else if (range.equals("ECMAScript"))
                {
                    builder.createECMAScriptRange(realPT);
                }
            }
            else if (range instanceof CDynamicRange)
            {
                CDynamicRange dynamicRange = (CDynamicRange) range;
                DynamicRange realDR = builder.createDynamicRange(realPT);
                // The dynamic range takes its ECMAScript source from the definition.
                realDR.setECMAScript(dynamicRange.getScript());
            }
        }
    }

    private StructureType getStructureType(String name)
    {
        // The match ignores case, and any other name returns null. A null name throws
        // NullPointerException, because equalsIgnoreCase is called on it.
        if (name.equalsIgnoreCase("Set"))
        {
            return structureTypes.get(3);
        }
        else if (name.equalsIgnoreCase("List"))
        {
           return structureTypes.get(2);
        }
        else if (name.equalsIgnoreCase("Tree"))
        {
           return structureTypes.get(1);
        }
        return null;
    }

    /**
     * Create set, list, tree structure type if missing.
     */
    private void createStructureTypes()
    {
        // Rebuilt on every run so that it reflects the current manager.
        structureTypes = new Hashtable<Integer, StructureType>();
        StructureType structureType;

        // set

        structureType = manager.getStructureType(3);
        if (structureType == null)
        {
            structureType = builder.createStructureType("Set", 3);
        }
        structureTypes.put(3, structureType);

        // list

        structureType = manager.getStructureType(2);
        if (structureType == null)
        {
            structureType = builder.createStructureType("List", 2);
        }
        structureTypes.put(2, structureType);

        // tree

        structureType = manager.getStructureType(1);
        if (structureType == null)
        {
            structureType = builder.createStructureType("Tree", 1);
        }
        structureTypes.put(1, structureType);
    }
    
    // ================================
    // | HELP METHODS
    // ================================

    private void storeElement(ConsistencyElement element, E3Object realElement)
    {
        // Hashtable rejects null keys and values with NullPointerException; storing the same
        // element again replaces its entry.
        realElements.put(element, realElement);
    }

    private E3Object getRealElement(ConsistencyElement element)
    {
        // Returns null for elements that have not been stored yet; a null element throws
        // NullPointerException, because Hashtable does not accept null keys.
        return realElements.get(element);
    }
}
