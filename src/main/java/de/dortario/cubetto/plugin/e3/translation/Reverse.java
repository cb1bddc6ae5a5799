/*
 * Builds a description of a metamodel as objects in a target Model. Each source element (model
 * type, object types, property types, view and presentation types, triggers, ranges, inheritance
 * and association links) becomes an object created from the target model type's object type of the
 * matching US name, wrapped in a C-element and registered with the ElementGrabber.
 * translate(ModelType, Model) is the only entry point and runs fixed passes. Later passes find
 * earlier results through translatedElements, and presentation property types through
 * translatedPropertyTypes. A type therefore has to be put before anything calls get on it, and
 * defineAllElements runs only after every pass.
 */
package de.dortario.cubetto.plugin.e3.translation;

import com.semture.ecube.elements.Builder;
import com.semture.ecube.elements.E3Object;
import com.semture.ecube.elements.Information;
import com.semture.ecube.elements.InformationOwner;
import com.semture.ecube.elements.Manager;
import com.semture.ecube.elements.instances.BooleanProperty;
import com.semture.ecube.elements.instances.E3Property;
import com.semture.ecube.elements.instances.ECMAScriptProperty;
import com.semture.ecube.elements.instances.Model;
import com.semture.ecube.elements.instances.StringProperty;
import com.semture.ecube.elements.types.DynamicRange;
import com.semture.ecube.elements.types.E3Range;
import com.semture.ecube.elements.types.E3Type;
import com.semture.ecube.elements.types.ModelType;
import com.semture.ecube.elements.types.ObjectType;
import com.semture.ecube.elements.types.PresentationObjectType;
import com.semture.ecube.elements.types.PresentationPropertyType;
import com.semture.ecube.elements.types.PresentationType;
import com.semture.ecube.elements.types.PropertyType;
import com.semture.ecube.elements.types.Range;
import com.semture.ecube.elements.types.Trigger;
import com.semture.ecube.elements.types.ViewType;
import com.semture.ecube.graphic.Figure;
import com.semture.ecube.graphic.Graphic;
import com.semture.ecube.repository.cm.Key;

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
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

public class Reverse
{
    /**
     * Keyed by an unordered pair of range instances, so an association reached from either end is
     * only built once per pair. The key matches when both ranges are the same instances, in either
     * order.
     */
    private HashMap<E3RangeCombination, CAssociation> translatedRanges = new HashMap<E3RangeCombination, CAssociation>();

    /**
     * Lookups go through the source object's repository Key, not the object itself, so get works
     * for whichever E3Object instance the source API returns for that key.
     */
    private Hashtable<Key, CE3Element> translatedElements = new Hashtable<Key, CE3Element>();

    /**
     * Filled only by the association and aggregation passes. Each entry holds the name
     * StringProperty written for a property type, which translate(PresentationPropertyType) later
     * links to. A property type that appears in several associations keeps the one written last.
     */
    private Hashtable<PropertyType, StringProperty> translatedPropertyTypes = new Hashtable<PropertyType, StringProperty>();

    private ElementGrabber elementGrabber = new ElementGrabber();

    private Builder builder;

    private Manager manager;

    /**
     * The builder is taken once from the manager; every object and property in the target model is
     * created through it.
     */
    public Reverse(Manager manager)
    {
        this.builder = manager.getBuilder();
        this.manager = manager;
    }

    public void translate(ModelType modelType, Model model)
    {
        // Clears the maps and the grabber, so keys from an earlier run on this instance cannot
        // resolve during this one.
        reset();

        // The model type's own element is created first and put before the triggers, because every
        // later element links to it through get.
        CModelType cModelType =
            new CModelType(builder.createObject(model, model.getModelType().getObjectType("ModelType", Locale.US, true)),
                elementGrabber);
        elementGrabber.getModelTypes().add(cModelType);
        translateName(cModelType, modelType);
        translateInformation(cModelType, modelType);
        put(modelType, cModelType);

        // Trigger translation calls get(trigger.getE3Type()), which only works because the model
        // type was put just above.
        translateTrigger(modelType, model);

        // All object types are translated before any inheritance, because translateInheritance
        // calls get on super types, and get returns null for a type not yet put.
        for (ObjectType ot : modelType.getObjectTypes())
        {
            translate(ot, model);
        }
        for (ObjectType ot : modelType.getObjectTypes())
        {
            translateInheritance(ot, model);
        }
        // translate(ViewType) recurses into nested view types and their presentation types, so
        // those exist before the inheritance pass below walks the same tree.
        for (ViewType vt : modelType.getViewTypes())
        {
            translate(vt, model);
        }
        for (ViewType vt : modelType.getViewTypes())
        {
            translateInheritance(vt, model);
        }
        // Associations and aggregations come after every object type exists, because both ends of
        // a link are looked up with get.
        for (ObjectType ot : modelType.getObjectTypes())
        {
            translateAssociationOrAggregation(ot, model);
        }
        // Runs last, since it needs the presentation object type elements from the view pass and
        // the name properties stored by the association pass.
        for (ObjectType ot : modelType.getObjectTypes())
        {
            for (PresentationObjectType pot : ot.getPresentationObjectTypes())
            {
                for (PresentationPropertyType ppt : pot.getPresentationPropertyTypes())
                {
                    translate(ppt, model);
                }
            }
        }

        // Called once all objects and cross links exist in the model.
        elementGrabber.defineAllElements();
    }

    private void put(E3Object object, CE3Element element)
    {
        translatedElements.put(object.getKey(), element);
    }

    /**
     * Handles every property type that ranges over other E3 types. A range that has opposite
     * ranges (found by CPropertyType.getE3Ranges) becomes an Association. A range with no opposite
     * whose target is a property type is only reported on the console. Any other range becomes a
     * NavigableAssociation (aggregation).
     */
    private void translateAssociationOrAggregation(ObjectType ot, Model model)
    {
        for (PropertyType pt : ot.getPropertyTypes())
        {
            // Inherited property types are skipped, so each property type is handled only at the
            // object type that declares it.
            if (!pt.getObjectType().equalsByKey(ot))
            {
                continue;
            }
            for (Range r : pt.getRanges())
            {
                if (!(r instanceof E3Range))
                {
                    continue;
                }
                // A range already put was the opposite side of an association built earlier, so it
                // is not translated a second time.
                if (translatedElements.containsKey(r.getKey()))
                {
                    continue;
                }
                Collection<E3Range> otherRanges = CPropertyType.getE3Ranges((E3Range) r);
                // For example, if A.b ranges over B and B.a ranges over A, the first range visited
                // has one opposite range and yields a single Association.
                if (otherRanges.size() > 0)
                {
                    translateAssociation((E3Range) r, otherRanges, model);
                }
                else
                {
                    if (((E3Range) r).getE3Type() instanceof PropertyType)
                    {
                        System.out.println("Warnung! Der Wertebereich konnte nicht überführt werden:");
                        System.out.println("  ObjektTyp: " + r.getPropertyType().getObjectType().getName());
                        System.out.println("  PropertyTyp: " + r.getPropertyType().getName());
                        System.out.println("  Wertebereich: " + ((E3Range) r).getE3Type().getName());
                    }
                    else
                    {
                        translateAggregation((E3Range) r, model);
                    }
                }
            }
        }
    }

    /**
     * Each create helper looks up the property type by name on the owner's own object type, so the
     * name must exist on that target object type.
     */
    private BooleanProperty createBooleanProperty(CE3Element element, String pt, boolean value)
    {
        return builder.createBooleanProperty(element.getObject(), element.getObject().getObjectType()
            .getPropertyType(pt), value);
    }

    private E3Property createE3Property(CE3Element owner, String pt, CE3Element value)
    {
        return createE3Property(owner, pt, value.getObject());
    }

    private E3Property createE3Property(CE3Element owner, String pt, E3Object value)
    {
        return builder.createE3Property(owner.getObject(), owner.getObject().getObjectType().getPropertyType(pt), value);
    }

    private StringProperty createStringProperty(CE3Element owner, String pt, String value)
    {
        return builder.createStringProperty(owner.getObject(), owner.getObject().getObjectType().getPropertyType(pt),
            value);
    }

    private ECMAScriptProperty createECMAScriptProperty(CE3Element owner, String pt, String value)
    {
        return builder.createECMAScriptProperty(owner.getObject(), owner.getObject().getObjectType().getPropertyType(
            pt), value);
    }

    /**
     * Creates one NavigableAssociation per range. "right" is the object type that owns the
     * property (the whole) and "left" is the range's target type (the part). Each end also gets a
     * back link named "navigableAssociation".
     */
    private void translateAggregation(E3Range e3Range, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("NavigableAssociation", Locale.US, true);
        CNavigableAssociation cNavigableAssociation =
            new CNavigableAssociation(builder.createObject(model, buildOT), elementGrabber);
        elementGrabber.getAggregations().add(cNavigableAssociation);
        put(e3Range, cNavigableAssociation);
        CE3Element cWhole = get(e3Range.getPropertyType().getObjectType());
        createE3Property(cNavigableAssociation, "right", cWhole);
        createE3Property(cWhole, "navigableAssociation", cNavigableAssociation);
        CE3Element cPart = get(e3Range.getE3Type());
        createE3Property(cNavigableAssociation, "left", cPart);
        createE3Property(cPart, "navigableAssociation", cNavigableAssociation);
        // The left role takes the property type's name and multiplicity. The name property is
        // remembered so that presentation property types of this property type can point to it.
        StringProperty stringProperty = createStringProperty(cNavigableAssociation, "left:1:Name", e3Range.getPropertyType().getName(Locale.US));
        translatedPropertyTypes.put(e3Range.getPropertyType(), stringProperty);
        builder.createIntProperty(cNavigableAssociation.getObject(), buildOT.getPropertyType("left:2:Min"), e3Range
            .getPropertyType().getMinPropertyCount());
        builder.createIntProperty(cNavigableAssociation.getObject(), buildOT.getPropertyType("left:3:Max"), e3Range
            .getPropertyType().getMaxPropertyCount());
        // The structure type is written only when CPropertyType names one; otherwise the property
        // is left out.
        String st = CPropertyType.getStructureTypeName(e3Range.getPropertyType());
        if (st != null)
        {
            createStringProperty(cNavigableAssociation, "left:4:StructureType", st);
        }
    }

    /**
     * Builds one Association per opposite range that has not yet been paired with e3Range. The
     * left end is e3Range's owning object type, but the left role name and multiplicity come from
     * otherRange's property type, and vice versa. With A.b over B and B.a over A, left is A with
     * role name "a", and right is B with role name "b".
     */
    private void translateAssociation(E3Range e3Range, Collection<E3Range> otherRanges, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("Association", Locale.US, true);
        for (E3Range otherRange : otherRanges)
        {
            // A per-pair check, unlike the per-range check in the caller. It also covers the case
            // where the same pair comes up again within this loop's other ranges.
            if (translatedRanges.containsKey(new E3RangeCombination(e3Range, otherRange)))
            {
                continue;
            }
            CAssociation cAssociation = new CAssociation(builder.createObject(model, buildOT), elementGrabber);
            elementGrabber.getAssociations().add(cAssociation);
            // Both ranges are mapped to this association. If e3Range has several opposite ranges,
            // its key ends up mapped to the last association created.
            put(e3Range, cAssociation);
            put(otherRange, cAssociation);
            translatedRanges.put(new E3RangeCombination(e3Range, otherRange), cAssociation);
            // True only when both range targets are property types rather than object types.
            createBooleanProperty(cAssociation, "byPropertyType", e3Range.getE3Type() instanceof PropertyType
                && otherRange.getE3Type() instanceof PropertyType);
            CE3Element leftElement = get(e3Range.getPropertyType().getObjectType());
            createE3Property(cAssociation, "left", leftElement);
            createE3Property(leftElement, "association", cAssociation);
            CE3Element rightElement = get(otherRange.getPropertyType().getObjectType());
            createE3Property(cAssociation, "right", rightElement);
            createE3Property(rightElement, "association", cAssociation);
            StringProperty stringProperty = createStringProperty(cAssociation, "left:1:Name", otherRange.getPropertyType().getName(Locale.US));
            translatedPropertyTypes.put(otherRange.getPropertyType(), stringProperty);
            stringProperty = createStringProperty(cAssociation, "right:1:Name", e3Range.getPropertyType().getName(Locale.US));
            translatedPropertyTypes.put(e3Range.getPropertyType(), stringProperty);

            builder.createIntProperty(cAssociation.getObject(), buildOT.getPropertyType("left:2:Min"), otherRange
                .getPropertyType().getMinPropertyCount());
            builder.createIntProperty(cAssociation.getObject(), buildOT.getPropertyType("left:3:Max"), otherRange
                .getPropertyType().getMaxPropertyCount());
            String st = CPropertyType.getStructureTypeName(otherRange.getPropertyType());
            if (st != null)
            {
                createStringProperty(cAssociation, "left:4:StructureType", st);
            }
            builder.createIntProperty(cAssociation.getObject(), buildOT.getPropertyType("right:2:Min"), e3Range
                .getPropertyType().getMinPropertyCount());
            builder.createIntProperty(cAssociation.getObject(), buildOT.getPropertyType("right:3:Max"), e3Range
                .getPropertyType().getMaxPropertyCount());
            st = CPropertyType.getStructureTypeName(e3Range.getPropertyType());
            if (st != null)
            {
                createStringProperty(cAssociation, "right:4:StructureType", st);
            }
        }
    }

    /**
     * Callers put the type's element before calling this, because each trigger links itself from
     * get(trigger.getE3Type()).
     */
    private void translateTrigger(E3Type e3Type, Model model)
    {
        for (Trigger trigger : e3Type.getTriggers())
        {
            translate(trigger, model);
        }
    }

    /**
     * The script content is always copied. The name and "type" are set only when
     * CTrigger.getTriggerTypeName returns a value, and then the name has the form "<type US name>
     * [<trigger type>]". Otherwise the trigger stays unnamed.
     */
    private void translate(Trigger trigger, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("Trigger", Locale.US, true);
        CTrigger cTrigger = new CTrigger(builder.createObject(model, buildOT), elementGrabber);
        elementGrabber.getTriggers().add(cTrigger);
        put(trigger, cTrigger);
        createE3Property(get(trigger.getE3Type()), "trigger", cTrigger);
        createECMAScriptProperty(cTrigger, "content", trigger.getECMAScript());
        String type = CTrigger.getTriggerTypeName(trigger);
        if (type == null)
        {
            return;
        }
        translateName(cTrigger, trigger.getE3Type().getName(Locale.US) + " [" + type + "]");
        createStringProperty(cTrigger, "type", type);
    }

    /**
     * Walks nested view types and presentation types in the same shape as translate(ViewType), so
     * every presentation type that was put is visited.
     */
    private void translateInheritance(ViewType vt, Model model)
    {
        for (ViewType subVT : vt.getViewTypes())
        {
            translateInheritance(subVT, model);
        }
        for (PresentationType pt : vt.getPresentationTypes())
        {
            translateInheritance(pt, model);
        }
    }

    /**
     * Creates one Inheritance object per direct super presentation type. Each one links both
     * classes, and each class links back to it. The early return skips the object type lookup when
     * there is nothing to link.
     */
    private void translateInheritance(PresentationType pt, Model model)
    {
        if (pt.getSuperPresentationTypes().size() == 0)
        {
            return;
        }
        ObjectType buildOT = model.getModelType().getObjectType("Inheritance", Locale.US, true);
        for (PresentationType spt : pt.getSuperPresentationTypes())
        {
            CInheritance cInheritance = new CInheritance(builder.createObject(model, buildOT), elementGrabber);
            elementGrabber.getInheritances().add(cInheritance);
            createE3Property(cInheritance, "subClass", get(pt));
            createE3Property(get(pt), "superClass", cInheritance);
            createE3Property(cInheritance, "superClass", get(spt));
            createE3Property(get(spt), "subClass", cInheritance);
        }
    }

    /**
     * Same scheme as for presentation types. It depends on every object type having been put in
     * the earlier pass, so get(sot) finds the super type.
     */
    private void translateInheritance(ObjectType ot, Model model)
    {
        if (ot.getSuperObjectTypes().size() == 0)
        {
            return;
        }
        ObjectType buildOT = model.getModelType().getObjectType("Inheritance", Locale.US, true);
        for (ObjectType sot : ot.getSuperObjectTypes())
        {
            CInheritance cInheritance = new CInheritance(builder.createObject(model, buildOT), elementGrabber);
            elementGrabber.getInheritances().add(cInheritance);
            createE3Property(cInheritance, "subClass", get(ot));
            createE3Property(get(ot), "superClass", cInheritance);
            createE3Property(cInheritance, "superClass", get(sot));
            createE3Property(get(sot), "subClass", cInheritance);
        }
    }

    /**
     * Returns null for an object never put, so callers depend on the pass order in
     * translate(ModelType, Model).
     */
    private CE3Element get(E3Object o)
    {
        return translatedElements.get(o.getKey());
    }

    /**
     * The object type is put before its triggers and property types, because both look their owner
     * up with get. The "modelType" link needs the model type to be registered first.
     */
    private void translate(ObjectType ot, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("ObjectType", Locale.US, true);
        CObjectType cObjectType = new CObjectType(builder.createObject(model, buildOT), elementGrabber);
        elementGrabber.getObjectTypes().add(cObjectType);
        translateName(cObjectType, ot);
        translateInformation(cObjectType, ot);
        put(ot, cObjectType);
        translateTrigger(ot, model);
        createE3Property(cObjectType, "modelType", get(ot.getModelType()));
        createBooleanProperty(cObjectType, "isAbstract", ot.isAbstract());
        // Only property types declared here are passed on, matching the check in
        // translateAssociationOrAggregation, so no property type is translated twice.
        for (PropertyType pt : ot.getPropertyTypes())
        {
            if (!pt.getObjectType().equalsByKey(ot))
            {
                continue;
            }
            translate(pt, model);
        }
    }

    /**
     * The PropertyType element is created lazily, on the first range that is not an E3Range. A
     * property type whose ranges are all E3Ranges gets no element here and is handled only by the
     * association pass.
     */
    private void translate(PropertyType pt, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("PropertyType", Locale.US, true);
        CPropertyType cPropertyType = null;

        for (Range r : pt.getRanges())
        {
            if (r instanceof E3Range)
            {
                continue;
            }
            if (cPropertyType == null)
            {
                cPropertyType = new CPropertyType(builder.createObject(model, buildOT), elementGrabber);
                elementGrabber.getPropertyTypes().add(cPropertyType);
                translateName(cPropertyType, pt);
                translateInformation(cPropertyType, pt);
                put(pt, cPropertyType);

                translateTrigger(pt, model);

                createE3Property(get(pt.getObjectType()), "propertyType", cPropertyType);

                builder.createIntProperty(cPropertyType.getObject(), buildOT.getPropertyType("minMultiplicity"), pt
                    .getMinPropertyCount());
                builder.createIntProperty(cPropertyType.getObject(), buildOT.getPropertyType("maxMultiplicity"), pt
                    .getMaxPropertyCount());
                String st = CPropertyType.getStructureTypeName(pt);
                if (st != null)
                {
                    createStringProperty(cPropertyType, "structureType", st);
                }
            }

            // A range with a known name adds one "range" string. Several such ranges add several
            // values. A range that has no name and is not dynamic is dropped.
            String name = CPropertyType.getRangeName(r);
            if (name != null)
            {
                createStringProperty(cPropertyType, "range", name);
                continue;
            }

            // By the time this runs, cPropertyType has been put, so translate(DynamicRange) can
            // link to it through get.
            if (r instanceof DynamicRange)
            {
                translate((DynamicRange) r, model);
            }
        }
    }

    /**
     * A dynamic range is named "<object type>.<property type>" in US names, keeps its script, and
     * is linked from its property type's "range" property.
     */
    private void translate(DynamicRange dr, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("DynamicRange", Locale.US, true);
        CDynamicRange cDynamicRange = new CDynamicRange(builder.createObject(model, buildOT), elementGrabber);
        elementGrabber.getDynamicRanges().add(cDynamicRange);
        translateName(cDynamicRange, dr.getPropertyType().getObjectType().getName(Locale.US) + "."
                + dr.getPropertyType().getName(Locale.US));
        createE3Property(get(dr.getPropertyType()), "range", cDynamicRange);
        put(dr, cDynamicRange);
        createECMAScriptProperty(cDynamicRange, "script", dr.getECMAScript());
    }

    /**
     * The "modelType" link points to the model type for a top-level view type, and to the
     * enclosing view type for a nested one. Nested view types are translated after this one is
     * put, so their get(vt.getViewType()) resolves.
     */
    private void translate(ViewType vt, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("ViewType", Locale.US, true);
        CViewType cViewType = new CViewType(builder.createObject(model, buildOT), elementGrabber);
        elementGrabber.getViewTypes().add(cViewType);
        translateName(cViewType, vt);
        translateInformation(cViewType, vt);
        put(vt, cViewType);
        translateTrigger(vt, model);
        createBooleanProperty(cViewType, "isAbstract", vt.isAbstract());
        if (vt.getViewType() == null)
        {
            createE3Property(cViewType, "modelType", get(vt.getModelType()));
        }
        else
        {
            createE3Property(cViewType, "modelType", get(vt.getViewType()));
        }
        for (ViewType subViewType : vt.getViewTypes())
        {
            translate(subViewType, model);
        }
        for (PresentationType pt : vt.getPresentationTypes())
        {
            translate(pt, model);
        }
    }

    /**
     * Presentation object types inherited from other presentation types are skipped, so each is
     * translated once, under its declaring presentation type.
     */
    private void translate(PresentationType pt, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("PresentationType", Locale.US, true);
        CPresentationType cPresentationType =
            new CPresentationType(builder.createObject(model, buildOT), elementGrabber);
        elementGrabber.getPresentationTypes().add(cPresentationType);
        translateName(cPresentationType, pt);
        translateInformation(cPresentationType, pt);
        put(pt, cPresentationType);
        translateTrigger(pt, model);
        createBooleanProperty(cPresentationType, "isAbstract", pt.isAbstract());

        createE3Property(cPresentationType, "viewType", get(pt.getViewType()));

        for (PresentationObjectType pot : pt.getPresentationObjectTypes())
        {
            if (!pot.getPresentationType().equalsByKey(pt))
            {
                continue;
            }
            translate(pot, model);
        }
    }

    /**
     * Links the presentation object type to its presentation type and object type, which are both
     * already put.
     */
    private void translate(PresentationObjectType pot, Model model)
    {
        ObjectType buildOT = model.getModelType().getObjectType("PresentationObjectType", Locale.US, true);
        CPresentationObjectType cPresentationObjectType =
            new CPresentationObjectType(builder.createObject(model, buildOT), elementGrabber);
        elementGrabber.getPresentationObjectTypes().add(cPresentationObjectType);
        translateName(cPresentationObjectType, pot);
        translateInformation(cPresentationObjectType, pot);
        put(pot, cPresentationObjectType);
        translateTrigger(pot, model);
        createE3Property(cPresentationObjectType, "presentationType", get(pot.getPresentationType()));
        createE3Property(cPresentationObjectType, "objectType", get(pot.getObjectType()));

        createBooleanProperty(cPresentationObjectType, "link", pot.isLink());
        // The stored graphic is a copy made through the manager's session, not the source graphic
        // object.
        Graphic graphic = pot.getGraphic().copy(manager.getSession());
        builder.createGraphicProperty(cPresentationObjectType.getObject(), buildOT.getPropertyType("graphic"), graphic);
    }

    /**
     * Runs only for property types that have a name StringProperty from the association or
     * aggregation pass; other presentation property types produce nothing.
     */
    private void translate(PresentationPropertyType ppt, Model model)
    {
        StringProperty stringProperty = translatedPropertyTypes.get(ppt.getPropertyType());
        if (stringProperty == null)
        {
            return;
        }
        E3Property e3Property =
            createE3Property(get(ppt.getPresentationObjectType()), "presentationPropertyType", stringProperty);

        // A connector definition is created only when connector IDs are present.
        if (ppt.getConnectorIDs().size() < 1)
        {
            return;
        }

        ObjectType buildOT = model.getModelType().getObjectType("ConnectorDefinition", Locale.US, true);
        CConnectorDefinition cConnectorDefinition =
            new CConnectorDefinition(builder.createObject(model, buildOT), elementGrabber);
        elementGrabber.getConnectorDefinitions().add(cConnectorDefinition);
        createStringProperty(cConnectorDefinition, "type", "set");
        createE3Property(cConnectorDefinition, "presentationObjectType", get(ppt.getPresentationObjectType()));
        createE3Property(get(ppt.getPresentationObjectType()), "connectorDefinition", cConnectorDefinition);
        // Each ID is resolved against the graphic of the translated presentation object type. An
        // ID with no matching figure is skipped, and the others are stored as "<id> (<figure
        // name>)", for example "7 (Port)".
        for (Long id : ppt.getConnectorIDs())
        {
        	Figure f = ((CPresentationObjectType) get(ppt.getPresentationObjectType())).getGraphic().getFigure(id);
        	if (f == null)
        	{
        		continue;
        	}
            createStringProperty(cConnectorDefinition, "connectorID", id + " (" + f.getName() + ")");
        }
        // Links the definition to the E3Property created above, not to the name string itself.
        createE3Property(cConnectorDefinition, "presentationPropertyType", e3Property);
    }

    /**
     * Copies the names for three locales: US, GERMAN and GERMANY, each taken separately from the
     * source object.
     */
    private void translateName(CE3Element element, E3Object e3Object)
    {
        element.getObject().setName(e3Object.getName(Locale.US), Locale.US);
        element.getObject().setName(e3Object.getName(Locale.GERMAN), Locale.GERMAN);
        element.getObject().setName(e3Object.getName(Locale.GERMANY), Locale.GERMANY);
    }

    /**
     * The same string is used for all three locales written by the other overload.
     */
    private void translateName(CE3Element element, String name)
    {
        element.getObject().setName(name, Locale.US);
        element.getObject().setName(name, Locale.GERMAN);
        element.getObject().setName(name, Locale.GERMANY);
    }

    /**
     * Information is created only when the source has it. The description, tooltip and the four
     * icon sizes are then copied.
     */
    private void translateInformation(CE3Element element, InformationOwner informationOwner)
    {
        Information source = informationOwner.getInformation();
        if (source != null)
        {
            Information destination = builder.createInformation(element.getObject());
            destination.setDescription(source.getDescription());
            destination.setTooltip(source.getTooltip());
            destination.set16x16(source.get16x16());
            destination.set22x22(source.get22x22());
            destination.set48x48(source.get48x48());
            destination.set64x64(source.get64x64());
        }
    }

    /**
     * Holds the elements of the most recent translation until the next reset.
     */
    public ElementGrabber getElementGrabber()
    {
        return elementGrabber;
    }

    /**
     * Called at the start of each translate, so one instance can be reused. Calling it between
     * runs also drops the grabber's elements.
     */
    public void reset()
    {
        elementGrabber.reset();
        translatedElements.clear();
        translatedRanges.clear();
        translatedPropertyTypes.clear();
    }
}
