/*
 * Directed edge from a GraphOtherGroup to a GraphOther, kept in the inherited FromID and ToID
 * fields. The typed setters assign those fields, either from an ID or from an entity's
 * getEntityID(), and the getters cast them back. clone copies the edge's own ID but hands the copy
 * the same endpoint ID objects.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphOtherGroup2Other extends GraphAssociation {
    /**
     * Second argument true, where the node classes here pass false.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphOtherGroup2Other.class.getSimpleName(), true);

    public GraphOtherGroup2Other() {
        this((String)null);
    }

    public GraphOtherGroup2Other(String id) {
        this(new GraphOtherGroup2Other.ID(id));
    }

    public GraphOtherGroup2Other(GraphEntity.ID entityID) {
        super(entityID);
    }

    @Override protected void merge(GraphEntity entity) {
        // The cast rejects an entity of another class with ClassCastException before the base
        // merge runs.
        GraphOtherGroup2Other o = (GraphOtherGroup2Other)entity;
        super.merge(entity);
    }

    /**
     * @param sb the StringBuffer to add our details to
     */
    @Override protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // A null FromID or ToID prints as null; an ID of another class throws ClassCastException
        // here.
        sb.append("OtherGroupID=" + (GraphOtherGroup.ID)FromID + ",");
        sb.append("OtherID=" + (GraphOther.ID)ToID + ",");
    }

    @Override public Object clone() {
        GraphOtherGroup2Other o = new GraphOtherGroup2Other((GraphOtherGroup2Other.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphOtherGroup2Other o = (GraphOtherGroup2Other)entity;
        // Endpoint IDs are shared by reference with the original, unlike entityID, which was
        // cloned.
        o.setOtherGroupID(getOtherGroupID());
        o.setOtherID(getOtherID());
    }

    public GraphOtherGroup.ID getOtherGroupID() { return (GraphOtherGroup.ID)FromID; }

    public void setOtherGroupID(GraphOtherGroup.ID value) { FromID = value; }

    /**
     * Stores the group's entity ID, not the group; a null group throws NullPointerException.
     */
    public void setOtherGroupID(GraphOtherGroup value) { FromID = value.getEntityID(); }

    public GraphOther.ID getOtherID() { return (GraphOther.ID)ToID; }

    public void setOtherID(GraphOther.ID value) { ToID = value; }

    public void setOtherID(GraphOther value) { ToID = value.getEntityID(); }


    public static class ID extends GraphEntity.ID {
        public ID() { this((String)null); }
        public ID(String id) { this(GraphOtherGroup2Other.TYPE, id); }
        protected ID(GraphEntity.Type entityType, String id) { super(entityType, id); }

        // ------------------------------------------------------------------
        // Object Methods
        // ------------------------------------------------------------------
        @Override public Object clone() { return new ID((String)id); }
    }

}
