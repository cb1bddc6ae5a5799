/*
 * Runs three checks on every annotation the grabber collected. Only the range check does real
 * work: it reports an annotation that has no annotated element as an information entry in the
 * shared library. The E3 and further checks always pass.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CAnnotation;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;

/**
 * Prüfung des Elements: CAnnotation
 */
public class AnnotationCheck {
  private ConsistencyLibrary library;


  public AnnotationCheck(ConsistencyLibrary library) {
    this.library = library;
  }

  /**
   * All three checks are called before they are combined with &&, so each annotation is checked
   * even after an earlier one failed.
   */
  public boolean checkConsistency(ElementGrabber grabber) {
    boolean consistencyResult = true;

    Iterator<CAnnotation> i = grabber.getAnnotations().iterator();
    while (i.hasNext()) {
      CAnnotation annotation = i.next();
      boolean rangeConsistency = checkRangeConsistency(annotation);
      boolean e3Consistency = checkE3Consistency(annotation);
      boolean furtherConsistency = checkFurtherConsistency(annotation);
      consistencyResult = consistencyResult && rangeConsistency && e3Consistency && furtherConsistency;
    }

    return consistencyResult;
  }

  public boolean checkRangeConsistency(CAnnotation annotation) {
    boolean connectedCheck = (annotation.getAnnotedElement() != null);

    // createConsitencyInformation records the message and returns true, so an unconnected
    // annotation is reported but never turns the result false.
    if (!connectedCheck) connectedCheck = library.createConsitencyInformation(annotation, "Die Annotation ist nicht mit einem E³-Typen verbunden.");

    return connectedCheck;
  }

  public boolean checkE3Consistency(CAnnotation annotation) {
    return true;

  }

  public boolean checkFurtherConsistency(CAnnotation annotation) {
    return true;
  }
}
