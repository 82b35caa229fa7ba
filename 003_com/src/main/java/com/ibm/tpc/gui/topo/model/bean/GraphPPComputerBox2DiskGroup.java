/*
 * Directed edge linking a GraphPPComputerBox as source to a GraphDiskGroup as target through the
 * inherited FromID and ToID. Setters accept either the endpoint ID or the endpoint entity, whose
 * getEntityID() is stored, and getters cast the stored fields back. clone gives the copy a cloned
 * ID of its own but the original's endpoint ID objects.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPComputerBox2DiskGroup extends GraphAssociation {
    /**
     * Passes true, as the other edge classes here do.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphPPComputerBox2DiskGroup.class.getSimpleName(), true);

    public GraphPPComputerBox2DiskGroup() {
        this((String)null);
    }

    public GraphPPComputerBox2DiskGroup(String id) {
        this(new GraphPPComputerBox2DiskGroup.ID(id));
    }

    public GraphPPComputerBox2DiskGroup(GraphEntity.ID entityID) {
        super(entityID);
    }

    @Override protected void merge(GraphEntity entity) {
        // The cast throws ClassCastException for any entity that is not a
        // GraphPPComputerBox2DiskGroup, before the base merge.
        GraphPPComputerBox2DiskGroup o = (GraphPPComputerBox2DiskGroup)entity;
        super.merge(entity);
    }

    /**
     * @param sb the StringBuffer to add our details to
     */
    @Override protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("PPComputerBoxID=" + (GraphPPComputerBox.ID)FromID + ",");
        sb.append("DiskGroupID=" + (GraphDiskGroup.ID)ToID + ",");
    }

    @Override public Object clone() {
        // entityID must be a GraphPPComputerBox2DiskGroup.ID for this cast to succeed.
        GraphPPComputerBox2DiskGroup o = new GraphPPComputerBox2DiskGroup((GraphPPComputerBox2DiskGroup.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphPPComputerBox2DiskGroup o = (GraphPPComputerBox2DiskGroup)entity;
        // Endpoint IDs are copied by reference; only entityID was cloned.
        o.setPPComputerBoxID(getPPComputerBoxID());
        o.setDiskGroupID(getDiskGroupID());
    }

    public GraphPPComputerBox.ID getPPComputerBoxID() { return (GraphPPComputerBox.ID)FromID; }

    public void setPPComputerBoxID(GraphPPComputerBox.ID value) { FromID = value; }

    /**
     * A null box throws NullPointerException; otherwise its entity ID, not the box, is stored.
     */
    public void setPPComputerBoxID(GraphPPComputerBox value) { FromID = value.getEntityID(); }

    public GraphDiskGroup.ID getDiskGroupID() { return (GraphDiskGroup.ID)ToID; }

    public void setDiskGroupID(GraphDiskGroup.ID value) { ToID = value; }

    public void setDiskGroupID(GraphDiskGroup value) { ToID = value.getEntityID(); }


    /**
     * clone builds a new ID from the id string, so its type is always
     * GraphPPComputerBox2DiskGroup.TYPE.
     */
    public static class ID extends GraphEntity.ID {
        public ID() { this((String)null); }
        public ID(String id) { this(GraphPPComputerBox2DiskGroup.TYPE, id); }
        protected ID(GraphEntity.Type entityType, String id) { super(entityType, id); }

        // ------------------------------------------------------------------
        // Object Methods
        // ------------------------------------------------------------------
        @Override public Object clone() { return new ID((String)id); }
    }

}
