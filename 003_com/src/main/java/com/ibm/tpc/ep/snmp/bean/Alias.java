package com.ibm.tpc.ep.snmp.bean;

import java.util.List;
import java.util.Objects;

/**
 * A zone alias of a VSAN on a switch that is zoned through SNMP, with its members.
 */
public class Alias {
	String name;
	private String uid;
	int aliasIndex;
	int vsanIndex;
	List<Member> members;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public int getAliasIndex() {
		return aliasIndex;
	}

	public void setAliasIndex(int aliasIndex) {
		this.aliasIndex = aliasIndex;
	}

	public int getVsanIndex() {
		return vsanIndex;
	}

	public void setVsanIndex(int vsanIndex) {
		this.vsanIndex = vsanIndex;
	}

	public List<Member> getMembers() {
		return members;
	}

	public void setMembers(List<Member> members) {
		this.members = members;
	}

	/**
	 * Equality and hashing use name, alias index and VSAN index; members are ignored.
	 */
	@Override
	public int hashCode() {
		// Mutable fields feed the hash. Changing the name or an index while the alias is in a hash
		// set, or used as a map key, leaves it under its old hash.
		return Objects.hash(name, aliasIndex, vsanIndex);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Alias other = (Alias) obj;
		// The UID is also left out, so two aliases with different UIDs can be equal.
		return aliasIndex == other.aliasIndex && vsanIndex == other.vsanIndex && Objects.equals(name, other.name);
	}

	@Override
	public String toString() {
		return "Alias name: " + name + " index: " + aliasIndex + " vsanIndex: " + vsanIndex;
	}
}
