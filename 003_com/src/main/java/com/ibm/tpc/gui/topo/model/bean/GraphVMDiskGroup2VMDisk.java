/*
 * Links one VM disk group to one VM disk as a graph association, keeping the group's ID in the
 * inherited FromID and the disk's ID in ToID. Typed getters cast those two fields and typed
 * setters assign them, either from an ID or from an entity's own ID. clone_helper and
 * toString_helper read them through the same typed view. merge adds nothing beyond the superclass.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphVMDiskGroup2VMDisk extends GraphAssociation {
    public static final Type TYPE = new Type("GraphVMDiskGroup2VMDisk", true);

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

    public GraphVMDiskGroup2VMDisk() {
        this((String) null);
    }

    public GraphVMDiskGroup2VMDisk(String id) {
        this(new ID(id));
    }

    public GraphVMDiskGroup2VMDisk(GraphEntity.ID entityID) {
        super(entityID);
    }

    protected void merge(GraphEntity entity) {
        GraphVMDiskGroup2VMDisk o = (GraphVMDiskGroup2VMDisk) entity;

        super.merge(entity);

    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        // A null FromID prints as null, while an ID of another class makes the cast throw
        // ClassCastException.
        sb.append("VMDiskGroupID=" + (GraphVMDiskGroup.ID) FromID + ",");
        sb.append("VMDiskID=" + (GraphVMDisk.ID) ToID + ",");

    }

    public Object clone() {
        GraphVMDiskGroup2VMDisk o = new GraphVMDiskGroup2VMDisk((ID) entityID.clone());
        clone_helper(o);
        return o;
	
	}

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphVMDiskGroup2VMDisk o = (GraphVMDiskGroup2VMDisk) entity;

        // The copy receives the same ID objects as this association, not copies of them.
        o.setVMDiskGroupID(getVMDiskGroupID());
        o.setVMDiskID(getVMDiskID());
    }

    // VMDiskGroupID
    public GraphVMDiskGroup.ID getVMDiskGroupID() {
        return (GraphVMDiskGroup.ID) FromID;
    }

    public void setVMDiskGroupID(GraphVMDiskGroup.ID value) {
        FromID = value;
    }

    public void setVMDiskGroupID(GraphVMDiskGroup value) {
        // Stores the entity's ID rather than the entity itself; a null value throws
        // NullPointerException.
        FromID = value.getEntityID();
    }

    // VMDiskID
    public GraphVMDisk.ID getVMDiskID() {
        return (GraphVMDisk.ID) ToID;
    }

    public void setVMDiskID(GraphVMDisk.ID value) {
        ToID = value;
    }

    public void setVMDiskID(GraphVMDisk value) {
        ToID = value.getEntityID();
    }
}
