/*
 * Holds counts for a tape library box graph entity: media changers and tape drives, each with a
 * count of abnormal ones, all stored as nullable Integers. Each count has a V2 twin, which merge
 * fills from another box's plain count, so after a merge the object holds its own counts beside
 * those of the merged entity. toString_helper and clone_helper handle only the plain counts: the
 * first appends them after the superclass output, and the second copies them into the copy that
 * clone builds from a cloned ID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphTapeLibraryBox
    extends com.ibm.tpc.gui.topo.model.GraphEntity {
    /**
     * The second argument is false here, as for the other entity types in these files, while the
     * association types pass true.
     */
    public final static com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeLibraryBox", false);

    /**
     * All counts start as null. No check here keeps an abnormal count at or below its total, so
     * setters keep any value they receive.
     */
    protected java.lang.Integer NumOfMediaChangers;
    protected java.lang.Integer NumOfMediaChangersV2;
    protected java.lang.Integer NumOfAbnormalMediaChangers;
    protected java.lang.Integer NumOfAbnormalMediaChangersV2;
    protected java.lang.Integer NumOfTapeDrives;
    protected java.lang.Integer NumOfTapeDrivesV2;
    protected java.lang.Integer NumOfAbnormalTapeDrives;
    protected java.lang.Integer NumOfAbnormalTapeDrivesV2;

    public GraphTapeLibraryBox() {
        this((String) null);
    }

    public GraphTapeLibraryBox(String id) {
        this(new GraphTapeLibraryBox.ID(id));
    }

    public GraphTapeLibraryBox(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        // The cast throws ClassCastException for an entity that is not a box, before super.merge
        // runs.
        GraphTapeLibraryBox o = (GraphTapeLibraryBox) entity;

        super.merge(entity);

        // the other entity's current values become this entity's V2 values
        setNumOfMediaChangersV2(o.NumOfMediaChangers);
        // For example, if this box has NumOfTapeDrives 4 and the other box has 6, this code leaves
        // NumOfTapeDrives at 4 and sets NumOfTapeDrivesV2 to 6. A null count on the other side
        // overwrites the V2 field with null.
        setNumOfAbnormalMediaChangersV2(o.NumOfAbnormalMediaChangers);
        setNumOfTapeDrivesV2(o.NumOfTapeDrives);
        setNumOfAbnormalTapeDrivesV2(o.NumOfAbnormalTapeDrives);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // V2 counts are not printed, and a count that was never set prints as null.
        sb.append("NumOfMediaChangers=" + NumOfMediaChangers + ",");
        sb.append("NumOfAbnormalMediaChangers=" + NumOfAbnormalMediaChangers + ",");
        sb.append("NumOfTapeDrives=" + NumOfTapeDrives + ",");
        sb.append("NumOfAbnormalTapeDrives=" + NumOfAbnormalTapeDrives + ",");
    }

    public Object clone() {
        // The nested ID's clone rebuilds the ID from its id string with this class's TYPE, which
        // makes the cast succeed.
        GraphTapeLibraryBox o = new GraphTapeLibraryBox((GraphTapeLibraryBox.ID) entityID.clone());

        clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphTapeLibraryBox o = (GraphTapeLibraryBox) entity;

        // Only the plain counts are copied; this method does not set the copy's V2 counts.
        o.setNumOfMediaChangers(NumOfMediaChangers);
        o.setNumOfAbnormalMediaChangers(NumOfAbnormalMediaChangers);
        o.setNumOfTapeDrives(NumOfTapeDrives);
        o.setNumOfAbnormalTapeDrives(NumOfAbnormalTapeDrives);
    }

    /**
     * Gets NumOfMediaChangers.
     *
     * @return an Integer
     */
    public java.lang.Integer getNumOfMediaChangers() {
        return NumOfMediaChangers;
    }

    /**
     * Gets NumOfMediaChangersV2.
     *
     * @return an Integer
     */
    public java.lang.Integer getNumOfMediaChangersV2() {
        return NumOfMediaChangersV2;
    }

    /**
     * Sets NumOfMediaChangers.
     *
     * @param value an Integer
     */
    public void setNumOfMediaChangers(java.lang.Integer value) {
        this.NumOfMediaChangers = value;
    }

    /**
     * Sets NumOfMediaChangersV2.
     *
     * @param value an Integer
     */
    public void setNumOfMediaChangersV2(java.lang.Integer value) {
        // merge calls this setter; a direct call changes only the V2 count and leaves the plain
        // count untouched.
        this.NumOfMediaChangersV2 = value;
    }

    /**
     * Gets NumOfAbnormalMediaChangers.
     *
     * @return an Integer
     */
    public java.lang.Integer getNumOfAbnormalMediaChangers() {
        return NumOfAbnormalMediaChangers;
    }

    /**
     * Gets NumOfAbnormalMediaChangersV2.
     *
     * @return an Integer
     */
    public java.lang.Integer getNumOfAbnormalMediaChangersV2() {
        return NumOfAbnormalMediaChangersV2;
    }

    /**
     * Sets NumOfAbnormalMediaChangers.
     *
     * @param value an Integer
     */
    public void setNumOfAbnormalMediaChangers(java.lang.Integer value) {
        this.NumOfAbnormalMediaChangers = value;
    }

    /**
     * Sets NumOfAbnormalMediaChangersV2.
     *
     * @param value an Integer
     */
    public void setNumOfAbnormalMediaChangersV2(java.lang.Integer value) {
        this.NumOfAbnormalMediaChangersV2 = value;
    }

    /**
     * Gets NumOfTapeDrives.
     *
     * @return an Integer
     */
    public java.lang.Integer getNumOfTapeDrives() {
        return NumOfTapeDrives;
    }

    /**
     * Gets NumOfTapeDrivesV2.
     *
     * @return an Integer
     */
    public java.lang.Integer getNumOfTapeDrivesV2() {
        return NumOfTapeDrivesV2;
    }

    /**
     * Sets NumOfTapeDrives.
     *
     * @param value an Integer
     */
    public void setNumOfTapeDrives(java.lang.Integer value) {
        this.NumOfTapeDrives = value;
    }

    /**
     * Sets NumOfTapeDrivesV2.
     *
     * @param value an Integer
     */
    public void setNumOfTapeDrivesV2(java.lang.Integer value) {
        this.NumOfTapeDrivesV2 = value;
    }

    /**
     * Gets NumOfAbnormalTapeDrives.
     *
     * @return an Integer
     */
    public java.lang.Integer getNumOfAbnormalTapeDrives() {
        return NumOfAbnormalTapeDrives;
    }

    /**
     * Gets NumOfAbnormalTapeDrivesV2.
     *
     * @return an Integer
     */
    public java.lang.Integer getNumOfAbnormalTapeDrivesV2() {
        return NumOfAbnormalTapeDrivesV2;
    }

    /**
     * Sets NumOfAbnormalTapeDrives.
     *
     * @param value an Integer
     */
    public void setNumOfAbnormalTapeDrives(java.lang.Integer value) {
        this.NumOfAbnormalTapeDrives = value;
    }

    /**
     * Sets NumOfAbnormalTapeDrivesV2.
     *
     * @param value an Integer
     */
    public void setNumOfAbnormalTapeDrivesV2(java.lang.Integer value) {
        this.NumOfAbnormalTapeDrivesV2 = value;
    }

    /**
     * Binds an id string to GraphTapeLibraryBox.TYPE. clone always rebuilds with that TYPE,
     * whatever type the protected constructor was given.
     */
    public static class ID
        extends com.ibm.tpc.gui.topo.model.GraphEntity.ID {
        public ID() {
            this(null);
        }

        public ID(String id) {
            this(GraphTapeLibraryBox.TYPE,
                    id);
        }

        protected ID(com.ibm.tpc.gui.topo.model.GraphEntity.Type entityType,
                String id) {
            super(entityType,
                    id);
        }

        public Object clone() {
            return new GraphTapeLibraryBox.ID((String) id);
        }
    }
}
