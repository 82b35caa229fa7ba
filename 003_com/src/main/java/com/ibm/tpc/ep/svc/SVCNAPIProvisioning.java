/*
 * Runs a batch of numbered provisioning tasks, read from the handler's properties, against a
 * cluster over a secure session, and writes listing output after each task. run() parses the task
 * count and display name, sets the progress steps and calls doProvisioning. doProvisioning opens
 * the session and, for each 1-based task index, has runCommand get a command from the factory,
 * parse that task's parameters, execute it and pass the result to doPostProcessing.
 * doPostProcessing picks the listing calls for the operation, which append cluster info to the
 * shared output writer. The shared subResults list is padded with failure entries and handed to
 * the base layer before the session is closed.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.commands.SVCCliCommand;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;
import com.ibm.tpc.ep.svc.model.impl.SVCCliAddMDiskToMDiskgroupData;
import com.ibm.tpc.ep.svc.model.impl.SVCCliAddPortsToHostData;
import com.ibm.tpc.ep.svc.model.impl.SVCCliChangeHostData;
import com.ibm.tpc.ep.svc.model.impl.SVCCliCreateHostData;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolAssignmentData;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData;

import java.io.BufferedOutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.Properties;

public class SVCNAPIProvisioning extends SVCNAPI {

    /**
     * Stays -1 until parseArgs reads task_total_count. doProvisioning uses it as the inclusive
     * upper bound of 1-based task indexes, so while it is -1 or 0 no task runs.
     */
    private int taskCount = -1;
    /**
     * Starts as an empty string and is replaced only by a non-null, unformatted value in
     * parseArgs. It appears in the start message and in several error messages.
     */
    private String displayName = "";

    /**
     * Reports status 0 at start, Integer.MAX_VALUE on success, -100 when the connection fails and
     * -1 for any other failure. Every failure is caught here, so errors reach the caller only
     * through the status and the logs.
     */
    @Override
    public void run() throws EPHdlrRunException {
        String methodName = "run()";
        cTraceLogger.entry(Level.INFO, this, methodName);
        try {
            updateStatus(0);
            // Must run before setMaxSteps, because taskCount keeps its initial -1 until parseArgs
            // sets it.
            parseArgs(cProperties);

            cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0115I",
                    new Object[] { getDisplayName() });
            // One progress step per task; doProvisioning calls updateStepStatus with the task
            // index after each task finishes.
            setMaxSteps(taskCount);
            this.doProvisioning();
            updateStatus(Integer.MAX_VALUE);
        } catch (NAPIConnectionException e) {
            cTraceLogger.exception(Level.WARN, this, methodName, e);
            // The connection exception's return code is logged as a Short in the warning message.
            cMsgLogger.message(Level.WARN, this, methodName, "HWNEP0249W",
                    Short.valueOf(e.getRc()));
            updateStatus(-100);
        } catch (CommandFailedException e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            // Only command failures get the detailed message mapping; other exceptions are traced
            // and set status -1 with no user message.
            processDetailedErrors(e);
            updateStatus(-1);
        } catch (Exception e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            updateStatus(-1);
        } catch (Throwable t) {
            cTraceLogger.exception(Level.ERROR, this, methodName, t);
            updateStatus(-1);
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Logs the generic HWNEP0112E with the exception text first, then adds messages chosen by the
     * cluster message identifier, which is trimmed and compared case-insensitively. The identifier
     * must be non-null because it is trimmed. An identifier not listed here gets only the generic
     * message.
     */
    private void processDetailedErrors(CommandFailedException e) {
        String methodName = "processDetailedErrors()";
        cTraceLogger.entry(Level.INFO, this, methodName);

        String messageIdentifier = e.getMessageIdentifier().trim();

        cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E",
                e.getMessage());

        // These three identifiers share one message that names displayName. The branch has no null
        // check, while the next two require a non-null displayName to be chosen.
        if(messageIdentifier.equalsIgnoreCase("CMMVC6035E")||messageIdentifier.equalsIgnoreCase("CMMVC5758E")||messageIdentifier.equalsIgnoreCase("CMMVC5754E")){
        	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0115E",
                    displayName);
        	
        }else if(messageIdentifier.equalsIgnoreCase("CMMVC6253E") && displayName != null){
        	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0116E",
                    displayName);
        	
        }else if (messageIdentifier.equalsIgnoreCase("CMMVC5878E") && displayName != null){
        	 // The first message takes whatever appendObjectIds builds from displayName. The
        	 // second message, HWNEP0115E, is logged with no argument.
        	 cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0117E",
                     e.appendObjectIds(displayName));
        	 cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0115E");
        } else if (messageIdentifier.equalsIgnoreCase("CMMVC7017E")){
        	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E",
                    e.getMessage());
        	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", "0");
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Appends, in order: the I/O group, the primary pool, each copy pool that differs from the
     * primary pool, the volume, and the volume's member extents. VOL_CREATE passes the command
     * output as vdiskId; VDISK_ADD_COPY and VOL_RESIZE pass the data's volume id.
     */
    private void doPostProcessingVolumeCreation(PrintWriter outWriter, SVCCliVolModificationData data,
                String vdiskId) throws NAPIConnectionException, CommandFailedException {

            appendSVCInfo(outWriter, " lsiogrp ",
                    new String[] { data.getIOGroupID() }, "Properties", "io_grp");
            String primaryPool = data.getPoolID();
            appendSVCInfo(outWriter, " lsmdiskgrp ",
                    new String[] { primaryPool }, "Properties", "mdiskgroup");
            List<String> copiesPoolIds = data.getCopiesPoolIds();
            // Skipping copy pools equal to the primary avoids listing it twice. For example,
            // primary "3" with copies ["3","5"] lists pool 3 once and pool 5 once. Repeats inside
            // the copy list itself are each listed.
            if (copiesPoolIds != null && copiesPoolIds.size() > 0) {
				for(String pool : copiesPoolIds) {
					if(!pool.equals(primaryPool)) 
						appendSVCInfo(outWriter, " lsmdiskgrp ",
						    new String[] { pool }, "Properties", "mdiskgroup");
				}
			}

            appendSVCInfo(outWriter, " lsvdisk ",
                    new String[] { vdiskId }, "Properties", "storagevolume");

            // Runs lsvdiskmember with comma delimiters for the volume and passes column index 1,
            // key mdisk_id and the follow-up command lsmdiskextent. The extents are written under
            // the mdiskextent name as a PropertyList.
            runSVCInfo("lsvdiskmember -delim , " + vdiskId, 1, "lsmdiskextent", "PropertyList", "mdiskextent",
                    "mdisk_id", outWriter, vdiskId);
    }

	/**
	 * Same listings as volume creation, minus the member extent listing. Only VDISK_MODIFY uses
	 * it.
	 */
	private void doPostProcessingVolumeModification(PrintWriter outWriter, SVCCliVolModificationData data,
                String vdiskId) throws NAPIConnectionException, CommandFailedException {

            appendSVCInfo(outWriter, " lsiogrp ",
                    new String[] { data.getIOGroupID() }, "Properties", "io_grp");
            String primaryPool = data.getPoolID();
            appendSVCInfo(outWriter, " lsmdiskgrp ",
                    new String[] { primaryPool }, "Properties", "mdiskgroup");
            List<String> copiesPoolIds = data.getCopiesPoolIds();
            if (copiesPoolIds != null && copiesPoolIds.size() > 0) {
				for(String pool : copiesPoolIds) {
					if(!pool.equals(primaryPool)) 
						appendSVCInfo(outWriter, " lsmdiskgrp ",
						    new String[] { pool }, "Properties", "mdiskgroup");
				}
			}
            appendSVCInfo(outWriter, " lsvdisk ",
                    new String[] { vdiskId }, "Properties", "storagevolume");
    }

	private void doSynchronizationProgress(PrintWriter outWriter,
                                          SVCCliVolModificationData syncData) throws NAPIConnectionException, CommandFailedException{

        String vdiskId = syncData.getVolumeID();        
        String copyId = syncData.getCopyID();       
		// The copy option is the first parameter element and the volume id the second. For copy 1
		// of volume 7 the elements are " -copy 1" and "7".
		String[] params={" -copy "+copyId, vdiskId};
        appendSVCInfo(outWriter, " lsvdisksyncprogress ",
        		params, "Properties", "vdisk_sync_progress");
	}


    /**
     * Lists the target pool and then each added managed disk. The disk id list must be non-null,
     * because it is iterated without a check.
     */
    private void doPostProcessingAddMdisk(PrintWriter outWriter, SVCCliAddMDiskToMDiskgroupData data)
    		throws NAPIConnectionException, CommandFailedException {
    	appendSVCInfo(outWriter, " lsmdiskgrp ",
                new String[] { data.getMDiskgroupID() }, "Properties", "mdiskgroup");
    	for (String mDiskId : data.getMDiskIDs() ) {
    		appendSVCInfo(outWriter, " lsmdisk ",
                    new String[] { mDiskId }, "Properties", "storageextent");
		}
    }

	/**
	 * Lists the host's properties and its I/O groups by host name; the add-ports case performs the
	 * same two listings.
	 */
	private void doPostProcessingCreateHost(PrintWriter outWriter, SVCCliCreateHostData data)
            throws NAPIConnectionException, CommandFailedException {
		appendSVCInfo(outWriter, " lshost ",
                new String[] { data.getHostName() }, "Properties", "masking_info");
		appendSVCInfo(outWriter, " lshostiogrp ",
                new String[] { data.getHostName() }, "PropertyList", "hostiogrp");
    }

    private void doPostProcessingAddPortsToHost(PrintWriter outWriter, SVCCliAddPortsToHostData data)
         throws NAPIConnectionException, CommandFailedException {
		appendSVCInfo(outWriter, " lshost ",
                new String[] { data.getHostName() }, "Properties", "masking_info");
		appendSVCInfo(outWriter, " lshostiogrp ",
                new String[] { data.getHostName() }, "PropertyList", "hostiogrp");
    }

    /**
     * Ignores the host data and lists iSCSI authentication with null parameters, so the listing is
     * not limited to one host.
     */
    private void doPostProcessingChangeHost(PrintWriter outWriter, SVCCliChangeHostData data)
            throws NAPIConnectionException, CommandFailedException {
		appendSVCInfo(outWriter, "lsiscsiauth",null, "PropertyList", "iscsiauth");
    }
    /**
     * Only pools are refreshed, because the volume itself is deleted. The primary pool is listed
     * only when non-null, and every copy pool is listed with no comparison against the primary, so
     * one pool id can appear twice. The output argument is not read.
     */
    private void doPostProcessingDeleteVDisk(PrintWriter outWriter, SVCCliVolModificationData data, String output) throws NAPIConnectionException, CommandFailedException {
    	String poolId = data.getPoolID();
    	if (poolId != null) {
    		appendSVCInfo(outWriter, " lsmdiskgrp ",
                    new String[] { poolId }, "Properties", "mdiskgroup");
    	}
    	List<String> copies = data.getCopiesPoolIds();
    	if (copies != null) {
    		for (String id : data.getCopiesPoolIds()) {
    			appendSVCInfo(outWriter, " lsmdiskgrp ",
                        new String[] { id }, "Properties", "mdiskgroup");
    		}
    	}

    }

    /**
     * Like the modification listing, except that the primary pool is skipped when null. This keeps
     * the primary-pool listing from running with a null id.
     */
    private void doPostProcessingRemoveVDiskCopy(PrintWriter outWriter, SVCCliVolModificationData data,
                String vdiskId) throws NAPIConnectionException, CommandFailedException {

            appendSVCInfo(outWriter, " lsiogrp ",
                    new String[] { data.getIOGroupID() }, "Properties", "io_grp");
            String primaryPool = data.getPoolID();
            if (primaryPool != null) {
            	appendSVCInfo(outWriter, " lsmdiskgrp ",
            			new String[] {primaryPool}, "Properties", "mdiskgroup");
            }
            List<String> copiesPoolIds = data.getCopiesPoolIds();
            if (copiesPoolIds != null && copiesPoolIds.size() > 0) {
				for(String pool : copiesPoolIds) {
					if(!pool.equals(primaryPool))
						appendSVCInfo(outWriter, " lsmdiskgrp ",
						    new String[] { pool }, "Properties", "mdiskgroup");
				}
			}
            appendSVCInfo(outWriter, " lsvdisk ",
                    new String[] { vdiskId }, "Properties", "storagevolume");
    }

    /**
     * Shared by assign and unassign. Lists the volume's host mappings as a PropertyList under
     * datapath.
     */
    private void doPostProcessingAssignUnassignHost(PrintWriter outWriter, SVCCliVolAssignmentData data)
            throws NAPIConnectionException, CommandFailedException {
    	 appendSVCInfo(outWriter, " lsvdiskhostmap ",
                 new String[] {data.getVdiskId()}, "PropertyList", "datapath");
    }

    /**
     * Casts param to the data type each operation expects, so mismatched data fails with
     * ClassCastException. HOST_DELETE writes nothing, and any operation not listed throws
     * IllegalArgumentException. Either exception reaches run through doProvisioning's finally
     * block and sets status -1.
     */
    public void doPostProcessing(PrintWriter outWriter, INapiData param,
            ExternalProcessConstants.NapiOperation napiOp, String output) throws EPHdlrRunException, NAPIConnectionException, CommandFailedException {
        String methodName = "doPostProcessing()";
        cTraceLogger.entry(Level.INFO, this, methodName);
        switch (napiOp) {
        	case VOL_CREATE:
        		// For VOL_CREATE the string returned by the command's execute is passed on as the
        		// new volume's id.
        		doPostProcessingVolumeCreation(outWriter, (SVCCliVolModificationData) param, output);
        		break;
        	case VOL_DELETE:
        		doPostProcessingDeleteVDisk(outWriter, (SVCCliVolModificationData) param, output);
        		break;
        	case VOL_ASSIGN:
                doPostProcessingAssignUnassignHost(outWriter, (SVCCliVolAssignmentData) param);
                break;
	        case HOST_CREATE:
	        	doPostProcessingCreateHost(outWriter, (SVCCliCreateHostData) param);
	        	break;
	        case ADD_PORTS_TO_HOST:
	        	doPostProcessingAddPortsToHost(outWriter, (SVCCliAddPortsToHostData) param);
	            break;
	        case CHANGE_HOST:
	    		doPostProcessingChangeHost(outWriter, (SVCCliChangeHostData) param);
	    		break;
	        case VOL_UNASSIGN:
	            doPostProcessingAssignUnassignHost(outWriter, (SVCCliVolAssignmentData) param);
	            break;
	        case ADD_MDISK_TO_MDISKGROUP:
	            doPostProcessingAddMdisk(outWriter, (SVCCliAddMDiskToMDiskgroupData) param);
	            break;
        	// Adding a copy reuses the creation listings, with the existing volume id from the
        	// data instead of the command output.
        	case VDISK_ADD_COPY:
        		SVCCliVolModificationData data = (SVCCliVolModificationData) param;
	        	String vdiskID = (data)
	        			.getVolumeID();
	        	doPostProcessingVolumeCreation(outWriter, data, vdiskID);
	        	break;
        	case VDISK_MODIFY:
	        	SVCCliVolModificationData modifyData = (SVCCliVolModificationData) param;
	        	String modifyvdiskID = (modifyData).getVolumeID();
	        	doPostProcessingVolumeModification(outWriter, modifyData, modifyvdiskID);
	        	break;
        	case VDISK_REMOVE_COPY:
	        	SVCCliVolModificationData removeData = (SVCCliVolModificationData) param;
	        	String removevdiskCopyID = (removeData).getVolumeID();
	        	doPostProcessingRemoveVDiskCopy(outWriter, removeData, removevdiskCopyID);
        		break;
        	case VDISK_SYNC_PROGRESS:
                SVCCliVolModificationData syncData = (SVCCliVolModificationData) param;
                doSynchronizationProgress(outWriter, syncData);
                break;
        	case HOST_DELETE:
	        	break;
           // Resizing also reuses the creation listings, keyed by the data's volume id.
           case VOL_RESIZE:
                SVCCliVolModificationData resizeData = (SVCCliVolModificationData) param;
                String resizeVdiskID = (resizeData)
                        .getVolumeID();
            doPostProcessingVolumeCreation(outWriter, (SVCCliVolModificationData) param, resizeVdiskID);
            break;
            
	        default:
	        	throw new IllegalArgumentException("Unsupported SVC operation:" + napiOp);
        }
        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Adds sub-results with status -1 for one task index, chosen by its operation. Volume-creating
     * operations use the optional vdisk name, or a fixed default when it is null or empty. Delete
     * and remove-copy use the vdisk id. Assign and unassign add one entry per port list present,
     * covering both WWPNs and iSCSI names. Other operations add nothing.
     */
    private void updateFailedSubresults(int taskIndex) throws EPHdlrRunException {

        String volName = "";
        String hostName = "";
        SubResult subResult = null;
        ExternalProcessConstants.NapiOperation napiOp = getNapiOperation(taskIndex);

        switch (napiOp) {
            case VOL_CREATE:
            case VDISK_ADD_COPY:
            case VDISK_MODIFY:
            case VDISK_SYNC_PROGRESS:
                volName = NapiUtilities.retrieveOptionalProperty(
                        "task_create_vdisk_name", cProperties, taskIndex);
                if (volName == null || volName.length() == 0) {
                    // default failed volume name
                    volName = "failed_volume_name";
                }
                subResult = new SubResult(volName, -1);
                subResults.add(subResult);
                break;
            case VOL_DELETE:
            case VDISK_REMOVE_COPY:
                volName = NapiUtilities.retrieveRequiredProperty(
                        "task_delete_vdisk_vdisk_id", cProperties,
                        taskIndex);
                subResult = new SubResult(volName, -1);
                subResults.add(subResult);
                break;
            case VOL_ASSIGN:
            case VOL_UNASSIGN:
                volName = NapiUtilities.retrieveRequiredProperty(
                        "task_assign_host_vdisk_id", cProperties,
                        taskIndex);
                hostName = NapiUtilities.retrieveRequiredProperty(
                        "task_assign_host_host_id", cProperties,
                        taskIndex);
                String hbawwpns = NapiUtilities.retrieveOptionalProperty(
                        "task_assign_host_hbawwpns", cProperties, taskIndex);
                if (hbawwpns != null) {
                    SVCCliCommand.addPortToSubResults(volName, hostName, hbawwpns, subResults,
                            -1);
                }
                String iscsiNames = NapiUtilities.retrieveOptionalProperty(
                        "task_assign_host_iscsinames", cProperties, taskIndex);
                if (iscsiNames != null) {
                    SVCCliCommand.addPortToSubResults(volName, hostName, iscsiNames, subResults,
                            -1);
                }
                break;
            default:
                break;
        }

    }

    private ExternalProcessConstants.NapiOperation getNapiOperation(int taskIndex) throws EPHdlrRunException {
        // The operation name is read from the DEVICE_TASK property at the given task index, then
        // converted to the enum.
        String strTask = NapiUtilities.retrieveRequiredProperty(
                "DEVICE_TASK", cProperties, taskIndex);

        ExternalProcessConstants.NapiOperation napiOp = null;
        napiOp = NapiUtilities.convertToNapiOp(strTask);
        return napiOp;
    }

    public void doProvisioning() throws EPHdlrRunException,
            NAPIConnectionException, CommandFailedException, Exception {
        String methodName = "doProvisioning()";
        cTraceLogger.entry(Level.INFO, this, methodName);

        PrintWriter outWriter = new PrintWriter(new BufferedOutputStream(
                cOutputStream));
        // Metadata is written through this first writer before the session is opened.
        writeMetadata(outWriter);

        int commandsCount = 0;

        try {
            ssh = new TPCSecureSession(cTraceLogger);
            ssh.openSession(clusterIP, authMechanism, certFile, userName,
                    passPhrase, serverLocale);

            outWriter = new PrintWriter(new BufferedOutputStream(cOutputStream));
            // First pass counts only VOL_CREATE, VOL_DELETE, VOL_ASSIGN and VOL_UNASSIGN tasks;
            // the finally block compares against this count. For example, tasks create, modify and
            // assign give commandsCount 2.
            for (int i = 1; i <= taskCount; i++) {
                ExternalProcessConstants.NapiOperation napiOp = getNapiOperation(i);

                switch (napiOp) {
                	case VOL_CREATE:
                	case VOL_DELETE:
                	case VOL_ASSIGN:
		            case VOL_UNASSIGN:
		                commandsCount++;
		                break;
		            default:
		                break;
                }
            }

            // Tasks run strictly in index order. An exception from any task ends the loop,
            // skipping the later tasks and their updateStepStatus calls, and propagates after the
            // finally block.
            for (int i = 1; i <= taskCount; i++) {
                ExternalProcessConstants.NapiOperation napiOp = getNapiOperation(i);

                cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Converted operation is:"
                + napiOp);

                runCommand(outWriter, i, napiOp);

                updateStepStatus(i);
            }

            outWriter.flush();

        } finally {

            try {
            	// Need check whether there any failed commands not run yet. If found, create failed subresults for those commands.
                if ( subResults.size() < commandsCount ) {
                    for (int i = subResults.size() +1; i <= taskCount; i++) {
                        updateFailedSubresults(i);
                    }
                }
            	// Sub-job results are written whether or not the tasks succeeded. Errors here are
            	// only traced, so the writer and session cleanup that follows still runs.
            	cBaseLayer.updateSubJobResultStatus(cSubResultsFilename, subResults);
            } catch (Exception e) {
                cTraceLogger.exception(Level.ERROR, this, methodName, e);
            }

        	try {
            if (outWriter != null) {
                outWriter.close();
            }
        	} catch(Exception e) {
        		cTraceLogger.exception(Level.ERROR, this, methodName, e);
        	}

            // The session is closed last, after results are written and the writer is closed.
            if (ssh != null) {
                cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Closing secure session.");
                ssh.closeSecureSession();
            }
        }
        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Gives each command the loggers, the open session, the shared subResults list and this
     * object. The parsed parameter is set on the command and reused for post-processing. The
     * string returned by execute becomes the output argument of doPostProcessing.
     */
    private void runCommand(PrintWriter outWriter, int taskNumber, ExternalProcessConstants.NapiOperation napiOp)
            throws EPHdlrRunException, CommandFailedException, NAPIConnectionException {

        String methodName = "runCommand(PrintWriter outWriter, int taskNumber)";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] {
                taskNumber });

        SVCCliCommand cmd = SVCCommandFactory.getCommand(napiOp);
        cmd.setTraceLogger(cTraceLogger);
        cmd.setMsgLogger(cMsgLogger);
        cmd.setSession(ssh);
        cmd.setSubResultList(subResults);
        cmd.setSvcNAPI(this);

        // Parse input parameters
        INapiData param = cmd.parseInputParameter(cProperties, taskNumber);
        cmd.setParameter(param);

        // Call the real implementation
        String out = cmd.execute();

        // Do post processing
        doPostProcessing(outWriter, param, napiOp, out);

        cTraceLogger.exit(Level.INFO, this, methodName, new Object[] {
                taskNumber });
    }

    /**
     * The base class parses first. task_total_count is read with index -1, and a value
     * Integer.valueOf rejects, such as "abc", becomes an EPHdlrRunException. The display name is
     * read at the index equal to the count, so "3" reads it from task 3.
     */
    @Override
    protected void parseArgs(Properties properties) throws EPHdlrRunException {
        String methodName = "parseArgs";
        cTraceLogger.entry(Level.INFO, this, methodName);

        super.parseArgs(properties);

        String taskCountKey = "task_total_count";
        String strTaskCount = NapiUtilities.retrieveRequiredProperty(taskCountKey,
                properties, -1);
        if (strTaskCount == null) {
            throw new EPHdlrRunException("The taskCount read from property key "
                    + taskCountKey + " is null");
        }

        int count = -1;
        try {
            count = Integer.valueOf(strTaskCount);
            setTaskCount(count);
        } catch (Exception e) {
            throw new EPHdlrRunException("The value, " + strTaskCount
                    + ", associated with the required property key " + taskCountKey
                    + " is not a valid integer.");
        }

        String displayName = NapiUtilities.retrieveRequiredProperty(
                "task_create_vdisk_display_name", properties, count);
        displayName = SVCNAPIUtilities.unformatStringValue(displayName);
        // A null result keeps the current name, so the initial empty string survives when no name
        // is given.
        if (displayName != null) {
            setDisplayName(displayName);
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    protected void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
