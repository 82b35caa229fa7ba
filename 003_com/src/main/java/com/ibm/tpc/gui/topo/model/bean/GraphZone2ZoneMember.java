/*
 * Associates a zone with one of its zone members: FromID holds the zone's ID and ToID holds the
 * member's ID. The typed getters and setters cast or assign those inherited slots. merge only
 * delegates to GraphAssociation. clone builds a fresh instance around a copied ID and then hands
 * both end IDs across through those accessors.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZone2ZoneMember
    extends GraphAssociation
{
    /**
     * Association types pass true as the second Type argument, and the entity types in this
     * package pass false.
     */
    public static final Type  TYPE                     = new Type("GraphZone2ZoneMember", true); 

    //
    // CONSTRUCTORS

    public GraphZone2ZoneMember()
    {
        this((String)null);
    }

    public GraphZone2ZoneMember(String id)
    {
        this(new ID(id));
    }

    public GraphZone2ZoneMember(GraphEntity.ID entityID)
    {
        super(entityID);

        return;
    }

    protected void merge(GraphEntity entity)
    {
        GraphZone2ZoneMember o = (GraphZone2ZoneMember)entity;

        super.merge(o);

        return;
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // A null end prints as "null", but an end of the wrong ID class throws ClassCastException
        // here.
        sb.append("ZoneID=" + (GraphZone.ID)this.FromID + ",");
        sb.append("ZoneMemberID=" + (GraphZoneMember.ID)this.ToID + ",");

        return;
    }

    public Object clone()
    {
        // Fails with ClassCastException unless entityID is a GraphZone2ZoneMember.ID.
        GraphZone2ZoneMember o = new GraphZone2ZoneMember((ID)this.entityID.clone());

        this.clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphZone2ZoneMember o = (GraphZone2ZoneMember)entity;

        // The same ID objects end up in both associations, because the getters return the fields
        // and the setters assign them unchanged.
        o.setZoneID(this.getZoneID());
        o.setZoneMemberID(this.getZoneMemberID());

        return;
    }

    //
    // Getters and setters

    public GraphZone.ID getZoneID()
    {
        return (GraphZone.ID)this.FromID;
    }

    public void setZoneID(GraphZone.ID value)
    {
        this.FromID = value;
    }

    public void setZoneID(GraphZone value)
    {
        this.FromID = value.getEntityID();
    }

    public GraphZoneMember.ID getZoneMemberID()
    {
        // Null until set; throws ClassCastException if ToID holds anything other than a
        // GraphZoneMember.ID.
        return (GraphZoneMember.ID)this.ToID;
    }

    public void setZoneMemberID(GraphZoneMember.ID value)
    {
        this.ToID = value;
    }

    public void setZoneMemberID(GraphZoneMember value)
    {
        // Reads the member's entity ID, so a null member throws NullPointerException; use the ID
        // overload to clear the end.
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
            // Uses ID(String), so the copy is a distinct object of this class tagged with TYPE.
            return new ID((String)this.id);
        }
    }
}
