package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * 

  This class represents a GraphNode Group in the graph.
 *
 */
public class GraphNodeGroup extends GraphEntity {
	/**
	 * The Entity Type of GraphNodeGroup.
	 * 
	 */
	public static final Type TYPE = new Type("GraphNodeGroup", false);
	/**
	 * Number of Nodes monitored by this group
	 */
	protected Integer NumOfNodes;


	/*
	 * Number of Nodes monitored by this group
	 */
	protected Integer NumOfNodesV2; // V2


	/**
	 * Number of Nodes monitored by this group that are not NORMAL
	 */
	protected Integer NumOfAbnormalNodes;

	/**
	 * Number of Nodes monitored by this group that are not NORMAL
	 */
	protected Integer NumOfAbnormalNodesV2;
	// V2

	/**
	 * Constructs a new GraphNodeGroup object with null values.
	 */
	public GraphNodeGroup() {
		// Even with no id, the entity ID is a GraphNodeGroup.ID tagged with TYPE.
		this((String) null);
	}
	/**
	 * Constructs a new GraphNodeGroup object.
	 * @param id	the ID of the GraphNodeGroup.
	 */
	public GraphNodeGroup(String id) {
		this(new ID(id));
	}
	/**
	 * Constructs a new GraphNodeGroup.
	 * @param entityID the Entity ID of the GraphNodeGroup.
	 */
	public GraphNodeGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merges this entity with the input entity.
	 * Only V2 properties are overwritten.
	 * @param entity The entity whose properties overwrite those of this entity.
	 */
	protected void merge(GraphEntity entity) {
		// Both entities must be GraphNodeGroup; the cast throws otherwise.
		GraphNodeGroup o = (GraphNodeGroup) entity;
		super.merge(entity);
		// Copies the input's current counts into this group's V2 counts only. A null count in the
		// input replaces the V2 value with null.
		setNumOfNodesV2(o.NumOfNodes);
		setNumOfAbnormalNodesV2(o.NumOfAbnormalNodes);
	}

	/**
	 * Return a String that represents the value of the GraphNodeGroup.
	 * @param sb
	 * 	the StringBuffer specifies the input string.
	 */
	protected void toString_helper(StringBuffer sb) {
		// The V2 counts are left out of the string form.
		super.toString_helper(sb);
		sb.append("NumOfNodes=" + NumOfNodes + ",");
		sb.append("NumOfAbnormalNodes=" + NumOfAbnormalNodes + ",");
	}
	/**
	 * Creates and returns a copy of this object
	 * @return A copy of this GraphNodeGroup.
	 */
	public Object clone() {
		// Cloning the ID keeps the copy from sharing an ID object with this group.
		GraphNodeGroup o = new GraphNodeGroup((ID) entityID.clone());
		clone_helper(o);
		return o;
	}
	/**
	 * Creates and returns a copy of this object
	 * @param entity A structually identical copy of this entity
	 */
	protected void clone_helper(GraphEntity entity) {
		// The copy gets the current counts only; its V2 counts stay null until a merge sets them.
		super.clone_helper(entity);
		GraphNodeGroup o = (GraphNodeGroup) entity;
		o.setNumOfNodes(NumOfNodes);
		o.setNumOfAbnormalNodes(NumOfAbnormalNodes);
	}

	/**
	 * Returns the value of the <code>NumOfNodes</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getNumOfNodes() {
		return NumOfNodes;
	}

	/**
	 * Returns the V2 value of the <code>NumOfNodes</code> property.
	 */

	public Integer getNumOfNodesV2() { //V2
		return NumOfNodesV2;
	}



	/**
	 * Sets the value of the <code>NumOfNodes</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setNumOfNodes(Integer value) {
		NumOfNodes = value;
	}

	/**
	 * Sets the V2 value of the <code>NumOfNodes</code> property.
	 */

	public void setNumOfNodesV2(Integer value) {
		NumOfNodesV2 = value;
	}



	/**
	 * Returns the value of the <code>NumOfAbnormalNodes</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getNumOfAbnormalNodes() {
		return NumOfAbnormalNodes;
	}

	/**
	 * Returns the V2 value of the <code>NumOfAbnormalNodes</code> property.
	 */

	public Integer getNumOfAbnormalNodesV2() { //V2
		return NumOfAbnormalNodesV2;
	}



	/**
	 * Sets the value of the <code>NumOfAbnormalNodes</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setNumOfAbnormalNodes(Integer value) {
		NumOfAbnormalNodes = value;
	}

	/**
	 * Sets the V2 value of the <code>NumOfAbnormalNodes</code> property.
	 */

	public void setNumOfAbnormalNodesV2(Integer value) {
		NumOfAbnormalNodesV2 = value;
	}

	/**
	 * This class is the ID of a category to which the GraphNodeGroup belongs.
	 */
	public static class ID extends GraphEntity.ID {
		/**
		 * Constructs a new ID for this class.
		 */
		public ID() {
			this(null);
		}
		/**
		 * Constructs a new ID for this class with the specified ID.
		 * @param id
		 * 	the specified GraphNodeGroup ID represents the newly-created GraphNodeGroup ID object.
		 */
		public ID(String id) {
			this(TYPE, id);
		}
		/**
		 * Constructs a new ID for this class with the specified type and the specified id.
		 * @param entityType
		 * 		the entity type represents the class of the newly-created GraphNodeGroup ID object.
		 * @param id
		 * 		Strings represents ids.
		 */
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}
		/**
		 * Creates and returns a copy of this ID
		 * @return A copy of this ID.
		 */
		public Object clone() {
			// The copy always takes TYPE, dropping any other type passed through the protected
			// constructor.
			return new ID((String) id);
		}
	}
}
