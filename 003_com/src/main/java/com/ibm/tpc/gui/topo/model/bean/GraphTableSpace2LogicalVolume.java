/*
 * Models a link from a table space to a logical volume as a graph association. It stores the table
 * space ID in the inherited FromID and the logical volume ID in ToID. The class adds no fields:
 * the getters cast the two slots back to typed IDs, and the setters accept either an ID or an
 * entity whose current ID is kept. merge only checks the class before handing off to the base.
 * clone gives the copy its own association ID while sharing the endpoint ID objects.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

//Table space to logical volume
public class GraphTableSpace2LogicalVolume extends GraphAssociation
{
    /**
     * Association classes pass true as the second argument; entity classes pass false.
     */
    public static final Type TYPE = new Type("GraphTableSpace2LogicalVolume", true);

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
    public GraphTableSpace2LogicalVolume()
    {
        // Casting null to String picks the String constructor; a bare null would be ambiguous with
        // the GraphEntity.ID constructor.
        this((String)null);
    }

    public GraphTableSpace2LogicalVolume(String id)
    {
        // The association's own ID gets TYPE, independent of the IDs of the two ends.
        this(new ID(id));
    }

    public GraphTableSpace2LogicalVolume(GraphEntity.ID entityID)
    {
        // Any ID is accepted, but clone later casts the cloned ID to this class's ID.
        super(entityID);
    }

    // merge
    @Override
    protected void merge(GraphEntity entity)
    {
        // The cast makes an argument of another class throw before super.merge touches any state.
        GraphTableSpace2LogicalVolume o = (GraphTableSpace2LogicalVolume)entity;
        super.merge(entity);
    }

    // toString
    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);
        // Reads through the getters, so a FromID or ToID of the wrong ID class throws
        // ClassCastException here. Missing ends print as null.
        sb.append("TableSpaceID=" + getTableSpaceID() + ",");
        sb.append("LogicalVolumeID=" + getLogicalVolumeID() + ",");
    }

    // clone
    @Override
    public Object clone()
    {
        // The own ID is cloned, while clone_helper copies the endpoint references as they are.
        GraphTableSpace2LogicalVolume o = new GraphTableSpace2LogicalVolume((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        GraphTableSpace2LogicalVolume o = (GraphTableSpace2LogicalVolume)entity;
        // The setters store the objects the getters return, so the copy and the original share
        // both endpoint IDs.
        o.setTableSpaceID(getTableSpaceID());
        o.setLogicalVolumeID(getLogicalVolumeID());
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
        // Null when unset; a ClassCastException if FromID holds an ID other than
        // GraphTableSpace.ID.
        return (GraphTableSpace.ID)FromID;
    }

    /**
     * Both overloads accept a null argument, so a literal null does not compile without a cast.
     */
    public void setTableSpaceID(GraphTableSpace.ID value)
    {
        FromID = value;
    }

    public void setTableSpaceID(GraphTableSpace value)
    {
        // Stores the entity's present ID object. A null entity throws NullPointerException.
        FromID = value.getEntityID();
    }

    public GraphLogicalVolume.ID getLogicalVolumeID()
    {
        // Same rules as getTableSpaceID, applied to ToID and GraphLogicalVolume.ID.
        return (GraphLogicalVolume.ID)ToID;
    }

    public void setLogicalVolumeID(GraphLogicalVolume.ID value)
    {
        ToID = value;
    }

    public void setLogicalVolumeID(GraphLogicalVolume value)
    {
        // Calls getEntityID on the volume, so passing null throws NullPointerException.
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
            // Always rebuilds with TYPE, using the String id, which must be a String or null.
            return new ID((String)id);
        }
    }
}
