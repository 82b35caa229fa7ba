/*
 * Holds a computer's level-2 connectivity summary as a graph entity: eight nullable Integer counts
 * (HBAs, FC ports, switches and hypervisors, each as a total and an abnormal count) and two
 * nullable Boolean flags. Every value has a V2 slot, which merge fills from another entity's
 * primary values. clone copies only the ten primary values through the setters, and
 * toString_helper prints only those. Every constructor ends in the GraphEntity.ID one, and
 * ID(String) tags the id with this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Level 2 connectivity entity for computers
 */
public class GraphSubviewComputerL2Connectivity extends GraphEntity {

   /**
    * Type tag used by every ID built through ID(String) or ID(); its name string is the simple
    * class name.
    */
   public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubviewComputerL2Connectivity", false);

   /**
    * The counts start null and the setters store them as given, so no check ties an abnormal count
    * to its total or rejects negatives.
    */
   protected Integer NumOfHBAs;
   protected Integer NumOfHBAsV2;
   protected Integer NumOfAbnormalHBAs;
   protected Integer NumOfAbnormalHBAsV2;
   protected Integer NumOfFCPorts;
   protected Integer NumOfFCPortsV2;
   protected Integer NumOfAbnormalFCPorts;
   protected Integer NumOfAbnormalFCPortsV2;
   protected Integer NumOfSwitches;
   protected Integer NumOfSwitchesV2;
   protected Integer NumOfAbnormalSwitches;
   protected Integer NumOfAbnormalSwitchesV2;
   protected Integer NumOfHypervisors;
   protected Integer NumOfHypervisorsV2;
   protected Integer NumOfAbnormalHypervisors;
   protected Integer NumOfAbnormalHypervisorsV2;
   /**
    * The flags are three-state: null, TRUE or FALSE. Unboxing a null one from getIsVirtual or
    * getIsHypervisor into a boolean throws NullPointerException, so callers must test for null
    * first.
    */
   protected Boolean IsVirtual;
   protected Boolean IsVirtualV2;
   protected Boolean IsHypervisor;
   protected Boolean IsHypervisorV2;

   public GraphSubviewComputerL2Connectivity() {
      this((String) null);
   }

   public GraphSubviewComputerL2Connectivity(String id) {
      this(new GraphSubviewComputerL2Connectivity.ID(id));
   }

   public GraphSubviewComputerL2Connectivity(GraphEntity.ID entityID) {
      super(entityID);
   }


   /**
    * Copies the argument's ten primary values into this entity's V2 slots and leaves this entity's
    * primary values as they were. Example: with NumOfHBAs 2 and IsVirtual FALSE here, and 3 and
    * TRUE in the argument, afterwards the primary getters still give 2 and FALSE while
    * getNumOfHBAsV2() gives 3 and getIsVirtualV2() gives TRUE. Nulls in the argument overwrite the
    * V2 slots, a later merge replaces them all, and an argument of another class throws
    * ClassCastException before super.merge is called.
    */
   @Override
   protected void merge(GraphEntity entity) {
      // assertion: 'entity' is of this type.
      GraphSubviewComputerL2Connectivity o = (GraphSubviewComputerL2Connectivity) entity;
      super.merge(entity);

      // Keep the given entity's values as the V2 values
      setNumOfHBAsV2(o.NumOfHBAs);
      setNumOfAbnormalHBAsV2(o.NumOfAbnormalHBAs);
      setNumOfFCPortsV2(o.NumOfFCPorts);
      setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
      setNumOfSwitchesV2(o.NumOfSwitches);
      setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
      setNumOfHypervisorsV2(o.NumOfHypervisors);
      setNumOfAbnormalHypervisorsV2(o.NumOfAbnormalHypervisors);
      setIsVirtualV2(o.IsVirtual);
      setIsHypervisorV2(o.IsHypervisor);
   }

   /**
    * Appends the base fields, then "name=value," for each of the ten primary values in field
    * order, with a comma after every entry. NumOfHBAs 2 gives "NumOfHBAs=2," and an unset
    * IsVirtual gives "IsVirtual=null,". V2 values are not shown.
    */
   @Override
   protected void toString_helper(StringBuffer sb) {
      super.toString_helper(sb);
      sb.append("NumOfHBAs=" + this.NumOfHBAs + ",");
      sb.append("NumOfAbnormalHBAs=" + this.NumOfAbnormalHBAs + ",");
      sb.append("NumOfFCPorts=" + this.NumOfFCPorts + ",");
      sb.append("NumOfAbnormalFCPorts=" + this.NumOfAbnormalFCPorts + ",");
      sb.append("NumOfSwitches=" + this.NumOfSwitches + ",");
      sb.append("NumOfAbnormalSwitches=" + this.NumOfAbnormalSwitches + ",");
      sb.append("NumOfHypervisors=" + this.NumOfHypervisors + ",");
      sb.append("NumOfAbnormalHypervisors=" + this.NumOfAbnormalHypervisors + ",");
      sb.append("IsVirtual=" + this.IsVirtual + ",");
      sb.append("IsHypervisor=" + this.IsHypervisor + ",");
   }

   /**
    * Builds a copy around a clone of the ID, then lets clone_helper fill it. The cast throws
    * ClassCastException if this entity was built with an ID of another class.
    */
   @Override
   public Object clone() {
      GraphSubviewComputerL2Connectivity o = new GraphSubviewComputerL2Connectivity((GraphSubviewComputerL2Connectivity.ID) this.entityID.clone());
      clone_helper(o);
      return o;
   }

   @Override
   protected void clone_helper(GraphEntity entity) {
      // Base state first, then the eight counts and two flags through the setters as the same
      // boxed references; the copy's V2 slots are not written here.
      super.clone_helper(entity);
      GraphSubviewComputerL2Connectivity o = (GraphSubviewComputerL2Connectivity) entity;
      o.setNumOfHBAs(this.NumOfHBAs);
      o.setNumOfAbnormalHBAs(this.NumOfAbnormalHBAs);
      o.setNumOfFCPorts(this.NumOfFCPorts);
      o.setNumOfAbnormalFCPorts(this.NumOfAbnormalFCPorts);
      o.setNumOfSwitches(this.NumOfSwitches);
      o.setNumOfAbnormalSwitches(this.NumOfAbnormalSwitches);
      o.setNumOfHypervisors(this.NumOfHypervisors);
      o.setNumOfAbnormalHypervisors(this.NumOfAbnormalHypervisors);
      o.setIsVirtual(this.IsVirtual);
      o.setIsHypervisor(this.IsHypervisor);
   }

   // Accessors

   public Integer getNumOfHBAs() {
      return this.NumOfHBAs;
   }

   /**
    * Returns what the last merge or setNumOfHBAsV2 call stored, or null if neither has run; every
    * other V2 getter in this class works the same way.
    */
   public Integer getNumOfHBAsV2() {
      return this.NumOfHBAsV2;
   }

   public void setNumOfHBAs(Integer value) {
      this.NumOfHBAs = value;
   }

   /**
    * merge writes this and the other nine V2 setters, so a direct call here is overwritten by the
    * next merge, and the other way round.
    */
   public void setNumOfHBAsV2(Integer value) {
      this.NumOfHBAsV2 = value;
   }

   public Integer getNumOfAbnormalHBAs() {
      return this.NumOfAbnormalHBAs;
   }

   public Integer getNumOfAbnormalHBAsV2() {
      return this.NumOfAbnormalHBAsV2;
   }

   public void setNumOfAbnormalHBAs(Integer value) {
      this.NumOfAbnormalHBAs = value;
   }

   public void setNumOfAbnormalHBAsV2(Integer value) {
      this.NumOfAbnormalHBAsV2 = value;
   }

   public Integer getNumOfFCPorts() {
      return this.NumOfFCPorts;
   }

   public Integer getNumOfFCPortsV2() {
      return this.NumOfFCPortsV2;
   }

   public void setNumOfFCPorts(Integer value) {
      this.NumOfFCPorts = value;
   }

   public void setNumOfFCPortsV2(Integer value) {
      this.NumOfFCPortsV2 = value;
   }

   public Integer getNumOfAbnormalFCPorts() {
      return this.NumOfAbnormalFCPorts;
   }

   public Integer getNumOfAbnormalFCPortsV2() {
      return this.NumOfAbnormalFCPortsV2;
   }

   public void setNumOfAbnormalFCPorts(Integer value) {
      this.NumOfAbnormalFCPorts = value;
   }

   public void setNumOfAbnormalFCPortsV2(Integer value) {
      this.NumOfAbnormalFCPortsV2 = value;
   }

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

   public Integer getNumOfHypervisors() {
      return this.NumOfHypervisors;
   }

   public Integer getNumOfHypervisorsV2() {
      return this.NumOfHypervisorsV2;
   }

   public void setNumOfHypervisors(Integer value) {
      this.NumOfHypervisors = value;
   }

   public void setNumOfHypervisorsV2(Integer value) {
      this.NumOfHypervisorsV2 = value;
   }

   public Integer getNumOfAbnormalHypervisors() {
      return this.NumOfAbnormalHypervisors;
   }

   public Integer getNumOfAbnormalHypervisorsV2() {
      return this.NumOfAbnormalHypervisorsV2;
   }

   public void setNumOfAbnormalHypervisors(Integer value) {
      this.NumOfAbnormalHypervisors = value;
   }

   public void setNumOfAbnormalHypervisorsV2(Integer value) {
      this.NumOfAbnormalHypervisorsV2 = value;
   }

   /**
    * May return null as well as TRUE or FALSE, since the field is only ever set from a setter
    * argument, a merge or clone_helper.
    */
   public Boolean getIsVirtual() {
      return this.IsVirtual;
   }

   public Boolean getIsVirtualV2() {
      return this.IsVirtualV2;
   }

   public void setIsVirtual(Boolean value) {
      this.IsVirtual = value;
   }

   public void setIsVirtualV2(Boolean value) {
      this.IsVirtualV2 = value;
   }

   public Boolean getIsHypervisor() {
      return this.IsHypervisor;
   }

   public Boolean getIsHypervisorV2() {
      return this.IsHypervisorV2;
   }

   public void setIsHypervisor(Boolean value) {
      this.IsHypervisor = value;
   }

   public void setIsHypervisorV2(Boolean value) {
      this.IsHypervisorV2 = value;
   }

   /**
    * ID
    */
   public static class ID extends GraphEntity.ID {

      /**
       * Binds an id string to GraphSubviewComputerL2Connectivity.TYPE; the no-argument form passes
       * a null id.
       */
      public ID() {
         this((String) null);
      }

      public ID(String id) {
         this(GraphSubviewComputerL2Connectivity.TYPE, id);
      }

      /**
       * Only constructor that accepts a caller-chosen Type.
       */
      protected ID(GraphEntity.Type entityType, String id) {
         super(entityType, id);
      }

      /**
       * Rebuilds the ID through ID(String) from the id alone, so the copy always carries this
       * class's TYPE, even when the original was given another Type.
       */
      @Override
      public Object clone() {
         return new GraphSubviewComputerL2Connectivity.ID((String) this.id);
      }

   }

}
