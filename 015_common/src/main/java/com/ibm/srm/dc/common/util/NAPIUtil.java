/*
 * Builds and runs svcinfo CLI commands over an SSH session, compares version strings, and uploads
 * the outcome of an upload-system-logs action. runSVCInfo adds the delimiter, bytes and no-header
 * options according to three static command-name sets. It traces the command through the instance
 * tracer, runs it, and closes the session in a finally block. isVRMFEqualOrHigher and
 * uploadSystemLogsResult are static and do not use the tracer.
 */
package com.ibm.srm.dc.common.util;

import com.ibm.srm.datareceiver.api.DataReceiverException;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.connect.TPCSecureSession;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.upload.DataReceiverInput;
import com.ibm.srm.dc.common.upload.UploadTask;
import com.ibm.srm.utils.api.constants.ReturnCodes;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class NAPIUtil {
	private static final String CLASS_NAME = NAPIUtil.class.getName();

	protected static final String CMD_PREFIX_SVCINFO = "svcinfo ";
	public static final String DELIM = ",";
	/**
	 * Option that makes output fields comma-separated; its leading and trailing spaces keep it
	 * apart from the command and from the next option.
	 */
	public static final String CMD_DELIM = " -delim , ";
	protected static final String CMD_OPTION_BYTES = " -bytes ";
	protected static final String CMD_NOHDR = " -nohdr ";
	
	/**
	 * Used by runSVCInfo to log each command, its output and its error text, and handed to any
	 * session that method opens.
	 */
	protected ITracer tracer = null;

	public NAPIUtil(ITracer tracer) {
		this.tracer = tracer;
	}

	/**
	 * Commands for which runSVCInfo leaves out the -delim option; matched against the first word
	 * of the command only.
	 */
	private static final Set<String> commandsWithNoDelimParameter =
			new HashSet<String>() {
				private static final long serialVersionUID = 1L;

				{
					add("lsvdiskmember");
					add("lssite");
				}
	};
	
	/**
	 * Commands for which runSVCInfo leaves out the -bytes option.
	 */
	private static final Set<String> commandsWithNoBytesParameter =
			new HashSet<String>() {
				private static final long serialVersionUID = 1L;

				{
					add("mdiskextent");
					add("lsquorum");
					add("lsmdiskextent");
					add("lshostvdiskmap");
					add("lsvdiskhostmap");
					add("lsmdiskmember");
					add("lsvdiskmember");
					add("lsvdisksyncprogress");
					add("lshost");
					add("lsclusterip");
					add("showtimezone");
					add("caterrlog");
					add("lseventlog");
					add("lsfreeextents");
					add("lsfcmap");
					add("lshostiogrp");
					add("lsportfc");
					add("lsportip");
					add("lsrcrelationship");
					add("lsiscsiauth");
					add("lsfeature");
					add("lsuser");
					add("lssnmpagent");
					add("lsportib");
					add("lssite");
				}
	};
	
	/**
	 * Only commands listed here get the -nohdr option, the reverse sense of the two sets above.
	 */
	private static final Set<String> commandsWithNohdrParameter =
			new HashSet<String>() {
				private static final long serialVersionUID = 1L;

				{
					add("lsvdisksyncprogress");
				}
	};
	
	/**
	 * Returns the first word of the trimmed command, e.g. " lshost 5" gives "lshost", so the sets
	 * match even when the command string carries arguments.
	 */
	private String getSimpleCommand(final String fullCommand) {
		String retCommand = new String(fullCommand.trim());
		int spacePos = retCommand.indexOf(" ");
		
		if (spacePos > -1) {
			return retCommand.substring(0, spacePos);
		}
		return retCommand;
	}

	/**
	 * Runs an svcinfo CLI command over SSH, opening a session from the
	 * stats context if none is given, and closes the session afterwards.
	 * @return the complete command and its standard output
	 */
	public String[] runSVCInfo(TPCSecureSession ssh,
			final String command, final String[] cmdArgs, IStatsContext isc) throws NAPIConnectionException, CommandFailedException {
		final String methodName = "runSVCInfoReturnResultOnly(String command, String[] cmdArgs)";
		StringBuilder cmd = new StringBuilder();
		cmd.append(CMD_PREFIX_SVCINFO);
		cmd.append(command);
		// Options go after the whole command string and before cmdArgs; e.g. "lsvdisksyncprogress"
		// becomes "svcinfo lsvdisksyncprogress -delim ,  -nohdr ", while "lsvdisk" gets -delim and
		// -bytes.
		if (!commandsWithNoDelimParameter.contains(getSimpleCommand(command))) {
			cmd.append(CMD_DELIM);
		}
		if (!commandsWithNoBytesParameter.contains(getSimpleCommand(command))) {
			cmd.append(CMD_OPTION_BYTES);
		}
		if (commandsWithNohdrParameter.contains(getSimpleCommand(command))) {
			cmd.append(CMD_NOHDR);
		}

		// Each argument is appended after a single space; a null array adds nothing.
		if (cmdArgs != null) {
			for (String cmdArg : cmdArgs) {
				cmd.append(" ");
				cmd.append(cmdArg);
			}
		}
		
		String completeCmd = cmd.toString();
		cmd = null;
		String cmdLogInformation = "SVC CLI Command = ["+ completeCmd +"]";
		tracer.info(CLASS_NAME, methodName, cmdLogInformation, new Object[0]);

		// A new session is opened only when none is given, using the first agent ID and the
		// credentials from isc, so isc must be non-null in that case.
		if (null == ssh) {
			ssh = new TPCSecureSession(tracer);
			ssh.openSessionWithRetry(isc.getAgentIds()[0], isc.getAuthMechanism(), isc.getCertLocation(), isc.getUsername(),
					isc.getDecryptedPassword(), isc.getDecryptedPassphrase(), null);
		}

		// The finally block closes the session whether it was passed in or opened here, so a
		// caller's session is closed by this call as well.
		try {
		ssh.executeCommand(completeCmd, null);
		
		final String stdOutString = ssh.getStdOutString();
		final String stdErrString = ssh.getStdErrString();

		tracer.info(CLASS_NAME, methodName, cmdLogInformation + " Output string: " + stdOutString, new Object[0]);
		tracer.info(CLASS_NAME, methodName, cmdLogInformation + " Error string: " + stdErrString, new Object[0]);

		// Stderr is handed to processCmdErrString before the result is returned; anything it
		// throws propagates, and the session is still closed.
		ssh.processCmdErrString(completeCmd, stdErrString);
		
		// Element 0 is the full command as sent, element 1 the raw standard output.
		return new String[]{completeCmd, stdOutString};
		} finally {
		ssh.closeSecureSession();
		}
	}
	
	/**
	 * Checks whether a version string is equal to or higher than the given version numbers
	 * @param inputVersion version string, e.g. with leading non-digits
	 * @param compareVersion version numbers to compare with
	 * @return true if inputVersion is equal or higher
	 */
	public static boolean isVRMFEqualOrHigher(final String inputVersion, final int[] compareVersion) {

		boolean rc = true;
		boolean done = false;

		final String DELIMETER = "\\D+";

		//--
		// Strip out first non-digits
		//--
		String inputVersionCopy = inputVersion.replaceFirst("^\\D+", "");

		String[] version = inputVersionCopy.split(DELIMETER);

		int i; 
		// Parts are compared pairwise as integers, and the first part that differs decides the
		// result.
		for( i = 0; i < version.length && i < compareVersion.length; i++ ) {
			if( Integer.valueOf(version[i]) < compareVersion[i] ) {
				rc = false;
				done = true;
				break;
			} else if( Integer.valueOf(version[i]) > compareVersion[i] ) {
				rc = true;
				done = true;
				break;
			}
		}

		//--
		// Input version has fewer parts than compareVersion
		//--
		if( i < compareVersion.length ) {

			// If the input ran out while all its parts matched, it still passes only when every
			// remaining compare value is zero: "7.8" passes against {7,8,0} but fails against
			// {7,8,1}.
			if( !done ) {
				//--
				// Check other remaining compareVersion values for non-zero value
				// return false if non-zeros exist
				//--
				for(; i < compareVersion.length; i++ ) {

					if ( compareVersion[i] > 0 ) {
						rc = false;
					}

				}

			}

		}

		return rc;
	}
	
	/**
	 * Uploads the result of an upload-system-logs action.
	 */
	public static void uploadSystemLogsResult( ReturnCodes returnCode, Result.Status status, final DeviceId deviceId, final String requestId, final Properties uploadProps, final String ticketNumber, final String deviceSerialNumber, final ILoggerAndITracer TRACER )
	{
		final String METHOD = "uploadSystemLogsResult";
		// Nothing is uploaded unless uploadProps, ticketNumber and deviceSerialNumber are all
		// non-null.
		if ( ( uploadProps != null ) ) {
			//--
			// Upload Action Result
			//--
			if ( (ticketNumber != null) && (deviceSerialNumber != null) ) {
				SystemActionResult.Builder sysActionResultBuilder = SystemActionResult.newBuilder();
				sysActionResultBuilder.setActionType( SystemActionType.UPLOAD_SYSTEM_LOGS );
				if ( requestId != null ) {
					sysActionResultBuilder.setRequestID(requestId);
				}
				Result.Builder resultBuilder = Result.newBuilder();
				resultBuilder.setStatus(status);
				resultBuilder.setCode( returnCode.getRc() );
				resultBuilder.setLogMessageID( returnCode.getMessageIDOfBriefMsg() );
				// The ticket number and the device serial number become the log message
				// parameters, in that order.
				resultBuilder.setLogMessageParams( null ).addLogMessageParams(ticketNumber).addLogMessageParams(deviceSerialNumber);
				sysActionResultBuilder.setResult(resultBuilder);
				SystemActionResult systemActionResult = sysActionResultBuilder.build();
				DataReceiverInput dri = new DataReceiverInput();
				dri.setSar(systemActionResult);
				dri.setUploadType( DataReceiverInput.drUploadType.UPLOAD_SAR.ordinal() );
				dri.setRequestUUID(requestId);
				// Device fields are filled only when a device ID is given; the natural key comes
				// from the top-level system ID.
				if( deviceId != null ) {
					String naturalKey = StatsUtil.createTopLevelSystemID( deviceId ).getNaturalKey();
					dri.setDeviceNaturalKey( naturalKey );
					dri.setDeviceUuid( deviceId.getSystemUUID() );
					dri.setDeviceType( deviceId.getDeviceType() );
					
				}
				
				try {
					// Existing UploadTask properties are copied into the caller's uploadProps,
					// overwriting entries with the same key, before UploadTask.init receives the
					// merged set.
					Properties existingProperties = UploadTask.getInputProperties();
					if ( existingProperties != null ) {
						uploadProps.putAll( existingProperties );
					}
					UploadTask.init(uploadProps);
					UploadTask ut = new UploadTask(dri);
					ut.setDeleteFilesAfterUpload( false );
					// The upload runs synchronously on this thread through call().
					ut.call();
					TRACER.info(CLASS_NAME, METHOD, String.format("System action result uploaded for request id:%s, ticket number:%s, device serial:%s with return code:%s, status:%s",requestId, ticketNumber, deviceSerialNumber, returnCode,status));
				} catch(DataReceiverException e) {
					TRACER.error(CLASS_NAME, METHOD,"Unable to upload system action results.",e,systemActionResult);
				}
			}

		}
	}

}
