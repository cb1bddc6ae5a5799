/*
 * Checks every inheritance from the grabber in three steps. First, both ends must be set, each to
 * an object type or a presentation type. Second, object and presentation types must not be paired
 * across the two ends. Third, following object-type inheritances upward from the super type must
 * not lead back to the same inheritance. Each violation adds an error to the shared library.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CInheritance;
import de.dortario.cubetto.plugin.e3.elements.CObjectType;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Prüfung des Elements: CInheritance
 */
public class InheritanceCheck {
  private ConsistencyLibrary library;


  public InheritanceCheck(ConsistencyLibrary library) {
    this.library = library;
  }

  public boolean checkConsistency(ElementGrabber grabber) {
    boolean consistencyResult = true;

    Iterator<CInheritance> i = grabber.getInheritances().iterator();
    while (i.hasNext()) {
      CInheritance inheritance = i.next();
      boolean rangeConsistency = checkRangeConsistency(inheritance);
      boolean e3Consistency = checkE3Consistency(inheritance);
      boolean furtherConsistency = checkFurtherConsistency(inheritance);
      consistencyResult = consistencyResult && rangeConsistency && e3Consistency && furtherConsistency;
    }

    return consistencyResult;
  }

  public boolean checkRangeConsistency(CInheritance inheritance) {
    // An end counts as set when either its object type or its presentation type is present.
    boolean superObjectCheck = (inheritance.getSuperObjectType() != null) || (inheritance.getSuperPresentationType() != null);
    boolean subObjectCheck = (inheritance.getSubObjectType() != null) || (inheritance.getSubPresentationType() != null);

    if (!superObjectCheck)
      superObjectCheck = library.createConsitencyError(inheritance, "Kein übergeordneter ObjektTyp / PräsentationsTyp zugeordnet");

    if (!subObjectCheck)
      subObjectCheck = library.createConsitencyError(inheritance, "Kein untergeordneter ObjektTyp / PräsentationsTyp zugeordnet");

    return superObjectCheck && subObjectCheck;
  }

  public boolean checkE3Consistency(CInheritance inheritance) {
    // Fails only when the super end is an object type and the sub end a presentation type; ptCheck
    // below tests the reverse pairing.
    boolean otCheck = (inheritance.getSuperObjectType() == null) || (inheritance.getSubPresentationType() == null);
    
    if (!otCheck) otCheck = library.createConsitencyError(inheritance, "PräsentationsTypen können nicht von ObjektTypen erben");

    boolean ptCheck = (inheritance.getSuperPresentationType() == null) || (inheritance.getSubObjectType() == null);
    
    if (!ptCheck) ptCheck = library.createConsitencyError(inheritance, "ObjektTypen können nicht von PräsentationsTypen erben");

    return otCheck && ptCheck;
  }

  /**
   * Depth-first walk up the super inheritances, starting at objectType. It returns false once
   * inheritanceToCheck appears again. Example: for A inherits B, the walk starts at B; if B
   * inherits A, it reaches A, whose super inheritances contain the checked one. The visited set
   * keeps other cycles from looping forever.
   */
  private boolean doCircleCheck(CInheritance inheritanceToCheck, CObjectType objectType, Set<CObjectType> visited) {
    // Vererbungskette nach oben verfolgen, bis die geprüfte Vererbung erneut auftaucht

    // Elternlos oder schon besucht?
    if (objectType == null || !visited.add(objectType)) return true;

    // Jede Elternvererbung
    Iterator iterator = objectType.getSuperInheritances().iterator();
    while (iterator.hasNext()) {
      CInheritance inheritance = (CInheritance) iterator.next();

      // Selbstvererbung
      if (inheritance.equals(inheritanceToCheck)) return false;

      if (!doCircleCheck(inheritanceToCheck, inheritance.getSuperObjectType(), visited)) return false;
    }
    return true;
  }

  public boolean checkFurtherConsistency(CInheritance inheritance) {
    // Each inheritance gets a fresh visited set. When the super end is a presentation type,
    // getSuperObjectType is null, so the walk returns true at once.
    boolean circleCheck = doCircleCheck(inheritance, inheritance.getSuperObjectType(), new HashSet<CObjectType>());

    if (!circleCheck) circleCheck = library.createConsitencyError(inheritance, "Rekursive Vererbungsbeziehung festgestellt");

    return circleCheck;
  }
}
