package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * This class represents an instance of CIM Association Type FCPort to FCPort
 * 
 */
public class GraphFCPort2FCPort extends GraphAssociation {
    /**
     * Entity type
     */
    public static final Type TYPE = new Type("GraphFCPort2FCPort", true);

    /**
     * Default GraphFCPort2FCPort Constructor
     */
    public GraphFCPort2FCPort() {
        // A null id still gives an ID typed as this association.
        this((String) null);
    } // GraphFCPort2FCPort()

    /**
     * GraphFCPort2FCPort Constructor when id is given
     */
    public GraphFCPort2FCPort(String id) {
        this(new ID(id));
    } // GraphFCPort2FCPort(String)

    /**
     * GraphFCPort2FCPort Constructor when ID is given
     */
    public GraphFCPort2FCPort(GraphEntity.ID entityID) {
        super(entityID);
    } // GraphFCPort2FCPort(ID)

    /**
     * {@inheritDoc}
     */
    protected void merge(GraphEntity entity) {
        GraphFCPort2FCPort o = (GraphFCPort2FCPort) entity;
        // No fields of its own; the cast only rejects a wrong class before the superclass merge.
        super.merge(entity);
    } // merge(GraphEntity)

    /**
     * {@inheritDoc}
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // Both endpoints must be GraphFCPort IDs, or the casts throw while building the text.
        sb.append("FCPort1ID="+ (GraphFCPort.ID)this.FromID +",");
        sb.append("FCPort2ID="+ (GraphFCPort.ID)this.ToID +",");
    } // toString_helper(StringBuffer)

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        GraphFCPort2FCPort o = new GraphFCPort2FCPort((ID) entityID.clone());
        // The endpoints are copied afterwards in clone_helper.
        clone_helper(o); return o;
    } //  clone()

    /**
     * {@inheritDoc}
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphFCPort2FCPort o = (GraphFCPort2FCPort) entity;
        // The endpoint ID references are shared with the clone, not copied.
        o.setFCPort1ID(getFCPort1ID());
        o.setFCPort2ID(getFCPort2ID());
    } // clone_helper()

    public GraphFCPort.ID getFCPort1ID() {
        // Throws ClassCastException if FromID holds an ID of another class.
        return (GraphFCPort.ID)FromID;
    } // getFCPort1ID()

    public void setFCPort1ID(GraphFCPort.ID value) {
        this.FromID = value;
    } // setFCPort1ID()
    
    public void setFCPort1ID(GraphFCPort value) {
        // A null port throws NullPointerException.
        this.FromID = value.getEntityID();
    } // setFCPort1ID()
    
    public GraphFCPort.ID getFCPort2ID() {
        // Throws ClassCastException if ToID holds an ID of another class.
        return (GraphFCPort.ID)ToID;
    } // getFCPort2ID()

    public void setFCPort2ID(GraphFCPort.ID value) {
        this.ToID = value;
    } // setFCPort2ID()
    
    public void setFCPort2ID(GraphFCPort value) {
        // A null port throws NullPointerException.
        this.ToID = value.getEntityID();
    } // setFCPort2ID()
    
    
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

} // GraphFCPort2FCPort
