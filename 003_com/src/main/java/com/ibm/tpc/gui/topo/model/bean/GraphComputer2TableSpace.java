/*
 * Relates a computer to a table space. The computer is kept in the inherited FromID slot and the
 * table space in ToID. Each endpoint can be set either from its ID or from the entity, in which
 * case the entity's ID is taken. clone pairs a new ID copy with clone_helper, which copies the
 * base state and then both endpoints. toString_helper reports both endpoints by name.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * The relations between a computer and table space
 *
 *
 */
public class GraphComputer2TableSpace extends GraphAssociation {
    /**
     * Type tag given to every ID made through ID(String); TableSpace associations are told apart
     * from other associations by it.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphComputer2TableSpace", true);

    //------------------------------------------------------------------------------------------
    public GraphComputer2TableSpace() {
        this((String) null);
    }

    public GraphComputer2TableSpace(String id) {
        // Wraps the string in this class's ID, so the association is tagged with TYPE no matter
        // which constructor the caller uses.
        this(new ID(id));
    }

    public GraphComputer2TableSpace(GraphEntity.ID entityID) {
        super(entityID);
    }

    //------------------------------------------------------------------------------------------
    protected void merge(GraphEntity entity) {
        // Besides checking the class through the cast, this adds nothing to the superclass merge;
        // the endpoints are left as they are.
        GraphComputer2TableSpace o = (GraphComputer2TableSpace)entity;
        super.merge(entity);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("ComputerID=" + (GraphComputer.ID)FromID + ",");
        // The casts only fix the static type for concatenation; a null ToID still prints as
        // "TableSpaceID=null,".
        sb.append("TableSpaceID=" + (GraphTableSpace.ID)ToID + ",");
    }

    public Object clone() {
        GraphComputer2TableSpace o = new GraphComputer2TableSpace((GraphComputer2TableSpace.ID)entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphComputer2TableSpace o = (GraphComputer2TableSpace)entity;
        // Runs after super.clone_helper, so the endpoints are set on top of the copied base state.
        o.setComputerID(getComputerID());
        o.setTableSpaceID(getTableSpaceID());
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
        // Stores value.getEntityID(), never the entity itself; a null argument throws
        // NullPointerException.
        FromID = value.getEntityID();
    }

    //Property TableSpaceID
    public GraphTableSpace.ID getTableSpaceID() {
        return (GraphTableSpace.ID)ToID;
    }

    public void setTableSpaceID(GraphTableSpace.ID value) {
        ToID = value;
    }

    public void setTableSpaceID(GraphTableSpace value) {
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
            // Rebuilt through ID(String), so the copy gets TYPE and the same id text.
            return new ID((String)id);
        }
    }
    //------------------------------------------------------------------------------------------
}
