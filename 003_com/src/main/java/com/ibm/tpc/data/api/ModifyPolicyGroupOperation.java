package com.ibm.tpc.data.api;

/**
 * Group modification of a policy group: the member IDs are taken as given, all of one resource
 * type, for policies of one OS type.
 */
public class ModifyPolicyGroupOperation extends ModifyGroupOperation {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are primitives, so they read 0 until set, and a set 0 cannot be told apart from
	 * an unset field.
	 */
	private short osType;
	private short resourceType;

	public ModifyPolicyGroupOperation() {
	}

	public short getOsType() {
		return osType;
	}

	public void setOsType(short osType) {
		this.osType = osType;
	}

	public short getResourceType() {
		return resourceType;
	}

	public void setResourceType(short resourceType) {
		this.resourceType = resourceType;
	}

	@Override
	public String toString() {
		// Unlike the application group operation, this string includes the inherited fields.
		return "ModifyPolicyGroupOperation [ osType=" + osType + ", resourceType=" + resourceType + ", "
				+ super.toString() + "]";
	}
}
