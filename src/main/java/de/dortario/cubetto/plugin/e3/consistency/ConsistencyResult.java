/*
 * Holds findings in insertion order, each as an entry with a severity, an element and a message.
 * The creat methods wrap their arguments into an entry of the matching severity, and hasErrors
 * scans the list.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import de.dortario.cubetto.plugin.e3.elements.ConsistencyElement;

import java.util.Iterator;
import java.util.Vector;

/**
 * Container für die ConsistencyResultEntry-Objekte
 */
public class ConsistencyResult {
  private Vector<ConsistencyResultEntry> entries = new Vector<ConsistencyResultEntry>();
  
  public void addResultEntry(ConsistencyResultEntry entry) {
    entries.add(entry);
  }

  public void creatConsistencyError(ConsistencyElement object, String message) {
    ConsistencyResultEntry entry = new ConsistencyResultEntry(ConsistencyResultEntry.CONSISTENCY_MESSAGE_ERROR, object, message);
    entries.add(entry);
  }
  
  public void creatConsistencyWarning(ConsistencyElement object, String message) {
    ConsistencyResultEntry entry = new ConsistencyResultEntry(ConsistencyResultEntry.CONSISTENCY_MESSAGE_WARNING, object, message);
    entries.add(entry);
  }
  
  public void creatConsistencyInformation(ConsistencyElement object, String message) {
    ConsistencyResultEntry entry = new ConsistencyResultEntry(ConsistencyResultEntry.CONSISTENCY_MESSAGE_INFORMATION, object, message);
    entries.add(entry);
  }
  
  /**
   * Returns the stored Vector itself, so changes made by the caller alter this result.
   */
  public Vector<ConsistencyResultEntry> getEntries() {
    return entries;
  }
  
  /**
   * Stops at the first error entry. It returns false for an empty result and for one that holds
   * only warnings or information.
   */
  public boolean hasErrors() {
    Iterator<ConsistencyResultEntry> i = entries.iterator();
    
    while (i.hasNext()) {
      ConsistencyResultEntry resultElement = i.next();
      if (resultElement.isError()) return true;
    }
    
    return false;
  }
}
