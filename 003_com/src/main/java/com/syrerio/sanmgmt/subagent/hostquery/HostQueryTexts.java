package com.syrerio.sanmgmt.subagent.hostquery;

import java.util.ListResourceBundle;

/**
 * Looked up through LogManagerFactory.getBundle by HostQuery.TEXT_BUNDLENAME, so the class name
 * and package must match that constant.
 */
public class HostQueryTexts extends ListResourceBundle

// Text resources used by the HostQuery service
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String ServiceDescription = "ServiceDescription";

	/**
	 * HostQuery reads the "startup" and "shutdown" keys with rb.getString; getString throws
	 * MissingResourceException if one of them is removed.
	 */
	private static final Object[][] contents_ =
		{	//the LHS has the key used by the java code to find the text in the resource bundle
				
{"startup","The Agent Heartbeat and Registration Service started."},
{"shutdown","The Agent Heartbeat and Registration Service shutdown."},
{ServiceDescription,"SAN Agent Host Query"}

		}; // contents_
@Override
public Object[][] getContents() // Implemented to complete the 'abstract' definition
{ return contents_; }
}
