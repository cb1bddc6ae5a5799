/*
 * Entry point of the consistency check. One ConsistencyLibrary is wired into twelve per-element
 * checkers; a model's elements are loaded into an ElementGrabber, every checker runs against it,
 * and the collected entries are returned. The library and grabber are fields shared by all
 * checkers, so one instance handles one model per call. Both are reset at the start of each call.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import com.semture.ecube.elements.instances.Model;

import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

/**
 * Hauptklasse für die Konsistenzprüfung
 */
public class ConsistencyCheck {
  private ConsistencyLibrary library;

  private ElementGrabber grabber;

  private ModelTypeCheck modelTypeCheck;
  private ObjectTypeCheck objectTypeCheck;
  private PropertyTypeCheck propertyTypeCheck;
  private InheritanceCheck inheritanceCheck;
  private AssociationCheck associationCheck;
  private NavigableAssociationCheck navigableAssociationCheck;
  private ViewTypeCheck viewTypeCheck;
  private PresentationTypeCheck presentationTypeCheck;
  private PresentationObjectTypeCheck presentationObjectTypeCheck;
  private AnnotationCheck annotationCheck;
  private ConnectorDefinitionCheck connectorDefinitionCheck;
  private TriggerCheck triggerCheck;

  /**
   * Every checker gets the same library instance, which is why all their findings end up in one
   * result.
   */
  public ConsistencyCheck() {
    library = new ConsistencyLibrary();
    grabber = new ElementGrabber();

    modelTypeCheck = new ModelTypeCheck(library);
    objectTypeCheck = new ObjectTypeCheck(library);
    propertyTypeCheck = new PropertyTypeCheck(library);
    inheritanceCheck = new InheritanceCheck(library);
    associationCheck = new AssociationCheck(library);
    navigableAssociationCheck = new NavigableAssociationCheck(library);
    viewTypeCheck = new ViewTypeCheck(library);
    presentationTypeCheck = new PresentationTypeCheck(library);
    presentationObjectTypeCheck = new PresentationObjectTypeCheck(library);
    annotationCheck = new AnnotationCheck(library);
    connectorDefinitionCheck = new ConnectorDefinitionCheck(library);
    triggerCheck = new TriggerCheck(library);
  }


  /**
   * The boolean returned by each checker is discarded; callers learn the outcome only from the
   * returned result, for example through hasErrors.
   */
  public ConsistencyResult checkConsistency(Model model) {
    // Daten aus dem Modell holen
    grabber.init(model);

    // Neues Ergebnis-Objekt anlegen
    library.init();

    // Prüfung starten
    modelTypeCheck.checkConsistency(grabber);
    objectTypeCheck.checkConsistency(grabber);
    propertyTypeCheck.checkConsistency(grabber);
    inheritanceCheck.checkConsistency(grabber);
    associationCheck.checkConsistency(grabber);
    navigableAssociationCheck.checkConsistency(grabber);
    viewTypeCheck.checkConsistency(grabber);
    presentationTypeCheck.checkConsistency(grabber);
    presentationObjectTypeCheck.checkConsistency(grabber);
    annotationCheck.checkConsistency(grabber);
    connectorDefinitionCheck.checkConsistency(grabber);
    triggerCheck.checkConsistency(grabber);

    // The returned object is the one created by library.init in this call. A later call builds a
    // new result instead of clearing this one.
    return library.getConsistencyResult();
  }
}
