package com.ibm.tpc.optimizer.framework.entity;

import java.util.Set;
import java.util.TreeSet;

/**
 * A zone of a fabric: the ports in it, each of which lists the zone in turn, and the zone sets
 * that contain it.
 */
public class Zone extends Entity {
   private boolean active = false;
   private Set portTreeSet = null;
   private Set zonesetTreeSet = null;

   public Zone(long id, String name, short nameFormat, double threshold, short active, OptimizerEntityMap iDb) throws Exception {
       super(id, name, nameFormat, threshold, iDb);
       setActive(active);
       // Both are TreeSets with natural ordering, so Port and Zoneset must be Comparable, or
       // adding throws ClassCastException.
       portTreeSet = new TreeSet();
       zonesetTreeSet = new TreeSet();
   }

   public String getZoneName() { return name; }
   public boolean getActive() { return active; }

   public void setActive(short active) {
     // Any positive value means active, as for zone sets.
     this.active = active > 0;
   }

   /** Adds the port to this zone and this zone to the port's zones. */
   public void addPort(Port port) {
      // Only a port that is new to the zone is told about it, so adding the same port twice calls
      // port.addZone once.
      if (!portTreeSet.contains(port)) {
        portTreeSet.add(port);
        port.addZone(this);
      }
   }

   /**
    * The live set: changes made through it bypass addPort.
    */
   public Set getPorts() { return portTreeSet; }

   public void addZoneset(Zoneset zset) {
      // Unlike addPort, this does not tell the zone set about the zone.
      zonesetTreeSet.add(zset);
   }

   public Set getZonesets() { return zonesetTreeSet; }
}
