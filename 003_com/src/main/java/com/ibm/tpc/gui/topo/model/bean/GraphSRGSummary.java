/*
 * Holds two counts for the topology view, SRGs and abnormal SRGs, and each count has a V2 twin.
 * merge copies another summary's primary counts into this object's V2 fields and leaves its own
 * primary counts as they were, so one instance holds two readings side by side. clone and
 * toString_helper use only the primary counts.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Entity Class for the TPC Topology View
 **/
public class GraphSRGSummary extends GraphEntity
{
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSRGSummary", false);

	// Entity Class Fields
	protected Integer NumOfSRGs;
	protected Integer NumOfSRGsV2;

	protected Integer NumOfAbnormalSRGs;
	protected Integer NumOfAbnormalSRGsV2;


	// Entity Class Constructors

	public GraphSRGSummary()
	{
		// The cast picks the String constructor, because a bare null would match both the String
		// and the GraphEntity.ID overloads and would not compile. The null id then goes through
		// ID, which tags it with TYPE.
		this((String)null);
	}

	public GraphSRGSummary(String id)
	{
		this(new ID(id));
	}

	public GraphSRGSummary(GraphEntity.ID entityID)
	{
		super(entityID);
	}


	// Entity Class Methods

	protected void merge(GraphEntity entity)
	{
		// The cast runs before super.merge, so an entity of another class throws
		// ClassCastException before any state changes. Example: if this NumOfSRGs is 5 and the
		// other's is 7, then afterwards getNumOfSRGs() returns 5 and getNumOfSRGsV2() returns 7.
		GraphSRGSummary o = (GraphSRGSummary)entity;

		super.merge(entity);

		setNumOfSRGsV2(o.NumOfSRGs);

		setNumOfAbnormalSRGsV2(o.NumOfAbnormalSRGs);

	}

	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);

		sb.append("NumOfSRGs="+NumOfSRGs+",");
		sb.append("NumOfAbnormalSRGs="+NumOfAbnormalSRGs+",");

	}


	// Entity Class clone methods

	public Object clone()
	{
		GraphSRGSummary o = new GraphSRGSummary((ID)entityID.clone());

		clone_helper(o);

		return o;
	}

	protected void clone_helper(GraphEntity entity)
	{
		super.clone_helper(entity);

		GraphSRGSummary o = (GraphSRGSummary)entity;

		o.setNumOfSRGs(NumOfSRGs);
		o.setNumOfAbnormalSRGs(NumOfAbnormalSRGs);

	}


	// Getters

	public Integer getNumOfSRGs()
	{
		return(NumOfSRGs);
	}

	public Integer getNumOfSRGsV2()
	{
		return(NumOfSRGsV2);
	}

	// Setters

	public void setNumOfSRGs(Integer value)
	{
		NumOfSRGs = value;
	}

	public void setNumOfSRGsV2(Integer value)
	{
		NumOfSRGsV2 = value;
	}


	// Getters

	public Integer getNumOfAbnormalSRGs()
	{
		return(NumOfAbnormalSRGs);
	}

	public Integer getNumOfAbnormalSRGsV2()
	{
		return(NumOfAbnormalSRGsV2);
	}

	// Setters

	public void setNumOfAbnormalSRGs(Integer value)
	{
		NumOfAbnormalSRGs = value;
	}

	public void setNumOfAbnormalSRGsV2(Integer value)
	{
		NumOfAbnormalSRGsV2 = value;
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
			return(new ID((String)id));
		}

	}

}
