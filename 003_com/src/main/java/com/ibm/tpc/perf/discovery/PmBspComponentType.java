package com.ibm.tpc.perf.discovery;

/**
 * This class provides methods that can be used to convert between the BSP's int values for component types and
 * CIM class names.
 */
public final class PmBspComponentType {

	/**
	 * This must be the highest value given to any constant below. A larger value would throw
	 * ArrayIndexOutOfBoundsException while the class initializes.
	 */
	private static final int MAX_BSP_VALUE = 12;
	/**
	 * This table has to be declared before the constants, because each constructor stores itself
	 * in it during static initialization.
	 */
	private static final PmBspComponentType[] ALL_BY_BSP_VALUE = new PmBspComponentType[MAX_BSP_VALUE + 1];

	/**
	 * Values 0 and 1 are never assigned, so looking them up returns null. Several types share a
	 * CIM class, for example 2 to 5 all map to CIM_ComputerSystem.
	 */
	public static final PmBspComponentType COMPUTER_SYSTEM = new PmBspComponentType
		(2, "Computer System",            "CIM_ComputerSystem");

	public static final PmBspComponentType FRONT_END_COMPUTER_SYSTEM = new PmBspComponentType
		(3, "Front-end Computer System",  "CIM_ComputerSystem");

	public static final PmBspComponentType PEER_COMPUTER_SYSTEM = new PmBspComponentType
		(4, "Peer Computer System",       "CIM_ComputerSystem");

	public static final PmBspComponentType BACK_END_COMPUTER_SYSTEM = new PmBspComponentType
		(5, "Back-end Computer System",   "CIM_ComputerSystem");

	public static final PmBspComponentType FRONT_END_PORT = new PmBspComponentType
		(6, "Front-end Port",             "CIM_LogicalPort");

	public static final PmBspComponentType BACK_END_PORT = new PmBspComponentType
		(7, "Back-end Port",              "CIM_LogicalPort");

	public static final PmBspComponentType VOLUME = new PmBspComponentType
		(8, "Volume",                     "CIM_StorageVolume");

	public static final PmBspComponentType EXTENT = new PmBspComponentType
		(9, "Extent",                     "CIM_StorageExtent");

	public static final PmBspComponentType DISK_DRIVE = new PmBspComponentType
		(10,"Disk Drive",                 "CIM_StorageExtent");

	public static final PmBspComponentType ARBITRARY_LUS = new PmBspComponentType
		(11,"Arbitrary LUs",              "CIM_ManagedElement");

	public static final PmBspComponentType REMOTE_REPLICA_GROUP = new PmBspComponentType
		(12,"Remote Replica Group",       "CIM_ManagedElement");

	/**
	 * Find an instance of <code>PmBspComponentType</code> given its BSP value.
	 * @param bspValue the BSP's integer value for the component type
	 * @return the corresponding component type, or <code>null</code> if
	 * none is known.
	 */
	public static PmBspComponentType getTypeForBspValue(final int bspValue) {
		// Rejects out-of-range input instead of throwing, so any int can be passed. An in-range
		// value with no constant, such as 0 or 1, also yields null.
		if (bspValue > MAX_BSP_VALUE || bspValue < 0) {
			return null; // "impossible" value
		}
		return ALL_BY_BSP_VALUE[bspValue];
	}

	private final int bspValue_;
	private final String bspLabel_;
	private final String cimReferentClassName_;

	/**
	 * Create an instance and add it to the table that will be searched by
	 * <code>getTypeForBspValue</code>. The declarations at the top of the class
	 * will be processed exactly once, while it's being loaded into the JVM.
	 */
	private PmBspComponentType(
                final int bspValue,
                final String bspLabel, final String cimReferentClassName)
    {
		bspValue_ = bspValue;
		bspLabel_ = bspLabel;
		cimReferentClassName_ = cimReferentClassName;
		// A later constant with the same value would replace the earlier one in the table.
		ALL_BY_BSP_VALUE[bspValue] = this;
	}

	/**
	 * Return the size required of an array to be defined and indexed from
	 * zero using the BSP's integer values for components.
	 * @return the largest known BSP value plus one.
	 */
	public static int getRequiredArraySize() { return MAX_BSP_VALUE + 1; }

	/**
	 * Return a label of arbitrary length.
	 */
	public String getBspLabel() { return bspLabel_; }

	/**
	 * Return the BSP's integer identifier for a component.
	 * @return the BSP value, usable as an index into an array of
	 * <code>getRequiredArraySize()</code> entries.
	 * @see #getRequiredArraySize()
	 */
	public final int getBspValue() { return bspValue_; }

	/**
	 * Return the name of a class from the CIM model of which a performance
	 * statistic may obtain instances by reference.
	 */
	public String getCimReferentClassName() { return cimReferentClassName_; }

	/**
	 * Return true only if the other instance has the same BSP value as this object.
	 */
	@Override public boolean equals(final Object obj) {
		if (obj instanceof PmBspComponentType) {
			// Compares only the BSP value, which matches hashCode, so equality is consistent even
			// though labels are not compared.
			return getBspValue() == ((PmBspComponentType) obj).getBspValue();
		}
		return false;
	}

	/**
	 * The hash code is the BSP value.
	 */
	@Override public int hashCode() { return getBspValue(); }

	/**
	 * Return a string describing this entity.
	 */
	@Override public String toString() {
		// Keeps Object's class-and-hash form and appends the label, for example
		// "...PmBspComponentType@8(Volume)" for VOLUME.
		return
		    new StringBuffer(super.toString())
		    .append("(").append(getBspLabel()).append(")")
		    .toString();
	}

}
