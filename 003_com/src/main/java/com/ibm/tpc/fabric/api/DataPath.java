package com.ibm.tpc.fabric.api;

import java.io.Serializable;

/**
 * This class describes a data path connection between a computer port and
 * a storage port.
 * 
 * @ibm-api
 */
public class DataPath
implements Serializable
{
	/**
	 * The WWN of the computer port.
	 */
	private String computerPortWWN;
	
	/**
	 * The WWN of the storage subsystem port.
	 */
	private String subsystemPortWWN;
	
	/**
	 * The WWN of the fabric that the path connection exists in.
	 */
	private String fabricWWN;
	
	/**
	 * Fixed so serialized DataPath objects stay readable as long as the field layout is
	 * compatible; change it only when the serialized form changes incompatibly.
	 */
	static final long serialVersionUID = 4728967986130538635L;
	
	/**
	 * This constructor takes the three pieces of data and stores the information as member variables.
	 * 
	 * @param initID The initiator WWN.
	 * @param tgtID The target WWN.
	 * @param sID The fabric WWN.
	 */
	public DataPath(String initID, String tgtID, String sID){
		// The constructor's parameter names map as initiator to computer port, target to subsystem
		// port and the last one to the fabric.
		this.computerPortWWN = initID;
		this.subsystemPortWWN = tgtID;
		this.fabricWWN = sID;
	}
	
	/**
	 * Returns the WWN of the computer port.
	 * 
	 * @return The WWN of the computer port.
	 */
	public String getComputerPortWWN()
	{
		return computerPortWWN;
	}
	
	/**
	 * Sets the WWN of the computer port.
	 * 
	 * @param initID The WWN of the computer port.
	 */
	public void setComputerPortWWN( String initID )
	{
		this.computerPortWWN = initID;
	}
	
	/**
	 * Returns the WWN of the storage port.
	 * 
	 * @return The WWN of the storage port.
	 */
	public String getSubsystemPortWWN()
	{
		return this.subsystemPortWWN;
	}
	
	/**
	 * Sets the WWN of the storage port.
	 * 
	 * @param tgtID The WWN of the storage port.
	 */
	public void setSubsystemPortWWN( String tgtID )
	{
		this.subsystemPortWWN = tgtID;
	}
	
	/**
	 * Returns the WWN of the fabric that the path connection exists in.
	 * 
	 * @return The WWN of the fabric that the path connection exists in.
	 */
	public String getFabricWWN()
	{
		return fabricWWN;
	}
	
	/**
	 * Sets the WWN of the fabric that the path connection exists in.
	 * 
	 * @param sID The WWN of the fabric that the path connection exists in.
	 */
	public void setFabricWWN( String sID )
	{
		this.fabricWWN = sID;
	}
		
	/**
	 * Creates a string to represent the <code>DataPath</code> object.
	 * 
	 * @return the <code>String</code> representation of the object.
	 */
	public String toString()
	{
		// The hex part comes from the identity-based hashCode, since equals and hashCode are not
		// overridden, so two paths with equal WWNs still print different prefixes.
		return ( "DataPath@" + Integer.toHexString(hashCode()) + " (ComputerPortWWN=" + computerPortWWN + ", SubsystemPortWWN=" + subsystemPortWWN + ", FabricWWN=" + fabricWWN + ")" );
	}
}
