package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2FCPortGroup
 * 
 * Association from a GraphSubsystem to a GraphFCPortGroup.
 * 
 */
public class GraphSubsystem2FCPortGroup
   extends GraphAssociation
{


    /**
     * The static type object used to define the GraphSubsystem2FCPortGroup
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2FCPortGroup",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2FCPortGroup.
     */
    public GraphSubsystem2FCPortGroup()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
   }


    /**
     * Constructor which creates a keyed GraphSubsystem2FCPortGroup.
     *
     * @param  id   The id associated with this GraphSubsystem2FCPortGroup.
     */
    public GraphSubsystem2FCPortGroup(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2FCPortGroup.TYPE; a null string still
       // yields a non-null ID object.
       this(new GraphSubsystem2FCPortGroup.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2FCPortGroup.
     *
     * @param  entityID   The id associated with this GraphSubsystem2FCPortGroup.
     */
    public GraphSubsystem2FCPortGroup(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2FCPortGroup using another GraphSubsystem2FCPortGroup.
     *
     * @param  entity   The GraphSubsystem2FCPortGroup containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2FCPortGroup,
       // before the parent merge runs.
       GraphSubsystem2FCPortGroup o = (GraphSubsystem2FCPortGroup)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2FCPortGroup to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");
       // A null ToID prints as "null"; a ToID of a type other than GraphFCPortGroup.ID throws
       // ClassCastException.
       sb.append("FCPortGroupID=" + (GraphFCPortGroup.ID) ToID + ",");
    }


    /**
     * Returns a copy of this GraphSubsystem2FCPortGroup.
     *
     * @return  A copy of this GraphSubsystem2FCPortGroup.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy keeps the same key; clone_helper then copies both
       // endpoint ids.
       GraphSubsystem2FCPortGroup o = new GraphSubsystem2FCPortGroup((GraphSubsystem2FCPortGroup.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2FCPortGroup into the GraphSubsystem2FCPortGroup provided.
     *
     * @param   entity    The GraphSubsystem2FCPortGroup which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2FCPortGroup o = (GraphSubsystem2FCPortGroup)entity;
       // Endpoint ID references are assigned, not cloned, so the copy and this entity share the
       // same ID objects.
       o.setSubsystemID(getSubsystemID());
       o.setFCPortGroupID(getFCPortGroupID());
    }



    /**
     * @return   The value stored in the SubsystemID variable.
     */
    public GraphSubsystem.ID getSubsystemID()
    {
       return (GraphSubsystem.ID) FromID;
    }

    /**
     * Sets the SubsystemID variable to the value provided.
     *
     * @param  value   The value to store in SubsystemID.
     */
    public void setSubsystemID(GraphSubsystem.ID value)
    {
       FromID = value;
    }


    /**
     * Sets the SubsystemID variable to the value provided.
     *
     * @param  value   The value to store in SubsystemID.
     */
    public void setSubsystemID(GraphSubsystem value)
    {
       // Stores only the subsystem's ID; a null value throws NullPointerException.
       FromID = value.getEntityID();
    }

    /**
     * @return   The value stored in the FCPortGroupID variable.
     */
    public GraphFCPortGroup.ID getFCPortGroupID()
    {
       // ToID is cast on read; if a non-port-group ID was stored through the parent, this throws
       // ClassCastException.
       return (GraphFCPortGroup.ID) ToID;
    }

    /**
     * Sets the FCPortGroupID variable to the value provided.
     *
     * @param  value   The value to store in FCPortGroupID.
     */
    public void setFCPortGroupID(GraphFCPortGroup.ID value)
    {
       ToID = value;
    }


    /**
     * Sets the FCPortGroupID variable to the value provided.
     *
     * @param  value   The value to store in FCPortGroupID.
     */
    public void setFCPortGroupID(GraphFCPortGroup value)
    {
       // Stores only the port group's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }









    /**
     *
     * Identifier for a GraphSubsystem2FCPortGroup.
     *
     *
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2FCPortGroup.ID.
        */
       public ID()
       {
         this((String)null);
       }


       /**
        * Constructor which creates a keyed GraphSubsystem2FCPortGroup.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2FCPortGroup.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2FCPortGroup.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2FCPortGroup.ID.
                 *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2FCPortGroup.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }


       /**
        * Returns a copy of this GraphSubsystem2FCPortGroup.ID.
        *
        * @return  A copy of this GraphSubsystem2FCPortGroup.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2FCPortGroup.TYPE, whatever type the
           // protected constructor received.
           return new GraphSubsystem2FCPortGroup.ID((String)id);
       }

    }


}
