package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * An association between two nodes in the graph, from a fabric group to a
 * fabric.
 */
public class GraphFabricGroup2Fabric extends GraphAssociation {

	/**
	 * Entity type of this class.
	 */
	static public final GraphEntity.Type TYPE = new GraphEntity.Type(
			"GraphFabricGroup2Fabric", true);

	/**
	 * Default constructor.
	 */
	public GraphFabricGroup2Fabric() {
		// A null id is passed on as the string form so the typed ID of this class is still
		// created.
		this((String) null);
	}

	/**
	 * Constructor for getting an entity id (provides the id "bean" class).
	 * 
	 * @param id
	 *            String entity id, can be null.
	 */
	public GraphFabricGroup2Fabric(String id) {
		// Wraps the string in this class's ID, so the entity type is always TYPE.
		this(new ID(id));
	}

	/**
	 * Constructor with an id (id "bean" class).
	 * 
	 * @param entityID
	 *            ID entity id.
	 */
	public GraphFabricGroup2Fabric(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merge the attributes in this object with the given attributes.
	 * 
	 * @param entity as the source object.
	 */
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the source is another entity class.
		GraphFabricGroup2Fabric o = (GraphFabricGroup2Fabric) entity;
		super.merge(entity);
	}

	/**
	 * Output method helper.
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The cast throws ClassCastException if FromID holds an ID of another class.
		sb.append("FabricGroupID=" + (GraphFabricGroup.ID) FromID + ",");
		sb.append("FabricID=" + (GraphFabric.ID) ToID + ",");
	}

	public Object clone() {
		// The id is cloned first so the copy never shares the ID object with this entity.
		GraphFabricGroup2Fabric o = new GraphFabricGroup2Fabric(
				(GraphFabricGroup2Fabric.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFabricGroup2Fabric o = (GraphFabricGroup2Fabric) entity;
		// Reads go through the typed getters, so a mistyped endpoint fails here with
		// ClassCastException.
		o.setFabricGroupID(getFabricGroupID());
		o.setFabricID(getFabricID());
	}

	/** Bean property. */
	public GraphFabricGroup.ID getFabricGroupID() {
		return (GraphFabricGroup.ID) FromID;
	}

	public void setFabricGroupID(GraphFabricGroup.ID value) {
		FromID = value;
	}

	public void setFabricGroupID(GraphFabricGroup value) {
		// Throws NullPointerException if value is null; use the ID overload to clear the endpoint.
		FromID = value.getEntityID();
	}

	/** Bean property. */
	public GraphFabric.ID getFabricID() {
		return (GraphFabric.ID) ToID;
	}

	public void setFabricID(GraphFabric.ID value) {
		ToID = value;
	}

	public void setFabricID(GraphFabric value) {
		// Throws NullPointerException if value is null.
		ToID = value.getEntityID();
	}

	/**
	 * Entity id (id "bean" class).
	 */
	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}

		public ID(String id) {
			this(TYPE, id);
		}

		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}

		public Object clone() {
			// The copy keeps TYPE; a subclass using the protected constructor loses its own type
			// here.
			return new ID((String) id);
		}
	}
}
