/*
 * Links one resource to one group, with its parent, ancestors text, resource types and an
 * indicator saying how the link arises. clone gives a shallow field copy.
 */
package com.syrerio.itsrm.common;

public class Group2Res implements Cloneable {
	public int      g2resResourceID;
	public int      g2resGroupID;
	public int      g2resParentID;
	public short    g2resResourceType;
	public short    g2resIndicator;
	public String   g2resAncestors;

	public String   groupName;
	public short    g2resGroupResourceType;
	// g2resIndicator has one of the following values:
	public static final short DIRECT_RES = 1;
	public static final short INDIRECT_RES = 2;
	public static final short DIRECT_GRP = 3;
	public static final short INDIRECT_GRP = 4;
	public static final short MASKED_RES = 5;
	public static final short INDIRECT_MASKED_RES = 6;

	public Object clone() {
		Object result = null;
		try {
			result = super.clone();
		} catch (CloneNotSupportedException e) {
				// Unreachable because the class implements Cloneable; it turns the checked
				// exception into an unchecked one.
				throw new RuntimeException();
		}
		return result;
	}
}
