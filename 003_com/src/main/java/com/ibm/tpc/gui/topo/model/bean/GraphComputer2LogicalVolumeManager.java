/*
 * Links one computer to one logical volume manager. The computer's ID is kept in the inherited
 * FromID slot and the manager's ID in ToID. Typed accessors cast those slots on the way out. clone
 * copies the ID, and clone_helper then copies the base state followed by both endpoints.
 * toString_helper appends the two endpoints after whatever the superclass writes.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Association between computer and logical volume manager.
 *
 *
 */
public class GraphComputer2LogicalVolumeManager extends GraphAssociation {
    /**
     * TYPE is read by the nested ID(String) constructor, so each ID built from a plain string
     * belongs to this association type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputer2LogicalVolumeManager", true);

    //------------------------------------------------------------------------------------------
    public GraphComputer2LogicalVolumeManager() {
        // Chains to the string constructor with null, so the new instance still gets an ID of this
        // class's TYPE, only without an id string.
        this((String) null);
    }

    public GraphComputer2LogicalVolumeManager(String id) {
        this(new ID(id));
    }

    public GraphComputer2LogicalVolumeManager(GraphEntity.ID entityID) {
        super(entityID);
    }

    //------------------------------------------------------------------------------------------
    protected void merge(GraphEntity entity) {
        // An entity of another class fails this cast with a ClassCastException, and the merge
        // stops there.
        GraphComputer2LogicalVolumeManager o = (GraphComputer2LogicalVolumeManager)entity;
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("ComputerID=" + (GraphComputer.ID)FromID + ",");
        // The superclass writes its part first, and each pair here ends with a comma, for example
        // "ComputerID=null," when nothing is set.
        sb.append("LogicalVolumeManagerID=" + (GraphLogicalVolumeManager.ID)ToID + ",");
    }

    public Object clone() {
        // The cast works because entityID.clone on an ID of this class returns this class's ID.
        GraphComputer2LogicalVolumeManager o = new GraphComputer2LogicalVolumeManager((GraphComputer2LogicalVolumeManager.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputer2LogicalVolumeManager o = (GraphComputer2LogicalVolumeManager)entity;
        // These are reference copies, so the original and the clone share the same endpoint ID
        // objects.
        o.setComputerID(getComputerID());
        o.setLogicalVolumeManagerID(getLogicalVolumeManagerID());
    }

    //------------------------------------------------------------------------------------------
    //Property ComputerID
    public GraphComputer.ID getComputerID() {
        return (GraphComputer.ID)FromID;
    }

    public void setComputerID(GraphComputer.ID value) {
        FromID = value;
    }

    public void setComputerID(GraphComputer value) {
        // Calls getEntityID on the argument, so passing null throws NullPointerException.
        FromID = value.getEntityID();
    }

    //Property LogicalVolumeManagerID
    public GraphLogicalVolumeManager.ID getLogicalVolumeManagerID() {
        // If ToID holds an ID that is not a GraphLogicalVolumeManager.ID, this cast throws
        // ClassCastException on read.
        return (GraphLogicalVolumeManager.ID)ToID;
    }

    public void setLogicalVolumeManagerID(GraphLogicalVolumeManager.ID value) {
        ToID = value;
    }

    public void setLogicalVolumeManagerID(GraphLogicalVolumeManager value) {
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

        /**
         * Protected so that a subclass of ID can supply its own Type in place of TYPE.
         */
        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }

        public Object clone() {
            return new ID((String)id);
        }
    }
    //------------------------------------------------------------------------------------------
}
