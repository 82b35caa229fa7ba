package com.ibm.tpc.disk.common;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.StorageSubsystemType;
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
import com.ibm.tpc.disk.discovery.SoNAS_CLI_ExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.saas.request.Result;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public final class NAPIManager implements INAPIMgmtService {
	private boolean cSimDevSupport = false;
	private String cSimDevBaseDir = null;
	private Map<Integer, Integer> cSimDevCounter = Collections.synchronizedMap(new HashMap<Integer, Integer>());

	/**
	 * Resolves the primary, secondary and third addresses to IP form and then walks the secondary
	 * NAPI chain recursively. The object is changed in place and returned. A null input is
	 * returned unchanged.
	 */
	private NAPI changeNAPIHostnameToIp(NAPI obj) {
        if (obj == null){
        		return obj;
        	}
        if(obj.getNapiIP() != null && obj.getNapiIP().trim() != ""){
        obj.setNapiIP(getIpAddressFromHostname(obj.getNapiIP()));
        }
        if(obj.getSecondaryIP() != null && obj.getSecondaryIP().trim() != ""){
            obj.setSecondaryIP(getIpAddressFromHostname(obj.getSecondaryIP()));
        }
        if(obj.getThirdIP() != null && obj.getThirdIP().trim() != ""){
            obj.setThirdIP(getIpAddressFromHostname(obj.getThirdIP()));
        }
        if (obj.getSecondaryNapi() != null){
        		obj.setSecondaryNapi(changeNAPIHostnameToIp(obj.getSecondaryNapi()));
        	}
        return obj;
    }

    /**
     * Each element is replaced in place, so the caller's array is changed and also returned. A
     * null element passes through as null.
     */
    private NAPI[] changeNapiArrayHostnameToIp(NAPI[] obj){
        for (int i=0;i<obj.length;i++){
        	obj[i] = changeNAPIHostnameToIp(obj[i]);
        	}
        return obj;
    }

	public static void main(String[] args) {
		String driver = "com.ibm.db2.jcc.DB2Driver";
		String url = "jdbc:db2://localhost:50000/TPCDB";
		String schema = "TPC";
		String user = "db2admin", password = "password";
		int poolMax = 5;
		
		// These properties are set before the pool is initialized so the run behaves as a device
		// server with the given base directory.
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\Program Files\\IBM\\TPC\\device");
		
		DBConnPoolDataSource.initialize(driver, url, schema, user, password, poolMax);

		NAPIManager manager = new NAPIManager();
		try {
			ArrayList<String[]> devIDs = manager.getNAPItoDevices("203.0.113.102");
			for (String[] device : devIDs) {
				System.out.println(device[1]);
			}

		} catch (TPCServerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Enable simulated devices in this server. When enabled, NAPI with IP starting with "0." will represent a simulated device.
	 * @param pBaseDirectory  MDisk file data source base directory.
	 */

	public void enableSimulatedDevices( String pBaseDirectory ){
		cSimDevBaseDir = pBaseDirectory;
		cSimDevSupport = true;
		return;
	}

	 /**
	  * @return  True if simulated device support is enabled in this server.
	  */
	public boolean isSimulatedDeviceEnabled() {
		return cSimDevSupport;
	}
	
	/**
	 * 
	 * @return the base directory for simulated devices
	 */
	public String getSimulatedDeviceBaseDir() {
		return cSimDevBaseDir;
	}

	/**
	 * 
	 * @param pNAPI
	 * @return true if this is a simulated device
	 */
	public boolean isSimulatedDevice(NAPI pNAPI) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isSimulatedDevice", new Object[] {pNAPI});
		boolean mReturn = false;
		try {
			// Any NAPI whose IP starts with "0." counts as simulated. This check does not consult
			// the enable flag.
			if (pNAPI.getNapiIP().startsWith("0.")) {
				// NAPI with IP starting with "0." is a simulator by default. 
				mReturn = true;
				mLTH.traceInfo("The NAPI device with IP address " + pNAPI.getDataSourceIpAddress() + " is a simulated one.");
			}
			return mReturn;
		} finally {
			mLTH.exit(mReturn);
		}
	}
	
	/**
	 * Increment the probe count for a simulated device and return the count before the increment.
	 * @param pNAPI  A device representation.
	 * @return  The probe count before the increment. 
	 *          The first probe returns 0; the second returns 1 and so forth.
	 */

	public int simulatedDeviceProbeCountIncrement(NAPI pNAPI) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "simulatedDeviceProbeCountIncrement", new Object[] {pNAPI});
		Integer mReturn = 0;
		try {
			Integer mNapiID = pNAPI.getCliId();
			// The counter is kept per CLI id. The first call for an id stores 1 and returns 0, and
			// the next call stores 2 and returns 1.
			if (cSimDevCounter.containsKey(mNapiID)) {
				mReturn = (Integer)cSimDevCounter.get(mNapiID);
			}
			cSimDevCounter.put(mNapiID, mReturn + 1);
			return mReturn;
		} finally {
			mLTH.exit(mReturn);
		}
	}
	/**
	 * Builds an IFS NAPI from the current result set row, pairing it with the NAPI of the next row if present.
	 * @param pRS  result set positioned on the first NAPI row
	 * @param pDeviceID  subsystem id set on the created NAPIs
	 * @return the primary NAPI with the other one as its secondary NAPI
	 */
	 private NAPI createIFSNAPI(DBResultSet pRS, int pDeviceID) throws SQLException, Exception {
        NAPI returnNapi = null;
        NAPI napi1 = getNAPIfromRS(pRS);
        napi1.setSubsystemId(pDeviceID);
        UploadSshKeysInfo sshKeysInfo1 = new UploadSshKeysInfo();
        sshKeysInfo1.setUploadSshKeysType(UploadSshKeysType.EXISTING_KEYS.value());
        napi1.setSshKeysInfo(sshKeysInfo1);

        NAPI napi2 = null;
        // This advances the caller's result set by one more row, so after the call the cursor sits
        // past the paired row.
        if (pRS.next()) {
            napi2 = getNAPIfromRS(pRS);
            napi2.setSubsystemId(pDeviceID);
            UploadSshKeysInfo sshKeysInfo = new UploadSshKeysInfo();
            // A stored password means the secondary logs in with the password. Without one, it
            // uses the existing keys under its own user id and no private key is uploaded.
            if (napi2.getPassword()!=null) {
                sshKeysInfo.setUploadSshKeysType(UploadSshKeysType.USE_PASSWORD.value());
                sshKeysInfo.setCimomAddress(napi2.getNapiIP());
            }
            else {
                sshKeysInfo.setUploadSshKeysType(UploadSshKeysType.EXISTING_KEYS.value());
                sshKeysInfo.setCimomAddress(napi2.getNapiIP());
                sshKeysInfo.setKeyUser(napi2.getUserId());
                sshKeysInfo.setNeedPrivateKeyUpload(false);
            }
            napi2.setSshKeysInfo(sshKeysInfo);
        }

        if (napi1.getDeviceType().equals(StorageSubsystemType.SONAS)) {
        		// For SoNAS the row order is reversed: the second row's NAPI becomes the primary
        		// and the first row's NAPI becomes its secondary. For every other type the first
        		// row stays primary.
        		napi2.setSecondaryNapi(napi1);
        		returnNapi = napi2;
        }
        else {
        		if (napi2!=null) {
        		    napi1.setSecondaryNapi(napi2);
        		}
        		returnNapi = napi1;
        }

        return returnNapi;
    }

    private void checkAndUploadKeysForSoNAS(NAPI pCli, LogTraceHelper mLTH)
            throws NAPIConnectionException
    {
        StorageSubsystemType deviceType = pCli.getDeviceType();
        if (deviceType == StorageSubsystemType.SONAS)
        {
            uploadPublicKeysToSoNASCluster(pCli,mLTH);
        }
    }

    private boolean uploadPublicKeysToSoNASCluster(NAPI napi, LogTraceHelper mLTH) throws NAPIConnectionException
    {
        boolean isInstalled = false;
        UploadSshKeysInfo info = napi.getSshKeysInfo();
        // The key option decides the flow. DEFAULT_KEYS points both the NAPI trust store and the
        // info at the default private key before uploading. NEW_KEYS uploads using the trust store
        // location already set. EXISTING_KEYS only checks the connection and returns false without
        // uploading.
        int sshKeysOption = info.getUploadSshKeysType();
        if (sshKeysOption == UploadSshKeysType.DEFAULT_KEYS.value())
        {
            String privateKeyLocation = SoNASKeyUploadUtil.getDefaultPrivateKeyFileLocation();
            napi.setTrustStoreLocation(privateKeyLocation);
            info.setPrivateKeyLocation(privateKeyLocation);
        }
        else if (sshKeysOption == UploadSshKeysType.NEW_KEYS.value())
        {
            // nothing to do.
        }
        else if (sshKeysOption == UploadSshKeysType.EXISTING_KEYS.value())
        {
           SoNASConnectionInfoChecker.check(napi);
           return isInstalled;    // keys are already loaded
        }

        String userId  = info.getUsername();
        String password = info.getPassword();
        String passphrase = SoNASKeyUploadUtil.safeDecrypt(napi.getTrustStorePassphrase());

        try {
                SoNASConnectionInfoChecker.check(napi);
                String cimomAddress = info.getCimomAddress();
                info.getCimomPort();
                String cimomProtocol = info.getCimomProtocol();
                // Protocol 8 is kept when no protocol is given or it does not parse as a short.
                short shortProtocol = 8;
                if (cimomProtocol != null && cimomProtocol != "")
                {
                    try
                    {
                        shortProtocol = Short.parseShort(cimomProtocol);
                    }
                    catch (Exception e)
                    {

                    }
                }
                String keyUser = info.getKeyUser();
                SoNASKeyUploader keyUploader = new SoNASKeyUploader(cimomAddress,userId, password,shortProtocol);
                isInstalled =  keyUploader.uploadKeyNModifyUser(keyUser, passphrase, napi.getTrustStoreLocation());
                }

            catch (Exception e)
            {
            		mLTH.traceError("uploadPublicKeysToSoNASCluster()", e);
                // Any failure, including a failed connection check, is passed to the handler. If
                // the handler returns, the method returns false.
                SVCExceptionHandler.handle(e);
            }
        return isInstalled;
    }

    public String[] getNASUsers(NAPI napi) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNASUsers", new Object[] {napi});
		NAPI secondaryNAPI = new NAPI();

		// For IFS with a secondary NAPI, the console IP is set on the NAPI first, and then the
		// secondary's SSH key info drives the user query. SoNAS and Elastic use the NAPI's own key
		// info. For any other case the empty NAPI created above is used.
		if (napi.getDeviceType().equals(StorageSubsystemType.IFS)  && napi.getSecondaryNapi()!=null) {
			setConsoleIPInNAPI(napi);
			secondaryNAPI = napi.getSecondaryNapi();
		} if (napi.getDeviceType().equals(StorageSubsystemType.SONAS) ||
				napi.getDeviceType().equals(StorageSubsystemType.ELASTIC)){
			secondaryNAPI = napi;
	     }

		String userId;
		String password;
		String cimomAddress;
		String cimomProtocol;
		// Protocol 8 is used unless a parsable protocol is supplied.
		short shortProtocol = 8;
		String mResult[] = new String[0];
		String outputFileName = "";
		try {
			if (napi==null || secondaryNAPI==null){
				throw new IllegalArgumentException("napi is null.");
			}
			UploadSshKeysInfo info = secondaryNAPI.getSshKeysInfo();
			userId = info.getUsername();
	        password = info.getPassword();
	        cimomAddress = info.getCimomAddress();
	        cimomProtocol = info.getCimomProtocol();
	        if (cimomProtocol != null && cimomProtocol != "")
	        {
	            try
	            {
	                shortProtocol = Short.parseShort(cimomProtocol);
	            }
	            catch (Exception e)
	            {

	            }
	        }

	        if (napi.getDeviceType().equals(StorageSubsystemType.SONAS) || napi.getDeviceType().equals(StorageSubsystemType.IFS)) {

	        	if (Toggles.SAAS_COLLECTOR.isToggleOn()) {
	        		SSConnectionInfoStatus status = SSConnectionInfoStatus.SUCCESS;
	        		Set<String> embeddedUsers = new HashSet<String>();
	        		int rc = EPStatus.PROGRESS_SUCCESS;
	        		/* Use collector to get user information */
	        		Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false, false, true, null, -1, -1, "SONASGetUsers");
	        		BasicExternalProcess ep = new SoNAS_CLI_ExternalProcess(r, secondaryNAPI, new JobInfo(), "Get Users");
	        		ep.setLaunchedWithCollector(true);
	    			// The overall timeout comes from the "NAPI.Timeout.TestConnection" setting,
	    			// defaulting to 60000 ms.
	    			ep.setOverallTimeout(DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 60000));
	        		ep.setPriority(2);
	        		CollectorTask task = null;
	        			task = new JavaCollectorTask(ep);
	    				CollectorTaskManager ctm = CollectorTaskManager.getInstance();
	    				Reader outputFile = null;
	        			// This blocks until the collector task finishes, and its result is reduced
	        			// to an EPStatus code.
	        			Result result = ctm.synchronousTaskRequest(task);

	    				rc = CollectorTaskManagerUtils.convertResultIntoRc(result);

	        			if (rc == EPStatus.PROGRESS_SUCCESS) {
	        				mLTH.traceInfo("External process to get user list for device " + DiskMessageHelper.toMsgString(secondaryNAPI.getDisplayName()) + " - ID: " + task.getProcessId() +
	    				" finished successfully.");
	        				/* Find the file name with path. */
	        				outputFileName = ep.getWorkingDir() + "\\" + ep.getOutputFilename();
	        				outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(ep, ep.getOutputFilename());
	        				BufferedReader reader = null;
		        			try {
		        				reader = new BufferedReader(outputFile);

		        				String line = reader.readLine();
		        				while (line != null) {

		        					String userName = null;
		        					String[] values = line.split(",");
		        					// Only output lines of the form "name,<user>" are collected.
		        					// For example, "name,admin" adds "admin". Other lines are
		        					// skipped, and duplicate names collapse in the set.
		        					if (values[0].equalsIgnoreCase("name")) {
		        						userName = values[1];
		        						embeddedUsers.add(userName);
		        					}
	        						line = reader.readLine();
		        				}
		        			} catch (IOException ex) {
		        				throw new TPCServerException(new TPCMessage("HWN025018E", new String[]{ep.getOutputFilename()}));
		        			} finally {
		        		        try { reader.close(); } catch (IOException ignore) {}
		        			}
	        			} else {
	        				// When the process does not succeed, the handler decides what happens.
	        				// If it returns normally, the result is the empty array.
	        				handleExternalProcessError(rc, secondaryNAPI, ep);
	        			}

	        			mResult = embeddedUsers.toArray(new String[0]);
	        	} else {
		        		// Without the collector toggle, the users are read directly over the key
		        		// uploader's connection, using the credentials and protocol from the
		        		// secondary's key info.
		        		SoNASKeyUploader keyUploader = new SoNASKeyUploader(cimomAddress,userId, password,shortProtocol);
		            Set<String> embeddedUsers = keyUploader.getUsers();
		            mResult = embeddedUsers.toArray(new String[0]);
	        	}
	        }  else if (napi.getDeviceType().equals(StorageSubsystemType.ELASTIC)) {
	        }
		} catch (TPCServerException ex) {
			// Server exceptions pass through unchanged. Every other failure is wrapped as
			// HWN021905E with the NAPI IP and the cause message.
			throw ex;
		} catch (Exception ex) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[]{napi.getNapiIP(), ex.getMessage()}));
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}

	public NAPI[] getNAPIs(ArrayList<String[]> pCliIDs)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIs",
				pCliIDs.toArray());
		NAPI[] mResult = new NAPI[0];
		try {
			DBConnection mConn = ServiceUtils.getConnection();
			if (mConn == null) {
				throw DiskMessageHelper.getTPCServerException("HWN021800E",
						null, mLTH);
			}
			
			RegisteredNapi.RegisteredNapiCursor mCursor = null;

             //Convert hostnames to IP addresses
            Vector<String[]> mCliIds = new Vector<String[]>();
			if (pCliIDs != null) {
                for (int bI = 0; bI < pCliIDs.size(); bI++) {
                    // Each entry is {primary, secondary}. Both are resolved to IP form so they
                    // match the map keys, which are resolved the same way below. The secondary may
                    // be null.
                    String ip = getIpAddressFromHostname(pCliIDs.get(bI)[0]);
                    String secip = null;
                    if (pCliIDs.get(bI)[1] != null ) {
                        secip = getIpAddressFromHostname(pCliIDs.get(bI)[1]);
                    }
                    mCliIds.add(new String[] {ip, secip});
                }
            }

			Vector<NAPI> mClis = new Vector<NAPI>();
			try {
				mCursor = RegisteredNapi.getCursor(mConn, null, null);
				if (mCursor == null) {
					throw DiskMessageHelper.getTPCServerException("HWN021906E",
							null, mLTH);
				}
				HashMap<String, RegisteredNapi> dbnapiList = new HashMap();
				while(mCursor.next()) {
					RegisteredNapi bRegisteredNAPI = mCursor.getObject();
					// NAPIs pending deletion are left out. If two rows resolve to the same IP, the
					// later row replaces the earlier one in the map.
					if (bRegisteredNAPI.getStatus() != SSConnectionInfoStatus.PENDING_DELETION.toID()) {
						String bCLIServiceUrl = getIpAddressFromHostname(bRegisteredNAPI.getIpAddress());
						dbnapiList.put(bCLIServiceUrl, bRegisteredNAPI);
					}
				}
                for (String[] cliid : mCliIds) {
                	// An address with no registered row gives null, and that null is passed as is
                	// to createNAPIObject.
                	RegisteredNapi bRegisteredNAPI = dbnapiList.get(cliid[0]);
                    NAPI bCLI = createNAPIObject(bRegisteredNAPI, mConn, mLTH);

                    // When a secondary address is given, its NAPI is attached as the secondary of
                    // the primary.
                    if (cliid[1] != null ) {
                    	   bRegisteredNAPI = dbnapiList.get(cliid[1]);
                          NAPI secCLI =  createNAPIObject(bRegisteredNAPI, mConn, mLTH);
                          bCLI.setSecondaryNapi(secCLI);
                    }
                    mClis.add(bCLI);
                }

			} catch (SQLException pEx) {
				mLTH.traceError("Getting CLIs failed due to " + pEx.getMessage(),
						pEx);
				throw DiskMessageHelper.getTPCServerException("HWN021802E",
						pEx.getMessage(), pEx, mLTH);
			} finally {
				// The cursor and connection are closed on success and on failure alike. A close
				// failure is reported as HWN021802E.
				try {
					if (mCursor != null) {
						mCursor.close();
					}
					mConn.close();
				} catch (SQLException pEx) {
					throw DiskMessageHelper.getTPCServerException("HWN021802E",
							pEx.getMessage(), pEx, mLTH);
				}
			}
			// The result keeps the order of the requested ids, one NAPI per request.
			mResult = new NAPI[mClis.size()];
			mClis.copyInto(mResult);
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}

	public String getIFSConsoleIP(NAPI napi) throws TPCServerException  {
    		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIFSConsoleIP", null);
    	    String ipAddress = napi.getNapiIP();
    	    String privateKey = SVCKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
    	    String userName = napi.getUserId();
    	    String password = napi.getPassword();
    	    String passphrase = napi.getTrustStorePassphrase();
    	    String authMechanism = napi.getAuthenticationMechanism();
    	    TPCSecureSession ssh = new TPCSecureSession(null);
    	    String consoleIP = null;
    		try {

    		    // Key-based login applies unless the NAPI is set to use a password. Keys are
    		    // checked or uploaded first.
    		    if ( napi.getSshKeysInfo() != null &&
    	        		napi.getSshKeysInfo().getUploadSshKeysType() !=
    	                UploadSshKeysType.USE_PASSWORD.value())
    	        {
    	        	 // upload keys if necessary
    	    	        	checkAndUploadKeysForSVC(napi, mLTH);
    	    	        UploadSshKeysInfo keysInfo = napi.getSshKeysInfo();
    	    	       // this is the special case where key is already loaded, but we logon as a different user
    	    	        String keyUser = keysInfo.getKeyUser();
    		            // When a key user is set, the login switches to that user and the password
    		            // is cleared, so the key is used to authenticate.
    		            if (keyUser != null && !keyUser.isEmpty()) {
    		                userName = keyUser;
    		                password = null;
    			    		}
    	        	}

    		    // If the keys block was skipped, the login uses the NAPI's own user id and
    		    // password.
    		    ssh.openSession(ipAddress, authMechanism, privateKey, userName, password, passphrase, null);

    		    // The concise listing has a header row, and the first cluster's id is the first
    		    // column of row 1. For example, "id,name\n000002,c1" gives "000002".
    		    ssh.executeCommand("svcinfo lscluster -delim , -bytes", null);
    		    String result1 = ssh.getStdOutString();
    			if (result1!=null && !result1.equals("")) {
    		        String[] tokenizedString = result1.split("\n");

    		        String clusterid = null;

    		        // A listing with only a header leaves the cluster id null, and the method then
    		        // returns null.
    		        if (tokenizedString.length > 1) {
    		        		String result = tokenizedString[1];
    			        String[] tokenValues = result.split(",");
    					clusterid  = tokenValues[0];
    		        }

    			        if (clusterid!=null && !clusterid.equals("")) {
    				        // With a cluster id, the detail view returns one "field,value" pair
    				        // per line.
    				        ssh.executeCommand("svcinfo lscluster -delim , -bytes ", new String[] { clusterid });
    				        String result2 = ssh.getStdOutString();
    				        if (result2!=null && !result2.equals("")) {
    					        tokenizedString = result2.split("\n");
    					        String consoleIPString = null;
    					        boolean notIFSDevice = false;
    					        for ( int j = 0; j < tokenizedString.length; j++) {
    					            String line = tokenizedString[j];
    					            String[] tokenValues = line.split(",");
    					            if (tokenValues[0].equalsIgnoreCase("console_IP")) {
    					        			consoleIPString = tokenValues[1];
    					            }
    					       	 // If has_nas_key is "no", the sentinel string "notIFSDevice" is
    					       	 // returned even when a console IP is present.
    					       	 if (tokenValues[0].equalsIgnoreCase("has_nas_key") &&
    					       			 tokenValues[1].equalsIgnoreCase("no")) {
    					       		 notIFSDevice = true;
    					       	 	}
    					        	  }

    					        if (notIFSDevice) {
    					        		consoleIP = "notIFSDevice";
    					        }
    					        else if (consoleIPString!=null && !consoleIPString.equals("")) {
    							// drop the port from "address:port"
    							String[] tokens = consoleIPString.split(":");
    							if (tokens.length > 0) {
    								consoleIP = tokens[0];
    							}
    					        }
    					         }
    			        }
    		        }

    		} catch (NAPIConnectionException e) {
    			throw new TPCServerException(new TPCMessage("HWN021905E", new String[]{napi.getNapiIP(), e.getMessage()}));
    		} catch (CommandFailedException e) {
    			throw new TPCServerException(new TPCMessage("HWN021905E", new String[]{napi.getNapiIP(), e.getMessage()}));
    		} finally {
    		  // The secure session is closed on every path, including when a command fails.
    		  if (ssh != null) {
    		    ssh.closeSecureSession();
    			}
    		}
			// The result is null when no console IP is found, "notIFSDevice" for clusters without
			// a NAS key, and otherwise the console address without its port.
			return consoleIP;
	}

}
