/*
 * Attaches a computer to a computer group. The group's ID is stored in the inherited FromID slot
 * and the computer's ID in ToID, the reverse of the computer-first associations. Typed accessors
 * cast those slots. clone copies the ID, and clone_helper copies the base state and then both
 * endpoints. toString_helper writes the group first, then the computer.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Links a computer group to a computer
 *
 *
 */
public class GraphComputerGroup2Computer extends GraphAssociation {
    /**
     * Type tag that ID(String) applies; it passes true, like the other associations.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputerGroup2Computer", true);

    //------------------------------------------------------------------------------------------
    public GraphComputerGroup2Computer() {
        this((String) null);
    }

    public GraphComputerGroup2Computer(String id) {
        // Wraps the string in this class's ID, so the association carries TYPE.
        this(new ID(id));
    }

    public GraphComputerGroup2Computer(GraphEntity.ID entityID) {
        super(entityID);
    }

    //------------------------------------------------------------------------------------------
    protected void merge(GraphEntity entity) {
        GraphComputerGroup2Computer o = (GraphComputerGroup2Computer)entity;
        // Reached only if the cast succeeds; an entity of another class throws ClassCastException
        // first.
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // The group is printed first because it sits in FromID, for example
        // "ComputerGroupID=null," when it is unset.
        sb.append("ComputerGroupID=" + (GraphComputerGroup.ID)FromID + ",");
        sb.append("ComputerID=" + (GraphComputer.ID)ToID + ",");
    }

    public Object clone() {
        GraphComputerGroup2Computer o = new GraphComputerGroup2Computer((GraphComputerGroup2Computer.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputerGroup2Computer o = (GraphComputerGroup2Computer)entity;
        o.setComputerGroupID(getComputerGroupID());
        // Here the computer goes into ToID, not FromID as in the computer-first associations, so
        // endpoint slots cannot be swapped between these classes.
        o.setComputerID(getComputerID());
    }

    //------------------------------------------------------------------------------------------
    //Property ComputerGroupID
    public GraphComputerGroup.ID getComputerGroupID() {
        return (GraphComputerGroup.ID)FromID;
    }

    public void setComputerGroupID(GraphComputerGroup.ID value) {
        FromID = value;
    }

    public void setComputerGroupID(GraphComputerGroup value) {
        // Stores the group's ID; a null group throws NullPointerException.
        FromID = value.getEntityID();
    }

    //Property ComputerID
    public GraphComputer.ID getComputerID() {
        // If ToID holds an ID that is not a GraphComputer.ID, reading it throws
        // ClassCastException.
        return (GraphComputer.ID)ToID;
    }

    public void setComputerID(GraphComputer.ID value) {
        ToID = value;
    }

    public void setComputerID(GraphComputer value) {
        ToID = value.getEntityID();
    }

    //------------------------------------------------------------------------------------------
    public static class ID extends GraphEntity.ID {
        public ID() {
            this((String) null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        public Object clone() {
            // Copies the id string into a new ID tagged with TYPE.
            return new ID((String)id);
        }
    }
    //------------------------------------------------------------------------------------------
}
