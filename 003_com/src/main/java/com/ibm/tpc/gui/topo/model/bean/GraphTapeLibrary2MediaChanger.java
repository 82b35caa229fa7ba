/*
 * Represents a link from a tape library (the From end) to a media changer (the To end) as a
 * GraphAssociation. It keeps both ends in the inherited FromID and ToID fields and carries no
 * other data. The typed getters cast those fields, and each setter stores an ID directly or takes
 * it from an entity. clone builds the copy from a cloned ID, then clone_helper copies the two
 * ends; merge and toString_helper add only the type check and the end IDs to the superclass
 * behaviour.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphTapeLibrary2MediaChanger
    extends com.ibm.tpc.gui.topo.model.GraphAssociation {
    static final long serialVersionUID = 6846230239337961301L;

    /**
     * The second argument is true, as for the other association types in these files; the entity
     * types pass false.
     */
    public final static com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeLibrary2MediaChanger", true);

    public GraphTapeLibrary2MediaChanger() {
        this((String) null);
    }

    public GraphTapeLibrary2MediaChanger(String id) {
        this(new GraphTapeLibrary2MediaChanger.ID(id));
    }

    public GraphTapeLibrary2MediaChanger(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        // The cast makes a merge with a different entity type fail with ClassCastException before
        // super.merge runs.
        GraphTapeLibrary2MediaChanger o = (GraphTapeLibrary2MediaChanger) entity;

        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("TapeLibraryID=" + ((GraphTapeLibrary.ID) FromID) + ",");
        sb.append("MediaChangerID=" + ((GraphMediaChanger.ID) ToID) + ",");
    }

    public Object clone() {
        // entityID.clone() must yield a GraphTapeLibrary2MediaChanger.ID for this cast to succeed.
        // The nested ID's clone does this by rebuilding the ID from its id string with this
        // class's TYPE.
        GraphTapeLibrary2MediaChanger o = new GraphTapeLibrary2MediaChanger((GraphTapeLibrary2MediaChanger.ID) entityID.clone());

        clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphTapeLibrary2MediaChanger o = (GraphTapeLibrary2MediaChanger) entity;

        o.setTapeLibraryID(getTapeLibraryID());
        o.setMediaChangerID(getMediaChangerID());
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
        // A null argument throws NullPointerException. getTapeLibraryID later casts whatever is
        // stored here, so the library passed in must carry a GraphTapeLibrary.ID.
        this.FromID = value.getEntityID();
    }

    /**
     * Gets MediaChangerID.
     *
     * @return a com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger.ID
     */
    public GraphMediaChanger.ID getMediaChangerID() {
        return (GraphMediaChanger.ID) ToID;
    }

    /**
     * Sets MediaChangerID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger.ID
     */
    public void setMediaChangerID(GraphMediaChanger.ID value) {
        this.ToID = value;
    }

    /**
     * Sets MediaChangerID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger
     */
    public void setMediaChangerID(GraphMediaChanger value) {
        this.ToID = value.getEntityID();
    }

    public static class ID
        extends com.ibm.tpc.gui.topo.model.GraphEntity.ID {
        public ID() {
            this(null);
        }

        public ID(String id) {
            this(GraphTapeLibrary2MediaChanger.TYPE,
                    id);
        }

        protected ID(com.ibm.tpc.gui.topo.model.GraphEntity.Type entityType,
                String id) {
            super(entityType,
                    id);
        }

        public Object clone() {
            return new GraphTapeLibrary2MediaChanger.ID((String) id);
        }
    }
}
