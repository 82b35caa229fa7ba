package com.ibm.tpc.gui.topo.widget;

/**
 * Holds an initial and a final snapshot version.
 */
public class CRVersion {

	private final Integer initialVersion;
	private final Integer finalVersion;
	
	/**
	 * Creates new pair for the given snapshot versions
	 * 
	 * @param initialVersion first version for this pair
	 * @param finalVersion last version for this pair
	 */
	public CRVersion(Integer initialVersion, Integer finalVersion)
	{
		this.initialVersion = initialVersion;
		this.finalVersion = finalVersion;
	}

	/**
	 * @return First version
	 */
	public Integer getInitialVersion()
	{
		return initialVersion;
	}

	/**
	 * @return Last version
	 */
	public Integer getFinalVersion()
	{
		return finalVersion;
	}
}
