/*
 * Links a computer to a volume. The computer's ID is stored in the inherited FromID slot and the
 * volume's ID in ToID. Getters cast the slots back to their typed IDs. The entity-taking setters
 * store only the entity's ID. clone makes a copy with a cloned ID, then clone_helper copies the
 * base state and both endpoints.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * A connecting point between a computer and a volume.
 *
 *
 */
public class GraphComputer2Volume extends GraphAssociation {
    /**
     * Read by ID(String), so each ID of this association carries this tag.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputer2Volume", true);

    //------------------------------------------------------------------------------------------
    public GraphComputer2Volume() {
        this((String) null);
    }

    public GraphComputer2Volume(String id) {
        // The string becomes an ID of this class, so TYPE is applied no matter which constructor
        // the caller picks.
        this(new ID(id));
    }

    public GraphComputer2Volume(GraphEntity.ID entityID) {
        super(entityID);
    }

    //------------------------------------------------------------------------------------------
    protected void merge(GraphEntity entity) {
        GraphComputer2Volume o = (GraphComputer2Volume)entity;
        // Runs only after the cast has confirmed the argument is a GraphComputer2Volume; anything
        // else throws ClassCastException.
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("ComputerID=" + (GraphComputer.ID)FromID + ",");
        // Written after the computer entry, for example "VolumeID=null," when no volume has been
        // set.
        sb.append("VolumeID=" + (GraphVolume.ID)ToID + ",");
    }

    public Object clone() {
        GraphComputer2Volume o = new GraphComputer2Volume((GraphComputer2Volume.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputer2Volume o = (GraphComputer2Volume)entity;
        o.setComputerID(getComputerID());
        // The clone gets the same volume ID object as the original, not a copy of it.
        o.setVolumeID(getVolumeID());
    }

    //------------------------------------------------------------------------------------------
    //Property Source
    public GraphComputer.ID getComputerID() {
        return (GraphComputer.ID)FromID;
    }

    public void setComputerID(GraphComputer.ID value) {
        FromID = value;
    }

    public void setComputerID(GraphComputer value) {
        // A null computer throws NullPointerException here, because getEntityID is called on it.
        FromID = value.getEntityID();
    }

    //Property VolumeID
    public GraphVolume.ID getVolumeID() {
        // If ToID holds an ID that is not a GraphVolume.ID, reading it throws ClassCastException.
        return (GraphVolume.ID)ToID;
    }

    public void setVolumeID(GraphVolume.ID value) {
        ToID = value;
    }

    public void setVolumeID(GraphVolume value) {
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
            // Lets a subclass of ID pass a Type other than TYPE.
            super(entityType, id);
        }

        public Object clone() {
            return new ID((String)id);
        }
    }
    //------------------------------------------------------------------------------------------
}
