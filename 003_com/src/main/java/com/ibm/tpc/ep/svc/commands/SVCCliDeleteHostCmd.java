package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;
import com.ibm.tpc.ep.svc.model.impl.SVCCliDeleteHostData;

import java.util.Properties;

/**
 * Builds and runs "svctask rmhost <hostName>". Unlike the vdisk commands, these methods are not
 * synchronized.
 */
public class SVCCliDeleteHostCmd extends SVCCliCommand {

	private SVCCliDeleteHostData data = null;

	public static final String CLI_RMHOST_CMD = "svctask rmhost";

	@Override
	public String generateCliCmd() {
		String methodName = "generateCliCmd()";
		traceLogger.entry(Level.INFO, this, methodName);

		if (data == null) {
			throw new NullPointerException("data is null");
		}

		traceLogger.text(Level.INFO, this, methodName, "Validating the deletion host model.");

		// Validation runs before the command text is built, so an invalid model never produces a
		// partial command.
		data.validatePreExecution(ExternalProcessConstants.NapiOperation.HOST_DELETE);

		StringBuilder cmd = new StringBuilder();

		cmd.append(CLI_RMHOST_CMD);
		// The host name is appended as a positional argument with no flag name.
		SVCNAPIUtilities.addParameter(cmd, data.getHostName(), false);

		String strCmd = cmd.toString();
		traceLogger.exit(Level.INFO, this, methodName, strCmd);
		return strCmd;
	}

	public String execute() throws CommandFailedException, NAPIConnectionException {
		String methodName = "execute()";

		// Building the command first means a null model raises NullPointerException before any
		// session work starts.
		String deleteHostCmd = generateCliCmd();
		String hostName = data.getHostName();
		String displayName = data.getDisplayName();

		isSecureSessionDefined();

		// This calls the session directly instead of executeCommand, so the retry flags and
		// warning checks used by the vdisk commands do not apply here.
		secureSession.executeCommand(deleteHostCmd, null, false);
		String stdErr = secureSession.getStdErrString();
		// The output is lowercased before it is returned to the caller. It will throw if the
		// session returns a null stdout.
		String stdOut = secureSession.getStdOutString().toLowerCase();

		// Success is logged only when stderr is absent or has no "CMMV" marker. Otherwise nothing
		// is logged and no exception is raised.
		if ((stdErr == null) || (stdErr.indexOf("CMMV") == -1)) {
			msgLogger.message(Level.INFO, this, methodName, "HWNEP0213I", new Object[] { hostName, displayName });
			msgLogger.message(Level.INFO, this, methodName, "HWNEP0214I", new Object[] { hostName, displayName });
		}

		hostName = null;
		displayName = null;

		traceLogger.exit(Level.INFO, this, methodName);
		return stdOut;
	}

	public INapiData getParameter(INapiData param) {
		return data;
	}

	/**
	 * Parses the Properties object for supported SVC CLI deletion host data.
	 *
	 * @param props
	 *            The Properties object
	 * @param taskIndex
	 *            This taskIndex parameter contains the index/number of what CLI command is being run. This has been added because one CLI command handler can
	 *            run multiple svc cli commands and therefore the taskIndex indicates the current svc cli command. It's needed to find the right properties for
	 *            each commands.
	 * @return the parsed deletion host model
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

		SVCCliDeleteHostData parsedModel = new SVCCliDeleteHostData();

		// Host name -- this is a required property
		String hostName = NapiUtilities.retrieveRequiredProperty("task_delete_host_hostname", props, taskIndex);
		parsedModel.setHostName(hostName);

		// Displayname -- this is a required property
		String displayName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_display_name", props, taskIndex);
		parsedModel.setDisplayName(displayName);

		traceLogger.exit(Level.INFO, this, methodName, parsedModel);
		return parsedModel;

	}

	public void setParameter(INapiData param) {
		if (param instanceof SVCCliDeleteHostData) {
			data = (SVCCliDeleteHostData) param;
		} else {
			throw new IllegalArgumentException("Data model instance is not SVCCliDeleteHostData:" + param);
		}

	}

}
