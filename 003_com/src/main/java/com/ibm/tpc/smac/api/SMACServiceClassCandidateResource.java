package com.ibm.tpc.smac.api;

import java.io.Serializable;

/**
 * This class represents a CP resource that is candidate for a Service Class.  It
 * wraps an SMACCPResource and adds name, status, capacity and availability
 * information to it.
 *
 */
public class SMACServiceClassCandidateResource implements Serializable {
	private static final long serialVersionUID = -4945108167762862401L;

	/**
	 * The wrapped resource supplies id, type and parent id and is the only field used by equals
	 * and hashCode; the other fields are display data.
	 */
	private SMACCPResource cResource;
	private String cResourceName;
	/**
	 * Status ids default to 0 until set; in SMACHealthStatus 0 maps to NORMAL, not UNKNOWN.
	 */
	private short cResourceConsolidatedStatusId;
	private String cParentResourceType;
	private String cParentResourceName;
	private short cParentResourceConsolidatedStatusId;
	private boolean cIsParentResourceDetectable = false;
	private long cCapacity;
	private boolean cIsAvailable = false;	// not available until specifically set
	private SMACCPResource.CPResourceSubType cResourceSubType = SMACCPResource.CPResourceSubType.NONE;


	/**
	 * No null check here; the id, type and toString methods dereference the wrapped resource.
	 */
	public SMACServiceClassCandidateResource(SMACCPResource pResource) {
		cResource = pResource;
	}

	/**
	 * The id for the resource
	 *
	 * @return the id as an int
	 */
	public int getResourceId() {
		return cResource.getResourceId();
	}

	/**
	 * The type of resource.
	 *
	 * @return the CPResourceType
	 */
	public SMACCPResource.CPResourceType getResourceType() {
		return cResource.getResourceType();
	}

	/**
	 *
	 * The unique id for the parent subsystem of the resource.
	 */
	public int getParentResourceId() {
		// The parent id comes from the wrapped resource's subsystem id, whereas the parent name
		// and type are set separately and can disagree with it.
		return cResource.getSubsystemId();
	}

	/**
	 * The name for the resource
	 */
	public String getResourceName() {
		return cResourceName;
	}

	/**
	 * The name for the resource
	 */
	public void setResourceName(String pResourceName) {
		cResourceName = pResourceName;
	}

	/**
	 * Get the consolidated status id for the resource.
	 *
	 * the consolidated status id
	 */
	public short getResourceConsolidatedStatusId() {
		return cResourceConsolidatedStatusId;
	}

	/**
	 * Set the consolidated status id for the resource.
	 *
	 * the consolidated status id
	 */
	public void setResourceConsolidatedStatusId(
			short pResourceConsolidatedStatusId) {
		cResourceConsolidatedStatusId = pResourceConsolidatedStatusId;
	}

	/**
	 *
	 * @return the parent resource type
	 */
	public String getParentResourceType() {
		return cParentResourceType;
	}

	/**
	 * Sets the parent resource type
	 *
	 * @param pParentResourceType parent resource type
	 */
	public void setParentResourceType(String pParentResourceType) {
		this.cParentResourceType = pParentResourceType;
	}

	/**
	 *
	 * The parent subsystem  name for the resource
	 */
	public String getParentResourceName() {
		return cParentResourceName;
	}

	/**
	 * Sets the parent subsystem name for the resource
	 */
	public void setParentResourceName(String pParentResourceName) {
		cParentResourceName = pParentResourceName;
	}

	/**
	 * Returns the consolidated status id for the parent subsystem.
	 *
	 * @return the parent resource consolidated status id
	 */

	public short getParentResourceConsolidatedStatusId() {
		return cParentResourceConsolidatedStatusId;
	}

	/**
	 * Sets the consolidated status id for the parent subsystem.
	 *
	 */
	public void setParentResourceConsolidatedStatusId(
			short pParentResourceConsolidatedStatusId) {
		cParentResourceConsolidatedStatusId = pParentResourceConsolidatedStatusId;
	}

	/**
	 *
	 * Returns whether the parent resource is detectable
	 */
	public boolean isParentResourceDetectable() {
		return cIsParentResourceDetectable;
	}

	/**
	 * Sets whether the parent resource is detectable
	 *
	 * @param pIsParentResourceDetectable is parent resource detectable
	 */
	public void setIsParentResourceDetectable(boolean pIsParentResourceDetectable) {
		this.cIsParentResourceDetectable = pIsParentResourceDetectable;
	}

	/**
	 * Returns the capacity of the resource.
	 *
	 * @return the capacity of the resource
	 */
	public long getCapacity() {
		return cCapacity;
	}

	/**
	 * Sets the capacity of the resource
	 *
	 * @param pCapacity capacity of the resource
	 */
	public void setCapacity(long pCapacity) {
		this.cCapacity = pCapacity;
	}



	/**
	 * Returns is the resource is available for capacity provisioning.
	 * @return whether it is available for capacity provisioning or not.
	 */
	public boolean isAvailable() {
		return cIsAvailable;
	}

	/**
	 * Sets is the resource is available for capacity provisioning.
	 *
	 * @param pIsAvailable whether it is available for capacity provisioning or not.
	 */
	public void setIsAvailable(boolean pIsAvailable) {
		this.cIsAvailable = pIsAvailable;
	}

	public SMACCPResource.CPResourceSubType getResourceSubType() {
		return cResourceSubType;
	}

	public void setResourceSubType(SMACCPResource.CPResourceSubType pResourceSubType) {
		this.cResourceSubType = pResourceSubType;
	}

	public String toString(){

		StringBuffer sb = new StringBuffer();

		// Throws NullPointerException when constructed with a null resource, even though equals
		// and hashCode tolerate null.
		sb.append(cResource.toString()).append('\n');
		sb.append("Resource name: ").append(cResourceName).append('\n'); //$NON-NLS-1$
		sb.append("Resource consolidated status id: ").append(cResourceConsolidatedStatusId).append('\n'); //$NON-NLS-1$
		sb.append("Parent resource type: ").append(cParentResourceType).append('\n'); //$NON-NLS-1$
		sb.append("Parent resource name: ").append(cParentResourceName).append('\n'); //$NON-NLS-1$
		sb.append("Parent resource consolidated status id: ").append(cParentResourceConsolidatedStatusId).append('\n'); //$NON-NLS-1$
		sb.append("Is parent resource detectable: ").append(cIsParentResourceDetectable).append('\n'); //$NON-NLS-1$
		sb.append("Capacity: ").append(cCapacity).append('\n'); //$NON-NLS-1$
		sb.append("Is available: ").append(cIsAvailable).append('\n'); //$NON-NLS-1$

		return sb.toString();

	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the wrapped resource, matching equals, so candidates with the same resource
		// but different names or capacity collide and compare equal.
		result = prime * result
				+ ((cResource == null) ? 0 : cResource.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		SMACServiceClassCandidateResource other = (SMACServiceClassCandidateResource) obj;
		if (cResource == null) {
			if (other.cResource != null)
				return false;
		} else if (!cResource.equals(other.cResource))
			return false;
		return true;
	}
}
