package com.ibm.tpc.rm.server;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.command.SnapGroupCommandContext;
import com.ibm.csm.common.hw.base.xiv.XIVDeletionPriority;
import com.ibm.csm.common.hw.ec.xiv.XIVElementHelper;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.options.CreateSnapShotOptions;
import com.ibm.csm.common.options.DisbandOptions;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SessionAttributes;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionSnapGroupsInfo;
import com.ibm.csm.common.results.query.SessionVolumeMap;
import com.ibm.csm.common.results.query.SessionVolumeMapResult;
import com.ibm.csm.common.results.query.SnapshotInfo;
import com.ibm.replication.ClientException;
import com.ibm.replication.ModifyConnectionException;
import com.ibm.replication.ReplicationClient;
import com.ibm.replication.ResourceNotFoundException;
import com.ibm.replication.StorageSystemService;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.StorageSystemType;
import com.ibm.replication.hw.Volume;
import com.ibm.replication.hw.conn.Connection;
import com.ibm.replication.hw.conn.DS6000DirectConnection;
import com.ibm.replication.hw.conn.DS8000DirectConnection;
import com.ibm.replication.hw.conn.DS8000HMCConnection;
import com.ibm.replication.hw.conn.DualClusterDirectConnection;
import com.ibm.replication.hw.conn.ESS800DirectConnection;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.SQLException;
import java.util.Collection;
import java.util.logging.Logger;

public class ReplicationManagerImpl implements RMConstants {

	

	private Logger logger = Logger.getLogger(getClass().getName());

	



	/**
	 * Adds a new dual cluster (DS6000, DS8000 or ESS800) replication connection,
	 * or modifies an existing connection that is already added.
	 * 
	 * @param dcConnection
	 *            information about connection (IP, authentication)
	 * @exception RMException
	 *                if an error occurs during connection add/modify.
	 */
	public void addDualClusterReplicationConnection(
			DualClusterConnection dcConnection) throws RMException {
		final String methodName = "addDualClusterReplicationConnection";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
		    new Object[]{dcConnection});
		
		Connection newRMConnection = null;
		ReplicationClient rmClient = null;
		try {
			rmClient = getRMClient();
			
			StorageSystemService storageService = rmClient.getStorageSystemService();
			if (storageService == null) {
				// no connection could be established?
				throw new RMException("HWNRM0001E", null, null);
			}
			
			// we have the info here so construct
			// a dual cluster direct connection object
			if (dcConnection.getConnectionType().equals(DualClusterConnection.DualConnectionType.DS6000)) {
				newRMConnection = new DS6000DirectConnection(
						dcConnection.getCluster0SocketAddress(),
				    dcConnection.getCluster0Authentication(),
				    dcConnection.getCluster1SocketAddress(),
				    dcConnection.getCluster1Authentication());
			}
			else if (dcConnection.getConnectionType().equals(DualClusterConnection.DualConnectionType.DS8000)) {
				newRMConnection = new DS8000DirectConnection(
						dcConnection.getCluster0SocketAddress(),
				    dcConnection.getCluster0Authentication(),
				    dcConnection.getCluster1SocketAddress(),
				    dcConnection.getCluster1Authentication());
			}
			else if (dcConnection.getConnectionType().equals(DualClusterConnection.DualConnectionType.ESS800)) {
				newRMConnection = new ESS800DirectConnection(
						dcConnection.getCluster0SocketAddress(),
				    dcConnection.getCluster0Authentication(),
				    dcConnection.getCluster1SocketAddress(),
				    dcConnection.getCluster1Authentication());
			}
			
			// compare the set of existing connections
			// to the connection we are attempting to add or to be modified
			
			Collection<Connection> existingConnections = storageService.getConnections();
			boolean fUpdate = false;
			
			for (Connection existingConnection : existingConnections) {
				// Connections without an identifier are skipped, so they can never cause a modify
				// instead of an add.
				if (existingConnection.getIdentifier() != null)
					if (existingConnection.getIdentifier().equalsIgnoreCase(
					    ((DualClusterDirectConnection) newRMConnection)
					        .getIdentifier())) {
						fUpdate = true;
						break;
					}
			} // end for
			
			if (!fUpdate)
				storageService.addConnection(newRMConnection);
			else
				storageService.modifyConnection(newRMConnection);
		} catch (ModifyConnectionException rmExp) {
			throw new RMException("HWNRM0014E", null, rmExp);
		} catch (ClientException rmExp) {
			throw new RMException("HWNRM0012E", null, rmExp);
		} catch (IllegalArgumentException rmExp) {
			throw new RMException("HWNRM0013E", null, rmExp);
		} catch (ResourceNotFoundException rmExp) {
			throw new RMException("HWNRM0015E", null, rmExp);
		}finally {
			// The client is handed back even when getRMClient or the storage service failed, so
			// returnRMClient is reached with a null client in that case.
			returnRMClient(rmClient);
			mLTH.exit(null);
		}
	}
	
	/**
	 * Add or modify RM HMC connection as a RM DS8000HMCConnection
	 * 
	 * @param newConnectionBean
	 *            Connection details
	 * @exception RMException
	 *                Thrown if an error occurs
	 */
	public void addHMCReplicationConnection(HMCConnection newConnectionBean)
			throws RMException {
		final String methodName = "addHMCReplicationConnection";
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
		    new Object[]{newConnectionBean});

		DS8000HMCConnection newRMConnection = null;
	
		// The disk manager service is bound before the null check, so it is looked up even when
		// the bean already has a secondary address and the NAPI search is skipped.
		IDiskManagerService diskManagerService = (IDiskManagerService) ServiceRegistry.bindLocal(
		    "DiskManagerService", IDiskManagerService.class);
		// take the secondary IP from a known device with the same primary IP
		if (newConnectionBean.getSecondaryHMCSocketAddress() == null) {
			try {
				NAPI[] napis = diskManagerService.getNAPIs();

				String bResolvedDeviceIP = null;
				String bResolvedConnectionBeanIP = null;

				for (Object o : napis) {
					NAPI oNapi = (NAPI) o;
					// Every NAPI is compared by resolved host address, not by host name, so a
					// device registered by name still matches a bean given by IP and the reverse.
					// A lookup failure on any entry ends the whole search through the catch below.
					bResolvedDeviceIP = InetAddress.getByName(oNapi.getNapiIP()).getHostAddress();
					// The bean's primary address is resolved again on each pass; its value does
					// not depend on the loop, only the device side changes.
					bResolvedConnectionBeanIP = InetAddress.getByName(newConnectionBean.getPrimaryHMCSocketAddress().getHostName()).getHostAddress();
					if (bResolvedDeviceIP.equals(bResolvedConnectionBeanIP)) {
						// Only a device with a non-empty secondary IP ends the search; a matching
						// device without one lets the loop go on to later NAPIs with the same
						// primary IP.
						if (oNapi.getSecondaryIP() != null
						    && !oNapi.getSecondaryIP().equals("")) {
							// The secondary HMC is always given port 9999, whatever port the
							// primary address carries.
							InetSocketAddress secondaryHMC = new InetSocketAddress(
							    oNapi.getSecondaryIP(), 9999);
							newConnectionBean
							    .setSecondaryHMCSocketAddress(secondaryHMC);
							break;
						}
					}
				}
			} catch (Exception e) {
				mLTH.traceError(
				    "Unable to set second IP of device before adding to Replication Server",
				    e);
			}
		}

		ReplicationClient rmClient = null;
		
		try {
			rmClient	= getRMClient();
			newRMConnection = new DS8000HMCConnection(newConnectionBean
					.getPrimaryHMCSocketAddress(), newConnectionBean
					.getSecondaryHMCSocketAddress(), newConnectionBean
					.getAuthentication());

			StorageSystemService storageService = rmClient.getStorageSystemService();
			if (storageService == null) {
				// no connection could be established?
				throw new RMException("HWNRM0001E", null, null);
			}

			Collection<Connection> existingConnections = storageService.getConnections();
			boolean fUpdate = false;

			for (Connection existingConnection : existingConnections) {
				if (existingConnection.getIdentifier() != null)
					if (existingConnection.getIdentifier().equalsIgnoreCase(
					    newRMConnection.getIdentifier())) {
						fUpdate = true;
						break;
					}
			} // end for

			if (!fUpdate)
				storageService.addConnection(newRMConnection);
			else
				storageService.modifyConnection(newRMConnection);
		} catch (ModifyConnectionException mcErr) {
			throw new RMException("HWNRM0014E", null, mcErr);
		} catch (ClientException ce) {
			throw new RMException("HWNRM0012E", null, ce);
		} catch (IllegalArgumentException iae) {
			throw new RMException("HWNRM0013E", null, iae);
		} catch (ResourceNotFoundException rnErr) {
			throw new RMException("HWNRM0015E", null, rnErr);
		} finally {
			returnRMClient(rmClient);
			mLTH.exit(null);
		}

	}

	

	/**
	 * Find the pool that is associated with the specified snapshot session and
	 * look up its TPC pool ID by subsystem serial number and pool name.
	 * 
	 * @param sessionName
	 *            the session name
	 * @return the target pool ID, or 0 if it could not be found
	 */
	public int getPoolIdFromSnapshotSession(String sessionName) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getPoolIdFromSnapshotSession", sessionName);
		logger.fine("Get Pool Id from Snapshot Session: " + sessionName);
		CSMClient cc = null;
		DBConnection dbCon = null;
		int poolId = 0;

		try {
			cc = getCSMClient();
			SessionMgrInterface sessMgr = cc.getSessionMgr();
			// The session info is cast through Object to the snapshot-group type; a session of
			// another kind fails here with a ClassCastException, which is not caught and so
			// propagates to the caller.
			SessionSnapGroupsInfo ssSnapGroupInfo = (SessionSnapGroupsInfo) (Object) sessMgr
					.getSessionInfo(sessionName);

			Element poolElement = ssSnapGroupInfo.getPoolElement();
			String superParentID = poolElement.getInternalName();
			logger.fine(superParentID);
			// The internal name is split on colons and the third field is taken as the subsystem
			// serial; for example "a:b:SERIAL:pool" gives "SERIAL". A name with fewer than three
			// fields throws ArrayIndexOutOfBoundsException, which is not caught.
			String[] split = superParentID.split(":");
			String subsystemSerialNumber = split[2];
			String poolName = poolElement.getNickname();


			dbCon = ServiceUtils.getConnection();				
			// The OS type is fixed at 36 in the SQL text while the serial and pool name are bound
			// as parameters. Only the first matching row is read.
			DBPreparedStatement dbPS2 = dbCon.prepareStatement("SELECT P.POOL_ID FROM T_RES_STORAGE_POOL P, T_RES_STORAGE_SUBSYSTEM SS "  + 
			                   "WHERE P.SUBSYSTEM_ID=SS.SUBSYSTEM_ID " 					        + 
			                   "AND SS.OS_TYPE = " + Short.toString((short) 36) + " " 															      + 
			                   "AND "      	+ "SS.SERIAL_NUMBER=? "            +
			                   "AND "      	+ "P.NAME=?");
			
			dbPS2.setString(1, subsystemSerialNumber);
			dbPS2.setString(2, poolName);
			DBResultSet dbRS2 = dbPS2.executeQuery(); 
			if (dbRS2.next()) 
			{
				poolId =  dbRS2.getInt(1); 
				logger.fine("PoolId: " + poolId + " PoolName: " + poolName + " Subsystem Serial: " + subsystemSerialNumber);
			} 

		} catch (CSMException csmEx) {
			logger.fine(csmEx.toString());
		}catch(RMException rmEx){
			logger.fine(rmEx.toString());		
		}catch(SQLException sqlEx){
			logger.fine(sqlEx.toString());
		}finally{
			// Only the CSM client is shut down here; the database connection, statement and result
			// set are not closed in this method.
			if (null != cc)
			{
				cc.shutdown();
			}			
		}
		return poolId;
	}
	/**
	 * Like getPoolIdFromSnapshotSession but for XIV sessions: isH1 chooses the h1Pool or h2Pool
	 * attribute. It returns 0 when the pool is not found or a handled error occurs.
	 */
	public int getPoolIdFromXivSession(String sessionName, boolean isH1){
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getPoolIdFromXivSession", sessionName + ": " + ((isH1) ? "H1" : "H2"));
		
		int poolId = 0;
		CSMClient cc = null;
		DBConnection dbCon = null;
		DBPreparedStatement dbPS = null;
		DBResultSet dbRS = null;
		
		try{
			cc = getCSMClient();
			SessionMgrInterface sessMgr = cc.getSessionMgr();
			SessionInfo sessionInfo = sessMgr.getSessionInfo(sessionName);
			SessionAttributes.Value attribute = sessionInfo.getAttribute(isH1 ? SessionAttributes.Attribute.h1Pool
					: SessionAttributes.Attribute.h2Pool);

			// A session without the requested pool attribute gives a null here or on the cast
			// below, and that exception is not among the caught ones.
			Element poolElement = (Element) attribute.getValue();
			String elementID	= poolElement.getElementID();
			// The element ID must have at least three colon-separated fields; the third is the
			// subsystem serial.
			String[] element	= elementID.split(":");
			String subsystemSerial	= element[2];
			String poolName			= poolElement.getNickname();
			
			dbCon = ServiceUtils.getConnection();
			
			dbPS = dbCon.prepareStatement("SELECT p.POOL_ID FROM T_RES_STORAGE_POOL p, T_RES_STORAGE_SUBSYSTEM s WHERE s.TYPE='XIV' AND s.SERIAL_NUMBER=?" +
					" AND p.SUBSYSTEM_ID=s.SUBSYSTEM_ID AND p.NAME=?");
			dbPS.setString(1, subsystemSerial);
			dbPS.setString(2, poolName);
			dbRS = dbPS.executeQuery();
			if (dbRS.next()){
				poolId = dbRS.getInt("POOL_ID");
			}
		}catch(RMException rme){
			logger.fine(rme.toString());
		}catch(CSMException csme){
			logger.fine(csme.toString());
		}catch(SQLException sqle){
			logger.fine(sqle.toString());
		}finally{
			if(null != cc)
				cc.shutdown();
			
			// Each close has its own try, so a failure closing the result set still lets the
			// statement be closed. Close errors are ignored.
			try{
				if(null != dbRS)
					dbRS.close();
			}catch(SQLException sqle){}
			
			try{
				if(null != dbPS)
					dbPS.close();
			}catch(SQLException sqle){}	
			
			// The trace exit runs in finally, so it also logs the 0 returned after a handled
			// error.
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ReplicationManagerImpl.class.getName(),
						"getPoolIdFromXivSession", poolId);
		}
		
		return poolId;
	}

	/**
	 * Get a Replication Manager Volume for the specified tpc server volume ID
	 * 
	 * @param tpcSVID
	 *            - tpc server volume ID
	 * @return Volume - the RM Volume
	 * @exception RMException,
	 *                if unable to create the volume
	 * @see com.ibm.replication.hw.Volume;
	 */
	protected Volume getReplicationVolume(int tpcSVID, CSMClient cc) 
		throws RMException, SQLException 
	{
		// get the DS volume bean for the tpc server volume id
		RMVolumeBean bean = RMDBManager.getVolumeTPCInfo(Integer
				.toString(tpcSVID));
		// A volume unknown to the TPC database gives null rather than an exception, and callers
		// treat null as "not known".
		if (bean == null) {
			// unable to find a match -- exit
			logger.warning("Unable to find an RMVolumeBean for volume: "
					+ tpcSVID);
			return null;
		}

		logger.fine("Checking volume in session: serial= "
				+ bean.getVolumeSerial() + "i/o g= " + bean.getVolumeIOGroup());
		logger.fine("Subsystem serial/alias= " + bean.getSubsystemNameAlias());
		
		StorageSystemType ssTypeObj = RMUtil
				.buildStorageSystemType(bean.getSubSystemType());

		// Both an unrecognised subsystem type and an unbuildable storage system report 0108E with
		// the same "type:serial/volume" argument.
		if (ssTypeObj == null)
			throw new RMException("HWNRM0108E", new String[]{bean.getSubSystemType()
            + ":" + bean.getSubSystemSerial() + "/" + bean.getVolumeSerial()}, null);

		StorageSystem system = RMUtil.buildStorageSystem(bean
				.getSubsystemNameAlias(), ssTypeObj);

		if (null == system) {
			throw new RMException("HWNRM0108E", new String []{bean.getSubSystemType()+":" +
					bean.getSubSystemSerial()+"/" +bean.getVolumeSerial()}, null);
		}
		// For XIV, look the volume up through CSM and refresh the subsystem
		// once if it is not found.
																																																											
		if (bean.getSubSystemType().equalsIgnoreCase("XIV")){
			boolean canCloseClient = false;

			// only a client created here is shut down here
			if(null == cc){
				cc = getCSMClient();
				canCloseClient = true;
			}

			try
			{


				XIVElementHelper xivHelper = new XIVElementHelper(cc.getECMgr(),
						bean.getSubSystemSerial());

				Element xivVolumeElement = xivHelper.getVolumeElementByNickname(bean.getVolumeElementName());
				// On a miss the subsystem configuration is refreshed once and the lookup repeated;
				// a failed refresh is only logged, and the second miss becomes 0109E.
				if (null == xivVolumeElement) {
					// refresh
					try{
						// getSubSystemId must parse as an int; a NumberFormatException is caught
						// and logged like any other refresh failure.
						refreshStorageSubsystemConfigurationInfo(Integer.parseInt(bean.getSubSystemId()));
						xivVolumeElement = xivHelper.getVolumeElementByNickname(bean.getVolumeElementName());
					}catch(Exception ex){
						logger.fine(ex.toString());
					}
				}
				if (null == xivVolumeElement)
				{
					throw new RMException("HWNRM0109E", new String []{bean.getSubSystemType()+":" +
							bean.getSubSystemSerial()+"/" +bean.getVolumeSerial()}, null);

				}

				return new Volume((Element) xivVolumeElement);
			}
			catch(CSMException ce){
				throw new RMException("HWNRM0100E", null, ce);
			}finally{
				if(canCloseClient && null != cc){
					cc.shutdown();
				}
			}
		}


		return new Volume(system, bean.getVolumeIOGroup(), bean.getVolumeSerial());
	}

	/**
	 * Get a SessionVolumeMapResult for a given TPC ServerVolume ID.
	 * 
	 * @param tpcSVID
	 *            - tpc server volume ID
	 * @return SessionVolumeMapResult - the SessionVolumeMapResult for the
	 *         session, null if the volume is not known.
	 * @exception RMException,
	 *                if unable to create the volume
	 * @exception SQLException,
	 *                TPCServerException, IDParseException if unable to get the
	 *                info
	 * @see com.ibm.csm.common.results.query.SessionVolumeMapResult
	 */
	protected SessionVolumeMapResult getSessionVolumeMapForVolume(int tpcSVID)
			throws IDParseException, RMException, TPCServerException,
			SQLException {
		SessionVolumeMapResult mapResult = null;
		CSMClient cc = null;
		Volume rmvolume = null;
		try {
			cc = getCSMClient();
			rmvolume = getReplicationVolume(tpcSVID, cc);
			// An unknown volume yields null, not an exception, so isVolumeInCurrentSession returns
			// false for it.
			if (rmvolume == null)
				return null;
			// get the RM Session Manager
			SessionMgrInterface m = cc.getSessionMgr();
			if (m == null)
				throw new RMException("HWNRM0100E", null, null);

			mapResult = m.getSessionInfoByVolume(rmvolume.getIdentifier());
			// An unsuccessful query result is reported as the same 0100E as a missing session
			// manager or a CSMException.
			if (!mapResult.isSuccessful()) {
				throw new RMException("HWNRM0100E", null, null);
			}
		} catch (CSMException ccerr) {
			throw new RMException("HWNRM0100E", null, ccerr);
		} finally {
			if (null != cc)
				cc.shutdown();
		}
		return mapResult;
	}

	/**
	 * Check to see if the specified volume is in the specified session.
	 * 
	 * @param sessionName
	 *            the session name
	 * @param tpcSVID
	 *            the tpcSVID of the volume to be checked
	 * @return true if the volume is in the session, otherwise false.
	 * @exception RMException,
	 *                if unable to create the volume.
	 * @exception SQLException,
	 *                TPCServerException, IDParseException, if unable to get the
	 *                volume
	 */
	public boolean isVolumeInCurrentSession(String sessionName, int tpcSVID)
			throws IDParseException, RMException, TPCServerException,
			SQLException {
		// get volume
		SessionVolumeMapResult mapResult = getSessionVolumeMapForVolume(tpcSVID);
		if (mapResult != null) {
			// see if its our session
			for (SessionVolumeMap vm : mapResult.getSessionVolumeMap()) {
				// The session name is compared case-sensitively.
				if (vm.getSession().getSessionName().equals(sessionName))
					return true;

			} // end for-each map
		}
		return false;
	}

	/**
	 * Start the specified session's copy operation. The type of the session
	 * must be Snapshot or Flashcopy.
	 * 
	 * @param sessionName
	 *            the session name
	 * @param sessionType
	 *            the session type (1 = Flashcopy, 12 = Snapshot)
	 * @return RMCmdResult, the results of the start command, or null for any
	 *         other session type.
	 * @exception CSMException,
	 *                If thrown from connection.
	 * @exception RMException,
	 *                If thrown from connection.
	 * @see com.ibm.csm.common.iface.SessionMgrInterface;
	 */
	public RMCmdResult startSessionCopy(String sessionName,
			int sessionType) throws CSMException,
			RMException {
	
		RMCmdResult	result = null;
		CSMClient		cc = null;
		
		try	{ 
			cc	= this.getCSMClient();
			SessionMgrInterface servicesInterface = cc.getSessionMgr();
			// Types other than 1 and 12 run no command and return null.
			if (1 == sessionType)
				result = servicesInterface.runCommand(sessionName, "Flash");
			else if (12 == sessionType)
				result = servicesInterface.runCommand(sessionName, "Create Snapshot");
		} finally {
			if (null != cc)
 				cc.shutdown();
		}

		return result;
	}

	/**
	 * Creates a snapshot inside a given session
	 * @param sessionName Session where snapshot will be created
	 * @param groupName Name of the snapshot
	 * @return RMCmdResult
	 * @throws CSMException
	 * @throws RMException
	 */
	public RMCmdResult createSnapshotGroup(String sessionName, String groupName) throws CSMException, RMException{
		RMCmdResult	result = null;
		CSMClient		cc = null;
		
		try 
	  { 
 			cc	= this.getCSMClient();
 			SessionMgrInterface servicesInterface = cc.getSessionMgr();
 			// Every snapshot made here gets deletion priority one.
 			result = servicesInterface.runCommand(sessionName, "Create Snapshot", new CreateSnapShotOptions(groupName, XIVDeletionPriority.PRIORITY_ONE));
 		} finally 
	  {
			if (null != cc) cc.shutdown();
 		}
		
		return result;
	}
	
	/**
	 * Disbands a snapshot group in a given session
	 * @param sessionName Session where the snapshot belongs
	 * @param snapGroupName Name of the snapshot to disband
	 * @return RMCmdResult
	 * @throws CSMException
	 * @throws RMException
	 */
	public RMCmdResult disbandSnapshotGroup(String sessionName, String snapGroupName) throws CSMException, RMException{
		RMCmdResult	result = null;
		CSMClient		cc = null;
		try 
	  { 
 			cc	= this.getCSMClient();
 			SessionMgrInterface servicesInterface = cc.getSessionMgr();
 			SnapGroupCommandContext cmdContext = new SnapGroupCommandContext(sessionName, 
 					"Disband", new String[]{snapGroupName},new DisbandOptions());
 			result = servicesInterface.runSnapGroupCommand(cmdContext);
 		} finally {
			if (null != cc) cc.shutdown();
 		}
		
		return result;
	}

	/**
	 * Check to see if the specified session is currently "Shadowing".
	 * 
	 * @param sessionName
	 *            the session name
	 * @param sessionType
	 *            the session type (1 = Flashcopy, 12 = Snapshot); other types
	 *            give false
	 * @return true if the session is Shadowing, otherwise false
	 * @exception CSMException,
	 *                If thrown from connection.
	 * @exception RMException,
	 *                If thrown from connection.
	 * @see com.ibm.csm.common.iface.SessionMgrInterface;
	 */
	public boolean isSessionShadowing(String sessionName,
			int sessionType) throws CSMException,
			RMException {
		CSMClient	cc			= null;
		boolean		result		= false;

		try	{ 
			cc	= this.getCSMClient();
			SessionMgrInterface servicesInterface = cc.getSessionMgr();
			
			SequenceInfo seqInfo = null;
			
			// Snapshot sessions check the H1-S1 sequence and FlashCopy sessions H1-T1; any other
			// type, or a null sequence, gives false.
			if (12 == sessionType) {
				seqInfo = servicesInterface.getSequenceInfo(sessionName, "H1-S1");
			} else if (1 == sessionType) {
 				seqInfo = servicesInterface.getSequenceInfo(sessionName, "H1-T1");
			}
			
			if (null != seqInfo) {
				result = seqInfo.isShadowing();
			}
		} finally {
			if (null != cc) {
 				cc.shutdown();
 			}
		}
		
		return result;
	}

	/**
	 * Returns whatever the session manager reports for the session and group; the client is shut
	 * down even when the query throws.
	 */
	public SnapshotInfo getSnapshotInfo(String sesName, String snapGrpName) throws CSMException, RMException{
			CSMClient cc = null;
			SnapshotInfo snapInfo = null;
			try{
				cc = getCSMClient();
				SessionMgrInterface servicesInterface = cc.getSessionMgr();
				snapInfo = servicesInterface.getSnapshotInfo(sesName, snapGrpName);
			}finally {
				if (null != cc) cc.shutdown();
			}
			return snapInfo;
			
	}
	
	}
