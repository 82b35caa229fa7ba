/*
 * Holds a cluster box's object counts for nodes, filepools, filesystems, NSDs, exports and
 * filesets, each as a total and an abnormal count. Every one of these twelve counts also has a V2
 * twin. merge is the only shown code that fills the twins, taking them from the primary counts of
 * the entity passed in. toString_helper and clone_helper handle the primary counts only. clone
 * builds a fresh instance from a cloned ID and lets clone_helper copy the counts across.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterBox extends GraphEntity {
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphClusterBox", false);
	/**
	 * Every count is a nullable Integer, so null means unset, and nothing here checks that an
	 * abnormal count stays at or below its total.
	 */
	protected Integer NumOfNodes;
	/**
	 * Each V2 field sits beside its primary field; merge writes it from the other box's primary
	 * value, not from this object's own.
	 */
	protected Integer NumOfNodesV2;
	protected Integer NumOfAbnormalNodes;
	protected Integer NumOfAbnormalNodesV2;
	protected Integer NumOfFilepools;
	protected Integer NumOfFilepoolsV2;
	protected Integer NumOfAbnormalFilepools;
	protected Integer NumOfAbnormalFilepoolsV2;
	protected Integer NumOfFilesystems;
	protected Integer NumOfFilesystemsV2;
	protected Integer NumOfAbnormalFilesystems;
	protected Integer NumOfAbnormalFilesystemsV2;
	protected Integer NumOfNSDs;
	protected Integer NumOfNSDsV2;
	protected Integer NumOfAbnormalNSDs;
	protected Integer NumOfAbnormalNSDsV2;
	protected Integer NumOfExports;
	protected Integer NumOfExportsV2;
	protected Integer NumOfAbnormalExports;
	protected Integer NumOfAbnormalExportsV2;
	protected Integer NumOfFilesets;
	protected Integer NumOfFilesetsV2;
	protected Integer NumOfAbnormalFilesets;
	protected Integer NumOfAbnormalFilesetsV2;


	/**
	 * Starts with a null string ID and every count null.
	 */
	public GraphClusterBox() {
		this((String) null);
	}

	public GraphClusterBox(String id) {
		this(new ID(id));
	}

	public GraphClusterBox(GraphEntity.ID entityID) {
		super(entityID);
	}

	@Override
	protected void merge(GraphEntity entity) {
		// Throws ClassCastException for any entity that is not a GraphClusterBox, before the base
		// merge runs.
		GraphClusterBox o = (GraphClusterBox) entity;
		super.merge(entity);
		// Incoming primary counts go into this object's V2 fields, and the primary fields keep
		// their values. For example, if this box has NumOfNodes 4 and the other has 6, afterwards
		// NumOfNodes is still 4 and NumOfNodesV2 is 6. A null incoming count overwrites the V2
		// value with null.
		setNumOfNodesV2(o.NumOfNodes);
		setNumOfAbnormalNodesV2(o.NumOfAbnormalNodes);
		setNumOfFilepoolsV2(o.NumOfFilepools);
		setNumOfAbnormalFilepoolsV2(o.NumOfAbnormalFilepools);
		setNumOfFilesystemsV2(o.NumOfFilesystems);
		setNumOfAbnormalFilesystemsV2(o.NumOfAbnormalFilesystems);
		setNumOfNSDsV2(o.NumOfNSDs);
		setNumOfAbnormalNSDsV2(o.NumOfAbnormalNSDs);
		setNumOfExportsV2(o.NumOfExports);
		setNumOfAbnormalExportsV2(o.NumOfAbnormalExports);
		setNumOfFilesetsV2(o.NumOfFilesets);
		setNumOfAbnormalFilesetsV2(o.NumOfAbnormalFilesets);
	}

	@Override
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Appends the twelve primary counts after the base fields, each followed by a comma; V2
		// values are not printed, and a null count prints as null.
		sb.append("NumOfNodes=" + this.NumOfNodes + ",");
		sb.append("NumOfAbnormalNodes=" + this.NumOfAbnormalNodes + ",");
		sb.append("NumOfFilepools=" + this.NumOfFilepools + ",");
		sb.append("NumOfAbnormalFilepools=" + this.NumOfAbnormalFilepools + ",");
		sb.append("NumOfFilesystems=" + this.NumOfFilesystems + ",");
		sb.append("NumOfAbnormalFilesystems=" + this.NumOfAbnormalFilesystems + ",");
		sb.append("NumOfNSDs=" + this.NumOfNSDs + ",");
		sb.append("NumOfAbnormalNSDs=" + this.NumOfAbnormalNSDs + ",");
		sb.append("NumOfExports=" + this.NumOfExports + ",");
		sb.append("NumOfAbnormalExports=" + this.NumOfAbnormalExports + ",");
		sb.append("NumOfFilesets=" + this.NumOfFilesets + ",");
		sb.append("NumOfAbnormalFilesets=" + this.NumOfAbnormalFilesets + ",");
	}

	@Override
	public Object clone() {
		// The cloned ID keeps the same string id and this class's TYPE.
		GraphClusterBox o = new GraphClusterBox((ID) this.entityID.clone());
		clone_helper(o);
		return o;
	}

	@Override
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterBox o = (GraphClusterBox) entity;
		// Assigns the same Integer objects, which is harmless because Integer is immutable. The V2
		// fields are not copied, so a fresh clone has them null.
		o.setNumOfNodes(getNumOfNodes());
		o.setNumOfAbnormalNodes(getNumOfAbnormalNodes());
		o.setNumOfFilepools(getNumOfFilepools());
		o.setNumOfAbnormalFilepools(getNumOfAbnormalFilepools());
		o.setNumOfFilesystems(getNumOfFilesystems());
		o.setNumOfAbnormalFilesystems(getNumOfAbnormalFilesystems());
		o.setNumOfNSDs(getNumOfNSDs());
		o.setNumOfAbnormalNSDs(getNumOfAbnormalNSDs());
		o.setNumOfExports(getNumOfExports());
		o.setNumOfAbnormalExports(getNumOfAbnormalExports());
		o.setNumOfFilesets(getNumOfFilesets());
		o.setNumOfAbnormalFilesets(getNumOfAbnormalFilesets());
	}

	public Integer getNumOfNodes() {
		return this.NumOfNodes;
	}

	/**
	 * Null until merge or setNumOfNodesV2 stores a value.
	 */
	public Integer getNumOfNodesV2() {
		return this.NumOfNodesV2;
	}

	public void setNumOfNodes(Integer value) {
		this.NumOfNodes = value;
	}

	public void setNumOfNodesV2(Integer value) {
		this.NumOfNodesV2 = value;
	}

	/**
	 * Abnormal node count, printed and cloned like the total but carried in its own field.
	 */
	public Integer getNumOfAbnormalNodes() {
		return this.NumOfAbnormalNodes;
	}

	public Integer getNumOfAbnormalNodesV2() {
		return this.NumOfAbnormalNodesV2; 
	}

	public void setNumOfAbnormalNodes(Integer value) {
		this.NumOfAbnormalNodes = value;
	}

	public void setNumOfAbnormalNodesV2(Integer value) {
		this.NumOfAbnormalNodesV2 = value;
	}
	
	public Integer getNumOfFilepools() {
		return this.NumOfFilepools;
	}

	public Integer getNumOfFilepoolsV2() {
		return this.NumOfFilepoolsV2;
	}

	public void setNumOfFilepools(Integer value) {
		this.NumOfFilepools = value;
	}

	public void setNumOfFilepoolsV2(Integer value) {
		this.NumOfFilepoolsV2 = value;
	}

	/**
	 * Same pattern for filepools: the primary count is read here, and merge fills the V2 getter's
	 * value from another box.
	 */
	public Integer getNumOfAbnormalFilepools() {
		return this.NumOfAbnormalFilepools;
	}

	public Integer getNumOfAbnormalFilepoolsV2() {
		return this.NumOfAbnormalFilepoolsV2; 
	}

	public void setNumOfAbnormalFilepools(Integer value) {
		this.NumOfAbnormalFilepools = value;
	}

	public void setNumOfAbnormalFilepoolsV2(Integer value) {
		this.NumOfAbnormalFilepoolsV2 = value;
	}
	
	public Integer getNumOfFilesystems() {
		return this.NumOfFilesystems;
	}

	public Integer getNumOfFilesystemsV2() {
		return this.NumOfFilesystemsV2;
	}

	public void setNumOfFilesystems(Integer value) {
		this.NumOfFilesystems = value;
	}

	public void setNumOfFilesystemsV2(Integer value) {
		this.NumOfFilesystemsV2 = value;
	}

	public Integer getNumOfAbnormalFilesystems() {
		return this.NumOfAbnormalFilesystems;
	}

	public Integer getNumOfAbnormalFilesystemsV2() {
		return this.NumOfAbnormalFilesystemsV2; 
	}

	public void setNumOfAbnormalFilesystems(Integer value) {
		this.NumOfAbnormalFilesystems = value;
	}

	public void setNumOfAbnormalFilesystemsV2(Integer value) {
		this.NumOfAbnormalFilesystemsV2 = value;
	}
	
	/**
	 * The NSD pair works like the others: getNumOfNSDs reads the primary count, and getNumOfNSDsV2
	 * reads the copy that merge fills.
	 */
	public Integer getNumOfNSDs() {
		return this.NumOfNSDs;
	}

	public Integer getNumOfNSDsV2() {
		return this.NumOfNSDsV2;
	}

	public void setNumOfNSDs(Integer value) {
		this.NumOfNSDs = value;
	}

	public void setNumOfNSDsV2(Integer value) {
		this.NumOfNSDsV2 = value;
	}

	public Integer getNumOfAbnormalNSDs() {
		return this.NumOfAbnormalNSDs;
	}

	public Integer getNumOfAbnormalNSDsV2() {
		return this.NumOfAbnormalNSDsV2; 
	}

	public void setNumOfAbnormalNSDs(Integer value) {
		this.NumOfAbnormalNSDs = value;
	}

	public void setNumOfAbnormalNSDsV2(Integer value) {
		this.NumOfAbnormalNSDsV2 = value;
	}
	
	/**
	 * Export counts, totals and abnormal, follow the same primary and V2 split.
	 */
	public Integer getNumOfExports() {
		return this.NumOfExports;
	}

	public Integer getNumOfExportsV2() {
		return this.NumOfExportsV2;
	}

	public void setNumOfExports(Integer value) {
		this.NumOfExports = value;
	}

	public void setNumOfExportsV2(Integer value) {
		this.NumOfExportsV2 = value;
	}

	public Integer getNumOfAbnormalExports() {
		return this.NumOfAbnormalExports;
	}

	public Integer getNumOfAbnormalExportsV2() {
		return this.NumOfAbnormalExportsV2; 
	}

	public void setNumOfAbnormalExports(Integer value) {
		this.NumOfAbnormalExports = value;
	}

	public void setNumOfAbnormalExportsV2(Integer value) {
		this.NumOfAbnormalExportsV2 = value;
	}
	
	/**
	 * Filesets form the last of the six pairs; merge fills NumOfFilesetsV2 and
	 * NumOfAbnormalFilesetsV2 from the other box's primary fileset counts.
	 */
	public Integer getNumOfFilesets() {
		return this.NumOfFilesets;
	}

	public Integer getNumOfFilesetsV2() {
		return this.NumOfFilesetsV2;
	}

	public void setNumOfFilesets(Integer value) {
		this.NumOfFilesets = value;
	}

	public void setNumOfFilesetsV2(Integer value) {
		this.NumOfFilesetsV2 = value;
	}

	public Integer getNumOfAbnormalFilesets() {
		return this.NumOfAbnormalFilesets;
	}

	public Integer getNumOfAbnormalFilesetsV2() {
		return this.NumOfAbnormalFilesetsV2; 
	}

	public void setNumOfAbnormalFilesets(Integer value) {
		this.NumOfAbnormalFilesets = value;
	}

	public void setNumOfAbnormalFilesetsV2(Integer value) {
		this.NumOfAbnormalFilesetsV2 = value;
	}
	
	/**
	 * Identifiers for boxes: the public constructors always bind TYPE, while the protected one
	 * lets a caller supply the type.
	 */
	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}

		public ID(String id) {
			this(GraphClusterBox.TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		/**
		 * Builds the copy from the string id alone, so the result always carries
		 * GraphClusterBox.TYPE even if the original was made with another type.
		 */
		public Object clone() {
			return new ID((String) this.id);
		}
	}
}
