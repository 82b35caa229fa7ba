/*
 * Models one topology-graph entity with nullable counts of FC ports and volumes, each with an
 * abnormal count, and a V2 twin of all four. merge writes the twins from another entity of the
 * same class, and the setters, clone and toString_helper deal with the current counts only.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * The GraphDPETargetL2 (Hosts in Volume (Target) - Layer 2) model object bean.
 */
public class GraphDPETargetL2 extends GraphEntity
{
	// The type of the model object expression in the topology graph.
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphDPETargetL2", false);

	// The attributes of the model object.
	protected Integer NumOfFCPorts;
	/**
	 * In this class the V2 fields change only through merge or their setters, and they are left
	 * out of clone_helper and toString_helper.
	 */
	protected Integer NumOfFCPortsV2;
	protected Integer NumOfAbnormalFCPorts;
	protected Integer NumOfAbnormalFCPortsV2;

	protected Integer NumOfVolumes;
	protected Integer NumOfVolumesV2;
	protected Integer NumOfAbnormalVolumes;
	protected Integer NumOfAbnormalVolumesV2;

	public GraphDPETargetL2() {
		this((String)null);
	}

	public GraphDPETargetL2(String id) {
		this(new GraphDPETargetL2.ID(id));
	}

	public GraphDPETargetL2(GraphEntity.ID entityID) {
		// An ID passed here must clone to GraphDPETargetL2.ID, because clone casts the result to
		// that type.
		super(entityID);
	}


	/*===== common methods =====*/

	// Stores the other entity's current counts as this entity's V2 values.
	protected void merge(GraphEntity entity) {
		// Casting ahead of super.merge makes an entity of another class throw ClassCastException
		// before any field changes.
		GraphDPETargetL2 o = (GraphDPETargetL2)entity;

		super.merge(entity);

		setNumOfFCPortsV2(o.NumOfFCPorts);
		setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
		// For example, an entity with NumOfVolumes 12 and NumOfAbnormalVolumes 2 leaves
		// NumOfVolumesV2 at 12 and NumOfAbnormalVolumesV2 at 2 here, with this entity's own
		// NumOfVolumes unchanged.
		setNumOfVolumesV2(o.NumOfVolumes);
		setNumOfAbnormalVolumesV2(o.NumOfAbnormalVolumes);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
		sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");
		sb.append("NumOfVolumes=" + NumOfVolumes + ",");
		// Each entry, the last included, ends with a comma, and null counts print as null.
		sb.append("NumOfAbnormalVolumes=" + NumOfAbnormalVolumes + ",");
	}

	public Object clone() {
		GraphDPETargetL2 o = new GraphDPETargetL2((GraphDPETargetL2.ID)entityID.clone());
		// Only the four current counts reach the copy; its V2 fields are not taken from this
		// entity.
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphDPETargetL2 o = (GraphDPETargetL2)entity;

		o.setNumOfFCPorts(NumOfFCPorts);
		o.setNumOfAbnormalFCPorts(NumOfAbnormalFCPorts);
		o.setNumOfVolumes(NumOfVolumes);
		o.setNumOfAbnormalVolumes(NumOfAbnormalVolumes);
	}


	/*===== accessor methods =====*/

	public Integer getNumOfFCPorts()
	    { return NumOfFCPorts; }
	public Integer getNumOfFCPortsV2()
	    { return NumOfFCPortsV2; }
	public void setNumOfFCPorts(Integer value)
	    { NumOfFCPorts = value; }
	public void setNumOfFCPortsV2(Integer value)
	    { NumOfFCPortsV2 = value; }

	public Integer getNumOfAbnormalFCPorts()
	    { return NumOfAbnormalFCPorts; }
	public Integer getNumOfAbnormalFCPortsV2()
	    { return NumOfAbnormalFCPortsV2; }
	public void setNumOfAbnormalFCPorts(Integer value)
	    { NumOfAbnormalFCPorts = value; }
	public void setNumOfAbnormalFCPortsV2(Integer value)
	    { NumOfAbnormalFCPortsV2 = value; }

	public Integer getNumOfVolumes()
	    { return NumOfVolumes; }
	public Integer getNumOfVolumesV2()
	    { return NumOfVolumesV2; }
	public void setNumOfVolumes(Integer value)
	    { NumOfVolumes = value; }
	public void setNumOfVolumesV2(Integer value)
	    { NumOfVolumesV2 = value; }

	public Integer getNumOfAbnormalVolumes()
	    { return NumOfAbnormalVolumes; }
	public Integer getNumOfAbnormalVolumesV2()
	    { return NumOfAbnormalVolumesV2; }
	public void setNumOfAbnormalVolumes(Integer value)
	    { NumOfAbnormalVolumes = value; }
	public void setNumOfAbnormalVolumesV2(Integer value)
	    { NumOfAbnormalVolumesV2 = value; }


	/*===== id class =====*/
	public static class ID extends GraphEntity.ID
	{
		public ID() {
			this((String)null);
		}
		public ID(String id) {
			this(GraphDPETargetL2.TYPE, id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// The copy is rebuilt through ID(String), so it always has this class's TYPE; the id
			// value must be a String for the cast.
			return new GraphDPETargetL2.ID((String)id);
		}
	}
}
