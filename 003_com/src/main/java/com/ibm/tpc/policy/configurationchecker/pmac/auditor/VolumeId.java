package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

/**
 * The id of a storage volume as a map key: the data paths to one volume share one entry of the
 * scan buddy's volume map.
 */
class VolumeId {

	private final int id;

	VolumeId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	@Override
	public boolean equals(Object other) {
		// Equality rests on the id alone, matching hashCode, so two instances with the same id
		// share one map entry; null is never equal.
		return other instanceof VolumeId && ((VolumeId) other).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}
