package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Association from a subsystem box to a disk group.
 */
public class GraphSubsystemBox2DiskGroup extends GraphAssociation {

	/**
	 * Define the entity TYPE constant for this class.
	 * <p>
	 * These TYPE constants are used for creating IDs, and for matching models to controllers.
	 *
	 */
	public static final Type TYPE = new GraphEntity.Type("GraphSubsystemBox2DiskGroup", true);

	/**
	 * Constructs a GraphSubsystemBox2DiskGroup with null entityId.
	 *
	 */
	public GraphSubsystemBox2DiskGroup() {
		// The String cast picks the String overload; a bare null would match both the String and
		// ID constructors and not compile.
		this((String)null);
	}

	/**
	 * Constructs a GraphSubsystemBox2DiskGroup with the given entityId.
	 *
	 * @param id the entityId as a String.
	 */
	public GraphSubsystemBox2DiskGroup(String id) {
		// Wrapping in this class's ID stamps it with TYPE, so a plain id string always yields an
		// ID of this association's type.
		this(new ID(id));
	}

	/**
	 * Constructs a GraphSubsystemBox2DiskGroup with the given entityId.
	 *
	 * @param id the entityId.
	 */
	 public GraphSubsystemBox2DiskGroup(GraphEntity.ID id) {
		super(id);
	}

	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the merged entity is any other type; callers must
		// only merge like with like.
		GraphSubsystemBox2DiskGroup a = (GraphSubsystemBox2DiskGroup)entity;
		super.merge(a);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The casts only fix the static type; a FromID or ToID of another ID class would throw
		// ClassCastException here.
		sb.append("SubsystemBoxID"+"="+(GraphSubsystemBox.ID)FromID+",");
		sb.append("DiskGroupID"+"="+(GraphDiskGroup.ID)ToID+",");
	}

	public Object clone() {
		// The ID is cloned rather than shared, so the copy and this entity never hold the same ID
		// instance.
		GraphSubsystemBox2DiskGroup e = new GraphSubsystemBox2DiskGroup((GraphSubsystemBox2DiskGroup.ID)entityID.clone());
		clone_helper(e);
		return e;
	}

	/**
	 * Clones the values of this GraphSubsystemBox2DiskGroup onto the given newly created GraphSubsystemBox2DiskGroup.
	 *
	 * @param entity the given newly created GraphSubsystemBox2DiskGroup.
	 */
 	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSubsystemBox2DiskGroup c = (GraphSubsystemBox2DiskGroup)entity;
		// Both endpoints are copied by reference; the endpoint ID objects themselves are shared
		// with the copy.
		c.setSubsystemBoxID(getSubsystemBoxID());
		c.setDiskGroupID(getDiskGroupID());
	}

	public GraphSubsystemBox.ID getSubsystemBoxID() {return (GraphSubsystemBox.ID)FromID;}
	public void setSubsystemBoxID(GraphSubsystemBox.ID value) {FromID = value;}
	/**
	 * Throws NullPointerException if value is null; use the ID overload to clear the endpoint.
	 */
	public void setSubsystemBoxID(GraphSubsystemBox value) {FromID = value.getEntityID();}
	public GraphDiskGroup.ID getDiskGroupID() {return (GraphDiskGroup.ID)ToID;}
	public void setDiskGroupID(GraphDiskGroup.ID value) {ToID = value;}
	public void setDiskGroupID(GraphDiskGroup value) {ToID = value.getEntityID();}


	/**
	 * Internal class for creating GraphSubsystemBox2DiskGroup IDs.
	 *
	 */
	public static class ID extends GraphEntity.ID {
		/**
		 * Constructs an empty ID.
		 *
		 */
		public ID() {
			this((String)null);
		}

		/**
		 * Constructs an ID using the specified entity id.
		 *
		 * @param id the specified enity id.
		 */
		public ID(String id) {
			this(TYPE, id);
		}

		/**
		 * Constructs an ID using the given type and id.
		 *
		 * @param type the given type.
		 * @param id the given id.
		 */
		protected ID(Type type, String id) {
			super(type, id);
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#clone()
		 */
		public Object clone() {
			// Always rebuilds with TYPE, so a subclass ID made through the protected constructor
			// loses its own type on clone.
			return new ID((String)this.id);
		}
	}
}
