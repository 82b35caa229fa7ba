package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Association from a subsystem to a volume group.
 */
public class GraphSubsystem2VolumeGroup extends GraphAssociation {

	/**
	 * Define the entity TYPE constant for this class.
	 * <p>
	 * These TYPE constants are used for creating IDs, and for matching models to controllers.
	 *
	 */
	public static final Type TYPE = new GraphEntity.Type("GraphSubsystem2VolumeGroup", true);

	/**
	 * Constructs a GraphSubsystem2VolumeGroup with null entityId.
	 *
	 */
	public GraphSubsystem2VolumeGroup() {
		// The String cast picks the String overload; a bare null would match both the String and
		// ID constructors and not compile.
		this((String)null);
	}

	/**
	 * Constructs a GraphSubsystem2VolumeGroup with the given entityId.
	 *
	 * @param id the entityId as a String.
	 */
	public GraphSubsystem2VolumeGroup(String id) {
		// Wrapping in this class's ID stamps it with TYPE, so a plain id string always yields an
		// ID of this association's type.
		this(new ID(id));
	}

	/**
	 * Constructs a GraphSubsystem2VolumeGroup with the given entityId.
	 *
	 * @param id the entityId.
	 */
	 public GraphSubsystem2VolumeGroup(GraphEntity.ID id) {
		super(id);
	}

	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the merged entity is any other type; callers must
		// only merge like with like.
		GraphSubsystem2VolumeGroup a = (GraphSubsystem2VolumeGroup)entity;
		super.merge(a);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The casts only fix the static type; a FromID or ToID of another ID class would throw
		// ClassCastException here.
		sb.append("SubsystemID"+"="+(GraphSubsystem.ID)FromID+",");
		sb.append("VolumeGroupID"+"="+(GraphVolumeGroup.ID)ToID+",");
	}

	public Object clone() {
		// The ID is cloned rather than shared, so the copy and this entity never hold the same ID
		// instance.
		GraphSubsystem2VolumeGroup e = new GraphSubsystem2VolumeGroup((GraphSubsystem2VolumeGroup.ID)entityID.clone());
		clone_helper(e);
		return e;
	}

	/**
	 * Clones the values of this GraphSubsystem2VolumeGroup onto the given newly created GraphSubsystem2VolumeGroup.
	 *
	 * @param entity the given newly created GraphSubsystem2VolumeGroup.
	 */
 	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSubsystem2VolumeGroup c = (GraphSubsystem2VolumeGroup)entity;
		// Both endpoints are copied by reference; the endpoint ID objects themselves are shared
		// with the copy.
		c.setSubsystemID(getSubsystemID());
		c.setVolumeGroupID(getVolumeGroupID());
	}

	public GraphSubsystem.ID getSubsystemID() {return (GraphSubsystem.ID)FromID;}
	public void setSubsystemID(GraphSubsystem.ID value) {FromID = value;}
	/**
	 * Throws NullPointerException if value is null; use the ID overload to clear the endpoint.
	 */
	public void setSubsystemID(GraphSubsystem value) {FromID = value.getEntityID();}
	public GraphVolumeGroup.ID getVolumeGroupID() {return (GraphVolumeGroup.ID)ToID;}
	public void setVolumeGroupID(GraphVolumeGroup.ID value) {ToID = value;}
	public void setVolumeGroupID(GraphVolumeGroup value) {ToID = value.getEntityID();}


	/**
	 * Internal class for creating GraphSubsystem2VolumeGroup IDs.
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
