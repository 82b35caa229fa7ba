/*
 * Deletes the volume group whose number comes from the task properties, on the subsystem resolved
 * from the same properties. Start and completion go to the job log, and the full group ID goes to
 * the trace log.
 */
package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.util.Properties;

public class EP_DS_Task_DeleteVolumeGroup extends EP_DS_Task {

  protected EP_DS_Task_DeleteVolumeGroup() {
    task_name = "delete_volume_group";
  }

  @Override
  public void execute(PrintWriter pw, Properties props, int taskCount) throws EPHdlrRunException {
    String methodName = task_name;
    String volumeGroupNumber = EP_DS_CLI.retrieveRequiredProperty("task_volume_group_number", props, taskCount);
    NIESS ess = EP_DS_Task_Helper.retrieveESS(props, taskCount, services);

    // The group number is parsed as decimal outside the try, so a non-numeric value is not
    // wrapped.
    NIVolumeGroupID volumeGroupID = new NIVolumeGroupID((NIESSID) ess.getID(), Integer.valueOf(volumeGroupNumber));
    try {

      // HWNEP0022I Deleting volume group volGrpNum.
      jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0022I", new Object[] { volumeGroupNumber });

      NIConfigResult result = services.getLogicalConfigurationService().deleteVolumeGroup(volumeGroupID);
      // A null result and an unsuccessful result are told apart. Only the unsuccessful case logs a
      // device code before throwing.
      if (result == null) {
        throw new EPHdlrRunException("Unable to delete the volume group -- return object null");
      } else if (!result.isSuccessful()) {
        retrieveAndLogDS8kErrorCode(result.getCode(), methodName);
        throw new EPHdlrRunException("Deletion of volume group failed with code: " + result.getCode());
      }
      jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0023I", new Object[] { volumeGroupNumber });
      // Reached only after a successful delete, because both failure branches throw.
      traceFileLogger.text(Level.INFO, this, methodName, "Deleted volume group: " + volumeGroupID);

    } catch (Exception e) {
      throw new EPHdlrRunException(e);
    }
    return;
  }

}
