package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Fabric summary node with fabric counts; each count has a V2 twin that only merge writes.
 */
public class GraphDPEFabricL1 extends GraphEntity {

    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphDPEFabricL1", false);

    protected Integer NumOfFabrics;
    protected Integer NumOfFabricsV2;
    protected Integer NumOfAbnormalFabrics;
    protected Integer NumOfAbnormalFabricsV2;

    /**
     * Constructs GraphDPEFabricL1 object with a null ID.
     */
    public GraphDPEFabricL1() {
        // The cast selects the String constructor over the ID one.
        this((String)null);
    }

    /**
     * Constructs GraphDPEFabricL1 object with given ID.
     *
     * @param id the ID of GraphDPEFabricL1
     */
    public GraphDPEFabricL1(String id) {
        this(new ID(id));
    }

    /**
     * Constructs GraphDPEFabricL1 object with given ID.
     *
     * @param entityID the ID of GraphDPEFabricL1
     */
    public GraphDPEFabricL1(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * The argument must be a GraphDPEFabricL1. The incoming plain counts go to the V2 fields and
     * this object's plain counts are left alone.
     */
    protected void merge(GraphEntity entity) {
        GraphDPEFabricL1 o = (GraphDPEFabricL1)entity;
        super.merge(entity);
        setNumOfFabricsV2(o.NumOfFabrics);
        setNumOfAbnormalFabricsV2(o.NumOfAbnormalFabrics);
    }

    /**
     * Only plain counts are printed; nulls print as "null".
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfFabrics=" + NumOfFabrics + ",");
        sb.append("NumOfAbnormalFabrics=" + NumOfAbnormalFabrics + ",");
    }

    public Object clone() {
        GraphDPEFabricL1 o = new GraphDPEFabricL1((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * V2 counts are not copied, so a clone starts with null V2 values.
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphDPEFabricL1 o = (GraphDPEFabricL1)entity;
        o.setNumOfFabrics(this.NumOfFabrics);
        o.setNumOfAbnormalFabrics(this.NumOfAbnormalFabrics);
    }

    public Integer getNumOfFabrics() {
        return this.NumOfFabrics;
    }

    /**
     * Returns the 'NumOfFabrics' value received by the last merge.
     */
    public Integer getNumOfFabricsV2() {
        return this.NumOfFabricsV2;
    }

    public void setNumOfFabrics(Integer value) {
        this.NumOfFabrics = value;
    }

    /**
     * Sets the 'NumOfFabrics' value received by a merge.
     */
    public void setNumOfFabricsV2(Integer value) {
        this.NumOfFabricsV2 = value;
    }

    public Integer getNumOfAbnormalFabrics() {
        return this.NumOfAbnormalFabrics;
    }

    /**
     * Returns the 'NumOfAbnormalFabrics' value received by the last merge.
     */
    public Integer getNumOfAbnormalFabricsV2() {
        return this.NumOfAbnormalFabricsV2;
    }

    public void setNumOfAbnormalFabrics(Integer value) {
        this.NumOfAbnormalFabrics = value;
    }

    /**
     * Sets the 'NumOfAbnormalFabrics' value received by a merge.
     */
    public void setNumOfAbnormalFabricsV2(Integer value) {
        this.NumOfAbnormalFabricsV2 = value;
    }

    /**
     * ID class for GraphDPEFabricL1.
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
