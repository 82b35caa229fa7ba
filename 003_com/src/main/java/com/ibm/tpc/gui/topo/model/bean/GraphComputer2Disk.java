package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * This class represents a complex entity whose unique identity
 * depends on two sub-identities. The sub-identities are
 * also entity types.
 *
 */
public class GraphComputer2Disk
extends GraphAssociation
{
  static final long serialVersionUID = -6589494640941816299L;
  
  /**
   * The entity type associated with this entity.
   */
  public static final GraphEntity.Type TYPE =
    new GraphEntity.Type( "GraphComputer2Disk", true );

  /**
   * Creates an empty entity.
   */
  public GraphComputer2Disk()
  {
    // Delegates with a null identity string, so the new entity's ID carries TYPE but no id value
    // until one is assigned.
    this( (String)null );
  }
  /**
   * Creates an empty entity.
   */
  public GraphComputer2Disk( String id )
  {
    this( new ID( id ) );
  }
  /**
   * Creates an empty entity.
   */
  public GraphComputer2Disk( GraphEntity.ID entityID )
  {
    super( entityID );
  }
  
  protected void merge( GraphEntity entity )
  {
    // The cast throws ClassCastException before super.merge runs if the entity is of any other
    // type.
    GraphComputer2Disk o = (GraphComputer2Disk)entity;
    super.merge( entity );
  }
  
  protected void toString_helper( StringBuffer sb )
  {
    super.toString_helper( sb );
    // Appended after the superclass text, each pair ending in a comma, e.g.
    // "ComputerID=c1,DiskID=d2,"; a null ID prints as "null".
    sb.append( "ComputerID="   + (GraphComputer.ID)FromID   + "," );
    sb.append( "DiskID=" + (GraphDisk.ID)ToID + "," );
  }
  public Object clone()
  {
    // Builds the copy around a fresh ID of this type, then copies the endpoint IDs through
    // clone_helper.
    GraphComputer2Disk o = new GraphComputer2Disk(
      (GraphComputer2Disk.ID)entityID.clone() );
    clone_helper( o );
    return o;
  }
  protected void clone_helper( GraphEntity entity )
  {
    super.clone_helper( entity );
    GraphComputer2Disk o = (GraphComputer2Disk)entity;
    // The copy receives the same endpoint ID objects, not new ones, because the setters store the
    // reference they are given.
    o.setComputerID(
      getComputerID() );
    o.setDiskID(
      getDiskID() );
  }
  public GraphComputer.ID getComputerID()
  {
    // This works because the sub-identity is an entity type.
    return (GraphComputer.ID)FromID;
  }
  public void setComputerID( GraphComputer.ID value )
  {
    FromID = value;
  }
  public void setComputerID( GraphComputer value )
  {
    // Stores the entity's ID rather than the entity, and a null value throws NullPointerException.
    FromID = value.getEntityID();
  }
  public GraphDisk.ID getDiskID()
  {
    // This works because the sub-identity is an entity type.
    return (GraphDisk.ID)ToID;
  }
  public void setDiskID( GraphDisk.ID value )
  {
    ToID = value;
  }
  public void setDiskID( GraphDisk value )
  {
    ToID = value.getEntityID();
  }
  
  /**
   * A complex identity to uniquely identify this entity.
   */
  public static class ID
  extends GraphEntity.ID
  {
    /**
     * Creates an empty identity.
     */
    public ID()
    {
      this( (String)null );
    }
    /**
     * Creates an identity from the specified identity string.
     */
    public ID( String id )
    {
      this( TYPE, id );
    }
    /**
     * Creates an identity from the specified entity type and identity string.
     */
    protected ID( GraphEntity.Type entityType, String id )
    {
      super( entityType, id );
    }
    public Object clone()
    {
      // The copy always carries TYPE and shares the same id string.
      return new ID( (String)this.id );
    }
  }
}
