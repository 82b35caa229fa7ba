/*
 * Holds the device counts, by category, for one switch subview entity in the topology graph. Each
 * count has two slots: a current value and a V2 value. Every constructor passes through
 * GraphEntity's ID constructor, and the String and no-argument forms tag the ID with this class's
 * TYPE. merge takes the other entity's current counts and stores them in this entity's V2 slots.
 * clone and toString_helper work only on the current slots, and the nested ID class binds
 * identifiers to TYPE and rebuilds them on clone.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewSwitchL1Connectivity extends GraphEntity 
{
    /**
     * Type tag stamped on every ID made through the nested ID(String) constructor. The string
     * matches the class name, and the boolean is handed to GraphEntity.Type unchanged.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type(
        "GraphSubviewSwitchL1Connectivity", false);

    /**
     * Current counts, each followed by a V2 twin that merge fills from another entity's current
     * count, so the two can differ after a merge. All are boxed and start as null, and a null
     * prints as "null" in toString_helper.
     */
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
    public GraphSubviewSwitchL1Connectivity()
    {
        // Passes a null id through the String constructor, so the entity still gets an ID object
        // tagged with TYPE, only with a null id value.
        this((String) null);
    }

    /**
     * Public constructor.
     *
     * @param id the entity id
     */
    public GraphSubviewSwitchL1Connectivity(String id)
    {
        // Wraps the string in the nested ID, which attaches this class's TYPE.
        this(new ID(id));
    }

    /**
     * Public constructor.
     *
     * @param entityID the entity id
     */
    public GraphSubviewSwitchL1Connectivity(GraphEntity.ID entityID)
    {
        // Accepts any GraphEntity.ID, so an ID of a different type can be attached here; only the
        // other two constructors fix the type to TYPE.
        super(entityID);
    }

    /**
     * Keeps this entity's current counts and records the incoming entity's current counts as V2.
     * Example: if this has NumOfSwitches 5 and the other has 7, afterwards NumOfSwitches stays 5
     * and NumOfSwitchesV2 becomes 7. The other entity's own V2 values are not read.
     */
    protected void merge(GraphEntity entity)
    {
        // If the argument is not this class or a subclass, the cast throws ClassCastException
        // before any state changes.
        GraphSubviewSwitchL1Connectivity o = (GraphSubviewSwitchL1Connectivity) entity;
        // Base state is merged before the counts. Each count is copied even when null, so a null
        // on the other side clears the matching V2 slot here.
        super.merge(entity);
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
        // Base fields come first, then each current count as name=value followed by a comma,
        // including after the last one. V2 slots are left out.
        super.toString_helper(sb);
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
        // The ID is cloned rather than shared, so the copy has its own identifier object. The cast
        // to the nested ID fails if entityID's clone returns some other class.
        GraphSubviewSwitchL1Connectivity o =
            new GraphSubviewSwitchL1Connectivity((ID) entityID.clone());
        // Base fields and counts are copied into the fresh instance by clone_helper.
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        // Base fields are copied first, then only the ten current counts; this method does not
        // copy the V2 slots. The copy refers to the same Integer objects, which cannot be changed.
        super.clone_helper(entity);
        GraphSubviewSwitchL1Connectivity o = (GraphSubviewSwitchL1Connectivity) entity;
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
    public Integer getNumOfComputers() { return NumOfComputers; }
    /**
     * Plain accessors with no checks. The V2 setters let a caller set the merged values directly,
     * without going through merge.
     */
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
         * Gives an ID with a null id value that is still tagged with TYPE.
         */
        public ID()
        {
            this(null);
        }

        public ID(String id)
        {
            // Binds the id to this class's TYPE. The protected constructor below lets subclasses
            // pass a different type.
            this(GraphSubviewSwitchL1Connectivity.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }

        /**
         * Rebuilds the ID through the public String constructor, so the copy always carries this
         * class's TYPE, even if the original was built with another type. The inherited id field
         * is cast to String for that call.
         */
        public Object clone()
        {
            return new ID((String) id);
        }
    }

}
