package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2Disk
 * 
 * Association from a GraphSubsystem to a GraphDisk.
 * 
 */
public class GraphSubsystem2Disk
   extends GraphAssociation
{


     /**
      * Fixed serialization version; changing it makes previously serialized GraphSubsystem2Disk
      * instances unreadable.
      */
     static final long serialVersionUID = 8798217217981113924L;

    /**
     * The static type object used to define the GraphSubsystem2Disk
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2Disk",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2Disk.
     */
    public GraphSubsystem2Disk()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
   }


    /**
     * Constructor which creates a keyed GraphSubsystem2Disk.
     *
     * @param  id   The id associated with this GraphSubsystem2Disk.
     */
    public GraphSubsystem2Disk(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2Disk.TYPE; a null string still yields a
       // non-null ID object.
       this(new GraphSubsystem2Disk.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2Disk.
     *
     * @param  entityID   The id associated with this GraphSubsystem2Disk.
     */
    public GraphSubsystem2Disk(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2Disk using another GraphSubsystem2Disk.
     *
     * @param  entity   The GraphSubsystem2Disk containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2Disk, before any
       // merging takes place.
       GraphSubsystem2Disk o = (GraphSubsystem2Disk)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2Disk to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       // A null FromID prints as "null"; an ID of another type throws ClassCastException here.
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");
       sb.append("DiskID=" + (GraphDisk.ID) ToID + ",");
    }


    /**
     * Returns a copy of this GraphSubsystem2Disk.
     *
     * @return  A copy of this GraphSubsystem2Disk.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy keeps the same key; clone_helper then copies the
       // endpoint ids.
       GraphSubsystem2Disk o = new GraphSubsystem2Disk((GraphSubsystem2Disk.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2Disk into the GraphSubsystem2Disk provided.
     *
     * @param   entity    The GraphSubsystem2Disk which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2Disk o = (GraphSubsystem2Disk)entity;
       // Endpoint ID references are assigned, not cloned, so the copy shares the same ID objects
       // with this entity.
       o.setSubsystemID(getSubsystemID());
       o.setDiskID(getDiskID());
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
     * @return   The value stored in the DiskID variable.
     */
    public GraphDisk.ID getDiskID()
    {
       return (GraphDisk.ID) ToID;
    }

    /**
     * Sets the DiskID variable to the value provided.
     *
     * @param  value   The value to store in DiskID.
     */
    public void setDiskID(GraphDisk.ID value)
    {
       ToID = value;
    }


    /**
     * Sets the DiskID variable to the value provided.
     *
     * @param  value   The value to store in DiskID.
     */
    public void setDiskID(GraphDisk value)
    {
       // Stores only the disk's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }









    /**
     *
     * Identifier for a GraphSubsystem2Disk.
     *
     *
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2Disk.ID.
        */
       public ID()
       {
         this((String)null);
       }


       /**
        * Constructor which creates a keyed GraphSubsystem2Disk.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2Disk.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2Disk.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2Disk.ID.
                 *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2Disk.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }


       /**
        * Returns a copy of this GraphSubsystem2Disk.ID.
        *
        * @return  A copy of this GraphSubsystem2Disk.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2Disk.TYPE, whatever type the protected
           // constructor received.
           return new GraphSubsystem2Disk.ID((String)id);
       }

    }


}
