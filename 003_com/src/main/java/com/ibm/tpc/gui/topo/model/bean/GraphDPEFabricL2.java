package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Fabric node with switch and FC port counts; each count has a V2 twin that only merge writes.
 */
public class GraphDPEFabricL2 extends GraphEntity {

    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphDPEFabricL2", false);

    protected Integer NumOfSwitches;
    protected Integer NumOfSwitchesV2;
    protected Integer NumOfAbnormalSwitches;
    protected Integer NumOfAbnormalSwitchesV2;
    protected Integer NumOfFCPorts;
    protected Integer NumOfFCPortsV2;
    protected Integer NumOfAbnormalFCPorts;
    protected Integer NumOfAbnormalFCPortsV2;

    /**
     * Constructs GraphDPEFabricL2 object with a null ID.
     */
    public GraphDPEFabricL2() {
        // The cast selects the String constructor over the ID one.
        this((String)null);
    }

    /**
     * Constructs GraphDPEFabricL2 object with given ID.
     *
     * @param id the ID of GraphDPEFabricL2
     */
    public GraphDPEFabricL2(String id) {
        this(new ID(id));
    }

    /**
     * Constructs GraphDPEFabricL2 object with given ID.
     *
     * @param entityID the ID of GraphDPEFabricL2
     */
    public GraphDPEFabricL2(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * The argument must be a GraphDPEFabricL2. Each incoming plain count is stored in the matching
     * V2 field, so after merge(x) getNumOfSwitchesV2() equals x.getNumOfSwitches() while
     * getNumOfSwitches() is unchanged.
     */
    protected void merge(GraphEntity entity) {
        GraphDPEFabricL2 o = (GraphDPEFabricL2)entity;
        super.merge(entity);
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
        setNumOfFCPortsV2(o.NumOfFCPorts);
        setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
    }

    /**
     * V2 counts are not printed.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
        sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
        sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");
    }

    public Object clone() {
        GraphDPEFabricL2 o = new GraphDPEFabricL2((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Copies the four plain counts only; the clone's V2 fields stay null.
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphDPEFabricL2 o = (GraphDPEFabricL2)entity;
        o.setNumOfSwitches(this.NumOfSwitches);
        o.setNumOfAbnormalSwitches(this.NumOfAbnormalSwitches);
        o.setNumOfFCPorts(this.NumOfFCPorts);
        o.setNumOfAbnormalFCPorts(this.NumOfAbnormalFCPorts);
    }

    public Integer getNumOfSwitches() {
        return this.NumOfSwitches;
    }

    /**
     * Returns the 'NumOfSwitches' value received by the last merge.
     */
    public Integer getNumOfSwitchesV2() {
        return this.NumOfSwitchesV2;
    }

    public void setNumOfSwitches(Integer value) {
        this.NumOfSwitches = value;
    }

    /**
     * Sets the 'NumOfSwitches' value received by a merge.
     */
    public void setNumOfSwitchesV2(Integer value) {
        this.NumOfSwitchesV2 = value;
    }

    public Integer getNumOfAbnormalSwitches() {
        return this.NumOfAbnormalSwitches;
    }

    /**
     * Returns the 'NumOfAbnormalSwitches' value received by the last merge.
     */
    public Integer getNumOfAbnormalSwitchesV2() {
        return this.NumOfAbnormalSwitchesV2;
    }

    public void setNumOfAbnormalSwitches(Integer value) {
        this.NumOfAbnormalSwitches = value;
    }

    /**
     * Sets the 'NumOfAbnormalSwitches' value received by a merge.
     */
    public void setNumOfAbnormalSwitchesV2(Integer value) {
        this.NumOfAbnormalSwitchesV2 = value;
    }

    public Integer getNumOfFCPorts() {
        return this.NumOfFCPorts;
    }

    /**
     * Returns the 'NumOfFCPorts' value received by the last merge.
     */
    public Integer getNumOfFCPortsV2() {
        return this.NumOfFCPortsV2;
    }

    public void setNumOfFCPorts(Integer value) {
        this.NumOfFCPorts = value;
    }

    /**
     * Sets the 'NumOfFCPorts' value received by a merge.
     */
    public void setNumOfFCPortsV2(Integer value) {
        this.NumOfFCPortsV2 = value;
    }

    public Integer getNumOfAbnormalFCPorts() {
        return this.NumOfAbnormalFCPorts;
    }

    /**
     * Returns the 'NumOfAbnormalFCPorts' value received by the last merge.
     */
    public Integer getNumOfAbnormalFCPortsV2() {
        return this.NumOfAbnormalFCPortsV2;
    }

    public void setNumOfAbnormalFCPorts(Integer value) {
        this.NumOfAbnormalFCPorts = value;
    }

    /**
     * Sets the 'NumOfAbnormalFCPorts' value received by a merge.
     */
    public void setNumOfAbnormalFCPortsV2(Integer value) {
        this.NumOfAbnormalFCPortsV2 = value;
    }

    /**
     * ID class for GraphDPEFabricL2.
     */
    public static class ID extends GraphEntity.ID {

        public ID() {
            this(null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(Type entityType, String id) {
            super(entityType, id);
        }

        /**
         * Returns this class's ID so clone can cast it.
         */
        public Object clone() {
            return new ID((String)id);
        }

    }

}
