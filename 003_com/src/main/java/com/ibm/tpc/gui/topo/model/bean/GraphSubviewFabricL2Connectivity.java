/*
 * Holds a fabric-level connectivity summary for one graph entity as nullable Integer pairs: a
 * total and an abnormal count for computers, switches, subsystems, tape libraries and others. Each
 * count has a V2 twin. merge copies another entity's current counts into this entity's V2 fields
 * and leaves the current ones alone, so both snapshots can be read side by side through the
 * getters. clone copies only the current counts, and toString_helper prints only those, so V2
 * values never reach a copy or the text form.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewFabricL2Connectivity extends GraphEntity {

    /**
     * Type key that every ID built through the public ID constructors carries, including the IDs
     * made by the convenience constructors and by clone.
     */
    public  static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubviewFabricL2Connectivity", false);

    // Data Members

    protected Integer NumOfComputers;
    /**
     * clone_helper does not copy the V2 fields, so they are filled only by merge or by their own
     * setters.
     */
    protected Integer NumOfComputersV2; // next data
    protected Integer NumOfAbnormalComputers;
    protected Integer NumOfAbnormalComputersV2; // next data
    protected Integer NumOfSwitches;
    protected Integer NumOfSwitchesV2; // next data
    protected Integer NumOfAbnormalSwitches;
    protected Integer NumOfAbnormalSwitchesV2; // next data
    protected Integer NumOfSubsystems;
    protected Integer NumOfSubsystemsV2; // next data
    protected Integer NumOfAbnormalSubsystems;
    protected Integer NumOfAbnormalSubsystemsV2; // next data
    protected Integer NumOfTapeLibraries;
    protected Integer NumOfTapeLibrariesV2; // next data
    protected Integer NumOfAbnormalTapeLibraries;
    protected Integer NumOfAbnormalTapeLibrariesV2; // next data
    protected Integer NumOfOthers;
    protected Integer NumOfOthersV2; // next data
    protected Integer NumOfAbnormalOthers;
    protected Integer NumOfAbnormalOthersV2; // next data

    // Convenience Constructors

    public GraphSubviewFabricL2Connectivity() { this((String) null); }
    /**
     * A null id travels through ID(String) to ID(TYPE, null), so the no-argument constructor still
     * yields an ID of this class's TYPE.
     */
    public GraphSubviewFabricL2Connectivity(String id) { this(new ID(id)); }
    /**
     * Accepts any GraphEntity.ID, but clone casts the result of entityID.clone() to this class's
     * ID, so that clone must return that type.
     */
    public GraphSubviewFabricL2Connectivity(GraphEntity.ID entityID) { super(entityID); }

    // Merge / Copy

    protected void merge(GraphEntity entity) {
        // The cast runs before super.merge, so merging an entity of another class throws
        // ClassCastException before anything here changes.
        GraphSubviewFabricL2Connectivity o = (GraphSubviewFabricL2Connectivity) entity;
        super.merge(entity);
        // Example: if this entity has NumOfComputers 3 and o has 5, then afterwards
        // getNumOfComputers still returns 3 and getNumOfComputersV2 returns 5. A null count in o
        // overwrites the V2 value with null.
        setNumOfComputersV2(o.NumOfComputers);
        setNumOfAbnormalComputersV2(o.NumOfAbnormalComputers);
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
        setNumOfSubsystemsV2(o.NumOfSubsystems);
        setNumOfAbnormalSubsystemsV2(o.NumOfAbnormalSubsystems);
        setNumOfTapeLibrariesV2(o.NumOfTapeLibraries);
        setNumOfAbnormalTapeLibrariesV2(o.NumOfAbnormalTapeLibraries);
        setNumOfOthersV2(o.NumOfOthers);
        setNumOfAbnormalOthersV2(o.NumOfAbnormalOthers);
    } // merge()

    /**
     * Appends each current count as name=value plus a comma after the superclass text, so the
     * output ends with a trailing comma and a null count shows as null.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfComputers=" + NumOfComputers + ",");
        sb.append("NumOfAbnormalComputers=" + NumOfAbnormalComputers + ",");
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
        sb.append("NumOfSubsystems=" + NumOfSubsystems + ",");
        sb.append("NumOfAbnormalSubsystems=" + NumOfAbnormalSubsystems + ",");
        sb.append("NumOfTapeLibraries=" + NumOfTapeLibraries + ",");
        sb.append("NumOfAbnormalTapeLibraries=" + NumOfAbnormalTapeLibraries + ",");
        sb.append("NumOfOthers=" + NumOfOthers + ",");
        sb.append("NumOfAbnormalOthers=" + NumOfAbnormalOthers + ",");
    } // toString_helper()

    // Support Methods

    public Object clone() {
        // Builds the copy around a cloned ID rather than a shared one, then clone_helper fills in
        // its state.
        GraphSubviewFabricL2Connectivity o = new GraphSubviewFabricL2Connectivity((ID) entityID.clone());
        clone_helper(o);
        return o;
    } // clone()

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        // Copies only the current counts onto o, after the superclass state, and leaves o's V2
        // fields as they were.
        GraphSubviewFabricL2Connectivity o = (GraphSubviewFabricL2Connectivity) entity;
        o.setNumOfComputers(NumOfComputers);
        o.setNumOfAbnormalComputers(NumOfAbnormalComputers);
        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
        o.setNumOfSubsystems(NumOfSubsystems);
        o.setNumOfAbnormalSubsystems(NumOfAbnormalSubsystems);
        o.setNumOfTapeLibraries(NumOfTapeLibraries);
        o.setNumOfAbnormalTapeLibraries(NumOfAbnormalTapeLibraries);
        o.setNumOfOthers(NumOfOthers);
        o.setNumOfAbnormalOthers(NumOfAbnormalOthers);
    } // clone_helper()

    // Get Methods

    public Integer getNumOfComputers() { return NumOfComputers; }
    public Integer getNumOfComputersV2() { return NumOfComputersV2; }
    public Integer getNumOfAbnormalComputers() { return NumOfAbnormalComputers; }
    public Integer getNumOfAbnormalComputersV2() { return NumOfAbnormalComputersV2; }
    public Integer getNumOfSwitches() { return NumOfSwitches; }
    public Integer getNumOfSwitchesV2() { return NumOfSwitchesV2; }
    public Integer getNumOfAbnormalSwitches() { return NumOfAbnormalSwitches; }
    public Integer getNumOfAbnormalSwitchesV2() { return NumOfAbnormalSwitchesV2; }
    public Integer getNumOfSubsystems() { return NumOfSubsystems; }
    public Integer getNumOfSubsystemsV2() { return NumOfSubsystemsV2; }
    public Integer getNumOfAbnormalSubsystems() { return NumOfAbnormalSubsystems; }
    public Integer getNumOfAbnormalSubsystemsV2() { return NumOfAbnormalSubsystemsV2; }
    public Integer getNumOfTapeLibraries() { return NumOfTapeLibraries; }
    public Integer getNumOfTapeLibrariesV2() { return NumOfTapeLibrariesV2; }
    public Integer getNumOfAbnormalTapeLibraries() { return NumOfAbnormalTapeLibraries; }
    public Integer getNumOfAbnormalTapeLibrariesV2() { return NumOfAbnormalTapeLibrariesV2; }
    public Integer getNumOfOthers() { return NumOfOthers; }
    public Integer getNumOfOthersV2() { return NumOfOthersV2; }
    public Integer getNumOfAbnormalOthers() { return NumOfAbnormalOthers; }
    public Integer getNumOfAbnormalOthersV2() { return NumOfAbnormalOthersV2; }

    // Set Methods

    public void setNumOfComputers(Integer value) { NumOfComputers=value; }
    /**
     * Setters store the value as given, with no null or range check.
     */
    public void setNumOfComputersV2(Integer value) { NumOfComputersV2=value; }
    public void setNumOfAbnormalComputers(Integer value) { NumOfAbnormalComputers=value; }
    public void setNumOfAbnormalComputersV2(Integer value) { NumOfAbnormalComputersV2=value; }
    public void setNumOfSwitches(Integer value) { NumOfSwitches=value; }
    public void setNumOfSwitchesV2(Integer value) { NumOfSwitchesV2=value; }
    public void setNumOfAbnormalSwitches(Integer value) { NumOfAbnormalSwitches=value; }
    public void setNumOfAbnormalSwitchesV2(Integer value) { NumOfAbnormalSwitchesV2=value; }
    public void setNumOfSubsystems(Integer value) { NumOfSubsystems=value; }
    public void setNumOfSubsystemsV2(Integer value) { NumOfSubsystemsV2=value; }
    public void setNumOfAbnormalSubsystems(Integer value) { NumOfAbnormalSubsystems=value; }
    public void setNumOfAbnormalSubsystemsV2(Integer value) { NumOfAbnormalSubsystemsV2=value; }
    public void setNumOfTapeLibraries(Integer value) { NumOfTapeLibraries=value; }
    public void setNumOfTapeLibrariesV2(Integer value) { NumOfTapeLibrariesV2=value; }
    public void setNumOfAbnormalTapeLibraries(Integer value) { NumOfAbnormalTapeLibraries=value; }
    public void setNumOfAbnormalTapeLibrariesV2(Integer value) { NumOfAbnormalTapeLibrariesV2=value; }
    public void setNumOfOthers(Integer value) { NumOfOthers=value; }
    public void setNumOfOthersV2(Integer value) { NumOfOthersV2=value; }
    public void setNumOfAbnormalOthers(Integer value) { NumOfAbnormalOthers=value; }
    public void setNumOfAbnormalOthersV2(Integer value) { NumOfAbnormalOthersV2=value; }

    // Inner Classes

    public static class ID extends GraphEntity.ID {

        /**
         * Both public constructors pass TYPE, so only a subclass using the protected constructor
         * can give an ID another type.
         */
        public ID() { this(null); }
        public ID(String id) { this(TYPE, id); }
        protected ID(Type type, String id) { super(type, id); }

        /**
         * Rebuilds the ID through the public String constructor, so the clone carries TYPE even if
         * this ID was made with another type.
         */
        public Object clone() { return new ID((String) id); }

    } // class ID

}
