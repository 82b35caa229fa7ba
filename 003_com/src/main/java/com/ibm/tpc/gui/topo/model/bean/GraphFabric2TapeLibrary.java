package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * An association between two nodes in the graph, from a fabric to a tape
 * library.
 */
public class GraphFabric2TapeLibrary extends GraphAssociation {

	/**
	 * Entity type of this class.
	 */
	static public final GraphEntity.Type TYPE = new GraphEntity.Type(
			"GraphFabric2TapeLibrary", true);

	/**
	 * Default constructor.
	 */
	public GraphFabric2TapeLibrary() {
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
	public GraphFabric2TapeLibrary(String id) {
		// Wraps the string in this class's ID, so the entity type is always TYPE.
		this(new ID(id));
	}

	/**
	 * Constructor with an id (id "bean" class).
	 * 
	 * @param entityID
	 *            ID entity id.
	 */
	public GraphFabric2TapeLibrary(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merge the attributes in this object with the given attributes.
	 * 
	 * @param entity as the source object.
	 */
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the source is another entity class.
		GraphFabric2TapeLibrary o = (GraphFabric2TapeLibrary) entity;
		super.merge(entity);
	}

	/**
	 * Output method helper.
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The cast throws ClassCastException if FromID holds an ID of another class.
		sb.append("FabricID=" + (GraphFabric.ID) FromID + ",");
		sb.append("TapeLibraryID=" + (GraphTapeLibrary.ID) ToID + ",");
	}

	public Object clone() {
		// The id is cloned first so the copy never shares the ID object with this entity.
		GraphFabric2TapeLibrary o = new GraphFabric2TapeLibrary(
				(GraphFabric2TapeLibrary.ID) entityID.clone());
		// Endpoints are copied by reference; the ID objects are shared.
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFabric2TapeLibrary o = (GraphFabric2TapeLibrary) entity;
		// Reads go through the typed getters, so a mistyped endpoint fails here with
		// ClassCastException.
		o.setFabricID(getFabricID());
		o.setTapeLibraryID(getTapeLibraryID());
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
	public GraphTapeLibrary.ID getTapeLibraryID() {
		return (GraphTapeLibrary.ID) ToID;
	}

	public void setTapeLibraryID(GraphTapeLibrary.ID value) {
		ToID = value;
	}

	public void setTapeLibraryID(GraphTapeLibrary value) {
		ToID = value.getEntityID();
	}

	/**
	 * Entity id (id "bean" class).
	 */
	public static class ID extends GraphEntity.ID {
		public ID() {
			// A null string gives an ID of TYPE with no id value.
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
