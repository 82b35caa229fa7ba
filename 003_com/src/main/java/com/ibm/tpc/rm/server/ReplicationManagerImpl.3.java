package com.ibm.tpc.rm.server;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.ec.xiv.XIVElementHelper;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.csm.common.iface.ESSMgrInterface;
import com.ibm.csm.common.iface.SVCMgrInterface;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.iface.XIVMgrInterface;
import com.ibm.csm.common.policy.CopyRules;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionVolumeMap;
import com.ibm.csm.common.results.query.SessionVolumeMapResult;
import com.ibm.replication.ClientException;
import com.ibm.replication.ReplicationClient;
import com.ibm.replication.StorageSystemService;
import com.ibm.replication.hw.SANVolumeController;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.StorageSystemType;
import com.ibm.replication.hw.StorwizeV7000;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReplicationManagerImpl implements RMConstants {

	/**
	 *  Given a volume ID, purge the FlashCopy sessions in which the volume has the H1 (source)
	 *  or T1 (target) role. Fails if a session with the volume as source is still copying.
	 */
	public boolean purgePointInTimeSessionsForTargetVolume(int tpcSVID) throws RMException, CSMException, SQLException, IDParseException{
		String METHOD = "purgePointInTimeSessionsForTargetVolume";
		
		if (TraceLogger.enableTrace) {
		      TraceLogger.entry(
		        ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume", Integer.toString(tpcSVID));    
		}
		boolean success = true;
		Map<String, SessionInfo> sessionNamesByRole = new HashMap();
		SessionVolumeMapResult result = getSessionVolumeMapForVolume(tpcSVID);
		// A missing session map means the volume's sessions are unknown, so the method reports
		// failure rather than success.
		if(result == null){
			if (TraceLogger.enableTrace) {
		        TraceLogger.exit(ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume", "No Session Map found for volume: " + tpcSVID);    
			}
			return false;
		}

		// The sessionNamesByRole map is filled here but nothing reads it later. When two FlashCopy
		// sessions share a role name, the later one replaces the earlier.
		for (SessionVolumeMap map : result.getSessionVolumeMap()) {
			SessionInfo info = map.getSession();
			// Only FlashCopy sessions are kept. A session with null copy rules would throw here.
			if ("FlashCopy".equals(info.getCopyRules().getName())) {
				sessionNamesByRole.put(map.getRoleName(), info);
			}
		}
		//purge the session as target and source
		//H1 = source
		//T1 = target
		for (SessionVolumeMap sessionMap : result.getSessionVolumeMap()) {
			SessionInfo sessionAsSourceRole = sessionMap.getSession();
			// The session is dereferenced before its null check, so a null session throws instead
			// of being skipped.
			if (("FlashCopy".equals(sessionAsSourceRole.getCopyRules().getName())) && ("H1".equals(sessionMap.getRoleName())) && (sessionAsSourceRole != null)) {
				// Only the first sequence is checked for shadowing. A session with no sequences
				// would throw here.
				SequenceInfo seq = (SequenceInfo)sessionAsSourceRole.getSequences()[0];
				// A source session that is still shadowing stops the whole purge before anything
				// is removed. Earlier H1 sessions in this loop may already have been purged by
				// then.
				if (seq.isShadowing()) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume",  "Session is still copying with this volume as source.");
					}
					return false;
				}
				// Passing true asks for a terminate as part of the purge. Any failure returns at
				// once, so later sessions and all T1 sessions are left untouched.
				success = purgeReplicationSession(sessionAsSourceRole.getSessionName(), true);
				if (!success) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume",  "Terminate of session " + sessionAsSourceRole.getSessionName() + " failed, will likely cause volume deletion to fail.");
					}
					return false;
				}
			}
		}
		// T1 sessions are purged only after every H1 session has passed the shadowing check and
		// been purged. If the shadowing check fails, no target session is touched.
		for (SessionVolumeMap sessionMap : result.getSessionVolumeMap()) {
			SessionInfo session = sessionMap.getSession();
			if ("FlashCopy".equals(session.getCopyRules().getName())) {
				if("T1".equals(sessionMap.getRoleName())){
					// A session still in the "Defined" state is purged without a terminate. Every
					// other state is terminated first.
					boolean terminate = !"Defined".equals(session.getState());
					boolean status = purgeReplicationSession(session.getSessionName(), terminate);
					if (!status) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exit(ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume",  "Terminate of target session " + session.getSessionName() + " failed, will likely cause volume deletion to fail.");
						}
						return false;
					}
				}
			}
		}
	    if (TraceLogger.enableTrace) {
		      TraceLogger.exit(ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume", Integer.toString(tpcSVID));    
		}

		// This returns true when no FlashCopy session names the volume as H1 or T1.
		return success;
	}

	/**
	 * Inspect the existing sessions in which the passed volume is included.
	 * Return true if it is a FlashCopy source in any of them.
	 * @param tpcSVID
	 * @return true if the volume has a FlashCopy source role
	 * @throws IDParseException
	 * @throws RMException
	 * @throws TPCServerException
	 * @throws SQLException
	 */

	public boolean isVolumeInFlashCopySourceRole(int tpcSVID) throws IDParseException, RMException, TPCServerException, SQLException{
		String METHOD = "isVolumeInFlashCopySourceRole";
		boolean result = false;
		
		if (TraceLogger.enableTrace) {
		      TraceLogger.entry(
		        ReplicationManagerImpl.class.getName(), "isVolumeInFlashCopySourceRole", Integer.toString(tpcSVID));    
		}
		
		SessionVolumeMapResult mapResult = getSessionVolumeMapForVolume(tpcSVID);
		if(mapResult == null){
			if (TraceLogger.enableTrace) {
		        TraceLogger.exit(ReplicationManagerImpl.class.getName(), "isVolumeInFlashCopySourceRole", "No session map found for volume: " + tpcSVID);    
			}
			return result;
		}		

    	for (Iterator sessionIter = mapResult.getSessionVolumeMap().iterator(); sessionIter.hasNext();) {
        	SessionVolumeMap volumeMap = (SessionVolumeMap) sessionIter.next();
            	if (RMUtil.isFlashCopySource(volumeMap)) {
            		result = true;
            	    break;
                }
        }	    
	    if (TraceLogger.enableTrace) {
	      TraceLogger.exit(ReplicationManagerImpl.class.getName(), "isVolumeInFlashCopySourceRole", result);    
	    }
		
	    return result;
	}

	 
	/**
	 * Snapshot target role detection
	 */
	public boolean isVolumeInSnapshotCopyTargetRole(int tpcSVID) throws SQLException, RMException
	{
	    RMVolumeBean volumeBean = null;
	    CSMClient client = null;

	    if (TraceLogger.enableTrace) {
	      TraceLogger.entry(
	        ReplicationManagerImpl.class.getName(), "isVolumeInSnapshotCopyTargetRole", Integer.toString(tpcSVID));    
	    }
		
	    boolean result = false;
	    // The volume is looked up by its id in string form. A missing bean or element name returns
	    // false without contacting the replication server.
	    volumeBean = RMDBManager.getVolumeTPCInfo(Integer.toString(tpcSVID));
	    if (volumeBean == null || volumeBean.getVolumeElementName() == null)
	    {
	      return result;
	    }
	   
	    try
	    {
	      client = getCSMClient();
	      
	     
	      // The XIV volume is found by its nickname within the subsystem named by its serial. This
	      // method assumes the volume is on an XIV.
	      XIVElementHelper xivHelper = new XIVElementHelper(client.getECMgr(), volumeBean.getSubSystemSerial());
	      
	      Element xivVolume = xivHelper.getVolumeElementByNickname(volumeBean.getVolumeElementName());
	      
	      // The volume is known to the database but not to the replication server. This is
	      // reported as an error, not as false.
	      if (xivVolume == null) {
	        throw new RMException("HWNRM0108E", new String[] { volumeBean.getSubSystemType() + ":" + volumeBean.getSubSystemSerial() + "/" + volumeBean.getVolumeSerial() }, null);
	      }
	      
	      SessionMgrInterface sessionManager = client.getSessionMgr();
	      if (sessionManager == null) {
	        throw new RMException("HWNRM0100E", null, null);
	      }
	     
	      ArrayList<String> copyTypes = new ArrayList<String>();
	      copyTypes.add("Snapshot");
	      
	      // The query is limited to "Snapshot" sessions. The first entry that marks the volume as
	      // a target ends the scan.
	      SessionVolumeMapResult sessionVolMapResult = sessionManager.getSessionInfoByVolume(xivVolume.getElementID(), copyTypes);
	      
	      ArrayList<SessionVolumeMap> sessionVolMap = sessionVolMapResult.getSessionVolumeMap();
	      Iterator<SessionVolumeMap> iter = sessionVolMap.iterator();
	      while (iter.hasNext()) {
	        SessionVolumeMap volSessionInfo = (SessionVolumeMap)iter.next();
	        if (volSessionInfo.isVolTarget())
	        {
	          result = true;
	          break;
	        }
	      }
	    } catch (CSMException e) {
	      // Any replication-server failure is wrapped with the volume's "type:serial/volume"
	      // label. The client is still shut down in the finally block.
	      throw new RMException("HWNRM0100E", new String[] { volumeBean.getSubSystemType() + ":" + volumeBean.getSubSystemSerial() + "/" + volumeBean.getVolumeSerial() }, e);
	    } finally {
	      if (client != null) {
	        client.shutdown();
	      }
	      if (TraceLogger.enableTrace) {
			      TraceLogger.exit(ReplicationManagerImpl.class.getName(), "isVolumeInSnapshotCopyTargetRole", result);    
			    }
	    }
	    

	    return result;
	    
	}
	 
	/**
	 * Snapshot source role detection: true if the volume is a source in an
	 * existing Snapshot session.
	 */
	public boolean isVolumeInExistingSnapshotSession(int tpcSVID) throws SQLException, RMException
	{
	    RMVolumeBean volumeBean = null;
	    CSMClient client = null;
	    
	    if (TraceLogger.enableTrace) {
	      TraceLogger.entry(
	        ReplicationManagerImpl.class.getName(), "isVolumeInExistingSnapshotSession", Integer.toString(tpcSVID));    
	    }

	    boolean result = false;
	    volumeBean = RMDBManager.getVolumeTPCInfo(Integer.toString(tpcSVID));
	    if (volumeBean == null || volumeBean.getVolumeElementName() == null)
	    {
	      return result;
	    }
	    
	    try
	    {
	      client = getCSMClient();
	      
	     
	      // The lookup steps match isVolumeInSnapshotCopyTargetRole. Only the role test differs:
	      // the volume must be a source here.
	      XIVElementHelper xivHelper = new XIVElementHelper(client.getECMgr(), volumeBean.getSubSystemSerial());
	      
	      Element xivVolume = xivHelper.getVolumeElementByNickname(volumeBean.getVolumeElementName());
	      
	      if (xivVolume == null) {
	        throw new RMException("HWNRM0108E", new String[] { volumeBean.getSubSystemType() + ":" + volumeBean.getSubSystemSerial() + "/" + volumeBean.getVolumeSerial() }, null);
	      }
	      
	      SessionMgrInterface sessionManager = client.getSessionMgr();
	      if (sessionManager == null) {
	        throw new RMException("HWNRM0100E", null, null);
	      }

	      ArrayList<String> copyTypes = new ArrayList<String>();
	      copyTypes.add("Snapshot");
	      
	      SessionVolumeMapResult sessionVolMapResult = sessionManager.getSessionInfoByVolume(xivVolume.getElementID(), copyTypes);
	      
	      ArrayList<SessionVolumeMap> sessionVolMap = sessionVolMapResult.getSessionVolumeMap();
	      Iterator<SessionVolumeMap> iter = sessionVolMap.iterator();
	      while (iter.hasNext()) {
	        SessionVolumeMap volSessionInfo = (SessionVolumeMap)iter.next();
	        if (volSessionInfo.isVolSource())
	        {
	          result = true;
	          break;
	        }
	      }
	    } catch (CSMException e) {
	      throw new RMException("HWNRM0100E", new String[] { volumeBean.getSubSystemType() + ":" + volumeBean.getSubSystemSerial() + "/" + volumeBean.getVolumeSerial() }, e);
	    } finally {
	      if (client != null) {
	        client.shutdown();
	      }
	      if (TraceLogger.enableTrace) {
	  	      TraceLogger.exit(ReplicationManagerImpl.class.getName(), "isVolumeInExistingSnapshotSession", result);    
	  	    }
	    }
	    return result;
	}
	 

	/**
	 * Inspect the existing sessions in which the passed volume is included.
	 * Return true if it is a continuous copy target in any of them. Return
	 * false if there are no pairings that consider this volume a target.
	 * 
	 */
	public boolean isVolumeInContinuousCopyTargetRole(int tpcSVID) throws IDParseException, RMException, TPCServerException, SQLException{
		
		String METHOD = "isVolumeInContinuousCopyTargetRole";
		
		boolean result = false;
	    if (TraceLogger.enableTrace) {
		      TraceLogger.entry(
		        ReplicationManagerImpl.class.getName(), "isVolumeInContinuousCopyTargetRole", Integer.toString(tpcSVID));    
		}
	    
		SessionVolumeMapResult mapResult = getSessionVolumeMapForVolume(tpcSVID);
		// A missing session map is treated as "not a target" rather than as an error.
		if (mapResult != null) {
		    for (Iterator sessionIter = mapResult.getSessionVolumeMap().iterator(); sessionIter.hasNext();) {
		        SessionVolumeMap volumeMap = (SessionVolumeMap) sessionIter.next();
		        if (RMUtil.isContinuousCopyTarget(volumeMap)) {
		            result = true;
		            break;
		        }
		    }	    
		}
	    if (TraceLogger.enableTrace) {
	      TraceLogger.exit(ReplicationManagerImpl.class.getName(), "isVolumeInContinuousCopyTargetRole", result);    
	    }
	    return result;
	}
	
	
	/**
	 * Detect if the volume's detectable flag is set to 1
	 * 
	 */
	public boolean isVolumeDetectable(int tpcSVID) throws SQLException {

	    if (TraceLogger.enableTrace) {
	      TraceLogger.entry(
	        ReplicationManagerImpl.class.getName(), "isVolumeDetectable", Integer.toString(tpcSVID));    
	    }
		
	    boolean result = false;
	    RMVolumeBean volumeBean = RMDBManager.getVolumeTPCInfo(Integer.toString(tpcSVID));
	    // Only the exact value 1 counts as detectable. A volume with no database row is reported
	    // as not detectable.
	    if (volumeBean != null && volumeBean.getVolumeDetectable() == 1) {
	        result = true;
	    }
	    // The exit trace is never written on this path, so the entry trace has no matching exit.
	    return result;
	}
	

	public boolean isDirectlyConnected(int tpcSSID1, int tpcSSID2) throws IDParseException, RMException, TPCServerException, SQLException{
	    boolean result = false;
	    DBConnection con = null;
	    
	    if (TraceLogger.enableTrace) {
		      TraceLogger.entry(
		        ReplicationManagerImpl.class.getName(), "isDirectlyConnected", Integer.toString(tpcSSID1));    
		}
	    
	    CSMClient client = null;	    
	    // The result is always false. The subsystem ids are never examined.
	    return result;			
	}
	
	/**
	 * Builds the device string of the storage subsystem and asks the replication server
	 * to refresh that subsystem's configuration synchronously.
	 * @param tpcSSID
	 * @return the mapping result of the refresh, or null if the subsystem type is not supported
	 * @throws CSMException
	 * @throws SQLException
	 * @throws RMException
	 * @throws TPCServerException
	 */
	public ServerMappingResult refreshStorageSubsystemConfigurationInfo(int tpcSSID) throws CSMException, SQLException, RMException,
	TPCServerException {
		ServerMappingResult res = null;
		DBConnection con = null;
		String deviceString = null;
		RMSubSystemBean tpcss = null;
		// The replication client is obtained before the try block. It is disconnected in the
		// finally block even when the subsystem type is unsupported.
		ReplicationClient rmClient = getRMClient();
		/*
		 * build devicestring for DS8000, DS6000, ESS, SVC, Storwize and XIV
		 */
		try {
			con = ServiceUtils.getConnection();
			tpcss = RMDBManager.getStorageSubSystemTPCInfo(tpcSSID, con);
			// A type with no StorageSystemType returns null. The finally block still disconnects
			// the client and closes the connection.
			StorageSystemType sstype = RMUtil.buildStorageSystemType(tpcss.getType());
			if (sstype == null)
				return null;

			StorageSystemService storageService = rmClient.getStorageSystemService();
			if (storageService == null) {
				throw new RMException("HWNRM0104E", null, null);
			}
			// The subsystem must be registered with the replication server under its name alias.
			// Otherwise the refresh fails with HWNRM0104E.
			StorageSystem rmss = storageService.getStorageSystem(sstype, tpcss.getNameAlias());
			if (rmss == null) {
				throw new RMException("HWNRM0104E", null, null);
			}

			if (sstype != null) {
				StorageSystem stgSubsystem = RMUtil.buildStorageSystem(tpcss.getSerialNumber(), sstype);
				if (stgSubsystem != null) {
					// Box types use "TYPE:BOX:model.serial". Clusters (SVC and Storwize) use their
					// cluster name instead of a serial. For example, a DS8000 with serial 75ABC
					// gives "DS8000:BOX:2107.75ABC". A type not listed leaves deviceString null,
					// so no refresh is made.
					if (tpcss.getType().equalsIgnoreCase("DS8000")) {
						deviceString = "DS8000:BOX:2107." + stgSubsystem.getSerial();
					} else if (tpcss.getType().equalsIgnoreCase("SVC")) {
						// The casts assume the registered StorageSystem is the matching subclass.
						// A mismatch throws ClassCastException, which is not wrapped.
						SANVolumeController svc = (SANVolumeController) rmss;
						deviceString = "SVC:CLUSTER:" + svc.getName();
					} else if (tpcss.getType().equalsIgnoreCase("DS6000")) {
						deviceString = "DS6000:BOX:1750." + stgSubsystem.getSerial();
					} else if (tpcss.getType().equalsIgnoreCase("ESS")) {
						deviceString = "ESS:BOX:2105." + stgSubsystem.getSerial();
					} else if (tpcss.getType().equalsIgnoreCase("ESS800")) {
						deviceString = "ESS:BOX:2105." + stgSubsystem.getSerial();
					} else if (tpcss.getType().equalsIgnoreCase("Storwize") || tpcss.getType().equalsIgnoreCase("Storwize V7000")
							|| tpcss.getType().equalsIgnoreCase("STORWIZE-V7000") || tpcss.getType().equalsIgnoreCase("Storwize V7000U")) {
						StorwizeV7000 storwize = (StorwizeV7000) rmss;
						deviceString = "STORWIZE-V7000:CLUSTER:" + storwize.getName();
					} else if (tpcss.getType().equalsIgnoreCase("XIV")) {
						deviceString = "XIV:BOX:" + stgSubsystem.getSerial();
					}
				}
			}

			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, ReplicationManagerImpl.class.getName(), "refreshStorageSubsystemConfigurationInfo", "Device String : " + deviceString);
			}
		} catch (IllegalArgumentException e) {
			throw new RMException("HWNRM0104E", null, e);
		} catch (ClientException e) {
			throw new RMException("HWNRM0104E", null, e);
		} catch (SQLException e) {
			throw new RMException("HWNRM0104E", null, e);
		} finally {
			if (rmClient != null) {
				rmClient.disconnect();
			}
			if (con != null) {
				try {
					con.close();
				} catch (Exception noexp) {
				}
			}
		}
		if (TraceLogger.enableTrace) {
			// This trace entry is labelled with a different method name. Its label does not
			// describe this refresh.
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), "isDirectlyConnected", Integer.toString(tpcSSID));
		}

		CSMClient client = null;
		try {
			if (deviceString != null) {
				// The device string is upper-cased before it is sent, so "XIV:BOX:" plus a
				// lowercase serial is sent in capitals.
				deviceString = deviceString.toUpperCase();
				client = getCSMClient();
				// The type tests here must list the same names as the device-string branches
				// above. A type present in only one list sends no refresh and returns null.
				if (tpcss.getType().equalsIgnoreCase("DS8000") || tpcss.getType().equalsIgnoreCase("DS6000") || tpcss.getType().equalsIgnoreCase("ESS")
						|| tpcss.getType().equalsIgnoreCase("ESS800")) {
					ESSMgrInterface essMgr = (ESSMgrInterface) client.getESSMgr();
					res = essMgr.refreshStorageSystemConfigSynchronous(deviceString);
				} else if (tpcss.getType().equalsIgnoreCase("SVC") || tpcss.getType().equalsIgnoreCase("Storwize")
						|| tpcss.getType().equalsIgnoreCase("Storwize V7000") || tpcss.getType().equalsIgnoreCase("STORWIZE-V7000")
						|| tpcss.getType().equalsIgnoreCase("Storwize V7000U")) {
					SVCMgrInterface svcMgr = (SVCMgrInterface) client.getSVCMgr();
					res = svcMgr.refreshStorageSystemConfigSynchronous(deviceString);
				} else if (tpcss.getType().equalsIgnoreCase("XIV")) {
					XIVMgrInterface xivMgr = (XIVMgrInterface) client.getXIVMgr();
					res = xivMgr.refreshStorageSystemConfigSynchronous(deviceString);
				}
			}
		} finally {
			if (client != null) {
				client.shutdown();
			}
		}
		return res;
	}
	
	public String getSessionType(String sessionName) throws RMException, CSMException, SQLException
	{
        String result = null;
        CSMClient client = null;
        try
        {
            client = getCSMClient();
            SessionMgrInterface sessionMgr = client.getSessionMgr();
            // An unknown session or one without copy rules gives null, not an exception.
            SessionInfo sessionInfo = sessionMgr.getSessionInfo(sessionName);
            if (sessionInfo != null)
            {
                CopyRules copyRules = sessionInfo.getCopyRules();
                if (copyRules != null)
                {
                    result = copyRules.getShortName();   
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
	
	public void createSession(SessionMgrInterface sessionMgr, String sessionName, String sessionType) throws CSMException {
		SessionInfo sessionInfo = sessionMgr.getSessionInfo(sessionName);
		// createSession is called only when a session with this name already exists. The session
		// name also serves as its description. A result of type 2 is ignored.
		if (sessionInfo != null) {
			RMCmdResult sesCrtRes = sessionMgr.createSession(sessionName, sessionType, sessionName);
			if (sesCrtRes.getResultType() == 2) {
			}
		}
	}

	public void updateSession(SessionMgrInterface sessionMgr, String sessionName, String sessionType) throws CSMException {
		// The session is only read. Its info is discarded and sessionType is not used.
		sessionMgr.getSessionInfo(sessionName);
	}

	public void createCopySets(CSMClient client, String sessionName, SessionMgrInterface sessionMgr, CopySet[] copySets) throws CSMException {
		// Results of type 2 are found per copy set but not acted on. The client parameter is not
		// used.
		RMCmdResult cmdRes = sessionMgr.createCopyset(sessionName, copySets);
		CmdResult[] cmdResArray = cmdRes.getResults();
		for (int idx = 0; idx < cmdResArray.length; idx++) {
			if (cmdResArray[idx].getResultType() == 2) {
			}
		}
	}

}
