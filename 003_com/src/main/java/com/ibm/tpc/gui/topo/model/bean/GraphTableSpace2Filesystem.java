/*
 * Models a link from a table space to a filesystem as a graph association. The table space ID is
 * held in the inherited FromID and the filesystem ID in ToID. The class keeps no fields of its
 * own: typed getters cast those slots, and the setters take either an ID or an entity whose
 * current ID is stored. clone gives the copy a fresh association ID but the same endpoint ID
 * objects. merge only checks the class before handing off to the base.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

//Table space to filesystem
public class GraphTableSpace2Filesystem extends GraphAssociation
{
    /**
     * Association classes pass true here; entity classes pass false.
     */
    public static final Type TYPE = new Type("GraphTableSpace2Filesystem", true);

    // ----------------------------------------------------------------------
    //             #######  ########  ####  #######  ##    ##
    //            ##     ## ##     ##  ##  ##     ## ###   ##
    //            ##     ## ##     ##  ##  ##     ## ####  ##
    //            ##     ## ########   ##  ##     ## ## ## ##
    //            ##     ## ##     ##  ##  ##     ## ##  ####
    //            ##     ## ##     ##  ##  ##     ## ##   ###
    //             #######  ########  ####  #######  ##    ##
    // ----------------------------------------------------------------------

    // Construct
    public GraphTableSpace2Filesystem()
    {
        // The cast keeps the call from matching the GraphEntity.ID constructor as well.
        this((String)null);
    }

    public GraphTableSpace2Filesystem(String id)
    {
        this(new ID(id));
    }

    public GraphTableSpace2Filesystem(GraphEntity.ID entityID)
    {
        // An ID whose clone is not a GraphTableSpace2Filesystem.ID makes clone throw
        // ClassCastException.
        super(entityID);
    }

    // merge
    @Override
    protected void merge(GraphEntity entity)
    {
        // Only the class check and the base merge happen here. The cast makes a wrong-class
        // argument fail first.
        GraphTableSpace2Filesystem o = (GraphTableSpace2Filesystem)entity;
        super.merge(entity);
    }

    // toString
    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);
        // Going through the getters means a mistyped FromID or ToID throws ClassCastException
        // while printing. Unset ends print as null.
        sb.append("TableSpaceID=" + getTableSpaceID() + ",");
        sb.append("FilesystemID=" + getFilesystemID() + ",");
    }

    // clone
    @Override
    public Object clone()
    {
        // Only the association's own ID is cloned; the endpoint IDs are reused by clone_helper.
        GraphTableSpace2Filesystem o = new GraphTableSpace2Filesystem((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        GraphTableSpace2Filesystem o = (GraphTableSpace2Filesystem)entity;
        // Getter and setter pass the same object through, so the original and the copy share the
        // endpoint IDs.
        o.setTableSpaceID(getTableSpaceID());
        o.setFilesystemID(getFilesystemID());
    }

    // ----------------------------------------------------------------------
    //                        ###    ######  ######  ######  ######   ######
    //                       ## ##  ##    ## ##    ## ##    ## ##    ## ##    ##
    //                      ##   ## ##       ##       ##       ##       ##
    //                     ##     ## ##       ##       ##       ######   ######
    //                     ######### ##       ##       ##       ##            ##
    //                     ##     ## ##    ## ##    ## ##    ## ##       ##    ##
    //                     ##     ##  ######   ######   ######  ########  ######
    // ----------------------------------------------------------------------

    public GraphTableSpace.ID getTableSpaceID()
    {
        // Returns null when unset, and throws ClassCastException if FromID holds another ID class.
        return (GraphTableSpace.ID)FromID;
    }

    /**
     * Calling either overload with a literal null does not compile, because both match. Cast the
     * null to pick one.
     */
    public void setTableSpaceID(GraphTableSpace.ID value)
    {
        FromID = value;
    }

    public void setTableSpaceID(GraphTableSpace value)
    {
        // Takes the entity's ID as it is now. A null entity throws NullPointerException.
        FromID = value.getEntityID();
    }

    public GraphFilesystem.ID getFilesystemID()
    {
        // Same rules as getTableSpaceID, for ToID and GraphFilesystem.ID.
        return (GraphFilesystem.ID)ToID;
    }

    public void setFilesystemID(GraphFilesystem.ID value)
    {
        ToID = value;
    }

    public void setFilesystemID(GraphFilesystem value)
    {
        // A null filesystem throws NullPointerException when getEntityID is called on it.
        ToID = value.getEntityID();
    }

    // ----------------------------------------------------------------------
    //                   ##     ## ######## ##       ########
    //                   ##     ## ##       ##       ##     ##
    //                   ##     ## ##       ##       ##     ##
    //                   ######### ######   ##       ########
    //                   ##     ## ##       ##       ##
    //                   ##     ## ##       ##       ##
    //                   ##     ## ######## ######## ##
    // ----------------------------------------------------------------------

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

        protected ID(Type entityType, String id)
        {
            super(entityType, id);
        }

        @Override
        public Object clone()
        {
            // The clone is always typed with TYPE, and id must be a String or null for the cast to
            // pass.
            return new ID((String)id);
        }
    }
}
