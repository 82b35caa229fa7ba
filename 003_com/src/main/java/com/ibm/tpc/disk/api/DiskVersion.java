package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.TPCVersion;

/**
 * Versioning information for the Disk Manager. See {@link com.ibm.tpc.common.api.TPCVersion}
 * for more information.
 */
public class DiskVersion extends TPCVersion
{
    /**
     * The disk manager reports this fixed equivalence level through the getLocalEquivalenceLevel
     * override.
     */
    private static final String cDiskEquiv = "3.1.0";
    /**
     * An incompatibility level of all zeros is the value returned by getLocalIncompatibilityLevel.
     */
    private static final String cDiskIncomp = "0.0.0";
    /**
     * The feature list is empty, so getLocalFeatureList returns a zero-length array, never null.
     */
    private static final String [] cDiskFeatures = {};

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    static final long serialVersionUID = 8689269841746124927L;
	
    /*
     * (non-javadoc)
     * @see com.ibm.tpc.common.api.TPCVersion#getLocalEquivalenceLevel()
     */
    public String getLocalEquivalenceLevel()
    {
        return cDiskEquiv;
    }

    /*
     * (non-javadoc)
     * @see com.ibm.tpc.common.api.TPCVersion#getLocalIncompatibilityLevel()
     */
    public String getLocalIncompatibilityLevel()
    {
        return cDiskIncomp;
    }

    /*
     * (non-javadoc)
     * @see com.ibm.tpc.common.api.TPCVersion#getLocalFeatureList()
     */
    public String[] getLocalFeatureList()
    {
        return cDiskFeatures;
    }

}
