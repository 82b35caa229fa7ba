/*
 * Holds nullable counts of FC ports, volumes, pools and disks for one graph entity, each with an
 * abnormal counterpart, and every count paired with a V2 slot. merge copies another instance's
 * eight primary counts into this instance's V2 slots, leaving the primary counts untouched, so two
 * readings can be held together. clone and toString_helper handle only the primary counts. The
 * nested ID carries this class's TYPE when built through its public constructors or clone.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPSubsystemBox extends GraphEntity {
    /**
     * Type tag attached by the nested ID; entity classes in this package pass false here where the
     * associations pass true.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphPPSubsystemBox", false);

    /**
     * Sixteen Integer fields in primary and V2 pairs; null is allowed and is printed as null by
     * toString_helper.
     */
    protected Integer NumOfFCPorts;
    protected Integer NumOfFCPortsV2;
    protected Integer NumOfAbnormalFCPorts;
    protected Integer NumOfAbnormalFCPortsV2;
    protected Integer NumOfVolumes;
    protected Integer NumOfVolumesV2;
    protected Integer NumOfAbnormalVolumes;
    protected Integer NumOfAbnormalVolumesV2;
    protected Integer NumOfPools;
    protected Integer NumOfPoolsV2;
    protected Integer NumOfAbnormalPools;
    protected Integer NumOfAbnormalPoolsV2;
    protected Integer NumOfDisks;
    protected Integer NumOfDisksV2;
    protected Integer NumOfAbnormalDisks;
    protected Integer NumOfAbnormalDisksV2;

    /**
     * Chains to the String constructor, giving an ID of this class's type with a null id string.
     */
    public GraphPPSubsystemBox() {
        this((String)null);
    }

    public GraphPPSubsystemBox(String id) {
        this(new GraphPPSubsystemBox.ID(id));
    }

    public GraphPPSubsystemBox(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * The cast runs first, so an entity of another class throws ClassCastException with this
     * instance unchanged. Example: this.NumOfVolumes=10 and o.NumOfVolumes=12 give NumOfVolumes=10
     * and NumOfVolumesV2=12. A null count in o clears the matching V2 field, and o's V2 fields are
     * ignored.
     */
    protected void merge(GraphEntity entity) {
        GraphPPSubsystemBox o = (GraphPPSubsystemBox)entity;
        super.merge(entity);

        this.setNumOfFCPortsV2(o.NumOfFCPorts);
        this.setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
        this.setNumOfVolumesV2(o.NumOfVolumes);
        this.setNumOfAbnormalVolumesV2(o.NumOfAbnormalVolumes);
        this.setNumOfPoolsV2(o.NumOfPools);
        this.setNumOfAbnormalPoolsV2(o.NumOfAbnormalPools);
        this.setNumOfDisksV2(o.NumOfDisks);
        this.setNumOfAbnormalDisksV2(o.NumOfAbnormalDisks);
    }

    /**
     * Appends after the base class text, each entry followed by a comma, e.g. NumOfDisks=8,; V2
     * counts are left out.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        sb.append("NumOfFCPorts="+NumOfFCPorts+",");
        sb.append("NumOfAbnormalFCPorts="+NumOfAbnormalFCPorts+",");
        sb.append("NumOfVolumes="+NumOfVolumes+",");
        sb.append("NumOfAbnormalVolumes="+NumOfAbnormalVolumes+",");
        sb.append("NumOfPools="+NumOfPools+",");
        sb.append("NumOfAbnormalPools="+NumOfAbnormalPools+",");
        sb.append("NumOfDisks="+NumOfDisks+",");
        sb.append("NumOfAbnormalDisks="+NumOfAbnormalDisks+",");
    }

    /**
     * The cast expects entityID to be this class's ID; an entity built through the GraphEntity.ID
     * constructor with another ID type fails here.
     */
    public Object clone() {
        GraphPPSubsystemBox o = new GraphPPSubsystemBox((GraphPPSubsystemBox.ID)this.entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Copies the eight primary counts as Integer references after the base class copy; this method
     * does not set the copy's V2 fields.
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphPPSubsystemBox o = (GraphPPSubsystemBox)entity;

        o.setNumOfFCPorts(this.NumOfFCPorts);
        o.setNumOfAbnormalFCPorts(this.NumOfAbnormalFCPorts);
        o.setNumOfVolumes(this.NumOfVolumes);
        o.setNumOfAbnormalVolumes(this.NumOfAbnormalVolumes);
        o.setNumOfPools(this.NumOfPools);
        o.setNumOfAbnormalPools(this.NumOfAbnormalPools);
        o.setNumOfDisks(this.NumOfDisks);
        o.setNumOfAbnormalDisks(this.NumOfAbnormalDisks);
    }

    public Integer getNumOfFCPorts() { return NumOfFCPorts; }
    public Integer getNumOfFCPortsV2() { return NumOfFCPortsV2; }

    public void setNumOfFCPorts(Integer value) { this.NumOfFCPorts = value; }
    public void setNumOfFCPortsV2(Integer value) { this.NumOfFCPortsV2 = value; }

    public Integer getNumOfAbnormalFCPorts() { return NumOfAbnormalFCPorts; }
    public Integer getNumOfAbnormalFCPortsV2() { return NumOfAbnormalFCPortsV2; }

    public void setNumOfAbnormalFCPorts(Integer value) { this.NumOfAbnormalFCPorts = value; }
    public void setNumOfAbnormalFCPortsV2(Integer value) { this.NumOfAbnormalFCPortsV2 = value; }

    public Integer getNumOfVolumes() { return NumOfVolumes; }
    public Integer getNumOfVolumesV2() { return NumOfVolumesV2; }

    public void setNumOfVolumes(Integer value) { this.NumOfVolumes = value; }
    public void setNumOfVolumesV2(Integer value) { this.NumOfVolumesV2 = value; }

    public Integer getNumOfAbnormalVolumes() { return NumOfAbnormalVolumes; }
    public Integer getNumOfAbnormalVolumesV2() { return NumOfAbnormalVolumesV2; }

    public void setNumOfAbnormalVolumes(Integer value) { this.NumOfAbnormalVolumes = value; }
    public void setNumOfAbnormalVolumesV2(Integer value) { this.NumOfAbnormalVolumesV2 = value; }

    public Integer getNumOfPools() { return NumOfPools; }
    public Integer getNumOfPoolsV2() { return NumOfPoolsV2; }

    public void setNumOfPools(Integer value) { this.NumOfPools = value; }
    public void setNumOfPoolsV2(Integer value) { this.NumOfPoolsV2 = value; }

    public Integer getNumOfAbnormalPools() { return NumOfAbnormalPools; }
    public Integer getNumOfAbnormalPoolsV2() { return NumOfAbnormalPoolsV2; }

    public void setNumOfAbnormalPools(Integer value) { this.NumOfAbnormalPools = value; }
    public void setNumOfAbnormalPoolsV2(Integer value) { this.NumOfAbnormalPoolsV2 = value; }

    public Integer getNumOfDisks() { return NumOfDisks; }
    public Integer getNumOfDisksV2() { return NumOfDisksV2; }

    public void setNumOfDisks(Integer value) { this.NumOfDisks = value; }
    public void setNumOfDisksV2(Integer value) { this.NumOfDisksV2 = value; }

    public Integer getNumOfAbnormalDisks() { return NumOfAbnormalDisks; }
    public Integer getNumOfAbnormalDisksV2() { return NumOfAbnormalDisksV2; }

    public void setNumOfAbnormalDisks(Integer value) { this.NumOfAbnormalDisks = value; }
    public void setNumOfAbnormalDisksV2(Integer value) { this.NumOfAbnormalDisksV2 = value; }

    /**
     * Identifier bound to TYPE by its public constructors; the protected one accepts any type for
     * subclasses.
     */
    public static class ID extends GraphEntity.ID {
        public ID() {
            this((String)null);
        }

        public ID(String id) {
            this(GraphPPSubsystemBox.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        /**
         * Rebuilt from the id string only, so the copy carries TYPE even if this ID was made with
         * another type.
         */
        public Object clone() {
            return new GraphPPSubsystemBox.ID((String)this.id);
        }
    }
}
