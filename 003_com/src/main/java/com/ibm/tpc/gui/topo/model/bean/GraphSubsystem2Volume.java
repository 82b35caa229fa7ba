package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Association from a subsystem to a volume.
 */
public class GraphSubsystem2Volume extends GraphAssociation {

	/**
	 * Used in serialization.
	 */
	static final long serialVersionUID = 116936709575632074L;

	/**
	 * Define the entity TYPE constant for this class.
	 * <p>
	 * These TYPE constants are used for creating IDs, and for matching models to controllers.
	 *
	 */
	public static final Type TYPE = new GraphEntity.Type("GraphSubsystem2Volume", true);

	/**
	 * Constructs a GraphSubsystem2Volume with null entityId.
	 *
	 */
	public GraphSubsystem2Volume() {
		// The String cast picks the String overload; a bare null would match both the String and
		// ID constructors and not compile.
		this((String)null);
	}

	/**
	 * Constructs a GraphSubsystem2Volume with the given entityId.
	 *
	 * @param id the entityId as a String.
	 */
	public GraphSubsystem2Volume(String id) {
		// Wrapping in this class's ID stamps it with TYPE, so a plain id string always yields an
		// ID of this association's type.
		this(new ID(id));
	}

	/**
	 * Constructs a GraphSubsystem2Volume with the given entityId.
	 *
	 * @param id the entityId.
	 */
	 public GraphSubsystem2Volume(GraphEntity.ID id) {
		super(id);
	}

	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException if the merged entity is any other type; callers must
		// only merge like with like.
		GraphSubsystem2Volume a = (GraphSubsystem2Volume)entity;
		super.merge(a);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// The casts only fix the static type; a FromID or ToID of another ID class would throw
		// ClassCastException here.
		sb.append("SubsystemID"+"="+(GraphSubsystem.ID)FromID+",");
		sb.append("VolumeID"+"="+(GraphVolume.ID)ToID+",");
	}

	public Object clone() {
		// The ID is cloned rather than shared, so the copy and this entity never hold the same ID
		// instance.
		GraphSubsystem2Volume e = new GraphSubsystem2Volume((GraphSubsystem2Volume.ID)entityID.clone());
		clone_helper(e);
		return e;
	}

	/**
	 * Clones the values of this GraphSubsystem2Volume onto the given newly created GraphSubsystem2Volume.
	 *
	 * @param entity the given newly created GraphSubsystem2Volume.
	 */
 	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphSubsystem2Volume c = (GraphSubsystem2Volume)entity;
		// Both endpoints are copied by reference; the endpoint ID objects themselves are shared
		// with the copy.
		c.setSubsystemID(getSubsystemID());
		c.setVolumeID(getVolumeID());
	}

	public GraphSubsystem.ID getSubsystemID() {return (GraphSubsystem.ID)FromID;}
	public void setSubsystemID(GraphSubsystem.ID value) {FromID = value;}
	/**
	 * Throws NullPointerException if value is null; use the ID overload to clear the endpoint.
	 */
	public void setSubsystemID(GraphSubsystem value) {FromID = value.getEntityID();}
	public GraphVolume.ID getVolumeID() {return (GraphVolume.ID)ToID;}
	public void setVolumeID(GraphVolume.ID value) {ToID = value;}
	public void setVolumeID(GraphVolume value) {ToID = value.getEntityID();}


	/**
	 * Internal class for creating GraphSubsystem2Volume IDs.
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
