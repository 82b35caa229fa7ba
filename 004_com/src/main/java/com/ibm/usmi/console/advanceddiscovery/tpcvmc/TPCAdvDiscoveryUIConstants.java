/*
 * Holds the string constants shared by the wizard pages and the module descriptor: resource
 * bundle, logger name, module names and backing bean names.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TPCAdvDiscoveryUIConstants {

	/**
	 * Base name that DynamicPage3.getString passes to ResourceBundle.getBundle along with the view
	 * root's locale.
	 */
	public static final String TPCADV_NLS = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource";

	/**
	 * The logger name and the module name are the same package string, so module traces go to this
	 * package's logger.
	 */
	public static final String TPCADV_DISCOVERY_LOG_FILE_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc";

	public static final String TPCADV_MODULE_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc";

	/**
	 * Returned by getServerModuleName; it names a class outside this package.
	 */
	public static final String TPCADV_SERVER_MODULE_NAME = "com.ibm.director.services.discovery.tpc.TPCDiscoveryProtocol";

	public static final String TPCADV_BACKING_BEAN_NAME = "DynamicPage";

	public static final String TPCADV_BACKING_BEAN_NAME2 = "DynamicPage2";

	/**
	 * Equals DynamicPage3's EXAMPLE3_PROPERTY_NAME, the name that getBackingBeanName returns.
	 */
	public static final String TPCADV_BACKING_BEAN_NAME3 = "DynamicPage3";
}
