/*
 * Models a directed link from a VM disk to a disk. The VM disk's ID is kept in the inherited
 * FromID field and the disk's ID in ToID. The typed accessors cast those fields, and clone
 * rebuilds the link from a cloned ID while clone_helper copies both endpoints. toString_helper
 * appends both IDs, and merge only checks the type before the superclass merge.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * Association VMDisk -> Disk.
 */
public class GraphVMDisk2Disk extends GraphAssociation
{
	public GraphVMDisk2Disk()
	{
		this((String) null);
	}
	
	public GraphVMDisk2Disk(String id)
	{
		this(new ID(id));
	}
	
	public GraphVMDisk2Disk(GraphEntity.ID id)
	{
		super(id);
	}
	
	protected void merge(GraphEntity dst)
	{
		// The cast throws ClassCastException for any other class before super.merge runs.
		final GraphVMDisk2Disk dstGroup = (GraphVMDisk2Disk)dst;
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
		sb.append("VMDiskID=" + (GraphVMDisk.ID)FromID + ",");
		sb.append("DiskID=" + (GraphDisk.ID)ToID + ",");
	}
	
	public Object clone()
	{
		// Cloning the ID first gives the copy its own ID object before clone_helper sets the
		// endpoints.
		final GraphVMDisk2Disk newGroup = new GraphVMDisk2Disk((ID)entityID.clone());
		clone_helper(newGroup);
		return newGroup;
	}
	
	protected void clone_helper(GraphEntity entityClone)
	{
		super.clone_helper(entityClone);
		final GraphVMDisk2Disk newGroup = (GraphVMDisk2Disk)entityClone;
		newGroup.setVMDiskID(getVMDiskID());	
		newGroup.setDiskID(getDiskID());	
	}
	
	public GraphVMDisk.ID getVMDiskID()
	{
		// Throws ClassCastException if FromID was given an ID of another type through the
		// inherited field.
		return (GraphVMDisk.ID)FromID;
	}
	
	public void setVMDiskID(GraphVMDisk.ID value)
	{
		FromID = value;
	}

	public void setVMDiskID(GraphVMDisk value)
	{
		// Reads the entity's ID, so a null VM disk throws NullPointerException.
		FromID = value.getEntityID();
	}
	
	public GraphDisk.ID getDiskID()
	{
		return (GraphDisk.ID)ToID;
	}
	
	public void setDiskID(GraphDisk.ID value)
	{
		ToID = value;
	}

	public void setDiskID(GraphDisk value)
	{
		// Reads the entity's ID, so a null disk throws NullPointerException.
		ToID = value.getEntityID();
	}
  
	/*
	 * The id of this association. 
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
			// Every public constructor ends here, so even a null id yields an ID of this
			// association's TYPE.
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
	 * The type for a GraphVMDisk2Disk. 
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphVMDisk2Disk.class.getSimpleName(), true);
}
