/*
 * Tracks two nullable counts for a logical volume group, its logical volumes and its abnormal
 * logical volumes, each with a V2 field. merge writes the other group's primary counts into this
 * group's V2 fields and leaves the primary counts unchanged. clone and toString_helper work from
 * the primary counts only.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphLogicalVolumeGroup extends GraphEntity
{
    public final static Type TYPE = new Type( "GraphLogicalVolumeGroup", false );


    protected Integer NumOfLogicalVolumes;
    /**
     * In this class the V2 fields are set only by their setters and by merge, and clone_helper
     * leaves them null on a copy.
     */
    protected Integer NumOfLogicalVolumesV2;
    protected Integer NumOfAbnormalLogicalVolumes;
    protected Integer NumOfAbnormalLogicalVolumesV2;


    public GraphLogicalVolumeGroup()
    {
        this( ( String )null );
    }


    public GraphLogicalVolumeGroup( String id )
    {
        this( new ID( id ) );
    }


    public GraphLogicalVolumeGroup( GraphEntity.ID entityID )
    {
        super( entityID );
    }


    protected void merge( GraphEntity entity )
    {
        GraphLogicalVolumeGroup o = ( GraphLogicalVolumeGroup )entity;
        // This runs after the base merge. For example, this NumOfLogicalVolumes=2 and
        // o.NumOfLogicalVolumes=7 give NumOfLogicalVolumesV2=7, while NumOfLogicalVolumes stays 2.
        super.merge( entity );
        setNumOfLogicalVolumesV2( o.NumOfLogicalVolumes );
        setNumOfAbnormalLogicalVolumesV2( o.NumOfAbnormalLogicalVolumes );
    }


    protected void toString_helper( StringBuffer sb )
    {
        super.toString_helper( sb );
        sb.append( "NumOfLogicalVolumes=" + NumOfLogicalVolumes + "," );
        sb.append( "NumOfAbnormalLogicalVolumes=" + NumOfAbnormalLogicalVolumes + "," );
    }


    public Object clone()
    {
        // The cast requires entityID to be this class's ID. clone_helper then copies the base
        // state and the two primary counts.
        GraphLogicalVolumeGroup o = new GraphLogicalVolumeGroup( ( ID )entityID.clone() );
        clone_helper( o );
        return o;
    }


    protected void clone_helper( GraphEntity entity )
    {
        super.clone_helper( entity );
        GraphLogicalVolumeGroup o = ( GraphLogicalVolumeGroup )entity;
        o.setNumOfLogicalVolumes( NumOfLogicalVolumes );
        o.setNumOfAbnormalLogicalVolumes( NumOfAbnormalLogicalVolumes );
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
            // The copy is rebuilt from the id string, so it always carries TYPE.
            return new ID( ( String )id );
        }
    }

  
}
