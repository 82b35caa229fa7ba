package com.ibm.tpc.rm.server;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.base.GenericPathIdentification;
import com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath;
import com.ibm.csm.common.hw.results.GenericPathStateResult;
import com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.csm.common.iface.ESSMgrInterface;
import com.ibm.csm.common.iface.SVCMgrInterface;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.policy.CopyRules;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.replication.ClientException;
import com.ibm.replication.ModifyConnectionException;
import com.ibm.replication.ReplicationClient;
import com.ibm.replication.ResourceNotFoundException;
import com.ibm.replication.StorageSystemService;
import com.ibm.replication.hw.conn.Connection;
import com.ibm.replication.hw.conn.DirectConnection;
import com.ibm.replication.hw.conn.SVCDirectConnection;
import com.ibm.replication.hw.conn.XIVDirectConnection;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

public class ReplicationManagerImpl implements RMConstants {

	private Logger logger = Logger.getLogger(this.getClass().getName());
	/**
	 * Returns the volumes in the third role (H3) of an MGM session.
	 * DS8000, DS6000 and ESS volumes as well as SVC and Storwize V7000 volumes are resolved;
	 * for any other session type an empty array is returned.
	 * 
	 * @param sessionName
	 */
	@SuppressWarnings("unchecked")
	public RMVolumeBean[] getVolumesForRoleH3(String sessionName) throws RMException, CSMException, SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getVolumesForRoleH2", sessionName);

		logger.fine("Checking session: " + sessionName);
		
		RMVolumeBean[] volumeBeans = null;
		ArrayList<RMVolumeBean> volBeansList = new ArrayList<RMVolumeBean>();
		
		DBConnection dbCon = null;
		CSMClient client = getCSMClient();
		try
		{
			dbCon = ServiceUtils.getConnection();
			SessionMgrInterface sesMgrInterface = client.getSessionMgr();
			SessionInfo sessionInfo = sesMgrInterface.getSessionInfo(sessionName);
			
			if (sessionInfo != null)
			{
				CopyRules copyRules = sessionInfo.getCopyRules();
				if (copyRules != null)
				{
					String copyRule = copyRules.getShortName();
					// Only these two copy rule short names are resolved. Any other session type
					// falls through and yields an empty array.
					if (copyRule.equals("MGM") || (copyRule.equals("MGMPracticeOneSite")))
					{
						//Retrieve all the Copy Sets
						CopysetInfo copysetInfo = sesMgrInterface.getAllCopysets(sessionName);
						if (copysetInfo != null)
						{
							CopySet[] copysets = copysetInfo.getCopysets();
							if (copysets != null)
							{
								for (int idx=0; idx < copysets.length; idx++)
								{
									CopySet aCopyset = copysets[idx];
									List<Element> elements = aCopyset.getElements();
									// Only copy sets with at least three elements are read, and
									// the element at index 2 is taken as the H3 volume. Copy sets
									// with fewer elements are skipped.
									if (elements.size() >= 3)
									{
										Element aElement = elements.get(2);
										String elementID = aElement.getElementID();
										if (elementID.startsWith("DS8000") || (elementID.startsWith("DS6000")) || (elementID.startsWith("ESS800")))
										{
											String superParentID = aElement.getSuperParentID();
											
											//Match the subsystem whose serial number ends with the last segment of the super parent ID
											String subsystemSerialNumber = superParentID.substring(superParentID.lastIndexOf(".") + 1);
											DBPreparedStatement dbPS = dbCon.prepareStatement("SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER FROM T_RES_STORAGE_SUBSYSTEM SS WHERE SS.SERIAL_NUMBER LIKE ?");
											dbPS.setString(1, "%" + subsystemSerialNumber);

											DBResultSet dbRS = dbPS.executeQuery();
											if (dbRS.next())
											{
												String subsystemSerial = dbRS.getString("SERIAL_NUMBER");
												int subsystemID = dbRS.getInt("SUBSYSTEM_ID");		
												// The volume serial is the text after the last colon
												// of the element ID, e.g. "...:0012" gives "0012".
												String volumeSerial = elementID.substring(elementID.lastIndexOf(":") + 1);
												String volumeSerialShort = null;
												// Strips up to three leading zeros, e.g. "0012"
												// gives "12", "0001" gives "1" and "1A2B" is
												// unchanged. The longest prefix is tested first, so
												// reordering the checks would strip only one zero.
												if (volumeSerial.startsWith("000"))
												{
													volumeSerialShort = volumeSerial.substring(3);
												}
												else if (volumeSerial.startsWith("00"))
												{
													volumeSerialShort = volumeSerial.substring(2);
												}
												else if (volumeSerial.startsWith("0"))
												{
													volumeSerialShort = volumeSerial.substring(1);
												}
												else
												{
													volumeSerialShort = volumeSerial;
												}
												
												RMVolumeBean aVolBean = new RMVolumeBean();
												aVolBean.setSubSystemSerial(subsystemSerial);
												aVolBean.setSubSystemId(Integer.toString(subsystemID));
												aVolBean.setSubSystemType("DS8000");
												aVolBean.setVolumeSerial(volumeSerial);
												
												// The same query runs twice, once with the lower
												// case serial and once with the upper case one, so a
												// serial stored in either case is found. UNION drops
												// a row that both halves return.
												DBPreparedStatement dbPS2 = dbCon.prepareStatement("SELECT SV.SVID, SV.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME SV WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=? UNION SELECT SV.SVID, SV.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME SV WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=?");
												dbPS2.setInt(1, subsystemID);
												//Look up the volume serial both in lower case and in upper case
												String volumeSerialShortLowerCase = volumeSerialShort.toLowerCase(); 
												dbPS2.setString(2, volumeSerialShortLowerCase);
												dbPS2.setInt(3, subsystemID);
												String volumeSerialShortUpperCase = volumeSerialShort.toUpperCase();
												dbPS2.setString(4, volumeSerialShortUpperCase);
												
												DBResultSet dbRS2 = dbPS2.executeQuery();
												// If no volume row matches, the bean is still added.
												// It keeps the serial from the element ID and has no
												// volume ID.
												if (dbRS2.next())
												{
													aVolBean.setVolumeId(Integer.toString(dbRS2.getInt("SVID")));
													aVolBean.setVolumeSerial(dbRS2.getString("SERIAL_NUMBER"));
													logger.fine("Vol H3 " + aVolBean.getVolumeId() + " " + aVolBean.getVolumeSerial());
												}
												
												volBeansList.add(aVolBean);
											}
											
											
										}
										else if (elementID.startsWith("SVC") || (elementID.startsWith("STORWIZE-V7000")))
										{
											String superParentID = aElement.getInternalName();
											logger.fine(superParentID);
											// The internal name is split on colons. Index 2 is
											// matched against the subsystem NAME_ALIAS and index 3
											// against VOLUME_ID. A name with fewer than four parts
											// throws ArrayIndexOutOfBoundsException.
											String[] parts = superParentID.split(":");
											String subsystemSerialNumber = parts[2];
											String vDiskNumber = parts[3];
											logger.fine(parts[2] + " " + parts[3]);
											DBPreparedStatement dbPS = dbCon.prepareStatement("SELECT SS.SUBSYSTEM_ID SS_ID, SV.SVID SV_ID, SV.VOLUME_ID SL_NO, IO.GROUP_ID IO_NO FROM T_RES_STORAGE_SUBSYSTEM SS, T_RES_STORAGE_VOLUME SV, T_RES_IO_GROUP IO WHERE SV.IO_GROUP_ID=IO.IO_GROUP_ID AND SV.SUBSYSTEM_ID=SS.SUBSYSTEM_ID AND SS.NAME_ALIAS=? AND SV.VOLUME_ID=?");
											dbPS.setString(1, subsystemSerialNumber);
											dbPS.setString(2, vDiskNumber);
											
											DBResultSet dbRS = dbPS.executeQuery();
											if (dbRS.next())
											{
												int subsystemID = dbRS.getInt("SS_ID");
												int svID = dbRS.getInt("SV_ID");		
												
												RMVolumeBean aVolBean = new RMVolumeBean();
												aVolBean.setSubSystemSerial(subsystemSerialNumber);
												aVolBean.setSubSystemId(Integer.toString(subsystemID));
												aVolBean.setSubSystemType("SVC");
												aVolBean.setVolumeSerial(vDiskNumber);
												aVolBean.setVolumeId(Integer.toString(svID));
												aVolBean.setVolumeSerial(dbRS.getString("SL_NO"));
												aVolBean.setVolumeIOGroup(dbRS.getString("IO_NO"));
												
												volBeansList.add(aVolBean);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch (SQLException sqlEx)
		{
			// Rethrown unchanged. The finally block still closes the database connection and shuts
			// down the client.
			throw sqlEx;
		} 
		finally 
		{
			// Runs on every exit path, so both the connection and the client are released even
			// when a lookup throws.
			finallyCheckDBConnection(dbCon);
			if (client != null)
			{
				client.shutdown();
			}
		}
		
		
		// Never null: an empty array is returned when nothing matched.
		volumeBeans = (RMVolumeBean[])volBeansList.toArray(new RMVolumeBean[volBeansList.size()]);
		return volumeBeans;
	}
	
	public boolean purgeReplicationSession(String sessionName) throws RMException, CSMException, SQLException
	{
		return purgeReplicationSession(sessionName, false);
	}
	
	private boolean purgeReplicationSession(String sessionName, boolean terminate) throws RMException, CSMException, SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"purgeReplicationSession", sessionName);

		logger.fine("Purging Replication session: " + sessionName);
		
		boolean result = false;
		
		CSMClient client = getCSMClient();
		try
		{
			SessionMgrInterface sessionMgr = client.getSessionMgr();
			
			if (terminate)
			{
				// Terminate runs before the copy sets are removed. The purge continues whatever
				// the terminate result is.
				RMCmdResult termResult = sessionMgr.runCommand(sessionName, "Terminate");
				TraceLogger.traceMessage(3, ReplicationManagerImpl.class.getName(), "purgeReplicationSession", "Result of terminate is: " + termResult.toString());
			}
			
			//Retrieve all the Copy Sets
			CopysetInfo copysetInfo = sessionMgr.getAllCopysets(sessionName);
			CopySet[] copysets = copysetInfo.getCopysets();
					
			ArrayList<String> copysetIDs = new ArrayList<String>();
			//Remove all the copy sets first
			for (int idx=0; idx<copysets.length; idx ++)
		    { 
				copysetIDs.add(copysets[idx].getCopySetID());
		    }
			// A session without copy sets is not destroyed, and false is returned.
			if (copysetIDs.size() > 0)
			{
				String[] copysetIDStrs = (String[])copysetIDs.toArray(new String[copysetIDs.size()]);
				RMCmdResult result1 = sessionMgr.destroyCopyset(sessionName, copysetIDStrs, true);
				//Destroy corresponding session only if above operation was successful
				if (result1.getResultType() != 2)
				{
					//Remove the Session
					RMCmdResult result2 = sessionMgr.destroySession(sessionName);
					if (result2.getResultType() != 2)
					{
						result = true;
					}
				}
			}
		}
		finally
		{
			if (client != null)
			{
				client.shutdown();
			}
		}
		return result;
	}
	
	
	public RMCmdResult createSession(String sessionName, String sessionType)  throws CSMException, RMException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"createSession", sessionName);
	 	
		logger.fine("Create session: " + sessionName + ", Type = " + sessionType);
		RMCmdResult sesCrtRes = null;		

		CSMClient client = null;
		try
		{
			client = getCSMClient();
		 	SessionMgrInterface sessionMgr = client.getSessionMgr();
		 
		 	SessionInfo sessionInfo = sessionMgr.getSessionInfo(sessionName);

		 	// A session is only created when the lookup reports no success. For an existing
		 	// session null is returned.
		 	if (!sessionInfo.isSuccessful())
		 	//Session doesn't exist
		 	{
		 		sesCrtRes = sessionMgr.createSession(sessionName, sessionType, sessionName);
		 	}
		}
		finally
		{
			if (client != null)
			{
				client.shutdown();
			}
		}
		return sesCrtRes;
	}

	
	
	public SessionInfo isSessionExists(String sessionName)  throws CSMException, RMException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"isSessionExists", sessionName);
	 	
		logger.fine("Create if session exists : " + sessionName);

		SessionInfo sessionInfo = null;

		CSMClient client = null;
		try
		{
			client = getCSMClient();
		 	SessionMgrInterface sessionMgr = client.getSessionMgr();
		 
		 	sessionInfo = sessionMgr.getSessionInfo(sessionName);
		}
		finally
		{
			if (client != null)
			{
				client.shutdown();
			}
		}
		return sessionInfo;
	}
	
	
	public RMCmdResult addCopySetsToSession(String sessionName, CopySet[] copySets)  throws CSMException, RMException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"addCopySetsToSession", sessionName);
	 	
		logger.fine("Add CopySets to Session : " + sessionName);
		
		CSMClient client = null;
		RMCmdResult result = null;
		try
		{
			client = getCSMClient();
		 	SessionMgrInterface sessionMgr = client.getSessionMgr();
		 	
		 	// A null or empty array returns null without calling the session manager.
		 	if ((copySets != null) && (copySets.length > 0))
		 	{
			 	result = sessionMgr.createCopyset(sessionName, copySets);
		 	}
		}
		finally
		{
			if (client != null)
			{
				client.shutdown();
			}
		}
		return result;
	}
	
	
	public String[] getSVCvDiskElementDetails(int svID)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getSVCvDiskElementDetails", Integer.toString(svID));

		logger.fine("Checking SVID: " + svID);
		
		String[] result = null;
		DBConnection dbCon = null;
		try
		{
			dbCon = ServiceUtils.getConnection();
			
			DBPreparedStatement dbPS = dbCon.prepareStatement("SELECT V.VOLUME_ID VOLID, I.GROUP_ID IOGRPID FROM T_RES_STORAGE_VOLUME V, T_RES_IO_GROUP I WHERE V.IO_GROUP_ID=I.IO_GROUP_ID AND V.SVID=?");
			
			dbPS.setInt(1, svID);

			DBResultSet dbRS = dbPS.executeQuery();
			if (dbRS.next())
			{
				// The array always holds two trimmed values: the volume ID, then the I/O group ID.
				// It stays null when no row matches.
				result = new String[2];
				//Volume ID
				result[0] = dbRS.getString("VOLID").trim();
				//IO Group ID
				result[1] = dbRS.getString("IOGRPID").trim();
			}
									 
		} 
		catch (SQLException sqlEx)
		{
			// SQL errors are only traced, and the caller receives null.
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ReplicationManagerImpl.class.getName(),
						"getSVCvDiskElementDetails", sqlEx);
		}
		finally 
		{
			finallyCheckDBConnection(dbCon);
		}
		return result;
	}
	
	/**
	 * Get Session Status
	 */
	public int getSessionStatus(String sessionName) throws CSMException, RMException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getSessionStatus", sessionName);

		logger.fine("Get Session Status: " + sessionName);
		
		CSMClient client = null;
		// -2 is returned when the session lookup is not successful. Otherwise the status reported
		// by the session manager is returned.
		int result = -2;
		try {
			client  = getCSMClient();			
			
			SessionMgrInterface sessionMgr = client.getSessionMgr();
			SessionInfo sessionInfo = sessionMgr.getSessionInfo(sessionName);
			if (sessionInfo.isSuccessful())
			{
				result = sessionInfo.getStatus();
			}
		}
		finally {
			if( client != null) {
				client.shutdown();
			}
		}
		
		return result;
	}
	
	/**
	 * Queries all generic paths known to the SVC manager.
	 */
	public GenericPathIdentification[] getVirtualSubsystemPathDetails() throws CSMException, RMException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getVirtualSubsystemPathDetails");

		logger.fine("Get VirtualSubsystem Path Details");
		
		CSMClient client = null;
		GenericPathIdentification[] gpi = null;
		try {
			client  = getCSMClient();
			
			SVCMgrInterface svcMgr = client.getSVCMgr();
			GenericPathStateResult gpsr = svcMgr.queryAllGenericPaths();			
			// Null is returned when the query gives no result.
			if( gpsr != null )
				gpi = gpsr.getThePaths();
		}
		finally {
			if( client != null) {
				client.shutdown();
			}
		}
		
		return gpi;
	}
	
	/**
	 * Getting a list of potential storage paths on the first and second Storage Facility Images
	 */
	public ESSPPRCCandidatePath[] getNonVirtualSubsystemPathDetails(String sourceBoxName, String sourceLSS,
			String targetBoxName, String targetLSS)	throws CSMException, RMException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getNonVirtualSubsystemPathDetails");

		logger.fine("Get NonVirtualSubsystem Path Details");
		
		CSMClient client = null;
		ESSPPRCCandidatePath[] epcp = null;
		try {
			client  = getCSMClient();
			
			ESSMgrInterface essMgr = client.getESSMgr();
			
			QueryCandidatePathsResult qcpr = null;
			// With a null source LSS, only the box names are queried. Otherwise the LSS-specific
			// overload is called with zeros and nulls for its extra arguments.
			if( sourceLSS == null )
				qcpr = essMgr.queryCandidatePaths(1, sourceBoxName, targetBoxName);
			else
				qcpr = essMgr.queryCandidatePaths(1, sourceBoxName, 0, 0, null, targetBoxName, 0, 0, null);
			
			// Null is returned when the candidate path query is not successful.
			if( qcpr.isSuccessful() )
				epcp = qcpr.getCandidatePaths();
		}
		finally {
			if( client != null) {
				client.shutdown();
			}
		}
		
		return epcp;
	} 	

	public RMSubSystemBean[] getSessionVirtualSourceTargetSubsystemPair(String sessionName) throws CSMException, RMException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getSessionVirtualSubsystems", sessionName);
		
		CSMClient csmClient =null;
		ArrayList<RMSubSystemBean> subsystems = new ArrayList<RMSubSystemBean>();
		List<Element> elements = null;
		
		
		try {
			csmClient = getCSMClient();
			
			
			SessionMgrInterface sessionMgr = csmClient.getSessionMgr();
			
			//Retrieve all the Copy Sets
			CopysetInfo cp = sessionMgr.getAllCopysets(sessionName);
			if( cp != null ) {
				CopySet[] cs = cp.getCopysets();
			   
				if( cs != null && cs.length > 0 ) {
					// Only the first copy set is examined. Element 0 is taken as the source and
					// element 1 as the target subsystem.
					elements = cs[0].getElements();
					
					if( elements != null && elements.size() >= 2 ) {
						elements.get(0).getElementType();
						String nmS = elements.get(0).getInternalName();
						// Internal names are split on colons. Index 0 is the type and index 2 the
						// serial number. Fewer than four parts throws, and that exception is
						// caught below.
						String partsS[] = nmS.split(":");
						String snS = partsS[2];								
						String volnS = partsS[3];
						
						RMSubSystemBean ssSrc = new RMSubSystemBean();
						ssSrc.setSerialNumber(snS);
						
						// The type comparison ignores case. Anything other than STORWIZE-V7000 is
						// reported as SVC.
						if (partsS[0].equalsIgnoreCase("STORWIZE-V7000")) {									
							ssSrc.setType("Storwize V7000");
						} else {
							ssSrc.setType("SVC");
						}								
						subsystems.add(ssSrc);
						
						elements.get(1).getElementType();
						String nmT = elements.get(1).getInternalName();
						String partsT[] = nmT.split(":");
						String snT =partsT[2];
						String volnT=partsT[3];
						
						RMSubSystemBean ssTgt = new RMSubSystemBean();
						ssTgt.setSerialNumber(snT);
						
						if (partsT[0].equalsIgnoreCase("STORWIZE-V7000")) {
							ssTgt.setType("Storwize V7000");
						} else {
							ssTgt.setType("SVC");
						}
						
						subsystems.add(ssTgt); } } }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} finally {
			if(csmClient != null)
			{
				csmClient.shutdown();
			}
		}
		
		RMSubSystemBean[] returnedSubsystems = null;
		// Null, not an empty array, is returned when no pair was found.
		if (subsystems.size() > 0)
		{				
			returnedSubsystems = subsystems.toArray(new RMSubSystemBean[subsystems.size()]);
		}
		return returnedSubsystems;
	}	
	
	/**
	 * Errors from closing are ignored so that they never replace an exception already in flight.
	 */
	private void finallyCheckDBConnection(DBConnection dbCon) throws TPCServerException
	{
		final String methodName = "finallyCheckDBConnection";
		if (dbCon!=null)   
		{
			try 
			{  
				dbCon.close(); 
			} 
			catch (SQLException sqlEx) {}
		}
	}
	
	/**
	 * Add a SingleClusterReplication connection
	 */
	public void addSingleClusterReplicationConnection(SingleClusterConnection scConnection) 
			throws RMException {
		final String methodName = "addSingleClusterReplicationConnection";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, 
				new Object[] { scConnection });		
		
		DirectConnection directConnection = null;
		ReplicationClient client = null;
		try {
			client = getRMClient(); 
		
			StorageSystemService storageService = client.getStorageSystemService();
			if(storageService == null) {
				throw new RMException("HWNRM0001E", null, null);
			}
			// Use a Direct connection to the storage system

			if ((scConnection.getConnectionType() == SingleClusterConnection.SingleConnectionType.SVC) ||
					(scConnection.getConnectionType() == SingleClusterConnection.SingleConnectionType.STORWIZE_V7000_STORAGE))
			{
				directConnection = new SVCDirectConnection(scConnection.getSocketAddress(), scConnection.getAuthentication());
			}
			else if (scConnection.getConnectionType() == SingleClusterConnection.SingleConnectionType.XIV)
			{
				directConnection = new XIVDirectConnection(scConnection.getSocketAddress(), scConnection.getAuthentication());
			}
			if (directConnection != null)
			{
				//If connection is already present, update it
				Collection<Connection> connections = storageService.getConnections();
				boolean exists = false;
				for(Connection connection : connections)
				{
					// Identifiers are compared ignoring case, and connections without an
					// identifier are skipped. A match leads to a modify instead of an add.
					if((connection.getIdentifier() != null) && (connection.getIdentifier().equalsIgnoreCase(directConnection.getIdentifier())))
					{
						exists = true;
						break;
					}
				}
				//Ensure that the connection is not already present to prevent a duplicate entry
				if (!exists)
				{
					storageService.addConnection((Connection) directConnection);
				}
				else
				{
					storageService.modifyConnection((Connection) directConnection);
				}				
			}
		} 
		catch(ModifyConnectionException modifyConnectionException){			
			throw new RMException("HWNRM0014E", null, modifyConnectionException);
		}
		catch(ClientException clientException) {
			throw new RMException("HWNRM0012E", null, clientException);
		}
		catch(IllegalArgumentException badArgException){
			throw new RMException("HWNRM0013E", null, badArgException);
		}
		catch(ResourceNotFoundException resourceNotFoundException)
		{
			throw new RMException("HWNRM0015E", null, resourceNotFoundException);			
		}		
		finally {
			// The client is returned and the exit traced on every path, including the error
			// mappings above.
			returnRMClient(client);			
			mLTH.exit( null );
		}	
	}		

}
