/*
 * A graph entity holding two cluster counts, a total and an abnormal count, each with a V2
 * partner. merge writes the incoming entity's primary counts into this object's V2 fields and
 * leaves the primary counts alone. clone and toString use only the primary counts. Example:
 * merging an entity with NumOfClusters 5 into one holding 3 leaves NumOfClusters at 3 and sets
 * NumOfClustersV2 to 5.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphClusterGroup extends GraphEntity {
	public static final GraphEntity.Type TYPE = new Type("GraphClusterGroup",false);
	/**
	 * Boxed Integers, so null means no value; toString prints it as "null".
	 */
	protected Integer NumOfClusters;
	protected Integer NumOfClustersV2;
	protected Integer NumOfAbnormalClusters;
	protected Integer NumOfAbnormalClustersV2;

	public GraphClusterGroup() {
		this((String)null);
	}
	public GraphClusterGroup(String id) {
		this(new GraphClusterGroup.ID(id));
	}
	public GraphClusterGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	protected void merge(GraphEntity entity) {
		GraphClusterGroup o = (GraphClusterGroup)entity;
		super.merge(entity);
		// A null count on the incoming entity clears the matching V2 value here.
		setNumOfClustersV2(o.NumOfClusters);
		setNumOfAbnormalClustersV2(o.NumOfAbnormalClusters);
	}
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("NumOfClusters="+NumOfClusters+",");
		sb.append("NumOfAbnormalClusters="+NumOfAbnormalClusters+",");
	}
	public Object clone() {
		GraphClusterGroup o = new GraphClusterGroup((GraphClusterGroup.ID)entityID.clone());
		clone_helper(o);
		return o;
	}
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		GraphClusterGroup o = (GraphClusterGroup)entity;
		// V2 counts are not copied, so a clone carries only the primary counts.
		o.setNumOfClusters(NumOfClusters);
		o.setNumOfAbnormalClusters(NumOfAbnormalClusters);
	}

	public Integer getNumOfClusters() {
		return NumOfClusters;
	}
	public Integer getNumOfClustersV2() {
		return NumOfClustersV2;
	}
	public void setNumOfClusters(Integer value) {
		NumOfClusters = value;
	}
	public void setNumOfClustersV2(Integer value) {
		NumOfClustersV2 = value;
	}
	public Integer getNumOfAbnormalClusters() {
		return NumOfAbnormalClusters;
	}
	public Integer getNumOfAbnormalClustersV2() {
		return NumOfAbnormalClustersV2;
	}
	public void setNumOfAbnormalClusters(Integer value) {
		NumOfAbnormalClusters = value;
	}
	public void setNumOfAbnormalClustersV2(Integer value) {
		NumOfAbnormalClustersV2 = value;
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this((String) null);
		}
		public ID(String id) {
			this(GraphClusterGroup.TYPE,id);
		}
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType,id);
		}
		public Object clone() {
			return new GraphClusterGroup.ID((String) id);
		}
	}

}
