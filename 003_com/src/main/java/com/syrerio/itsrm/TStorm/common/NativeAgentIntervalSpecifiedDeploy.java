/*
 * Carries a native agent deployment that adds a daily deployment time window and a list of
 * per-probe schedules on top of the job type handled by NativeAgentDeploy. Each probe schedule has
 * its own probe time window. The deployment window is kept as four separate hour and minute
 * shorts, each with its own plain setter. There are no range or ordering checks, so a caller must
 * set all four to describe a window.
 */
package com.syrerio.itsrm.TStorm.common;

import java.util.List;

public class NativeAgentIntervalSpecifiedDeploy extends NativeAgentDeploy
{
  
	static final long serialVersionUID = 1506818974629849095L;
	
  // Native Monitoring Time Window
  protected short deploymentTWStartHour;
  protected short deploymentTWStartMinute;
  protected short deploymentTWEndHour;
  protected short deploymentTWEndMinute;

  
  /**
   * Stored and returned by reference, not copied; null until the setter is called.
   */
  protected List<NativeProbeIntervalSpecifiedSchedParms> nProbeIntervalSpecifiedSchedParmList;
  
  //
  // constructors
  //
  
  public NativeAgentIntervalSpecifiedDeploy(short pJobType)
  {
    // The job type is only forwarded to the NativeAgentDeploy constructor; this class keeps no
    // field of its own for it.
    super(pJobType);
  }
  
  
  //
  // get/set methods
  //
  
  public List<NativeProbeIntervalSpecifiedSchedParms> getNProbeIntervalSpecifiedSchedParmList()
  {
      return nProbeIntervalSpecifiedSchedParmList;
  }
    
  public void setNProbeIntervalSpecifiedSchedParmList(List<NativeProbeIntervalSpecifiedSchedParms> nProbeIntervalSpecifiedSchedParmList)
  {
      this.nProbeIntervalSpecifiedSchedParmList = nProbeIntervalSpecifiedSchedParmList;
  }

  public short getDeploymentTWStartHour() {
    return deploymentTWStartHour;
  }
  
  public void setDeploymentTWStartHour(short deploymentTWStartHour) {
    this.deploymentTWStartHour = deploymentTWStartHour;
  }
  
  public short getDeploymentTWStartMinute() {
    return deploymentTWStartMinute;
  }
  
  public void setDeploymentTWStartMinute(short deploymentTWStartMinute) {
    this.deploymentTWStartMinute = deploymentTWStartMinute;
  }
  
  public short getDeploymentTWEndHour() {
    return deploymentTWEndHour;
  }
  
  public void setDeploymentTWEndHour(short deploymentTWEndHour) {
    this.deploymentTWEndHour = deploymentTWEndHour;
  }
  
  public short getDeploymentTWEndMinute() {
    return deploymentTWEndMinute;
  }
  
  public void setDeploymentTWEndMinute(short deploymentTWEndMinute) {
    this.deploymentTWEndMinute = deploymentTWEndMinute;
  }
  
	  
}
