package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.Util;

/**
  * This class represents a single alert log entry (some of which may 
  * be only for states of clear), along with the associated extended information, if any.
  */

public class ExtAlertLog extends AlertLog implements Cloneable  {	
	static final long serialVersionUID = 1723358896533947705L;

  /**
   * Make a shallow copy.
   *
   * @param effaceStrings true - "delete" all the interesting strings so the
   *                      copy will only be useful for determining changes to the original, false
   *                      otherwise
   *                      
   * @return clone of this object
   */
  public ExtAlertLog clone(boolean effaceStrings) {
    ExtAlertLog result = null;
    try {
      // If cloning ever failed, result would stay null and the next line would throw
      // NullPointerException.
      result = (ExtAlertLog) super.clone();
    } catch (CloneNotSupportedException e) {
    }
    
    // Unlinks the copy from the list so it does not share the original's successors.
    result.alnExt = null;
                      
    if (effaceStrings) {
      result.alNotifyUser = null;
      result.alMessage = null;
      result.alComputer = null;
      result.alObjectName = null;
      result.alCreator = null;
      result.alName = null;
      result.alFilesystem = null;
      result.alDbInstance = null;
      result.alHostUrl = null;
      // Set to an empty string rather than null, unlike the other effaced fields.
      result.alTopLevelName = "";
    }
    return result;
  }
  
  /**
   * This method packages a linked list of ExtAlertLog objects 
   * for transmission, replacing the ExtAlertLog objects themselves
   * by the corresponding ExtAlertLog objects, stripped of their list pointers.
   * Note that the attributes of those objects
   * are shared between the linked list passed in and the list
   * returned.  The linked list passed in becomes unusable.
   *
   *
   * @param head head of linked list of ExtAlertLog objects 
   *
   * @return packed ExtAlertLog array; length will be 0 if the
   *         starting list is empty
   */

  public static ExtAlertLog[] pack(ExtAlertLog head) {
    // The first pass counts the nodes so the array can be sized exactly.
    int nRecords = 0;
    ExtAlertLog record = head;
    while (record != null) {
      nRecords ++;
      record = record.alnExt;
    }
    ExtAlertLog[] result = new ExtAlertLog[nRecords];
    nRecords = 0;
    while (head != null) {
      record = head.alnExt;
      // Cuts each link as the node is moved, so the input list is taken apart.
      head.alnExt = null;
      result[nRecords] = head;
      nRecords++;
      head = record;
    }
    return result;
  }

  /**
   * This method unpacks an array of ExtAlertLog objects to form 
   * a linked list of ExtAlertLog objects. The original array 
   * is not retained (for garbage collection).
   *
   * @param array array of packed ExtAlertLog objects 
   *
   * @return head of unpacked ExtAlertLog linked list 
   */

  public static ExtAlertLog unpack(ExtAlertLog[] array) {
    ExtAlertLog result;
    int count;
    
    // Null and empty arrays both give a null head.
    if (array == null) {
      count = 0;
    } else {
      count = array.length;
    }
    
    if (count == 0) {
      result = null;
    } else {
      result = array[0];
      ExtAlertLog prev = result;
      for (int i = 1; i < count; i++) {
      	// Relinks the entries in array order. The last element keeps whatever alnExt it already
      	// had.
      	prev.alnExt = array[i];
      	prev = prev.alnExt;
      }
    }
    
    return result;
  }
  
  /**
   * This method returns the Name, translated if applicable.
   *
   * @return String. 
   */
  public String getAlName() {
    // The stored value is returned translated; the setter stores the raw value.
    return Util.getTranslatedName(alName);
  }
  /**
   * This method set the Name. 
   *
   * @param string, the name. 
   */
  public void setAlName(String alertName) {
	  alName = alertName;
  }
  
  /**
   * This method returns the Object Name, translated if applicable.
   *
   * @return String. 
   */
  public String getAlObjectName() {
    return Util.getTranslatedName(alObjectName);
  }
  /**
   * This method set the Object Name. 
   *
   * @param string, the Object name. 
   */
  public void setAlObjectName(String alertName) {
    alObjectName = alertName;
  }

  /**
   * This method set the Host URL. 
   *
   * @param string, the Host URL. 
   */
  public void setAlHostUrl(String alertName) {
    alHostUrl = alertName;
  }
  /**
   * This method returns the Host URL, translated if applicable.
   *
   * @return String. 
   */
  public String getAlHostUrl() {
    return Util.getTranslatedName(alHostUrl);
  }

  /**
   * List link used only by pack and unpack; pack sets it to null.
   */
  public ExtAlertLog alnExt;
	
  public String alComputer;
  private String alObjectName;
  public String alCreator;
  private String alName;
  public String alFilesystem;
  public String alDbInstance;
  private String alHostUrl; 
 
  /*
   * For a Storage Subsystem alert, the TPC Topology resource name
   * For a Storage Subsystem LUN or an Object Storage Volume alert, TPC Topology resource name of the parent Storage Subsystem
   */
  public String alTopLevelName;
  
  /*
   * Getter/setter
   */
  public String getAlTopLevelName() {
	return alTopLevelName;
  }
  public void setAlTopLevelName(String alTopLevelName) {
	this.alTopLevelName = alTopLevelName;
  }  
}
