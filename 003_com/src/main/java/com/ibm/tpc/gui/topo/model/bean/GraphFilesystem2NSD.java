/*
 * Models a directed link from a filesystem to an NSD entity, keeping the filesystem's ID in the
 * inherited FromID and the NSD's ID in ToID. Every accessor just reads or writes those two slots,
 * so the typed getters and the entity-taking setters stay consistent with what toString_helper and
 * clone_helper see.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesystem2NSD extends GraphAssociation
{
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesystem2NSD", true);

    public GraphFilesystem2NSD()
    {
        this((String)null);
    }

    public GraphFilesystem2NSD(String id)
    {
        this(new ID(id));
    }

    public GraphFilesystem2NSD(GraphEntity.ID entityID)
    {
        super(entityID);
    }

    @Override
    protected void merge(GraphEntity entity)
    {
        GraphFilesystem2NSD o = (GraphFilesystem2NSD)entity;

        super.merge(entity);
    }

    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        sb.append("FilesystemID=" + (GraphFilesystem.ID)FromID + ",");
        sb.append("NSDID=" + (GraphNSD.ID)ToID + ",");
    }

    @Override
    public Object clone()
    {
        // The cast needs entityID to be this class's ID; an instance built from another
        // GraphEntity.ID subclass fails here with ClassCastException.
        GraphFilesystem2NSD o = new GraphFilesystem2NSD((ID)entityID.clone());

        clone_helper(o);

        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphFilesystem2NSD o = (GraphFilesystem2NSD)entity;

        o.setFilesystemID(this.getFilesystemID());
        o.setNSDID(this.getNSDID());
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

    public GraphNSD.ID getNSDID()
    {
        return (GraphNSD.ID)ToID;
    }

    public void setNSDID(GraphNSD.ID value)
    {
        ToID = value;
    }

    public void setNSDID(GraphNSD value)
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

        /**
         * Lets subclasses pass their own type; the public constructors always pass TYPE.
         */
        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }

        public Object clone()
        {
            // Rebuilds from the string alone, so the copy always carries TYPE, even when the
            // original came from the protected constructor with another type.
            return new ID((String)id);
        }
    }
}
