/*
 * Represents a link from a tape library (the From end) to a tape drive (the To end) as a
 * GraphAssociation. It stores both ends in the inherited FromID and ToID fields and has no other
 * fields. The typed getters cast those fields, and the setters accept either an ID or an entity
 * whose ID is taken. clone starts from a cloned ID and lets clone_helper copy the ends; merge only
 * checks the type and defers to the superclass.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphTapeLibrary2TapeDrive
    extends com.ibm.tpc.gui.topo.model.GraphAssociation {
    static final long serialVersionUID = -4932209704396133966L;

    public final static com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeLibrary2TapeDrive", true);

    public GraphTapeLibrary2TapeDrive() {
        this((String) null);
    }

    public GraphTapeLibrary2TapeDrive(String id) {
        this(new GraphTapeLibrary2TapeDrive.ID(id));
    }

    public GraphTapeLibrary2TapeDrive(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * The cast throws ClassCastException for any other entity type before super.merge is reached.
     */
    protected void merge(GraphEntity entity) {
        GraphTapeLibrary2TapeDrive o = (GraphTapeLibrary2TapeDrive) entity;

        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("TapeLibraryID=" + ((GraphTapeLibrary.ID) FromID) + ",");
        sb.append("TapeDriveID=" + ((GraphTapeDrive.ID) ToID) + ",");
    }

    public Object clone() {
        GraphTapeLibrary2TapeDrive o = new GraphTapeLibrary2TapeDrive((GraphTapeLibrary2TapeDrive.ID) entityID.clone());

        // clone_helper runs on the freshly built copy, first letting the superclass copy its state
        // and then copying the two end IDs by reference.
        clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphTapeLibrary2TapeDrive o = (GraphTapeLibrary2TapeDrive) entity;

        o.setTapeLibraryID(getTapeLibraryID());
        o.setTapeDriveID(getTapeDriveID());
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
     * Gets TapeDriveID.
     *
     * @return a com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive.ID
     */
    public GraphTapeDrive.ID getTapeDriveID() {
        // Returns null when no drive end is set; if ToID holds a different ID type, the cast
        // throws ClassCastException.
        return (GraphTapeDrive.ID) ToID;
    }

    /**
     * Sets TapeDriveID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive.ID
     */
    public void setTapeDriveID(GraphTapeDrive.ID value) {
        this.ToID = value;
    }

    /**
     * Sets TapeDriveID.
     *
     * @param value a com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive
     */
    public void setTapeDriveID(GraphTapeDrive value) {
        this.ToID = value.getEntityID();
    }

    /**
     * Binds an id string to this class's TYPE, and the no-argument constructor passes a null id.
     * clone always rebuilds from the string with this TYPE, so an ID created through the protected
     * constructor with another type clones back to this one.
     */
    public static class ID
        extends com.ibm.tpc.gui.topo.model.GraphEntity.ID {
        public ID() {
            this(null);
        }

        public ID(String id) {
            this(GraphTapeLibrary2TapeDrive.TYPE,
                    id);
        }

        protected ID(com.ibm.tpc.gui.topo.model.GraphEntity.Type entityType,
                String id) {
            super(entityType,
                    id);
        }

        public Object clone() {
            return new GraphTapeLibrary2TapeDrive.ID((String) id);
        }
    }
}
