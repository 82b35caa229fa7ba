package com.ibm.tpc.ep.snmp.bean;

import java.util.Objects;

/**
 * A member of a zone or a zone alias on a switch that is zoned through SNMP: its name (WWN,
 * alias name, ...), its member type as the switch reports it, its UID (the index part of its OID:
 * vsan.zoneOrAlias.zoneOrAliasIndex.memberIndex) and the index of its VSAN.
 */
public class Member {
	String name;
	String type;
	private String uid;
	int vsanIndex;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public int getVsanIndex() {
		return vsanIndex;
	}

	public void setVsanIndex(int vsanIndex) {
		this.vsanIndex = vsanIndex;
	}

	/**
	 * The same member stands in several zones and aliases under different UIDs, so equality and
	 * hashing use name, type and VSAN only.
	 */
	@Override
	public int hashCode() {
		// Mutable fields feed the hash. Changing the name, type or VSAN while the member is in a
		// hash set, or used as a map key, leaves it under its old hash.
		return Objects.hash(name, type, vsanIndex);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Member other = (Member) obj;
		// Two members with different UIDs compare equal, so a HashSet of members keeps only the
		// first one added.
		return vsanIndex == other.vsanIndex && Objects.equals(name, other.name) && Objects.equals(type, other.type);
	}

	@Override
	public String toString() {
		return "Member name: " + name + " type: " + type + " UID: " + uid + " vsanIndex: " + vsanIndex;
	}
}
