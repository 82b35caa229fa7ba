/*
 * Runs file backups on a native agent by way of its SRA client, driving the TSM command through
 * the agent executable. A backup can start from a stored schedule definition, from
 * executeSpecificJobOnSRA, or from a list of files that a scan reports, from executeBackupOnAgent.
 * Both paths build a BackupAction and go through processBackupJob. That method writes one file
 * list per filesystem on the server, copies the lists to the agent's agent/input directory, and
 * deletes the server copies. It then runs one TSM command per filesystem and merges the return
 * codes into a single Response.
 */
package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.TStorm.agent.scan.FilesystemScan;
import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.svp.ArchiveBackupUtil;
import com.syrerio.itsrm.TStorm.server.svp.FileBackupDefHndlr;
import com.syrerio.itsrm.agent.svp.RunScriptHandler;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Job runner for backups; both entry points need a Server database connection and an agent known
 * to Server.agentMgr.
 */
public class BackupJobRunner extends NativeAgentJobRunner {

	/**
	 * Looks up the schedule's backup definition for this computer and runs it with fromScan false;
	 * the SRA client comes from the caller and is neither connected nor disconnected here.
	 */
	@Override
	Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, 
		AgentManager.AgentAddress agentAddress) 
	{
		Response response = null;
		
		String className = getClass().getName();
		String methodName = "executeSpecificJobOnSRA";
		
		// Trace entry
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, new String[] {"sraClient", "request", "agentAddress"}, new Object [] {sraClient, request, agentAddress});

		int compId = agentAddress.computerID;
		
		// The request must carry a JobRun, otherwise the cast throws ClassCastException before any
		// work is done.
		JobRun jobRun = (JobRun) request.requestData;
		int schedId = jobRun.schedID;
		
		// Get the backup action from the database.
		ScanDefReq defReq = new ScanDefReq();
		defReq.computerID = new ComputerID (compId);
		defReq.scheduleID = schedId;

		FileBackupDefHndlr bkupDefHndlr = new FileBackupDefHndlr();
		Request bkupReq = new Request ();
		bkupReq.requestData = defReq;
		// The definition handler is given a request wrapping the computer and schedule IDs; its
		// response data is expected to be a BackupAction.
		Response responseTemp = bkupDefHndlr.handle (bkupReq, null);
		
		BackupAction bkupAction = (BackupAction) responseTemp.responseData;
		
		response = processBackupJob(sraClient, agentAddress, bkupAction, jobRun, false);
				
		// Trace exit
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, response);
				
		return response;
	}

	
/**************************************************************************************
 * executeBackupOnAgent - Performs a backup of the specified files on the agent.
 *	The job run number follows the last "." of the log name, the schedule run
 *	number lies between the last "." before the last "_" and that "_".
 *
 **************************************************************************************/

	public Response executeBackupOnAgent (String logName, int compID, SFile fileList)
	{
		Response response = null;
		AgentManager.AgentAddress agentAddress = Server.agentMgr.getAgent (compID);
		
		// Strips everything from the last ".log" onward, so the name checks below see only the
		// stem.
		String name = logName.substring (0, logName.lastIndexOf (".log"));
		StringBuffer sb = new StringBuffer();
		sb.append (name);
		sb.append (".dat");
		Connection dbc = null;
		
		try
		{
			dbc = Server.getConnection();
				
    		// A missing connection is reported as SRV0600E with status 12 before any agent
    		// contact.
    		if (dbc == null)
    		{
    			MessageLog.logMessage ("SRV0600E");
    			response = Response.getResponse ((short) 12, null);
    			if (TraceLogger.enableTrace)
    				TraceLogger.exit (BackupJobRunner.class.getName(), "executeBackupOnAgent");
    			return response;
    		}
    		else
    		{
				// Determine the schedule's run number
				String runNum = name.substring (name.lastIndexOf ('.') + 1, name.length());
				// The run number is the text after the last dot, e.g. a stem "backup.7_host.42"
				// gives 42; a non-numeric part throws NumberFormatException, which nothing here
				// catches, though the finally below still returns the connection.
				int runNumber = Integer.parseInt (runNum);

				int lastUnderScore = name.lastIndexOf ('_');
				int dotBeforeSchedRunNum = name.substring (0, lastUnderScore).lastIndexOf ('.');
				String schedRunNum = name.substring (dotBeforeSchedRunNum + 1, lastUnderScore);
				// For "backup.7_host.42" the text before the last underscore is "backup.7", so the
				// schedule run number is 7.
				int schedRunNumber = Integer.parseInt (schedRunNum);
				
				// Retrieve details of the desired job.
				StartedJob startedJob = TAgent.getJobDetails (dbc, runNumber);
				
				// Check if we can talk to the SRA.
				SRAClient sraClient = new SRAClient (agentAddress);
				// Only status 0 goes on to build the backup; a disabled agent (3) or a failed
				// connect (36) is returned as is.
				response = validateSRAConnection (sraClient, agentAddress);
				if (response.status == 0)
				{
					// The finally of this try disconnects the SRA client whether or not the backup
					// succeeded, so the connection opened by validateSRAConnection never outlives
					// this call.
					try
					{
						int fsCount = 0;
						TResFS fsAccessor = new TResFS (dbc);
						fsAccessor.prepSelectByID();
						
						// Groups the linked SFile list by filesystem ID: fsTable holds one
						// Filesystem per ID, and filesByFS holds that ID's file names in list
						// order.
						Hashtable<Integer, Filesystem> fsTable = new Hashtable<Integer, Filesystem>();
						Hashtable<Integer, Vector<String>> filesByFS = new Hashtable<Integer, Vector<String>>();
						SFile sFile = fileList;
						while (sFile != null)
						{
							int fsID = sFile.sfFilesystemID;
							Filesystem fs = fsAccessor.getByID (fsID);
							// Each file still triggers a database lookup, but only the first
							// Filesystem seen for an ID is kept.
							if (! fsTable.containsKey (new Integer (fsID)))
							{
								fsTable.put (new Integer (fsID), fs);
							}
							// Autoboxing lets the int ID match the Integer keys put into fsTable.
							Vector<String> fileVec = filesByFS.get (fsID);
							if (fileVec != null)
								fileVec.add ((String) sFile.faName);
							else
							{
								fileVec = new Vector<String>();
								fileVec.add ((String) sFile.faName);
								filesByFS.put (fsID, fileVec);
							}
							
							sFile = sFile.sfNext;
						}
						
						fsAccessor.closeSelect();
					
						if (fsTable != null)
							fsCount = fsTable.size();

						// baFile and baFilesystem are parallel arrays; index j pairs a filesystem
						// with its file names.
						BackupAction ba = new BackupAction();
						ba.baFile = new String[fsCount][];
						ba.baFilesystem = new Filesystem[fsCount];

						Enumeration enm = fsTable.elements();
						// j moves on only when a slot is filled, so filled entries sit at the
						// front; the order follows the Hashtable enumeration and is not the order
						// of the input list.
						int j = 0;
						while (enm.hasMoreElements())
						{
							Filesystem fs = (Filesystem) enm.nextElement();
							if (fs != null)
							{
								ba.baFilesystem[j] = fs;
								Vector<String> fVector = filesByFS.get (fs.fsID);
								if (fVector != null)
								{
									ba.baFile[j] = new String [fVector.size()];
									fVector.toArray (ba.baFile[j]);
									j++;									
								}
							}
						}
						
						// The backup runs only when the job details hold a JobRun; otherwise the
						// response from the connection check is returned.
						if ((startedJob != null) && (startedJob.jobRun != null))
						{
							startedJob.jobRun.jobName = "backup";
							startedJob.jobRun.schedRunNumber = schedRunNumber;
							// Sets the job name and schedule run number on the stored JobRun
							// before use; fromScan true adds -fromScan to the agent arguments.
							response = processBackupJob(sraClient, agentAddress, ba, startedJob.jobRun, true);
						}
					}
					catch (GeneralException ex)
					{
						response = Response.getResponse ((short) 12, null);
					}
					finally
					{
						// Disconnect from the native agent.
						if (sraClient != null && sraClient.isConnected())
							sraClient.disconnect(); 
					}
				}
    		}
		}
		catch(DBConnectRuntimeException ignore)
		{
		}
		
		/**********************************/
		finally
		/**********************************/
		{
			// Runs on every path, including the early return for a null connection and a swallowed
			// DBConnectRuntimeException.
			Server.returnConnection(dbc);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit (BackupJobRunner.class.getName(), "processBackupJob");
	
		return response;
	}


	/**************************************************************************************
	 * processBackupJob - Copies the file lists to the agent and starts the TSM
	 *	command for each filesystem.
	 * 
	 **************************************************************************************/

	public Response processBackupJob(
		SRAClient sraClient,
		AgentManager.AgentAddress agentAddress,
		BackupAction bkupAction, 
		JobRun jobRun,
		boolean fromScan)
	{
	    Response response = null;
	    
		String className = getClass().getName();
		String methodName = "processBackupJob";
		
		// Trace entry
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, new String[] {"sraClient", "agentAddress", "bkupAction", "jobRun"}, new Object [] {sraClient, agentAddress, bkupAction, jobRun});

		// A null table means the lists could not be written or copied; an empty table means no
		// filesystem had files, and then the loop below runs zero times.
		Hashtable<Integer, String> filesByFS = putFileListOnSRA (sraClient, agentAddress, bkupAction, jobRun);
		if (filesByFS == null)
		{
			response = Response.getResponse ((short) 12, null);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, response);
			return response;
		}

		// Iterate through filelists saved on server
		Enumeration enm = filesByFS.keys();
		// The connection is opened only after the file lists are on the agent, so a connection
		// failure leaves those copied lists behind.
		Connection dbc = null; 
		try
		{
			dbc = Server.getConnection();
		}
		catch (DBConnectRuntimeException ignore)
		{
		}
		
		if (dbc == null)
		{
			MessageLog.logMessage ("SRV0600E");
			response = Response.getResponse ((short) 12, null);
			if (TraceLogger.enableTrace)
    			TraceLogger.exit (BackupJobRunner.class.getName(), "processBackupJob");
			return response;
		}

		try 
		{
			TResFS fsAccessor = new TResFS (dbc);
			TResComputer compAccessor = new TResComputer (dbc);
			TResPwd resPwd = new TResPwd (dbc);
			// Statements are prepared once before the loop and reused for every filesystem ID.
			fsAccessor.prepSelectByID();
			compAccessor.prepGetNasFiler();

			while (enm.hasMoreElements()) 
			{
				Integer fsID = (Integer) enm.nextElement ();
				String remoteFilePath = filesByFS.get (fsID);
				if (remoteFilePath == null)
				{
					response = Response.getResponse ((short) 12, null);
				}
				else
				{
					Filesystem fs = fsAccessor.getByID (fsID);

					// Fills fs.fsNasFiler when the filesystem belongs to a NAS filer; it stays
					// null for a local filesystem, which then runs without credentials.
					fsAccessor.getNasFilers (fs.fsComputerID, fs, response);
					
					NasFiler filer = fs.fsNasFiler;
					
					String user = null;
					String domain = null;
					String pw = null;
					
					if (filer != null)
					{
						// Only a Windows agent backing up a non-SANFS filer gets the filer's LDAP
						// user, password and domain; all other cases pass nulls, so no -user
						// arguments are added.
						if (Constants.isWindows (agentAddress.getOsType()) && ! Constants.isSANFSClient (filer.nfOSType))
						{
							LdapTree loginInfo = filer.nfLdapTree;
							user = loginInfo.ltLdapUser;
							pw = loginInfo.ltPassword;
							
							// for a non-sanfs filer, use the domain of the filer,
							// not that of the fs.
							domain = 
								FilesystemScan.filerDomain (filer);						
						}
					}
					
					// Merging keeps the worst result: for results 0, 4, 12, 0 the response goes 0,
					// then 4, then 12 (4 is replaced by any nonzero), and the final 0 does not
					// replace 12.
					Response fsResponse = kickOffTSMOnSRA (sraClient, agentAddress, remoteFilePath, bkupAction, jobRun,
						user, domain, pw, fromScan);
					// Keep an earlier failure or warning rather than overwriting it
					if ((response == null) || (response.status == 0) || ((response.status == 4) && (fsResponse.status != 0)))
						response = fsResponse;
				}
			}

			fsAccessor.closeSelect();
			compAccessor.closeSelect();
		}
		/**********************************/ 
		catch (GeneralException ex)
		/**********************************/
		{
			// A database error partway through replaces any per-filesystem result with status 12.
			response = Response.getResponse ((short) 12, null);
		}
		/**********************************/ 
		finally
		/**********************************/
		{
			Server.returnConnection(dbc);
		}

		// Trace exit
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, response);

		return response;
	}


	private Response kickOffTSMOnSRA (SRAClient sraClient, AgentManager.AgentAddress agentAddress, 
		String remoteFilePath, BackupAction ba, JobRun jobRun, String user, String domain, String password,
		boolean fromScan)
	{
		String className = getClass().getName();
		String methodName = "kickOffTSMOnSRA";
		
		// Trace entry
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, new String[] {"sraClient", "agentAddress", "remoteFilePath", "ba", "jobRun"}, new Object [] {sraClient, agentAddress, remoteFilePath, ba, jobRun});
		
		// ba.baType indexes this array: 0 is archive, 1 is selective, 2 is incremental; any other
		// value throws ArrayIndexOutOfBoundsException.
		final String [] TSM_COMMANDS = {"archive", "selective", "incremental"};
        
		Response response = null;
		ConfigSettings configSettings = Server.getSettings();
		
		String tsmCommand = sraClient.getAgentExecutableFileName();
		// Quotes the agent executable path so a path with spaces stays one token.
		tsmCommand = "\"" + tsmCommand + "\"";
		
		StringBuffer buffer = new StringBuffer();
		
		String dsmCommand = TSM_COMMANDS [ba.baType];
		// The whole TSM command is wrapped in double quotes, e.g. type 2, no delete, no options
		// gives "incremental -subdir=no -filelist='/x/list5'  " with its closing quote added
		// below.
		buffer.append ("\"" + dsmCommand);
		
		buffer.append (" -subdir=no -filelist='");
		buffer.append (remoteFilePath);
		buffer.append ("'");
		
		if (ba.baDeleteFile)
			buffer.append (" -deletefiles ");
		else
		    buffer.append (' ');
		
		if (ba.baOptions != null)
		{
			// Double quotes in user options become single quotes so they cannot close the outer
			// double-quoted -tsm value early.
			String options = ba.baOptions.replaceAll ("\"", "'");
			buffer.append (options);
		}

		buffer.append (" \"");
			
		/**
		 * -tsm          TSM archive/backup command
		 * -jobName      JobName
		 * -jobRunNumber Job's runnumber
		 * -sidRunNumber Schedule's runnumber
		 * -serverName   Server's name
		 * -serverIP     Server's IP address  
		 * -serverPort   Server's port number
		 * -maxNumLogs   maximum number of logs to retain
		 * -maxLogSize   maximum size of each log
		 * -maxNumDays   maximum number of days old a log file can be
		 * -maxNumRuns   maximum number of run logs to retain
		 * -debug        trace level
		 */

		String tsmCmd = buffer.toString();
		// Builds the driver arguments described above; the job name is the schedule creator and
		// schedule name joined by a dot and wrapped in double quotes.
		String args = new StringBuilder().append(" -tsm ").append(tsmCmd).append(" -jobName \"").append(jobRun.schedCreator).append(".").append(jobRun.getSchedName()).append(
				"\"").append(" -jobRunNumber ").append(jobRun.runNumber).append(" -sidRunNumber ").append(jobRun.schedRunNumber).append(" -serverName ").append(
				Server.getServerName()).append(" -serverIP ").append(Server.getServerIPs()).append(" -serverPort ").append(Server.getServerPort()).append(
				" -maxNumLogs ").append(agentAddress.getsMaxLogFiles()).append(" -maxLogSize ").append(agentAddress.getiMaxLogFileSize()).append(" -maxNumDays ").append(
				configSettings.csRetainDays).append(" -maxNumRuns ").append(configSettings.csRetainCopies).toString();
		// Only debug levels 0 to 2 index the trace level names; any other level leaves -debug out.
		if (agentAddress.getsDebugLevel() >= 0 && agentAddress.getsDebugLevel() <= 2) {
			args = args + " -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()];
		}

		// Credentials are added only when user, domain and password are all present, so a partial
		// set is never sent.
		if ((user != null) && (domain != null) && (password != null))
		{
			args += " -user " + user + " -domain " + domain + " -passwd " + password;
		}

		if (fromScan)
			args += " -fromScan";

		ExecResult execResult = null;
		try {
			execResult = sraClient.exec(tsmCommand, args, (byte) 1, (byte) 24);

			// Map the command's return code to the response
			short cmdRetValue = execResult.sReturnValue;
			// 0 and 4 pass through as the job status, and processBackupJob treats 4 as weaker than
			// any failure.
			if (cmdRetValue == 0 || cmdRetValue == 4) {
				response = Response.getResponse(cmdRetValue, null);
			}
			// TSM did not succeed
			else {
				response = Response.getResponse((short) 12, jobRun);
				response.errorMessage = "";
				// Return codes 2 and 3 both map to status 107; every other nonzero code becomes
				// the status unchanged, with the JobRun attached and an empty error message.
				if (cmdRetValue == 2 || cmdRetValue == 3) {
					response.status = 107;
				} else {
					// Other return codes are passed through as the status
					response.status = cmdRetValue;
				}
			}

		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, getClass().getName(), "kickOffTSMOnSRA", "TSMDriver on " + agentAddress.getHostAddress());
				TraceLogger.exception(getClass().getName(), "kickOffTSMOnSRA", e);
			}
			// Any failure of the exec call itself, including a lost connection, counts as status
			// 12.
			response = Response.getResponse((short) 12, jobRun);
			response.errorMessage = "";
		}
		
		return response;
	}

    
    // Writes the file lists on the server, copies them into the agent's input
    // directory and returns the agent-side paths keyed by filesystem ID.
    
	public static Hashtable<Integer, String> putFileListOnSRA(SRAClient sraClient, AgentManager.AgentAddress agentAddress, BackupAction ba, 
			JobRun jobRun)
	{
	    Hashtable<Integer, String> fileListNames = null;

		// A daemon-based agent gets its separator from the OS type; for other agents the client's
		// existing separator is kept.
		boolean isWindows = Constants.isWindows (agentAddress.getOsType());
		
		// Get the separator of the OS where the agent resides
		if (SRAConstants.isDaemonBasedNativeAgent (agentAddress.getOsType()))
			sraClient.setSeparator(isWindows == true ? '\\' : '/');
		String strSeparator = String.valueOf(sraClient.getSeparator());

		// Retrieve the agent installation location
		String dataFileDir = agentAddress.getStrInstallLoc().trim() + strSeparator + "agent" + strSeparator + "input" + strSeparator;
		
		try {
			// Produces server-side paths keyed by filesystem ID; on failure nothing has reached
			// the agent yet and null is returned.
			fileListNames = createFileList (sraClient, ba, jobRun, agentAddress.getOsType());
		} catch (GeneralException ex) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, BackupJobRunner.class.getName(),
						"putFileListOnSRA", "Failed to generate file list on the server for " + fileListNames);
				TraceLogger.exception(BackupJobRunner.class.getName(), "putDataFileOnSRA", ex);
			}
			return null;
		}

        try
        {
            // Creates the agent's input directory on first use before any list is copied into it.
            if (!sraClient.exists (dataFileDir))
                sraClient.createDir (dataFileDir);
            Enumeration enm = fileListNames.elements();
            
            while (enm.hasMoreElements())
            {
                String name = (String) enm.nextElement();
                // Copies each server-side list into the agent input directory; the first failure
                // stops the copy and null is returned.
                sraClient.putDataFile (sraClient.getSraInstallLocation(), name, dataFileDir);
            }
        }
        catch (Exception e)
        {
			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage (3, BackupJobRunner.class.getName(), "putFileListOnSRA", "Failed to copy file list on the agent for " + dataFileDir + fileListNames);
				TraceLogger.exception (BackupJobRunner.class.getName(), "putFileListOnSRA", e);
			}
			return null;
		}
		finally
		{
			// 1. Remove the file list on the server side
			// 2. Change the entries so that they hold the fully qualified path on the agent side
			
			Enumeration enm = fileListNames.keys ();
			while (enm.hasMoreElements())
			{
				// The finally runs after the copy loop and after a copy failure, so server lists
				// are deleted either way; the entries are rewritten in place even when null is
				// returned.
				Integer fsID = (Integer) enm.nextElement();
				String name = fileListNames.get (fsID);
				// Keeps only the base name, cut at the server's separator, and joins it to the
				// agent directory, e.g. "/srv/in/bk12" becomes "C:\tpc\agent\input\bk12".
				String remoteFile = name.substring (name.lastIndexOf (File.separator) + 1);
	            fileListNames.put (fsID, dataFileDir + remoteFile);
				
				File localDataFile = new File (name);
				if (localDataFile.exists())
				    localDataFile.delete();
			}
		}

		return fileListNames;
	}
	
	
	/**
	 * Creates the file lists on the server, one per filesystem, in the directory
	 * of the server-side file name.
	 */
	
	private static Hashtable<Integer, String> createFileList (SRAClient sraClient, BackupAction ba, JobRun jobRun, short osType)
	throws GeneralException
	{
		// Maps filesystem ID to the server-side path of its list; filesystems without files have
		// no entry.
		Hashtable<Integer, String> result = new Hashtable<Integer, String>();
	
		StartedJob startedJob = new StartedJob (jobRun);
		ArchiveBackupUtil backupDriver = new ArchiveBackupUtil (startedJob, ba);
		// ArchiveBackupUtil arranges the action's files per filesystem ID for the agent's OS type.
		Hashtable<Integer, ArrayList<String>> table = backupDriver.arrangeFiles (osType);
		
		NativeAgentUtility util = new NativeAgentUtility();
		// The server file name is a base path; each filesystem list is this base with the ID
		// appended.
		String serverFileName = util.getFileName (sraClient, jobRun, 1, false);
		// The directory part of the base name is created on the server if it is missing, so the
		// writes below do not fail for lack of it.
		String inputDir = serverFileName.substring (0, serverFileName.lastIndexOf (File.separator));
		File inputDirectory = new File (inputDir);
		if (! inputDirectory.exists())
			inputDirectory.mkdirs();

		Enumeration enm = table.keys();
		while (enm.hasMoreElements())
		{
			Integer fsID = (Integer) enm.nextElement();
			ArrayList<String> fileList = table.get (fsID);
			// The ID is appended with no separator, e.g. base "/data/in/bk" and ID 12 give
			// "/data/in/bk12".
			String fileName = serverFileName + fsID.toString();
			
			// Only create a file if there are actual files
			if (! fileList.isEmpty())
			{
				// Write the file list to the file system
				String [] fileArray = (String []) ((ArrayList) fileList).toArray (new String [fileList.size()]);
				// Only lists that were written are recorded; writeFileList throws GeneralException
				// on an I/O error, which ends the whole method.
				File file = writeFileList (fileArray, fileName);
				if (file != null)
					result.put (fsID, fileName);
			}
		}
		
		return result;
	}

	/**
	 * Delimit embedded spaces in a file name.
	 * If there is a single quote or a double quote, use the other one;
	 * if neither, use a double quote.
	 */
	static String delimit (String fileName)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry (BackupJobRunner.class.getName(), "delimit", "fileName");
		
		StringBuffer buffer = new StringBuffer ();
		boolean delimitIt = false;
		char embeddedQuote = ' ';
		// Scans every character; since the scan runs backward, embeddedQuote ends up as the first
		// quote character in the name.
		for (int i = fileName.length() - 1; i >= 0; i--)
		{
		    char c = fileName.charAt (i);
		    if (Character.isSpaceChar (c))
		        delimitIt = true;
		    else if (c == '\'' || c == '"')
		        embeddedQuote = c;
		}
		// Only names with a space separator are wrapped, and tabs do not count since isSpaceChar
		// excludes them: "my file" becomes "my file" in double quotes, while a name with a space
		// whose first quote is a double quote is wrapped in single quotes.
		if (delimitIt)
		{
		    // use the other one from the embedded quote, or double quote if neither
		    char quote = embeddedQuote == '"' ? '\'' : '"';
		    buffer.setLength (0);
		    buffer.append (quote);
		    buffer.append (fileName);
		    buffer.append (quote);
		    fileName = buffer.toString();
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit (BackupJobRunner.class.getName(), "delimit", fileName);
		
		return fileName;
	}


	public static File writeFileList (String[] fileArray,
	    String fileName)
	throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry (BackupJobRunner.class.getName(), "writeFileList", "fileArray");

	    // Stays null until every line is written, so a non-null return means a complete list.
	    File result = null;
	    File temp = null;
	    // With no name a temporary file in the scripts directory is used; with a name that file is
	    // created or overwritten.
	    if (fileName == null)
	    {
	    	try
	    	{
	    	    // Create a temp file in the scripts directory.
	    	    temp = File.createTempFile ("file", null, RunScriptHandler.scriptsDir);
	    	} 
	    	catch (IOException e) 
	    	{
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exception (BackupJobRunner.class.getName(), "writeFileList", e);
					TraceLogger.exit (BackupJobRunner.class.getName(), "writeFileList");
				}
				MessageLog.logMessage ("AGT0132E", RunScriptHandler.scriptsDir + File.separator + "file");
				throw new GeneralException ("GEN0036E", null, e.getMessage());
	    	}
	    }
	    else
	    	temp = new File (fileName);
	    
	    if (temp != null)
	    {
	        BufferedWriter out = null;
	        try
	        {
	            // FileWriter truncates an existing file, so a list left from an earlier run with
	            // the same name is replaced, not appended to.
	            out = new BufferedWriter(new FileWriter (temp));
	        }
	        catch (IOException e)
			{
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exception (BackupJobRunner.class.getName(), "writeFileList", e);
					TraceLogger.exit (BackupJobRunner.class.getName(), "writeFileList");
				}
				if (fileName == null)
					MessageLog.logMessage ("AGT0132E", RunScriptHandler.scriptsDir + File.separator + "file");
				else
					MessageLog.logMessage ("GEN0037E", fileName);
				throw new GeneralException ("GEN0036E", null, e.getMessage());
			}
	
	        if (out != null)
	        {
	            try
	            {
	                try
	                    {
		                    // Writes one entry per line, each passed through delimit, using the
		                    // platform line separator.
		                    for (int i = 0; i < fileArray.length; i++)
		                    {
		                        out.write (delimit (fileArray[i]));
		                        out.newLine();
		                    }
		                    out.flush();
	                    }
	                    catch (IOException e)
	                    {
	                        if (TraceLogger.enableTrace)
		                    {
			                    TraceLogger.exception (BackupJobRunner.class.getName(), "writeFileList", e);
			                    TraceLogger.exit (BackupJobRunner.class.getName(), "writeFileList");
		                    } 
		                    Object[] args = new String[] {temp.getPath(), e.getMessage()};
		                    // A write failure is raised as AGT0114E with the file path and cause;
		                    // the finally below still closes the writer.
		                    throw new GeneralException ("AGT0114E", args);
	                    }
	            }
	            finally
	            {
	                try
	                {
	                    // Close errors are ignored, so a failed close after a full write still
	                    // counts as success.
	                    out.close();
	                }
	                catch (IOException ignored)  {/*ignore*/}
	            }
                // If we got past, result success.
                result = temp;
	        }
	    }
	    if (TraceLogger.enableTrace)
	        TraceLogger.exit(BackupJobRunner.class.getName(), "writeFileList", result);
		return result;
	}
	
	/**
	 * Checks if there is connection to the SRA
	 * 
	 * @param sraClient - sra client
	 * 
	 * @param agentAddress - agent
	 * 
	 * @return Response
	 */
	public Response validateSRAConnection(SRAClient sraClient,
			AgentManager.AgentAddress agentAddress) {

		// Returns status 0 when the agent is reachable, 3 when it is disabled, and 36 when the
		// connect fails; on success the client stays connected and the caller must disconnect.
		String className = getClass().getName();
		String methodName = "validateSRAConnection";
		byte state;
		// Response to return
		Response response = Response.getResponse((short) 0, null);

		// Trace entry
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, new String[] { "sraClient",
					"agentAddress" }, new Object[] { sraClient, agentAddress });

		// Check if the agent is disabled
		if (NativeAgentUtility.isAgentDisabled(agentAddress)) {
			// A disabled agent is never contacted; the NAD0270W text naming the host goes into the
			// error message.
			response = Response.getResponse((short) 3,
					null);
			response.errorMessage = MessageLog.getMessage("NAD0270W",
					agentAddress.getHostAddress());
			// Trace exit
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, response);
			return response;
		}

		// Make the connection
		int connectRC = sraClient.connect();

		// If the connect succeeded
		if (connectRC == 0 && sraClient.isConnected()) 
		{
			// Update the agent commtype cache with the appropriate value.
			Server.agentMgr.updateCachedCommType(agentAddress.computerID,
					sraClient.getProtocol());

			// Verify agent software and cache.
			state = NativeAgentUtility.verifyAgentStatus(sraClient);

			// If the agent status is not good, update the agent state.
			if (state != 1) {
				// A connected agent whose verified state is not 1 has its state recorded through
				// the shared response object, which is then returned.
				NativeAgentUtility.updateAgentState(agentAddress, state, response,
						connectRC);
				// Trace exit
				if (TraceLogger.enableTrace)
					TraceLogger.exit(className, methodName, response);
				return response;
			} else {
				// Trace exit
				if (TraceLogger.enableTrace)
					TraceLogger.exit(className, methodName, response);
				return response;
			}
		// The connection attempt failed, report it and fail the schedule
		} else {
			// A nonzero connect code or an unconnected client after connect both give status 36.
			response = Response.getResponse((short) 36,
					null);
			// Trace exit
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, response);
			return response;
		}
	}
	
		
		
}
