package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.List;

/**
 * Process volume assignment result for SVC_6
 * 
 */
public class SVC6AssignVolumeResultProcessor extends
							 SVCAssignVolumeResultProcessor {

	 /**
	  * Used to remove the escaping of spaces from names returned in the results.
	 */
	
	protected  SVC6ProvisioningUtils cProvisioningUtils = new SVC6ProvisioningUtils();
	
	/**
	 * Constructs VolumeID object from the unescaped volume name
	 * @param bEp - Basic external process
	 * @param pToken - Token
	 * @param vol - Resultant volume
	 * @param subsystemName 
	 * @return VolumeID object
	 */
	protected VolumeID createVolumeID( BasicExternalProcess bEp,
								Token pToken,
								String vol,
								String subsystemName,
								short subsystemNameFormat)
	{
		// Names in results arrive with each space escaped as "\ "; the escape is removed before
		// the VolumeID is built, so "vol\ 1" becomes "vol 1".
		vol = cProvisioningUtils.unformatStringValue(vol);
		return super.createVolumeID(bEp, pToken, vol, subsystemName, subsystemNameFormat);
	}
	
	/**
	 * Construct TPCAsyncResult list. 
	 * @param bep
	 * @return List of TPCAsyncResult objects
	 */
	protected List<TPCAsyncResult> getResults(
			BasicExternalProcess bep, Token pToken,
			String subsystemName,
			short subsystemNameFormat)  
	{
		String mMethod = "getResults";
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod, new Object[] { bep, pToken });
		
		mLTH.exit(null);
		// The trace exit is logged before the superclass call runs, so that call's duration and
		// any exception it throws fall outside the traced span.
		return super.getResults(bep, pToken, subsystemName, subsystemNameFormat);
	}
	
	/**
	 * Host names come back escaped; removing the escape lets them match unescaped keys such as
	 * those in the host-to-port map.
	 */
	protected String convertHost(String host){
		host = cProvisioningUtils.unformatStringValue(host);
		return host;
	}
}
