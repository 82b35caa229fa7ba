/*
 * Models a directed link from an HBA entity to an FC port entity, keeping the two end ids in the
 * inherited FromID and ToID fields. The typed getters cast those fields and the setters assign
 * them. clone builds a copy from a cloned own id and then copies both ends through clone_helper.
 * toString_helper appends both ids after the base text.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphHBA2FCPort extends GraphAssociation
{
    public final static Type TYPE = new Type( "GraphHBA2FCPort", true );


    public GraphHBA2FCPort()
    {
        // The cast selects the String constructor, because a bare null would match both the String
        // and GraphEntity.ID constructors and would not compile.
        this( ( String )null );
    }


    public GraphHBA2FCPort( String id )
    {
        this( new ID( id ) );
    }


    public GraphHBA2FCPort( GraphEntity.ID entityID )
    {
        super( entityID );
    }


    protected void merge( GraphEntity entity )
    {
        GraphHBA2FCPort o = ( GraphHBA2FCPort )entity;
        super.merge( entity );
    }


    protected void toString_helper( StringBuffer sb )
    {
        super.toString_helper( sb );
        // Each end is written as key=value with a trailing comma, and a null FromID prints as
        // HBAID=null.
        sb.append( "HBAID=" + ( GraphHBA.ID )FromID + "," );
        sb.append( "FCPortID=" + ( GraphFCPort.ID )ToID + "," );
    }


    public Object clone()
    {
        // The cast requires entityID to be this class's ID, and clone_helper then copies the two
        // end ids into the new object.
        GraphHBA2FCPort o = new GraphHBA2FCPort( ( ID )entityID.clone() );
        clone_helper( o );
        return o;
    }


    protected void clone_helper( GraphEntity entity )
    {
        super.clone_helper( entity );
        GraphHBA2FCPort o = ( GraphHBA2FCPort )entity;
        o.setHBAID( getHBAID() );
        o.setFCPortID( getFCPortID() );
    }


    public GraphHBA.ID getHBAID()
    {
        return ( GraphHBA.ID )FromID;
    }


    public void setHBAID( GraphHBA.ID value )
    {
        FromID = value;
    }


    public void setHBAID( GraphHBA value )
    {
        FromID = value.getEntityID();
    }


    public GraphFCPort.ID getFCPortID()
    {
        return ( GraphFCPort.ID )ToID;
    }


    public void setFCPortID( GraphFCPort.ID value )
    {
        ToID = value;
    }


    public void setFCPortID( GraphFCPort value )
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
