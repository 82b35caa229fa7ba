package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;


/**
 * GraphSubsystem2Cluster
 * 
 * Association from a GraphSubsystem to a GraphCluster.
 * 
 */
public class GraphSubsystem2Cluster
   extends GraphAssociation
{
    /**
     * The static type object used to define the GraphSubsystem2Cluster
     * GraphEntity type.
     */
    public static final GraphEntity.Type TYPE = new GraphEntity.Type("GraphSubsystem2Cluster",true);


    /**
     * Constructor which creates an unkeyed GraphSubsystem2Cluster.
     */
    public GraphSubsystem2Cluster()
    {
       // Delegates with a null id, so the entity is unkeyed; the cast picks the String overload
       // over the GraphEntity.ID one.
       this((String)null);
    }


	
    /**
     * Constructor which creates a keyed GraphSubsystem2Cluster.
     *
     * @param  id   The id associated with this GraphSubsystem2Cluster.
     */
    public GraphSubsystem2Cluster(String id)
    {
       // Wraps the string in an ID typed as GraphSubsystem2Cluster.TYPE; a null string still
       // yields a non-null ID object.
       this(new GraphSubsystem2Cluster.ID(id));
    }


    /**
     * Constructor which creates a keyed GraphSubsystem2Cluster.
     *
     * @param  entityID   The id associated with this GraphSubsystem2Cluster.
     */
    public GraphSubsystem2Cluster(GraphEntity.ID entityID)
    {
       super(entityID);
    }


    /**
     * Update this GraphSubsystem2Cluster using another GraphSubsystem2Cluster.
     *
     * @param  entity   The GraphSubsystem2Cluster containing the updated information.
     */
    protected void merge(GraphEntity entity)
    {
       // The cast throws ClassCastException when entity is not a GraphSubsystem2Cluster, before
       // any merging takes place.
       GraphSubsystem2Cluster o = (GraphSubsystem2Cluster)entity;
       super.merge(entity);
    }


    /**
     * Adds an indented version of this GraphSubsystem2Cluster to the string buffer.
     *
     * @param   sb   The string buffer to add the indented text to.
     */
    protected void toString_helper(StringBuffer sb)
    {
       super.toString_helper(sb);
       // FromID is cast to GraphSubsystem.ID; a null FromID prints as "null", but an ID of another
       // type throws ClassCastException.
       sb.append("SubsystemID=" + (GraphSubsystem.ID) FromID + ",");  
       sb.append("ClusterID=" + (GraphCluster.ID) ToID + ",");  
    }
	

    /**
     * Returns a copy of this GraphSubsystem2Cluster.
     *
     * @return  A copy of this GraphSubsystem2Cluster.
     */
    public Object clone()
    {
       // The ID is cloned first so the copy is keyed like this one; clone_helper then fills in the
       // endpoint ids.
       GraphSubsystem2Cluster o = new GraphSubsystem2Cluster((GraphSubsystem2Cluster.ID)entityID.clone());
       clone_helper(o);
       return o;
    }


    /**
     * Copy this GraphSubsystem2Cluster into the GraphSubsystem2Cluster provided.
     *
     * @param   entity    The GraphSubsystem2Cluster which is the target of this copy.
     */
    protected void clone_helper(GraphEntity entity)
    {
       super.clone_helper(entity);
       GraphSubsystem2Cluster o = (GraphSubsystem2Cluster)entity;
       // The endpoint ID references are assigned, not cloned, so the copy and this entity share
       // the same ID objects.
       o.setSubsystemID(getSubsystemID());   
       o.setClusterID(getClusterID());   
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
       // Stores only the entity's ID; a null value throws NullPointerException and leaves FromID
       // unchanged.
       FromID = value.getEntityID();
    }
	
               
    /**
     * @return   The value stored in the ClusterID variable.
     */
    public GraphCluster.ID getClusterID()
	{		
       // ToID is cast on read; if it was set to a non-cluster ID through the parent class, this
       // throws ClassCastException.
       return (GraphCluster.ID) ToID;
    }
	
    /**
     * Sets the ClusterID variable to the value provided.
     *
     * @param  value   The value to store in ClusterID.
     */
    public void setClusterID(GraphCluster.ID value)
	{	
       ToID = value;
    }
	
	
    /**
     * Sets the ClusterID variable to the value provided.
     *
     * @param  value   The value to store in ClusterID.
     */
    public void setClusterID(GraphCluster value)
	{	
       // Stores only the cluster's ID; a null value throws NullPointerException and leaves ToID
       // unchanged.
       ToID = value.getEntityID();
    }
	
	

	
	


	



    /**
     * 
     * Identifier for a GraphSubsystem2Cluster.
     * 
     * 
     */
    public static class ID extends GraphEntity.ID
    {
       /**
        * Constructor which creates an unkeyed GraphSubsystem2Cluster.ID.
        */
       public ID()
       {
         // Unkeyed ID: delegates with a null string, still tagged with
         // GraphSubsystem2Cluster.TYPE.
         this((String)null);
       }
	
	
       /**
        * Constructor which creates a keyed GraphSubsystem2Cluster.ID.
        *
        * @param  id   The id associated with this GraphSubsystem2Cluster.ID.
        */
       public ID(String id)
       {
         this(GraphSubsystem2Cluster.TYPE,id);
       }


       /**
        * Constructor which creates a keyed ID for use by an object deriving
        * from GraphSubsystem2Cluster.ID.
	         *
        * @param  entityType   A unique key defining the derived object type.
        *
        * @param  id   The id associated with this GraphSubsystem2Cluster.ID.
        */
       protected ID(GraphEntity.Type entityType,String id)
       {
         super(entityType,id);
       }
   
   
       /**
        * Returns a copy of this GraphSubsystem2Cluster.ID.
        *
        * @return  A copy of this GraphSubsystem2Cluster.ID.
        */
       public Object clone()
       {
           // Always rebuilds the ID with GraphSubsystem2Cluster.TYPE, whatever type was passed to
           // the protected constructor.
           return new GraphSubsystem2Cluster.ID((String)id);
       }
   
    }


}
