/*
 * Holds the configuration of a volume and of its primary and secondary copies as nullable wrapper
 * fields, each filled through a plain setter. A field left null acts as a wildcard in equals,
 * matching whatever the other object holds, so objects can be compared on only the attributes that
 * have been filled in. hashCode adds per-field numbers to a fixed base, and toString prints every
 * field, showing unset ones as null.
 */
package com.ibm.tpc.optimization.modeling.entities;

/**
 *	Value object representing Volume in the context of optimization analysis where the focus is on the 
 *	striping aspects of the volume implementation (mirrored, pools etc.). 
 */
public class VolumeConfiguration {

	/* Constant first term of the hash code sum. */
	private static int firstTermForHashCode = 437;

	/**
	 * equals compares the name like the other fields, but the hashCode sum leaves it out; a null
	 * name matches any name.
	 */
	private String volumeName = null;
	/**
	 * Every field starts null, so a freshly built object puts no constraint on equals until its
	 * setters run.
	 */
	private Integer volumeId = null;
	private Integer copyCount = null;
	private Boolean mirrored = null;
	/**
	 * Being a Byte, a copy id lies between -128 and 127 and enters the hash sum with its sign.
	 */
	private Byte primaryCopyId = null;
	private Boolean inSync = null;
	/**
	 * Printed by toString and added to the hashCode sum as a plain number.
	 */
	private Short syncRate = null;
	/**
	 * Pool ids and pool names are kept separately for each copy, and equals checks each of the
	 * four on its own. So matching ids with different set names still make two objects unequal.
	 */
	private Integer primaryCopyPoolId = null;
	private String primaryCopyPoolName = null;
	private Integer secondaryCopyPoolId = null;
	private String secondaryCopyPoolName = null;
	/**
	 * The Boolean flags for both copies add 1 to hashCode when true and 0 when false or null.
	 */
	private Boolean primaryCopyThinProvisioned = null;
	private Boolean secondaryCopyThinProvisioned = null;
	private Boolean primaryCopyCompressed = null;
	private Boolean secondaryCopyCompressed = null;
	private Short primaryCopyWarnLevel = null;
	private Short secondaryCopyWarnLevel = null;
	/**
	 * The three Long capacities are folded into int in hashCode by XOR-ing their high and low 32
	 * bits, the same folding Long.hashCode uses.
	 */
	private Long primaryCopyCapacity = null;
	private Long secondaryCopyCapacity = null;
	private Boolean primaryCopyAutoExpand = null;
	private Boolean secondaryCopyAutoExpand = null;
	private Short primaryCopyGrainSize = null;
	private Short secondaryCopyGrainSize = null;
	/**
	 * Overall volume capacity, kept apart from the per-copy capacities and compared on its own.
	 */
	private Long capacity = null;
	
	/**
	 * Fills only the id and the name; every other field stays null and matches anything in equals.
	 */
	public VolumeConfiguration(Integer volumeId, String volumeName) {
		this.volumeId = volumeId;
		this.volumeName = volumeName;
	}
	
	/**
	 * With only a name set, equals compares this object on the name alone.
	 */
	public VolumeConfiguration(String volumeName) {
		this.volumeName = volumeName;
	}

	/**
	 * The second argument lands in primaryCopyPoolName, so such an object is matched by volume
	 * name and primary pool name only.
	 */
	public VolumeConfiguration(String volumeName, String sourcePoolName) {
		this.volumeName = volumeName;
		this.primaryCopyPoolName = sourcePoolName;
	}
	
	/**
	 * Leaves every field null. Such an object equals any VolumeConfiguration, because every clause
	 * in equals is satisfied by a null on this side.
	 */
	public VolumeConfiguration() {
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object that) {
		// null is never equal, and the identity check skips the field-by-field walk when both
		// references are the same object.
		if ( that == null ) return false;
		if ( this == that ) return true;
	    // instanceof lets instances of subclasses pass this check too.
	    if ( !(that instanceof VolumeConfiguration) ) return false;
	    VolumeConfiguration thatVolConfig = (VolumeConfiguration)that;
		// Each clause passes when either side holds null or both values are equal, and every
		// clause must pass. Example: A has volumeName v1 and a null volumeId, and B has v1 and id
		// 7; they are equal because A's null id matches 7. Against C with volumeName v2 they are
		// not equal, since both names are set and differ.
		return    (volumeName == null || thatVolConfig.getVolumeName() == null || volumeName.equals(thatVolConfig.getVolumeName()))
			   && (volumeId == null || thatVolConfig.getVolumeId() == null || volumeId.equals(thatVolConfig.getVolumeId()))
			   && (copyCount == null || thatVolConfig.getCopyCount() == null || copyCount.equals(thatVolConfig.getCopyCount()))
			   && (mirrored == null || thatVolConfig.getMirrored() == null || mirrored.equals(thatVolConfig.getMirrored()))
			   && (primaryCopyId == null || thatVolConfig.getPrimaryCopyId() == null || primaryCopyId.equals(thatVolConfig.getPrimaryCopyId()))
			   && (inSync == null || thatVolConfig.getInSync() == null || inSync.equals(thatVolConfig.getInSync()))
			   && (primaryCopyPoolId == null || thatVolConfig.getPrimaryCopyPoolId() == null || primaryCopyPoolId.equals(thatVolConfig.getPrimaryCopyPoolId()))
			   && (secondaryCopyPoolId == null || thatVolConfig.getSecondaryCopyPoolId() == null || secondaryCopyPoolId.equals(thatVolConfig.getSecondaryCopyPoolId()))
			   && (primaryCopyPoolName == null || thatVolConfig.getPrimaryCopyPoolName() == null || primaryCopyPoolName.equals(thatVolConfig.getPrimaryCopyPoolName()))
			   && (secondaryCopyPoolName == null || thatVolConfig.getSecondaryCopyPoolName() == null || secondaryCopyPoolName.equals(thatVolConfig.getSecondaryCopyPoolName()))
			   && (primaryCopyThinProvisioned == null || thatVolConfig.getPrimaryCopyThinProvisioned() == null || primaryCopyThinProvisioned.equals(thatVolConfig.getPrimaryCopyThinProvisioned()))
			   && (secondaryCopyThinProvisioned == null || thatVolConfig.getSecondaryCopyThinProvisioned() == null || secondaryCopyThinProvisioned.equals(thatVolConfig.getSecondaryCopyThinProvisioned()))
			   && (primaryCopyCompressed == null || thatVolConfig.getPrimaryCopyCompressed() == null || primaryCopyCompressed.equals(thatVolConfig.getPrimaryCopyCompressed()))
			   && (secondaryCopyCompressed == null || thatVolConfig.getSecondaryCopyCompressed() == null || secondaryCopyCompressed.equals(thatVolConfig.getSecondaryCopyCompressed()))
			   && (primaryCopyWarnLevel == null || thatVolConfig.getPrimaryCopyWarnLevel() == null || primaryCopyWarnLevel.equals(thatVolConfig.getPrimaryCopyWarnLevel()))
			   && (secondaryCopyWarnLevel == null || thatVolConfig.getSecondaryCopyWarnLevel() == null || secondaryCopyWarnLevel.equals(thatVolConfig.getSecondaryCopyWarnLevel()))
			   && (capacity == null || thatVolConfig.getCapacity() == null || capacity.equals(thatVolConfig.getCapacity()))
			   && (primaryCopyCapacity == null || thatVolConfig.getPrimaryCopyCapacity() == null || primaryCopyCapacity.equals(thatVolConfig.getPrimaryCopyCapacity()))
			   && (secondaryCopyCapacity == null || thatVolConfig.getSecondaryCopyCapacity() == null || secondaryCopyCapacity.equals(thatVolConfig.getSecondaryCopyCapacity()))
			   && (primaryCopyAutoExpand == null || thatVolConfig.getPrimaryCopyAutoExpand() == null || primaryCopyAutoExpand.equals(thatVolConfig.getPrimaryCopyAutoExpand()))
			   && (secondaryCopyAutoExpand == null || thatVolConfig.getSecondaryCopyAutoExpand() == null || secondaryCopyAutoExpand.equals(thatVolConfig.getSecondaryCopyAutoExpand()))
			   && (primaryCopyGrainSize == null || thatVolConfig.getPrimaryCopyGrainSize() == null || primaryCopyGrainSize.equals(thatVolConfig.getPrimaryCopyGrainSize()))
			   && (secondaryCopyGrainSize == null || thatVolConfig.getSecondaryCopyGrainSize() == null || secondaryCopyGrainSize.equals(thatVolConfig.getSecondaryCopyGrainSize()));
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Adds the base 437 and one term per field, and int addition wraps on overflow. Integer,
		// Short and Byte fields add their value, Booleans add 1 for true, Strings add their own
		// hashCode, Longs add their folded bits and null adds 0. Example: volumeId 5, copyCount 2,
		// mirrored true and all else null give 437 + 5 + 2 + 1 = 445. A capacity of 2^32 + 3 folds
		// as (2^32 + 3) XOR 1 = 2^32 + 2, which casts to 2.
		return firstTermForHashCode +
					(volumeId==null?0:volumeId) +
					(copyCount==null?0:copyCount) +
					(mirrored==null?0:mirrored?1:0) +
					(primaryCopyId==null?0:primaryCopyId) +
					(inSync==null?0:inSync?1:0) +
					(syncRate==null?0:syncRate) +
					(primaryCopyPoolId==null?0:primaryCopyPoolId) +
					(secondaryCopyPoolId==null?0:secondaryCopyPoolId) +
					(primaryCopyPoolName==null?0:primaryCopyPoolName.hashCode()) +
					(secondaryCopyPoolName==null?0:secondaryCopyPoolName.hashCode()) +
					(primaryCopyThinProvisioned==null?0:primaryCopyThinProvisioned?1:0) +
					(secondaryCopyThinProvisioned==null?0:secondaryCopyThinProvisioned?1:0) +
					(primaryCopyCompressed==null?0:primaryCopyCompressed?1:0) +
					(secondaryCopyCompressed==null?0:secondaryCopyCompressed?1:0) +
					(primaryCopyWarnLevel==null?0:primaryCopyWarnLevel) +
					(secondaryCopyWarnLevel==null?0:secondaryCopyWarnLevel) +
					(capacity==null?0:(int)(capacity^(capacity>>>32))) +
					(primaryCopyCapacity==null?0:(int)(primaryCopyCapacity^(primaryCopyCapacity>>>32))) +
					(secondaryCopyCapacity==null?0:(int)(secondaryCopyCapacity^(secondaryCopyCapacity>>>32))) +
					(primaryCopyAutoExpand==null?0:primaryCopyAutoExpand?1:0) +
					(secondaryCopyAutoExpand==null?0:secondaryCopyAutoExpand?1:0) +
					(primaryCopyGrainSize==null?0:primaryCopyGrainSize) +
					(secondaryCopyGrainSize==null?0:secondaryCopyGrainSize)
					;

	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Fields appear in a fixed order, with capacity printed between the two warn levels.
		// String concatenation renders unset wrappers as the text null.
		return this.getClass().getSimpleName() + " { " +
				  "volumeName : " + volumeName + ", " +
				  "volumeId : " + volumeId + ", " +
				  "copyCount : " + copyCount + ", " +
				  "mirrored : " + mirrored + ", " +
				  "primaryCopyId : " + primaryCopyId + ", " +
				  "inSync : " + inSync + ", " +
				  "syncRate : " + syncRate + ", " +
				  "primaryCopyPoolId : " + primaryCopyPoolId + ", " +
				  "primaryCopyPoolName : " + primaryCopyPoolName + ", " +
				  "secondaryCopyPoolId : " + secondaryCopyPoolId + ", " +
				  "secondaryCopyPoolName : " + secondaryCopyPoolName + ", " +
				  "primaryCopyThinProvisioned : " + primaryCopyThinProvisioned + ", " +
				  "secondaryCopyThinProvisioned : " + secondaryCopyThinProvisioned + ", " +
				  "primaryCopyCompressed : " + primaryCopyCompressed + ", " +
				  "secondaryCopyCompressed : " + secondaryCopyCompressed + ", " +
				  "primaryCopyWarnLevel : " + primaryCopyWarnLevel + ", " +
				  "capacity : " + capacity + ", " +
				  "secondaryCopyWarnLevel : " + secondaryCopyWarnLevel + ", " +
				  "primaryCopyCapacity : " + primaryCopyCapacity + ", " +
				  "secondaryCopyCapacity : " + secondaryCopyCapacity + ", " +
				  "primaryCopyAutoExpand : " + primaryCopyAutoExpand + ", " +
				  "secondaryCopyAutoExpand : " + secondaryCopyAutoExpand + ", " +
				  "primaryCopyGrainSize : " + primaryCopyGrainSize + ", " +
				  "secondaryCopyGrainSize : " + secondaryCopyGrainSize +
				" }"; 
	}

	/**
	 * @return the volumeName
	 */
	public String getVolumeName() {
		// equals reads the other object's values through these getters, not its fields, so a
		// subclass that overrides a getter changes what comparisons see.
		return volumeName;
	}

	/**
	 * @param volumeName the volumeName to set
	 */
	public void setVolumeName(String volumeName) {
		// A null name turns the name into a wildcard in equals and leaves hashCode unchanged.
		this.volumeName = volumeName;
	}

	/**
	 * @return the volumeId
	 */
	public Integer getVolumeId() {
		return volumeId;
	}

	/**
	 * @param volumeId the volumeId to set
	 */
	public void setVolumeId(Integer volumeId) {
		// The id is added directly to hashCode, so an id of 5 adds 5 to the sum.
		this.volumeId = volumeId;
	}

	/**
	 * @return the copyCount
	 */
	public Integer getCopyCount() {
		return copyCount;
	}

	/**
	 * @param copyCount the copyCount to set
	 */
	public void setCopyCount(Integer copyCount) {
		// A null count matches any count in equals, while a count such as 2 adds 2 to hashCode.
		this.copyCount = copyCount;
	}

	/**
	 * @return the mirrored
	 */
	public Boolean getMirrored() {
		return mirrored;
	}

	/**
	 * @param mirrored the mirrored to set
	 */
	public void setMirrored(Boolean mirrored) {
		// Only true moves the hash, and only by 1. false and null both add 0, although equals
		// tells false from true and treats null as a wildcard.
		this.mirrored = mirrored;
	}

	/**
	 * @return the primaryCopyId
	 */
	public Byte getPrimaryCopyId() {
		return primaryCopyId;
	}

	/**
	 * @param primaryCopyId the primaryCopyId to set
	 */
	public void setPrimaryCopyId(Byte primaryCopyId) {
		// A negative copy id lowers the hash sum by its magnitude, since the Byte is added with
		// its sign.
		this.primaryCopyId = primaryCopyId;
	}

	/**
	 * @return the inSync
	 */
	public Boolean getInSync() {
		return inSync;
	}

	/**
	 * @param inSync the inSync to set
	 */
	public void setInSync(Boolean inSync) {
		// Like the other flags, true adds 1 to hashCode, while false and null add nothing.
		this.inSync = inSync;
	}

	/**
	 * @return the syncRate
	 */
	public Short getSyncRate() {
		return syncRate;
	}

	/**
	 * @param syncRate the syncRate to set
	 */
	public void setSyncRate(Short syncRate) {
		// The rate shows in toString and adds its value to hashCode.
		this.syncRate = syncRate;
	}

	/**
	 * @return the primaryCopyPoolId
	 */
	public Integer getPrimaryCopyPoolId() {
		return primaryCopyPoolId;
	}

	/**
	 * @param primaryCopyPoolId the primaryCopyPoolId to set
	 */
	public void setPrimaryCopyPoolId(Integer primaryCopyPoolId) {
		// Compared with Integer.equals against the other object's primary pool id and added as is
		// to hashCode.
		this.primaryCopyPoolId = primaryCopyPoolId;
	}

	/**
	 * @return the primaryCopyPoolName
	 */
	public String getPrimaryCopyPoolName() {
		return primaryCopyPoolName;
	}

	/**
	 * @param primaryCopyPoolName the primaryCopyPoolName to set
	 */
	public void setPrimaryCopyPoolName(String primaryCopyPoolName) {
		// Compared with String.equals, so case and whitespace matter. The two-string constructor
		// also fills this field.
		this.primaryCopyPoolName = primaryCopyPoolName;
	}

	/**
	 * @return the secondaryCopyPoolId
	 */
	public Integer getSecondaryCopyPoolId() {
		return secondaryCopyPoolId;
	}

	/**
	 * @param secondaryCopyPoolId the secondaryCopyPoolId to set
	 */
	public void setSecondaryCopyPoolId(Integer secondaryCopyPoolId) {
		// Setting null lets this object match any secondary pool id in equals.
		this.secondaryCopyPoolId = secondaryCopyPoolId;
	}

	/**
	 * @return the secondaryCopyPoolName
	 */
	public String getSecondaryCopyPoolName() {
		return secondaryCopyPoolName;
	}

	/**
	 * @param secondaryCopyPoolName the secondaryCopyPoolName to set
	 */
	public void setSecondaryCopyPoolName(String secondaryCopyPoolName) {
		// The name's String hashCode goes into the sum, so two objects that differ only in this
		// name usually hash apart.
		this.secondaryCopyPoolName = secondaryCopyPoolName;
	}

	/**
	 * @return the primaryCopyThinProvisioned
	 */
	public Boolean getPrimaryCopyThinProvisioned() {
		return primaryCopyThinProvisioned;
	}

	/**
	 * @param primaryCopyThinProvisioned the primaryCopyThinProvisioned to set
	 */
	public void setPrimaryCopyThinProvisioned(Boolean primaryCopyThinProvisioned) {
		// true adds 1 to the hash, and null matches either flag value in equals.
		this.primaryCopyThinProvisioned = primaryCopyThinProvisioned;
	}

	/**
	 * @return the secondaryCopyThinProvisioned
	 */
	public Boolean getSecondaryCopyThinProvisioned() {
		return secondaryCopyThinProvisioned;
	}

	/**
	 * @param secondaryCopyThinProvisioned the secondaryCopyThinProvisioned to set
	 */
	public void setSecondaryCopyThinProvisioned(
			Boolean secondaryCopyThinProvisioned) {
		// Checked independently of the primary copy's flag, so the two copies may differ.
		this.secondaryCopyThinProvisioned = secondaryCopyThinProvisioned;
	}

	/**
	 * @return the primaryCopyCompressed
	 */
	public Boolean getPrimaryCopyCompressed() {
		return primaryCopyCompressed;
	}

	/**
	 * @param primaryCopyCompressed the primaryCopyCompressed to set
	 */
	public void setPrimaryCopyCompressed(Boolean primaryCopyCompressed) {
		// Compression of the primary copy, compared and hashed like the other Boolean flags.
		this.primaryCopyCompressed = primaryCopyCompressed;
	}

	/**
	 * @return the secondaryCopyCompressed
	 */
	public Boolean getSecondaryCopyCompressed() {
		return secondaryCopyCompressed;
	}

	/**
	 * @param secondaryCopyCompressed the secondaryCopyCompressed to set
	 */
	public void setSecondaryCopyCompressed(Boolean secondaryCopyCompressed) {
		// A null here leaves the secondary copy's compression out of the comparison.
		this.secondaryCopyCompressed = secondaryCopyCompressed;
	}

	/**
	 * @return the primaryCopyWarnLevel
	 */
	public Short getPrimaryCopyWarnLevel() {
		return primaryCopyWarnLevel;
	}

	/**
	 * @param primaryCopyWarnLevel the primaryCopyWarnLevel to set
	 */
	public void setPrimaryCopyWarnLevel(Short primaryCopyWarnLevel) {
		// The Short value is added to hashCode; a null matches any warn level.
		this.primaryCopyWarnLevel = primaryCopyWarnLevel;
	}

	/**
	 * @return the secondaryCopyWarnLevel
	 */
	public Short getSecondaryCopyWarnLevel() {
		return secondaryCopyWarnLevel;
	}

	/**
	 * @param secondaryCopyWarnLevel the secondaryCopyWarnLevel to set
	 */
	public void setSecondaryCopyWarnLevel(Short secondaryCopyWarnLevel) {
		// Printed after capacity in toString, even though it is set independently of it.
		this.secondaryCopyWarnLevel = secondaryCopyWarnLevel;
	}

	/**
	 * @return the primaryCopyCapacity
	 */
	public Long getPrimaryCopyCapacity() {
		return primaryCopyCapacity;
	}

	/**
	 * @param primaryCopyCapacity the primaryCopyCapacity to set
	 */
	public void setPrimaryCopyCapacity(Long primaryCopyCapacity) {
		// Folded to 32 bits before entering hashCode, so capacities that differ only in bits that
		// cancel in the XOR add the same term.
		this.primaryCopyCapacity = primaryCopyCapacity;
	}

	/**
	 * @return the secondaryCopyCapacity
	 */
	public Long getSecondaryCopyCapacity() {
		return secondaryCopyCapacity;
	}

	/**
	 * @param secodaryCopyCapacity the secondaryCopyCapacity to set
	 */
	public void setSecondaryCopyCapacity(Long secodaryCopyCapacity) {
		// null makes this capacity a wildcard in equals and adds 0 to hashCode.
		this.secondaryCopyCapacity = secodaryCopyCapacity;
	}

	/**
	 * @return the primaryCopyAutoExpand
	 */
	public Boolean getPrimaryCopyAutoExpand() {
		return primaryCopyAutoExpand;
	}

	/**
	 * @param primaryCopyAutoExpand the primaryCopyAutoExpand to set
	 */
	public void setPrimaryCopyAutoExpand(Boolean primaryCopyAutoExpand) {
		// Auto-expand of the primary copy: true adds 1 to the hash sum.
		this.primaryCopyAutoExpand = primaryCopyAutoExpand;
	}

	/**
	 * @return the secondaryCopyAutoExpand
	 */
	public Boolean getSecondaryCopyAutoExpand() {
		return secondaryCopyAutoExpand;
	}

	/**
	 * @param secondaryCopyAutoExpand the secondaryCopyAutoExpand to set
	 */
	public void setSecondaryCopyAutoExpand(Boolean secondaryCopyAutoExpand) {
		// Compared on its own against the other object's secondary auto-expand flag.
		this.secondaryCopyAutoExpand = secondaryCopyAutoExpand;
	}

	/**
	 * @return the primaryCopyGrainSize
	 */
	public Short getPrimaryCopyGrainSize() {
		return primaryCopyGrainSize;
	}

	/**
	 * @param primaryCopyGrainSize the primaryCopyGrainSize to set
	 */
	public void setPrimaryCopyGrainSize(Short primaryCopyGrainSize) {
		// The Short grain size is added to hashCode as its numeric value.
		this.primaryCopyGrainSize = primaryCopyGrainSize;
	}

	/**
	 * @return the secondaryCopyGrainSize
	 */
	public Short getSecondaryCopyGrainSize() {
		return secondaryCopyGrainSize;
	}

	/**
	 * @param secondaryCopyGrainSize the secondaryCopyGrainSize to set
	 */
	public void setSecondaryCopyGrainSize(Short secondaryCopyGrainSize) {
		// A null grain size matches any grain size of the other object.
		this.secondaryCopyGrainSize = secondaryCopyGrainSize;
	}

	/**
	 * @return the capacity
	 */
	public Long getCapacity() {
		return capacity;
	}

	/**
	 * @param capacity the capacity to set
	 */
	public void setCapacity(Long capacity) {
		// Overall capacity is folded like the per-copy capacities, so 2^32 + 3 contributes 2 to
		// hashCode.
		this.capacity = capacity;
	}

}
