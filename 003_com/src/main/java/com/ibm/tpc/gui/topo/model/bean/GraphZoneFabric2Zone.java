/*
 * Connects a zone fabric to a zone, with the zone fabric's ID in the inherited FromID and the
 * zone's ID in ToID. The typed getters cast those slots, and the setters accept an ID or an
 * entity, storing the entity's own ID in the second case. merge only calls GraphAssociation. clone
 * makes a new instance around a copied ID and moves both ends over.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZoneFabric2Zone
    extends GraphAssociation
{
    /**
     * True marks the association classes in this package; entity classes pass false.
     */
    public static final Type  TYPE                     = new Type("GraphZoneFabric2Zone", true); 

    //
    // CONSTRUCTORS

    public GraphZoneFabric2Zone()
    {
        this((String)null);
    }

    public GraphZoneFabric2Zone(String id)
    {
        this(new ID(id));
    }

    public GraphZoneFabric2Zone(GraphEntity.ID entityID)
    {
        super(entityID);

        return;
    }

    protected void merge(GraphEntity entity)
    {
        GraphZoneFabric2Zone o = (GraphZoneFabric2Zone)entity;

        super.merge(o);

        return;
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // A null end prints "null", while an end of another ID class throws ClassCastException
        // during the cast.
        sb.append("ZoneFabricID=" + (GraphZoneFabric.ID)this.FromID + ",");
        sb.append("ZoneID=" + (GraphZone.ID)this.ToID + ",");

        return;
    }

    public Object clone()
    {
        // Throws ClassCastException unless entityID is a GraphZoneFabric2Zone.ID.
        GraphZoneFabric2Zone o = new GraphZoneFabric2Zone((ID)this.entityID.clone());

        this.clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphZoneFabric2Zone o = (GraphZoneFabric2Zone)entity;

        // No new IDs are made for the ends: the clone holds the same zone fabric and zone ID
        // objects as the original.
        o.setZoneFabricID(this.getZoneFabricID());
        o.setZoneID(this.getZoneID());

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

    public GraphZone.ID getZoneID()
    {
        // Null if never set; a ToID that is not a GraphZone.ID causes ClassCastException.
        return (GraphZone.ID)this.ToID;
    }

    public void setZoneID(GraphZone.ID value)
    {
        this.ToID = value;
    }

    public void setZoneID(GraphZone value)
    {
        // The zone must not be null, since its getEntityID is called; pass a null GraphZone.ID to
        // clear the end instead.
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
            // Built from the id string alone, so the copy's type comes from ID(String), which is
            // TYPE.
            return new ID((String)this.id);
        }
    }
}
