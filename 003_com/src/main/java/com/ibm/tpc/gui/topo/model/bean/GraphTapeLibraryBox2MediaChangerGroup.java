/*
 * Represents a link from a tape library box (the From end) to a media changer group (the To end)
 * as a GraphAssociation. It keeps the two ends in the inherited FromID and ToID fields and adds no
 * fields of its own. The typed getters cast those fields, and each setter takes either an ID or an
 * entity whose ID is stored. clone builds the copy from a cloned ID, then clone_helper copies both
 * ends; merge only checks the type before deferring to the superclass.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphTapeLibraryBox2MediaChangerGroup
    extends com.ibm.tpc.gui.topo.model.GraphAssociation {
    /**
     * The second argument is true, as for the other association types in these files; the entity
     * types pass false.
     */
    public final static com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeLibraryBox2MediaChangerGroup", true);

    public GraphTapeLibraryBox2MediaChangerGroup() {
        this((String) null);
    }

    public GraphTapeLibraryBox2MediaChangerGroup(String id) {
        this(new GraphTapeLibraryBox2MediaChangerGroup.ID(id));
    }

    public GraphTapeLibraryBox2MediaChangerGroup(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        // The cast makes a merge with any other entity type fail with ClassCastException before
        // super.merge runs.
        GraphTapeLibraryBox2MediaChangerGroup o = (GraphTapeLibraryBox2MediaChangerGroup) entity;

        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // A null end prints as null. FromID must hold a GraphTapeLibraryBox.ID and ToID a
        // GraphMediaChangerGroup.ID, or these casts throw ClassCastException.
        sb.append("TapeLibraryBoxID=" + ((GraphTapeLibraryBox.ID) FromID) + ",");
        sb.append("MediaChangerGroupID=" + ((GraphMediaChangerGroup.ID) ToID) + ",");
    }

    public Object clone() {
        GraphTapeLibraryBox2MediaChangerGroup o = new GraphTapeLibraryBox2MediaChangerGroup((GraphTapeLibraryBox2MediaChangerGroup.ID) entityID.clone());

        clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphTapeLibraryBox2MediaChangerGroup o = (GraphTapeLibraryBox2MediaChangerGroup) entity;

        // The getters hand back the stored references, so the clone shares its end ID objects with
        // this link.
        o.setTapeLibraryBoxID(getTapeLibraryBoxID());
        o.setMediaChangerGroupID(getMediaChangerGroupID());
    }

    /**
     * Gets TapeLibraryBoxID.
     *
     * @return a com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox.ID
     */
    public GraphTapeLibraryBox.ID getTapeLibraryBoxID() {
        return (GraphTapeLibraryBox.ID) FromID;
    }

    /**
     * Sets TapeLibraryBoxID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox.ID
     */
    public void setTapeLibraryBoxID(GraphTapeLibraryBox.ID value) {
        this.FromID = value;
    }

    /**
     * Sets TapeLibraryBoxID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox
     */
    public void setTapeLibraryBoxID(GraphTapeLibraryBox value) {
        // A null box throws NullPointerException. getTapeLibraryBoxID casts what is stored here,
        // so the box must carry a GraphTapeLibraryBox.ID.
        this.FromID = value.getEntityID();
    }

    /**
     * Gets MediaChangerGroupID.
     *
     * @return a com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup.ID
     */
    public GraphMediaChangerGroup.ID getMediaChangerGroupID() {
        return (GraphMediaChangerGroup.ID) ToID;
    }

    /**
     * Sets MediaChangerGroupID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup.ID
     */
    public void setMediaChangerGroupID(GraphMediaChangerGroup.ID value) {
        this.ToID = value;
    }

    /**
     * Sets MediaChangerGroupID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup
     */
    public void setMediaChangerGroupID(GraphMediaChangerGroup value) {
        this.ToID = value.getEntityID();
    }

    public static class ID
        extends com.ibm.tpc.gui.topo.model.GraphEntity.ID {
        public ID() {
            this(null);
        }

        public ID(String id) {
            this(GraphTapeLibraryBox2MediaChangerGroup.TYPE,
                    id);
        }

        protected ID(com.ibm.tpc.gui.topo.model.GraphEntity.Type entityType,
                String id) {
            super(entityType,
                    id);
        }

        /**
         * The copy is rebuilt from the id string, so it always carries
         * GraphTapeLibraryBox2MediaChangerGroup.TYPE.
         */
        public Object clone() {
            return new GraphTapeLibraryBox2MediaChangerGroup.ID((String) id);
        }
    }
}
