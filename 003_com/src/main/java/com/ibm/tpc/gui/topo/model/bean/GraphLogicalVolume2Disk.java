/*
 * Models a link from a logical volume to a disk. The volume id sits in the inherited FromID and
 * the disk id in ToID. The getters cast these fields, and each end has one setter taking the id
 * and one taking the entity. clone copies the own id before clone_helper copies both ends.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphLogicalVolume2Disk extends GraphAssociation
{
    public final static Type TYPE = new Type( "GraphLogicalVolume2Disk", true );


    public GraphLogicalVolume2Disk()
    {
        // The cast selects the String constructor, because a bare null would match both the String
        // and GraphEntity.ID constructors.
        this( ( String )null );
    }


    public GraphLogicalVolume2Disk( String id )
    {
        this( new ID( id ) );
    }


    public GraphLogicalVolume2Disk( GraphEntity.ID entityID )
    {
        super( entityID );
    }


    protected void merge( GraphEntity entity )
    {
        GraphLogicalVolume2Disk o = ( GraphLogicalVolume2Disk )entity;
        super.merge( entity );
    }


    protected void toString_helper( StringBuffer sb )
    {
        super.toString_helper( sb );
        sb.append( "LogicalVolumeID=" + ( GraphLogicalVolume.ID )FromID + "," );
        // The casts leave the text unchanged but throw ClassCastException if the stored ids are of
        // other types. Null ends print as null.
        sb.append( "DiskID=" + ( GraphDisk.ID )ToID + "," );
    }


    public Object clone()
    {
        GraphLogicalVolume2Disk o = new GraphLogicalVolume2Disk( ( ID )entityID.clone() );
        clone_helper( o );
        return o;
    }


    protected void clone_helper( GraphEntity entity )
    {
        super.clone_helper( entity );
        GraphLogicalVolume2Disk o = ( GraphLogicalVolume2Disk )entity;
        // The ends are copied by reference through the getters, so the clone shares the same two
        // id objects with this link.
        o.setLogicalVolumeID( getLogicalVolumeID() );
        o.setDiskID( getDiskID() );
    }


    public GraphLogicalVolume.ID getLogicalVolumeID()
    {
        return ( GraphLogicalVolume.ID )FromID;
    }


    public void setLogicalVolumeID( GraphLogicalVolume.ID value )
    {
        FromID = value;
    }


    public void setLogicalVolumeID( GraphLogicalVolume value )
    {
        FromID = value.getEntityID();
    }


    public GraphDisk.ID getDiskID()
    {
        return ( GraphDisk.ID )ToID;
    }


    public void setDiskID( GraphDisk.ID value )
    {
        ToID = value;
    }


    public void setDiskID( GraphDisk value )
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
            return new ID( ( String )id );
        }
    }

  
}
