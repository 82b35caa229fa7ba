/*
 * Holds four counts for the topology view: subsystems, abnormal subsystems, tape libraries and
 * abnormal tape libraries, each with a V2 twin. merge fills the V2 twins from another summary's
 * primary counts, so the primary fields keep this object's reading and the V2 fields keep the
 * other's. toString_helper and clone look only at the primary counts. A clone therefore starts
 * with every V2 count null.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity Class for the TPC Topology View
 **/
public class GraphStorageSummary extends GraphEntity
{
	/**
	 * Every ID built through the public ID constructors carries this TYPE, which marks it as
	 * belonging to this entity class.
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphStorageSummary", false);

	// Entity Class Fields
	protected Integer NumOfSubsystems;
	protected Integer NumOfSubsystemsV2;

	protected Integer NumOfAbnormalSubsystems;
	protected Integer NumOfAbnormalSubsystemsV2;

	protected Integer NumOfTapeLibraries;
	protected Integer NumOfTapeLibrariesV2;

	protected Integer NumOfAbnormalTapeLibraries;
	protected Integer NumOfAbnormalTapeLibrariesV2;


	// Entity Class Constructors

	public GraphStorageSummary()
	{
		this((String)null);
	}

	public GraphStorageSummary(String id)
	{
		this(new ID(id));
	}

	/**
	 * This constructor accepts any GraphEntity.ID as given. clone later casts the cloned id to
	 * this class's ID, so an entity built with another class's id fails there with
	 * ClassCastException.
	 */
	public GraphStorageSummary(GraphEntity.ID entityID)
	{
		super(entityID);
	}


	// Entity Class Methods

	protected void merge(GraphEntity entity)
	{
		// A mismatched class throws here, before super.merge changes anything.
		GraphStorageSummary o = (GraphStorageSummary)entity;

		super.merge(entity);

		// Each V2 setter takes the other summary's primary value as is, nulls included. Example:
		// other subsystems 12 and abnormal 2, this one 10 and 1; after the merge
		// getNumOfSubsystems() is 10 and getNumOfSubsystemsV2() is 12.
		setNumOfSubsystemsV2(o.NumOfSubsystems);

		setNumOfAbnormalSubsystemsV2(o.NumOfAbnormalSubsystems);

		setNumOfTapeLibrariesV2(o.NumOfTapeLibraries);

		setNumOfAbnormalTapeLibrariesV2(o.NumOfAbnormalTapeLibraries);

	}

	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);

		sb.append("NumOfSubsystems="+NumOfSubsystems+",");
		sb.append("NumOfAbnormalSubsystems="+NumOfAbnormalSubsystems+",");
		sb.append("NumOfTapeLibraries="+NumOfTapeLibraries+",");
		// The trailing comma on every pair, including the last one, means the output always ends
		// in a comma after the four counts.
		sb.append("NumOfAbnormalTapeLibraries="+NumOfAbnormalTapeLibraries+",");

	}


	// Entity Class clone methods

	public Object clone()
	{
		// The entity is built around a cloned ID first, and clone_helper then fills in fields. The
		// superclass copy runs before the four primary counts are copied.
		GraphStorageSummary o = new GraphStorageSummary((ID)entityID.clone());

		clone_helper(o);

		return o;
	}

	protected void clone_helper(GraphEntity entity)
	{
		super.clone_helper(entity);

		GraphStorageSummary o = (GraphStorageSummary)entity;

		o.setNumOfSubsystems(NumOfSubsystems);
		o.setNumOfAbnormalSubsystems(NumOfAbnormalSubsystems);
		o.setNumOfTapeLibraries(NumOfTapeLibraries);
		o.setNumOfAbnormalTapeLibraries(NumOfAbnormalTapeLibraries);

	}


	// Getters

	public Integer getNumOfSubsystems()
	{
		return(NumOfSubsystems);
	}

	public Integer getNumOfSubsystemsV2()
	{
		return(NumOfSubsystemsV2);
	}

	// Setters

	public void setNumOfSubsystems(Integer value)
	{
		NumOfSubsystems = value;
	}

	public void setNumOfSubsystemsV2(Integer value)
	{
		NumOfSubsystemsV2 = value;
	}


	// Getters

	public Integer getNumOfAbnormalSubsystems()
	{
		return(NumOfAbnormalSubsystems);
	}

	public Integer getNumOfAbnormalSubsystemsV2()
	{
		return(NumOfAbnormalSubsystemsV2);
	}

	// Setters

	public void setNumOfAbnormalSubsystems(Integer value)
	{
		NumOfAbnormalSubsystems = value;
	}

	public void setNumOfAbnormalSubsystemsV2(Integer value)
	{
		NumOfAbnormalSubsystemsV2 = value;
	}


	// Getters

	public Integer getNumOfTapeLibraries()
	{
		return(NumOfTapeLibraries);
	}

	public Integer getNumOfTapeLibrariesV2()
	{
		return(NumOfTapeLibrariesV2);
	}

	// Setters

	public void setNumOfTapeLibraries(Integer value)
	{
		NumOfTapeLibraries = value;
	}

	public void setNumOfTapeLibrariesV2(Integer value)
	{
		NumOfTapeLibrariesV2 = value;
	}


	// Getters

	public Integer getNumOfAbnormalTapeLibraries()
	{
		return(NumOfAbnormalTapeLibraries);
	}

	public Integer getNumOfAbnormalTapeLibrariesV2()
	{
		return(NumOfAbnormalTapeLibrariesV2);
	}

	// Setters

	public void setNumOfAbnormalTapeLibraries(Integer value)
	{
		NumOfAbnormalTapeLibraries = value;
	}

	public void setNumOfAbnormalTapeLibrariesV2(Integer value)
	{
		NumOfAbnormalTapeLibrariesV2 = value;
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
			// Binds the id to this class's TYPE, so both public constructors end in the same
			// protected call.
			this(TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id)
		{
			super(entityType, id);
		}


		public Object clone()
		{
			return(new ID((String)id));
		}

	}

}
