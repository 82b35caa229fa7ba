package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.common.api.TPCVersion;

/**
 * Version information for the SMAC package.
 */


public class SMACVersion extends TPCVersion {

	/** the equivalence level for this package */
	private static final String cSMACEquiv	= "5.1.0";
	/** the incompatibility level for this package */
	private static final String cSMACIncomp	= "0.0.0";

	/**	the features list, a list of string names that show the features supportable by this package */	
	private static final String[] cSMACFeatures = {};
	/**
	 * Fixed serial version so serialized instances stay readable while this value is unchanged.
	 */
	private static final long serialVersionUID = 4815813498883275907L;

	
	/*(non-Javadoc)
	 * @see com.ibm.tpc.common.api.TPCVersion#getLocalEquivalenceLevel()
	 */
	public String getLocalEquivalenceLevel()
	{ return cSMACEquiv; }
	
	/*(non-Javadoc)
	 * @see com.ibm.tpc.common.api.TPCVersion#getLocalIncompatibilityLevel()
	 */
	public String getLocalIncompatibilityLevel()
	{ return cSMACIncomp; }
	
	/*(non-Javadoc)
	 * @see com.ibm.tpc.common.api.TPCVersion#getLocalFeatureList()
	 */
	public String[] getLocalFeatureList()
	{	return cSMACFeatures;	}



}
