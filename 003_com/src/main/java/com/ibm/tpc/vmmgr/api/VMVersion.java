/*
 * Supplies the VM manager's own version levels to TPCVersion by overriding its three local hooks,
 * each returning a fixed constant: an equivalence level, an incompatibility level and an empty
 * feature list.
 */
package com.ibm.tpc.vmmgr.api;

import com.ibm.tpc.common.api.TPCVersion;

/**
 * Version levels of the VM manager for the TPCVersion
 *
 */

public class VMVersion extends TPCVersion
{
    // Constants------------------------------------------------------------------
    static final
    long serialVersionUID = -7711121829132450055L;
    private static final String cVMEquiv = "3.3.0";
    private static final String cVMIncomp= "3.2.0";
    /**
     * Being empty, this makes getLocalFeatureList report no features, and the same shared array
     * instance is returned on every call.
     */
    private static final String[] cVMFeatures= new String[] {};
    
    // Methods--------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.ibm.tpc.common.api.TPCVersion#getLocalEquivalenceLevel()
     */
    public String getLocalEquivalenceLevel ()
    {
	return cVMEquiv;	
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.common.api.TPCVersion#getLocalIncompatibilityLevel()
     */
    public String getLocalIncompatibilityLevel ()
    {
	return cVMIncomp;	
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.common.api.TPCVersion#getLocalFeatureList()
     */
    public String[] getLocalFeatureList ()
    {
	return cVMFeatures;	
    }
}
