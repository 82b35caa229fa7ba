/*
 * Runs a numbered list of miniprobe tasks against one SVC cluster over a single secure session and
 * writes each task's command output to the output stream. run() sets the starting status, reads
 * the task count and IFS flag in parseArgs, then calls doMiniprobe. For each task, runCommand
 * reads that task's DEVICE_TASK and entity_id, and doPostProcessingMiniprobe passes the entity id
 * to the matching per-object routine. Volume, FlashCopy and remote-copy routines read "key value"
 * lines from earlier command output to find related ids before issuing further commands. run()
 * turns failures into error messages and negative status values.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;

import java.io.BufferedOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class SVCNAPIMiniprobe extends SVCNAPI {
	/**
	 * Stays -1 until parseArgs replaces it, and doMiniprobe loops from 1 to this value, so with -1
	 * or 0 no task runs.
	 */
	private int taskCount = -1;

	@Override
	public void run() throws EPHdlrRunException {
		String methodName = "run()";
		cTraceLogger.entry(Level.INFO, this, methodName);
		String msgKey = "HWNEP0115I";

		try {
			/*
			 * Update progress to indicate miniprobe has started running.
			 */
			updateStatus(0);

			/*
			 * Issue confirmation message stating miniprobe is running.
			 */
			cMsgLogger.message(Level.INFO, this, methodName, msgKey, null);

			/*
			 * Parse and initialize all required properties.
			 */
			parseArgs(cProperties);

			// Must come after parseArgs, because taskCount is still -1 before that call.
			setMaxSteps(taskCount);

			/*
			 * Run every miniprobe task listed in the properties.
			 */
			doMiniprobe();

			// update the status one final time on success.
			updateStatus(Integer.MAX_VALUE);
		} catch (NAPIConnectionException e) {
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			msgKey = "HWNEP0111E"; // Connection errors
			// Connection failures log the exception's return code and set status -100, while every
			// other failure sets -1.
			cMsgLogger.message(Level.ERROR, this, methodName, msgKey, Short.valueOf(e.getRc()));
			updateStatus(-100);
		} catch (CommandFailedException e) {
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			String messageIdentifier = e.getMessageIdentifier();
			msgKey = "HWNEP0112E"; // for SSH client and shell-specific
			// problems
			cMsgLogger.message(Level.ERROR, this, methodName, msgKey, e.getMessage());
			// For CMMVC6253E, when a display name is known, a second message naming the device is
			// logged after the general SSH failure message.
			if (messageIdentifier.trim().equalsIgnoreCase("CMMVC6253E")
			        && displayName != null) {
				// issue this message to log directory to point user to correct
				// resolution
				msgKey = "HWNEP0116E";
				cMsgLogger.message(Level.ERROR, this, methodName, msgKey, displayName);
			}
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
	 * Default form, used for a VOL_MINIPROBE task, which also writes the cluster's basic data
	 * first.
	 */
	private void doVolumeMiniprobe(PrintWriter outWriter, String vdiskId)
	        throws NAPIConnectionException, CommandFailedException,
	        EPHdlrRunException {
		doVolumeMiniprobe(outWriter, vdiskId, true);
	}

	/**
	 * Pass false for doClusterBasicProbe when an earlier volume in the same task already wrote the
	 * cluster data, so it is not printed twice.
	 */
	private void doVolumeMiniprobe(PrintWriter outWriter, String vdiskId,
	        boolean doClusterBasicProbe) throws NAPIConnectionException,
	        CommandFailedException, EPHdlrRunException {
		/*
		 * clusterId is required for volume miniprobe.
		 */
		clusterId = NapiUtilities.retrieveRequiredProperty(
		        "DEVICE_IDENTIFIER", cProperties);

		if (doClusterBasicProbe)
			doClusterBasicMiniprobe(outWriter, clusterId);

		// Index 1 of the result is the command text parsed below; index 0 is only handed on to
		// printResult.
		String[] output = runSVCInfo("lsvdisk ",
		        new String[]{vdiskId}); // volume information
		// gather IO group Id
		String ioGroupIdKey = "IO_group_id"
		        .toLowerCase();
		String poolIdKey = "mdisk_grp_id"
		        .toLowerCase();
		StringTokenizer strTokenizer;
		// TreeSets drop duplicate ids and order them as strings, so lsiogrp and lsmdiskgrp run
		// once per distinct id.
		Set<String> ioGroupIds = new TreeSet<String>();
		Set<String> poolIds = new TreeSet<String>();
		strTokenizer = new StringTokenizer(output[1], "\n");
		while (strTokenizer.hasMoreElements()) {
			String currentLine = (String) strTokenizer.nextElement();
			if (currentLine.toLowerCase().indexOf(ioGroupIdKey) >= 0) {
				// The value is taken from just past the key and one separator, e.g. "IO_group_id
				// 0" gives substring(12) = "0"; because this is an else-if chain, a line matching
				// the I/O group key is never checked for the pool key.
				ioGroupIds.add(currentLine.substring(ioGroupIdKey.length() + 1));
			} else if (currentLine.toLowerCase().indexOf(poolIdKey) >= 0) {
				// skip volume that are in many pools
				if (!currentLine.contains("many")) {
					poolIds.add(currentLine.substring(poolIdKey.length() + 1));
				}
			}
		}

		// lsiogrp
		for (String ioGroupId : ioGroupIds) {
			appendSVCInfo(outWriter, " lsiogrp ",
			        new String[]{ioGroupId},
			        "Properties",
			        "io_grp");
		}

		// lsmdiskgrp
		for (String poolId : poolIds) {
			appendSVCInfo(outWriter, " lsmdiskgrp ",
			        new String[]{poolId}, "Properties",
			        "mdiskgroup");
		}

		// The volume record is written after its I/O group and pool records.
		printResult(outWriter, output[1], "Properties",
		        "storagevolume", output[0]);

		// lsvdiskmember
		this.runSVCInfo(
		        "lsvdiskmember -delim , "
		                + vdiskId, 1, "lsmdiskextent",
		        "PropertyList",
		        "mdiskextent", "mdisk_id",
		        outWriter, vdiskId);
	}

	/**
	 * Reads the mapping's source and target volume ids from lsfcmap, writes the full mapping list,
	 * then runs the volume miniprobe on each volume found.
	 */
	private void doFlashCopyMiniprobe(PrintWriter outWriter, String flashCopyId)
	        throws NAPIConnectionException, CommandFailedException,
	        EPHdlrRunException {
		String vdiskTargetId = null;
		String vdiskSourceId = null;
		String[] outputFC = runSVCInfo("lsfcmap ",
		        new String[]{flashCopyId});
		String sourceKey = "source_vdisk_id"
		        .toLowerCase();
		String targetKey = "target_vdisk_id"
		        .toLowerCase();
		StringTokenizer strTokenizer = new StringTokenizer(outputFC[1], "\n");
		while (strTokenizer.hasMoreElements()) {
			String currentLine = (String) strTokenizer.nextElement();
			if (currentLine.toLowerCase().indexOf(sourceKey) >= 0) {
				vdiskSourceId = currentLine
				        .substring(sourceKey.length() + 1);
			} else if (currentLine.toLowerCase().indexOf(targetKey) >= 0) {
				vdiskTargetId = currentLine
				        .substring(targetKey.length() + 1);
				// The loop ends at the target line, so a source line that comes after it is never
				// read.
				break;
			}
		}

		// Cluster data is written once: with the source volume when there is one, otherwise with
		// the target.
		boolean runClusterMiniprobe = true;
		// gather list of FC maps
		if (vdiskSourceId != null || vdiskTargetId != null) {
			// The complete mapping list is written only when at least one volume id was found, and
			// before either volume's data.
			getFlashCopyMappings(outWriter);
		}
		if (vdiskSourceId != null) {
			doVolumeMiniprobe(outWriter, vdiskSourceId, runClusterMiniprobe);
			runClusterMiniprobe = false;
		}
		if (vdiskTargetId != null) {
			doVolumeMiniprobe(outWriter, vdiskTargetId, runClusterMiniprobe);
		}
	}

	/**
	 * Runs the volume miniprobe for one volume of a remote copy relationship.
	 * 
	 * @return true if volume miniprobe runs successfully
	 */
	private boolean doVolumeMiniProbeForRemoteCopyMapping(
	        PrintWriter outWriter, String vdiskId, boolean runClusterMiniprobe)
	        throws EPHdlrRunException, NAPIConnectionException,
	        CommandFailedException {
		// Returns false when vdiskId is null or when CMMVC5753E is swallowed; any other command
		// failure is rethrown to the caller.
		boolean success = false;
		try {
			if (vdiskId != null) {
				doVolumeMiniprobe(outWriter, vdiskId, runClusterMiniprobe);
				// miniprobe ok
				success = true;
			}

		} catch (CommandFailedException e) {
			// simply ignore the failure if the message identifier is known
			String messageIdentifier = e.getMessageIdentifier().trim();
			// On this identifier the volume is skipped and false is returned, so the caller still
			// asks the next volume to write the cluster data.
			if (messageIdentifier
			        .equalsIgnoreCase("CMMVC5753E")) {
				// ignore the failure.
			} else {
				throw e;
			}
		}
		return success;
	}

	private void doRemoteCopyMiniprobe(PrintWriter outWriter,
	        String remoteCopyId) throws NAPIConnectionException,
	        CommandFailedException, EPHdlrRunException {
		// Master and aux volumes are probed in that order, and cluster data goes with the master;
		// if the master is missing or skipped, the aux volume writes it instead.
		String vdiskAuxId = null;
		String vdiskMasterId = null;
		String[] outputRC = runSVCInfo("lsrcrelationship ",
		        new String[]{remoteCopyId});
		String masterKey = "master_vdisk_id"
		        .toLowerCase();
		String auxKey = "aux_vdisk_id"
		        .toLowerCase();
		StringTokenizer strTokenizer = new StringTokenizer(outputRC[1], "\n");
		while (strTokenizer.hasMoreElements()) {
			String currentLine = (String) strTokenizer.nextElement();
			if (currentLine.toLowerCase().indexOf(masterKey) >= 0) {
				vdiskMasterId = currentLine
				        .substring(masterKey.length() + 1);
			} else if (currentLine.toLowerCase().indexOf(auxKey) >= 0) {
				vdiskAuxId = currentLine.substring(auxKey.length() + 1);
				// As with FlashCopy, an aux line comes after the master line only if the master is
				// read first; the loop stops once aux is found.
				break;
			}
		}

		// gather list of FC maps
		if (vdiskMasterId != null || vdiskAuxId != null) {
			// Written once, before either volume, and only when at least one volume id was parsed.
			getFlashCopyMappings(outWriter);
		}
		// collect miniprobe data for master
		boolean runClusterMiniprobe = !doVolumeMiniProbeForRemoteCopyMapping(
		        outWriter, vdiskMasterId, true);
		// collect miniprobe data for aux
		doVolumeMiniProbeForRemoteCopyMapping(outWriter, vdiskAuxId,
		        runClusterMiniprobe);
	}

	/**
	 * Writes only the pool record, with no cluster or mdisk data.
	 */
	private void doPoolBasicMiniprobe(PrintWriter outWriter,
	        String mdiskGroupId) throws NAPIConnectionException,
	        CommandFailedException {
		appendSVCInfo(outWriter, " lsmdiskgrp ",
		        new String[]{mdiskGroupId}, "Properties",
		        "mdiskgroup");
	}

	private void doClusterBasicMiniprobe(PrintWriter outWriter, String cluster)
	        throws NAPIConnectionException, CommandFailedException {
		// The lscluster text is printed and also checked for the firmware level, which decides the
		// extra records below.
		String[] result = runSVCInfo("lscluster",
		        new String[]{cluster});
		printResult(outWriter, result[1],
		        "Properties",
		        "cluster", result[0]);

		// if the firmware is SVC 5 or later
		if (isFirmwareGreaterOrEqualThanVersion(5, result[1])) {
			// Version checks are cumulative: firmware 6 or later gets both the IP address record
			// and the machine type record.
			appendIpAddressForSVCVer5(outWriter, cluster);
		}
		// if the firmware is SVC 6 or later
		if (isFirmwareGreaterOrEqualThanVersion(6, result[1])) {
			appendMachineTypeForSVCVer6(outWriter);
		}
		// append the externalized IS_IFS_DEVICE to the output
		if (isIFSDevice) {
			appendIsIFSDevice(outWriter);
		}
	}

	private void doPoolExtendedMiniprobe(PrintWriter outWriter,
	        String mdiskGroupId) throws NAPIConnectionException,
	        CommandFailedException, EPHdlrRunException {
		/*
		 * ClusterId is required for pool extended miniprobe so that the correct
		 * pool is gathered from probe data.
		 */
		clusterId = NapiUtilities.retrieveRequiredProperty(
		        "DEVICE_IDENTIFIER", cProperties);

		// Cluster data is always written first, so the pool can be matched to its cluster.
		doClusterBasicMiniprobe(outWriter, clusterId);

		// The pool record is followed by its mdisks, filtered by mdisk_grp_id, and then by
		// lsdrive, which has no filter, so the full drive list is written.
		appendSVCInfo(outWriter, " lsmdiskgrp ",
		        new String[]{mdiskGroupId}, "Properties",
		        "mdiskgroup");

		// gather mdisk information
		runSVCInfo("lsmdisk -filtervalue mdisk_grp_id=" + mdiskGroupId, 1,
		        "lsmdisk",
		        "Properties",
		        "storageextent", outWriter,
		        SVCNAPIProbe.MDISK_MESSAGES);
		// gather drive information
		runSVCInfo("lsdrive", 1,
		        "lsdrive",
		        "Properties",
		        "ldisk", outWriter, null);

	}

	private void doNodeMiniprobe(PrintWriter outWriter, String nodeId)
	        throws NAPIConnectionException, CommandFailedException {
		appendSVCInfo(outWriter, "lsnode",
		        new String[]{nodeId}, "Properties",
		        "node");
	}

	private void doDatapathMiniprobe(PrintWriter outWriter, String vdiskId)
	        throws NAPIConnectionException, CommandFailedException {
		// Host data is written before the volume's host mappings.
		getHosts(outWriter);
		appendSVCInfo(outWriter, " lsvdiskhostmap ",
		        new String[]{vdiskId}, "PropertyList",
		        "datapath");
	}

	/**
	 * The entity id here is a host id, and lshost output is written as masking information.
	 */
	private void doHostMiniprobe(PrintWriter outWriter, String hostId)
	        throws NAPIConnectionException, CommandFailedException {
		/*
		 * Gathering a list of host mappings for a specific host
		 * (lshost <host_id>) is the best way to avoid inconsistency.
		 */
		appendSVCInfo(outWriter, " lshost ",
		        new String[]{hostId}, "Properties",
		        "masking_info");
	}

	private void doPostProcessingMiniprobe(PrintWriter outWriter,
	        ExternalProcessConstants.NapiOperation napiOp, String output) throws EPHdlrRunException,
	        NAPIConnectionException, CommandFailedException {
		String methodName = "doPostProcessingMiniprobe()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		// output is the task's entity id, and its meaning depends on the operation, e.g. a volume
		// id for VOL_MINIPROBE or a host id for HOST_MINIPROBE.
		switch (napiOp) {
			case VOL_MINIPROBE:
				doVolumeMiniprobe(outWriter, output);
				break;
			case SVC_CLUSTER_BASIC_MINIPROBE:
				doClusterBasicMiniprobe(outWriter, output);
				break;
			case POOL_BASIC_MINIPROBE:
				doPoolBasicMiniprobe(outWriter, output);
				break;
			case POOL_EXTENDED_MINIPROBE:
				doPoolExtendedMiniprobe(outWriter, output);
				break;
			case NODE_MINIPROBE:
				doNodeMiniprobe(outWriter, output);
				break;
			case DATAPATH_MINIPROBE:
				doDatapathMiniprobe(outWriter, output);
				break;
			case FLASHCOPY_MINIPROBE:
				doFlashCopyMiniprobe(outWriter, output);
				break;
			case HOST_MINIPROBE:
				doHostMiniprobe(outWriter, output);
				break;
			case REMOTECOPY_MINIPROBE:
				doRemoteCopyMiniprobe(outWriter, output);
				break;
			default:
				// In run() this falls into the general Exception branch, which sets status -1.
				throw new IllegalArgumentException(
				        "Unsupported SVC operation:" + napiOp);
		}

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	public void doMiniprobe() throws EPHdlrRunException,
	        NAPIConnectionException, CommandFailedException, Exception {

		String methodName = "doMiniprobe()";
		cTraceLogger.entry(Level.INFO, this, methodName);
		PrintWriter outWriter;

		outWriter = new PrintWriter(new BufferedOutputStream(cOutputStream));

		// Metadata is written before the session opens, so it appears ahead of any command output.
		writeMetadata(outWriter);

		try {
			long startTime = System.currentTimeMillis();

			// Commands are executed synchronously over one secure session.
			ssh = new TPCSecureSession(cTraceLogger);
			// Every task in the loop below uses this one session.
			ssh.openSession(clusterIP, authMechanism, certFile, userName,
			        passPhrase, serverLocale);

			outWriter = new PrintWriter(new BufferedOutputStream(cOutputStream));

			// Run each task in order and report progress
			for (int i = 1; i <= taskCount; i++) {
				runCommand(outWriter, i);
				updateStepStatus(i);
			}

			long endTime = System.currentTimeMillis();
			cTraceLogger.text(Level.INFO, this, methodName,
			        "collectData() start time = " + new Date(startTime));
			cTraceLogger.text(Level.INFO, this, methodName,
			        "collectData() end time = " + new Date(endTime));
			// Flushed only on success; close in the finally block runs either way.
			outWriter.flush();
		}
		finally {
			/*
			 * Cleanup: Closes the ssh command channel and outputWriter.
			 */
			try {
				// Close failures are only traced, so the session below is still closed.
				if (outWriter != null) {
					outWriter.close();
				}
			} catch (Exception e) {
				// Simply trace the exception.
				cTraceLogger.exception(Level.ERROR, this, methodName, e);
			}

			// Closes the SSH channel and session
			if (ssh != null) {
				cTraceLogger.text(Level.DEBUG_MAX, this, methodName,
				        "Closing secure session.");
				// Reached even when a task throws.
				ssh.closeSecureSession();
			}
		}

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	private void runCommand(PrintWriter outWriter, int taskNumber)
	        throws EPHdlrRunException, CommandFailedException,
	        NAPIConnectionException {
		String methodName = "runCommand(PrintWriter outWriter, int taskNumber)";
		cTraceLogger.entry(Level.INFO, this, methodName,
		        new Object[]{taskNumber});
		// Both per-task properties are looked up by the task's index.
		String strTask = NapiUtilities.retrieveRequiredProperty(
		        "DEVICE_TASK", cProperties, taskNumber);
		ExternalProcessConstants.NapiOperation napiOp = NapiUtilities.convertToNapiOp(strTask);
		cTraceLogger.text(Level.DEBUG_MIN, this, methodName,
		        "Converted operation is:" + napiOp);
		String objectID = NapiUtilities.retrieveRequiredProperty(
		        "entity_id", cProperties,
		        taskNumber);
		doPostProcessingMiniprobe(outWriter, napiOp, objectID);
		cTraceLogger.exit(Level.INFO, this, methodName,
		        new Object[]{taskNumber});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void parseArgs(Properties properties)
	        throws EPHdlrRunException {

		String methodName = "parseArgs";
		cTraceLogger.entry(Level.INFO, this, methodName);
		// logs probe connection objects
		super.parseArgs(properties);

		final String taskCountKey = "task_total_count";
		// A missing value gives null here, which is turned into an EPHdlrRunException.
		String strTaskCount = NapiUtilities.retrieveRequiredProperty(
		        taskCountKey, properties, -1);
		if (strTaskCount == null) {
			throw new EPHdlrRunException("The taskCount read from property key "
			        + taskCountKey + " is null");
		}
		/*
		 * The extra try block reports an invalid integer as an
		 * EPHdlrRunException instead of a NumberFormatException.
		 */
		int count = -1;
		try {
			// "3" gives three tasks, while "abc" is reported as an EPHdlrRunException rather than
			// a NumberFormatException. A negative number is accepted, and then no task runs.
			count = Integer.valueOf(strTaskCount);
			setTaskCount(count);
		} catch (Exception e) {
			throw new EPHdlrRunException("The value, " + strTaskCount
			        + ", associated with the required property key "
			        + taskCountKey + " is not a valid integer.");
		}
		String paramIsIFSDevice = (String) properties
		        .get("ep_IS_IFS_DEVICE");
		// Case-sensitive: "TRUE" leaves the flag unchanged, and nothing here resets it to false.
		if (paramIsIFSDevice != null && paramIsIFSDevice.equals("true")) {
			isIFSDevice = true;
		}
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	protected void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	/**
	 * Issues an lsfcmap command to the SVC device.
	 * 
	 * @param out
	 *            A PrintWriter object.
	 */
	private void getFlashCopyMappings(PrintWriter out)
	        throws NAPIConnectionException, CommandFailedException {
		String methodName = "getFlashCopyMappings(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);

		// Runs lsfcmap with no id, unlike the single-mapping call in doFlashCopyMiniprobe, and
		// writes its output as a PropertyList under "fcmap".
		String[] result = runSVCInfo(
		        "lsfcmap", null);
		printResult(out, result[1], "PropertyList",
		        "fcmap", result[0]);
		cTraceLogger.exit(Level.INFO, this, methodName);
	}
}
