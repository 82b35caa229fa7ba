package com.ibm.tpc.sso.common;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;

import java.util.Map;

/**
 * The remote form of TPCSSO, which can also fail with TPCRemoteException.
 */
public interface TPCSSORemote extends TPCSSOConsts {
	
    /**
     * Authenticates an IBM Tivoli Storage Productivity Center user with the specified credential token.
     * The inputParams Map should contain one of the following sets of key/value pairs:
     * <ul>
     * <li>"user", "password" </li>
     * <li>"user", "password", "isFallBack" </li>
     * <li>"ltpaToken", \<String\> </li>
     * </ul>
     * where \<String\> should be the result obtained from a prior call to authenticate.  
     * If 'login' has "isrv/" prefix, then the remaining suffix is interpreted as an ltpaToken.  
     * The only value allowed for <i>isFallBack</i> is "true", basic-auth is used in this case to obtain an Ltpatoken.
     * 
     * Here is a sample usage:
     * 	SingleSignOnService sso = pam.getSingleSignOnService();
     * 	LtpaCredential ltpaToken = sso.authenticate(prms);
     * @param inputParams Map&lt;String, ?&gt;
     * @return LtpaCredential
     * @throws SingleSignOnException
     * @throws TPCRemoteException
     */
	public LtpaCredential authenticate(Map<String,?> inputParams) throws SingleSignOnException, TPCRemoteException;
}
