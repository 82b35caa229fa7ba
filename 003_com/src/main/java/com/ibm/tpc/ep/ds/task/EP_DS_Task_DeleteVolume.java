/*
 * Deletes one volume, identified by its LSS number and volume number, through the logical
 * configuration service. The volume's extent pool is found through the volume itself, so it is
 * read while the volume still exists; the mini-probe then uses it after the delete. As in volume
 * creation, the finally block records a SubResult with status 0 or -1 for the TPC volume id once
 * the try has been entered.
 */
package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.util.Properties;

public class EP_DS_Task_DeleteVolume extends EP_DS_Task {

  protected EP_DS_Task_DeleteVolume() {
    task_name = "delete_volume";
  }

  @Override
  public void execute(PrintWriter pw, Properties props, int taskCount) throws EPHdlrRunException {
    String methodName = task_name;
    
    String lssNumber = EP_DS_CLI.retrieveRequiredProperty("task_lss", props, taskCount);
    String logicalVolumeNumber = EP_DS_CLI.retrieveRequiredProperty("task_volume_number", props, taskCount);
    String volumeTPCID = EP_DS_CLI.retrieveRequiredProperty("task_tpc_volume_id", props, taskCount);
    String essName = EP_DS_CLI.retrieveRequiredProperty("task_subsystem_id", props, taskCount);
    
    int status = 0;
    // The volume number is parsed as decimal outside the try. A non-numeric value therefore throws
    // NumberFormatException directly, and no SubResult is added.
    int volNum = Integer.valueOf(logicalVolumeNumber).intValue();
    try {
        
        // acquire all necessary resources
        NIESS ess = EP_DS_Task_Helper.retrieveESS(props, taskCount, services);
        // The LSS number string goes to the helper as given; this task does no hex parsing of it.
        NILSS lss = EP_DS_Task_Helper.retrieveRequestedLSS(ess, lssNumber, services);
        NIVolumeID volID = new NIVolumeID((NILSSID) lss.getID(), Integer.valueOf(logicalVolumeNumber));
        
        // print message
        jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0116I", new Object[] { lssNumber + Integer.toHexString(volNum), essName }); // deleting volume
        
        // get handle to logical service
        NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();

        // we have to lookup the extent pool before we delete the volume
        NIExtentPool ePool = getExtentPoolFromVolumeID(logConfigService, volID);
    
        // now does the delete
        NIConfigResult[] result = logConfigService.deleteVolumes(new NIVolumeID[] {volID});
        // A null result and an unsuccessful result are told apart. Only the unsuccessful case has
        // a code to log.
        if (result == null) {
            throw new EPHdlrRunException("couldn't delete the volume -- return object null");
        } 
        
        else if (!result[0].isSuccessful()) {
            // Only the first entry is checked, because exactly one volume ID was submitted.
            retrieveAndLogDS8kErrorCode(result[0].getCode(), methodName);
            throw new EPHdlrRunException("delete failed with code: " + result[0].getCode());
        } 
        
        else {
            jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0117I", new Object[] { lssNumber + Integer.toHexString(volNum), essName }); // volume deleted
            
            // Uses the pool read before the delete and the LSS read at the start of the try.
            if (miniProbe != null) {
              miniProbe.buildLSSMiniProbe(ePool, lss);
            }
        }
        
        
    } catch (Exception e) {
      // Set before wrapping, so the finally block records -1 for any failure inside the try.
      status = -1;
      throw new EPHdlrRunException(e);
    } finally {
      SubResult sr = new SubResult(volumeTPCID , status);
      subResults.add(sr);
    }
  }
  
  /**
   * Makes two queries: the volume by ID, then its extent pool by the pool ID stored on it, taking
   * the first entry each time. Any failure is rethrown with the volume ID in the message,
   * including a null result, an empty list or a cast error.
   */
  private NIExtentPool getExtentPoolFromVolumeID(NILogicalConfigurationService logConfigService, NIVolumeID volID) throws EPHdlrRunException {
    NIExtentPool ePool = null;
    try {
        // first get back the volume
        NIConfigQueryResult queryResult = logConfigService.getVolumes(new NIVolumeID[] { volID });
        NIVolume volume = (NIVolume) queryResult.getResourceList().get(0);
        // then extract the extent pool identifer from the returned volume
        NIExtentPoolID ePoolID = volume.getExtentPool();
        // next return the extent pool
        queryResult = logConfigService.getExtentPools(new NIExtentPoolID[] { ePoolID });
        ePool = (NIExtentPool) queryResult.getResourceList().get(0);
        
        return ePool;
    } catch (Exception e) {
        throw new EPHdlrRunException("couldn't located extent pool containing volume: " + volID, e);
    }
  }

}
