package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2FCPort
 * 
 * Association from a GraphSubsystem to a GraphFCPort.
 * 
 */
public class GraphSubsystem2FCPort
   extends GraphAssociation
{


    /**
     * The static type object used to define the GraphSubsystem2FCPort
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2FCPort",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2FCPort.
     */
    public GraphSubsystem2FCPort()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
   }


    /**
     * Constructor which creates a keyed GraphSubsystem2FCPort.
     *
     * @param  id   The id associated with this GraphSubsystem2FCPort.
     */
    public GraphSubsystem2FCPort(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2FCPort.TYPE; a null string still yields
       // a non-null ID object.
       this(new GraphSubsystem2FCPort.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2FCPort.
     *
     * @param  entityID   The id associated with this GraphSubsystem2FCPort.
     */
    public GraphSubsystem2FCPort(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2FCPort using another GraphSubsystem2FCPort.
     *
     * @param  entity   The GraphSubsystem2FCPort containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2FCPort, before the
       // parent merge runs.
       GraphSubsystem2FCPort o = (GraphSubsystem2FCPort)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2FCPort to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");
       // A null ToID prints as "null"; a ToID of a type other than GraphFCPort.ID throws
       // ClassCastException.
       sb.append("FCPortID=" + (GraphFCPort.ID) ToID + ",");
    }


    /**
     * Returns a copy of this GraphSubsystem2FCPort.
     *
     * @return  A copy of this GraphSubsystem2FCPort.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy keeps the same key; clone_helper then copies both
       // endpoint ids.
       GraphSubsystem2FCPort o = new GraphSubsystem2FCPort((GraphSubsystem2FCPort.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2FCPort into the GraphSubsystem2FCPort provided.
     *
     * @param   entity    The GraphSubsystem2FCPort which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2FCPort o = (GraphSubsystem2FCPort)entity;
       // Endpoint ID references are assigned, not cloned, so the copy and this entity share the
       // same ID objects.
       o.setSubsystemID(getSubsystemID());
       o.setFCPortID(getFCPortID());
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
     * @return   The value stored in the FCPortID variable.
     */
    public GraphFCPort.ID getFCPortID()
    {
       // ToID is cast on read; if a non-port ID was stored through the parent, this throws
       // ClassCastException.
       return (GraphFCPort.ID) ToID;
    }

    /**
     * Sets the FCPortID variable to the value provided.
     *
     * @param  value   The value to store in FCPortID.
     */
    public void setFCPortID(GraphFCPort.ID value)
    {
       ToID = value;
    }


    /**
     * Sets the FCPortID variable to the value provided.
     *
     * @param  value   The value to store in FCPortID.
     */
    public void setFCPortID(GraphFCPort value)
    {
       // Stores only the port's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }









    /**
     *
     * Identifier for a GraphSubsystem2FCPort.
     *
     *
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2FCPort.ID.
        */
       public ID()
       {
         this((String)null);
       }


       /**
        * Constructor which creates a keyed GraphSubsystem2FCPort.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2FCPort.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2FCPort.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2FCPort.ID.
                 *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2FCPort.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }


       /**
        * Returns a copy of this GraphSubsystem2FCPort.ID.
        *
        * @return  A copy of this GraphSubsystem2FCPort.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2FCPort.TYPE, whatever type the protected
           // constructor received.
           return new GraphSubsystem2FCPort.ID((String)id);
       }

    }


}
