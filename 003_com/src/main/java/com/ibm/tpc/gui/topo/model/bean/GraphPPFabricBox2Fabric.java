/*
 * Association linking a GraphPPFabricBox, held in FromID, to a GraphFabric, held in ToID, with
 * typed accessors over these base class fields. No state of its own is added: merge adds only a
 * type check and clone copies the two endpoint IDs after the base class copy. The nested ID stamps
 * identifiers with this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPFabricBox2Fabric extends GraphAssociation {
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPPFabricBox2Fabric", true);

    public GraphPPFabricBox2Fabric() {
        this((String)null);
    }

    public GraphPPFabricBox2Fabric(String id) {
        this(new GraphPPFabricBox2Fabric.ID(id));
    }

    public GraphPPFabricBox2Fabric(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        // The cast rejects an entity of another class with ClassCastException before super.merge
        // can change anything.
        GraphPPFabricBox2Fabric o = (GraphPPFabricBox2Fabric)entity;
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        // Each endpoint ID is printed through its own toString, or as null when unset; an endpoint
        // of the wrong ID type makes the cast throw.
        sb.append("PPFabricBoxID="+(GraphPPFabricBox.ID)this.FromID+",");
        sb.append("FabricID="+(GraphFabric.ID)this.ToID+",");
    }

    public Object clone() {
        GraphPPFabricBox2Fabric o = new GraphPPFabricBox2Fabric((GraphPPFabricBox2Fabric.ID)this.entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphPPFabricBox2Fabric o = (GraphPPFabricBox2Fabric)entity;

        // Endpoint IDs are passed by reference, so original and copy point at the same ID objects.
        o.setPPFabricBoxID(this.getPPFabricBoxID());
        o.setFabricID(this.getFabricID());
    }

    public GraphPPFabricBox.ID getPPFabricBoxID() { return ((GraphPPFabricBox.ID)FromID); }

    public void setPPFabricBoxID(GraphPPFabricBox.ID value) { this.FromID = value; }
    /**
     * Keeps only value.getEntityID(); a null entity throws NullPointerException.
     */
    public void setPPFabricBoxID(GraphPPFabricBox value) { this.FromID = value.getEntityID(); }


    public GraphFabric.ID getFabricID() { return ((GraphFabric.ID)ToID); }

    public void setFabricID(GraphFabric.ID value) { this.ToID = value; }
    public void setFabricID(GraphFabric value) { this.ToID = value.getEntityID(); }


    public static class ID extends GraphEntity.ID {
        public ID() {
            this((String)null);
        }

        public ID(String id) {
            this(GraphPPFabricBox2Fabric.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        /**
         * The copy is rebuilt from the id string and so always carries this association's TYPE.
         */
        public Object clone() {
            return new GraphPPFabricBox2Fabric.ID((String)this.id);
        }
    }
}
