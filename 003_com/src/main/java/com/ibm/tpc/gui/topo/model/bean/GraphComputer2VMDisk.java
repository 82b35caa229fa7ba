/*
 * Connects a computer to a VM disk. The computer's ID is held in the inherited FromID slot and the
 * disk's ID in ToID. Accessors cast those slots to the matching ID types. clone and clone_helper
 * produce a copy whose ID is cloned but whose endpoint IDs are shared. The class also declares a
 * fixed serialVersionUID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphComputer2VMDisk extends GraphAssociation {
	/**
	 * If the class is serialized, Java compares this value when reading a stream back, so changing
	 * it stops earlier serialized forms from loading.
	 */
	static final long serialVersionUID = 6808035878635029688L;
	/**
	 * ID(String) stamps this tag on each ID of this class.
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputer2VMDisk", true);

    //------------------------------------------------------------------------------------------
    public GraphComputer2VMDisk() {
        this((String)null);
    }

    public GraphComputer2VMDisk(String id) {
        // Every path through the constructors ends in an ID of this class, tagged with TYPE.
        this(new ID(id));
    }

    public GraphComputer2VMDisk(GraphEntity.ID entityID) {
        super(entityID);
    }

    //------------------------------------------------------------------------------------------
    protected void merge(GraphEntity entity) {
        // A non-GraphComputer2VMDisk argument fails here with ClassCastException before any state
        // is merged.
        GraphComputer2VMDisk o = (GraphComputer2VMDisk)entity;
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("ComputerID=" + (GraphComputer.ID)FromID + ",");
        // Adds "VMDiskID=...," after the computer entry; an unset disk shows as null.
        sb.append("VMDiskID=" + (GraphVMDisk.ID)ToID + ",");
    }

    public Object clone() {
        // The new ID is independent of this one, so changing the clone's identity leaves the
        // original alone.
        GraphComputer2VMDisk o = new GraphComputer2VMDisk((GraphComputer2VMDisk.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputer2VMDisk o = (GraphComputer2VMDisk)entity;
        o.setComputerID(getComputerID());
        // Both endpoint IDs are passed by reference, after the base state has been copied.
        o.setVMDiskID(getVMDiskID());
    }

    //------------------------------------------------------------------------------------------
    //Property ComputerID
    public GraphComputer.ID getComputerID() {
        return (GraphComputer.ID)FromID;
    }

    public void setComputerID(GraphComputer.ID value) {
        FromID = value;
    }

    public void setComputerID(GraphComputer value) {
        FromID = value.getEntityID();
    }

    //Property VMDiskID
    public GraphVMDisk.ID getVMDiskID() {
        return (GraphVMDisk.ID)ToID;
    }

    public void setVMDiskID(GraphVMDisk.ID value) {
        ToID = value;
    }

    public void setVMDiskID(GraphVMDisk value) {
        // Takes the disk's ID from the entity; a null argument throws NullPointerException.
        ToID = value.getEntityID();
    }

    //------------------------------------------------------------------------------------------
    public static class ID extends GraphEntity.ID {
        public ID() {
            this((String) null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        public Object clone() {
            // A copy built from the same id string with TYPE reapplied by the public constructor.
            return new ID((String)id);
        }
    }
    //------------------------------------------------------------------------------------------
}
