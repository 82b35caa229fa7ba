/*
 * Models one topology-graph entity with nullable counts of subsystems and virtualizers, each with
 * an abnormal count, and a V2 twin of all four. merge fills the twins from another entity of the
 * same class. The setters, clone and clone_helper work only on the current counts, and
 * toString_helper lists those after the parent's text.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * The GraphDPETargetL1 (Abstract Sub-system Block or Virtualizer (Target) - Layer 1) model object bean.
 */
public class GraphDPETargetL1 extends GraphEntity
{
	// The type of the model object expression in the topology graph.
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphDPETargetL1", false);

	// The attributes of the model object.
	protected Integer NumOfSubsystems;
	/**
	 * In this class these are written only by merge or their setters; neither clone_helper nor
	 * toString_helper reads the V2 values.
	 */
	protected Integer NumOfSubsystemsV2;
	protected Integer NumOfAbnormalSubsystems;
	protected Integer NumOfAbnormalSubsystemsV2;

	protected Integer NumOfVirtualizers;
	protected Integer NumOfVirtualizersV2;
	protected Integer NumOfAbnormalVirtualizers;
	protected Integer NumOfAbnormalVirtualizersV2;

	public GraphDPETargetL1() {
		this((String)null);
	}

	public GraphDPETargetL1(String id) {
		this(new GraphDPETargetL1.ID(id));
	}

	public GraphDPETargetL1(GraphEntity.ID entityID) {
		// clone casts this ID's clone to GraphDPETargetL1.ID, so any ID given here must clone to
		// that type.
		super(entityID);
	}


	/*===== common methods =====*/

	// Stores the other entity's current counts as this entity's V2 values.
	protected void merge(GraphEntity entity) {
		// The cast precedes super.merge, so an entity of another class throws ClassCastException
		// with nothing changed.
		GraphDPETargetL1 o = (GraphDPETargetL1)entity;

		super.merge(entity);

		// Example: merging an entity with NumOfSubsystems 4 and NumOfAbnormalSubsystems 0 sets
		// NumOfSubsystemsV2 to 4 and NumOfAbnormalSubsystemsV2 to 0 here; this entity's current
		// counts are untouched, and null copies across as null.
		setNumOfSubsystemsV2(o.NumOfSubsystems);
		setNumOfAbnormalSubsystemsV2(o.NumOfAbnormalSubsystems);
		setNumOfVirtualizersV2(o.NumOfVirtualizers);
		setNumOfAbnormalVirtualizersV2(o.NumOfAbnormalVirtualizers);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("NumOfSubsystems=" + NumOfSubsystems + ",");
		sb.append("NumOfAbnormalSubsystems=" + NumOfAbnormalSubsystems + ",");
		// Virtualizer counts print under the SVC labels; a null count prints as null, and every
		// entry ends with a comma.
		sb.append("NumOfSVCs=" + NumOfVirtualizers + ",");
		sb.append("NumOfAbnormalSVCs=" + NumOfAbnormalVirtualizers + ",");
	}

	public Object clone() {
		GraphDPETargetL1 o = new GraphDPETargetL1((GraphDPETargetL1.ID)entityID.clone());
		// The copy keeps the four current counts via clone_helper but not the V2 values.
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphDPETargetL1 o = (GraphDPETargetL1)entity;

		o.setNumOfSubsystems(NumOfSubsystems);
		o.setNumOfAbnormalSubsystems(NumOfAbnormalSubsystems);
		o.setNumOfVirtualizers(NumOfVirtualizers);
		o.setNumOfAbnormalVirtualizers(NumOfAbnormalVirtualizers);
	}


	/*===== accessor methods =====*/

	public Integer getNumOfSubsystems()
	    { return NumOfSubsystems; }
	public Integer getNumOfSubsystemsV2()
	    { return NumOfSubsystemsV2; }
	public void setNumOfSubsystems(Integer value)
	    { NumOfSubsystems = value; }
	public void setNumOfSubsystemsV2(Integer value)
	    { NumOfSubsystemsV2 = value; }

	public Integer getNumOfAbnormalSubsystems()
	    { return NumOfAbnormalSubsystems; }
	public Integer getNumOfAbnormalSubsystemsV2()
	    { return NumOfAbnormalSubsystemsV2; }
	public void setNumOfAbnormalSubsystems(Integer value)
	    { NumOfAbnormalSubsystems = value; }
	public void setNumOfAbnormalSubsystemsV2(Integer value)
	    { NumOfAbnormalSubsystemsV2 = value; }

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
			this(GraphDPETargetL1.TYPE, id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// ID(String) gives the copy this class's TYPE regardless of the type the original got
			// through the protected constructor; id must hold a String.
			return new GraphDPETargetL1.ID((String)id);
		}
	}
}
