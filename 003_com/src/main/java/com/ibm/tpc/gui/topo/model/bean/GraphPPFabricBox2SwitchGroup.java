/*
 * Association linking a GraphPPFabricBox, held in the base class field FromID, to a
 * GraphSwitchGroup, held in ToID, through typed getters and setters. It has no fields of its own:
 * merge defers to the base class after a type check, and clone copies both endpoint IDs after the
 * base class copy. Identifiers come from the nested ID, which carries this association's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPFabricBox2SwitchGroup extends GraphAssociation {
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPPFabricBox2SwitchGroup", true);

    public GraphPPFabricBox2SwitchGroup() {
        this((String)null);
    }

    public GraphPPFabricBox2SwitchGroup(String id) {
        this(new GraphPPFabricBox2SwitchGroup.ID(id));
    }

    public GraphPPFabricBox2SwitchGroup(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        // The cast makes merging an entity of another class fail with ClassCastException before
        // super.merge runs.
        GraphPPFabricBox2SwitchGroup o = (GraphPPFabricBox2SwitchGroup)entity;
        super.merge(entity);

    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        // Casts do not alter the output but throw ClassCastException on a mismatched endpoint ID
        // type; an unset endpoint prints null.
        sb.append("PPFabricBoxID="+(GraphPPFabricBox.ID)this.FromID+",");
        sb.append("SwitchGroupID="+(GraphSwitchGroup.ID)this.ToID+",");
    }

    public Object clone() {
        GraphPPFabricBox2SwitchGroup o = new GraphPPFabricBox2SwitchGroup((GraphPPFabricBox2SwitchGroup.ID)this.entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphPPFabricBox2SwitchGroup o = (GraphPPFabricBox2SwitchGroup)entity;

        // The copy references the same endpoint ID objects as this association.
        o.setPPFabricBoxID(this.getPPFabricBoxID());
        o.setSwitchGroupID(this.getSwitchGroupID());
    }

    public GraphPPFabricBox.ID getPPFabricBoxID() { return ((GraphPPFabricBox.ID)FromID); }

    public void setPPFabricBoxID(GraphPPFabricBox.ID value) { this.FromID = value; }
    public void setPPFabricBoxID(GraphPPFabricBox value) { this.FromID = value.getEntityID(); }


    /**
     * Throws ClassCastException if ToID holds an ID of a type other than GraphSwitchGroup.ID.
     */
    public GraphSwitchGroup.ID getSwitchGroupID() { return ((GraphSwitchGroup.ID)ToID); }

    public void setSwitchGroupID(GraphSwitchGroup.ID value) { this.ToID = value; }
    /**
     * Keeps only the group's ID; a null group throws NullPointerException.
     */
    public void setSwitchGroupID(GraphSwitchGroup value) { this.ToID = value.getEntityID(); }


    public static class ID extends GraphEntity.ID {
        public ID() {
            this((String)null);
        }

        public ID(String id) {
            this(GraphPPFabricBox2SwitchGroup.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        /**
         * Rebuilt from the id string, so the copy gets this association's TYPE whatever type this
         * instance was built with.
         */
        public Object clone() {
            return new GraphPPFabricBox2SwitchGroup.ID((String)this.id);
        }
    }
}
