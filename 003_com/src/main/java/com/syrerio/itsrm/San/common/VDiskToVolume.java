/*
 * Holds one report row that links a volume to a storage pool, a disk and a backend volume, with
 * copy identifiers and an optional chain of tiering entries; VolToBackendVolAdjuster reads these
 * public fields directly.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.TStorm.common.TieringInfo;

import java.io.Serializable;

public class VDiskToVolume implements Serializable
{
   static final long serialVersionUID = 2053146022022773667L;
   
   public int vv_id;
   public String vv_subsystemName;
   public String vv_subsystemType;
   public String vv_userDefinedName;
   public String vv_lunName;
   public long vv_capacity;
   public String mg_name;
   public String md_name;
   public long md_capacity;
   public long md_freeSpace;
   public String bv_subsystemName;
   public String bv_subsystemType;
   public String bv_name;
   public long bv_capacity;
   public long bv_realCapacity;
   public int vd_copyId;
   public int vd_isPrimaryCopy;
   public TieringInfo vd_tieringInfo;
}
