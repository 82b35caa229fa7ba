package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * This class represents an instance of storage Association Type DiskGroup to Disk
 * 
 */
public class GraphDiskGroup2Disk extends GraphAssociation {
    /**
     * Entity type
     */
    public static final Type TYPE = new Type("GraphDiskGroup2Disk", true);

    /**
     * Default GraphDiskGroup2Disk Constructor
     */
    public GraphDiskGroup2Disk() {
        // A null id still yields an ID of this association's TYPE.
        this((String) null);
    } // GraphDiskGroup2Disk()

    /**
     * GraphDiskGroup2Disk Constructor when id is given
     */
    public GraphDiskGroup2Disk(String id) {
        this(new ID(id));
    } // GraphDiskGroup2Disk(String)

    /**
     * GraphDiskGroup2Disk Constructor when ID is given
     */
    public GraphDiskGroup2Disk(GraphEntity.ID entityID) {
        super(entityID);
    } // GraphDiskGroup2Disk(ID)

    /**
     * {@inheritDoc}
     */
    protected void merge(GraphEntity entity) {
        GraphDiskGroup2Disk o = (GraphDiskGroup2Disk) entity;
        // The cast makes a mismatched association fail before the superclass merges anything; no
        // extra fields exist here to compare.
        super.merge(entity);
    } // merge(GraphEntity)

    /**
     * {@inheritDoc}
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // The casts check that FromID and ToID hold the expected ID classes; a mismatched ID
        // throws ClassCastException while building the text.
        sb.append("DiskGroupID="+ (GraphDiskGroup.ID)this.FromID +",");
        sb.append("DiskID="+ (GraphDisk.ID)this.ToID +",");
    } // toString_helper(StringBuffer)

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        // The clone gets its own ID copy; the endpoint IDs are then copied in clone_helper.
        GraphDiskGroup2Disk o = new GraphDiskGroup2Disk((ID) entityID.clone());
        clone_helper(o); return o;
    } //  clone()

    /**
     * {@inheritDoc}
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphDiskGroup2Disk o = (GraphDiskGroup2Disk) entity;
        // Copies the endpoint ID references themselves, so the clone shares the From and To ID
        // objects with the source.
        o.setDiskGroupID(getDiskGroupID());
        o.setDiskID(getDiskID());
    } // clone_helper()

    public GraphDiskGroup.ID getDiskGroupID() {
        // Throws ClassCastException if FromID was set to an ID of another class.
        return (GraphDiskGroup.ID)FromID;
    } // getDiskGroupID()

    public void setDiskGroupID(GraphDiskGroup.ID value) {
        this.FromID = value;
    } // setDiskGroupID()
    
    /**
     * Stores only the group's entity ID, not the group; a null group throws NullPointerException.
     */
    public void setDiskGroupID(GraphDiskGroup value) {
        this.FromID = value.getEntityID();
    } // setDiskGroupID()
    
    public GraphDisk.ID getDiskID() {
        // Throws ClassCastException if ToID holds an ID of another class.
        return (GraphDisk.ID)ToID;
    } // getDiskID()

    public void setDiskID(GraphDisk.ID value) {
        this.ToID = value;
    } // setDiskID()
    
    /**
     * Takes the disk's entity ID; a null disk throws NullPointerException.
     */
    public void setDiskID(GraphDisk value) {
        this.ToID = value.getEntityID();
    } // setDiskID()
    
    
    /**
     * This class represents unique identifier of the entity 
     * 
     */
    public static class ID extends GraphEntity.ID {
        /**
         * Default ID Constructor
         */
        public ID() {
            this((String)null);
        } // ID()

        /**
         * ID Constructor when id is given
         */
        public ID(String id) {
            this(TYPE, id);
        } // ID(String)

        /**
         * ID Constructor when id & type is given
         */
        protected ID(Type entityType, String id) {
            super(entityType, id);
        } // ID(Type, String)

        /**
         *  {@inheritDoc}
         */
        public Object clone() {
            // Rebuilds with this class's TYPE whatever type the source ID had.
            return new ID((String) id);
        } //  clone()

    } // class ID

} // GraphDiskGroup2Disk
