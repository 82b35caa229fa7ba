/*
 * Joins a zone fabric to an alias: the inherited FromID holds the zone fabric's ID and ToID holds
 * the alias's ID. The accessors cast on read and assign on write. A setter can take either the ID
 * or the entity, and the entity form stores that entity's own ID. merge has nothing to add to
 * GraphAssociation. clone copies the two ends onto a new instance built around a copied ID.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZoneFabric2Alias
    extends GraphAssociation
{
    /**
     * Set to true, like every association class here, unlike the entity classes, which pass false.
     */
    public static final Type  TYPE                     = new Type("GraphZoneFabric2Alias", true); 

    //
    // CONSTRUCTORS

    public GraphZoneFabric2Alias()
    {
        this((String)null);
    }

    public GraphZoneFabric2Alias(String id)
    {
        this(new ID(id));
    }

    public GraphZoneFabric2Alias(GraphEntity.ID entityID)
    {
        super(entityID);

        return;
    }

    protected void merge(GraphEntity entity)
    {
        GraphZoneFabric2Alias o = (GraphZoneFabric2Alias)entity;

        super.merge(o);

        return;
    }

    protected void toString_helper(StringBuffer sb)
    {
        super.toString_helper(sb);

        // Each end is cast before printing, so a wrongly typed end throws ClassCastException,
        // while a null end prints "null".
        sb.append("ZoneFabricID=" + (GraphZoneFabric.ID)this.FromID + ",");
        sb.append("AliasID=" + (GraphAlias.ID)this.ToID + ",");

        return;
    }

    public Object clone()
    {
        // Requires entityID to be a GraphZoneFabric2Alias.ID; any other ID class makes the cast
        // fail.
        GraphZoneFabric2Alias o = new GraphZoneFabric2Alias((ID)this.entityID.clone());

        this.clone_helper(o);

        return o;
    }

    protected void clone_helper(GraphEntity entity)
    {
        super.clone_helper(entity);

        GraphZoneFabric2Alias o = (GraphZoneFabric2Alias)entity;

        // Ends are copied by reference, so both associations point at the same zone fabric and
        // alias ID objects.
        o.setZoneFabricID(this.getZoneFabricID());
        o.setAliasID(this.getAliasID());

        return;
    }

    //
    // Getters and setters

    public GraphZoneFabric.ID getZoneFabricID()
    {
        // Returns null until an end is set, and throws ClassCastException if FromID is not a
        // GraphZoneFabric.ID.
        return (GraphZoneFabric.ID)this.FromID;
    }

    public void setZoneFabricID(GraphZoneFabric.ID value)
    {
        this.FromID = value;
    }

    public void setZoneFabricID(GraphZoneFabric value)
    {
        // Calls getEntityID on the argument, so a null zone fabric throws NullPointerException;
        // the ID overload accepts null.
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
            // Copies the id string into a new ID built through ID(String), which tags it with
            // TYPE.
            return new ID((String)this.id);
        }
    }
}
