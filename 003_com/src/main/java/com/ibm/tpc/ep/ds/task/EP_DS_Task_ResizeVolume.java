/*
 * Resizes one storage volume as a single task of a job. execute reads the required task
 * properties, finds the subsystem and LSS through helper calls, and looks up the volume and its
 * extent pool through the logical configuration service. It then sets the requested capacity,
 * submits the change and logs the outcome. Each run that reaches the try block adds one SubResult
 * with the TPC volume id and status 0 or -1. Both lookup methods query getVolumes for one id and
 * take the first resource, wrapping any failure in EPHdlrRunException.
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

public class EP_DS_Task_ResizeVolume extends EP_DS_Task {

    /**
     * task_name also serves as the method name that execute passes to the job logger.
     */
    protected EP_DS_Task_ResizeVolume() {
        task_name = "resize_volume";
    }

    /**
     * run method of the resize volume task for EPDS job
     */
    @Override
    public void execute(PrintWriter pw, Properties props, int taskCount) throws EPHdlrRunException {
        String methodName = task_name;
        int status = 0;
        String lssNumber = EP_DS_CLI.retrieveRequiredProperty("task_lss", props, taskCount);
        String logicalVolumeNumber = EP_DS_CLI.retrieveRequiredProperty("task_volume_number", props, taskCount);
        String volumeTPCID = EP_DS_CLI.retrieveRequiredProperty("task_tpc_volume_id", props, taskCount);
        String essName = EP_DS_CLI.retrieveRequiredProperty("task_subsystem_id", props, taskCount);
        String size = EP_DS_CLI.retrieveRequiredProperty("task_size", props, taskCount);
        String orgSize = EP_DS_CLI.retrieveRequiredProperty("task_original_size", props, taskCount);
        // These parses run before the try block, so a non-numeric size, original size or volume
        // number throws NumberFormatException without recording a SubResult.
        long capacity = Long.valueOf(size);
        long originalCapacity = Long.valueOf(orgSize);
        int volNum = Integer.valueOf(logicalVolumeNumber);
        try {
            // obtain service interface instances and perform argument validation
            NIESS ess = EP_DS_Task_Helper.retrieveESS(props, taskCount, services);

            // obtain necessary service interface instances
            NILSS lss = EP_DS_Task_Helper.retrieveRequestedLSS(ess, lssNumber, services);

            // obtain the volume specified by the user
            NIVolumeID volID =  new NIVolumeID((NILSSID) lss.getID(),Integer.valueOf(logicalVolumeNumber));
            NILogicalConfigurationService logConfigService = services.getLogicalConfigurationService();
            NIVolume volume = getVolumeFromVolumeID(logConfigService, volID);
            // The byte values feed only the log messages; the device request receives the
            // unconverted task_size value through setRequestedCapacity.
            long capacityBytes        = EP_DS_Task_Helper.determineByteSize(volume.getDataType(), capacity);
            long orgCapacityBytes= EP_DS_Task_Helper.determineByteSize(volume.getDataType(), originalCapacity);
            // preform necessary diagnostic logging
            jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0266I", new Object[] {lssNumber+Integer.toHexString(volNum),essName, Long.toString(orgCapacityBytes), Long.toString(capacityBytes)});

            // obtain the extent pool containing the volume
            NIExtentPool ePool = getExtentPoolFromVolumeID(logConfigService, volID);

            // resize the volume specified by the user
            volume.setRequestedCapacity(capacity);
            // Only one volume is submitted, so only result[0] is inspected below.
            NIConfigResult[] result = logConfigService.modifyVolumes(new NIVolume[]{volume});

            // validate and parse the result object
            if (result == null) {
                throw new EPHdlrRunException("couldn't modify volume size -- return object null");
            }
            if (!result[0].isSuccessful()) {
                // The device error code is logged before the exception, so the job log keeps it
                // even though the catch block wraps the exception again.
                retrieveAndLogDS8kErrorCode(result[0].getCode(), methodName);
                throw new EPHdlrRunException("modify failed with code: " + result[0].getCode());
            }


            jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0267I", new Object[] {lssNumber+Integer.toHexString(volNum),essName, Long.toString(capacityBytes)});
            // The probe is optional; when present it is built from the LSS and the extent pool
            // fetched before the modification.
            if (miniProbe != null) {
                miniProbe.buildLSSMiniProbe(ePool, lss);
            }

        } catch (Exception e) {
            // This block also catches the EPHdlrRunExceptions thrown above and wraps them again;
            // status must be set here so that finally records -1.
            status = -1;
            throw new EPHdlrRunException(e);

        } finally {
            // Runs on success and failure alike, so the caller gets exactly one SubResult per run
            // that entered the try block.
            SubResult sr = new SubResult(volumeTPCID, status);
            subResults.add(sr);
        }
    }


    // pre-condition:  - na
    //
    // post-condition: - Method will located and return the extent pool which
    //                     contains the volume specified by the user.
    //
    // throws:         - If an extent pool containing the volume with the specified
    //                     id can't be located.
    //
    private NIExtentPool getExtentPoolFromVolumeID(NILogicalConfigurationService logConfigService,
                                                   NIVolumeID volID) throws EPHdlrRunException {
        NIExtentPool ePool = null;
        try {
            // The volume is queried again here, separately from getVolumeFromVolumeID, only to
            // read its extent pool id, which drives the second query.
            NIConfigQueryResult queryResult = logConfigService.getVolumes(new NIVolumeID[] {volID});
            // An empty result list throws IndexOutOfBoundsException, which the catch below
            // converts into EPHdlrRunException naming the volume id.
            NIVolume volume = (NIVolume) queryResult.getResourceList().get(0);
            NIExtentPoolID ePoolID = volume.getExtentPool();
            queryResult = logConfigService.getExtentPools(new NIExtentPoolID[] {ePoolID});
            ePool = (NIExtentPool) queryResult.getResourceList().get(0);
            return ePool;
        } catch (Exception e) {
            throw new EPHdlrRunException("couldn't located extent pool containing volume: " + volID, e);
        }
    }

    // pre-condition:  - na
    //
    // post-condition: - Method will located and return the volume specified by the user
    //
    // throws:         - If the specified volume can't be located
    //
    private NIVolume getVolumeFromVolumeID(NILogicalConfigurationService logConfigService,
                                           NIVolumeID volID) throws EPHdlrRunException {
        NIVolume volume = null;
        try {
            NIConfigQueryResult queryResult = logConfigService.getVolumes(new NIVolumeID[] {volID});
            // Takes the first resource of a single-id query; an empty list or a failed query ends
            // in the EPHdlrRunException below.
            volume = (NIVolume) queryResult.getResourceList().get(0);
            return volume;
        } catch (Exception e) {
            throw new EPHdlrRunException("unable to obtain volume with id: " + volID, e);
        }
    }
}
