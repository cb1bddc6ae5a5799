/*
 * Checks each connector definition from the grabber for four things: a presentation object type,
 * at least one connector ID, at least one presentation property type and a type. Each gap logs one
 * entry in the shared library.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CConnectorDefinition;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;

/**
 * Prüfung des Elements: CConnectorDefinition
 */
public class ConnectorDefinitionCheck {
  private ConsistencyLibrary library;


  public ConnectorDefinitionCheck(ConsistencyLibrary library) {
    this.library = library;
  }

  public boolean checkConsistency(ElementGrabber grabber) {
    boolean consistencyResult = true;

    Iterator<CConnectorDefinition> i = grabber.getConnectorDefinitions().iterator();
    while (i.hasNext()) {
      CConnectorDefinition connectorDefinition = i.next();
      boolean rangeConsistency = checkRangeConsistency(connectorDefinition);
      boolean e3Consistency = checkE3Consistency(connectorDefinition);
      boolean furtherConsistency = checkFurtherConsistency(connectorDefinition);
      // Results are combined with &&, but all three checks run first, so no definition goes
      // unreported after an earlier failure.
      consistencyResult = consistencyResult && rangeConsistency && e3Consistency && furtherConsistency;
    }

    return consistencyResult;
  }

  public boolean checkRangeConsistency(CConnectorDefinition connectorDefinition) {
    boolean connectedCheck = (connectorDefinition.getPresentationObjectType() != null);
    // The ID and property-type collections are dereferenced directly, so these tests need them
    // non-null; an empty collection is the failing case.
    boolean connectorIDCheck = !connectorDefinition.getConnectorIDs().isEmpty();
    boolean pptCheck = !connectorDefinition.getPresentationPropertyTypes().isEmpty();
    boolean typeCheck = (connectorDefinition.getType() != null);

    // A missing presentation object type is only a warning. createConsitencyWarning returns true,
    // so this gap never makes the method return false.
    if (!connectedCheck)
      connectedCheck = library.createConsitencyWarning(connectorDefinition, "Die ConnectorDefinition muss mit einem PräsentationsObjektTypen verbunden werden.");

    // The other three gaps are errors, and each one turns the result false.
    if (!connectorIDCheck)
      connectorIDCheck = library.createConsitencyError(connectorDefinition, "Angabe der ConnectorID fehlt.");

    if (!pptCheck)
      pptCheck = library.createConsitencyError(connectorDefinition, "Angabe der Propertytypen fehlt.");

    if (!typeCheck)
      typeCheck = library.createConsitencyError(connectorDefinition, "Angabe des Typen fehlt.");

    return connectedCheck && connectorIDCheck && pptCheck && typeCheck;
  }

  public boolean checkE3Consistency(CConnectorDefinition connectorDefinition) {
    return true;

  }

  public boolean checkFurtherConsistency(CConnectorDefinition connectorDefinition) {
    return true;
  }
}
