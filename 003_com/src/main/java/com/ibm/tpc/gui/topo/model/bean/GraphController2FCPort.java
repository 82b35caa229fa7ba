/*
 * Models a link from a controller to an FC port. The controller's ID is kept in the inherited
 * FromID and the port's ID in ToID, and the typed accessors only cast or assign those two fields.
 * All constructors funnel into the ID-taking one, and clone creates a copy from a cloned ID before
 * clone_helper copies both endpoint IDs onto it.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphController2FCPort extends GraphAssociation {

    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphController2FCPort", true);

    /**
     * Constructs GraphController2FCPort object with a null ID.
     */
    public GraphController2FCPort() {
        this((String)null);
    }

    /**
     * Constructs GraphController2FCPort object with given ID.
     *
     * @param id the ID of GraphController2FCPort
     */
    public GraphController2FCPort(String id) {
        this(new ID(id));
    }

    /**
     * Constructs GraphController2FCPort object with given ID.
     *
     * @param entityID the ID of GraphController2FCPort
     */
    public GraphController2FCPort(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        // Casting first makes a merge with any other entity type throw ClassCastException before
        // super.merge runs; no fields of this class are merged.
        GraphController2FCPort o = (GraphController2FCPort)entity;
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // If FromID or ToID holds an ID of another type, the cast throws ClassCastException; a
        // null value passes the cast and is printed as "null".
        sb.append("ControllerID=" + (GraphController.ID)FromID + ",");
        sb.append("FCPortID=" + (GraphFCPort.ID)ToID + ",");
    }

    public Object clone() {
        GraphController2FCPort o = new GraphController2FCPort((GraphController2FCPort.ID)(entityID.clone()));
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphController2FCPort o = (GraphController2FCPort)entity;
        // Both endpoint IDs end up as the same objects in the copy and the original.
        o.setControllerID(this.getControllerID());
        o.setFCPortID(this.getFCPortID());
    }

    public GraphController.ID getControllerID() {
        return (GraphController.ID)this.FromID;
    }

    public void setControllerID(GraphController.ID value) {
        this.FromID = value;
    }

    public void setControllerID(GraphController value) {
        // Passing null throws NullPointerException; only the controller's entity ID is kept.
        this.FromID = value.getEntityID();
    }

    public GraphFCPort.ID getFCPortID() {
        return (GraphFCPort.ID)this.ToID;
    }

    public void setFCPortID(GraphFCPort.ID value) {
        this.ToID = value;
    }

    public void setFCPortID(GraphFCPort value) {
        // As with the controller setter, a null port throws NullPointerException and only its
        // entity ID is stored.
        this.ToID = value.getEntityID();
    }

    /**
     * ID class for GraphController2FCPort.
     */
    public static class ID extends GraphEntity.ID {

        public ID() {
            this(null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(Type entityType, String id) {
            super(entityType, id);
        }

        public Object clone() {
            // The copy is built from the same id string and gets this class's TYPE through the
            // one-argument constructor.
            return new ID((String)id);
        }

    }

}
