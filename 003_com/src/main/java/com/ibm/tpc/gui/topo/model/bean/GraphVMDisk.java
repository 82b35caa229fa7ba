/*
 * Holds a VM disk with a hypervisor string, a file name and a Long capacity, each kept as a
 * primary value and a V2 value. merge runs the superclass merge and then writes the other disk's
 * three primary values into this disk's V2 fields, leaving the primary ones unchanged. clone
 * copies only the primary values onto a copy built from a cloned ID, and toString_helper prints
 * only those three.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * An entity representing a VM disk.
 */
public class GraphVMDisk extends GraphEntity
{
	/**
	 * Java serialization checks this value when it reads an object back; changing it makes earlier
	 * serialized forms of this class fail to load.
	 */
	static final long serialVersionUID = 79165715406078746L; 
	
	/**
	 * An identifier bound to this class's TYPE through its public constructors.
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
			// Both public constructors end here, so an ID made with a null id still carries TYPE.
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
	 * The VMDisk type. 
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphVMDisk.class.getSimpleName(), false); 
	/**
	 * The primary fields are printed and cloned; each V2 twin is written only by merge and its
	 * setter.
	 */
	protected String Hypervisor;
	protected String HypervisorV2;
	protected String FileName;
	protected String FileNameV2;
	/**
	 * Capacity is a boxed Long, so it may be null; merge then copies null into CapacityV2.
	 */
	protected Long Capacity;
	protected Long CapacityV2;

	public GraphVMDisk()
	{
		this((String) null);
	}
	
	public GraphVMDisk(String id)
	{
		this(new ID(id));
	}
	
	public GraphVMDisk(GraphEntity.ID id)
	{
		super(id);
	}
	
	protected void merge(GraphEntity dst)
	{
		// The cast throws ClassCastException for a non-VM disk before super.merge runs.
		final GraphVMDisk dstGroup = (GraphVMDisk)dst;
		super.merge(dst);		
		
		// keep the merged entity's values in the V2 fields
		setHypervisorV2(dstGroup.Hypervisor);	
		setFileNameV2(dstGroup.FileName);	
		// Example: this disk has Capacity 100 and dst has 200; after merge Capacity is still 100
		// and CapacityV2 is 200.
		setCapacityV2(dstGroup.Capacity);
	}
	
	/**
	 * @param sb java.lang.StringBuffer
	 */
	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);
		sb.append("Hypervisor=" + Hypervisor + ",");
		sb.append("FileName=" + FileName + ",");
		sb.append("Capacity=" + Capacity + ",");
	}
	
	/**
	 * @return java.lang.Object
	 */
	public Object clone()
	{
		// The copy gets a cloned ID, then clone_helper copies the three primary values.
		final GraphVMDisk newGroup = new GraphVMDisk((ID)entityID.clone());
		clone_helper(newGroup);
		return newGroup;
	}
	
	protected void clone_helper(GraphEntity entityClone)
	{
		super.clone_helper(entityClone);
		final GraphVMDisk newGroup = (GraphVMDisk)entityClone;
		// String and Long are immutable, so sharing the references gives the copy values that
		// cannot change through the original.
		newGroup.setHypervisor(Hypervisor);
		newGroup.setFileName(FileName);
		newGroup.setCapacity(Capacity);
	}	
	
	public String getHypervisor()
	{
		return Hypervisor;
	}
	public String getHypervisorV2()
	{
		return HypervisorV2;
	}
	public void setHypervisor(String value)
	{
		Hypervisor = value;
	}
	public void setHypervisorV2(String value)
	{
		HypervisorV2 = value;
	}
	
	public String getFileName()
	{
		return FileName;
	}
	public String getFileNameV2()
	{
		return FileNameV2;
	}
	public void setFileName(String value)
	{
		FileName = value;
	}
	public void setFileNameV2(String value)
	{
		FileNameV2 = value;
	}
	
	public Long getCapacity()
	{
		return Capacity;
	}
	public Long getCapacityV2()
	{
		return CapacityV2;
	}
	public void setCapacity(Long value)
	{
		Capacity = value;
	}
	public void setCapacityV2(Long value)
	{
		CapacityV2 = value;
	}
}
