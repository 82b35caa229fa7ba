package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;

import java.util.Map;

/**
 * The local authentication entry point; the constants for the map keys come from TPCSSOConsts.
 */
public interface TPCSSO extends TPCSSOConsts {
    /**
     * Authenticates an IBM Tivoli Storage Productivity Center user with the specified credential token.
     * The inputParams Map should contain
     * one of the following sets of key/value pairs:
     * <ul>
     * <li>"user", "password" </li>
     * <li>"user", "password", "isFallBack" </li>
     * <li>"ltpaToken", \<String\> </li>
     * </ul>
     * where <i>ltpaToken</i> should be the result obtained from a prior call to authenticate.  
     * If <i>user</i> has "isrv/" prefix, then the remaining suffix is interpreted as an ltpaToken.  
     * The only value allowed for <i>isFallBack</i> is "true", basic auth is used in this case to obtain an ltpaToken.
     * Here is a sample usage:</br>
     * 	TPCSSO sso = SingleSignOnService.getLocalService().getSsoHandle();</br>
     *  HashMap inputParams = new HashMap();</br>
     *  inputParams.put(TPCSSOConsts.USER, "login");</br>
     *  inputParams.put(TPCSSOConsts.PASSWORD, "password");</br>
	 *	LtpaCredential cred = sso.authenticate(inputParams);</br>
     * @param inputParams Map&lt;String, ?&gt;
     * @return LtpaCredential
     * @throws SingleSignOnException
     */
	public LtpaCredential authenticate(Map<String,?> inputParams) throws SingleSignOnException;
}
