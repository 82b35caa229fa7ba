/*
 * Identifies an entity within a named scope, so one entity ID can serve as separate keys in
 * different scopes. The constructor derives a GraphScopedType from the entity's type and the
 * scope, and equals, hashCode and compareTo all work on the entity ID together with that scoped
 * type, which keeps hashing consistent with equality.
 */
package com.ibm.tpc.gui.topo.model;

import java.io.Serializable;

public class GraphScopedID implements Serializable, Comparable
{

    public GraphScopedID(GraphEntity.ID entityID, String scope)
    {
        this.entityID = entityID;
        this.scope = scope;
        // The scoped type is built once here from the entity ID's type, so entityID must not be
        // null or getType throws NullPointerException.
        scopedType = new GraphScopedType(entityID.getType(), scope);
    }

    @Override
    public String toString()
    {
        // Prints the type, then scope and ID in parentheses; a type shown as T with scope s and ID
        // x gives T(s,x).
        return entityID.getType() + "(" + scope + ","
                + entityID.getID() + ")";
    }

    @Override
    public Object clone()
    {
        // The copy shares the same entity ID object rather than a copy of it.
        GraphScopedID o = new GraphScopedID(entityID, scope);
        return o;
    }

    @Override
    public boolean equals(Object o)
    {
        // Check to see if the object to be compared is null or myself
        if (o == null)
            return false;
        if (o == this)
            return true;

        // Check to see if the object to be compared is in the same type
        if (!(o instanceof GraphScopedID))
            return false;

        // Compare the entityID values and the scopes
        GraphScopedID other = (GraphScopedID) o;
        // Two IDs are equal only when both the entity ID and the scoped type match.
        if (!entityID.equals(other.getEntityID()))
            return false;
        if (!scopedType.equals(other.getScopedType()))
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Summing both hashes means equal objects, which share entity ID and scoped type, get
        // equal hash codes.
        return entityID.hashCode() + scopedType.hashCode();
    }

    public int compareTo(Object o)
    {
        // Orders by entity ID first and by scoped type only on a tie; an argument that is not a
        // GraphScopedID throws ClassCastException.
        GraphScopedID other = (GraphScopedID) o;
        int result = entityID.compareTo(other.getEntityID());
        if (result == 0)
            result = scopedType.compareTo(other.getScopedType());
        return result;
    }

    public GraphEntity.ID getEntityID()
    {
        return entityID;
    }

    public void setEntityID(GraphEntity.ID entityID)
    {
        this.entityID = entityID;
    }

    public String getScope()
    {
        return scope;
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }

    public GraphScopedType getScopedType()
    {
        return scopedType;
    }

    protected GraphEntity.ID entityID;
    protected String scope;
    protected GraphScopedType scopedType;

}
