/*
 * Directed edge from a GraphPPComputerBox to a GraphComputer, held in the inherited FromID and
 * ToID fields. Typed setters assign those fields from an ID or from an entity's getEntityID(), and
 * the getters cast them back to the endpoint ID classes. clone copies the edge's own ID and passes
 * the same endpoint ID objects to the copy.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphPPComputerBox2Computer extends GraphAssociation {
    /**
     * Passes true as the second argument, unlike the node classes here.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphPPComputerBox2Computer.class.getSimpleName(), true);

    public GraphPPComputerBox2Computer() {
        this((String)null);
    }

    public GraphPPComputerBox2Computer(String id) {
        this(new GraphPPComputerBox2Computer.ID(id));
    }

    public GraphPPComputerBox2Computer(GraphEntity.ID entityID) {
        super(entityID);
    }

    @Override protected void merge(GraphEntity entity) {
        // Casting first means an entity of another class throws ClassCastException before the base
        // merge.
        GraphPPComputerBox2Computer o = (GraphPPComputerBox2Computer)entity;
        super.merge(entity);
    }

    /**
     * @param sb the StringBuffer to add our details to
     */
    @Override protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // Null endpoints print as null; an endpoint ID of a different class makes these casts
        // throw.
        sb.append("PPComputerBoxID=" + (GraphPPComputerBox.ID)FromID + ",");
        sb.append("ComputerID=" + (GraphComputer.ID)ToID + ",");
    }

    @Override public Object clone() {
        GraphPPComputerBox2Computer o = new GraphPPComputerBox2Computer((GraphPPComputerBox2Computer.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    @Override protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphPPComputerBox2Computer o = (GraphPPComputerBox2Computer)entity;
        // The copy gets the same endpoint ID objects, not clones, so both edges reference them.
        o.setPPComputerBoxID(getPPComputerBoxID());
        o.setComputerID(getComputerID());
    }

    public GraphPPComputerBox.ID getPPComputerBoxID() { return (GraphPPComputerBox.ID)FromID; }

    public void setPPComputerBoxID(GraphPPComputerBox.ID value) { FromID = value; }

    public void setPPComputerBoxID(GraphPPComputerBox value) { FromID = value.getEntityID(); }

    /**
     * Throws ClassCastException if ToID holds an ID of another class.
     */
    public GraphComputer.ID getComputerID() { return (GraphComputer.ID)ToID; }

    public void setComputerID(GraphComputer.ID value) { ToID = value; }

    public void setComputerID(GraphComputer value) { ToID = value.getEntityID(); }


    public static class ID extends GraphEntity.ID {
        public ID() { this((String)null); }
        public ID(String id) { this(GraphPPComputerBox2Computer.TYPE, id); }
        protected ID(GraphEntity.Type entityType, String id) { super(entityType, id); }

        // ------------------------------------------------------------------
        // Object Methods
        // ------------------------------------------------------------------
        @Override public Object clone() { return new ID((String)id); }
    }

}
