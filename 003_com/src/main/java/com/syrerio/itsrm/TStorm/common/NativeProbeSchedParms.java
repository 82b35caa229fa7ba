/*
 * Holds one probe schedule: a deployment ID and GUID, a job type, a start time, an interval made
 * of a count and a type code, a repeat type code and one run flag per weekday. The values are
 * plain fields, read and written through accessors that do no checking. The meaning of the byte
 * interval and repeat codes is not defined in this class and is left to the code that reads them.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class NativeProbeSchedParms implements Serializable
{
  private static final long serialVersionUID = -2620872813625988485L;

  /**
   * Starts at -1, and GUID at an empty string, until a caller sets them.
   */
  private int iNAgentDeployID = -1;
  private String GUID = "";
  private short jobType = 0;
  
  // Start Time
  private short startHour = 0;
  /**
   * Start time defaults to 00:00; hour and minute are separate shorts with no range check.
   */
  private short startMinute = 0;
  
  // Interval
  private short intervalNumber = 1;
  /**
   * The interval count starts at 1, and the type and repeat codes at 3 and 1.
   */
  private byte intervalType = 3;
  private byte repeatType = 1;
  
  // Run Days
  private boolean runSunday = false;
  /**
   * All seven day flags start false, so a fresh instance has no weekday selected.
   */
  private boolean runMonday = false;
  private boolean runTuesday = false;
  private boolean runWednesday = false;
  private boolean runThursday = false;
  private boolean runFriday = false;
  private boolean runSaturday = false;

  

  public int getNAgentDeployID() {
    return iNAgentDeployID;
  }   
    
  public void setNAgentDeployID(int iNAgentDeployID) {
    this.iNAgentDeployID = iNAgentDeployID;
  }
  
  public String getGUID() {
    return GUID;
  }
    
  public void setGUID(String GUID) {
    this.GUID = GUID;
  }
  
  public short getJobType() {
    return jobType;
  }
  
  public void setJobType(short jobType) {
    this.jobType = jobType;
  }

  /**
   * The start-time, interval and weekday accessors have a lowercase letter after get or set, which
   * changes the property names that JavaBeans introspection derives from them.
   */
  public short getstartHour() {
    return startHour;
  }
	
  public void setstartHour(short startHour) {
    this.startHour = startHour;
  }

  public short getstartMinute() {
    return startMinute;
  }

  public void setstartMinute(short startMinute) {
    this.startMinute = startMinute;
  }

  public short getIntervalNumber() {
    return intervalNumber;
  }

  public void setIntervalNumber(short intervalNumber) {
    this.intervalNumber = intervalNumber;
  }

  public byte getintervalType() {
    return intervalType;
  }

  public void setintervalType(byte intervalType) {
    this.intervalType = intervalType;
  }

  public byte getrepeatType() {
    return repeatType;
  }

  public void setrepeatType(byte repeatType) {
      this.repeatType = repeatType;
  }

  public boolean getrunSunday() {
    return runSunday;
  }

  public void setrunSunday(boolean runSunday) {
    this.runSunday = runSunday;
  }

  public boolean getrunMonday() {
    return runMonday;
  }

  public void setrunMonday(boolean runMonday) {
    this.runMonday = runMonday;
  }

  public boolean getrunTuesday() {
    return runTuesday;
  }

  public void setrunTuesday(boolean runTuesday) {
    this.runTuesday = runTuesday;
  }

  public boolean getrunWednesday() {
    return runWednesday;
  }

  public void setrunWednesday(boolean runWednesday) {
    this.runWednesday = runWednesday;
  }

  public boolean getrunThursday() {
    return runThursday;
  }

  public void setrunThursday(boolean runThursday) {
    this.runThursday = runThursday;
  }

  public boolean getrunFriday() {
    return runFriday;
  }

  public void setrunFriday(boolean runFriday) {
    this.runFriday = runFriday;
  }

  public boolean getrunSaturday() {
    return runSaturday;
  }

  public void setrunSaturday(boolean runSaturday) {
    this.runSaturday = runSaturday;
  }
  
}
