package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * The inserts of the messages that report a failed CIMOM connection test (GUI8101E,
 * CNFG_CIMTESTCONN_FAILED): the CIMOM's name, its localized status and an explanation, as
 * CIMOMMgmtRequestHandler gives them for a host that cannot be resolved.
 */
public class CIMOMConnectionMessage {

	/**
	 * The CIMOM's name, the localized text of its status and an explanation (empty where the
	 * status needs none); null or an unlisted status reads as unknown.
	 */
	public static Object[] getLocalizedStatus(String displayName, CIMOMConnectionStatus status) {
		// Compared by reference against the listed constants; null and any status not listed here
		// end in the UNKNOWN key.
		String key;
		if (status == CIMOMConnectionStatus.SUCCESS)
			key = "CIMOM_MGT_CONNECTION_STATUS_SUCCESS";
		else if (status == CIMOMConnectionStatus.UNCONFIGURED)
			key = "CIMOM_MGT_CONNECTION_STATUS_UNCONFIGURED";
		else if (status == CIMOMConnectionStatus.INVALID_NAMESPACE)
			key = "CIMOM_MGT_CONNECTION_STATUS_INVALID_NAMESPACE";
		else if (status == CIMOMConnectionStatus.TIMEOUT)
			key = "CIMOM_MGT_CONNECTION_STATUS_TIMEOUT";
		else if (status == CIMOMConnectionStatus.REFUSED)
			key = "CIMOM_MGT_CONNECTION_STATUS_REFUSED";
		else if (status == CIMOMConnectionStatus.LOGIN_FAILED)
			key = "CIMOM_MGT_CONNECTION_STATUS_LOGIN_FAILED";
		else if (status == CIMOMConnectionStatus.SSL_HANDSHAKE_ERROR)
			key = "CIMOM_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR";
		else if (status == CIMOMConnectionStatus.SSL_REGISTRATION_INVALID)
			key = "CIMOM_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID";
		else if (status == CIMOMConnectionStatus.CIMCLIENT_ERROR)
			key = "CIMOM_MGT_CONNECTION_STATUS_CIMCLIENT_ERROR";
		else
			key = "CIMOM_MGT_CONNECTION_STATUS_UNKNOWN";
		// The explanation insert is always the empty string here, so the message still gets its
		// three inserts in order.
		return new Object[] { displayName, GuiUtil.getString(key), "" };
	}
}
