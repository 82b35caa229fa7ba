/*
 * Holds nullable switch and Fibre Channel port counts for one graph entity, each paired with a V2
 * slot. merge writes another instance's primary counts into this instance's V2 slots, so two
 * readings sit side by side while the primary counts stay as they were. clone and toString_helper
 * work on the primary counts only. Instances are identified by the nested ID, which carries this
 * class's TYPE when built through its public constructors or its clone.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPFabricBox extends GraphEntity {
    /**
     * Type tag that the nested ID attaches to each identifier it builds; the association classes
     * in this package pass true as the second argument where this entity passes false.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPPFabricBox", false);

    /**
     * Each count has a V2 twin, and only merge fills the V2 fields from inside this class; all are
     * Integer, so a count may be null, which toString_helper prints as null.
     */
    protected Integer NumOfSwitches;
    protected Integer NumOfSwitchesV2;
    protected Integer NumOfAbnormalSwitches;
    protected Integer NumOfAbnormalSwitchesV2;
    protected Integer NumOfFCPortsInUse;
    protected Integer NumOfFCPortsInUseV2;
    protected Integer NumOfAbnormalFCPortsInUse;
    protected Integer NumOfAbnormalFCPortsInUseV2;
    protected Integer NumOfFCPortsEmpty;
    protected Integer NumOfFCPortsEmptyV2;
    protected Integer NumOfAbnormalFCPortsEmpty;
    protected Integer NumOfAbnormalFCPortsEmptyV2;

    /**
     * Chains through the String constructor, so the entity gets an ID of this class's type with a
     * null id string.
     */
    public GraphPPFabricBox() {
        this((String)null);
    }

    public GraphPPFabricBox(String id) {
        this(new GraphPPFabricBox.ID(id));
    }

    public GraphPPFabricBox(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * The cast comes before super.merge, so merging an entity of another class throws
     * ClassCastException with nothing changed here. Example: this.NumOfSwitches=4 and
     * o.NumOfSwitches=6 leave NumOfSwitches=4 and NumOfSwitchesV2=6. A null count in o sets the
     * matching V2 field to null, and o's own V2 fields are not read.
     */
    protected void merge(GraphEntity entity) {
        GraphPPFabricBox o = (GraphPPFabricBox)entity;
        super.merge(entity);

        this.setNumOfSwitchesV2(o.NumOfSwitches);
        this.setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
        this.setNumOfFCPortsInUseV2(o.NumOfFCPortsInUse);
        this.setNumOfAbnormalFCPortsInUseV2(o.NumOfAbnormalFCPortsInUse);
        this.setNumOfFCPortsEmptyV2(o.NumOfFCPortsEmpty);
        this.setNumOfAbnormalFCPortsEmptyV2(o.NumOfAbnormalFCPortsEmpty);
    }

    /**
     * Appends after the base class output, each entry ending in a comma, e.g. NumOfSwitches=4, and
     * the V2 counts are not printed.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        sb.append("NumOfSwitches="+NumOfSwitches+",");
        sb.append("NumOfAbnormalSwitches="+NumOfAbnormalSwitches+",");
        sb.append("NumOfFCPortsInUse="+NumOfFCPortsInUse+",");
        sb.append("NumOfAbnormalFCPortsInUse="+NumOfAbnormalFCPortsInUse+",");
        sb.append("NumOfFCPortsEmpty="+NumOfFCPortsEmpty+",");
        sb.append("NumOfAbnormalFCPortsEmpty="+NumOfAbnormalFCPortsEmpty+",");
    }

    /**
     * The cast expects entityID to be this class's ID, whose clone builds a fresh ID; an entity
     * built from another ID type through the GraphEntity.ID constructor fails here.
     */
    public Object clone() {
        GraphPPFabricBox o = new GraphPPFabricBox((GraphPPFabricBox.ID)this.entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Copies the six primary counts as Integer references after the base class copy; this method
     * does not set the V2 fields of the copy.
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphPPFabricBox o = (GraphPPFabricBox)entity;

        o.setNumOfSwitches(this.NumOfSwitches);
        o.setNumOfAbnormalSwitches(this.NumOfAbnormalSwitches);
        o.setNumOfFCPortsInUse(this.NumOfFCPortsInUse);
        o.setNumOfAbnormalFCPortsInUse(this.NumOfAbnormalFCPortsInUse);
        o.setNumOfFCPortsEmpty(this.NumOfFCPortsEmpty);
        o.setNumOfAbnormalFCPortsEmpty(this.NumOfAbnormalFCPortsEmpty);
    }

    public Integer getNumOfSwitches() { return NumOfSwitches; }
    public Integer getNumOfSwitchesV2() { return NumOfSwitchesV2; }

    public void setNumOfSwitches(Integer value) { this.NumOfSwitches = value; }
    public void setNumOfSwitchesV2(Integer value) { this.NumOfSwitchesV2 = value; }

    public Integer getNumOfAbnormalSwitches() { return NumOfAbnormalSwitches; }
    public Integer getNumOfAbnormalSwitchesV2() { return NumOfAbnormalSwitchesV2; }

    public void setNumOfAbnormalSwitches(Integer value) { this.NumOfAbnormalSwitches = value; }
    public void setNumOfAbnormalSwitchesV2(Integer value) { this.NumOfAbnormalSwitchesV2 = value; }

    public Integer getNumOfFCPortsInUse() { return NumOfFCPortsInUse; }
    public Integer getNumOfFCPortsInUseV2() { return NumOfFCPortsInUseV2; }

    public void setNumOfFCPortsInUse(Integer value) { this.NumOfFCPortsInUse = value; }
    public void setNumOfFCPortsInUseV2(Integer value) { this.NumOfFCPortsInUseV2 = value; }

    public Integer getNumOfAbnormalFCPortsInUse() { return NumOfAbnormalFCPortsInUse; }
    public Integer getNumOfAbnormalFCPortsInUseV2() { return NumOfAbnormalFCPortsInUseV2; }

    public void setNumOfAbnormalFCPortsInUse(Integer value) { this.NumOfAbnormalFCPortsInUse = value; }
    public void setNumOfAbnormalFCPortsInUseV2(Integer value) { this.NumOfAbnormalFCPortsInUseV2 = value; }

    public Integer getNumOfFCPortsEmpty() { return NumOfFCPortsEmpty; }
    public Integer getNumOfFCPortsEmptyV2() { return NumOfFCPortsEmptyV2; }

    public void setNumOfFCPortsEmpty(Integer value) { this.NumOfFCPortsEmpty = value; }
    public void setNumOfFCPortsEmptyV2(Integer value) { this.NumOfFCPortsEmptyV2 = value; }

    public Integer getNumOfAbnormalFCPortsEmpty() { return NumOfAbnormalFCPortsEmpty; }
    public Integer getNumOfAbnormalFCPortsEmptyV2() { return NumOfAbnormalFCPortsEmptyV2; }

    public void setNumOfAbnormalFCPortsEmpty(Integer value) { this.NumOfAbnormalFCPortsEmpty = value; }
    public void setNumOfAbnormalFCPortsEmptyV2(Integer value) { this.NumOfAbnormalFCPortsEmptyV2 = value; }

    /**
     * Identifier bound to TYPE; the protected constructor lets subclasses supply a different type.
     */
    public static class ID extends GraphEntity.ID {
        public ID() {
            this((String)null);
        }

        public ID(String id) {
            this(GraphPPFabricBox.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        /**
         * Rebuilds from the id string alone, so the copy carries TYPE even if this instance was
         * made with another type through the protected constructor.
         */
        public Object clone() {
            return new GraphPPFabricBox.ID((String)this.id);
        }
    }
}
