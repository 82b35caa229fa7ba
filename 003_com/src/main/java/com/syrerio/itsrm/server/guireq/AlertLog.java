/*
 * Serializable alert log entry holding the alerting resource, the violator, threshold and
 * violating values, first and last alert times, count, state, severity and category, all as public
 * fields with no behavior. alState takes one of the byte constants declared below.
 */
package com.syrerio.itsrm.server.guireq;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.io.Serializable;

/**
  * This class represents a single alert log entry (some of which may 
  * be only for states of clear).
  */

public class AlertLog implements Serializable  {	
	static final long serialVersionUID = 2104287155783398051L;

	/**
	  * The AlertLog constructor.
      */
	public AlertLog() {
		
	}
			
	// constants for alState
	public static final byte ACTIVE = 0;
	/**
	 * Nothing here checks alState, so any byte can be stored; readers should expect ACTIVE,
	 * ACKNOWLEDGED, CLEAR or LOGICALLY_DELETED.
	 */
	public static final byte ACKNOWLEDGED = 1;
	public static final byte CLEAR = 2;			
	public static final byte LOGICALLY_DELETED = 3;
	
	// instance variables
	public int alAlertID;
	public int alAlertLogID;	
	public int alProductID;    
	public byte alDbmsType;    
	public String alNotifyUser;
	public int alComputerID;	
	public int alResourceID;	
	public int alParentID;	
	public short alResourceType;
	public short alAlertCondition;			
	public int alViolatorID;
	public short alViolatorType;	
	public double alThresholdValue;	
	public byte alThresholdType;
	public double alViolatingValue;
	public double alPreviousValue;	
	public long alFirstAlertTime;
	public long alLastAlertTime;
	public int alAlertCount;
	public byte alState;	
	public int alScriptComputerID;
	public String alScriptLogFile;
	public String alScriptName;
	public String alResourceName;
	public String alMessage;
	public String alJobLogFile;
	public char alSeverity;
	/**
	 * These two fields use TPCEvent's nested types, so that class must be on the classpath to
	 * serialize or deserialize an entry.
	 */
	public TPCEvent.AlertCat alCategory;
	public TPCEvent.AlertTopLevelType alToplevelType;
	public int alToplevelID;
	
}
