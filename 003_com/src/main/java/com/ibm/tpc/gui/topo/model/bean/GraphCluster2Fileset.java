/*
 * Association from a cluster to a fileset, with the cluster ID in the inherited FromID slot and
 * the fileset ID in ToID. Getters cast those slots back to GraphCluster.ID and GraphFileset.ID.
 * The entity-taking setters keep only the entity's ID. clone builds the copy from a cloned
 * GraphCluster2Fileset.ID and copies both endpoints after the superclass copy.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphCluster2Fileset extends GraphAssociation {

/////////////////////////////////////////////////////////////////////////////////
// Constants
/////////////////////////////////////////////////////////////////////////////////
	public static final Type TYPE = new Type("GraphCluster2Fileset", true);
	
/////////////////////////////////////////////////////////////////////////////////
// Constructors/Cloning
/////////////////////////////////////////////////////////////////////////////////
	public GraphCluster2Fileset(){
		this((String)null);
	}

	public GraphCluster2Fileset(String id){
		this(new ID(id));
	}

	public GraphCluster2Fileset(GraphEntity.ID entityID){
		super(entityID);
	}

	/**
	 * With no own fields, merge only checks the kind by casting and defers to the superclass.
	 */
	protected void merge(GraphEntity entity){
		GraphCluster2Fileset o = (GraphCluster2Fileset)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb){
		super.toString_helper(sb);
		// The casts throw ClassCastException if an endpoint holds another ID class; null endpoints
		// print as null.
		sb.append("ClusterID="+(GraphCluster.ID)FromID+",");
		sb.append("FilesetID="+(GraphFileset.ID)ToID+",");
	}

	public Object clone(){
		GraphCluster2Fileset o = new GraphCluster2Fileset((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity){
		super.clone_helper(entity);
		GraphCluster2Fileset o = (GraphCluster2Fileset)entity;
		// The clone shares the original's endpoint ID objects.
		o.setClusterID(getClusterID());
		o.setFilesetID(getFilesetID());
	}

/////////////////////////////////////////////////////////////////////////////////
// Public Interfaces
/////////////////////////////////////////////////////////////////////////////////
	public GraphCluster.ID getClusterID(){ return (GraphCluster.ID)FromID; }

	public void setClusterID(GraphCluster.ID value){ FromID = value; }
	public void setClusterID(GraphCluster value){ FromID = value.getEntityID(); }

	public GraphFileset.ID getFilesetID(){ return (GraphFileset.ID)ToID; }

	public void setFilesetID(GraphFileset.ID value){ ToID = value; }
	/**
	 * A null fileset throws NullPointerException on getEntityID.
	 */
	public void setFilesetID(GraphFileset value){ ToID = value.getEntityID(); }


	/**
	 * ID of a GraphCluster2Fileset association
	 */
	public static class ID extends GraphEntity.ID {
		public ID(){
			this((String)null);
		}
	
		public ID(String id){
			this(GraphCluster2Fileset.TYPE, id);
		}
	
		protected ID(Type entityType, String id){
			super(entityType, id);
		}
	
		/**
		 * Always rebuilt with GraphCluster2Fileset.TYPE from the same id string.
		 */
		public Object clone(){
			return new ID((String)id);
		}
	}
	
}
