/*
 * Holds two nullable Integer counts for a computer at level 1 of the device view, total volumes
 * and abnormal volumes, each with a V2 slot. merge copies another entity's counts into the V2
 * slots, while clone and toString_helper handle only the primary counts. The constructors all end
 * in the GraphEntity.ID one, and ID(String) tags the id with this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Level 1 device entity for computers
 */
public class GraphSubviewComputerL1Device extends GraphEntity {

   public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubviewComputerL1Device", false);

   /**
    * Both counts start null and are stored as given by the setters, with no range check.
    */
   protected Integer NumOfVolumes;
   protected Integer NumOfVolumesV2;
   protected Integer NumOfAbnormalVolumes;
   protected Integer NumOfAbnormalVolumesV2;

   public GraphSubviewComputerL1Device() {
      this((String) null);
   }

   public GraphSubviewComputerL1Device(String id) {
      this(new GraphSubviewComputerL1Device.ID(id));
   }

   public GraphSubviewComputerL1Device(GraphEntity.ID entityID) {
      super(entityID);
   }


   /**
    * Copies the argument's counts into the V2 slots and keeps this entity's own counts. Example:
    * with NumOfVolumes 12 here and 15 in the argument, getNumOfVolumes() stays 12 and
    * getNumOfVolumesV2() becomes 15. A null count overwrites its V2 slot, and an argument of
    * another class throws ClassCastException before super.merge.
    */
   @Override
   protected void merge(GraphEntity entity) {
      // assertion: 'entity' is of this type.
      GraphSubviewComputerL1Device o = (GraphSubviewComputerL1Device) entity;
      super.merge(entity);

      // Keep the given entity's values as the V2 values
      setNumOfVolumesV2(o.NumOfVolumes);
      setNumOfAbnormalVolumesV2(o.NumOfAbnormalVolumes);
   }

   /**
    * Appends, after the base fields, text such as "NumOfVolumes=12,NumOfAbnormalVolumes=0,", with
    * a trailing comma; V2 values are not printed.
    */
   @Override
   protected void toString_helper(StringBuffer sb) {
      super.toString_helper(sb);
      sb.append("NumOfVolumes=" + this.NumOfVolumes + ",");
      sb.append("NumOfAbnormalVolumes=" + this.NumOfAbnormalVolumes + ",");
   }

   /**
    * Requires the ID to be this class's ID, or the cast throws ClassCastException; only the two
    * primary counts reach the copy.
    */
   @Override
   public Object clone() {
      GraphSubviewComputerL1Device o = new GraphSubviewComputerL1Device((GraphSubviewComputerL1Device.ID) this.entityID.clone());
      clone_helper(o);
      return o;
   }

   @Override
   protected void clone_helper(GraphEntity entity) {
      super.clone_helper(entity);
      GraphSubviewComputerL1Device o = (GraphSubviewComputerL1Device) entity;
      o.setNumOfVolumes(this.NumOfVolumes);
      o.setNumOfAbnormalVolumes(this.NumOfAbnormalVolumes);
   }

   // Accessors

   public Integer getNumOfVolumes() {
      return this.NumOfVolumes;
   }

   public Integer getNumOfVolumesV2() {
      return this.NumOfVolumesV2;
   }

   public void setNumOfVolumes(Integer value) {
      this.NumOfVolumes = value;
   }

   public void setNumOfVolumesV2(Integer value) {
      this.NumOfVolumesV2 = value;
   }

   public Integer getNumOfAbnormalVolumes() {
      return this.NumOfAbnormalVolumes;
   }

   public Integer getNumOfAbnormalVolumesV2() {
      return this.NumOfAbnormalVolumesV2;
   }

   public void setNumOfAbnormalVolumes(Integer value) {
      this.NumOfAbnormalVolumes = value;
   }

   public void setNumOfAbnormalVolumesV2(Integer value) {
      this.NumOfAbnormalVolumesV2 = value;
   }

   /**
    * ID
    */
   public static class ID extends GraphEntity.ID {

      public ID() {
         this((String) null);
      }

      public ID(String id) {
         this(GraphSubviewComputerL1Device.TYPE, id);
      }

      protected ID(GraphEntity.Type entityType, String id) {
         super(entityType, id);
      }

      /**
       * The copy always gets this class's TYPE, because it is rebuilt through ID(String) from the
       * id alone.
       */
      @Override
      public Object clone() {
         return new GraphSubviewComputerL1Device.ID((String) this.id);
      }

   }

}
