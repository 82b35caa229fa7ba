/*
 * Links two computers, a host and a virtual computer. Both endpoints hold GraphComputer IDs, so
 * only the slot tells them apart: FromID holds the host computer and ToID the virtual one. Typed
 * accessors wrap the two slots. clone and clone_helper copy the ID and then the endpoints, and
 * toString_helper labels each side.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphComputer2VirtualComputer extends GraphAssociation {
	/**
	 * If the class is serialized, Java checks this value against the stream on reading, so
	 * changing it breaks loading of data serialized earlier.
	 */
	static final long serialVersionUID = -3899835201514843258L;
	/**
	 * Type tag applied by ID(String) to each ID of this class.
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputer2VirtualComputer", true);

    //------------------------------------------------------------------------------------------
    public GraphComputer2VirtualComputer() {
        this((String)null);
    }

    public GraphComputer2VirtualComputer(String id) {
        this(new ID(id));
    }

    public GraphComputer2VirtualComputer(GraphEntity.ID entityID) {
        super(entityID);
    }

    //------------------------------------------------------------------------------------------
    protected void merge(GraphEntity entity) {
        GraphComputer2VirtualComputer o = (GraphComputer2VirtualComputer)entity;
        // The cast fails with ClassCastException for any other class; otherwise the superclass
        // merge does all the work.
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("ComputerID=" + (GraphComputer.ID)FromID + ",");
        // Both sides are cast to GraphComputer.ID, so the text labels, not the types, show which
        // computer is the virtual one.
        sb.append("VirtualComputerID=" + (GraphComputer.ID)ToID + ",");
    }

    public Object clone() {
        GraphComputer2VirtualComputer o = new GraphComputer2VirtualComputer((GraphComputer2VirtualComputer.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputer2VirtualComputer o = (GraphComputer2VirtualComputer)entity;
        // The order matters only for clarity: the host goes to FromID and the virtual computer to
        // ToID, the same slots the original uses.
        o.setComputerID(getComputerID());
        o.setVirtualComputerID(getVirtualComputerID());
    }

    //------------------------------------------------------------------------------------------
    //Property Source
    public GraphComputer.ID getComputerID() {
        return (GraphComputer.ID)FromID;
    }

    public void setComputerID(GraphComputer.ID value) {
        // Because both setters take the same types, passing the virtual computer here would
        // reverse the link without any error.
        FromID = value;
    }

    public void setComputerID(GraphComputer value) {
        FromID = value.getEntityID();
    }

    //Property VirtualComputerID
    public GraphComputer.ID getVirtualComputerID() {
        return (GraphComputer.ID)ToID;
    }

    public void setVirtualComputerID(GraphComputer.ID value) {
        ToID = value;
    }

    public void setVirtualComputerID(GraphComputer value) {
        // Stores the entity's ID in ToID; a null argument throws NullPointerException.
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
            // Reconstructed through ID(String), which reapplies TYPE to the same id text.
            return new ID((String)id);
        }
    }
    //------------------------------------------------------------------------------------------
}
