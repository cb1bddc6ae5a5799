/*
 * Checks each model type from the grabber for a non-blank name and for a name no earlier model
 * type used. A missing name is reported as an error and a repeated name as a warning.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.CModelType;
import de.dortario.cubetto.plugin.e3.elements.ElementGrabber;

import java.util.Iterator;
import java.util.Vector;

/**
 * Prüfung des Elements: CModelType
 */
public class ModelTypeCheck {
  private ConsistencyLibrary library;
  /**
   * Names of the model types already checked in the current run; it is rebuilt at the start of
   * each checkConsistency.
   */
  private Vector<String> namespace;

  public ModelTypeCheck(ConsistencyLibrary library) {
    this.library = library;
  }

  public boolean checkConsistency(ElementGrabber grabber) {
    namespace = new Vector<String>();
    boolean consistencyResult = true;

    Iterator<CModelType> i = grabber.getModelTypes().iterator();
    while (i.hasNext()) {
      CModelType modelType = i.next();

      boolean rangeConsistency = checkRangeConsistency(modelType);
      boolean e3Consistency = checkE3Consistency(modelType);
      boolean furtherConsistency = checkFurtherConsistency(modelType);
      // The name is added only after the checks, so a type is never compared with itself. Of two
      // types named X, only the second gets the warning.
      consistencyResult = consistencyResult && rangeConsistency && e3Consistency && furtherConsistency;

      namespace.add(modelType.getName());
    }

    return consistencyResult;
  }

  public boolean checkRangeConsistency(CModelType modelType) {
    return library.checkNameConsistency(modelType);
  }

  public boolean checkE3Consistency(CModelType modelType) {
    return true;
  }

  public boolean checkFurtherConsistency(CModelType modelType) {
    // Doppelte Modelltyp-Namen melden
    boolean namespaceCheck = !namespace.contains(modelType.getName());

    // The warning returns true, so duplicate names are reported without making the result false.
    if (!namespaceCheck) namespaceCheck = library.createConsitencyWarning(modelType, "Es gibt mehr als einen ModellTypen mit dem Namen '" + modelType.getName() + "'");

    return namespaceCheck;
  }

}
