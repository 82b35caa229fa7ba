/*
 * Describes a logical volume by a type code, a capacity and a free space, each nullable and each
 * paired with a V2 field. merge copies the other volume's primary values into this volume's V2
 * fields. clone_helper and toString_helper use only the primary values.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphLogicalVolume extends GraphEntity
{
    public final static Type TYPE = new Type( "GraphLogicalVolume", false );


    /**
     * In expressions the name Type refers to this Integer field, while in declarations such as
     * TYPE's initializer it names the Type class, so renaming either one needs care at each use.
     */
    protected Integer Type;
    protected Integer TypeV2;
    protected Long Capacity;
    protected Long CapacityV2;
    protected Long FreeSpace;
    protected Long FreeSpaceV2;


    public GraphLogicalVolume()
    {
        this( ( String )null );
    }


    public GraphLogicalVolume( String id )
    {
        this( new ID( id ) );
    }


    public GraphLogicalVolume( GraphEntity.ID entityID )
    {
        super( entityID );
    }


    protected void merge( GraphEntity entity )
    {
        GraphLogicalVolume o = ( GraphLogicalVolume )entity;
        super.merge( entity );
        // For example, this Capacity=100 and o.Capacity=250 leave Capacity at 100 and set
        // CapacityV2 to 250. Type and FreeSpace follow the same rule, and a null in o is copied as
        // null.
        setTypeV2( o.Type );
        setCapacityV2( o.Capacity );
        setFreeSpaceV2( o.FreeSpace );
    }


    protected void toString_helper( StringBuffer sb )
    {
        super.toString_helper( sb );
        sb.append( "Type=" + Type + "," );
        sb.append( "Capacity=" + Capacity + "," );
        sb.append( "FreeSpace=" + FreeSpace + "," );
    }


    public Object clone()
    {
        GraphLogicalVolume o = new GraphLogicalVolume( ( ID )entityID.clone() );
        clone_helper( o );
        return o;
    }


    protected void clone_helper( GraphEntity entity )
    {
        super.clone_helper( entity );
        GraphLogicalVolume o = ( GraphLogicalVolume )entity;
        // The V2 values are not copied, so a clone keeps them null.
        o.setType( Type );
        o.setCapacity( Capacity );
        o.setFreeSpace( FreeSpace );
    }


    public Integer getType()
    {
        return Type;
    }


    public Integer getTypeV2()
    {
        return TypeV2;
    }


    public void setType( Integer value )
    {
        Type = value;
    }


    public void setTypeV2( Integer value )
    {
        TypeV2 = value;
    }


    public Long getCapacity()
    {
        return Capacity;
    }


    public Long getCapacityV2()
    {
        return CapacityV2;
    }


    public void setCapacity( Long value )
    {
        Capacity = value;
    }


    public void setCapacityV2( Long value )
    {
        CapacityV2 = value;
    }


    public Long getFreeSpace()
    {
        return FreeSpace;
    }


    public Long getFreeSpaceV2()
    {
        return FreeSpaceV2;
    }


    public void setFreeSpace( Long value )
    {
        FreeSpace = value;
    }


    public void setFreeSpaceV2( Long value )
    {
        FreeSpaceV2 = value;
    }




    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this( ( String )null );
        }


        public ID( String id )
        {
            this( TYPE, id );
        }


    
        protected ID( Type entityType, String id )
        {
            super( entityType, id );
        }


        public Object clone()
        {
            // Because the copy is rebuilt from the id string through the public constructor, it
            // always carries TYPE.
            return new ID( ( String )id );
        }
    }

  
}
