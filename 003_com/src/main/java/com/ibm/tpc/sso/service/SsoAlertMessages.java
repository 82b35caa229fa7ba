/*
 * Defines alert message ids and maps WebSphere user registry type names to text message ids,
 * resolving each through MessageLog.getMessageNoID. getUserRegistry turns a registry type name
 * into its text, for example "LDAPUserRegistry" maps to kStandaloneLDAP.
 */
package com.ibm.tpc.sso.service;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Map;

public final class SsoAlertMessages {
	public static final String kUnsupportedAuth = "ALR4342M";
	
	public static final String kConfigChanged = "ALR4343M";
	
	public static final String kConfigChangedText = "ALR4344T";
	public static final String kNoSsoText = "ALR4345T";
	public static final String kLtpaTokenExpirationText = "ALR4346T";

	public static final String kFederatedLDAP = "ALR4347T";
	public static final String kStandaloneLDAP = "ALR4348T";
	public static final String kFilebased = "ALR4349T"; 
	public static final String kOS = "ALR4350T";
	public static final String kCustom = "ALR4351T";
	
	
	/**
	 * Filled once in the static block below with five registry names.
	 */
	public static final Map kWasRegistryMappings = new HashMap();
	
	
	static {
		kWasRegistryMappings.put("WIMUserRegistry", kFederatedLDAP);
		kWasRegistryMappings.put("LDAPUserRegistry", kStandaloneLDAP);
		kWasRegistryMappings.put("FileUserRegistry", kFilebased);
		kWasRegistryMappings.put("LocalOSUserRegistry", kOS);
		kWasRegistryMappings.put("CustomUserRegistry", kCustom);
	}
	
	public static String getUserRegistry(final String registry) {
		// For a name not among the five keys, get returns null, and that null is passed as the
		// message key.
		return MessageLog.getMessageNoID( (String) kWasRegistryMappings.get(registry) );
	}
	
	public static String getMessage(final String key) {
		return MessageLog.getMessageNoID(key);
	}
	
	public static String getMessage(final String key, final Object params[]) {
		return MessageLog.getMessageNoID(key, params);
	}

}
