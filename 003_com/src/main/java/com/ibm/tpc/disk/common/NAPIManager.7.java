package com.ibm.tpc.disk.common;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.discovery.SVC_CLI_ExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;
import com.ibm.tpc.saas.request.Result;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * <p> NAPIManager - Implements the NAPI Management interface.
 *
 */
public final class NAPIManager implements INAPIMgmtService {

	/**
	 * uploadPublicKeysToSVCCluster - It is used to upload the key
	 * based on the type of key uploading. 
	 * Default Keys : It uses the default private key file location.
	 * Existing Keys : No key need be uploaded.
	 * @param napi - instance which has the keys to be uploaded
	 * @param mLTH - LogTraceHelper
	 * @return  boolean - true if the operation is successful
	 * @throws NAPIConnectionException 
	 */
	private boolean uploadPublicKeysToSVCCluster(NAPI napi, LogTraceHelper mLTH) throws NAPIConnectionException  {
		boolean isInstalled = false;
		UploadSshKeysInfo info = napi.getSshKeysInfo();
		int sshKeysOption = info.getUploadSshKeysType();
		
		// Default keys reuse the shared default private key file, so both the NAPI trust store and
		// the upload info are pointed at it before the public key is read from it.
		if (sshKeysOption == UploadSshKeysType.DEFAULT_KEYS.value()) {
			// Set the location which the private key will be stored
			// to the default value since there is no private key
			// specified (generated).
			String privateKeyLocation = SVCKeyUploadUtil.getDefaultPrivateKeyFileLocation();
			napi.setTrustStoreLocation(privateKeyLocation);
			info.setPrivateKeyLocation(privateKeyLocation);
		} else if (sshKeysOption == UploadSshKeysType.NEW_KEYS.value()) {
			// Do nothing
		} else if (sshKeysOption == UploadSshKeysType.EXISTING_KEYS.value()) {
			// Existing keys are assumed to be on the cluster already, so nothing is uploaded and
			// false is returned.
			return isInstalled;			// Nothing to do
		}
				
		// Upload the key
		StorageSubsystemType deviceType = napi.getDeviceType();
		String userId = info.getUsername();
		String password = info.getPassword();
		String keyLabel = SVCKeyUploadUtil.getKeyName();
		String clusterIpAddress = napi.getNapiIP();
		
		try {
			// Connection settings are checked before the private key file is opened, so a bad
			// setting fails before any key is read.
			SVCConnectionInfoChecker.check(napi);
			PrivateKeyFileAdapter pkAdapter = new PrivateKeyFileAdapter(napi.getTrustStoreLocation(), napi.getTrustStorePassphrase());
			String openSSHKeyString = pkAdapter.getOpenSSHPublicKey();
			if (deviceType == StorageSubsystemType.SVC4) {
				SVCHttpKeyManager uploader;
				uploader = new SVCHttpKeyManager(clusterIpAddress, userId, password);
				// An old key with the same label is deleted first so installKey always installs
				// the current public key under that label.
				if (uploader.isKeyInstalled(keyLabel)) {
					uploader.deleteKey(keyLabel);
				}
				isInstalled = uploader.installKey(keyLabel, openSSHKeyString);
			} else if (deviceType == StorageSubsystemType.SVC5 ||
					deviceType == StorageSubsystemType.SVC6_SVC7_1 ||
					deviceType == StorageSubsystemType.STORWIZE ||
					deviceType == StorageSubsystemType.IFS
					) {
							
				String cimomAddress = info.getCimomAddress();
				int cimomPort = info.getCimomPort();
				String cimomNamespace = info.getCimomNamespace();
				String cimomProtocol = info.getCimomProtocol();
				
				
				String keyUser = info.getKeyUser();
				SVC5KeyUploader keyUploader = new SVC5KeyUploader(cimomAddress,cimomPort,userId,password,cimomNamespace,cimomProtocol);
				// SVC5 and later families upload through the CIMOM and bind the key to keyUser in
				// one call; the SVC4 HTTP path is not used for them.
				isInstalled = keyUploader.uploadKeyNModifyUser(keyLabel, keyUser, null,openSSHKeyString);
			}
		} catch(Exception e) {
			mLTH.traceError("uploadPublicKeysToSVCCluster()",e);
			// Every failure is passed to the handler, which may rethrow it as a
			// NAPIConnectionException; if it does not, false is returned.
			SVCExceptionHandler.handle(e);
		}
		
		return isInstalled;
	}

	/**
	 * checkKeysForSoNAS - It is used to verify the device credentials for SoNAS device.
	 * @param pCli - instance where key information exists.
	 * @param mLTH - LogTraceHelper
	 * @throws NAPIConnectionException 
	 */
	private void checkKeysForSoNAS(NAPI pCli, LogTraceHelper mLTH) throws NAPIConnectionException{
		StorageSubsystemType deviceType = pCli.getDeviceType();
		if (deviceType == StorageSubsystemType.SONAS) {

			// Only SoNAS devices have their credentials checked; any other device type passes
			// silently.
			SoNASConnectionInfoChecker.check(pCli);
		}
	}

	/**
	 * Get a list of CIM users registered on the SVC5 server
	 * 
	 * @param napi
	 *            SVC5 NAPI
	 * @throws TPCServerException
	 */
	public String[] getSVC5CIMUsers(NAPI napi) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getSVC5CIMUsers", new Object[]{napi});
		String[] mResult = new String[0];
		String outputFileName = "";

		try {
			if (napi == null) {
				throw new IllegalArgumentException("napi is null.");
			}

			UploadSshKeysInfo info = napi.getSshKeysInfo();
			
			String userId = info.getUsername();
			String password = info.getPassword();
			String cimomAddress = info.getCimomAddress();
			int cimomPort = info.getCimomPort();
			String cimomNamespace = info.getCimomNamespace();
			String cimomProtocol = info.getCimomProtocol();	

			if (Toggles.SAAS_COLLECTOR.isToggleOn()) {
				SSConnectionInfoStatus status = SSConnectionInfoStatus.SUCCESS;
				Set<String> embeddedUsers = new HashSet<String>();

				int rc = EPStatus.PROGRESS_SUCCESS;
				 
				// The request id is the current time in milliseconds, so each user-list run gets
				// its own request.
				Request r = new Request(-1, Long.toString(System.currentTimeMillis()),
						null, null, false, false, true, null, -1, -1, "SVCGetUsers");
				BasicExternalProcess ep = new SVC_CLI_ExternalProcess(r,napi, new JobInfo(), "Get Users");
			    ep.setLaunchedWithCollector(true);
		        // The overall timeout comes from configuration and defaults to 60000 ms, one
		        // minute.
		        ep.setOverallTimeout(DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 60000));
				ep.setPriority(2);
				CollectorTask task = null;
			    task = new JavaCollectorTask(ep);
				CollectorTaskManager ctm = CollectorTaskManager.getInstance();
				Result result = ctm.synchronousTaskRequest(task);
				rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
				if (rc == EPStatus.PROGRESS_SUCCESS) {
					mLTH.traceInfo("Launched external to get user list for device "
							+ DiskMessageHelper.toMsgString(napi.getDisplayName()) + " - ID: " + task.getProcessId());
				 
					Reader outputFile = null;
					outputFileName = ep.getWorkingDir() + "\\" + ep.getOutputFilename();
					outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(ep,ep.getOutputFilename());

					
					BufferedReader reader = null;
					try {
						reader = new BufferedReader(outputFile);
						String line = null;
						
						// Each line is comma separated; lines starting with "user" carry the user name
						for (line = reader.readLine(); line != null; line = reader.readLine()) {
							String userName = null;
							String[] values = line.split(",");
							
							
							if (values[0].equalsIgnoreCase("user"))				 
							{
								userName = values[1];
								embeddedUsers.add(userName);
							}
													
						}
					} catch (IOException ex) {
						throw new TPCServerException(new TPCMessage("HWN025018E",
								new String[] { ep.getOutputFilename() }));
					} finally {
						try {
							reader.close();
						} catch (IOException ignore) {
							// Nothing to do here.
						}
					}
				} else {
					handleExternalProcessError(rc, napi, ep);
				}
				
				// When the external process fails, the error handler runs and, if it returns, an
				// empty array is the result.
				mResult = embeddedUsers.toArray(new String[0]);
			} else {
				
				SVC5KeyUploader keyUploader = new SVC5KeyUploader(cimomAddress,cimomPort,userId,password,cimomNamespace,cimomProtocol);
				Set<String> embeddedUsers = keyUploader.getEmbeddedUsers();
				// The built-in admin and superuser accounts are removed so only other embedded
				// users are offered.
				embeddedUsers.remove("admin");
				embeddedUsers.remove("superuser");
			
				mResult = embeddedUsers.toArray(new String[0]);
					
			}
		
		} catch (UnknownHostException uhex) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] {
					napi.getNapiIP(), uhex.getClass().getName() }));
		} catch (TPCServerException ex) {
			// Server exceptions are rethrown unchanged so they are not wrapped a second time by
			// the general catch.
			throw ex;
		} catch (Exception ex) {
			throw new TPCServerException(new TPCMessage("HWN021905E", new String[] {
					napi != null ? napi.getNapiIP() : null, ex.getMessage() }));
		} finally {
			mLTH.exit(mResult);
		}

		return (mResult);
	}

	/**
	 * @see com.ibm.tpc.common.api.INAPIMgmtService#uploadSSHKey(com.ibm.tpc.common.api.napi.SSHKey)
	 */
	public String uploadSSHKey(SSHKey pKey) throws MissingParameterException, InvalidParameterException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "uploadSSHKey",
				new Object[] { pKey });
		String mResult = null;
		
		try {
			ParameterChecker.assertMandatoryParameter(1, "pKey", pKey, mLTH);
			
			if (!isPlainFileName(pKey.getKeyName())) {
				throw DiskMessageHelper.getInvalidParameterException(
						1, "HWN020003E", "pKey", mLTH);
			}
			
			String mDevCertDir = getDevCertDirectory();
			String mKeyFileName = getUniqueKeyFileName(mDevCertDir, pKey.getKeyName());

			FileOutputStream mFileWriter = null;
			try {
				File mToBeCreated = new File(mDevCertDir + File.separator + mKeyFileName);
				// The name was chosen as unused just before, so createNewFile normally creates it;
				// the stream then writes the key bytes over it either way.
				mToBeCreated.createNewFile();
				mFileWriter = new FileOutputStream(mToBeCreated);
				mFileWriter.write(pKey.getKey());
				mFileWriter.close();
				// The absolute path returned here is the value removeSSHKey expects later.
				mResult = mToBeCreated.getAbsolutePath();
			} catch (Exception e) {
				throw DiskMessageHelper.getTPCServerException("HWN021913E", mDevCertDir, e, mLTH);
			} finally {
				try { if(mFileWriter != null) { mFileWriter.close(); }} catch(Exception e) { /* ignore */ }
			}
		} finally {
			mLTH.exit(mResult);
		}
		
		return(mResult);
	}

	/**
	 * @see com.ibm.tpc.common.api.INAPIMgmtService#removeSSHKey(java.lang.String)
	 */
	public String removeSSHKey(String pKeyName) throws MissingParameterException,
			InvalidParameterException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeSSHKey",
				new Object[] { pKeyName });
		String mResult = null;
		
		try {
			String mDevCertDir = getDevCertDirectory();
			
			ParameterChecker.assertMandatoryParameter(1, "pKeyName", 
					pKeyName, mLTH);
			
			File mToBeRemoved = new File(pKeyName);
			
			File mParentDir = mToBeRemoved.getParentFile();
			
			// Only a path whose parent is exactly the cert directory may be removed; a bare file
			// name has no parent and is rejected too, so callers must pass the full path returned
			// by uploadSSHKey.
			if ((mParentDir == null) ||
				(mParentDir.getAbsoluteFile().compareTo(new File(mDevCertDir)) != 0)) {
				throw DiskMessageHelper.getInvalidParameterException(
						1, "HWN020003E", "pKeyName", mLTH);
			}
			
			// It is okay if we cannot find it.
			if(!mToBeRemoved.exists()) {
				return(mResult = null);
			}
			
			// The in-use check runs before deletion so a key still referenced by a registered NAPI
			// trust store location is never deleted.
			if (isKeyFileInUse(mToBeRemoved.getAbsolutePath())) {
				throw DiskMessageHelper.getTPCServerException("HWN021914E",
					 mToBeRemoved.getAbsolutePath(), mLTH);
			}

			// Do not handle the removal of the default
			// key file. 
			File defaultKeyFile = new File(SVCKeyUploadUtil.getDefaultPrivateKeyFileLocation());
			// The default private key file is shared by every NAPI using default keys, so it is
			// left in place and null is returned as if nothing was removed.
			if (defaultKeyFile.equals(mToBeRemoved)) {
				return (mResult = null);
			}
			
			if(!mToBeRemoved.delete()) {
				throw DiskMessageHelper.getTPCServerException("HWN021915E", 
						mToBeRemoved.getAbsolutePath(), mLTH);
			}
			
			mResult = mToBeRemoved.getAbsolutePath();
		} finally {
			mLTH.exit(mResult);
		}
		
		return(mResult);
	}

	/**
	 * Checks that a key name denotes a single file name without any
	 * directory component.
	 * @param pName - key name
	 * @return true if the name stays within its directory
	 */
	private static boolean isPlainFileName(String pName) {
		// A null name is let through here; the caller already rejected a null key object, and this
		// check only judges the shape of a given name.
		if (pName == null) {
			return true;
		}
		// "." and ".." pass the getName() test but still name a directory rather than a file, so
		// they are rejected first.
		if (pName.equals(".") || pName.equals("..")) {
			return false;
		}
		// A name is plain only when File.getName() gives it back unchanged, so "keys/a" or "../a"
		// are rejected and the key file cannot be written outside the cert directory.
		return new File(pName).getName().equals(pName);
	}

	/**
	 * getDevCertDirectory
	 * @return devCertDirectory - The "cert" directory below tsnm.baseDir
	 * @throws TPCServerException
	 */
	private String getDevCertDirectory() throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDevCertDirectory", null);
		final String CERT_DIRECTORY = "cert"; 
		String mResult = null;
		
		try {
			String mDevBaseDir = System.getProperty("tsnm.baseDir");
			File mDevCertDir = new File(mDevBaseDir + File.separator + CERT_DIRECTORY);
			// The cert directory is created on first use; mkdir makes only the last level, so
			// tsnm.baseDir must already exist.
			if(!mDevCertDir.exists() && !mDevCertDir.mkdir()) {
				throw DiskMessageHelper.getTPCServerException("HWN021913E", mDevBaseDir, mLTH);
			}
			
			mResult = mDevCertDir.getAbsolutePath();
		} finally {
			mLTH.exit(mResult);
		}
				
		return(mResult);
	}

	/**
	 * Create a file name for the key which will not cause naming 
	 * conflicts.
	 * @param pBaseDir - base directory
	 * @param pBaseFileName - base file name
	 * @return key file base name which is unique.
	 */
	private String getUniqueKeyFileName(String pBaseDir, String pBaseFileName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getUniqueKeyFileName",
				new Object[] { pBaseDir, pBaseFileName });
		final String SUFFIX_SEPARATOR = "_"; 
		String mReturn = null;
		
		try {
			int mCurrentSuffix = 1;						
			mReturn = pBaseFileName;
			File mUniqueFileName = new File(pBaseDir + File.separator + mReturn);
			
			// Suffixes count up from 1 until a free name is found, e.g. "key", then "key_1",
			// "key_2"; the base name is tried first with no suffix.
			while(mUniqueFileName.exists()) {
				mReturn = pBaseFileName + SUFFIX_SEPARATOR + mCurrentSuffix++;
				mUniqueFileName = new File(pBaseDir + File.separator + mReturn);
			}
		} finally {
			mLTH.exit(mReturn);
		}
		
		return(mReturn);
	}

	/**
	 * Is NAPI key file in use?
	 * @param pKeyFile - key file to query
	 * @return true if a registered NAPI uses the key file
	 * @throws TPCServerException
	 */
	public boolean isKeyFileInUse(String pKeyFile)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isKeyFileInUse",
				new Object[] { pKeyFile });
		Boolean mReturn = null;
		
		try {
			DBConnection mConn = ServiceUtils.getConnection();
			RegisteredNapi.RegisteredNapiCursor mCursor = null;
			if (mConn == null) {
				throw DiskMessageHelper.getTPCServerException(
					"HWN021800E", null, mLTH);
			}

			try {
				// On Windows the location is compared case-insensitively by scanning all NAPIs
				String mOSName = System.getProperty("os.name", "");
				// Names shorter than seven characters cannot start with "Windows", so the length
				// test keeps substring() from throwing on them.
				if ((mOSName.length() < 7) || (!mOSName.substring(0, 7).equalsIgnoreCase("Windows"))) {
					// Off Windows, file paths are case-sensitive, so an exact-match query on
					// TRUST_STORE_LOCATION is enough.
					Hashtable<ColumnInfo, Object> mWhereClause = 
						new Hashtable<ColumnInfo, Object>();
					mWhereClause.put(TResRegisteredNapiTable
							.getColumnInfo("TRUST_STORE_LOCATION"), pKeyFile); 
					mCursor = RegisteredNapi.getCursor(mConn, mWhereClause, null);
					if (mCursor == null) {
						throw DiskMessageHelper.getTPCServerException(
							"HWN021906E", null, mLTH);
					}
					if (mCursor.next()) {
						return(mReturn = Boolean.TRUE);
					}
					return(mReturn = Boolean.FALSE);
				} else {
					// On Windows the same file can be stored with different letter case, so every
					// registered NAPI is read and compared with equalsIgnoreCase instead of using
					// an exact database match.
					mCursor = RegisteredNapi.getCursor(mConn, null, null);
					if (mCursor == null) {
						throw DiskMessageHelper.getTPCServerException(
							"HWN021906E", null, mLTH);
					}

					RegisteredNapi bRegisteredNapi = null;
					while(true) {
						if (!mCursor.next()) {
							return(mReturn = Boolean.FALSE);
						}
						bRegisteredNapi = mCursor.getObject();
						if (bRegisteredNapi == null) {
							throw DiskMessageHelper.getTPCServerException(
								"HWN021906E", null, mLTH);
						}
						if ((bRegisteredNapi.getTrustStoreLocation() != null) &&
							(bRegisteredNapi.getTrustStoreLocation().equalsIgnoreCase(pKeyFile))) {
							return(mReturn = Boolean.TRUE);
						}
					}
				}
			} catch (SQLException pEx) {
				mLTH.traceError("Getting NAPIs failed due to " + pEx.getMessage(), pEx);
				throw DiskMessageHelper.getTPCServerException("HWN021802E", 
						pEx.getMessage(), pEx, mLTH);
			} finally {
				// The cursor is closed before the connection; a close failure is turned into a
				// server exception and replaces any result already returned.
				try {
					if (mCursor != null) {
						mCursor.close();
					}
				} catch (SQLException pEx) {
					throw DiskMessageHelper.getTPCServerException("HWN021802E", 
							pEx.getMessage(), pEx, mLTH);
				}
				try {
					mConn.close();
				} catch (SQLException pEx) {
					throw DiskMessageHelper.getTPCServerException("HWN021802E", 
							pEx.getMessage(), pEx, mLTH);
				}
			}
		} finally {
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Resolve the hostname and return an ip address.
	 * 
	 * @param hostname 
	 *            of interest
	 * @return ip address string
	 * @throws TPCServerException
	 */
	private String getIpAddressFromHostname(String hostname) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIpAddressFromHostname",
				new Object[] { hostname });
		try {

			// With the collector toggle on, the name is resolved by the collector rather than by
			// the local resolver, and a null answer is treated as an unknown host.
			if (Toggles.SAAS_COLLECTOR.isToggleOn()) {
				CollectorTaskManager ctm = CollectorTaskManager.getInstance();
				String ip = ctm.resolveIP(hostname);
				 
				if (ip == null) {
					throw DiskMessageHelper.getTPCServerException(
							"HWN021907E", hostname, mLTH);
				}
				return ip;
			} else {
			InetAddress item = null;
			item = InetAddress.getByName(hostname);
			return item.getHostAddress();
			}
		} catch (UnknownHostException exHost) {
			throw DiskMessageHelper.getTPCServerException("HWN021907E",
						hostname, mLTH);
		} finally {
			mLTH.exit(null);
		}
	}
}
