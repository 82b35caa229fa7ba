/*
 * Holds a zoneset's active flag, parent fabric and its zones in a sorted set created by the
 * constructor; addZone skips zones already present.
 */
package com.ibm.tpc.optimizer.framework.entity;

import java.util.Set;
import java.util.TreeSet;

public class Zoneset extends Entity {
   private boolean active = false;
   private Fabric parent = null;
   private Set zoneTreeSet = null;

   public String getZonesetName() { return name; }
   public boolean getActive() { return active; }

   public Fabric getFabric() { return this.parent; }

   public void setFabric(Fabric parent) {
     this.parent = parent;
   }

   public void addZone(Zone z) {
      if (zoneTreeSet != null && !zoneTreeSet.contains(z)) {
        zoneTreeSet.add(z);
      }
   }

   public Zoneset(long id, String name, short nameFormat, double threshold, short active, OptimizerEntityMap iDb) throws Exception {
       super(id, name, nameFormat, threshold, iDb);
       setActive(active);
      // A TreeSet with no comparator sorts zones naturally, so adding a non-Comparable Zone throws
      // ClassCastException.
      zoneTreeSet = new TreeSet();

   }

   /**
    * Any positive short counts as active; for example, 1 gives true, while 0 and -1 give false.
    */
   public void setActive(short active){
     if(active>0){
      this.active= true;
    }
    else this.active= false;
   }

   public void setActive(boolean active){
     this.active= active;
   }

}
