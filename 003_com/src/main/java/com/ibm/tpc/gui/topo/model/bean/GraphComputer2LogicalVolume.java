/*
 * Links one computer to one logical volume in the topology graph. The computer is kept in the
 * inherited FromID slot and the logical volume in ToID. The typed getters and setters wrap those
 * two slots. clone builds a copy from a freshly cloned ID and then lets clone_helper carry the
 * endpoint IDs across. Every constructor ends in the GraphEntity.ID constructor, so an instance
 * made from a string gets an ID tagged with this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * The connecting points between a computer and logical volumes.
 *
 *
 */
public class GraphComputer2LogicalVolume extends GraphAssociation {
    /**
     * Type tag that ID(String) puts on each ID of this class; it passes true, as every association
     * class here does, while GraphComputerGroup passes false.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputer2LogicalVolume", true);

    //------------------------------------------------------------------------------------------
    public GraphComputer2LogicalVolume() {
        this((String) null);
    }

    public GraphComputer2LogicalVolume(String id) {
        this(new ID(id));
    }

    public GraphComputer2LogicalVolume(GraphEntity.ID entityID) {
        super(entityID);
    }

    //------------------------------------------------------------------------------------------
    protected void merge(GraphEntity entity) {
        // The cast rejects an entity of any other class with a ClassCastException before the
        // superclass merge runs.
        GraphComputer2LogicalVolume o = (GraphComputer2LogicalVolume)entity;
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // An endpoint that was never set prints as "ComputerID=null,", because string
        // concatenation renders a null reference as null.
        sb.append("ComputerID=" + (GraphComputer.ID)FromID + ",");
        sb.append("LogicalVolumeID=" + (GraphLogicalVolume.ID)ToID + ",");
    }

    public Object clone() {
        // Cloning the ID gives the copy its own identity object, while clone_helper hands over the
        // endpoint IDs unchanged.
        GraphComputer2LogicalVolume o = new GraphComputer2LogicalVolume((GraphComputer2LogicalVolume.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputer2LogicalVolume o = (GraphComputer2LogicalVolume)entity;
        // The base state is copied first; after that the clone receives the same endpoint ID
        // objects, not copies of them.
        o.setComputerID(getComputerID());
        o.setLogicalVolumeID(getLogicalVolumeID());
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
        // Only the entity's ID is stored, and a null entity throws NullPointerException here.
        FromID = value.getEntityID();
    }

    //Property LogicalVolumeID
    public GraphLogicalVolume.ID getLogicalVolumeID() {
        return (GraphLogicalVolume.ID)ToID;
    }

    public void setLogicalVolumeID(GraphLogicalVolume.ID value) {
        ToID = value;
    }

    public void setLogicalVolumeID(GraphLogicalVolume value) {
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
            // Going through the public constructor tags the copy with TYPE again and keeps the
            // same id string.
            return new ID((String)id);
        }
    }
    //------------------------------------------------------------------------------------------
}
