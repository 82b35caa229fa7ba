/*
 * Removes one or more volumes of one LSS from a DS8k volume group, then records the outcome per
 * TPC volume ID. Task properties give the ESS, volume group number, LSS (hex), comma-separated
 * decimal volume numbers, host port WWPN and TPC volume ID. The code fetches the volume group and
 * removes the matching volume IDs from its volume list, then submits the changed group with
 * modifyVolumeGroup. Start and success are written to the job log, and a mini-probe is rebuilt
 * when one is set. The shared subResults list is updated in a finally block so that both success
 * (0) and failure (-1) are recorded.
 */
package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.util.Properties;

public class EP_DS_Task_RemoveFromVolumeGroup extends EP_DS_Task
{
  protected EP_DS_Task_RemoveFromVolumeGroup()
  {
    // task_name doubles as the method name passed to the job file logger and to error-code
    // logging.
    task_name = "remove_from_volume_group";
  }

  @Override
  public void execute(PrintWriter pw,
                      Properties props,
                      int taskCount) throws EPHdlrRunException
  {
    String methodName = task_name;
    NIVolumeGroup vg = null;

    // Everything before the try block runs unguarded. A failure here, or in the property reads and
    // the number parsing below, throws before any sub-result is recorded.
    NIESS ess = EP_DS_Task_Helper.retrieveESS(props, taskCount, services);
    
    String volumeGroupNumber = EP_DS_CLI.retrieveRequiredProperty("task_volume_group_number",
                                            props,
                                            taskCount);
    String volumeGroupName = EP_DS_CLI.retrieveOptionalProperty("task_volume_group_name",
                                          props,
                                          taskCount);
    String wwpn =
        EP_DS_CLI.retrieveRequiredProperty("task_host_port_wwpn",
                                           props,
                                           taskCount);
    NIVolumeGroupID vgID =
        new NIVolumeGroupID((NIESSID)ess.getID(), Integer.valueOf(volumeGroupNumber));
    
    // Without an explicit name, log messages identify the group by its ID's string form.
    volumeGroupName = (volumeGroupName != null)? volumeGroupName : vgID.toString();

    String lssNumber =
        EP_DS_CLI.retrieveRequiredProperty("task_lss",
                                         props,
                                         taskCount);

    String logicalVolumeNumber =
        EP_DS_CLI.retrieveRequiredProperty("task_volume_number",
                                              props,
                                              taskCount);
    
    String volumeTPCID =
        EP_DS_CLI.retrieveRequiredProperty("task_tpc_volume_id",
                                           props,
                                           taskCount);
    
    // Returns silently, with no log entry and no sub-result, when either value is null.
    if ((lssNumber == null) || (logicalVolumeNumber == null))
    {
      return;
    }
    
    int status = 0;
    
    try
    {
      // Entries must be plain decimal numbers without spaces. For example, "3,4" works, but "3, 4"
      // fails in parseInt and ends up as a -1 sub-result.
      String volumeNumbers[] = logicalVolumeNumber.split(",");
      
      StringBuilder volumeSerials = new StringBuilder();

      for (String volNum : volumeNumbers)
      {
        int intVolNum = Integer.parseInt(volNum);
        
        if (volumeSerials.length() != 0)
        {
          volumeSerials.append(", ");
        }
        // Each decimal volume number is converted to hex before building its serial, so with LSS
        // "1A" the volume 10 is passed as "a".
        volumeSerials.append(
            buildTPCSerialNumber(lssNumber, Integer.toHexString(intVolNum)));
      }

      jobFileLogger.message(Level.INFO, 
          this,
          methodName, 
          "HWNEP0010I",
          new Object[]{volumeSerials.toString(), volumeGroupName});
      
      // retrieve the volume group
      NIConfigQueryResult results =
          services.getLogicalConfigurationService().getVolumeGroups(
              new NIVolumeGroupID[]{vgID});

      // An empty result list is checked before isSuccessful, so an empty but successful query is
      // still treated as a failure.
      if ((results == null) || (results.getResourceList().size() == 0))
      {
        throw new EPHdlrRunException(
          "Couldn't retrieve volume group " + volumeGroupNumber
          + " -- return object was either null or empty.");
      }
      else if (!results.isSuccessful())
      {
        retrieveAndLogDS8kErrorCode(results.getCode(), methodName);
        throw new EPHdlrRunException(
          "Retrieval of volume group " + volumeGroupNumber
          + " failed with error code: " + results.getCode());
      }
      vg = (NIVolumeGroup) results.getResourceList().get(0);
      
      
      // Volumes are removed from this list in place, and the modified vg object is what gets
      // submitted below.
      NIVolumeGroupVolumeList volumeList = vg.getVolumeGroupList();
      
      NILSS lss =
          EP_DS_Task_Helper.retrieveRequestedLSS(ess,
                                                 lssNumber,
                                                 services);

      for (int i = 0; i < volumeNumbers.length; i++)
      {
        // The IDs are rebuilt from the LSS's own ID and the decimal volume numbers, so they match
        // entries already in the group's list.
        volumeList.remove(new NIVolumeID((NILSSID)lss.getID(), 
                                         Integer.valueOf(volumeNumbers[i])));
      }
    
      // The request is sent only after every removal is applied, so all volumes go in one
      // modification.
      NIConfigResult result = services.getLogicalConfigurationService().modifyVolumeGroup(vg);
      
      if (result == null)
      {
        throw new EPHdlrRunException(
            "Couldn't remove volumes, "
            + logicalVolumeNumber
            + ", from volume group " + volumeGroupNumber
            + " -- return object was either null.");
      }
      else if (!result.isSuccessful())
      {
        retrieveAndLogDS8kErrorCode(result.getCode(), methodName);
        throw new EPHdlrRunException(
            "Removal of volumes, " 
            + logicalVolumeNumber
            + ", from volume group " + volumeGroupNumber
            + " failed with error code: " + result.getCode());
      }
      else {
        jobFileLogger.message(Level.INFO, 
            this,
            methodName, 
            "HWNEP0011I",
            new Object[]{volumeSerials.toString(), volumeGroupName});
        
        // The mini-probe is refreshed only after a successful modify, using the group object with
        // the volumes already removed.
        if (miniProbe != null)
        {
          miniProbe.buildVolumeGroupMiniProbe(vg);
        }
      }
    }
    catch (Exception e)
    {
      // Sets the failure status before rethrowing, so the finally block records -1 for this
      // volume.
      status = -1;
      throw new EPHdlrRunException(e);
    }
    finally {
      boolean foundSubResult = false;
      // Looks for an existing sub-result for this TPC volume, so that several tasks on the same
      // volume add their ports to a single entry. The most recent task's status overwrites the
      // earlier result.
      for (SubResult sub : subResults)
      {
        if (sub.getVolumeID().equals(volumeTPCID))
        {
          sub.addPort(wwpn);
          sub.setResult(status);
          foundSubResult = true;
          break;
        }
      }
      if (!foundSubResult)
      {
        // create a new sub-result object
        SubResult subResult = new SubResult(volumeTPCID, status);
        subResult.addPort(wwpn);
        subResults.add(subResult);
      }
    }
  }
}
