/*
 * Holds switch counts for one tape library subview entity in the topology graph: the number of
 * switches and of abnormal switches, each with a current slot and a V2 slot. merge writes another
 * entity's current values into this entity's V2 slots, while clone and toString_helper handle only
 * the current values. The nested ID attaches this class's TYPE to identifiers made through its
 * public constructors.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewTapeLibraryL1Connectivity extends GraphEntity 
{
    public static final GraphEntity.Type TYPE = new GraphEntity.Type(
        "GraphSubviewTapeLibraryL1Connectivity", false);

    /**
     * Two current counts with V2 twins. The V2 twins are filled only by merge or their setters,
     * and every slot starts as null.
     */
    protected Integer NumOfSwitches;
    protected Integer NumOfSwitchesV2;
    protected Integer NumOfAbnormalSwitches;
    protected Integer NumOfAbnormalSwitchesV2;

    /**
     * Public constructor.
     */
    public GraphSubviewTapeLibraryL1Connectivity()
    {
        this((String) null);
    }

    /**
     * Public constructor.
     *
     * @param id the entity id
     */
    public GraphSubviewTapeLibraryL1Connectivity(String id)
    {
        this(new ID(id));
    }

    /**
     * Public constructor.
     *
     * @param entityID the entity id
     */
    public GraphSubviewTapeLibraryL1Connectivity(GraphEntity.ID entityID)
    {
        // Any GraphEntity.ID is accepted, so only the String and no-argument constructors
        // guarantee the ID carries TYPE.
        super(entityID);
    }

    /**
     * Example: if this has NumOfSwitches 2 and the other has 3, after merge NumOfSwitches stays 2
     * and NumOfSwitchesV2 is 3. A null on the other side overwrites the V2 slot with null.
     */
    protected void merge(GraphEntity entity)
    {
        // Any entity that is not this class or a subclass makes the cast throw before the base
        // merge runs.
        GraphSubviewTapeLibraryL1Connectivity o = (GraphSubviewTapeLibraryL1Connectivity) entity;
        super.merge(entity);
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);
        // Only the current counts are printed, each followed by a comma.
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
    }

    public Object clone()
    {
        // The nested ID is cloned so the copy gets its own identifier. The cast fails if
        // entityID's clone yields another class.
        GraphSubviewTapeLibraryL1Connectivity o =
            new GraphSubviewTapeLibraryL1Connectivity((ID) entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        // The base copy runs first, then the two current counts are set. The V2 slots are not
        // copied here.
        super.clone_helper(entity);
        GraphSubviewTapeLibraryL1Connectivity o = (GraphSubviewTapeLibraryL1Connectivity) entity;
        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
    }

    /*
     * Getters and setters
     */
    public Integer getNumOfSwitches() { return NumOfSwitches; }
    public Integer getNumOfSwitchesV2() { return NumOfSwitchesV2; }
    public void setNumOfSwitches(Integer value) { NumOfSwitches = value; }
    public void setNumOfSwitchesV2(Integer value) { NumOfSwitchesV2 = value; }

    public Integer getNumOfAbnormalSwitches() { return NumOfAbnormalSwitches; }
    public Integer getNumOfAbnormalSwitchesV2() { return NumOfAbnormalSwitchesV2; }
    public void setNumOfAbnormalSwitches(Integer value) { NumOfAbnormalSwitches = value; }
    public void setNumOfAbnormalSwitchesV2(Integer value) { NumOfAbnormalSwitchesV2 = value; }

    /*
     * Inner classes
     */
    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this(null);
        }

        public ID(String id)
        {
            this(GraphSubviewTapeLibraryL1Connectivity.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }

        public Object clone()
        {
            // Goes through the public String constructor, so the cloned ID carries this class's
            // TYPE even if the original was built with another type.
            return new ID((String) id);
        }
    }

}
