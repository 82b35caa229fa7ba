/*
 * Represents a zone fabric node that records the ID of the fabric it belongs to. That reference
 * can be set from a GraphFabric.ID or from a GraphFabric entity. toString_helper prints it and
 * clone carries it to the copy, while merge runs only the superclass logic.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZoneFabric
    extends GraphEntity
{
    public static final Type  TYPE                     = new Type("GraphZoneFabric", false); 

    /**
     * Null until a setter or clone stores a fabric ID.
     */
    protected GraphFabric.ID  FabricID                 = null;
    protected GraphFabric.ID  FabricIDV2               = null;

    //
    // CONSTRUCTORS

    public GraphZoneFabric()
    {
        this((String)null);
    }

    public GraphZoneFabric(String id)
    {
        this(new ID(id));
    }

    public GraphZoneFabric(GraphEntity.ID entityID)
    {
        super(entityID);

        return;
    }

    protected void merge(GraphEntity entity)
    {
        // Only GraphEntity state is merged and the other entity's FabricID is not read, though the
        // cast still rejects any non-GraphZoneFabric argument.
        GraphZoneFabric o = (GraphZoneFabric)entity;

        super.merge(o);

        return;
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        sb.append("FabricID=" + this.FabricID + ",");

        return;
    }

    public Object clone()
    {
        // entityID must be a GraphZoneFabric.ID, or this cast throws ClassCastException.
        GraphZoneFabric o = new GraphZoneFabric((ID)this.entityID.clone());

        this.clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphZoneFabric o = (GraphZoneFabric)entity;

        // The clone refers to the same fabric ID object as this entity.
        o.setFabricID(this.FabricID);

        return;
    }

    //
    // Getters and setters

    public GraphFabric.ID getFabricID()
    {
        return this.FabricID;
    }

    public void setFabricID(GraphFabric.ID value)
    {
        this.FabricID = value;
    }

    public void setFabricID(GraphFabric value)
    {
        // A null fabric throws NullPointerException, and a fabric whose entity ID is not a
        // GraphFabric.ID throws ClassCastException at the cast.
        this.FabricID = (GraphFabric.ID)value.getEntityID();
    }

    public static class ID
        extends GraphEntity.ID
    {
        public ID()
        {
            this((String)null);
        }

        public ID(String id)
        {
            this(TYPE, id);
        }

        protected ID(Type entityType, String id)
        {
            super(entityType, id);

            return;
        }

        /**
         * Make our own copy
         */
        public Object clone()
        {
            // Copies only the id string, and ID(String) supplies TYPE.
            return new ID((String)this.id);
        }
    }
}
