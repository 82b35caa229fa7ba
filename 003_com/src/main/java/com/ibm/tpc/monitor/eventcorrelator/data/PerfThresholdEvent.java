/*
 * Holds one performance threshold alert: a device type and id, a condition code, an optional
 * severity and optional string values, all under the fixed event name TPC_PERF_THRESHOLD_EVENT.
 * Every constructor sets the inherited event name itself, and any field a constructor is not given
 * keeps -1 (condition, severity) or null. Only device id and condition have setters.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * For performance alert
 */
public class PerfThresholdEvent  extends TPCEvent
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM\n"+
    "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"+
    "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication \n"+
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected String deviceType 	   = null;
  protected String deviceId        = null;
  /**
   * -1 marks a condition or severity the chosen constructor did not receive.
   */
  protected int    condition       = -1;
  protected int    severity        = -1;
  protected String[] values        = null;

  
  public PerfThresholdEvent(String deviceType,  String deviceId, int tmpCondition, int severity)
  {
    eventName = "TPC_PERF_THRESHOLD_EVENT";
    this.deviceType = deviceType;
    this.deviceId = deviceId;
    this.condition = tmpCondition;
    this.severity = severity;
  }
  
  /**
   * With no arguments, only device id and condition can be filled in later; device type and
   * severity stay null and -1.
   */
  public PerfThresholdEvent()
  {
    eventName = "TPC_PERF_THRESHOLD_EVENT";
    this.deviceType = null;
    this.deviceId = null;
    this.condition = -1;
    this.severity = -1;
  }

  public PerfThresholdEvent(String deviceType,  String deviceId, int tmpCondition)
  {
    eventName = "TPC_PERF_THRESHOLD_EVENT";
    this.deviceType = deviceType;
    this.deviceId = deviceId;
    this.condition = tmpCondition;
    this.severity = -1;
  }

  /**
   * This is the only constructor that sets values, and it keeps the caller's array itself, so
   * later changes to it show through getValues.
   */
  public PerfThresholdEvent(String deviceType,  String deviceId, int tmpCondition, int severity,String[]values)
  {
    eventName = "TPC_PERF_THRESHOLD_EVENT";
    this.deviceType = deviceType;
    this.deviceId = deviceId;
    this.condition = tmpCondition;
    this.severity = severity;
    this.values = values;
  }

  public String getEventName()
  {
    return eventName;
  }

  public String getDeviceId()
  {
    return deviceId;
  }
  
  public String getDeviceType()
  {
    return deviceType;
  }
  

  public int getCondition()
  {
    return condition;
  }
  
  public int getServity()
  {
    return severity;
  }

  public String[] getValues()
  {
    return values;
  }

  public void setDeviceId(String tmpId)
  {
    deviceId = tmpId;
  }
  
  public void setCondition(int tmpCondition)
  {
    condition = tmpCondition;
  }

  /**
   * Prints only name, timestamp, device id and condition, e.g. "TPC_PERF_THRESHOLD_EVENT(t)
   * generated for source id = d1 and condition = 3".
   */
  public String toString()
  {
    return eventName + "("+ timeStamp + 
        ")" + " generated for source id = "+ deviceId +
        " and condition = " + condition;
  }
}
