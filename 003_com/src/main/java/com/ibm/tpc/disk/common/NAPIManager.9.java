package com.ibm.tpc.disk.common;

import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.SoNASKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.discovery.DS_CLI_ExternalProcess;
import com.ibm.tpc.ep.sonas.SoNASProvider;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.sra.client.CommInterface;
import com.ibm.tpc.sra.client.ExecResult;
import com.ibm.tpc.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class NAPIManager implements INAPIMgmtService {
    
	/**
	 * Several NAPI codes collapse onto the same RXA code; for example, -11, -13, -21 and -26 all
	 * map to 4.
	 */
	private static final Map<Integer, Short> napiCodetoRXAMap = new HashMap<Integer, Short>();

    static final String UPDATE_SS_CONN_STATUS_SQL;
    static final String UPDATE_IFS_CONN_STATUS_SQL;
    static final String UPDATE_SS_DETECTABILITY_SQL;

    static {
        // NAPI connection codes mapped to RXA error codes
        napiCodetoRXAMap.put(-11, (short) 4);
        napiCodetoRXAMap.put(-13, (short) 4);
        napiCodetoRXAMap.put(-15, (short) 34);
        napiCodetoRXAMap.put(-14, (short) 5);
        napiCodetoRXAMap.put(-21, (short) 4);
        napiCodetoRXAMap.put(-26, (short) 4);

        // Updates the status of every registered NAPI linked through t_res_napi2device to the
        // given storage subsystem; the subquery ties each napi_id to the subsystem_id parameter.
        UPDATE_SS_CONN_STATUS_SQL = new StringBuilder("update t_res_registered_napi a").append(" set a.status = ?")
                .append(" where exists (").append(" select c.subsystem_id")
                .append(" from t_res_napi2device b, t_res_storage_subsystem c").append(" where")
                .append(" c.subsystem_id = ?").append(" and c.subsystem_id = b.device_id")
                .append(" and b.napi_id = a.napi_id").append(")").toString();
        UPDATE_IFS_CONN_STATUS_SQL = new StringBuilder("update t_res_registered_napi a").append(" set a.status = ?")
                .append(" where a.napi_id = ? ").toString();
        UPDATE_SS_DETECTABILITY_SQL = new StringBuilder("update t_res_storage_subsystem ")
                .append("set detectable = ?, update_timestamp = ? where subsystem_id = ?").toString();
    }

    private static Map<String, Short> napiStatus = Collections.synchronizedMap(new HashMap<String, Short>());
	
	public boolean getHasNasKey(NAPI napi) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getHasNasKey", null);
		String ipAddress = napi.getNapiIP();
		String privateKey = SVCKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
		String userName = napi.getUserId();
		String passphrase = napi.getTrustStorePassphrase();
		String authMechanism = napi.getAuthenticationMechanism();
		TPCSecureSession ssh = new TPCSecureSession(null);
		boolean isIFSDevice = false;

		try {
			ssh.openSession(ipAddress, authMechanism, privateKey, userName, passphrase, null);
			// The first call lists clusters; its second line is the first data row after the
			// header, and its first comma-separated field is taken as the cluster id.
			ssh.executeCommand("svcinfo lscluster -delim , -bytes", null);
			String result1 = ssh.getStdOutString();
			
			if (result1 != null && !result1.equals("")) {
				String[] tokenizedString = result1.split("\n");
				String clusterid = null;
				// With only a header line, or empty output, clusterid stays null and the method
				// returns false without a second call.
				if (tokenizedString.length > 1) {
					String result = tokenizedString[1];
					String[] tokenValues = result.split(",");
					clusterid = tokenValues[0];
				}
				
				if (clusterid != null && !clusterid.equals("")) {
					ssh.executeCommand("svcinfo lscluster -delim , -bytes ", new String[] {clusterid});
					String result2 = ssh.getStdOutString();
					if (result2 != null && !result2.equals("")) {
						tokenizedString = result2.split("\n");
						
						for (int j = 0; j<tokenizedString.length; j++){
							String result = tokenizedString[j];
							String[] tokenValues = result.split(",");
							// The detail output is read as name,value pairs, so a line with no
							// comma would throw ArrayIndexOutOfBoundsException at tokenValues[1].
							if (tokenValues[0].equalsIgnoreCase("has_nas_key") && tokenValues[1].equalsIgnoreCase("yes")){
								isIFSDevice = true;
							}
						}
					}
				}
			}
		} catch (NAPIConnectionException e) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] {napi.getNapiIP(), e.getMessage()}));
		} catch (CommandFailedException e) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] {napi.getNapiIP(), e.getMessage()}));
		} finally {
			if (ssh != null) 
				ssh.closeSecureSession();
			mLTH.exit(isIFSDevice);
		}
		return isIFSDevice;
	}
    
    private void setConsoleIPInNAPI(NAPI napi)
	{
		String ip = getIFSConsoleIP(napi);
		
		napi.getSecondaryNapi().setNapiIP(ip);
		if( napi.getSecondaryNapi().getSshKeysInfo() != null)
		napi.getSecondaryNapi().getSshKeysInfo().setCimomAddress(ip);
	}
    
    private final String GET_NAPIID_BYIP = "select napi_id from t_res_registered_napi where ip_address = ?";
	
	private void persistNAPI2SS(int ssID, String napiIP) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "persistNAPI2SS", new Object[] {ssID, napiIP});
		int napiID = -1;
		
		DBConnection mConn = ServiceUtils.getConnection();
		DBPreparedStatement ps = null;
		try {
			if (mConn == null) {
				throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
			}
			ps = mConn.prepareStatement(GET_NAPIID_BYIP);
			ps.setString(1, napiIP);

			DBResultSet mRS = ps.executeQuery();
			if (mRS.next()) {
				napiID = mRS.getInt(1);
			}
			mRS.closeAll();
			// ps is nulled after closeAll so the finally block does not close the statement a
			// second time.
			ps = null;

		} catch (Exception pEx) {
			mLTH.traceError("Exception while retrieving the NAPI data with message "+pEx.getMessage(), pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException pEx) {
				}
			}
			if (mConn != null) {
				try {
					mConn.close();
				} catch (SQLException pEx) {
				}
			}
		}
		
		// A second connection is taken for the write; if no NAPI row matched the IP, napiID stays
		// -1 and is still written as the mapping.
		mConn = ServiceUtils.getConnection();
		Napi2device napi2dev = new Napi2device();
		napi2dev.setDeviceId(ssID);
		napi2dev.setNapiId(napiID);
		napi2dev.setCapabilityId(-1);
		
		try {
			napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(mConn));
			// Update-then-insert acts as an upsert: an insert happens only when no existing row
			// was changed.
			if (napi2dev.update(mConn) < 1) {
				 napi2dev.insert(mConn);
			}
			mConn.commit();
		} catch(SQLException pEx) {
			mLTH.traceError("Exception while saving NAPI data with message "+pEx.getMessage(), pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
		} finally {
			if (mConn != null) {
				try {
					mConn.close();
				} catch (SQLException pEx) {
				}
			}
		}
	}
	public String getSONASProfile(NAPI napi) throws TPCServerException,
			NAPIConnectionException {
	
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSONASProfile", new Object[] { napi });
		String privateKey = SoNASKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
		int confTimeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 60000);//60 seconds
		SoNASProvider provider = null;
		RXAAdapter sonasConn = null;
		String profile = null;
		String passphrase = napi.getTrustStorePassphrase();
		String userName = napi.getUserId();
		String password = napi.getPassword();
		
		try{
			
			UploadSshKeysInfo sshKeysInfo = napi.getSshKeysInfo(); 
			// Password authentication clears the key and passphrase; key-based authentication
			// clears the password and may substitute the key user for the login name.
			if ("password".equals(napi.getAuthenticationMechanism())) {
			    privateKey = null;
                passphrase = null;
			}
			else if (sshKeysInfo != null && sshKeysInfo.getUploadSshKeysType()!= UploadSshKeysType.USE_PASSWORD.value())
			{
			    if (napi.getTrustStoreLocation() != null && !napi.getTrustStoreLocation().equals("") && napi.getSshKeysInfo() != null)
                {               
                    checkAndUploadKeysForSoNAS(napi, mLTH);
                }       
                
				// RXAAdapter is given a non-empty placeholder passphrase when the key has none.
				if (passphrase ==null || passphrase.equals("")){
	                passphrase = "notNeeded";
				}
			        
				String keyUser = sshKeysInfo.getKeyUser();
                if (keyUser != null && !keyUser.isEmpty()) {
                    userName = keyUser;
                }
				password = null;
			}
			sonasConn = new RXAAdapter((short) 8, napi.getNapiIP(), napi.getNapiIP(), userName, password, privateKey, passphrase, confTimeout, true,
					"UTF-8", new DeviceLogWrapper(false), new DeviceLogWrapper(true));
			int connectionCode = sonasConn.connect();
			if (connectionCode == 0) {
			    provider = new SoNASProvider(sonasConn, napi.getNapiIP(), null, null);
			} 
			else {
			    // This is expected to throw on failure; if it returns, provider stays null and the
			    // following call fails, ending in TPCServerException.
			    SoNASKeyUploader.checkAndThrowNapiException(connectionCode, sonasConn);
			}
			
        	ArrayList<Field[]> clusters = SoNASCLIOutputParser.parseFields(provider.getClusterOutput(false));
        	for(Field[] cluster : clusters){
        		for (Field field : cluster) {
    				if (field.getName().equals("Profile")) {
    					profile = field.getValue();
    					break;
    				}
    			}
        		// Returns the first cluster that has a non-empty Profile field; null is returned
        		// when no cluster has one.
        		if(profile !=null && !profile.isEmpty()){
        			return profile;
        		}
        	}	
		}
 catch (Exception e) {
			// Connection errors pass through unchanged so callers can tell them apart from other
			// failures, which are wrapped as HWN021531E.
			if (e instanceof NAPIConnectionException) {
				throw (NAPIConnectionException) e;
			} else {
				throw new TPCServerException( new TPCMessage("HWN021531E",new String[] { napi.getNapiIP(), e.getMessage()}));
			}
 }finally{
	 if (sonasConn != null) {
        	sonasConn.disconnect();
        }
 }
		return profile;
	}

	public void cacheNAPIStatus(NAPI napi, boolean cacheOnly) {
		
		// Locks the synchronized map itself so the get-compare-put sequence runs as one step; the
		// map's own locking only covers single calls.
		synchronized(napiStatus) {
			Short previousStatus = napiStatus.get(napi.getNapiIP());
			
			// A status is written only when it differs from the cached one for the same IP, so
			// repeated identical reports skip the database update; a null status, or one whose ID
			// is -1, drops the entry instead.
			if (napi.getStatus() != null 
					&& (previousStatus == null || previousStatus.shortValue() != napi.getStatus().toID())) {
				napiStatus.put(napi.getNapiIP(), new Short(napi.getStatus().toID()));
				if (!cacheOnly) {
					// Persistence failures are swallowed, so the cache may already hold the new
					// status even though the database still has the old one.
					try {
						persistNAPINSSDetectabilityStatus(napi);
					} catch (TPCServerException se) {
					}
				}
			} else if ((napi.getStatus() == null || napi.getStatus().toID() == -1)) {
				napiStatus.remove(napi.getNapiIP());
			}
		
		}
	}
	
    private SSConnectionInfoStatus getELASTICConnectionStatus(NAPI napi, int timeout) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getELASTICConnectionStatus", null);

        SSConnectionInfoStatus status = SSConnectionInfoStatus.SUCCESS;
        String ipAddress = napi.getNapiIP();
        String userName = napi.getUserId();
        String passphrase = napi.getTrustStorePassphrase();
        String password = napi.getPassword();
        String privateKey = null;
        CommInterface elasticConnection = null;

        try {
			if ("password".equals(napi.getAuthenticationMechanism())) {
				privateKey = null;
				passphrase = null;
			} else if (napi.getSshKeysInfo() == null
					|| napi.getSshKeysInfo().getUploadSshKeysType() == UploadSshKeysType.USE_PASSWORD.value()) {
			} else {
				//if passwordLess connection
				if (napi.getTrustStoreLocation() != null && !napi.getTrustStoreLocation().equals("")) {
					privateKey = SoNASKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
					if (napi.getSshKeysInfo() != null) {
						checkAndUploadKeysForSoNAS(napi, mLTH);
					}
				}

				if (passphrase ==null || passphrase.equals("")){
					passphrase = "notNeeded";
				}
				password = null;
				String keyUser = napi.getSshKeysInfo().getKeyUser();
				if(keyUser != null && !keyUser.isEmpty())
                    userName = keyUser;
			}
			
            elasticConnection = new RXAAdapter((short) 8, ipAddress, ipAddress, userName, password, privateKey, passphrase, timeout,
                    true, "UTF-8", new DeviceLogWrapper(false), new DeviceLogWrapper(true));

            // A nonzero connect code is translated through napiCodetoRXAMap before being turned
            // into a status, so only the codes mapped there produce a specific status.
            int connectStatus = elasticConnection.specificConnect((short) 8);
            if (connectStatus != 0) {
                status = SSConnectionInfoStatus.getStatus(getNapiCodeForRXA(connectStatus).shortValue());
            } else {
                ExecResult result = elasticConnection.exec("/usr/lpp/mmfs/bin/mmsdrquery sdrq_cluster_info all", null);
                // A connection that opens but whose cluster query returns nonzero is still
                // reported as a failure, using status code 4.
                if (result.sReturnValue != 0) {
                    status = SSConnectionInfoStatus.getStatus((short) 4);
                }
            }

            
        } catch (NAPIConnectionException e) {
            mLTH.traceError("Connection failed. "+ipAddress, e);
            status = SSConnectionInfoStatus.getNasStatus(e.getRc());
            return status;
        } catch (Exception e) {
            mLTH.traceError("Connection failed. "+ipAddress, e);
            status = SSConnectionInfoStatus.getStatus((short) 9);
            return status;
        } finally {
            // The session is closed only on success; on failure paths the connection is left to
            // the adapter, and elasticConnection could be null if the constructor threw.
            if(status.isSuccess())
                elasticConnection.disconnect();
            mLTH.exit(status);
        }

        return status;
    }
	  
	/**
	 * Get the secondary HMC address for DS storage.
	 * @param napi
	 * @param timeout
	 * @param mResult
	 */
	public void setDSSecondaryHMC(NAPI napi, int timeout,
			Hashtable<ColumnInfo, Object> mResult) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getDSSecondaryHMC", null);

		// Create a request for doing collect configuration, tell it is for ds
		// test connection via a special parm.
		Request r = new Request(-1,
				Long.toString(System.currentTimeMillis()), null, null, false, false,
				true, null, -1, -1, "dsTestConnection");
		JobInfo ji = new JobInfo();
		String ip = null;

		try {
			// Run the DS CLI process and wait for return code.
			DS_CLI_ExternalProcess ep = new DS_CLI_ExternalProcess(r, napi, ji,
					"NAPI Test connection");
			ep.setGetSecondaryHMCAddress(true);
			ep.setPriority(2);
			ep.setOverallTimeout(timeout);
			ep.setProcessId(1);

			// Starts at -5006 so that a task result which never reaches the conversion still
			// differs from PROGRESS_SUCCESS; -99999 is then the value for any exception from the
			// synchronous request.
			int rc = -5006;
			JavaCollectorTask task = new JavaCollectorTask(ep);
			CollectorTaskManager ctm = CollectorTaskManager.getInstance();

			try {
				Result result = ctm.synchronousTaskRequest(task);
				rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
			} catch (Exception e) {
				rc = -99999; // unknown internal error...
			}

			if (rc == EPStatus.PROGRESS_SUCCESS) {
				// Get the output file name, parse it for the secondary HMC address
				Reader outputFile = ExternalProcessMgr.getInstance()
						.openFileForCharacterRead(ep, ep.getOutputFilename());
				BufferedReader in = new BufferedReader(outputFile);
				// The loop reads to end of file rather than stopping at the first match, so when
				// several lines start with "HMC2" the last one wins.
				boolean done = false;

				while (!done) {
					String line = in.readLine();

					if (line == null) {
						done = true;
						continue;
					}
					
					if (line.startsWith("HMC2")) {
						String[] hmcLine = line.split("=");
						if (hmcLine.length > 1 && hmcLine[1] != null)
							ip = hmcLine[1];
					}
				}
				in.close();
				if (ip != null) {
					// The second address fills SECOND_IP_ADDRESS only when that column is still
					// empty; otherwise it goes to THIRD_IP_ADDRESS and overwrites any value
					// already there.
					if (mResult.get(RegisteredNapi.getColumnInfo("SECOND_IP_ADDRESS")) == null){
						mResult.put(RegisteredNapi
								.getColumnInfo("SECOND_IP_ADDRESS"), ip);
					} else {
						mResult.put(RegisteredNapi
								.getColumnInfo("THIRD_IP_ADDRESS"), ip);						
					}	
				}
			} else {
				mLTH.traceInfo("Failed retrieving secondary HMC address.");
			}
			
			// If the tsnm.baseDir property is unset, the string concatenation yields a path
			// starting with "null", not an exception.
			String devHome = System.getProperty("tsnm.baseDir");
			String baseDir = devHome + File.separator + "log";

			// Cleanup the ep files.
			cleanupEPFiles(baseDir, ep.getWorkingDir(), ep.getJobId());
			
		} catch (IOException e) {
			mLTH.traceInfo("Failed retrieving secondary HMC address.");
		} finally {
			mLTH.exit("");
		}
		return;
	}
	
	public static void handleExternalProcessError(int rc, NAPI napi, BasicExternalProcess ep) throws TPCServerException {
        if(rc == -101){
        	throw new TPCServerException(new TPCMessage("HWN025017E", new String[] { ep.getWorkingDir() }));
        }
        else if(rc == -1){
        	throw new TPCServerException(new TPCMessage("HWN025019E", new String[] { ep.getWorkingDir() }));
        }
        else if(rc == -99999){
            throw new TPCServerException(new TPCMessage("HWN020104E", new String[] {}));
        }else if(rc == -99998){
            throw new TPCServerException(new TPCMessage("HWN020103E", new String[] {}));
        }else if (rc == -99997) {
			// rc is remapped before being reported: -99997 is shown as -35, and -100 as -4. Every
			// path through this method throws.
			rc = -35;
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] { napi.getNapiIP(), new Integer(rc).toString() }));
		}else if (rc == -100) {
			rc = -4;
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] { napi.getNapiIP(), new Integer(rc).toString() }));
	    }
        throw new TPCServerException(new TPCMessage("HWN021905E", new String[] { napi.getNapiIP(), new Integer(rc).toString() }));
    }

}
