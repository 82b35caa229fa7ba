/*
 * Models one topology-graph entity that carries nullable counts of computers and virtualizers,
 * each paired with an abnormal count, plus a V2 copy of all four. The setters and clone handle the
 * current counts. merge is the only path in this class that fills the V2 set, taking the values
 * from another entity of the same class. clone pairs a cloned nested ID with clone_helper, and
 * toString_helper adds the current counts after the parent's text.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * The GraphDPEInitiatorL1 (Abstract Host or DPE (Initiator) - Layer 1) model object bean.
 */
public class GraphDPEInitiatorL1 extends GraphEntity
{
	// The type of the model object expression in the topology graph.
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphDPEInitiatorL1", false);

	// The attributes of the model object.
	protected Integer NumOfComputers;
	/**
	 * Within this class, each V2 field is written only by merge or its own setter; toString_helper
	 * and clone_helper never touch it.
	 */
	protected Integer NumOfComputersV2;
	protected Integer NumOfAbnormalComputers;
	protected Integer NumOfAbnormalComputersV2;

	protected Integer NumOfVirtualizers;
	protected Integer NumOfVirtualizersV2;
	protected Integer NumOfAbnormalVirtualizers;
	protected Integer NumOfAbnormalVirtualizersV2;

	public GraphDPEInitiatorL1() {
		this((String)null);
	}

	public GraphDPEInitiatorL1(String id) {
		this(new GraphDPEInitiatorL1.ID(id));
	}

	public GraphDPEInitiatorL1(GraphEntity.ID entityID) {
		// clone casts the clone of whatever ID is passed here to this class's ID, so that clone
		// must return one.
		super(entityID);
	}


	/*===== common methods =====*/

	// Stores the other entity's current counts as this entity's V2 values.
	protected void merge(GraphEntity entity) {
		// The cast comes before super.merge, so an entity of another class throws
		// ClassCastException before any state changes.
		GraphDPEInitiatorL1 o = (GraphDPEInitiatorL1)entity;

		super.merge(entity);

		// Null counts carry over as null, and the other entity's V2 values are ignored; this
		// entity's current counts stay as they were.
		setNumOfComputersV2(o.NumOfComputers);
		setNumOfAbnormalComputersV2(o.NumOfAbnormalComputers);
		setNumOfVirtualizersV2(o.NumOfVirtualizers);
		setNumOfAbnormalVirtualizersV2(o.NumOfAbnormalVirtualizers);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("NumOfComputers=" + NumOfComputers + ",");
		sb.append("NumOfAbnormalComputers=" + NumOfAbnormalComputers + ",");
		// Virtualizer counts print under the SVC labels, and every entry, the last included, ends
		// with a comma.
		sb.append("NumOfSVCs=" + NumOfVirtualizers + ",");
		sb.append("NumOfAbnormalSVCs=" + NumOfAbnormalVirtualizers + ",");
	}

	public Object clone() {
		GraphDPEInitiatorL1 o = new GraphDPEInitiatorL1((GraphDPEInitiatorL1.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphDPEInitiatorL1 o = (GraphDPEInitiatorL1)entity;

		o.setNumOfComputers(NumOfComputers);
		o.setNumOfAbnormalComputers(NumOfAbnormalComputers);
		o.setNumOfVirtualizers(NumOfVirtualizers);
		o.setNumOfAbnormalVirtualizers(NumOfAbnormalVirtualizers);
	}


	/*===== accessor methods =====*/

	public Integer getNumOfComputers()
	    { return NumOfComputers; }
	public Integer getNumOfComputersV2()
	    { return NumOfComputersV2; }
	public void setNumOfComputers(Integer value)
	    { NumOfComputers = value; }
	public void setNumOfComputersV2(Integer value)
	    { NumOfComputersV2 = value; }

	public Integer getNumOfAbnormalComputers()
	    { return NumOfAbnormalComputers; }
	public Integer getNumOfAbnormalComputersV2()
	    { return NumOfAbnormalComputersV2; }
	public void setNumOfAbnormalComputers(Integer value)
	    { NumOfAbnormalComputers = value; }
	public void setNumOfAbnormalComputersV2(Integer value)
	    { NumOfAbnormalComputersV2 = value; }

	public Integer getNumOfVirtualizers()
	    { return NumOfVirtualizers; }
	public Integer getNumOfVirtualizersV2()
	    { return NumOfVirtualizersV2; }
	public void setNumOfVirtualizers(Integer value)
	    { NumOfVirtualizers = value; }
	public void setNumOfVirtualizersV2(Integer value)
	    { NumOfVirtualizersV2 = value; }

	public Integer getNumOfAbnormalVirtualizers()
	    { return NumOfAbnormalVirtualizers; }
	public Integer getNumOfAbnormalVirtualizersV2()
	    { return NumOfAbnormalVirtualizersV2; }
	public void setNumOfAbnormalVirtualizers(Integer value)
	    { NumOfAbnormalVirtualizers = value; }
	public void setNumOfAbnormalVirtualizersV2(Integer value)
	    { NumOfAbnormalVirtualizersV2 = value; }


	/*===== id class =====*/
	public static class ID extends GraphEntity.ID
	{
		public ID() {
			this((String)null);
		}
		public ID(String id) {
			this(GraphDPEInitiatorL1.TYPE, id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// Rebuilding through ID(String) sets this class's TYPE even when the original came
			// from the protected constructor with another type; id must hold a String for the cast
			// to pass.
			return new GraphDPEInitiatorL1.ID((String)id);
		}
	}
}
