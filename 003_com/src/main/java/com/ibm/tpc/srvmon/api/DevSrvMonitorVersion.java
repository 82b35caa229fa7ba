package com.ibm.tpc.srvmon.api;

import com.ibm.tpc.common.api.TPCVersion;

/**
 * API Version information for the DeviceServer Monitoring service.
 */
public class DevSrvMonitorVersion extends TPCVersion
{


    // the equivalence level           
	/**
	 * The Equivalence Level
	 */
	private static final String cDevSrvMonEquiv     		=   "3.3.0";	
	
	// the incompatibility level
	/**
	 * The Incompatibility Level
	 */
	private static final String cDevSrvMonIncomp      		=   "3.1.3";	
	
	// list of features
	/**
	 * The list of Features
	 */
	private static final String [] cDevSrvMonFeatures = {			
	};
	
	static final long                   serialVersionUID = 8689269841746124928L;
	

    /**
     * Returns this version's Equivalence Level
     *
     * @return The Equivalence Level
     */
    public String getLocalEquivalenceLevel()
    {		
        // The equivalence level is reported alongside the incompatibility level at 53, which is
        // lower, so levels from 3.1.3 up to 3.3.0 fall between the two bounds.
        return cDevSrvMonEquiv;
    }
    

    /**
     * Returns this version's Incompatibility Level
     *
     * @return The Incompatibility Level
     */
    public String getLocalIncompatibilityLevel()
    {		
        return cDevSrvMonIncomp;
    }
    

    /**
     * Returns the list of features supported by this version.
     *
     * @return The list of Features
     */
    public String[] getLocalFeatureList()
    {
    	// The shared static array is returned directly and is empty, so a caller that writes into
    	// it changes the list for every instance.
    	return cDevSrvMonFeatures;
    }
    
    
	/**
	 * Clones this object.
	 * 
	 * @return The duplicate object. 
	 */
	public Object clone()
	{
		// This override makes clone public and reuses the superclass copy. This class adds no
		// instance state, so nothing beyond that copy is needed.
		return super.clone();
	}
	
}
