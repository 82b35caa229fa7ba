package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.advanceddiscovery.IDefineDynamicPage;
import com.ibm.usmi.console.advanceddiscovery.IDefinePageSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Specifies the set of dynamic pages that will be added to the console.
 * To add a page, instantiate the class and add it to the getPageSet method.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class TPCPageSet implements IDefinePageSet {

	@Override
	public IDefineDynamicPage[] getPageSet() {
		// Every call builds fresh page instances, so callers never share page objects between
		// calls; the array order is the order the pages are returned in.
		return new IDefineDynamicPage[] {new DynamicPage(), new DynamicPage2(), new DynamicPage3()};
	}

	@Override
	public Map<String, Object> getNonPageBeanMap() {
		Map<String, Object> nonPageBeanMap = new HashMap<String, Object>();
		// The key "discoveryCollectionSRG" is the name other code must use to look up this bean,
		// so renaming it breaks that lookup.
		nonPageBeanMap.put("discoveryCollectionSRG", new DiscoveryCollectionSRG());
		return nonPageBeanMap;
	}

}
