package com.ibm.tpc.rm.server;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.client.CSMClientException;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.csm.common.hw.ec.xiv.XIVElementHelper;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.progress.Progress;
import com.ibm.csm.common.progress.TimeEstimate;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionVolumeMap;
import com.ibm.csm.common.results.query.SessionVolumeMapResult;
import com.ibm.replication.ClientException;
import com.ibm.replication.ReplicationClient;
import com.ibm.replication.ResourceNotFoundException;
import com.ibm.replication.hw.IOGroupNameFormatException;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.StorageSystemType;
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
import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

public class ReplicationManagerImpl implements RMConstants{
	private String RM_INSTALLED_FILE_NAME = "portdef.props";
	private String RM_CERT_FILE_NAME  = "tpcr-cert.arm";
	private String RM_PROFILE_PATH = File.separator + ".." + File.separator
	+ "wlp" + File.separator
	+ "usr" + File.separator
	+ "servers" + File.separator
	+ "replicationServer" + File.separator;
	
	private int RM_SERVER_TYPE_VALUE = 2;
	private int RM_CONSOLE_SERVER_TYPE_VALUE = 8;
	private String RM_API_LOG_KEY = "tpcr.log.debug";
	
	private Certificate certificate = null;
	private boolean isRMInstalled = false;
	private TRESServerInfo tresServerInfo;
	
	private Logger logger = Logger.getLogger(this.getClass().getName());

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
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(),
					"isVolumeInSession", volume.getVolumeSerial());
		}
		
		// Debug information
		logger.fine("Checking volume in session: serial= " + volume.getVolumeSerial()
				+ "i/o g= " + volume.getVolumeIOGroup());
		logger.fine("Subsystem serial/alias= " + volume.getSubsystemNameAlias());

		// An unrecognised subsystem type is treated as "not in a session" rather than an error.
		StorageSystemType ssTypeObj = RMUtil.buildStorageSystemType(volume.getSubSystemType());
		if ( ssTypeObj == null ) {
			return false;
		}
		
		StorageSystem system = RMUtil.buildStorageSystem(volume.getSubsystemNameAlias(), ssTypeObj);
		
		Volume rmvolume= null;
		try {
			// XIV volumes are resolved by element name through the native XIV helper. All other
			// types are built from storage system, I/O group and serial. Each XIV check opens a
			// separate CSMClient from the stored host and port, not the one in the passed client.
			if (volume.getSubSystemType().equalsIgnoreCase("XIV")) {
				// for XIV volumes the volume is looked up through the native XIV element by its nickname
				CSMClient csmClient = getCSMClient();
				XIVElementHelper xivHelper = new XIVElementHelper(csmClient.getECMgr(), volume.getSubSystemSerial());
				Element xivVolume = xivHelper.getVolumeElementByNickname(volume.getVolumeElementName());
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
			// The failures from here on are errors rather than false. They carry the subsystem
			// type, serial and volume serial as inserts, such as "type:serial/volume".
			if (rmvolume == null) {
				throw new RMException("HWNRM0108E", new String[]{ volume.getSubSystemType()+":"+volume.getSubSystemSerial()+"/"+volume.getVolumeSerial() }, null);
			}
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
		String location = getConfigLocation();
		File rmInstalled = new File(location + RM_INSTALLED_FILE_NAME);
		// Presence of the properties file alone decides whether RM counts as installed. Its
		// contents are not read.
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
		return checkConnect(tresServerInfo.getServerName(), tresServerInfo.getPortNumber());
	}
	
	/**
	 * Set the host and port used to connect to RM
	 */
	private void setPortAndHost() {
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
				// The RM entries reuse the server name stored under type 1. A null result here
				// also ends in the fallback branch below.
				tresServerInfo = RMDBManager.getTRESServerInfo(1);
				String serverName = tresServerInfo.getServerName();
	
				// Both lookups use the same property file. If the file could not be read, the
				// properties are empty, getProperty returns null and parseInt throws. That
				// exception is caught below, and the hard-coded fallback host and port are used
				// instead.
				RMDBManager.addToTRESServer(serverName, Integer.parseInt(tpcrInfoProperties.getProperty("WC_defaulthost_secure")), RM_SERVER_TYPE_VALUE);
				RMDBManager.addToTRESServer(serverName, Integer.parseInt(tpcrInfoProperties.getProperty("WC_defaulthost")), RM_CONSOLE_SERVER_TYPE_VALUE);
				// RM entry added now lets query
				tresServerInfo = RMDBManager.getTRESServerInfo(RM_SERVER_TYPE_VALUE); 

			}			
		} catch( Exception e ) {
			// fall back to the default host and port
			tresServerInfo = new TRESServerInfo();
			// Fallback used whenever any step above throws. Later connections then go to these
			// values rather than failing here.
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
		try{
			// The certificate is loaded once per instance and cached. Later calls never read the
			// file again, even if it changes.
			if ( certificate != null ) {
				return certificate;
			}
			
			FileInputStream fis = new FileInputStream( getCertLocation()+RM_CERT_FILE_NAME );
			BufferedInputStream bis = new BufferedInputStream(fis);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// An empty certificate file returns null and is not cached, so the next call reads the
			// file again.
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
		try {
			// Requires setPortAndHost to have run first, since tresServerInfo is only assigned
			// there.
			InetSocketAddress addr = new InetSocketAddress( tresServerInfo.getServerName(), tresServerInfo.getPortNumber() );
			ReplicationClient client = new ReplicationClient(addr, getRMCertificate());
			if ( client == null ) {
				throw new RMException("HWNRM0001E", null, null);
			}
			// Fails early with HWNRM0001E if the server cannot be reached, rather than on the
			// first real request.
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
		// Errors on disconnect are swallowed so that cleanup never masks the caller's own result
		// or exception.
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
		try {
			// Uses the same host, port and certificate as getRMClient, so both clients reach the
			// same server.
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
		try {
			// The Socket constructor either connects or throws. An unknown host maps to
			// HWNRM0004E, and any other I/O failure maps to HWNRM0001E.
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
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkRMSessionForVolumes", new Object[] { volParam });
		ReplicationClient client = null;
		ArrayList<TPCAsyncResult> results = new ArrayList<TPCAsyncResult>();

		try {

			client = getRMClient();

			for (DiskManagerOperation diskMgreOp : volParam) {
				// The cast assumes every operation in the list is a VolumeOperationOD. Any other
				// subtype throws ClassCastException, which is not converted into a
				// TPCServerException.
				VolumeOperationOD volDeleteOp = (VolumeOperationOD) diskMgreOp;

				RMVolumeBean rmvol = new RMVolumeBean();
				rmvol.setSubSystemSerial(volDeleteOp.getStorageSubsystem().getSerialNumber());
				rmvol.setSubsystemNameAlias(volDeleteOp.getStorageSubsystem().getNameAlias());
				rmvol.setSubSystemType(volDeleteOp.getStorageSubsystem().getType());
				rmvol.setVolumeElementName(volDeleteOp.getStorageVolume().getElementName());
				String uniqId = volDeleteOp.getStorageVolume().getUniqueId();
			
                
                if (uniqId != null) {
                      String[] split = uniqId.split("/");
                      if (split.length == 2) {
                             // Only an id of exactly two "/"-separated parts sets the serial. For
                             // example, "A/B" gives "B". Any other shape leaves the serial unset
                             // unless the I/O group branch below sets it.
                             rmvol.setVolumeSerial(split[1]);
                      }
	
                      int ioId = volDeleteOp.getStorageVolume().getIoGroupId();
                      // Integer.MIN_VALUE marks "no I/O group". Only volumes with a real group id
                      // get an I/O group, and their serial is replaced by the hex volume id.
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
		
                      // Volumes not found in any session produce no result entry. The returned
                      // array therefore only lists volumes that are in use, and an empty input
                      // gives an empty array.
                      if (!isVolumeInSession(rmvol, client)) {
                             continue;
                      }
	
                   } else {
                	   // Every volume must carry a unique id. One without it aborts the whole
                	   // batch, and results gathered so far are discarded.
                	   throw new RMException("HWNRM0107E", null, null);
                   }

                  // Each in-use volume gets its own result with status 0 and a warning message,
                  // identified by both its external key and its auto id.
                  TPCAsyncResult res = new TPCAsyncResult (-1, -1);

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
			// RMException is rethrown as TPCServerException carrying the same message id and
			// inserts, so callers see a TPC message.
			mLTH.traceError(e.getMessageId(), e);

			TPCMessage msg = DiskMessageHelper.getTPCMessage(e.getMessageId(), (String[]) e.getInsertArgs(), null,
					mLTH);
			TPCServerException exp = new TPCServerException(msg);
			throw exp;

		} finally {

			// The client is disconnected on every exit path, including exceptions thrown inside
			// the loop.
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
		// Resolved relative to the product home, going one directory up into the replication
		// server profile, then into its properties directory.
		String location = (Environment.getEnv()).homeDirectory() + RM_PROFILE_PATH + "properties" + File.separator;
		return location;
	}	

	
	/**
	 * Return the location of the certificate
	 * @return
	 */
	private String getCertLocation() {
		// Same profile directory as the config files, but the etc subdirectory holds the
		// certificate.
		String location = (Environment.getEnv()).homeDirectory() + RM_PROFILE_PATH + "etc" + File.separator;
		return location;
	}

	
	/**
	 * Get the log settings for RM API
	 * @return
	 */
	private String getLogSetting(){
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
		// Returns null if the file is missing, unreadable or lacks the key.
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
		
		final String METHOD = "getCountForVolumeInFlashCopySourceRole";
		int count = -1;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), 
								METHOD,
					 			Integer.toString(tpcSVID));
		}
		
		// A null map result leaves the count at its initial value. Otherwise the count is raised
		// by one for each session in which the volume is a flash copy source.
		SessionVolumeMapResult mapResult = getSessionVolumeMapForVolume(tpcSVID);
		// For each session in which this volume participates, 
		// check to see whether it is in a Flash Copy role.
		if (mapResult != null) {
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
		
		final String METHOD = "isVolumeInFlashCopyTargetRole";
		boolean result = false;
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), 
							  METHOD,
							  Integer.toString(tpcSVID));
		}
		
		SessionVolumeMapResult mapResult = getSessionVolumeMapForVolume(tpcSVID);
		
		// No session map means "not a target", not an error.
		if (mapResult == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ReplicationManagerImpl.class.getName(), 	
								 METHOD,
								 "Unable to find sessions for: " + tpcSVID);
			}
			return result;
		}
		
		for (SessionVolumeMap map : mapResult.getSessionVolumeMap()) {
			// The first matching session is enough, so the search stops there.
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
		// Without a session map there is nothing to estimate, and 0 is returned.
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
				// The sequence name is split on "-" and only its first token is compared with the
				// role name from the map. A name without "-" yields a single-element array, so
				// index 0 always exists.
				String sessionRole[] = seqName.split("-");
				// Sequence is shadowing and for map.getRoleName()
				if ( sessionRole[0].equals(map.getRoleName()) && seq.isShadowing()) {
					
					Progress progress = seq.getProgress();
					TimeEstimate estimate = progress == null ? null : progress.getTimeEstimate();
					if (progress == null || estimate == null) {
						throw new TPCException(new TPCMessage("HWNRM0110E", 
									new String[] { String.valueOf(tpcSVID) }));
					}
					// A fully copied sequence adds nothing to the estimate. This check comes after
					// the null checks, so a shadowing sequence with no progress data still fails
					// the whole call, even when it may already be finished.
					if ( progress.getPercentComplete() == 100 )
						// background copy for this sequence is already complete
						continue;
					long t_est = estimate.getEstimatedTimeOfCompletion();
					// Keeps the latest estimate over all matching shadowing sequences in all
					// sessions. The result is when the slowest copy ends. For example, estimates
					// 1200 and 900 give 1200. If nothing matches, the result stays 0.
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
		final String METHOD = "isPointInTimeSessionBackgroundCopyComplete";
		SessionVolumeMapResult mapResult = null; 
		boolean isBGCopyComplete = false;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ReplicationManagerImpl.class.getName(), 
							  METHOD,
							  Integer.toString(tpcSVID));
		}
		
		mapResult = getSessionVolumeMapForVolume(tpcSVID);
		// Without a session map the copy is reported as not complete.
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
					
					// The flag is only ever set, never cleared. One non-shadowing sequence
					// matching the volume's role in any Target Available session is enough for
					// true. Sessions in other states are ignored.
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
	
}
