package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 *  GraphTapeDriveGroup2TapeDrive represents the association of GraphTapeDriveGroup to GraphTapeDrive in groups.
 */
public class GraphTapeDriveGroup2TapeDrive extends GraphAssociation {

    /**
 *  Entity type of this association.
 */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeDriveGroup2TapeDrive", true);

    // ---------------------------------------------------------------------------
    /**
    * Constructor for GraphTapeDriveGroup2TapeDrive
    */
    public GraphTapeDriveGroup2TapeDrive() {
        // The cast selects the String constructor, so the id gets this association's type.
        this((String) null);
    }

    // ---------------------------------------------------------------------------
    /**
    * Constructor for GraphTapeDriveGroup2TapeDrive with the id.
    *
    * @param id The specified id.
    */
    public GraphTapeDriveGroup2TapeDrive(final String id) {
        // The id carries GraphTapeDriveGroup2TapeDrive.TYPE, marked as an association type.
        this(new GraphTapeDriveGroup2TapeDrive.ID(id));
    }

    // ---------------------------------------------------------------------------
    /**
    * Constructor for GraphTapeDriveGroup2TapeDrive with entityID.
    *
    * @param entityID The specified entityID.
    */
    public GraphTapeDriveGroup2TapeDrive(final GraphEntity.ID entityID) {
        super(entityID);
    }

    // ---------------------------------------------------------------------------
    /**
    * Merge the passed graph entity into the current entity.
    *
    * @param entity The passed graph entity.
    */
    @Override
    protected void merge(final GraphEntity entity) {
        // The cast checks the entity type only; there are no local attributes to merge.
        final GraphTapeDriveGroup2TapeDrive o = (GraphTapeDriveGroup2TapeDrive) entity;
        super.merge(entity);
    }

    // ---------------------------------------------------------------------------
    /**
    * Add the attributes to the passed string buffer.
    *
    * @param sb The passed string buffer.
    */
    @Override
    protected void toString_helper(final StringBuffer sb) {
        super.toString_helper(sb);

        // Attributes
        sb.append("TapeDriveGroupID=" + this.getTapeDriveGroupID() + ",");
        sb.append("TapeDriveID=" + this.getTapeDriveID() + ",");
    }

    // ---------------------------------------------------------------------------
    /**
    * {@inheritDoc}
    */
    @Override
    public Object clone() {
        // The cloned ID keeps the copy from sharing an identifier with the original association.
        final GraphTapeDriveGroup2TapeDrive o = new GraphTapeDriveGroup2TapeDrive((GraphTapeDriveGroup2TapeDrive.ID) this.entityID.clone());
        this.clone_helper(o);
        return o;
    } /* end of clone */

    // ---------------------------------------------------------------------------
    /**
    * Copy all member variables of the current class into entity.
    *
    * @param entity The cloned graph entity.
    */
    @Override
    protected void clone_helper(final GraphEntity entity) {
        super.clone_helper(entity);

        final GraphTapeDriveGroup2TapeDrive o = (GraphTapeDriveGroup2TapeDrive) entity;

        // Attributes
        o.setTapeDriveGroupID(this.getTapeDriveGroupID());
        o.setTapeDriveID(this.getTapeDriveID());
    } /* end of clone_helper */

    // ---------------------------------------------------------------------------
    /**
    * Accessors for the tape drive group end of the association.
    */
    public GraphTapeDriveGroup.ID getTapeDriveGroupID() {
        // The group end is stored in FromID and the drive end in ToID, the reverse of the drive's
        // own position in GraphTapeDrive2FCPort.
        return (GraphTapeDriveGroup.ID) this.FromID;
    }

    public void setTapeDriveGroupID(final GraphTapeDriveGroup.ID value) {
        this.FromID = value;
    }

    public void setTapeDriveGroupID(final GraphTapeDriveGroup value) {
        // Only the group's ID is stored; a null group throws NullPointerException.
        this.FromID = value.getEntityID();
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for the tape drive end of the association.
    */
    public GraphTapeDrive.ID getTapeDriveID() {
        return (GraphTapeDrive.ID) this.ToID;
    }

    public void setTapeDriveID(final GraphTapeDrive.ID value) {
        this.ToID = value;
    }

    public void setTapeDriveID(final GraphTapeDrive value) {
        // Only the drive's ID is stored; a null drive throws NullPointerException.
        this.ToID = value.getEntityID();
    }

    public static class ID extends GraphEntity.ID {

        public ID() {
            this(null);
        } /* end of ID */

        // ---------------------------------------------------------------------------
        /**
        * Constructor for ID.
        *
        * @param id An id can be used in a collection.
        */
        public ID(final String id) {
            this(GraphTapeDriveGroup2TapeDrive.TYPE, id);
        } /* end of ID */

        // ---------------------------------------------------------------------------
        /**
        * This constructor may be called by subclasses to initialize type.
        *
        * @param entityType The entity type.
        * @param id An id can be used in a collection.
        */
        protected ID(final GraphEntity.Type entityType, final String id) {
            super(entityType, id);
        } /* end of ID */

        // ---------------------------------------------------------------------------
        /**
        * {@inheritDoc}
        */
        @Override
        public Object clone() {
            // The clone is always a plain GraphTapeDriveGroup2TapeDrive.ID with the default type.
            return new GraphTapeDriveGroup2TapeDrive.ID((String) this.id);
        } /* end of clone */
    }

} // end of GraphTapeDriveGroup2TapeDrive
