/*
 * Holds two nullable Integer counts for a computer at level 1 of the connectivity view, total
 * switches and abnormal switches, each with a V2 slot. merge copies another entity's counts into
 * the V2 slots, while clone and toString_helper handle only the primary counts. Every constructor
 * ends in the GraphEntity.ID one, and ID(String) tags the id with this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Level 1 connectivity entity for computers
 */
public class GraphSubviewComputerL1Connectivity extends GraphEntity {

   public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubviewComputerL1Connectivity", false);

   /**
    * Both counts start null; no setter checks for negative values or that the abnormal count is no
    * larger than the total.
    */
   protected Integer NumOfSwitches;
   protected Integer NumOfSwitchesV2;
   protected Integer NumOfAbnormalSwitches;
   protected Integer NumOfAbnormalSwitchesV2;

   public GraphSubviewComputerL1Connectivity() {
      this((String) null);
   }

   public GraphSubviewComputerL1Connectivity(String id) {
      this(new GraphSubviewComputerL1Connectivity.ID(id));
   }

   public GraphSubviewComputerL1Connectivity(GraphEntity.ID entityID) {
      super(entityID);
   }


   /**
    * Copies the argument's counts into the V2 slots and leaves this entity's own counts alone.
    * Example: with NumOfSwitches 4 here and 6 in the argument, afterwards getNumOfSwitches() gives
    * 4 and getNumOfSwitchesV2() gives 6. A null count overwrites its V2 slot, and an argument of
    * another class throws ClassCastException before super.merge runs.
    */
   @Override
   protected void merge(GraphEntity entity) {
      // assertion: 'entity' is of this type.
      GraphSubviewComputerL1Connectivity o = (GraphSubviewComputerL1Connectivity) entity;
      super.merge(entity);

      // Keep the given entity's values as the V2 values
      setNumOfSwitchesV2(o.NumOfSwitches);
      setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
   }

   /**
    * After the base fields this appends, for example,
    * "NumOfSwitches=4,NumOfAbnormalSwitches=null,", with a trailing comma and no V2 values.
    */
   @Override
   protected void toString_helper(StringBuffer sb) {
      super.toString_helper(sb);
      sb.append("NumOfSwitches=" + this.NumOfSwitches + ",");
      sb.append("NumOfAbnormalSwitches=" + this.NumOfAbnormalSwitches + ",");
   }

   /**
    * The cast needs this entity's ID to be this class's ID, or ClassCastException is thrown;
    * clone_helper then copies only the two primary counts, not the V2 ones.
    */
   @Override
   public Object clone() {
      GraphSubviewComputerL1Connectivity o = new GraphSubviewComputerL1Connectivity((GraphSubviewComputerL1Connectivity.ID) this.entityID.clone());
      clone_helper(o);
      return o;
   }

   @Override
   protected void clone_helper(GraphEntity entity) {
      super.clone_helper(entity);
      GraphSubviewComputerL1Connectivity o = (GraphSubviewComputerL1Connectivity) entity;
      o.setNumOfSwitches(this.NumOfSwitches);
      o.setNumOfAbnormalSwitches(this.NumOfAbnormalSwitches);
   }

   // Accessors

   public Integer getNumOfSwitches() {
      return this.NumOfSwitches;
   }

   public Integer getNumOfSwitchesV2() {
      return this.NumOfSwitchesV2;
   }

   public void setNumOfSwitches(Integer value) {
      this.NumOfSwitches = value;
   }

   public void setNumOfSwitchesV2(Integer value) {
      this.NumOfSwitchesV2 = value;
   }

   public Integer getNumOfAbnormalSwitches() {
      return this.NumOfAbnormalSwitches;
   }

   public Integer getNumOfAbnormalSwitchesV2() {
      return this.NumOfAbnormalSwitchesV2;
   }

   public void setNumOfAbnormalSwitches(Integer value) {
      this.NumOfAbnormalSwitches = value;
   }

   public void setNumOfAbnormalSwitchesV2(Integer value) {
      this.NumOfAbnormalSwitchesV2 = value;
   }

   /**
    * ID
    */
   public static class ID extends GraphEntity.ID {

      public ID() {
         this((String) null);
      }

      public ID(String id) {
         this(GraphSubviewComputerL1Connectivity.TYPE, id);
      }

      protected ID(GraphEntity.Type entityType, String id) {
         super(entityType, id);
      }

      /**
       * Rebuilds from the id string alone, so the copy always gets this class's TYPE, even if the
       * original came from the protected constructor with another Type.
       */
      @Override
      public Object clone() {
         return new GraphSubviewComputerL1Connectivity.ID((String) this.id);
      }

   }

}
