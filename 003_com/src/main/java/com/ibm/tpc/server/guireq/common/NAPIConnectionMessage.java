/*
 * Turns a connection-test status into localized display text. The status is matched against known
 * SSConnectionInfoStatus constants in a fixed if-else chain, and the matching resource key is
 * looked up through GuiUtil.getString. Most keys receive the device address as an insert, while
 * the rest are looked up without one. A status that matches no branch, including null, gets the
 * same text as UNKNOWN.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.syrerio.itsrm.gui.GuiUtil;

public class NAPIConnectionMessage {
	
	/* This class converts an SSConnectionInfoStatus to a String message */
	public static String getLocalizedStatus(SSConnectionInfoStatus status) {
		// Delegates with an empty string as the address insert, for callers that have no device
		// address.
		return NAPIConnectionMessage.getLocalizedStatus(status, "");
	}

	/**
	 * Each branch compares by reference with ==, so a status matches a branch only when it is that
	 * exact constant.
	 */
	public static String getLocalizedStatus(SSConnectionInfoStatus status, String ip_addr)
    {
    	/* Takes the IP of the device as well to display more helpful message */
    	if (status == SSConnectionInfoStatus.SUCCESS) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_SUCCESSFUL", ip_addr);
    	}
        else if (status == SSConnectionInfoStatus.UNKNOWN) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_UNKNOWN", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.CONNFAILED) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_FAILED", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.AUTHFAILED) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_AUTHFAILED", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.ESSNINOTAVAILABLE) {
            // Looked up without ip_addr, as are the keys for UNKNOWN_CIM_ERROR,
            // ESSNI_INVALID_PEERS, CIM_INVALID_CLASS, KEY_ALREADY_LINKED_TO_USER,
            // IFS_CONSOLE_IP_USED and SONAS_WRONG_PROFILE. The address passed in is dropped for
            // all of these.
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_ESSNINOTAVAILABLE");
        }
        else if (status == SSConnectionInfoStatus.INVALID_PUBLIC_KEY_LOCATION) {
        	return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_INVALID_PUBLIC_KEY_LOCATION", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.INVALID_PRIVATE_KEY_LOCATION) {
        	return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_INVALID_PRIVATE_KEY_LOCATION", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.INVALID_PRIVATE_KEY_FORMAT) {
        	return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_INVALID_PRIVATE_KEY_FORMAT", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.INVALID_PUBLIC_KEY_FORMAT) {
        	return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_INVALID_PUBLIC_KEY_FORMAT", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.MISSINGPASSPHRASE) {
        	return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_MISSINGPASSPHRASE", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.WRONGPASSPHRASE) {
        	return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_WRONGPASSPHRASE", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.UNKNOWNHOST) {
        	// The one branch whose key does not follow its constant's name: an unknown host is
        	// reported under the INVALIDIP key, with the given address as the insert.
        	return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_INVALIDIP", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.CIM_USER_ALREADY_EXISTS) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_CIM_USER_ALREADY_EXISTS", ip_addr);        	
        }
        else if (status == SSConnectionInfoStatus.UNKNOWN_CIM_ERROR) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_UNKNOWN_CIM_ERROR");        	        	
        }
        else if (status == SSConnectionInfoStatus.ESSNI_INVALID_PEERS) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_ESSNI_INVALID_PEERS");        	        	
        }
        else if (status == SSConnectionInfoStatus.SSH_KEY_TRANSFER_FAILED) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_SSH_KEY_TRANSFER_FAILED", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.UNSUPPORTED_SSH_KEY_FORMAT) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_UNSUPPORTED_SSH_KEY_FORMAT", ip_addr);
        }
        else if (status == SSConnectionInfoStatus.CIM_INVALID_CLASS) {
            return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_CIM_INVALID_CLASS");        	        	
        }
        else if (status == SSConnectionInfoStatus.KEY_ALREADY_LINKED_TO_USER) {
            // From here on the keys drop the CONNECTION_STATUS part of the prefix, so text for
            // these cases must be looked for under the shorter names.
            return GuiUtil.getString("NAPI_MGT_KEY_ALREADY_LINKED_TO_USER");        	
        }
        else if (status == SSConnectionInfoStatus.IFS_CONSOLE_IP_USED) {
        	return GuiUtil.getString("NAPI_MGT_IFS_CONSOLE_IP_USED");
        }
        else if (status == SSConnectionInfoStatus.SONAS_WRONG_PROFILE) {
        	return GuiUtil.getString("NAPI_MGT_SONAS_WRONG_PROFILE");
        }
        else if (status == SSConnectionInfoStatus.SVC_WRONG_TYPE) {
        	return GuiUtil.getString("NAPI_MGT_SVC_WRONG_TYPE", ip_addr);
        }
        // Fallback for null and for any status not tested above; it shows the UNKNOWN text with
        // the address as the insert.
        return GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_UNKNOWN", ip_addr);
    }
}
