/*
 * Holds six nullable per-box counts covering VMs, disks and VM disks, each with an abnormal count,
 * and pairs each count with a V2 field. merge reads the other box's primary counts into this box's
 * V2 fields, so afterwards the primary fields keep this object's own values and the V2 fields hold
 * the other's. clone and clone_helper copy only the primary counts, and toString_helper prints
 * only those.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphHypervisorBox extends GraphEntity
{
    public final static Type TYPE = new Type( "GraphHypervisorBox", false );


    /**
     * These primary counts feed clone and toString. They may be null, and no method here turns
     * null into zero.
     */
    protected Integer NumOfVMs;
    /**
     * In this class each V2 field is written only by its V2 setter and by merge, which fills it
     * from the other box's matching primary field.
     */
    protected Integer NumOfVMsV2;
    protected Integer NumOfAbnormalVMs;
    protected Integer NumOfAbnormalVMsV2;
    protected Integer NumOfDisks;
    protected Integer NumOfDisksV2;
    protected Integer NumOfAbnormalDisks;
    protected Integer NumOfAbnormalDisksV2;
    protected Integer NumOfVMDisks;
    protected Integer NumOfVMDisksV2;
    protected Integer NumOfAbnormalVMDisks;
    protected Integer NumOfAbnormalVMDisksV2;


    public GraphHypervisorBox()
    {
        // The cast selects the String constructor, because a bare null would match both the String
        // and GraphEntity.ID constructors.
        this( ( String )null );
    }


    public GraphHypervisorBox( String id )
    {
        this( new ID( id ) );
    }


    public GraphHypervisorBox( GraphEntity.ID entityID )
    {
        super( entityID );
    }


    protected void merge( GraphEntity entity )
    {
        // The argument must be a GraphHypervisorBox, or this cast throws ClassCastException before
        // the base merge runs. For example, with this NumOfVMs=4 and o.NumOfVMs=6, NumOfVMs stays
        // 4 afterwards and NumOfVMsV2 becomes 6. A null count in o overwrites the V2 field with
        // null.
        GraphHypervisorBox o = ( GraphHypervisorBox )entity;
        super.merge( entity );
        // Only o's primary fields are read here, and o's own V2 values are ignored.
        setNumOfVMsV2( o.NumOfVMs );
        setNumOfAbnormalVMsV2( o.NumOfAbnormalVMs );
        setNumOfDisksV2( o.NumOfDisks );
        setNumOfAbnormalDisksV2( o.NumOfAbnormalDisks );
        setNumOfVMDisksV2( o.NumOfVMDisks );
        setNumOfAbnormalVMDisksV2( o.NumOfAbnormalVMDisks );
    }


    protected void toString_helper( StringBuffer sb )
    {
        super.toString_helper( sb );
        // Primary counts are printed as key=value with a trailing comma, and none of the V2 fields
        // appear in the text.
        sb.append( "NumOfVMs=" + NumOfVMs + "," );
        sb.append( "NumOfAbnormalVMs=" + NumOfAbnormalVMs + "," );
        sb.append( "NumOfDisks=" + NumOfDisks + "," );
        sb.append( "NumOfAbnormalDisks=" + NumOfAbnormalDisks + "," );
        sb.append( "NumOfVMDisks=" + NumOfVMDisks + "," );
        sb.append( "NumOfAbnormalVMDisks=" + NumOfAbnormalVMDisks + "," );
    }


    public Object clone()
    {
        // The cast requires entityID to be this class's ID, and the copy gets its own separate ID
        // object.
        GraphHypervisorBox o = new GraphHypervisorBox( ( ID )entityID.clone() );
        clone_helper( o );
        return o;
    }


    protected void clone_helper( GraphEntity entity )
    {
        super.clone_helper( entity );
        GraphHypervisorBox o = ( GraphHypervisorBox )entity;
        // The V2 counts are not copied, so a fresh clone has them null until a merge or a V2
        // setter fills them.
        o.setNumOfVMs( NumOfVMs );
        o.setNumOfAbnormalVMs( NumOfAbnormalVMs );
        o.setNumOfDisks( NumOfDisks );
        o.setNumOfAbnormalDisks( NumOfAbnormalDisks );
        o.setNumOfVMDisks( NumOfVMDisks );
        o.setNumOfAbnormalVMDisks( NumOfAbnormalVMDisks );
    }


    public Integer getNumOfVMs()
    {
        return NumOfVMs;
    }


    public Integer getNumOfVMsV2()
    {
        return NumOfVMsV2;
    }


    public void setNumOfVMs( Integer value )
    {
        NumOfVMs = value;
    }


    public void setNumOfVMsV2( Integer value )
    {
        NumOfVMsV2 = value;
    }


    public Integer getNumOfAbnormalVMs()
    {
        return NumOfAbnormalVMs;
    }


    public Integer getNumOfAbnormalVMsV2()
    {
        return NumOfAbnormalVMsV2;
    }


    public void setNumOfAbnormalVMs( Integer value )
    {
        NumOfAbnormalVMs = value;
    }


    public void setNumOfAbnormalVMsV2( Integer value )
    {
        NumOfAbnormalVMsV2 = value;
    }


    public Integer getNumOfDisks()
    {
        return NumOfDisks;
    }


    public Integer getNumOfDisksV2()
    {
        return NumOfDisksV2;
    }


    public void setNumOfDisks( Integer value )
    {
        NumOfDisks = value;
    }


    public void setNumOfDisksV2( Integer value )
    {
        NumOfDisksV2 = value;
    }


    public Integer getNumOfAbnormalDisks()
    {
        return NumOfAbnormalDisks;
    }


    public Integer getNumOfAbnormalDisksV2()
    {
        return NumOfAbnormalDisksV2;
    }


    public void setNumOfAbnormalDisks( Integer value )
    {
        NumOfAbnormalDisks = value;
    }


    public void setNumOfAbnormalDisksV2( Integer value )
    {
        NumOfAbnormalDisksV2 = value;
    }


    public Integer getNumOfVMDisks()
    {
        return NumOfVMDisks;
    }


    public Integer getNumOfVMDisksV2()
    {
        return NumOfVMDisksV2;
    }


    public void setNumOfVMDisks( Integer value )
    {
        NumOfVMDisks = value;
    }


    public void setNumOfVMDisksV2( Integer value )
    {
        NumOfVMDisksV2 = value;
    }


    public Integer getNumOfAbnormalVMDisks()
    {
        return NumOfAbnormalVMDisks;
    }


    public Integer getNumOfAbnormalVMDisksV2()
    {
        return NumOfAbnormalVMDisksV2;
    }


    public void setNumOfAbnormalVMDisks( Integer value )
    {
        NumOfAbnormalVMDisks = value;
    }


    public void setNumOfAbnormalVMDisksV2( Integer value )
    {
        NumOfAbnormalVMDisksV2 = value;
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
            // The copy is rebuilt from the id string through the public constructor, so it carries
            // TYPE even when the original came from the protected constructor with another type.
            return new ID( ( String )id );
        }
    }

  
}
