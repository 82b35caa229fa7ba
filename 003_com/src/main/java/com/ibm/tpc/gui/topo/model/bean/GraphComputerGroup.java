/*
 * Represents a group node that stands for computers in the graph, carrying two counts: computers
 * and abnormal computers. Each count has a second V2 field. merge fills the V2 fields from the
 * incoming entity's primary counts and leaves this entity's own primary counts alone. clone_helper
 * and toString_helper deal only with the primary counts. Unlike the association classes, this
 * extends GraphEntity directly and registers its TYPE with false.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Used to show all computers in a single node
 *
 *
 */
public class GraphComputerGroup extends GraphEntity {
    /**
     * Passes false, whereas every association class here passes true.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputerGroup", false);

    /**
     * Boxed Integers, so each count can be null, meaning it was never set.
     */
    protected Integer NumOfComputers;
    protected Integer NumOfComputersV2;
    protected Integer NumOfAbnormalComputers;
    protected Integer NumOfAbnormalComputersV2;

    //------------------------------------------------------------------------------------------
    public GraphComputerGroup() {
        this((String) null);
    }

    public GraphComputerGroup(String id) {
        this(new ID(id));
    }

    public GraphComputerGroup(GraphEntity.ID entityID) {
        super(entityID);
    }

    //------------------------------------------------------------------------------------------
    protected void merge(GraphEntity entity) {
        GraphComputerGroup o = (GraphComputerGroup)entity;
        // The superclass merge runs before the counts are handled.
        super.merge(entity);
        // Primary counts stay as they are. For example, if this group has 5 computers and o has 7,
        // the group afterwards has NumOfComputers 5 and NumOfComputersV2 7; o's own V2 fields are
        // not read.
        setNumOfComputersV2(o.NumOfComputers);
        setNumOfAbnormalComputersV2(o.NumOfAbnormalComputers);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("NumOfComputers=" + NumOfComputers + ",");
        // Only the primary counts are printed; the V2 values never appear in this text.
        sb.append("NumOfAbnormalComputers=" + NumOfAbnormalComputers + ",");
    }

    public Object clone() {
        // The cloned ID is cast to GraphComputerGroup.ID, which matches what ID.clone returns for
        // this class.
        GraphComputerGroup o = new GraphComputerGroup((GraphComputerGroup.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputerGroup o = (GraphComputerGroup)entity;
        // Only the primary counts are copied, so a clone starts with null V2 fields even when the
        // original has V2 values.
        o.setNumOfComputers(NumOfComputers);
        o.setNumOfAbnormalComputers(NumOfAbnormalComputers);
    }

    //------------------------------------------------------------------------------------------
    //Property NumOfComputers
    public Integer getNumOfComputers() {
        return NumOfComputers;
    }
    
    /**
     * Returns the count recorded by the last merge, or null if no merge has set it.
     */
    public Integer getNumOfComputersV2() {
        return NumOfComputersV2;
    }

    public void setNumOfComputers(Integer value) {
    	NumOfComputers = value;
    }
    
    public void setNumOfComputersV2(Integer value) {
    	NumOfComputersV2 = value;
    }

    //Property NumOfAbnormalComputers
    public Integer getNumOfAbnormalComputers() {
        return NumOfAbnormalComputers;
    }
    
    public Integer getNumOfAbnormalComputersV2() {
        return NumOfAbnormalComputersV2;
    }
       
    public void setNumOfAbnormalComputers(Integer value) {
        this.NumOfAbnormalComputers = value;
    }
    
    public void setNumOfAbnormalComputersV2(Integer value) {
    	this.NumOfAbnormalComputersV2 = value;
    }

    //------------------------------------------------------------------------------------------
    public static class ID extends GraphEntity.ID {
        public ID() {
            this((String) null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        public Object clone() {
            // Rebuilds the ID through ID(String), tagging it with this class's TYPE and the same
            // id.
            return new ID((String)id);
        }
    }
    //------------------------------------------------------------------------------------------
}
