/*
 * Links a GraphFCPort, held in the inherited FromID, to a GraphSubsystemFCPortPerf, held in ToID,
 * as a typed graph association. The typed getters cast those fields, and the setters assign them
 * either from an ID or from an entity's getEntityID(). clone wraps a cloned ID in a new instance
 * and then lets clone_helper copy both endpoints, while the nested ID class tags each identifier
 * with TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFCPort2SubsystemFCPortPerf extends GraphAssociation
{
	static public final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFCPort2SubsystemFCPortPerf", true);

	public GraphFCPort2SubsystemFCPortPerf()
	{
		this((String)null);
	}

	public GraphFCPort2SubsystemFCPortPerf(String id_)
	{
		this(new ID(id_));
	}

	public GraphFCPort2SubsystemFCPortPerf(GraphEntity.ID entityID_)
	{
		super(entityID_);
	}

	protected void merge(GraphEntity entity)
	{
		GraphFCPort2SubsystemFCPortPerf o = (GraphFCPort2SubsystemFCPortPerf)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);
		// Endpoint IDs follow the superclass text; each cast throws ClassCastException if FromID
		// or ToID holds an ID of another class.
		sb.append("FCPortID=" + ((GraphFCPort.ID)FromID) + ",");
		sb.append("SubsystemFCPortPerfID=" + ((GraphSubsystemFCPortPerf.ID)ToID) + ",");
	}

	public Object clone()
	{
		GraphFCPort2SubsystemFCPortPerf o = new GraphFCPort2SubsystemFCPortPerf((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/**
	 * Endpoint IDs are copied by reference, so the clone and the source share the same ID objects.
	 */
	protected void clone_helper(GraphEntity entity)
	{
		super.clone_helper(entity);
		GraphFCPort2SubsystemFCPortPerf o = (GraphFCPort2SubsystemFCPortPerf)entity;
		o.setFCPortID(getFCPortID());
		o.setSubsystemFCPortPerfID(getSubsystemFCPortPerfID());
	}

	// FromID
	public GraphFCPort.ID getFCPortID()
	{
		return (GraphFCPort.ID)this.FromID;
	}

	public void setFCPortID(GraphFCPort.ID value)
	{
		this.FromID = value;
	}

	public void setFCPortID(GraphFCPort value)
	{
		// A null value throws NullPointerException, because the entity is dereferenced to get its
		// ID.
		this.FromID = value.getEntityID();
	}

	// ToID
	public GraphSubsystemFCPortPerf.ID getSubsystemFCPortPerfID()
	{
		return (GraphSubsystemFCPortPerf.ID)this.ToID;
	}

	public void setSubsystemFCPortPerfID(GraphSubsystemFCPortPerf.ID value)
	{
		this.ToID = value;
	}

	public void setSubsystemFCPortPerfID(GraphSubsystemFCPortPerf value)
	{
		this.ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID
	{
		public ID()
		{
			this(null);
		}

		public ID(String id_)
		{
			this(TYPE, id_);
		}

		protected ID(GraphEntity.Type entityType, String id_)
		{
			super(entityType, id_);
		}

		/**
		 * Rebuilt from the raw string through the public constructor, so the copy is tagged with
		 * TYPE even if this ID came from the protected constructor with another type.
		 */
		public Object clone()
		{
			return new ID((String)this.id);
		}
	}
}
