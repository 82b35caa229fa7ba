/*
 * Creates a volume group of the requested type on the resolved subsystem and reads the new group's
 * number from the identifier in the result. When a logical host name is given, that number is
 * cached under the name so later tasks in the same run can refer to it. A null or unsuccessful
 * result, or any other exception, ends as EPHdlrRunException, and the mini-probe is refreshed only
 * after success.
 */
package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.util.Properties;

public class EP_DS_Task_CreateVolumeGroup extends EP_DS_Task {

  protected EP_DS_Task_CreateVolumeGroup() {
    task_name = "create_volume_group";
  }

  @Override
  public void execute(PrintWriter pw, Properties props, int taskCount) throws EPHdlrRunException {
    String methodName = task_name;
    // The WWPN value is discarded; only the call's own checks on the property take effect.
    EP_DS_CLI.retrieveRequiredProperty("task_host_port_wwpn", props, taskCount);
    String volumeGroupName = EP_DS_CLI.retrieveRequiredProperty("task_volume_group_name", props, taskCount);
    String typeName = EP_DS_CLI.retrieveRequiredProperty("task_volume_group_type", props, taskCount);
    NIESS ess = EP_DS_Task_Helper.retrieveESS(props, taskCount, services);
    // The type is resolved outside the try, so a failure here is not wrapped like the later ones.
    NIVolumeGroupType volumeGroupType = EP_DS_Task_Helper.determineVolumeGroupType(typeName);
    String logicalHostName = EP_DS_CLI.retrieveOptionalProperty("task_logical_host_name", props, taskCount);

    NIVolumeGroup volumeGroup = null;

    try {
      //print message
      // HWNEP0004I Creating volume group volGrpName.
      jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0004I", new Object[] { volumeGroupName });

      volumeGroup = NIResourceFactory.newVolumeGroup((NIESSID) ess.getID(), volumeGroupName, volumeGroupType);

      NIConfigCreatedResult result = services.getLogicalConfigurationService().createVolumeGroup(volumeGroup);
      // A null result and an unsuccessful result are told apart. Only the unsuccessful case
      // carries a device code to log.
      if (result == null) {
        throw new EPHdlrRunException("Unable to create the volume group -- return object null");
      } else if (!result.isSuccessful()) {
        retrieveAndLogDS8kErrorCode(result.getCode(), methodName);
        throw new EPHdlrRunException("Volume group creation failed with code: " + result.getCode());
      } else {
        NIVolumeGroupID vgID = (NIVolumeGroupID) result.getResourceID(); // get resource identifier from the result object

        // And also see if the user wanted to have this new volume group ID cached for later use.
        if (logicalHostName != null) {
          // The number is cached as a decimal string, so group 7 is stored as "7".
          EP_DS_CLI.cacheVGID(logicalHostName, Integer.toString(vgID.getVolumeGroupNumber()));
        }
        
        jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0005I", new Object[] { volumeGroupName, vgID.getVolumeGroupNumber() });
        
        if (miniProbe != null) {
          miniProbe.buildVolumeGroupMiniProbe(vgID);     
        }
      }
    }
    catch ( Exception e ) {
      // Every exception from the try is wrapped here, including the EPHdlrRunExceptions thrown
      // above.
      throw new EPHdlrRunException(e);
    }
    return;
  }
}
