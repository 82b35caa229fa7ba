/*
 * Links a zone to an alias as a graph association. The zone ID sits in the inherited FromID slot
 * and the alias ID sits in ToID, and both are read back through casting getters. The class has no
 * fields of its own, so merge adds nothing beyond GraphAssociation. clone copies the two end IDs
 * onto a new instance built from a copied ID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZone2Alias
    extends GraphAssociation
{
    /**
     * The flag is true here, as for the other association classes, and false for the plain entity
     * classes.
     */
    public static final Type  TYPE                     = new Type("GraphZone2Alias", true); 

    //
    // CONSTRUCTORS

    public GraphZone2Alias()
    {
        this((String)null);
    }

    public GraphZone2Alias(String id)
    {
        this(new ID(id));
    }

    public GraphZone2Alias(GraphEntity.ID entityID)
    {
        super(entityID);

        return;
    }

    protected void merge(GraphEntity entity)
    {
        GraphZone2Alias o = (GraphZone2Alias)entity;

        super.merge(o);

        return;
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // Casting a null end works, but an end that holds a different ID class throws
        // ClassCastException even while the string is being built.
        sb.append("ZoneID=" + (GraphZone.ID)this.FromID + ",");
        sb.append("AliasID=" + (GraphAlias.ID)this.ToID + ",");

        return;
    }

    public Object clone()
    {
        // entityID must be a GraphZone2Alias.ID for this cast to succeed.
        GraphZone2Alias o = new GraphZone2Alias((ID)this.entityID.clone());

        this.clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphZone2Alias o = (GraphZone2Alias)entity;

        // The end IDs are passed by reference, so original and clone share the same zone and alias
        // ID objects.
        o.setZoneID(this.getZoneID());
        o.setAliasID(this.getAliasID());

        return;
    }

    //
    // Getters and setters

    public GraphZone.ID getZoneID()
    {
        // Returns null if FromID was never set, and throws ClassCastException if it holds another
        // ID type.
        return (GraphZone.ID)this.FromID;
    }

    public void setZoneID(GraphZone.ID value)
    {
        this.FromID = value;
    }

    public void setZoneID(GraphZone value)
    {
        // Stores the zone's own entity ID; a null zone throws NullPointerException, while the ID
        // overload accepts null.
        this.FromID = value.getEntityID();
    }

    public GraphAlias.ID getAliasID()
    {
        return (GraphAlias.ID)this.ToID;
    }

    public void setAliasID(GraphAlias.ID value)
    {
        this.ToID = value;
    }

    public void setAliasID(GraphAlias value)
    {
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
            return new ID((String)this.id);
        }
    }
}
