package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Controller node with disk counts; each count has a V2 twin that only merge writes.
 */
public class GraphController extends GraphEntity {

    static final long serialVersionUID = -1072979452296123822L;

    public static final Type TYPE = new Type("GraphController", false);

    protected Integer NumOfDisks;
    protected Integer NumOfDisksV2;
    protected Integer NumOfAbnormalDisks;
    protected Integer NumOfAbnormalDisksV2;

    /**
     * Constructs GraphController object with a null ID.
     */
    public GraphController() {
        // The cast selects the String constructor; a bare null would be ambiguous with the ID
        // overload.
        this((String)null);
    }

    /**
     * Constructs GraphController object with given ID.
     *
     * @param id the ID of GraphController
     */
    public GraphController(String id) {
        this(new ID(id));
    }

    /**
     * Constructs GraphController object with given ID.
     *
     * @param entityID the ID of GraphController
     */
    public GraphController(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * The argument must be a GraphController; the cast fails before any state changes. Plain
     * counts stay as they were, and the incoming plain counts land in the V2 fields.
     */
    protected void merge(GraphEntity entity) {
        GraphController o = (GraphController)entity;
        super.merge(entity);
        setNumOfDisksV2(o.NumOfDisks);
        setNumOfAbnormalDisksV2(o.NumOfAbnormalDisks);
    }

    /**
     * V2 values are left out, so two objects can print alike yet differ in merged counts.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfDisks=" + NumOfDisks + ",");
        sb.append("NumOfAbnormalDisks=" + NumOfAbnormalDisks + ",");
    }

    public Object clone() {
        GraphController o = new GraphController((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Only the plain counts reach the copy; its V2 fields remain null until a merge.
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphController o = (GraphController)entity;
        o.setNumOfDisks(this.NumOfDisks);
        o.setNumOfAbnormalDisks(this.NumOfAbnormalDisks);
    }

    public Integer getNumOfDisks() {
        return this.NumOfDisks;
    }

    /**
     * Returns the 'NumOfDisks' value received by the last merge.
     */
    public Integer getNumOfDisksV2() {
        return this.NumOfDisksV2;
    }

    public void setNumOfDisks(Integer value) {
        this.NumOfDisks = value;
    }

    /**
     * Sets the 'NumOfDisks' value received by a merge.
     */
    public void setNumOfDisksV2(Integer value) {
        this.NumOfDisksV2 = value;
    }

    public Integer getNumOfAbnormalDisks() {
        return this.NumOfAbnormalDisks;
    }

    /**
     * Returns the 'NumOfAbnormalDisks' value received by the last merge.
     */
    public Integer getNumOfAbnormalDisksV2() {
        return this.NumOfAbnormalDisksV2;
    }

    public void setNumOfAbnormalDisks(Integer value) {
        this.NumOfAbnormalDisks = value;
    }

    /**
     * Sets the 'NumOfAbnormalDisks' value received by a merge.
     */
    public void setNumOfAbnormalDisksV2(Integer value) {
        this.NumOfAbnormalDisksV2 = value;
    }

    /**
     * ID class for GraphController.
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
         * Returns an ID of this class, which GraphController.clone casts to.
         */
        public Object clone() {
            return new ID((String)id);
        }

    }

}
