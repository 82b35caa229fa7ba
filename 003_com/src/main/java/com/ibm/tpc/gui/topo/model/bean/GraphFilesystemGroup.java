/*
 * Holds two counts for a group of filesystems, each paired with a V2 slot. merge keeps this
 * object's counts and writes the other group's counts into the V2 slots, so after a merge both
 * sets of values sit side by side. toString_helper and clone_helper use only the primary counts,
 * so a clone starts with null V2 slots.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesystemGroup extends GraphEntity
{
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesystemGroup", false);

    /**
     * Boxed, so each count may be null, which toString_helper prints as "null".
     */
    protected Integer NumOfFilesystems;
    protected Integer NumOfFilesystemsV2;
    protected Integer NumOfAbnormalFilesystems;
    protected Integer NumOfAbnormalFilesystemsV2;

    public GraphFilesystemGroup()
    {
        this((String)null);
    }

    public GraphFilesystemGroup(String id)
    {
        this(new ID(id));
    }

    public GraphFilesystemGroup(GraphEntity.ID entityID)
    {
        super(entityID);
    }

    @Override
    protected void merge(GraphEntity entity)
    {
        // The cast rejects an entity of another class with ClassCastException before any field is
        // touched.
        GraphFilesystemGroup o = (GraphFilesystemGroup)entity;

        super.merge(entity);

        // Example: with this NumOfFilesystems at 5 and the other's at 7, this keeps 5 and
        // NumOfFilesystemsV2 becomes 7; the other's own V2 values are ignored.
        this.setNumOfFilesystemsV2(o.NumOfFilesystems);
        this.setNumOfAbnormalFilesystemsV2(o.NumOfAbnormalFilesystems);
    }

    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        sb.append("NumOfFilesystems=" + NumOfFilesystems + ",");
        sb.append("NumOfAbnormalFilesystems=" + NumOfAbnormalFilesystems + ",");
    }

    @Override
    public Object clone()
    {
        GraphFilesystemGroup o = new GraphFilesystemGroup((ID)entityID.clone());

        clone_helper(o);

        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphFilesystemGroup o = (GraphFilesystemGroup)entity;

        // Only primary counts are copied; the clone's V2 fields stay null until a merge sets them.
        o.setNumOfFilesystems(NumOfFilesystems);
        o.setNumOfAbnormalFilesystems(NumOfAbnormalFilesystems);
    }

    // Methods corresponding to fields

    public Integer getNumOfFilesystems()
    {
        return NumOfFilesystems;
    }

    public Integer getNumOfFilesystemsV2()
    {
        return NumOfFilesystemsV2;
    }

    public void setNumOfFilesystems(Integer value)
    {
        NumOfFilesystems = value;
    }

    public void setNumOfFilesystemsV2(Integer value)
    {
        NumOfFilesystemsV2 = value;
    }

    public Integer getNumOfAbnormalFilesystems()
    {
        return NumOfAbnormalFilesystems;
    }

    public Integer getNumOfAbnormalFilesystemsV2()
    {
        return NumOfAbnormalFilesystemsV2;
    }

    public void setNumOfAbnormalFilesystems(Integer value)
    {
        NumOfAbnormalFilesystems = value;
    }

    public void setNumOfAbnormalFilesystemsV2(Integer value)
    {
        NumOfAbnormalFilesystemsV2 = value;
    }

    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this((String)null);
        }

        public ID(String id)
        {
            this(TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }

        public Object clone()
        {
            return new ID((String)id);
        }
    }
}
