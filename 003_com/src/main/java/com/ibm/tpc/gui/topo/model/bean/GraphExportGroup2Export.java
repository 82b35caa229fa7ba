package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * This class represents an instance of storage Association Type ExportGroup to Export
 * 
 */
public class GraphExportGroup2Export extends GraphAssociation {
    /**
     * Entity type
     */
    public static final Type TYPE = new Type("GraphExportGroup2Export", true);

    /**
     * Default GraphExportGroup2Export Constructor
     */
    public GraphExportGroup2Export() {
        // A null id still gives an ID typed as this association.
        this((String) null);
    } // GraphExportGroup2Export()

    /**
     * GraphExportGroup2Export Constructor when id is given
     */
    public GraphExportGroup2Export(String id) {
        this(new ID(id));
    } // GraphExportGroup2Export(String)

    /**
     * GraphExportGroup2Export Constructor when ID is given
     */
    public GraphExportGroup2Export(GraphEntity.ID entityID) {
        super(entityID);
    } // GraphExportGroup2Export(ID)

    /**
     * {@inheritDoc}
     */
    protected void merge(GraphEntity entity) {
        GraphExportGroup2Export o = (GraphExportGroup2Export) entity;
        // The association has no fields of its own; the cast only rejects a wrong class before the
        // superclass merge.
        super.merge(entity);
    } // merge(GraphEntity)

    /**
     * {@inheritDoc}
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // The casts throw ClassCastException if an endpoint holds an ID of another class.
        sb.append("ExportGroupID="+ (GraphExportGroup.ID)this.FromID +",");
        sb.append("ExportID="+ (GraphExport.ID)this.ToID +",");
    } // toString_helper(StringBuffer)

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        GraphExportGroup2Export o = new GraphExportGroup2Export((ID) entityID.clone());
        // The endpoints are copied afterwards by clone_helper.
        clone_helper(o); return o;
    } //  clone()

    /**
     * {@inheritDoc}
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphExportGroup2Export o = (GraphExportGroup2Export) entity;
        // The endpoint ID references are shared with the clone, not copied.
        o.setExportGroupID(getExportGroupID());
        o.setExportID(getExportID());
    } // clone_helper()

    public GraphExportGroup.ID getExportGroupID() {
        // Throws ClassCastException if FromID is not a GraphExportGroup.ID.
        return (GraphExportGroup.ID)FromID;
    } // getExportGroupID()

    public void setExportGroupID(GraphExportGroup.ID value) {
        this.FromID = value;
    } // setExportGroupID()
    
    public void setExportGroupID(GraphExportGroup value) {
        // A null group throws NullPointerException.
        this.FromID = value.getEntityID();
    } // setExportGroupID()
    
    public GraphExport.ID getExportID() {
        // Throws ClassCastException if ToID is not a GraphExport.ID.
        return (GraphExport.ID)ToID;
    } // getExportID()

    public void setExportID(GraphExport.ID value) {
        this.ToID = value;
    } // setExportID()
    
    public void setExportID(GraphExport value) {
        // A null export throws NullPointerException.
        this.ToID = value.getEntityID();
    } // setExportID()
    
    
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
            // Always rebuilds with this association's TYPE.
            return new ID((String) id);
        } //  clone()

    } // class ID

} // GraphExportGroup2Export
