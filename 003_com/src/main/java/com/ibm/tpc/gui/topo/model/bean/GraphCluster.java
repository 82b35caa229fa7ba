/*
 * Graph entity for a cluster with two attributes, Type and ClusterId, each with a V2 twin that
 * merge fills from another cluster's current values. clone builds a copy from a cloned
 * GraphCluster.ID and copies only the current values. toString_helper appends those values after
 * the superclass text.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphCluster extends GraphEntity {

/////////////////////////////////////////////////////////////////////////////////
// Constants
/////////////////////////////////////////////////////////////////////////////////
	public static final Type TYPE = new Type("GraphCluster", false);

/////////////////////////////////////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////////////////////////////////////
	protected Integer Type;
	protected Integer TypeV2;
	protected String ClusterId;
	protected String ClusterIdV2;
	
/////////////////////////////////////////////////////////////////////////////////
// Constructors/Cloning
/////////////////////////////////////////////////////////////////////////////////
	public GraphCluster(){
		// The String cast picks the one-argument String constructor; a bare null would be
		// ambiguous.
		this((String)null);
	}

	public GraphCluster(String id){
		this(new ID(id));
	}

	public GraphCluster(GraphEntity.ID entityID){
		super(entityID);
	}

	/**
	 * The cast precedes super.merge, so another entity kind fails with ClassCastException before
	 * anything is merged.
	 */
	protected void merge(GraphEntity entity){
		GraphCluster o = (GraphCluster)entity;
		super.merge(entity);
		setTypeV2(o.Type);
		setClusterIdV2(o.ClusterId);
	}

	protected void toString_helper(StringBuffer sb){
		super.toString_helper(sb);
		// The field value is appended, for example "Type=2," or "Type=null," when unset.
		sb.append("Type="+Type+",");
		sb.append("ClusterId="+ClusterId+",");
	}

	public Object clone(){
		GraphCluster o = new GraphCluster((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/**
	 * TypeV2 and ClusterIdV2 are not copied and stay null on the clone.
	 */
	protected void clone_helper(GraphEntity entity){
		super.clone_helper(entity);
		GraphCluster o = (GraphCluster)entity;
		o.setType(Type);
		o.setClusterId(ClusterId);
	}

/////////////////////////////////////////////////////////////////////////////////
// Public Interfaces
/////////////////////////////////////////////////////////////////////////////////
	public Integer getType(){ return Type; }
	public Integer getTypeV2(){ return TypeV2; }

	public void setType(Integer value){ Type = value; }
	public void setTypeV2(Integer value){ TypeV2 = value; }

	public String getClusterId(){ return ClusterId; }
	public String getClusterIdV2(){ return ClusterIdV2; }

	public void setClusterId(String value){ ClusterId = value; }
	public void setClusterIdV2(String value){ ClusterIdV2 = value; }

	/**
	 * ID of a GraphCluster entity
	 */
	public static class ID extends GraphEntity.ID {
		public ID(){
			this((String)null);
		}
	
		public ID(String id){
			this(GraphCluster.TYPE, id);
		}
	
		/**
		 * Here Type names the class handed to the superclass, not the cluster's Integer field;
		 * Java tells them apart because one is used only as a type and the other only as a value.
		 */
		protected ID(Type entityType, String id){
			super(entityType, id);
		}
	
		/**
		 * Always typed GraphCluster.TYPE, rebuilt from the same id string.
		 */
		public Object clone(){
			return new ID((String)id);
		}
	}
	
}
