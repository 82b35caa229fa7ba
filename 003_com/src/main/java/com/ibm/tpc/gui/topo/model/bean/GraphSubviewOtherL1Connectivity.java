/*
 * Stores a switch-level connectivity summary for a graph entity as two nullable Integer counts,
 * switches and abnormal switches, each with a V2 twin. merge moves another entity's current counts
 * into the V2 fields and leaves the current ones untouched. clone and toString_helper deal only
 * with the current pair. The nested ID binds identifiers to this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewOtherL1Connectivity extends GraphEntity {

    public static final Type TYPE = new Type("GraphSubviewOtherL1Connectivity", false);

    // Data Members

    protected Integer NumOfSwitches;
    /**
     * Only merge and the V2 setters write these, and clone_helper leaves them out of any copy.
     */
    protected Integer NumOfSwitchesV2; // next data
    protected Integer NumOfAbnormalSwitches;
    protected Integer NumOfAbnormalSwitchesV2; // next data

    // Convenience Constructors

    public GraphSubviewOtherL1Connectivity() { this((String) null); }
    public GraphSubviewOtherL1Connectivity(String id) { this(new ID(id)); }
    public GraphSubviewOtherL1Connectivity(GraphEntity.ID entityID) { super(entityID); }

    // Merge / Copy

    protected void merge(GraphEntity entity) {
        // Casting first means an entity of another class makes merge throw ClassCastException
        // before super.merge or any assignment runs.
        GraphSubviewOtherL1Connectivity o = (GraphSubviewOtherL1Connectivity) entity;
        super.merge(entity);
        // Example: with NumOfSwitches 2 here and 7 in o, getNumOfSwitches returns 2 and
        // getNumOfSwitchesV2 returns 7 afterwards.
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
    } // merge()

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // A null count is printed as null, and each entry ends with a comma, including the last
        // one.
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
    } // toString_helper()

    // Support Methods

    public Object clone() {
        GraphSubviewOtherL1Connectivity o = new GraphSubviewOtherL1Connectivity((ID) entityID.clone());
        clone_helper(o);
        return o;
    } // clone()

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphSubviewOtherL1Connectivity o = (GraphSubviewOtherL1Connectivity) entity;
        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
    } // clone_helper()

    // Get Methods

    public Integer getNumOfSwitches() { return NumOfSwitches; }
    public Integer getNumOfSwitchesV2() { return NumOfSwitchesV2; }
    public Integer getNumOfAbnormalSwitches() { return NumOfAbnormalSwitches; }
    public Integer getNumOfAbnormalSwitchesV2() { return NumOfAbnormalSwitchesV2; }

    // Set Methods

    public void setNumOfSwitches(Integer value) { NumOfSwitches=value; }
    public void setNumOfSwitchesV2(Integer value) { NumOfSwitchesV2=value; }
    public void setNumOfAbnormalSwitches(Integer value) { NumOfAbnormalSwitches=value; }
    public void setNumOfAbnormalSwitchesV2(Integer value) { NumOfAbnormalSwitchesV2=value; }

    // Inner Classes

    public static class ID extends GraphEntity.ID {
        public ID() { this(null); }
        public ID(String id) { this(TYPE, id); }
        protected ID(Type type, String id) { super(type, id); }
        /**
         * Goes through ID(String), so the cloned ID always gets TYPE regardless of the type this
         * one was given.
         */
        public Object clone() { return new ID((String) id); }
    } // class ID

}
