package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * This class represents an instance of storage entity type - EXPORTGROUP
 * 
 */
public class GraphExportGroup extends GraphEntity {
    /**
     * Entity type
     */
    public static final Type TYPE = new Type("GraphExportGroup", false);

    /**
     * Number of exports
     */
    protected Integer NumOfExports,
                      NumOfExportsV2;
    /**
     * Number of abnormal exports
     */
    protected Integer NumOfAbnormalExports,
                      NumOfAbnormalExportsV2;

    /**
     * Default GraphExportGroup Constructor
     */
    public GraphExportGroup() {
        // A null id still gives an ID of type GraphExportGroup.
        this((String) null);
    } // GraphExportGroup()

    /**
     * GraphExportGroup Constructor when id is given
     */
    public GraphExportGroup(String id) {
        // The string id is always wrapped in GraphExportGroup.ID.
        this(new ID(id));
    } // GraphExportGroup(String)

    /**
     * GraphExportGroup Constructor when ID is given
     */
    public GraphExportGroup(GraphEntity.ID entityID) {
        super(entityID);
    } // GraphExportGroup(ID)

    /**
     * {@inheritDoc}
     */
    protected void merge(GraphEntity entity) {
        // A wrong entity class fails on this cast before any state changes.
        GraphExportGroup o = (GraphExportGroup) entity;
        super.merge(entity);
        // The other group's current counts go into the V2 fields, so both sides are kept side by
        // side.
        setNumOfExportsV2(o.NumOfExports);
        // A null count on the other entity arrives as null; no default of zero is applied.
        setNumOfAbnormalExportsV2(o.NumOfAbnormalExports);
    } // merge(GraphEntity)

    /**
     * {@inheritDoc}
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // Only the current counts are printed; the V2 counts are not.
        sb.append("NumOfExports="+ NumOfExports +",");
        sb.append("NumOfAbnormalExports="+ NumOfAbnormalExports +",");
    } // toString_helper(StringBuffer)

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        // The clone gets a separate ID object with the same id string.
        GraphExportGroup o = new GraphExportGroup((ID) entityID.clone());
        // The V2 counts are not copied and stay null on the clone.
        clone_helper(o); return o;
    } //  clone()

    /**
     * {@inheritDoc}
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphExportGroup o = (GraphExportGroup) entity;
        o.setNumOfExports(NumOfExports);
        o.setNumOfAbnormalExports(NumOfAbnormalExports);
    } // clone_helper()

    /**
      * getNumOfExports() get the value of a property.
      * @return Value of NumOfExports
      */
    public Integer getNumOfExports() {
        return this.NumOfExports;
    } // getNumOfExports()

    /**
      * getNumOfExportsV2() get the value of a property.
      * @return Value of NumOfExportsV2
      */
    public Integer getNumOfExportsV2() {
        return this.NumOfExportsV2;
    } // getNumOfExportsV2()

    /**
      * setNumOfExports() set the value of a property.
      * @param value Value of NumOfExports
      */
    public void setNumOfExports(Integer value) {
        this.NumOfExports = value;
    } // setNumOfExports()

    /**
      * setNumOfExportsV2() set the value of a property.
      * @param value Value of NumOfExportsV2
      */
    public void setNumOfExportsV2(Integer value) {
        this.NumOfExportsV2 = value;
    } // setNumOfExportsV2()

    /**
      * getNumOfAbnormalExports() get the value of a property.
      * @return Value of NumOfAbnormalExports
      */
    public Integer getNumOfAbnormalExports() {
        return this.NumOfAbnormalExports;
    } // getNumOfAbnormalExports()

    /**
      * getNumOfAbnormalExportsV2() get the value of a property.
      * @return Value of NumOfAbnormalExportsV2
      */
    public Integer getNumOfAbnormalExportsV2() {
        return this.NumOfAbnormalExportsV2;
    } // getNumOfAbnormalExportsV2()

    /**
      * setNumOfAbnormalExports() set the value of a property.
      * @param value Value of NumOfAbnormalExports
      */
    public void setNumOfAbnormalExports(Integer value) {
        this.NumOfAbnormalExports = value;
    } // setNumOfAbnormalExports()

    /**
      * setNumOfAbnormalExportsV2() set the value of a property.
      * @param value Value of NumOfAbnormalExportsV2
      */
    public void setNumOfAbnormalExportsV2(Integer value) {
        this.NumOfAbnormalExportsV2 = value;
    } // setNumOfAbnormalExportsV2()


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
            // Always rebuilds with GraphExportGroup.TYPE.
            return new ID((String) id);
        } //  clone()

    } // class ID

} // class GraphExportGroup
