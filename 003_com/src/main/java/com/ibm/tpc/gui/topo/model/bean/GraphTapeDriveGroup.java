package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 *  GraphTapeDriveGroup represents a tape drive group entity in the
 *  topology graph model.
 */
public class GraphTapeDriveGroup extends GraphEntity {

    /**
 * Entity type of tape drive groups.
*/
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeDriveGroup", false);

    // Attributes
    protected Integer NumOfTapeDrives;
    /**
     * As with tape drives, each count has a V2 twin filled only by merge from another group.
     */
    protected Integer NumOfTapeDrivesV2;

    protected Integer NumOfAbnormalTapeDrives;
    protected Integer NumOfAbnormalTapeDrivesV2;

    protected Integer NumOfFCPorts;
    protected Integer NumOfFCPortsV2;

    protected Integer NumOfAbnormalFCPorts;
    protected Integer NumOfAbnormalFCPortsV2;

    // ---------------------------------------------------------------------------
    /**
    * Constructor for graph tape drive group entity
    *
    */
    public GraphTapeDriveGroup() {
        // The cast selects the String constructor over the GraphEntity.ID one.
        this((String) null);
    }

    // ---------------------------------------------------------------------------
    /**
    * Constructor for graph tape drive group entity with the id
    *
    */
    public GraphTapeDriveGroup(final String id) {
        // The string id is wrapped in an ID carrying GraphTapeDriveGroup.TYPE.
        this(new GraphTapeDriveGroup.ID(id));
    }

    // ---------------------------------------------------------------------------
    /**
    * Constructor for graph tape drive group entity with EntityID
    *
    */
    public GraphTapeDriveGroup(final GraphEntity.ID entityID) {
        super(entityID);
    }

    // ---------------------------------------------------------------------------
    /**
    * Merge the passed entity into the current entity, storing its
    * attribute values in the V2 fields.
    *
    * @param entity The passed entity.
    */
    @Override
    protected void merge(final GraphEntity entity) {
        // The cast precedes super.merge, so a wrong entity type fails before any state changes.
        final GraphTapeDriveGroup o = (GraphTapeDriveGroup) entity;
        super.merge(entity);

        // Attributes
        setNumOfTapeDrivesV2(o.NumOfTapeDrives);
        setNumOfAbnormalTapeDrivesV2(o.NumOfAbnormalTapeDrives);
        setNumOfFCPortsV2(o.NumOfFCPorts);
        setNumOfAbnormalFCPortsV2(o.NumOfAbnormalFCPorts);
    }

    // ---------------------------------------------------------------------------
    /**
    * Add the attributes to the passed string buffer.
    *
    * @param sb The passed string buffer.
    */
    @Override
    protected void toString_helper(final StringBuffer sb) {
        // Only current counts are printed, each followed by a comma, with no V2 values.
        super.toString_helper(sb);

        // Attributes
        sb.append("NumOfTapeDrives=" + NumOfTapeDrives + ",");
        sb.append("NumOfAbnormalTapeDrives=" + NumOfAbnormalTapeDrives + ",");
        sb.append("NumOfFCPorts=" + NumOfFCPorts + ",");
        sb.append("NumOfAbnormalFCPorts=" + NumOfAbnormalFCPorts + ",");

    }

    // ---------------------------------------------------------------------------
    /**
    * Overrides java.lang.Object.clone method.
    *
    * @return A clone of this object.
    */
    @Override
    public Object clone() {
        // The ID clone keeps the copy from sharing this group's identifier; V2 counts are not
        // carried into the copy.
        final GraphTapeDriveGroup o = new GraphTapeDriveGroup((GraphTapeDriveGroup.ID) this.entityID.clone());
        this.clone_helper(o);
        return o;
    }

    // ---------------------------------------------------------------------------
    /**
    * Copy all member variables of the current class into entity.
    *
    * @param entity The cloned graph entity.
    */
    @Override
    protected void clone_helper(final GraphEntity entity) {
        // Base state is copied first, then the four counts.
        super.clone_helper(entity);

        final GraphTapeDriveGroup o = (GraphTapeDriveGroup) entity;

        // Attributes
        o.setNumOfTapeDrives(this.NumOfTapeDrives);
        o.setNumOfAbnormalTapeDrives(this.NumOfAbnormalTapeDrives);

        o.setNumOfFCPorts(this.NumOfFCPorts);
        o.setNumOfAbnormalFCPorts(this.NumOfAbnormalFCPorts);
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NumOfTapeDrives.
    */
    public Integer getNumOfTapeDrives() {
        return NumOfTapeDrives;
    }

    public Integer getNumOfTapeDrivesV2() {
        return NumOfTapeDrivesV2;
    }

    /**
 * @param value the NumOfTapeDrives to set
 */
    public void setNumOfTapeDrives(final Integer value) {
        NumOfTapeDrives = value;
    }

    /**
 * @param value the NumOfTapeDrivesV2 to set
 */
    public void setNumOfTapeDrivesV2(final Integer value) {
        NumOfTapeDrivesV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NumOfAbnormalTapeDrives.
    */
    public Integer getNumOfAbnormalTapeDrives() {
        return NumOfAbnormalTapeDrives;
    }

    public Integer getNumOfAbnormalTapeDrivesV2() {
        return NumOfAbnormalTapeDrivesV2;
    }

    /**
 * @param value the NumOfAbnormalTapeDrives to set
 */
    public void setNumOfAbnormalTapeDrives(final Integer value) {
        NumOfAbnormalTapeDrives = value;
    }

    /**
 * @param value the NumOfAbnormalTapeDrivesV2 to set
 */
    public void setNumOfAbnormalTapeDrivesV2(final Integer value) {
        NumOfAbnormalTapeDrivesV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NumOfFCPorts.
    */
    public Integer getNumOfFCPorts() {
        return NumOfFCPorts;
    }

    public Integer getNumOfFCPortsV2() {
        return NumOfFCPortsV2;
    }

    /**
 * @param value the NumOfFCPorts to set
 */
    public void setNumOfFCPorts(final Integer value) {
        NumOfFCPorts = value;
    }

    /**
 * @param value the NumOfFCPortsV2 to set
 */
    public void setNumOfFCPortsV2(final Integer value) {
        NumOfFCPortsV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NumOfAbnormalFCPorts.
    */
    public Integer getNumOfAbnormalFCPorts() {
        return NumOfAbnormalFCPorts;
    }

    public Integer getNumOfAbnormalFCPortsV2() {
        return NumOfAbnormalFCPortsV2;
    }

    /**
 * @param value the NumOfAbnormalFCPorts to set
 */
    public void setNumOfAbnormalFCPorts(final Integer value) {
        NumOfAbnormalFCPorts = value;
    }

    /**
 * @param value the NumOfAbnormalFCPortsV2 to set
 */
    public void setNumOfAbnormalFCPortsV2(final Integer value) {
        NumOfAbnormalFCPortsV2 = value;
    }

    /**
    *  ID represents the identifier of GraphTapeDriveGroup,
    *  based on a string id.
    */
    public static class ID extends GraphEntity.ID {

        // ---------------------------------------------------------------------------
        /**
        * Constructor for ID.
        */
        public ID() {
            this(null);
        }

        // ---------------------------------------------------------------------------
        /**
        * Constructor for ID.
        *
        * @param id The specified string.
        */
        public ID(final String id) {
            this(GraphTapeDriveGroup.TYPE, id);
        }

        // ---------------------------------------------------------------------------
        /**
        * This constructor may be called by subclasses to initialize type.
        *
        * @param entityType The entity type.
        * @param id An id can be used in a collection.
        */
        protected ID(final GraphEntity.Type entityType, final String id) {
            super(entityType, id);
        }

        // ---------------------------------------------------------------------------
        /**
        * {@inheritDoc}
        */
        @Override
        public Object clone() {
            // Cloning always yields a GraphTapeDriveGroup.ID with the default type.
            return new GraphTapeDriveGroup.ID((String) this.id);
        } /* end of clone */

    } // end of ID

} // end of GraphTapeDriveGroup
