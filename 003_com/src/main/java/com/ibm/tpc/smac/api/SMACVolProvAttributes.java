package com.ibm.tpc.smac.api;

import java.io.Serializable;

public class SMACVolProvAttributes implements Serializable{

	private static final long serialVersionUID = 6951200952607422714L;
	private String cName;
	/**
	 * -1 marks a capacity that was not specified, as getRequestedCapacity documents.
	 */
	private long cRequestedCapacity = -1;
	private String cServiceClassName;
	/**
	 * -1 marks that no capacity pool was chosen.
	 */
	private int cCapacityPoolId = -1;

	/**
	 * Leaves capacity and pool id at -1 and both names null.
	 */
	public SMACVolProvAttributes() {

	}

	public SMACVolProvAttributes(String cName, long cRequestedCapacity) {
		super();
		this.cName = cName;
		this.cRequestedCapacity = cRequestedCapacity;
	}

	/**
	 * @return the name associated with these hints
	 */
	public String getName() {
		return cName;
	}

	/**
	 * @return the capacity requested for the volume creation / capacity
	 * provision. Returns '-1' if not specified.
	 */
	public long getRequestedCapacity() {
		return cRequestedCapacity;
	}


	/**
	 * @return the service class name hint. Returns null if not specified.
	 */
	public String getServiceClassName() {
		return cServiceClassName;
	}


	/**
	 * @param Name the Name to set
	 */
	public void setName(String Name) {
		this.cName = Name;
	}


	/**
	 * @param RequestedCapacity the requested capacity to set
	 */
	public void setRequestedCapacity(long RequestedCapacity) {
		this.cRequestedCapacity = RequestedCapacity;
	}


	/**
	 * @param ServiceClassName the ServiceClassName to set
	 */
	public void setServiceClassName(String ServiceClassName) {
		this.cServiceClassName = ServiceClassName;
	}

	/**
	 * @return the capacityPoolId
	 */
	public int getCapacityPoolId() {
		return cCapacityPoolId;
	}

	/**
	 * @param capacityPoolId the capacityPoolId to set
	 */
	public void setCapacityPoolId(int capacityPoolId) {
		this.cCapacityPoolId = capacityPoolId;
	}

	/**
	 * This method compares this SC name and CP ID against another SC name and CP ID.
	 *
	 * @param objectToCompareTo - Object that is being compared against.
	 * @return true - if they're the same, false - if they're not the same
	 */
	public boolean compareSameSCandCP(SMACVolProvAttributes objectToCompareTo) {

		// Throws NullPointerException if this object's service class name is null or the argument
		// is null; the other object's name may be null and then gives false.
		if(this.cServiceClassName.equals(objectToCompareTo.cServiceClassName) &&
				(this.getCapacityPoolId() == objectToCompareTo.getCapacityPoolId()) ){

			return true;
		}

		return false;

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SMACVolProvAttributes [Name=");//$NON-NLS-1$
		builder.append(cName);
		builder.append(", RequestedCapacity=");//$NON-NLS-1$
		builder.append(cRequestedCapacity);
		builder.append(", ServiceClassName=");//$NON-NLS-1$
		builder.append(cServiceClassName);
		builder.append(", CapacityPoolId=");//$NON-NLS-1$
		builder.append(cCapacityPoolId);
		builder.append("]");//$NON-NLS-1$
		return builder.toString();
	}


}
