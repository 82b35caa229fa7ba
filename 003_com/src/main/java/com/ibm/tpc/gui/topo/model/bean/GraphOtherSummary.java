/*
 * Graph summary node with counts of others and abnormal others, each kept as a primary value and a
 * V2 value. All three constructors reach the ID constructor, which builds the ID with TYPE.
 * Merging copies the incoming node's primary counts into the V2 fields after the base merge, and
 * cloning and the text form use the primary counts alone.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphOtherSummary extends GraphEntity {
    /**
     * Uses false as the second argument, matching the other node classes here.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphOtherSummary.class.getSimpleName(), false);

    protected java.lang.Integer NumOfOthers;
    /**
     * Written in this class only by merge; never printed or cloned here.
     */
    protected java.lang.Integer NumOfOthersV2;
    protected java.lang.Integer NumOfAbnormalOthers;
    protected java.lang.Integer NumOfAbnormalOthersV2;

    /**
     * A null id still yields an ID object, of TYPE with a null id.
     */
    public GraphOtherSummary() {
        this((String)null);
    }

    public GraphOtherSummary(String id) {
        this(new GraphOtherSummary.ID(id));
    }

    public GraphOtherSummary(GraphEntity.ID entityID) {
        super(entityID);
    }

    // the other entity's counts become this entity's V2 counts
    @Override protected void merge(GraphEntity entity) {
        // An entity that is not a GraphOtherSummary fails this cast, so the base merge never sees
        // it.
        GraphOtherSummary o = (GraphOtherSummary)entity;
        super.merge(entity);
        setNumOfOthersV2(o.NumOfOthers);
        setNumOfAbnormalOthersV2(o.NumOfAbnormalOthers);
    }

    /**
     * @param sb the StringBuffer to add our details to
     */
    @Override protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfOthers=" + NumOfOthers + ",");
        sb.append("NumOfAbnormalOthers=" + NumOfAbnormalOthers + ",");
    }

    @Override public Object clone() {
        GraphOtherSummary o = new GraphOtherSummary((GraphOtherSummary.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphOtherSummary o = (GraphOtherSummary)entity;
        // Copies only NumOfOthers and NumOfAbnormalOthers; the V2 pair is not set on the copy
        // here.
        o.setNumOfOthers(NumOfOthers);
        o.setNumOfAbnormalOthers(NumOfAbnormalOthers);
    }

    public java.lang.Integer getNumOfOthers() { return NumOfOthers; }
    public java.lang.Integer getNumOfOthersV2() { return NumOfOthersV2; }
    public void setNumOfOthers(java.lang.Integer value) { NumOfOthers = value; }
    public void setNumOfOthersV2(java.lang.Integer value) { NumOfOthersV2 = value; }

    public java.lang.Integer getNumOfAbnormalOthers() { return NumOfAbnormalOthers; }
    public java.lang.Integer getNumOfAbnormalOthersV2() { return NumOfAbnormalOthersV2; }
    public void setNumOfAbnormalOthers(java.lang.Integer value) { NumOfAbnormalOthers = value; }
    public void setNumOfAbnormalOthersV2(java.lang.Integer value) { NumOfAbnormalOthersV2 = value; }


    /**
     * clone rebuilds the ID from its id string through the public constructor, so the copy's type
     * is always GraphOtherSummary.TYPE.
     */
    public static class ID extends GraphEntity.ID {
        public ID() { this((String)null); }
        public ID(String id) { this(GraphOtherSummary.TYPE, id); }
        protected ID(GraphEntity.Type entityType, String id) { super(entityType, id); }

        // ------------------------------------------------------------------
        // Object Methods
        // ------------------------------------------------------------------
        @Override public Object clone() { return new ID((String)id); }
    }

}
