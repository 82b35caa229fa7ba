/*
 * Holds a snapshot's description, name, numeric id and timestamp for the topology view, and each
 * value has a V2 twin. merge moves another snapshot's primary values into this object's V2 fields
 * and does not touch its own, so two snapshots can be held in one object for side-by-side reading.
 * toString_helper and clone use only the primary values. An ID nested class ties each entity's id
 * to TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity Class for the TPC Topology View
 **/
public class GraphSnapshotMeta extends GraphEntity
{
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSnapshotMeta", false);

	// Entity Class Fields
	protected String Description;
	protected String DescriptionV2;

	protected String Name;
	protected String NameV2;

	protected Integer SnapshotId;
	protected Integer SnapshotIdV2;

	protected java.sql.Timestamp Timestamp;
	protected java.sql.Timestamp TimestampV2;


	// Entity Class Constructors

	public GraphSnapshotMeta()
	{
		this((String)null);
	}

	public GraphSnapshotMeta(String id)
	{
		this(new ID(id));
	}

	public GraphSnapshotMeta(GraphEntity.ID entityID)
	{
		super(entityID);
	}


	// Entity Class Methods

	protected void merge(GraphEntity entity)
	{
		// Casting first means a wrong entity class fails with ClassCastException before the
		// superclass merge runs. The four V2 setters take the other snapshot's primary fields, so
		// a null there overwrites any V2 value set here before.
		GraphSnapshotMeta o = (GraphSnapshotMeta)entity;

		super.merge(entity);

		setDescriptionV2(o.Description);

		setNameV2(o.Name);

		setSnapshotIdV2(o.SnapshotId);

		setTimestampV2(o.Timestamp);

	}

	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);

		// Each pair ends in a comma and a null field prints as the text null. For example, Name
		// unset and SnapshotId 3 give "Name=null,SnapshotId=3," after whatever the superclass
		// appended.
		sb.append("Description="+Description+",");
		sb.append("Name="+Name+",");
		sb.append("SnapshotId="+SnapshotId+",");
		sb.append("Timestamp="+Timestamp+",");

	}


	// Entity Class clone methods

	public Object clone()
	{
		GraphSnapshotMeta o = new GraphSnapshotMeta((ID)entityID.clone());

		clone_helper(o);

		return o;
	}

	protected void clone_helper(GraphEntity entity)
	{
		super.clone_helper(entity);

		GraphSnapshotMeta o = (GraphSnapshotMeta)entity;

		o.setDescription(Description);
		o.setName(Name);
		o.setSnapshotId(SnapshotId);
		// The clone gets the same Timestamp object, not a copy, and java.sql.Timestamp is mutable,
		// so changing it in place shows in both entities. The V2 fields are not copied and start
		// as null in the clone.
		o.setTimestamp(Timestamp);

	}


	// Getters

	public String getDescription()
	{
		return(Description);
	}

	public String getDescriptionV2()
	{
		return(DescriptionV2);
	}

	// Setters

	public void setDescription(String value)
	{
		Description = value;
	}

	public void setDescriptionV2(String value)
	{
		DescriptionV2 = value;
	}


	// Getters

	public String getName()
	{
		return(Name);
	}

	public String getNameV2()
	{
		return(NameV2);
	}

	// Setters

	public void setName(String value)
	{
		Name = value;
	}

	public void setNameV2(String value)
	{
		NameV2 = value;
	}


	// Getters

	public Integer getSnapshotId()
	{
		return(SnapshotId);
	}

	public Integer getSnapshotIdV2()
	{
		return(SnapshotIdV2);
	}

	// Setters

	public void setSnapshotId(Integer value)
	{
		SnapshotId = value;
	}

	public void setSnapshotIdV2(Integer value)
	{
		SnapshotIdV2 = value;
	}


	// Getters

	public java.sql.Timestamp getTimestamp()
	{
		return(Timestamp);
	}

	public java.sql.Timestamp getTimestampV2()
	{
		return(TimestampV2);
	}

	// Setters

	public void setTimestamp(java.sql.Timestamp value)
	{
		Timestamp = value;
	}

	public void setTimestampV2(java.sql.Timestamp value)
	{
		TimestampV2 = value;
	}


	/**
	 * Inner class for this Entity's ID
	 **/
	public static class ID extends GraphEntity.ID
	{

		public ID()
		{
			this((String)null);
		}

		public ID(String id)
		{
			this(TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id)
		{
			super(entityType, id);
		}


		public Object clone()
		{
			// Rebuilding through ID(String) pairs the copied id with this class's TYPE.
			return(new ID((String)id));
		}

	}

}
