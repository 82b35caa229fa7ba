/*
 * Models a directed link from a filesystem to a fileset, storing the filesystem's ID in the
 * inherited FromID and the fileset's ID in ToID. The typed getters cast those slots back, and the
 * setters take either an ID or a whole entity, keeping only its getEntityID(). clone creates a
 * fresh ID of this class, then clone_helper copies base state and both endpoints.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesystem2Fileset extends GraphAssociation
{
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesystem2Fileset", true);

    public GraphFilesystem2Fileset()
    {
        this((String)null);
    }

    public GraphFilesystem2Fileset(String id)
    {
        this(new ID(id));
    }

    public GraphFilesystem2Fileset(GraphEntity.ID entityID)
    {
        super(entityID);
    }

    @Override
    protected void merge(GraphEntity entity)
    {
        // The cast makes a merge with an entity of any other class throw ClassCastException before
        // the base merge runs.
        GraphFilesystem2Fileset o = (GraphFilesystem2Fileset)entity;

        super.merge(entity);
    }

    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        sb.append("FilesystemID=" + (GraphFilesystem.ID)FromID + ",");
        sb.append("FilesetID=" + (GraphFileset.ID)ToID + ",");
    }

    @Override
    public Object clone()
    {
        GraphFilesystem2Fileset o = new GraphFilesystem2Fileset((ID)entityID.clone());

        clone_helper(o);

        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphFilesystem2Fileset o = (GraphFilesystem2Fileset)entity;

        // The copy gets the same endpoint ID objects, not copies of them, so both instances share
        // them.
        o.setFilesystemID(this.getFilesystemID());
        o.setFilesetID(this.getFilesetID());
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
        // A null entity throws NullPointerException here; pass a null ID to the other overload to
        // clear FromID.
        FromID = value.getEntityID();
    }

    public GraphFileset.ID getFilesetID()
    {
        return (GraphFileset.ID)ToID;
    }

    public void setFilesetID(GraphFileset.ID value)
    {
        ToID = value;
    }

    public void setFilesetID(GraphFileset value)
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
