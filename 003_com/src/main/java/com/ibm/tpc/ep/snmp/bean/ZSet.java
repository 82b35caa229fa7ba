package com.ibm.tpc.ep.snmp.bean;

import java.util.List;
import java.util.Objects;

/**
 * A zone set of a VSAN on a switch that is zoned through SNMP, with its zones; one zone set of a
 * VSAN is the active one.
 */
public class ZSet {
	String name;
	int zSetIndex;
	int vSanIndex;
	boolean active;
	List<Zone> zones;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getzSetIndex() {
		return zSetIndex;
	}

	public void setzSetIndex(int zSetIndex) {
		this.zSetIndex = zSetIndex;
	}

	public int getvSanIndex() {
		return vSanIndex;
	}

	public void setvSanIndex(int vSanIndex) {
		this.vSanIndex = vSanIndex;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public List<Zone> getZones() {
		return zones;
	}

	public void setZones(List<Zone> zones) {
		this.zones = zones;
	}

	/**
	 * Equality and hashing use name, zone set index, VSAN index and the active flag; zones are
	 * ignored.
	 */
	@Override
	public int hashCode() {
		// Because active takes part, an active and an inactive copy of the same zone set are never
		// equal. Changing any of these fields while the set is in a hash set, or used as a map
		// key, leaves it under its old hash.
		return Objects.hash(name, zSetIndex, vSanIndex, active);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		ZSet other = (ZSet) obj;
		// The zone list is not compared, so zone sets that differ only in their zones are equal.
		return zSetIndex == other.zSetIndex && vSanIndex == other.vSanIndex && active == other.active
				&& Objects.equals(name, other.name);
	}

	@Override
	public String toString() {
		return "ZSet name: " + name + " index: " + zSetIndex + " vsanIndex: " + vSanIndex + " active: " + active;
	}
}
