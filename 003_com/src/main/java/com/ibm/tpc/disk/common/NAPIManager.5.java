package com.ibm.tpc.disk.common;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.collector.NativeCollectorTask;
import com.ibm.net.ssh.SecureSession;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.NAPISVCConnection;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.SoNASKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.DS_CLI_ExternalProcess;
import com.ibm.tpc.disk.discovery.NetApp_CLI_ExternalProcess;
import com.ibm.tpc.disk.discovery.SVC_CLI_ExternalProcess;
import com.ibm.tpc.disk.discovery.SoNAS_CLI_ExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.sra.client.CommInterface;
import com.ibm.tpc.sra.client.ExecResult;
import com.ibm.tpc.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;
import java.io.File;
import java.util.Properties;

public final class NAPIManager implements INAPIMgmtService
{
   /**
    * Tests an XIV connection by running the native ep_xiv_napi process with operation
    * "connecttest", through the collector when SAAS_COLLECTOR is on and through ExternalProcessMgr
    * otherwise, then maps the return code to a status. The trace exit runs in finally even if the
    * process setup throws.
    */
   private SSConnectionInfoStatus getXIVConnectionStatus(NAPI napi, int timeout) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getXIVConnectionStatus", null);
      SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;

      // return codes of the XIV test connection
      final int INVALID_USERNAME = 1001;
      final int INVALID_PASSWORD = 1002;
      final int INVALID_LDAP_USERNAME = 1003;
      final int LOGIN_FAILURE = 1004;
      final int CONNECTION_REFUSED = 146;
         
      try {
         String xivIP = napi.getNapiIP();
         String userName = napi.getUserId();

         Properties inputParams = getXIVParams(napi, "connecttest");
         GenericNAPIExternalProcess ep = new GenericNAPIExternalProcess(napi, "ep_xiv_napi", inputParams);
         String devHome = System.getProperty("tsnm.baseDir");
         // The timestamp keeps job IDs distinct between tests, since the job ID names the input
         // file and the directory that cleanupEPFiles removes; two tests started in the same
         // millisecond would share them.
         String jobID = "xivtestConnection" + Long.toString(System.currentTimeMillis());
         String inputFile = jobID + "_input.txt";
         String baseDir = devHome + File.separator + "log";
         ep.setExecFilePath(baseDir);
         ep.setJobId(jobID);
         ep.setSubJobId("101");
         ep.setProcessInputFilename(inputFile);
         ep.setWorkingDir(baseDir);
         ep.setProcessId(1);
         ep.setPriority(2);
         ep.setOverallTimeout(timeout);
         
         // -5006 is only the starting value; every branch below overwrites it before the switch.
         int rc = -5006;
         
         if(Toggles.SAAS_COLLECTOR.isToggleOn()){
            NativeCollectorTask task = new NativeCollectorTask(ep);
            task.setCommand(NativeCollectorTask.COMMANDS.XIV);
            CollectorTaskManager ctm = CollectorTaskManager.getInstance();
            try {
               Result collectorResult = ctm.synchronousTaskRequest(task);
   
               rc = CollectorTaskManagerUtils.convertResultIntoRc(collectorResult);
               
            } catch (Exception requestException) {
               // Any collector failure becomes -99999, which no case matches, so it ends as
               // UNKNOWN rather than propagating.
               rc = -99999;
            }
         } else {
            ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
            EPStatus epStatus = epm.runProcess(ep);
                     
            if (epStatus.getStatus() != EPStatus.SUCCESS) {
               rc = epStatus.getProgress();
            }
            else {
               rc = EPStatus.PROGRESS_SUCCESS;    
            }
         }
         
         // Each mapped case below needs a matching code from both paths: rc starts at -5006 and
         // only leaves it through the collector result, -99999 when the collector request throws,
         // or the process progress.
         if (rc != EPStatus.PROGRESS_SUCCESS)
         {
            switch (rc)
            {
               // -99997 is the collector's queue timeout; an EP progress value that happened to
               // equal it would also be reported as COLLECTOR_QUEUE_TIMEOUT.
               case -99997:
                  mLTH.traceInfo("The collector didn't remove the request from the queue.");
                  result = SSConnectionInfoStatus.COLLECTOR_QUEUE_TIMEOUT;
                  break;
               case INVALID_USERNAME:
               case INVALID_PASSWORD:
               case INVALID_LDAP_USERNAME:
               case LOGIN_FAILURE:
                  mLTH.traceInfo("Invalid authentication to XIV " + xivIP + " " + userName);
                  result = SSConnectionInfoStatus.AUTHFAILED;
                  break;
               case CONNECTION_REFUSED:
                  mLTH.traceInfo("Connection to XIV refused: " + xivIP);
                  result = SSConnectionInfoStatus.CONNFAILED;
                  break;
               default:
                  mLTH.traceInfo("Unknown error while connecting to XIV " + xivIP);
                  result = SSConnectionInfoStatus.UNKNOWN;
                  break;
            }
         }
         else{
            mLTH.traceInfo("Connection test succeeded to " + xivIP);
            result = SSConnectionInfoStatus.SUCCESS;
         }
         
         // Runs only when no exception escaped above, so a throwing run leaves the working
         // directory and the epm job directory on disk.
         cleanupEPFiles(baseDir, ep.getWorkingDir(), jobID);

      } finally {
         mLTH.exit(result);
      }

      return result;

   }

   /**
    * Tests a NetApp connection through ExternalProcessMgr only; no collector path exists here.
    * Progress codes -6000 to -6007 are mapped to specific statuses and every other code becomes
    * UNKNOWN.
    */
   private SSConnectionInfoStatus getNetAppConnectionStatus(NAPI napi, int timeout) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNetAppConnectionStatus", null);
      SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;

      Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false,
            false, true, null, -1, -1, "netappTestConnection");
      JobInfo ji = new JobInfo();

      try
      {
         NetApp_CLI_ExternalProcess ep = new NetApp_CLI_ExternalProcess(r, napi, ji, "NAPI Test connection");
         ep.setPriority(2);
         ep.setOverallTimeout(timeout);

         ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
         EPStatus epStatus = epm.runProcess(ep);

         if (epStatus.getStatus() != EPStatus.SUCCESS)
         {
            switch (epStatus.getProgress())
            {
            case -6000:
               mLTH.traceInfo("Host provided could not be found.");
               result = SSConnectionInfoStatus.UNKNOWNHOST;
               break;
            case -6005:
               mLTH.traceInfo("Connection refused.");
               result = SSConnectionInfoStatus.CONNFAILED;
               break;
            case -6001:
               mLTH.traceInfo("Username or password is incorrect");
               result = SSConnectionInfoStatus.AUTHFAILED;
               break;
            case -6002:
               mLTH.traceInfo("Certificate error");
               result = SSConnectionInfoStatus.INVALID_PUBLIC_KEY_FORMAT;
               break;
            case -6006:
               mLTH.traceInfo("Password decrypt error");
               result = SSConnectionInfoStatus.PASSWORD_DECRYPT_ERROR;
               break;
            case -6007:
               mLTH.traceInfo("Unidentified connection error");
               result = SSConnectionInfoStatus.UNKNOWN;
               break;
            default:
               mLTH.traceInfo("Unknown error code");
               result = SSConnectionInfoStatus.UNKNOWN;
               break;
            }
         }
         else
         {
            mLTH.traceInfo("Connection test succeeded to " + napi.getNapiIP());
            result = SSConnectionInfoStatus.SUCCESS;
         }

         String devHome = System.getProperty("tsnm.baseDir");
         String baseDir = devHome + File.separator + "log";
         // As in the XIV test, this cleanup is skipped if runProcess throws.
         cleanupEPFiles(baseDir, ep.getWorkingDir(), ep.getJobId());

      } finally
      {
         mLTH.exit(result);
      }

      return result;

   }

   /**
    * Only the non-collector branch authenticates with keys and opens an RXA session; on the
    * collector path the ep does the work, and a thrown request leaves result at SUCCESS, because
    * only rc is changed in the catch.
    */
   private SSConnectionInfoStatus getSoNASConnectionStatus(NAPI napi, int timeout, boolean isIFSDevice) {
	   LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSoNASConnectionStatus", null);
	   SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;
	   int connectResult = 0;
	   String ipAddress = napi.getNapiIP();
	   String userName = napi.getUserId();
	   String passphrase = napi.getTrustStorePassphrase();
	   String password = napi.getPassword();
	   String privateKey = null;
	   
	   if (Toggles.SAAS_COLLECTOR.isToggleOn()){
	      Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false, false, true, null, -1, -1, "SoNASTestConnection");
	      SoNAS_CLI_ExternalProcess ep = new SoNAS_CLI_ExternalProcess(r, napi, new JobInfo(), "NAPI Test connection");
	      ep.setPriority(2);
	      ep.setOverallTimeout(timeout);
	      ep.setIFSDevice(isIFSDevice);
	      
	      JavaCollectorTask task = new JavaCollectorTask(ep);
	      CollectorTaskManager ctm = CollectorTaskManager.getInstance();
	      int rc = EPStatus.PROGRESS_SUCCESS;
	      try {
	         Result collectorResult = ctm.synchronousTaskRequest(task);
	         rc = CollectorTaskManagerUtils.convertResultIntoRc(collectorResult);
	         
	         if (rc != EPStatus.PROGRESS_SUCCESS) {
	            // -100 is singled out as CONNFAILED_NAS; any other negative rc is negated and
	            // looked up, e.g. rc -5 becomes getNasStatus(5).
	            if (rc == -100) {
	               result = SSConnectionInfoStatus.CONNFAILED_NAS;
	            } else if (rc == -99997) {
	               result = SSConnectionInfoStatus.COLLECTOR_QUEUE_TIMEOUT;
	            } else if (rc < 0) {
	               // The cast to short truncates codes whose magnitude is above 32767.
	               result = SSConnectionInfoStatus.getNasStatus((short) -rc);
	            } else {
	               result = SSConnectionInfoStatus.UNKNOWN;
	            }
	         }
	      } catch (Exception requestException) {
	         rc = -1;
	      }
	 
	   } else {
		   if ("password".equals(napi.getAuthenticationMechanism())) {
		       privateKey = null;
		       passphrase = null;
		   } else if (napi.getSshKeysInfo() != null
		           && napi.getSshKeysInfo().getUploadSshKeysType() != (UploadSshKeysType.USE_PASSWORD.value())) {
		           try {
		               String keyLocationValue = napi.getTrustStoreLocation();
		               if (keyLocationValue != null && !keyLocationValue.equals("")) {
		                     privateKey = SoNASKeyUploadUtil.resolvePath(keyLocationValue);
		                     if (napi.getSshKeysInfo() != null) {
		                        checkAndUploadKeysForSoNAS(napi, mLTH);
		                     }
		                }
		                // An empty passphrase is replaced with a placeholder so a non-empty value
		                // is always passed alongside a private key.
		                if (passphrase == null || passphrase.equals("")) {
		                     passphrase = "notNeeded";
		                }
		                // private key is used, so no need for password, set to null
		                password = null;

		                // A non-empty key user overrides the NAPI user ID for the session.
		                String keyUser = napi.getSshKeysInfo().getKeyUser();
		                if (keyUser != null && !keyUser.isEmpty()) {
		                    userName = keyUser;
		                }
		            } catch (NAPIConnectionException e) {
		                mLTH.traceError("Connection failed. " + ipAddress, e);
		                result = SSConnectionInfoStatus.getNasStatus(e.getRc());
		            }
            }
	      CommInterface invoke = null;
	      try {
	         invoke = new RXAAdapter((short) 8, ipAddress, ipAddress, userName, password, privateKey, passphrase, timeout, true, "UTF-8", new DeviceLogWrapper(false), new DeviceLogWrapper(true));
	         connectResult = invoke.specificConnect((short) 8);
	         
	         // Status codes 5 (connect failed), 4 (lscluster failed) and 9 (exception) are fixed
	         // choices of getNasStatus.
	         if (connectResult != 0) {
	            result = SSConnectionInfoStatus
	                  .getNasStatus((short) 5);
	         } else {
	            ExecResult execResult = invoke.exec("cli lscluster", null);
	            if (execResult.sReturnValue != 0) {
	               result = SSConnectionInfoStatus
	                     .getNasStatus((short) 4);
	            }
	         }

	      } catch (Exception e) {
	         mLTH.traceError("Connection failed. " + ipAddress, e);
	         result = SSConnectionInfoStatus.getNasStatus((short) 9);
	      } finally {
	         // Disconnect happens only when the final result is a success, so a session that
	         // connected but whose lscluster failed is not disconnected here.
	         if (invoke != null && result.isSuccess()) {
	            invoke.disconnect();
	         }
	      }
	   }	   
      return result;
   }
   
   /**
    * Recursively deletes a directory and its contents.
    *
    * @param directory the directory to delete
    *
    * @return <code>true</code> if the directory could be deleted
    */
   private boolean deleteDirectory(File directory)
   {
      if ((directory != null) && directory.exists())
      {
         File[] files = directory.listFiles();
         if (files != null)
         {
            for (File file : files)
            {
               if (file.isDirectory())
               {
                  deleteDirectory(file);
               }
               else
               {
                  file.delete();
               }
            }
         }
      }

      // A directory that does not exist still reaches delete(), which returns false.
      return (directory != null) ? directory.delete() : false;
   }

   /**
    * Removes the process working directory recursively, then the per-job epm directory under
    * baseDir. The epm directory is removed with a plain delete, so it goes only when it is already
    * empty.
    */
   private void cleanupEPFiles(String baseDir, String workingDir, String jobID){
      
      File workDir = new File(workingDir);
      deleteDirectory(workDir);
      
      File baseD = new File(baseDir + File.separator + "epm" + File.separator + jobID);
      if(baseD.exists())
         baseD.delete();
   
   }
   /**
    * Builds the XIV process input: ip1 falls back to the cluster address when the NAPI IP is null,
    * and ip2 and ip3 are set only when present. Debug level is always MAX.
    */
   private Properties getXIVParams(NAPI pCli, String op) {
      Properties params = new Properties();

      params.put("debug", "MAX");

      params.put("ip1", pCli.getNapiIP() == null ? pCli.getClusterIpAddress() : pCli.getNapiIP());
      params.put("username", pCli.getUserId());
      params.put("operation", op);

      if (pCli.getSecondaryIP() != null)
         params.put("ip2", pCli.getSecondaryIP());
      if (pCli.getThirdIP() != null)
         params.put("ip3", pCli.getThirdIP());

      return params;
   }

   /**
    * Credentials are resolved before the toggle check: any mechanism other than "password" uses
    * the resolved key path and sends the trust-store passphrase as the password.
    */
   private SSConnectionInfoStatus getSVCConnectionStatus(NAPI napi, int timeout)
   {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSVCConnectionStatus", null);
      SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;
      String password = null;
      String privateKey = null;
      String ipAddress = napi.getNapiIP();
      String mech = napi.getAuthenticationMechanism();
      if (!"password".equals(mech))
      {
         privateKey = SVCKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());
         password = napi.getTrustStorePassphrase();
      } else
      {
         password = napi.getPassword();
      }
      String userName = napi.getUserId();

      if(Toggles.SAAS_COLLECTOR.isToggleOn()){
         Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false, false, true, null, -1, -1, "svcTestConnection");
         SVC_CLI_ExternalProcess ep = new SVC_CLI_ExternalProcess(r, napi, new JobInfo(), "NAPI Test connection");
         ep.setPriority(2);
         ep.setOverallTimeout(timeout);
         
         JavaCollectorTask task = new JavaCollectorTask(ep);
         CollectorTaskManager ctm = CollectorTaskManager.getInstance();
         int rc = EPStatus.PROGRESS_SUCCESS;
         try {
            Result collectorResult = ctm.synchronousTaskRequest(task);
            rc = CollectorTaskManagerUtils.convertResultIntoRc(collectorResult);
            
            if (rc != EPStatus.PROGRESS_SUCCESS) {
               // Same mapping as the SoNAS collector path, but through getStatus and with plain
               // CONNFAILED for -100.
               if (rc == -100) {
                  result = SSConnectionInfoStatus.CONNFAILED;
               } else if (rc == -99997) {
                  result = SSConnectionInfoStatus.COLLECTOR_QUEUE_TIMEOUT;
               } else if (rc < 0) {
                  result = SSConnectionInfoStatus.getStatus((short) -rc);
               } else {
                  result = SSConnectionInfoStatus.UNKNOWN;
               }
            }
         } catch (Exception requestException) {
            mLTH.traceError("Failed to get SVC connection status", requestException);
            rc = -1;
            // The handler is expected to rethrow as NAPIConnectionException; if it returns without
            // throwing, result stays SUCCESS.
            try {
               SVCExceptionHandler.handle(requestException);
            } catch (NAPIConnectionException nce) {
               result = SSConnectionInfoStatus.getStatus(nce.getRc());
            }
         }
         
      } else {
         NAPISVCConnection svcConnection = new NAPISVCConnection();
         SecureSession ssh = null;
         try
         {
            if (napi.getSshKeysInfo() != null)
            {
               if (napi.getSshKeysInfo().getUploadSshKeysType() != (UploadSshKeysType.USE_PASSWORD
                     .value()))
               {
                  // Keys are checked and uploaded before the session opens, and an upload failure
                  // skips openSession through the catch.
                  checkAndUploadKeysForSVC(napi, mLTH);
               }
            }
            ssh = svcConnection.openSession(ipAddress, mech, privateKey, userName, password, timeout);
         } catch (NAPIConnectionException nce)
         {
            mLTH.traceError("Connection failed. " + ipAddress, nce);
            result = SSConnectionInfoStatus.getStatus(nce.getRc());
         } catch (Exception e)
         {
            mLTH.traceError("Connection failed. " + ipAddress, e);
            result = SSConnectionInfoStatus.getStatus((short) 9);
         } finally
         {
            // The session is opened only to prove connectivity and is always closed here.
            if (ssh != null)
            {
               ssh.disconnect();
               ssh = null;
            }
            mLTH.exit( result);
         }
      }
      return result;
   }
   
	/**
	 * Same flow as the XIV test but with the DS CLI process, through the Java collector when the
	 * toggle is on; ESSNI codes -5000 to -5006 map to specific statuses.
	 */
	public SSConnectionInfoStatus getDSConnectionStatus(NAPI napi, int timeout)
	{
	   LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDSConnectionStatus", null);
		SSConnectionInfoStatus result = SSConnectionInfoStatus.SUCCESS;
	                  
      Request r = new Request(-1, Long.toString(System.currentTimeMillis()), null, null, false, false, true, null, -1, -1, "dsTestConnection");
      JobInfo ji = new JobInfo();
		try
		{
			DS_CLI_ExternalProcess ep = new DS_CLI_ExternalProcess(r, napi, ji, "NAPI Test connection"); 
			ep.setPriority(2);
			ep.setOverallTimeout(timeout);
		    
			// Kept as -5006 so a path that never assigns rc would report an unidentified
			// connection error.
			int rc = -5006;
			
         if(Toggles.SAAS_COLLECTOR.isToggleOn()){
            JavaCollectorTask task = new JavaCollectorTask(ep);
            CollectorTaskManager ctm = CollectorTaskManager.getInstance();
            try {
               Result collectorResult = ctm.synchronousTaskRequest(task);
               
               rc = CollectorTaskManagerUtils.convertResultIntoRc(collectorResult);

            } catch (Exception requestException) {
               // -99999 matches no case and becomes UNKNOWN.
               rc = -99999;
            }
         } else {
   			ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
   			EPStatus epStatus = epm.runProcess(ep);   			
   			
   			if (epStatus.getStatus() != EPStatus.SUCCESS)
            {
   			   rc = epStatus.getProgress();
            }
            else
            {
               rc = EPStatus.PROGRESS_SUCCESS;                     
            } 
         }
			
			
				if (rc != EPStatus.PROGRESS_SUCCESS)
				{
					switch (rc)
					{
					case -5006:
						mLTH.traceInfo("Unidentified connection error");
						result = SSConnectionInfoStatus.UNKNOWN;
						break;
					// -5005 maps to ESSNINOTAVAILABLE rather than CONNFAILED, while every
					// authentication variant (-5001 to -5004) collapses to AUTHFAILED.
					case -5005:	
						mLTH.traceInfo("Connection to ESSNI service refused.");						
						result = SSConnectionInfoStatus.ESSNINOTAVAILABLE;
						break;
					case -5004:
						mLTH.traceInfo("Password provided was incorrect.");
						result = SSConnectionInfoStatus.AUTHFAILED;
						break;
					case -5003:
						mLTH.traceInfo("Username provided was incorrect.");
						result = SSConnectionInfoStatus.AUTHFAILED;
						break;					
					case -5002:
						mLTH.traceInfo("This ESSNI account is locked.");
						result = SSConnectionInfoStatus.AUTHFAILED;
						break;
					case -5001:
						mLTH.traceInfo("Unidentified authentication error.");
						result = SSConnectionInfoStatus.AUTHFAILED;
						break;
					case -5000:
						mLTH.traceInfo("Host provided could not be found.");
						result = SSConnectionInfoStatus.UNKNOWNHOST;
						break;
					case -99997:
                  mLTH.traceInfo("The collector agent did not remove the request from the queue.");
                  result = SSConnectionInfoStatus.COLLECTOR_QUEUE_TIMEOUT;
                  break;
					default:
						mLTH.traceInfo("Unknown error code");
						result = SSConnectionInfoStatus.UNKNOWN;
						break;										 
					}
				}
			else
			{
				mLTH.traceInfo("Connection test succeeded to " + napi.getNapiIP());
				result = SSConnectionInfoStatus.SUCCESS;
			}
			
         String devHome = System.getProperty("tsnm.baseDir");
         String baseDir = devHome + File.separator + "log";
         // Skipped if anything above throws, as in the other tests.
         cleanupEPFiles(baseDir, ep.getWorkingDir(), ep.getJobId());
					
		} 
		finally
		{
		   mLTH.exit(result);
		}
		
		return result;
		
	}

   
}
