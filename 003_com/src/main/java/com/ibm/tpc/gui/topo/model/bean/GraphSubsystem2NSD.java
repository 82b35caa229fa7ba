package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2NSD
 * 
 * Association from a GraphSubsystem to a GraphNSD.
 * 
 */
public class GraphSubsystem2NSD
   extends GraphAssociation
{


    /**
     * The static type object used to define the GraphSubsystem2NSD
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2NSD",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2NSD.
     */
    public GraphSubsystem2NSD()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
   }


    /**
     * Constructor which creates a keyed GraphSubsystem2NSD.
     *
     * @param  id   The id associated with this GraphSubsystem2NSD.
     */
    public GraphSubsystem2NSD(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2NSD.TYPE; a null string still yields a
       // non-null ID object.
       this(new GraphSubsystem2NSD.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2NSD.
     *
     * @param  entityID   The id associated with this GraphSubsystem2NSD.
     */
    public GraphSubsystem2NSD(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2NSD using another GraphSubsystem2NSD.
     *
     * @param  entity   The GraphSubsystem2NSD containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2NSD, before the
       // parent merge runs.
       GraphSubsystem2NSD o = (GraphSubsystem2NSD)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2NSD to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");
       // A null ToID prints as "null"; a ToID of a type other than GraphNSD.ID throws
       // ClassCastException.
       sb.append("NSDID=" + (GraphNSD.ID) ToID + ",");
    }


    /**
     * Returns a copy of this GraphSubsystem2NSD.
     *
     * @return  A copy of this GraphSubsystem2NSD.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy keeps the same key; clone_helper then copies both
       // endpoint ids.
       GraphSubsystem2NSD o = new GraphSubsystem2NSD((GraphSubsystem2NSD.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2NSD into the GraphSubsystem2NSD provided.
     *
     * @param   entity    The GraphSubsystem2NSD which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2NSD o = (GraphSubsystem2NSD)entity;
       // Endpoint ID references are assigned, not cloned, so the copy and this entity share the
       // same ID objects.
       o.setSubsystemID(getSubsystemID());
       o.setNSDID(getNSDID());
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
     * @return   The value stored in the NSDID variable.
     */
    public GraphNSD.ID getNSDID()
    {
       // ToID is cast on read; if a non-NSD ID was stored through the parent, this throws
       // ClassCastException.
       return (GraphNSD.ID) ToID;
    }

    /**
     * Sets the NSDID variable to the value provided.
     *
     * @param  value   The value to store in NSDID.
     */
    public void setNSDID(GraphNSD.ID value)
    {
       ToID = value;
    }


    /**
     * Sets the NSDID variable to the value provided.
     *
     * @param  value   The value to store in NSDID.
     */
    public void setNSDID(GraphNSD value)
    {
       // Stores only the NSD's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }









    /**
     *
     * Identifier for a GraphSubsystem2NSD.
     *
     *
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2NSD.ID.
        */
       public ID()
       {
         this((String)null);
       }


       /**
        * Constructor which creates a keyed GraphSubsystem2NSD.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2NSD.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2NSD.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2NSD.ID.
                 *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2NSD.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }


       /**
        * Returns a copy of this GraphSubsystem2NSD.ID.
        *
        * @return  A copy of this GraphSubsystem2NSD.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2NSD.TYPE, whatever type the protected
           // constructor received.
           return new GraphSubsystem2NSD.ID((String)id);
       }

    }


}
