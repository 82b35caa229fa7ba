/*
 * Models a directed link from a tape library group to a tape library. The group's ID is kept in
 * the inherited FromID field and the library's ID in ToID. The typed accessors cast those fields,
 * and clone rebuilds the object from a cloned ID while clone_helper copies both endpoints.
 * toString_helper appends both IDs after the superclass text, and merge only checks the type
 * before the superclass merge.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * Association TAPE_LIBRARY_GROUP -> TAPE_LIBRARY.
 */
public class GraphTapeLibraryGroup2TapeLibrary extends GraphAssociation
{
	public GraphTapeLibraryGroup2TapeLibrary()
	{
		this((String) null);
	}
	
	public GraphTapeLibraryGroup2TapeLibrary(String id)
	{
		this(new ID(id));
	}
	
	public GraphTapeLibraryGroup2TapeLibrary(GraphEntity.ID id)
	{
		super(id);
	}
	
	protected void merge(GraphEntity dst)
	{
		// The cast throws ClassCastException for any other class before super.merge runs.
		final GraphTapeLibraryGroup2TapeLibrary dstGroup = (GraphTapeLibraryGroup2TapeLibrary)dst;
		super.merge(dst);
	}
	
	/**
	 * @param sb java.lang.StringBuffer
	 */
	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);
		// The casts throw ClassCastException if an endpoint holds an ID of another type; null
		// endpoints print as "null".
		sb.append("TapeLibraryGroupID=" + (GraphTapeLibraryGroup.ID)FromID + ",");
		sb.append("TapeLibraryID=" + (GraphTapeLibrary.ID)ToID + ",");
	}
	
	public Object clone()
	{
		// Cloning the ID first gives the copy its own ID object before clone_helper sets the
		// endpoints.
		final GraphTapeLibraryGroup2TapeLibrary newGroup = new GraphTapeLibraryGroup2TapeLibrary((ID)entityID.clone());
		clone_helper(newGroup);
		return newGroup;
	}
	
	protected void clone_helper(GraphEntity entityClone)
	{
		super.clone_helper(entityClone);
		final GraphTapeLibraryGroup2TapeLibrary newGroup = (GraphTapeLibraryGroup2TapeLibrary)entityClone;
		newGroup.setTapeLibraryGroupID(getTapeLibraryGroupID());	
		newGroup.setTapeLibraryID(getTapeLibraryID());	
	}
	
	public GraphTapeLibraryGroup.ID getTapeLibraryGroupID()
	{
		// Throws ClassCastException if FromID was given an ID of another type through the
		// inherited field.
		return (GraphTapeLibraryGroup.ID)FromID;
	}
	
	public void setTapeLibraryGroupID(GraphTapeLibraryGroup.ID value)
	{
		FromID = value;
	}

	public void setTapeLibraryGroupID(GraphTapeLibraryGroup value)
	{
		// Reads the entity's ID, so a null group throws NullPointerException.
		FromID = value.getEntityID();
	}
	
	public GraphTapeLibrary.ID getTapeLibraryID()
	{
		return (GraphTapeLibrary.ID)ToID;
	}
	
	public void setTapeLibraryID(GraphTapeLibrary.ID value)
	{
		ToID = value;
	}

	public void setTapeLibraryID(GraphTapeLibrary value)
	{
		// Reads the entity's ID, so a null library throws NullPointerException.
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
			// Every public constructor ends here, binding the ID to this association's TYPE even
			// for a null id.
			this(TYPE, id);
		}
		
		protected ID(Type entityType, String id)
		{
			super(entityType, id);
		}
			
		public Object clone()
		{
			// Rebuilds from the id string, so the copy is bound to TYPE.
			return new ID((String)id);
		}
	}
	/*
	 * The entity type.
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphTapeLibraryGroup2TapeLibrary.class.getSimpleName(), true);
}
