/*
 * Deploys a native agent to a remote host as a server job, driven by the job run number. It loads
 * the host's deploy schedule, connects through an SRAClient and validates the host, its GUID and,
 * on Windows, its redistributable DLLs. It then copies the agent packages to the host and runs the
 * agent executable with an -install command line. Progress and failure are recorded as a status
 * type and message on one NativeComputer that every step reads and updates. A failed install
 * triggers an uninstall by host name; a successful one writes the new device id back into
 * t_run_jobs.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TNativeAgentDeploySchedule;
import com.syrerio.itsrm.repository.TNativeAgentScheduleParms;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.UninstallAgentHndlr;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.req.UninstallAgentReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the connection given at construction, used for every lookup and update, and a table from
 * installer exit codes to message ids built once per instance.
 */
public class NativeAgentDeployHndlr implements ServerJob {

	/**
	 * Shared by getNativeComputer, the schedule accessors and updateDeviceIdInTRunJobs; this class
	 * never closes it.
	 */
	private Connection dbc;
	/**
	 * Keys are Short, so a lookup only matches when given a short-typed value; an int argument
	 * would box to Integer and always return null.
	 */
	private Map<Short, String> agentInstRCMap;

	public NativeAgentDeployHndlr(Connection dbc) {
		this.dbc = dbc;
		initAgentInstRCMap();
	}

	/**
	 * Exit codes missing from this table, for example 4 or 12, map to null, and run then logs
	 * NAD0253W with the raw code instead.
	 */
	private void initAgentInstRCMap() {
		agentInstRCMap = new HashMap<>();

		agentInstRCMap.put((short) 1, "NAD0208E");
		agentInstRCMap.put((short) 2, "NAD0189E");
		agentInstRCMap.put((short) 3, "NAD0190E");
		agentInstRCMap.put((short) 5, "NAD0191E");
		agentInstRCMap.put((short) 6, "NAD0192E");
		agentInstRCMap.put((short) 7, "NAD0193E");
		agentInstRCMap.put((short) 8, "NAD0194E");
		agentInstRCMap.put((short) 9, "NAD0195E");
		agentInstRCMap.put((short) 10, "NAD0196E");
		agentInstRCMap.put((short) 11, "NAD0197E");
		agentInstRCMap.put((short) 19, "NAD0198E");
		agentInstRCMap.put((short) 21, "NAD0199E");
		agentInstRCMap.put((short) 22, "NAD0152E");
		agentInstRCMap.put((short) 30, "NAD0203E");
		agentInstRCMap.put((short) 31, "NAD0204E");
		agentInstRCMap.put((short) 32, "NAD0205E");
		agentInstRCMap.put((short) 33, "NAD0206E");
		agentInstRCMap.put((short) 34, "NAD0254E");
		agentInstRCMap.put((short) 35, "NAD0142E");
		agentInstRCMap.put((short) 36, "NAD0207E");
		agentInstRCMap.put((short) 40, "NAD0119E");
		agentInstRCMap.put((short) 41, "NAD0120E");
		agentInstRCMap.put((short) 42, "NAD0121E");
		agentInstRCMap.put((short) 43, "NAD0122E");
		agentInstRCMap.put((short) 44, "NAD0123E");
		agentInstRCMap.put((short) 45, "NAD0124E");
		agentInstRCMap.put((short) 46, "NAD0125E");
		agentInstRCMap.put((short) 47, "NAD0126E");
		agentInstRCMap.put((short) 48, "NAD0209E");
		agentInstRCMap.put((short) 49, "NAD0210E");
		agentInstRCMap.put((short) 50, "NAD0211E");
		agentInstRCMap.put((short) 51, "NAD0212E");
		agentInstRCMap.put((short) 52, "NAD0213E");
		agentInstRCMap.put((short) 53, "NAD0214E");
		agentInstRCMap.put((short) 54, "NAD0215E");
		agentInstRCMap.put((short) 55, "NAD0216E");
		agentInstRCMap.put((short) 56, "NAD0217E");
		agentInstRCMap.put((short) 57, "NAD0218E");
		agentInstRCMap.put((short) 58, "NAD0219E");
		agentInstRCMap.put((short) 59, "NAD0220E");
		agentInstRCMap.put((short) 60, "NAD0221E");
		agentInstRCMap.put((short) 61, "NAD0222E");
		agentInstRCMap.put((short) 62, "NAD0223E");
		agentInstRCMap.put((short) 63, "NAD0224E");
		agentInstRCMap.put((short) 64, "NAD0225E");
		agentInstRCMap.put((short) 65, "NAD0153E");
		agentInstRCMap.put((short) 66, "NAD0154E");
		agentInstRCMap.put((short) 71, "NAD0128E");
		agentInstRCMap.put((short) 72, "NAD0129E");
		agentInstRCMap.put((short) 73, "NAD0130E");
		agentInstRCMap.put((short) 74, "NAD0226E");
		agentInstRCMap.put((short) 101, "NAD0105E");
		agentInstRCMap.put((short) 102, "NAD0106E");
		agentInstRCMap.put((short) 103, "NAD0107E");
		agentInstRCMap.put((short) 104, "NAD0108E");
		agentInstRCMap.put((short) 105, "NAD0109E");
		agentInstRCMap.put((short) 106, "NAD0110E");
		agentInstRCMap.put((short) 107, "NAD0111E");
		agentInstRCMap.put((short) 108, "NAD0112E");
		agentInstRCMap.put((short) 109, "NAD0113E");
		agentInstRCMap.put((short) 110, "NAD0114E");
		agentInstRCMap.put((short) 111, "NAD0115E");
		agentInstRCMap.put((short) 112, "NAD0116E");
		agentInstRCMap.put((short) 113, "NAD0227E");
		agentInstRCMap.put((short) 114, "NAD0228E");
		agentInstRCMap.put((short) 115, "NAD0155E");
		agentInstRCMap.put((short) 116, "NAD0229E");
		agentInstRCMap.put((short) 117, "NAD0230E");
		agentInstRCMap.put((short) 118, "NAD0231E");
		agentInstRCMap.put((short) 119, "NAD0232E");
		agentInstRCMap.put((short) 120, "NAD0233E");
		agentInstRCMap.put((short) 121, "NAD0234E");
		agentInstRCMap.put((short) 123, "NAD0235E");
		agentInstRCMap.put((short) 124, "NAD0236E");
		agentInstRCMap.put((short) 125, "NAD0237E");
		agentInstRCMap.put((short) 127, "NAD0257E");
		agentInstRCMap.put((short) 130, "NAD0238E");
		agentInstRCMap.put((short) 131, "NAD0239E");
		agentInstRCMap.put((short) 133, "NAD0240E");
		agentInstRCMap.put((short) 134, "NAD0241E");
		agentInstRCMap.put((short) 135, "NAD0242E");
		agentInstRCMap.put((short) 137, "NAD0243E");
		agentInstRCMap.put((short) 138, "NAD0244E");
		agentInstRCMap.put((short) 139, "NAD0245E");
		agentInstRCMap.put((short) 140, "NAD0246E");
		agentInstRCMap.put((short) 141, "NAD0247E");
		agentInstRCMap.put((short) 142, "NAD0248E");
		agentInstRCMap.put((short) 143, "NAD0249E");
		agentInstRCMap.put((short) 145, "NAD0250E");
		agentInstRCMap.put((short) 146, "NAD0251E");
		agentInstRCMap.put((short) 255, "NAD0252E");
	}

	// Sets the status type and the message text that follows the message label
	private void setDisplayMessage(NativeComputer na, String msg, short errorCode, String msglbl) {
		// The offset skips the label and the one character after it: for "NAD0036E Copy failed"
		// the label starts at 0 and is 8 long, so beg is 9 and the shown text is "Copy failed".
		String tmpMsg = null;
		int beg = 0;
		beg = msg.indexOf(msglbl) + msglbl.length() + 1;
		tmpMsg = msg.substring(beg);
		if (tmpMsg == null)
			tmpMsg = msg;
		// run later returns getStatusType() on some failure paths, so the code set here becomes
		// the job's return value there.
		na.setStatusType(errorCode);
		na.setStatusMsg(tmpMsg);
	}

	/**
	 * Runs chown -R and then chmod -R 775 over the quoted path. It returns chown's code if that is
	 * nonzero, -11 when chmod returns 0 or any call throws, and chmod's code otherwise. Both
	 * callers in run discard the result.
	 */
	private int updateRSACygwinPath(SRAClient sraClient, String agentPath, String perm) {
		int retval = -11;

		// Quoting keeps an install path containing spaces as one argument to both commands.
		agentPath = "\"" + agentPath + "\"";
		String chownArgs = "-R " + perm + " " + agentPath;
		String chmodArgs = "-R  775 " + agentPath;
		ExecResult execResult = null;
		try {
			// chmod is only attempted after chown returns 0.
			execResult = sraClient.exec("chown", chownArgs, (byte) 0, (byte) 0);
			if (execResult.sReturnValue != 0) {
				return execResult.sReturnValue;
			}
			execResult = sraClient.exec("chmod", chmodArgs, (byte) 0, (byte) 0);
			if (execResult.sReturnValue == 0) {
				return retval;
			}
			return execResult.sReturnValue;

		} catch (Exception e) {
			System.out.println(e.toString());
			return retval;
		}
	}

	/**
	 * Strips every trailing '/' or '\', so "C:\agents\\" becomes "C:\agents"; a null location
	 * stays null and the single root "/" is returned unchanged.
	 */
	protected static String removeEndSlashes(String location) {
		if (location == null)
			return null;

		// the root path is kept as it is
		if (!location.equals("/")) {
			while (location.endsWith("\\") || location.endsWith("/"))
				location = location.substring(0, location.length() - 1);
			return location;
		} else
			return location;
	}

	/**
	 *
	 * Run the native agent Deployment job.
	 *
	 * @param job
	 *            The job.
	 * @param parms
	 *            The job parameters. The parameters are not used.
	 * @return The job return value.
	 *
	 */
	public int run(VMJobResults job, String[] parms) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(NativeAgentDeployHndlr.class.getName(), "run", "job, parms");
		}

		JobRun jobRun = job.getJobRun();

		NativeAgentHostValidator validator = new NativeAgentHostValidator();
		// completionCode starts as failure (8) and is set to 0 only when the remote install
		// command exits with 0.
		int retval = -1;
		int completionCode = 8;
		SRAClient sraClient;
		// A one-element array; every step reads and updates the same NativeComputer through index
		// 0.
		NativeComputer[] nativeComputer = new NativeComputer[1];

		// The run number selects the deploy schedule whose host settings drive the rest of the
		// job.
		nativeComputer[0] = getNativeComputer(dbc, jobRun.runNumber);
		MessageLog.logMessage("NAD0045I", nativeComputer[0].getHostName());

		// connect to NA
		sraClient = new SRAClient(nativeComputer[0], NativeAgentUtility.getDefaultTimeout(), (short) 2);
		retval = sraClient.connect();
		// Without a connection, connect's return value becomes the status type and the job ends;
		// no disconnect is needed.
		if (!sraClient.isConnected()) {
			nativeComputer[0].setStatusType((short) retval);
			return completionCode;
		}
		// Of the nonzero connect results that still leave a connection, only -19 and -22 end the
		// job here, logged with the user ID; any other value lets the job go on.
		if (retval != 0) {
			if (retval == -19 || retval == -22) {
				MessageLog.logMessage("NAD0139E", nativeComputer[0].getUserID());
				nativeComputer[0].setStatusType((short) retval);
				return completionCode;
			}
		}

		// remove slashes at the end of location
		String tmpString = nativeComputer[0].getInstallLocation();

		// Only on Windows, and only when the last character is the client's separator, is the
		// location trimmed. Both the schedule and the client receive the trimmed value, so later
		// joins with getSeparator() add just one separator.
		if (sraClient.getNAOsInfo().isWindows()) {
			if (tmpString.charAt(tmpString.length() - 1) == sraClient.getSeparator()) {
				tmpString = removeEndSlashes(tmpString);
				nativeComputer[0].setInstallLocation(tmpString);
				sraClient.setSraInstallLocation(tmpString);
			}
		}

		// Comm type 1 is the daemon mode used when building the install arguments and is kept; any
		// other value is replaced by the protocol the client actually connected with.
		if (nativeComputer[0].getCommType() != 1) {
			nativeComputer[0].setCommType(sraClient.getProtocol());
		}

		// step 1: validate host for install
		validator.validateHost(sraClient, nativeComputer[0]);
		// Host validation reports success as status 104; any other value ends the job.
		if (nativeComputer[0].getStatusType() != 104) {
			sraClient.disconnect();
			return completionCode;
		}
		nativeComputer[0].settFoundComputerID(validator.gettFoundComputerId());
		// && binds tighter than ||, so this reads: location is null, or non-null but blank. In
		// that case the schedule's location is adopted and the schedule row is saved.
		if (sraClient.getSraInstallLocation() == null || sraClient.getSraInstallLocation() != null
				&& sraClient.getSraInstallLocation().trim().length() == 0) {
			sraClient.setSraInstallLocation(nativeComputer[0].getInstallLocation());
			try {
				TNativeAgentDeploySchedule accessor = new TNativeAgentDeploySchedule(dbc);
				accessor.update(nativeComputer[0]);
				accessor.commit();
				accessor.closeUpdate();
			} catch (GeneralException e) {
				// A failed save is only traced; deployment continues.
				TraceLogger.exception(getClass().getName(), "run", e);
			}
		}

		// step 2: validate the GUID and store it with the schedule
		validator.validateGuid(sraClient, nativeComputer[0]);

		// The GUID is stored in both the schedule and parameter tables under the same schedule id.
		// updateDeviceIdInTRunJobs later joins the parameter row's guid to t_res_host, so the
		// device id can only be resolved after this step.
		String guid = nativeComputer[0].getGuid();
		if (guid != null && !guid.isEmpty()) {
			try {
				TNativeAgentDeploySchedule accessor = new TNativeAgentDeploySchedule(dbc);
				TNativeAgentScheduleParms schAccessor = new TNativeAgentScheduleParms(dbc);
				accessor.updateGUID(nativeComputer[0].getNAInstallScheduleID(), guid);
				schAccessor.updateGUID(nativeComputer[0].getNAInstallScheduleID(), guid);
			} catch (GeneralException e) {
				TraceLogger.exception(getClass().getName(), "run", e);
			}
		}

		// step 3: validate host distributable Dll requirement
		if (sraClient.getNAOsInfo().isWindows()) {
			validator.validateReDistDll(sraClient, nativeComputer[0]);
			// if not successful: summarise results and get out
			if (nativeComputer[0].getStatusType() != 0) {
				sraClient.disconnect();
				return completionCode;
			}
		}

		// Status 104 from host validation is not enough here: on every OS the job continues only
		// when the status type is 0 at this point.
		if (nativeComputer[0].getStatusType() != 0) {
			sraClient.disconnect();
			return completionCode;
		}

		String nativeAgentLoc = NativeAgentUtility.getAgentSourceDirectory(sraClient);
		try {
			// If canonicalisation fails, the exception is printed and the uncanonical path is used
			// as it is.
			nativeAgentLoc = new File(nativeAgentLoc).getCanonicalPath();
		} catch (IOException ioe) {
			System.out.println(ioe);
		}

		String errorMsg = null;
		String zipPackage = null;
		int directoryExists = 0;
		boolean retval2 = false;
		boolean bNAInstallDirExist = false;
		// Set inside the copy block and reused by the cleanup in its catch.
		String strAgentInstallLocAgentDir = null;

		// Step 3: put zip packages from tStorm app server into RSA agent directory
		if (nativeAgentLoc != null) {
			try {
				// Source paths are on the server, so they use File.separator; destination paths on
				// the remote host use sraClient.getSeparator().
				String agentZip = nativeAgentLoc + File.separator + "agent.zip";
				String probeZip = nativeAgentLoc + File.separator + "probe.zip";
				String certsZip = nativeAgentLoc + File.separator + "certs.zip";
				String installUtilBinary = nativeAgentLoc + File.separator + "bin" + File.separator
						+ "InstallUtil.exe";
				strAgentInstallLocAgentDir = nativeComputer[0].getInstallLocation() + sraClient.getSeparator()
						+ "agent";
				MessageLog.logMessage("NAD0098I");

				zipPackage = agentZip;
				// Existence is recorded before anything is copied, so the catch below deletes the
				// agent directory only if this run created it.
				if (sraClient.exists(strAgentInstallLocAgentDir))
					bNAInstallDirExist = true;
				// agent.zip and certs.zip go through putZIPFile into agent/install;
				// InstallUtil.exe is copied into install/bin only on Windows.
				retval2 = sraClient.putZIPFile(agentZip,
						strAgentInstallLocAgentDir + sraClient.getSeparator() + "install");
				retval2 = sraClient.putZIPFile(certsZip,
						strAgentInstallLocAgentDir + sraClient.getSeparator() + "install");
				if (sraClient.getNAOsInfo().isWindows()) {
					retval2 = sraClient.putFile(installUtilBinary,
							strAgentInstallLocAgentDir + sraClient.getSeparator() + "install" + sraClient.getSeparator()
									+ "bin");
				}
				directoryExists++;
				// The zips, plus probe.zip, are also copied as plain files. zipPackage switches to
				// probe.zip after this, so a failure before that point reports agent.zip and a
				// failure after it reports probe.zip.
				sraClient.putFile(agentZip, strAgentInstallLocAgentDir + sraClient.getSeparator() + "install");
				sraClient.putFile(certsZip, strAgentInstallLocAgentDir + sraClient.getSeparator() + "install");
				sraClient.putFile(probeZip, strAgentInstallLocAgentDir + sraClient.getSeparator() + "install");
				zipPackage = probeZip;

				String agentExe = sraClient.getExecutableFileName("Agent", true);
				// Mode 750 on the agent executable.
				sraClient.chmod(agentExe, "750");

				// step 4: create LOG file folder
				if (!sraClient.exists(strAgentInstallLocAgentDir + sraClient.getSeparator() + "log")) {
					sraClient.createDir(strAgentInstallLocAgentDir + sraClient.getSeparator() + "log");
				}

				// step 5: fix Cygwin directory permission
				if (sraClient.getNAOsInfo().isWindows()) {
					// The output directory and ownership change apply only to Cygwin hosts, where
					// ownership becomes the deploying user and the Administrators group.
					if (sraClient.getNAOsInfo().isCYGWIN()) {
						// step 5a: make the directory
						if (!sraClient.exists(strAgentInstallLocAgentDir + sraClient.getSeparator() + "output")) {
							sraClient.createDir(strAgentInstallLocAgentDir + sraClient.getSeparator() + "output");
						}

						// step 5b: change file/dir permission
						String perm = nativeComputer[0].getUserID() + ":Administrators";
						String path = sraClient.convertToCygwinPath(nativeComputer[0].getInstallLocation());
						updateRSACygwinPath(sraClient, path, perm);
					}
				}
			} catch (Throwable e)// if exception occurs, file distribution for NA failed
			{ // remove the agent directory if it did not exist before
				TraceLogger.exception(getClass().getName(), "run", e);

				try {
					// Leaves a pre-existing directory in place; a failed delete is only logged as
					// NAD0037E.
					if (bNAInstallDirExist == false)
						sraClient.deleteDir(strAgentInstallLocAgentDir);
				} catch (Exception e2) {
					MessageLog.logMessage("NAD0037E", nativeComputer[0].getInstallLocation());
				}

				// summarise results and get out
				errorMsg = MessageLog.getMessage("NAD0036E", zipPackage);
				// Status 111 is returned directly rather than completionCode, and no uninstall is
				// attempted for copy failures.
				setDisplayMessage(nativeComputer[0], errorMsg, (short) 111, "NAD0036E");
				MessageLog.logMessage("NAD0036E", zipPackage);
				sraClient.disconnect();
				return nativeComputer[0].getStatusType();
			}

			try {
				// step 6: install agent on remote RSA
				String agentCmd = sraClient.getExecutableFileName("Agent", true);
				// Each option carries its own leading space; when both are off the result is just
				// " -install " followed by the server options.
				String reinstallOpt = (nativeComputer[0].getReinstall() ? " -force" : "");
				String initscanOpt = (nativeComputer[0].getInitScan() ? " -initialFsScan" : "");

				// -duser/-dpassword are only passed to Windows agents
				String duserOpts = "";
				if (sraClient.getNAOsInfo().isWindows()) {
					if (nativeComputer[0].getDuser() != null && nativeComputer[0].getDuser().length() > 0) {
						duserOpts = " -duser " + nativeComputer[0].getDuser() + " -dpassword "
								+ nativeComputer[0].getDpassword() + "@ENC@";
					}
				}

				String args = " -install " + reinstallOpt + initscanOpt + " -serverName " + Server.getServerName()
						+ " -serverIP " + Server.getServerIPs() + " -serverPort " + Server.getServerPort()
						+ " -installLoc \"" + nativeComputer[0].getInstallLocation() + "\"" + duserOpts + " -debug "
						+ SRAConstants.strTraceLevel[2] + " -remote";

				// Both flags are static settings on AgentSvp, appended when true.
				if (AgentSvp.saveNonRootExports)
					args += " -savenonroot";

				if (AgentSvp.skipAutoFS)
					args += " -skipautofs";

				// daemon communication uses the agent port, otherwise pass the login credentials
				if (nativeComputer[0].getCommType() == 1) {
					args += " -commType daemon -agentPort " + nativeComputer[0].getPort();
				} else {
					// In non-daemon mode each credential is trimmed and added only when it is
					// non-blank, so an empty password adds no -password option.
					if (nativeComputer[0].getUserID() != null && nativeComputer[0].getUserID().trim().length() > 0) {
						args += " -userID " + nativeComputer[0].getUserID().trim();
					}
					if (nativeComputer[0].getPassword() != null && nativeComputer[0].getPassword().trim().length() > 0) {
						args += " -password " + nativeComputer[0].getPassword().trim() + "@ENC@";
					}
					if (nativeComputer[0].getCertFile() != null	&& nativeComputer[0].getCertFile().trim().length() > 0) {
						args += " -certFile \"" + nativeComputer[0].getCertFile().trim() + "\"";
					}
					if (nativeComputer[0].getPassphrase() != null && nativeComputer[0].getPassphrase().trim().length() > 0) {
						args += " -passPhrase " + nativeComputer[0].getPassphrase().trim() + "@ENC@";
					}
				}

				// The executable path is converted for Cygwin before quoting, so the quotes wrap
				// the converted path.
				if (sraClient.getNAOsInfo().isWindows() && sraClient.getNAOsInfo().isCYGWIN()) {
					agentCmd = sraClient.convertToCygwinPath(agentCmd);
				}
				agentCmd = "\"" + agentCmd + "\"";

				MessageLog.logMessage("NAD0043I", nativeComputer[0].getInstallLocation());
				ExecResult execResult = sraClient.exec(agentCmd, args, (byte) 0, (byte) 0);
				// A nonzero exit becomes the status type. The mapped message id is logged when
				// present, for example exit 40 logs NAD0119E; an unmapped exit such as 4 logs
				// NAD0253W with "4". NAD0040E is logged in both cases.
				if (execResult.sReturnValue != 0) {
					String errorCode = "" + execResult.sReturnValue;
					errorMsg = MessageLog.getMessage("NAD0040E", errorCode);
					setDisplayMessage(nativeComputer[0], errorMsg, execResult.sReturnValue, "NAD0040E");
					String errorLogCode = agentInstRCMap.get(execResult.sReturnValue);
					if (errorLogCode != null) {
						MessageLog.logMessage(errorLogCode);
					} else {
						MessageLog.logMessage("NAD0253W", errorCode);
					}
					MessageLog.logMessage("NAD0040E", errorCode);
				} else {
					// Only a zero exit marks the job successful.
					completionCode = 0;
				}
			} catch (Throwable e)// if exception occurs, agent installation failed
			{
				// summarise results
				errorMsg = MessageLog.getMessage("NAD0038E", nativeComputer[0].getHostName());
				// Status 113; completionCode stays 8, so the uninstall below still runs.
				setDisplayMessage(nativeComputer[0], errorMsg, (short) 113,
						"NAD0038E");
				MessageLog.logMessage("NAD0038E", nativeComputer[0].getHostName());
			}

			if (completionCode == 0) {
				MessageLog.logMessage("NAD0039I", nativeComputer[0].getInstallLocation());
				nativeComputer[0].setStatusType((short) 0);
			} else {
				// cleanup: uninstall the agent for this host name, sending -1 as the computerID
				Request request = new Request();
				byte productCode = 0;
				UninstallAgentReq uaReq = new UninstallAgentReq();
				// computerID -1 leaves the host name as the only identity in the request; the
				// handler is called directly with a null second argument.
				uaReq.computerID = -1;
				uaReq.computerName = nativeComputer[0].getHostName();
				uaReq.productCode = productCode;
				request.requestData = uaReq;
				new UninstallAgentHndlr().handle(request, null);
			}

			// now that NA has been installed, fix the file permissions for CYGWIN
			if (sraClient.getNAOsInfo().isWindows() && sraClient.getNAOsInfo().isCYGWIN()) {
				// Repeated only after a successful install, recursively over the whole install
				// location, so files the install step wrote get the same owner and mode.
				if (completionCode == 0) {
					String perm = nativeComputer[0].getUserID() + ":Administrators";
					String path = sraClient.convertToCygwinPath(nativeComputer[0].getInstallLocation());
					updateRSACygwinPath(sraClient, path, perm);
				}
			}

			// The remote session is closed before the database update, which only needs dbc.
			sraClient.disconnect();

			if (completionCode == 0) {
				// Only successful runs get a device id.
				updateDeviceIdInTRunJobs(nativeComputer[0].getNAInstallScheduleID(), jobRun.runNumber, dbc);
			}

			int traceResult = completionCode;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(NativeAgentDeployHndlr.class.getName(), "run", traceResult);
			}

			// The same value is traced on exit and returned: 0 on success, 8 on failure.
			return traceResult;
		} else {
			errorMsg = MessageLog.getMessage("NAD0041E");
			// No agent source directory means nothing can be copied; status 114 is returned.
			setDisplayMessage(nativeComputer[0], errorMsg, (short) 114,
					"NAD0041E");
			MessageLog.logMessage("NAD0041E");
			sraClient.disconnect();
			return nativeComputer[0].getStatusType();
		}
	}

	/*
	 * Get the Native computer for a specified NativeAgentDeploy ID.
	 */
	private NativeComputer getNativeComputer(Connection dbConnection, int iJobRunNumber) {
		// The computer_id column of t_run_jobs holds the deploy schedule id for this job.
		String strSelectSQL = "select computer_id from t_run_jobs where job_run_number = ?";
		PreparedStatement pStmt = null;
		ResultSet rs = null;
		int iNativeAgentDeployID = -1;
		NativeComputer nativeComputer = null;

		try {
			pStmt = dbConnection.prepareStatement(strSelectSQL);

			pStmt.setInt(1, iJobRunNumber);

			rs = pStmt.executeQuery();

			// Only the first row is read. With no row, or on an SQL error, the id stays -1 and the
			// method returns null.
			if (rs.next() != false)
				iNativeAgentDeployID = rs.getInt(1); // There should only be one row into this result set
			pStmt.close();
			rs.close();
		} catch (SQLException e) {
			// Report any errors and general cleanup
			String s;

			s = "NativeAgentDeploy ID for job run number " + iJobRunNumber + "Statement: " + strSelectSQL;
			Object[] args = { s };
			// On error the statement is cleaned up through SQLUtil; the early close calls above
			// run only on success.
			SQLUtil.errorCleanup(dbConnection, pStmt);
			SQLUtil.logSQLException("SRV0082E", e, args);
		}

		// Id 0 is accepted; only -1, the not-found marker, is skipped.
		if (iNativeAgentDeployID > -1) {
			TNativeAgentDeploySchedule tNativeAgentDeploySchedule = new TNativeAgentDeploySchedule(dbConnection);

			nativeComputer = tNativeAgentDeploySchedule.getNativeComputer(iNativeAgentDeployID);
		}

		return nativeComputer;
	}

	/**
	 * Sets resource_type 181 and device_id for the run, where device_id is the t_res_host computer
	 * whose guid matches the schedule's parameter row. If no host matches, the scalar subquery
	 * yields NULL.
	 */
	private void updateDeviceIdInTRunJobs(int naInstallScheduleID, int jobRunNumber, Connection dbc) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(NativeAgentDeployHndlr.class.getName(), "updateDeviceIdInTRunJobs");
		}

		PreparedStatement updateStmt = null;

		// With no connection the update is skipped silently.
		if (dbc != null) {
			try {
				updateStmt = dbc.prepareStatement(
						"update t_run_jobs set resource_type = 181, device_id = (select h.computer_id from t_res_host h, t_native_agent_deploy_schedule s, t_native_agent_schedule_parms p where s.native_agent_deploy_id = ? and s.native_agent_deploy_id =p.t_native_agent_deploy_id and p.guid = h.guid) where t_run_jobs.job_run_number = ?");
				updateStmt.setInt(1, naInstallScheduleID);
				updateStmt.setInt(2, jobRunNumber);
				updateStmt.executeUpdate();
				// Commits on the shared connection, so any other pending work on dbc is committed
				// too.
				dbc.commit();

			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(NativeAgentDeployHndlr.class.getName(), "updateDeviceIdInTRunJobs", e);
				}

				// Failures are logged as SRV0601E and not rethrown; run's return value does not
				// depend on this update.
				MessageLog.logMessage("SRV0601E");
			} finally {
				if (updateStmt != null) {
					try {
						// A failed close is ignored so it cannot mask the update's outcome.
						updateStmt.close();
					} catch (Exception ignore) {
						;
					}
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(NativeAgentDeployHndlr.class.getName(), "updateDeviceIdInTRunJobs");
		}

		return;
	}

}
