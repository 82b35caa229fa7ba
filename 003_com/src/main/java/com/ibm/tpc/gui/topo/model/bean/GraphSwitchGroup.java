/*
 * Holds a switch group's total switch count and abnormal-switch count as a graph entity, and gives
 * each count a V2 slot. Every constructor ends in the GraphEntity.ID constructor, so an entity
 * built from a string or from nothing gets a GraphSwitchGroup.ID typed with TYPE. merge writes the
 * other entity's primary counts into this entity's V2 fields and leaves the primary fields as they
 * were. clone and toString_helper work only on the primary fields.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

//Switch group
public class GraphSwitchGroup extends GraphEntity
{
    /**
     * Entity classes here pass false as the second argument, while the association classes pass
     * true.
     */
    public static final Type TYPE = new Type("GraphSwitchGroup", false);

    /**
     * This primary count is the only switch total that toString_helper prints and that
     * clone_helper copies. It is an Integer, so it may be null, which prints as "null".
     */
    protected Integer        NumOfSwitches;
    /**
     * Only setNumOfSwitchesV2 writes this field, and merge calls that setter with the other
     * entity's NumOfSwitches. clone_helper does not carry it to the copy.
     */
    protected Integer        NumOfSwitchesV2;
    protected Integer        NumOfAbnormalSwitches;
    protected Integer        NumOfAbnormalSwitchesV2;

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
    public GraphSwitchGroup()
    {
        // The cast picks the String constructor. A bare null would match both the String and the
        // GraphEntity.ID constructors and would not compile.
        this((String)null);
    }

    public GraphSwitchGroup(String id)
    {
        // Wraps the string, which may be null, in this class's ID so the entity is typed with
        // TYPE.
        this(new ID(id));
    }

    public GraphSwitchGroup(GraphEntity.ID entityID)
    {
        // Any GraphEntity.ID is accepted here. Later, clone casts the clone of this ID to
        // GraphSwitchGroup.ID, so clone throws ClassCastException if that clone is of another ID
        // class.
        super(entityID);
    }

    // merge
    @Override
    protected void merge(GraphEntity entity)
    {
        // The cast runs before super.merge, so an entity of another class throws
        // ClassCastException before any base state is merged.
        GraphSwitchGroup o = (GraphSwitchGroup)entity;
        super.merge(entity);
        // Example: this entity has NumOfSwitches 10 and the other has 12. Afterwards NumOfSwitches
        // is still 10 and NumOfSwitchesV2 is 12. The other entity's own V2 values are never read.
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
    }

    // toString
    @Override
    protected void toString_helper(StringBuffer sb)
    {
        // Base fields come first, and each pair ends with a comma. For example, 12 switches with
        // an unset abnormal count add "NumOfSwitches=12,NumOfAbnormalSwitches=null,".
        super.toString_helper(sb);
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
    }

    // clone
    @Override
    public Object clone()
    {
        // The ID is cloned, not shared, so the copy gets its own ID object before clone_helper
        // fills in the rest.
        GraphSwitchGroup o = new GraphSwitchGroup((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Copies the base state first, then the two primary counts through the setters. The V2 counts
     * are not copied.
     */
    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        GraphSwitchGroup o = (GraphSwitchGroup)entity;
        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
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

    // NumOfSwitches
    public Integer getNumOfSwitches()
    {
        return NumOfSwitches;
    }

    public Integer getNumOfSwitchesV2()
    {
        return NumOfSwitchesV2;
    }

    public void setNumOfSwitches(Integer value)
    {
        NumOfSwitches = value;
    }

    public void setNumOfSwitchesV2(Integer value)
    {
        // A plain assignment with no check, so null is stored as given.
        NumOfSwitchesV2 = value;
    }

    // NumOfAbnormalSwitches
    public Integer getNumOfAbnormalSwitches()
    {
        return NumOfAbnormalSwitches;
    }

    public Integer getNumOfAbnormalSwitchesV2()
    {
        return NumOfAbnormalSwitchesV2;
    }

    public void setNumOfAbnormalSwitches(Integer value)
    {
        NumOfAbnormalSwitches = value;
    }

    public void setNumOfAbnormalSwitchesV2(Integer value)
    {
        NumOfAbnormalSwitchesV2 = value;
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
            // Lets a subclass of this ID pass its own type. The public constructors always pass
            // TYPE.
            super(entityType, id);
        }

        @Override
        public Object clone()
        {
            // Rebuilds the ID from the id string with TYPE, so the clone carries this class's type
            // even when the original came from the protected constructor with another type. The
            // cast requires id to hold a String or null.
            return new ID((String)id);
        }
    }
}
