/*
 * Ties a GraphDisk to a GraphMDiskPerf as a GraphAssociation, with the disk's ID in the inherited
 * FromID and the GraphMDiskPerf's ID in ToID. Merging adds nothing beyond a type check. Cloning
 * copies the association's own ID, while the copy shares the two endpoint IDs with the original.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/***
 * Model of an Association from Disk to MDiskPerf (Disk2MDiskPerf)
 */
public class GraphDisk2MDiskPerf extends GraphAssociation {
	/**
	 * Fixed serialization version; changing it makes instances serialized with the old value fail
	 * to deserialize.
	 */
	static final long serialVersionUID = 4216674296969946124L;
	/***
	 * Field to hold Type reference
	 */
	public static final Type TYPE = new Type("GraphDisk2MDiskPerf", true);


	/***
	 * Default constructor
	 */
	public GraphDisk2MDiskPerf() {
		// The cast avoids an ambiguous call between the String and GraphEntity.ID constructors.
		this((String) null);
	}

	/***
	 * Constructor given "id"
	 * @param id Id for the entity
	 */
	public GraphDisk2MDiskPerf(String id) {
		this(new ID(id));
	}

	/***
	 * Constructor given "entityID"
	 * @param entityID Entity ID the entity
	 */
    public GraphDisk2MDiskPerf(GraphEntity.ID entityID) {
        super(entityID);
    }

	protected void merge(GraphEntity entity) {
		GraphDisk2MDiskPerf o = (GraphDisk2MDiskPerf) entity;

		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);

		// Null endpoints print as null; an endpoint of another ID class makes the cast throw
		// ClassCastException.
		sb.append("DiskID=" + (GraphDisk.ID) FromID + ",");

		sb.append("MDiskPerfID=" + (GraphMDiskPerf.ID) ToID + ",");
	}

	public Object clone() {
		GraphDisk2MDiskPerf o = new GraphDisk2MDiskPerf((ID) entityID.clone());

		clone_helper(o);

		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphDisk2MDiskPerf o = (GraphDisk2MDiskPerf) entity;

		// The ID objects themselves are passed, not cloned, so the original and the copy reference
		// the same endpoint IDs.
		o.setDiskID(getDiskID());

		o.setMDiskPerfID(getMDiskPerfID());
	}

	public GraphDisk.ID getDiskID() {
		return (GraphDisk.ID) FromID;
	}

	public void setDiskID(GraphDisk.ID value) {
		FromID = value;
	}

	public void setDiskID(GraphDisk value) {
		FromID = value.getEntityID();
	}

	public GraphMDiskPerf.ID getMDiskPerfID() {
		return (GraphMDiskPerf.ID) ToID;
	}

	public void setMDiskPerfID(GraphMDiskPerf.ID value) {
		ToID = value;
	}

	public void setMDiskPerfID(GraphMDiskPerf value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}
		public ID(String id) {
			this(GraphDisk2MDiskPerf.TYPE, id);
		}
        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }
		public Object clone() {
			return new ID((String) id);
		}
	}
}
