/*
 * Holds per-category counts for one switch subview entity in the topology graph. Alongside
 * computers, switches, subsystems, tape libraries and others, it also counts FC ports and abnormal
 * FC ports. Each count has a current slot and a V2 slot. merge writes another entity's current
 * counts into this entity's V2 slots, while clone copies and toString_helper prints only the
 * current slots. The no-argument and String constructors build the nested ID, which ties the
 * identifier to this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewSwitchL2Connectivity extends GraphEntity 
{
    /**
     * Type tag that the nested ID's public constructors attach to every identifier they build. The
     * boolean is passed to GraphEntity.Type as is.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type(
        "GraphSubviewSwitchL2Connectivity", false);

    /**
     * Twelve current counts, each followed by a V2 twin. Only merge or the V2 setters fill a V2
     * slot, so after a merge the V2 value holds the other entity's reading while the current value
     * keeps this one's. All start as null.
     */
    protected Integer NumOfFCPorts;
    protected Integer NumOfFCPortsV2;
    protected Integer NumOfAbnormalFCPorts;
    protected Integer NumOfAbnormalFCPortsV2;
    protected Integer NumOfComputers;
    protected Integer NumOfComputersV2;
    protected Integer NumOfAbnormalComputers;
    protected Integer NumOfAbnormalComputersV2;
    protected Integer NumOfSwitches;
    protected Integer NumOfSwitchesV2;
    protected Integer NumOfAbnormalSwitches;
    protected Integer NumOfAbnormalSwitchesV2;
    protected Integer NumOfSubsystems;
    protected Integer NumOfSubsystemsV2;
    protected Integer NumOfAbnormalSubsystems;
    protected Integer NumOfAbnormalSubsystemsV2;
    protected Integer NumOfTapeLibraries;
    protected Integer NumOfTapeLibrariesV2;
    protected Integer NumOfAbnormalTapeLibraries;
    protected Integer NumOfAbnormalTapeLibrariesV2;
    protected Integer NumOfOthers;
    protected Integer NumOfOthersV2;
    protected Integer NumOfAbnormalOthers;
    protected Integer NumOfAbnormalOthersV2;

    /**
     * Public constructor.
     */
    public GraphSubviewSwitchL2Connectivity()
    {
        // Delegates with a null id, so the entity still gets an ID typed with TYPE, whose id value
        // is null.
        this((String) null);
    }

    /**
     * Public constructor.
     *
     * @param id the entity id
     */
    public GraphSubviewSwitchL2Connectivity(String id)
    {
        // The nested ID stamps the string with this class's TYPE before it reaches GraphEntity.
        this(new ID(id));
    }

    /**
     * Public constructor.
     *
     * @param entityID the entity id
     */
    public GraphSubviewSwitchL2Connectivity(GraphEntity.ID entityID)
    {
        // Takes any GraphEntity.ID as given, so the type check that the other constructors get
        // from the nested ID does not apply here.
        super(entityID);
    }

    /**
     * Copies the other entity's current counts into this entity's V2 slots and leaves this
     * entity's current counts alone. Example: with NumOfFCPorts 16 here and 24 in the other
     * entity, the result is NumOfFCPorts 16 and NumOfFCPortsV2 24.
     */
    protected void merge(GraphEntity entity)
    {
        // The cast throws ClassCastException for any entity that is not this class or a subclass,
        // and it runs before super.merge, so nothing changes in that case.
        GraphSubviewSwitchL2Connectivity o = (GraphSubviewSwitchL2Connectivity) entity;
        // Base fields merge first. All twelve counts are then copied, nulls included, so an unset
        // count on the other side turns the matching V2 slot back to null.
        super.merge(entity);
        setNumOfFCPortsV2(o.NumOfFCPorts);
        setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
        setNumOfComputersV2(o.NumOfComputers);
        setNumOfAbnormalComputersV2(o.NumOfAbnormalComputers);
        setNumOfSwitchesV2(o.NumOfSwitches);
        setNumOfAbnormalSwitchesV2(o.NumOfAbnormalSwitches);
        setNumOfSubsystemsV2(o.NumOfSubsystems);
        setNumOfAbnormalSubsystemsV2(o.NumOfAbnormalSubsystems);
        setNumOfTapeLibrariesV2(o.NumOfTapeLibraries);
        setNumOfAbnormalTapeLibrariesV2(o.NumOfAbnormalTapeLibraries);
        setNumOfOthersV2(o.NumOfOthers);
        setNumOfAbnormalOthersV2(o.NumOfAbnormalOthers);
    }

    protected void toString_helper(StringBuffer sb)
    {
        // Appends the base description and then each current count as name=value, each followed by
        // a comma. V2 slots are not included, so two entities that differ only in V2 print the
        // same.
        super.toString_helper(sb);
        sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
        sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");
        sb.append("NumOfComputers=" + NumOfComputers + ",");
        sb.append("NumOfAbnormalComputers=" + NumOfAbnormalComputers + ",");
        sb.append("NumOfSwitches=" + NumOfSwitches + ",");
        sb.append("NumOfAbnormalSwitches=" + NumOfAbnormalSwitches + ",");
        sb.append("NumOfSubsystems=" + NumOfSubsystems + ",");
        sb.append("NumOfAbnormalSubsystems=" + NumOfAbnormalSubsystems + ",");
        sb.append("NumOfTapeLibraries=" + NumOfTapeLibraries + ",");
        sb.append("NumOfAbnormalTapeLibraries=" + NumOfAbnormalTapeLibraries + ",");
        sb.append("NumOfOthers=" + NumOfOthers + ",");
        sb.append("NumOfAbnormalOthers=" + NumOfAbnormalOthers + ",");
    }

    public Object clone()
    {
        // The identifier is cloned so the copy does not share it. This needs entityID.clone to
        // return the nested ID; otherwise the cast throws.
        GraphSubviewSwitchL2Connectivity o =
            new GraphSubviewSwitchL2Connectivity((ID) entityID.clone());
        // Fills the new instance from this one through clone_helper before returning it.
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        // Base fields are copied first, then the twelve current counts through the setters. The V2
        // slots are not copied by this method. Integer values are immutable, so the copy's counts
        // cannot be changed through this entity.
        super.clone_helper(entity);
        GraphSubviewSwitchL2Connectivity o = (GraphSubviewSwitchL2Connectivity) entity;
        o.setNumOfFCPorts(NumOfFCPorts);
        o.setNumOfAbnormalFCPorts(NumOfAbnormalFCPorts);
        o.setNumOfComputers(NumOfComputers);
        o.setNumOfAbnormalComputers(NumOfAbnormalComputers);
        o.setNumOfSwitches(NumOfSwitches);
        o.setNumOfAbnormalSwitches(NumOfAbnormalSwitches);
        o.setNumOfSubsystems(NumOfSubsystems);
        o.setNumOfAbnormalSubsystems(NumOfAbnormalSubsystems);
        o.setNumOfTapeLibraries(NumOfTapeLibraries);
        o.setNumOfAbnormalTapeLibraries(NumOfAbnormalTapeLibraries);
        o.setNumOfOthers(NumOfOthers);
        o.setNumOfAbnormalOthers(NumOfAbnormalOthers);
    }

    /*
     * Getters and setters
     */
    public Integer getNumOfFCPorts() { return NumOfFCPorts; }
    /**
     * Accessors with no validation. Both the current and V2 slots can be set freely, and the V2
     * setters offer a way to set merged values without calling merge.
     */
    public Integer getNumOfFCPortsV2() { return NumOfFCPortsV2; }
    public void setNumOfFCPorts(Integer value) { NumOfFCPorts = value; }
    public void setNumOfFCPortsV2(Integer value) { NumOfFCPortsV2 = value; }

    public Integer getNumOfAbnormalFCPorts() { return NumOfAbnormalFCPorts; }
    public Integer getNumOfAbnormalFCPortsV2() { return NumOfAbnormalFCPortsV2; }
    public void setNumOfAbnormalFCPorts(Integer value) { NumOfAbnormalFCPorts = value; }
    public void setNumOfAbnormalFCPortsV2(Integer value) { NumOfAbnormalFCPortsV2 = value; }

    public Integer getNumOfComputers() { return NumOfComputers; }
    public Integer getNumOfComputersV2() { return NumOfComputersV2; }
    public void setNumOfComputers(Integer value) { NumOfComputers = value; }
    public void setNumOfComputersV2(Integer value) { NumOfComputersV2 = value; }

    public Integer getNumOfAbnormalComputers() { return NumOfAbnormalComputers; }
    public Integer getNumOfAbnormalComputersV2() { return NumOfAbnormalComputersV2; }
    public void setNumOfAbnormalComputers(Integer value) { NumOfAbnormalComputers = value; }
    public void setNumOfAbnormalComputersV2(Integer value) { NumOfAbnormalComputersV2 = value; }

    public Integer getNumOfSwitches() { return NumOfSwitches; }
    public Integer getNumOfSwitchesV2() { return NumOfSwitchesV2; }
    public void setNumOfSwitches(Integer value) { NumOfSwitches = value; }
    public void setNumOfSwitchesV2(Integer value) { NumOfSwitchesV2 = value; }

    public Integer getNumOfAbnormalSwitches() { return NumOfAbnormalSwitches; }
    public Integer getNumOfAbnormalSwitchesV2() { return NumOfAbnormalSwitchesV2; }
    public void setNumOfAbnormalSwitches(Integer value) { NumOfAbnormalSwitches = value; }
    public void setNumOfAbnormalSwitchesV2(Integer value) { NumOfAbnormalSwitchesV2 = value; }

    public Integer getNumOfSubsystems() { return NumOfSubsystems; }
    public Integer getNumOfSubsystemsV2() { return NumOfSubsystemsV2; }
    public void setNumOfSubsystems(Integer value) { NumOfSubsystems = value; }
    public void setNumOfSubsystemsV2(Integer value) { NumOfSubsystemsV2 = value; }

    public Integer getNumOfAbnormalSubsystems() { return NumOfAbnormalSubsystems; }
    public Integer getNumOfAbnormalSubsystemsV2() { return NumOfAbnormalSubsystemsV2; }
    public void setNumOfAbnormalSubsystems(Integer value) { NumOfAbnormalSubsystems = value; }
    public void setNumOfAbnormalSubsystemsV2(Integer value) { NumOfAbnormalSubsystemsV2 = value; }

    public Integer getNumOfTapeLibraries() { return NumOfTapeLibraries; }
    public Integer getNumOfTapeLibrariesV2() { return NumOfTapeLibrariesV2; }
    public void setNumOfTapeLibraries(Integer value) { NumOfTapeLibraries = value; }
    public void setNumOfTapeLibrariesV2(Integer value) { NumOfTapeLibrariesV2 = value; }

    public Integer getNumOfAbnormalTapeLibraries() { return NumOfAbnormalTapeLibraries; }
    public Integer getNumOfAbnormalTapeLibrariesV2() { return NumOfAbnormalTapeLibrariesV2; }
    public void setNumOfAbnormalTapeLibraries(Integer value) { NumOfAbnormalTapeLibraries = value; }
    public void setNumOfAbnormalTapeLibrariesV2(Integer value) { NumOfAbnormalTapeLibrariesV2 = value; }

    public Integer getNumOfOthers() { return NumOfOthers; }
    public Integer getNumOfOthersV2() { return NumOfOthersV2; }
    public void setNumOfOthers(Integer value) { NumOfOthers = value; }
    public void setNumOfOthersV2(Integer value) { NumOfOthersV2 = value; }

    public Integer getNumOfAbnormalOthers() { return NumOfAbnormalOthers; }
    public Integer getNumOfAbnormalOthersV2() { return NumOfAbnormalOthersV2; }
    public void setNumOfAbnormalOthers(Integer value) { NumOfAbnormalOthers = value; }
    public void setNumOfAbnormalOthersV2(Integer value) { NumOfAbnormalOthersV2 = value; }

    /*
     * Inner classes
     */
    public static class ID extends GraphEntity.ID
    {
        /**
         * Creates an ID with a null id value, still tagged with TYPE.
         */
        public ID()
        {
            this(null);
        }

        public ID(String id)
        {
            // Every public construction path ends here, which fixes the type to this class's TYPE.
            // Subclasses can choose another type only through the protected constructor.
            this(GraphSubviewSwitchL2Connectivity.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }

        public Object clone()
        {
            // Rebuilds the ID from the inherited id field, cast to String, through the public
            // constructor. The copy's type is therefore this class's TYPE whatever type the
            // original held.
            return new ID((String) id);
        }
    }

}
