package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * 

  This class represents The Association between the GraphOther class and GraphFCPort class.
 */
public class GraphOther2FCPort extends GraphAssociation {
	/**
	 * The Entity Type of GraphOther2FCPort.
	 * 
	 */
	public static final Type TYPE = new Type("GraphOther2FCPort", true);

	/**
	 * Constructs a new GraphOther2FCPort.
	 */
	public GraphOther2FCPort() {
		this((String) null);
	}
	/**
	 *  Constructs a new GraphOther2FCPort.
	 * @param id	the Entity ID of GraphOther2FCPort.
	 */
	public GraphOther2FCPort(String id) {
		this(new ID(id));
	}
	/**
	 * Constructs a new GraphOther2FCPort
	 * @param entityID the Entity ID of the GraphOther2FCPort.
	 */
	public GraphOther2FCPort(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merges this entity with the input entity.
	 * Only V2 properties are overwritten.
	 * @param entity The entity whose properties overwrite those of this entity.
	 */
	protected void merge(GraphEntity entity) {
		// Adds nothing beyond the superclass merge; the cast rejects any other class.
		GraphOther2FCPort o = (GraphOther2FCPort) entity;
		super.merge(entity);
	}

	/**
	 * Return the String representing the value of GraphOther2FCPort.
	 * @param sb
	 * 	the sb saves the GraphOther2FCPort with String representation.
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The casts check that FromID is a GraphOther.ID and ToID a GraphFCPort.ID, and throw
		// ClassCastException otherwise.
		sb.append("OtherID=" + (GraphOther.ID) FromID + ",");
		sb.append("FCPortID=" + (GraphFCPort.ID) ToID + ",");
	}
	/**
	 * Creates and returns a copy of this object.
	 * @return A copy of GraphOther2FCPort.
	 */
	public Object clone() {
		GraphOther2FCPort o = new GraphOther2FCPort((ID) entityID.clone());
		clone_helper(o);
		return o;
	}
	/**
	 * Creates and returns a copy of this object
	 * @param entity A structually identical copy of this entity
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphOther2FCPort o = (GraphOther2FCPort) entity;
		// The endpoint IDs are passed by reference, so the copy shares them with this association.
		o.setOtherID(getOtherID());
		o.setFCPortID(getFCPortID());
	}

	/**
	 * Returns the Other ID correspond to the GraphFCPort ID.
	 *
	 * @return GraphOther.ID
	 */

	public GraphOther.ID getOtherID() {
		// FromID is always the Other end and ToID the FC port end of this association.
		return (GraphOther.ID) FromID;
	}

	/**
	 * Sets the value of the <code>OtherID</code> property.
	 *
	 * @param value	the Other ID to set
	 */

	public void setOtherID(GraphOther.ID value) {
		FromID = value;
	}

	/**
	 * Sets the value of the <code>OtherID</code> property.
	 *
	 * @param value	the Other entity to set
	 */

	public void setOtherID(GraphOther value) {
		// Stores only the entity's ID; a null argument throws NullPointerException.
		FromID = value.getEntityID();
	}

	/**
	 * Returns the FC Port ID correspond to the GraphOther ID.
	 *
	 * @return GraphFCPort.ID
	 */
	public GraphFCPort.ID getFCPortID() {
		return (GraphFCPort.ID) ToID;
	}

	/**
	 * Sets the value of <code>FCPortID</code> property.
	 *
	 * @param value	the FCPort ID to set
	 */

	public void setFCPortID(GraphFCPort.ID value) {
		ToID = value;
	}

	/**
	 * Sets the value of <code>FCPortID</code> property.
	 *
	 * @param value	the FCPort entity to set
	 */

	public void setFCPortID(GraphFCPort value) {
		// A null port throws NullPointerException.
		ToID = value.getEntityID();
	}

	/**
	 * This class is the ID of a category to which the GraphOther2FCPort belongs.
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
		 * 	the specified GraphOther2FCPort ID represents the newly-created ID object.
		 */
		public ID(String id) {
			this(TYPE, id);
		}
		/**
		 * Constructs a new ID for this class with the specified type and the specified id.
		 * @param entityType
		 * 		the entity type represents the class of the newly-created GraphOther2FCPort ID object.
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
			// Always comes back with TYPE, whatever type the original ID carried.
			return new ID((String) id);
		}
	}
}
