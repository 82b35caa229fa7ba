package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * An association between two nodes in the graph, from a fabric to a virtual
 * fabric.
 */
public class GraphFabric2VirtualFabric extends GraphAssociation {

	/**
	 * Entity type of this class.
	 */
	static public final GraphEntity.Type TYPE = new GraphEntity.Type(
			"GraphFabric2VirtualFabric", true);

	/**
	 * Default constructor.
	 */
	public GraphFabric2VirtualFabric() {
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
	public GraphFabric2VirtualFabric(String id) {
		// Wraps the string in this class's ID, so the entity type is always TYPE.
		this(new ID(id));
	}

	/**
	 * Constructor with an id (id "bean" class).
	 * 
	 * @param entityID
	 *            ID entity id.
	 */
	public GraphFabric2VirtualFabric(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merge the attributes in this object with the given attributes.
	 * 
	 * @param entity as the source object.
	 */
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the source is another entity class.
		GraphFabric2VirtualFabric o = (GraphFabric2VirtualFabric) entity;
		super.merge(entity);
	}

	/**
	 * Output method helper.
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("FabricID=" + (GraphFabric.ID) FromID + ",");
		// Both ends are fabric IDs, so the target is cast to GraphFabric.ID as well.
		sb.append("VirtualFabricID=" + (GraphFabric.ID) ToID + ",");
	}

	public Object clone() {
		// The id is cloned first so the copy never shares the ID object with this entity.
		GraphFabric2VirtualFabric o = new GraphFabric2VirtualFabric(
				(GraphFabric2VirtualFabric.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFabric2VirtualFabric o = (GraphFabric2VirtualFabric) entity;
		// Reads go through the typed getters, so a mistyped endpoint fails here with
		// ClassCastException.
		o.setFabricID(getFabricID());
		o.setVirtualFabricID(getVirtualFabricID());
	}

	/** Bean property. */
	public GraphFabric.ID getFabricID() {
		return (GraphFabric.ID) FromID;
	}

	public void setFabricID(GraphFabric.ID value) {
		FromID = value;
	}

	public void setFabricID(GraphFabric value) {
		// Throws NullPointerException if value is null; use the ID overload to clear the endpoint.
		FromID = value.getEntityID();
	}

	/** Bean property. */
	public GraphFabric.ID getVirtualFabricID() {
		// The target end uses the same ID class as the source end.
		return (GraphFabric.ID) ToID;
	}

	public void setVirtualFabricID(GraphFabric.ID value) {
		ToID = value;
	}

	public void setVirtualFabricID(GraphFabric value) {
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
