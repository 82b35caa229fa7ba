/*
 * Graph node for a box that tracks disks and FC ports, with a count and an abnormal count for
 * each, every count held as a primary value and a V2 value. Constructors chain into the ID
 * constructor. merge runs the base merge and then moves the four primary counts of the incoming
 * box into this box's V2 fields, leaving this box's own primary counts untouched by that method.
 * clone, clone_helper and toString_helper deal only with the four primary counts.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPComputerBox extends GraphEntity {
    public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphPPComputerBox.class.getSimpleName(), false);

    protected java.lang.Integer NumOfDisks;
    /**
     * Filled only by merge, from the other box's NumOfDisks; skipped by clone_helper and
     * toString_helper, like the other three V2 fields.
     */
    protected java.lang.Integer NumOfDisksV2;
    protected java.lang.Integer NumOfAbnormalDisks;
    protected java.lang.Integer NumOfAbnormalDisksV2;
    protected java.lang.Integer NumOfFCPorts;
    protected java.lang.Integer NumOfFCPortsV2;
    protected java.lang.Integer NumOfAbnormalFCPorts;
    protected java.lang.Integer NumOfAbnormalFCPortsV2;

    /**
     * Chains to the String constructor with null, giving an ID of TYPE with a null id.
     */
    public GraphPPComputerBox() {
        this((String)null);
    }

    public GraphPPComputerBox(String id) {
        this(new GraphPPComputerBox.ID(id));
    }

    public GraphPPComputerBox(GraphEntity.ID entityID) {
        super(entityID);
    }

    // the other entity's counts become this entity's V2 counts
    @Override protected void merge(GraphEntity entity) {
        // The cast fails with ClassCastException for any other entity class before the base merge
        // runs.
        GraphPPComputerBox o = (GraphPPComputerBox)entity;
        super.merge(entity);
        // For example, merging a box with NumOfDisks 12 and NumOfFCPorts 4 into one with 10 and 4
        // sets NumOfDisksV2 to 12 and NumOfFCPortsV2 to 4, while this method leaves NumOfDisks at
        // 10.
        setNumOfDisksV2(o.NumOfDisks);
        setNumOfAbnormalDisksV2(o.NumOfAbnormalDisks);
        setNumOfFCPortsV2(o.NumOfFCPorts);
        setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
    }

    /**
     * @param sb the StringBuffer to add our details to
     */
    @Override protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfDisks=" + NumOfDisks + ",");
        sb.append("NumOfAbnormalDisks=" + NumOfAbnormalDisks + ",");
        sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
        sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");
    }

    @Override public Object clone() {
        // Requires entityID to be a GraphPPComputerBox.ID, or the cast throws ClassCastException.
        GraphPPComputerBox o = new GraphPPComputerBox((GraphPPComputerBox.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphPPComputerBox o = (GraphPPComputerBox)entity;
        // Only the four primary counts reach the copy; the four V2 fields are not copied here.
        o.setNumOfDisks(NumOfDisks);
        o.setNumOfAbnormalDisks(NumOfAbnormalDisks);
        o.setNumOfFCPorts(NumOfFCPorts);
        o.setNumOfAbnormalFCPorts(NumOfAbnormalFCPorts);
    }

    public java.lang.Integer getNumOfDisks() { return NumOfDisks; }
    public java.lang.Integer getNumOfDisksV2() { return NumOfDisksV2; }
    public void setNumOfDisks(java.lang.Integer value) { NumOfDisks = value; }
    public void setNumOfDisksV2(java.lang.Integer value) { NumOfDisksV2 = value; }

    public java.lang.Integer getNumOfAbnormalDisks() { return NumOfAbnormalDisks; }
    public java.lang.Integer getNumOfAbnormalDisksV2() { return NumOfAbnormalDisksV2; }
    public void setNumOfAbnormalDisks(java.lang.Integer value) { NumOfAbnormalDisks = value; }
    public void setNumOfAbnormalDisksV2(java.lang.Integer value) { NumOfAbnormalDisksV2 = value; }

    public java.lang.Integer getNumOfFCPorts() { return NumOfFCPorts; }
    public java.lang.Integer getNumOfFCPortsV2() { return NumOfFCPortsV2; }
    public void setNumOfFCPorts(java.lang.Integer value) { NumOfFCPorts = value; }
    public void setNumOfFCPortsV2(java.lang.Integer value) { NumOfFCPortsV2 = value; }

    public java.lang.Integer getNumOfAbnormalFCPorts() { return NumOfAbnormalFCPorts; }
    public java.lang.Integer getNumOfAbnormalFCPortsV2() { return NumOfAbnormalFCPortsV2; }
    public void setNumOfAbnormalFCPorts(java.lang.Integer value) { NumOfAbnormalFCPorts = value; }
    public void setNumOfAbnormalFCPortsV2(java.lang.Integer value) { NumOfAbnormalFCPortsV2 = value; }


    /**
     * Its clone uses the public String constructor, so the cloned ID always has
     * GraphPPComputerBox.TYPE.
     */
    public static class ID extends GraphEntity.ID {
        public ID() { this((String)null); }
        public ID(String id) { this(GraphPPComputerBox.TYPE, id); }
        protected ID(GraphEntity.Type entityType, String id) { super(entityType, id); }

        // ------------------------------------------------------------------
        // Object Methods
        // ------------------------------------------------------------------
        @Override public Object clone() { return new ID((String)id); }
    }

}
