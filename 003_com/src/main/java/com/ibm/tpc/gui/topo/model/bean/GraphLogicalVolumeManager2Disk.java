/*
 * Models a graph association from a logical volume manager to a disk. The manager's ID is kept in
 * the inherited FromID and the disk's ID in ToID. Typed getters and overloaded setters wrap those
 * two fields, and clone copies them through clone_helper. The nested ID ties an id string to this
 * class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * A GraphLogicalVolumeManager2Disk
 */
public class GraphLogicalVolumeManager2Disk
	extends GraphAssociation
{
  // class initialization (logically static)
  public static final Type TYPE = new Type( "GraphLogicalVolumeManager2Disk", true );
  
  // instance initialization (constructors)
  public GraphLogicalVolumeManager2Disk()
  {
    this( (String) null );
  }

  public GraphLogicalVolumeManager2Disk( String id )
  {
    this( new ID( id ) );
  }

  /**
   * clone casts the cloned ID to this class's ID, so an ID of another class makes clone throw.
   */
  public GraphLogicalVolumeManager2Disk( GraphEntity.ID entityID )
  {
    super( entityID );
  }

  // GraphEntity overrides
  protected void merge( GraphEntity entity )
  {
    // The cast throws ClassCastException for an entity of another class; nothing beyond the
    // inherited merge is done.
    GraphLogicalVolumeManager2Disk o = (GraphLogicalVolumeManager2Disk) entity;

    super.merge( entity );
  }

  protected void toString_helper( StringBuffer sb )
  {
    super.toString_helper( sb );

    // The casts throw if an endpoint holds a different ID class, and a null endpoint prints as
    // null.
    sb.append( "LogicalVolumeManagerID=" + (GraphLogicalVolumeManager.ID) FromID + "," );
    sb.append( "DiskID=" + (GraphDisk.ID) ToID + "," );
  }

  public Object clone()
  {
    GraphLogicalVolumeManager2Disk o = new GraphLogicalVolumeManager2Disk( (GraphLogicalVolumeManager2Disk.ID) entityID.clone() );
    clone_helper( o );
    return o;
  }

  protected void clone_helper( GraphEntity entity )
  {
    super.clone_helper( entity );

    GraphLogicalVolumeManager2Disk o = (GraphLogicalVolumeManager2Disk) entity;
    // The endpoint ID objects are shared with the copy by reference, not cloned.
    o.setLogicalVolumeManagerID( getLogicalVolumeManagerID() );
    o.setDiskID( getDiskID() );
  }
  
  public GraphLogicalVolumeManager.ID getLogicalVolumeManagerID()
  {
	  // This cast assumes FromID was set to a GraphLogicalVolumeManager.ID; any other class throws
	  // ClassCastException.
	  return (GraphLogicalVolumeManager.ID) FromID;
  }
  
  public void setLogicalVolumeManagerID( GraphLogicalVolumeManager.ID value )
  {
	  FromID = value;
  }
  
  public void setLogicalVolumeManagerID( GraphLogicalVolumeManager value )
  {
	  // Stores the entity's own ID, and a null argument throws NullPointerException.
	  FromID = value.getEntityID();
  }
  
  public GraphDisk.ID getDiskID()
  {
	  return (GraphDisk.ID) ToID;
  }
  
  public void setDiskID( GraphDisk.ID value )
  {
	  ToID = value;
  }
  
  public void setDiskID( GraphDisk value )
  {
	  // As with the manager side, a null disk throws NullPointerException.
	  ToID = value.getEntityID();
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
      this( GraphLogicalVolumeManager2Disk.TYPE, id );
    }

    protected ID( Type entityType, String id )
    {
      super( entityType, id );
    }

    public Object clone()
    {
      // The copy is always built with this class's TYPE, whatever Type the original held.
      return new GraphLogicalVolumeManager2Disk.ID( (String) id );
    }
  }
}
