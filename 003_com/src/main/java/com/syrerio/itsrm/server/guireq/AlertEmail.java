package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertEmail implements Serializable, Cloneable {
  static final long serialVersionUID = -5343040262506386025L;

  /**
   * Constructor.
   */
  public AlertEmail() {
  }

  /**
   * Parse the recipient list.
   * 
   * @return list of Strings with recipient names
   */
  public ArrayList parseRecipients() {
    ArrayList recipientList = new ArrayList();
    // A one-character value yields an empty list. Each name must end with a newline; trailing text
    // without one is dropped.
    if (aleRecipients != null && aleRecipients.length() > 1) {
      int start = 0;
      while (start < aleRecipients.length()) {
        // A missing newline ends parsing, so the tail after the last newline is never returned.
        int end = aleRecipients.indexOf('\n', start);
        if (end == -1)
          break;
        recipientList.add(aleRecipients.substring(start, end));
        start = end + 1;
      }
    }
    return recipientList;
  }

  /**
   * Set the recipient list.
   * 
   * @param recipientList array of Strings representing recipient names
   */
  public void setRecipients(Object[] recipientList) {
    // Every name, including the last, gets a trailing newline, which is the format parseRecipients
    // expects.
    StringBuffer buffer = new StringBuffer(100);
    // A null array leaves aleRecipients unchanged rather than clearing it.
    if (recipientList != null) {
      for (int i = 0; i < recipientList.length; i++) {
        String recipient = (String) recipientList[i];
        buffer.append(recipient);
        buffer.append('\n');
      }
      aleRecipients = buffer.toString();
    }
  }

  /**
   * Are we equal?
   *
   * @param o object in question
   * @return true if the objects are equal, false otherwise
   */
  public boolean equals(Object o) {
    // Casts without a type check, so a non-AlertEmail argument throws ClassCastException and null
    // throws NullPointerException. aleAlertID and aleEmailTPCAdmin are not compared.
    AlertEmail that = (AlertEmail) o;
    return Util.stringsEqual(this.aleSubject, that.aleSubject)
        && Util.stringsEqual(this.aleText, that.aleText)
        && Util.stringsEqual(this.aleRecipients, that.aleRecipients)
        && this.aleQuotaViolator == that.aleQuotaViolator;
  }
  
  /**
   * Make a shallow copy.
   */
  public Object clone() {
    Object result = null;
    try {
      // Cannot fail, because the class implements Cloneable.
      result = super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException();
    }
    return result;
  }

  // instance variables
  public int aleAlertID;
  public String aleSubject;
  public String aleText;
  public String aleRecipients;
  public byte aleQuotaViolator;
  public boolean aleEmailTPCAdmin = false;   

  // constants for aleQuotaViolator
  public static final byte NOTIFY_OFF = 0;
  public static final byte NOTIFY_OWNER = 1;
  public static final byte NOTIFY_DIRECTORY_NAME = 2;
}
