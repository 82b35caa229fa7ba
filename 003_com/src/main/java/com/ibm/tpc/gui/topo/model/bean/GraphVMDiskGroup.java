/*
 * Holds the disk counts of one VM disk group as a graph entity keyed by an ID tied to TYPE. merge
 * leaves this object's own counts unchanged and stores the other entity's counts in the V2 fields,
 * so both sets sit side by side after a merge. clone and toString_helper deal only with the
 * primary counts. The nested ID class builds keys of this type from a plain string.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphVMDiskGroup extends GraphEntity {
    public static final Type TYPE = new Type("GraphVMDiskGroup", false);

    static public class ID extends GraphEntity.ID {
        public ID() {
            this((String) null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(Type entityType, String id) {
            super(entityType, id);
        }

        /**
         * Builds a fresh ID from the same id string, so the copy is always typed with TYPE, even
         * when the source ID was built through the protected constructor with another type.
         */
        public Object clone() {
            return new ID((String) id);
        }
    }

    protected Integer NumOfVMDisks;
    protected Integer NumOfVMDisksV2;
    protected Integer NumOfAbnormalVMDisks;
    protected Integer NumOfAbnormalVMDisksV2;

    public GraphVMDiskGroup() {
        this((String) null);
    }

    public GraphVMDiskGroup(String id) {
        this(new ID(id));
    }

    public GraphVMDiskGroup(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * Example: with NumOfVMDisks 5 here and 7 in entity, NumOfVMDisks stays 5 and NumOfVMDisksV2
     * becomes 7. The cast throws ClassCastException if entity is another class.
     */
    protected void merge(GraphEntity entity) {
        GraphVMDiskGroup o = (GraphVMDiskGroup) entity;

        super.merge(entity);

        setNumOfVMDisksV2(o.NumOfVMDisks);
        setNumOfAbnormalVMDisksV2(o.NumOfAbnormalVMDisks);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        sb.append("NumOfVMDisks=" + NumOfVMDisks + ",");
        sb.append("NumOfAbnormalVMDisks=" + NumOfAbnormalVMDisks + ",");
    }

    public Object clone() {
        // entityID must be an instance of this class's ID, or the cast throws.
        GraphVMDiskGroup o = new GraphVMDiskGroup((ID) entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphVMDiskGroup o = (GraphVMDiskGroup) entity;

        o.setNumOfVMDisks(NumOfVMDisks);
        o.setNumOfAbnormalVMDisks(NumOfAbnormalVMDisks);
    }

    //////////////////////////////////////////////////////////
    // Property get/set methods

    public Integer getNumOfVMDisks() {
        return NumOfVMDisks;
    }

    public Integer getNumOfVMDisksV2() {
        return NumOfVMDisksV2;
    }

    public void setNumOfVMDisks(Integer value) {
        this.NumOfVMDisks = value;
    }

    public void setNumOfVMDisksV2(Integer value) {
        this.NumOfVMDisksV2 = value;
    }

    public Integer getNumOfAbnormalVMDisks() {
        return NumOfAbnormalVMDisks;
    }

    public Integer getNumOfAbnormalVMDisksV2() {
        return NumOfAbnormalVMDisksV2;
    }

    public void setNumOfAbnormalVMDisks(Integer value) {
        this.NumOfAbnormalVMDisks = value;
    }

    public void setNumOfAbnormalVMDisksV2(Integer value) {
        this.NumOfAbnormalVMDisksV2 = value;
    }
}
