/*
 * Stores a zone's type text, active flag and description for the topology graph, and each is a
 * nullable field with a V2 partner. merge copies another GraphZone's primary values into this
 * object's V2 fields and leaves the primary fields as they were. clone and toString_helper work
 * only with the primary fields. Every constructor ends at the GraphEntity.ID one, which wraps a
 * plain string in this class's ID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZone
    extends GraphEntity
{
    public static final Type  TYPE                     = new Type("GraphZone", false); 

    /**
     * Primary fields are written by their plain setters and by clone; V2 fields only by their V2
     * setters and by merge.
     */
    protected String          ZoneType                 = null;
    protected String          ZoneTypeV2               = null;
    protected Boolean         Active                   = null;
    protected Boolean         ActiveV2                 = null;
    protected String          Description              = null;
    protected String          DescriptionV2            = null;

    //
    // CONSTRUCTORS

    public GraphZone()
    {
        this((String)null);
    }

    public GraphZone(String id)
    {
        this(new ID(id));
    }

    public GraphZone(GraphEntity.ID entityID)
    {
        super(entityID);

        return;
    }

    protected void merge(GraphEntity entity)
    {
        // Any entity that is not a GraphZone makes this cast throw ClassCastException.
        GraphZone o = (GraphZone)entity;

        super.merge(o);

        // A null on the other side clears the V2 value as well: merging a peer whose Active is
        // null sets ActiveV2 to null even if it was TRUE.
        this.setZoneTypeV2(o.ZoneType);
        this.setActiveV2(o.Active);
        this.setDescriptionV2(o.Description);

        return;
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // Null fields print as "null", and each entry ends with a comma.
        sb.append("ZoneType=" + this.ZoneType + ",");
        sb.append("Active=" + this.Active + ",");
        sb.append("Description=" + this.Description + ",");

        return;
    }

    public Object clone()
    {
        // entityID must be a GraphZone.ID for this cast to succeed; the copy gets its own ID
        // object.
        GraphZone o = new GraphZone((ID)this.entityID.clone());

        this.clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphZone o = (GraphZone)entity;

        // V2 fields are not copied and stay null in the clone, and the copy refers to the same
        // immutable String and Boolean objects.
        o.setZoneType(this.ZoneType);
        o.setActive(this.Active);
        o.setDescription(this.Description);

        return;
    }

    //
    // Getters and setters

    public String getZoneType()
    {
        return this.ZoneType;
    }

    public String getZoneTypeV2()
    {
        return this.ZoneTypeV2;
    }

    public void setZoneType(String value)
    {
        this.ZoneType = value;
    }

    public void setZoneTypeV2(String value)
    {
        this.ZoneTypeV2 = value;
    }

    public Boolean getActive()
    {
        return this.Active;
    }

    public Boolean getActiveV2()
    {
        return this.ActiveV2;
    }

    public void setActive(Boolean value)
    {
        this.Active = value;
    }

    public void setActiveV2(Boolean value)
    {
        this.ActiveV2 = value;
    }

    public String getDescription()
    {
        return this.Description;
    }

    public String getDescriptionV2()
    {
        return this.DescriptionV2;
    }

    public void setDescription(String value)
    {
        this.Description = value;
    }

    public void setDescriptionV2(String value)
    {
        this.DescriptionV2 = value;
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
            // Built again from the id string via ID(String), so the copy is tagged with TYPE.
            return new ID((String)this.id);
        }
    }
}
