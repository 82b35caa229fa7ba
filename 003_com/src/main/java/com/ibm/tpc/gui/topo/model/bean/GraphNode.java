package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * 

  This class represents an GraphNode in the graph.
 *
 */
public class GraphNode extends GraphEntity {
	/**
	 * The Entity Type of GraphNode.
	 * 
	 */
	public static final Type TYPE = new Type("GraphNode", false);
	/**
	 * The description of the node
	 */
	protected String Description;

	/**
	 * The description of the node
	 */
	protected String DescriptionV2; // V2
	/**
	 * IP address of the node
	 */
	protected String IPAddress;

	/**
	 * IP address of the node
	 */
	protected String IPAddressV2; // V2


	/**
	 * Config Node flag
	 */
	protected Integer ConfigNode;



	/*
	 * V2 property
	 * ... (see above)
	 *
	 */

	protected Integer ConfigNodeV2; // V2



	/**
	 * Interface Node flag
	 */
	protected Integer InterfaceNode;

	/**
	 * Interface Node flag
	 */
	protected Integer InterfaceNodeV2; // V2

	/**
	 * Storage Node flag
	 */
	protected Integer StorageNode;



	/*
	 * V2 property
	 * ... (see above)
	 *
	 */

	protected Integer StorageNodeV2; // V2



	/**
	 * Overall status of the node.
	 */
	protected Integer Status;



	/*
	 * V2 property
	 * ... (see above)
	 *
	 */

	protected Integer StatusV2; // V2



	/**
	 * Constructs a new GraphNode object with null value.
	 */
	public GraphNode() {
		// Goes through the String constructor so the node always gets a GraphNode.ID, even without
		// an id.
		this((String) null);
	}
	/**
	 * Constructs a new GraphNode object with the id specified.
	 * @param id the node ID represents the GraphNode.
	 */
	public GraphNode(String id) {
		this(new ID(id));
	}
	/**
	 * Constructs a new GraphNode object.
	 * @param entityID
	 * 			the ID of the entity related to the node.
	 */
	public GraphNode(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merges this entity with the input entity.
	 * Only V2 properties are overwritten.
	 * @param entity The entity whose properties overwrite those of this entity.
	 */
	protected void merge(GraphEntity entity) {
		// The cast means both entities must be GraphNode, or a ClassCastException is thrown.
		GraphNode o = (GraphNode) entity;
		super.merge(entity);
		// All six current values of the input go into this node's V2 fields, and this node's
		// current fields are not touched. Null values in the input overwrite the V2 fields with
		// null.
		setDescriptionV2(o.Description);
		setIPAddressV2(o.IPAddress);
		setConfigNodeV2(o.ConfigNode);
		setInterfaceNodeV2(o.InterfaceNode);
		setStorageNodeV2(o.StorageNode);
		setStatusV2(o.Status);
	}

	/**
	 * Return a string that represents the value of the GraphNode.
	 * @param sb
	 * 		the string to be returned
	 */
	protected void toString_helper(StringBuffer sb) {
		// Appends the current fields only, each followed by a comma, after whatever the superclass
		// wrote; the V2 fields are left out.
		super.toString_helper(sb);
		sb.append("Description=" + Description + ",");
		sb.append("IPAddress=" + IPAddress + ",");
		sb.append("ConfigNode=" + ConfigNode + ",");
		sb.append("InterfaceNode=" + InterfaceNode + ",");
		sb.append("StorageNode=" + StorageNode + ",");
		sb.append("Status=" + Status + ",");
	}
	/**
	 * Creates and returns a copy of this object
	 * @return A copy of this GraphNode.
	 */
	public Object clone() {
		// The cast assumes entityID is a GraphNode.ID; an entity built with another ID class fails
		// here with ClassCastException.
		GraphNode o = new GraphNode((ID) entityID.clone());
		clone_helper(o);
		return o;
	}
	/**
	 * Creates and returns a copy of this object
	 * @param entity A structually identical copy of this entity
	 */
	protected void clone_helper(GraphEntity entity) {
		// The V2 fields are not copied, so a clone starts with every V2 value null.
		super.clone_helper(entity);
		GraphNode o = (GraphNode) entity;
		o.setDescription(Description);
		o.setIPAddress(IPAddress);
		o.setConfigNode(ConfigNode);
		o.setInterfaceNode(InterfaceNode);
		o.setStorageNode(StorageNode);
		o.setStatus(Status);
	}

	/**
	 * Returns the value of the <code>Description</code> property.
	 *
	 * @return java.lang.String
	 */

	public String getDescription() {
		return Description;
	}

	/**
	 * Returns the V2 value of the <code>Description</code> property.
	 */

	public String getDescriptionV2() {
		return DescriptionV2; //V2
	}



	/**
	 * Sets the value of the <code>Description</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setDescription(String value) {
		Description = value;
	}

	/**
	 * Sets the V2 value of the <code>Description</code> property.
	 */

	public void setDescriptionV2(String value) {
		DescriptionV2 = value;
	}

	/**
	 * Returns the value of the <code>IPAddress</code> property.
	 *
	 * @return java.lang.String
	 */

	public String getIPAddress() {
		return IPAddress;
	}

	/**
	 * Returns the V2 value of the <code>IPAddress</code> property.
	 */

	public String getIPAddressV2() {
		return IPAddressV2; //V2
	}



	/**
	 * Sets the value of the <code>IPAddress</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setIPAddress(String value) {
		IPAddress = value;
	}

	/**
	 * Sets the V2 value of the <code>IPAddress</code> property.
	 */

	public void setIPAddressV2(String value) {
		IPAddressV2 = value;
	}



	/**
	 * Returns the value of the <code>ConfigNode</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getConfigNode() {
		return ConfigNode;
	}

	/**
	 * Returns the V2 value of the <code>ConfigNode</code> property.
	 */

	public Integer getConfigNodeV2() { //V2
		return ConfigNodeV2;
	}



	/**
	 * Sets the value of the <code>ConfigNode</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setConfigNode(Integer value) {
		ConfigNode = value;
	}

	/**
	 * Sets the V2 value of the <code>ConfigNode</code> property.
	 */

	public void setConfigNodeV2(Integer value) {
		ConfigNodeV2 = value;
	}



	/**
	 * Returns the value of the <code>InterfaceNode</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getInterfaceNode() {
		return InterfaceNode;
	}

	/**
	 * Returns the V2 value of the <code>InterfaceNode</code> property.
	 */

	public Integer getInterfaceNodeV2() { //V2
		return InterfaceNodeV2;
	}



	/**
	 * Sets the value of the <code>InterfaceNode</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setInterfaceNode(Integer value) {
		InterfaceNode = value;
	}

	/**
	 * Sets the V2 value of the <code>InterfaceNode</code> property.
	 */

	public void setInterfaceNodeV2(Integer value) {
		InterfaceNodeV2 = value;
	}



	/**
	 * Returns the value of the <code>StorageNode</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getStorageNode() {
		return StorageNode;
	}

	/**
	 * Returns the V2 value of the <code>StorageNode</code> property.
	 */

	public Integer getStorageNodeV2() { //V2
		return StorageNodeV2;
	}



	/**
	 * Sets the value of the <code>StorageNode</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setStorageNode(Integer value) {
		StorageNode = value;
	}

	/**
	 * Sets the V2 value of the <code>StorageNode</code> property.
	 */

	public void setStorageNodeV2(Integer value) {
		StorageNodeV2 = value;
	}



	/**
	 * Returns the value of the <code>Status</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getStatus() {
		return Status;
	}

	/**
	 * Returns the V2 value of the <code>Status</code> property.
	 */

	public Integer getStatusV2() { //V2
		return StatusV2;
	}



	/**
	 * Sets the value of the <code>Status</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setStatus(Integer value) {
		Status = value;
	}

	/**
	 * Sets the V2 value of the <code>Status</code> property.
	 */

	public void setStatusV2(Integer value) {
		StatusV2 = value;
	}

	/**
	 * This class is the ID of a category to which the GraphNode belongs.
	 */
	public static class ID extends GraphEntity.ID {
		/**
		 * Constructs a new ID for this class.
		 */
		public ID() {
			this(null);
		}
		/**
		 * Constructs a new ID for this class with the specified id.
		 * @param id
		 * 	Strings represents ids.
		 */
		public ID(String id) {
			this(TYPE, id);
		}
		/**
		 * Constructs a new ID for this class with the specified type and the specified id.
		 * @param entityType
		 * 		the entity type represents the class of the newly-created GraphNode ID object.
		 * @param id
		 * 		Strings represents ids.
		 */
		protected ID(GraphEntity.Type entityType, String id) {
			super(entityType, id);
		}
		/**
		 * Creates and returns a copy of this ID
		 * @return A copy of this ID.
		 */
		public Object clone() {
			// Builds the copy from the id string alone, so the type is reset to TYPE.
			return new ID((String) id);
		}
	}
}
