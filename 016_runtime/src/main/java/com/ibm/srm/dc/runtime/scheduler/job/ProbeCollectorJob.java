/*
 * Scheduled job that submits a probe-type system action for the top-level system ID in its job
 * context to the controller's completion service. Before that, it logs the run number when the
 * trigger name carries the balancing marker.
 */
package com.ibm.srm.dc.runtime.scheduler.job;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;

import org.knowm.sundial.Job;
import org.knowm.sundial.exceptions.JobInterruptException;

public class ProbeCollectorJob extends Job
{
  private static final ITracer TRACER = LoggerUtil.getTracer();

  @Override
  public void doRun() throws JobInterruptException
  {
    printJobRunInfo();
    TopLevelSystemID systemId = (TopLevelSystemID) this.getJobContext().get( "toplevel_system_id" );

    SystemActionRequest request = new SystemActionRequest( systemId, RequestType.PROBE );
    ControllerService.getCompletionService().submit( new SystemActionTask(request) );
  }
  
  private void printJobRunInfo()
  {
    if (getJobContext() != null)
    {
      String triggerName = getJobContext().getTriggerName();
      String matchTriggerNameExp = "_probeTrigger_";
      // indexOf > 0 requires at least one character before the marker, so a name that starts with
      // it is ignored. The run number is everything after the marker's last occurrence, so
      // sys_probeTrigger_3 logs 3.
      if ( triggerName != null && triggerName.indexOf(matchTriggerNameExp) > 0)
      {
        String runNumber = triggerName.substring( triggerName.lastIndexOf( matchTriggerNameExp ) + matchTriggerNameExp.length(), triggerName.length());
        TRACER.info("ProbeCollectorJob", "printJobRunInfo", "Probe started after job balancing for run : " + runNumber);
      }
    }
  }
}
