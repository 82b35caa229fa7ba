/*
 * Volume type bit flags; the mask 0x0007 is the OR of all three.
 */
package com.ibm.tpc.optimizer.framework.entity;

public class VolumeType {
   public static final int OP_SS_VOL_TYPE  = 0x0001;
   public static final int OP_SVC_VDISK_TYPE = 0x0002;
   public static final int OP_SVC_MDISK_TYPE = 0x0004;
   public static final int OP_VOL_TYPE_MASK    = 0x0007;
}
