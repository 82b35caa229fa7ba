/*
 * Ties a GraphFCPortGroup, stored in the inherited FromID, to a GraphFCPort, stored in ToID, so
 * group membership is recorded as an association. Typed getters cast the stored IDs, and setters
 * take either an ID or an entity whose getEntityID() is kept. clone builds a new instance around a
 * copied ID, and clone_helper then copies the superclass state and both endpoints.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphFCPortGroup2FCPort extends GraphAssociation
{
    static public final GraphEntity.Type TYPE = new GraphEntity.Type("GraphFCPortGroup2FCPort", true);

    public GraphFCPortGroup2FCPort()
    {
        this((String) null);
    }


    public GraphFCPortGroup2FCPort(String id_)
    {
        this(new ID(id_));
    }


    public GraphFCPortGroup2FCPort(GraphEntity.ID entityID_)
    {
        super(entityID_);
    }


    protected void merge(GraphEntity entity)
    {
        GraphFCPortGroup2FCPort o = (GraphFCPortGroup2FCPort) entity;
        super.merge(entity);
    }


    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);
        // Appends group and port IDs after the superclass text; a FromID or ToID of another ID
        // class makes the casts throw ClassCastException.
        sb.append("FCPortGroupID=" + ((GraphFCPortGroup.ID) FromID) +
                ",");
        sb.append("FCPortID=" + ((GraphFCPort.ID) ToID) + ",");
    }


    public Object clone()
    {
        GraphFCPortGroup2FCPort o = new GraphFCPortGroup2FCPort((ID) entityID
                .clone());
        clone_helper(o);
        return o;
    }


    /**
     * Endpoint IDs are copied as references, so the clone points at the same ID objects as this
     * association.
     */
    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);
        GraphFCPortGroup2FCPort o = (GraphFCPortGroup2FCPort) entity;
        o.setFCPortGroupID(getFCPortGroupID());
        o.setFCPortID(getFCPortID());
    }


    // FromID
    public GraphFCPortGroup.ID getFCPortGroupID()
    {
        return (GraphFCPortGroup.ID) this.FromID;
    }


    public void setFCPortGroupID(GraphFCPortGroup.ID value)
    {
        this.FromID = value;
    }


    public void setFCPortGroupID(GraphFCPortGroup value)
    {
        // Reads the group's ID at call time; later changes to the group's entity ID are not
        // reflected, and a null group throws NullPointerException.
        this.FromID = value.getEntityID();
    }


    // ToID
    public GraphFCPort.ID getFCPortID()
    {
        return (GraphFCPort.ID) this.ToID;
    }


    public void setFCPortID(GraphFCPort.ID value)
    {
        this.ToID = value;
    }


    public void setFCPortID(GraphFCPort value)
    {
        this.ToID = value.getEntityID();
    }


    public static class ID extends GraphEntity.ID
    {
        public ID()
        {
            this((String) null);
        }


        public ID(String id_)
        {
            this(TYPE, id_);
        }


        protected ID(GraphEntity.Type entityType_, String id_)
        {
            super(entityType_, id_);
        }


        /**
         * Only the string id is passed on, so the copy is tagged with TYPE whatever type this ID
         * was built with.
         */
        public Object clone()
        {
            return new ID((String) this.id);
        }
    }

}
