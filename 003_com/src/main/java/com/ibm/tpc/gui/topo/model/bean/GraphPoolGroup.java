package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * A non-association entity carrying pool counts, each field paired with a V2 field that is filled
 * only by merge.
 */
public class GraphPoolGroup extends GraphEntity {
	
	// Define entity type.
	public static final Type TYPE = new Type("GraphPoolGroup", false);
	
	/**
	 * @category Entity ID infra-structure
	 */
	public static class ID extends GraphEntity.ID {

		/* (non-Javadoc)
		 * @see java.lang.Object#clone()
		 */
		public Object clone() { return new ID((String) id); }

		/**
		 * Constructs a "null" ID.
		 */
		public ID() {
			this((String) null);
		}

		/**
		 * Constructs an ID.
		 *
		 * @param id The constructed ID.
		 */
		public ID(String id) {
			this(TYPE, id);
		}

		/**
		 * Constructs an ID.
		 *
		 * @param type The constructed ID entity type.
		 * @param id The constructed ID.
		 */
		protected ID(Type type, String id) {
			super(type, id);
		}
	}
	
	/**
	 * Constructs a "null" PoolGroup.
	 */
	public GraphPoolGroup() {
		this((String) null);
	}

	/**
	 * Constructs a sub-system PoolGroup.
	 *
	 * @param id an PoolGroup with the new ID.
	 */
	public GraphPoolGroup(String id) {
		this(new ID(id));
	}

	public GraphPoolGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	// Declaration of non-static and modifiable data member variables
	protected Integer NumOfPools;
	/**
	 * The V2 fields hold the other entity's values after merge; toString and clone leave them out.
	 */
	protected Integer NumOfPoolsV2;
	protected Integer NumOfAbnormalPools;
	protected Integer NumOfAbnormalPoolsV2;


	// Declaration of utility member functions

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void merge(GraphEntity entity) {
		GraphPoolGroup o = (GraphPoolGroup) entity;
		super.merge(entity);
		
		// The incoming counts go into the V2 fields, so NumOfPools and NumOfAbnormalPools keep
		// this entity's own values. Null counts are copied as null.
		setNumOfPoolsV2(o.NumOfPools);
		setNumOfAbnormalPoolsV2(o.NumOfAbnormalPools);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Only the primary counts are printed.
		sb.append("NumOfPools=" + NumOfPools + ",");
		sb.append("NumOfAbnormalPools=" + NumOfAbnormalPools + ",");
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		GraphPoolGroup o = new GraphPoolGroup((GraphPoolGroup.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphPoolGroup o = (GraphPoolGroup) entity;
		// The clone gets the primary counts only; its V2 fields stay null.
		o.setNumOfPools(NumOfPools);
		o.setNumOfAbnormalPools(NumOfAbnormalPools);
	}

	
	public Integer getNumOfPools() { return NumOfPools; }
	public Integer getNumOfPoolsV2() { return NumOfPoolsV2; }
	public void setNumOfPools(Integer value) { NumOfPools = value; }
	public void setNumOfPoolsV2(Integer value) { NumOfPoolsV2 = value; }
	
	public Integer getNumOfAbnormalPools() { return NumOfAbnormalPools; }
	public Integer getNumOfAbnormalPoolsV2() { return NumOfAbnormalPoolsV2; }
	public void setNumOfAbnormalPools(Integer value) { NumOfAbnormalPools = value; }
	public void setNumOfAbnormalPoolsV2(Integer value) { NumOfAbnormalPoolsV2 = value; }
}
