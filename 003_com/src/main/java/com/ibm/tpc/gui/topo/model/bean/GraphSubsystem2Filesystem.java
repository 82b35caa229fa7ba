package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2Filesystem
 * 
 * Association from a GraphSubsystem to a GraphFilesystem.
 * 
 */
public class GraphSubsystem2Filesystem
   extends GraphAssociation
{


    /**
     * The static type object used to define the GraphSubsystem2Filesystem
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2Filesystem",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2Filesystem.
     */
    public GraphSubsystem2Filesystem()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
   }


    /**
     * Constructor which creates a keyed GraphSubsystem2Filesystem.
     *
     * @param  id   The id associated with this GraphSubsystem2Filesystem.
     */
    public GraphSubsystem2Filesystem(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2Filesystem.TYPE; a null string still
       // yields a non-null ID object.
       this(new GraphSubsystem2Filesystem.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2Filesystem.
     *
     * @param  entityID   The id associated with this GraphSubsystem2Filesystem.
     */
    public GraphSubsystem2Filesystem(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2Filesystem using another GraphSubsystem2Filesystem.
     *
     * @param  entity   The GraphSubsystem2Filesystem containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2Filesystem, before
       // the parent merge runs.
       GraphSubsystem2Filesystem o = (GraphSubsystem2Filesystem)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2Filesystem to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");
       // A null ToID prints as "null"; a ToID of a type other than GraphFilesystem.ID throws
       // ClassCastException.
       sb.append("FilesystemID=" + (GraphFilesystem.ID) ToID + ",");
    }


    /**
     * Returns a copy of this GraphSubsystem2Filesystem.
     *
     * @return  A copy of this GraphSubsystem2Filesystem.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy keeps the same key; clone_helper then copies both
       // endpoint ids.
       GraphSubsystem2Filesystem o = new GraphSubsystem2Filesystem((GraphSubsystem2Filesystem.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2Filesystem into the GraphSubsystem2Filesystem provided.
     *
     * @param   entity    The GraphSubsystem2Filesystem which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2Filesystem o = (GraphSubsystem2Filesystem)entity;
       // Endpoint ID references are assigned, not cloned, so the copy and this entity share the
       // same ID objects.
       o.setSubsystemID(getSubsystemID());
       o.setFilesystemID(getFilesystemID());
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
     * @return   The value stored in the FilesystemID variable.
     */
    public GraphFilesystem.ID getFilesystemID()
    {
       // ToID is cast on read; if a non-filesystem ID was stored through the parent, this throws
       // ClassCastException.
       return (GraphFilesystem.ID) ToID;
    }

    /**
     * Sets the FilesystemID variable to the value provided.
     *
     * @param  value   The value to store in FilesystemID.
     */
    public void setFilesystemID(GraphFilesystem.ID value)
    {
       ToID = value;
    }


    /**
     * Sets the FilesystemID variable to the value provided.
     *
     * @param  value   The value to store in FilesystemID.
     */
    public void setFilesystemID(GraphFilesystem value)
    {
       // Stores only the filesystem's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }









    /**
     *
     * Identifier for a GraphSubsystem2Filesystem.
     *
     *
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2Filesystem.ID.
        */
       public ID()
       {
         this((String)null);
       }


       /**
        * Constructor which creates a keyed GraphSubsystem2Filesystem.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2Filesystem.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2Filesystem.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2Filesystem.ID.
                 *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2Filesystem.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }


       /**
        * Returns a copy of this GraphSubsystem2Filesystem.ID.
        *
        * @return  A copy of this GraphSubsystem2Filesystem.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2Filesystem.TYPE, whatever type the
           // protected constructor received.
           return new GraphSubsystem2Filesystem.ID((String)id);
       }

    }


}
