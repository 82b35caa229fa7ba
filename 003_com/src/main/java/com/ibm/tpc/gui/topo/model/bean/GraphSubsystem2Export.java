package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2Export
 * 
 * Association from a GraphSubsystem to a GraphExport.
 * 
 */
public class GraphSubsystem2Export
   extends GraphAssociation
{


    /**
     * The static type object used to define the GraphSubsystem2Export
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2Export",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2Export.
     */
    public GraphSubsystem2Export()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
   }


    /**
     * Constructor which creates a keyed GraphSubsystem2Export.
     *
     * @param  id   The id associated with this GraphSubsystem2Export.
     */
    public GraphSubsystem2Export(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2Export.TYPE; a null string still yields
       // a non-null ID object.
       this(new GraphSubsystem2Export.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2Export.
     *
     * @param  entityID   The id associated with this GraphSubsystem2Export.
     */
    public GraphSubsystem2Export(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2Export using another GraphSubsystem2Export.
     *
     * @param  entity   The GraphSubsystem2Export containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2Export, before the
       // parent merge runs.
       GraphSubsystem2Export o = (GraphSubsystem2Export)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2Export to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");
       // A null ToID prints as "null"; a ToID of a type other than GraphExport.ID throws
       // ClassCastException.
       sb.append("ExportID=" + (GraphExport.ID) ToID + ",");
    }

    /**
     * Returns a copy of this GraphSubsystem2Export.
     *
     * @return  A copy of this GraphSubsystem2Export.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy keeps the same key; clone_helper then copies both
       // endpoint ids.
       GraphSubsystem2Export o = new GraphSubsystem2Export((GraphSubsystem2Export.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2Export into the GraphSubsystem2Export provided.
     *
     * @param   entity    The GraphSubsystem2Export which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2Export o = (GraphSubsystem2Export)entity;
       // Endpoint ID references are assigned, not cloned, so the copy and this entity share the
       // same ID objects.
       o.setSubsystemID(getSubsystemID());
       o.setExportID(getExportID());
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
     * @return   The value stored in the ExportID variable.
     */
    public GraphExport.ID getExportID()
    {
       // ToID is cast on read; if a non-export ID was stored through the parent, this throws
       // ClassCastException.
       return (GraphExport.ID) ToID;
    }

    /**
     * Sets the ExportID variable to the value provided.
     *
     * @param  value   The value to store in ExportID.
     */
    public void setExportID(GraphExport.ID value)
    {
       ToID = value;
    }


    /**
     * Sets the ExportID variable to the value provided.
     *
     * @param  value   The value to store in ExportID.
     */
    public void setExportID(GraphExport value)
    {
       // Stores only the export's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }









    /**
     *
     * Identifier for a GraphSubsystem2Export.
     *
     *
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2Export.ID.
        */
       public ID()
       {
         this((String)null);
       }


       /**
        * Constructor which creates a keyed GraphSubsystem2Export.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2Export.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2Export.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2Export.ID.
                 *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2Export.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }


       /**
        * Returns a copy of this GraphSubsystem2Export.ID.
        *
        * @return  A copy of this GraphSubsystem2Export.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2Export.TYPE, whatever type the protected
           // constructor received.
           return new GraphSubsystem2Export.ID((String)id);
       }

    }


}
