/*
 * Models a graph association from a logical volume manager to one of its logical volumes. The
 * manager's ID sits in the inherited FromID and the logical volume's ID in ToID, both read through
 * casting getters. Setters accept either an ID or the entity itself, from which they take
 * getEntityID(). clone builds a copy around a cloned ID and then copies both endpoint references.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * A GraphLogicalVolumeManager2LogicalVolume
 */
public class GraphLogicalVolumeManager2LogicalVolume
	extends GraphAssociation
{
  // class initialization (logically static)
  public static final Type TYPE = new Type( "GraphLogicalVolumeManager2LogicalVolume", true );
  
  // instance initialization (constructors)
  public GraphLogicalVolumeManager2LogicalVolume()
  {
    // A null id string still yields a non-null ID carrying this class's TYPE.
    this( (String) null );
  }

  public GraphLogicalVolumeManager2LogicalVolume( String id )
  {
    this( new ID( id ) );
  }

  /**
   * clone casts the cloned entityID to this class's ID, so passing another ID class here makes
   * clone throw.
   */
  public GraphLogicalVolumeManager2LogicalVolume( GraphEntity.ID entityID )
  {
    super( entityID );
  }

  // GraphEntity overrides
  protected void merge( GraphEntity entity )
  {
    // The cast rejects an entity of another class with ClassCastException before the inherited
    // merge runs.
    GraphLogicalVolumeManager2LogicalVolume o = (GraphLogicalVolumeManager2LogicalVolume) entity;

    super.merge( entity );
  }

  protected void toString_helper( StringBuffer sb )
  {
    super.toString_helper( sb );

    sb.append( "LogicalVolumeManagerID=" + (GraphLogicalVolumeManager.ID) FromID + "," );
    // Casting ToID throws if it holds another ID class; a null ToID prints as null.
    sb.append( "LogicalVolumeID=" + (GraphLogicalVolume.ID) ToID + "," );
  }

  public Object clone()
  {
    GraphLogicalVolumeManager2LogicalVolume o = new GraphLogicalVolumeManager2LogicalVolume( (GraphLogicalVolumeManager2LogicalVolume.ID) entityID.clone() );
    clone_helper( o );
    return o;
  }

  protected void clone_helper( GraphEntity entity )
  {
    super.clone_helper( entity );

    GraphLogicalVolumeManager2LogicalVolume o = (GraphLogicalVolumeManager2LogicalVolume) entity;
    // Both endpoint IDs are shared by reference with the copy rather than cloned.
    o.setLogicalVolumeManagerID( getLogicalVolumeManagerID() );
    o.setLogicalVolumeID( getLogicalVolumeID() );
  }
  
  public GraphLogicalVolumeManager.ID getLogicalVolumeManagerID()
  {
	  return (GraphLogicalVolumeManager.ID) FromID;
  }
  
  public void setLogicalVolumeManagerID( GraphLogicalVolumeManager.ID value )
  {
	  FromID = value;
  }
  
  public void setLogicalVolumeManagerID( GraphLogicalVolumeManager value )
  {
	  FromID = value.getEntityID();
  }
  
  public GraphLogicalVolume.ID getLogicalVolumeID()
  {
	  // The cast assumes ToID was set to a GraphLogicalVolume.ID.
	  return (GraphLogicalVolume.ID) ToID;
  }
  
  public void setLogicalVolumeID( GraphLogicalVolume.ID value )
  {
	  ToID = value;
  }
  
  public void setLogicalVolumeID( GraphLogicalVolume value )
  {
	  // A null logical volume throws NullPointerException here.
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
      this( GraphLogicalVolumeManager2LogicalVolume.TYPE, id );
    }

    protected ID( Type entityType, String id )
    {
      super( entityType, id );
    }

    public Object clone()
    {
      // Rebuilding through the one-argument constructor always gives the copy this class's TYPE.
      return new GraphLogicalVolumeManager2LogicalVolume.ID( (String) id );
    }
  }
}
