/*
 * Holds counts for a group of FC ports (in use, abnormal in use, empty, abnormal empty) and a
 * PerfStatus, each as a nullable Integer paired with a V2 field. merge writes the incoming
 * entity's plain values into this entity's V2 fields, so the current plain values and the incoming
 * ones sit side by side. clone and toString_helper work only on the plain fields, so the V2 fields
 * change only through merge or their own setters. The nested ID class tags identifiers with TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFCPortGroup extends GraphEntity
{
    /**
     * Each ID made through the public ID constructors carries this type.
     */
    public static final Type TYPE = new Type("GraphFCPortGroup", false);


    // MEMBER VARIABLES
    protected Integer NumOfFCPortsInUse, NumOfFCPortsInUseV2;

    protected Integer NumOfAbnormalFCPortsInUse, NumOfAbnormalFCPortsInUseV2;

    protected Integer NumOfFCPortsEmpty, NumOfFCPortsEmptyV2;

    protected Integer NumOfAbnormalFCPortsEmpty, NumOfAbnormalFCPortsEmptyV2;

    protected Integer PerfStatus, PerfStatusV2;


    public GraphFCPortGroup()
    {
        this((String) null);
    }


    public GraphFCPortGroup(String id_)
    {
        this(new ID(id_));
    }


    public GraphFCPortGroup(GraphEntity.ID entityID_)
    {
        super(entityID_);
    }


    /**
     * Example: this group has NumOfFCPortsInUse 3 and entity has 5; after merge NumOfFCPortsInUse
     * stays 3 and NumOfFCPortsInUseV2 becomes 5. The V2 fields of entity are not read, and a null
     * plain value in entity overwrites the matching V2 field here with null.
     */
    protected void merge(GraphEntity entity)
    {
        // The cast comes before super.merge, so an entity of another class throws
        // ClassCastException before any superclass merging runs.
        GraphFCPortGroup o = (GraphFCPortGroup) entity;
        super.merge(entity);
        setNumOfFCPortsInUseV2(o.NumOfFCPortsInUse);
        setNumOfAbnormalFCPortsInUseV2(o.NumOfAbnormalFCPortsInUse);
        setNumOfFCPortsEmptyV2(o.NumOfFCPortsEmpty);
        setNumOfAbnormalFCPortsEmptyV2(o.NumOfAbnormalFCPortsEmpty);
        setPerfStatusV2(o.PerfStatus);
    }


    /**
     * Only the plain fields are printed; V2 values do not appear in the text.
     */
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);
        sb.append("NumOfFCPortsInUse=" + NumOfFCPortsInUse + ",");
        sb.append("NumOfAbnormalFCPortsInUse=" + NumOfAbnormalFCPortsInUse + ",");
        sb.append("NumOfFCPortsEmpty=" + NumOfFCPortsEmpty + ",");
        sb.append("NumOfAbnormalFCPortsEmpty=" + NumOfAbnormalFCPortsEmpty + ",");
        sb.append("PerfStatus=" + PerfStatus + ",");
    }


    public Object clone()
    {
        // The cast requires entityID to clone into this class's ID; any other ID class throws
        // ClassCastException.
        GraphFCPortGroup o = new GraphFCPortGroup((ID) entityID.clone());
        clone_helper(o);
        return o;
    }


    /**
     * Copies the superclass state and then only the plain fields; the V2 fields are not
     * transferred to the clone.
     */
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        GraphFCPortGroup o = (GraphFCPortGroup) entity;
        o.setNumOfFCPortsInUse(NumOfFCPortsInUse);
        o.setNumOfAbnormalFCPortsInUse(NumOfAbnormalFCPortsInUse);
        o.setNumOfFCPortsEmpty(NumOfFCPortsEmpty);
        o.setNumOfAbnormalFCPortsEmpty(NumOfAbnormalFCPortsEmpty);
        o.setPerfStatus(PerfStatus);
    }


    // NumOfFCPortsInUse (which is supposedly an old value)
    public Integer getNumOfFCPortsInUse()
    {
        return this.NumOfFCPortsInUse;
    }


    // NumOfFCPortsInUse (which is supposedly a new value)
    public Integer getNumOfFCPortsInUseV2()
    {
        return this.NumOfFCPortsInUseV2;
    }


    public void setNumOfFCPortsInUse(Integer value)
    {
        this.NumOfFCPortsInUse = value;
    }


    public void setNumOfFCPortsInUseV2(Integer value)
    {
        this.NumOfFCPortsInUseV2 = value;
    }


    // NumOfAbnormalFCPortsInUse (which is supposedly an old value)
    public Integer getNumOfAbnormalFCPortsInUse()
    {
        return this.NumOfAbnormalFCPortsInUse;
    }


    // NumOfAbnormalFCPortsInUse (which is supposedly a new value)
    public Integer getNumOfAbnormalFCPortsInUseV2()
    {
        return this.NumOfAbnormalFCPortsInUseV2;
    }


    public void setNumOfAbnormalFCPortsInUse(Integer value)
    {
        this.NumOfAbnormalFCPortsInUse = value;
    }


    public void setNumOfAbnormalFCPortsInUseV2(Integer value)
    {
        this.NumOfAbnormalFCPortsInUseV2 = value;
    }


    // NumOfFCPortsEmpty (which is supposedly an old value)
    public Integer getNumOfFCPortsEmpty()
    {
        return this.NumOfFCPortsEmpty;
    }


    // NumOfFCPortsEmpty (which is supposedly a new value)
    public Integer getNumOfFCPortsEmptyV2()
    {
        return this.NumOfFCPortsEmptyV2;
    }


    public void setNumOfFCPortsEmpty(Integer value)
    {
        this.NumOfFCPortsEmpty = value;
    }


    public void setNumOfFCPortsEmptyV2(Integer value)
    {
        this.NumOfFCPortsEmptyV2 = value;
    }


    // NumOfAbnormalFCPortsEmpty (which is supposedly an old value)
    public Integer getNumOfAbnormalFCPortsEmpty()
    {
        return this.NumOfAbnormalFCPortsEmpty;
    }


    // NumOfAbnormalFCPortsEmpty (which is supposedly a new value)
    public Integer getNumOfAbnormalFCPortsEmptyV2()
    {
        return this.NumOfAbnormalFCPortsEmptyV2;
    }


    public void setNumOfAbnormalFCPortsEmpty(Integer value)
    {
        this.NumOfAbnormalFCPortsEmpty = value;
    }


    public void setNumOfAbnormalFCPortsEmptyV2(Integer value)
    {
        this.NumOfAbnormalFCPortsEmptyV2 = value;
    }


    // PerfStatus (which is supposedly an old value)
    public Integer getPerfStatus()
    {
        return this.PerfStatus;
    }


    // PerfStatus (which is supposedly a new value)
    public Integer getPerfStatusV2()
    {
        return this.PerfStatusV2;
    }


    public void setPerfStatus(Integer value)
    {
        this.PerfStatus = value;
    }


    public void setPerfStatusV2(Integer value)
    {
        this.PerfStatusV2 = value;
    }


    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this((String) null);
        }


        public ID(String id_)
        {
            this(TYPE, id_);
        }


        protected ID(Type entityType_, String id_)
        {
            super(entityType_, id_);
        }


        /**
         * Rebuilds the ID from its string alone, so the copy is always tagged with TYPE.
         */
        public Object clone()
        {
            return new ID((String) this.id);
        }
    }

}
