package com.ibm.tpc.disk.api.impl;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Disk Manager service. The NAPI, storage subsystem, SSH key, user attribute,
 * cluster and node operations delegate to DiskManager and trace their
 * invocations and results.
 */
public class DiskManagerService implements IDiskManagerService,
		IService, ICliDispatcher{
	
	/**
	 * Discover the devices from the list of NAPIs
	 */
	@Deprecated
	public TPCAsyncResult discoverDevicesFromNAPI(NAPI[] napis)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI", null);
		TPCAsyncResult mReturn = null;
		try {
			// Paths must be normalised before tracing and delegation so DiskManager sees
			// OS-specific separators.
			napis = checkOsSlash(napis);
			mLTH.traceDMInvokation(new Object[] { napis });
			mReturn = DiskManager.get().discoverDevicesFromNAPI(napis);
			return mReturn;		
		}
		catch (TPCRuntimeException pEx) {
			// TPCRuntimeException is rethrown unchanged; only other runtime exceptions are wrapped
			// below. This catch must stay before the RuntimeException catch, which would otherwise
			// also match it.
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			// Unexpected runtime failures are mapped to TPCServerException HWN021503E carrying the
			// cause, so callers see one server error code.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			// Runs on success and on every exception, so exit tracing is always paired with the
			// entry above; mReturn is still null when the call failed.
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * discover devices based on the NAPI IP
	 */
	@Deprecated public TPCAsyncResult discoverDevicesFromNAPI(
			String[] napiIPs) throws MissingParameterException,
			InvalidParameterException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI", null);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { napiIPs });
			mReturn = DiskManager.get().discoverDevicesFromNAPI(napiIPs);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
		mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
		throw pEx;
	}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}



	/**
	 * discover devices based on the NAPI IP
	 */
	public TPCAsyncResult discoverDevicesFromNAPI(String napiIP)
			throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI", null);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { napiIP });
			mReturn = DiskManager.get().discoverDevicesFromNAPI(napiIP);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Returns the IDs of all registered NAPIs.
	 */
	public String[] getNAPIIDs() throws TPCRemoteException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIIDs", null);
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getNAPIIDs();
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Returns all registered NAPIs
	 * 
	 * @return registered NAPIS
	 */
	public NAPI[] getNAPIs() throws TPCRemoteException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIs", null);
		NAPI[] mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getNAPIs();
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {

			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}


	public ArrayList<String[]> getNAPItoDevices(String pcli_url)
			throws TPCRemoteException, TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPItoDevices", null);
		ArrayList<String[]> mReturn = null;
		try {
			// The URL argument is not passed to the invocation trace.
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getNAPItoDevices(pcli_url);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {

			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}




	/**
	 * Modify the NAPI information
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public void modifyNAPIs(NAPI[] clis)
			throws TPCRemoteException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyNAPIs", clis);
		try {
		// Normalisation happens inside the try so a failure in it is reported as HWN021503E like a
		// delegation failure.
		clis = checkOsSlash(clis);
		mLTH.traceDMInvokation(new Object[] { clis });
		DiskManager.get().modifyNAPIs(clis);
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * 
	 * @return the NAPI ID for the URL
	 */
	public int getNAPIIDforURL(String pUrl) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIIDforURL", new Object[]{pUrl});
		// -1 is what is traced on exit if the lookup throws before assigning.
		int ret = -1;
		try {
			mLTH.traceDMInvokation(new Object[] { pUrl });
			ret = DiskManager.get().getNAPIIDforURL(pUrl);
			return ret;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(ret);
			mLTH.exit(ret);
		}
	}
	
    /**
     * This method is only kept for backward compatibility
     */
    @Deprecated
    public SSConnectionInfoStatus[] testSSConnection(NAPI[] ss) throws TPCRemoteException, TPCServerException
    {
            // Kept only as an alias; all behaviour lives in testNAPIConnection.
            return testNAPIConnection(ss);
    }

    
	/**
	 * Test the connection to a storage subsystem
	 */
    public SSConnectionInfoStatus[] testNAPIConnection(NAPI[] ss) throws TPCRemoteException, TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testNAPIConnection", new Object[]{ss});
        SSConnectionInfoStatus[] mReturn = null;
        try {
			// Same separator normalisation as discovery and modify, so tested settings match what
			// would be stored.
			ss = checkOsSlash(ss);	    
        	mLTH.traceDMInvokation(new Object[] { ss });
            mReturn = DiskManager.get().testNAPIConnection(ss);
            return mReturn;
        }
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
    
    }

	/**
	 * Replaces the separator after "${device.conf}" in the key and trust store
	 * locations with the separator of this OS.
	 */
	private NAPI[] checkOsSlash(NAPI[] ss) {
		// Mutates the passed NAPI and UploadSshKeysInfo objects in place and returns the same
		// array. A null array or null element throws NullPointerException. The trust store
		// location is only adjusted when SSH key info is present.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkOsSlash", new Object[]{ss});
    	String privateKeyLocation;
    	String trustStoreLocation;
    	UploadSshKeysInfo sshKeysInfo;
    	for (NAPI ss_tmp : ss) 
    	{
    		sshKeysInfo = ss_tmp.getSshKeysInfo();
    		if (sshKeysInfo != null) 
    		{
        		privateKeyLocation = sshKeysInfo.getPrivateKeyLocation();
        		trustStoreLocation = ss_tmp.getTrustStoreLocation();
        		// Skipped when the separator already matches this OS, so calling this twice leaves
        		// the path unchanged.
        		if (privateKeyLocation != null && 
        				privateKeyLocation.indexOf("${device.conf}") >= 0 && 
        				privateKeyLocation.charAt(14) != File.separatorChar) {
        			// The character at index 14 is the one right after the 14-character
        			// "${device.conf}" only when the location starts with that token; indexOf only
        			// checks that the token occurs somewhere. A location shorter than 15
        			// characters that contains the token throws StringIndexOutOfBoundsException
        			// here, which callers turn into HWN021503E.
        			privateKeyLocation = privateKeyLocation.replaceAll(
        					Matcher.quoteReplacement(Character.toString(privateKeyLocation.charAt(14))),
        					Matcher.quoteReplacement(File.separator));
        			sshKeysInfo.setPrivateKeyLocation(privateKeyLocation);
        		}
            		
        		if (trustStoreLocation != null && 
        				trustStoreLocation.indexOf("${device.conf}") >= 0 && 
        				trustStoreLocation.charAt(14) != File.separatorChar) {
        			// Same rewrite as for the private key location, applied to the trust store
        			// location of the NAPI itself rather than its SSH key info.
        			trustStoreLocation = trustStoreLocation.replaceAll(
        					Matcher.quoteReplacement(Character.toString(trustStoreLocation.charAt(14))),
        					Matcher.quoteReplacement(File.separator));
        			ss_tmp.setTrustStoreLocation(trustStoreLocation);
        		}
        	}
		}
    	mLTH.exit(ss);
		return ss;
	}



    /**
     * Returns the CIM users of the given NAPI
     */
	public String[] getSVC5CIMUsers(NAPI napi) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSVC5CIMUsers", null);
        String[] mReturn = null;
		try {
			// The NAPI argument is not traced.
			mLTH.traceDMInvokation(null);
		    mReturn = DiskManager.get().getSVC5CIMUsers(napi);
		    return mReturn;	    	
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

    /**
     * Populate the NAPI ID for all the input NAPIs
     */
	public List<NAPI> populateNAPIIDs(NAPI[] napis) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNAPIIDs", napis);
        List<NAPI> mReturn = null;
		try {
			// The input NAPIs are traced at entry but not for the invocation.
			mLTH.traceDMInvokation(null);
		    mReturn = DiskManager.get().populateNAPIIDs(napis);
		    return mReturn;	 	
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

    public SSConnectionInfoStatus[] testStorageSubsystems(String[] ssKeys) throws TPCRemoteException, TPCServerException
    {
        // Unlike the other methods, runtime exceptions here are not traced or wrapped into
        // HWN021503E and propagate as thrown.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testStorageSubsystems", new Object[]{ssKeys});
        SSConnectionInfoStatus[] mReturn = null;
    	try {
        	mReturn = DiskManager.get().testStorageSubsystems(ssKeys);
        	return mReturn;
    	}
    	finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
    }
    
    

    /** Tests the storage subsystem connection and updates its status. **/
    public TPCResult testStorageSubsystemsAndUpdateStatus(String ssKey) throws TPCRemoteException, TPCServerException
    {
        // Runtime exceptions propagate unwrapped, as in testStorageSubsystems.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testStorageSubsystemsAndUpdateStatus", new Object[]{ssKey});
        // The TPCResult(-1) placeholder is traced on exit only when the delegated call throws; it
        // is never returned.
        TPCResult result = new TPCResult(-1);
    	try { 
        	result = DiskManager.get().testStorageSubsystemsAndUpdateStatus(ssKey);
        	return result;
    	}
    	finally {
			mLTH.traceDMReturn(result);
			mLTH.exit(result);
		}
    }


	/**
	 * Upload an SSH key.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String uploadSSHKey(final SSHKey pKey)
			throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "uploadSSHKey", new Object[]{pKey});
		String mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { pKey });
			mReturn = DiskManager.get().uploadSSHKey(pKey);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Remove the SSH key with the given name.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String removeSSHKey(final String pKeyName)
			throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeSSHKey", new Object[]{pKeyName});
        String mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { pKeyName });
			mReturn = DiskManager.get().removeSSHKey(pKeyName);
			return mReturn;		
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}
	
    public NAPI findNAPI(String pUrl) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "findNAPI", new Object[] { pUrl });
        NAPI ret = null;
		try {
			mLTH.traceDMInvokation(new Object[] { pUrl });
		    ret = DiskManager.get().findNAPI(pUrl);
		    return ret;	 	
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(ret);
			mLTH.exit(ret);
		}
	}

	public TPCResult setUserProvidedAttributes(String subsystemID,
			UserProvidedDeviceProperties userProperties)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		// userProperties.toString() is evaluated before the try, so a null userProperties throws
		// NullPointerException directly instead of HWN021503E.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "setUserProvidedAttributes", new Object[] { subsystemID, userProperties.toString() });
        TPCResult mReturn = null;
		try {
			// Only the subsystem ID is traced for the invocation; the properties appear only in
			// the entry trace.
			mLTH.traceDMInvokation(new Object[] { subsystemID });
			mReturn = DiskManager.get().setUserProvidedAttributes(subsystemID, userProperties);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}
	

	/**
	 * Sets user-provided attributes of the specified pool
	 */
	public TPCResult setUserProvidedPoolAttributes(String poolID,
			UserProvidedDeviceProperties userProperties)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		// As in setUserProvidedAttributes, a null userProperties fails here, outside the exception
		// mapping.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setUserProvidedPoolAttributes", new Object[] { poolID,
						userProperties.toString() });
		TPCResult mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { poolID, userProperties });
			mReturn = DiskManager.get().setUserProvidedPoolAttributes(poolID,
					userProperties);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	public String[] getClustersForSubsystem(String subsystemID,
			HashMap attributes) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getClustersForSubsystem", new Object[]{ subsystemID, attributes});
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemID, attributes });
			mReturn = DiskManager.get().getClustersForSubsystem(subsystemID, attributes);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	public HashMap[] getClusterAttributes(String[] clusterIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getClusterAttributes", new Object[]{ clusterIDs});
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { clusterIDs });
			mReturn = DiskManager.get().getClusterAttributes(clusterIDs);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	public String[] getNodesForCluster(String clusterID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNodesForCluster", new Object[]{ clusterID, attributes});
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { clusterID, attributes });
			mReturn = DiskManager.get().getNodesForCluster(clusterID, attributes);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	public HashMap[] getNodeAttributes(String[] nodeIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNodeAttributes", new Object[]{ nodeIDs});
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { nodeIDs });
			mReturn = DiskManager.get().getNodeAttributes(nodeIDs);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}
}
