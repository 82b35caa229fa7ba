/*
 * Links a GraphFCPort in FromID to a GraphSwitchFCPortPerf in ToID, reusing the association fields
 * of GraphAssociation. Getters cast the stored IDs back to their typed ID classes, and setters
 * accept either an ID or an entity whose getEntityID() is stored. Cloning first copies the ID,
 * then clone_helper carries both endpoints over.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFCPort2SwitchFCPortPerf extends GraphAssociation
{
	static public final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFCPort2SwitchFCPortPerf", true);

	public GraphFCPort2SwitchFCPortPerf()
	{
		this((String)null);
	}

	public GraphFCPort2SwitchFCPortPerf(String id_)
	{
		this(new ID(id_));
	}

	public GraphFCPort2SwitchFCPortPerf(GraphEntity.ID entityID_)
	{
		super(entityID_);
	}

	protected void merge(GraphEntity entity)
	{
		GraphFCPort2SwitchFCPortPerf o = (GraphFCPort2SwitchFCPortPerf)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);
		// Both casts throw ClassCastException when an endpoint holds an ID of another class.
		sb.append("FCPortID=" + ((GraphFCPort.ID)FromID) + ",");
		sb.append("SwitchFCPortPerfID=" + ((GraphSwitchFCPortPerf.ID)ToID) + ",");
	}

	public Object clone()
	{
		GraphFCPort2SwitchFCPortPerf o = new GraphFCPort2SwitchFCPortPerf((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/**
	 * The superclass state is copied first, then both endpoint IDs as shared references rather
	 * than copies.
	 */
	protected void clone_helper(GraphEntity entity)
	{
		super.clone_helper(entity);
		GraphFCPort2SwitchFCPortPerf o = (GraphFCPort2SwitchFCPortPerf)entity;
		o.setFCPortID(getFCPortID());
		o.setSwitchFCPortPerfID(getSwitchFCPortPerfID());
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
		// Dereferences value, so passing null throws NullPointerException.
		this.FromID = value.getEntityID();
	}

	// ToID
	public GraphSwitchFCPortPerf.ID getSwitchFCPortPerfID()
	{
		return (GraphSwitchFCPortPerf.ID)this.ToID;
	}

	public void setSwitchFCPortPerfID(GraphSwitchFCPortPerf.ID value)
	{
		this.ToID = value;
	}

	public void setSwitchFCPortPerfID(GraphSwitchFCPortPerf value)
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
		 * The copy always carries TYPE, because only the string is passed on.
		 */
		public Object clone()
		{
			return new ID((String)this.id);
		}
	}
}
