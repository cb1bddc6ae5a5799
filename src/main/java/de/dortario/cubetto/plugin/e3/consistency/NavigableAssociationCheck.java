/*
 * Checks each element from the grabber's aggregations for a non-blank role name, a min and a max
 * cardinality, a structure type, a whole object type and a part element. Each gap adds an error to
 * the shared library and makes the result false. The E3 and further checks always pass.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CNavigableAssociation;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;

/**
 * Prüfung des Elements: CNavigableAssociation
 */
public class NavigableAssociationCheck {
  private ConsistencyLibrary library;


  public NavigableAssociationCheck(ConsistencyLibrary library) {
    this.library = library;
  }

  public boolean checkConsistency(ElementGrabber grabber) {
    boolean consistencyResult = true;

    Iterator<CNavigableAssociation> i = grabber.getAggregations().iterator();
    while (i.hasNext()) {
      CNavigableAssociation navigableAssociation = i.next();
      boolean rangeConsistency = checkRangeConsistency(navigableAssociation);
      boolean e3Consistency = checkE3Consistency(navigableAssociation);
      boolean furtherConsistency = checkFurtherConsistency(navigableAssociation);
      // The range check runs and records its errors first; the two static checks always return
      // true and never change the outcome.
      consistencyResult = consistencyResult && rangeConsistency && e3Consistency && furtherConsistency;
    }

    return consistencyResult;
  }

  public boolean checkRangeConsistency(CNavigableAssociation navigableAssociation) {
    // A null role name fails, and so does one made only of whitespace, such as " ".
    boolean roleNameCheck = navigableAssociation.getRoleName() != null && !navigableAssociation.getRoleName().trim().equals("");
    boolean minCheck = (navigableAssociation.getMinCardinality() != null);
    boolean maxCheck = (navigableAssociation.getMaxCardinality() != null);
    boolean structureTypeCheck = (navigableAssociation.getStructureType() != null);
    // The check fails if either the whole object type or the part element is missing; one error
    // covers both cases.
    boolean connectedCheck = (navigableAssociation.getWholeObjectType() != null) && (navigableAssociation.getPartElement() != null);

    if (!roleNameCheck)
      roleNameCheck = library.createConsitencyError(navigableAssociation, "Angabe des Rollennames fehlt");

    if (!minCheck)
      minCheck = library.createConsitencyError(navigableAssociation, "Angabe der Min-Kardinalität fehlt");

    if (!maxCheck)
      maxCheck = library.createConsitencyError(navigableAssociation, "Angabe der Max-Kardinalität fehlt");

    if (!structureTypeCheck)
      structureTypeCheck = library.createConsitencyError(navigableAssociation, "Angabe des Strukturtypen fehlt");

    if (!connectedCheck)
      connectedCheck = library.createConsitencyError(navigableAssociation, "Beide Enden der Aggregation müssen verbunden werden.");

    return roleNameCheck && minCheck && maxCheck && structureTypeCheck && connectedCheck;
  }

  /**
   * Static and always true; checkConsistency calls it like the instance methods.
   */
  public static boolean checkE3Consistency(CNavigableAssociation navigableAssociation) {
    return true;

  }

  public static boolean checkFurtherConsistency(CNavigableAssociation navigableAssociation) {
    return true;
  }
}
