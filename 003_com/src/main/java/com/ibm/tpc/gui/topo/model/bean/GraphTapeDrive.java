package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 *  GraphTapeDrive represents a tape drive entity in the
 *  topology graph model.
 */
public class GraphTapeDrive extends GraphEntity {

    /**
     * Fixed serialization version, so serialized tape drives stay readable only while the field
     * layout stays compatible.
     */
    static final long serialVersionUID = 102258060221958849L;

    /**
 * Entity type of tape drives.
*/
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeDrive", false);

    // Attributes
    protected Boolean NeedCleaning;
    /**
     * Each attribute has a V2 twin that merge fills from the other entity, so the two values can
     * be compared side by side; the plain field keeps this entity's own value.
     */
    protected Boolean NeedCleaningV2;

    protected String FirmwareVersion;
    protected String FirmwareVersionV2;

    protected String Location;
    protected String LocationV2;

    /**
     * MountCount is a Long while the port counts are Integers, so the two kinds of counter are not
     * interchangeable in setters.
     */
    protected Long MountCount;
    protected Long MountCountV2;

    protected Integer NumOfFCPortsInUse;
    protected Integer NumOfFCPortsInUseV2;

    protected Integer NumOfAbnormalFCPortsInUse;
    protected Integer NumOfAbnormalFCPortsInUseV2;

    protected Integer NumOfFCPortsEmpty;
    protected Integer NumOfFCPortsEmptyV2;

    protected Integer NumOfAbnormalFCPortsEmpty;
    protected Integer NumOfAbnormalFCPortsEmptyV2;

    // ---------------------------------------------------------------------------
    /**
    * Constructor for graph tape drive entity
    *
    */
    public GraphTapeDrive() {
        // The cast picks the String overload; a bare null would be ambiguous between the String
        // and GraphEntity.ID constructors.
        this((String) null);
    }

    // ---------------------------------------------------------------------------
    /**
    * Constructor for graph tape drive entity with the id
    *
    */
    public GraphTapeDrive(final String id) {
        // A plain string id is wrapped in an ID carrying GraphTapeDrive.TYPE, so tape drive ids
        // are typed apart from other entities that share the same string.
        this(new GraphTapeDrive.ID(id));
    }

    // ---------------------------------------------------------------------------
    /**
    * Constructor for graph tape drive entity with EntityID
    *
    */
    public GraphTapeDrive(final GraphEntity.ID entityID) {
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
        // The cast comes first, so a non-tape-drive entity fails with ClassCastException before
        // any state changes, including the superclass merge.
        final GraphTapeDrive o = (GraphTapeDrive) entity;

        // Superclass state is merged before the attributes, so the base merge runs for every tape
        // drive merge.
        super.merge(entity);

        // Attributes
        setNeedCleaningV2(o.NeedCleaning);
        // Only V2 fields are written here; the current values stay untouched, and a null in the
        // other entity overwrites the V2 value with null.
        setFirmwareVersionV2(o.FirmwareVersion);
        setLocationV2(o.Location);
        setMountCountV2(o.MountCount);
        setNumOfFCPortsInUseV2(o.NumOfFCPortsInUse);
        setNumOfAbnormalFCPortsInUseV2(o.NumOfAbnormalFCPortsInUse);
        setNumOfFCPortsEmptyV2(o.NumOfFCPortsEmpty);
        setNumOfAbnormalFCPortsEmptyV2(o.NumOfAbnormalFCPortsEmpty);
    }

    // ---------------------------------------------------------------------------
    /**
    * Add the attributes to the passed string buffer.
    *
    * @param sb The passed string buffer.
    */
    @Override
    protected void toString_helper(final StringBuffer sb) {
        // Base attributes come first; every attribute is followed by a comma, including the last
        // one, and V2 values are not printed.
        super.toString_helper(sb);

        // Attributes
        sb.append("NeedCleaning=" + NeedCleaning + ",");
        sb.append("FirmwareVersion=" + FirmwareVersion + ",");
        sb.append("Location=" + Location + ",");
        sb.append("MountCount=" + MountCount + ",");
        sb.append("NumOfFCPortsInUse=" + NumOfFCPortsInUse + ",");
        sb.append("NumOfAbnormalFCPortsInUse=" + NumOfAbnormalFCPortsInUse + ",");
        sb.append("NumOfFCPortsEmpty=" + NumOfFCPortsEmpty + ",");
        sb.append("NumOfAbnormalFCPortsEmpty=" + NumOfAbnormalFCPortsEmpty + ",");
    }

    // ---------------------------------------------------------------------------
    /**
    * Overrides java.lang.Object.clone method.
    *
    * @return A clone of this object.
    */
    @Override
    public Object clone() {
        // The ID is cloned so the copy never shares its identifier object with this entity; the
        // cast fails if entityID is not a GraphTapeDrive.ID.
        final GraphTapeDrive o = new GraphTapeDrive((GraphTapeDrive.ID) this.entityID.clone());
        // clone_helper copies only the current attributes; V2 fields are left null in the clone.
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
        // Base fields are copied before this class's attributes, so subclasses can chain the same
        // way.
        super.clone_helper(entity);

        final GraphTapeDrive o = (GraphTapeDrive) entity;

        // Attributes
        o.setNeedCleaning(this.NeedCleaning);
        o.setFirmwareVersion(this.FirmwareVersion);
        o.setLocation(this.Location);

        // Attribute objects are copied by reference; the wrapper and String types used here are
        // immutable.
        o.setMountCount(this.MountCount);
        o.setNumOfFCPortsInUse(this.NumOfFCPortsInUse);
        o.setNumOfAbnormalFCPortsInUse(this.NumOfAbnormalFCPortsInUse);
        o.setNumOfFCPortsEmpty(this.NumOfFCPortsEmpty);
        o.setNumOfAbnormalFCPortsEmpty(this.NumOfAbnormalFCPortsEmpty);
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NeedCleaning.
    */
    public Boolean getNeedCleaning() {
        return this.NeedCleaning;
    }

    public Boolean getNeedCleaningV2() {
        return this.NeedCleaningV2;
    }

    public void setNeedCleaning(final Boolean value) {
        this.NeedCleaning = value;
    }

    public void setNeedCleaningV2(final Boolean value) {
        this.NeedCleaningV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for FirmwareVersion.
    */
    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public String getFirmwareVersionV2() {
        return FirmwareVersionV2;
    }

    public void setFirmwareVersion(final String value) {
        FirmwareVersion = value;
    }

    public void setFirmwareVersionV2(final String value) {
        FirmwareVersionV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for Location.
    */
    public String getLocation() {
        return Location;
    }

    public String getLocationV2() {
        return LocationV2;
    }

    public void setLocation(final String value) {
        Location = value;
    }

    public void setLocationV2(final String value) {
        LocationV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for MountCount.
    *
    * @return the MountCount
    */
    public Long getMountCount() {
        return MountCount;
    }

    public Long getMountCountV2() {
        return MountCountV2;
    }

    /**
 * @param value the MountCount to set
 */
    public void setMountCount(final Long value) {
        MountCount = value;
    }

    /**
 * @param value the MountCountV2 to set
 */
    public void setMountCountV2(final Long value) {
        MountCountV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NumOfFCPortsInUse.
    */
    public Integer getNumOfFCPortsInUse() {
        return NumOfFCPortsInUse;
    }

    public Integer getNumOfFCPortsInUseV2() {
        return NumOfFCPortsInUseV2;
    }

    /**
 * @param value the NumOfFCPortsInUse to set
 */
    public void setNumOfFCPortsInUse(final Integer value) {
        NumOfFCPortsInUse = value;
    }

    /**
 * @param value the NumOfFCPortsInUseV2 to set
 */
    public void setNumOfFCPortsInUseV2(final Integer value) {
        NumOfFCPortsInUseV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NumOfAbnormalFCPortsInUse.
    */
    public Integer getNumOfAbnormalFCPortsInUse() {
        return NumOfAbnormalFCPortsInUse;
    }

    public Integer getNumOfAbnormalFCPortsInUseV2() {
        return NumOfAbnormalFCPortsInUseV2;
    }

    /**
 * @param value the NumOfAbnormalFCPortsInUse to set
 */
    public void setNumOfAbnormalFCPortsInUse(final Integer value) {
        NumOfAbnormalFCPortsInUse = value;
    }

    /**
 * @param value the NumOfAbnormalFCPortsInUseV2 to set
 */
    public void setNumOfAbnormalFCPortsInUseV2(final Integer value) {
        NumOfAbnormalFCPortsInUseV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NumOfFCPortsEmpty.
    */
    public Integer getNumOfFCPortsEmpty() {
        return NumOfFCPortsEmpty;
    }

    public Integer getNumOfFCPortsEmptyV2() {
        return NumOfFCPortsEmptyV2;
    }

    /**
 * @param value the NumOfFCPortsEmpty to set
 */
    public void setNumOfFCPortsEmpty(final Integer value) {
        NumOfFCPortsEmpty = value;
    }

    /**
 * @param value the NumOfFCPortsEmptyV2 to set
 */
    public void setNumOfFCPortsEmptyV2(final Integer value) {
        NumOfFCPortsEmptyV2 = value;
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for NumOfAbnormalFCPortsEmpty.
    */
    public Integer getNumOfAbnormalFCPortsEmpty() {
        return NumOfAbnormalFCPortsEmpty;
    }

    public Integer getNumOfAbnormalFCPortsEmptyV2() {
        return NumOfAbnormalFCPortsEmptyV2;
    }

    /**
 * @param value the NumOfAbnormalFCPortsEmpty to set
 */
    public void setNumOfAbnormalFCPortsEmpty(final Integer value) {
        NumOfAbnormalFCPortsEmpty = value;
    }

    /**
 * @param value the NumOfAbnormalFCPortsEmptyV2 to set
 */
    public void setNumOfAbnormalFCPortsEmptyV2(final Integer value) {
        NumOfAbnormalFCPortsEmptyV2 = value;
    }

    /**
    *  ID represents the identifier of GraphTapeDrive,
    *  based on a string id.
    */
    public static class ID extends GraphEntity.ID {

        // ---------------------------------------------------------------------------
        /**
        * Constructor for ID.
        */
        public ID() {
            // The cast is not needed here because ID has only one public single-argument
            // constructor; the null id is passed through to the superclass unchanged.
            this(null);
        }

        // ---------------------------------------------------------------------------
        /**
        * Constructor for ID.
        *
        * @param id The specified string.
        */
        public ID(final String id) {
            this(GraphTapeDrive.TYPE, id);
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
            // The clone is always built as a GraphTapeDrive.ID with the default TYPE, so a
            // subclass ID using the protected constructor loses its own type and class when
            // cloned.
            return new GraphTapeDrive.ID((String) this.id);
        } /* end of clone */

    } // end of ID

} // end of GraphTapeDrive
