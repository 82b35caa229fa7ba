package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2DiskGroup
 * 
 * Association from a GraphSubsystem to a GraphDiskGroup.
 * 
 */
public class GraphSubsystem2DiskGroup
   extends GraphAssociation
{


    /**
     * The static type object used to define the GraphSubsystem2DiskGroup
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2DiskGroup",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2DiskGroup.
     */
    public GraphSubsystem2DiskGroup()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
   }


    /**
     * Constructor which creates a keyed GraphSubsystem2DiskGroup.
     *
     * @param  id   The id associated with this GraphSubsystem2DiskGroup.
     */
    public GraphSubsystem2DiskGroup(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2DiskGroup.TYPE; a null string still
       // gives a non-null ID object.
       this(new GraphSubsystem2DiskGroup.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2DiskGroup.
     *
     * @param  entityID   The id associated with this GraphSubsystem2DiskGroup.
     */
    public GraphSubsystem2DiskGroup(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2DiskGroup using another GraphSubsystem2DiskGroup.
     *
     * @param  entity   The GraphSubsystem2DiskGroup containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2DiskGroup, before
       // the parent merge runs.
       GraphSubsystem2DiskGroup o = (GraphSubsystem2DiskGroup)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2DiskGroup to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");
       // A null ToID prints as "null"; a ToID of a type other than GraphDiskGroup.ID throws
       // ClassCastException.
       sb.append("DiskGroupID=" + (GraphDiskGroup.ID) ToID + ",");
    }


    /**
     * Returns a copy of this GraphSubsystem2DiskGroup.
     *
     * @return  A copy of this GraphSubsystem2DiskGroup.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy keeps the same key; clone_helper then copies both
       // endpoint ids.
       GraphSubsystem2DiskGroup o = new GraphSubsystem2DiskGroup((GraphSubsystem2DiskGroup.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2DiskGroup into the GraphSubsystem2DiskGroup provided.
     *
     * @param   entity    The GraphSubsystem2DiskGroup which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2DiskGroup o = (GraphSubsystem2DiskGroup)entity;
       // Endpoint ID references are assigned, not cloned, so the copy and this entity share the
       // same ID objects.
       o.setSubsystemID(getSubsystemID());
       o.setDiskGroupID(getDiskGroupID());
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
     * @return   The value stored in the DiskGroupID variable.
     */
    public GraphDiskGroup.ID getDiskGroupID()
    {
       // ToID is cast on read; if a non-disk-group ID was stored through the parent, this throws
       // ClassCastException.
       return (GraphDiskGroup.ID) ToID;
    }

    /**
     * Sets the DiskGroupID variable to the value provided.
     *
     * @param  value   The value to store in DiskGroupID.
     */
    public void setDiskGroupID(GraphDiskGroup.ID value)
    {
       ToID = value;
    }


    /**
     * Sets the DiskGroupID variable to the value provided.
     *
     * @param  value   The value to store in DiskGroupID.
     */
    public void setDiskGroupID(GraphDiskGroup value)
    {
       // Stores only the disk group's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }









    /**
     *
     * Identifier for a GraphSubsystem2DiskGroup.
     *
     *
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2DiskGroup.ID.
        */
       public ID()
       {
         this((String)null);
       }


       /**
        * Constructor which creates a keyed GraphSubsystem2DiskGroup.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2DiskGroup.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2DiskGroup.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2DiskGroup.ID.
                 *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2DiskGroup.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }


       /**
        * Returns a copy of this GraphSubsystem2DiskGroup.ID.
        *
        * @return  A copy of this GraphSubsystem2DiskGroup.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2DiskGroup.TYPE, whatever type the
           // protected constructor received.
           return new GraphSubsystem2DiskGroup.ID((String)id);
       }

    }


}
