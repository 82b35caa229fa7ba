/*
 * Declares the GraphSwitchPerf graph entity type, which keeps no fields of its own beyond those of
 * GraphEntity. Its constructors build a GraphSwitchPerf.ID typed with TYPE. merge, clone_helper
 * and toString_helper add nothing to the base behaviour except a class check on the entity passed
 * in, and clone gives the copy a cloned ID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * All stored state lives in GraphEntity, so this class mainly fixes the entity type and the ID
 * class.
 */
public class GraphSwitchPerf extends GraphEntity
{
    /**
     * Entity types here pass false as the second argument.
     */
    public static final Type TYPE = new Type("GraphSwitchPerf", false);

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
    public GraphSwitchPerf()
    {
        // The cast selects the String constructor over the GraphEntity.ID one, and the resulting
        // ID has a null id.
        this((String)null);
    }

    public GraphSwitchPerf(String id)
    {
        this(new ID(id));
    }

    public GraphSwitchPerf(GraphEntity.ID entityID)
    {
        // An ID of another class makes clone fail later, because clone casts the cloned ID to
        // GraphSwitchPerf.ID.
        super(entityID);
    }

    // merge
    @Override
    protected void merge(GraphEntity entity)
    {
        // Only the cast and the base merge run here. A wrong-class argument throws
        // ClassCastException before the base merge starts.
        GraphSwitchPerf o = (GraphSwitchPerf)entity;
        super.merge(entity);

    }

    // toString
    @Override
    protected void toString_helper(StringBuffer sb)
    {
        // Adds nothing, so the text holds only what the base writes.
        super.toString_helper(sb);
    }

    // clone
    @Override
    public Object clone()
    {
        // The ID is cloned first, so the copy owns its own ID. clone_helper then copies the base
        // state.
        GraphSwitchPerf o = new GraphSwitchPerf((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        // The cast checks that the target is a GraphSwitchPerf. No further fields are copied.
        GraphSwitchPerf o = (GraphSwitchPerf)entity;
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
            // The clone is always typed with TYPE and needs id to be a String or null.
            return new ID((String)id);
        }
    }
}
