package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * An association between two nodes in the graph, from a file pool to a file
 * system.
 */
public class GraphFilepool2Filesystem extends GraphAssociation {

	/**
	 * Entity type of this class.
	 */
	static public final GraphEntity.Type TYPE = new GraphEntity.Type(
			"GraphFilepool2Filesystem", true);

	/**
	 * Default constructor.
	 */
	public GraphFilepool2Filesystem() {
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
	public GraphFilepool2Filesystem(String id) {
		// Wraps the string in this class's ID, so the entity type is always TYPE.
		this(new ID(id));
	}

	/**
	 * Constructor with an id (id "bean" class).
	 * 
	 * @param entityID
	 *            ID entity id.
	 */
	public GraphFilepool2Filesystem(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merge the attributes in this object with the given attributes.
	 * 
	 * @param entity as the source object.
	 */
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the source is another entity class.
		GraphFilepool2Filesystem o = (GraphFilepool2Filesystem) entity;
		super.merge(entity);
	}

	/**
	 * Output method helper.
	 */
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The cast throws ClassCastException if FromID holds an ID of another class.
		sb.append("FilepoolID=" + (GraphFilepool.ID) FromID + ",");
		sb.append("FilesystemID=" + (GraphFilesystem.ID) ToID + ",");
	}

	public Object clone() {
		// The id is cloned first so the copy never shares the ID object with this entity.
		GraphFilepool2Filesystem o = new GraphFilepool2Filesystem(
				(GraphFilepool2Filesystem.ID) entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphFilepool2Filesystem o = (GraphFilepool2Filesystem) entity;
		// Reads go through the typed getters, so a mistyped endpoint fails here with
		// ClassCastException.
		o.setFilepoolID(getFilepoolID());
		o.setFilesystemID(getFilesystemID());
	}

	/** Bean property. */
	public GraphFilepool.ID getFilepoolID() {
		return (GraphFilepool.ID) FromID;
	}

	public void setFilepoolID(GraphFilepool.ID value) {
		FromID = value;
	}

	public void setFilepoolID(GraphFilepool value) {
		// Throws NullPointerException if value is null; use the ID overload to clear the endpoint.
		FromID = value.getEntityID();
	}

	/** Bean property. */
	public GraphFilesystem.ID getFilesystemID() {
		return (GraphFilesystem.ID) ToID;
	}

	public void setFilesystemID(GraphFilesystem.ID value) {
		ToID = value;
	}

	public void setFilesystemID(GraphFilesystem value) {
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
