/*
 * Models a directed link from a filesystem group to a filesystem, putting the group's ID in the
 * inherited FromID and the filesystem's ID in ToID, the reverse of the links beside it where the
 * filesystem sits in FromID. Typed getters cast the slots back; setters take an ID or an entity,
 * keeping only its getEntityID().
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFilesystemGroup2Filesystem extends GraphAssociation
{
    /**
     * The name string matches the class name, and the flag is true as for the other link types.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFilesystemGroup2Filesystem", true);

    public GraphFilesystemGroup2Filesystem()
    {
        this((String)null);
    }

    public GraphFilesystemGroup2Filesystem(String id)
    {
        this(new ID(id));
    }

    public GraphFilesystemGroup2Filesystem(GraphEntity.ID entityID)
    {
        super(entityID);
    }

    @Override
    protected void merge(GraphEntity entity)
    {
        GraphFilesystemGroup2Filesystem o = (GraphFilesystemGroup2Filesystem)entity;

        super.merge(entity);
    }

    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        sb.append("FilesystemGroupID=" + (GraphFilesystemGroup.ID)FromID + ",");
        sb.append("FilesystemID=" + (GraphFilesystem.ID)ToID + ",");
    }

    @Override
    public Object clone()
    {
        GraphFilesystemGroup2Filesystem o = new GraphFilesystemGroup2Filesystem((ID)entityID.clone());

        clone_helper(o);

        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphFilesystemGroup2Filesystem o = (GraphFilesystemGroup2Filesystem)entity;

        // Copies the references, so the clone and the original share the same group and filesystem
        // ID objects.
        o.setFilesystemGroupID(this.getFilesystemGroupID());
        o.setFilesystemID(this.getFilesystemID());
    }

    // Methods corresponding to fields

    public GraphFilesystemGroup.ID getFilesystemGroupID()
    {
        return (GraphFilesystemGroup.ID)FromID;
    }

    public void setFilesystemGroupID(GraphFilesystemGroup.ID value)
    {
        FromID = value;
    }

    public void setFilesystemGroupID(GraphFilesystemGroup value)
    {
        // Throws NullPointerException on a null group; use the ID overload with null to clear
        // FromID.
        FromID = value.getEntityID();
    }

    public GraphFilesystem.ID getFilesystemID()
    {
        // The entity-taking setter stores whatever getEntityID() returns, so this cast fails if
        // that ID is not a GraphFilesystem.ID.
        return (GraphFilesystem.ID)ToID;
    }

    public void setFilesystemID(GraphFilesystem.ID value)
    {
        ToID = value;
    }

    public void setFilesystemID(GraphFilesystem value)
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
