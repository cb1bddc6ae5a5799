/*
 * One finding of a consistency check: a severity code, a message and the element it concerns. It
 * also builds display texts from the element's type, its name and its first presentation.
 */
package de.dortario.cubetto.plugin.e3.consistency;

import com.semture.ecube.elements.instances.PresentationObject;

import de.dortario.cubetto.plugin.e3.elements.ConsistencyElement;

/**
 * Konsistenzobjekt für die Konsistenztestergebnisse
 */
public class ConsistencyResultEntry {
  /**
   * Severity codes stored in messageType; the is methods and toString compare against these
   * values.
   */
  public static final int CONSISTENCY_MESSAGE_ERROR = 1;
  public static final int CONSISTENCY_MESSAGE_WARNING = 2;
  public static final int CONSISTENCY_MESSAGE_INFORMATION = 3;

  private int messageType;
  private String message;
  private ConsistencyElement element;

  public ConsistencyResultEntry(int messageType, ConsistencyElement element, String message) {
    this.messageType = messageType;
    this.element = element;
    this.message = message;
  }

  public boolean isError() {
    return (messageType == CONSISTENCY_MESSAGE_ERROR);
  }

  public boolean isWarning() {
    return (messageType == CONSISTENCY_MESSAGE_WARNING);
  }

  public boolean isInformation() {
    return (messageType == CONSISTENCY_MESSAGE_INFORMATION);
  }

  public int getMessageType() {
    return messageType;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Builds "[type name] element name" from the element's underlying object and its object type.
   */
  public String getElement() {
    return "["+element.getObject().getObjectType().getName() + "] " + element.getName();
  }
  
  /**
   * Shows where the element appears, as "view.presentation", taken from the first presentation
   * object. If there are more, the count of the others is added: three objects give "View.Pres (2
   * weitere)". With none, it returns an empty string.
   */
  public String getPresentation() {
    int size = element.getObject().getPresentationObjects().size();
    if (size > 0) {
      String presentationName = ((PresentationObject) element.getObject().getPresentationObjects().iterator().next()).getPresentation().getName();
      String viewName = ((PresentationObject) element.getObject().getPresentationObjects().iterator().next()).getPresentation().getView().getName();
      if (element.getObject().getPresentationObjects().size() > 1) {
        String comment = "("+(size-1)+" weitere)";
        presentationName = presentationName + " " + comment;
      }
      return viewName + "." + presentationName;
    }
    return "";
  }
  

  @Override
  public String toString() {
    String messageTypeString = "";

    // Any other messageType gets no prefix, so the result is just the message.
    switch (messageType) {
      case CONSISTENCY_MESSAGE_ERROR : messageTypeString = "Fehler: "; break;
      case CONSISTENCY_MESSAGE_WARNING : messageTypeString = "Warnung: "; break;
      case CONSISTENCY_MESSAGE_INFORMATION : messageTypeString = "Hinweis: "; break;
    }

    return messageTypeString + message;
  }
}
