/*
 * Models a logical volume manager node in the topology graph as a GraphEntity with five nullable
 * numeric properties, each paired with a V2 field. merge fills the V2 fields from another instance
 * of this class and leaves the primary values as they were. clone builds a copy around a cloned ID
 * and copies only the primary values through clone_helper. The nested ID ties an id string to this
 * class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * A GraphLogicalVolumeManager
 */
public class GraphLogicalVolumeManager
	extends GraphEntity
{
  // class initialization (logically static)
  public static final Type TYPE = new Type( "GraphLogicalVolumeManager", false );
  // instance data
  protected Integer Type;
  /**
   * The V2 fields are written only by their setters and by merge; clone_helper and toString_helper
   * never read them.
   */
  protected Integer TypeV2;
  protected Long Capacity;
  protected Long CapacityV2;
  protected Long FreeSpace;
  protected Long FreeSpaceV2;
  protected Integer NumOfLogicalVolumes;
  protected Integer NumOfLogicalVolumesV2;
  protected Integer NumOfAbnormalLogicalVolumes;
  protected Integer NumOfAbnormalLogicalVolumesV2;

  // instance initialization (constructors)
  public GraphLogicalVolumeManager()
  {
    // A null id string still produces a non-null ID tagged with this class's TYPE.
    this( (String) null );
  }

  public GraphLogicalVolumeManager( String id )
  {
    this( new ID( id ) );
  }

  /**
   * Any GraphEntity.ID is accepted, but clone casts the cloned ID to this class's ID, so another
   * ID class here makes clone throw.
   */
  public GraphLogicalVolumeManager( GraphEntity.ID entityID )
  {
    super( entityID );
  }

  // GraphEntity overrides
  protected void merge( GraphEntity entity )
  {
    // The cast throws ClassCastException for an entity of another class before the inherited merge
    // runs.
    GraphLogicalVolumeManager o = (GraphLogicalVolumeManager) entity;

    super.merge( entity );

    // For example, merging an instance whose Capacity is 500 sets this CapacityV2 to 500 while
    // this Capacity keeps its value; a null source overwrites the V2 field with null.
    setTypeV2( o.Type );
    setCapacityV2( o.Capacity );
    setFreeSpaceV2( o.FreeSpace );
    setNumOfLogicalVolumesV2( o.NumOfLogicalVolumes );
    setNumOfAbnormalLogicalVolumesV2( o.NumOfAbnormalLogicalVolumes );
  }

  protected void toString_helper( StringBuffer sb )
  {
    super.toString_helper( sb );

    // Each entry ends with a comma and a null value prints as null.
    sb.append( "Type=" + Type + "," );
    sb.append( "Capacity=" + Capacity + "," );
    sb.append( "FreeSpace=" + FreeSpace + "," );
    sb.append( "NumOfLogicalVolumes=" + NumOfLogicalVolumes + "," );
    sb.append( "NumOfAbnormalLogicalVolumes=" + NumOfAbnormalLogicalVolumes + "," );
  }

  public Object clone()
  {
    GraphLogicalVolumeManager o = new GraphLogicalVolumeManager( (GraphLogicalVolumeManager.ID) entityID.clone() );
    clone_helper( o );
    return o;
  }

  protected void clone_helper( GraphEntity entity )
  {
    super.clone_helper( entity );

    GraphLogicalVolumeManager o = (GraphLogicalVolumeManager) entity;
    // The boxed values are immutable, so sharing references is enough; the V2 fields are not
    // copied.
    o.setType( Type );
    o.setCapacity( Capacity );
    o.setFreeSpace( FreeSpace );
    o.setNumOfLogicalVolumes( NumOfLogicalVolumes );
    o.setNumOfAbnormalLogicalVolumes( NumOfAbnormalLogicalVolumes );
  }

  // Property accessors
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

  public Integer getNumOfLogicalVolumes()
  {
    return NumOfLogicalVolumes;
  }
  
  public Integer getNumOfLogicalVolumesV2()
  {
    return NumOfLogicalVolumesV2;
  }
  
  public void setNumOfLogicalVolumes( Integer value )
  {
    NumOfLogicalVolumes = value;
  }
  
  public void setNumOfLogicalVolumesV2( Integer value )
  {
    NumOfLogicalVolumesV2 = value;
  }

  public Integer getNumOfAbnormalLogicalVolumes()
  {
    return NumOfAbnormalLogicalVolumes;
  }
  
  public Integer getNumOfAbnormalLogicalVolumesV2()
  {
    return NumOfAbnormalLogicalVolumesV2;
  }
  
  public void setNumOfAbnormalLogicalVolumes( Integer value )
  {
    NumOfAbnormalLogicalVolumes = value;
  }
  
  public void setNumOfAbnormalLogicalVolumesV2( Integer value )
  {
    NumOfAbnormalLogicalVolumesV2 = value;
  }


  // instance class
  public static class ID extends GraphEntity.ID
  {
    public ID()
    {
      this( (String) null );
    }

    public ID( String id )
    {
      this( GraphLogicalVolumeManager.TYPE, id );
    }

    protected ID( Type entityType, String id )
    {
      super( entityType, id );
    }

    public Object clone()
    {
      // The copy is rebuilt from the id string through the one-argument constructor, so it carries
      // this class's TYPE.
      return new ID( (String) id );
    }
  }
}
