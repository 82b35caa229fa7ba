/*
 * Holds a switch's WWN, its parent fabric and a list of storage controllers, filled by the
 * constructor; addPort accepts a port but keeps nothing.
 */
package com.ibm.tpc.optimizer.framework.entity;

import java.util.LinkedList;
import java.util.List;

public class Switch extends Entity implements HasPorts {
   private String wwn = "";
   private Fabric parent = null;
   private List controllerList = null;

   public String getWwn() { return wwn; }
   public Fabric getFabric() { return this.parent; }

   public void setFabric(Fabric parent) {
     this.parent = parent;
   }

   public void addController(StorageController sc) {
     // The list is created only in the constructor, so the null check guards earlier calls, and
     // contains keeps each controller listed once.
     if (controllerList != null && !controllerList.contains(sc)) {
       controllerList.add(sc);
     }
   }

   public Switch(long id, String name, short nameFormat, String wwn, Fabric f, StorageController sc, double threshold, OptimizerEntityMap iDb) throws Exception {

       super(id, name, nameFormat, threshold, iDb);
       this.wwn = wwn;
       controllerList = new LinkedList();
       if (sc != null) addController(sc);
       if (f != null) this.setFabric(f);
   }

   public void addPort(Port p){
   }

}
