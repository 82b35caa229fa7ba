/*
 * Models a link from a switch group to a switch as a graph association. The group's ID goes in the
 * inherited FromID slot and the switch's ID in ToID. The class adds no fields: the getters cast
 * those two slots back to typed IDs, and the setters take either an ID or an entity whose current
 * ID is stored. merge only checks the argument's class before handing off to the base. clone gives
 * the copy a fresh ID of its own but reuses the same endpoint ID objects.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

//Switch group to switch
public class GraphSwitchGroup2Switch extends GraphAssociation
{
    /**
     * Association classes here pass true as the second argument, while the entity classes pass
     * false.
     */
    public static final Type TYPE = new Type("GraphSwitchGroup2Switch", true);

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
    public GraphSwitchGroup2Switch()
    {
        // The cast chooses the String constructor. Without it, null would match the GraphEntity.ID
        // constructor too and would not compile.
        this((String)null);
    }

    public GraphSwitchGroup2Switch(String id)
    {
        // The association's own ID is typed with TYPE. It is separate from the two endpoint IDs.
        this(new ID(id));
    }

    public GraphSwitchGroup2Switch(GraphEntity.ID entityID)
    {
        // An ID of another class is accepted here, but clone later casts its clone to this class's
        // ID.
        super(entityID);
    }

    // merge
    @Override
    protected void merge(GraphEntity entity)
    {
        // The cast stores nothing. Its only effect is that an argument of another class fails
        // before super.merge runs.
        GraphSwitchGroup2Switch o = (GraphSwitchGroup2Switch)entity;
        super.merge(entity);
    }

    // toString
    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);
        // These lines go through the getters, so a FromID or ToID holding another ID class throws
        // ClassCastException here. Unset endpoints print as null.
        sb.append("SwitchGroupID=" + getSwitchGroupID() + ",");
        sb.append("SwitchID=" + getSwitchID() + ",");
    }

    // clone
    @Override
    public Object clone()
    {
        // Clones the association's own ID, so the copy never shares it with the original.
        GraphSwitchGroup2Switch o = new GraphSwitchGroup2Switch((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        GraphSwitchGroup2Switch o = (GraphSwitchGroup2Switch)entity;
        // The setters keep the exact objects the getters return, so the original and the copy
        // share both endpoint IDs.
        o.setSwitchGroupID(getSwitchGroupID());
        o.setSwitchID(getSwitchID());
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

    public GraphSwitchGroup.ID getSwitchGroupID()
    {
        // Returns null when FromID is unset. Throws ClassCastException when FromID holds an ID
        // that is not a GraphSwitchGroup.ID.
        return (GraphSwitchGroup.ID)FromID;
    }

    /**
     * A literal null argument matches both overloads and does not compile, so callers must cast it
     * to the overload they want.
     */
    public void setSwitchGroupID(GraphSwitchGroup.ID value)
    {
        FromID = value;
    }

    public void setSwitchGroupID(GraphSwitchGroup value)
    {
        // Stores the entity's ID object as it is now. A null entity throws NullPointerException,
        // and replacing that entity's ID later does not update this link.
        FromID = value.getEntityID();
    }

    public GraphSwitch.ID getSwitchID()
    {
        // Same rules as getSwitchGroupID, applied to ToID and GraphSwitch.ID.
        return (GraphSwitch.ID)ToID;
    }

    public void setSwitchID(GraphSwitch.ID value)
    {
        ToID = value;
    }

    public void setSwitchID(GraphSwitch value)
    {
        // A null switch throws NullPointerException, because getEntityID is called on it.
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
            // Always rebuilds with TYPE from the String id, no matter which type the original ID
            // carried.
            return new ID((String)id);
        }
    }
}
