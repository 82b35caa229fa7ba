/*
 * Models a directed link from a filesystem to a logical volume, with the filesystem's ID held in
 * the inherited FromID and the volume's ID in ToID. The class adds no state of its own: merge
 * defers to the base class after a type check, toString_helper appends both endpoint IDs after the
 * base text, and clone pairs a cloned ID with clone_helper's field copy.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesystem2LogicalVolume extends GraphAssociation
{
    /**
     * Shared by every instance and by each ID made through the public ID constructors; the true
     * flag matches the other link classes beside it, while the group and HBA entity types pass
     * false.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesystem2LogicalVolume", true);

    public GraphFilesystem2LogicalVolume()
    {
        this((String)null);
    }

    public GraphFilesystem2LogicalVolume(String id)
    {
        this(new ID(id));
    }

    public GraphFilesystem2LogicalVolume(GraphEntity.ID entityID)
    {
        super(entityID);
    }

    @Override
    protected void merge(GraphEntity entity)
    {
        GraphFilesystem2LogicalVolume o = (GraphFilesystem2LogicalVolume)entity;

        super.merge(entity);
    }

    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // A null endpoint prints as "null", while an endpoint of another ID class fails the cast
        // with ClassCastException.
        sb.append("FilesystemID=" + (GraphFilesystem.ID)FromID + ",");
        sb.append("LogicalVolumeID=" + (GraphLogicalVolume.ID)ToID + ",");
    }

    @Override
    public Object clone()
    {
        GraphFilesystem2LogicalVolume o = new GraphFilesystem2LogicalVolume((ID)entityID.clone());

        clone_helper(o);

        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphFilesystem2LogicalVolume o = (GraphFilesystem2LogicalVolume)entity;

        o.setFilesystemID(this.getFilesystemID());
        o.setLogicalVolumeID(this.getLogicalVolumeID());
    }

    // Methods corresponding to fields

    public GraphFilesystem.ID getFilesystemID()
    {
        return (GraphFilesystem.ID)FromID;
    }

    public void setFilesystemID(GraphFilesystem.ID value)
    {
        FromID = value;
    }

    public void setFilesystemID(GraphFilesystem value)
    {
        FromID = value.getEntityID();
    }

    public GraphLogicalVolume.ID getLogicalVolumeID()
    {
        return (GraphLogicalVolume.ID)ToID;
    }

    public void setLogicalVolumeID(GraphLogicalVolume.ID value)
    {
        ToID = value;
    }

    public void setLogicalVolumeID(GraphLogicalVolume value)
    {
        ToID = value.getEntityID();
    }

    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this((String)null);
        }

        public ID(String id)
        {
            this(TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }

        public Object clone()
        {
            return new ID((String)id);
        }
    }
}
