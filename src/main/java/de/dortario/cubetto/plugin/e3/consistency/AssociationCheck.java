/*
 * Checks every association from the grabber for its required fields. These are both role names,
 * both min and max cardinalities, both structure types, and an object type on each end. Each
 * missing field adds its own error to the shared library and makes the result false. The E3 and
 * further checks always pass.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CAssociation;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;

/**
 * Prüfung des Elements: CAssociation
 */
public class AssociationCheck {
  private ConsistencyLibrary library;


  public AssociationCheck(ConsistencyLibrary library) {
    this.library = library;
  }

  public boolean checkConsistency(ElementGrabber grabber) {
    boolean consistencyResult = true;
    Iterator<CAssociation> i = grabber.getAssociations().iterator();
    while (i.hasNext()) {
      CAssociation association = i.next();

      boolean rangeConsistency = checkRangeConsistency(association);
      boolean e3Consistency = checkE3Consistency(association);
      boolean furtherConsistency = checkFurtherConsistency(association);
      // The three checks are computed before the && chain, so every association is reported even
      // after consistencyResult has already become false.
      consistencyResult = consistencyResult && rangeConsistency && e3Consistency && furtherConsistency;
    }
    return consistencyResult;
  }

  public boolean checkRangeConsistency(CAssociation association) {
    // A null role name fails, and so does one made only of whitespace: "  " trims to "" and is
    // treated as missing.
    boolean leftRoleNameCheck = association.getLeftRoleName() != null && !association.getLeftRoleName().trim().equals("");
    boolean rightRoleNameCheck = association.getRightRoleName() != null && !association.getRightRoleName().trim().equals("");
    boolean leftMinCheck = (association.getLeftMinCardinality() != null);
    boolean rightMinCheck = (association.getRightMinCardinality() != null);
    boolean leftMaxCheck = (association.getLeftMaxCardinality() != null);
    boolean rightMaxCheck = (association.getRightMaxCardinality() != null);
    boolean leftStructureTypeCheck = (association.getLeftStructureType() != null);
    boolean rightStructureTypeCheck = (association.getRightStructureType() != null);
    // Both the left and the right object type are needed; one missing end fails this test with a
    // single error that covers both ends.
    boolean connectedCheck = (association.getLeftObjectType() != null && association.getRightObjectType() != null);

    // Every flag is evaluated before any reporting and each failing one logs separately, so an
    // association missing three fields yields three errors. createConsitencyError returns false,
    // so the flag stays false.
    if (!leftRoleNameCheck)
      leftRoleNameCheck = library.createConsitencyError(association, "Angabe des linken Rollennames fehlt");

    if (!rightRoleNameCheck)
      rightRoleNameCheck = library.createConsitencyError(association, "Angabe des rechten Rollennames fehlt");

    if (!leftMinCheck)
      leftMinCheck = library.createConsitencyError(association, "Angabe der linken Min-Kardinalität fehlt");

    if (!rightMinCheck)
      rightMinCheck = library.createConsitencyError(association, "Angabe der rechten Min-Kardinalität fehlt");

    if (!leftMaxCheck)
      leftMaxCheck = library.createConsitencyError(association, "Angabe der linken Max-Kardinalität fehlt");

    if (!rightMaxCheck)
      rightMaxCheck = library.createConsitencyError(association, "Angabe der rechten Max-Kardinalität fehlt");

    if (!leftStructureTypeCheck)
      leftStructureTypeCheck = library.createConsitencyError(association, "Angabe des linken Strukturtypen fehlt");

    if (!rightStructureTypeCheck)
      rightStructureTypeCheck = library.createConsitencyError(association, "Angabe des rechten Strukturtypen fehlt");

    if (!connectedCheck)
      connectedCheck = library.createConsitencyError(association, "Beide Enden der Association müssen mit einem ObjectType verbunden werden.");

    return leftRoleNameCheck && rightRoleNameCheck && leftMinCheck && rightMinCheck && leftMaxCheck && rightMaxCheck && leftStructureTypeCheck && rightStructureTypeCheck && connectedCheck;
  }

  public boolean checkE3Consistency(CAssociation association) {
    return true;
  }

  public boolean checkFurtherConsistency(CAssociation association) {
    return true;
  }
}
