/*
 * Holds a table space's database type, table space type and data type as Integer codes, and its
 * capacity and free space as Long values. Each value has a V2 slot beside it. merge fills the V2
 * slots from the other entity's primary values. toString_helper and clone_helper work only on the
 * five primary values. Constructors give the entity a GraphTableSpace.ID typed with TYPE unless an
 * ID is supplied.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

//Table space
public class GraphTableSpace extends GraphEntity
{
    /**
     * Entity classes pass false here, while associations pass true.
     */
    public static final Type TYPE = new Type("GraphTableSpace", false);

    /**
     * The three type fields are Integer codes. No meaning is attached to their values in this
     * class, and they are stored, merged and printed without checks.
     */
    protected Integer        DatabaseType;
    /**
     * Every V2 field is written by merge from the matching primary field of the entity passed to
     * it. clone_helper does not copy the V2 fields.
     */
    protected Integer        DatabaseTypeV2;
    protected Integer        TableSpaceType;
    protected Integer        TableSpaceTypeV2;
    protected Integer        DataType;
    protected Integer        DataTypeV2;
    /**
     * Capacity and free space are Long, so they can hold values beyond the int range. No check
     * ties FreeSpace to Capacity.
     */
    protected Long           Capacity;
    protected Long           CapacityV2;
    protected Long           FreeSpace;
    protected Long           FreeSpaceV2;

    // ----------------------------------------------------------------------
    //             #######  ########  ####  #######  ##    ##
    //            ##     ## ##     ##  ##  ##     ## ###   ##
    //            ##     ## ##     ##  ##  ##     ## ####  ##
    //            ##     ## ########   ##  ##     ## ## ## ##
    //            ##     ## ##     ##  ##  ##     ## ##  ####
    //            ##     ## ##     ##  ##  ##     ## ##   ###
    //             #######  ########  ####  #######  ##    ##
    // ----------------------------------------------------------------------

    // Construct
    public GraphTableSpace()
    {
        // The cast chooses the String constructor; without it, the call would be ambiguous with
        // the GraphEntity.ID constructor.
        this((String)null);
    }

    public GraphTableSpace(String id)
    {
        this(new ID(id));
    }

    public GraphTableSpace(GraphEntity.ID entityID)
    {
        // Any GraphEntity.ID is accepted, but clone casts the cloned ID back to
        // GraphTableSpace.ID.
        super(entityID);
    }

    // merge
    @Override
    protected void merge(GraphEntity entity)
    {
        // The cast comes before super.merge, so a wrong-class argument fails before the base merge
        // runs.
        GraphTableSpace o = (GraphTableSpace)entity;
        super.merge(entity);
        setDatabaseTypeV2(o.DatabaseType);
        setTableSpaceTypeV2(o.TableSpaceType);
        setDataTypeV2(o.DataType);
        // Example: this entity has Capacity 500 and the other has 800. After merge, Capacity is
        // still 500 and CapacityV2 is 800.
        setCapacityV2(o.Capacity);
        setFreeSpaceV2(o.FreeSpace);
    }

    // toString
    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);
        // Entries follow the base text, each ending with a comma. Null values print as "null", for
        // example "Capacity=null,".
        sb.append("DatabaseType=" + DatabaseType + ",");
        sb.append("TableSpaceType=" + TableSpaceType + ",");
        sb.append("DataType=" + DataType + ",");
        sb.append("Capacity=" + Capacity + ",");
        sb.append("FreeSpace=" + FreeSpace + ",");
    }

    // clone
    @Override
    public Object clone()
    {
        // The ID is cloned so the copy does not share it. clone_helper then copies the base state
        // and the primary values.
        GraphTableSpace o = new GraphTableSpace((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Copies base state first, then the five primary values. The V2 values are not copied.
     */
    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        GraphTableSpace o = (GraphTableSpace)entity;
        o.setDatabaseType(DatabaseType);
        o.setTableSpaceType(TableSpaceType);
        o.setDataType(DataType);
        o.setCapacity(Capacity);
        o.setFreeSpace(FreeSpace);
    }

    // ----------------------------------------------------------------------
    //                        ###    ######  ######  ######  ######   ######
    //                       ## ##  ##    ## ##    ## ##    ## ##    ## ##    ##
    //                      ##   ## ##       ##       ##       ##       ##
    //                     ##     ## ##       ##       ##       ######   ######
    //                     ######### ##       ##       ##       ##            ##
    //                     ##     ## ##    ## ##    ## ##    ## ##       ##    ##
    //                     ##     ##  ######   ######   ######  ########  ######
    // ----------------------------------------------------------------------

    // DatabaseType
    public Integer getDatabaseType()
    {
        return DatabaseType;
    }

    public Integer getDatabaseTypeV2()
    {
        return DatabaseTypeV2;
    }

    public void setDatabaseType(Integer value)
    {
        // Stored as given; null and any integer value are allowed.
        DatabaseType = value;
    }

    public void setDatabaseTypeV2(Integer value)
    {
        DatabaseTypeV2 = value;
    }

    // TableSpaceType
    public Integer getTableSpaceType()
    {
        return TableSpaceType;
    }

    public Integer getTableSpaceTypeV2()
    {
        return TableSpaceTypeV2;
    }

    public void setTableSpaceType(Integer value)
    {
        TableSpaceType = value;
    }

    public void setTableSpaceTypeV2(Integer value)
    {
        TableSpaceTypeV2 = value;
    }

    // DataType
    public Integer getDataType()
    {
        return DataType;
    }

    public Integer getDataTypeV2()
    {
        return DataTypeV2;
    }

    public void setDataType(Integer value)
    {
        DataType = value;
    }

    public void setDataTypeV2(Integer value)
    {
        DataTypeV2 = value;
    }

    // Capacity
    public Long getCapacity()
    {
        return Capacity;
    }

    public Long getCapacityV2()
    {
        return CapacityV2;
    }

    public void setCapacity(Long value)
    {
        // A plain assignment with no lower bound, so a negative value is kept.
        Capacity = value;
    }

    public void setCapacityV2(Long value)
    {
        CapacityV2 = value;
    }

    // FreeSpace
    public Long getFreeSpace()
    {
        return FreeSpace;
    }

    public Long getFreeSpaceV2()
    {
        return FreeSpaceV2;
    }

    public void setFreeSpace(Long value)
    {
        FreeSpace = value;
    }

    public void setFreeSpaceV2(Long value)
    {
        // merge calls this setter with the other entity's FreeSpace.
        FreeSpaceV2 = value;
    }

    // ----------------------------------------------------------------------
    //                   ##     ## ######## ##       ########
    //                   ##     ## ##       ##       ##     ##
    //                   ##     ## ##       ##       ##     ##
    //                   ######### ######   ##       ########
    //                   ##     ## ##       ##       ##
    //                   ##     ## ##       ##       ##
    //                   ##     ## ######## ######## ##
    // ----------------------------------------------------------------------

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

        protected ID(Type entityType, String id)
        {
            super(entityType, id);
        }

        @Override
        public Object clone()
        {
            // Rebuilds the ID from the String id with TYPE, whatever type the original carried.
            return new ID((String)id);
        }
    }
}
