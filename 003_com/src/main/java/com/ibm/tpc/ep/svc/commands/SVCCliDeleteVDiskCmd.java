package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData;

import java.util.Properties;

/**
 * Builds and runs "svctask rmvdisk <volumeID>". It reuses the volume model, where only the volume
 * ID, pool and display name are used.
 */
public class SVCCliDeleteVDiskCmd extends SVCCliCommand {

	public static final String CLI_RMVDISK_CMD = "svctask rmvdisk";

	SVCCliVolModificationData data = null;

	public synchronized void setParameter(INapiData param) {
		if (param instanceof SVCCliVolModificationData) {
			data = (SVCCliVolModificationData) param;
		} else {
			throw new IllegalArgumentException("Data model instance is not SVCCliVolModificationData:" + param);
		}
	}

	public synchronized INapiData getParameter(INapiData param) {
		return data;
	}

	public synchronized String execute() throws NAPIConnectionException, CommandFailedException {
		String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);

		isSecureSessionDefined();

		msgLogger.message(Level.INFO, this, methodName, "HWNEP0116I", new Object[] { data.getVolumeID(), data.getDisplayName() });
		setAllowRetry(true);
		// Output-string retry is off for delete, unlike create where both retry flags are on.
		setAllowOutputStringRetry(false);
		executeCommand(ExternalProcessConstants.NapiOperation.VOL_DELETE, new String[] { data.getVolumeID(), data.getDisplayName() });

		if (!isWarningEncountered()) {
			msgLogger.message(Level.INFO, this, methodName, "HWNEP0117I", new Object[] { data.getVolumeID(), data.getDisplayName() });
		} else {
			msgLogger.message(Level.WARN, this, methodName, "HWNEP0254W", new Object[] { data.getVolumeID(), data.getDisplayName() });
		}

		traceLogger.exit(Level.INFO, this, methodName);
		// Always returns null. Success and warnings are reported only through the message log.
		return null;
	}

	@Override
	public synchronized String generateCliCmd() {
		String methodName = "generateCliCmd()";
		traceLogger.entry(Level.INFO, this, methodName);
		if (data == null) {
			throw new NullPointerException("data is null");
		}
		traceLogger.text(Level.INFO, this, methodName, "Validating the delete vdisk model.");

		data.validatePreExecution(ExternalProcessConstants.NapiOperation.VOL_DELETE);

		StringBuilder cmd = new StringBuilder();
		cmd.append(CLI_RMVDISK_CMD);
		// The volume ID is appended as a positional argument with no flag name.
		SVCNAPIUtilities.addParameter(cmd, data.getVolumeID(), false);
		String strCmd = cmd.toString();
		traceLogger.exit(Level.INFO, this, strCmd);
		return strCmd;

	}

	/**
	 * Parses the Properties object for supported SVC CLI delete vdisk data.
	 *
	 * @param props
	 *            The Properties object
	 * @param taskIndex
	 *            This taskIndex parameter contains the index/number of what CLI command is being run. This has been added because one CLI command handler can
	 *            run multiple svc cli commands and therefore the taskIndex indicates the current svc cli command. It's needed to find the right properties for
	 *            each commands.
	 * @return the parsed delete vdisk model
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });
		// Guard clause
		if (props == null) {
			throw new NullPointerException("props is null");
		}

		String vdiskID = NapiUtilities.retrieveRequiredProperty("task_delete_vdisk_vdisk_id", props, taskIndex);

		// Now grab the values specific for the vdisk
		SVCCliVolModificationData parsedModel = new SVCCliVolModificationData();
		parsedModel.setVolumeID(vdiskID);

		// pool id
		String poolId = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_pool_id", props, taskIndex);
		parsedModel.setPoolID(poolId);

		// display name
		String displayName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_display_name", props, taskIndex);
		parsedModel.setDisplayName(displayName);

		traceLogger.exit(Level.INFO, this, methodName, parsedModel);
		return parsedModel;
	}

}
