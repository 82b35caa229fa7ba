/*
 * A discovery protocol whose identifier is its own class name, passed to the DiscoveryProtocol
 * constructor.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.discovery.DiscoveryProtocol;

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TPCDiscoveryProtocol extends DiscoveryProtocol
{
	/**
	 * Derived from the class, so it matches the protocol name that DynamicPage3.setData looks up
	 * with getSelectedProtocol.
	 */
	private static final String identifier = TPCDiscoveryProtocol.class.getName();

	public TPCDiscoveryProtocol()
	{
		super(identifier);
	}
}
