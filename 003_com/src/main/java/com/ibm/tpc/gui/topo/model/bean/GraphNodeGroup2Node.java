package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * 

  The association from GraphNodeGroup to GraphNode. This class represents the mapping between the Node Group and the Node.
 *
 */
public class GraphNodeGroup2Node extends GraphAssociation {
	/**
	 * TYPE is the EntityType of the GraphNodeGroup2Node
	 * 
	 */
	public static final Type TYPE = new Type("GraphNodeGroup2Node", true);

	/**
	 * Constructs a new GraphNodeGroup2Node object with null value
	 */
	public GraphNodeGroup2Node() {
		this((String) null);
	}
	/**
	 * Constructs a new GraphNodeGroup2Node object with the specified ID
	 * @param id
	 * 	the ID of the GraphNodeGroup to GraphNode Association
	 */
	public GraphNodeGroup2Node(String id) {
		this(new ID(id));
	}
	/**
	 * Construct a new GraphNodeGroup2Node object with the specified entity ID.
	 * @param entityID
	 * 		the Entity ID of the GraphNodeGroup2Node
	 */
	public GraphNodeGroup2Node(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merges this entity with the input entity.
	 * Only V2 properties are overwritten.
	 * @param entity The entity whose properties overwrite those of this entity.
	 */
	protected void merge(GraphEntity entity) {
		// Only the superclass merge applies; the cast fails fast on an input of any other class.
		GraphNodeGroup2Node o = (GraphNodeGroup2Node) entity;
		super.merge(entity);
	}

	/**
	 * Return a string that represents the value of GraphNodeGroup2Node.
	 * @param sb
	 * 		the string to be returned
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Casting FromID and ToID here throws ClassCastException if either endpoint holds some
		// other ID class.
		sb.append("NodeGroupID=" + (GraphNodeGroup.ID) FromID + ",");
		sb.append("NodeID=" + (GraphNode.ID) ToID + ",");
	}
	/**
	 * Creates and returns a copy of this object
	 * @return A copy of this GraphNodeGroup2Node.
	 */
	public Object clone() {
		GraphNodeGroup2Node o = new GraphNodeGroup2Node((ID) entityID.clone());
		clone_helper(o);
		return o;
	}
	/**
	 * Creates and returns a copy of this object
	 * @param entity A structually identical copy of this entity
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphNodeGroup2Node o = (GraphNodeGroup2Node) entity;
		// Endpoint IDs are shared with the copy, not cloned.
		o.setNodeGroupID(getNodeGroupID());
		o.setNodeID(getNodeID());
	}

	/**
	 * Returns the value of the <code>NodeGroupID</code> property.
	 *
	 * @return GraphNodeGroup.ID
	 */

	public GraphNodeGroup.ID getNodeGroupID() {
		// FromID is always the group end and ToID the node end, as the getters and toString
		// assume.
		return (GraphNodeGroup.ID) FromID;
	}



	/**
	 * Sets the value of the <code>NodeGroupID</code> property.
	 *
	 * @param value	the node group ID to set
	 */

	public void setNodeGroupID(GraphNodeGroup.ID value) {
		FromID = value;
	}

	/**
	 * Sets the value of the <code>NodeGroupID</code> property.
	 *
	 * @param value	the entity representing the node group
	 */

	public void setNodeGroupID(GraphNodeGroup value) {
		// Only the entity's ID is kept, not the entity. A null argument throws
		// NullPointerException.
		FromID = value.getEntityID();
	}



	/**
	 * Returns the value of the <code>NodeID</code> property.
	 *
	 * @return GraphNode.ID
	 */

	public GraphNode.ID getNodeID() {
		return (GraphNode.ID) ToID;
	}



	/**
	 * Sets the value of the <code>NodeID</code> property.
	 *
	 * @param value	the node ID to set
	 */

	public void setNodeID(GraphNode.ID value) {
		ToID = value;
	}

	/**
	 * Sets the value of the <code>NodeID</code> property.
	 *
	 * @param value	the node entity to set
	 */

	public void setNodeID(GraphNode value) {
		// A null node throws NullPointerException.
		ToID = value.getEntityID();
	}

	/**
	 * This class is the ID of a category that entity associates of an GraphNodeGroup2Node
	 */
	public static class ID extends GraphEntity.ID {
		/**
		 * Constructs a new ID for this class.
		 */
		public ID() {
			this(null);
		}
		/**
		 * Constructs a new ID for this class with the specified id.
		 * @param id
		 * 	Strings represents ids.
		 */
		public ID(String id) {
			this(TYPE, id);
		}
		/**
		 * Constructs a new ID for this class with the specified type and the specified id.
		 * @param entityType
		 * 		the entity type represents the class of the newly-created GraphNodeGroup2Node ID object.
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
			// The copy is rebuilt with TYPE, whatever the original type was.
			return new ID((String) id);
		}
	}
}
