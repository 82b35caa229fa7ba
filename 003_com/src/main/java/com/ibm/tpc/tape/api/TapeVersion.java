package com.ibm.tpc.tape.api;

import com.ibm.tpc.common.api.TPCVersion;

/**
 * The version information for the tape manager.
 */
public class TapeVersion extends TPCVersion {

	/**
	 * The hard-coded external version of the tape library manager.
	 *
	 * This version shall be used to describe the equivalence level
	 * of the manager.
	 */
	private static final String cTapeEquiv = "3.1.2";
    
	/**
	 * The hard-coded external version of the tape library manager.
	 *
	 * This version shall be used to describe the incompatibility
	 * level of the manager.
	 */
	private static final String cTapeIncomp = "3.1.1";

	/**
	 * The hard-coded list of features present in the tape library manager.
	 */
	private static final String[] cTapeFeatures = {
	};

    /**
	 * The <code>serialVersionUID</code> for the serialization capabilities.
	 */
    static final long serialVersionUID = 8689269841746124927L;

	/**
	 * Retrieve the equivalence level of the local manager.
	 *
	 * @return The local equivalence version.
	 */
    public String getLocalEquivalenceLevel()
    {
        // Fixed at build time; it does not depend on the runtime environment.
        return cTapeEquiv;
    }

	/**
	 * Retrieve the incompatibility level of
	 * the local manager.
	 *
	 * @return The local incompatibility version.
	 */
    public String getLocalIncompatibilityLevel()
    {
        // Kept separate from the equivalence level, so the two values can differ, as they do here.
        return cTapeIncomp;
    }

	/**
	 * Retrieve the feature list for the
	 * local manager.
	 *
	 * This list is currently empty.
	 *
	 * @return The local feature list.
	 */
    public String[] getLocalFeatureList()
    {
    	// This is the shared static array itself, not a copy. A caller that changes its elements
    	// changes the list for every caller.
    	String[] features = cTapeFeatures;

    	return features;
    }
}
