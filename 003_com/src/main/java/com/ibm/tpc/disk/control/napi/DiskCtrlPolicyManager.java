/*
 * Adds default parameters to a control operation from optional properties files under the server's
 * conf/diskCtrl directory. File names are built from the device type, then the subsystem display
 * name, then the pool display name when a pool exists. The files are merged in that order, so more
 * specific files override general ones. Only keys that start with the operation's name are handed
 * to the operation data.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DiskCtrlPolicyManager {
	
	private static final String PF_PREFIX = "default-";
	private static final String PF_SUFFIX = ".ctrl";
	/**
	 * Resolved once at class load from the tsnm.baseDir system property.
	 */
	private static final String PATH_BASE = System.getProperty("tsnm.baseDir")
		+ File.separator + "conf" + File.separator + "diskCtrl" + File.separator;
	
	private DiskCtrlPolicyManager() {
		
	}
	
	/**
	 * Nothing is passed to fillInPolicyData when no file supplied any property.
	 */
	public static void enrichOpParams(DiskManagerConstants.ControlOperation pOp, DiskManagerOperation pOpData) {
		Properties mPolicyData = getEnrichmentData(getPolicyFileNames(pOpData));
		if (mPolicyData.size() > 0) {
			Properties mOpProps = new Properties();
			for (Object bKey : mPolicyData.keySet()) {
				if (((String)bKey).startsWith(pOp.toString())) mOpProps.put(bKey, mPolicyData.get(bKey));
			}
			pOpData.fillInPolicyData(pOp, mOpProps);
		}
	}
	
	private final static List<String> getPolicyFileNames(DiskManagerOperation pOpData) {
		List<String> mReturn = new ArrayList<String>();
		StoragePool mPool = pOpData.getStoragePool();
		StorageSubsystem mSS = pOpData.getStorageSubsystem();
		// For device type T, subsystem S and pool P, this produces default-T.ctrl,
		// default-T-S.ctrl and default-T-S-P.ctrl. The builder keeps growing, so each name extends
		// the one before it.
		StringBuilder mFN =
				new StringBuilder(PF_PREFIX);
		mFN.append(((NAPI)pOpData.getDeviceConnection()).getDeviceType().toString());
		mReturn.add(mFN.toString() + PF_SUFFIX);
		mFN.append("-").append(mSS.getDisplayName());
		mReturn.add(mFN.toString() + PF_SUFFIX);
		if (mPool != null) {
			mFN.append("-").append(mPool.getDisplayName());
			mReturn.add(mFN.toString() + PF_SUFFIX);
		}
		
		return mReturn;
	}
	
	private final static Properties getEnrichmentData(List<String> pFileNames) {
		LogTraceHelper mLTH = LogTraceHelper.entry("DiskCtrlPolicyManager", "getEnrichmentData", new Object[] {pFileNames});
		Properties mReturn = new Properties();
		try {
			// putAll lets each later, more specific file overwrite keys from earlier ones. On an
			// IOException the error is traced and whatever was merged so far is returned, which is
			// empty if the first file failed.
			mReturn = getEnrichmentData(pFileNames.get(0));
			if (pFileNames.size() > 1) {
				for (int bIndex = 1; bIndex < pFileNames.size(); bIndex++) {
					Properties mP = getEnrichmentData(pFileNames.get(bIndex));
					mReturn.putAll(mP);
				}
			}
		} catch (IOException pEx) {
			mLTH.traceError("Error reading control policy data", pEx);
		} finally {
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	private final static Properties getEnrichmentData(String pFileName) throws IOException {
		Properties mReturn = new Properties();
		InputStream mIS = null;
		try {
			File mPF = new File(PATH_BASE + pFileName);
			// A missing file is not an error; it just contributes no properties.
			if (!mPF.exists()) return mReturn;
			mIS = new FileInputStream(mPF);
			mReturn.load(mIS);
		} finally {
			// Close failures are ignored, so a load that succeeded is still returned.
			if (mIS != null) try {
				mIS.close();
			} catch (IOException pIgnore) {}
		}
		return mReturn;
		
	}
	
	

}
