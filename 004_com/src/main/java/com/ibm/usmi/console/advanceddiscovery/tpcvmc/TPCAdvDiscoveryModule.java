/*
 * Describes the discovery module to the console. It reports one screen ID, the module name, the
 * server module name and the backing bean name, all taken from TPCAdvDiscoveryUIConstants. Both
 * display-name methods resolve the "protocoldesc" resource key through DynamicPage.getString,
 * whatever argument is given. The remaining screen, title and lookup methods return null.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.advanceddiscovery.IDiscoveryConsole;

import java.util.Locale;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TPCAdvDiscoveryModule implements IDiscoveryConsole {

	/**
	 * log the discovery module messages
	 */
	private static Logger logger = Logger.getLogger(TPCAdvDiscoveryUIConstants.TPCADV_DISCOVERY_LOG_FILE_NAME);

	public String getScreen(Locale locale, String id) {
		return null;
	}

	public String[] getScreenNames() {
		return null;
	}

	/**
	 * A one-element array whose only entry is the module name, the same value getModuleName
	 * returns.
	 */
	public String[] getScreenIds() {
		String str[] = new String[1];

		str[0] = TPCAdvDiscoveryUIConstants.TPCADV_MODULE_NAME;

		return str;
	}

	public String[] getScreenTitle(Locale locale, String id) {
		return null;
	}

	/**
	 * Returns a fixed string no matter which module name is passed.
	 */
	public String getSettings(String moduleName) {
		return "this is an SMIS discovery test";
	}

	public String getStringForKey(String key, Locale locale) {
		return null;
	}

	public String[] getSupportedDiscoveryModules() {
		return null;
	}

	public String[] getTabTitles(Locale locale) {
		return null;
	}

	public String getModuleName() {
		return TPCAdvDiscoveryUIConstants.TPCADV_MODULE_NAME;
	}

	public String getServerModuleName() {
		return TPCAdvDiscoveryUIConstants.TPCADV_SERVER_MODULE_NAME;
	}

	public String getDisplayName() {
		return getString("protocoldesc");
	}

	public String getDisplayName(String arg0) {
		return getString("protocoldesc");
	}

	public String getBackingBeanName() {
		return TPCAdvDiscoveryUIConstants.TPCADV_BACKING_BEAN_NAME;
	}

	/**
	 * Delegates to DynamicPage's static lookup, so this class reads the same resource bundle as
	 * the wizard pages.
	 */
	private String getString(String key) {
		return DynamicPage.getString(key);
	}
}
