/*
 * Association from a cluster to an export, kept in the inherited endpoint slots: the cluster ID in
 * FromID and the export ID in ToID. Getters cast the slots back to GraphCluster.ID and
 * GraphExport.ID. The entity-taking setters keep only the entity's ID. clone builds a copy from a
 * cloned GraphCluster2Export.ID and copies both endpoints after the superclass copy.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphCluster2Export extends GraphAssociation {

/////////////////////////////////////////////////////////////////////////////////
// Constants
/////////////////////////////////////////////////////////////////////////////////
	public static final Type TYPE = new Type("GraphCluster2Export", true);
	
/////////////////////////////////////////////////////////////////////////////////
// Constructors/Cloning
/////////////////////////////////////////////////////////////////////////////////
	public GraphCluster2Export(){
		this((String)null);
	}

	public GraphCluster2Export(String id){
		this(new ID(id));
	}

	public GraphCluster2Export(GraphEntity.ID entityID){
		super(entityID);
	}

	/**
	 * No own fields to merge; the cast just rejects any other kind before super.merge runs.
	 */
	protected void merge(GraphEntity entity){
		GraphCluster2Export o = (GraphCluster2Export)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb){
		super.toString_helper(sb);
		// A FromID or ToID of another ID class makes the cast throw ClassCastException; a null
		// endpoint prints as null.
		sb.append("ClusterID="+(GraphCluster.ID)FromID+",");
		sb.append("ExportID="+(GraphExport.ID)ToID+",");
	}

	public Object clone(){
		GraphCluster2Export o = new GraphCluster2Export((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity){
		super.clone_helper(entity);
		GraphCluster2Export o = (GraphCluster2Export)entity;
		// The endpoints are copied by reference, so original and clone share the same ID objects.
		o.setClusterID(getClusterID());
		o.setExportID(getExportID());
	}

/////////////////////////////////////////////////////////////////////////////////
// Public Interfaces
/////////////////////////////////////////////////////////////////////////////////
	public GraphCluster.ID getClusterID(){ return (GraphCluster.ID)FromID; }

	public void setClusterID(GraphCluster.ID value){ FromID = value; }
	/**
	 * Passing a null cluster throws NullPointerException on getEntityID.
	 */
	public void setClusterID(GraphCluster value){ FromID = value.getEntityID(); }

	public GraphExport.ID getExportID(){ return (GraphExport.ID)ToID; }

	public void setExportID(GraphExport.ID value){ ToID = value; }
	public void setExportID(GraphExport value){ ToID = value.getEntityID(); }


	/**
	 * ID of a GraphCluster2Export association
	 */
	public static class ID extends GraphEntity.ID {
		public ID(){
			this((String)null);
		}
	
		public ID(String id){
			this(GraphCluster2Export.TYPE, id);
		}
	
		protected ID(Type entityType, String id){
			super(entityType, id);
		}
	
		/**
		 * Always yields GraphCluster2Export.TYPE for the rebuilt ID.
		 */
		public Object clone(){
			return new ID((String)id);
		}
	}
	
}
