/*
 * Links one VM group to one computer as a graph association, keeping the group's ID in the
 * inherited FromID and the computer's ID in ToID. Typed getters cast those fields, and typed
 * setters assign them either from an ID or from the entity's own ID. clone_helper copies both IDs
 * to the new association, and toString_helper prints them through the same typed view.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphVMGroup2Computer extends GraphAssociation {
    public static final Type TYPE = new Type("GraphVMGroup2Computer", true);

    static public class ID extends GraphEntity.ID {
        public ID() {
            this((String) null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(Type entityType, String id) {
            super(entityType, id);
        }

        public Object clone() {
            return new ID((String) id);
        }
    }

    public GraphVMGroup2Computer() {
        this((String) null);
    }

    public GraphVMGroup2Computer(String id) {
        this(new ID(id));
    }

    public GraphVMGroup2Computer(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * Adds nothing beyond the superclass merge, but the cast still requires entity to be of this
     * class.
     */
    protected void merge(GraphEntity entity) {
        GraphVMGroup2Computer o = (GraphVMGroup2Computer) entity;

        super.merge(entity);

    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        sb.append("VMGroupID=" + (GraphVMGroup.ID) FromID + ",");
        // A ToID of a class other than the computer ID makes this cast throw ClassCastException;
        // null prints as null.
        sb.append("ComputerID=" + (GraphComputer.ID) ToID + ",");

    }

    public Object clone() {
        GraphVMGroup2Computer o = new GraphVMGroup2Computer((ID) entityID.clone());
        clone_helper(o);
        return o;
	
	}

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphVMGroup2Computer o = (GraphVMGroup2Computer) entity;

        o.setVMGroupID(getVMGroupID());
        o.setComputerID(getComputerID());
    }

    // VMGroupID
    public GraphVMGroup.ID getVMGroupID() {
        return (GraphVMGroup.ID) FromID;
    }

    public void setVMGroupID(GraphVMGroup.ID value) {
        FromID = value;
    }

    public void setVMGroupID(GraphVMGroup value) {
        FromID = value.getEntityID();
    }

    // ComputerID
    public GraphComputer.ID getComputerID() {
        return (GraphComputer.ID) ToID;
    }

    public void setComputerID(GraphComputer.ID value) {
        ToID = value;
    }

    public void setComputerID(GraphComputer value) {
        // Reads the ID from the entity at call time; a null value throws NullPointerException.
        ToID = value.getEntityID();
    }
}
