/*
 * Holds a graph entity's Fibre Channel port and switch counts, each as a total and an abnormal
 * count, as nullable Integers, each paired with a V2 field. merge moves the argument's primary
 * counts into this entity's V2 fields without touching its own primary counts. clone and
 * toString_helper work only on the primary fields. The nested ID gives identifiers built through
 * its public constructors this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewSubsystemL2Connectivity extends GraphEntity
{
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubviewSubsystemL2Connectivity", false);

    /**
     * Primary counts; null means never set and is printed as the text null.
     */
    protected Integer NumOfFCPorts = null;
    /**
     * V2 fields are filled only by merge and their own setters; clone_helper does not copy them.
     */
    protected Integer NumOfFCPortsV2 = null;
    protected Integer NumOfAbnormalFCPorts = null;
    protected Integer NumOfAbnormalFCPortsV2 = null;
    protected Integer NumOfSwitches = null;
    protected Integer NumOfSwitchesV2 = null;
    protected Integer NumOfAbnormalSwitches = null;
    protected Integer NumOfAbnormalSwitchesV2 = null;


    public GraphSubviewSubsystemL2Connectivity()
    {
        this((String)null);
    }

    public GraphSubviewSubsystemL2Connectivity(String id)
    {
        this(new GraphSubviewSubsystemL2Connectivity.ID(id));
    }

    /**
     * Takes the ID as given; clone expects entityID.clone() to return this class's ID.
     */
    public GraphSubviewSubsystemL2Connectivity(GraphEntity.ID entityID)
    {
        super(entityID);
    }


    /**
     * For example, if this holds NumOfFCPorts 8 and the argument holds 10 with
     * NumOfAbnormalFCPorts null, afterwards NumOfFCPorts is still 8, NumOfFCPortsV2 is 10 and
     * NumOfAbnormalFCPortsV2 is null.
     */
    protected void merge(GraphEntity entity)
    {
        // The cast runs before super.merge, so an argument of another class throws
        // ClassCastException before any state changes.
        GraphSubviewSubsystemL2Connectivity o = (GraphSubviewSubsystemL2Connectivity)entity;

        super.merge(entity);

        setNumOfFCPortsV2(o.NumOfFCPorts);
        setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
    }

    /**
     * Writes the four primary counts as name=value pairs, each ending in a comma, after the base
     * text.
     */
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
        sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
    }

    /**
     * Clones the ID first so the copy gets its own ID object, then copies state through
     * clone_helper.
     */
    public Object clone()
    {
        GraphSubviewSubsystemL2Connectivity o = new GraphSubviewSubsystemL2Connectivity((GraphSubviewSubsystemL2Connectivity.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Base state is copied first, then the four primary counts. Shared Integer references are
     * enough because Integer values cannot change.
     */
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphSubviewSubsystemL2Connectivity o = (GraphSubviewSubsystemL2Connectivity)entity;

        o.setNumOfFCPorts(NumOfFCPorts);
        o.setNumOfAbnormalFCPorts(NumOfAbnormalFCPorts);
        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
    }

    /**
     * Each accessor reads or writes one field; nothing checks that an abnormal count stays at or
     * below its total.
     */
    public Integer getNumOfFCPorts()
    {
        return NumOfFCPorts;
    }

    public Integer getNumOfFCPortsV2()
    {
        return NumOfFCPortsV2;
    }

    public void setNumOfFCPorts(Integer value)
    {
        NumOfFCPorts = value;
    }

    public void setNumOfFCPortsV2(Integer value)
    {
        NumOfFCPortsV2 = value;
    }

    public Integer getNumOfAbnormalFCPorts()
    {
        return NumOfAbnormalFCPorts;
    }

    public Integer getNumOfAbnormalFCPortsV2()
    {
        return NumOfAbnormalFCPortsV2;
    }

    public void setNumOfAbnormalFCPorts(Integer value)
    {
        NumOfAbnormalFCPorts = value;
    }

    public void setNumOfAbnormalFCPortsV2(Integer value)
    {
        NumOfAbnormalFCPortsV2 = value;
    }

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

    /**
     * The public constructors fix the type to TYPE; the protected one lets the caller pass another
     * type.
     */
    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this((String)null);
        }

        public ID(String id)
        {
            this(GraphSubviewSubsystemL2Connectivity.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }


        /**
         * Builds the copy through the String constructor, so it holds the same id and always
         * carries TYPE.
         */
        public Object clone()
        {
            return new GraphSubviewSubsystemL2Connectivity.ID((String)id);
        }
    }

}
