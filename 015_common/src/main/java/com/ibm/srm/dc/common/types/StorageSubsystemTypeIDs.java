/*
 * Defines the short IDs that identify each storage subsystem type. StorageSubsystemType pairs each
 * ID with a display name and compares, hashes and resolves instances by this ID alone, so every ID
 * must stay unique or two types would count as equal. Two special IDs sit at the ends of the short
 * range, and the regular types count up from BASE_ID.
 */
package com.ibm.srm.dc.common.types;

/**
 * This class is used to provide constant IDs for the storage subsystem type.
 * This is usually used in client side (who wants to set a storage subsystem
 * type).
 * 
 */
public final class StorageSubsystemTypeIDs {
	/*
	 * Special Element Types...
	 */

	public static final short INVALID_ID =	-32768;
	/**
	 * INVALID_ID and UNKNOWN_ID are the smallest and largest short values.
	 * StorageSubsystemType.compareTo promotes both to int before subtracting, so 32767 - (-32768)
	 * gives 65535 without overflow.
	 */
	public static final short UNKNOWN_ID =	32767;

	private static final int BASE_ID = 0;

	/*
	 *  Element Type List...
	 */

	public static final short DS8K_ID = BASE_ID;					// 0
	/**
	 * BASE_ID is a compile-time constant int, so each sum is a constant that the cast narrows to
	 * short; the trailing comments give the resulting values.
	 */
	public static final short XIV_ID = (short)(BASE_ID + 1);				// 1
	public static final short SVC4_ID = (short)(BASE_ID + 2);			// 2
	public static final short SVC5_ID = (short)(BASE_ID + 3);			// 3
	public static final short SVC6_ID = (short)(BASE_ID + 4);			// 4
	public static final short DS4K_ID = (short)(BASE_ID + 5);			// 5
	public static final short DS6K_ID = (short)(BASE_ID + 6);			// 6
	public static final short ESS_ID = (short)(BASE_ID + 7);				// 7
	public static final short HITACHI_ID = (short)(BASE_ID + 8);			// 8
	public static final short OTHER_ID = (short)(BASE_ID + 9);			// 9
	public static final short SVC_ID = (short)(BASE_ID + 10);			// 10
	public static final short EMC_ID = (short)(BASE_ID + 11);			// 11

	public static final short DS5K_ID = (short)(BASE_ID + 13);			// 13

	public static final short STORWIZE_ID = (short)(BASE_ID + 14);	// 14

	public static final short SONAS_ID = (short)(BASE_ID + 15);// 15

	public static final short IFS_ID = (short)(BASE_ID + 16);	// 16
	
	public static final short NETAPP_ID = (short)(BASE_ID + 17);	// 17	
	
	public static final short ELASTIC_ID = (short)(BASE_ID + 18);	// 18	
	
	public static final short FLASHSYSTEM_V_ID = (short)(BASE_ID + 19);	// 19	
	
	public static final short ACCELERATE_ID = (short)(BASE_ID + 20);	// 20
	
	public static final short OPENSTACK_SWIFT_ID =  (short)(BASE_ID + 21); //21
	
	public static final short FLASHSYSTEM_ID = (short)(BASE_ID + 22);	// 22	
	
	/**
	 * No StorageSubsystemType constant uses 23, so looking it up by ID yields INVALID, and
	 * readResolve then keeps the deserialized object instead of a shared one.
	 */
	public static final short CLEVERSAFE_ID =  (short)(BASE_ID + 23); //23
	
	public static final short FLASHSYSTEMA9K_ID = (short)(BASE_ID + 24);	// 24
	
	public static final short EMC_VNX_ID = (short)(BASE_ID + 25);	// 25
	
	public static final short EMC_VNXE_ID = (short)(BASE_ID + 26);	// 26	
	
	public static final short EMC_VMAX_ID = (short)(BASE_ID + 27);	// 27	
	
	public static final short FAB3_ID = (short)(BASE_ID + 28);	// 28	
	
	public static final short THIRD_PARTY_ID = (short)(BASE_ID + 29);	// 29
	
	public static final short BROCADE_SWITCH_ID = (short)(BASE_ID + 30);	// 30		
}
