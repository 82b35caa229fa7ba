/*
 * Models a link from a hypervisor box to a VM, where the VM end is typed as a GraphComputer id.
 * Both ends live in the inherited FromID and ToID fields. The getters cast those fields, and each
 * setter takes either an id or an entity whose id is then stored. clone copies the own id first
 * and then both ends.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphHypervisorBox2VM extends GraphAssociation
{
    public final static Type TYPE = new Type( "GraphHypervisorBox2VM", true );


    public GraphHypervisorBox2VM()
    {
        this( ( String )null );
    }


    public GraphHypervisorBox2VM( String id )
    {
        this( new ID( id ) );
    }


    public GraphHypervisorBox2VM( GraphEntity.ID entityID )
    {
        super( entityID );
    }


    protected void merge( GraphEntity entity )
    {
        // The cast requires a GraphHypervisorBox2VM argument. This class adds no fields, so the
        // base merge does all the work.
        GraphHypervisorBox2VM o = ( GraphHypervisorBox2VM )entity;
        super.merge( entity );
    }


    protected void toString_helper( StringBuffer sb )
    {
        super.toString_helper( sb );
        sb.append( "HypervisorBoxID=" + ( GraphHypervisorBox.ID )FromID + "," );
        sb.append( "VMID=" + ( GraphComputer.ID )ToID + "," );
    }


    public Object clone()
    {
        GraphHypervisorBox2VM o = new GraphHypervisorBox2VM( ( ID )entityID.clone() );
        clone_helper( o );
        return o;
    }


    protected void clone_helper( GraphEntity entity )
    {
        super.clone_helper( entity );
        GraphHypervisorBox2VM o = ( GraphHypervisorBox2VM )entity;
        o.setHypervisorBoxID( getHypervisorBoxID() );
        o.setVMID( getVMID() );
    }


    public GraphHypervisorBox.ID getHypervisorBoxID()
    {
        return ( GraphHypervisorBox.ID )FromID;
    }


    public void setHypervisorBoxID( GraphHypervisorBox.ID value )
    {
        FromID = value;
    }


    public void setHypervisorBoxID( GraphHypervisorBox value )
    {
        FromID = value.getEntityID();
    }


    public GraphComputer.ID getVMID()
    {
        // The cast throws ClassCastException if ToID holds another type's id, and a null ToID
        // returns null.
        return ( GraphComputer.ID )ToID;
    }


    public void setVMID( GraphComputer.ID value )
    {
        ToID = value;
    }


    public void setVMID( GraphComputer value )
    {
        // Only the entity's id is kept, not the entity itself, and a null argument throws
        // NullPointerException.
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
