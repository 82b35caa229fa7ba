/*
 * Holds string keys shared by the node and collection classes: property and column ids, labels,
 * and the message bundle's base name. As a ResourceBundle it returns null for every lookup and
 * null from getKeys, so it supplies constants rather than messages.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.Enumeration;
import java.util.ResourceBundle;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n"
		+ "(C) Copyright Example Vendor 2009, 2010 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class DiscoveryResourceBundle extends ResourceBundle {

	/**
	 * Not final, so reassigning it changes the column and property ids everywhere at once, since
	 * both use this value.
	 */
	public static String NAME = "SRG Name";//$NON-NLS-1$
	public static String TYPE = "ColumnTitleProfileType";//$NON-NLS-1$
	public static String DESC = "Description";//$NON-NLS-1$
	public static String CLASSNAME = "CLASSNAME";//$NON-NLS-1$
	
	public static String DISCOVERY_TYPE_LABEL = "discovery";//$NON-NLS-1$
	public static String PLAN_TYPE_LABEL = "plan";//$NON-NLS-1$
	public static String FILTER_TYPE_LABEL = "filter";//$NON-NLS-1$
	
	public static final String DISCOVERY_TYPE_DESC = null;
	/**
	 * Same base name as NLS in DiscoveryCollectionSRG.
	 */
	public static final String CLASS_NAME =
	"com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource";

	/* (non-Javadoc)
	 * @see java.util.ResourceBundle#getKeys()
	 */
	@Override
	public Enumeration getKeys() {
		return null;
	}

	/* (non-Javadoc)
	 * @see java.util.ResourceBundle#handleGetObject(java.lang.String)
	 */
	@Override
	protected Object handleGetObject(String key) {
		return null;
	}

}
