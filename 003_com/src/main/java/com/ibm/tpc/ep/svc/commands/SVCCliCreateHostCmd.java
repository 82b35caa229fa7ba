/*
 * Creates a host with given ports on a storage device over a secure session, or adds the ports to
 * an existing host of that name. parseInputParameter builds the host data model from task
 * properties and setParameter stores it. generateCliCmd, generateAddHostPortCliCmd and execute all
 * read that stored model and throw NullPointerException if it was never set. execute checks the
 * host with svcinfo lshost once per port kind, WWPNs first and then iSCSI names, and for each kind
 * runs addhostport or mkhost, or fails. Both command builders validate the model for host creation
 * before appending any parameters.
 */
package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;
import com.ibm.tpc.ep.svc.model.impl.SVCCliCreateHostData;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Creates a host with the specified name and port names.
 * <br><code>Create Host Usage: mkhost -hbawwpn WWPN1:WWPN2 -name HostName</code>
 */
public class SVCCliCreateHostCmd extends SVCCliCommand {

	/**
	 * Model stored by setParameter; the command builders and execute read host name, ports, type
	 * and display name from it.
	 */
	private SVCCliCreateHostData data = null;

    public static final String CLI_MKHOST_CMD = "svctask mkhost";
	public static final String CLI_MKHOST_PARAM_HBAWWPN = "-hbawwpn";
	public static final String CLI_MKHOST_PARAM_ISCSINAME = "-iscsiname";
	/**
	 * Used as the -name flag of mkhost.
	 */
	public static final String CLI_MKVDISK_PARAM_NAME = "-name";
	public static final String CLI_MKVDISK_PARAM_TYPE = "-type";
	
	public static final String CLI_ADDHOSTPORT_CMD = "svctask addhostport";
	public static final String CLI_ADDHOSTPORT_PARAM_HBAWWPN = "-hbawwpn";
	public static final String CLI_ADDHOSTPORT_PARAM_ISCSINAME = "-iscsiname";

	
	/**
	 * @see com.ibm.tpc.ep.svc.commands.SVCCliCommand#generateCliCmd()
	 */
	public String generateCliCmd() {
		String methodName = "generateCliCmd()";
		traceLogger.entry(Level.INFO, this, methodName);
		// data should never be null at this point
		if (data == null) {
			throw new NullPointerException("data is null");
		}
				
		traceLogger.text(Level.INFO, this, methodName, "Validating the create host model.");
		// Validation runs before any text is appended, so an invalid model fails before a command
		// string exists.
		data.validatePreExecution(ExternalProcessConstants.NapiOperation.HOST_CREATE);
		StringBuilder cmd = new StringBuilder();
				
		// parse the cli parameters
		cmd.append(CLI_MKHOST_CMD);
		//add the hba port names
		//add -hbawwpn WWPN:WWPN
		String wwpns = data.getHbaWWPNs();
		// mkhost carries only one port kind: WWPNs when defined, otherwise iSCSI names, so with
		// both set the host is created with the WWPNs only.
		if (NapiUtilities.isParameterDefined(wwpns)) {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKHOST_PARAM_HBAWWPN, wwpns);
		} else {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKHOST_PARAM_ISCSINAME, data.getIscsiNames());
		}
		//add the host name
		//add -name Host
		String hostName = data.getHostName();
		// Name and type are added only when defined; the -force and -nomsg flags are always added.
		if (NapiUtilities.isParameterDefined(hostName)) {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_NAME, hostName);
		}
		//add the -force flag
		SVCNAPIUtilities.addParameter(cmd, "-force", false);
		//add the host type
		String hostType = data.getHostType();
		if (NapiUtilities.isParameterDefined(hostType)) {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_TYPE, hostType);
		}
		//add the -nomsg flag
		SVCNAPIUtilities.addParameter(cmd, "-nomsg", false);
		
		String strCmd = cmd.toString();
		traceLogger.exit(Level.INFO, this, methodName, strCmd);
		return strCmd;
	}
	
	/**
	 * Builds svctask addhostport with the given port flag and ports, then -force and -nomsg, and
	 * the host name last. The host name is passed to addParameter with false, like the flags, so
	 * it carries no value. execute passes one port list at a time with its matching -hbawwpn or
	 * -iscsiname flag.
	 */
	public String generateAddHostPortCliCmd (String ports, String portParam){
		
		String methodName = "generateAddHostPortCliCmd()";
		traceLogger.entry(Level.INFO, this, methodName);
		// data should never be null at this point
		if (data == null) {
			throw new NullPointerException("data is null");
		}
				
		traceLogger.text(Level.INFO, this, methodName, "Validating the create host model.");
		data.validatePreExecution(ExternalProcessConstants.NapiOperation.HOST_CREATE);
		
		StringBuilder cmd = new StringBuilder();
		
		//add the command String
		// parse the cli parameters
		cmd.append(CLI_ADDHOSTPORT_CMD);
		
		
		//add the port names with the given port parameter
		        SVCNAPIUtilities.addParameter(cmd, portParam, ports);
		
		//add the -force flag
		SVCNAPIUtilities.addParameter(cmd, "-force", false);
		//add the -nomsg flag
		SVCNAPIUtilities.addParameter(cmd, "-nomsg", false);
		//add host name
		String hostName = data.getHostName();
		if (NapiUtilities.isParameterDefined(hostName)) {
			SVCNAPIUtilities.addParameter(cmd, hostName, false);
		}

		String strCmd = cmd.toString();
		traceLogger.exit(Level.INFO, this, methodName, strCmd);
		return  strCmd;
	}		
				
	public String execute() throws CommandFailedException, NAPIConnectionException {
		String methodName = "execute()";

		// 1. determine if hWWpNs/iSCSIs are already defined
		// svcinfo lshost  -delim , MYHOSTNAME
		String createHostCmd = generateCliCmd();
		String hostName = data.getHostName();
		String displayName = data.getDisplayName();
		
		List<String[]> portInfo = new ArrayList<String[]>();
		
		// Each entry holds the trimmed, lowercased port list, the lshost column to read for it,
		// and the flag to use with addhostport; WWPNs are added first, so they are handled first.
		String wwpns = data.getHbaWWPNs(); // init wwpns, iscsinames
		if(wwpns != null){
			wwpns = wwpns.trim().toLowerCase();
			portInfo.add(new String[] {wwpns, "wwpn", CLI_MKHOST_PARAM_HBAWWPN});
		}
		
		String iscsiNames = data.getIscsiNames();
		if(iscsiNames != null){
			iscsiNames = iscsiNames.trim().toLowerCase();
			portInfo.add(new String[] {iscsiNames, "iscsi_name", CLI_MKHOST_PARAM_ISCSINAME});
		}
	

		// The host name is single-quoted so the device shell reads it as one argument. The same
		// check is rerun for each port kind, so the second check sees the result of the first.
		String checkHostCmd = "svcinfo lshost  -delim , " + quoteArgument(hostName);
	
		String stdErr = null;
		String stdOut = null;
		isSecureSessionDefined();
		
		// Example: WWPNs "A:B" and iSCSI names "IQN1" give allPorts "a:b, iqn1", which is used
		// only in the start and end messages.
		String allPorts = "";
		if (wwpns != null)
			allPorts = wwpns;
		if (iscsiNames != null) {
			if (wwpns != null)
				allPorts += ", ";
			allPorts += iscsiNames;
		}
		
		msgLogger.message(Level.INFO, this, methodName,
						"HWNEP0126I",
						new Object[] {hostName, displayName, allPorts }); 
		
		for (String[] pi : portInfo) {
			String port = pi[0];
			String field = pi[1];
			String portParamName = pi[2];
		
				// 1. determine if host names are already defined for an user-given  wwpns/iSCSIs
				
				secureSession.executeCommand(checkHostCmd, null, false);
				stdErr = secureSession.getStdErrString();
				// Output is lowercased so the match against the lowercased port list ignores case;
				// stderr is left as is for the error-code search.
				stdOut = secureSession.getStdOutString().toLowerCase();
		
				StringBuffer strBuffer = new StringBuffer().append("The hostname: ")
				.append(hostName).append(" on the storage subsystem: ")
				.append(displayName);
				String assignedWwpns = null;
				if (stdOut != null && stdOut.length() > 0) {
					String mCLIOutputWWPNs = SVCNAPIUtilities
								.getParameterValueFromCLICmdOutput(stdOut, field);
						
					if (mCLIOutputWWPNs != null) {
					      assignedWwpns = mCLIOutputWWPNs.trim().toLowerCase();
					}
				}
				traceLogger.message(Level.INFO, this, methodName ,"stdOut = " + stdOut + ", assignedWwpns = " + assignedWwpns);
		
				// The add path is taken when stderr lacks CMMVC5754E and the column either has no
				// value or contains the port list as a substring. Within it, a listed port fails
				// with CMMVC6035E, so addhostport runs only when the column had no value. Any
				// other case, such as stderr carrying that code or a column listing other ports,
				// runs mkhost.
				if (stdErr.indexOf("CMMVC5754E") < 0
						&& (assignedWwpns == null
							|| assignedWwpns.indexOf(port) != -1)) {
					//the host exists on the device; fail if the port is already assigned to it
						if ((assignedWwpns!=null) && (assignedWwpns.indexOf(port) >= 0)){
							msgLogger.message(Level.INFO, this, methodName,
									"HWNEP0128I",
									new Object[] {hostName, port, displayName }); 
							throw new CommandFailedException("CMMVC6035E");
						}
						else if (assignedWwpns != null)
						throw new CommandFailedException("CMMVC6035E");
						
					//the port is not assigned yet; add it to the existing host
					traceLogger.message(Level.INFO, this, methodName ,strBuffer.append(" is not an existent one and will be created.").toString());
					String addHostPortCmd = generateAddHostPortCliCmd(port, portParamName);
					secureSession.executeCommand(addHostPortCmd, null, false, false);
					stdErr = secureSession.getStdErrString();
					stdOut = secureSession.getStdOutString();
					// Each run's stderr is handed to processCmdErrString together with the command
					// that produced it.
					processCmdErrString(addHostPortCmd, stdErr );
				} else {
					//create the host with the given port(s)
					traceLogger.message(Level.INFO, this, methodName ,strBuffer.append(" is not an existent one and will be created.").toString());
					secureSession.executeCommand(createHostCmd, null, false);
					stdErr = secureSession.getStdErrString();
					stdOut = secureSession.getStdOutString();
					processCmdErrString(createHostCmd, stdErr );
				}
				
				// Cleared so nothing from this port kind is carried into the next iteration's
				// check.
				stdErr = null;
				strBuffer = null;
		}
		msgLogger.message(Level.INFO, this, methodName,
				"HWNEP0127I",
				new Object[] {hostName, displayName, allPorts }); 
		stdErr = null;
		checkHostCmd = null;
		iscsiNames = null;
		wwpns = null;
		displayName = null;
		hostName = null;
		
		traceLogger.exit(Level.INFO, this, methodName);
		// Returns the stdout of the last addhostport or mkhost run, not lowercased, or null if the
		// model holds neither port list.
		return stdOut;

	}

	/**
	 * Ignores its argument and returns the stored model, which is null before setParameter.
	 */
	public INapiData getParameter(INapiData param) {
		return data;
	}

	/**
	 * Wraps a value in single quotes so the device shell reads it as one argument.
	 */
	private static String quoteArgument(String value) {
		if (value == null) {
			return null;
		}
		// Each embedded quote becomes '\'' which closes the quote, adds an escaped quote and
		// reopens it; for example a'b becomes 'a'\''b'.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * @throws EPHdlrRunException 
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		// Host name, host type and display name are required. WWPNs and iSCSI names are optional,
		// but at least one must be present or EPHdlrRunException is thrown. Each property is
		// looked up for the given task index, and the display name comes from the
		// task_create_vdisk_display_name key.
		String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName,
				new Object[] {Integer.valueOf(taskIndex)});
		
		SVCCliCreateHostData parsedModel = new SVCCliCreateHostData();
		// host name
		String hostName = NapiUtilities.retrieveRequiredProperty(
				"task_create_host_hostname", props, taskIndex);
		parsedModel.setHostName(hostName);
		// the hwwpns
		String wwpns = NapiUtilities.retrieveOptionalProperty(
				"task_create_host_hbawwpns", props, taskIndex);
		if (wwpns != null) {
			parsedModel.setHbaWWPNs(wwpns);
		} 
		// the iscsi names
		String iscsiNames = NapiUtilities.retrieveOptionalProperty(
				"task_create_host_iscsinames", props, taskIndex);
		if (iscsiNames != null) {
			parsedModel.setIscsiNames(iscsiNames);
		}
		if ((iscsiNames == null) && (wwpns == null))
			throw new EPHdlrRunException("WWPNs or iSCSI names must be provided!");

		// the host type
		String hostType = NapiUtilities.retrieveRequiredProperty(
				"task_create_host_hosttype", props, taskIndex);
		parsedModel.setHostType(hostType);

		// the display name
		String displayName = NapiUtilities.retrieveRequiredProperty(
				"task_create_vdisk_display_name", props, taskIndex);
		parsedModel.setDisplayName(displayName);

		traceLogger.exit(Level.INFO, this, methodName, parsedModel);
		return parsedModel;
	}

	public void setParameter(INapiData param) {
		// Rejects any other model type, including null, since instanceof is false for null.
		if (!(param instanceof SVCCliCreateHostData)) {
			throw new IllegalArgumentException(
					"Data model instance is not SVCCliCreateHostData:" + param);
		}
		this.data = (SVCCliCreateHostData) param;
	}

}
