package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Summary node holding computer, hypervisor and virtual computer counts, plus the V2 copies that a
 * merge fills from the incoming entity.
 */
public class GraphComputerSummary extends GraphEntity {

    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputerSummary", false);

    /**
     * Each plain count is set directly or by clone_helper; its V2 twin is written only by merge,
     * so the two can differ after a merge.
     */
    protected Integer NumOfComputers;
    protected Integer NumOfComputersV2;
    protected Integer NumOfAbnormalComputers;
    protected Integer NumOfAbnormalComputersV2;
    protected Integer NumOfHypervisors;
    protected Integer NumOfHypervisorsV2;
    protected Integer NumOfAbnormalHypervisors;
    protected Integer NumOfAbnormalHypervisorsV2;
    protected Integer NumOfVirtualComputers;
    protected Integer NumOfVirtualComputersV2;
    protected Integer NumOfAbnormalVirtualComputers;
    protected Integer NumOfAbnormalVirtualComputersV2;

    /**
     * Constructs GraphComputerSummary object with a null ID.
     */
    public GraphComputerSummary() {
        // The cast picks the String constructor over the ID one, which a bare null would make
        // ambiguous.
        this((String)null);
    }

    /**
     * Constructs GraphComputerSummary object with given ID.
     *
     * @param id the ID of GraphComputerSummary
     */
    public GraphComputerSummary(String id) {
        // Wraps the string in this class's ID so the entity carries TYPE; a null string still
        // yields a non-null ID object.
        this(new ID(id));
    }

    /**
     * Constructs GraphComputerSummary object with given ID.
     *
     * @param entityID the ID of GraphComputerSummary
     */
    public GraphComputerSummary(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * Merge leaves the plain counts untouched and copies the other entity's plain counts into the
     * V2 fields. The argument must be a GraphComputerSummary or the cast throws
     * ClassCastException, before super.merge runs.
     */
    protected void merge(GraphEntity entity) {
        GraphComputerSummary o = (GraphComputerSummary)entity;
        super.merge(entity);
        // Takes the source's plain value, not its V2 value, so repeated merges keep only the
        // latest incoming counts.
        setNumOfComputersV2(o.NumOfComputers);
        setNumOfAbnormalComputersV2(o.NumOfAbnormalComputers);
        setNumOfHypervisorsV2(o.NumOfHypervisors);
        setNumOfAbnormalHypervisorsV2(o.NumOfAbnormalHypervisors);
        setNumOfVirtualComputersV2(o.NumOfVirtualComputers);
        setNumOfAbnormalVirtualComputersV2(o.NumOfAbnormalVirtualComputers);
    }

    /**
     * Only the plain counts are printed; V2 values never appear in the string. Null counts print
     * as "null".
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfComputers=" + NumOfComputers + ",");
        sb.append("NumOfAbnormalComputers=" + NumOfAbnormalComputers + ",");
        sb.append("NumOfHypervisors=" + NumOfHypervisors + ",");
        sb.append("NumOfAbnormalHypervisors=" + NumOfAbnormalHypervisors + ",");
        sb.append("NumOfVirtualComputers=" + NumOfVirtualComputers + ",");
        sb.append("NumOfAbnormalVirtualComputers=" + NumOfAbnormalVirtualComputers + ",");
    }

    public Object clone() {
        // The cast needs entityID to clone to this class's ID; ID.clone below always returns one.
        GraphComputerSummary o = new GraphComputerSummary((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Copies only the plain counts; V2 values are not carried to the clone and stay null there.
     * Integer objects are shared, which is harmless since they are immutable.
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputerSummary o = (GraphComputerSummary)entity;
        o.setNumOfComputers(this.NumOfComputers);
        o.setNumOfAbnormalComputers(this.NumOfAbnormalComputers);
        o.setNumOfHypervisors(this.NumOfHypervisors);
        o.setNumOfAbnormalHypervisors(this.NumOfAbnormalHypervisors);
        o.setNumOfVirtualComputers(this.NumOfVirtualComputers);
        o.setNumOfAbnormalVirtualComputers(this.NumOfAbnormalVirtualComputers);
    }

    public Integer getNumOfComputers() {
        return this.NumOfComputers;
    }

    /**
     * Returns the 'NumOfComputers' value received by the last merge.
     */
    public Integer getNumOfComputersV2() {
        return this.NumOfComputersV2;
    }

    public void setNumOfComputers(Integer value) {
        this.NumOfComputers = value;
    }

    /**
     * Sets the 'NumOfComputers' value received by a merge.
     */
    public void setNumOfComputersV2(Integer value) {
        this.NumOfComputersV2 = value;
    }

    public Integer getNumOfAbnormalComputers() {
        return this.NumOfAbnormalComputers;
    }

    /**
     * Returns the 'NumOfAbnormalComputers' value received by the last merge.
     */
    public Integer getNumOfAbnormalComputersV2() {
        return this.NumOfAbnormalComputersV2;
    }

    public void setNumOfAbnormalComputers(Integer value) {
        this.NumOfAbnormalComputers = value;
    }

    /**
     * Sets the 'NumOfAbnormalComputers' value received by a merge.
     */
    public void setNumOfAbnormalComputersV2(Integer value) {
        this.NumOfAbnormalComputersV2 = value;
    }

    public Integer getNumOfHypervisors() {
        return this.NumOfHypervisors;
    }

    /**
     * Returns the 'NumOfHypervisors' value received by the last merge.
     */
    public Integer getNumOfHypervisorsV2() {
        return this.NumOfHypervisorsV2;
    }

    public void setNumOfHypervisors(Integer value) {
        this.NumOfHypervisors = value;
    }

    /**
     * Sets the 'NumOfHypervisors' value received by a merge.
     */
    public void setNumOfHypervisorsV2(Integer value) {
        this.NumOfHypervisorsV2 = value;
    }

    public Integer getNumOfAbnormalHypervisors() {
        return this.NumOfAbnormalHypervisors;
    }

    /**
     * Returns the 'NumOfAbnormalHypervisors' value received by the last merge.
     */
    public Integer getNumOfAbnormalHypervisorsV2() {
        return this.NumOfAbnormalHypervisorsV2;
    }

    public void setNumOfAbnormalHypervisors(Integer value) {
        this.NumOfAbnormalHypervisors = value;
    }

    /**
     * Sets the 'NumOfAbnormalHypervisors' value received by a merge.
     */
    public void setNumOfAbnormalHypervisorsV2(Integer value) {
        this.NumOfAbnormalHypervisorsV2 = value;
    }

    public Integer getNumOfVirtualComputers() {
        return this.NumOfVirtualComputers;
    }

    /**
     * Returns the 'NumOfVirtualComputers' value received by the last merge.
     */
    public Integer getNumOfVirtualComputersV2() {
        return this.NumOfVirtualComputersV2;
    }

    public void setNumOfVirtualComputers(Integer value) {
        this.NumOfVirtualComputers = value;
    }

    /**
     * Sets the 'NumOfVirtualComputers' value received by a merge.
     */
    public void setNumOfVirtualComputersV2(Integer value) {
        this.NumOfVirtualComputersV2 = value;
    }

    public Integer getNumOfAbnormalVirtualComputers() {
        return this.NumOfAbnormalVirtualComputers;
    }

    /**
     * Returns the 'NumOfAbnormalVirtualComputers' value received by the last merge.
     */
    public Integer getNumOfAbnormalVirtualComputersV2() {
        return this.NumOfAbnormalVirtualComputersV2;
    }

    public void setNumOfAbnormalVirtualComputers(Integer value) {
        this.NumOfAbnormalVirtualComputers = value;
    }

    /**
     * Sets the 'NumOfAbnormalVirtualComputers' value received by a merge.
     */
    public void setNumOfAbnormalVirtualComputersV2(Integer value) {
        this.NumOfAbnormalVirtualComputersV2 = value;
    }

    /**
     * ID class for GraphComputerSummary.
     */
    public static class ID extends GraphEntity.ID {

        /**
         * The single-argument call resolves to ID(String), giving an ID of TYPE with a null id.
         */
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
         * Rebuilds from the id value so the copy always has this class's TYPE.
         */
        public Object clone() {
            return new ID((String)id);
        }

    }

}
