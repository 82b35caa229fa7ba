/*
 * Holds server configuration as public fields: two SNMP destinations, TEC server and port, SMTP
 * settings and several retention counts. clone gives a deep copy of the SNMP array and SMTP
 * settings. updateSettings overwrites only the fields that are non-null in its argument, so a
 * partly filled object can carry just the values a user changed. The Integer wrappers let null
 * mean "not specified" in that merge.
 */
package com.syrerio.itsrm.server.guireq;

import java.io.Serializable;

/**
 * This class represents the configuration settings for a TPC-SRM server.
 * This class must be updated to reflect new server configuration settings.
 */

public class ConfigSettings implements Serializable, Cloneable {
    
  /**
   * The copyright notice.
   */
  public final static String COPYRIGHT =
		  "Licensed Materials - Property of IBM\n5698-SRM\n(C)Copyright IBM Corp. 2000, 2002, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static final long serialVersionUID = 9202222120889413319L;

  /**
   * Make a deep copy of this object.
   *
   * @return deep copy of this configurattion settings object.
   */
  public Object clone() {
    ConfigSettings result = null;
    try {
      result = (ConfigSettings) super.clone();
      // super.clone leaves the array and SmtpSettings shared with the original, so both are
      // replaced here. Each csSnmp element must be non-null, or the element clone throws
      // NullPointerException.
      if (csSnmp != null) {
    	 result.csSnmp = csSnmp.clone();
    	 for (int i=0;i<csSnmp.length;i++) {
    		 result.csSnmp[i]=(SnmpDestination) csSnmp[i].clone();
    	 }
      }
      if (csSmtp != null) {
        result.csSmtp = (SmtpSettings) csSmtp.clone();
      }
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException();
    }
    return result;
  }  
  
  /**
   * Update non-null user-specified settings.
   */
  public void updateSettings(ConfigSettings srcConfigSettings) {
  // These are reference assignments, so afterwards this object shares the source's SNMP array,
  // SMTP settings and wrapper values. Clone the source first if it will be changed later. A null
  // srcConfigSettings throws NullPointerException.
  if (srcConfigSettings.csSnmp != null)  {
	  this.csSnmp = srcConfigSettings.csSnmp;
  }
  if (srcConfigSettings.csTecServer != null)  	  
    this.csTecServer = srcConfigSettings.csTecServer;
  if (srcConfigSettings.csTecPort != null)	
    this.csTecPort = srcConfigSettings.csTecPort;
  if (srcConfigSettings.csSmtp != null) 
    this.csSmtp = srcConfigSettings.csSmtp;
  if (srcConfigSettings.csRetainCopies != null) 
    this.csRetainCopies = srcConfigSettings.csRetainCopies;
  if (srcConfigSettings.csRetainDays != null) 
    this.csRetainDays = srcConfigSettings.csRetainDays;
  if (srcConfigSettings.csBatchReportRetainDays != null) 
    this.csBatchReportRetainDays = srcConfigSettings.csBatchReportRetainDays;
  if (srcConfigSettings.csDellogDays != null) 
    this.csDellogDays = srcConfigSettings.csDellogDays;
  }
  
  /**
   * Matches the two SnmpDestination entries that csSnmp holds by default.
   */
  public static final int SNMP_DESTINATIONS = 2;

  public SnmpDestination[] csSnmp = {
    new SnmpDestination(),
    new SnmpDestination()};
  
  public String csTecServer;  
  public Integer csTecPort;	
  public SmtpSettings csSmtp = new SmtpSettings();
  public Integer csRetainCopies;
  public Integer csRetainDays;
  public Integer csBatchReportRetainDays;
  public Integer csDellogDays;
  
}
