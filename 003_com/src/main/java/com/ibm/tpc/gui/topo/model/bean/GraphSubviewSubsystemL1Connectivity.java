/*
 * Holds a graph entity's switch counts, a total and an abnormal count, as nullable Integers, each
 * paired with a V2 field. merge fills the V2 fields from another entity's primary counts. clone
 * and toString_helper handle only the primary fields, and the nested ID tags identifiers with
 * TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewSubsystemL1Connectivity extends GraphEntity
{
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubviewSubsystemL1Connectivity", false);

    protected Integer NumOfSwitches = null;
    protected Integer NumOfSwitchesV2 = null;
    protected Integer NumOfAbnormalSwitches = null;
    protected Integer NumOfAbnormalSwitchesV2 = null;


    public GraphSubviewSubsystemL1Connectivity()
    {
        this((String)null);
    }

    public GraphSubviewSubsystemL1Connectivity(String id)
    {
        this(new GraphSubviewSubsystemL1Connectivity.ID(id));
    }

    public GraphSubviewSubsystemL1Connectivity(GraphEntity.ID entityID)
    {
        super(entityID);
    }


    /**
     * If this holds NumOfSwitches 3 and the argument holds 4, afterwards NumOfSwitches is still 3
     * and NumOfSwitchesV2 is 4. The cast precedes super.merge, so an argument of another class
     * fails before the base class is touched.
     */
    protected void merge(GraphEntity entity)
    {
        GraphSubviewSubsystemL1Connectivity o = (GraphSubviewSubsystemL1Connectivity)entity;

        super.merge(entity);

        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
    }

    /**
     * Appends each primary count as name=value followed by a comma after the base text; V2 values
     * are left out.
     */
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
    }

    public Object clone()
    {
        GraphSubviewSubsystemL1Connectivity o = new GraphSubviewSubsystemL1Connectivity((GraphSubviewSubsystemL1Connectivity.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Copies primary counts only, after the base state, so the V2 fields on a copy from clone stay
     * null.
     */
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphSubviewSubsystemL1Connectivity o = (GraphSubviewSubsystemL1Connectivity)entity;

        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
    }

    /**
     * Getters and setters read or write one field with no checks; null stays null.
     */
    public Integer getNumOfSwitches()
    {
        return NumOfSwitches;
    }

    public Integer getNumOfSwitchesV2()
    {
        return NumOfSwitchesV2;
    }

    public void setNumOfSwitches(Integer value)
    {
        NumOfSwitches = value;
    }

    public void setNumOfSwitchesV2(Integer value)
    {
        NumOfSwitchesV2 = value;
    }

    public Integer getNumOfAbnormalSwitches()
    {
        return NumOfAbnormalSwitches;
    }

    public Integer getNumOfAbnormalSwitchesV2()
    {
        return NumOfAbnormalSwitchesV2;
    }

    public void setNumOfAbnormalSwitches(Integer value)
    {
        NumOfAbnormalSwitches = value;
    }

    public void setNumOfAbnormalSwitchesV2(Integer value)
    {
        NumOfAbnormalSwitchesV2 = value;
    }

    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this((String)null);
        }

        public ID(String id)
        {
            this(GraphSubviewSubsystemL1Connectivity.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }


        /**
         * Builds the copy through the String constructor, so it always carries TYPE.
         */
        public Object clone()
        {
            return new GraphSubviewSubsystemL1Connectivity.ID((String)id);
        }
    }

}
