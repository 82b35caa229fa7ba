/*
 * Ties a zone fabric to a zone set: FromID carries the zone fabric's ID and ToID carries the zone
 * set's ID, both kept in GraphAssociation. Reads go through casts, and writes take either an ID or
 * an entity whose own ID is stored. merge passes straight to the superclass. clone creates a new
 * instance around a copied ID and then copies both ends through the accessors.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZoneFabric2ZoneSet
    extends GraphAssociation
{
    /**
     * The true flag groups this with the other association types, while entity types such as
     * GraphZone pass false.
     */
    public static final Type  TYPE                     = new Type("GraphZoneFabric2ZoneSet", true); 

    //
    // CONSTRUCTORS

    public GraphZoneFabric2ZoneSet()
    {
        this((String)null);
    }

    public GraphZoneFabric2ZoneSet(String id)
    {
        this(new ID(id));
    }

    public GraphZoneFabric2ZoneSet(GraphEntity.ID entityID)
    {
        super(entityID);

        return;
    }

    protected void merge(GraphEntity entity)
    {
        GraphZoneFabric2ZoneSet o = (GraphZoneFabric2ZoneSet)entity;

        super.merge(o);

        return;
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // Casting happens before printing, so a null end shows "null" but a mismatched ID class
        // throws ClassCastException.
        sb.append("ZoneFabricID=" + (GraphZoneFabric.ID)this.FromID + ",");
        sb.append("ZoneSetID=" + (GraphZoneSet.ID)this.ToID + ",");

        return;
    }

    public Object clone()
    {
        // This cast succeeds only when entityID is a GraphZoneFabric2ZoneSet.ID.
        GraphZoneFabric2ZoneSet o = new GraphZoneFabric2ZoneSet((ID)this.entityID.clone());

        this.clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphZoneFabric2ZoneSet o = (GraphZoneFabric2ZoneSet)entity;

        // Both ends are shared by reference between this association and its clone, since the
        // values are passed through unchanged.
        o.setZoneFabricID(this.getZoneFabricID());
        o.setZoneSetID(this.getZoneSetID());

        return;
    }

    //
    // Getters and setters

    public GraphZoneFabric.ID getZoneFabricID()
    {
        return (GraphZoneFabric.ID)this.FromID;
    }

    public void setZoneFabricID(GraphZoneFabric.ID value)
    {
        this.FromID = value;
    }

    public void setZoneFabricID(GraphZoneFabric value)
    {
        this.FromID = value.getEntityID();
    }

    public GraphZoneSet.ID getZoneSetID()
    {
        // Null before any end is set; throws ClassCastException when ToID holds something other
        // than a GraphZoneSet.ID.
        return (GraphZoneSet.ID)this.ToID;
    }

    public void setZoneSetID(GraphZoneSet.ID value)
    {
        this.ToID = value;
    }

    public void setZoneSetID(GraphZoneSet value)
    {
        // A null zone set throws NullPointerException at getEntityID; the GraphZoneSet.ID overload
        // is the one that takes null.
        this.ToID = value.getEntityID();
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
            // Produces a separate ID from the same id string, and ID(String) supplies TYPE as its
            // type.
            return new ID((String)this.id);
        }
    }
}
