/*
 * Holds one subsystem's performance figures as a graph entity: ten nullable measurements (nine
 * Double and one Integer), each paired with a V2 slot. All three constructors end in the
 * GraphEntity.ID one, and the String forms tag the id with this class's TYPE. merge copies another
 * entity's primary values into the V2 slots. clone and toString_helper handle only the primary
 * values, so V2 values are neither copied nor printed. Callers read each primary value next to its
 * V2 value through the paired getters.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Performance entity - subsystem
 */
public class GraphSubsystemPerf extends GraphEntity {

   /**
    * Type tag given to every ID built through ID(String) or ID(); its name string is the simple
    * class name.
    */
   public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystemPerf", false);

   /**
    * Primary measurements start null and stay null until a setter or clone_helper assigns them;
    * toString_helper prints an unset one as "null".
    */
   protected Double  IORateRx;
   /**
    * Each V2 field is written only by merge or its own setter, with the merged entity's matching
    * primary value, and is read only through its getter.
    */
   protected Double  IORateRxV2;
   protected Double  IORateTx;
   protected Double  IORateTxV2;
   protected Double  DataRateRx;
   protected Double  DataRateRxV2;
   protected Double  DataRateTx;
   protected Double  DataRateTxV2;
   protected Double  ResponseTimeRx;
   protected Double  ResponseTimeRxV2;
   protected Double  ResponseTimeTx;
   protected Double  ResponseTimeTxV2;
   protected Double  CacheHitRx;
   protected Double  CacheHitRxV2;
   protected Double  CacheHitTx;
   protected Double  CacheHitTxV2;
   protected Double  NVSFullPercentage;
   protected Double  NVSFullPercentageV2;
   /**
    * Unlike the nine Double measurements, the holding time is an Integer, so both of its accessor
    * pairs take and return Integer.
    */
   protected Integer CacheHoldingTime;
   protected Integer CacheHoldingTimeV2;

   public GraphSubsystemPerf() {
      // The null id is passed on to ID(String), so an entity built with no arguments still carries
      // an ID of this class's TYPE.
      this((String) null);
   }

   public GraphSubsystemPerf(String id) {
      this(new GraphSubsystemPerf.ID(id));
   }

   public GraphSubsystemPerf(GraphEntity.ID entityID) {
      super(entityID);
   }


   /**
    * Records the argument's current primary values as this entity's V2 values and leaves this
    * entity's own primary fields as they were. Example: if this has IORateRx 10.0 and the argument
    * has 12.5, afterwards getIORateRx() gives 10.0 and getIORateRxV2() gives 12.5. A null in the
    * argument overwrites the V2 slot with null, and a second merge replaces every V2 value the
    * first one wrote. The cast runs before super.merge, so an argument of another class throws
    * ClassCastException before the base merge is reached.
    */
   @Override
   protected void merge(GraphEntity entity) {
      // assertion: 'entity' is of this type.
      GraphSubsystemPerf o = (GraphSubsystemPerf) entity;
      super.merge(entity);

      // Keep the given entity's values as the V2 values
      setIORateRxV2(o.IORateRx);
      setIORateTxV2(o.IORateTx);
      setDataRateRxV2(o.DataRateRx);
      setDataRateTxV2(o.DataRateTx);
      setResponseTimeRxV2(o.ResponseTimeRx);
      setResponseTimeTxV2(o.ResponseTimeTx);
      setCacheHitRxV2(o.CacheHitRx);
      setCacheHitTxV2(o.CacheHitTx);
      setNVSFullPercentageV2(o.NVSFullPercentage);
      setCacheHoldingTimeV2(o.CacheHoldingTime);
   }

   /**
    * Appends the base fields, then "name=value," for each primary measurement, with a comma after
    * every entry including the last. IORateRx 10.0 gives "IORateRx=10.0," and an unset one gives
    * "IORateRx=null,". V2 values are left out.
    */
   @Override
   protected void toString_helper(StringBuffer sb) {
      super.toString_helper(sb);
      sb.append("IORateRx=" + this.IORateRx + ",");
      sb.append("IORateTx=" + this.IORateTx + ",");
      sb.append("DataRateRx=" + this.DataRateRx + ",");
      sb.append("DataRateTx=" + this.DataRateTx + ",");
      sb.append("ResponseTimeRx=" + this.ResponseTimeRx + ",");
      sb.append("ResponseTimeTx=" + this.ResponseTimeTx + ",");
      sb.append("CacheHitRx=" + this.CacheHitRx + ",");
      sb.append("CacheHitTx=" + this.CacheHitTx + ",");
      sb.append("NVSFullPercentage=" + this.NVSFullPercentage + ",");
      sb.append("CacheHoldingTime=" + this.CacheHoldingTime + ",");
   }

   /**
    * Builds a new entity around a clone of this entity's ID, then lets clone_helper copy the
    * state. The cast needs the ID to be a GraphSubsystemPerf.ID; an entity built through the
    * GraphEntity.ID constructor with another ID class throws ClassCastException here.
    */
   @Override
   public Object clone() {
      GraphSubsystemPerf o = new GraphSubsystemPerf((GraphSubsystemPerf.ID) this.entityID.clone());
      clone_helper(o);
      return o;
   }

   @Override
   protected void clone_helper(GraphEntity entity) {
      // Base state is copied first, then the ten primary measurements are handed over through the
      // setters as the same boxed references; no V2 field is copied.
      super.clone_helper(entity);
      GraphSubsystemPerf o = (GraphSubsystemPerf) entity;
      o.setIORateRx(this.IORateRx);
      o.setIORateTx(this.IORateTx);
      o.setDataRateRx(this.DataRateRx);
      o.setDataRateTx(this.DataRateTx);
      o.setResponseTimeRx(this.ResponseTimeRx);
      o.setResponseTimeTx(this.ResponseTimeTx);
      o.setCacheHitRx(this.CacheHitRx);
      o.setCacheHitTx(this.CacheHitTx);
      o.setNVSFullPercentage(this.NVSFullPercentage);
      o.setCacheHoldingTime(this.CacheHoldingTime);
   }

   // Accessors

   public Double getIORateRx() {
      return this.IORateRx;
   }

   /**
    * Returns the value stored by the last merge or setIORateRxV2 call, or null if neither has run;
    * the other V2 getters behave the same way.
    */
   public Double getIORateRxV2() {
      return this.IORateRxV2;
   }

   public void setIORateRx(Double value) {
      this.IORateRx = value;
   }

   /**
    * merge calls this and the other V2 setters, so a direct call and a later merge each overwrite
    * whatever the other stored.
    */
   public void setIORateRxV2(Double value) {
      this.IORateRxV2 = value;
   }

   public Double getIORateTx() {
      return this.IORateTx;
   }

   public Double getIORateTxV2() {
      return this.IORateTxV2;
   }

   public void setIORateTx(Double value) {
      this.IORateTx = value;
   }

   public void setIORateTxV2(Double value) {
      this.IORateTxV2 = value;
   }

   public Double getDataRateRx() {
      return this.DataRateRx;
   }

   public Double getDataRateRxV2() {
      return this.DataRateRxV2;
   }

   public void setDataRateRx(Double value) {
      this.DataRateRx = value;
   }

   public void setDataRateRxV2(Double value) {
      this.DataRateRxV2 = value;
   }

   public Double getDataRateTx() {
      return this.DataRateTx;
   }

   public Double getDataRateTxV2() {
      return this.DataRateTxV2;
   }

   public void setDataRateTx(Double value) {
      this.DataRateTx = value;
   }

   public void setDataRateTxV2(Double value) {
      this.DataRateTxV2 = value;
   }

   public Double getResponseTimeRx() {
      return this.ResponseTimeRx;
   }

   public Double getResponseTimeRxV2() {
      return this.ResponseTimeRxV2;
   }

   public void setResponseTimeRx(Double value) {
      this.ResponseTimeRx = value;
   }

   public void setResponseTimeRxV2(Double value) {
      this.ResponseTimeRxV2 = value;
   }

   public Double getResponseTimeTx() {
      return this.ResponseTimeTx;
   }

   public Double getResponseTimeTxV2() {
      return this.ResponseTimeTxV2;
   }

   public void setResponseTimeTx(Double value) {
      this.ResponseTimeTx = value;
   }

   public void setResponseTimeTxV2(Double value) {
      this.ResponseTimeTxV2 = value;
   }

   public Double getCacheHitRx() {
      return this.CacheHitRx;
   }

   public Double getCacheHitRxV2() {
      return this.CacheHitRxV2;
   }

   public void setCacheHitRx(Double value) {
      this.CacheHitRx = value;
   }

   public void setCacheHitRxV2(Double value) {
      this.CacheHitRxV2 = value;
   }

   public Double getCacheHitTx() {
      return this.CacheHitTx;
   }

   public Double getCacheHitTxV2() {
      return this.CacheHitTxV2;
   }

   public void setCacheHitTx(Double value) {
      this.CacheHitTx = value;
   }

   public void setCacheHitTxV2(Double value) {
      this.CacheHitTxV2 = value;
   }

   public Double getNVSFullPercentage() {
      return this.NVSFullPercentage;
   }

   public Double getNVSFullPercentageV2() {
      return this.NVSFullPercentageV2;
   }

   public void setNVSFullPercentage(Double value) {
      this.NVSFullPercentage = value;
   }

   public void setNVSFullPercentageV2(Double value) {
      this.NVSFullPercentageV2 = value;
   }

   public Integer getCacheHoldingTime() {
      return this.CacheHoldingTime;
   }

   public Integer getCacheHoldingTimeV2() {
      return this.CacheHoldingTimeV2;
   }

   public void setCacheHoldingTime(Integer value) {
      this.CacheHoldingTime = value;
   }

   public void setCacheHoldingTimeV2(Integer value) {
      this.CacheHoldingTimeV2 = value;
   }

   /**
    * ID
    */
   public static class ID extends GraphEntity.ID {

      /**
       * Binds an id string to GraphSubsystemPerf.TYPE; the no-argument form gives a null id.
       */
      public ID() {
         this((String) null);
      }

      public ID(String id) {
         this(GraphSubsystemPerf.TYPE, id);
      }

      /**
       * Only path that lets a caller pick a Type other than GraphSubsystemPerf.TYPE.
       */
      protected ID(GraphEntity.Type entityType, String id) {
         super(entityType, id);
      }

      /**
       * Rebuilds the ID from its id alone through ID(String), so the copy always carries
       * GraphSubsystemPerf.TYPE, even when the original was made with another Type through the
       * protected constructor.
       */
      @Override
      public Object clone() {
         return new GraphSubsystemPerf.ID((String) this.id);
      }

   }

}
