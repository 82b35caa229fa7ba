/*
 * Holds a group of tape libraries with two counters, the total libraries and the abnormal ones,
 * each kept as a primary value and a V2 value. merge casts the other entity and runs the
 * superclass merge. It then writes the other entity's primary counts into this object's V2 fields,
 * so this object's primary counts stay as they were. Cloning and toString_helper cover only the
 * primary counters, so V2 values are neither copied nor printed.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * An entity representing a group of tape libraries.
 */
public class GraphTapeLibraryGroup extends GraphEntity
{
	public GraphTapeLibraryGroup()
	{
		this((String) null);
	}
	
	public GraphTapeLibraryGroup(String id)
	{
		this(new ID(id));
	}
	
	public GraphTapeLibraryGroup(GraphEntity.ID id)
	{
		super(id);
	}
	
	protected void merge(GraphEntity dst)
	{
		// Casting first makes a wrong type fail with ClassCastException before super.merge touches
		// any state.
		final GraphTapeLibraryGroup dstGroup = (GraphTapeLibraryGroup)dst;
		super.merge(dst);

		// keep the merged entity's values in the V2 fields
		setNumOfTapeLibrariesV2(dstGroup.NumOfTapeLibraries);
		// Example: this group has 1 abnormal library and dst has 3; after merge
		// NumOfAbnormalTapeLibraries is still 1 and the V2 field is 3. A null in dst is copied as
		// null.
		setNumOfAbnormalTapeLibrariesV2(dstGroup.NumOfAbnormalTapeLibraries);
	}
	
	/**
	 * @param sb java.lang.StringBuffer
	 */
	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);
		sb.append("NumOfTapeLibraries=" + NumOfTapeLibraries + ",");
		sb.append("NumOfAbnormalTapeLibraries=" + NumOfAbnormalTapeLibraries + ",");
	}
	
	public Object clone()
	{
		// The copy gets a cloned ID, then clone_helper copies the two primary counts; the V2
		// fields are not copied.
		final GraphTapeLibraryGroup newGroup = new GraphTapeLibraryGroup((ID)entityID.clone());
		clone_helper(newGroup);
		return newGroup;
	}
	
	protected void clone_helper(GraphEntity entityClone)
	{
		super.clone_helper(entityClone);
		final GraphTapeLibraryGroup newGroup = (GraphTapeLibraryGroup)entityClone;
		// The Integer objects are shared, and Integer is immutable, so neither object can change
		// the other's count through them.
		newGroup.setNumOfTapeLibraries(NumOfTapeLibraries);	
		newGroup.setNumOfAbnormalTapeLibraries(NumOfAbnormalTapeLibraries);	
	}
	
	public Integer getNumOfTapeLibraries()
	{
		return NumOfTapeLibraries;
	}

	public Integer getNumOfTapeLibrariesV2()
	{
		return NumOfTapeLibrariesV2;
	}
	
	public void setNumOfTapeLibraries(Integer value)
	{
		NumOfTapeLibraries = value;
	}

	public void setNumOfTapeLibrariesV2(Integer value)
	{
		NumOfTapeLibrariesV2 = value;
	}
	
	public Integer getNumOfAbnormalTapeLibraries()
	{
		return NumOfAbnormalTapeLibraries;
	}

	public Integer getNumOfAbnormalTapeLibrariesV2()
	{
		return NumOfAbnormalTapeLibrariesV2;
	}
	
	public void setNumOfAbnormalTapeLibraries(Integer value)
	{
		NumOfAbnormalTapeLibraries = value;
	}

	public void setNumOfAbnormalTapeLibrariesV2(Integer value)
	{
		NumOfAbnormalTapeLibrariesV2 = value;
	}

	/*
	 * TapeLibraryGroup ID.
	 */
	public static class ID extends GraphEntity.ID
	{	
		/**
		 * This is a convenience constructor.
		 */
		public ID()
		{
			this((String)null);
		}
			
		public ID(String id)
		{
			// Both public constructors chain here, so every ID made through them is bound to TYPE,
			// even with a null id.
			this(TYPE, id);
		}
		
		protected ID(Type entityType, String id)
		{
			super(entityType, id);
		}
			
		public Object clone()
		{
			// Rebuilds from the id string, so the copy is always bound to TYPE.
			return new ID((String)id);
		}
	}
	/*
	 * The TapeLibraryGroup type.
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphTapeLibraryGroup.class.getSimpleName(), false);
	
	/**
	 * The counters are boxed, so they may be null; toString_helper then prints "null".
	 */
	protected Integer NumOfTapeLibraries;
	/**
	 * Written only by merge, from the other entity's primary count, and by its setter.
	 */
	protected Integer NumOfTapeLibrariesV2;
	protected Integer NumOfAbnormalTapeLibraries;
	protected Integer NumOfAbnormalTapeLibrariesV2;
}
