package com.syrerio.itsrm.server.nativeagent;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.svp.ScanDefHndlr;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentLessManagedNode;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.sql.Connection;

/**
 * This class is responsible for running/executing Scan Jobs on native agents.  It runs
 * on the Server.
 */
public class ScanJobRunner extends NativeAgentJobRunner
{
	private String CLASSNAME = ScanJobRunner.class.getName();
	private String fqSRAInputFile;
	
	/**
	 * This method executes the scan of a native agent.
	 */
	@Override
	Response executeSpecificJobOnSRA( SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress )  
	{	
		final String method = "executeSpecificJobOnSRA";
		
		if(TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), method, new String[]{"sraClient","request","agentAddress"},new Object[]{sraClient, request, agentAddress} );
		
		JobRun jobRun = (JobRun)request.requestData;
		int schedID = jobRun.schedID;
		int computerID = jobRun.computerID;
		Response response = null;
		boolean isWindows = Constants.isWindows(agentAddress.getOsType());
		// daemon based native agents
		if (SRAConstants.isDaemonBasedNativeAgent(agentAddress.getsCommType()))
		{
			//use the path separator of the agent's operating system
			sraClient.setSeparator(isWindows ? '\\' : '/');
		}
		fqSRAInputFile = null;
		// Both names come from the same job run and category 1. One is the path on the SRA machine
		// and the other the path on the server.
		fqSRAInputFile = getFileName(sraClient,jobRun,1,true);
		String fqServerInputFile=getFileName(sraClient, jobRun, 1, false);

		ScanDefReq scanDefRequest = new ScanDefReq();
		scanDefRequest.computerID = new ComputerID(computerID);
		scanDefRequest.scheduleID = schedID;

		ScanDefHndlr scanDefHandler = new ScanDefHndlr();

		// The request is briefly given the ScanDefReq so the scan definition handler sees the data
		// it expects. It is restored right after, because later code in this method reads it back
		// as a JobRun.
		request.requestData = scanDefRequest;
		Response responseScanDefHndlr = scanDefHandler.handle( request, null );
		request.requestData = jobRun;
		AgentScan agenntScan= (AgentScan) responseScanDefHndlr.responseData;

		//query filer details from database to pack in agent's scan object
		Connection dbc = Server.getConnection();
		if(dbc == null)
		{
			response = Response.getResponse( (short) 109, null );
			Server.setResponseError( response, "GEN0050E" );
			
			if(TraceLogger.enableTrace)
				TraceLogger.exit(ScanJobRunner.class.getName(), "handle", response);

			return response;
		}
		TResComputer compAccessor = new TResComputer(dbc); 
		TFoundFilesystem ffAccessor = new TFoundFilesystem(dbc);		
		try
		{
			compAccessor.prepGetNasFiler();	
			NasFiler filer = compAccessor.getNasFiler(computerID);	
			compAccessor.closeSelect();	
			if(filer!=null && agenntScan!=null){
				Filesystem [] filesystemArray = agenntScan.getPackedFilesystems();
				if(filesystemArray!=null){
					TResShare shareAccessor = new TResShare(dbc);
					for(int i=0; i<filesystemArray.length;i++){				
						Filesystem fs = filesystemArray[i];
						int shareId = ffAccessor.getFSIDByMountPoint(fs.fsComputerID, fs.fsMountPoint);
						Share share = shareAccessor.getShareByResId(shareId, computerID);
						
						if(fs.fsNasFiler!=null){
							//Populate NasFilers.
							NasFiler tmpNF = new NasFiler();				
							tmpNF.nfName = fs.fsNasFiler.nfName;
							tmpNF.nfNetworkName = fs.fsNasFiler.nfNetworkName;
							tmpNF.nfAlias = fs.fsNasFiler.nfAlias;
							tmpNF.nfIPAddress = fs.fsNasFiler.nfIPAddress;
							tmpNF.nfManufacturer = fs.fsNasFiler.nfManufacturer;
							tmpNF.nfOSType = fs.fsNasFiler.nfOSType;
							tmpNF.nfComputerID = fs.fsNasFiler.nfComputerID;
							tmpNF.nfLdapTree = fs.fsNasFiler.nfLdapTree;
							tmpNF.nfDomain = fs.fsNasFiler.nfDomain;
							if(share==null || Util.isEmpty(share.shName)){
								if(!Constants.isSoNasBox(fs.fsNasFiler.nfOSType) && !Util.isEmpty(fs.fsNasFiler.nfNetworkName)){
									// Keeps only the first DNS label of the filer's network name,
									// e.g. "nas01.corp.local" becomes "nas01". A name without a
									// dot is kept whole.
									String shortName = fs.fsNasFiler.nfNetworkName.indexOf('.')>=0? fs.fsNasFiler.nfNetworkName.substring(0, fs.fsNasFiler.nfNetworkName.indexOf('.')):fs.fsNasFiler.nfNetworkName; 
									if(!shortName.matches("^[1-9][0-9]{0,2}$")){  //a purely numeric first label (e.g. of an IP address) is not shortened
										tmpNF.nfNetworkName = shortName;
									}
								}
							} 
							else{
								// a known share name is used as filer name and network name
								if (!Util.isEmpty(share.shName))
				                    tmpNF.nfName = share.shName;
				                // In this branch the share exists and has a name, so both the
				                // filer name and the network name end up as the share name.
				                tmpNF.nfNetworkName = tmpNF.nfName;
							}
							// The filesystem gets a new NasFiler object rather than an edited one,
							// so the object returned by getPackedFilesystems keeps its original
							// filer fields.
							fs.fsNasFiler = tmpNF;
						}
					}
				}
			}
			
	        String serverDataFileDir = Server.gethomeDirectory() + File.separator + "log" + File.separator
	                + "input" + File.separator + sraClient.getHostname();
			//create the directory where the data file will be stored (e.g. <home>/log/input/<hostname of remote server>)
	        java.io.File inputDir = new java.io.File(serverDataFileDir);
	        // mkdirs creates the whole <home>/log/input/<hostname> chain when it is missing.
	        if(!inputDir.exists()) inputDir.mkdirs();
	        
			// The last extension is removed before the name goes to GenericPrint, e.g.
			// ".../scan_6.in" becomes ".../scan_6".
			GenericPrint gp = new GenericPrint(3, fqServerInputFile.substring(0, fqServerInputFile.lastIndexOf(".")));
			agenntScan.printHeader(gp);
			agenntScan.printData(gp);
			gp.printOut(Agent.localName);
		}
		catch(Exception ex)
		{
			response = Response.getResponse( (short) 109, null );
			response.errorMessage = MessageLog.getMessage( "SRV0902E", fqServerInputFile );
			
			if(TraceLogger.enableTrace)
				TraceLogger.exit( CLASSNAME, method, response );
			
			fqServerInputFile = null;

			Server.returnConnection(dbc);
			dbc = null;
			return response;
		}
		finally
		{
			if (dbc != null)
				Server.returnConnection(dbc);
		}
		
		// transfer file to SRA machine if it was created
		if(fqServerInputFile!=null)
		{
			try
			{
				copyFileToSRA( sraClient, fqServerInputFile, fqSRAInputFile );
			}
			catch(Exception e)
			{
            	String errorMessage;
            	try {
            	   // The "Disk Full" text is taken from two levels down the cause chain. If that
            	   // chain is shorter, the NullPointerException is caught and the top-level
            	   // message is used instead.
            	   errorMessage = e.getCause().getCause().getMessage();
            	} catch (Exception e3) {
            	   errorMessage = e.getMessage();
            	}
            	if (errorMessage!=null && errorMessage.equalsIgnoreCase("Disk Full")) 
            	{
            		response = Response.getResponse( (short) 37, null );
            		response.errorMessage = "Disk Full";
            	} 
            	else
            	{    
            		response = Response.getResponse( (short) 109, null );
            	}
				response.errorMessage = MessageLog.getMessage( "NAD0078E", fqSRAInputFile );
				
				if(TraceLogger.enableTrace)
					TraceLogger.exit( CLASSNAME, method, response );
				
				return response;
			}
		}
		// delete temporary input file on server side
		if(fqServerInputFile!=null)
		{
			try
			{
				// The local input file is deleted only after the copy to the SRA machine
				// succeeded. When the copy fails the method returns above, before this point.
				File file = new File(fqServerInputFile);
				file.delete();
			}
			catch(Exception e)
			{
				if(TraceLogger.enableTrace)
					TraceLogger.exit( getClass().getName(), "executeSpecificJobOnSRA", MessageLog.getMessage( "SRV0903E", fqServerInputFile ) );
			}
			fqServerInputFile = null;
		}

		short iStatus = 0;
		// Starting at -13 means the failure check below trips unless exec really runs and returns
		// 0.
		int retValue = -13;
		byte agentStatus = 0; 
		response = new Response(iStatus, null);
		
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CLASSNAME, method);
		
    	// One connect attempt is made here. If it fails, iStatus 12 is set and the scan is never
    	// started.
    	if(!sraClient.isConnected())
    		sraClient.connect();

		if(!sraClient.isConnected())
		{
			iStatus = 12;
		}
		else {
		    // update the cached comm type (i.e. protocol)
		    Server.agentMgr.updateCachedCommType(agentAddress.computerID,sraClient.getProtocol());
		}
		if(sraClient.isConnected())
        {
        	try
        	{
        		String strScanCmd = null;
        		    			
        		// For protocol 1 the command stays null and only the arguments are sent to exec.
        		if (sraClient.getProtocol() != 1) {
	        		// Put double quotes around the agent executable name, so as to avoid failing 
	        		// if Agent has been installed in a dir with a space in its name
	        		strScanCmd = "\"" + sraClient.getAgentExecutableFileName() + "\"";
        		}
        		
    			String args;
    			args = getCommandArgs(jobRun, agentAddress);
        		
        		// run scan
			    MessageLog.logMessage("NAD0167I", agentAddress.getHostAddress());
                agentStatus = NativeAgentUtility.verifyAgentStatus(sraClient);
                // Status 2 gives a fixed return value of 74. Exec runs only when the status is 1.
                if(agentStatus == 2) {
                	retValue = 74;
			    	MessageLog.logMessage("NAD0149E", agentAddress.getHostAddress());
                }
				ExecResult execResult = new ExecResult();
            	if(agentStatus == 1) {
            		sraClient.reconnect();
            		execResult = sraClient.exec(strScanCmd, args, (byte) 1, (byte) 22);
            		retValue = execResult.sReturnValue;
            	}
            }
            catch(Exception e)
            {
                MessageLog.logMessage("NAD0168E", agentAddress.getHostAddress(), e);
                TraceLogger.exception(CLASSNAME, method, e);
                
    			iStatus = 12;
           }
		}
		// The job counts as failed when the agent status is not 1 or the scan returned anything
		// but 0. Return values 2 and 3 are reported as status 107, and every other failure as 36
		// while the agent's recorded state is 0, else as 12.
		if(agentStatus != 1 || retValue != 0)
		{
			MessageLog.logMessage("NAD0170E", agentAddress.getHostAddress(), String.valueOf(retValue));
			iStatus = 12;
			  if(agentAddress.getState() == 0)
				  response.status = 36;
			  else
			  {  NativeAgentUtility.updateAgentState(agentAddress, agentStatus, response,sraClient.getLastConnectionReturnCode());
				  response.status = 12;
			  }
			  if(retValue == 2 || retValue == 3){
				  response.status = 107;
			  }
			
		}
		if (iStatus == 0) {
			MessageLog.logMessage("NAD0169I", agentAddress.getHostAddress());
		}
        
		if(TraceLogger.enableTrace)
			TraceLogger.exit( CLASSNAME, method, response );
        
        return response;

	}
	
	/**
	 * Get a file name with a full path on the SRA machine or on the server
	 * 
	 * @param sraClient	client of the SRA machine
	 * @param jobRun	the job run
	 * @param type		not used, the filesystem category is always used
	 * @param isOnAgent	true for the path on the SRA machine, false for the path on the server
	 * @return	String a file name with a full path
	 */
	protected String getFileName(SRAClient sraClient, JobRun jobRun, int type, boolean isOnAgent)
	{
		NativeAgentUtility util=new NativeAgentUtility();
		return util.getFileName(sraClient, jobRun, 1, isOnAgent);
	}

	protected String getCommandArgs(JobRun jobRun, AgentManager.AgentAddress agentAddress)
	{	
		ConfigSettings configSettings = Server.getSettings();
		
		AgentManager.AgentAddress nodeAgentAddress = agentAddress;
		// A cluster resource group has no log or debug settings of its own. Those are read from
		// the agent of its cluster node, while the version and NFS checks below still use the
		// group's address.
		if (Constants.isClusterResourceGroup(agentAddress.getOsType())) {
		    	// get the node agent's address, it has the log levels & max number of logs to use
		    	AgentLessManagedNode crg = Server.agentMgr.getNasComputer(agentAddress.computerID);
		    	nodeAgentAddress = Server.agentMgr.getAgent((crg).clusterNodeID);
		}
		
		// Create string for
		// any commands passed to agent
		String args = " -scan " + 
					  " -serverName " + Server.getServerName() + " -serverIP " + Server.getServerIPs() +
					  " -serverPort " + Server.getServerPort() + 
					  " -jobName \"" + jobRun.schedCreator+"."+jobRun.getSchedName() + "\"" +
				 	  " -jobRunNumber " + jobRun.runNumber + " -sidRunNumber " + jobRun.schedRunNumber +
				 	  " -maxNumLogs " + nodeAgentAddress.getsMaxLogFiles() + " -maxLogSize " + nodeAgentAddress.getiMaxLogFileSize() +
				 	  " -maxNumDays " + configSettings.csRetainDays + " -maxNumRuns " + configSettings.csRetainCopies;

		// strTraceLevel is indexed directly, so only debug levels 0 to 2 are passed on. Any other
		// value adds no -debug option.
		if (nodeAgentAddress.getsDebugLevel() >= 0 && nodeAgentAddress.getsDebugLevel() <= 2)
			args += " -debug " + SRAConstants.strTraceLevel[nodeAgentAddress.getsDebugLevel()];
		
		if (agentAddress.getSoftwareVersion() >= SoftwareVersion.VERSION_4_2_1) {
			//Query the NFS timeout property
			if (agentTimesOutOnNFS(agentAddress)) {
				// The default timeout is divided by 1000, so 30000 becomes "-nfstimeout 30".
				args += " -nfstimeout " + NativeAgentUtility.getDefaultTimeout("nfs_timeout")/1000;
			}
		}
		return args;
	}

	/**
	 * Copy a file to SRA machine
	 * 
	 * @param String serverSideFullPath	full path of the file on the server
	 * @param String agentSideFullPath	full path of the file on the native agent
	 * @exception Exception
	 */
	private void copyFileToSRA(SRAClient sraClient, String serverSideFullPath, String agentSideFullPath) throws Exception
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "copyFileToSRA", new String[]{"sraClient","serverSideFullPath", "agentSideFullPath"},new Object[]{sraClient, serverSideFullPath, agentSideFullPath} );

		String ret = null;
        // The directory is cut at the last agent separator. For daemon based agents that separator
        // is set at the start of executeSpecificJobOnSRA, so this must run after it.
        int index = agentSideFullPath.lastIndexOf(sraClient.getSeparator());
        String agentSideDir = agentSideFullPath.substring(0, index); // get directory portion of agentSideFullPath
        try
        {
            if (sraClient.exists(agentSideDir) == false)  // create dir
                sraClient.createDir(agentSideDir);
            if (sraClient.putDataFile(sraClient.getSraInstallLocation(), serverSideFullPath, agentSideDir) == true )
                ret = agentSideFullPath;
            else
                throw new Exception("Unable to copy file to remote machine: " + serverSideFullPath + " --> " + agentSideFullPath);
        }
        catch (Exception e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage( 3, getClass().getName(), "copyFileToSRA", "Unable to copy file to remote machine: " + serverSideFullPath + " --> " + agentSideFullPath );
                TraceLogger.exception( getClass().getName(), "copyFileToSRA", e );
            }
        	
            if (TraceLogger.enableTrace)
            	TraceLogger.exit( getClass().getName(), "copyFileToSRA", ret );
            
            fqSRAInputFile = null;
            throw e;

        }
		
        // If putDataFile returns false, an exception is thrown above, so ret is set here.
        fqSRAInputFile = ret;
        return;
	}
	
	/**
	 * Download the Scan output data file from the agent into the server's
	 * log/output/<agent host> directory and delete it on the agent.
	 * 
	 * The name of the "dat" file on the agent is derived from the agent's log file name,
	 * see getScanFileName.
	 * 
	 * @param request - agent job request
	 * @param agent - agent the scan ran on
	 * @param String strLogFileName - fully qualified agent log file name, e.g.
	 * 		  C:\Win_Agent\log\scan_6.log or C:\Win_Agent\log\agent_1.log
	 * @param iScanExitCode - exit code of the scan, 8 means no data file is downloaded
	 * @return the local file name, or null if the file was not received
	 **/
	public String getScanDataFromAgent(Request request, AgentManager.AgentAddress agent, String strLogFileName, int iScanExitCode)
	{
		SRAClient sraClient = new SRAClient(agent);
		// connect returns 0 on success. Any other value means no file can be fetched, so null is
		// returned at once.
		if ( sraClient.connect() != 0 ) {
			return null;
		}
		char cAgentPathSeparator = '/';
		if(Constants.isWindows(agent.getOsType()))
			cAgentPathSeparator = '\\';
		// The separator follows the agent's OS, so the remote name is built and split with '\\'
		// for Windows and '/' otherwise.
		String strFQRemoteFileName = getScanFileName( agent.getStrInstallLoc(), strLogFileName, cAgentPathSeparator );

		// This is only the file name after the last agent separator. It is reused as the name in
		// the local output directory.
		String strScanFileName = strFQRemoteFileName.substring(strFQRemoteFileName.lastIndexOf(cAgentPathSeparator)+1);

		// update the cached comm type (i.e. protocol)
		Server.agentMgr.updateCachedCommType(agent.computerID,sraClient.getProtocol());
		
		String strLocalOutputDir = Server.gethomeDirectory() + File.separator + "log" + File.separator +
								  "output" + File.separator + agent.getHostAddress();
		String strFQLocalFileName = strLocalOutputDir + File.separator + strScanFileName;

		//make sure the local output directory is created
		File file = new File(strLocalOutputDir);
		file.mkdirs();

		boolean bFileReceived = false;
		try {
			boolean bConnected = true;
			boolean bGetFileSuccess = false;
			// Exit code 8 means there is no data file. Nothing is downloaded, and because
			// bGetFileSuccess stays false the remote delete is also skipped.
			if(iScanExitCode!= 8){
				if ( !(bGetFileSuccess = sraClient.getDataFile(agent.getStrInstallLoc(), strFQRemoteFileName, strFQLocalFileName)) ){
					// unable to download file
					MessageLog.logMessage("NAD0052E", strFQRemoteFileName, agent.getHostAddress());
	
				}
				else {
					// file was successfully downloaded, reconnect to the agent
					bConnected = sraClient.reconnect() == 0;
					bFileReceived = true;
				}
			}

			//delete the remote scan file 
			try {
				// The remote file is deleted only after a successful download, so a file that
				// failed to transfer stays on the agent.
				if ( bConnected && bGetFileSuccess && !sraClient.deleteFile(strFQRemoteFileName) ) {
					MessageLog.logMessage("NAD0103E", strFQRemoteFileName, agent.getHostAddress());		
				}
			}
			catch (Exception e2)
			{
				MessageLog.logMessage("NAD0104E", strFQRemoteFileName, agent.getHostAddress(), e2);
			}
		}
		catch (Exception e){
			MessageLog.logMessage("NAD0053E", strFQRemoteFileName, agent.getHostAddress(), e);
        }
		finally{
		  //always disconnect from the sra client in a finally block
	      sraClient.disconnect();
		}
		// Every path that did not download the file, including an exception, returns null.
		if ( bFileReceived == false ) {
			strFQLocalFileName = null;
		}
		return strFQLocalFileName;
	}
	
	/*
	 * Fully qualify the scan data file
	 * check to see if it is a scan_<dirID>.log, if so then translate it to a
	 * .dat file in the form: <installLoc>\agent\output\<servername>\scan.dat
	 * 
	 * if the source file is an agent log, the .dat file is
	 * <installLoc>\agent\output\<servername>\scan.dat
	 * 
	 * otherwise the extension of the log file is replaced by "dat"
	 */
	String getScanFileName(String strInstallLoc, String strLogFileName, char cPathSeparator)
	{
		String strFileName = strLogFileName.substring(strLogFileName.lastIndexOf(cPathSeparator)+1);
		String strDirName = strInstallLoc + cPathSeparator + "agent";
		String strServerName = Server.getServerName();
	    // "scan_6.log" becomes "scan.dat": everything from the last '_' on is replaced by ".dat".
	    if( ( strFileName.startsWith("scan") ) && ( strFileName.endsWith(".log") ) &&   ( strFileName.indexOf('_') != -1 ) ){
			return  strDirName + cPathSeparator + "output" + cPathSeparator + strServerName + cPathSeparator + strFileName.substring(0, strFileName.lastIndexOf('_')) + ".dat";
	    }
	    else if( strFileName.startsWith("agent") ){
	    	//only scan.dat and no need of differentiation based on scanId
	    	return  strDirName + cPathSeparator + "output" + cPathSeparator + strServerName + cPathSeparator + "scan.dat";
	    }
	    else {
	    	//finish with .dat at the end
	    	return  strDirName + cPathSeparator + "output" + cPathSeparator + strServerName + cPathSeparator +strFileName.substring(0, strFileName.lastIndexOf('.') + 1) + "dat";	    	
	    }
	}
  
    /**
     * Read the NFS timeout property of the agent.
     * 
     * @return true only if the property is set to "true"
     */
    private boolean agentTimesOutOnNFS(AgentManager.AgentAddress agentAddress) {
    	if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "agentTimesOutOnNFS", new String[]{"agentAddress"},new Object[]{agentAddress} );
    	
    	boolean ret = false;
    	Connection dbc = null;
    	try {
    		dbc = Server.getConnection();
    		NativeAgentPropertyManager propertyManager = new NativeAgentPropertyManager(dbc);
    		String prop = propertyManager.getProperty(NativeAgentProperty.NFSTimeout, agentAddress.computerID);
    		
    		// A missing property leaves the result false. Any value other than exactly "true" is
    		// also false.
    		if (prop!=null) {
	    		if (prop.equals("true"))
	    			ret=true;
	    		else
	    			ret=false;
    		}
    	}
    	finally {
    		// The connection is returned even when getting the property throws. The exception
    		// still propagates to the caller.
    		if (dbc!=null)
    			Server.returnConnection(dbc);
    	}
    	
       	if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "agentTimesOutOnNFS", ret);
    	return ret;
    	
    }
}
