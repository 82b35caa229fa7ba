package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * This class represents an instance of storage entity type - DISKGROUP
 * 
 */
public class GraphDiskGroup extends GraphEntity {
    /**
     * Entity type
     */
    public static final Type TYPE = new Type("GraphDiskGroup", false);

    /**
     * Number of disks
     */
    protected Integer NumOfDisks,
                      NumOfDisksV2;
    /**
     * Number of abnormal disks
     */
    protected Integer NumOfAbnormalDisks,
                      NumOfAbnormalDisksV2;

    /**
     * Default GraphDiskGroup Constructor
     */
    public GraphDiskGroup() {
        // Passes a null id string on, so the ID is built with this class's TYPE and a null id
        // rather than calling the GraphEntity.ID constructor directly.
        this((String) null);
    } // GraphDiskGroup()

    /**
     * GraphDiskGroup Constructor when id is given
     */
    public GraphDiskGroup(String id) {
        // Wraps the string in this class's own ID, so the entity is always typed as GraphDiskGroup
        // when built from a plain id.
        this(new ID(id));
    } // GraphDiskGroup(String)

    /**
     * GraphDiskGroup Constructor when ID is given
     */
    public GraphDiskGroup(GraphEntity.ID entityID) {
        super(entityID);
    } // GraphDiskGroup(ID)

    /**
     * {@inheritDoc}
     */
    protected void merge(GraphEntity entity) {
        // The cast comes first, so merging an entity of another class throws ClassCastException
        // before any state is changed.
        GraphDiskGroup o = (GraphDiskGroup) entity;
        super.merge(entity);
        // Merge never overwrites the current values; the other entity's current counts land in the
        // V2 fields, keeping both sides for comparison.
        setNumOfDisksV2(o.NumOfDisks);
        // A null count on the other entity is copied as null into the V2 field.
        setNumOfAbnormalDisksV2(o.NumOfAbnormalDisks);
    } // merge(GraphEntity)

    /**
     * {@inheritDoc}
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // Only the current values are printed; V2 values stay out of the text.
        sb.append("NumOfDisks="+ NumOfDisks +",");
        sb.append("NumOfAbnormalDisks="+ NumOfAbnormalDisks +",");
    } // toString_helper(StringBuffer)

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        // The copy gets a fresh ID built from the same id string, so the clone and the source do
        // not share one ID object.
        GraphDiskGroup o = new GraphDiskGroup((ID) entityID.clone());
        // Only the current fields are copied by clone_helper, so V2 values are null on a new
        // clone.
        clone_helper(o); return o;
    } //  clone()

    /**
     * {@inheritDoc}
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphDiskGroup o = (GraphDiskGroup) entity;
        // Integer values are immutable, so sharing the references between source and clone is
        // enough.
        o.setNumOfDisks(NumOfDisks);
        o.setNumOfAbnormalDisks(NumOfAbnormalDisks);
    } // clone_helper()

    /**
      * getNumOfDisks() get the value of a property.
      * @return Value of NumOfDisks
      */
    public Integer getNumOfDisks() {
        return NumOfDisks;
    } // getNumOfDisks()

    /**
      * getNumOfDisksV2() get the value of a property.
      * @return Value of NumOfDisksV2
      */
    public Integer getNumOfDisksV2() {
        return NumOfDisksV2;
    } // getNumOfDisksV2()

    /**
      * setNumOfDisks() set the value of a property.
      * @param value Value of NumOfDisks
      */
    public void setNumOfDisks(Integer value) {
        this.NumOfDisks = value;
    } // setNumOfDisks()

    /**
      * setNumOfDisksV2() set the value of a property.
      * @param value Value of NumOfDisksV2
      */
    public void setNumOfDisksV2(Integer value) {
        this.NumOfDisksV2 = value;
    } // setNumOfDisksV2()

    /**
      * getNumOfAbnormalDisks() get the value of a property.
      * @return Value of NumOfAbnormalDisks
      */
    public Integer getNumOfAbnormalDisks() {
        return NumOfAbnormalDisks;
    } // getNumOfAbnormalDisks()

    /**
      * getNumOfAbnormalDisksV2() get the value of a property.
      * @return Value of NumOfAbnormalDisksV2
      */
    public Integer getNumOfAbnormalDisksV2() {
        return NumOfAbnormalDisksV2;
    } // getNumOfAbnormalDisksV2()

    /**
      * setNumOfAbnormalDisks() set the value of a property.
      * @param value Value of NumOfAbnormalDisks
      */
    public void setNumOfAbnormalDisks(Integer value) {
        this.NumOfAbnormalDisks = value;
    } // setNumOfAbnormalDisks()

    /**
      * setNumOfAbnormalDisksV2() set the value of a property.
      * @param value Value of NumOfAbnormalDisksV2
      */
    public void setNumOfAbnormalDisksV2(Integer value) {
        this.NumOfAbnormalDisksV2 = value;
    } // setNumOfAbnormalDisksV2()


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
            // Ties every ID made from a string to GraphDiskGroup.TYPE; subclasses pass their own
            // type through the protected constructor.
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
            // Rebuilds with the public constructor, so the clone's type is always TYPE even if
            // this ID was made with another type.
            return new ID((String) id);
        } //  clone()

    } // class ID

} // class GraphDiskGroup
