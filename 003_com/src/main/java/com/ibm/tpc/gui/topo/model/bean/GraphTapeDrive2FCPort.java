package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 *  GraphTapeDrive2FCPort represents the association of GraphTapeDrive to GraphFCPort.
 */

public class GraphTapeDrive2FCPort extends GraphAssociation {

    /**
 *  Entity type of this association.
 */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeDrive2FCPort", true);

    // ---------------------------------------------------------------------------
    /**
    * Constructor for GraphTapeDrive2FCPort
    */
    public GraphTapeDrive2FCPort() {
        // The cast selects the String constructor, so the id gets this association's type.
        this((String) null);
    }

    // ---------------------------------------------------------------------------
    /**
    * Constructor for GraphTapeDrive2FCPort with the id.
    *
    * @param id The specified id.
    */
    public GraphTapeDrive2FCPort(final String id) {
        // The id is typed with GraphTapeDrive2FCPort.TYPE, whose second argument marks it as an
        // association, unlike the entity types.
        this(new GraphTapeDrive2FCPort.ID(id));
    }

    // ---------------------------------------------------------------------------
    /**
    * Constructor for GraphTapeDrive2FCPort with entityID.
    *
    * @param entityID The specified entityID.
    */
    public GraphTapeDrive2FCPort(final GraphEntity.ID entityID) {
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
        // The cast only checks the entity's type, since an association has no attributes of its
        // own to merge.
        final GraphTapeDrive2FCPort o = (GraphTapeDrive2FCPort) entity;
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
        sb.append("TapeDriveID=" + this.getTapeDriveID() + ",");
        sb.append("FCPortID=" + this.getFCPortID() + ",");

    }

    // ---------------------------------------------------------------------------
    /**
    * {@inheritDoc}
    */
    @Override
    public Object clone() {
        // The ID clone keeps the copy from sharing an identifier with the original.
        final GraphTapeDrive2FCPort o = new GraphTapeDrive2FCPort((GraphTapeDrive2FCPort.ID) this.entityID.clone());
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

        final GraphTapeDrive2FCPort o = (GraphTapeDrive2FCPort) entity;

        // Attributes
        o.setTapeDriveID(this.getTapeDriveID());
        o.setFCPortID(this.getFCPortID());
    } /* end of clone_helper */

    // ---------------------------------------------------------------------------
    /**
    * Accessors for the tape drive end of the association.
    */
    public GraphTapeDrive.ID getTapeDriveID() {
        // The tape drive end is stored in FromID; the cast throws ClassCastException if FromID was
        // set to a different ID type.
        return (GraphTapeDrive.ID) this.FromID;
    }

    public void setTapeDriveID(final GraphTapeDrive.ID value) {
        this.FromID = value;
    }

    public void setTapeDriveID(final GraphTapeDrive value) {
        // Only the entity's ID is kept, not the entity; a null drive throws NullPointerException.
        this.FromID = value.getEntityID();
    }

    // ---------------------------------------------------------------------------
    /**
    * Accessors for the FC port end of the association.
    */
    public GraphFCPort.ID getFCPortID() {
        // The FC port end is stored in ToID and must be a GraphFCPort.ID.
        return (GraphFCPort.ID) this.ToID;
    }

    public void setFCPortID(final GraphFCPort.ID value) {
        this.ToID = value;
    }

    public void setFCPortID(final GraphFCPort value) {
        // Only the port's ID is stored; a null port throws NullPointerException.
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
            this(GraphTapeDrive2FCPort.TYPE, id);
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
            // The clone is always a plain GraphTapeDrive2FCPort.ID with the default type, even for
            // a subclass ID.
            return new GraphTapeDrive2FCPort.ID((String) this.id);
        } /* end of clone */
    }

} // end of GraphTapeDrive2FCPort
