/*
 * Holds four switch counts for a summary entity: all switches, abnormal switches, virtual switches
 * and abnormal virtual switches. Each count has a V2 slot next to it. merge copies the other
 * summary's four primary counts into this summary's V2 slots and keeps the primary values.
 * toString_helper prints and clone_helper copies only the four primary counts. The constructors
 * end in GraphEntity's, with a GraphSwitchSummary.ID typed by TYPE unless the caller supplies an
 * ID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

//Switch summary
public class GraphSwitchSummary extends GraphEntity
{
    /**
     * Entity classes pass false here, and association classes pass true.
     */
    public static final Type TYPE = new Type("GraphSwitchSummary", false);

    /**
     * Primary counts are the values that toString_helper prints and clone_helper copies. All are
     * Integer and may be null.
     */
    protected Integer        NumOfSwitches;
    /**
     * Each V2 field is filled from the matching primary field of the entity passed to merge. It is
     * not copied by clone_helper.
     */
    protected Integer        NumOfSwitchesV2;
    protected Integer        NumOfAbnormalSwitches;
    protected Integer        NumOfAbnormalSwitchesV2;
    /**
     * The virtual counts follow the same primary/V2 pattern as the plain switch counts.
     */
    protected Integer        NumOfVirtualSwitches;
    protected Integer        NumOfVirtualSwitchesV2;
    protected Integer        NumOfAbnormalVirtualSwitches;
    protected Integer        NumOfAbnormalVirtualSwitchesV2;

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
    public GraphSwitchSummary()
    {
        // The cast is needed: a bare null would fit both the String and the GraphEntity.ID
        // constructors.
        this((String)null);
    }

    public GraphSwitchSummary(String id)
    {
        this(new ID(id));
    }

    public GraphSwitchSummary(GraphEntity.ID entityID)
    {
        // If the ID passed in is of another class, clone fails later with ClassCastException.
        super(entityID);
    }

    // merge
    @Override
    protected void merge(GraphEntity entity)
    {
        // Casting before super.merge means a wrong-class argument throws ClassCastException before
        // the base state changes.
        GraphSwitchSummary o = (GraphSwitchSummary)entity;
        super.merge(entity);
        // The other summary's primary fields are read directly; its V2 fields are not used.
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
        // Example: this summary has NumOfVirtualSwitches 4 and the other has 6. After merge,
        // NumOfVirtualSwitches stays 4 and NumOfVirtualSwitchesV2 becomes 6. A null in the other
        // summary becomes a null V2 here.
        setNumOfVirtualSwitchesV2(o.NumOfVirtualSwitches);
        setNumOfAbnormalVirtualSwitchesV2(o.NumOfAbnormalVirtualSwitches);
    }

    // toString
    @Override
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);
        // Each entry ends with a comma. For example, 20 switches and 2 abnormal give
        // "NumOfSwitches=20,NumOfAbnormalSwitches=2,", and then the two virtual counts follow.
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
        sb.append("NumOfVirtualSwitches=" + NumOfVirtualSwitches + ",");
        sb.append("NumOfAbnormalVirtualSwitches=" + NumOfAbnormalVirtualSwitches + ",");
    }

    // clone
    @Override
    public Object clone()
    {
        // The cloned ID keeps the copy's identity separate from the original's ID object.
        GraphSwitchSummary o = new GraphSwitchSummary((ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Copies the base state, then the four primary counts. The four V2 counts are not carried
     * over.
     */
    @Override
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        GraphSwitchSummary o = (GraphSwitchSummary)entity;
        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
        o.setNumOfVirtualSwitches(NumOfVirtualSwitches);
        o.setNumOfAbnormalVirtualSwitches(NumOfAbnormalVirtualSwitches);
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
        // A plain assignment, so null is accepted and later prints as "null".
        NumOfSwitches = value;
    }

    public void setNumOfSwitchesV2(Integer value)
    {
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

    // Virtual & Abnormal Virtual Counts
    public Integer getNumOfVirtualSwitches()
    {
        return NumOfVirtualSwitches;
    }

    public Integer getNumOfVirtualSwitchesV2()
    {
        return NumOfVirtualSwitchesV2;
    }

    public void setNumOfVirtualSwitches(Integer nCount)
    {
        // No range check is done, so negative or null counts are stored as given.
        NumOfVirtualSwitches = nCount;
    }

    public void setNumOfVirtualSwitchesV2(Integer nCount)
    {
        NumOfVirtualSwitchesV2 = nCount;
    }

    public Integer getNumOfAbnormalVirtualSwitches()
    {
        return NumOfAbnormalVirtualSwitches;
    }

    public Integer getNumOfAbnormalVirtualSwitchesV2()
    {
        return NumOfAbnormalVirtualSwitchesV2;
    }

    public void setNumOfAbnormalVirtualSwitches(Integer nCount)
    {
        NumOfAbnormalVirtualSwitches = nCount;
    }

    public void setNumOfAbnormalVirtualSwitchesV2(Integer nCount)
    {
        // merge reaches this setter with the other summary's NumOfAbnormalVirtualSwitches.
        NumOfAbnormalVirtualSwitchesV2 = nCount;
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
            // Always typed with TYPE, and the cast needs id to be a String or null.
            return new ID((String)id);
        }
    }
}
