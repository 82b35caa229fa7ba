/*
 * Pairs an entity type with an optional scope string, for use as a key such as the switch group
 * key in the topology models. The one-argument constructor fills in the default scope constant.
 * equals and hashCode treat a null scope as a value of its own, and compareTo sorts by entity
 * type, then by scope, with non-null scopes before null.
 */
package com.ibm.tpc.gui.topo.model;

import java.io.Serializable;

public class GraphScopedType implements Serializable, Comparable
{

    public GraphScopedType(GraphEntity.Type entityType)
    {
        this(entityType, GraphModelConstant.SCOPE_NULL);
    }

    public GraphScopedType(GraphEntity.Type entityType, String scope)
    {
        this.entityType = entityType;
        this.scope = scope;
    }

    @Override
    public String toString()
    {
        return entityType + "(" + scope + ")";
    }

    @Override
    public Object clone()
    {
        // The copy shares the same entity type object.
        GraphScopedType o = new GraphScopedType(entityType, scope);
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
        if (!(o instanceof GraphScopedType))
            return false;

        // Compare the entityType values and the scopes
        GraphScopedType other = (GraphScopedType) o;
        // Entity types must match first; scopes are then compared null-safely, with two null
        // scopes counting as equal.
        if (!entityType.equals(other.getEntityType()))
            return false;
        String otherScope = other.getScope();
        if (scope != null)
        {
            if (!scope.equals(otherScope))
                return false;
        }
        else
        {
            if (otherScope != null)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // A null scope adds nothing to the hash, matching equals, which treats two null scopes as
        // the same.
        int hashCode = entityType.hashCode();
        if (scope != null)
            hashCode += scope.hashCode();
        return hashCode;
    }

    public int compareTo(Object o)
    {
        // An argument that is not a GraphScopedType throws ClassCastException.
        GraphScopedType other = (GraphScopedType) o;
        // Ties on entity type are broken by scope: two scopes compare in string order and a
        // non-null scope sorts before a null one. For the same type, scope a against null gives
        // -1, null against b gives 1 and null against null gives 0.
        int result = entityType.compareTo(other.getEntityType());
        if (result == 0)
        {
            String otherScope = other.getScope();
            if (scope != null)
            {
                if (otherScope != null)
                    result = scope.compareTo(other.getScope());
                else
                    result = -1;
            }
            else
            {
                if (otherScope != null)
                    result = 1;
                else
                    result = 0;
            }
        }
        return result;
    }

    public GraphEntity.Type getEntityType()
    {
        return entityType;
    }

    public void setEntityType(GraphEntity.Type entityType)
    {
        this.entityType = entityType;
    }

    public String getScope()
    {
        return scope;
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }

    protected GraphEntity.Type entityType;
    protected String scope;

}
