/*
 * Extends the probe schedule parameters with a probe time window, kept as separate start and end
 * hour and minute shorts. The values are stored as given, with no range or ordering checks, and
 * are 0 until set.
 */
package com.syrerio.itsrm.TStorm.common;

public class NativeProbeIntervalSpecifiedSchedParms extends NativeProbeSchedParms
{
	  /**
	   * Same value as the serialVersionUID in NativeProbeSchedParms; serialization checks each
	   * class in the hierarchy against its own value.
	   */
	  private static final long serialVersionUID = -2620872813625988485L;
	
	  // Probe Time Window
	  protected short probeTWStartHour;
	  protected short probeTWStartMinute;
	  protected short probeTWEndHour;
	  protected short probeTWEndMinute;
  

	
	  public short getProbeTWStartHour() {
		return probeTWStartHour;
	  }
		
	  public void setProbeTWStartHour(short probeTWStartHour) {
	    this.probeTWStartHour = probeTWStartHour;
	  }
	
	  public short getProbeTWStartMinute() {
	    return probeTWStartMinute;
	  }
	
	  public void setProbeTWStartMinute(short probeTWStartMinute) {
	    this.probeTWStartMinute = probeTWStartMinute;
	  }
	
	  public short getProbeTWEndHour() {
	    return probeTWEndHour;
	  }
	
	  public void setProbeTWEndHour(short probeTWEndHour) {
	    this.probeTWEndHour = probeTWEndHour;
	  }
	
	  public short getProbeTWEndMinute() {
	    return probeTWEndMinute;
	  }
	
	  public void setProbeTWEndMinute(short probeTWEndMinute) {
	    this.probeTWEndMinute = probeTWEndMinute;
	  }
    
}
