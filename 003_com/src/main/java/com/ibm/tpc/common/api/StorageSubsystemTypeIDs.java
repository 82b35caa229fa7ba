package com.ibm.tpc.common.api;

/**
 * StorageSubsystemType IDs  
 */
public final class StorageSubsystemTypeIDs 
{
	/* Hardcode numbers for defined types - these should never change */
  /* unusual numbers for default values */
  public static final short INVALID_ID = Short.MIN_VALUE;
  /**
   * The extreme short values keep these two default IDs well away from the sequential range
   * starting at 0.
   */
  public static final short UNKNOWN_ID = Short.MAX_VALUE;

  private static final int BASE_ID = 0;
  public static final short DS8K_ID = BASE_ID;
  public static final short XIV_ID = BASE_ID + 1;
  public static final short SVC4_ID = BASE_ID + 2;
  public static final short SVC5_ID = BASE_ID + 3;
  public static final short SVC6_ID = BASE_ID + 4;
  
  /* All new values need to be after the existing range */
  public static final short DS4K_ID = SVC6_ID + 1;
  public static final short DS6K_ID = DS4K_ID + 1;
  public static final short ESS_ID = DS6K_ID + 1;
  public static final short HITACHI_ID = ESS_ID + 1;
  public static final short OTHER_ID = HITACHI_ID + 1;
  public static final short SVC_ID = OTHER_ID + 1;
  public static final short EMC_ID = SVC_ID + 1;
  /* 12 is not used */
  public static final short DS5K_ID = EMC_ID + 2;
  public static final short STORWIZE_ID = DS5K_ID + 1;
  public static final short SONAS_ID = STORWIZE_ID + 1;
  public static final short IFS_ID = SONAS_ID + 1;
  public static final short NETAPP_ID = IFS_ID + 1;
  public static final short ELASTIC_ID = NETAPP_ID + 1;
  public static final short FLASHV840_ID = ELASTIC_ID + 1;
  // the later types, with the ids of the data collectors' list (com.ibm.srm.dc.common.types)
  public static final short ACCELERATE_ID = FLASHV840_ID + 1;
  public static final short FLASHSYSTEMA9K_ID = FLASHV840_ID + 5;
  public static final short EMC_VNX_ID = FLASHV840_ID + 6;
  public static final short EMC_VNXE_ID = FLASHV840_ID + 7;
  public static final short EMC_VMAX_ID = FLASHV840_ID + 8;
  public static final short THIRD_PARTY_ID = FLASHV840_ID + 10;

}
