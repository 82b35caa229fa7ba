/*
 * Represents a link from a tape library (the From end) to an FC port (the To end) as a
 * GraphAssociation. It keeps both ends in the inherited FromID and ToID fields and adds no data
 * fields of its own. The typed getters cast those fields, and the setters store either an ID or
 * the ID taken from a given entity. clone builds the copy from a cloned ID, then clone_helper
 * copies the two end IDs; merge and toString_helper extend the superclass versions.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphTapeLibrary2FCPort
    extends com.ibm.tpc.gui.topo.model.GraphAssociation {
    /**
     * The second argument is true, as it is for every association type in these files; the entity
     * types pass false.
     */
    public final static com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeLibrary2FCPort", true);

    public GraphTapeLibrary2FCPort() {
        this((String) null);
    }

    public GraphTapeLibrary2FCPort(String id) {
        this(new GraphTapeLibrary2FCPort.ID(id));
    }

    public GraphTapeLibrary2FCPort(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * The cast makes a merge with any other entity type fail with ClassCastException before
     * super.merge runs. No link-specific state is merged here.
     */
    protected void merge(GraphEntity entity) {
        GraphTapeLibrary2FCPort o = (GraphTapeLibrary2FCPort) entity;

        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // A null end prints as null, but an end holding a different ID type makes the cast throw
        // ClassCastException.
        sb.append("TapeLibraryID=" + ((GraphTapeLibrary.ID) FromID) + ",");
        sb.append("FCPortID=" + ((GraphFCPort.ID) ToID) + ",");
    }

    public Object clone() {
        GraphTapeLibrary2FCPort o = new GraphTapeLibrary2FCPort((GraphTapeLibrary2FCPort.ID) entityID.clone());

        clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphTapeLibrary2FCPort o = (GraphTapeLibrary2FCPort) entity;

        // The end IDs are copied by reference, so the original and the clone share the same ID
        // objects.
        o.setTapeLibraryID(getTapeLibraryID());
        o.setFCPortID(getFCPortID());
    }

    /**
     * Gets TapeLibraryID.
     *
     * @return a com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary.ID
     */
    public GraphTapeLibrary.ID getTapeLibraryID() {
        return (GraphTapeLibrary.ID) FromID;
    }

    /**
     * Sets TapeLibraryID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary.ID
     */
    public void setTapeLibraryID(GraphTapeLibrary.ID value) {
        this.FromID = value;
    }

    /**
     * Sets TapeLibraryID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary
     */
    public void setTapeLibraryID(GraphTapeLibrary value) {
        this.FromID = value.getEntityID();
    }

    /**
     * Gets FCPortID.
     *
     * @return a com.ibm.tpc.gui.topo.model.bean.GraphFCPort.ID
     */
    public GraphFCPort.ID getFCPortID() {
        return (GraphFCPort.ID) ToID;
    }

    /**
     * Sets FCPortID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphFCPort.ID
     */
    public void setFCPortID(GraphFCPort.ID value) {
        this.ToID = value;
    }

    /**
     * Sets FCPortID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphFCPort
     */
    public void setFCPortID(GraphFCPort value) {
        this.ToID = value.getEntityID();
    }

    public static class ID
        extends com.ibm.tpc.gui.topo.model.GraphEntity.ID {
        public ID() {
            this(null);
        }

        public ID(String id) {
            this(GraphTapeLibrary2FCPort.TYPE,
                    id);
        }

        protected ID(com.ibm.tpc.gui.topo.model.GraphEntity.Type entityType,
                String id) {
            super(entityType,
                    id);
        }

        public Object clone() {
            return new GraphTapeLibrary2FCPort.ID((String) id);
        }
    }
}
