package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2Fileset
 * 
 * Association from a GraphSubsystem to a GraphFileset.
 * 
 */
public class GraphSubsystem2Fileset
   extends GraphAssociation
{


    /**
     * The static type object used to define the GraphSubsystem2Fileset
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2Fileset",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2Fileset.
     */
    public GraphSubsystem2Fileset()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
   }


    /**
     * Constructor which creates a keyed GraphSubsystem2Fileset.
     *
     * @param  id   The id associated with this GraphSubsystem2Fileset.
     */
    public GraphSubsystem2Fileset(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2Fileset.TYPE; a null string still
       // yields a non-null ID object.
       this(new GraphSubsystem2Fileset.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2Fileset.
     *
     * @param  entityID   The id associated with this GraphSubsystem2Fileset.
     */
    public GraphSubsystem2Fileset(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2Fileset using another GraphSubsystem2Fileset.
     *
     * @param  entity   The GraphSubsystem2Fileset containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2Fileset, before
       // the parent merge runs.
       GraphSubsystem2Fileset o = (GraphSubsystem2Fileset)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2Fileset to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");
       // A null ToID prints as "null"; a ToID of a type other than GraphFileset.ID throws
       // ClassCastException.
       sb.append("FilesetID=" + (GraphFileset.ID) ToID + ",");
    }


    /**
     * Returns a copy of this GraphSubsystem2Fileset.
     *
     * @return  A copy of this GraphSubsystem2Fileset.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy keeps the same key; clone_helper then copies both
       // endpoint ids.
       GraphSubsystem2Fileset o = new GraphSubsystem2Fileset((GraphSubsystem2Fileset.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2Fileset into the GraphSubsystem2Fileset provided.
     *
     * @param   entity    The GraphSubsystem2Fileset which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2Fileset o = (GraphSubsystem2Fileset)entity;
       // Endpoint ID references are assigned, not cloned, so the copy and this entity share the
       // same ID objects.
       o.setSubsystemID(getSubsystemID());
       o.setFilesetID(getFilesetID());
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
     * @return   The value stored in the FilesetID variable.
     */
    public GraphFileset.ID getFilesetID()
    {
       // ToID is cast on read; if a non-fileset ID was stored through the parent, this throws
       // ClassCastException.
       return (GraphFileset.ID) ToID;
    }

    /**
     * Sets the FilesetID variable to the value provided.
     *
     * @param  value   The value to store in FilesetID.
     */
    public void setFilesetID(GraphFileset.ID value)
    {
       ToID = value;
    }


    /**
     * Sets the FilesetID variable to the value provided.
     *
     * @param  value   The value to store in FilesetID.
     */
    public void setFilesetID(GraphFileset value)
    {
       // Stores only the fileset's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }









    /**
     *
     * Identifier for a GraphSubsystem2Fileset.
     *
     *
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2Fileset.ID.
        */
       public ID()
       {
         this((String)null);
       }


       /**
        * Constructor which creates a keyed GraphSubsystem2Fileset.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2Fileset.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2Fileset.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2Fileset.ID.
                 *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2Fileset.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }


       /**
        * Returns a copy of this GraphSubsystem2Fileset.ID.
        *
        * @return  A copy of this GraphSubsystem2Fileset.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2Fileset.TYPE, whatever type the protected
           // constructor received.
           return new GraphSubsystem2Fileset.ID((String)id);
       }

    }


}
