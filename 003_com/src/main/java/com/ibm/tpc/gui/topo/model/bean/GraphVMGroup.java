/*
 * Holds VM and VM disk counts for one VM group as a graph entity keyed by an ID of TYPE. Each of
 * the four counts has a V2 twin: merge fills the twins from another group's primary counts and
 * leaves this group's primary counts untouched. clone copies and toString_helper prints only the
 * primary counts. After a merge, callers that need both the kept and the incoming value read the
 * plain getter and then its V2 getter.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphVMGroup extends GraphEntity {
    public static final Type TYPE = new Type("GraphVMGroup", false);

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
         * Always yields an ID typed with TYPE, whatever type the source ID was built with, because
         * ID(String) supplies TYPE.
         */
        public Object clone() {
            return new ID((String) id);
        }
    }
    protected Integer NumOfVMs;
    protected Integer NumOfVMsV2;
    protected Integer NumOfAbnormalVMs;
    protected Integer NumOfAbnormalVMsV2;
    protected Integer NumOfVMDisks;
    protected Integer NumOfVMDisksV2;
    protected Integer NumOfAbnormalVMDisks;
    protected Integer NumOfAbnormalVMDisksV2;

    public GraphVMGroup() {
        this((String) null);
    }

    public GraphVMGroup(String id) {
        this(new ID(id));
    }

    public GraphVMGroup(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * Example: with NumOfVMs 10 here and 12 in entity, NumOfVMs stays 10 and NumOfVMsV2 becomes
     * 12. A null count in entity sets the matching V2 field to null. The cast throws
     * ClassCastException for any other class.
     */
    protected void merge(GraphEntity entity) {
        GraphVMGroup o = (GraphVMGroup) entity;

        super.merge(entity);

        setNumOfVMsV2(o.NumOfVMs);
        setNumOfAbnormalVMsV2(o.NumOfAbnormalVMs);
        setNumOfVMDisksV2(o.NumOfVMDisks);
        setNumOfAbnormalVMDisksV2(o.NumOfAbnormalVMDisks);
    }

    /**
     * Appends only the primary counts after the superclass text, each ending in a comma; the V2
     * counts never appear.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        sb.append("NumOfVMs=" + NumOfVMs + ",");
        sb.append("NumOfAbnormalVMs=" + NumOfAbnormalVMs + ",");
        sb.append("NumOfVMDisks=" + NumOfVMDisks + ",");
        sb.append("NumOfAbnormalVMDisks=" + NumOfAbnormalVMDisks + ",");
    }

    public Object clone() {
        // The cast requires entityID to be an instance of this class's ID.
        GraphVMGroup o = new GraphVMGroup((ID) entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphVMGroup o = (GraphVMGroup) entity;

        // Only the primary counts are copied, so V2 values set by a merge are not carried over by
        // this method.
        o.setNumOfVMs(NumOfVMs);
        o.setNumOfAbnormalVMs(NumOfAbnormalVMs);
        o.setNumOfVMDisks(NumOfVMDisks);
        o.setNumOfAbnormalVMDisks(NumOfAbnormalVMDisks);
    }

    //////////////////////////////////////////////////////////
    // Property get/set methods

    //NumOfAbnormalVMDisks
    public Integer getNumOfAbnormalVMDisks() {
        return NumOfAbnormalVMDisks;
    }

    public void setNumOfAbnormalVMDisks(Integer numOfAbnormalVMDisks) {
        NumOfAbnormalVMDisks = numOfAbnormalVMDisks;
    }

    //NumOfAbnormalVMDisksV2
    public Integer getNumOfAbnormalVMDisksV2() {
        return NumOfAbnormalVMDisksV2;
    }

    public void setNumOfAbnormalVMDisksV2(Integer numOfAbnormalVMDisksV2) {
        NumOfAbnormalVMDisksV2 = numOfAbnormalVMDisksV2;
    }

    //NumOfAbnormalVMs
    public Integer getNumOfAbnormalVMs() {
        return NumOfAbnormalVMs;
    }

    public void setNumOfAbnormalVMs(Integer numOfAbnormalVMs) {
        NumOfAbnormalVMs = numOfAbnormalVMs;
    }

    //NumOfAbnormalVMsV2
    public Integer getNumOfAbnormalVMsV2() {
        return NumOfAbnormalVMsV2;
    }

    public void setNumOfAbnormalVMsV2(Integer numOfAbnormalVMsV2) {
        NumOfAbnormalVMsV2 = numOfAbnormalVMsV2;
    }

    //NumOfVMDisks
    public Integer getNumOfVMDisks() {
        return NumOfVMDisks;
    }

    public void setNumOfVMDisks(Integer numOfVMDisks) {
        NumOfVMDisks = numOfVMDisks;
    }

    //NumOfVMDisksV2
    public Integer getNumOfVMDisksV2() {
        return NumOfVMDisksV2;
    }

    public void setNumOfVMDisksV2(Integer numOfVMDisksV2) {
        NumOfVMDisksV2 = numOfVMDisksV2;
    }

    //NumOfVMs
    public Integer getNumOfVMs() {
        return NumOfVMs;
    }

    public void setNumOfVMs(Integer numOfVMs) {
        NumOfVMs = numOfVMs;
    }

    //NumOfVMsV2
    public Integer getNumOfVMsV2() {
        return NumOfVMsV2;
    }

    public void setNumOfVMsV2(Integer numOfVMsV2) {
        NumOfVMsV2 = numOfVMsV2;
    }
}
