/*
 * Holds a graph entity's storage counts as nullable Integers: subsystems, pools, volumes, disks,
 * tape libraries, media changers and tape drives, each with a total and an abnormal count. Each
 * count also has a parallel V2 field. merge writes another entity's primary counts into this
 * entity's V2 fields and leaves the primary fields as they were. clone and toString_helper carry
 * or print only the primary fields. The nested ID gives identifiers built through its public
 * constructors this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphSubviewSRGL2Storage extends GraphEntity
{
    /**
     * Type descriptor given to every ID built through the nested ID's public constructors; the
     * boolean goes to GraphEntity.Type unchanged.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubviewSRGL2Storage", false);

    /**
     * Primary counts: null means the value was never set, and toString_helper prints it as the
     * text null. These are the fields clone copies.
     */
    protected Integer NumOfSubsystems = null;
    /**
     * V2 fields are written only by their own setters and by merge, which fills them from another
     * entity's primary counts; clone_helper here copies none of them.
     */
    protected Integer NumOfSubsystemsV2 = null;
    protected Integer NumOfAbnormalSubsystems = null;
    protected Integer NumOfAbnormalSubsystemsV2 = null;
    protected Integer NumOfPools = null;
    protected Integer NumOfPoolsV2 = null;
    protected Integer NumOfAbnormalPools = null;
    protected Integer NumOfAbnormalPoolsV2 = null;
    protected Integer NumOfVolumes = null;
    protected Integer NumOfVolumesV2 = null;
    protected Integer NumOfAbnormalVolumes = null;
    protected Integer NumOfAbnormalVolumesV2 = null;
    protected Integer NumOfDisks = null;
    protected Integer NumOfDisksV2 = null;
    protected Integer NumOfAbnormalDisks = null;
    protected Integer NumOfAbnormalDisksV2 = null;
    protected Integer NumOfTapeLibraries = null;
    protected Integer NumOfTapeLibrariesV2 = null;
    protected Integer NumOfAbnormalTapeLibraries = null;
    protected Integer NumOfAbnormalTapeLibrariesV2 = null;
    protected Integer NumOfMediaChangers = null;
    protected Integer NumOfMediaChangersV2 = null;
    protected Integer NumOfAbnormalMediaChangers = null;
    protected Integer NumOfAbnormalMediaChangersV2 = null;
    protected Integer NumOfTapeDrives = null;
    protected Integer NumOfTapeDrivesV2 = null;
    protected Integer NumOfAbnormalTapeDrives = null;
    protected Integer NumOfAbnormalTapeDrivesV2 = null;


    /**
     * Builds an entity whose ID wraps a null identifier string.
     */
    public GraphSubviewSRGL2Storage()
    {
        this((String)null);
    }

    /**
     * Wraps the string in this class's ID, so the entity's ID carries TYPE.
     */
    public GraphSubviewSRGL2Storage(String id)
    {
        this(new GraphSubviewSRGL2Storage.ID(id));
    }

    /**
     * Accepts any GraphEntity.ID as given. clone casts entityID.clone() to this class's ID, so an
     * entity meant to be cloned needs an ID built by the nested ID class.
     */
    public GraphSubviewSRGL2Storage(GraphEntity.ID entityID)
    {
        super(entityID);
    }


    /**
     * Takes the argument's primary counts into this entity's V2 fields; this entity's primary
     * counts stay unchanged. For example, if this holds NumOfPools 5 and the argument holds
     * NumOfPools 7, afterwards NumOfPools is still 5 and NumOfPoolsV2 is 7. A null count on the
     * argument overwrites the matching V2 field with null.
     */
    protected void merge(GraphEntity entity)
    {
        // The cast comes before super.merge, so an argument of another class throws
        // ClassCastException before the base class changes any state.
        GraphSubviewSRGL2Storage o = (GraphSubviewSRGL2Storage)entity;

        super.merge(entity);

        // Each line pairs one primary field of o with the V2 field of the same name. A new count
        // pair needs a line here as well as in clone_helper and toString_helper.
        setNumOfSubsystemsV2(o.NumOfSubsystems);
        setNumOfAbnormalSubsystemsV2(o.NumOfAbnormalSubsystems);
        setNumOfPoolsV2(o.NumOfPools);
        setNumOfAbnormalPoolsV2(o.NumOfAbnormalPools);
        setNumOfVolumesV2(o.NumOfVolumes);
        setNumOfAbnormalVolumesV2(o.NumOfAbnormalVolumes);
        setNumOfDisksV2(o.NumOfDisks);
        setNumOfAbnormalDisksV2(o.NumOfAbnormalDisks);
        setNumOfTapeLibrariesV2(o.NumOfTapeLibraries);
        setNumOfAbnormalTapeLibrariesV2(o.NumOfAbnormalTapeLibraries);
        setNumOfMediaChangersV2(o.NumOfMediaChangers);
        setNumOfAbnormalMediaChangersV2(o.NumOfAbnormalMediaChangers);
        setNumOfTapeDrivesV2(o.NumOfTapeDrives);
        setNumOfAbnormalTapeDrivesV2(o.NumOfAbnormalTapeDrives);
    }

    /**
     * Appends after the base class's text, writing each count as name=value followed by a comma,
     * so the output ends with a trailing comma; V2 fields are not printed.
     */
    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        sb.append("NumOfSubsystems=" + NumOfSubsystems + ",");
        sb.append("NumOfAbnormalSubsystems=" + NumOfAbnormalSubsystems + ",");
        sb.append("NumOfPools=" + NumOfPools + ",");
        sb.append("NumOfAbnormalPools=" + NumOfAbnormalPools + ",");
        sb.append("NumOfVolumes=" + NumOfVolumes + ",");
        sb.append("NumOfAbnormalVolumes=" + NumOfAbnormalVolumes + ",");
        sb.append("NumOfDisks=" + NumOfDisks + ",");
        sb.append("NumOfAbnormalDisks=" + NumOfAbnormalDisks + ",");
        sb.append("NumOfTapeLibraries=" + NumOfTapeLibraries + ",");
        sb.append("NumOfAbnormalTapeLibraries=" + NumOfAbnormalTapeLibraries + ",");
        sb.append("NumOfMediaChangers=" + NumOfMediaChangers + ",");
        sb.append("NumOfAbnormalMediaChangers=" + NumOfAbnormalMediaChangers + ",");
        sb.append("NumOfTapeDrives=" + NumOfTapeDrives + ",");
        sb.append("NumOfAbnormalTapeDrives=" + NumOfAbnormalTapeDrives + ",");
    }

    /**
     * Copies the ID first so the new entity gets its own ID object (ID.clone builds a new one),
     * then clone_helper fills in the rest of the state.
     */
    public Object clone()
    {
        GraphSubviewSRGL2Storage o = new GraphSubviewSRGL2Storage((GraphSubviewSRGL2Storage.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    /**
     * Runs the base class's copy first, then the primary counts. The Integer references are
     * shared, which is enough because Integer values cannot change.
     */
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphSubviewSRGL2Storage o = (GraphSubviewSRGL2Storage)entity;

        // Only primary counts are copied; the V2 fields on o keep their prior values, which are
        // null for the copy made by clone.
        o.setNumOfSubsystems(NumOfSubsystems);
        o.setNumOfAbnormalSubsystems(NumOfAbnormalSubsystems);
        o.setNumOfPools(NumOfPools);
        o.setNumOfAbnormalPools(NumOfAbnormalPools);
        o.setNumOfVolumes(NumOfVolumes);
        o.setNumOfAbnormalVolumes(NumOfAbnormalVolumes);
        o.setNumOfDisks(NumOfDisks);
        o.setNumOfAbnormalDisks(NumOfAbnormalDisks);
        o.setNumOfTapeLibraries(NumOfTapeLibraries);
        o.setNumOfAbnormalTapeLibraries(NumOfAbnormalTapeLibraries);
        o.setNumOfMediaChangers(NumOfMediaChangers);
        o.setNumOfAbnormalMediaChangers(NumOfAbnormalMediaChangers);
        o.setNumOfTapeDrives(NumOfTapeDrives);
        o.setNumOfAbnormalTapeDrives(NumOfAbnormalTapeDrives);
    }

    /**
     * Accessors come in groups of four per count: primary getter, V2 getter, primary setter, V2
     * setter. None validates or converts, so null and negative values pass through as given.
     */
    public Integer getNumOfSubsystems()
    {
        return NumOfSubsystems;
    }

    public Integer getNumOfSubsystemsV2()
    {
        return NumOfSubsystemsV2;
    }

    public void setNumOfSubsystems(Integer value)
    {
        NumOfSubsystems = value;
    }

    public void setNumOfSubsystemsV2(Integer value)
    {
        NumOfSubsystemsV2 = value;
    }

    public Integer getNumOfAbnormalSubsystems()
    {
        return NumOfAbnormalSubsystems;
    }

    public Integer getNumOfAbnormalSubsystemsV2()
    {
        return NumOfAbnormalSubsystemsV2;
    }

    public void setNumOfAbnormalSubsystems(Integer value)
    {
        NumOfAbnormalSubsystems = value;
    }

    public void setNumOfAbnormalSubsystemsV2(Integer value)
    {
        NumOfAbnormalSubsystemsV2 = value;
    }

    public Integer getNumOfPools()
    {
        return NumOfPools;
    }

    public Integer getNumOfPoolsV2()
    {
        return NumOfPoolsV2;
    }

    public void setNumOfPools(Integer value)
    {
        NumOfPools = value;
    }

    public void setNumOfPoolsV2(Integer value)
    {
        NumOfPoolsV2 = value;
    }

    public Integer getNumOfAbnormalPools()
    {
        return NumOfAbnormalPools;
    }

    public Integer getNumOfAbnormalPoolsV2()
    {
        return NumOfAbnormalPoolsV2;
    }

    public void setNumOfAbnormalPools(Integer value)
    {
        NumOfAbnormalPools = value;
    }

    public void setNumOfAbnormalPoolsV2(Integer value)
    {
        NumOfAbnormalPoolsV2 = value;
    }

    public Integer getNumOfVolumes()
    {
        return NumOfVolumes;
    }

    public Integer getNumOfVolumesV2()
    {
        return NumOfVolumesV2;
    }

    public void setNumOfVolumes(Integer value)
    {
        NumOfVolumes = value;
    }

    public void setNumOfVolumesV2(Integer value)
    {
        NumOfVolumesV2 = value;
    }

    public Integer getNumOfAbnormalVolumes()
    {
        return NumOfAbnormalVolumes;
    }

    public Integer getNumOfAbnormalVolumesV2()
    {
        return NumOfAbnormalVolumesV2;
    }

    public void setNumOfAbnormalVolumes(Integer value)
    {
        NumOfAbnormalVolumes = value;
    }

    public void setNumOfAbnormalVolumesV2(Integer value)
    {
        NumOfAbnormalVolumesV2 = value;
    }

    public Integer getNumOfDisks()
    {
        return NumOfDisks;
    }

    public Integer getNumOfDisksV2()
    {
        return NumOfDisksV2;
    }

    public void setNumOfDisks(Integer value)
    {
        NumOfDisks = value;
    }

    public void setNumOfDisksV2(Integer value)
    {
        NumOfDisksV2 = value;
    }

    public Integer getNumOfAbnormalDisks()
    {
        return NumOfAbnormalDisks;
    }

    public Integer getNumOfAbnormalDisksV2()
    {
        return NumOfAbnormalDisksV2;
    }

    public void setNumOfAbnormalDisks(Integer value)
    {
        NumOfAbnormalDisks = value;
    }

    public void setNumOfAbnormalDisksV2(Integer value)
    {
        NumOfAbnormalDisksV2 = value;
    }

    public Integer getNumOfTapeLibraries()
    {
        return NumOfTapeLibraries;
    }

    public Integer getNumOfTapeLibrariesV2()
    {
        return NumOfTapeLibrariesV2;
    }

    public void setNumOfTapeLibraries(Integer value)
    {
        NumOfTapeLibraries = value;
    }

    public void setNumOfTapeLibrariesV2(Integer value)
    {
        NumOfTapeLibrariesV2 = value;
    }

    public Integer getNumOfAbnormalTapeLibraries()
    {
        return NumOfAbnormalTapeLibraries;
    }

    public Integer getNumOfAbnormalTapeLibrariesV2()
    {
        return NumOfAbnormalTapeLibrariesV2;
    }

    public void setNumOfAbnormalTapeLibraries(Integer value)
    {
        NumOfAbnormalTapeLibraries = value;
    }

    public void setNumOfAbnormalTapeLibrariesV2(Integer value)
    {
        NumOfAbnormalTapeLibrariesV2 = value;
    }

    public Integer getNumOfMediaChangers()
    {
        return NumOfMediaChangers;
    }

    public Integer getNumOfMediaChangersV2()
    {
        return NumOfMediaChangersV2;
    }

    public void setNumOfMediaChangers(Integer value)
    {
        NumOfMediaChangers = value;
    }

    public void setNumOfMediaChangersV2(Integer value)
    {
        NumOfMediaChangersV2 = value;
    }

    public Integer getNumOfAbnormalMediaChangers()
    {
        return NumOfAbnormalMediaChangers;
    }

    public Integer getNumOfAbnormalMediaChangersV2()
    {
        return NumOfAbnormalMediaChangersV2;
    }

    public void setNumOfAbnormalMediaChangers(Integer value)
    {
        NumOfAbnormalMediaChangers = value;
    }

    public void setNumOfAbnormalMediaChangersV2(Integer value)
    {
        NumOfAbnormalMediaChangersV2 = value;
    }

    public Integer getNumOfTapeDrives()
    {
        return NumOfTapeDrives;
    }

    public Integer getNumOfTapeDrivesV2()
    {
        return NumOfTapeDrivesV2;
    }

    public void setNumOfTapeDrives(Integer value)
    {
        NumOfTapeDrives = value;
    }

    public void setNumOfTapeDrivesV2(Integer value)
    {
        NumOfTapeDrivesV2 = value;
    }

    /**
     * The abnormal tape-drive count is stored separately from NumOfTapeDrives, and nothing here
     * checks that it stays at or below the total.
     */
    public Integer getNumOfAbnormalTapeDrives()
    {
        return NumOfAbnormalTapeDrives;
    }

    public Integer getNumOfAbnormalTapeDrivesV2()
    {
        return NumOfAbnormalTapeDrivesV2;
    }

    public void setNumOfAbnormalTapeDrives(Integer value)
    {
        NumOfAbnormalTapeDrives = value;
    }

    public void setNumOfAbnormalTapeDrivesV2(Integer value)
    {
        NumOfAbnormalTapeDrivesV2 = value;
    }

    /**
     * Identifier for this entity kind: the public constructors fix the type to TYPE, while the
     * protected one lets the caller choose the type.
     */
    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this((String)null);
        }

        public ID(String id)
        {
            this(GraphSubviewSRGL2Storage.TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id)
        {
            super(entityType, id);
        }


        /**
         * Rebuilds through the public String constructor, so the copy holds the same id value and
         * carries TYPE even if this ID was built with another type.
         */
        public Object clone()
        {
            return new GraphSubviewSRGL2Storage.ID((String)id);
        }
    }

}
