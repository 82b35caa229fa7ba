package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * This class represents an instance of storage entity type - GraphDiskPerf
 * 
 */
public class GraphDiskPerf extends GraphEntity {

    /**
     * This is to keep Serializable Version ID which can be used during serialization/deserialization.
     */
    static final long serialVersionUID = -9000614970354971758L;
    
    /**
     * Entity type
     */
    public static final Type TYPE = new Type("GraphDiskPerf", false);

    /**
     * Default GraphDiskPerf Constructor
     */
    public GraphDiskPerf() {
        // A null id still gives an ID typed as GraphDiskPerf.
        this((String) null);
    } // GraphDiskPerf()

    /**
     * GraphDiskPerf Constructor when id is given
     */
    public GraphDiskPerf(String id) {
        this(new ID(id));
    } // GraphDiskPerf(String)

    /**
     * GraphDiskPerf Constructor when ID is given
     */
    public GraphDiskPerf(GraphEntity.ID entityID) {
        super(entityID);
    } // GraphDiskPerf(ID)

    /**
     * {@inheritDoc}
     */
    protected void merge(GraphEntity entity) {
        // The cast rejects another class before merging; this entity adds no fields, so only the
        // superclass state merges.
        GraphDiskPerf o = (GraphDiskPerf) entity;
        super.merge(entity);
    } // merge(GraphEntity)

    /**
     * {@inheritDoc}
     */
    protected void toString_helper(StringBuffer sb) {
        // Adds nothing beyond the superclass text, since this entity has no fields of its own.
        super.toString_helper(sb);
    } // toString_helper(StringBuffer)

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        // The clone gets a separate ID object with the same id string.
        GraphDiskPerf o = new GraphDiskPerf((ID) entityID.clone());
        clone_helper(o); return o;
    } //  clone()

    /**
     * {@inheritDoc}
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        // No fields of its own to copy; the cast only makes a wrong target type fail.
        GraphDiskPerf o = (GraphDiskPerf) entity;
    } // clone_helper()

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
            // The clone's type is always GraphDiskPerf.TYPE.
            return new ID((String) id);
        } //  clone()

    } // class ID

} // class GraphDiskPerf
