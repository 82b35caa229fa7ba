/*
 * Association linking a GraphPPFabricBox, held in the base class field FromID, to a
 * GraphFCPortGroup, held in ToID, with typed getters and setters over those two fields. It adds no
 * state of its own, so merge defers to the base class and clone copies the two endpoint IDs on top
 * of the base class copy. The nested ID tags identifiers with this association's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPFabricBox2FCPortGroup extends GraphAssociation {
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPPFabricBox2FCPortGroup", true);

    public GraphPPFabricBox2FCPortGroup() {
        this((String)null);
    }

    public GraphPPFabricBox2FCPortGroup(String id) {
        this(new GraphPPFabricBox2FCPortGroup.ID(id));
    }

    public GraphPPFabricBox2FCPortGroup(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        // Only the cast adds behaviour: an entity of another class throws ClassCastException
        // before super.merge runs.
        GraphPPFabricBox2FCPortGroup o = (GraphPPFabricBox2FCPortGroup)entity;
        super.merge(entity);

    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        // The casts leave the printed text unchanged but throw ClassCastException if an endpoint
        // holds a different ID type; a null endpoint prints as null.
        sb.append("PPFabricBoxID="+(GraphPPFabricBox.ID)this.FromID+",");
        sb.append("FCPortGroupID="+(GraphFCPortGroup.ID)this.ToID+",");
    }

    public Object clone() {
        GraphPPFabricBox2FCPortGroup o = new GraphPPFabricBox2FCPortGroup((GraphPPFabricBox2FCPortGroup.ID)this.entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphPPFabricBox2FCPortGroup o = (GraphPPFabricBox2FCPortGroup)entity;

        // The copy shares the same endpoint ID objects rather than clones of them.
        o.setPPFabricBoxID(this.getPPFabricBoxID());
        o.setFCPortGroupID(this.getFCPortGroupID());
    }

    /**
     * Throws ClassCastException if FromID was set to an ID of another type by code outside these
     * setters.
     */
    public GraphPPFabricBox.ID getPPFabricBoxID() { return ((GraphPPFabricBox.ID)FromID); }

    public void setPPFabricBoxID(GraphPPFabricBox.ID value) { this.FromID = value; }
    /**
     * Stores only the entity's ID, so later changes to that entity's ID object show through; a
     * null argument throws NullPointerException.
     */
    public void setPPFabricBoxID(GraphPPFabricBox value) { this.FromID = value.getEntityID(); }


    public GraphFCPortGroup.ID getFCPortGroupID() { return ((GraphFCPortGroup.ID)ToID); }

    public void setFCPortGroupID(GraphFCPortGroup.ID value) { this.ToID = value; }
    public void setFCPortGroupID(GraphFCPortGroup value) { this.ToID = value.getEntityID(); }


    public static class ID extends GraphEntity.ID {
        public ID() {
            this((String)null);
        }

        public ID(String id) {
            this(GraphPPFabricBox2FCPortGroup.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        /**
         * Builds from the id string only, so the copy always has this association's TYPE.
         */
        public Object clone() {
            return new GraphPPFabricBox2FCPortGroup.ID((String)this.id);
        }
    }
}
