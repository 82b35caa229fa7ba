/*
 * Keeps a port-and-switch connectivity summary for a graph entity as nullable Integer counts: FC
 * ports, abnormal FC ports, switches and abnormal switches. Each count is paired with a V2 field.
 * merge fills those V2 fields from another entity's current counts, so the old and new values sit
 * side by side. clone and toString_helper cover only the current counts. The nested ID ties every
 * identifier made through its public constructors to this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewOtherL2Connectivity extends GraphEntity {

    public  static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubviewOtherL2Connectivity", false);

    // Data Members

    protected Integer NumOfFCPorts;
    /**
     * Set only through merge or the V2 setters; clone_helper does not carry them into a copy, and
     * toString_helper does not print them.
     */
    protected Integer NumOfFCPortsV2; // next data
    protected Integer NumOfAbnormalFCPorts;
    protected Integer NumOfAbnormalFCPortsV2; // next data
    protected Integer NumOfSwitches;
    protected Integer NumOfSwitchesV2; // next data
    protected Integer NumOfAbnormalSwitches;
    protected Integer NumOfAbnormalSwitchesV2; // next data

    // Convenience Constructors

    public GraphSubviewOtherL2Connectivity() { this((String) null); }
    public GraphSubviewOtherL2Connectivity(String id) { this(new ID(id)); }
    /**
     * clone casts the result of entityID.clone() to this class's ID, so an ID given here must
     * clone to that type.
     */
    public GraphSubviewOtherL2Connectivity(GraphEntity.ID entityID) { super(entityID); }

    // Merge / Copy

    protected void merge(GraphEntity entity) {
        // The cast comes before super.merge, so an entity of another class fails with
        // ClassCastException and leaves this one unchanged.
        GraphSubviewOtherL2Connectivity o = (GraphSubviewOtherL2Connectivity) entity;
        super.merge(entity);
        // Example: with NumOfFCPorts 8 here and 12 in o, getNumOfFCPorts still returns 8 and
        // getNumOfFCPortsV2 returns 12. A null in o clears the V2 value.
        setNumOfFCPortsV2(o.NumOfFCPorts);
        setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
    } // merge()

    /**
     * Writes the four current counts after the superclass text, each as name=value with a trailing
     * comma; null counts appear as null.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
        sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
    } // toString_helper()

    // Support Methods

    public Object clone() {
        // The copy gets a freshly cloned ID, and clone_helper then copies the superclass state and
        // the current counts.
        GraphSubviewOtherL2Connectivity o = new GraphSubviewOtherL2Connectivity((ID) entityID.clone());
        clone_helper(o);
        return o;
    } // clone()

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphSubviewOtherL2Connectivity o = (GraphSubviewOtherL2Connectivity) entity;
        o.setNumOfFCPorts(NumOfFCPorts);
        o.setNumOfAbnormalFCPorts(NumOfAbnormalFCPorts);
        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
    } // clone_helper()

    // Get Methods

    public Integer getNumOfFCPorts() { return NumOfFCPorts; }
    public Integer getNumOfFCPortsV2() { return NumOfFCPortsV2; }
    public Integer getNumOfAbnormalFCPorts() { return NumOfAbnormalFCPorts; }
    public Integer getNumOfAbnormalFCPortsV2() { return NumOfAbnormalFCPortsV2; }
    public Integer getNumOfSwitches() { return NumOfSwitches; }
    public Integer getNumOfSwitchesV2() { return NumOfSwitchesV2; }
    public Integer getNumOfAbnormalSwitches() { return NumOfAbnormalSwitches; }
    public Integer getNumOfAbnormalSwitchesV2() { return NumOfAbnormalSwitchesV2; }

    // Set Methods

    public void setNumOfFCPorts(Integer value) { NumOfFCPorts=value; }
    public void setNumOfFCPortsV2(Integer value) { NumOfFCPortsV2=value; }
    public void setNumOfAbnormalFCPorts(Integer value) { NumOfAbnormalFCPorts=value; }
    public void setNumOfAbnormalFCPortsV2(Integer value) { NumOfAbnormalFCPortsV2=value; }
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
         * Rebuilds the ID from its id string through ID(String), so the clone carries TYPE
         * whatever type this ID was created with.
         */
        public Object clone() { return new ID((String) id); }
        
    } // class ID

}
