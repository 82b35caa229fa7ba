/*
 * Connects the storage-resource database with a replication server. It finds the server's host and
 * port in a server table or in an installed properties file, opens a short-lived ReplicationClient
 * or CSMClient per operation, and closes it in a finally block. Through these clients it reports
 * which subsystems and volumes sit in copy sessions and in which role, builds copy sets from
 * planner data, and creates, starts and purges sessions. It also maps session elements back to
 * database rows and registers hardware connections. tresServerInfo, filled only once the
 * installation file is found, supplies host and port to every client, and the certificate is
 * cached after its first load.
 */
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
import com.ibm.csm.client.CSMClientException;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.csm.common.hw.ec.xiv.XIVElementHelper;
import com.ibm.csm.common.progress.Progress;
import com.ibm.csm.common.progress.TimeEstimate;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionVolumeMap;
import com.ibm.csm.common.results.query.SessionVolumeMapResult;
import com.ibm.replication.ResourceNotFoundException;
import com.ibm.replication.hw.IOGroupNameFormatException;
import com.ibm.replication.hw.Volume;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeOperationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.Environment;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Properties;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.csm.common.iface.ESSMgrInterface;
import com.ibm.csm.common.iface.SVCMgrInterface;
import com.ibm.csm.common.iface.XIVMgrInterface;
import com.ibm.csm.common.policy.CopyRules;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.replication.hw.SANVolumeController;
import com.ibm.replication.hw.StorwizeV7000;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import java.util.Map;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.csm.common.Entity;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import java.util.Hashtable;
import com.ibm.csm.common.hw.base.GenericPathIdentification;
import com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath;
import com.ibm.csm.common.hw.results.GenericPathStateResult;
import com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.replication.ModifyConnectionException;
import com.ibm.replication.hw.conn.Connection;
import com.ibm.replication.hw.conn.DirectConnection;
import com.ibm.replication.hw.conn.SVCDirectConnection;
import com.ibm.replication.hw.conn.XIVDirectConnection;
import com.ibm.csm.common.command.SnapGroupCommandContext;
import com.ibm.csm.common.hw.base.xiv.XIVDeletionPriority;
import com.ibm.csm.common.options.CreateSnapShotOptions;
import com.ibm.csm.common.options.DisbandOptions;
import com.ibm.csm.common.results.query.SessionAttributes;
import com.ibm.csm.common.results.query.SessionSnapGroupsInfo;
import com.ibm.csm.common.results.query.SnapshotInfo;
import com.ibm.replication.hw.conn.DS6000DirectConnection;
import com.ibm.replication.hw.conn.DS8000DirectConnection;
import com.ibm.replication.hw.conn.DS8000HMCConnection;
import com.ibm.replication.hw.conn.DualClusterDirectConnection;
import com.ibm.replication.hw.conn.ESS800DirectConnection;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.net.InetAddress;

/**
 * Constant names come from RMConstants. Instances carry the connection settings and the
 * certificate cache that every client-opening method reads, and they are built only through the
 * protected constructor.
 */
public class ReplicationManagerImpl implements RMConstants {

	/**
	 * File name looked up under getConfigLocation(). Its existence is the installation test, and
	 * its contents supply the web-container ports for setPortAndHost and the log key read by
	 * getLogSetting.
	 */
	private String RM_INSTALLED_FILE_NAME = "portdef.props";

	/**
	 * Certificate file read from getCertLocation() by getRMCertificate and handed to both client
	 * types for authentication.
	 */
	private String RM_CERT_FILE_NAME = "tpcr-cert.arm";

	/**
	 * Relative path appended to the environment home directory, and both the config folder and the
	 * certificate folder hang off it. For example, home /opt/srv with '/' as separator gives
	 * /opt/srv/../wlp/usr/servers/replicationServer/.
	 */
	private String RM_PROFILE_PATH = File.separator + ".."+ File.separator + "wlp" + File.separator + "usr" + File.separator + "servers" + File.separator + "replicationServer" + File.separator ;

	/**
	 * Server-type key of the replication server's row in the server table. It is used to read that
	 * row's host and port, to store the secure port, and to update the port after a successful
	 * connection check.
	 */
	private int RM_SERVER_TYPE_VALUE =  2;

	/**
	 * Server-type key of the row that getTIPInfo reads; it is only read, and only there.
	 */
	private int TIP_SERVER_TYPE_VALUE =  3;

	/**
	 * Server-type key under which setPortAndHost stores the non-secure default-host port read from
	 * the properties file.
	 */
	private int RM_CONSOLE_SERVER_TYPE_VALUE =  8;

	/**
	 * Property key in the installation file; its value picks the log level in the constructor.
	 */
	private String RM_API_LOG_KEY = "tpcr.log.debug";

	/**
	 * Overwritten by every checkRMInstallation call, so it reflects the latest look at the file
	 * rather than the state at construction.
	 */
	private boolean isRMInstalled = false;

	/**
	 * Host and port used to build every ReplicationClient and CSMClient. It stays null until
	 * setPortAndHost runs, which happens only after the installation file is found. Callers must
	 * therefore have seen isReplicationManagerInstalled return true before using client-based
	 * methods.
	 */
	private TRESServerInfo tresServerInfo;
	
	/**
	 * Receives the same handler that the constructor adds to the replication library's loggers, so
	 * both write to one place at one level.
	 */
	private Logger logger = Logger.getLogger(this.getClass().getName());

	/**
	 * When the installation file is absent, only the field initializers run and tresServerInfo
	 * stays null. Otherwise host and port are loaded and, if RMUtil supplies a handler, it is
	 * attached to the library and to this logger with one level for both. "true" gives FINEST,
	 * "false" gives SEVERE, and any other value, including a missing key, gives FINE. Without a
	 * handler the levels are left as they were.
	 */
	protected ReplicationManagerImpl() {

		if( checkRMInstallation() ) {
			setPortAndHost();
			// Reads the properties file a second time. It returns null when the file cannot be
			// read or has no such key, which leads to the FINE level below.
			String tpcrLogDebug = getLogSetting();
                        Handler logHandler = RMUtil.getLogHandler();
                        if(logHandler != null) {
                           LoggingUtils.addHandler(logHandler);
                           logger.addHandler(logHandler);
                           // The value is trimmed and compared ignoring case, so " TRUE " counts
                           // as true.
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

	/**
	 * Probes the given endpoint in two steps, a raw socket connect and then a
	 * certificate-authenticated client handshake, and returns a status stamped with host, port and
	 * the current time. Code 1 means the socket reported not connected, and nothing is persisted.
	 * Code 0 is returned only after the handshake succeeded, the port was written to the server
	 * table and the status row was inserted. Client failures become HWNRM0005E, database failures
	 * HWNRM0006E, and checkConnect's own exceptions pass through.
	 */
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
		// Preset to 1 so the early return below reports failure without any further change.
		status.setStatusCode(1);

		try {
			// The plain socket probe comes first, so an unreachable port is reported before the
			// heavier certificate-based client is built.
			if ( !checkConnect(hostName, portNumber)) {
				return status;
			}

			InetSocketAddress addr = new InetSocketAddress(hostName, portNumber);
			// getRMCertificate can return null for an empty certificate file, and that null is
			// passed to the client as is.
			ReplicationClient replCl = new ReplicationClient(addr,getRMCertificate());
			if (replCl != null ) {
				replCl.checkConnection();
				// The probe client is closed at once; later operations open their own clients from
				// tresServerInfo.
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
			
			// The in-memory port changes only after both database writes succeeded, so later
			// clients use the newly verified port. If a write throws, the old port stays in
			// effect.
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

	/**
	 * Reads the latest stored connection check by handing the column expression MAX(ID) to
	 * RMDBManager and using the first returned row. Host and port on the returned status come from
	 * the current in-memory settings, not from the stored row, so they can differ from the values
	 * at check time. Database errors become HWNRM0007E.
	 */
	public RMStatus getLastRMConnectionStatus() throws RMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getLastRMConnectionStatus", null);
		}

		try {
			Vector<String> columns = new Vector<String>() ;
			columns.add("MAX(ID)");
			Collection<RMStatus> res 
				= RMDBManager.getRMConnectionStatus(columns);
			// Only the first element of the collection is used. A null or empty collection falls
			// through to the null return at the end.
			if( res != null && res.size() > 0 ) {
				RMStatus status =  res.iterator().next();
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
		return null;
	}


	/**
	 * Combines the database view of a subsystem with the replication server's view. The subsystem
	 * row supplies type and name alias, the server is asked for a storage system of that type and
	 * alias, and the server's connection list is copied onto the bean. Returns null when the type
	 * has no replication mapping or the server does not know the system. The client is opened
	 * before the try, so a failure there propagates with its own message id. Every later failure
	 * becomes HWNRM0104E, with the client disconnected.
	 */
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
			// Only the connection parameters are added; every other bean field comes from the
			// database row.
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
			if(rmClient != null ) 
				rmClient.disconnect();
		}
	}

	/**
	 * Lists every storage system the replication server knows and turns each into a bean with
	 * serial, type and connection parameters. Type names are normalized for the database side:
	 * "ESS800" becomes "ESS", "Storwize" and "STORWIZE-V7000" both become "STORWIZE-V7000", and
	 * any other type is kept. An empty server list gives an empty collection. Server errors inside
	 * the try become HWNRM0103W, and the client is disconnected in the finally block.
	 */
	public Collection getRMEnabledSubSystems() throws RMException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getRMEnabledSubSystems", null);
		}
		ReplicationClient client = getRMClient();

		StorageSystemService storageService = client.getStorageSystemService();
	        // This check runs before the try, so its HWNRM0103W is thrown without passing through
	        // the finally block below.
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
				// Matching ignores case: "ess800" maps to "ESS", and a type such as "XIV" passes
				// through unchanged.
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

	/**
	 * Walks every copy set of every session and groups the volumes it finds by the subsystem field
	 * of each element's colon-separated internal name. With virtual false, only names with the
	 * three fixed physical prefixes or the XIV prefix are collected; with virtual true, only the
	 * SVC and STORWIZE-V7000 volume prefixes are. Returns one bean per subsystem in unspecified
	 * order, or an empty list when nothing matches. Returns null both when the server gives no
	 * overviews and when any exception occurs, which is printed rather than rethrown.
	 */
	public Collection<RMSubSystemBean> getRMEnabledSubSystemsWithVolumes(boolean virtual) throws RMException {

		CSMClient client = null;
		try {

			client = getCSMClient();
			SessionMgrInterface sessionMgr = client.getSessionMgr();
			SessionList sList = sessionMgr.getSessionOverviews();
			SessionOverview[] sessionOV = sList.getOverviews();
			if (sessionOV == null)
				return null;

			// Only the session names are kept from the overviews; the copy sets are fetched by
			// name in the loop below.
			ArrayList<String> sess = new ArrayList<String>();
			for (int i = 0; i < sessionOV.length; i++) {
				sessionOV[i].getNumCopysets();
				sess.add(sessionOV[i].getSessionName());
			}
			Iterator<String> iter = sess.iterator();
			HashMap<String,RMSubSystemBean> ssVolMap = new HashMap<String,RMSubSystemBean>();

			while (iter.hasNext()) {

				String sName = iter.next();
				// A session without copy-set info or without copy sets is skipped rather than
				// ending the walk.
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
			       				if (! virtual) {
							   if (nm.startsWith("DS8000:VOL:2107.") ||
								nm.startsWith("DS6000:VOL:1750.")	||
						                nm.startsWith("ESS:VOL:2105.") ) {
								// Field 2 keeps its model prefix and becomes the map key, while
								// the stored serial drops the five-character prefix. For
								// "DS8000:VOL:2107.12345:10:5" the key is "2107.12345" and the
								// serial "12345".
								String[] parts = nm.split(":");
								String sn = parts[2]; //sn = <type>.<serial>
								String ser = sn.substring(5);
								if (ssVolMap.get(sn) == null) {
									RMSubSystemBean ssBn = new RMSubSystemBean();
									ssBn.setSerialNumber(ser);
									// The model prefix of the key chooses the type name; for
									// example, a key starting with "1750." yields type "DS6000".
									if (sn.startsWith("2107.")) ssBn.setType("DS8000");
									else
									if (sn.startsWith("2105.")) ssBn.setType("ESS");
									else
									if (sn.startsWith("1750.")) ssBn.setType("DS6000");
									ssVolMap.put(sn, ssBn);
								}

								// Fields 4 and 5 are converted by RMUtil.getHex, each left-padded
								// to two characters, and then joined. Hex forms "A" and "1F" give
								// the volume serial "0A1F".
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
							    // For virtual systems, the same field 2 fills both serial and name
							    // alias, and the name's own prefix picks type "SVC" or "Storwize
							    // V7000".
							    if (nm.startsWith("SVC:VOL:") || nm.startsWith("STORWIZE-V7000:VOL:")) {
								String[] parts = nm.split(":");
								String sn = parts[2] ;
								String voln = parts[3];
								if (ssVolMap.get(sn) == null) {
									RMSubSystemBean ssBn = new RMSubSystemBean();
									ssBn.setSerialNumber(sn);
									ssBn.setNameAlias(sn);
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
			// HashMap key order is unspecified, so callers must not rely on the order of the
			// returned beans.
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

	/**
	 * Reads the server row of type 3 and copies its host and port. Returns null when there is no
	 * such row and maps database errors to HWNRM0200E. No network call is made.
	 */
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

	/**
	 * Re-checks the installation file on each call and, when it is present, reloads host and port,
	 * so a server-table change is picked up here. If the file has gone, the flag turns false but
	 * the previously loaded tresServerInfo stays.
	 */
	public boolean isReplicationManagerInstalled() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"isReplicationManagerInstalled", null);
		}
		if( checkRMInstallation() ) {
			setPortAndHost();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(),
					"isReplicationManagerInstalled", isRMInstalled);
		}
		return this.isRMInstalled;
	}

	/**
	 * Resolves the subsystem key in the database before any network work. A missing row raises
	 * HWNRM0105E with the key as insert, and a type with no replication mapping returns false
	 * without opening a client. Only then is a client opened; a missing serial raises HWNRM0105E,
	 * and otherwise the answer comes from the private overload. Database errors become HWNRM0104E,
	 * and the client is disconnected in every path that opened it.
	 */
	public boolean isSubSystemInSession(String subsystemKey) throws RMException {
		ReplicationClient client = null;
		boolean res = false;
		try {

			RMSubSystemBean ss = RMDBManager.getStorageSubSystemTPCInfo(subsystemKey);
			if (ss == null) {
				throw new RMException("HWNRM0105E", new String[] {subsystemKey}, null);
			}
			String type = ss.getType();
			if (! isSubSystemSupportedForRM(type)) {
				return false;
			}
			// Opened only after the type check, so unsupported types do not cost a connection.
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
	 * Builds a storage system from the bean's name alias and mapped type and asks the session
	 * manager whether any session uses it. Returns false when either the type or the storage
	 * system cannot be built. A missing CSM client or session manager gives HWNRM0100E without
	 * insert, while a CSMException gives HWNRM0100E with the subsystem key.
	 */
	private boolean isSubSystemInSession(String subsystemKey, ReplicationClient client, RMSubSystemBean ss) throws RMException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"isSubSystemInSession", subsystemKey);
		}

		logger.fine(subsystemKey);
		try {
			// The name alias, not the serial number, identifies the system to the replication
			// server.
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
					// Uses the CSM client obtained from the caller's ReplicationClient rather than
					// opening a separate CSMClient.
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
	 * Filters the keys to those whose subsystem is in a session, keeping input order; an empty
	 * array gives an empty result. Each key goes through the public isSubSystemInSession, so a
	 * client is opened and closed per key. The first exception aborts the whole call, and no
	 * partial result is returned.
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
		// This same mapping decides support in the session checks of this class, so a type
		// rejected here is also answered false there.
		if( RMUtil.buildStorageSystemType(subsystemType) != null ) {
			return true;
		}
		return false;
	}

	/**
	 * Looks the volume up in the database by id and requires a volume serial, else HWNRM0107E. It
	 * then delegates to the private overload, using a client opened before the try. Database
	 * errors become HWNRM0110E, and the client is disconnected once it was opened.
	 */
	public boolean isVolumeInSession(String volumeId) throws RMException {

		ReplicationClient client = getRMClient();

		try {
			RMVolumeBean vol = RMDBManager.getVolumeTPCInfo(volumeId);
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
	
	/**
	 * Certificate cache filled by getRMCertificate. It stays null when the file is empty, so the
	 * file is read again on the next call.
	 */
	private Certificate certificate = null;

	/**
	 * Check to see if the volume is in use by a session.
	 * 
	 * @param volume 
	 * @param client
	 * @return
	 * @throws RMException
	 * 		Either no volume has been passed in for check OR it can not be found in the RM database/ESS database
	 * 		OR there is Connection error.
	 */
	private boolean isVolumeInSession(RMVolumeBean volume, ReplicationClient client) throws RMException {
		// Entry tracing reads the volume's serial, so volume must not be null here; the public
		// overload rejects a null bean before calling.
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"isVolumeInSession", volume.getVolumeSerial());
		}
		
		// Debug information
		logger.fine("Checking volume in session: serial= " + volume.getVolumeSerial()
				+ "i/o g= " + volume.getVolumeIOGroup());
		logger.fine("Subsystem serial/alias= " + volume.getSubsystemNameAlias());

		// An unmapped type answers false before any server call.
		StorageSystemType ssTypeObj = RMUtil.buildStorageSystemType(volume.getSubSystemType());
		if ( ssTypeObj == null ) {
			return false;
		}
		
		StorageSystem system = RMUtil.buildStorageSystem(volume.getSubsystemNameAlias(), ssTypeObj);
		
		Volume rmvolume= null;
		try {
			// XIV volumes are found by nickname through a separate CSMClient, which the inner
			// finally shuts down even when the lookup throws; an unknown nickname answers false.
			// Other types build a Volume from storage system, I/O group and serial. A malformed
			// I/O group name or a CSM error during this step answers false instead of throwing.
			if (volume.getSubSystemType().equalsIgnoreCase("XIV")) {
				// for XIV volumes the volume is looked up through the native XIV element by its nickname
				CSMClient csmClient = getCSMClient();
				Element xivVolume;
				try {
					XIVElementHelper xivHelper = new XIVElementHelper(csmClient.getECMgr(), volume.getSubSystemSerial());
					xivVolume = xivHelper.getVolumeElementByNickname(volume.getVolumeElementName());
				} finally {
					csmClient.shutdown();
				}
				if (xivVolume == null) {
					logger.fine("Volume with nickname "+volume.getVolumeElementName()+" not found in Replication Manager");
					return false;
				} else {
					rmvolume = new Volume(xivVolume);
				}
				
			} else {
			rmvolume = new Volume(system, volume.getVolumeIOGroup(), volume.getVolumeSerial());
			}
		} catch (IOGroupNameFormatException e) {
			if(TraceLogger.enableTrace) {
				TraceLogger.exception(ReplicationManagerImpl.class.getName(),
										"isVolumeInSession", e);
			}
			return false;
		} catch (CSMException ce) {
				if(TraceLogger.enableTrace) {
					TraceLogger.exception(ReplicationManagerImpl.class.getName(),
											"isVolumeInSession", ce);
				}
				return false;
		}

		try {
			if (rmvolume == null) {
				throw new RMException("HWNRM0108E", new String[]{ volume.getSubSystemType()+":"+volume.getSubSystemSerial()+"/"+volume.getVolumeSerial() }, null);
			}
			// The session query uses the caller's client, not the one opened for the XIV lookup.
			CSMClient csmClient = client.getCSMClient();
			if ( csmClient == null ) {
				throw new RMException("HWNRM0100E", null, null);	
			}
			
			SessionMgrInterface sessionService = csmClient.getSessionMgr();
			if ( sessionService == null ) {
				throw new RMException("HWNRM0100E", null, null);							
			}
			
			boolean ret = sessionService.isVolumeInUse(rmvolume);
			logger.fine("SessionMgrInterface.isVolumeInUse returned=" + ret);
			if(TraceLogger.enableTrace) {
				TraceLogger.exit(ReplicationManagerImpl.class.getName(),
						"isVolumeInSession", ret);
			}
			return ret;			

		} catch (CSMException e) {
			// Server errors give HWNRM0100E and an unknown volume gives HWNRM0109E. Both carry an
			// insert of the form type:subsystemSerial/volumeSerial, e.g. "SVC:123/0A".
			throw new  RMException("HWNRM0100E", new String[]{ volume.getSubSystemType()+":"+volume.getSubSystemSerial()+"/"+volume.getVolumeSerial() }, e);
		}
		catch (ResourceNotFoundException e) {
			throw new  RMException("HWNRM0109E",
					new String[]{ volume.getSubSystemType()+":"+volume.getSubSystemSerial()+"/"+volume.getVolumeSerial() }, e);
		}
	}
	
	/**
	 * Check the if RM product is installed
	 * @return
	 */
	private boolean checkRMInstallation() {
		// Sets isRMInstalled on both paths, so the flag matches this latest check.
		String location = getConfigLocation();
		File rmInstalled = new File(location + RM_INSTALLED_FILE_NAME);
		if ( rmInstalled != null && rmInstalled.exists() ) {
			isRMInstalled = true;
			return isRMInstalled;
		}
		isRMInstalled = false;
		return isRMInstalled;
	}
	
	/**
	 * Check RM client connection
	 * @return
	 * @throws RMException
	 */
	public boolean checkRMConnection() throws RMException {
		// Only a socket probe against the current settings; unlike doRMConnectionCheck, it
		// performs no client handshake and writes nothing.
		return checkConnect(tresServerInfo.getServerName(), tresServerInfo.getPortNumber());
	}
	
	/**
	 * Set the host and port used to connect to RM
	 */
	private void setPortAndHost() {
		// Reads the replication server row of type 2. If it is missing or has no host name, the
		// properties file is loaded and the host of the type-1 row is reused. Rows are then
		// inserted for the secure port as type 2 and the plain port as type 8, and the type-2 row
		// is read again. Any exception on the way, such as Integer.parseInt on a property left
		// absent by a failed file read, falls back to localhost:5110 and logs HWNRM0200E.
		try {
			tresServerInfo = RMDBManager.getTRESServerInfo(RM_SERVER_TYPE_VALUE);
			
			Properties tpcrInfoProperties = null;
			if ( tresServerInfo == null || tresServerInfo.getServerName() == null ) {
				// no RM entry in the tres table yet: read the RM ports from the RM properties file
				// and add the RM entries to the tres table
				try {
					tpcrInfoProperties = new Properties();
					InputStream in = null;
					File rmInstalled = new File(getConfigLocation() + RM_INSTALLED_FILE_NAME);
					in = new BufferedInputStream(new FileInputStream(rmInstalled));	

					tpcrInfoProperties.load(in);
					in.close();
				}
				catch (FileNotFoundException f) {
					f.printStackTrace();
				} catch (IOException f) {
					f.printStackTrace();
				}
				// The replication rows reuse the host name of the type-1 row; only the ports come
				// from the properties file.
				tresServerInfo = RMDBManager.getTRESServerInfo(1);
				String serverName = tresServerInfo.getServerName();
	
				RMDBManager.addToTRESServer(serverName, Integer.parseInt(tpcrInfoProperties.getProperty("WC_defaulthost_secure")), RM_SERVER_TYPE_VALUE);
				RMDBManager.addToTRESServer(serverName, Integer.parseInt(tpcrInfoProperties.getProperty("WC_defaulthost")), RM_CONSOLE_SERVER_TYPE_VALUE);
				// RM entry added now lets query
				tresServerInfo = RMDBManager.getTRESServerInfo(RM_SERVER_TYPE_VALUE); 

			}			
		} catch( Exception e ) {
			// fall back to the default host and port
			tresServerInfo = new TRESServerInfo();
			tresServerInfo.setServerName("localhost");
			tresServerInfo.setPortNumber(5110);
			MessageLog.logException("HWNRM0200E", e, null);
		}
	}
	
	/**
	 * return the RM certificate
	 * @return
	 * @throws RMException
	 */
	private Certificate getRMCertificate() throws RMException {
		// Returns the cached certificate when present. Otherwise it parses the file as X.509 only
		// if the stream reports bytes available; an empty file returns null without caching. A
		// missing file gives HWNRM0008E, a parse error HWNRM0009E, and other I/O errors
		// HWNRM0010E.
		try{
			if ( certificate != null ) {
				return certificate;
			}
			
			FileInputStream fis = new FileInputStream( getCertLocation()+RM_CERT_FILE_NAME );
			BufferedInputStream bis = new BufferedInputStream(fis);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			if ( bis.available() > 0 ) {
				certificate = cf.generateCertificate(bis);
				return certificate;
			} else {
				return null;	
			}
		} catch (FileNotFoundException e) {
			throw new  RMException("HWNRM0008E", null, e);
		} catch (CertificateException e) {
			throw new  RMException("HWNRM0009E", null, e);
		} catch (IOException e) {
			throw new  RMException("HWNRM0010E", null, e);
		}
	}
	
	/**
	 * return the RM client object
	 * @return
	 * @throws RMException
	 */
	private ReplicationClient getRMClient() throws RMException {
		// Builds a client from the current host, port and certificate and runs checkConnection
		// before returning it, so callers get a client that has already answered; they own it and
		// must disconnect it. A port outside 0 to 65535 makes InetSocketAddress throw
		// IllegalArgumentException, reported as HWNRM0003E. Handshake failures give HWNRM0001E.
		try {
			InetSocketAddress addr = new InetSocketAddress( tresServerInfo.getServerName(), tresServerInfo.getPortNumber() );
			ReplicationClient client = new ReplicationClient(addr, getRMCertificate());
			if ( client == null ) {
				throw new RMException("HWNRM0001E", null, null);
			}
			client.checkConnection();
			
			return client;
		} catch (IllegalArgumentException e) {
			throw new  RMException("HWNRM0003E", null, e);
		} catch (ClientException e) {
			throw new RMException("HWNRM0001E", null, e);	
		}
	}
	
	/**
	 * Return the RM client
	 * @param client
	 */
	private void returnRMClient(ReplicationClient client) {
		// Disconnect errors are swallowed, so a finally block calling this cannot replace an
		// exception already in flight.
		try {
			if ( client != null ) {
				client.disconnect();	
			}
		} catch( Exception e ) {
			//unable to disconnect from RM object
			//nothing to throw from here as its a close operation
		}		
	}
	
	/**
	 * return the CSMClient
	 * @return
	 * @throws RMException
	 */
	private CSMClient getCSMClient() throws RMException {
		// Uses the same endpoint and certificate as getRMClient, wrapped in an
		// AuthenticationParcel. No connection check is made here, so problems show up on the first
		// manager call. The caller must call shutdown on the returned client.
		try {
			CSMClient client = new CSMClient( tresServerInfo.getServerName(), tresServerInfo.getPortNumber(), new AuthenticationParcel( getRMCertificate() ) );
			if ( client == null ) {
				throw new RMException("HWNRM0001E", null, null );
			}	
			return client;
			
		} catch (IllegalArgumentException e) {
			throw new  RMException("HWNRM0003E", null, e );
		} catch (CSMClientException e) {
			throw new RMException("HWNRM0001E", null, e );	
		}
	}
	
	/**
	 * Check the connectivity to a port 
	 * @param host
	 * @param port
	 * @return
	 * @throws RMException
	 */
	private boolean checkConnect(String host, int port ) throws RMException {
		// The Socket constructor already connects, so a refused or timed-out connection surfaces
		// as an IOException mapped to HWNRM0001E. False comes back only if the socket reports not
		// connected after construction, and an unresolvable host gives HWNRM0004E. On success the
		// socket is closed before true is returned.
		try {
			Socket socket = new Socket(host, port);
			if ( !socket.isConnected()) {
				return false;
			}else {
				socket.close();
				return true;
			}
		} catch (UnknownHostException e) { 
			throw new RMException("HWNRM0004E", null, e);
		} catch (IOException e) {
			throw new RMException("HWNRM0001E", null, e);
		}
	}

	/**
	 * Check sessions for volumes
	 * @param volParam
	 * @return
	 * @throws IDParseException
	 * @throws RMException
	 * @throws TPCServerException
	 * @throws SQLException 
	 */
	public TPCAsyncResult[] checkRMSessionForVolumes(List<? extends DiskManagerOperation> volParam) throws IDParseException, RMException,
			TPCServerException, SQLException {
		
		// Keeps only the volume operations whose volume is in a replication session and returns
		// one result per such volume, with status 0, message HWNRM0102W, and the volume's storage
		// key and auto id. One ReplicationClient serves every check and is disconnected at the
		// end. Each operation must be a VolumeOperationOD because it is cast. Any RMException is
		// traced and rethrown as TPCServerException with the same message id and inserts, so no
		// partial result is returned.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkRMSessionForVolumes", new Object[] { volParam });
		ReplicationClient client = null;
		ArrayList<TPCAsyncResult> results = new ArrayList<TPCAsyncResult>();

		try {

			client = getRMClient();

			for (DiskManagerOperation diskMgreOp : volParam) {
				VolumeOperationOD volDeleteOp = (VolumeOperationOD) diskMgreOp;

				RMVolumeBean rmvol = new RMVolumeBean();
				rmvol.setSubSystemSerial(volDeleteOp.getStorageSubsystem().getSerialNumber());
				rmvol.setSubsystemNameAlias(volDeleteOp.getStorageSubsystem().getNameAlias());
				rmvol.setSubSystemType(volDeleteOp.getStorageSubsystem().getType());
				rmvol.setVolumeElementName(volDeleteOp.getStorageVolume().getElementName());
				// The unique id is expected as two '/'-separated parts, and the second part
				// becomes the serial: "1234567/00AB" gives "00AB". Other shapes leave the serial
				// unset.
				String uniqId = volDeleteOp.getStorageVolume().getUniqueId();
			
                
                if (uniqId != null) {
                      String[] split = uniqId.split("/");
                      if (split.length == 2) {
                             rmvol.setVolumeSerial(split[1]);
                      }
	
                      int ioId = volDeleteOp.getStorageVolume().getIoGroupId();
                      // Integer.MIN_VALUE is treated as no I/O group. Any other id is mapped to a
                      // group number through the database, and the hex form of the volume id then
                      // replaces the serial taken from the unique id.
                      if (ioId > Integer.MIN_VALUE) {
                             String volumeIOGroup = RMDBManager.getIOGroupNumber(String.valueOf(ioId));
                             rmvol.setVolumeIOGroup(volumeIOGroup);
                             // a volume with an I/O group uses the hex form of its volume id as serial
                             String vDiskId = volDeleteOp.getStorageVolume().getVolumeId();
                             if (vDiskId != null && !vDiskId.trim().equals("")) {
                                    String vdiskHex = RMUtil.getHex(vDiskId);
                                    if (vdiskHex != null) {
                                          rmvol.setVolumeSerial(vdiskHex);
                                    }
                             }

     } // end of if volume iogroup id set
		
                      // Volumes not in any session are skipped and produce no result entry.
                      if (!isVolumeInSession(rmvol, client)) {
                             continue;
                      }
	
                   } else {
                	   // A null unique id stops the whole call with HWNRM0107E, reported through
                	   // the catch below.
                	   throw new RMException("HWNRM0107E", null, null);
                   }

                  TPCAsyncResult res = new TPCAsyncResult (-1, -1);

                  // The external storage-volume key is built from the subsystem key, so the caller
                  // can match results to its own operations.
                  String storageVolumeID = (String) ExternalKeyConverter.getStorageVolumeKey(volDeleteOp.getStorageVolume(),	(String) ExternalKeyConverter.getStorageSubsystemKey(volDeleteOp.getStorageSubsystem()), mLTH);
                  VolumeID mRes = new VolumeID ();
                  mRes.setStorageVolumeID(storageVolumeID);
                  mRes.setStorageVolumeAutoID(volDeleteOp.getStorageVolume().getSvid());
                  res.setResults(new VolumeID[]{mRes});
                  TPCMessage messg = new TPCMessage ("HWNRM0102W",new String[]{""});
                  res.setTPCMessage(messg);
                  res.setStatus(0);
                  results.add(res);

			}

		} catch (RMException e) {
			mLTH.traceError(e.getMessageId(), e);

			TPCMessage msg = DiskMessageHelper.getTPCMessage(e.getMessageId(), (String[]) e.getInsertArgs(), null,
					mLTH);
			TPCServerException exp = new TPCServerException(msg);
			throw exp;

		} finally {

			if (client != null) {
				client.disconnect();
			}
		}

		TPCAsyncResult[] ret = results.toArray(new TPCAsyncResult[results.size()]);
		mLTH.exit(ret);
		return ret;
	}
	
	/**
	 * Return the location of the RM config files
	 * @return
	 */
	private String getConfigLocation() {
		// Home /opt/srv yields /opt/srv/../wlp/usr/servers/replicationServer/properties/ with '/'
		// as separator; callers append the file name.
		String location = (Environment.getEnv()).homeDirectory() + RM_PROFILE_PATH + "properties" + File.separator;
		return location;
	}

	
	/**
	 * Return the location of the certificate
	 * @return
	 */
	private String getCertLocation() {
		// Same base as getConfigLocation but ending in etc, where the certificate file is
		// expected.
		String location = (Environment.getEnv()).homeDirectory() + RM_PROFILE_PATH + "etc" + File.separator;
		return location;
	}

	
	/**
	 * Get the log settings for RM API
	 * @return
	 */
	private String getLogSetting(){
		// Reads the file afresh on each call. A missing or unreadable file prints the stack trace
		// and leaves the properties empty, so the result is null.
		Properties tpcrInfoProperties = new Properties();
		try {
			InputStream in = null;
			File rmInstalled = new File(getConfigLocation() + RM_INSTALLED_FILE_NAME);
			in = new BufferedInputStream(new FileInputStream(rmInstalled));	
			tpcrInfoProperties.load(in);
			in.close();
		}
		catch (FileNotFoundException f) {
			f.printStackTrace();
		} catch (IOException f) {
			f.printStackTrace();
		}
		return tpcrInfoProperties.getProperty(RM_API_LOG_KEY);
	}
	
	/**
	 * Answer the number of sessions in which the specified volume participates
	 * as a flash copy source.
	 * 
	 * @param tpcSVID
	 * @return  the count of flash copy sessions in which tpcSVID is a flash copy source.
	 * 
	 * @throws IDParseException
	 * @throws RMException
	 * @throws TPCServerException
	 * @throws SQLException
	 */
	public int getCountForVolumeInFlashCopySourceRole(int tpcSVID)
		throws IDParseException, RMException, TPCServerException, SQLException {
		
		// Returns -1 when the volume cannot be mapped to sessions. Otherwise it returns the number
		// of session entries that RMUtil.isFlashCopySource accepts; three entries of which two
		// qualify give 2. The -1 thus separates an unknown volume from a known volume with no
		// source role.
		final String METHOD = "getCountForVolumeInFlashCopySourceRole";
		int count = -1;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), 
								METHOD,
					 			Integer.toString(tpcSVID));
		}
		
		SessionVolumeMapResult mapResult = getSessionVolumeMapForVolume(tpcSVID);
		// For each session in which this volume participates, 
		// check to see whether it is in a Flash Copy role.
		if (mapResult != null) {
			count = 0;
			for (SessionVolumeMap svm : mapResult.getSessionVolumeMap()) {
				if (RMUtil.isFlashCopySource(svm)) {
					count++;
				}
			}
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(), 
								METHOD,
								count);
		}
		
		return count;
	}
	
	/**
	 * Answer whether the specified volume has at least one FlashCopy session
	 * in which it is a target volume
	 * 
	 * @param tpcSVID
	 * @param excludeContinuousCopies :if true, do not include PPRC target in the result, i.e.
	 *        continuous copies must be excluded
	 * 
	 * @return  true if tpcSVID is a flash copy target, false if otherwise.
	 * 
	 * @throws IDParseException
	 * @throws RMException
	 * @throws TPCServerException
	 * @throws SQLException
	 */
	public boolean isVolumeInFlashCopyTargetRole(int tpcSVID, boolean excludeContinuousCopies)
		throws IDParseException, RMException, TPCServerException, SQLException {
		
		// Scans the volume's session entries and stops at the first one that
		// RMUtil.isFlashCopyTarget accepts with the given exclusion flag; an unknown volume
		// answers false.
		final String METHOD = "isVolumeInFlashCopyTargetRole";
		boolean result = false;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), 
							  METHOD,
							  Integer.toString(tpcSVID));
		}
		
		SessionVolumeMapResult mapResult = getSessionVolumeMapForVolume(tpcSVID);
		
		if (mapResult == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReplicationManagerImpl.class.getName(), 	
								 METHOD,
								 "Unable to find sessions for: " + tpcSVID);
			}
			return result;
		}
		
		for (SessionVolumeMap map : mapResult.getSessionVolumeMap()) {
			if (RMUtil.isFlashCopyTarget(map, excludeContinuousCopies)) {
				result = true;
				break;
			}
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(), 
							 METHOD,
							 result);
		}
		return result;
	}

	/**
	 * To be called only after it has been determined that the specified volume is involved in a
	 * session in which it is a target and a sequences for this volume is in shadowing.
	 * Find out when the background copy associated with this session will complete.
	 * Throw an exception if the progress or time estimate of a shadowing sequence
	 * for tpcSVID cannot be determined.
	 * 
	 * @param tpcSVID	: Only shadowing sessions for which this volume is a target are considered
	 * 
	 * @throws CSMException
	 * @throws IDParseException
	 * @throws RMException
	 * @throws SQLException
	 * @throws TPCException
	 * 					Unexpected failure to find the progress of the Shadowing sequence for the specified session/volume combination 
	 */
	public long getEstimatedTimeOfFCBGCompletion(int tpcSVID) 
		throws CSMException, IDParseException, RMException, SQLException, TPCException
	{
		// Returns the latest estimated completion time among the volume's still-copying sequences,
		// or 0 when there is none. Sessions in state "Target Available" are skipped. A sequence
		// counts when it is shadowing and the text before its first '-' equals the volume's role
		// in that session, so role "H1" matches "H1-T1". Sequences at 100 percent are ignored;
		// estimates 500 and 800 give 800.
		final String METHOD = "getEstimatedTimeToFCBGCopyComplete";
		SessionVolumeMapResult mapResult = null; 
		// zero is reserved for no estimate to provide, either the background copy is already complete,
		// or because we cannot provide an estimate (this volume or session is not the one of interest)		
		long timeOfCompletion = 0;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), 
							  METHOD,
							  Integer.toString(tpcSVID));
		}
		
		mapResult = getSessionVolumeMapForVolume(tpcSVID);
		if (mapResult == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReplicationManagerImpl.class.getName(),
								 METHOD,
								 "Unable to find a session map for volume: " + tpcSVID);
			}
			return timeOfCompletion;
		}
			
		// Check whether this volume is a target of one or more shadowing sessions. 
		for (SessionVolumeMap map : mapResult.getSessionVolumeMap()) {
			SessionInfo sessionInfo = map.getSession();
			
			String sessionState = sessionInfo.getState();
			
			// If in Target Available state, there is no more background copy to complete
			if ("Target Available".equals(sessionState)) {
				continue;
			} // end if session state is "Target Available"
			
			for (SequenceInfo seq : sessionInfo.getSequences()) {
				
				String seqName = seq.getSequenceName();
				// split("-") on a name without '-' yields the whole name, so a sequence named only
				// with the role also matches.
				String sessionRole[] = seqName.split("-");
				// Sequence is shadowing and for map.getRoleName()
				if ( sessionRole[0].equals(map.getRoleName()) && seq.isShadowing()) {
					
					Progress progress = seq.getProgress();
					TimeEstimate estimate = progress == null ? null : progress.getTimeEstimate();
					// A matching shadowing sequence without progress or estimate raises HWNRM0110E
					// with the volume id rather than giving 0.
					if (progress == null || estimate == null) {
						throw new TPCException(new TPCMessage("HWNRM0110E", 
									new String[] { String.valueOf(tpcSVID) }));
					}
					if ( progress.getPercentComplete() == 100 )
						// background copy for this sequence is already complete
						continue;
					long t_est = estimate.getEstimatedTimeOfCompletion();
					if (t_est > timeOfCompletion) {
						timeOfCompletion = t_est;
					}
				} // end if sequence is shadowing
			} // next sequence of session
		} // next session (map)
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(), 
							 METHOD,
							 Integer.toString(tpcSVID));
		}
		return timeOfCompletion;		
	}
	
	/**
	 * To be called only after it has been determined that the specified volume is involved in a
	 * session in which it is a target and no sequences for this volume is in shadowing, otherwise
	 * the background copy is not complete. 
	 * Determine whether the background copy associated with this session has completed.   
	 *  
	 * @param tpcSVID	: Only sessions in Target Available state for which this volume has a role are considered
	 * 
	 * @throws IDParseException
	 * @throws RMException
	 * @throws SQLException
	 */
	public boolean isPointInTimeBackgroundCopyComplete(int tpcSVID) 
		throws RMException, SQLException, IDParseException
	{
		// Answers true when at least one session in state "Target Available" has a non-shadowing
		// sequence whose name starts with the volume's role before the first '-'. Sessions in
		// other states are not examined, and an unknown volume answers false. Once set, the flag
		// stays true for the rest of the scan.
		final String METHOD = "isPointInTimeSessionBackgroundCopyComplete";
		SessionVolumeMapResult mapResult = null; 
		boolean isBGCopyComplete = false;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), 
							  METHOD,
							  Integer.toString(tpcSVID));
		}
		
		mapResult = getSessionVolumeMapForVolume(tpcSVID);
		if (mapResult == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReplicationManagerImpl.class.getName(),
					 			 METHOD,
					 			 "Unable to find a session map for volume: " + tpcSVID);
			}
			return isBGCopyComplete;
		}
			
		// Check whether this volume has a non-shadowing sequence in a Target Available session. 
		for (SessionVolumeMap map : mapResult.getSessionVolumeMap()) {
			SessionInfo s = map.getSession();
			
			String sessionState = s.getState();
			
			// If in Target Available state, there is no more background copy to complete
			if ("Target Available".equals(sessionState)) {
				
				for (SequenceInfo seq : s.getSequences()) {
					
					String seqName = seq.getSequenceName();
					String sessionRole[] = seqName.split("-");
					
					if ( sessionRole[0].equals(map.getRoleName()) && !seq.isShadowing() )
					{
						isBGCopyComplete = true;
					} 
				} // next sequence of session

			} // end if session state is "Target Available"
		} // next session (map)
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ReplicationManagerImpl.class.getName(), 
							 METHOD,
							 Integer.toString(tpcSVID));
		}
		return isBGCopyComplete;		
	}

	/**
	 *  Given a volume ID, purge the FlashCopy sessions in which the volume has the H1 (source)
	 *  or T1 (target) role. Fails if a session with the volume as source is still copying.
	 */
	public boolean purgePointInTimeSessionsForTargetVolume(int tpcSVID) throws RMException, CSMException, SQLException, IDParseException{
		// Purges the FlashCopy sessions that hold this volume, sources before targets. For each
		// session where the volume has role "H1", a still-shadowing first sequence returns false;
		// otherwise the session is terminated and purged. Each "T1" session is then purged,
		// terminated first unless its state is "Defined". Any failed purge returns false at once.
		// A volume with neither role returns true, and an unknown volume false.
		String METHOD = "purgePointInTimeSessionsForTargetVolume";
		
		if (TraceLogger.enableTrace) {
		      TraceLogger.entry(
		        ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume", Integer.toString(tpcSVID));    
		}
		boolean success = true;
		Map<String, SessionInfo> sessionNamesByRole = new HashMap();
		SessionVolumeMapResult result = getSessionVolumeMapForVolume(tpcSVID);
		if(result == null){
			if (TraceLogger.enableTrace) {
		        TraceLogger.exit(ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume", "No Session Map found for volume: " + tpcSVID);    
			}
			return false;
		}

		for (SessionVolumeMap map : result.getSessionVolumeMap()) {
			SessionInfo info = map.getSession();
			if ("FlashCopy".equals(info.getCopyRules().getName())) {
				sessionNamesByRole.put(map.getRoleName(), info);
			}
		}
		//purge the session as target and source
		//H1 = source
		//T1 = target
		for (SessionVolumeMap sessionMap : result.getSessionVolumeMap()) {
			SessionInfo sessionAsSourceRole = sessionMap.getSession();
			if (("FlashCopy".equals(sessionAsSourceRole.getCopyRules().getName())) && ("H1".equals(sessionMap.getRoleName())) && (sessionAsSourceRole != null)) {
				// Only the first sequence of the session decides whether copying is still running.
				SequenceInfo seq = (SequenceInfo)sessionAsSourceRole.getSequences()[0];
				if (seq.isShadowing()) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume",  "Session is still copying with this volume as source.");
					}
					return false;
				}
				// Source sessions are purged with terminate true, so Terminate is sent before
				// their copy sets and the session are destroyed.
				success = purgeReplicationSession(sessionAsSourceRole.getSessionName(), true);
				if (!success) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(ReplicationManagerImpl.class.getName(), "purgePointInTimeSessionsForTargetVolume",  "Terminate of session " + sessionAsSourceRole.getSessionName() + " failed, will likely cause volume deletion to fail.");
					}
					return false;
				}
			}
		}
		for (SessionVolumeMap sessionMap : result.getSessionVolumeMap()) {
			SessionInfo session = sessionMap.getSession();
			if ("FlashCopy".equals(session.getCopyRules().getName())) {
				if("T1".equals(sessionMap.getRoleName())){
					// A session still in state "Defined" is purged without sending Terminate.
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
		// Boolean form of getCountForVolumeInFlashCopySourceRole that stops at the first match; an
		// unknown volume answers false.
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
	    // Looks the volume up in the database, finds its element on the subsystem by nickname, and
	    // asks for sessions of copy type "Snapshot" that hold that element. Answers true when any
	    // entry marks the volume as target. A missing row or element name answers false before a
	    // client is opened. A nickname not found gives HWNRM0108E, a missing session manager
	    // HWNRM0100E, and CSM errors HWNRM0100E with a type:serial/volume insert.
	    RMVolumeBean volumeBean = null;
	    CSMClient client = null;

	    if (TraceLogger.enableTrace) {
	      TraceLogger.entry(
	        ReplicationManagerImpl.class.getName(), "isVolumeInSnapshotCopyTargetRole", Integer.toString(tpcSVID));    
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
	      
	     
	      // The nickname lookup is used whatever the subsystem type, so this check depends on the
	      // volume having an element name.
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
	        SessionVolumeMap volSessionInfo = iter.next();
	        if (volSessionInfo.isVolTarget())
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
	    // Same lookup path as isVolumeInSnapshotCopyTargetRole, but the first entry that marks the
	    // volume as source answers true.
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
	        SessionVolumeMap volSessionInfo = iter.next();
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
		
		// Stops at the first session entry that RMUtil.isContinuousCopyTarget accepts; an unknown
		// volume answers false.
		String METHOD = "isVolumeInContinuousCopyTargetRole";
		
		boolean result = false;
	    if (TraceLogger.enableTrace) {
		      TraceLogger.entry(
		        ReplicationManagerImpl.class.getName(), "isVolumeInContinuousCopyTargetRole", Integer.toString(tpcSVID));    
		}
	    
		SessionVolumeMapResult mapResult = getSessionVolumeMapForVolume(tpcSVID);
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

	    // Reads only the database row, without opening a client. Answers true only when the
	    // detectable flag equals 1, and false for a missing row.
	    if (TraceLogger.enableTrace) {
	      TraceLogger.entry(
	        ReplicationManagerImpl.class.getName(), "isVolumeDetectable", Integer.toString(tpcSVID));    
	    }
		
	    boolean result = false;
	    RMVolumeBean volumeBean = RMDBManager.getVolumeTPCInfo(Integer.toString(tpcSVID));
	    if (volumeBean != null && volumeBean.getVolumeDetectable() == 1) {
	        result = true;
	    }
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
		// Works in two phases. First, with a ReplicationClient and a database connection, it loads
		// the subsystem by id, returns null for an unmapped type, requires the server to know the
		// system (else HWNRM0104E), and builds a device string from the type. Then, with a
		// CSMClient, it sends the uppercased string to the refresh call of that family's manager
		// and returns its result. A type matching none of the branches leaves the string null, so
		// nothing is refreshed and null is returned.
		ServerMappingResult res = null;
		DBConnection con = null;
		String deviceString = null;
		RMSubSystemBean tpcss = null;
		ReplicationClient rmClient = getRMClient();
		/*
		 * build devicestring for DS8000, DS6000, ESS, SVC, Storwize and XIV
		 */
		try {
			con = ServiceUtils.getConnection();
			tpcss = RMDBManager.getStorageSubSystemTPCInfo(tpcSSID, con);
			StorageSystemType sstype = RMUtil.buildStorageSystemType(tpcss.getType());
			// This return still runs the finally block, so both the client and the database
			// connection are closed.
			if (sstype == null)
				return null;

			StorageSystemService storageService = rmClient.getStorageSystemService();
			if (storageService == null) {
				throw new RMException("HWNRM0104E", null, null);
			}
			StorageSystem rmss = storageService.getStorageSystem(sstype, tpcss.getNameAlias());
			if (rmss == null) {
				throw new RMException("HWNRM0104E", null, null);
			}

			if (sstype != null) {
				StorageSystem stgSubsystem = RMUtil.buildStorageSystem(tpcss.getSerialNumber(), sstype);
				if (stgSubsystem != null) {
					// If the built storage system reports serial 12345, type "DS8000" gives
					// "DS8000:BOX:2107.12345". "ESS" and "ESS800" share the "ESS:BOX:2105."
					// prefix, and the virtual types use the cluster name reported by the server
					// instead of a serial.
					if (tpcss.getType().equalsIgnoreCase("DS8000")) {
						deviceString = "DS8000:BOX:2107." + stgSubsystem.getSerial();
					} else if (tpcss.getType().equalsIgnoreCase("SVC")) {
						// The cast requires the server to return a SANVolumeController for this
						// type.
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
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), "isDirectlyConnected", Integer.toString(tpcSSID));
		}

		CSMClient client = null;
		try {
			if (deviceString != null) {
				// Uppercasing turns a cluster name such as "siteA" into "SVC:CLUSTER:SITEA".
				deviceString = deviceString.toUpperCase();
				client = getCSMClient();
				// The four physical type names share the ESS manager, the five virtual spellings
				// share the SVC manager, and "XIV" has its own manager.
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
	
	/**
	 * Returns the short name of the session's copy rules, or null when the session info or its
	 * copy rules are null. The client is shut down in every case.
	 */
	public String getSessionType(String sessionName) throws RMException, CSMException, SQLException
	{
        String result = null;
        CSMClient client = null;
        try
        {
            client = getCSMClient();
            SessionMgrInterface sessionMgr = client.getSessionMgr();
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
		if (sessionInfo != null) {
			RMCmdResult sesCrtRes = sessionMgr.createSession(sessionName, sessionType, sessionName);
			if (sesCrtRes.getResultType() == 2) {
			}
		}
	}

	public void updateSession(SessionMgrInterface sessionMgr, String sessionName, String sessionType) throws CSMException {
		sessionMgr.getSessionInfo(sessionName);
	}

	public void createCopySets(CSMClient client, String sessionName, SessionMgrInterface sessionMgr, CopySet[] copySets) throws CSMException {
		RMCmdResult cmdRes = sessionMgr.createCopyset(sessionName, copySets);
		CmdResult[] cmdResArray = cmdRes.getResults();
		for (int idx = 0; idx < cmdResArray.length; idx++) {
			if (cmdResArray[idx].getResultType() == 2) {
			}
		}
	}

	/**
	 * Builds the copy sets for a replication plan, covering both virtual-disk and
	 * storage-volume sessions.
	 */
	public CopySet[] getCopySets(boolean virtual, int sessionType, PlannerData plan) throws RMException, CSMException, SQLException {
		// Turns planner synchronization records into copy sets for a session type, with one
		// CSMClient serving every getElement call and shut down at the end. Pair types add
		// (source, target) for every record regardless of its role. Chain types start from the
		// sources of records with one role and follow other roles through getConnectedSyncChain.
		// Element order is the order of addElement calls, and the role readers in this class take
		// positions 0, 1 and 2 of a set. An unlisted type returns an empty array.
		ArrayList<CopySet> copySetList = new ArrayList<>();
		CopySet aCopySet = new CopySet();
		CSMClient client = null;
		try {
			client = getCSMClient();
			if ( virtual ) {
				Planner_SVCVdiskSynchronized[] vSyncs;
				ArrayList<Planner_SVCVdisk> allH1DRs;
				Planner_SVCVdiskSynchronized aVSync;
				switch (sessionType) {
					// Virtual types 1, 3, 5, 7 and 9 each build one two-element copy set per vdisk
					// record, antecedent first.
					case 1:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 3:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					// Type 4: each antecedent of a role-3 record starts a chain. Its role-3
					// partner is I2, and I2's role-4 partner is H2; they are added in the order
					// H1, H2, I2.
					case 4:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						allH1DRs = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==3 ) {
								Planner_SVCVdisk aVol = aVSync.getAntecedent();
								allH1DRs.add(aVol);
							}
						}
						for ( int i=0; i<allH1DRs.size(); i++ ) {
							Planner_SVCVdisk aStartPoint = allH1DRs.get(i);
							// getConnectedSyncChain returns null when no record matches, and the
							// next lookup and the getId calls below dereference the result, so the
							// plan must contain the full chain.
							Planner_SVCVdisk nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 3);
							Planner_SVCVdisk nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 4);
							RMVolumeBean h1VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean i2VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1VDisk));
							aCopySet.addElement(getElement(client, h2VDisk));
							aCopySet.addElement(getElement(client, i2VDisk));
							copySetList.add(aCopySet);
						}
						break;
					case 5:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 7:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					// Type 8 follows the same pattern as type 4, with roles 7 and then 9.
					case 8:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						allH1DRs = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==7 ) {
								Planner_SVCVdisk aVol = aVSync.getAntecedent();
								allH1DRs.add(aVol);
							}
						}
						for ( int i=0; i<allH1DRs.size(); i++ ) {
							Planner_SVCVdisk aStartPoint = allH1DRs.get(i);
							Planner_SVCVdisk nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 7);
							Planner_SVCVdisk nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 9);
							RMVolumeBean h1VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean i2VDisk = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1VDisk));
							aCopySet.addElement(getElement(client, h2VDisk));
							aCopySet.addElement(getElement(client, i2VDisk));
							copySetList.add(aCopySet);
						}
						break;
					case 9:
						vSyncs = plan.getAllSVCVdiskSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_SVCVdisk srcVDisk = vSyncs[i].getAntecedent();
							Planner_SVCVdisk tgtVDisk = vSyncs[i].getDependent();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVDisk.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVDisk.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					default:
						break;
				}
			} else {
				// Storage-volume plans use getSource and getTarget where vdisk plans use
				// getAntecedent and getDependent, and the chain lookups go to the storage-volume
				// overload.
				Planner_StorageVolumeSynchronized vSyncs[];
				ArrayList<Planner_StorageVolume> allH1s;
				Planner_StorageVolumeSynchronized aVSync;
				switch (sessionType) {
					// Types 1, 3 and 5 build one (source, target) pair per record.
					case 1:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_StorageVolume srcVol = vSyncs[i].getSource();
							Planner_StorageVolume tgtVol = vSyncs[i].getTarget();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVol.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVol.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					case 3:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_StorageVolume srcVol = vSyncs[i].getSource();
							Planner_StorageVolume tgtVol = vSyncs[i].getTarget();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVol.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVol.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					// Type 4 mirrors the virtual type 4 chain: a role-3 start, I2 through role 3,
					// and H2 through role 4.
					case 4:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==3 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 3);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 4);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean i2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, i2Vol));
							copySetList.add(aCopySet);
						}
						break;
					case 5:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						for ( int i=0; i<vSyncs.length; i++ ) {
							Planner_StorageVolume srcVol = vSyncs[i].getSource();
							Planner_StorageVolume tgtVol = vSyncs[i].getTarget();
							RMVolumeBean srcVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(srcVol.getId()));
							RMVolumeBean tgtVolBean = RMDBManager.getVolumeTPCInfo(String.valueOf(tgtVol.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, srcVolBean));
							aCopySet.addElement(getElement(client, tgtVolBean));
							copySetList.add(aCopySet);
						}
						break;
					// Type 6 builds six-element sets from role-7 starts. I2 comes via role 7; H2
					// via role 9 and J2 via role 8, both from I2; I1 via role 10 from H1; and J1
					// via role 11 from I1. They are added as H1, J1, I1, H2, J2, I2.
					case 6:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==7 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 7);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 9);
							Planner_StorageVolume nextJ2 = getConnectedSyncChain(vSyncs, nextI2, (short) 8);
							Planner_StorageVolume nextI1 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 10);
							Planner_StorageVolume nextJ1 = getConnectedSyncChain(vSyncs, nextI1, (short) 11);

							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean j2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ2.getId()));
							RMVolumeBean i2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							RMVolumeBean i1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI1.getId()));
							RMVolumeBean j1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ1.getId()));

							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, j1Vol));
							aCopySet.addElement(getElement(client, i1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, j2Vol));
							aCopySet.addElement(getElement(client, i2Vol));
							copySetList.add(aCopySet);
						}
						break;
					// Type 7 starts from role-5 records, with H2 via role 5 and J2 via role 6 from
					// H2. J2 is checked for null, and a missing one gives a two-element set.
					case 7:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==5 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 5);
							Planner_StorageVolume nextJ2 = getConnectedSyncChain(vSyncs, nextH2, (short) 6);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							// the J2 volume is optional in this session type
							RMVolumeBean j2Vol = null;
							if ( nextJ2!=null ) {
								j2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ2.getId()));
							}
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							if ( j2Vol!=null ) {
								aCopySet.addElement(getElement(client, j2Vol));
							}
							copySetList.add(aCopySet);
						}
						break;
					// Type 8: a role-7 start, I2 via role 7, then H2 via role 9 and J2 via role 8
					// from I2; they are added as H1, H2, J2, I2.
					case 8:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==7 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextI2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 7);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, nextI2, (short) 9);
							Planner_StorageVolume nextJ2 = getConnectedSyncChain(vSyncs, nextI2, (short) 8);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean j2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ2.getId()));
							RMVolumeBean i2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, j2Vol));
							aCopySet.addElement(getElement(client, i2Vol));
							copySetList.add(aCopySet);
						}
						break;
					// Type 9 uses the same links as type 7 but reads J2 without a null check, so
					// the plan must contain the role-6 link.
					case 9:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==5 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 5);
							Planner_StorageVolume nextJ2 = getConnectedSyncChain(vSyncs, nextH2, (short) 6);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean j2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ2.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, j2Vol));
							copySetList.add(aCopySet);
						}
						break;
					// Type 10: a role-12 start, H2 via role 12, I3 via role 13 from H2, then H3
					// via role 15 and J3 via role 14 from I3; added as H1, H2, H3, I3, J3.
					case 10:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==12 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 12);
							Planner_StorageVolume nextI3 = getConnectedSyncChain(vSyncs, nextH2, (short) 13);
							Planner_StorageVolume nextH3 = getConnectedSyncChain(vSyncs, nextI3, (short) 15);
							Planner_StorageVolume nextJ3 = getConnectedSyncChain(vSyncs, nextI3, (short) 14);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean h3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH3.getId()));
							RMVolumeBean i3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextI3.getId()));
							RMVolumeBean j3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ3.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, h3Vol));
							aCopySet.addElement(getElement(client, i3Vol));
							aCopySet.addElement(getElement(client, j3Vol));
							copySetList.add(aCopySet);
						}
						break;
					// Type 11: a role-12 start, H2 via role 12, H3 via role 16 from H2, and J3 via
					// role 17 from H3; added as H1, H2, H3, J3.
					case 11:
						vSyncs = plan.getAllStorageVolumeSynchronized();
						allH1s = new ArrayList<>();
						for ( int i=0; i<vSyncs.length; i++ ) {
							aVSync = vSyncs[i];
							if ( aVSync.getRole()==12 ) {
								Planner_StorageVolume aVol = aVSync.getSource();
								allH1s.add(aVol);
							}
						}
						for ( int i=0; i<allH1s.size(); i++ ) {
							Planner_StorageVolume aStartPoint = allH1s.get(i);
							Planner_StorageVolume nextH2 = getConnectedSyncChain(vSyncs, aStartPoint, (short) 12);
							Planner_StorageVolume nextH3 = getConnectedSyncChain(vSyncs, nextH2, (short) 16);
							Planner_StorageVolume nextJ3 = getConnectedSyncChain(vSyncs, nextH3, (short) 17);
							RMVolumeBean h1Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(aStartPoint.getId()));
							RMVolumeBean h2Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH2.getId()));
							RMVolumeBean h3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextH3.getId()));
							RMVolumeBean j3Vol = RMDBManager.getVolumeTPCInfo(String.valueOf(nextJ3.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, h1Vol));
							aCopySet.addElement(getElement(client, h2Vol));
							aCopySet.addElement(getElement(client, h3Vol));
							aCopySet.addElement(getElement(client, j3Vol));
							copySetList.add(aCopySet);
						}
						break;
					case 12:
						// one copy set per storage volume in the plan
						Planner_StorageVolume a1sv[] = plan.getAllStorageVolumes();
						// Unlike the other types, this one ignores synchronization records and
						// reads every storage volume of the plan.
						for (int ii = 0; ii < a1sv.length; ii++) {
							RMVolumeBean rmv = RMDBManager
									.getVolumeTPCInfo(String.valueOf(a1sv[ii]
											.getId()));
							aCopySet = new CopySet();
							aCopySet.addElement(getElement(client, rmv));
							copySetList.add(aCopySet);
						}
						break;
					// Other non-virtual types add nothing, which yields an empty array.
					default:
						break;
				}
			}
		} finally {
			if (client!=null) client.shutdown();
		}
		return copySetList.toArray(new CopySet[copySetList.size()]);
	}

    /**
     * Returns the connected volume in the mirroring node for the specified role.
     * 
     * @param vSyncs list of sync chains
     * @param iSrcVol the src node volume
     * @param iRole sync chain role
     * 
     * @return Planner_StorageVolume Volume connected to the iSrcVol
     */
    private Planner_StorageVolume getConnectedSyncChain( Planner_StorageVolumeSynchronized[] vSyncs, Planner_StorageVolume iSrcVol, short iRole )    
    {
        // Scans every record without stopping, so when several records of the role share the
        // source id, the last one wins; returns null when none match. For example, source id 42
        // with role 7 returns the target of the last role-7 record whose source id is 42.
        Planner_StorageVolume targetVol = null;
        
        for( int idx = 0; idx < vSyncs.length; ++idx)        
        {
            Planner_StorageVolumeSynchronized aVSync = vSyncs[idx];
            
            // get the roles
            int aRole = aVSync.getRole();
            
            if( aRole == iRole )
            {
                Planner_StorageVolume srcVol = aVSync.getSource();
                
                if( srcVol.getId() == iSrcVol.getId() )
                    targetVol = aVSync.getTarget();
            }
        }
        
        return targetVol;
    }
    
    /**
     * Returns the connected volume in the mirroring node for the specified role.
     * 
     * @param vSyncs list of SVC vDisk sync chains
     * @param iSrcVol the src node volume
     * @param iRole sync chain role
     * 
     * @return Planner_SVCVdisk Volume connected to the iSrcVol
     */
    private Planner_SVCVdisk getConnectedSyncChain( Planner_SVCVdiskSynchronized[] vSyncs, Planner_SVCVdisk iSrcVol, short iRole )    
    {
        // Same last-match rule for vdisk records, reading the antecedent and the dependent.
        Planner_SVCVdisk targetVol = null;
        
        for( int idx = 0; idx < vSyncs.length; ++idx)        
        {
            Planner_SVCVdiskSynchronized aVSync = vSyncs[idx];
            
            // get the roles
            int aRole = aVSync.getRole();
            
            if( aRole == iRole )
            {
                Planner_SVCVdisk srcVol = aVSync.getAntecedent();
                
                if( srcVol.getId() == iSrcVol.getId() )
                    targetVol = aVSync.getDependent();
            }
        }
        
        return targetVol;
    }
        
    
    /**
     * Get the TPC element for a given volume. The Id obtained from the database may be different from TPC's view.
     * This method consults the TPC element catalog using database specific mechanisms and constructs the
     * corresponding elementID. Refreshes need to system level granularity for this method to work.
     * 
     * @param client CSM client
     * @param volume Database volume object
     * @return Element - TPC element for a given database volume
     * @throws RMException, CSMException
     */
    private Element getElement(CSMClient client, RMVolumeBean volume) throws RMException, CSMException {
        // Finds the catalog element for a database volume by building its element id and querying
        // the element catalog with it. Virtual types first need the cluster name, fetched through
        // a separate ReplicationClient that is disconnected afterwards. Physical types combine
        // model prefix, the last five serial characters and the uppercased volume serial. Virtual
        // types combine cluster name and the volume id from getSVCvDiskElementDetails. XIV volumes
        // are found directly by nickname and skip the catalog query. Returns null when no id can
        // be built or the catalog returns no entity.
        String svcName=null;
        // These four spellings get a cluster name: plain "SVC" uses the SVC lookup, and the others
        // use the STORWIZE_V7000 lookup.
        if (volume.getSubSystemType().equalsIgnoreCase("SVC") || volume.getSubSystemType().equalsIgnoreCase("Storwize") || volume.getSubSystemType().equalsIgnoreCase("Storwize V7000") || volume.getSubSystemType().equalsIgnoreCase("Storwize V7000U")) {
            ReplicationClient rmClient = getRMClient();
            try {
                StorageSystemService storageService = rmClient.getStorageSystemService();
                if (storageService == null) {
                    throw new RMException("HWNRM0104E", null, null);
                }
                if (volume.getSubSystemType().equalsIgnoreCase("SVC")) {
                    StorageSystem rmss = storageService.getStorageSystem(StorageSystemType.SVC, volume.getSubsystemNameAlias());
                    SANVolumeController svc = (SANVolumeController)rmss;
                    svcName=svc.getName();
                } else {
                    StorageSystem rmss = storageService.getStorageSystem(StorageSystemType.STORWIZE_V7000, volume.getSubsystemNameAlias());
                    StorwizeV7000 storwize = (StorwizeV7000)rmss;
                    svcName=storwize.getName();
                }
            } catch (IllegalArgumentException e) {
                throw new RMException("HWNRM0104E", null, e);
            } catch (ClientException e) {
                throw new RMException("HWNRM0104E", null, e);
            }
            finally {
                if (rmClient != null) {
                    rmClient.disconnect();
                }
            }
        }
        Element element = null;
        String elementID = null;
        
        if (volume.getSubSystemType().equalsIgnoreCase("DS8000") || volume.getSubSystemType().equalsIgnoreCase("ESS") || volume.getSubSystemType().equalsIgnoreCase("DS6000")) {
            // Only the last five serial characters are kept, so "0000012345" becomes "12345";
            // shorter serials stay as they are.
            String subsystemSerial5Digit = volume.getSubSystemSerial();
            if (subsystemSerial5Digit.length() > 5)
                subsystemSerial5Digit = subsystemSerial5Digit.substring(subsystemSerial5Digit.length() - 5);
            if (volume.getSubSystemType().equalsIgnoreCase("DS8000")) {
                // With that serial and volume serial "0a1f", type "DS8000" gives
                // "DS8000:2107.12345:VOL:0A1F".
                elementID = volume.getSubSystemType() + ":2107." + subsystemSerial5Digit + ":" + "VOL:" + volume.getVolumeSerial().toUpperCase();
            } else if (volume.getSubSystemType().equalsIgnoreCase("ESS")) {
                elementID = volume.getSubSystemType() + ":2105." + subsystemSerial5Digit + ":" + "VOL:" + volume.getVolumeSerial().toUpperCase();
            } else if (volume.getSubSystemType().equalsIgnoreCase("DS6000")) {
                elementID = volume.getSubSystemType() + ":1750." + subsystemSerial5Digit + ":" + "VOL:" + volume.getVolumeSerial().toUpperCase();
            }

        } else if (volume.getSubSystemType().equalsIgnoreCase("SVC")) {
            String vDiskDetails[] = null;
            // The bean's volume id must parse as an integer and is used as the database SVID. The
            // first detail, the trimmed volume id column, becomes the last field: cluster "siteA"
            // and volume id 17 give "SVC:VOL:siteA:17", uppercased below.
            vDiskDetails = getSVCvDiskElementDetails(Integer.parseInt(volume.getVolumeId()));
            if (vDiskDetails != null)
                elementID = volume.getSubSystemType() + ":" + "VOL:" + svcName + ":" + vDiskDetails[0];
            
        } else if (volume.getSubSystemType().equalsIgnoreCase("Storwize") || volume.getSubSystemType().equalsIgnoreCase("Storwize V7000") || volume.getSubSystemType().equalsIgnoreCase("Storwize V7000U")) {
            String vDiskDetails[] = null;
            vDiskDetails = getSVCvDiskElementDetails(Integer.parseInt(volume.getVolumeId()));
            if (vDiskDetails != null)
                elementID = "STORWIZE-V7000"+ ":" + "VOL:" + svcName + ":" + vDiskDetails[0];
        } else if (volume.getSubSystemType().equalsIgnoreCase("XIV")) {
            // The XIV element is taken as found; its own element id is used only for tracing.
            XIVElementHelper xivHelper = new XIVElementHelper(client.getECMgr(), volume.getSubSystemSerial());
            Element xivVolume = xivHelper.getVolumeElementByNickname(volume.getVolumeElementName());
            element = xivVolume;
            elementID = xivVolume.getElementID();
        } 
        // The whole id is uppercased before the catalog query, cluster names included.
        if (elementID != null)
            elementID=elementID.toUpperCase();
        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, ReplicationManagerImpl.class.getName(), "getElement", "ElementID = " + elementID);
        //query against the element catalog to return the element
        if ((elementID != null) && (element == null)) {
            // The catalog is queried with the single key "elementID", and the first returned
            // entity is used. An empty or missing entity array leaves the result null, with only a
            // trace message.
            Hashtable<String, String> query = new Hashtable<String, String>();
            query.put("elementID", elementID);
            ElementCatalogResult result = client.getECMgr().getElement(query);
            if (result.isSuccessful()) {
                Entity[] entities = (Entity[])result.getEntities();
                if (entities != null) {
                    if (entities.length > 0) {
                        Element[] elements = (Element[])entities;
                        element = elements[0];
                    } else {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(ReplicationManagerImpl.class.getName(), "getElement", "getElement failing due to refresh not discovering element = " + elementID);
                    }
                } else {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(ReplicationManagerImpl.class.getName(), "getElement", "getElement failing due to refresh not discovering element = " + elementID);
                }
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ReplicationManagerImpl.class.getName(), "getElement", "ElementID = " + (element != null ? element.toString() : "null"));
        return element;
    }
    
	/**
	 * 
	 * @param virtual boolean indicating whether a virtual session is being started.
	 * @param isXivSession boolean indicating whether a XIV session is being started.
	 * @param sessionName String indicating the session name.
	 * @param sessionType int indicating the session type.
	 * @return RMCmdResult
	 * @throws CSMException, RMException
	 */
    public RMCmdResult startSession(boolean virtual, boolean isXivSession, String sessionName, int sessionType) throws CSMException, RMException {
        // Sends the start command that matches the session type and returns the server's result.
        // For virtual sessions, types 3, 4, 7 and 8 send "Start H1->H2", and types 5 and 9 send
        // "Start". For other sessions, types 3, 4, 6, 7 and 8 send "Start H1->H2", types 5 and 9
        // send "Start", and types 10 and 11 send "Start H1->H2->H3". Any other type, such as 1 or
        // 12, sends nothing and returns null; startSessionCopy handles those two.
        RMCmdResult result = null;
        CSMClient client = null;
        try {
            client = getCSMClient();
            SessionMgrInterface sessionMgr = client.getSessionMgr();
            if (virtual) {
                switch (sessionType) {
                    case 3:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 4:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 5:
                        result = sessionMgr.runCommand(sessionName, "Start");
                        break;
                    case 7:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 8:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 9:
                        result = sessionMgr.runCommand(sessionName, "Start");
                        break;
                }
                
            } else {
                switch (sessionType) {
                    case 3:
                        if (isXivSession) {
                            result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        } else {
                            result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        }
                        break;
                    case 4:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 5:
                        result = sessionMgr.runCommand(sessionName, "Start");
                        break;
                    case 6:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 7:
                        if (isXivSession) {
                            result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        } else {
                            result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        }
                        break;
                    case 8:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 9:
                        result = sessionMgr.runCommand(sessionName, "Start");
                        break;
                    case 10:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2->H3");
                        break;
                    case 11:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2->H3");
                        break; }
            }
        } finally {
            if (client != null) client.shutdown();
        }
        return result;
    }
    
    
    /**
     * Retrieves the volumes from the session which have a role set as H1. 
     * @param sessionName
     * @return RMVolumeBean[]
     * @throws RMException, CSMException, SQLException
     */
    public RMVolumeBean[] getVolumesForRoleH1( String sessionName ) throws RMException, CSMException, SQLException {
        // Maps the first element of every copy set in the session back to database rows and
        // returns one bean per resolved volume, in copy-set order. The element id decides the
        // lookup. Physical prefixes match the subsystem by serial suffix and the volume by serial.
        // XIV ids match by serial and nickname, and virtual ids by name alias and volume id,
        // joined with the I/O group. Other prefixes add nothing. SQL errors propagate, and both
        // the database connection and the client are closed in the finally block.
        if( TraceLogger.enableTrace )
            TraceLogger.entry(ReplicationManagerImpl.class.getName(), "getVolumesForRoleH1", sessionName);
        
        logger.fine("Checking session: "+sessionName);
        
        RMVolumeBean[] volumeBeans = null;
        ArrayList<RMVolumeBean> volBeansList = new ArrayList<RMVolumeBean>();
        
        DBConnection dbCon = null;   
        CSMClient client = null;
        try {
            dbCon = ServiceUtils.getConnection();
            client = getCSMClient();
            
            //Get all the copysets for the session
            SessionMgrInterface sesMgrInterface = client.getSessionMgr();
            CopysetInfo copysetInfo = sesMgrInterface.getAllCopysets(sessionName);
            if (copysetInfo != null) {
                //Iterate over all the copy sets 
                CopySet[] copysets = copysetInfo.getCopysets();
                if (copysets != null)
                {
                    for( int idx = 0; idx < copysets.length; ++idx)        
                    {
                        CopySet aCopyset = copysets[idx];
                        
                        List<Element> elements = aCopyset.getElements();
                        //For each copy set take its first element
                        Element aElement = elements.get(0);
                        // Index 0 is read without a size check, so every copy set of the session
                        // needs at least one element.
                        String elementID = aElement.getElementID();
                        
                        //Check based on the elementID to see if the volume is DS8000/DS6000/ESS, SVC/Storwize or an XIV
                        if (elementID.startsWith("DS8000") || elementID.startsWith("DS6000") ||elementID.startsWith("ESS800")) {
                            
                            String superParentID = aElement.getSuperParentID();
                            // The serial is the text after the last '.' of the super parent id, so
                            // "2107.12345" gives "12345".
                            String subsystemSerialNumber = superParentID.substring(superParentID.lastIndexOf(".")+1);
                            
                            //Match the subsystem by the trailing part of its serial number
                            DBPreparedStatement dbPS = dbCon.prepareStatement("SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER FROM T_RES_STORAGE_SUBSYSTEM SS WHERE SS.SERIAL_NUMBER LIKE ?");
                            // The leading '%' makes this a suffix match, so a stored serial
                            // "0000012345" also matches "12345". Only the first matching row is
                            // used.
                            dbPS.setString(1, "%"+subsystemSerialNumber);
                            DBResultSet dbRS = dbPS.executeQuery();

                            if (dbRS.next()) {
                                String subsystemSerial = dbRS.getString("SERIAL_NUMBER");
                                int subsystemID = dbRS.getInt("SUBSYSTEM_ID");                                
                                // The volume serial is the text after the last ':' of the element
                                // id.
                                String volumeSerial = elementID.substring(elementID.lastIndexOf(":")+1);
                                String volumeSerialShort = null;
                                // Up to three leading zeros are stripped for the database search:
                                // "0012" gives "12", "000A" gives "A", and "0000" gives "0". A
                                // serial without a leading zero is used as is.
                                if (volumeSerial.startsWith("000")) {
                                    volumeSerialShort = volumeSerial.substring(3);
                                } else if (volumeSerial.startsWith("00")) {
                                    volumeSerialShort = volumeSerial.substring(2);                                    
                                } else if (volumeSerial.startsWith("0")) {
                                    volumeSerialShort = volumeSerial.substring(1);
                                } else {
                                    volumeSerialShort = volumeSerial;
                                }
                                
                                RMVolumeBean aVolBean = new RMVolumeBean();
                                aVolBean.setSubSystemSerial(subsystemSerial);
                                aVolBean.setSubSystemId(Integer.toString(subsystemID));
                                // Every physical family is labeled "DS8000" in the bean, whatever
                                // its prefix.
                                aVolBean.setSubSystemType("DS8000");
                                aVolBean.setVolumeSerial(volumeSerial);
                                //Fetch the volume details from the DB based on the sub system ID and volume serial number
                                DBPreparedStatement dbPS2 = dbCon.prepareStatement("SELECT SV.SVID, SV.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME SV WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=? UNION "+
                                                                                   "SELECT SV.SVID, SV.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME SV WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=?");
                                // The same stripped serial is tried in lower case and in upper
                                // case through the union, so the stored case does not matter. The
                                // found row supplies SVID and the stored serial.
                                dbPS2.setInt(1, subsystemID);
                                String volumeSerialShortLowerCase = volumeSerialShort.toLowerCase();
                                dbPS2.setString(2, volumeSerialShortLowerCase);
                                dbPS2.setInt(3, subsystemID);
                                String volumeSerialShortUpperCase = volumeSerialShort.toUpperCase();
                                dbPS2.setString(4, volumeSerialShortUpperCase);
                                DBResultSet dbRS2 = dbPS2.executeQuery();
                                if (dbRS2.next()) {
                                    //Fetch the volume details
                                    aVolBean.setVolumeId(Integer.toString(dbRS2.getInt("SVID")));
                                    aVolBean.setVolumeSerial(dbRS2.getString("SERIAL_NUMBER"));
                                    logger.fine("Vol H1 "+aVolBean.getVolumeId() +" "+aVolBean.getVolumeSerial());
                                }
                                // The bean is added even when no volume row matched; it then
                                // carries the unstripped serial and no volume id. A subsystem with
                                // no matching row adds nothing.
                                volBeansList.add(aVolBean);
                            }
                        } else if (elementID.startsWith("XIV")) {
                            // For XIV, the third ':'-separated field of the element id is the
                            // subsystem serial, and the nickname is the volume's element name.
                            String[] parts = elementID.split(":");
                            String subsystemSerial = parts[2];
                            String elementName = aElement.getNickname();

                            RMVolumeBean volBean = new RMVolumeBean();
                            volBean.setSubSystemSerial(subsystemSerial);
                            volBean.setSubSystemType("XIV");
                            volBean.setVolumeElementName(elementName);

                            String ssQuery = "SELECT s.SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM s WHERE s.SERIAL_NUMBER=? AND "+
                                             "s.TYPE='XIV'";
                            DBPreparedStatement dbPS = dbCon.prepareStatement(ssQuery);
                            dbPS.setString(1, subsystemSerial);
                            DBResultSet dbRS = dbPS.executeQuery();
                            // When no XIV subsystem row matches, -1 stays as the subsystem id and
                            // the volume query below runs with it. The bean is added either way.
                            int subsystemId = -1;
                            if (dbRS.next()) {
                                //Fetch the subsystem ID
                                subsystemId = dbRS.getInt("SUBSYSTEM_ID");
                                volBean.setSubSystemId(Integer.toString(subsystemId));
                            }
                            
                            String volQuery = "SELECT v.SVID, v.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME v WHERE v.SUBSYSTEM_ID=? AND "+
                                              "v.ELEMENT_NAME=?"; 
                            dbPS = dbCon.prepareStatement(volQuery);
                            dbPS.setInt(1, subsystemId);
                            dbPS.setString(2, elementName);
                            dbRS = dbPS.executeQuery();
                            if (dbRS.next()) {
                                //Fetch the volume details
                                int volId = dbRS.getInt("SVID");
                                volBean.setVolumeId(Integer.toString(volId));
                                String volSerial = dbRS.getString("SERIAL_NUMBER");
                                volBean.setVolumeSerial(volSerial);
                            }

                            logger.fine("Vol H1 "+volBean.getVolumeId() +" "+volBean.getVolumeSerial());
                            volBeansList.add(volBean);

                            if (dbRS!=null) dbRS.close();
                            if (dbPS!=null) dbPS.close();
                        } else if (elementID.startsWith("SVC") || elementID.startsWith("STORWIZE-V7000")) { 
                            String superParentID = aElement.getInternalName();
                            logger.fine(superParentID);
                            
                            // Fields 2 and 3 of the internal name are the subsystem name alias and
                            // the volume id, so "SVC:VOL:siteA:17" gives "siteA" and "17".
                            String[] parts = superParentID.split(":");                            
                            String subsystemSerialNumber = parts[2];
                            String vDiskNumber =parts[3];
                            logger.fine(parts[2]+" "+parts[3]);
                            // The join requires an I/O group row, so only volumes with one are
                            // returned; a found volume gets its SVID and the stored I/O group id.
                            DBPreparedStatement dbPS = dbCon.prepareStatement("SELECT SS.SUBSYSTEM_ID SS_ID, SV.SVID SV_ID, SV.VOLUME_ID SL_NO, IO.GROUP_ID IO_NO FROM T_RES_STORAGE_SUBSYSTEM SS," +
                                                                                   " T_RES_STORAGE_VOLUME SV, T_RES_IO_GROUP IO" +
                                                                                   " WHERE SV.IO_GROUP_ID=IO.IO_GROUP_ID AND SV.SUBSYSTEM_ID=SS.SUBSYSTEM_ID AND SS.NAME_ALIAS=? AND SV.VOLUME_ID=?");
                            dbPS.setString(1, subsystemSerialNumber);
                            dbPS.setString(2, vDiskNumber);
                            DBResultSet dbRS = dbPS.executeQuery();

                            if (dbRS.next()) {
                                int subsystemID = dbRS.getInt("SS_ID");
                                int svID = dbRS.getInt("SV_ID");
                                RMVolumeBean aVolBean = new RMVolumeBean();
                                aVolBean.setSubSystemSerial(subsystemSerialNumber);
                                aVolBean.setSubSystemId(Integer.toString(subsystemID));
                                // Both virtual prefixes are labeled "SVC" in the bean.
                                aVolBean.setSubSystemType("SVC");
                                aVolBean.setVolumeSerial(vDiskNumber);
                                aVolBean.setVolumeId(Integer.toString(svID));
                                // The stored VOLUME_ID column replaces the serial taken from the
                                // internal name.
                                aVolBean.setVolumeSerial(dbRS.getString("SL_NO"));
                                aVolBean.setVolumeIOGroup(dbRS.getString("IO_NO"));
                                volBeansList.add(aVolBean);
                            }
                        } 
                    }
                }
            }
        }
        catch (SQLException sqlEx) {
            throw sqlEx;
        }
        finally {
            // Closes the database connection and discards close errors.
            finallyCheckDBConnection(dbCon);
            if (client != null) client.shutdown();
        }
        
        volumeBeans = volBeansList.toArray(new RMVolumeBean[volBeansList.size()]);
        
        
        return volumeBeans;
    }

	/**
	 * Collects the volumes of the second element of each copy set of a FlashCopy session
	 * 
	 * @param sessionName name of the session
	 * @return the volumes found in the TPC database
	 */

	public RMVolumeBean[] getVolumesForRoleT1(String sessionName) throws RMException, CSMException, SQLException {
		
		// Returns the volumes in the second position of each copy set, only for sessions whose
		// copy-rules short name is "FC". Any other session, or one without info or rules, gives an
		// empty array. Copy sets with fewer than two elements are skipped. Physical element ids
		// are resolved as in getVolumesForRoleH1, virtual ones through name alias and volume id,
		// and other prefixes add nothing. The CSMClient is opened before the try, so a failure
		// there propagates with nothing to close.
		if (TraceLogger.enableTrace) TraceLogger.entry(ReplicationManagerImpl.class.getName(), "getVolumesForRoleT1", sessionName);
		logger.fine("Checking session: " + sessionName);
		
		// prepare result
		RMVolumeBean[] volumeBeans = null;
        ArrayList<RMVolumeBean> volBeansList = new ArrayList<RMVolumeBean>();
    	// Open a CSM Client
		CSMClient client = getCSMClient();

		DBConnection dbCon = null;
		DBPreparedStatement dbPS = null;
		DBResultSet dbRS = null;
		DBPreparedStatement dbPS2 = null;
		DBResultSet dbRS2 = null;
		
        try {
        	// get TPC-R database connection
        	dbCon = ServiceUtils.getConnection();
	        // get the sessions manager interface
	        SessionMgrInterface sesMgrInterface = client.getSessionMgr();
	        SessionInfo sessionInfo = sesMgrInterface.getSessionInfo(sessionName);
	        if (sessionInfo!=null) {
	        	CopyRules copyRules = sessionInfo.getCopyRules();
	        	if (copyRules!=null) {
		        	String copyRule = copyRules.getShortName();
		        	// equals is case-sensitive, so only the exact short name "FC" qualifies.
		        	if (copyRule.equals("FC")) {
	        			CopysetInfo copysetInfo = sesMgrInterface.getAllCopysets(sessionName);
						if (copysetInfo!=null) {
		        			CopySet copysets[] = copysetInfo.getCopysets();	            
		        			if (copysets!=null) {
		        				for (int idx = 0; idx < copysets.length; idx++) {
		        					CopySet aCopyset = copysets[idx];
		        					List<Element> elements = aCopyset.getElements();
		        					if (elements.size() >= 2) {
		        						// Index 1 is the second position of the copy set.
		        						Element aElement = elements.get(1);
		        						String elementID = aElement.getElementID();
		        						if (elementID.startsWith("DS8000") || elementID.startsWith("DS6000") || elementID.startsWith("ESS800")) {
		        							
		    	        					// DS8000
		    	        					// the subsystem serial follows the last '.' of the super parent ID
		        							String tmpElID = aElement.getSuperParentID();
		        							
		        							// Same suffix match on the subsystem serial as in
		        							// getVolumesForRoleH1: "2107.12345" is searched as
		        							// '%12345'.
		        							String subsystemSerial = tmpElID.substring(tmpElID.lastIndexOf(".")+1);
		        						    String subsystemQuery = "SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER "
		                                    	+ "FROM T_RES_STORAGE_SUBSYSTEM SS "
		                                    	+ "WHERE SS.SERIAL_NUMBER LIKE ?";
		                                    dbPS = dbCon.prepareStatement(subsystemQuery);
		                                    dbPS.setString(1, "%" + subsystemSerial);
		                                    dbRS = dbPS.executeQuery();
		                                    if (dbRS.next()) {
			        							subsystemSerial = dbRS.getString("SERIAL_NUMBER");
		                                        int subsystemID = dbRS.getInt("SUBSYSTEM_ID");

			        							
												// the volume serial follows the last ':' of the element ID
			        							String volumeSerial = elementID.substring(elementID.lastIndexOf(":")+1);
					                			String volumeSerialShort = null;
					                			// Leading zeros are stripped as in
					                			// getVolumesForRoleH1, so "00ab" gives "ab", which
					                			// is then tried as "ab" and "AB".
					                			if (volumeSerial.startsWith("000")) { volumeSerialShort = volumeSerial.substring(3); } else 
							                		if (volumeSerial.startsWith("00")) { volumeSerialShort = volumeSerial.substring(2); } else
							                			if (volumeSerial.startsWith("0")) { volumeSerialShort = volumeSerial.substring(1); } else 
							                				{ volumeSerialShort = volumeSerial; }
			        							
			        							RMVolumeBean aVolBean = new RMVolumeBean();
			        							aVolBean.setSubSystemSerial(subsystemSerial);
			        							aVolBean.setSubSystemId(Integer.toString(subsystemID));
			        							aVolBean.setSubSystemType("DS8000");
				                                aVolBean.setVolumeSerial(volumeSerial);
												StringBuffer volBuff = new StringBuffer();
												volBuff.append("SELECT SV.SVID, SV.SERIAL_NUMBER ");
												volBuff.append("FROM T_RES_STORAGE_VOLUME SV ");
												volBuff.append("WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=? ");
												volBuff.append("UNION ");
												volBuff.append("SELECT SV.SVID, SV.SERIAL_NUMBER ");
												volBuff.append("FROM T_RES_STORAGE_VOLUME SV ");
												volBuff.append("WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=?");
												dbPS2 = dbCon.prepareStatement(volBuff.toString());
												dbPS2.setInt(1, subsystemID);
												String volumeSerialShortLowerCase = volumeSerialShort.toLowerCase();
												dbPS2.setString(2, volumeSerialShortLowerCase);
												dbPS2.setInt(3, subsystemID);
												String volumeSerialShortUpperCase = volumeSerialShort.toUpperCase();
												dbPS2.setString(4, volumeSerialShortUpperCase);
												dbRS2 = dbPS2.executeQuery();
												// Without a matching volume row, the bean keeps the
												// unstripped serial and no volume id but is still
												// added below.
												if (dbRS2.next()) {
				                                	aVolBean.setVolumeId(Integer.toString(dbRS2.getInt("SVID")));
				                                	aVolBean.setVolumeSerial(dbRS2.getString("SERIAL_NUMBER"));
				                                	logger.fine("Vol T1 " + aVolBean.getVolumeId() + " " + aVolBean.getVolumeSerial());
												}
			        							// done for T1 volume
			        							volBeansList.add(aVolBean);
					                		}
		        							
		        						} else if (elementID.startsWith("SVC") || elementID.startsWith("STORWIZE-V7000")) {
			        							// the internal name holds the subsystem name alias and the vdisk number
			        							String tmpElID = aElement.getInternalName();
			        							logger.fine(tmpElID);
			        							// Fields 2 and 3 of the internal name give the name
			        							// alias and the volume id; only volumes found by the
			        							// join are added.
			        							String[] split = tmpElID.split(":");
		        								String subsystemSerialNumber = split[2];
		        								String vDiskNumber = split[3];
		        								logger.fine(split[2] + " " + split[3]);
		        								StringBuffer sqlddd = new StringBuffer();
		        								sqlddd.append("SELECT SS.SUBSYSTEM_ID SS_ID, SV.SVID SV_ID, SV.VOLUME_ID SL_NO, IO.GROUP_ID IO_NO FROM ");
		        								sqlddd.append("T_RES_STORAGE_SUBSYSTEM SS, ");
		        								sqlddd.append("T_RES_STORAGE_VOLUME SV, ");
		        								sqlddd.append("T_RES_IO_GROUP IO ");
		        								sqlddd.append("WHERE SV.IO_GROUP_ID=IO.IO_GROUP_ID AND SV.SUBSYSTEM_ID=SS.SUBSYSTEM_ID AND SS.NAME_ALIAS=? AND SV.VOLUME_ID=?");
		        								dbPS = dbCon.prepareStatement(sqlddd.toString());
		        								dbPS.setString(1, subsystemSerialNumber);
		        								dbPS.setString(2, vDiskNumber);
		        								dbRS = dbPS.executeQuery();
		        								if (dbRS.next()) {
		        									int subsystemID = dbRS.getInt("SS_ID");
		        									int svID = dbRS.getInt("SV_ID");
		        									RMVolumeBean aVolBean = new RMVolumeBean();
		        									aVolBean.setSubSystemSerial(subsystemSerialNumber);
		        									aVolBean.setSubSystemId(Integer.toString(subsystemID));
		        									aVolBean.setSubSystemType("SVC");
		        									aVolBean.setVolumeSerial(vDiskNumber);
		        									aVolBean.setVolumeId(Integer.toString(svID));
		        									// The stored VOLUME_ID replaces the serial taken
		        									// from the internal name.
		        									aVolBean.setVolumeSerial(dbRS.getString("SL_NO"));
		        									aVolBean.setVolumeIOGroup(dbRS.getString("IO_NO"));
		        			    					volBeansList.add(aVolBean);
		        								}
		        							}
		        					} // IF element.size() >= 2
		        				} // for each copy set
		        			}
	        			} 
	        		}
			    } // IF COPY RULES
	        } // if session
		} catch (SQLException sqlEx) {
			throw sqlEx;
		} finally {
			finallyCheckDBConnection(dbCon);
			
	    	if (client!=null) client.shutdown();
		}
		
		volumeBeans = new RMVolumeBean[volBeansList.size()];
		volumeBeans = volBeansList.toArray(volumeBeans);

		return volumeBeans;		
	}
	


	/**
	 * Collects the volumes of the second element of each copy set of a Metro or Global Mirror session
	 * 
	 * @param sessionName name of the session 
	 * @return the volumes found in the TPC database
	 */
	public RMVolumeBean[] getVolumesForRoleH2(String sessionName) throws RMException, CSMException, SQLException {

		// Returns the volumes in the second position of each copy set, for sessions whose short
		// name is one of the listed mirror rules; other sessions give an empty array. Physical,
		// virtual and XIV element ids are resolved to database rows as in getVolumesForRoleH1.
		// Copy sets with fewer than two elements, and other prefixes, add nothing. The CSMClient
		// is opened before the try and shut down with the database connection in the finally
		// block.
		if (TraceLogger.enableTrace) TraceLogger.entry(ReplicationManagerImpl.class.getName(), "getVolumesForRoleH2", sessionName);
		logger.fine("Checking session: " + sessionName);
		
		// prepare result
		RMVolumeBean[] volumeBeans = null;
        ArrayList<RMVolumeBean> volBeansList = new ArrayList<RMVolumeBean>();
        
        DBConnection dbCon = null;
		DBPreparedStatement dbPS = null;
		DBResultSet dbRS = null;
		DBPreparedStatement dbPS2 = null;
		DBResultSet dbRS2 = null;

    	// Open a CSM Client
		CSMClient client = getCSMClient();
        try {
        	
        	// get TPC-R database connection
        	dbCon = ServiceUtils.getConnection();
	        // get the sessions manager interface
	        SessionMgrInterface sesMgrInterface = client.getSessionMgr();
	        SessionInfo sessionInfo = sesMgrInterface.getSessionInfo(sessionName);
	        if (sessionInfo!=null) {
	        	CopyRules copyRules = sessionInfo.getCopyRules();
	        	if (copyRules!=null) {
		        	String copyRule = copyRules.getShortName();
			        // The list is matched exactly and case-sensitively, so a short name not
			        // written here yields an empty result.
			        if (copyRule.equals("MM") || copyRule.equals("GM") || copyRule.equals("MMBasic") ||
			        	copyRule.equals("MMPracticeOneSite") || copyRule.equals("MMPracticeOneSiteSVC") || copyRule.equals("MMXIV") ||
			        	copyRule.equals("GMSVC") || copyRule.equals("GMPracticeTwoSite") || copyRule.equals("GMPracticeOneSiteSVC") || copyRule.equals("GMPracticeOneSite") || copyRule.equals("GMBasicSVC") || copyRule.equals("GMXIV")  ||
			        	copyRule.equals("MGM") || copyRule.equals("MGMPracticeOneSite") )
			        {
	        			CopysetInfo copysetInfo = sesMgrInterface.getAllCopysets(sessionName);
						if (copysetInfo!=null) {
		        			CopySet copysets[] = copysetInfo.getCopysets();	            
		        			if (copysets!=null) {
		        				for (int idx = 0; idx < copysets.length; idx++) {
		        					CopySet aCopyset = copysets[idx];
		        					List<Element> elements = aCopyset.getElements();
		        					if (elements.size() >= 2) {
		        						
		        						Element aElement = elements.get(1);
		        						String elementID = aElement.getElementID();
		        							
		        						if (elementID.startsWith("DS8000") || elementID.startsWith("DS6000") || elementID.startsWith("ESS800")) { // DS8000
		        							
		    	        					// DS8000
		    	        					// the subsystem serial follows the last '.' of the super parent ID
		        							String tmpElID = aElement.getSuperParentID();
		        							String subsystemSerial = tmpElID.substring(tmpElID.lastIndexOf(".")+1);
									        String subsystemQuery = "SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER "
	                                            + "FROM T_RES_STORAGE_SUBSYSTEM SS "
	                                            + "WHERE SS.SERIAL_NUMBER LIKE ?";
	                                        dbPS = dbCon.prepareStatement(subsystemQuery);
	                                        // Suffix match on the serial after the last '.'; the
	                                        // first row wins.
	                                        dbPS.setString(1, "%" + subsystemSerial);
	                                        logger.fine("SS serial " + subsystemSerial);
	                                        dbRS = dbPS.executeQuery();
	                                        if (dbRS.next()) {
			        							subsystemSerial = dbRS.getString("SERIAL_NUMBER");
			        							int subsystemID = dbRS.getInt("SUBSYSTEM_ID");
						                
					                			// the volume serial follows the last ':' of the element ID
					                			String volumeSerial = elementID.substring(elementID.lastIndexOf(":")+1);
					                			logger.fine("Vol H2 tpc-r serial " + volumeSerial);
					                			String volumeSerialShort = null;
					                			// Strips up to three leading zeros, so "0001" gives
					                			// "1", before the lower-case and upper-case search.
					                			if (volumeSerial.startsWith("000")) { volumeSerialShort = volumeSerial.substring(3); } else 
							                		if (volumeSerial.startsWith("00")) { volumeSerialShort = volumeSerial.substring(2); } else
							                			if (volumeSerial.startsWith("0")) { volumeSerialShort = volumeSerial.substring(1); } else 
							                				{ volumeSerialShort = volumeSerial; }
							                
							                	//here we have the serial ID filled in with a subsystem serial-number
					                			RMVolumeBean volBean = new RMVolumeBean();
					                			volBean.setSubSystemSerial(subsystemSerial);
					                            volBean.setSubSystemId(Integer.toString(subsystemID));
					                            volBean.setSubSystemType("DS8000");
					                            volBean.setVolumeSerial(volumeSerial);
					                            logger.fine("Vol H2 serial " + volumeSerialShort);
					                            // look up the volume by its serial without leading zeros, in lower and upper case

					            				StringBuffer aSql = new StringBuffer();
					                            aSql.append("SELECT SV.SVID, SV.SERIAL_NUMBER ");
					                            aSql.append("FROM T_RES_STORAGE_VOLUME SV ");
					                            aSql.append("WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=? ");
					                            aSql.append("UNION ");
					                            aSql.append("SELECT SV.SVID, SV.SERIAL_NUMBER ");
					                            aSql.append("FROM T_RES_STORAGE_VOLUME SV ");
					                            aSql.append("WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=?");
					    						dbPS2 = dbCon.prepareStatement(aSql.toString());
					    						dbPS2.setInt(1, subsystemID);
					    						String volumeSerialShortLowerCase = volumeSerialShort.toLowerCase();
					    						dbPS2.setString(2, volumeSerialShortLowerCase); 
					    						dbPS2.setInt(3, subsystemID);
					    						String volumeSerialShortUpperCase = volumeSerialShort.toUpperCase();
					    						dbPS2.setString(4, volumeSerialShortUpperCase);
					    						dbRS2 = dbPS2.executeQuery();
					    						if (dbRS2.next()) {
						                			volBean.setVolumeId(Integer.toString(dbRS2.getInt("SVID")));
						                			// The stored serial replaces the serial taken from
						                			// the element id.
						                			volBean.setVolumeSerial(dbRS2.getString("SERIAL_NUMBER"));
						                			logger.fine("Vol H2 " + volBean.getVolumeId() + " " + volBean.getVolumeSerial());
					    						}
												// done for one the H2 volume
					            				volBeansList.add(volBean);
	                                        } // if subsystemID found
		        							
		        						} else if (elementID.startsWith("SVC") || elementID.startsWith("STORWIZE-V7000")) { // SVC volume
		        							
			        							// the internal name holds the subsystem name alias and the vdisk number
			        							String tmpElID = aElement.getInternalName();
			        							logger.fine(tmpElID);
			        							
			        							// Fields 2 and 3 give the name alias and the volume
			        							// id; a found row adds a bean labeled "SVC" with its
			        							// I/O group.
			        							String[] split = tmpElID.split(":");
		        								String subsystemSerialNumber = split[2];
		        								String vDiskNumber = split[3];
		        								logger.fine(split[2] + " " + split[3]);
		        								StringBuffer sqlddd = new StringBuffer();
		        								sqlddd.append("SELECT SS.SUBSYSTEM_ID SS_ID, SV.SVID SV_ID, SV.VOLUME_ID SL_NO, IO.GROUP_ID IO_NO FROM ");
		        								sqlddd.append("T_RES_STORAGE_SUBSYSTEM SS, ");
		        								sqlddd.append("T_RES_STORAGE_VOLUME SV, ");
		        								sqlddd.append("T_RES_IO_GROUP IO ");
		        								sqlddd.append("WHERE SV.IO_GROUP_ID=IO.IO_GROUP_ID AND SV.SUBSYSTEM_ID=SS.SUBSYSTEM_ID AND SS.NAME_ALIAS=? AND SV.VOLUME_ID=?");
		        								dbPS = dbCon.prepareStatement(sqlddd.toString());
		        								dbPS.setString(1, subsystemSerialNumber);
		        								dbPS.setString(2, vDiskNumber);
		        								dbRS = dbPS.executeQuery();
		        								if (dbRS.next()) {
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
		        							
		        						} else if (elementID.startsWith("XIV")) {
		        							// the third ':'-separated field of the element ID is the subsystem serial
		        							String[] split = elementID.split(":");
		        							// Field 2 of the element id is the XIV serial, and the
		        							// nickname is matched against ELEMENT_NAME.
		        							String subsystemSerialNumber = split[2];
		        							String elementName = aElement.getNickname();

									        RMVolumeBean volBean = new RMVolumeBean();			        							
		        							volBean.setSubSystemSerial(subsystemSerialNumber);
		        							volBean.setSubSystemType("XIV");
		        							volBean.setVolumeElementName(elementName);
		        							
		        							//find out SUBSYSTEM_ID
		        							StringBuffer aSqSl = new StringBuffer();
		        							aSqSl.append("SELECT s.SUBSYSTEM_ID ");
		        							aSqSl.append("FROM T_RES_STORAGE_SUBSYSTEM s ");
		        							aSqSl.append("WHERE ");
		        							aSqSl.append("s.SERIAL_NUMBER=? ");
		        							aSqSl.append("AND ");
		        							aSqSl.append("s.TYPE='XIV'");
		        							dbPS = dbCon.prepareStatement(aSqSl.toString());
		        							dbPS.setString(1, subsystemSerialNumber);
		        							dbRS = dbPS.executeQuery();
		        							// When no XIV subsystem row matches, -1 remains and
		        							// the bean is still added, then without subsystem id
		        							// or volume id.
		        							int subsystemId = -1;
		        							if (dbRS.next()) {
		        								subsystemId = dbRS.getInt("SUBSYSTEM_ID");
		        								volBean.setSubSystemId(Integer.toString(subsystemId));
		        							}

		        							//find T_RES_STORAGE_VOLUME volume
		        							aSqSl = new StringBuffer();
		        							aSqSl.append("SELECT v.SVID, v.SERIAL_NUMBER ");
		        							aSqSl.append("FROM T_RES_STORAGE_VOLUME v ");
		        							aSqSl.append("WHERE v.SUBSYSTEM_ID=?");
		        							aSqSl.append(" AND ");
		        							aSqSl.append("v.ELEMENT_NAME=?");
		        							// The volume query combines the subsystem id found
		        							// above with the nickname.
		        							dbPS = dbCon.prepareStatement(aSqSl.toString());
		        							dbPS.setInt(1, subsystemId);
		        							dbPS.setString(2, elementName);
		        							dbRS = dbPS.executeQuery();
		        							if (dbRS.next()) {
		        								int volId = dbRS.getInt("SVID");
		        								volBean.setVolumeId(Integer.toString(volId));
		        								String volSerial = dbRS.getString("SERIAL_NUMBER");
		        								volBean.setVolumeSerial(volSerial);
		        							}
		        				    		logger.fine("Vol H2 " + volBean.getVolumeId() + " " + volBean.getVolumeSerial());
		        					        volBeansList.add(volBean);
		        					        if(dbRS !=null)
		        					        	dbRS.close();
		        					        if(dbPS !=null )
		        					        	dbPS.close();
		        						}
		        					} // IF element.size() >= 2
		        				} // FOR each copy set
		        			}
	        			} 
	        		}
			    } // IF COPY RULES
	        } // if session
		} catch (SQLException sqlEx) {
			throw sqlEx;
		} finally {
			finallyCheckDBConnection(dbCon);
			
	    	if (client!=null) client.shutdown();
		}
		
		volumeBeans = new RMVolumeBean[volBeansList.size()];
		volumeBeans = volBeansList.toArray(volumeBeans);

		return volumeBeans;		
	}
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
		// Returns the volumes in the third position of each copy set, only for sessions whose
		// short name is "MGM" or "MGMPracticeOneSite"; others give an empty array. Copy sets with
		// fewer than three elements are skipped. Only physical and virtual element ids are
		// resolved, the same way as in getVolumesForRoleH1. The CSMClient is opened before the try
		// and shut down with the database connection at the end.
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
									if (elements.size() >= 3)
									{
										// Index 2 is the third position of the copy set.
										Element aElement = elements.get(2);
										String elementID = aElement.getElementID();
										if (elementID.startsWith("DS8000") || (elementID.startsWith("DS6000")) || (elementID.startsWith("ESS800")))
										{
											String superParentID = aElement.getSuperParentID();
											
											//Match the subsystem whose serial number ends with the last segment of the super parent ID
											String subsystemSerialNumber = superParentID.substring(superParentID.lastIndexOf(".") + 1);
											// Suffix match on the serial after the last '.' of the
											// super parent id; the first row supplies the id and
											// the full serial.
											DBPreparedStatement dbPS = dbCon.prepareStatement("SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER FROM T_RES_STORAGE_SUBSYSTEM SS WHERE SS.SERIAL_NUMBER LIKE ?");
											dbPS.setString(1, "%" + subsystemSerialNumber);

											DBResultSet dbRS = dbPS.executeQuery();
											if (dbRS.next())
											{
												String subsystemSerial = dbRS.getString("SERIAL_NUMBER");
												int subsystemID = dbRS.getInt("SUBSYSTEM_ID");		
												String volumeSerial = elementID.substring(elementID.lastIndexOf(":") + 1);
												String volumeSerialShort = null;
												// Strips up to three leading zeros, so "000F" gives
												// "F", before searching in both cases through the
												// union.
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
												
												DBPreparedStatement dbPS2 = dbCon.prepareStatement("SELECT SV.SVID, SV.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME SV WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=? UNION SELECT SV.SVID, SV.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME SV WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=?");
												dbPS2.setInt(1, subsystemID);
												//Look up the volume serial both in lower case and in upper case
												String volumeSerialShortLowerCase = volumeSerialShort.toLowerCase(); 
												dbPS2.setString(2, volumeSerialShortLowerCase);
												dbPS2.setInt(3, subsystemID);
												String volumeSerialShortUpperCase = volumeSerialShort.toUpperCase();
												dbPS2.setString(4, volumeSerialShortUpperCase);
												
												DBResultSet dbRS2 = dbPS2.executeQuery();
												if (dbRS2.next())
												{
													aVolBean.setVolumeId(Integer.toString(dbRS2.getInt("SVID")));
													aVolBean.setVolumeSerial(dbRS2.getString("SERIAL_NUMBER"));
													logger.fine("Vol H3 " + aVolBean.getVolumeId() + " " + aVolBean.getVolumeSerial());
												}
												
												// The bean is added even when the volume row was not
												// found, then without a volume id.
												volBeansList.add(aVolBean);
											}
											
											
										}
										else if (elementID.startsWith("SVC") || (elementID.startsWith("STORWIZE-V7000")))
										{
											String superParentID = aElement.getInternalName();
											logger.fine(superParentID);
											String[] parts = superParentID.split(":");
											String subsystemSerialNumber = parts[2];
											String vDiskNumber = parts[3];
											logger.fine(parts[2] + " " + parts[3]);
											// The join requires an I/O group row, and only matched
											// volumes are added.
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
			throw sqlEx;
		} 
		finally 
		{
			finallyCheckDBConnection(dbCon);
			if (client != null)
			{
				client.shutdown();
			}
		}
		
		
		volumeBeans = volBeansList.toArray(new RMVolumeBean[volBeansList.size()]);
		return volumeBeans;
	}
	
	/**
	 * Purges without sending Terminate first.
	 */
	public boolean purgeReplicationSession(String sessionName) throws RMException, CSMException, SQLException
	{
		return purgeReplicationSession(sessionName, false);
	}
	
	/**
	 * Optionally sends Terminate and logs its result, then destroys all copy sets of the session
	 * in one call. When that result's type is not 2, it destroys the session. Returns true only
	 * when both destroy results have a type other than 2. A session with no copy sets is not
	 * destroyed, and the call returns false. The client is shut down in the finally block.
	 */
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
			if (copysetIDs.size() > 0)
			{
				String[] copysetIDStrs = copysetIDs.toArray(new String[copysetIDs.size()]);
				// The third argument is passed as true. Copy sets go first, so the session is
				// removed only after its copy sets.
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
	
	
	/**
	 * Creates the session only when looking it up is not successful, passing the session name
	 * again as the third argument, and returns the server's answer to that create call. Returns
	 * null when the session already exists.
	 */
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

	
	
	/**
	 * Returns the raw session info without judging it; callers test isSuccessful, as createSession
	 * does, to decide whether the session exists.
	 */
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
	
	
	/**
	 * A null or empty array sends nothing and returns null; otherwise all copy sets go to the
	 * server in one createCopyset call.
	 */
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
	
	
	/**
	 * Joins the volume with its I/O group by SVID and returns the trimmed volume id at index 0 and
	 * the I/O group id at index 1; getElement uses index 0 as the last field of a virtual element
	 * id. Returns null when no row matches or on a database error, which is only traced.
	 */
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
				result = new String[2];
				//Volume ID
				result[0] = dbRS.getString("VOLID").trim();
				//IO Group ID
				result[1] = dbRS.getString("IOGRPID").trim();
			}
									 
		} 
		catch (SQLException sqlEx)
		{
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

		// Returns the session's status value, or -2 when the info lookup is not successful, for
		// example for an unknown session name.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"getSessionStatus", sessionName);

		logger.fine("Get Session Status: " + sessionName);
		
		CSMClient client = null;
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

		// Returns every generic path known to the SVC manager, or null when the query gives no
		// result.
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

		// Uses the short query form when sourceLSS is null and the long form otherwise, both with
		// first argument 1. Returns the candidate paths only when the query succeeds, otherwise
		// null.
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
			if( sourceLSS == null )
				qcpr = essMgr.queryCandidatePaths(1, sourceBoxName, targetBoxName);
			else
				qcpr = essMgr.queryCandidatePaths(1, sourceBoxName, 0, 0, null, targetBoxName, 0, 0, null);
			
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

	/**
	 * Reads only the first copy set of the session and its first two elements, taking field 2 of
	 * each internal name as serial. The first field chooses the type: "STORWIZE-V7000" gives
	 * "Storwize V7000", and anything else gives "SVC". Returns [source, target], or null when
	 * there is no such copy set or on any exception, which is printed.
	 */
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
					elements = cs[0].getElements();
					
					if( elements != null && elements.size() >= 2 ) {
						elements.get(0).getElementType();
						String nmS = elements.get(0).getInternalName();
						String partsS[] = nmS.split(":");
						String snS = partsS[2];								
						String volnS = partsS[3];
						
						RMSubSystemBean ssSrc = new RMSubSystemBean();
						ssSrc.setSerialNumber(snS);
						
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
		if (subsystems.size() > 0)
		{				
			returnedSubsystems = subsystems.toArray(new RMSubSystemBean[subsystems.size()]);
		}
		return returnedSubsystems;
	}
	
	/**
	 * Closes the connection and discards close errors, so finally blocks calling it do not replace
	 * an exception already thrown; a null connection is ignored.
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
		// Registers a direct connection for a single-cluster system with the replication server.
		// If a connection with the same identifier, compared ignoring case, already exists, it is
		// modified instead. The SVC and STORWIZE_V7000_STORAGE types use SVCDirectConnection, XIV
		// uses XIVDirectConnection, and any other type does nothing. Errors map to HWNRM0014E for
		// modify, HWNRM0012E for client, HWNRM0013E for bad arguments and HWNRM0015E for a missing
		// resource. The client is returned in the finally block.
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
					// Connections without an identifier are skipped in the comparison.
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
			returnRMClient(client);			
			mLTH.exit( null );
		}	
	}

	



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
		// Builds a direct connection for DS6000, DS8000 or ESS800 from the addresses and
		// credentials of both clusters. It is added, or modified when an existing connection has
		// the same identifier ignoring case. Error mapping and client return match the
		// single-cluster method.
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
		// Adds or modifies a DS8000HMCConnection built from the bean's primary and secondary
		// addresses and its credentials. When no secondary address is given, the disk manager's
		// known devices are searched for one whose IP resolves to the same address as the primary
		// host. That device's secondary IP is then used with port 9999. A failure during the
		// search is only traced, so the connection is then added without a secondary.
		// Add-or-modify and error mapping follow the other connection methods.
		final String methodName = "addHMCReplicationConnection";
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
		    new Object[]{newConnectionBean});

		DS8000HMCConnection newRMConnection = null;
	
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
					// Both names are resolved with InetAddress.getByName, so a host name and its
					// literal IP compare equal. The primary host is resolved again on each
					// iteration.
					bResolvedDeviceIP = InetAddress.getByName(oNapi.getNapiIP()).getHostAddress();
					bResolvedConnectionBeanIP = InetAddress.getByName(newConnectionBean.getPrimaryHMCSocketAddress().getHostName()).getHostAddress();
					// The first device with a matching IP and a non-empty secondary IP wins; a
					// matching device without one lets the search continue.
					if (bResolvedDeviceIP.equals(bResolvedConnectionBeanIP)) {
						if (oNapi.getSecondaryIP() != null
						    && !oNapi.getSecondaryIP().equals("")) {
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
		// Casts the session info to SessionSnapGroupsInfo and reads its pool element: field 2 of
		// the internal name is the subsystem serial, and the nickname is the pool name. The
		// database lookup joins pool and subsystem on OS_TYPE 36, the serial and the name. Returns
		// 0 when no row matches, and also on CSM, RM or SQL errors, which are logged at FINE.
		// Other runtime exceptions, such as a failed cast, propagate.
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
			SessionSnapGroupsInfo ssSnapGroupInfo = (SessionSnapGroupsInfo) (Object) sessMgr
					.getSessionInfo(sessionName);

			Element poolElement = ssSnapGroupInfo.getPoolElement();
			String superParentID = poolElement.getInternalName();
			logger.fine(superParentID);
			String[] split = superParentID.split(":");
			String subsystemSerialNumber = split[2];
			String poolName = poolElement.getNickname();


			dbCon = ServiceUtils.getConnection();				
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
			// The CSM client is shut down and the database connection closed here; the statement
			// and result set are not closed directly in this method.
			if (null != dbCon) {
				try { dbCon.close(); } catch (SQLException sqlEx) {}
			}
			if (null != cc)
			{
				cc.shutdown();
			}			
		}
		return poolId;
	}
	/**
	 * Reads the session attribute h1Pool or h2Pool, chosen by isH1. It takes the subsystem serial
	 * from field 2 of the pool element id and the pool name from the element's nickname, then
	 * looks the pool up among XIV subsystems. Returns the pool id, or 0 when no row matches or on
	 * CSM, RM or SQL errors. Result set, statement and connection are each closed in their own
	 * try, so one failure does not skip the others.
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

			Element poolElement = (Element) attribute.getValue();
			String elementID	= poolElement.getElementID();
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
			
			try{
				if(null != dbRS)
					dbRS.close();
			}catch(SQLException sqle){}
			
			try{
				if(null != dbPS)
					dbPS.close();
			}catch(SQLException sqle){}	
			
			try{
				if(null != dbCon)
					dbCon.close();
			}catch(SQLException sqle){}
			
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
		// Turns a database volume id into a replication Volume. Returns null when no database row
		// exists, and an unmapped type or a storage system that cannot be built gives HWNRM0108E.
		// XIV volumes are found by nickname; if one is missing, the subsystem configuration is
		// refreshed once and the lookup retried. Other types use storage system, I/O group and
		// serial.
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
			// A client passed in belongs to the caller and is left open; only a client created
			// here is shut down at the end.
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
				if (null == xivVolumeElement) {
					// refresh
					try{
						// The refresh opens its own clients and needs a numeric subsystem id. Any
						// failure there is logged, and the second lookup still runs; a second miss
						// gives HWNRM0109E.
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

				return new Volume(xivVolumeElement);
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
		// Central lookup for the role queries. One CSMClient is opened and passed to
		// getReplicationVolume, so an XIV nickname lookup reuses it. The session manager then
		// lists every session holding the volume. Returns null when the database has no row for
		// the volume; an unsuccessful result or a CSM error gives HWNRM0100E. The client is shut
		// down on every path, including the early null return.
		SessionVolumeMapResult mapResult = null;
		CSMClient cc = null;
		Volume rmvolume = null;
		try {
			cc = getCSMClient();
			rmvolume = getReplicationVolume(tpcSVID, cc);
			if (rmvolume == null)
				return null;
			// get the RM Session Manager
			SessionMgrInterface m = cc.getSessionMgr();
			if (m == null)
				throw new RMException("HWNRM0100E", null, null);

			mapResult = m.getSessionInfoByVolume(rmvolume.getIdentifier());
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
		// The session name must match exactly, case included; an unknown volume answers false.
		if (mapResult != null) {
			// see if its our session
			for (SessionVolumeMap vm : mapResult.getSessionVolumeMap()) {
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
	
		// Type 1 sends "Flash" and type 12 sends "Create Snapshot". Other types send nothing and
		// return null, though a client is still opened and shut down.
		RMCmdResult	result = null;
		CSMClient		cc = null;
		
		try	{ 
			cc	= this.getCSMClient();
			SessionMgrInterface servicesInterface = cc.getSessionMgr();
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
		// Runs "Create Snapshot" with options carrying the group name and
		// XIVDeletionPriority.PRIORITY_ONE, then shuts the client down.
		RMCmdResult	result = null;
		CSMClient		cc = null;
		
		try 
	  { 
 			cc	= this.getCSMClient();
 			SessionMgrInterface servicesInterface = cc.getSessionMgr();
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
		// Wraps the single group name in a SnapGroupCommandContext with the "Disband" command and
		// default DisbandOptions.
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
		// Type 12 queries sequence "H1-S1" and type 1 queries "H1-T1". Any other type, or a null
		// sequence info, answers false.
		CSMClient	cc			= null;
		boolean		result		= false;

		try	{ 
			cc	= this.getCSMClient();
			SessionMgrInterface servicesInterface = cc.getSessionMgr();
			
			SequenceInfo seqInfo = null;
			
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
	 * Passes the query straight to the session manager and returns its info, shutting the client
	 * down afterwards.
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
