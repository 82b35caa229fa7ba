/*
 * Models a directed link from a tape library box to a tape drive group. The box's ID is kept in
 * the inherited FromID field and the group's ID in ToID. The typed getters and setters cast to and
 * from those two fields. clone builds a copy around a cloned ID and lets clone_helper copy both
 * endpoints, and toString_helper appends both IDs after the superclass text. merge adds only a
 * type check before the superclass merge.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * Association TAPE_LIBRARY -> TAPE_DRIVE_GROUP.
 */
public class GraphTapeLibraryBox2TapeDriveGroup extends GraphAssociation
{
	public GraphTapeLibraryBox2TapeDriveGroup()
	{
		this((String) null);
	}
	
	public GraphTapeLibraryBox2TapeDriveGroup(String id)
	{
		this(new ID(id));
	}
	
	public GraphTapeLibraryBox2TapeDriveGroup(GraphEntity.ID id)
	{
		super(id);
	}
	
	protected void merge(GraphEntity dst)
	{
		// The cast throws ClassCastException for any other class before super.merge runs, so a
		// mismatched merge changes nothing.
		final GraphTapeLibraryBox2TapeDriveGroup dstBox2Group = (GraphTapeLibraryBox2TapeDriveGroup)dst;
		super.merge(dst);
	}
	
	/**
	 * @param sb java.lang.StringBuffer
	 */
	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);
		// Both casts throw ClassCastException if FromID or ToID holds an ID of another type; a
		// null endpoint prints as "null".
		sb.append("TapeLibraryBoxID=" + (GraphTapeLibraryBox.ID)FromID + ",");
		sb.append("TapeDriveGroupID=" + (GraphTapeDriveGroup.ID)ToID + ",");
	}
	
	public Object clone()
	{
		// The ID is cloned first so the copy owns its own ID object, then clone_helper fills in
		// the two endpoints.
		final GraphTapeLibraryBox2TapeDriveGroup newGroup = new GraphTapeLibraryBox2TapeDriveGroup((ID)entityID.clone());
		clone_helper(newGroup);
		return newGroup;
	}
	
	protected void clone_helper(GraphEntity entityClone)
	{
		super.clone_helper(entityClone);
		final GraphTapeLibraryBox2TapeDriveGroup newGroup = (GraphTapeLibraryBox2TapeDriveGroup)entityClone;
		newGroup.setTapeLibraryBoxID(getTapeLibraryBoxID());	
		newGroup.setTapeDriveGroupID(getTapeDriveGroupID());	
	}
	
	public GraphTapeLibraryBox.ID getTapeLibraryBoxID()
	{
		// Throws ClassCastException if FromID was assigned an ID of another type through the
		// inherited field.
		return (GraphTapeLibraryBox.ID)FromID;
	}
	
	public void setTapeLibraryBoxID(GraphTapeLibraryBox.ID value)
	{
		FromID = value;
	}

	public void setTapeLibraryBoxID(GraphTapeLibraryBox value)
	{
		// Stores the entity's own ID rather than the entity, so a null argument throws
		// NullPointerException here.
		FromID = value.getEntityID();
	}
	
	public GraphTapeDriveGroup.ID getTapeDriveGroupID()
	{
		return (GraphTapeDriveGroup.ID)ToID;
	}
	
	public void setTapeDriveGroupID(GraphTapeDriveGroup.ID value)
	{
		ToID = value;
	}

	public void setTapeDriveGroupID(GraphTapeDriveGroup value)
	{
		ToID = value.getEntityID();
	}
	
	/*
	 * The entity identifier.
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
			// All public constructors end here, so even a null id yields an ID bound to this
			// association's TYPE.
			this(TYPE, id);
		}
		
		protected ID(Type entityType, String id)
		{
			super(entityType, id);
		}
			
		public Object clone()
		{
			// Rebuilds from the id string, so a copy is bound to TYPE even if the original came
			// from the protected constructor with another type.
			return new ID((String)id);
		}
	}
	/*
	 * The entity type.
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphTapeLibraryBox2TapeDriveGroup.class.getSimpleName(), true);
}
