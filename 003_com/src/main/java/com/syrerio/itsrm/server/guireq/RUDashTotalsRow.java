/*
 * Carries one dashboard totals row with extra counters: space and capacity figures as longs and
 * device counts as ints, each starting at zero until set.
 */
package com.syrerio.itsrm.server.guireq;

import java.io.Serializable;

public class RUDashTotalsRow extends DashTotalsRow implements Serializable {
   static final long serialVersionUID = 8902880704585869733L;

   public long ruFSCapacity = 0;
   public long ruFSUsedSpace = 0;
   public long ruFSFreeSpace = 0;
   public long ruCompDiskCapacity = 0;
   public long ruSSDiskCapacity = 0;
   public long ruCompDiskUnallocated = 0;
   public long ruSSDiskUnallocated = 0;
   public long ruLunCapacity = 0;
   public long ruUsableLunCapacity = 0;
   public int ruMonitoredTPCServers = 0;
   public int ruMonitoredServers = 0;
   public int ruStorageSubsystems = 0;
}
