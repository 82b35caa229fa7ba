/*
 * Models a link from a logical volume group to one of its logical volumes. The group id is held in
 * the inherited FromID and the volume id in ToID. The typed getters cast these fields, and the
 * setters accept either an id or an entity. clone and clone_helper produce a copy that has its own
 * cloned id and the same two end ids.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphLogicalVolumeGroup2LogicalVolume extends GraphAssociation
{
    public final static Type TYPE = new Type( "GraphLogicalVolumeGroup2LogicalVolume", true );


    public GraphLogicalVolumeGroup2LogicalVolume()
    {
        this( ( String )null );
    }


    public GraphLogicalVolumeGroup2LogicalVolume( String id )
    {
        this( new ID( id ) );
    }


    public GraphLogicalVolumeGroup2LogicalVolume( GraphEntity.ID entityID )
    {
        super( entityID );
    }


    protected void merge( GraphEntity entity )
    {
        GraphLogicalVolumeGroup2LogicalVolume o = ( GraphLogicalVolumeGroup2LogicalVolume )entity;
        super.merge( entity );
    }


    protected void toString_helper( StringBuffer sb )
    {
        super.toString_helper( sb );
        // Key=value pairs with trailing commas follow the base text, and a null end prints as
        // null.
        sb.append( "LogicalVolumeGroupID=" + ( GraphLogicalVolumeGroup.ID )FromID + "," );
        sb.append( "LogicalVolumeID=" + ( GraphLogicalVolume.ID )ToID + "," );
    }


    public Object clone()
    {
        GraphLogicalVolumeGroup2LogicalVolume o = new GraphLogicalVolumeGroup2LogicalVolume( ( ID )entityID.clone() );
        clone_helper( o );
        return o;
    }


    protected void clone_helper( GraphEntity entity )
    {
        super.clone_helper( entity );
        GraphLogicalVolumeGroup2LogicalVolume o = ( GraphLogicalVolumeGroup2LogicalVolume )entity;
        o.setLogicalVolumeGroupID( getLogicalVolumeGroupID() );
        o.setLogicalVolumeID( getLogicalVolumeID() );
    }


    public GraphLogicalVolumeGroup.ID getLogicalVolumeGroupID()
    {
        // The cast throws ClassCastException if FromID holds an id of another type.
        return ( GraphLogicalVolumeGroup.ID )FromID;
    }


    public void setLogicalVolumeGroupID( GraphLogicalVolumeGroup.ID value )
    {
        FromID = value;
    }


    public void setLogicalVolumeGroupID( GraphLogicalVolumeGroup value )
    {
        // Only the entity's id is stored, and a null entity throws NullPointerException.
        FromID = value.getEntityID();
    }


    public GraphLogicalVolume.ID getLogicalVolumeID()
    {
        return ( GraphLogicalVolume.ID )ToID;
    }


    public void setLogicalVolumeID( GraphLogicalVolume.ID value )
    {
        ToID = value;
    }


    public void setLogicalVolumeID( GraphLogicalVolume value )
    {
        ToID = value.getEntityID();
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
            // The protected constructor lets a caller pass another Type, but this clone always
            // uses TYPE through the String constructor.
            return new ID( ( String )id );
        }
    }

  
}
