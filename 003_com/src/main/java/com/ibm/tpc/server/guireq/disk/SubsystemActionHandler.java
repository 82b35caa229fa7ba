/*
 * Carries out storage-subsystem actions requested from the GUI. deviceAPI reads the action id from
 * the request's GUIRequestData, binds the disk-manager and job-management services on the
 * request's device server, and hands the request to one private helper per action. Each helper
 * reads named parameters, builds an audit record (written only when auditing is on) and calls one
 * disk-manager operation that returns a TPCAsyncResult. When that result yields a job id of 1 or
 * more, the id is stored on the request and a background thread waits for the job. The three
 * create-and-assign actions chain a second step: PortAssignmentThread waits for the creation job,
 * gathers the new volume ids, submits the port assignment and then starts a JobResultThread for
 * that job. The instance fields set by deviceAPI (user name and both service stubs) are read by
 * the helpers and by both thread classes through their handler reference, so deviceAPI must run
 * first.
 */
package com.ibm.tpc.server.guireq.disk;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.HashMap;
import java.util.Vector;

/**
 * Handler for storage subsystem actions.
 */

public class SubsystemActionHandler extends DeviceJobHndlr {
    /**
     * Disk-manager service stub, rebound on every deviceAPI call and used by the action helpers
     * and by PortAssignmentThread for the follow-up assignment; it is read at the moment of use,
     * so a thread sees whatever stub the latest deviceAPI call on this handler bound.
     */
    private IDiskManagerService dmService = null;
    /**
     * Name of the requesting user, copied from the request at the start of deviceAPI and placed at
     * the head of every audit message the helpers build.
     */
    private String userName = null;
    /**
     * Job-management stub bound from the device server's FabricManagerService; both thread classes
     * pass it to DeviceJobHndlr.waitForDeviceJob.
     */
    private IJobMgmtService jobService = null;

    /**
     * Maps an action id, written as its decimal string, to the message key logged as the cause
     * when that action fails; filled once in the static block below, and an id with no entry
     * yields a null cause.
     */
    private static HashMap errorMsgMap = new HashMap();


    /**
     * Process an API request
     */
    public int deviceAPI (DeviceRequest request, Response response) {
        // Returns the job id of the submitted operation, or DiskDataController.INVALID_JOBID when
        // the action id matches none of 0 to 9 (no helper runs and no error is reported) or when
        // the operation failed before a job id was parsed. Errors of any kind, including a
        // ClassCastException from a parameter of the wrong type, are caught and turned into status
        // 12 with a localized error message on the response.
        if (TraceLogger.enableTrace) {
            // Entry and exit are traced only when TraceLogger.enableTrace is set; the exit trace
            // records the job id that is returned.
            TraceLogger.entry(
                SubsystemActionHandler.class.getName(), "deviceAPI",
                "request, response"
            );
        }

        // The request payload must be a GUIRequestData; every helper reads its inputs from this
        // object's named parameters.
        GUIRequestData reqData = (GUIRequestData) request.requestData;
        // Stored on the instance before any helper runs, because the helpers read it for their
        // audit text.
        userName = request.userName;
        int jobID = DiskDataController.INVALID_JOBID;

        try {
            // Called before the two binds; both stubs are bound on the request's device server
            // host and port.
            DeviceRequestHndlr.initDeviceServerComm(request);
            dmService = (IDiskManagerService) ServiceRegistry.bind(request.deviceServerHost,request.deviceServerPort, "DiskManagerService", IDiskManagerService.class);
            // The job-management stub comes from the service registered as FabricManagerService,
            // not from the disk-manager service.
            jobService = (IJobMgmtService) ServiceRegistry.bind(request.deviceServerHost,request.deviceServerPort, "FabricManagerService", IJobMgmtService.class);

            TPCAsyncResult result = null;
            // Action ids: 0 volumes of one size in one pool, 6 volumes with per-volume sizes and
            // pools, 1 VDisks, 2 add MDisks to a group, 3 delete volumes, 4 assign ports, 5
            // unassign ports, and 7, 8 and 9 the create-then-assign forms of 0, 6 and 1.
            if ( reqData.getActionId() == 0 ) {
                result = createVolumes(reqData, response);
            }
            else if ( reqData.getActionId() == 6 ) {
                result = createVolumesExt(reqData, response);
            }
            else if ( reqData.getActionId() == 1 ) {
                result = createVDisks(reqData, response);
            }
            else if ( reqData.getActionId() == 2 ) {
                result = addMDisks(reqData, response);
            }
            else if ( reqData.getActionId() == 3 ) {
                result = deleteVolumes(reqData, response);
            }
            else if ( reqData.getActionId() == 4 ) {
                result = assignPorts(reqData, response);
            }
            else if ( reqData.getActionId() == 5 ) {
                result = unassignPorts(reqData, response);
            }
            else if ( reqData.getActionId() == 7 ) {
                result = createVolumesAndAssignPorts(reqData, request, response);
            }
            else if ( reqData.getActionId() == 8 ) {
                result = createVolumesExtAndAssignPorts(reqData, request, response);
            }
            else if ( reqData.getActionId() == 9 ) {
                result = createVDisksAndAssignPorts(reqData, request, response);
            }

            // A null result, as from an unknown action id, skips job handling and leaves the
            // INVALID_JOBID return value.
            if (result != null)
            {
            	// An exception carried inside the async result is rethrown so that the catch below
            	// reports it the same way as a thrown one.
            	if (result.getReturnException()!=null)
            		throw result.getReturnException();
            	
               // The job id arrives as a string; a non-numeric value throws NumberFormatException,
               // which the catch turns into status 12.
               jobID = Integer.parseInt( result.getJobId());
               // Only ids of 1 or more are treated as real jobs. When the caller will wait for
               // completion itself, no job id is set on the request here and no waiting thread is
               // started. For actions 7 to 9 the helper has already stored the same id and started
               // its PortAssignmentThread; this branch then also starts a JobResultThread for the
               // creation job.
               if (jobID >= 1 &&
                   !reqData.isWillWaitForComplete()) {
                   request.deviceRunNbr = jobID;
                   DeviceJobHndlr.setDeviceJobID(request);
                   // The thread keeps running after deviceAPI returns and shares the same response
                   // object with the caller.
                   JobResultThread jobRsltThd = new JobResultThread(this, jobID, response);
                   jobRsltThd.start();
               }
               
            }
        } catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(
                    SubsystemActionHandler.class.getName(), "deviceAPI", t
                );
            }
            // Status 12 marks the failure on the response.
            response.status = 12;
            // A TPCRuntimeException supplies its own localized text; any other throwable is
            // wrapped in message HWN021503E, with its message as the single insert when it has one
            // and with no inserts otherwise.
            if (t instanceof TPCRuntimeException) {
            	response.errorMessage = ((TPCRuntimeException)t).getLocalizedMessage();
            } else {
            	String[] inserts = new String[]{};
            	String msg = t.getMessage();
            	if (msg != null) inserts = new String[]{msg};
            	
            	response.errorMessage =
            		new TPCMessage("HWN021503E",
            				inserts ).getLocalizedMessage();
            }
            // The cause key depends on the action id; for example a failing action 8 logs
            // SRV085456L, the same key as action 7.
            String causeID = (String) errorMsgMap.get(Integer.toString(reqData.getActionId()));
            MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, causeID);
            // responseData is set to a translatable SRV085400E message carrying the cause key, the
            // same pair that was just logged.
            response.responseData = new GuiTranslatableMessage("SRV085400E", causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                SubsystemActionHandler.class.getName(), "deviceAPI", jobID
            );
        }

        // If a step after parsing the job id throws, the parsed id is still returned even though
        // the response status is 12.
        return jobID;
    }


    /**
     * Create volumes.
     */
    private TPCAsyncResult createVolumes(GUIRequestData reqData, Response response)
        throws Exception
    {
        // Every volume gets the same size and pool: the single size and pool id are copied into
        // arrays of num.of.volumes entries. The count must be a Long; a value of another type
        // fails at the cast and a null one at the array allocation, and both reach deviceAPI's
        // catch.
        Long volSize = (Long) reqData.getParameter("volume.size");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumes", "volSize: " + volSize);

        // The audit text is built whether or not auditing is on, and written only when
        // TraceLogger.enableAudit is set.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Create Volumes ");
        String stgpoolId = (String) reqData.getParameter("storagepool.id");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumes", "stgpoolId: " + stgpoolId);

        Long numVols = (Long) reqData.getParameter("num.of.volumes");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumes", "numVols: " + numVols);
        auditMsgBuffer.append("\n Number of volume(s) = ");
        auditMsgBuffer.append(numVols);

        // volume.names is optional; a null value is passed to createStorageVolumes as is.
        String[] volNames = (String[]) reqData.getParameter("volume.names");
        if (volNames != null) {
            TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "createVolumes", "volNames: " + String.valueOf(volNames));
        }

        // For example num.of.volumes 3 and volume.size 1024 give sizes {1024, 1024, 1024} and
        // poolIds {pool, pool, pool}; a count of 0 gives empty arrays, and a negative count throws
        // NegativeArraySizeException.
        long[] sizes = new long[numVols.intValue()];

        auditMsgBuffer.append("\n Size of volume(s) = ");
        auditMsgBuffer.append(String.valueOf(volSize));
        if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "createVolumes()", String.valueOf(auditMsgBuffer));
        }

        String[] poolIds = new String[numVols.intValue()];
        for (int i=0 ; i<numVols.intValue() ; i++)
        {
            sizes[i] = volSize.longValue();
            poolIds[i] = stgpoolId;
        }

        // The last argument, the creation goal, is null here; only the extent variants pass one.
        return dmService.createStorageVolumes(sizes, poolIds, volNames, null);
    }

    /**
     * Create volumes using extents.
     */
    private TPCAsyncResult createVolumesExt(GUIRequestData reqData, Response response)
        throws Exception
    {
        // Unlike createVolumes, sizes and pool ids arrive as per-volume arrays and are passed on
        // unchanged, so their lengths and order must already match; nothing here compares them.
        long[] volSizes = (long[]) reqData.getParameter("volume.sizes");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumesExt", "volSizes: " + String.valueOf(volSizes));

        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Create Volume Extent ");
        String[] stgpoolIds =
            (String[]) reqData.getParameter("storagepool.ids");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumesExt", "stgpoolIds: " + String.valueOf(stgpoolIds));

        String[] volNames = (String[]) reqData.getParameter("volume.names");
        if (volNames != null) {
            TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "createVolumesExt",
                "volNames: " + String.valueOf(volNames));

            // Volume names are listed in the audit text only when the parameter is present.
            auditMsgBuffer.append("\n volume names = ");
            for(int auditCounter=0; auditCounter< volNames.length;auditCounter++) {
                auditMsgBuffer.append(volNames[auditCounter]);
                auditMsgBuffer.append(" ");
            }
            auditMsgBuffer.append("\n");
        }

        if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "createVolumesExt()", String.valueOf(auditMsgBuffer));
        }

        // volume.crgoal is an optional map passed as the fourth argument of createStorageVolumes;
        // a missing goal is passed through as null.
        HashMap goal = (HashMap) reqData.getParameter("volume.crgoal");
        if (goal != null) {
            TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "createVolumesExt", "goal: " + goal);
        }

        return dmService.createStorageVolumes(volSizes, stgpoolIds, volNames, goal);
    }

    /**
     * Create VDisks.
     */
    private TPCAsyncResult createVDisks(GUIRequestData reqData, Response response)
        throws Exception
    {
        // Builds per-VDisk arrays the same way createVolumes builds per-volume arrays, but the
        // count parameter num.of.vdisks must be an Integer, not a Long; the remaining options are
        // passed to createSVCVDisks unchanged.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Create VDisks");

        Long vdiskSize = (Long) reqData.getParameter("vdisk.size");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "vdiskSize: " + vdiskSize);

        String mdiskGroupId = (String) reqData.getParameter("mdiskgroup.id");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "mdiskGroupId: " + mdiskGroupId);

        String[] vdiskNames = (String[]) reqData.getParameter("vdisk.names");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "vdiskNames: " + vdiskNames);

        Boolean formatOnCreate =
            (Boolean) reqData.getParameter("vdisk.format.oncreate");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "formatOnCreate: " + formatOnCreate);

        Integer vdiskType = (Integer) reqData.getParameter("vdisk.type");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "vdiskType: " + vdiskType);

        Integer ioGroupId = (Integer) reqData.getParameter("iogroup.id");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "ioGroupId: " + ioGroupId);

        String[] mdiskIds = (String[]) reqData.getParameter("mdisk.ids");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "mdiskIds: " + mdiskIds);


        Integer numOfVDisks =
            (Integer) reqData.getParameter("num.of.vdisks");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "numOfVDisks: " + numOfVDisks);
        // With num.of.vdisks 2 and vdisk.size 512 the call receives sizes {512, 512} and two
        // copies of the MDisk group id.
        long[] sizes = new long[numOfVDisks.intValue()];
        String[] mdiskgroupIds = new String[numOfVDisks.intValue()];
        for (int i=0 ; i<numOfVDisks.intValue() ; i++)
        {
            sizes[i] = vdiskSize.longValue();
            mdiskgroupIds[i] = mdiskGroupId;
        }
        auditMsgBuffer.append("\n Number of vdisks = ");
        auditMsgBuffer.append(numOfVDisks);
        auditMsgBuffer.append("\n Size = ");
        // vdisk.size must be present even when the count is 0, because it is unboxed here for the
        // audit text.
        auditMsgBuffer.append(vdiskSize.longValue());
        if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "createVDisks()", auditMsgBuffer.toString());
        }

        return dmService.createSVCVDisks(sizes, mdiskgroupIds, vdiskNames, formatOnCreate,
                                         vdiskType, ioGroupId, mdiskIds);
    }
    /**
     * Add Mdisks.
     */
    private TPCAsyncResult addMDisks(GUIRequestData reqData, Response response)
        throws Exception
    {
        // Adds the listed MDisks to one MDisk group through modifyStoragePoolSize, with null as
        // the third argument.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Add Mdisks");

        String mdiskGroupId = (String) reqData.getParameter("mdiskgroup.id");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "addMDisks", "mdiskGroupId: " + mdiskGroupId);

        String[] mdiskIds = (String[]) reqData.getParameter("mdisk.ids");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "addMDisks", "mdiskIds: " + String.valueOf(mdiskIds));

        auditMsgBuffer.append("\n mdisk Group ID = ");
        auditMsgBuffer.append(mdiskGroupId);
        auditMsgBuffer.append("\n mdisk ID(s) = ");
        // A null id list still produces the audit label, with nothing after it.
        if (mdiskIds != null)
          for (int auditCounter=0; auditCounter < mdiskIds.length;auditCounter++ ) {
            auditMsgBuffer.append(mdiskIds[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        auditMsgBuffer.append("\n");

        if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "addMDisks()",auditMsgBuffer.toString());
        }

        return dmService.modifyStoragePoolSize(mdiskGroupId, mdiskIds, null);
    }

    /**
     * Delete volumes.
     */
    private TPCAsyncResult deleteVolumes(GUIRequestData reqData, Response response)
        throws Exception
    {
        // Deletes all volumes named by volume.ids in a single disk-manager call.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Delete Volumes");

        String[] volumeIds = (String[]) reqData.getParameter("volume.ids");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "deleteVolumes", "volumeIds: " + String.valueOf(volumeIds));
        auditMsgBuffer.append("Volume ID(s) = ");
        if (volumeIds != null) {
          for (int auditCounter=0; auditCounter < volumeIds.length;auditCounter++ ) {
            auditMsgBuffer.append(volumeIds[auditCounter]);
            auditMsgBuffer.append(" ");
          }
          auditMsgBuffer.append("\n");
        }

        if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "deleteVolumes()", auditMsgBuffer.toString());
        }

        return dmService.deleteStorageVolumes(volumeIds);
    }

    /**
     * Assign ports to volumes.
     */
    private TPCAsyncResult assignPorts(GUIRequestData reqData, Response response)
        throws Exception
    {
        // Maps volumes to host ports through the given subsystem ports; host type, its description
        // and host names are optional and appear in the audit text only when present.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Assign Ports");

        String[] volumeIds = (String[]) reqData.getParameter("volume.ids");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "assignPorts", "volumeIds: " + String.valueOf(volumeIds));

        String[] systemPortWwpns =
            (String[]) reqData.getParameter("system.ports");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "assignPorts", "systemPortWwpns: " + String.valueOf(systemPortWwpns));

        String[] hostPortWwpns = (String[]) reqData.getParameter("host.ports");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "assignPorts", "hostPortWwpns: " + String.valueOf(hostPortWwpns));

        Integer hosttype = (Integer) reqData.getParameter("host.type");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "assignPorts", "hosttype: " + hosttype);

        String hostTypeDesc = (String) reqData.getParameter("host.type_desc");
        TraceLogger.traceMessage(1,
           SubsystemActionHandler.class.getName(), "assignPorts", "hosttype description: " + hostTypeDesc);

        String[] hostNames = (String[]) reqData.getParameter("host.names");
        TraceLogger.traceMessage(1,
           SubsystemActionHandler.class.getName(), "assignPorts", "hostNames: " + String.valueOf(hostNames));

        auditMsgBuffer.append("\nVolume ID(s) = ");
        if (volumeIds != null){
          for (int auditCounter=0; auditCounter < volumeIds.length;auditCounter++ ) {
            auditMsgBuffer.append(volumeIds[auditCounter]);
            auditMsgBuffer.append(" ");
          }
       }
       auditMsgBuffer.append("\nSubsystem port WWN(s) = ");
       if (systemPortWwpns != null){
         for (int auditCounter=0; auditCounter < systemPortWwpns.length;auditCounter++ ) {
           auditMsgBuffer.append(systemPortWwpns[auditCounter]);
           auditMsgBuffer.append(" ");
         }
       }

       auditMsgBuffer.append("\n Host port WWN(s) = ");
       if (hostPortWwpns != null){
         for (int auditCounter=0; auditCounter < hostPortWwpns.length;auditCounter++ ) {
           auditMsgBuffer.append(hostPortWwpns[auditCounter]);
           auditMsgBuffer.append(" ");
         }
       }

       auditMsgBuffer.append("\n Host Type = ");
       if (hosttype != null){
           auditMsgBuffer.append(hosttype);
           auditMsgBuffer.append(" ");
       }
       auditMsgBuffer.append("\n Host Type Desc = ");
       if (hostTypeDesc != null){
           auditMsgBuffer.append(hostTypeDesc);
           auditMsgBuffer.append(" ");
       }

       auditMsgBuffer.append("\n Host Names = ");
       if (hostNames != null){
         for(int auditCounter=0; auditCounter<hostNames.length; auditCounter++) {
           auditMsgBuffer.append(hostNames[auditCounter]);
           auditMsgBuffer.append(" ");
         }
       }
       auditMsgBuffer.append("\n");

       if (TraceLogger.enableAudit) {
           TraceLogger.auditMessage(
           SubsystemActionHandler.class.getName(), "assignPorts()", auditMsgBuffer.toString());
       }

        // The third and eighth arguments are null and the last is true; PortAssignmentThread uses
        // the same argument layout for its deferred assignment.
        return dmService.assignStorageVolumesToWWPNs(volumeIds, systemPortWwpns,
            null, hostPortWwpns, hosttype, hostTypeDesc, hostNames,
            null, true);
    }

    /**
     * Create volumes and assign ports (subsystem to host) in one operation.
     */
    private TPCAsyncResult createVolumesAndAssignPorts(
        GUIRequestData reqData, DeviceRequest request, Response response)
        throws Exception
    {
        // Submits the creation of equal-sized volumes like createVolumes and, once a job id
        // exists, hands the port data to a PortAssignmentThread that assigns the new volumes after
        // the job ends, since their ids are read from the finished job's results.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Create Volume and Assign Port");

        Long volSize = (Long) reqData.getParameter("volume.size");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumes", "volSize: " + volSize);

        String stgpoolId = (String) reqData.getParameter("storagepool.id");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumes", "stgpoolId: " + stgpoolId);

        Long numVols = (Long) reqData.getParameter("num.of.volumes");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumes", "numVols: " + numVols);

        String[] volNames = (String[]) reqData.getParameter("volume.names");
        if (volNames != null) {
            TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "createVolumes", "volNames: " + String.valueOf(volNames));
        }

        // Same construction as in createVolumes: one size and one pool id repeated num.of.volumes
        // times.
        long[] sizes = new long[numVols.intValue()];
        String[] poolIds = new String[numVols.intValue()];
        for (int i=0 ; i<numVols.intValue() ; i++) {
            sizes[i] = volSize.longValue();
            poolIds[i] = stgpoolId;
        }

        auditMsgBuffer.append("\n Number of volume(s) = ");
        auditMsgBuffer.append(numVols);

        auditMsgBuffer.append("\n Volume size(s) = ");
        auditMsgBuffer.append(volSize);

        String[] systemPortWwpns =
                (String[]) reqData.getParameter("system.ports");
        TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "assignPorts", "systemPortWwpns: " + String.valueOf(systemPortWwpns));

        String[] hostPortWwpns = (String[]) reqData.getParameter("host.ports");
        TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "assignPorts", "hostPortWwpns: " + String.valueOf(hostPortWwpns));

        Integer hosttype = (Integer) reqData.getParameter("host.type");
        TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "assignPorts", "hosttype: " + hosttype);

        String hostTypeDesc = (String) reqData.getParameter("host.type_desc");
        TraceLogger.traceMessage(1,
               SubsystemActionHandler.class.getName(), "assignPorts", "hosttype description: " + hostTypeDesc);

        String[] hostNames = (String[]) reqData.getParameter("host.names");
        TraceLogger.traceMessage(1,
               SubsystemActionHandler.class.getName(), "assignPorts", "hostNames: " + String.valueOf(hostNames));

        auditMsgBuffer.append("\n Subsystem port WWN(s) = ");
        if (systemPortWwpns != null){
          for (int auditCounter=0; auditCounter < systemPortWwpns.length;auditCounter++ ) {
            auditMsgBuffer.append(systemPortWwpns[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }

        auditMsgBuffer.append("\n Host port WWN(s) = ");
        if (hostPortWwpns != null){
          for (int auditCounter=0; auditCounter < hostPortWwpns.length;auditCounter++ ) {
            auditMsgBuffer.append(hostPortWwpns[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }

        auditMsgBuffer.append("\n Host Type = ");
        if (hosttype != null){
            auditMsgBuffer.append(hosttype);
            auditMsgBuffer.append(" ");
        }
        auditMsgBuffer.append("\n Host Type Desc = ");
        if (hostTypeDesc != null){
            auditMsgBuffer.append(hostTypeDesc);
            auditMsgBuffer.append(" ");
        }

       auditMsgBuffer.append("\n Host Names = ");
       if (hostNames != null){
         for(int auditCounter=0; auditCounter<hostNames.length; auditCounter++) {
           auditMsgBuffer.append(hostNames[auditCounter]);
           auditMsgBuffer.append(" ");
         }
       }
       auditMsgBuffer.append("\n");

        if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "createVolumesAndAssignPorts()", auditMsgBuffer.toString());
        }

        // Volume creation is submitted only after the audit text has been written.
        TPCAsyncResult result =
            dmService.createStorageVolumes(sizes, poolIds, volNames, null);

        // The follow-up step starts only when the creation result carries no exception and a job
        // id of 1 or more; otherwise the result goes back to deviceAPI, which rethrows any carried
        // exception.
        if (result != null && result.getReturnException() == null) {
          int jobID = Integer.parseInt( result.getJobId());
          if (jobID >= 1) {
            request.deviceRunNbr = jobID;
            DeviceJobHndlr.setDeviceJobID(request);
              // host.type is unboxed here, so it must be present whenever the creation returns a
              // job id of 1 or more.
              PortAssignmentThread portAssignThd = new PortAssignmentThread(
                      this, jobID, response, request, hostPortWwpns,
                      systemPortWwpns, hosttype.intValue(), hostTypeDesc, hostNames);
              portAssignThd.start();
          }
        }

        return result;
    }

    /**
     * Create volumes and assign ports (subsystem to host) in one operation.
     */
    private TPCAsyncResult createVolumesExtAndAssignPorts(
        GUIRequestData reqData, DeviceRequest request, Response response)
        throws Exception
    {
        // Extent form of the create-and-assign action: per-volume sizes, pools, names and goal go
        // straight to createStorageVolumes, and only the two port lists are read for the
        // assignment step.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Create Volume Extent and Assign Ports");

        long[] volSizes = (long[]) reqData.getParameter("volume.sizes");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVolumesExt", "volSizes: " + String.valueOf(volSizes));

        String[] stgpoolIds =
           (String[]) reqData.getParameter("storagepool.ids");
        TraceLogger.traceMessage(1,
             SubsystemActionHandler.class.getName(), "createVolumesExt", "stgpoolIds: " + String.valueOf(stgpoolIds));

        String[] volNames = (String[]) reqData.getParameter("volume.names");
        if (volNames != null) {
            TraceLogger.traceMessage(1,
                 SubsystemActionHandler.class.getName(), "createVolumesExt", "volNames: " + String.valueOf(volNames));
        }

        HashMap goal = (HashMap) reqData.getParameter("volume.crgoal");
        if (goal != null) {
             TraceLogger.traceMessage(1,
                  SubsystemActionHandler.class.getName(), "createVolumesExt", "goal: " + goal);
        }

        String[] systemPortWwpns =
            (String[]) reqData.getParameter("system.ports");
        TraceLogger.traceMessage(1,
             SubsystemActionHandler.class.getName(), "assignPorts", "systemPortWwpns: " + String.valueOf(systemPortWwpns));

        String[] hostPortWwpns = (String[]) reqData.getParameter("host.ports");
        TraceLogger.traceMessage(1,
             SubsystemActionHandler.class.getName(), "assignPorts", "hostPortWwpns: " + String.valueOf(hostPortWwpns));

	    auditMsgBuffer.append("\n volume names = ");
	    if (volNames != null)
          for(int auditCounter=0; auditCounter<volNames.length;auditCounter++) {
	        auditMsgBuffer.append(volNames[auditCounter]);
	        auditMsgBuffer.append(" ");
          }

        auditMsgBuffer.append("\nSubsystem port WWN(s) = ");
        if (systemPortWwpns != null){
          for (int auditCounter=0; auditCounter<systemPortWwpns.length; auditCounter++) {
            auditMsgBuffer.append(systemPortWwpns[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }

        auditMsgBuffer.append("\n Host port WWN(s) = ");
        if (hostPortWwpns != null){
          for (int auditCounter=0; auditCounter<hostPortWwpns.length; auditCounter++) {
            auditMsgBuffer.append(hostPortWwpns[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }
        auditMsgBuffer.append("\n");

        if (TraceLogger.enableAudit) {
          TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "createVolumesExtAndAssignPorts()", auditMsgBuffer.toString());
        }

        TPCAsyncResult result =
            dmService.createStorageVolumes(volSizes, stgpoolIds, volNames, goal);

        if (result != null && result.getReturnException() == null) {
          int jobID = Integer.parseInt( result.getJobId());
          if (jobID >= 1) {
            request.deviceRunNbr = jobID;
            DeviceJobHndlr.setDeviceJobID(request);
            // Uses the shorter constructor, which fixes host type at -1 and its description at
            // null; null is passed for host names, so none reach the later assignment.
            PortAssignmentThread portAssignThd = new PortAssignmentThread(
                    this, jobID, response, request, hostPortWwpns, systemPortWwpns, null);
            portAssignThd.start();
          }
        }

        return result;
    }

    /**
     * Create vDisks and assign ports (subsystem to host) in one operation.
     */
    private TPCAsyncResult createVDisksAndAssignPorts(
        GUIRequestData reqData, DeviceRequest request, Response response)
        throws Exception
    {
        // VDisk form of the create-and-assign action: builds the same per-VDisk arrays as
        // createVDisks and forwards host type, description and names to PortAssignmentThread.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Create Vdisks and Assign Ports");

        Long vdiskSize = (Long) reqData.getParameter("vdisk.size");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "vdiskSize: " + vdiskSize);

        String mdiskGroupId = (String) reqData.getParameter("mdiskgroup.id");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "mdiskGroupId: " + mdiskGroupId);

        String[] vdiskNames = (String[]) reqData.getParameter("vdisk.names");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "vdiskNames: " + vdiskNames);

        Boolean formatOnCreate =
            (Boolean) reqData.getParameter("vdisk.format.oncreate");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "formatOnCreate: " + formatOnCreate);

        Integer vdiskType = (Integer) reqData.getParameter("vdisk.type");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "vdiskType: " + vdiskType);

        Integer ioGroupId = (Integer) reqData.getParameter("iogroup.id");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "ioGroupId: " + ioGroupId);

        String[] mdiskIds = (String[]) reqData.getParameter("mdisk.ids");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "mdiskIds: " + mdiskIds);

        Integer numOfVDisks =
            (Integer) reqData.getParameter("num.of.vdisks");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "createVDisks", "numOfVDisks: " + numOfVDisks);
        // Same construction as in createVDisks: one size and one MDisk group id repeated
        // num.of.vdisks times.
        long[] sizes = new long[numOfVDisks.intValue()];
        String[] mdiskgroupIds = new String[numOfVDisks.intValue()];
        for (int i=0 ; i<numOfVDisks.intValue() ; i++) {
            sizes[i] = vdiskSize.longValue();
            mdiskgroupIds[i] = mdiskGroupId;
        }

        String[] systemPortWwpns =
            (String[]) reqData.getParameter("system.ports");
        TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "createVDisksAndassignPorts", "systemPortWwpns: " + String.valueOf(systemPortWwpns));

        String[] hostPortWwpns = (String[]) reqData.getParameter("host.ports");
        TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "createVDisksAndassignPorts", "hostPortWwpns: " + String.valueOf(hostPortWwpns));

        Integer hosttype = (Integer) reqData.getParameter("host.type");
        TraceLogger.traceMessage(1,
                SubsystemActionHandler.class.getName(), "createVDisksAndassignPorts", "hosttype: " + hosttype);

        String hostTypeDesc = (String) reqData.getParameter("host.type_desc");
        TraceLogger.traceMessage(1,
               SubsystemActionHandler.class.getName(), "createVDisksAndassignPorts", "hosttype description: " + hostTypeDesc);

        String[] hostNames = (String[]) reqData.getParameter("host.names");
        TraceLogger.traceMessage(1,
               SubsystemActionHandler.class.getName(), "assignPorts", "hostNames: " + String.valueOf(hostNames));

        auditMsgBuffer.append("\n Number of vdisks = ");
        auditMsgBuffer.append(numOfVDisks);
        auditMsgBuffer.append("\n Size = ");
        auditMsgBuffer.append(vdiskSize);

        auditMsgBuffer.append("\n Subsystem port WWN(s) = ");
        if (systemPortWwpns != null) {
          for(int auditCounter=0; auditCounter<systemPortWwpns.length; auditCounter++) {
            auditMsgBuffer.append(systemPortWwpns[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }

        auditMsgBuffer.append("\n Host port WWN(s) = ");
         if (hostPortWwpns != null) {
          for(int auditCounter=0; auditCounter<hostPortWwpns.length; auditCounter++) {
            auditMsgBuffer.append(hostPortWwpns[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }

        auditMsgBuffer.append("\n Host Type = ");
        if (hosttype != null){
            auditMsgBuffer.append(hosttype);
            auditMsgBuffer.append(" ");
        }
        auditMsgBuffer.append("\n Host Type Desc = ");
        if (hostTypeDesc != null){
            auditMsgBuffer.append(hostTypeDesc);
            auditMsgBuffer.append(" ");
        }

        auditMsgBuffer.append("\n Host Names = ");
        if (hostNames != null){
          for(int auditCounter=0; auditCounter<hostNames.length; auditCounter++) {
            auditMsgBuffer.append(hostNames[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }
        auditMsgBuffer.append("\n");
        if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "createVDisksAndAssignPorts()", auditMsgBuffer.toString());
        }

        // As in the other chained actions, the assignment step is deferred to a thread that waits
        // on this job.
        TPCAsyncResult result = dmService.createSVCVDisks(
            sizes, mdiskgroupIds, vdiskNames, formatOnCreate, vdiskType, ioGroupId, mdiskIds);

        if (result != null && result.getReturnException() == null) {
          int jobID = Integer.parseInt( result.getJobId());
          if (jobID >= 1) {
            request.deviceRunNbr = jobID;
            DeviceJobHndlr.setDeviceJobID(request);
              // As in createVolumesAndAssignPorts, host.type is unboxed here and must be present
              // when a job id is returned.
              PortAssignmentThread portAssignThd = new PortAssignmentThread(
                this, jobID, response, request, hostPortWwpns,
                systemPortWwpns, hosttype.intValue(), hostTypeDesc, hostNames);
              portAssignThd.start();
          }
        }

        return result;
    }

    /**
     * Unassign ports from volumes.
     */
    private TPCAsyncResult unassignPorts(GUIRequestData reqData, Response response)
        throws Exception
    {
        // Removes the mapping between the given volumes and host ports in one call; unlike
        // assignPorts, no subsystem ports or host details are read.
        StringBuffer auditMsgBuffer = new StringBuffer(
            "Username = " + userName);
        auditMsgBuffer.append("\n Unassign Ports");

        String[] volumeIds = (String[]) reqData.getParameter("volume.ids");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "unassignPorts", "volumeIds: " + String.valueOf(volumeIds));

        String[] hostPortWwpns = (String[]) reqData.getParameter("host.ports");
        TraceLogger.traceMessage(1,
            SubsystemActionHandler.class.getName(), "unassignPorts", "hostPortWwpns: " + String.valueOf(hostPortWwpns));

        auditMsgBuffer.append("\n Volumd ID(s) = ");
        if (volumeIds != null) {
          for (int auditCounter=0; auditCounter < volumeIds.length;auditCounter++ ) {
            auditMsgBuffer.append(volumeIds[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }

        auditMsgBuffer.append("\n Host port WWN(s) = ");
        if (hostPortWwpns != null) {
          for (int auditCounter=0; auditCounter < hostPortWwpns.length;auditCounter++ ) {
            auditMsgBuffer.append(hostPortWwpns[auditCounter]);
            auditMsgBuffer.append(" ");
          }
        }
        auditMsgBuffer.append("\n");

        if (TraceLogger.enableAudit) {
            TraceLogger.auditMessage(
            SubsystemActionHandler.class.getName(), "unassignPorts()", auditMsgBuffer.toString());
        }

        // The final argument is true, matching the last argument of the assign call.
        return dmService.unassignStorageVolumesFromWWPNs(volumeIds, hostPortWwpns, true);
    }


    static {
        // Keys are the action ids as strings. The plain and extent forms of volume creation share
        // a cause key (0 and 6), as do their create-and-assign forms (7 and 8).
        errorMsgMap.put(Integer.toString(0),
            "SRV085450L");
        errorMsgMap.put(Integer.toString(1),
            "SRV085451L");
        errorMsgMap.put(Integer.toString(2),
            "SRV085452L");
        errorMsgMap.put(Integer.toString(3),
            "SRV085453L");
        errorMsgMap.put(Integer.toString(4),
            "SRV085454L");
        errorMsgMap.put(Integer.toString(5),
            "SRV085455L");
        errorMsgMap.put(Integer.toString(6),
            "SRV085450L");
        errorMsgMap.put(Integer.toString(7),
            "SRV085456L");
        errorMsgMap.put(Integer.toString(
            8),
            "SRV085456L");
        errorMsgMap.put(Integer.toString(
            9),
            "SRV085457L");
    }

    /**
     * Second step of the create-and-assign actions, run on its own thread so that deviceAPI can
     * return while the creation job is still in progress.
     */
    public static class PortAssignmentThread
           extends Thread
    {
        /**
         * Id of the creation job this thread waits for.
         */
        protected int jobID = 0;
        protected String[] hostPortWwpns = null;
        protected String[] systemPortWwpns = null;
        /**
         * Host type for the assignment; -1 when built by the shorter constructor.
         */
        protected int hosttype = -1;
        protected String hostTypeDesc = null;
        protected String[] hostNames = null;
        /**
         * Response shared with deviceAPI; it is given to waitForDeviceJob and its responseData is
         * then read as the job's TPCAsyncResult.
         */
        protected Response response = null;
        /**
         * Request whose deviceRunNbr is overwritten with the assignment job id before that job is
         * scheduled.
         */
        protected DeviceRequest request = null;
		/**
		 * Collects one storage volume id per qualifying sub-job result; volumeIDs is its array
		 * copy, rebuilt after each sub-result.
		 */
		private Vector volumeVector = new Vector();
		private String[] volumeIDs = null;
		/**
		 * Owning handler, read for its current service stubs when the thread runs.
		 */
		private final SubsystemActionHandler handler;

        /**
         * Full constructor, used by the equal-sized-volume and VDisk forms, which pass host type,
         * description and names.
         */
        public PortAssignmentThread(
            SubsystemActionHandler handler, 
            int jobID, Response response, DeviceRequest request,
            String[] hostPortWwpns, String[] systemPortWwpns,
            int hosttype, String hostTypeDesc, String[] hostNames)
        {
        	this.handler = handler;
            this.jobID = jobID;
            this.response = response;
            this.request = request;
            this.hostPortWwpns = hostPortWwpns;
            this.systemPortWwpns = systemPortWwpns;
            this.hosttype = hosttype;
            this.hostTypeDesc = hostTypeDesc;
            this.hostNames = hostNames;
        }

        /**
         * Shorter constructor for the extent form; host type becomes -1 and the description null.
         */
        public PortAssignmentThread(
            SubsystemActionHandler handler, 
            int jobID, Response response, DeviceRequest request,
            String[] hostPortWwpns, String[] systemPortWwpns, String[] hostNames)
        {
        	this.handler = handler;
            this.jobID = jobID;
            this.response = response;
            this.request = request;
            this.hostPortWwpns = hostPortWwpns;
            this.systemPortWwpns = systemPortWwpns;
            this.hosttype = -1;
            this.hostTypeDesc = null;
            this.hostNames = hostNames;
        }

        /**
         * Waits for the volume creation job, collects the created volume IDs
         * from its sub-job results and then assigns those volumes to the host ports.
         */
        public void run() {
            // Blocks in waitForDeviceJob for the creation job; everything below treats
            // response.responseData as that job's TPCAsyncResult afterwards.
            DeviceJobHndlr.waitForDeviceJob(response, jobID, handler.jobService);

            if (response != null) {
            	TPCAsyncResult result = (TPCAsyncResult) response.responseData;
            	if (result != null) {
            		TPCAsyncResult[] subResults =
            			result.getSubJobResults();
            		for (int i = 0; i < subResults.length; i++) {
            			Exception tpcEx = subResults[i].getReturnException();
            			if (tpcEx != null) {
            				String errorMsg = tpcEx.getMessage();
            				if (tpcEx instanceof TPCRuntimeException) {
            					errorMsg = ((TPCRuntimeException)tpcEx).getLocalizedMessage();
            				}
            			}

            			// A sub-result qualifies when it has results and a return code of 0 or
            			// below, and only the first VolumeID of its array is taken; for example
            			// sub-results with rc 0, 4 and -1, each holding results, yield two volume
            			// ids.
            			if (subResults[i] != null) {
            				if ((subResults[i].getResults() != null)
            						&& (subResults[i].getRc() <= 0)) {
            					VolumeID[] volumeIds = (VolumeID[]) subResults[i].getResults();
            					volumeVector.add(volumeIds[0].getStorageVolumeID());
            				}
            			}
            			volumeIDs = (String [])volumeVector.toArray(new String[]{});
            		}

            		//check to make sure we have a volume ids
            		if ((hostPortWwpns != null) && (hostPortWwpns.length > 0)) {
            			if (volumeIDs.length > 0) {
                            // Any exception from the assignment or the scheduling below is caught
                            // and discarded without logging.
                            try {
                            // Same argument layout as assignPorts, but with the collected volume
                            // ids in place of the volume.ids parameter.
                            TPCAsyncResult paresult =
                         		handler.dmService.assignStorageVolumesToWWPNs(
                        				volumeIDs, systemPortWwpns,
                        				null, hostPortWwpns, hosttype, hostTypeDesc, hostNames,
                        				null, true);

                            if (paresult != null && paresult.getReturnException() == null) {
                            	// As in deviceAPI, only an assignment job id of 1 or more is
                            	// followed up.
                            	int pajobID = Integer.parseInt(paresult.getJobId());

                            	if (pajobID >= 1) {
                            		// The request now names the assignment job, which is
                            		// registered as a new scheduled job before it is tracked.
                            		request.deviceRunNbr = pajobID;
                            		boolean status = DeviceJobHndlr.createNewScheduledJob(request,response);

                            		// If registration fails, only a trace exit is written and no
                            		// result thread starts.
                            		if (status == false) {
                            			if (TraceLogger.enableTrace) {
                            				TraceLogger.exit(SubsystemActionHandler.class.getName(),
                            						"PortAssignmentThread::run()");
                            			}
                            		} else {
                            			DeviceJobHndlr.setDeviceJobID(request);
                            			// Tracks the assignment job the same way deviceAPI tracks
                            			// a directly submitted job.
                            			JobResultThread jobRsltThd = new JobResultThread(handler, pajobID, response);
                            			jobRsltThd.start();
                            		}
                            	}
                            }
                            } catch (Exception e) {}
            			}
            		}
            	}
            }
         }
    }

    /**
     * Waits for one job on a separate thread; started by deviceAPI for directly submitted jobs and
     * by PortAssignmentThread for assignment jobs.
     */
    public static class JobResultThread
           extends Thread
   {
       protected int jobID = 0;
       protected Response response = null;
       private final SubsystemActionHandler handler;

       public JobResultThread(SubsystemActionHandler handler, int jobID, Response response) {
       	this.handler = handler;
           this.jobID = jobID;
           this.response = response;
       }

       public void run() {
           // Passes the shared response and the handler's current job-management stub to
           // waitForDeviceJob.
           DeviceJobHndlr.waitForDeviceJob(response, jobID, handler.jobService);
           if (response != null) {
           	// After the wait, responseData is read as the job's TPCAsyncResult and its sub-results
           	// are walked with the same return-code test as in PortAssignmentThread.
           	TPCAsyncResult result = (TPCAsyncResult) response.responseData;
           	if (result != null) {
           		TPCAsyncResult[] subResults = result.getSubJobResults();
           		for (int i = 0; i < subResults.length; i++) {
           			Exception tpcEx = subResults[i].getReturnException();
           			if (tpcEx != null) {
           				String errorMsg = tpcEx.getMessage();
           				if (tpcEx instanceof TPCRuntimeException) {
           					errorMsg = ((TPCRuntimeException)tpcEx).getLocalizedMessage();
           				}
           			}
           			if (subResults[i] != null) {
           				if ((subResults[i].getResults() != null)
           						&& (subResults[i].getRc() <= 0)) {
           					subResults[i].getResults();
           				}
           			}
           		}
           	}
           }
        }
   }
}
