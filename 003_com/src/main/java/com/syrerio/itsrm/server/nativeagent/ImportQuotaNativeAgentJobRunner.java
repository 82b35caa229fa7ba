package com.syrerio.itsrm.server.nativeagent;

import com.ibm.tpc.server.sra.mappers.NetAppQuotaMapper;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.Nas.common.NetAppQuota;
import com.syrerio.itsrm.Nas.common.NetAppQuotaResults;
import com.syrerio.itsrm.Nas.common.QuotaRetrievalReqWrapper;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ImportQuotaNativeAgentJobRunner extends NativeAgentJobRunner
{
	protected HashMap<String, NameList> mapVolumes;
	protected HashMap<String, UserOrGroup> mapUserOrGroup;
	protected HashMap<String, Domain> mapDomain;
	protected HashMap<LdapTree, LdapTree> mapLdapTree;

	/**
	 * Method that executes the tasks specific to the import quota job: writes the request to an input file, copies it
	 * to the agent and runs the import quota command there.
	 * 
	 * @param sraClient - SRAClient handle
	 * @param request - request to get quota from the agent
	 * @param agentAddress - address of the agent
	 * @return - response
	 */
	@Override
	Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "executeSpecificJobOnSRA", new String[] { "sraClient", "request", "agentAddress" },
					new Object[] { sraClient, request, agentAddress });

		Response response = null;
		Request requestOrg = request;
		QuotaRetrievalReqWrapper qrReqWrapper = (QuotaRetrievalReqWrapper) requestOrg.requestData;
		// Check platform for file separator.
		boolean isWindows = Constants.isWindows(agentAddress.getOsType());

		// If we're supporting a daemon-based protocol, update the current separator for this platform.
		if (SRAConstants.isDaemonBasedNativeAgent(agentAddress.getsCommType()))
			sraClient.setSeparator(isWindows ? '\\' : '/');

		NativeAgentUtility util = new NativeAgentUtility();
		String fqSRAInputFile = util.getFileName(sraClient, qrReqWrapper.jobRun, (short) 1, true);
		String fqServerInputFile = util.getFileName(sraClient, qrReqWrapper.jobRun, (short) 1, false);

		String strLocalInputDir = Server.gethomeDirectory() + File.separator + "log" + File.separator + "input" + File.separator
				+ agentAddress.getHostAddress();
		File file = new File(strLocalInputDir);
		if (!file.exists())
		{
			file.mkdirs();
		}

		try
		{
			// The extension is stripped because GenericPrint is given the base name; a path
			// without a dot would throw here, outside this try.
			GenericPrint gp = new GenericPrint(3, fqServerInputFile.substring(0, fqServerInputFile.lastIndexOf(".")));
			gp.printObject(qrReqWrapper, null);
		}
		catch (Exception ex)
		{
			response = Response.getResponse((short) 109, null);
			response.errorMessage = MessageLog.getMessage("SRV0902E", fqServerInputFile);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), "executeSpecificJobOnSRA", response);
			// Clearing the path is only local, since the method returns on the next line.
			fqServerInputFile = null;
			return response;
		}

		// The copy returns null on failure, which the check below turns into a 109 response.
		if (fqServerInputFile != null)
			fqSRAInputFile = copyFileToSRA(sraClient, fqServerInputFile, fqSRAInputFile);

		// Need to remove the file from the server because it is no longer needed.
		// There's no point in checking exists, if it doesn't exist then the delete will fail anyway
		if (fqServerInputFile != null)
		{
			try
			{
				// The server copy is deleted whether or not the copy to the agent worked.
				new File(fqServerInputFile).delete(); // to clean up server side input file
			}
			catch (Exception e)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(getClass().getName(), "executeSpecificJobOnSRA",
							MessageLog.getMessage("SRV0903E", fqServerInputFile));
			}

			fqServerInputFile = null; // never need to use it again.
		}

		if (fqSRAInputFile == null)
		{
			response = Response.getResponse((short) 109, null);
			response.errorMessage = MessageLog.getMessage("NAD0078E", fqSRAInputFile);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), "executeSpecificJobOnSRA", response);
			return response;
		}

		short iStatus = 0;
		// A value no exit path sets, so a skipped or failed exec can never look like success.
		final int probeReturnError = -13;
		// -13 just to initialize the return code to some other than expected values so that
		// we do not fail to catch something
		int retValue = probeReturnError;
		byte agentStatus = 0;
		response = new Response(iStatus, null);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "executeSpecificJobOnSRA");

		// Reconnect before the status check because the copy step may have left the session
		// closed.
		sraClient.reconnect();

		if (!sraClient.isConnected())
			iStatus = 12;
		else
			// Set the agent cache to the connection protocol.
			Server.agentMgr.updateCachedCommType(agentAddress.computerID, sraClient.getProtocol());

		// If we made it this far we are supposedly good to go, preparing to run the command on the target.
		if (sraClient.isConnected())
		{
			try
			{
				String strProbeCmd = null;
				// If not a standalone, agent is connected, exec appropriate command.
				if (agentAddress.getsCommType() != 1)
				{
					// quote the executable name so paths with spaces work
					strProbeCmd = "\"" + sraClient.getAgentExecutableFileName() + "\"";
				}

				ConfigSettings configSettings = Server.getSettings();

				String args = " -naimportquota" + " -serverName " + Server.getServerName() + " -serverIP " + Server.getServerIPs() + " -serverPort "
						+ Server.getServerPort() + " -jobName \"" + qrReqWrapper.jobRun.schedCreator + "." + qrReqWrapper.jobRun.getSchedName()
						+ "\"" + " -jobRunNumber " + qrReqWrapper.jobRun.runNumber + " -sidRunNumber " + qrReqWrapper.jobRun.schedRunNumber
						+ " -maxNumLogs " + agentAddress.getsMaxLogFiles() + " -maxLogSize " + agentAddress.getiMaxLogFileSize() + " -maxNumDays "
						+ configSettings.csRetainDays + " -maxNumRuns " + configSettings.csRetainCopies;

				// Only levels 0 to 2 index strTraceLevel; anything else omits the debug flag.
				if (agentAddress.getsDebugLevel() >= 0 && agentAddress.getsDebugLevel() <= 2)
				{
					args += (" -debug " + SRAConstants.strTraceLevel[agentAddress.getsDebugLevel()]);
				}

				// Now make sure that the agent is running ok.
				MessageLog.logMessage("NAD0173I", agentAddress.getHostAddress());
				agentStatus = NativeAgentUtility.verifyAgentStatus(sraClient);

				// Status 2 means the agent is not running; the exec is skipped and 74 is reported.
				if (agentStatus == 2)
				{
					retValue = 74;
					MessageLog.logMessage("NAD0149E", agentAddress.getHostAddress());
				}

				ExecResult execResult = new ExecResult();
				if (agentStatus == 1)
				{
					// Call connect again to ensure we are connected. If we aren't it will automatically
					// reconnect.
					sraClient.reconnect();

					// Reconnect first since the status check may have dropped the session.
					execResult = sraClient.exec(strProbeCmd, args, (byte) 1, (byte) 25);

					retValue = execResult.sReturnValue;
				}
			}
			catch (Exception e)
			{
				MessageLog.logMessage("NAD0174E", agentAddress.getHostAddress(), e);
				iStatus = 12;
			}
		}

		// If we get a failure from the command that is our cue to reset the status of the agent.
		if (agentStatus != 1 || retValue != 0)
		{
			MessageLog.logMessage("NAD0176E", agentAddress.getHostAddress(), String.valueOf(retValue));
			response.errorMessage = MessageLog.getMessage("NAD0176E", agentAddress.getHostAddress(), String.valueOf(retValue));
			iStatus = 12;

			// Call the update method to see if the state needs changing.
			if (agentAddress.getState() == 0)
			{
				response.status = 36;
			}
			else
			{
				NativeAgentUtility.updateAgentState(agentAddress, agentStatus, response, sraClient.getLastConnectionReturnCode());
				// some other type of error
				response.status = 12;
			}

			if (retValue == 2 || retValue == 3)
			{
				response.status = 107;
			}
		}

		// if we got to here then everything should be ok
		if (iStatus == 0)
		{
			MessageLog.logMessage("NAD0175I", agentAddress.getHostAddress());
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "executeSpecificJobOnSRA", response);
		return response;
	}

	/**
	 * Method responsible to retrieve the quota results file from the agent and parse it.
	 * 
	 * @param request - the request
	 * @param agent - AgentAddress that represents the agent from which we need to get quota information
	 * @param strLogFileName - String that represents the name of the log file the data file name is derived from
	 * @return array with NetAppQuotaResults objects that represents the data retrieved from agent, null on failure
	 */
	public NetAppQuotaResults[] getImportQuotaDataFromAgent(Request request, AgentManager.AgentAddress agent, String strLogFileName)
	{
		// connect to the agent
		SRAClient sraClient = new SRAClient(agent);
		// Any nonzero connect code is treated as failure with no logging.
		if (sraClient.connect() != 0)
		{
			return null;
		}

		NetAppQuotaResults[] result = null;
		char cAgentPathSeparator = '/';

		if (Constants.isWindows(agent.getOsType()))
		{
			cAgentPathSeparator = '\\';
		}

		// name of the file on agent machine that has the quota results that need to get back to server
		String fqSRAOutputFile = getQuotaFileName(agent.getStrInstallLoc(), strLogFileName, cAgentPathSeparator);
		// fqServerOutputFile will have the same file name as fqSRAOutputFile
		String fqServerOutputFile = NativeAgentUtility.getDataServerDirectory() + File.separator + Server.getLogDir() + File.separator + "output"
				+ File.separator + sraClient.getHostname() + File.separator
				+ fqSRAOutputFile.substring(fqSRAOutputFile.lastIndexOf(cAgentPathSeparator) + 1);

		// Set the agent cache to the connection protocol.
		Server.agentMgr.updateCachedCommType(agent.computerID, sraClient.getProtocol());
		File file = new File(fqServerOutputFile.substring(0, fqServerOutputFile.lastIndexOf(File.separator)));
		if (!file.exists())
		{
			file.mkdirs();
		}

		boolean bGetFileSuccess = false;
		try
		{
			boolean bConnected = true;
			bGetFileSuccess = sraClient.getDataFile(agent.getStrInstallLoc(), fqSRAOutputFile, fqServerOutputFile);
			// On success remove the file from the agent.
			if (!bGetFileSuccess)
				MessageLog.logMessage("NAD0052E", fqSRAOutputFile, agent.getHostAddress());
			else if (sraClient.reconnect() == 0)
			{
				try
				{
					if (!sraClient.deleteFile(fqSRAOutputFile))
						MessageLog.logMessage("NAD0103E", fqSRAOutputFile, agent.getHostAddress());
				}
				catch (Exception e2)
				{
					MessageLog.logMessage("NAD0104E", fqSRAOutputFile, agent.getHostAddress(), e2);
				}
			}
		}
		catch (Exception e)
		{
			MessageLog.logMessage("NAD0053E", fqSRAOutputFile, agent.getHostAddress(), e);
		}
		finally
		{
			// Disconnect from agent regardless if getDataFile was successful or not
			sraClient.disconnect();
		}

		// parse the file into objects we need
		if (bGetFileSuccess)
		{
			result = parseImportQuotaResultFile(fqServerOutputFile);
			// Remove server output file after we parse it.
			if (result != null)
			{
				try
				{
					if (!(new File(fqServerOutputFile)).delete())
					{
						MessageLog.logMessage("SRV0903E", fqServerOutputFile);
					}
				}
				catch (Exception e)
				{
					MessageLog.logMessage("SRV0903E", fqServerOutputFile);
				}
			}
		}

		return result;
	}

	/**
	 * Method used to get the name of the file in the agent side.
	 * 
	 * @return String - the expected file name and path of the quota results file
	 */
	String getQuotaFileName(String strInstallLoc, String strLogFileName, char cPathSeparator)
	{
		// Example: ".../netapp_quota_12.log" keeps "netapp_quota_12.log" and takes the first branch
		// to give "netapp_quota_12.dat".
		String strFileName = strLogFileName.substring(strLogFileName.lastIndexOf(cPathSeparator) + 1);
		String strDirName = strInstallLoc + cPathSeparator + "agent";
		String strServerName = Server.getServerName();
		String jobType = "netapp_quota";

		// For a name starting with the job type and ending in .log, the .log extension is
		// replaced by .dat.
		if (strFileName.startsWith(jobType) && strFileName.endsWith(".log"))
		{
			return strDirName + cPathSeparator + "output" + cPathSeparator + strServerName + cPathSeparator
					+ strFileName.substring(0, strFileName.lastIndexOf(".log")) + ".dat";
		}
		else
		{
			// Keeps everything up to and including the last dot, so "x.log" becomes "x.dat"; a
			// name with no dot becomes "dat" alone.
			return strDirName + cPathSeparator + "output" + cPathSeparator + strServerName + cPathSeparator
					+ strFileName.substring(0, strFileName.lastIndexOf('.') + 1) + "dat";
		}
	}

	/**
	 * This is a helper method that copies a file from server to agent.
	 * 
	 * @param sraClient client object
	 * @param serverSideFullPath the fully qualified path of the file on the server
	 * @param agentSideFullPath the fully qualified path of the file on the agent
	 * @return agentSideFullPath on successful copy, null otherwise
	 */
	protected String copyFileToSRA(SRAClient sraClient, String serverSideFullPath, String agentSideFullPath)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "copyFileToSRA", new String[] { "sraClient", "serverSideFullPath", "agentSideFullPath" },
					new Object[] { sraClient, serverSideFullPath, agentSideFullPath });

		String ret = null;

		// Make sure the remote directory exists, if not create it.
		int index = agentSideFullPath.lastIndexOf(sraClient.getSeparator());

		String agentSideDir = agentSideFullPath.substring(0, index);

		try
		{
			if (!sraClient.exists(agentSideDir))
			{
				sraClient.createDir(agentSideDir);
			}

			// The file is placed in the directory, not at the full path, so the remote name must
			// match the server file name.
			if (sraClient.putDataFile(sraClient.getSraInstallLocation(), serverSideFullPath, agentSideDir))
			{
				ret = agentSideFullPath;
			}

		}
		catch (Exception e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(3, getClass().getName(), "copyFileToSRA", "Unable to copy file to remote machine: "
						+ serverSideFullPath + " --> " + agentSideFullPath);
				TraceLogger.exception(getClass().getName(), "copyFileToSRA", e);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "copyFileToSRA", ret);

		return ret;
	}

	/**
	 * Method that parses a quota result file.
	 * 
	 * @param filename - String representing the path to the quota result file name
	 * @return an array of NetAppQuotaResults based on the content of the results log file, null if parsing failed
	 */
	protected NetAppQuotaResults[] parseImportQuotaResultFile(String filename)
	{
		NetAppQuotaResults[] results = null;
		Vector<NetAppQuotaResults> vResults = new Vector<NetAppQuotaResults>();

		// Fresh maps per parse so identical users, domains, trees and names within one file
		// resolve to one shared instance.
		this.mapVolumes = new HashMap<String, NameList>();
		this.mapUserOrGroup = new HashMap<String, UserOrGroup>();
		this.mapDomain = new HashMap<String, Domain>();
		this.mapLdapTree = new HashMap<LdapTree, LdapTree>();

		try
		{
			ParserAPI pa = new ParserAPI(filename);

			// search for the next top level entity
			ParserAPI.Entity efNext = null;
			ParserAPI.Entity ef = null;

			// Each pass resumes the search after the previous top level entity; passing null
			// starts from the beginning of the file.
			while ((efNext = pa.findNextEntity(ef)) != null)
			{
				Vector<ParserAPI.Entity> child = pa.getEntityChildren(efNext);
				for (int i = 0; i < child.size(); i++)
				{
					ParserAPI.Entity e = child.get(i);
					if (e.entityName.equals("NetAppQuotaResults"))
					{

						vResults.add(processNetAppQuotaResult(pa, e));
					}
				}
				ef = efNext;
			}

			pa.closeParserAPI();

			// copy the vector into array
			results = vResults.toArray(new NetAppQuotaResults[vResults.size()]);
		}
		catch (Exception ex)
		{
			// Something went wrong, log error
			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(1, getClass().getName(), "parseResultFile",
						"Unable to read results file: " + ex.getMessage());
				ex.printStackTrace();
				TraceLogger.exit(getClass().getName(), "parseResultFile", results);
			}
		}
		finally
		{
			// The dedup maps live only for one parse; clearing them here keeps a later parse from
			// reusing objects from another result file.
			this.mapVolumes = null;
			this.mapUserOrGroup = null;
			this.mapDomain = null;
			this.mapLdapTree = null;
			// The return inside finally discards any exception still propagating, so callers only
			// ever see an array or null; an empty file yields an empty array, a parse failure
			// yields null.
			return results;
		}
	}

	/**
	 * Method that parses and returns a NetAppQuotaResults.
	 * 
	 * @param pa ParserAPI reference
	 * @param entity represents the the meta data object
	 * @return NetAppQuotaResults or null
	 * @throws GeneralException
	 */
	protected NetAppQuotaResults processNetAppQuotaResult(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException
	{
		String[] headerArray = pa.getEntityHeader(entity.entityName);
		Vector<String[]> dataVec = pa.getEntityData(entity);
		NetAppQuotaResults naQuotaResult = null;

		// Every data row of the entity maps to its own result, but only the last one is returned,
		// with all children of the entity attached to it.
		Iterator iter = dataVec.iterator();
		while (iter.hasNext())
		{
			String[] data = (String[]) iter.next();

			NetAppQuotaMapper objMapper = new NetAppQuotaMapper();
			Object obj = objMapper.mapEntityToObject(headerArray, data, entity.entityName);

			// Any row that does not map to the expected type aborts the whole parse through the
			// caller's catch, so the file yields null rather than a partial array.
			if (obj == null || !(obj instanceof NetAppQuotaResults))
			{
				String msg = MessageLog.getMessage("STS0100E", null);
				throw new GeneralException(msg);
			}
			else
			{
				naQuotaResult = (NetAppQuotaResults) obj;

				// extract inner entities
				Vector<ParserAPI.Entity> child = pa.getEntityChildren(entity);

				Vector<NetAppQuota> userQsByVolume = new Vector<NetAppQuota>();
				Vector<NetAppQuota> groupQsByVolume = new Vector<NetAppQuota>();
				Vector<NetAppQuota> defaultUserQsByVolume = new Vector<NetAppQuota>();
				Vector<NetAppQuota> defaultGroupQsByVolume = new Vector<NetAppQuota>();
				Vector<NetAppQuota> directoryQsByVolume = new Vector<NetAppQuota>();
				Vector<UserOrGroup> users = new Vector<UserOrGroup>();
				Vector<UserOrGroup> groups = new Vector<UserOrGroup>();
				Vector<NameList> volumes = new Vector<NameList>();
				Vector<NameList> directories = new Vector<NameList>();

				for (int j = 0; j < child.size(); j++)
				{
					ParserAPI.Entity e1 = child.get(j);
					if (e1 != null)
					{
						// process Entities of interest and ignore the other ones
						if (e1.entityName.equals("NetAppQuota"))
						{
							if (e1.varName != null)
							{

								if (e1.varName.equals("NetAppQuotaUserQsByVolume"))
								{
									userQsByVolume.add(processNetAppQuota(pa, e1));
								}
								else if (e1.varName.equals("NetAppQuotaGroupQsByVolume"))
								{
									groupQsByVolume.add(processNetAppQuota(pa, e1));
								}
								else if (e1.varName.equals("NetAppQuotaDefaultUserQsByVolume"))
								{
									defaultUserQsByVolume.add(processNetAppQuota(pa, e1));
								}
								else if (e1.varName.equals("NetAppQuotaDefaultGroupQsByVolume"))
								{
									defaultGroupQsByVolume.add(processNetAppQuota(pa, e1));
								}
								else if (e1.varName.equals("NetAppQuotaDirectoryQuotas"))
								{
									directoryQsByVolume.add(processNetAppQuota(pa, e1));
								}
							}
						}
						else if (e1.entityName.equals("UserOrGroup"))
						{
							if (e1.varName != null)
							{

								if (e1.varName.equals("User"))
								{
									users.add(processUserOrGroup(pa, e1));
								}
								else if (e1.varName.equals("Group"))
								{
									groups.add(processUserOrGroup(pa, e1));
								}
							}
						}
						else if (e1.entityName.equals("NameList"))
						{
							if (e1.varName != null)
							{

								if (e1.varName.equals("Volume"))
								{
									volumes.add(processNameList(pa, e1));
								}
								else if (e1.varName.equals("Directory"))
								{
									directories.add(processNameList(pa, e1));
								}
							}
						}
					}
				}

				// process the data extracted
				naQuotaResult.nqrPackedUserQsByVolume = userQsByVolume.toArray(new NetAppQuota[userQsByVolume.size()]);
				naQuotaResult.nqrPackedGroupQsByVolume = groupQsByVolume.toArray(new NetAppQuota[groupQsByVolume.size()]);
				naQuotaResult.nqrPackedDfltUserQsByVolume = defaultUserQsByVolume.toArray(new NetAppQuota[defaultUserQsByVolume.size()]);
				naQuotaResult.nqrPackedDfltGroupQsByVolume = defaultGroupQsByVolume.toArray(new NetAppQuota[defaultGroupQsByVolume.size()]);
				naQuotaResult.nqrPackedDirectoryQuotas = directoryQsByVolume.toArray(new NetAppQuota[directoryQsByVolume.size()]);
				naQuotaResult.nqrPackedUsers = users.toArray(new UserOrGroup[users.size()]);
				naQuotaResult.nqrPackedGroups = groups.toArray(new UserOrGroup[groups.size()]);
				naQuotaResult.nqrPackedVolumes = volumes.toArray(new NameList[volumes.size()]);
				naQuotaResult.nqrPackedDirectories = directories.toArray(new NameList[directories.size()]);
			}
		}

		return naQuotaResult;
	}

	/**
	 * Parse and return a NetAppQuota.
	 * 
	 * @param pa
	 * @param entity
	 * @return
	 * @throws GeneralException
	 */
	protected NetAppQuota processNetAppQuota(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException
	{
		NetAppQuota netAppQuota = null;
		Vector<ParserAPI.Entity> childsVec = pa.getEntityChildren(entity);
		Iterator<ParserAPI.Entity> iterChilds = childsVec.iterator();

		// first get the object that is parsed from the file
		// and use it as netAppQuota if the instance check is OK
		Object obj = createEntityObject(pa, entity);
		if (obj != null && obj instanceof NetAppQuota)
		{

			netAppQuota = (NetAppQuota) obj;

			Vector<NameList> volumes = new Vector<NameList>();
			Vector<UserOrGroup> consumers = new Vector<UserOrGroup>();

			while (iterChilds.hasNext())
			{
				ParserAPI.Entity childNetAppQuota = iterChilds.next();
				if (childNetAppQuota != null)
				{
					if (childNetAppQuota.entityName.equals("NameList"))
					{

						volumes.add(processNameList(pa, childNetAppQuota));
					}
					else if (childNetAppQuota.entityName.equals("UserOrGroup"))
					{

						consumers.add(processUserOrGroup(pa, childNetAppQuota));
					}
				}
			}

			netAppQuota.naqVolumes = volumes.toArray(new NameList[volumes.size()]);
			netAppQuota.naqConsumers = consumers.toArray(new UserOrGroup[consumers.size()]);
		}

		return netAppQuota;
	}

	/**
	 * Parse and return a UserOrGroup object.
	 * 
	 * @param pa
	 * @param entity
	 * @return
	 * @throws GeneralException
	 */
	protected UserOrGroup processUserOrGroup(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException
	{
		UserOrGroup userOrGroup = null;
		Vector<ParserAPI.Entity> childsVec = pa.getEntityChildren(entity);
		Iterator<ParserAPI.Entity> iterChilds = childsVec.iterator();

		// first get the object that is parsed from the file
		// and use it as userOrGroup if the instance check is OK
		Object obj = createEntityObject(pa, entity);
		if (obj != null && obj instanceof UserOrGroup)
		{

			userOrGroup = (UserOrGroup) obj;

			while (iterChilds.hasNext())
			{
				ParserAPI.Entity childUserOrGroup = iterChilds.next();
				if (childUserOrGroup != null && childUserOrGroup.entityName.equals("Domain"))
				{

					userOrGroup.ugDomain = processDomain(pa, childUserOrGroup);
				}
			}

			// The writer emits the literal text "null" for missing strings; turning it back into a
			// real null keeps it out of keys and stored fields.
			if (userOrGroup.ugDescription != null && userOrGroup.ugDescription.equals("null"))
				userOrGroup.ugDescription = null;
			if (userOrGroup.ugComputerID == 0)
				userOrGroup.ugComputerID = -1;

			// reuse an already parsed instance with the same key
			String key = userOrGroup.ugName + ";" + userOrGroup.ugDomainID + ";" + userOrGroup.ugComputerID + ";" + userOrGroup.ugType;
			if (this.mapUserOrGroup.containsKey(key))
			{
				userOrGroup = this.mapUserOrGroup.get(key);
			}
			else
			{
				this.mapUserOrGroup.put(key, userOrGroup);
			}

		}

		return userOrGroup;
	}

	/**
	 * Parse and return a Domain object.
	 * 
	 * @param pa
	 * @param entity
	 * @return
	 * @throws GeneralException
	 */
	protected Domain processDomain(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException
	{
		Domain domain = null;

		// first get the object that is parsed from the file
		// and use it as domain if the instance check is OK
		Object obj = createEntityObject(pa, entity);
		if (obj != null && obj instanceof Domain)
		{

			domain = (Domain) obj;

			// extract inner entities
			Vector<ParserAPI.Entity> child = pa.getEntityChildren(entity);

			for (int k = 0; k < child.size(); k++)
			{
				ParserAPI.Entity e1 = child.get(k);
				if (e1 != null && e1.entityName.equals("LdapTree"))
				{
					domain.domTree = processLdapTree(pa, e1);
				}
			}

			// Negative domain IDs are clamped to 0 before the domain is cached by name.
			if (domain.domID < 0)
				domain.domID = 0;

			// Domains are cached by name only, so a second domain with the same name but other ID
			// or tree gets the first instance instead.
			String key = domain.domName;
			if (this.mapDomain.containsKey(key))
			{
				domain = this.mapDomain.get(key);
			}
			else
			{
				this.mapDomain.put(key, domain);
			}
		}

		return domain;
	}

	/**
	 * Parse and return a LdapTree object.
	 * 
	 * @param pa
	 * @param entity
	 * @return
	 * @throws GeneralException
	 */
	protected LdapTree processLdapTree(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException
	{
		LdapTree ldapTree = null;

		// first get the object that is parsed from the file
		// and use it as ldapTree if the instance check is OK
		Object obj = createEntityObject(pa, entity);
		if (obj != null && obj instanceof LdapTree)
		{
			ldapTree = (LdapTree) obj;

			// The tree itself is the key, so dedup relies on LdapTree's equals and hashCode.
			if (this.mapLdapTree.containsKey(ldapTree))
			{
				ldapTree = this.mapLdapTree.get(ldapTree);
			}
			else
			{
				this.mapLdapTree.put(ldapTree, ldapTree);
			}
		}

		return ldapTree;
	}

	/**
	 * Parse and return a NameList object.
	 * 
	 * @param pa
	 * @param entity
	 * @return
	 * @throws GeneralException
	 */
	protected NameList processNameList(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException
	{
		NameList nameList = null;

		Object obj = createEntityObject(pa, entity);
		if (obj != null && obj instanceof NameList)
		{
			nameList = (NameList) obj;

			if (nameList.displayString != null && nameList.displayString.equals("null"))
				nameList.displayString = null;
			if (nameList.nlClusterDomain != null && nameList.nlClusterDomain.equals("null"))
				nameList.nlClusterDomain = null;
			if (nameList.nlClusterName != null && nameList.nlClusterName.equals("null"))
				nameList.nlClusterName = null;
			if (nameList.nlClusterUID != null && nameList.nlClusterUID.equals("null"))
				nameList.nlClusterUID = null;
			if (nameList.nlHostName != null && nameList.nlHostName.equals("null"))
				nameList.nlHostName = null;
			if (nameList.nlName != null && nameList.nlName.equals("null"))
				nameList.nlName = null;
			if (nameList.nlName2 != null && nameList.nlName2.equals("null"))
				nameList.nlName2 = null;
			if (nameList.nlName3 != null && nameList.nlName3.equals("null"))
				nameList.nlName3 = null;
			if (nameList.nlName4 != null && nameList.nlName4.equals("null"))
				nameList.nlName4 = null;

			// Volumes and directories share this one map keyed on nlName, so a directory and a
			// volume with the same name collapse to the same instance; names that were "null" all
			// share the null key.
			String key = nameList.nlName;
			if (this.mapVolumes.containsKey(key))
			{
				nameList = this.mapVolumes.get(key);
			}
			else
			{
				this.mapVolumes.put(key, nameList);
			}
		}

		return nameList;
	}

	/**
	 * Creates the object represented by the entity.
	 * 
	 * @param pa
	 * @param entity The entity representing a data object
	 * @return object equivalent with entity or null if object could not be built
	 * @throws GeneralException
	 */
	protected Object createEntityObject(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException
	{
		Object obj = null;

		String[] headerArray = pa.getEntityHeader(entity.entityName);
		Vector<String[]> dataVec = pa.getEntityData(entity);

		Iterator iter = dataVec.iterator();
		// Only the first data row is used; an entity with no rows gives null, which callers treat
		// as an unmatched type.
		if (iter.hasNext())
		{
			String[] data = (String[]) iter.next();

			// the entity is a standard object that can be build directly
			NetAppQuotaMapper objMapper = new NetAppQuotaMapper();
			obj = objMapper.mapEntityToObject(headerArray, data, entity.entityName);
		}

		return obj;
	}
}
