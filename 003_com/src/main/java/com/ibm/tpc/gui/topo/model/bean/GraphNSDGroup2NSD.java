package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * 

    This class represents the association from the group of GraphNSD to the GraphNSD.
 *
 */
public class GraphNSDGroup2NSD extends GraphAssociation {
	/**
	 * TYPE is an Entity Type of GraphNSDGroup2NSD
	 * 
	 */
	public static final Type TYPE = new Type("GraphNSDGroup2NSD", true);

	/**
	 * Constructs a new GraphNSDGroup2NSD.
	 */
	public GraphNSDGroup2NSD() {
		this((String) null);
	}
	/**
	 * Constructs a new GraphNSDGroup2NSD.
	 * @param id The ID represents the GraphNSDGroup2NSD.
	 */
	public GraphNSDGroup2NSD(String id) {
		this(new ID(id));
	}
	/**
	 * Constructs a new GraphNSDGroup2NSD.
	 * @param entityID The ID represents the GraphNSDGroup2NSD
	 */
	public GraphNSDGroup2NSD(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merges this entity with the input entity.
	 * Only V2 properties are overwritten.
	 * @param entity The entity whose properties overwrite those of this entity.
	 */
	protected void merge(GraphEntity entity) {
		// The cast rejects any other association class with ClassCastException, even though this
		// class adds no fields of its own to merge.
		GraphNSDGroup2NSD o = (GraphNSDGroup2NSD) entity;
		super.merge(entity);
	}

	/**
	 * Return a string that represents the value of GraphNSDGroup2NSD.
	 * @param sb
	 * 		the string to be returned
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The casts work as type checks: a FromID or ToID of the wrong ID class throws
		// ClassCastException here.
		sb.append("NSDGroupID=" + (GraphNSDGroup.ID) FromID + ",");
		sb.append("NSDID=" + (GraphNSD.ID) ToID + ",");
	}
	/**
	 * Creates and returns a copy of this object
	 * @return A copy of this GraphNSDGroup2NSD.
	 */
	public Object clone() {
		GraphNSDGroup2NSD o = new GraphNSDGroup2NSD((ID) entityID.clone());
		clone_helper(o);
		return o;
	}
	/**
	 * Creates and returns a copy of this object
	 * @param entity A structually identical copy of this entity
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphNSDGroup2NSD o = (GraphNSDGroup2NSD) entity;
		// The copy takes the same ID references through the getters; the endpoint IDs are not
		// cloned.
		o.setNSDGroupID(getNSDGroupID());
		o.setNSDID(getNSDID());
	}

	/**
	 * Returns the value of the <code>NSDGroupID</code> property.
	 *
	 * @return GraphNSDGroup.ID
	 */

	public GraphNSDGroup.ID getNSDGroupID() {
		// FromID holds the group end of the association, so this getter and toString both assume
		// it is a GraphNSDGroup.ID.
		return (GraphNSDGroup.ID) FromID;
	}



	/**
	 * Sets the value of the <code>NSDGroupID</code> property.
	 *
	 * @param value	the NSDGroup ID to set
	 */

	public void setNSDGroupID(GraphNSDGroup.ID value) {
		FromID = value;
	}

	/**
	 * Sets the value of the <code>NSDGroupID</code> property.
	 *
	 * @param value	the entity representing the NSDGroup
	 */

	public void setNSDGroupID(GraphNSDGroup value) {
		// A null entity throws NullPointerException here.
		FromID = value.getEntityID();
	}



	/**
	 * Returns the value of the <code>NSDID</code> property.
	 *
	 * @return GraphNSD.ID
	 */

	public GraphNSD.ID getNSDID() {
		// ToID holds the NSD end of the association.
		return (GraphNSD.ID) ToID;
	}



	/**
	 * Sets the value of the <code>NSDID</code> property.
	 *
	 * @param value	the NSD ID to set
	 */

	public void setNSDID(GraphNSD.ID value) {
		ToID = value;
	}

	/**
	 * Sets the value of the <code>NSDID</code> property.
	 *
	 * @param value	the NSD entity to set
	 */

	public void setNSDID(GraphNSD value) {
		ToID = value.getEntityID();
	}

	/**
	 * This class is the ID of a category that entity associates of an GraphNSDGroup2NSD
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
		 * 		the entity type represents the class of the newly-created GraphNSDGroup2NSD ID object.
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
			// Like the other ID classes, the copy always takes TYPE, whatever type the original
			// carried.
			return new ID((String) id);
		}
	}
}
