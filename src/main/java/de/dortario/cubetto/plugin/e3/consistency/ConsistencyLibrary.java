/*
 * Shared sink for findings: checkers report through it, and it stores each message with its
 * severity in the current result. Each method returns the boolean the checker should keep.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.ConsistencyElement;

/**
 * Bibliothek für den Konsistenztests
 */
public class ConsistencyLibrary {
  private ConsistencyResult result;

  /**
   * Must run before checkNameConsistency or any create method, because result is null until then;
   * each call starts a fresh, empty result.
   */
  public void init() {
    result = new ConsistencyResult();
  }
  
  public boolean checkNameConsistency(ConsistencyElement object) {
    String name = object.getName();

    boolean nameResult = ((name != null) && (name.trim().length() > 0));

    if (!nameResult) nameResult = createConsitencyError(object, "Angabe des Namens zwingend erforderlich");

    return nameResult;
  }
  
  /**
   * Errors return false, while warnings and information return true, so only errors make a check
   * fail.
   */
  public boolean createConsitencyError(ConsistencyElement object, String message) {
    result.creatConsistencyError(object, message);
    return false;
  }
  
  public boolean createConsitencyWarning(ConsistencyElement object, String message) {
    result.creatConsistencyWarning(object, message);
    return true;
  }
  
  public boolean createConsitencyInformation(ConsistencyElement object, String message) {
    result.creatConsistencyInformation(object, message);
    return true;
  }
  
  public ConsistencyResult getConsistencyResult() {
    return result;
  }
}
