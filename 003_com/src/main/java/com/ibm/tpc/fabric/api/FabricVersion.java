package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.TPCVersion;

/**
 * This class describes the version information for the fabric agent.
 * 
 * @ibm-api
 */
public class FabricVersion
extends TPCVersion
{
	/**
	 * These values are fixed at compile time and returned by the overridden getters, so changing
	 * them changes what this component reports to version checks.
	 */
	private static final String FabricEquiv = "3.1.0"; // equivalence level represents compatibility-level (configuration) for the Device/Fabric agents
	private static final String FabricIncomp = "0.0.0"; // No supported incompatibility list for the Device/Fabric agents
	
	/**
	 * An empty array means no features are advertised; the same shared array is returned on every
	 * call.
	 */
	private static final String[] FabricFeatures = new String[] {};
	
	static final long serialVersionUID = 5238159750331617703L;

	/**
	 * Default constructor.
	 */
	public FabricVersion()
	{
	}
	
	/**
	 * Returns the local equivalence level for the Fabric component.
	 * 
	 * @return The local equivalence level for the Fabric component.
	 */
	public String getLocalEquivalenceLevel()
	{
		return FabricEquiv;
	}
	
	/**
	 * Returns the local incompatibility level for the Fabric component.  This is not currently
	 * supported by the Device/Fabric Agents.
	 * 
	 * @return The local incompatibility level for the Fabric component.
	 */
	public String getLocalIncompatibilityLevel()
	{
		return FabricIncomp;
	}
	
	/**
	 * Returns an array of feature strings that represent the features supported by the Fabric
	 * component.
	 * 
	 * @return An array of feature strings that represent the features supported by the Fabric
	 *         component.
	 */
	public String[] getLocalFeatureList()
	{
		return FabricFeatures;
	}
}
