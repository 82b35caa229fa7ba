package com.ibm.tpc.ep.snmp.bean;

import java.util.List;
import java.util.Objects;

/**
 * A zone of a VSAN on a switch that is zoned through SNMP, with its members and aliases.
 */
public class Zone {
	String name;
	private String uid;
	int zoneIndex;
	int vsanIndex;
	/**
	 * The lists are held as given, not copied, so a change to a list got from a getter changes
	 * this zone. They are null until set.
	 */
	List<Member> members;
	List<Alias> aliases;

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

	public int getZoneIndex() {
		return zoneIndex;
	}

	public void setZoneIndex(int zoneIndex) {
		this.zoneIndex = zoneIndex;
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

	public List<Alias> getAliases() {
		return aliases;
	}

	public void setAliases(List<Alias> aliases) {
		this.aliases = aliases;
	}

	/**
	 * Equality and hashing use name, zone index and VSAN index, so the zone read in the active and
	 * in the inactive zone set walks is the same zone; members and aliases are ignored.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(name, zoneIndex, vsanIndex);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Zone other = (Zone) obj;
		// A null name equals only another null name, so two unnamed zones match on their two
		// indexes alone.
		return zoneIndex == other.zoneIndex && vsanIndex == other.vsanIndex && Objects.equals(name, other.name);
	}

	@Override
	public String toString() {
		return "Zone name: " + name + " index: " + zoneIndex + " vsanIndex: " + vsanIndex;
	}
}
