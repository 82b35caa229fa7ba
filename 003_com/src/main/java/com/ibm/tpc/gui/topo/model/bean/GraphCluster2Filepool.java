/*
 * Association from a cluster to a filepool: FromID holds the cluster ID and ToID the filepool ID,
 * both inherited slots. Getters cast them back to GraphCluster.ID and GraphFilepool.ID, and the
 * entity-taking setters store just the entity's ID. clone starts from a cloned
 * GraphCluster2Filepool.ID, copies superclass state, then sets both endpoints through the
 * accessors.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphCluster2Filepool extends GraphAssociation {

/////////////////////////////////////////////////////////////////////////////////
// Constants
/////////////////////////////////////////////////////////////////////////////////
	public static final Type TYPE = new Type("GraphCluster2Filepool", true);
	
/////////////////////////////////////////////////////////////////////////////////
// Constructors/Cloning
/////////////////////////////////////////////////////////////////////////////////
	public GraphCluster2Filepool(){
		// Casting null to String avoids ambiguity with the GraphEntity.ID constructor.
		this((String)null);
	}

	public GraphCluster2Filepool(String id){
		this(new ID(id));
	}

	public GraphCluster2Filepool(GraphEntity.ID entityID){
		super(entityID);
	}

	/**
	 * Merges nothing beyond the superclass; the cast only rejects any other kind first.
	 */
	protected void merge(GraphEntity entity){
		GraphCluster2Filepool o = (GraphCluster2Filepool)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb){
		super.toString_helper(sb);
		// A null endpoint passes the cast and prints as null; an ID of another class throws
		// ClassCastException.
		sb.append("ClusterID="+(GraphCluster.ID)FromID+",");
		sb.append("FilepoolID="+(GraphFilepool.ID)ToID+",");
	}

	public Object clone(){
		GraphCluster2Filepool o = new GraphCluster2Filepool((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity){
		super.clone_helper(entity);
		GraphCluster2Filepool o = (GraphCluster2Filepool)entity;
		// The same ID objects are given to the copy rather than clones.
		o.setClusterID(getClusterID());
		o.setFilepoolID(getFilepoolID());
	}

/////////////////////////////////////////////////////////////////////////////////
// Public Interfaces
/////////////////////////////////////////////////////////////////////////////////
	public GraphCluster.ID getClusterID(){ return (GraphCluster.ID)FromID; }

	public void setClusterID(GraphCluster.ID value){ FromID = value; }
	/**
	 * A null cluster throws NullPointerException.
	 */
	public void setClusterID(GraphCluster value){ FromID = value.getEntityID(); }

	public GraphFilepool.ID getFilepoolID(){ return (GraphFilepool.ID)ToID; }

	public void setFilepoolID(GraphFilepool.ID value){ ToID = value; }
	public void setFilepoolID(GraphFilepool value){ ToID = value.getEntityID(); }


	/**
	 * ID of a GraphCluster2Filepool association
	 */
	public static class ID extends GraphEntity.ID {
		public ID(){
			this((String)null);
		}
	
		public ID(String id){
			this(GraphCluster2Filepool.TYPE, id);
		}
	
		protected ID(Type entityType, String id){
			super(entityType, id);
		}
	
		/**
		 * The clone is always typed GraphCluster2Filepool.TYPE, whatever type the original
		 * carried.
		 */
		public Object clone(){
			return new ID((String)id);
		}
	}
	
}
