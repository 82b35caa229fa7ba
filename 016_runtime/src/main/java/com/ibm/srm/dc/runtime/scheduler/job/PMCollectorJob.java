/*
 * Scheduled job that reads the top-level system ID from its job context and submits a
 * performance-type system action task to the controller's shared completion service.
 */
package com.ibm.srm.dc.runtime.scheduler.job;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import org.knowm.sundial.Job;
import org.knowm.sundial.exceptions.JobInterruptException;

public class PMCollectorJob extends Job
{
  @Override
  public void doRun() throws JobInterruptException
  {
    // The context value must be a TopLevelSystemID, or the cast throws.
    TopLevelSystemID systemId = (TopLevelSystemID) this.getJobContext().get( "toplevel_system_id" );

    SystemActionRequest request = new SystemActionRequest( systemId, RequestType.PERFORMANCE );
    ControllerService.getCompletionService() .submit( new SystemActionTask(request));
  }
}
