/*
 * Holds performance readings for a subsystem FC port as eight nullable Double metrics: six split
 * into Rx and Tx pairs, plus IORate and DataRate. Each metric has a V2 twin. merge copies another
 * instance's primary values into this object's V2 fields, so one object can carry two sets of
 * readings side by side. clone, clone_helper and toString_helper work only on the primary fields.
 * The nested ID binds instances to TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/** Container for GraphSubsystemFCPort PerfData info */
public class GraphSubsystemFCPortPerf extends GraphEntity {

	/**
	 * This passes false as the Type flag, as the other entity classes do; the association classes
	 * pass true.
	 */
	public static final Type TYPE = new Type("GraphSubsystemFCPortPerf", false);
	/**
	 * When instances are serialized, Java compares this value with the stream's value; changing it
	 * makes earlier serialized forms unreadable.
	 */
	public static final long serialVersionUID = -3140931793872407829L;

	
	// Constructors/Initialization/Reset/CleanUp
	// -----------------------------------------
	
	public GraphSubsystemFCPortPerf() {
		this((String)null);
	}

	public GraphSubsystemFCPortPerf(String id) {
		this(new ID(id));
	}

	public GraphSubsystemFCPortPerf(GraphEntity.ID entityID) {
		super(entityID);
	}

	
	// Inheritance
	// -----------

    /**
	 * Fills in 'this' GraphEntity FIELDS from the passed in 'entity'. The
	 * source's field values are put in the V2 fields of 'this'.
	 * @param entity GraphEntity to be used as source.
	 */
    protected void merge(GraphEntity entity) {
    	// The cast requires a GraphSubsystemFCPortPerf; any other entity throws ClassCastException
    	// before the superclass merge.
    	final GraphSubsystemFCPortPerf o = (GraphSubsystemFCPortPerf) entity;
    	super.merge(entity);
    	
    	// For example, if this object has IORateRx 5.0 and the source has 7.0, this method leaves
    	// IORateRx at 5.0 and sets IORateRxV2 to 7.0; a null in the source overwrites the V2 field
    	// with null.
    	setIORateRxV2(o.IORateRx);
    	setIORateTxV2(o.IORateTx);
    	setDataRateRxV2(o.DataRateRx);
    	setDataRateTxV2(o.DataRateTx);
    	setResponseTimeRxV2(o.ResponseTimeRx);
    	setResponseTimeTxV2(o.ResponseTimeTx);
       	setIORateV2(o.IORate);
    	setDataRateV2(o.DataRate);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // Only the primary values are printed, never the V2 values; a null prints as
        // "IORateRx=null,".
        sb.append("IORateRx=" + IORateRx + ",");
        sb.append("IORateTx=" + IORateTx + ",");
        sb.append("DataRateRx=" + DataRateRx + ",");
        sb.append("DataRateTx=" + DataRateTx + ",");
        sb.append("ResponseTimeRx=" + ResponseTimeRx + ",");
        sb.append("ResponseTimeTx=" + ResponseTimeTx + ",");
        sb.append("IORate=" + IORate + ",");
        sb.append("DataRate=" + DataRate + ",");
    }

	@Override
    public Object clone() {
		// entityID must be this class's nested ID for the cast to succeed.
		final GraphSubsystemFCPortPerf o = new GraphSubsystemFCPortPerf((ID) entityID.clone());
        clone_helper(o);
        return o;
    }
	
	@Override
    protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		final GraphSubsystemFCPortPerf o = (GraphSubsystemFCPortPerf) entity;
		
		// Clone "this" specific fields
	    o.setIORateRx(IORateRx);
	    // Copies only the eight primary values; this method does not set the copy's V2 fields.
	    // Double is immutable, so sharing the boxed objects is enough.
	    o.setIORateTx(IORateTx);
	    o.setDataRateRx(DataRateRx);
	    o.setDataRateTx(DataRateTx);
	    o.setResponseTimeRx(ResponseTimeRx);
	    o.setResponseTimeTx(ResponseTimeTx);
	    o.setIORate(IORate);
	    o.setDataRate(DataRate);
    }

	
	// Fields [START]
	// ----------------------
	
	protected Double IORateRx;
	/**
	 * Each metric pairs a primary field, which clone and toString_helper use, with a V2 field that
	 * is written only by merge or by its own setter; both are boxed, so null means no reading.
	 */
	protected Double IORateRxV2;
	
	protected Double IORateTx;
	protected Double IORateTxV2;
	
	protected Double DataRateRx;
	protected Double DataRateRxV2;
	
	protected Double DataRateTx;
	protected Double DataRateTxV2;
	
	protected Double ResponseTimeRx;
	protected Double ResponseTimeRxV2;
	
	protected Double ResponseTimeTx;
	protected Double ResponseTimeTxV2;
	
	/**
	 * IORate and DataRate have no Rx/Tx split, but merge and clone handle them the same way as the
	 * six paired metrics.
	 */
	protected Double IORate;
	protected Double IORateV2;
	
	protected Double DataRate;
	protected Double DataRateV2;
	
	// Fields [END]
	//-------------
		
	
	// IORateRx --- [START]
	// -------------------
	
    public Double getIORateRx() {
    	return IORateRx;
    }
    public Double getIORateRxV2() {
    	// Stays null until merge or setIORateRxV2 writes it.
    	return IORateRxV2;
    }
    public void  setIORateRx(Double value) {
        // Setters store the value as given, with no range or null check.
        IORateRx = value;
    }
    public void  setIORateRxV2(Double value) {
    	IORateRxV2 = value;
    }
    
    // IORateRx --- [END]
    // -------------------
    
    
	// IORateTx --- [START]
	// -------------------
	
    public Double getIORateTx() {
    	return IORateTx;
    }
    public Double getIORateTxV2() {
    	return IORateTxV2;
    }
    public void  setIORateTx(Double value) {
    	IORateTx = value;
    }
    public void  setIORateTxV2(Double value) {
    	IORateTxV2 = value;
    }
    
    // IORateTx --- [END]
    // -------------------
    
    
  	// DataRateRx ---  [START]
  	// -------------------
  	
      public Double getDataRateRx() {
      	return DataRateRx;
      }
      public Double getDataRateRxV2() {
      	return DataRateRxV2;
      }
      public void  setDataRateRx(Double value) {
    	  DataRateRx = value;
      }
      public void  setDataRateRxV2(Double value) {
    	  DataRateRxV2 = value;
      }
      
      // DataRateRx --- [END]
      // -------------------
      
      
  	// DataRateTx --- [START]
  	// -------------------
  	
      public Double getDataRateTx() {
      	return DataRateTx;
      }
      public Double getDataRateTxV2() {
      	return DataRateTxV2;
      }
      public void  setDataRateTx(Double value) {
    	  DataRateTx = value;
      }
      public void  setDataRateTxV2(Double value) {
    	  DataRateTxV2 = value;
      }
      
      // DataRateTx --- [END]
      // -------------------
      
      
      
  	// ResponseTimeRx --- [START]
  	// -------------------
  	
      public Double getResponseTimeRx() {
      	return ResponseTimeRx;
      }
      public Double getResponseTimeRxV2() {
      	return ResponseTimeRxV2;
      }
      public void  setResponseTimeRx(Double value) {
    	  ResponseTimeRx = value;
      }
      public void  setResponseTimeRxV2(Double value) {
    	  ResponseTimeRxV2 = value;
      }
      
      // ResponseTimeRx --- [END]
      // -------------------
      
      
  	// ResponseTimeTx --- [START]
  	// -------------------
  	
      public Double getResponseTimeTx() {
      	return ResponseTimeTx;
      }
      public Double getResponseTimeTxV2() {
      	return ResponseTimeTxV2;
      }
      public void  setResponseTimeTx(Double value) {
    	  ResponseTimeTx = value;
      }
      public void  setResponseTimeTxV2(Double value) {
    	  ResponseTimeTxV2 = value;
      }
      
      // ResponseTimeTx --- [END]
      // -------------------
      
      
	// IORate --- [START]
	// -------------------
	
    public Double getIORate() {
    	return IORate;
    }
    public Double getIORateV2() {
    	// Filled by merge from the source's IORate, not from this object's own value.
    	return IORateV2;
    }
    public void  setIORate(Double value) {
    	IORate = value;
    }
    public void  setIORateV2(Double value) {
    	IORateV2 = value;
    }
    
    // IORate --- [END]
    // -------------------
    
    
  	// DataRate --- [START]
  	// -------------------
  	
      public Double getDataRate() {
      	return DataRate;
      }
      public Double getDataRateV2() {
      	return DataRateV2;
      }
      public void  setDataRate(Double value) {
    	  DataRate = value;
      }
      public void  setDataRateV2(Double value) {
    	  // The last V2 setter; merge calls it with the source's DataRate.
    	  DataRateV2 = value;
      }
      
      // DataRate --- [END]
      // -------------------
      
	// Type
	// ----
	
	/** Type used to uniquely identify GraphSubsystemFCPortPerf */
    public static class ID extends GraphEntity.ID {
		
		public ID() {
			this((String)null);
		}
		
		public ID(String id) {
			// Every ID built from a plain string is bound to TYPE.
			this(TYPE, id);
		}

		protected ID(Type entityType, String id) {
			super(entityType, id);
		}

		@Override
		public Object clone() {
			// Rebuilds the ID from its String id through the public constructor, so the copy
			// always carries TYPE; id must be a String or null.
			return new GraphSubsystemFCPortPerf.ID((String)this.id);
		}
	}
}
