package com.ibm.tpc.rm.server;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.SessionList;
import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.replication.ClientException;
import com.ibm.replication.ReplicationClient;
import com.ibm.replication.StorageSystemService;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.StorageSystemType;
import com.ibm.replication.util.LoggingUtils;
import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMStatus;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.ibm.tpc.server.guireq.rm.TIPInfo;
import com.syrerio.itsrm.logging.TraceLogger;
import java.io.File;
import java.net.InetSocketAddress;
import java.security.cert.Certificate;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReplicationManagerImpl implements RMConstants {

	private String RM_INSTALLED_FILE_NAME = "portdef.props";

	private String RM_CERT_FILE_NAME = "tpcr-cert.arm";

	private String RM_PROFILE_PATH = File.separator + ".."+ File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "replicationServer" + File.separator ;

	private int RM_SERVER_TYPE_VALUE =  2;

	private int TIP_SERVER_TYPE_VALUE =  3;

	private int RM_CONSOLE_SERVER_TYPE_VALUE =  8;

	private String RM_API_LOG_KEY = "tpcr.log.debug";
	
	private Certificate certificate;

	private boolean isRMInstalled = false;

	private TRESServerInfo tresServerInfo;
	
	private Logger logger = Logger.getLogger(this.getClass().getName());

	/**
	 * Logging is set up only when an installation is found. A "true" setting gives FINEST, "false"
	 * gives SEVERE, and anything else, or a missing value, gives FINE; if there is no handler,
	 * levels stay untouched.
	 */
	protected ReplicationManagerImpl() {

		if( checkRMInstallation() ) {
			setPortAndHost();
			String tpcrLogDebug = getLogSetting();
                        Handler logHandler = RMUtil.getLogHandler();
                        if(logHandler != null) {
                           LoggingUtils.addHandler(logHandler);
                           logger.addHandler(logHandler);
                           if(tpcrLogDebug!=null && tpcrLogDebug.trim().equalsIgnoreCase("true")){
                                LoggingUtils.setLoggerLevel(Level.FINEST);
                                logger.setLevel(Level.FINEST);
                           } else if(tpcrLogDebug!=null && tpcrLogDebug.trim().equalsIgnoreCase("false")){
                                LoggingUtils.setLoggerLevel(Level.SEVERE);
                                logger.setLevel(Level.SEVERE);
                           } else {
                                LoggingUtils.setLoggerLevel(Level.FINE);
                                logger.setLevel(Level.FINE);
                           }
                        }
		}

	}

	public RMStatus doRMConnectionCheck(String hostName, int portNumber)throws RMException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),"doRMConnectionCheck", hostName + ":" + portNumber);
		}

		RMStatus status = new RMStatus();

		/*
		 * Set the up servername, portnumber and time of check
		 */
		status.setHostName(hostName);
		status.setPortNumber(portNumber);
		status.setStatusTime(new Timestamp(System.currentTimeMillis()));
		// The status begins as failed (1) and is changed to OK (0) only after a full client round
		// trip, so an early return reports failure.
		status.setStatusCode(1);

		try {
			// When the plain connect check fails, the failed status is returned without being
			// written to the database and without updating the stored port.
			if ( !checkConnect(hostName, portNumber)) {
				return status;
			}

			InetSocketAddress addr = new InetSocketAddress(hostName, portNumber);
			ReplicationClient replCl = new ReplicationClient(addr,getRMCertificate());
			if (replCl != null ) {
				replCl.checkConnection();
				replCl.disconnect();
			}
			/*
			 * Update the status to OK
			 */
			status.setStatusCode(0);

			/**
			 * Update the tres server table with the new port information
			 */
			RMDBManager.updateRMPortInTRESServer(portNumber,RM_SERVER_TYPE_VALUE);

			/**
			 * Save the status of the RM to the DB
			 */
			RMDBManager.insertRMConnectionStatus(status);
			
			tresServerInfo.setPortNumber(portNumber);
		} catch (ClientException e) {
			throw new RMException("HWNRM0005E", null, e);
		} catch (SQLException e) {
			throw new RMException("HWNRM0006E", null, e);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(),
					"doRMConnectionCheck", status);
		}
		return status;
	}

	public boolean enableSubSystemForRM(RMSubSystemBean rmSubsystem) throws RMException {
		throw new RMException("Not Implemented", null, null );
	}

	public RMStatus getLastRMConnectionStatus() throws RMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getLastRMConnectionStatus", null);
		}

		try {
			// Only MAX(ID) is requested, so at most the newest stored status is wanted; the first
			// element of the result is taken as that status.
			Vector<String> columns = new Vector<String>() ;
			columns.add("MAX(ID)");
			Collection<RMStatus> res 
				= RMDBManager.getRMConnectionStatus(columns);
			if( res != null && res.size() > 0 ) {
				RMStatus status =  res.iterator().next();
				// Host and port come from the current server info rather than the stored row, so
				// they show the settings in effect now.
				status.setHostName(this.tresServerInfo.getServerName());
				status.setPortNumber(this.tresServerInfo.getPortNumber());
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(ReplicationManagerImpl.class.getName(),
							"getLastRMConnectionStatus", status);
				}
				return status;
			}
		} catch (SQLException e) {
			throw new RMException("HWNRM0007E", null, e);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(),
					"getLastRMConnectionStatus", null);
		}
		// Returns null when no status has been recorded yet.
		return null;
	}


	public RMSubSystemBean getRMEnabledSubSystemInfo(String subsystemKey) throws RMException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getRMEnabledSubSystemInfo", subsystemKey);
		}

		ReplicationClient rmClient = getRMClient();
		try {
		        logger.fine(subsystemKey);
			RMSubSystemBean tpcss = RMDBManager.getStorageSubSystemTPCInfo(subsystemKey);
			StorageSystemType sstype 
				= RMUtil.buildStorageSystemType(tpcss.getType());
			// Types that cannot be mapped to a replication storage type return null rather than an
			// error; this also happens when the storage system is not found.
			if( sstype == null )
				return null;
			StorageSystemService storageService = rmClient.getStorageSystemService();
			if (null == storageService) {
			   throw new RMException("HWNRM0104E",null,null);
			}
			logger.fine("Checking for " + tpcss.getSerialNumber() 
		                  + " i.e. " + tpcss.getNameAlias());
			StorageSystem rmss 
				= storageService.getStorageSystem(sstype, tpcss.getNameAlias());
			logger.fine((rmss==null)?"Not found in TPC-R":rmss.toString());
			if( rmss ==null )
				return null;
			tpcss.setConnParameters(RMUtil.buildConnParameters(rmss.getConnections()));
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReplicationManagerImpl.class.getName(),
						"getRMEnabledSubSystemInfo", tpcss);
			}
			return tpcss;

		} catch (IllegalArgumentException e) {
			throw new RMException("HWNRM0104E", null, e);
		} catch (ClientException e) {
			throw new RMException("HWNRM0104E", null, e);
		} catch (SQLException e) {
			throw new RMException("HWNRM0104E", null, e);
		} finally {
			// The client is disconnected on every path, including the null returns inside the try.
			if(rmClient != null ) 
				rmClient.disconnect();
		}
	}

	public Collection getRMEnabledSubSystems() throws RMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getRMEnabledSubSystems", null);
		}
		ReplicationClient client = getRMClient();

		// This call comes before the try, so the client obtained above is not disconnected when
		// the service is null or this call throws.
		StorageSystemService storageService = client.getStorageSystemService();
	        if (null == storageService) {
	          throw new RMException("HWNRM0103W",null,null);
                }
		Collection<RMSubSystemBean> result = new ArrayList<RMSubSystemBean>();
		try {
			Collection<StorageSystem> storages = storageService.getStorageSystems();	
			logger.fine(storages.toString());	      
			Iterator<StorageSystem> i = storages.iterator();
			while(i.hasNext()) {
				StorageSystem ss = i.next();
				RMSubSystemBean tpcss = new RMSubSystemBean();
				String rmSSType = ss.getStorageSystemType().getType();
				String tpcSSType = null;
				// Replication type names are mapped onto the names used here: "ESS800" becomes
				// "ESS", and both "Storwize" and "STORWIZE-V7000" become "STORWIZE-V7000"; every
				// other type passes through unchanged.
				if( rmSSType.equalsIgnoreCase("ESS800") ) {
					tpcSSType = "ESS";
				} else if( rmSSType.equalsIgnoreCase("Storwize") ||
					   rmSSType.equalsIgnoreCase("STORWIZE-V7000") ) {
					tpcSSType = "STORWIZE-V7000";
				} else {
					tpcSSType = rmSSType;
				}
				tpcss.setSerialNumber(ss.getSerial());
				tpcss.setType(tpcSSType);
				tpcss.setConnParameters(RMUtil.buildConnParameters(ss.getConnections()));
				result.add(tpcss);
			}
		} catch (ClientException e) {
			throw new RMException("HWNRM0103W", null, e);
		} finally {
			if (client != null)
				client.disconnect();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(),
					"getRMEnabledSubSystems", result);
		}
		return result;
	}

	public Collection<RMSubSystemBean> getRMEnabledSubSystemsWithVolumes(boolean virtual) throws RMException {

		CSMClient client = null;
		try {

			client = getCSMClient();
			SessionMgrInterface sessionMgr = client.getSessionMgr();
			SessionList sList = sessionMgr.getSessionOverviews();
			SessionOverview[] sessionOV = sList.getOverviews();
			// With no session overviews the method returns null rather than an empty collection.
			if (sessionOV == null)
				return null;

			ArrayList<String> sess = new ArrayList<String>();
			for (int i = 0; i < sessionOV.length; i++) {
				sessionOV[i].getNumCopysets();
				sess.add(sessionOV[i].getSessionName());
			}
			Iterator<String> iter = sess.iterator();
			HashMap<String,RMSubSystemBean> ssVolMap = new HashMap<String,RMSubSystemBean>();

			while (iter.hasNext()) {

				String sName = iter.next();
				CopysetInfo cp = sessionMgr.getAllCopysets(sName);
				if (cp == null) continue;

				CopySet[] cs = cp.getCopysets();
				if (cs == null) continue;

				for (int i = 0; i < cs.length; i++) {
					List<Element> elems = cs[i].getElements();
					if (elems != null) {
						Iterator<Element> elemIter = elems.iterator();
						while ( elemIter.hasNext()) {
							Element el = elemIter.next();
							el.getElementType();
							// internal names are colon separated: <type>:VOL:<subsystem>:...
							String nm = el.getInternalName();
			       				// The flag picks one family only: false collects DS8000, DS6000,
			       				// ESS and XIV volumes, true collects only SVC and Storwize
			       				// volumes, and names of any other type are skipped.
			       				if (! virtual) {
							   if (nm.startsWith("DS8000:VOL:2107.") ||
								nm.startsWith("DS6000:VOL:1750.")	||
						                nm.startsWith("ESS:VOL:2105.") ) {
								String[] parts = nm.split(":");
								String sn = parts[2]; //sn = <type>.<serial>
								// Cuts the five-character machine-type prefix ("2107.", "1750." or
								// "2105.") from the subsystem part, leaving only the serial, e.g.
								// "2107.75ABC12" gives "75ABC12".
								String ser = sn.substring(5);
								// The map key is the full "<type>.<serial>" string, so the same
								// serial on two machine types stays as two subsystems; volumes
								// from every session and copyset are gathered under one bean per
								// key.
								if (ssVolMap.get(sn) == null) {
									RMSubSystemBean ssBn = new RMSubSystemBean();
									ssBn.setSerialNumber(ser);
									if (sn.startsWith("2107.")) ssBn.setType("DS8000");
									else
									if (sn.startsWith("2105.")) ssBn.setType("ESS");
									else
									if (sn.startsWith("1750.")) ssBn.setType("DS6000");
									ssVolMap.put(sn, ssBn);
								}

								// The fifth and sixth colon-separated fields give the LSS and
								// volume number; each becomes a hex string padded to two digits
								// and the two are joined, e.g. LSS "a" and volume "3" give "0a03".
								String lss = RMUtil.getHex(parts[4]) ;
								if (lss.length()==1) lss = "0"+lss;

								String volNum = RMUtil.getHex(parts[5]) ;
								if (volNum.length()==1) volNum = "0"+volNum;
								String voln = lss+volNum;
								RMVolumeBean rmBean = new RMVolumeBean();
								rmBean.setVolumeSerial(voln);
								ssVolMap.get(sn).addRMVolume(rmBean);

							    } else
							    if (nm.startsWith("XIV:VOL:")) {
								String[] parts = nm.split(":");
								String sn = parts[2] ;
								String voln = parts[3];
								if (ssVolMap.get(sn) == null) {
									RMSubSystemBean ssBn = new RMSubSystemBean();
									ssBn.setSerialNumber(sn);
									ssBn.setType("XIV");
									ssVolMap.put(sn, ssBn);
								}
								RMVolumeBean rmBean = new RMVolumeBean();
								rmBean.setVolumeSerial(voln);
								ssVolMap.get(sn).addRMVolume(rmBean);
							    }
							} else
							if (virtual) {
							    if (nm.startsWith("SVC:VOL:") || nm.startsWith("STORWIZE-V7000:VOL:")) {
								String[] parts = nm.split(":");
								String sn = parts[2] ;
								String voln = parts[3];
								if (ssVolMap.get(sn) == null) {
									RMSubSystemBean ssBn = new RMSubSystemBean();
									ssBn.setSerialNumber(sn);
									ssBn.setNameAlias(sn);
									// The type is chosen by prefix, so any name that reached this
									// branch without starting with "SVC" is recorded as "Storwize
									// V7000".
									if (nm.startsWith("SVC")) ssBn.setType("SVC");
									else
										ssBn.setType("Storwize V7000");
									ssVolMap.put(sn, ssBn);
								}
								RMVolumeBean rmBean = new RMVolumeBean();
								rmBean.setVolumeSerial(voln);
								ssVolMap.get(sn).addRMVolume(rmBean);
							    }
							}
						}
					}
				}
			}
			Set<String> subSys = ssVolMap.keySet();
			Iterator<String> iter2 = subSys.iterator();
			Collection<RMSubSystemBean> rmSSBeans = new ArrayList<RMSubSystemBean>();
			while (iter2.hasNext()) {
				String ssNm = iter2.next();
				rmSSBeans.add(ssVolMap.get(ssNm));
			}
			return rmSSBeans;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (client != null)
				client.shutdown();
		}
	}

	public TIPInfo getTIPInfo() throws RMException {
		TIPInfo tinfo = new TIPInfo();
		try {
			TRESServerInfo tip = RMDBManager.getTRESServerInfo(TIP_SERVER_TYPE_VALUE);
			if( tip == null ) {
				return null;
			}
			tinfo.setTipHost(tip.getServerName());
			tinfo.setTipPort(tip.getPortNumber());
			return tinfo;
		} catch (SQLException e) {
			throw new RMException("HWNRM0200E", null, e);
		}
	}

	public boolean isReplicationManagerInstalled() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"isReplicationManagerInstalled", null);
		}
		// The installation check runs again on each call, so the result follows the current state
		// on disk instead of what the constructor saw.
		if( checkRMInstallation() ) {
			setPortAndHost();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(),
					"isReplicationManagerInstalled", isRMInstalled);
		}
		return this.isRMInstalled;
	}

	public boolean isSubSystemInSession(String subsystemKey) throws RMException {
		ReplicationClient client = null;
		boolean res = false;
		try {

			RMSubSystemBean ss = RMDBManager.getStorageSubSystemTPCInfo(subsystemKey);
			if (ss == null) {
				throw new RMException("HWNRM0105E", new String[] {subsystemKey}, null);
			}
			String type = ss.getType();
			// Unsupported types return false before any replication client is opened.
			if (! isSubSystemSupportedForRM(type)) {
				return false;
			}
			client = getRMClient();
			if( ss.getSerialNumber() == null ) {
				throw new RMException("HWNRM0105E", new String[] {subsystemKey}, null);
			}

			res = isSubSystemInSession(subsystemKey, client, ss);

		} catch (SQLException e) {
			TraceLogger.exception(
					ReplicationManagerImpl.class.getName(),
					"isSubSystemInSession", e);
			throw new RMException("HWNRM0104E", null, e);
		} finally {
			if(client != null) 
				client.disconnect();
		}

		return res;
	}

	/**
	 * Asks the session manager whether the storage system built from the name alias and type is in
	 * use. A type or system that cannot be built gives false, and a missing CSM client or session
	 * manager throws HWNRM0100E.
	 */
	private boolean isSubSystemInSession(String subsystemKey, ReplicationClient client, RMSubSystemBean ss) throws RMException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"isSubSystemInSession", subsystemKey);
		}

		logger.fine(subsystemKey);
		try {
			String serial = ss.getNameAlias();
			logger.fine("Checking for " + serial);			
			String type = ss.getType();
			StorageSystemType ssType 
				= RMUtil.buildStorageSystemType(type);

			if( ssType != null ) {

				StorageSystem system 
					= RMUtil.buildStorageSystem(serial,
							ssType);
				if( system != null ) {
					CSMClient csmClient = client.getCSMClient();
					if (csmClient == null) {
						throw new RMException("HWNRM0100E", null, null);
					}
					SessionMgrInterface sessionMgr =  csmClient.getSessionMgr();
					if (sessionMgr == null) {
						throw new RMException("HWNRM0100E", null, null);
					}
					logger.fine(system.toString());
                                        boolean ret = sessionMgr.isStorageSystemInUse(system);
					logger.fine("SessionMgrInterface.isStorageSystemInUse returned " + ret + " for " + serial);
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(ReplicationManagerImpl.class.getName(),
								"isSubSystemInSession", ret);
					}
					return ret;
				}

			}

		} catch (CSMException e) {
			TraceLogger.exception(ReplicationManagerImpl.class.getName(),
					"isSubSystemInSession", e);
			throw new RMException("HWNRM0100E", new String[]{subsystemKey}, e);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(),
					"isSubSystemInSession", false);
		}
		return false;
	}

	/**
	 * Each key is checked on its own with a separate client connection; the first key that fails
	 * stops the loop with its exception, and the result keeps only keys in use, in input order.
	 */
	public String[] getActiveRMSessionSubSystemIds(String[] subSystemKeys) throws RMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getActiveRMSessionSubSystemIds", RMUtil.convertToString(subSystemKeys));
		}
		ArrayList<String> inSessionIds = new ArrayList<String>();
		for (int i = 0; i < subSystemKeys.length; i++) {
			if (isSubSystemInSession(subSystemKeys[i])) {
				inSessionIds.add(subSystemKeys[i]);
			}
		}
		String[] retArr = inSessionIds.toArray(new String[inSessionIds.size()]);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(),
					"getActiveRMSessionSubSystemIds", retArr);
		}
		return retArr;
	}

	/**
	 * Checks whether a storage subsystem type is supported for Replication Manager.
	 * @param subsystemType the storage subsystem type
	 * @return true if the type can be mapped to a replication storage system type
	 */
	public boolean isSubSystemSupportedForRM(String subsystemType) {
		if( RMUtil.buildStorageSystemType(subsystemType) != null ) {
			return true;
		}
		return false;
	}

	public boolean isVolumeInSession(String volumeId) throws RMException {

		// The client is obtained before the lookup and is disconnected in the finally block even
		// when the volume is not found.
		ReplicationClient client = getRMClient();

		try {
			RMVolumeBean vol = RMDBManager.getVolumeTPCInfo(volumeId);
			// A volume with no record or no serial is reported as HWNRM0107E rather than as not in
			// session.
			if (vol == null || vol.getVolumeSerial() == null ) {
				throw new RMException("HWNRM0107E", null, null);
			}

			return isVolumeInSession(vol, client);

		} catch (SQLException e) {
			throw new RMException("HWNRM0110E", null, e);
		} finally {
			if(client != null) 
				client.disconnect();
		}
	}

}
