/*
 * Builds command lines for a storage cluster's command-line interface and runs them through one
 * shared CommInterface. It returns the raw output with the command that produced it placed first.
 * Listing methods return a header line followed by stdout, ready for SoNASCLIOutputParser. Methods
 * that create, change or remove exports, filesets, filesystems, quotas, caches and prepop runs
 * return '#'-prefixed blocks instead. Most calls go through execCommand, which retries while
 * stderr carries EFSSG0649C and turns every failure into RemoteCommandExecutionException; the
 * older listing methods call rAccess.exec directly and throw EPHdlrRunException. Each method
 * stores the command it built in a per-kind field, and a caller must read it back through the
 * matching getter before the next call of that kind overwrites it.
 */
package com.ibm.tpc.ep.sonas;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.tivoli.remoteaccess.RemoteAccessAuthException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.common.SoNASCommandConstants;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.tpc.ep.sonas.data.SONASCacheData;
import com.ibm.tpc.ep.sonas.data.SONASCacheNodeData;
import com.ibm.tpc.ep.sonas.data.SONASCacheSourceData;
import com.ibm.tpc.ep.sonas.data.SONASExportData;
import com.ibm.tpc.ep.sonas.data.SONASFilesetData;
import com.ibm.tpc.ep.sonas.data.SONASFilesystemData;
import com.ibm.tpc.ep.sonas.data.SONASPrepopData;
import com.ibm.tpc.ep.sonas.data.SONASQuotaData;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.ExecResult;

import java.net.ConnectException;
import java.util.ArrayList;

/**
 * The Class SoNASProvider. Provides a way of communicating with the SONAS systems via the CLI.
 */
public class SoNASProvider {

	/**
	 * Address of the cluster. It is used only as the message insert when a connection,
	 * authentication or CLI failure is reported.
	 */
	private String ipAddress = null;

	/** The r access. */
	private CommInterface rAccess;

	/** The command. */
	private String command;

	/** The lsexport command. */
	private String lsexportCommand;

	/** The lsfs command. */
	private String lsfsCommand;

	/** The lsfsRemote command. */
	private String lsfsRemoteCommand;

	/** The lsdisk command. */
	private String lsdiskCommand;

	/** The lsnode command. */
	private String lsnodeCommand;

	/** The lsfset command. */
	private String lsfsetCommand;

	/** The lspool command. */
	private String lspoolCommand;

	/** The lsmount command. */
	private String lsmountCommand;

	/** The lsquota command. */
	private String lsquotaCommand;

	/** The lssnapshot command. */
	private String lssnapshotCommand;
			
	/** The lsnwinterface command. */
	private String lsnwinterfaceCommand;

	/** The lsauth command. */
	private String lsauthCommand;
	
	/** The lsUser command. */
	private String lsUserCommand;

	/** The lsmdiskgroup command. */
	private String lsmdiskgroupCommand;

	/** The lsvdisk4filesystem command. */
	private String lsvdisk4filesystemCommand;

	/** The lsiogrp command. */
	private String lsiogrpCommand;

	/** The lsvdisk command. */
	private String lsvdiskCommand;

	/** The lsmdisk command. */
	private String lsmdiskCommand;

	/** The lsvdiskmember command. */
	private String lsvdiskMemberCommand;

	/** The lsvdisk2mdisk command. */
	private String lsvdisk2mdiskCommand;

	/** The lsnumofextentCommand command. */
	private String lsnumofextentCommand;
	
	/** The chUserCommand command. */
	private String chUserCommand;
	/** The lsWCacheSourceCommand */
	private String lsWCacheSourceCommand;
	
	/** The lsWCacheCommand */
	private String lsWCacheCommand;

	/** The lsWCacheCommandState */
	private String lsWCacheStateCommand;
	/**
	 * mkexport, chexport, rmexport, setquote, chkquota, mkfset, rmfset, chfset, linkfset, unlinkfset commands
	 */
	private String mkexportCommand;

	/**
	 * Holds the last of the up to four chexport commands that one changeExport call may run, so
	 * after a multi-step change it does not show the first one.
	 */
	private String chexportCommand;

	private String setquotaCommand;

	private String chkquotaCommand;

	private String rmexportCommand;

	private String mkfsetCommand;

	private String rmfsetCommand;

	private String chfsetCommand;

	private String linkfsetCommand;

	private String unlinkfsetCommand;

	/**
	 * mkfs, chfs, mountfs, unmountfs, rmfs commands
	 */
	private String mkfsCommand;

	/**
	 * Set by changeFilesystem to either the disk creation command or the chfs command, whichever
	 * of the two ran last.
	 */
	private String chfsCommand;

	private String mountfsCommand;

	private String unmountfsCommand;

	private String rmfsCommand;
	
	/** The rmsnapshot command. */
	private String rmsnapshotCommand;
	
	
	/**
	 * mkwcachesource, chwcachesource, rmwcachesource, mkwcache, chwcache, rmwcache commands
	 */
	
	private String mkwcachesourceCommand;
	
	/**
	 * Holds the last of the add-client, remove-client and update-keys commands built by
	 * changeCachesource.
	 */
	private String chwcachesourceCommand;
	
	private String rmwcachesourceCommand;
	
	private String mkwcacheCommand;
	
	private String chwcacheCommand;
	
	private String rmwcacheCommand;
	
	private String mkwcachenodeCommand;

	private String rmwcachenodeCommand;
	
	private String ctlwcacheCommand;
	
	private String runprepopCommand;

	private String lsprepopCommand;
	
	private String lsperfdataCommand;

	/** Command return codes */
	public static final short SUCCESS = 0;

	/**
	 * Return codes the CLI reports in ExecResult.sReturnValue. getRCMessage maps 1 to 11 to text,
	 * and a few listing methods treat INPUT_ERROR or NOT_ENABLED as an empty result instead of a
	 * failure.
	 */
	public static final short SYNTAX_ERROR_HELP = 1;

	public static final short NO_PERMISSION = 2;

	public static final short VERSION_MISMATCH = 3;

	public static final short COMMUNICATION_ERROR = 4;

	public static final short TIMEOUT = 5;

	public static final short INPUT_ERROR = 6;

	public static final short SERVER_EXCEPTION = 7;

	public static final short COMMAND_ERROR = 8;

	/**
	 * getFileSystemOutput compares the exception's return code against the literal 9, the same
	 * value, and returns null for it instead of failing.
	 */
	public static final short INVALID_OBJECT = 9;

	public static final short DUPLICATE_OBJECT = 10;
	
	/**
	 * The wcache listing methods return an empty string for this code instead of throwing, so
	 * callers can tell an unsupported feature from a real listing.
	 */
	public static final short NOT_ENABLED = 11;

	/**
	 * Upper bound on attempts in execCommand. It is taken from SoNASNAPI and fixed once this class
	 * is initialized, so later changes to that source do not affect it.
	 */
	public static final int MAX_RETRIES =SoNASNAPI.maxNoOfRetries;

	/**
	 * Quota type codes compared against SONASQuotaData.getType() in setQuota. They are not final,
	 * so reassigning them changes which CLI option setQuota picks for a given type.
	 */
	public static short QUOTA_TYPE_GROUP = 0;

	public static short QUOTA_TYPE_USER = 1;

	public static short QUOTA_TYPE_FILESET = 2;

	/**
	 * Optional loggers. When they are null, the error message in
	 * throwExceptionForSonasCliReturnCodes and the trace in removeFileset are skipped; nothing
	 * else changes.
	 */
	protected PDLogger cMsgLogger = null;
	protected PDLogger cTraceLogger = null;
	
	/**
	 * Threshold version for changeExport. Clusters reporting this version or a later one get
	 * FORCE_OPTION on every chexport command.
	 */
	private static String SONAS_142 = "1.4.2";
	/**
	 * Per-thread flag read by throwExceptionForSonasCliReturnCodes. When it is true on the calling
	 * thread, a CLI failure is raised as a warning and is not logged. Each constructor resets it
	 * to false for the thread that creates the provider, so a value set earlier on that thread
	 * does not survive a new provider.
	 */
	public static ThreadLocal<Boolean> inPostProcessing = new ThreadLocal<Boolean>();
	 
	/**
	 * When stderr contains this code, execCommand runs the same command again, up to MAX_RETRIES
	 * attempts in total.
	 */
	public final static String EFSSG0649C_ERROR_CODE = "EFSSG0649C";
	/**
	 * Substrings searched in stderr. Finding either one makes execCommand fail even when the
	 * return code is 0.
	 */
	public final static String ERROR_RESTRICTED_USER = "This account is restricted by rssh.";
	public final static String ERROR_EXPIRED_PASSWORD = "Your password has expired.";
	 /**
	 * Instantiates a new SoNAS provider.
	 * 
	 * @param ssh
	 *            the ssh communications interface
	 * @throws Exception
	 */
	public SoNASProvider(CommInterface ssh, String ipAddress) throws Exception {
		// Only stores the interface and address. No command is issued here, so a connection
		// problem first shows up on the first command method called.
		rAccess = ssh;
		this.ipAddress = ipAddress;
		inPostProcessing.set(false);
		
	}
	
	/**
	 * Same as the two-argument form. The loggers also enable the error message written before a
	 * CLI failure is raised and the trace of a failed snapshot removal in removeFileset.
	 */
	public SoNASProvider(CommInterface ssh, String ipAddress, PDLogger cMsgLogger, PDLogger cTraceLogger) throws Exception {
		rAccess = ssh;
		this.ipAddress = ipAddress;
		this.cMsgLogger		= cMsgLogger;
		this.cTraceLogger	= cTraceLogger;
		inPostProcessing.set(false);
		
	}

	/**
	 * shutdown the SoNAS provider.
	 * 
	 */
	public void shutdown() {
		// Drops the reference to the communication interface. Every command method called
		// afterwards has no interface to run on and fails.
		rAccess = null;
	}
	/**
	 * @param refresh whether refreshed data is requested
	 * @return the output of the lscluster command, with the verbose option if supported
	 * @throws Exception
	 */
	public String getClusterOutput(boolean refresh) throws Exception {
		String output = null;
		// Tries the verbose listing first. A null result means the CLI rejected the verbose form,
		// so the plain form is run; it throws if it fails as well.
		output = getClusterCommandOutput(refresh, true);
		if(output ==null){
			output = getClusterCommandOutput(refresh, false);
		}
		return output;
		
	}
	private String getClusterCommandOutput(boolean refresh, boolean verbose)
			throws Exception {
		String output = null;
		// Rebuilt on every call and kept in the shared command field. After a fallback, getCommand
		// reports the non-verbose command, because that was built last.
		command = SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_CLUSTERS
				+ SoNASCommandConstants.PARSABLE_OPTION;
		if(verbose)
		{
			command += SoNASCommandConstants.VERBOSE_OPTION;
		}
		
		if (refresh)
			command +=SoNASCommandConstants.REFRESH_OPTION;
		
		ExecResult pOutput;
		try {
			// Goes through execCommand, so a non-zero return code arrives as a
			// RemoteCommandExecutionException in the catch below, not as a value in
			// pOutput.sReturnValue.
			pOutput = execCommand(command, null, new TPCMessage("HWNEP0210I",null));
		} catch (RemoteCommandExecutionException e) {
			// Only a command that ran and was rejected falls back; a connection failure is thrown.
			if (!verbose || e.getCause() != null) {
				throw e;
			}
			return null;
		}
		if (pOutput.sReturnValue == 0) {
			// Output begins with the command line itself and a separator. Every listing method in
			// this class returns this layout for the parser.
			output = command + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			if(!verbose){
			throw new EPHdlrRunException("Command execution failed: " + command
					+ ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
			}
		}
		return output;
	}
	

	/**
	 * @param refresh whether refreshed data is requested
	 * @return the fields parsed from the lscluster command output
	 * @throws Exception
	 */
	public ArrayList<Field[]> getAllClusterFields(boolean refresh)
			throws Exception {
		ArrayList<Field[]> clusterFields = null;
		// Never adds the verbose option and calls rAccess.exec directly. There is no EFSSG0649C
		// retry, and a non-zero code becomes EPHdlrRunException carrying the stderr text.
		command = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_CLUSTERS
				+ SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			command += SoNASCommandConstants.REFRESH_OPTION;

		ExecResult pOutput = rAccess.exec(command, null);
		if (pOutput.sReturnValue == 0) {
			String output = command + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
			// The command line is prepended before parsing, giving the same shape that
			// getClusterOutput returns.
			clusterFields = SoNASCLIOutputParser.parseFields(output);
		} else {
			throw new EPHdlrRunException("Command execution failed: " + command
					+ ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
		}

		return clusterFields;
	}
	
	
	/**
	 * 
	 * @param Fields [] fieldArray containing the cluster info fields created from parsing the lscluster output
	 * @return concatenated fields in line seperated value format
	 */
	public String getClusterOutputString(Field[] clusterFields) throws Exception {
		// Builds one 'name,value' line per field in array order. An empty array yields an empty
		// string, and a null array throws NullPointerException from the loop.
		String output = "";
		for(Field field: clusterFields)
			output += field.getName() + "," + field.getValue() + SoNASNAPI.NEW_LINE_SEPARATOR;
		
		return output;

	}

	/**
	 * Gets the command.
	 * 
	 * @return the command
	 */
	public String getCommand() {
		// Returns the command stored by the last cluster listing call, or null if none has run on
		// this instance.
		return command;
	}
	
	/**
	 * @param clusterName
	 * @return the output of lsfs command containing all the filesystems for the cluster
	 * @throws CommandFailedException
	 */
	public String getFileSystemOutput(String clusterName, boolean refresh,
			String fsName, boolean isRemoteQuery, TPCMessage napiOpName) throws CommandFailedException{
		String output = null;
		// Built in a local variable. It is stored in lsfsCommand or lsfsRemoteCommand only after
		// the call succeeds or fails with the not-found code; any other failure leaves both fields
		// unchanged.
		String auxCommand = SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_FS;

		// A null or empty cluster name adds no cluster option at all.
		if (clusterName != null && !clusterName.equals(""))
			auxCommand += SoNASCommandConstants.CLUSTER_OPTION + clusterName;
		// A null fsName lists every filesystem. An empty string is still appended after FS_OPTION.
		if (fsName != null) {
			auxCommand += SoNASCommandConstants.FS_OPTION + fsName;
		}
		auxCommand += SoNASCommandConstants.VERBOSE_OPTION
				+ SoNASCommandConstants.PARSABLE_OPTION ;
		
		if (refresh)
			auxCommand += SoNASCommandConstants.REFRESH_OPTION;
		
		try {
		    ExecResult pOutput = execCommand(auxCommand, null, napiOpName);
		    if (pOutput.sReturnValue == 0) {
		    	output = auxCommand + SoNASNAPI.NEW_LINE_SEPARATOR
		    			+ pOutput.strStdout.toString();
		    }

		} catch (RemoteCommandExecutionException e) {
		    // Any other failure propagates. Return code 9 falls through with output still null, so
		    // the method returns null and the caller can treat the filesystem as absent.
		    if (e.getReturnCode() != 9) {
			throw e;
		    }

			// invalid object error code.
		}


		// isRemoteQuery only picks which getter reports this command later; the command text is
		// the same either way.
		if (isRemoteQuery)
			lsfsRemoteCommand = auxCommand;
		else
			lsfsCommand = auxCommand;
		
		return output;
	}

	/**
	 * @param clusterName
	 * @return the output of lsnode command containing all the nodes for the cluster
	 * @throws Exception
	 */
	public String getNodeOutput(String clusterName, boolean refresh)
			throws Exception {
		String output = null;

		// clusterName is concatenated right after the constant with no null check, so a null name
		// becomes the text 'null' in the command.
		lsnodeCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_NODE_FOR_CLUSTERS + clusterName
				+ SoNASCommandConstants.VERBOSE_OPTION
				+ SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lsnodeCommand += SoNASCommandConstants.REFRESH_OPTION;

		// Direct rAccess.exec, with no retry and no restricted-user or expired-password check. Any
		// non-zero code becomes EPHdlrRunException with the stderr text.
		ExecResult pOutput = rAccess.exec(lsnodeCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lsnodeCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lsnodeCommand + ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
		}

		return output;
	}
	
	/**
	 * @param clusterName
	 * @return the output of lsnwinterface command containing all the nodes for the cluster
	 * @throws Exception
	 */
	public String getNwinterfaceOutput(String clusterName, boolean refresh)
			throws Exception {
		String output = null;

		// Unlike lsnode and lsmount, no verbose option is added here; only parsable and the
		// optional refresh follow the cluster name.
		lsnwinterfaceCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_NWINTERFACE_FOR_CLUSTERS
				+ clusterName+SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lsnwinterfaceCommand += SoNASCommandConstants.REFRESH_OPTION;

		ExecResult pOutput = rAccess.exec(lsnwinterfaceCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lsnwinterfaceCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lsnwinterfaceCommand + ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
		}

		return output;
	}

	/**
	 * @param clusterName
	 * @return the output of lsmount command containing all the filesystems with mount points for the cluster
	 * @throws Exception
	 */
	public String getFileSystem2NodeOutput(String clusterName, boolean refresh)
			throws Exception {
		String output = null;

		// Same pattern as getNodeOutput: direct exec, with verbose and parsable always present and
		// refresh optional.
		lsmountCommand = SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_NODE_FOR_FS
				+ clusterName
				+ SoNASCommandConstants.VERBOSE_OPTION
				+ SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lsmountCommand += SoNASCommandConstants.REFRESH_OPTION;

		ExecResult pOutput = rAccess.exec(lsmountCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lsmountCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lsmountCommand + ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
		}

		return output;
	}

	/**
	 * @param clusterName
	 * @return the output of lsdisk command containing all the disks (used or free) for the cluster
	 * @throws Exception
	 */
	public String getNSDOutput(String clusterName, boolean refresh)
			throws Exception {
		String output = null;

		// Shares lsdiskCommand with getNSDForFilesystemOutput, so getLsdiskCommand returns
		// whichever of the two ran last.
		lsdiskCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_NSD_FOR_CLUSTERS + clusterName
				+ SoNASCommandConstants.VERBOSE_OPTION
				+ SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lsdiskCommand += SoNASCommandConstants.REFRESH_OPTION;

		ExecResult pOutput = rAccess.exec(lsdiskCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lsdiskCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lsdiskCommand + ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
		}

		return output;
	}

	/**
	 * @param clusterName
	 * @return the output of lsdisk command containing the disks of the given filesystem in the cluster
	 * @throws CommandFailedException
	 */
	public String getNSDForFilesystemOutput(String clusterName, boolean refresh, String fsName, TPCMessage napiOpName)
			throws CommandFailedException {
		String output = null;

		// Adds a space after FS_OPTION before the filesystem name; getFileSystemOutput and
		// getQuotaForFilesystemOutput append the name directly after it.
		lsdiskCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_NSD_FOR_CLUSTERS + clusterName
				+ SoNASCommandConstants.FS_OPTION + " " + fsName
				+ SoNASCommandConstants.VERBOSE_OPTION
				+ SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lsdiskCommand += SoNASCommandConstants.REFRESH_OPTION;

		// Failures come back from execCommand as exceptions, so when this call returns, output
		// holds the listing.
		ExecResult pOutput = execCommand(lsdiskCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			output = lsdiskCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		}
		return output;
	}

	/**
	 * @param clusterName
	 * @return the output of lsquota command containing quota information at fileset/user level for all the filesystems for the cluster
	 * @throws Exception
	 */
	public String getQuotaOutput(String clusterName, boolean getRecentData)
			throws Exception {
		String output = null;

		// The refresh flag is named getRecentData here. Quota listings never get the verbose
		// option.
		lsquotaCommand = (String) SoNASCommandConstants.CLI_PATH
		+ SoNASCommandConstants.LIST_QUOTA_FOR_CLUSTERS + clusterName
		+ SoNASCommandConstants.PARSABLE_OPTION;

		if (getRecentData)
			lsquotaCommand += SoNASCommandConstants.REFRESH_OPTION;
		
		ExecResult pOutput = rAccess.exec(lsquotaCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lsquotaCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lsquotaCommand + ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
		}

		return output;
	}

	/**
	 * @param clusterName
	 * @param filesystemName
	 * @return the output of lsquota command containing quota information at fileset/user level for the specified filesystem in the specified cluster
	 * @throws CommandFailedException
	 */
	public String getQuotaForFilesystemOutput(String clusterName,
			String filesystemName, boolean refresh, TPCMessage napiOpName)
			throws CommandFailedException {
		String output = null;

		// Shares lsquotaCommand with getQuotaOutput, so the getter reports whichever quota listing
		// ran last.
		lsquotaCommand = (String) SoNASCommandConstants.CLI_PATH
		+ SoNASCommandConstants.LIST_QUOTA_FOR_CLUSTERS + clusterName
		+ SoNASCommandConstants.FS_OPTION + filesystemName
		+ SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh) {
			lsquotaCommand += SoNASCommandConstants.REFRESH_OPTION;
		}

		ExecResult pOutput = execCommand(lsquotaCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			output = lsquotaCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		}

		return output;
	}

	/**
	 * @param clusterName
	 * @return the output of lsexport command containing export information(NFS/CIFS/FTP/SCP) for all the filesystems for the cluster
	 * @throws CommandFailedException
	 */
	public String getExportOutput(String clusterName, boolean refresh, TPCMessage napiOpName)
			throws CommandFailedException {
		String output = null;

		// Verbose and parsable are always added. napiOpName only names the operation in the
		// message execCommand raises on failure.
		lsexportCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_EXPORT_FOR_CLUSTERS + clusterName
				+ SoNASCommandConstants.VERBOSE_OPTION
				+ SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lsexportCommand += SoNASCommandConstants.REFRESH_OPTION;

		ExecResult pOutput = execCommand(lsexportCommand, null, napiOpName);
		
		if (pOutput.sReturnValue == 0) {
			output = lsexportCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		}

		return output;
	}

	/**
	 * @param clusterName
	 * @return the output of lsstoragepool command containing all storage pools for the all the filesystems for the cluster
	 * @throws Exception
	 */
	public String getStoragePoolOutput(String clusterName, String fsName,
			boolean refresh) throws Exception {
		String output = null;

		// The filesystem option is added only for a non-empty fsName, and PARSABLE_OPTION is
		// placed after it. A failure goes through direct exec and EPHdlrRunException.
		lspoolCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_POOL_FOR_CLUSTERS + clusterName;

		if (fsName != null && !fsName.isEmpty()) {
			lspoolCommand += SoNASCommandConstants.FS_OPTION + fsName;
		}

		lspoolCommand += SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lspoolCommand += SoNASCommandConstants.REFRESH_OPTION;

		ExecResult pOutput = rAccess.exec(lspoolCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lspoolCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lspoolCommand + ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
		}

		return output;
	}

	/**
	 * @param clusterName
	 * @return the output of lsfset command containing filesets for the given filesystem of the cluster
	 * @throws CommandFailedException
	 */
	public String getFilesetOutput(String clusterName,
			String filesystemName, boolean getRecentData, TPCMessage napiOpName,boolean isFromProbe)
			throws CommandFailedException {
		String output = null;
		// The filesystem name is positional, followed by the cluster option. Unlike several other
		// methods, there is no check for a null or empty cluster name.
		lsfsetCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_FILESET + " "
				+ filesystemName + SoNASCommandConstants.CLUSTER_OPTION
				+ clusterName + SoNASCommandConstants.VERBOSE_OPTION + SoNASCommandConstants.PARSABLE_OPTION;		

		// With getRecentData set, a probe caller gets USER_OPTION instead of REFRESH_OPTION.
		// Without getRecentData, neither option is added.
		if (getRecentData){
			if(isFromProbe) {
				lsfsetCommand +=SoNASCommandConstants.USER_OPTION;
			}else{
				lsfsetCommand +=SoNASCommandConstants.REFRESH_OPTION;
			}
		} 

		ExecResult pOutput = execCommand(lsfsetCommand, null, napiOpName);
		
		if (pOutput.sReturnValue == 0) {
			output = lsfsetCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		}
		return output;
	}
	
	
	/**
	 * @param clusterName
	 * @return the output of lssnapshot command containing all filesystems for the cluster
	 * @throws Exception
	 */
	public String getSnapshotOutput(String clusterName, boolean refresh)
			throws Exception {
		String output = null;
		// Parsable only, with direct exec. Any non-zero code throws EPHdlrRunException.
		lssnapshotCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_SNAPSHOTS_FOR_CLUSTERS
				+ clusterName + SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lssnapshotCommand += SoNASCommandConstants.REFRESH_OPTION;

		ExecResult pOutput = rAccess.exec(lssnapshotCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lssnapshotCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lssnapshotCommand + ", Error code:"
					+ pOutput.sReturnValue + ", Error output:"
					+ pOutput.strStderr.toString());
		}

		return output;

	}

	/**
	 * 
	 * @param clusterName
	 * @return the output of lsauth command containing Authentication information for all the filesystems of the cluster
	 * @throws Exception
	 */
	public String getAuthOutput(String clusterName, boolean refresh)
			throws Exception {
		String output = null;

		// Parsable only, without verbose. See the branch below for the one return code accepted as
		// empty.
		lsauthCommand = (String) SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_AUTH_FOR_CLUSTERS + clusterName
				+ SoNASCommandConstants.PARSABLE_OPTION;

		if (refresh)
			lsauthCommand += SoNASCommandConstants.REFRESH_OPTION;

		ExecResult pOutput = rAccess.exec(lsauthCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lsauthCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			// An INPUT_ERROR return code is treated as success, with empty
			// authentication info.
			if (pOutput.sReturnValue != INPUT_ERROR) {
				throw new EPHdlrRunException("Command execution failed: "
						+ lsauthCommand + ", Error code:"
						+ pOutput.sReturnValue + ", Error output:"
						+ pOutput.strStderr.toString());
			} else {
				output = "";
			}
		}

		return output;

	}

	/**
	 * Return the list of all the Users defined  on a management node
	 * @return the output of lsUser command 
	 * @throws Exception
	 */
	public String getUsersOutput()
			throws Exception {
		String output = null;

		// No cluster option is involved; the listing runs on whatever node the interface is
		// connected to.
		lsUserCommand = (String) SoNASCommandConstants.CLI_PATH
		+ SoNASCommandConstants.LIST_USERS
		+ SoNASCommandConstants.PARSABLE_OPTION;

		ExecResult pOutput = rAccess.exec(lsUserCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lsUserCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();

		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lsUserCommand + ", Error code:"
					+ pOutput.sReturnValue + ", Error output:"
					+ pOutput.strStderr.toString());
		}

		return output;

	}

	/**
	 * @return the last lsUser command
	 */
	public String getLsUserCommand() {
		return lsUserCommand;
	}

	/**
	 * Clears the keys of the given user and sets the given key content.
	 * @throws Exception
	 */
	public void changeUser(String userName, String keyContent)
			throws Exception {

		// Runs two commands in order: first clear the user's keys, then set the new key. The
		// second runs only if the first returned 0, so a failed clear stops before any key is set.
		chUserCommand = (String) SoNASCommandConstants.CLI_PATH
		+ SoNASCommandConstants.CHANGE_USER
		+ userName + SoNASCommandConstants.CLEAR_KEYS_OPTION;

		ExecResult pOutput = rAccess.exec(chUserCommand, null);
		if (pOutput.sReturnValue != 0) {
			throw new EPHdlrRunException("Command execution failed: "
					+ chUserCommand + ", Error code:"
					+ pOutput.sReturnValue + ", Error output:"
					+ pOutput.strStderr.toString());
		} else {
			// keyContent is placed inside double quotes so the key text is passed as a single
			// argument. chUserCommand is overwritten by this second command.
			chUserCommand = (String) SoNASCommandConstants.CLI_PATH
			+ SoNASCommandConstants.CHANGE_USER
			+ userName
			+ SoNASCommandConstants.KEY_OPTION + "\"" + keyContent + "\"";
				pOutput = rAccess.exec(chUserCommand, null);
			if (pOutput.sReturnValue != 0) {
				throw new EPHdlrRunException("Command execution failed: "
						+ chUserCommand + ", Error code:"
						+ pOutput.sReturnValue + ", Error output:"
						+ pOutput.strStderr.toString());
			}

		}
	}

	/**
	 * @param exportData
	 * @return the output of mkexport command
	 * @throws CommandFailedException 
	 */
	public String makeExport(SONASExportData exportData) throws CommandFailedException {
		String output = null;

		// Name and path are positional. StringBuffer appends a null value as the text 'null', so
		// both must be set by the caller.
		StringBuffer cmd = new StringBuffer();

		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.EXPORT_CREATE);

		cmd.append(exportData.getName());

		cmd.append(" ");
		cmd.append(exportData.getPath());

		cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
		cmd.append(exportData.getClusterName());

		// Each protocol flag is appended only when the value is exactly 'on'. 'off' or any other
		// value adds nothing, unlike changeExport, which maps 'off' to an option.
		String ftp = exportData.getFTP();
		if ((ftp != null) && (ftp.equals("on"))) {
			cmd.append(SoNASCommandConstants.EXPORT_FTP_ON);
		}

		String scp = exportData.getSCP();
		if ((scp != null) && (scp.equals("on"))) {
			cmd.append(SoNASCommandConstants.EXPORT_SCP_ON);
		}

		String wss = exportData.getWSS();
		if ((wss != null) && (wss.equals("on"))) {
			cmd.append(SoNASCommandConstants.EXPORT_WSS_ON);
		}
		String wssOptions = exportData.getWSSOptions();
		// WSS options are quoted as one argument. They are appended even when WSS itself is not
		// 'on'.
		if ((wssOptions != null) && (wssOptions.length() > 0)) {
			cmd.append(" \"");
			cmd.append(wssOptions);
			cmd.append("\"");
		}
		String http = exportData.getHTTP();
		if ((http != null) && (http.equals("on"))) {
			cmd.append(SoNASCommandConstants.EXPORT_HTTP_ON);
		}
		String nfs = exportData.getNFS();
		if ((nfs != null) && (nfs.equals("on"))) {
			cmd.append(SoNASCommandConstants.EXPORT_NFS_ON);
		}
		String nfsOptions = exportData.getNFSOptions();
		// NFS options are quoted as one argument and appended whether or not NFS is 'on'.
		if ((nfsOptions != null) && (nfsOptions.length() > 0)) {
			cmd.append(" \"");
			cmd.append(nfsOptions);
			cmd.append("\"");
		}
		String cifs = exportData.getCIFS();
		if ((cifs != null) && (cifs.equals("on"))) {
			cmd.append(SoNASCommandConstants.EXPORT_CIFS_ON);
		}
		String cifsOptions = exportData.getCIFSOptions();
		// CIFS options are appended unquoted after a space, so they may carry several separate
		// arguments.
		if ((cifsOptions != null) && (cifsOptions.length() > 0)) {
			cmd.append(" ");
			cmd.append(cifsOptions);
		}
		String inactive = exportData.getInactive();
		// Only the exact string 'true' marks the new export inactive.
		if ((inactive != null) && (inactive.equals("true"))) {
			cmd.append(SoNASCommandConstants.EXPORT_INACTIVE);
		}
		String owner = exportData.getOwner();
		if ((owner != null) && (owner.length() > 0)) {
			cmd.append(SoNASCommandConstants.EXPORT_OWNER);
			cmd.append(" \"");
			cmd.append(owner);
			cmd.append("\"");
		}
		
		String reference = exportData.getReference();
		
		if ((reference != null) && (reference.length() > 0)) {
			cmd.append(SoNASCommandConstants.EXPORT_REFERENCE);
			cmd.append(" \"");
			cmd.append(reference);
			cmd.append("\"");
		}

		mkexportCommand = cmd.toString();
		
		// execCommand throws on every failure, so a returned result always has return code 0 and
		// output is set.
		ExecResult pOutput = execCommand(mkexportCommand, null, new TPCMessage("HWNEP0197I",null));
		if (pOutput.sReturnValue == 0) {
			// Both the command line and the first stdout line get a leading '#', the format every
			// change method here uses. Later stdout lines carry no prefix.
			output = "#" + mkexportCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
					+ pOutput.strStdout.toString();
		} 
		return output;
	}
	

	/**
	 * This method is used to discover the version of the SoNAS system
	 * 
	 * @param clusterName
	 * @return the SoNAS cluster's version
	 */
	public String getSonasVersion(String clusterName) throws Exception {
		// Returns an empty string, not null, when no node is listed or the first node has no
		// 'Product version' field.
		String output = new String();
		
		// Runs a full lsnode listing without refresh, which throws EPHdlrRunException on failure,
		// and reads only the first parsed node.
		String nodeOutput = getNodeOutput(clusterName, false);
		ArrayList<Field[]> nodes = SoNASCLIOutputParser.parseFields(nodeOutput);
		if (nodes.size() > 0) {
			Field[] fields = nodes.get(0);
			for (Field field : fields) {
				if (field.getName().equals("Product version")) {
					output = field.getValue();
					break;
				}
			}
		}
		
		return output;
	}

	/**
	 * This method converts a string format version to a decimal value. For example, if
	 * input strVersion = "1.2.3.4", then the returned value is 0x0001000200030004
	 * 
	 * @param strVersion A String. The string format version of a product
	 * @return A long value
	 */
	private static long convertVersion(String strVersion) {
		// Worked case: for '1.3' the loop runs four times. It gives 1, then 1*65536+3, then two
		// more multiplications by 65536 for the empty parts, ending at 0x0001000300000000. Missing
		// parts count as zero, and so does any part that Short.parseShort rejects, whether
		// non-numeric or above 32767. A fifth or later part is dropped.
		String strCur;
		int iIdx;
		long lVer = 0;

		// convert String version to a long value
		for (int i = 0; i < 4; i++) {
			iIdx = strVersion.indexOf('.');
			if (iIdx == -1) {
				strCur = strVersion;
				strVersion = "";
			} else {
				strCur = strVersion.substring(0, iIdx);
				strVersion = strVersion.substring(iIdx + 1);
			}

			// Multiplying by 65536 before adding keeps each part in its own 16-bit slot, so
			// comparing the longs compares the parts from left to right.
			lVer *= 65536; // 0x10000
			if (strCur.length() > 0) {
				try {
					lVer += Short.parseShort(strCur);
				} catch (NumberFormatException nfe) {
					// Ignore bad strings
				}
			}
		}

		return lVer;
	}
	
	/**
	 *  This method compares the given sonasVersion to the given version.
	 *  
	 *  @param toCompareVersion
	 *  @param sonasVersion
	 *  
	 *  @return
	 *  	True if the given sonasVersion is greater than or equal to toCompareVersion, 
	 *  	false otherwise.
	 *  @throws Exception 
	 */
	private static boolean sonasVersionGreaterThan(String toCompareVersion,String sonasVersion) throws Exception {
		
		boolean result = false;
		String shortVersion = null;		
		
		// only the leading part of sonasVersion, as long as toCompareVersion, is compared
		int vLength = toCompareVersion.length();
		
		// A version shorter than the threshold throws. This includes the empty string
		// getSonasVersion returns when no version is found; changeExport then reports it as a
		// RemoteCommandExecutionException.
		if (sonasVersion.length()<vLength){ 
			throw new Exception("Incorrect Sonas version format: " + sonasVersion);
		} else {
			shortVersion = sonasVersion.substring(0,vLength);
		}
		
		long iToCompareVersion = convertVersion(toCompareVersion);
		long iShortVersion = convertVersion(shortVersion);
		
		// The comparison uses >=, so the threshold version itself counts as new enough.
		if (iShortVersion >= iToCompareVersion) {
			result =  true;
		}
		return result;
	}
	
	/**
	 * @param exportData
	 * 
	 * Change add client and rules for existing export for NFS,WSS and HTTP protocols.
	 * Method disables protocols for which 'off' state is set in exportData 
	 * @return the output of chexport command
	 * @throws CommandFailedException 
	 */
	public String changeExport(SONASExportData exportData) throws CommandFailedException {
		// Output starts empty, and each chexport that runs appends its own '#' block. The result
		// can therefore hold several commands, and an empty string means nothing was run.
		String output = new String();
		boolean nfsadd = false;

		// baseCmd holds the CLI path, chexport, the optional force option, the export name and the
		// cluster. Every command this method runs is a copy of it plus one group of options.
		StringBuffer baseCmd = new StringBuffer();

		baseCmd.append(SoNASCommandConstants.CLI_PATH);

		baseCmd.append(SoNASCommandConstants.EXPORT_CHANGE);

		// versions from 1.4.2 on get the --force option
		try {
			// The version probe runs an lsnode command before any change. If the probe fails or
			// the version string is too short, no chexport is issued, and HWNEP0192E is thrown
			// with the export name and the partial base command.
			String sonasVersion = getSonasVersion(exportData.getClusterName());
			if (null != sonasVersion && sonasVersionGreaterThan(SONAS_142, sonasVersion)) {
				baseCmd.append(SoNASCommandConstants.FORCE_OPTION);
				baseCmd.append(" ");
			}
		} catch (Exception exc) {
			String[] msgInserts = { exportData.getName() };													
			throw new RemoteCommandExecutionException(new TPCMessage("HWNEP0192E", msgInserts), 
					                                  baseCmd.toString(), exc);
		}
		
		baseCmd.append(exportData.getName());
		baseCmd.append(SoNASCommandConstants.CLUSTER_OPTION);
		baseCmd.append(exportData.getClusterName());

		StringBuffer cmd = new StringBuffer();
		
		StringBuffer changeRemoveCmd = null;
		StringBuffer activeCmd= null;
		StringBuffer inactiveCmd= null;

		// Mapping: 'true', ignoring case, builds a command with EXPORT_INACTIVE, and 'false'
		// builds one with EXPORT_ACITVE. Null or any other value leaves activity alone.
		String activity = exportData.getActivity();
		if (activity != null) {
			if (activity.equalsIgnoreCase("true")) {
				inactiveCmd = new StringBuffer(baseCmd);
				inactiveCmd.append(SoNASCommandConstants.EXPORT_INACTIVE);
			} else if (activity.equalsIgnoreCase("false")) {
				activeCmd = new StringBuffer(baseCmd);
				activeCmd.append(SoNASCommandConstants.EXPORT_ACITVE);
			}
		}

		// The inactive command runs first, before any protocol change. The active command runs
		// last, after all of them.
		if (inactiveCmd!= null) {
			chexportCommand = inactiveCmd.toString();
			ExecResult pOutput = execCommand(chexportCommand, null, new TPCMessage("HWNEP0196I",null));
			if (pOutput.sReturnValue == 0) {
				output += "#" + chexportCommand + SoNASNAPI.NEW_LINE_SEPARATOR
						+ "#" + pOutput.strStdout.toString();
			} 
			
		}

		//-----------------------------------------
		// FTP
		//-----------------------------------------

		String ftp = exportData.getFTP();
		// For changes, 'on' and 'off' each map to an option. Null or any other value leaves that
		// protocol untouched.
		if (ftp != null) {
			if (ftp.equals("on")) {
				cmd.append(SoNASCommandConstants.EXPORT_FTP_ON);
			} else if (ftp.equals("off")) {
				cmd.append(SoNASCommandConstants.EXPORT_FTP_OFF);
			}
		}
		
		String scp = exportData.getSCP();
		if (scp != null) {
			if (scp.equals("on")) {
				cmd.append(SoNASCommandConstants.EXPORT_SCP_ON);
			} else if (scp.equals("off")) {
				cmd.append(SoNASCommandConstants.EXPORT_SCP_OFF);
			}
		}
		
		//-----------------------------------------
		// HTTP
		//-----------------------------------------
		String http = exportData.getHTTP();
		if (http != null) {
			if (http.equals("on")) {
				cmd.append(SoNASCommandConstants.EXPORT_HTTP_ON);
			} else if (http.equals("off")) {
				cmd.append(SoNASCommandConstants.EXPORT_HTTP_OFF);
			}
		}
		
		//-----------------------------------------
		// NFS
		//-----------------------------------------

		String nfs = exportData.getNFS();
		if (nfs != null) {
			if (nfs.equals("on")) {
				cmd.append(SoNASCommandConstants.EXPORT_NFS_ON);
			} else if (nfs.equals("off")) {
				cmd.append(SoNASCommandConstants.EXPORT_NFS_OFF);
			}
		}
		
		String nfsOptions = exportData.getNFSOptions();
		if ((nfsOptions != null) && (nfsOptions.length() > 0)) {
			// When nfs is null but options are given, the NFS-on flag is added first, so the
			// quoted options always follow an NFS flag.
			if (nfs == null){
				cmd.append(SoNASCommandConstants.EXPORT_NFS_ON);
			}
			cmd.append(" \"");
			cmd.append(nfsOptions);
			cmd.append("\"");
		}			
		
		String nfsClientAddOptions = exportData.getNFSClientAddOptions();
		if ((nfsClientAddOptions != null) && (nfsClientAddOptions.length() > 0)) {
			// Setting nfsadd here decides where the later change, change-position and remove
			// options go.
			cmd.append(SoNASCommandConstants.EXPORT_NFS_ADD);
			cmd.append("\"");
			cmd.append(nfsClientAddOptions);
			cmd.append("\"");
			nfsadd = true;
		}
		
		String nfsaddPositionOptions = exportData.getNFSAddPosition();
		// The add position is appended whenever it is non-null, even when empty, and always to the
		// main command next to the add rule.
		if ((nfsaddPositionOptions != null)) {
			cmd.append(SoNASCommandConstants.EXPORT_NFS_POSITION);
			cmd.append(nfsaddPositionOptions);
		}
		
		String nfsClientChangeOptions = exportData.getNFSClientChangeOptions();
		if ((nfsClientChangeOptions != null) && (nfsClientChangeOptions.length() > 0)) {
			StringBuffer option = new StringBuffer();
			option.append(SoNASCommandConstants.EXPORT_NFS_CHANGE);
			option.append("\"");
			option.append(nfsClientChangeOptions);
			option.append("\"");
			// when both nfs --add and nfs --change are present 
			if (nfsadd){
				// With an add present, the change rule goes into changeRemoveCmd, a separate
				// chexport built from baseCmd, instead of sharing the command line with the add.
				changeRemoveCmd = new StringBuffer(baseCmd);
				changeRemoveCmd.append(option);
			} else  {
				cmd.append(option);
			}
		}
		
		String nfschangePositionOptions = exportData.getNFSChangePosition();
		if ((nfschangePositionOptions != null)) {
			StringBuffer changepos = new StringBuffer();
			changepos.append(SoNASCommandConstants.EXPORT_NFS_POSITION);
			changepos.append(nfschangePositionOptions);
			// The change position follows the same split. Example: an add rule, a change rule and
			// a change position give two commands, first base+add and then base+change+position.
			if (nfsadd) {
				if (changeRemoveCmd== null)
					changeRemoveCmd = new StringBuffer(baseCmd);
				changeRemoveCmd.append(changepos);
			} else  {
				cmd.append(changepos);
			}		
		}
		
		String nfsClientRemoveOptions = exportData.getNFSClientRemoveOptions();
		if ((nfsClientRemoveOptions != null) && (nfsClientRemoveOptions.length() > 0)) {
			StringBuffer option = new StringBuffer();
			option.append(SoNASCommandConstants.EXPORT_NFS_REMOVE);
			option.append("\"");
			option.append(nfsClientRemoveOptions);
			option.append("\"");
			// Remove rules join the same separate command, after any change rule and change
			// position already placed there.
			if (nfsadd){
				if (changeRemoveCmd == null)
					changeRemoveCmd = new StringBuffer(baseCmd);
				changeRemoveCmd.append(option);
			} else	{
				cmd.append(option);
			}
		
		}
		
		//-----------------------------------------
		// CIFS
		//-----------------------------------------

		
		
		String cifs = exportData.getCIFS();
		if (cifs != null) {
			if (cifs.equals("on")) {
				cmd.append(SoNASCommandConstants.EXPORT_CIFS_ON);
			} else if (cifs.equals("off")) {
				cmd.append(SoNASCommandConstants.EXPORT_CIFS_OFF);
			}
		}
		String cifsOptions = exportData.getCIFSOptions();
		if ((cifsOptions != null) && (cifsOptions.length() > 0)) {
			// CIFS options with no CIFS value add the CIFS-on flag first. The options themselves
			// are appended unquoted.
			if (cifs == null) {
				cmd.append(SoNASCommandConstants.EXPORT_CIFS_ON);
			}
			cmd.append(" ");
			cmd.append(cifsOptions);
		}
		
		

		//-----------------------------------------
		// Execute
		//-----------------------------------------
		if (cmd.length() > 0) {
			StringBuffer fullCmd = new StringBuffer(baseCmd);
			fullCmd.append(cmd);
			chexportCommand = fullCmd.toString();
			ExecResult pOutput = execCommand(chexportCommand, null, new TPCMessage("HWNEP0196I",null));
			if (pOutput.sReturnValue == 0) {
				output += "#" + chexportCommand + SoNASNAPI.NEW_LINE_SEPARATOR
						+ "#" + pOutput.strStdout.toString();
			} 
		}
		
		// Runs after the main command, so any add placed there has completed before its change and
		// remove rules are sent.
		if ((changeRemoveCmd!= null) && changeRemoveCmd.length() > 0) {
			chexportCommand = changeRemoveCmd.toString();
			ExecResult pOutput = execCommand(chexportCommand, null, new TPCMessage("HWNEP0196I",null));
			if (pOutput.sReturnValue == 0) {
				output += "#" + chexportCommand + SoNASNAPI.NEW_LINE_SEPARATOR
						+ "#" + pOutput.strStdout.toString();
			} 
		}

		// Runs last. Any earlier failure throws out of the method before this point, so the export
		// is not activated in that case.
		if (activeCmd!= null) {
			chexportCommand = activeCmd.toString();
			ExecResult pOutput = execCommand(chexportCommand, null, new TPCMessage("HWNEP0196I",null));
			if (pOutput.sReturnValue == 0) {
				output += "#" + chexportCommand + SoNASNAPI.NEW_LINE_SEPARATOR
						+ "#" + pOutput.strStdout.toString();
			} 
		}

		return output;
	}
	
	/**
	 * @param exportData
	 * @return the output of rmexport command
	 * @throws CommandFailedException 
	 */
	public String removeExport(SONASExportData exportData) throws CommandFailedException {
		// FORCE_OPTION is always added. Name and cluster are appended without null checks.
		String output = null;

		StringBuffer cmd = new StringBuffer();

		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.EXPORT_REMOVE);

		cmd.append(exportData.getName());

		cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
		cmd.append(exportData.getClusterName());

		cmd.append(SoNASCommandConstants.FORCE_OPTION);

		rmexportCommand = cmd.toString();
		ExecResult pOutput = execCommand(rmexportCommand, null, new TPCMessage("HWNEP0198I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + rmexportCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		} 

		return output;

	}

	/**
	 * @param quotaData
	 * @return the output of setquota command
	 * @throws CommandFailedException 
	 */
	public String setQuota(SONASQuotaData quotaData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.QUOTA_SET);

		cmd.append(quotaData.getFilesystem());

		cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
		cmd.append(quotaData.getClusterName());

		// The type picks the subject option: user, group or fileset. Any other value adds no
		// option, so the name follows the cluster option directly.
		short type = quotaData.getType();

		if (type == QUOTA_TYPE_USER) {
			cmd.append(SoNASCommandConstants.USER_OPTION);
		} else if (type == QUOTA_TYPE_GROUP) {
			cmd.append(SoNASCommandConstants.GROUP_OPTION);
		} else if (type == QUOTA_TYPE_FILESET) {
			cmd.append(SoNASCommandConstants.FILESET_OPTION);
		}

		cmd.append(quotaData.getName());

		// Each limit is added only when non-empty. Values are passed to the CLI as given, with no
		// unit conversion here.
		String hSpace = quotaData.getHspace();
		if ((hSpace != null) && (hSpace.length() > 0)) {
			cmd.append(SoNASCommandConstants.HSPACE_OPTION);
			cmd.append(quotaData.getHspace());
		}
		String sSpace = quotaData.getSspace();
		if ((sSpace != null) && (sSpace.length() > 0)) {
			cmd.append(SoNASCommandConstants.SSPACE_OPTION);
			cmd.append(quotaData.getSspace());
		}
		String hInode = quotaData.getHinode();
		if ((hInode != null) && (hInode.length() > 0)) {
			cmd.append(SoNASCommandConstants.HINODE_OPTION);
			cmd.append(quotaData.getHinode());
		}
		String sInode = quotaData.getSinode();
		if ((sInode != null) && (sInode.length() > 0)) {
			cmd.append(SoNASCommandConstants.SINODE_OPTION);
			cmd.append(quotaData.getSinode());
		}

		setquotaCommand = cmd.toString();
		ExecResult pOutput = execCommand(setquotaCommand, null, new TPCMessage("HWNEP0209I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + setquotaCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		} 
		return output;
	}

	/**
	 * @param quotaData
	 * @return the output of checkquota command
	 * @throws CommandFailedException 
	 */
	public String checkQuota(SONASQuotaData quotaData) throws CommandFailedException {
		// Only the filesystem and cluster are taken from quotaData. The check always carries
		// FORCE_OPTION.
		String output = null;

		StringBuffer cmd = new StringBuffer();

		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.QUOTA_CHECK);

		cmd.append(quotaData.getFilesystem());

		cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
		cmd.append(quotaData.getClusterName());

		cmd.append(SoNASCommandConstants.FORCE_OPTION);

		chkquotaCommand = cmd.toString();
		ExecResult pOutput = execCommand(chkquotaCommand, null, new TPCMessage("HWNEP0208I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + chkquotaCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		}  
		return output;
	}

	/**
	 * @param filesetData
	 * @return the output of mkfset command
	 * @throws CommandFailedException 
	 */
	public String makeFileset(SONASFilesetData filesetData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		// Filesystem and fileset name are positional, separated by one space. The comment is
		// double-quoted, while inodes and owner are appended as given.
		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.FILESET_CREATE);

		cmd.append(filesetData.getFilesystem());
		cmd.append(" ");
		cmd.append(filesetData.getName());

		if ((filesetData.getComment() != null)
				&& (filesetData.getComment() != "")) {
			cmd.append(SoNASCommandConstants.COMMENT_OPTION);
			cmd.append(" \"");
			cmd.append(filesetData.getComment());
			cmd.append("\"");
		}
		if ((filesetData.getInodes() != null)
				&& (filesetData.getInodes() != "")) {
			cmd.append(SoNASCommandConstants.INODES_OPTION);
			cmd.append(filesetData.getInodes());
		}
		String owner = filesetData.getOwner();
		if ((owner != null) && (owner != "")) {
			cmd.append(SoNASCommandConstants.FSET_OWNER_OPTION);
			cmd.append(filesetData.getOwner());
		}

		String independent = filesetData.getIndependent();
		// Only the exact string 'true' adds the independent option.
		if ((independent != null) && (independent.equals("true"))) {
			cmd.append(SoNASCommandConstants.FSET_INDEPENDENT_OPTION);
		}

		String clusterName = filesetData.getClusterName();
		// The cluster option is omitted for a null or empty cluster name; it goes last, after all
		// fileset options.
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		mkfsetCommand = cmd.toString();
		ExecResult pOutput = execCommand(mkfsetCommand, null, new TPCMessage("HWNEP0199I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + mkfsetCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		} 
		return output;
	}

	/**
	 * @param filesetData
	 * @return the output of rmfset command
	 * @throws CommandFailedException 
	 */
	public String removeFileset(SONASFilesetData filesetData) throws CommandFailedException {
		// Runs two commands in order: first remove every snapshot of the fileset, then remove the
		// fileset. Only the second step can fail the call.
		final String methodName = "removeFileset";
		String output = new String();

		StringBuffer rmsnapCmd = new StringBuffer();
		StringBuffer cmd = new StringBuffer();

		// The snapshot command names the filesystem, ANY_OPTION, and the fileset through
		// FILESET_OPTION. FORCE_OPTION comes before the cluster option, which is added below only
		// for a non-empty cluster name.
		rmsnapCmd.append(SoNASCommandConstants.CLI_PATH);
		rmsnapCmd.append(SoNASCommandConstants.SNAPSHOT_REMOVE);
		rmsnapCmd.append(filesetData.getFilesystem());
		rmsnapCmd.append(SoNASCommandConstants.ANY_OPTION);
		rmsnapCmd.append(" ");
		rmsnapCmd.append(SoNASCommandConstants.FILESET_OPTION);
		rmsnapCmd.append(filesetData.getName());
		rmsnapCmd.append(SoNASCommandConstants.FORCE_OPTION);

		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.FILESET_REMOVE);

		cmd.append(filesetData.getFilesystem());
		cmd.append(" ");
		cmd.append(filesetData.getName());

		String clusterName = filesetData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			rmsnapCmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			rmsnapCmd.append(clusterName);

			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		cmd.append(SoNASCommandConstants.FORCE_OPTION);

		rmsnapshotCommand = rmsnapCmd.toString();

		ExecResult pOutput;
		try {
		pOutput = execCommand(rmsnapshotCommand, null, new TPCMessage("HWNEP0201I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + rmsnapshotCommand + SoNASNAPI.NEW_LINE_SEPARATOR 
			+ "#" + pOutput.strStdout.toString()
			+ SoNASNAPI.NEW_LINE_SEPARATOR;
		} }catch (CommandFailedException e) {
			// A failed snapshot removal is caught and traced only when a trace logger exists. The
			// fileset removal still runs, and output then starts empty.
			String msg = "command: " + rmsnapshotCommand + " failed. Error code: " + e.getMessage();
			if (cTraceLogger != null) {
				cTraceLogger.text(Level.INFO, this, methodName, msg);
			}
			
		}

		// The fileset removal is not guarded. Its failure propagates, and the snapshot text
		// collected so far is not returned.
		rmfsetCommand = cmd.toString();

		pOutput = execCommand(rmfsetCommand, null, new TPCMessage("HWNEP0201I",null));
		if (pOutput.sReturnValue == 0) {
			// Appended after the snapshot block, which ends with an extra separator, so the two
			// blocks stay on separate lines.
			output += "#" + rmfsetCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		} 

		return output;
	}

	/**
	 * @param filesetData
	 * @return the output of chfset command
	 * @throws CommandFailedException 
	 */
	public String modifyFileset(SONASFilesetData filesetData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		// The new name goes through FILESET_OPTION. A comment change uses COMMENT_CHANGE_OPTION
		// rather than the COMMENT_OPTION used by makeFileset.
		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.FILESET_MODIFY);

		cmd.append(filesetData.getFilesystem());
		cmd.append(" ");
		cmd.append(filesetData.getName());

		if ((filesetData.getNewName() != null)
				&& (filesetData.getNewName() != "")) {
			cmd.append(SoNASCommandConstants.FILESET_OPTION);
			cmd.append(filesetData.getNewName());
		}

		if ((filesetData.getComment() != null)
				&& (filesetData.getComment() != "")) {
			cmd.append(SoNASCommandConstants.COMMENT_CHANGE_OPTION);
			cmd.append(" \"");
			cmd.append(filesetData.getComment());
			cmd.append("\"");
		}
		if ((filesetData.getInodes() != null)
				&& (filesetData.getInodes() != "")) {
			cmd.append(SoNASCommandConstants.INODES_OPTION);
			cmd.append(filesetData.getInodes());
		}

		String clusterName = filesetData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		chfsetCommand = cmd.toString();
		ExecResult pOutput = execCommand(chfsetCommand, null, new TPCMessage("HWNEP0195I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + chfsetCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		} 
		return output;
	}

	/**
	 * @param filesetData
	 * @return the output of linkfset command
	 * @throws CommandFailedException 
	 */
	public String linkFileset(SONASFilesetData filesetData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		// Filesystem, fileset name and path are positional, each separated by a single space. The
		// path is appended even when null.
		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.FILESET_LINK);

		cmd.append(filesetData.getFilesystem());
		cmd.append(" ");
		cmd.append(filesetData.getName());
		cmd.append(" ");
		cmd.append(filesetData.getPath());

		String clusterName = filesetData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		linkfsetCommand = cmd.toString();
		ExecResult pOutput = execCommand(linkfsetCommand, null, new TPCMessage("HWNEP0200I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + linkfsetCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		}  
		return output;
	}

	/**
	 * @param filesetData
	 * @return the output of unlinkfset command
	 * @throws CommandFailedException 
	 */
	public String unlinkFileset(SONASFilesetData filesetData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.FILESET_UNLINK);

		cmd.append(filesetData.getFilesystem());
		cmd.append(" ");
		cmd.append(filesetData.getName());

		String clusterName = filesetData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		String force = filesetData.getForce();
		// Only the exact string 'true' adds FSET_FORCE_OPTION, which is a different constant from
		// the FORCE_OPTION other commands use.
		if ((force != null) && (force.equals("true"))) {
			cmd.append(SoNASCommandConstants.FSET_FORCE_OPTION);
		}

		unlinkfsetCommand = cmd.toString();
		ExecResult pOutput = execCommand(unlinkfsetCommand, null, new TPCMessage("HWNEP0202I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + unlinkfsetCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		}  
		return output;
	}

	/**
	 * @param filesystemData
	 * @return the output of mkfs command
	 * @throws CommandFailedException 
	 */
	public String makeFilesystem(SONASFilesystemData filesystemData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		// The name and the optional mount point are positional. Every other setting is appended
		// only when non-empty, in a fixed order that ends with the cluster option.
		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.FILESYSTEM_CREATE);

		cmd.append(filesystemData.getName());

		String mountpoint = filesystemData.getMountPoint();
		if ((mountpoint != null) && (mountpoint.length() > 0)) {
			cmd.append(" "); 
			cmd.append(mountpoint);
		}

		String blocksize = filesystemData.getBlocksize();
		if ((blocksize != null) && (blocksize.length() > 0)) {
			cmd.append(SoNASCommandConstants.BLOCKSIZE_OPTION);
			cmd.append(blocksize);
		}


		String disks = filesystemData.getDisks();
		if ((disks != null) && (disks.length() > 0)) {
			cmd.append(SoNASCommandConstants.DISKS_OPTION);
			cmd.append(disks);
		}
		
		String pool = filesystemData.getPool();
		if ((pool != null) && (pool.length() > 0)) {
			cmd.append(SoNASCommandConstants.POOL_OPTION);
			cmd.append(pool);
		}
		
		String discoverDisks = filesystemData.getDiscoverDisks();
		// discoverDisks and noverify act as flags and need the exact string 'true'.
		if ((discoverDisks != null) && (discoverDisks.equals("true"))) {
			cmd.append(SoNASCommandConstants.DISCOVER_DISKS_OPTION);
		}

		String createDisks = filesystemData.getCreateDisks();
		if ((createDisks != null) && (createDisks.length() > 0)) {
			cmd.append(SoNASCommandConstants.CREATE_DISKS_OPTION);
			cmd.append(createDisks);
		}

		String inodes = filesystemData.getInodes();
		if ((inodes != null) && (inodes.length() > 0)) {
			cmd.append(SoNASCommandConstants.INODES_OPTION);
			cmd.append(inodes);
		}

		String allocation = filesystemData.getAllocation();
		if ((allocation != null) && (allocation.length() > 0)) {
			cmd.append(SoNASCommandConstants.ALLOCATION_OPTION);
			cmd.append(allocation);
		}

		String nodes = filesystemData.getNodes();
		if ((nodes != null) && (nodes.length() > 0)) {
			cmd.append(SoNASCommandConstants.NUMNODES_OPTION);
			cmd.append(nodes);
		}

		String externalPool = filesystemData.getExternalPool();
		if (externalPool != null) {
			// externalPool is matched ignoring case: 'dmapi' or 'nodmapi' picks the option, and
			// any other value adds nothing.
			if (externalPool.equalsIgnoreCase("dmapi")) {
				cmd.append(SoNASCommandConstants.DMAPI_OPTION);
			} else if (externalPool.equalsIgnoreCase("nodmapi")) {
				cmd.append(SoNASCommandConstants.NODMAPI_OPTION);
			}
		}

		String noverify = filesystemData.getNoverify();
		if ((noverify != null) && (noverify.equals("true"))) {
			cmd.append(SoNASCommandConstants.NOVERIFY_OPTION);
		}

		String replication = filesystemData.getReplication();
		if ((replication != null) && (replication.length() > 0)) {
			cmd.append(SoNASCommandConstants.REPLICATION_OPTION);
			cmd.append(replication);
		}
		
		String quota = filesystemData.getQuota();
		if ((quota != null) && (quota.length() > 0)) {
			cmd.append(SoNASCommandConstants.QUOTA_OPTION);
			cmd.append(quota);
		}

		String log = filesystemData.getLog();
		if ((log != null) && (log.length() > 0)) {
			cmd.append(SoNASCommandConstants.LOG_OPTION);
			cmd.append(log);
		}

		String clusterName = filesystemData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		mkfsCommand = cmd.toString();
		ExecResult pOutput = execCommand(mkfsCommand, null, new TPCMessage("HWNEP0204I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + mkfsCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		}  
		return output;
	}

	/**
	 * @param filesystemData
	 * @return the output of chfs command
	 * @throws CommandFailedException 
	 */
	public String changeFilesystem(SONASFilesystemData filesystemData) throws CommandFailedException {
		String output = null;

		// Up to two commands: a disk creation command for createDisks, then chfs for every other
		// setting. Each runs only when it has something to do.
		StringBuffer cmd_disk = new StringBuffer();
		String clusterName = filesystemData.getClusterName();
		
		//create disk command
		boolean isCreateDisk = false;
		String createDisks = filesystemData.getCreateDisks();
		if ((createDisks != null) && (createDisks.length() > 0)) {
			// isCreateDisk later stops the pool from being added to the chfs line.
			isCreateDisk = true;
			cmd_disk.append(SoNASCommandConstants.CLI_PATH);
			cmd_disk.append(SoNASCommandConstants.MDISK_CREATE);
			cmd_disk.append(filesystemData.getName() + " ");
			cmd_disk.append(createDisks);
			
			if ((clusterName != null) && (clusterName.length() > 0)) {
				cmd_disk.append(SoNASCommandConstants.CLUSTER_OPTION);
				cmd_disk.append(clusterName);
			}
			
			chfsCommand = cmd_disk.toString();
			// The disk command runs first. If it fails, the exception leaves the filesystem
			// settings unchanged; if chfs fails afterwards, the disk command has already
			// completed.
			ExecResult pOutput = execCommand(chfsCommand, null, new TPCMessage("HWNEP0212I",null));
			if (pOutput.sReturnValue == 0) {
				output = "#" + chfsCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
				+ pOutput.strStdout.toString();
			}
		}

		
		// Tracks whether chfs has any real option. The name and cluster option alone do not count,
		// so a request with only createDisks runs just the disk command.
		boolean hasOptionOtherThanCreateDisks = false;
		StringBuffer cmd = new StringBuffer();
		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.FILESYSTEM_CHANGE);
		cmd.append(filesystemData.getName());
		
		String atime = filesystemData.getAtime();
		if ((atime != null) && (atime.length() > 0)) {
			cmd.append(SoNASCommandConstants.ATIME_OPTION);
			cmd.append(atime);
			hasOptionOtherThanCreateDisks = true;
		}

		String inodes = filesystemData.getInodes();
		if ((inodes != null) && (inodes.length() > 0)) {
			cmd.append(SoNASCommandConstants.INODES_OPTION);
			cmd.append(inodes);
			hasOptionOtherThanCreateDisks = true;
		}
		String mtime = filesystemData.getMtime();
		if ((mtime != null) && (mtime.length() > 0)) {
			cmd.append(SoNASCommandConstants.MTIME_OPTION);
			cmd.append(mtime);
			hasOptionOtherThanCreateDisks = true;
		}
		String quota = filesystemData.getQuota();
		if ((quota != null) && (quota.length() > 0)) {
			cmd.append(SoNASCommandConstants.QUOTA_OPTION);
			cmd.append(quota);
			hasOptionOtherThanCreateDisks = true;
		}
		String replication = filesystemData.getReplication();
		if ((replication != null) && (replication.length() > 0)) {
			cmd.append(SoNASCommandConstants.REPLICATION_OPTION);
			cmd.append(replication);
			hasOptionOtherThanCreateDisks = true;
		}
		String disks = filesystemData.getDisks();
		if ((disks != null) && (disks.length() > 0)) {
			cmd.append(SoNASCommandConstants.ADDDISKS_OPTION);
			cmd.append(disks);
			hasOptionOtherThanCreateDisks = true;
		}
		String pool = filesystemData.getPool();
		if (!isCreateDisk && (pool != null) && (pool.length() > 0)) {
			cmd.append(SoNASCommandConstants.POOL_OPTION);
			cmd.append(pool);
			hasOptionOtherThanCreateDisks = true;
		}
		String noverify = filesystemData.getNoverify();
		if ((noverify != null) && (noverify.equals("true"))) {
			cmd.append(SoNASCommandConstants.NOVERIFY_OPTION);
			hasOptionOtherThanCreateDisks = true;
		}
		String rmdisks = filesystemData.getRemoveDisks();
		if ((rmdisks != null) && (rmdisks.length() > 0)) {
			cmd.append(SoNASCommandConstants.RMDISKS_OPTION);
			cmd.append(rmdisks);
			// Disk removal always gets a literal ' --force' after the disk list, separate from
			// FORCE_OPTION.
			cmd.append(" --force");
			hasOptionOtherThanCreateDisks = true;
		}

		String externalPool = filesystemData.getExternalPool();
		if (externalPool != null) {
			if (externalPool.equalsIgnoreCase("dmapi")) {
				cmd.append(SoNASCommandConstants.DMAPI_OPTION);
				hasOptionOtherThanCreateDisks = true;
			} else if (externalPool.equalsIgnoreCase("nodmapi")) {
				cmd.append(SoNASCommandConstants.NODMAPI_OPTION);
				hasOptionOtherThanCreateDisks = true;
			}
		}

		String log = filesystemData.getLog();
		if ((log != null) && (log.length() > 0)) {
			cmd.append(SoNASCommandConstants.LOG_OPTION);
			cmd.append(log);
			hasOptionOtherThanCreateDisks = true;
		}

		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		ExecResult pOutput;
		// When both commands ran, the chfs block follows a '#' separator line. When only chfs ran,
		// it is the whole output, and when neither ran, null is returned.
		if(hasOptionOtherThanCreateDisks){
			chfsCommand = cmd.toString();
			pOutput = execCommand(chfsCommand, null, new TPCMessage("HWNEP0203I",null));
			if (pOutput.sReturnValue == 0) {
				if(output == null){
					output = "#" + chfsCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
					+ pOutput.strStdout.toString();
				}else{
					output += "#" + SoNASNAPI.NEW_LINE_SEPARATOR + "#" + chfsCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
					+ pOutput.strStdout.toString();
				}
			} 

		}
		return output;
	}

	/**
	 * @param filesystemData
	 * @return the output of mountfs command
	 * @throws CommandFailedException 
	 */
	public String mountFilesystem(SONASFilesystemData filesystemData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		// Nodes is optional. Without it, the command names only the filesystem and, if set, the
		// cluster.
		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.FILESYSTEM_MOUNT);

		cmd.append(filesystemData.getName());

		String nodes = filesystemData.getNodes();
		if ((nodes != null) && (nodes.length() > 0)) {
			cmd.append(SoNASCommandConstants.NODES_OPTION);
			cmd.append(nodes);
		}

		String clusterName = filesystemData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		mountfsCommand = cmd.toString();
		ExecResult pOutput = execCommand(mountfsCommand, null, new TPCMessage("HWNEP0205I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + mountfsCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		}  
		return output;
	}

	/**
	 * @param filesystemData
	 * @return the output of unmountfs command
	 * @throws CommandFailedException 
	 */
	public String unmountFilesystem(SONASFilesystemData filesystemData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.FILESYSTEM_UNMOUNT);

		cmd.append(filesystemData.getName());

		String nodes = filesystemData.getNodes();
		if ((nodes != null) && (nodes.length() > 0)) {
			cmd.append(SoNASCommandConstants.NODES_OPTION);
			cmd.append(nodes);
		}

		String wait = filesystemData.getWait();
		if ((wait != null) && (wait.equals("true"))) {
			cmd.append(SoNASCommandConstants.WAIT_OPTION);
		}

		// FORCE_OPTION is always added, after the optional wait flag and before the cluster
		// option.
		cmd.append(SoNASCommandConstants.FORCE_OPTION);

		String clusterName = filesystemData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		unmountfsCommand = cmd.toString();
		ExecResult pOutput = execCommand(unmountfsCommand, null, new TPCMessage("HWNEP0207I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + unmountfsCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		}  
		return output;
	}

	/**
	 * @param filesystemData
	 * @return the output of rmfs command
	 * @throws CommandFailedException 
	 */
	public String removeFilesystem(SONASFilesystemData filesystemData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		cmd.append(SoNASCommandConstants.CLI_PATH);

		cmd.append(SoNASCommandConstants.FILESYSTEM_REMOVE);

		cmd.append(filesystemData.getName());

		// Removal is always forced, with FORCE_OPTION placed before the optional cluster option.
		cmd.append(SoNASCommandConstants.FORCE_OPTION);

		String clusterName = filesystemData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		rmfsCommand = cmd.toString();
		ExecResult pOutput = execCommand(rmfsCommand, null, new TPCMessage("HWNEP0206I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + rmfsCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		}  
		return output;
	}

	/**
	 * @param cachesourceData
	 * @return the output of mkwcachesource command
	 * @throws CommandFailedException 
	 */
	public String makeCachesource(SONASCacheSourceData cachesourceData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();
		String clusterName = cachesourceData.getClusterName();
		
		// Name and path each get a trailing space before the client option. The client value is
		// wrapped in single quotes as one argument.
		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.CACHESOURCE_CREATE);

		cmd.append(cachesourceData.getName() + " ");
		cmd.append(cachesourceData.getPath() + " ");

		cmd.append(SoNASCommandConstants.CLIENT_OPTION);
		cmd.append("'");
		cmd.append(cachesourceData.getClient());
		cmd.append("'");
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		mkwcachesourceCommand = cmd.toString();
		ExecResult pOutput = execCommand(mkwcachesourceCommand, null,
				new TPCMessage("HWNEP0235I", null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + mkwcachesourceCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ "#" + pOutput.strStdout.toString();
		}
		return output;
	}
	
	/**
	 * @param cachesourceData
	 * @return the output of chwcachesource command
	 * @throws CommandFailedException 
	 */
	public String changeCachesource(SONASCacheSourceData cachesourceData) throws CommandFailedException {
		String output = null;
		
		StringBuffer modifyCmd = new StringBuffer();
		
		// modifyCmd is the shared prefix. Add-client, remove-client and update-keys each become
		// their own command copied from it, run in that order, and each carries
		// CACHE_FORCE_OPTION.
		modifyCmd.append(SoNASCommandConstants.CLI_PATH);
		modifyCmd.append(SoNASCommandConstants.CACHESOURCE_MODIFY);
		modifyCmd.append(cachesourceData.getName());
		modifyCmd.append(SoNASCommandConstants.CLUSTER_OPTION);
		modifyCmd.append(cachesourceData.getClusterName());
		
		StringBuffer cmd_add = null;
		String addclient = cachesourceData.getAddClient();
		if ((addclient != null) && (addclient.length() > 0)) {
			cmd_add = new StringBuffer(modifyCmd);
			cmd_add.append(SoNASCommandConstants.ADDCLIENT_OPTION);
			cmd_add.append("'");
			cmd_add.append(addclient);
			cmd_add.append("'");
			cmd_add.append(SoNASCommandConstants.CACHE_FORCE_OPTION);
			
			chwcachesourceCommand = cmd_add.toString();
			ExecResult pOutput = execCommand(chwcachesourceCommand, null, new TPCMessage("HWNEP0221I",null));
			if (pOutput.sReturnValue == 0) {
				output = "#" + chwcachesourceCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
				+ pOutput.strStdout.toString();
			}
		}

		StringBuffer cmd_remove = null;
		String removeclient = cachesourceData.getRemoveClient();
		if ((removeclient != null) && (removeclient.length() > 0)) {
			cmd_remove = new StringBuffer(modifyCmd);
			cmd_remove.append(SoNASCommandConstants.REMOVECLIENT_OPTION);
			cmd_remove.append("'"); 
			cmd_remove.append(removeclient);
			cmd_remove.append("'");
			cmd_remove.append(SoNASCommandConstants.CACHE_FORCE_OPTION);

			chwcachesourceCommand = cmd_remove.toString();
			ExecResult pOutput = execCommand(chwcachesourceCommand, null, new TPCMessage("HWNEP0221I",null));
			if (pOutput.sReturnValue == 0) {
				// output is replaced, not appended, so the result holds only the block of the last
				// command that ran. Null means none was requested.
				output = "#" + chwcachesourceCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
				+ pOutput.strStdout.toString();
			}
		}

		StringBuffer cmd_updatekeys = null;
		String updatekeys = cachesourceData.getUpdateKeys();
		if ((updatekeys != null) && (updatekeys.length() > 0)) {
			cmd_updatekeys = new StringBuffer(modifyCmd);
			cmd_updatekeys.append(SoNASCommandConstants.UPDATEKEYS_OPTION);
			cmd_updatekeys.append(SoNASCommandConstants.CACHE_FORCE_OPTION);

			chwcachesourceCommand = cmd_updatekeys.toString();
			ExecResult pOutput = execCommand(chwcachesourceCommand, null, new TPCMessage("HWNEP0221I",null));
			if (pOutput.sReturnValue == 0) {
				output = "#" + chwcachesourceCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
				+ pOutput.strStdout.toString();
			}
		}
	
		return output;
	}
	/**
	 * @param cachesourceData
	 * @return the output of rmwcachesource command
	 * @throws CommandFailedException 
	 */
	public String removeCachesource(SONASCacheSourceData cachesourceData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();
		String clusterName = cachesourceData.getClusterName();

		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.CACHESOURCE_REMOVE);
		cmd.append(cachesourceData.getName() + " ");
		// Name, a trailing space and FORCE_OPTION come before the optional cluster option.
		cmd.append(SoNASCommandConstants.FORCE_OPTION);
		
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		rmwcachesourceCommand = cmd.toString();
		ExecResult pOutput = execCommand(rmwcachesourceCommand, null,
				new TPCMessage("HWNEP0216I", null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + rmwcachesourceCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ "#" + pOutput.strStdout.toString();
		}
		return output;
	}
	
	
	/**
	 * @param cacheData
	 * @return the output of mkwcache command
	 * @throws CommandFailedException 
	 */
	public String makeCache(SONASCacheData cacheData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();
		
		String clusterName = cacheData.getClusterName();

		cmd.append(SoNASCommandConstants.CLI_PATH);
		// Filesystem, cache name and path are positional, each with a trailing space. Comment,
		// remote path and home IP are single-quoted; the other settings are appended as given.
		cmd.append(SoNASCommandConstants.CACHE_CREATE);
		cmd.append(cacheData.getFilesystem() + " ");
		cmd.append(cacheData.getName() + " ");
		cmd.append(cacheData.getPath() + " ");

		String comment = cacheData.getComment();
		if ((comment != null) && (comment.length() > 0)) {
			cmd.append(SoNASCommandConstants.CACHE_COMMENT);
			cmd.append("'");
			cmd.append(comment);
			cmd.append("'");
		}
		String mode = cacheData.getMode();
		if ((mode != null) && (mode.length() > 0)) {
			cmd.append(SoNASCommandConstants.CACHE_MODE);
			cmd.append(mode);
		}
		String fileOpen = cacheData.getFileOpenRefresh();
		if ((fileOpen != null) && (fileOpen.length() > 0)) {
			cmd.append(SoNASCommandConstants.FILEOPENREFRESH);
			cmd.append(fileOpen);
		}
		String fileLookup = cacheData.getFileLookupRefresh();
		if ((fileLookup != null) && (fileLookup.length() > 0)) {
			cmd.append(SoNASCommandConstants.FILELOOKUPREFRESH);
			cmd.append(fileLookup);
		}
		String dirOpen = cacheData.getDirOpenRefresh();
		if ((dirOpen != null) && (dirOpen.length() > 0)) {
			cmd.append(SoNASCommandConstants.DIROPENREFRESH);
			cmd.append(dirOpen);
		}
		String dirLookup = cacheData.getDirLookupRefresh();
		if ((dirLookup != null) && (dirLookup.length() > 0)) {
			cmd.append(SoNASCommandConstants.DIRLOOKUPREFRESH);
			cmd.append(dirLookup);
		}
		String expiration = cacheData.getExpiration();
		if ((expiration != null) && (expiration.length() > 0)) {
			cmd.append(SoNASCommandConstants.EXPIRATION);
			cmd.append(expiration);
		}
		String remotepath = cacheData.getRemotePath();
		if ((remotepath != null) && (remotepath.length() > 0)) {
			cmd.append(SoNASCommandConstants.REMOTE_PATH);
			cmd.append("'");
			cmd.append(remotepath);
			cmd.append("'");
		}
		String homeip = cacheData.getHomeIp();
		if ((homeip != null) && (homeip.length() > 0)) {
			cmd.append(SoNASCommandConstants.HOMEIP);
			cmd.append("'");
			cmd.append(homeip);
			cmd.append("'");
		}
		String hardlimit = cacheData.getHSpaceLimit();
		if ((hardlimit != null) && (hardlimit.length() > 0)) {
			cmd.append(SoNASCommandConstants.HSPACE_OPTION);
			cmd.append(hardlimit);
		}
		String softlimit = cacheData.getSSpaceLimit();
		if ((softlimit != null) && (softlimit.length() > 0)) {
			cmd.append(SoNASCommandConstants.SSPACE_OPTION);
			cmd.append(softlimit);
		}
		String asyncdelay = cacheData.getAsyncDelay();
		if ((asyncdelay != null) && (asyncdelay.length() > 0)) {
			cmd.append(SoNASCommandConstants.ASYNCDELAY);
			cmd.append(asyncdelay);
		}
		String inodes = cacheData.getInodes();
		if ((inodes != null) && (inodes.length() > 0)) {
			cmd.append(SoNASCommandConstants.INODES_OPTION);
			cmd.append(inodes);
		}
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		mkwcacheCommand = cmd.toString();
		ExecResult pOutput = execCommand(mkwcacheCommand, null,
				new TPCMessage("HWNEP0219I", null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + mkwcacheCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
					+ pOutput.strStdout.toString();
		}
		return output;
	}

	/**
	 * @param cacheData
	 * @return the output of chwcache command
	 * @throws CommandFailedException 
	 */
	public String changeCache(SONASCacheData cacheData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();
		
		String clusterName = cacheData.getClusterName();

		cmd.append(SoNASCommandConstants.CLI_PATH);
		// The same options as makeCache minus the path, plus CACHE_NEWNAME for a rename.
		// CACHE_FORCE_OPTION is always added last, after the cluster option.
		cmd.append(SoNASCommandConstants.CACHE_MODIFY);
		cmd.append(cacheData.getFilesystem() + " ");
		cmd.append(cacheData.getName() + " ");

		String comment = cacheData.getComment();
		if ((comment != null) && (comment.length() > 0)) {
			cmd.append(SoNASCommandConstants.CACHE_COMMENT);
			cmd.append("'");
			cmd.append(comment);
			cmd.append("'");
		}
		String mode = cacheData.getMode();
		if ((mode != null) && (mode.length() > 0)) {
			cmd.append(SoNASCommandConstants.CACHE_MODE);
			cmd.append(mode);
		}
		String fileOpen = cacheData.getFileOpenRefresh();
		if ((fileOpen != null) && (fileOpen.length() > 0)) {
			cmd.append(SoNASCommandConstants.FILEOPENREFRESH);
			cmd.append(fileOpen);
		}
		String fileLookup = cacheData.getFileLookupRefresh();
		if ((fileLookup != null) && (fileLookup.length() > 0)) {
			cmd.append(SoNASCommandConstants.FILELOOKUPREFRESH);
			cmd.append(fileLookup);
		}
		String dirOpen = cacheData.getDirOpenRefresh();
		if ((dirOpen != null) && (dirOpen.length() > 0)) {
			cmd.append(SoNASCommandConstants.DIROPENREFRESH);
			cmd.append(dirOpen);
		}
		String dirLookup = cacheData.getDirLookupRefresh();
		if ((dirLookup != null) && (dirLookup.length() > 0)) {
			cmd.append(SoNASCommandConstants.DIRLOOKUPREFRESH);
			cmd.append(dirLookup);
		}
		String expiration = cacheData.getExpiration();
		if ((expiration != null) && (expiration.length() > 0)) {
			cmd.append(SoNASCommandConstants.EXPIRATION);
			cmd.append(expiration);
		}
		String remotepath = cacheData.getRemotePath();
		if ((remotepath != null) && (remotepath.length() > 0)) {
			cmd.append(SoNASCommandConstants.REMOTE_PATH);
			cmd.append("'");
			cmd.append(remotepath);
			cmd.append("'");
		}
		String homeip = cacheData.getHomeIp();
		if ((homeip != null) && (homeip.length() > 0)) {
			cmd.append(SoNASCommandConstants.HOMEIP);
			cmd.append("'");
			cmd.append(homeip);
			cmd.append("'");
		}
		String newname = cacheData.getNewName();
		if ((newname != null) && (newname.length() > 0)) {
			cmd.append(SoNASCommandConstants.CACHE_NEWNAME);
			cmd.append(newname);
		}
		String hardlimit = cacheData.getHSpaceLimit();
		if ((hardlimit != null) && (hardlimit.length() > 0)) {
			cmd.append(SoNASCommandConstants.HSPACE_OPTION);
			cmd.append(hardlimit);
		}
		String softlimit = cacheData.getSSpaceLimit();
		if ((softlimit != null) && (softlimit.length() > 0)) {
			cmd.append(SoNASCommandConstants.SSPACE_OPTION);
			cmd.append(softlimit);
		}
		String asyncdelay = cacheData.getAsyncDelay();
		if ((asyncdelay != null) && (asyncdelay.length() > 0)) {
			cmd.append(SoNASCommandConstants.ASYNCDELAY);
			cmd.append(asyncdelay);
		}
		String inodes = cacheData.getInodes();
		if ((inodes != null) && (inodes.length()>0)) {
			cmd.append(SoNASCommandConstants.INODES_OPTION);
			cmd.append(inodes);
		}
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}
		cmd.append(SoNASCommandConstants.CACHE_FORCE_OPTION);
	
		chwcacheCommand = cmd.toString();
		ExecResult pOutput = execCommand(chwcacheCommand, null,
				new TPCMessage("HWNEP0234I", null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + chwcacheCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
					+ pOutput.strStdout.toString();
		}
		return output;
	}
	
	/**
	 * @param cacheData
	 * @return the output of rmwcache command
	 * @throws CommandFailedException 
	 */
	public String removeCache(SONASCacheData cacheData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();
		String clusterName = cacheData.getClusterName();

		cmd.append(SoNASCommandConstants.CLI_PATH);
		// The cluster option comes before FORCE_OPTION here, the reverse of removeCachesource.
		cmd.append(SoNASCommandConstants.CACHE_REMOVE);
		cmd.append(cacheData.getFilesystem() + " ");
		cmd.append(cacheData.getName() + " ");

		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		cmd.append(SoNASCommandConstants.FORCE_OPTION);
		rmwcacheCommand = cmd.toString();
		ExecResult pOutput = execCommand(rmwcacheCommand, null,
				new TPCMessage("HWNEP0220I", null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + rmwcacheCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ "#" + pOutput.strStdout.toString();
		}		
		return output;
	}

	/**
	 * @param cachenodeData
	 * @return the output of mkwcachenode command
	 * @throws CommandFailedException 
	 */
	public String makeCachenode(SONASCacheNodeData cachenodeData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		String nodelist = cachenodeData.getNodelist();

		cmd.append(SoNASCommandConstants.CLI_PATH);
		
		// The node list is the only input and is appended without a null check. No cluster option
		// is added.
		cmd.append(SoNASCommandConstants.CACHENODE_CREATE);
		
		cmd.append(SoNASCommandConstants.NODELIST_OPTION);
		cmd.append(nodelist);

		mkwcachenodeCommand = cmd.toString();
		ExecResult pOutput = execCommand(mkwcachenodeCommand, null,
				new TPCMessage("HWNEP0217I", null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + mkwcachenodeCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ "#" + pOutput.strStdout.toString();
		}
		return output;
	}
	
	/**
	 * @param cachenodeData
	 * @return the output of rmwcachenode command
	 * @throws CommandFailedException 
	 */ 
	public String removeCachenode(SONASCacheNodeData cachenodeData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		String nodelist = cachenodeData.getNodelist();

		cmd.append(SoNASCommandConstants.CLI_PATH);
		// Same shape as makeCachenode, with FORCE_OPTION always appended after the node list.
		cmd.append(SoNASCommandConstants.CACHENODE_REMOVE);
		
		cmd.append(SoNASCommandConstants.NODELIST_OPTION);
		cmd.append(nodelist);
		
		cmd.append(SoNASCommandConstants.FORCE_OPTION);
		
		rmwcachenodeCommand = cmd.toString();
		ExecResult pOutput = execCommand(rmwcachenodeCommand, null,
				new TPCMessage("HWNEP0218I", null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + rmwcachenodeCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ "#" + pOutput.strStdout.toString();
		}
		return output;
	}
	
	/**
	 * @return the last lsexport command
	 */
	public String getLsexportCommand() {
		// Like most getters below, it returns the string stored before execution, so it is set
		// even when that execution failed. It is null until its method first runs.
		return lsexportCommand;
	}

	/**
	 * @return the last lsfs command
	 */
	public String getLsfsCommand() {
		// Updated only when the last non-remote getFileSystemOutput call succeeded or failed with
		// code 9.
		return lsfsCommand;
	}

	/**
	 * @return the last lsfs command executed against remote cluster
	 */
	public String getLsfsRemoteCommand() {
		// Updated under the same rule as getLsfsCommand, but only for calls made with
		// isRemoteQuery set.
		return lsfsRemoteCommand;
	}

	/**
	 * @return the last lsdisk command
	 */
	
	public String getLsdiskCommand() {
		// Reports the command of getNSDOutput or getNSDForFilesystemOutput, whichever ran last.
		return lsdiskCommand;
	}

	/**
	 * @return the last lsnode command
	 */
	public String getLsnodeCommand() {
		return lsnodeCommand;
	}

	/**
	 * @return the last lsfset command
	 */
	public String getLsfsetCommand() {
		return lsfsetCommand;
	}

	/**
	 * @return the last lsstoragepool command
	 */
	public String getLspoolCommand() {
		return lspoolCommand;
	}

	/**
	 * @return the last lsmount command
	 */
	public String getLsmountCommand() {
		return lsmountCommand;
	}

	/**
	 * @return the last lsquota command
	 */
	public String getLsquotaCommand() {
		return lsquotaCommand;
	}

	/**
	 * @return the last lssnapshot command
	 */
	public String getLssnapshotCommand() {
		return lssnapshotCommand;
	}

	/**
	 * @return the last lsauth command
	 */
	public String getLsauthCommand() {
		return lsauthCommand;
	}

	/**
	 * @return the last mkexport command
	 */
	public String getMkexportCommand() {
		return mkexportCommand;
	}

	/**
	 * @return the last chexport command
	 */
	public String getChexportCommand() {
		// After a multi-step changeExport, this is the command that ran last, usually the separate
		// change/remove command or the activation command.
		return chexportCommand;
	}

	/**
	 * @return the last rmexport command
	 */
	public String getRmexportCommand() {
		return rmexportCommand;
	}

	/**
	 * @return the last setquota command
	 */
	public String getSetquotaCommand() {
		return setquotaCommand;
	}

	/**
	 * @return the last chkquota command
	 */
	public String getChkquotaCommand() {
		return chkquotaCommand;
	}

	/**
	 * @return the last mkfset command
	 */
	public String getMkfsetCommand() {
		return mkfsetCommand;
	}

	/**
	 * @return the last rmfset command
	 */
	public String getRmfsetCommand() {
		return rmfsetCommand;
	}

	/**
	 * @return the last chfset command
	 */
	public String getChfsetCommand() {
		return chfsetCommand;
	}

	/**
	 * @return the last linkfset command
	 */
	public String getLinkfsetCommand() {
		return linkfsetCommand;
	}

	/**
	 * @return the last unlinkfset command
	 */
	public String getUnlinkfsetCommand() {
		return unlinkfsetCommand;
	}

	/**
	 * @return the last mkfs command
	 */
	public String getMkfsCommand() {
		return mkfsCommand;
	}

	/**
	 * @return the last chfs command
	 */
	public String getChfsCommand() {
		// Either the disk creation command or the chfs command, depending on what the last
		// changeFilesystem call ran.
		return chfsCommand;
	}

	/**
	 * @return the last mountfs command
	 */
	public String getMountfsCommand() {
		return mountfsCommand;
	}

	/**
	 * @return the last unmountfs command
	 */
	public String getUnmountfsCommand() {
		return unmountfsCommand;
	}

	/**
	 * @return the last rmfs command
	 */
	public String getRmfsCommand() {
		return rmfsCommand;
	}
	
	/**
	 * @return the last mkwcachesource command
	 */
	public String getMkwcachesourceCommand() {
		return mkwcachesourceCommand;
	}
	
	/**
	 * @return the last chwcachesource command
	 */
	public String getChwcachesourceCommand() {
		return chwcachesourceCommand;
	}
	
	/**
	 * @return the last rmwcachesource command
	 */
	public String getRmwcachesourceCommand() {
		return rmwcachesourceCommand;
	}
	
	/**
	 * @return the last mkwcache command
	 */
	public String getMkwcacheCommand() {
		return mkwcacheCommand;
	}
	
	/**
	 * @return the last chwcache command
	 */
	public String getChwcacheCommand() {
		return chwcacheCommand;
	}
	
	/**
	 * @return the last rmwcache command
	 */
	public String getRmwcacheCommand() {
		return rmwcacheCommand;
	}

	/**
	 * Gets a human readable message for the given error code.
	 * 
	 * @param returnCode
	 *            the return code
	 * @return the rC message
	 */
	public String getRCMessage(short returnCode) {

		// Maps codes 1 to 11 to the meanings of the constants above. 0 (SUCCESS) and any other
		// value fall to the default and give 'Unknown error'.
		String message = null;

		switch (returnCode) {

		case 1:
			message = "Either that the help command was given or that the syntax used was incorrect.";

			break;

		case 2:
			message = "User does not have permission to issue the command.";

			break;

		case 3:
			message = "Version of the server is not what was expected";

			break;

		case 4:
			message = "Error occurred in the communications with the server";

			break;

		case 5:
			message = "Operation waiting for data did not receive it within the time it expected it";

			break;

		case 6:
			message = "Input to the command was not what was expected";

			break;

		case 7:
			message = "Error occurred on the server";

			break;

		case 8:
			message = "Internal error executing the command";

			break;

		case 9:
			message = "Object does not exist";

			break;

		case 10:
			message = "Object already exists";

			break;
		case 11:
			message = "Command not enabled";
			
			break;
		default:
			message = "Unknown error";

			break;
		}

		return message;
	}
	
	/**
	 * @param pool
	 * @param napiOpName
	 * @return the output of lsmdiskgrp command
	 * @throws CommandFailedException 
	 */
	public String getMDiskGroupOutput(String pool, TPCMessage napiOpName) throws CommandFailedException {
		String output = null;

		// With a pool, one group is listed comma-delimited and returned without the command
		// header. Without a pool, all groups are listed colon-delimited with the header prepended,
		// the layout the other listings use.
		if (pool != null) {
			lsmdiskgroupCommand = "svcinfo lsmdiskgrp -delim , -bytes " + pool;
		} else {
			lsmdiskgroupCommand = "svcinfo lsmdiskgrp -delim : -bytes ";
		}
		ExecResult pOutput = execCommand(lsmdiskgroupCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			if (pool != null) {
				output = pOutput.strStdout.toString();
			} else {
				output = lsmdiskgroupCommand + SoNASNAPI.NEW_LINE_SEPARATOR
						+ pOutput.strStdout.toString();
			}
		}
		return output;
	}

	/**
	 * @return the last lsmdiskgrp command
	 */
	public String getLsmdiskgroupCommand() {
		return lsmdiskgroupCommand;
	}

	/**
	 * @param filesystem
	 * @param napiOpName
	 * @return the output of lsvdisk command
	 * @throws CommandFailedException 
	 */
	public String getVDiskForFilesystemOutput(String filesystem, TPCMessage napiOpName) throws CommandFailedException {
		String output = null;

		// The filter is appended after the trailing space. A null or empty filesystem lists
		// without any filter.
		lsvdisk4filesystemCommand = "svcinfo lsvdisk -delim : -bytes ";
		if ((filesystem != null) && (filesystem.length() > 0)) {
			lsvdisk4filesystemCommand += "-filtervalue filesystem="
					+ filesystem;
		}
		ExecResult pOutput = execCommand(lsvdisk4filesystemCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			output = lsvdisk4filesystemCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		}
		return output;
	}

	/**
	 * @return the last lsvdisk command for a filesystem
	 */
	public String getLsvdisk4filesystemCommand() {
		return lsvdisk4filesystemCommand;
	}

	/**
	 * @param ioGrpID
	 * @param napiOpName
	 * @return the output of lsiogrp command
	 * @throws CommandFailedException 
	 */
	public String getIOGrpOutput(String ioGrpID, TPCMessage napiOpName) throws CommandFailedException {
		String output = null;

		// ioGrpID is appended without a null check. Stdout is returned without the command header,
		// like the other single-object queries here.
		lsiogrpCommand = "svcinfo lsiogrp -delim , -bytes " + ioGrpID;
		ExecResult pOutput = execCommand(lsiogrpCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			output = pOutput.strStdout.toString();
		}
		return output;
	}

	/**
	 * @return the last lsiogrp command
	 */
	public String getLsiogrpCommand() {
		return lsiogrpCommand;
	}

	/**
	 * @param vdiskID
	 * @param napiOpName
	 * @return the output of lsvdisk command with vdisk id option
	 * @throws CommandFailedException 
	 */
	public String getVDiskOutput(String vdiskID, TPCMessage napiOpName) throws CommandFailedException {
		String output = null;
		// A single-object query: comma-delimited, with no header added to the returned text.
		lsvdiskCommand = "svcinfo lsvdisk -delim , -bytes " + vdiskID;
		ExecResult pOutput = execCommand(lsvdiskCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			output = pOutput.strStdout.toString();
		}
		return output;
	}

	/**
	 * @return the last lsvdisk command
	 */
	public String getLsvdiskCommand() {
		return lsvdiskCommand;
	}

	/**
	 * @param vdisk
	 * @param napiOpName
	 * @return the output of lsvdiskmember command
	 * @throws CommandFailedException 
	 */
	public String getVDiskMemberOutput(String vdisk, TPCMessage napiOpName) throws CommandFailedException {
		String output = null;

		// Colon-delimited, with the command header, as for whole listings. A null or empty vdisk
		// adds nothing after the trailing space.
		lsvdiskMemberCommand = "svcinfo lsvdiskmember -delim : ";

		if ((vdisk != null) && (vdisk.length() > 0)) {
			lsvdiskMemberCommand += vdisk;
		}
		ExecResult pOutput = execCommand(lsvdiskMemberCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			output = lsvdiskMemberCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		}

		return output;
	}

	/**
	 * @return the last lsvdiskmember command
	 */
	public String getLsvdiskmemberCommand() {
		return lsvdiskMemberCommand;
	}

	/**
	 * @param mdisk 
	 * @param napiOpName
	 * @return the output of lsmdisk command
	 * @throws CommandFailedException 
	 */
	public String getMDiskOutput(String mdisk, TPCMessage napiOpName) throws CommandFailedException {
		String output = null;
		// Same split as getMDiskGroupOutput: one mdisk gives comma-delimited text without a
		// header, and all mdisks give colon-delimited text with the header.
		if (mdisk != null) {
			lsmdiskCommand = "svcinfo lsmdisk -delim , -bytes " + mdisk;
		} else {
			lsmdiskCommand = "svcinfo lsmdisk -delim : -bytes ";
		}

		ExecResult pOutput = execCommand(lsmdiskCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			if (mdisk != null) {
				output = pOutput.strStdout.toString();
			} else {
				output = lsmdiskCommand + SoNASNAPI.NEW_LINE_SEPARATOR
						+ pOutput.strStdout.toString();
			}
		}
		return output;
	}

	/**
	 * @return the last lsmdisk command
	 */
	public String getLsmdiskCommand() {
		return lsmdiskCommand;
	}

	/**
	 * @param mdisk
	 * @param napiOpName
	 * @return the output of lsfreeextents command for the given mdisk
	 * @throws CommandFailedException 
	 */
	public String getNumberOfExtentsOutput(String mdisk, TPCMessage napiOpName) throws CommandFailedException {
		String output = null;

			// Unlike the other storage queries here, this command has no svcinfo prefix. mdisk is
			// appended without a null check.
			lsnumofextentCommand = "lsfreeextents -delim , " + mdisk;

		ExecResult pOutput = execCommand(lsnumofextentCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			output = pOutput.strStdout.toString();
		}
		return output;
	}

	/**
	 * @return the last lsfreeextents command
	 */
	public String getLsnumofextentCommand() {
		return lsnumofextentCommand;
	}

	/**
	 * @param mdiskid
	 * @param napiOpName
	 * @return the output of lsmdiskextent command
	 * @throws CommandFailedException 
	 */
	public String getVDisk2MDiskOutput(String mdiskid, TPCMessage napiOpName)
			throws CommandFailedException {
		String output = null;

		// Lists extents for the given mdisk id, colon-delimited, with the command header
		// prepended. A null or empty id adds nothing after the trailing space.
		lsvdisk2mdiskCommand = "svcinfo lsmdiskextent -delim : ";
		if ((mdiskid != null) && (mdiskid.length() > 0)) {
			lsvdisk2mdiskCommand += mdiskid;
		}
		ExecResult pOutput = execCommand(lsvdisk2mdiskCommand, null, napiOpName);
		if (pOutput.sReturnValue == 0) {
			output = lsvdisk2mdiskCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		}

		return output;
	}

	/**
	 * @return the last lsmdiskextent command
	 */
	public String getLsvdisk2mdiskCommand() {
		return lsvdisk2mdiskCommand;
	}
	
	
	/**
	 * Executes a command against the SoNAS Cluster. Uses the communication interface to send the command. The command is retried
	 * while its std error output reports EFSSG0649C, up to MAX_RETRIES times. Verifies the command return code (non-zero) or std
	 * error output for any known exception scenarios.
	 * 
	 * @param cmd
	 *            The command to be executed
	 * @param parms
	 *            Command parameters (may be null)
	 * @param cmdName
	 *            The name of the command that is to be executed. Used in messaging around the command
	 * @return The execution result of the command attempted
	 * @throws RemoteCommandExecutionException 
	 */
	private ExecResult execCommand(String cmd, String parms, TPCMessage cmdName) 
				throws RemoteCommandExecutionException {
		
    	// result stays null only if the first exec threw, and that path always ends in an
    	// exception from throwExceptionForRXAFailure. The checks below therefore always see a
    	// result.
    	ExecResult result = null;
    	
    	try {
			// The i == 0 term forces at least one attempt; later attempts run only while i is
			// below MAX_RETRIES and stderr contains EFSSG0649C_ERROR_CODE. Example: with
			// MAX_RETRIES of 3 and the code in every stderr, the command runs at i = 0, 1 and 2,
			// three times in all, and the last result is kept.
			for (int i = 0; (i == 0) || ((i < MAX_RETRIES)) && (result.strStderr != null && result.strStderr.toString().contains(EFSSG0649C_ERROR_CODE)); ++i) {
				result = rAccess.exec(cmd, null);
			}
    	} catch (Exception e) {
    		// An exception from the interface itself, such as a refused connection, is not
    		// retried. It is mapped to a message and rethrown.
    		throwExceptionForRXAFailure(ipAddress, cmd, e);
    	}

		
		// A zero return code is not enough: stderr containing the restricted-account or
		// expired-password text also fails the call. The actual return code, possibly 0, is passed
		// along.
		if ((result.sReturnValue != 0) 
				|| (result.strStderr != null && result.strStderr.indexOf(ERROR_RESTRICTED_USER)!=-1)
				|| (result.strStderr != null && result.strStderr.indexOf(ERROR_EXPIRED_PASSWORD)!=-1)) {
			
			// Defaults to an empty string so the stderr message insert is never null.
			String stdError = "";
			
			if (result.strStderr != null) {
				stdError = result.strStderr.toString();
			}

			throwExceptionForSonasCliReturnCodes(ipAddress, cmd, result.sReturnValue, stdError, cmdName);
				
		}
		
		// Reached only when the result passed every check, so callers can rely on sReturnValue
		// being 0.
		return result;
	
	}
	
    private void throwExceptionForRXAFailure(String ip, String cmd, Exception rxaException) throws RemoteCommandExecutionException {
    	// Always throws. ConnectException maps to HWNEP0190E, RemoteAccessAuthException to
    	// HWNEP0191E and anything else to HWNEP0192E, each with the IP as insert and the original
    	// exception kept as the cause.
    	String[] msgInserts = { ip };
		if (rxaException instanceof ConnectException) {
		    throw new RemoteCommandExecutionException(new TPCMessage("HWNEP0190E", msgInserts), 
		    		                                     cmd, rxaException);
			
		} else if (rxaException instanceof RemoteAccessAuthException ) {
		    throw new RemoteCommandExecutionException(new TPCMessage("HWNEP0191E", msgInserts),  
		    		                                     cmd, rxaException);
			
		} else {
		    throw new RemoteCommandExecutionException(new TPCMessage("HWNEP0192E", msgInserts),  
		    		                                     cmd, rxaException);
		}
    	
    }

	private void throwExceptionForSonasCliReturnCodes(String ip, String cmd, int returnCode, String stdErr, TPCMessage cmdName) 
			throws RemoteCommandExecutionException {
		
		// Inserts, in order: the localized operation name without its message id, the return code,
		// the full command and stderr.
		String[] msgInserts = { cmdName.getLocalizedMessageSansId(), String.valueOf(returnCode), cmd, stdErr};
		
		// During post-processing on this thread, the failure is raised as warning HWNEP0211W and
		// not logged. Otherwise it is logged when a logger exists and raised as HWNEP0193E.
		if (SoNASProvider.inPostProcessing.get()==true) {
		    throw new RemoteCommandExecutionException(new TPCMessage("HWNEP0211W", msgInserts),
		    		                                     cmd, returnCode, stdErr);
			
		} 
		
		if (cMsgLogger != null) {
			cMsgLogger.message(Level.ERROR, this,"throwExceptionForSonasCliReturnCodes", "HWNEP0193E", msgInserts);
		}

	    throw new RemoteCommandExecutionException(new TPCMessage("HWNEP0193E", msgInserts),
	    		                                     cmd, returnCode, stdErr);
		
	}
	
	public String getWCacheSourceOutput(String clusterName, boolean getRecentData,
			TPCMessage napiOpName) throws CommandFailedException {
		String output = null;

		// Calls rAccess.exec directly rather than execCommand, so there is no EFSSG0649C retry and
		// no restricted-user or expired-password check. Interface exceptions are still mapped
		// through throwExceptionForRXAFailure.
		lsWCacheSourceCommand = SoNASCommandConstants.CLI_PATH
		+ SoNASCommandConstants.LIST_WCACHE_SOURCE_FOR_CLUSTERS + clusterName
		+ SoNASCommandConstants.PARSABLE_OPTION;

if (getRecentData)
	lsWCacheSourceCommand += SoNASCommandConstants.REFRESH_OPTION;

ExecResult pOutput = null;
try {
    pOutput = rAccess.exec(lsWCacheSourceCommand, null);
} catch (Exception e) {
    throwExceptionForRXAFailure(ipAddress, lsWCacheSourceCommand, e);
}
// NOT_ENABLED yields an empty string, which differs from a real listing because that always starts
// with the command line. Other non-zero codes throw through the shared CLI error path.
if (pOutput.sReturnValue == 0) {
    output = lsWCacheSourceCommand + SoNASNAPI.NEW_LINE_SEPARATOR
	    + pOutput.strStdout.toString();
} else if (pOutput.sReturnValue == NOT_ENABLED)
	output = "";
else {
	String stdError = "";
	if (pOutput.strStderr != null) {
		stdError = pOutput.strStderr.toString();
	}

	throwExceptionForSonasCliReturnCodes(ipAddress, lsWCacheSourceCommand, pOutput.sReturnValue, stdError, napiOpName);
}

return output;
	}

	public String getWCacheOutput(String clusterName, String filesystemName,
			boolean getRecentData, TPCMessage napiOpName) throws CommandFailedException {
			String output = null;
			// The filesystem is positional after LIST_WCACHE, and the cluster option always
			// follows with no emptiness check. Verbose and parsable are always added.
			lsWCacheCommand = SoNASCommandConstants.CLI_PATH
					+ SoNASCommandConstants.LIST_WCACHE + " "
					+ filesystemName + SoNASCommandConstants.CLUSTER_OPTION
					+ clusterName + SoNASCommandConstants.VERBOSE_OPTION + SoNASCommandConstants.PARSABLE_OPTION;

			if (getRecentData) {
				lsWCacheCommand +=SoNASCommandConstants.REFRESH_OPTION;
			}
		

			ExecResult pOutput = null;
			try {
			    pOutput = rAccess.exec(lsWCacheCommand, null);
			} catch (Exception e) {
			    throwExceptionForRXAFailure(ipAddress, lsWCacheCommand, e);
			}
			
			// Same result rule as getWCacheSourceOutput: listing with header on 0, empty on
			// NOT_ENABLED, exception otherwise.
			if (pOutput.sReturnValue == 0) {
				output = lsWCacheCommand + SoNASNAPI.NEW_LINE_SEPARATOR
						+ pOutput.strStdout.toString();
			} else if (pOutput.sReturnValue == NOT_ENABLED)
				output = "";
			else {
				String stdError = "";
				if (pOutput.strStderr != null) {
					stdError = pOutput.strStderr.toString();
				}
				throwExceptionForSonasCliReturnCodes(ipAddress, lsWCacheCommand, pOutput.sReturnValue, stdError, napiOpName);
			}

		

			return output;
		
	}
	
	
	
	public String getWCacheStateOutput(String clusterName, String filesystemName, String cacheName,
			boolean getRecentData, TPCMessage napiOpName) throws CommandFailedException {
		String output = null;
		// cacheName is optional and is left out when null or empty. WCACHE_CONNECTION_STATE_OPTION
		// is always appended after the parsable option.
		lsWCacheStateCommand = SoNASCommandConstants.CLI_PATH
				+ SoNASCommandConstants.LIST_WCACHE_STATE + " "
				+ filesystemName + " "+ ((cacheName!= null && cacheName.length() > 0) ? cacheName:"")
				+ SoNASCommandConstants.CLUSTER_OPTION
				+ clusterName + SoNASCommandConstants.PARSABLE_OPTION
				+ SoNASCommandConstants.WCACHE_CONNECTION_STATE_OPTION;

		if (getRecentData) {
			lsWCacheStateCommand +=SoNASCommandConstants.REFRESH_OPTION;
		}
		

		ExecResult pOutput = null;
		try {
		    pOutput = rAccess.exec(lsWCacheStateCommand, null);
		} catch (Exception e) {
		    throwExceptionForRXAFailure(ipAddress, lsWCacheStateCommand, e);
		}
		// Besides NOT_ENABLED, return code 6 (INPUT_ERROR) also yields an empty string here. Only
		// other codes throw.
		if (pOutput.sReturnValue == 0) {
			output = lsWCacheStateCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else if (pOutput.sReturnValue == NOT_ENABLED)
			output = "";
		else if (pOutput.sReturnValue == 6)
			output = "";
		else {
			String stdError = "";
			if (pOutput.strStderr != null) {
				stdError = pOutput.strStderr.toString();
			}
			throwExceptionForSonasCliReturnCodes(ipAddress, lsWCacheStateCommand, pOutput.sReturnValue, stdError, napiOpName);
		}

		return output;
	
	}
	
	public String getLsWCacheSourceCommand() {
		return lsWCacheSourceCommand;
	}
	
	public String getLsWCacheCommand() {
		return lsWCacheCommand;
	}
	
	public String getLsWCacheStateCommand() {
		return lsWCacheStateCommand;
	}
	
	public String getMkwcachenodeCommand() {
		return mkwcachenodeCommand;
	}
	
	public String getRmwcachenodeCommand() {
		return rmwcachenodeCommand;
	}
	
	/**
	 * @param cacheData
	 * @return the output of ctl wcache command
	 */ 
	public String runCtlWCache(SONASCacheData cacheData) throws CommandFailedException {
		// Filesystem and cache name are positional, each preceded by a space. Each boolean action
		// adds its option, and several can be combined on one command.
		String output = null;

		StringBuffer cmd = new StringBuffer();

		String fs = cacheData.getFilesystem();
		String fset = cacheData.getName();
		String clusterName = cacheData.getClusterName();
		
		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.CACHE_CTL);
		cmd.append(" " + fs);
		cmd.append(" " + fset);

		if(cacheData.isFlushQueue()){
			cmd.append(" " + SoNASCommandConstants.CACHE_FLUSHQUEUE_OPTION);
		}
		
		if(cacheData.isExpire()){
			cmd.append(" " + SoNASCommandConstants.CACHE_EXPIRE_OPTION);
		}

		if(cacheData.isUnexpire()){
			cmd.append(" " + SoNASCommandConstants.CACHE_UNEXPIRE_OPTION);
		}

		if(cacheData.isResync()){
			cmd.append(" " + SoNASCommandConstants.CACHE_RESYNC_OPTION);
		}

		if(cacheData.isEvict()){
			cmd.append(" " + SoNASCommandConstants.CACHE_EVICT_OPTION);
		}

		// Evict order, safe limit and file sizes skip null, empty and the literal text 'null'. The
		// safe limit also skips '-1', so that value adds no option.
		if ((cacheData.getEvictOrder() != null) && !cacheData.getEvictOrder().isEmpty() && !(cacheData.getEvictOrder().equals("null"))) {
			cmd.append(" " + SoNASCommandConstants.CACHE_EVICTORDER_OPTION + " " + cacheData.getEvictOrder());
		}

		if ((cacheData.getEvictSafeLimit()!= null) && !cacheData.getEvictSafeLimit().isEmpty() && !(cacheData.getEvictSafeLimit().equals("null")) && !(cacheData.getEvictSafeLimit().equals("-1"))) {
			cmd.append(" " + SoNASCommandConstants.CACHE_EVICTSAFELIMIT_OPTION + " " + cacheData.getEvictSafeLimit());
		}

		// Log and file name pattern skip only null and empty values.
		if ((cacheData.getEvictLogs() != null) && !cacheData.getEvictLogs().isEmpty()) {
			cmd.append(" " + SoNASCommandConstants.CACHE_LOG_OPTION + " " + cacheData.getEvictLogs());
		}

		if ((cacheData.getEvictMaxFileSize() != null) && !cacheData.getEvictMaxFileSize().isEmpty()&& !(cacheData.getEvictMaxFileSize().equals("null"))) {
			cmd.append(" " + SoNASCommandConstants.CACHE_EVICTMAXFILESIZE_OPTION + " " + cacheData.getEvictMaxFileSize());
		}

		if ((cacheData.getEvictMinFileSize() != null) && !cacheData.getEvictMinFileSize().isEmpty()&& !(cacheData.getEvictMinFileSize().equals("null"))) {
			cmd.append(" " + SoNASCommandConstants.CACHE_EVICTMINFILESIZE_OPTION + " " + cacheData.getEvictMinFileSize());
		}

		if ((cacheData.getEvictFileNamePattern() != null) && !cacheData.getEvictFileNamePattern().isEmpty()) {
			cmd.append(" " + SoNASCommandConstants.CACHE_EVICTFILENAMEPATTERN_OPTION + " " + cacheData.getEvictFileNamePattern());
		}

		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		ctlwcacheCommand = cmd.toString();
		ExecResult pOutput = execCommand(ctlwcacheCommand, null, new TPCMessage("HWNEP0241I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + ctlwcacheCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		} 

		return output;
	}

	public String getCtlwcacheCommand() {
		return ctlwcacheCommand;
	}

	/**
	 * The only setter for a command field. runCtlWCache overwrites the value on its next call.
	 */
	public void setCtlwcacheCommand(String ctlwcacheCommand) {
		this.ctlwcacheCommand = ctlwcacheCommand;
	}
	
	//==================================== Prepop commands ==============================================
	
	public String runprepop(SONASPrepopData data) throws CommandFailedException {
		// Filesystem, cache name and policy name are positional; the first two are followed by a
		// space.
		String output = null;

		StringBuffer cmd = new StringBuffer();
				
		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.PREPOP_RUN);
		cmd.append(data.getFilesystemName() + " ");
		cmd.append(data.getCacheName() + " ");
		cmd.append(data.getPolicyName());
		
		String clusterName = data.getClusterName();
		if ((clusterName != null) && (clusterName.trim() != "")) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		runprepopCommand = cmd.toString();
		ExecResult pOutput = execCommand(runprepopCommand, null, new TPCMessage("HWNEP0242I",null));
		if (pOutput.sReturnValue == 0) {
			output = "#" + runprepopCommand + SoNASNAPI.NEW_LINE_SEPARATOR + "#"
			+ pOutput.strStdout.toString();
		} 

		return output;
	}
	
	/**
	 * All filters are optional. With none set, only PARSABLE_OPTION follows the listing command.
	 */
	public String listPrepop(SONASPrepopData prepopData) throws CommandFailedException {
		String output = null;

		StringBuffer cmd = new StringBuffer();

		cmd.append(SoNASCommandConstants.CLI_PATH);
		cmd.append(SoNASCommandConstants.PREPOP_LIST);

		String filesystemName = prepopData.getFilesystemName();
		if ((filesystemName != null) && (filesystemName.length() > 0)) {
			cmd.append(SoNASCommandConstants.FS_OPTION);
			cmd.append(filesystemName);
		}
		
		String cacheName = prepopData.getCacheName();
		if ((cacheName != null) && (cacheName.length() > 0)) {
			cmd.append(SoNASCommandConstants.PREPOP_FILESET_OPTION);
			cmd.append(cacheName);
		}
		
		String clusterName = prepopData.getClusterName();
		if ((clusterName != null) && (clusterName.length() > 0)) {
			cmd.append(SoNASCommandConstants.CLUSTER_OPTION);
			cmd.append(clusterName);
		}

		String latestPrepop = prepopData.getLatestPrepops();
		if ((latestPrepop != null) && (latestPrepop.length() > 0)) {
			cmd.append(SoNASCommandConstants.PREPOP_LATEST_OPTION);
			cmd.append(latestPrepop);
		}

		cmd.append(SoNASCommandConstants.PARSABLE_OPTION);

		lsprepopCommand = cmd.toString();
		ExecResult pOutput = execCommand(lsprepopCommand, null, new TPCMessage("HWNEP0243I",null));
		// Listing output gets the plain command header, not the '#' prefix used by the change
		// commands.
		if (pOutput.sReturnValue == 0) {
			output = lsprepopCommand + SoNASNAPI.NEW_LINE_SEPARATOR
			+ pOutput.strStdout.toString();
		} 

		return output;
	}
	
	public String getRunprepopCommand() {
		return runprepopCommand;
	}
	
	public String getLsprepopCommand() {
		return lsprepopCommand;
	}
	
	
	/**
	 * @return the output of lsperfdata command
	 */
	public String getLsPerfDataOutput(String clusterName, String graphName, String timePeriod, String nodeList, String poolList, String filesystemList) throws Exception {
		String output = null;
		
		// Option letters are written literally here instead of coming from SoNASCommandConstants.
		// Cluster, graph and time period are required and are appended as the text 'null' when
		// null.
		lsperfdataCommand = SoNASCommandConstants.CLI_PATH + "lsperfdata -c " + clusterName + " -g "+graphName+" -t "+timePeriod;

		// Node, filesystem and pool lists are added only when non-null. An empty string still adds
		// the option with no value after it.
		if (nodeList != null)
			lsperfdataCommand += " -n " + nodeList;
		if (filesystemList != null)
			lsperfdataCommand += " -f " + filesystemList;
		if (poolList != null)
			lsperfdataCommand += " -p " + poolList;

		// Direct rAccess.exec, with no retry. A non-zero code becomes EPHdlrRunException carrying
		// the stderr text.
		ExecResult pOutput = rAccess.exec(lsperfdataCommand, null);
		if (pOutput.sReturnValue == 0) {
			output = lsperfdataCommand + SoNASNAPI.NEW_LINE_SEPARATOR
					+ pOutput.strStdout.toString();
		} else {
			throw new EPHdlrRunException("Command execution failed: "
					+ lsperfdataCommand + ", Error code:" + pOutput.sReturnValue
					+ ", Error output:" + pOutput.strStderr.toString());
		}

		return output;
	}

	/**
	 * @return the last lsperfdata command
	 */
	public String getLsPerfDataCommand() {
		return lsperfdataCommand;
	}
}
