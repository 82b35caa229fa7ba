/*
 * Models a link from a controller to a disk. The controller's ID is kept in the inherited FromID
 * and the disk's ID in ToID, and the typed getters and setters only cast or assign those two
 * fields. All constructors funnel into the ID-taking one, and clone builds a copy from a cloned ID
 * before clone_helper copies both endpoint IDs onto it.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphController2Disk extends GraphAssociation {

    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphController2Disk", true);

    /**
     * Constructs GraphController2Disk object with a null ID.
     */
    public GraphController2Disk() {
        this((String)null);
    }

    /**
     * Constructs GraphController2Disk object with given ID.
     *
     * @param id the ID of GraphController2Disk
     */
    public GraphController2Disk(String id) {
        this(new ID(id));
    }

    /**
     * Constructs GraphController2Disk object with given ID.
     *
     * @param entityID the ID of GraphController2Disk
     */
    public GraphController2Disk(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        // The cast runs before super.merge, so merging an entity of another type fails with
        // ClassCastException; this class has no fields of its own to merge.
        GraphController2Disk o = (GraphController2Disk)entity;
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // The casts throw ClassCastException if an endpoint holds another ID type, while a null
        // endpoint passes the cast and prints as "null".
        sb.append("ControllerID=" + (GraphController.ID)FromID + ",");
        sb.append("DiskID=" + (GraphDisk.ID)ToID + ",");
    }

    public Object clone() {
        GraphController2Disk o = new GraphController2Disk((GraphController2Disk.ID)(entityID.clone()));
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphController2Disk o = (GraphController2Disk)entity;
        // The endpoint ID objects are shared by reference with the copy, not cloned.
        o.setControllerID(this.getControllerID());
        o.setDiskID(this.getDiskID());
    }

    public GraphController.ID getControllerID() {
        return (GraphController.ID)this.FromID;
    }

    public void setControllerID(GraphController.ID value) {
        this.FromID = value;
    }

    public void setControllerID(GraphController value) {
        // A null controller throws NullPointerException here; only its entity ID is stored, not
        // the controller object.
        this.FromID = value.getEntityID();
    }

    public GraphDisk.ID getDiskID() {
        return (GraphDisk.ID)this.ToID;
    }

    public void setDiskID(GraphDisk.ID value) {
        this.ToID = value;
    }

    public void setDiskID(GraphDisk value) {
        this.ToID = value.getEntityID();
    }

    /**
     * ID class for GraphController2Disk.
     */
    public static class ID extends GraphEntity.ID {

        public ID() {
            this(null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(Type entityType, String id) {
            super(entityType, id);
        }

        public Object clone() {
            // Rebuilding from the id string goes through the one-argument constructor, so the copy
            // is again tagged with this class's TYPE.
            return new ID((String)id);
        }

    }

}
