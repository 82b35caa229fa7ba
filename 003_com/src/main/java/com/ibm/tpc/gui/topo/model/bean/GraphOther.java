package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * 

    This class represents an GraphOther entity in the graph.
 *
 */
public class GraphOther extends GraphEntity {
	/**
	     * The serialization version of this class.
	     * 
	     */
	static final long serialVersionUID = 4643707023174384117L;
	/**
	 * TYPE is the Entity Type of GraphOther.
	 * 
	 */
	public static final Type TYPE = new Type("GraphOther", false);
	/**
	 * The WWN (hexnumber) of the entity
	 */
	protected String WWN;

	/**
	 * The WWN (hexnumber) of the entity
	 */
	protected String WWNV2; // V2
	/**
	 * The vendor name of the entity
	 */
	protected String Vendor;

	/**
	 * The vendor name of the entity
	 */
	protected String VendorV2; // V2


	/**
	 * The model number of the entity
	 */
	protected String Model;



	/*
	 * V2 property
	 * ... (see above)
	 *
	 */

	protected String ModelV2; // V2



	/**
	 * Node Type code
	 */
	protected Integer Type;



	/*
	 * V2 property
	 * ... (see above)
	 *
	 */

	protected Integer TypeV2; // V2



	/**
	 * The serial number of the entity
	 */
	protected String SerialNumber;

	/**
	 * The serial number of the entity
	 */
	protected String SerialNumberV2; // V2

	/**
	 * Constructs a new GraphOther object with null value.
	 */
	public GraphOther() {
		// Delegates with a null id, so the ID is still a GraphOther.ID carrying TYPE.
		this((String) null);
	}
	/**
	 * Constructs a new GraphOther object with the specified id.
	 * @param id the id of the GraphOther to be created.
	 */
	public GraphOther(String id) {
		this(new ID(id));
	}
	/**
	 * Constructs a new GraphOther.
	 * @param entityID
	 * 		the Entity ID of the GraphOther.
	 */
	public GraphOther(GraphEntity.ID entityID) {
		super(entityID);
	}

	/**
	 * Merges this entity with the input entity.
	 * Only V2 properties are overwritten.
	 * @param entity The entity whose properties overwrite those of this entity.
	 */
	protected void merge(GraphEntity entity) {
		// Both entities must be GraphOther, or the cast throws ClassCastException.
		GraphOther o = (GraphOther) entity;
		super.merge(entity);
		// The input's current values go into this entity's V2 fields, and its current fields are
		// untouched. Nulls are copied as they are.
		setWWNV2(o.WWN);
		setVendorV2(o.Vendor);
		setModelV2(o.Model);
		// Type here is the Integer field, which hides the inherited Type class name inside these
		// method bodies.
		setTypeV2(o.Type);
		setSerialNumberV2(o.SerialNumber);
	}

	/**
	 * Return a String that represents the value of the GraphOther.
	 * @param sb
	 * 	the StringBuffer specifies the input string.
	 */
	protected void toString_helper(StringBuffer sb) {
		// Only the current values are printed, each followed by a comma.
		super.toString_helper(sb);
		sb.append("WWN=" + WWN + ",");
		sb.append("Vendor=" + Vendor + ",");
		sb.append("Model=" + Model + ",");
		sb.append("Type=" + Type + ",");
		sb.append("SerialNumber=" + SerialNumber + ",");
	}
	/**
	 * Creates and returns a copy of this object
	 * @return A copy of this GraphOther.
	 */
	public Object clone() {
		// The ID is cloned so the copy owns its own ID object.
		GraphOther o = new GraphOther((ID) entityID.clone());
		clone_helper(o);
		return o;
	}
	/**
	 * Creates and returns a copy of this object
	 * @param entity A structually identical copy of this entity
	 */
	protected void clone_helper(GraphEntity entity) {
		// Only the current fields are copied; the V2 fields of the copy remain null.
		super.clone_helper(entity);
		GraphOther o = (GraphOther) entity;
		o.setWWN(WWN);
		o.setVendor(Vendor);
		o.setModel(Model);
		o.setType(Type);
		o.setSerialNumber(SerialNumber);
	}

	/**
	 * Returns the value of the <code>WWN</code> property.
	 *
	 * @return java.lang.String 
	 */

	public String getWWN() {
		return WWN;
	}

	/**
	 * Returns what the last merge or setWWNV2 stored, or null if neither was called.
	 */
	public String getWWNV2() { //V2
		return WWNV2;
	}



/**
	 * Sets the value of the <code>WWN</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setWWN(String value) {
		WWN = value;
	}

	/**
	 * Sets the V2 value of the <code>WWN</code> property.
	 *
	 * @param value	the value to set
	 */

	public void setWWNV2(String value) {
		WWNV2 = value;
	}



	/**
	 * Returns the value of the <code>Vendor</code> property.
	 *
	 * @return java.lang.String
	 */

	public String getVendor() {
		return Vendor;
	}

	public String getVendorV2() { //V2
		return VendorV2;
	}



	/**
	 *Sets the value of the <code>Vendor</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setVendor(String value) {
		Vendor = value;
	}

	/**
	 * Sets the V2 value of the <code>Vendor</code> property.
	 *
	 * @param value	the value to set
	 */

	public void setVendorV2(String value) {
		VendorV2 = value;
	}



	/**
	 * Returns the value of the <code>Model</code> property.
	 *
	 * @return java.lang.String
	 */

	public String getModel() {
		return Model;
	}

	public String getModelV2() { //V2
		return ModelV2;
	}



	/**
	 * Sets the value of the <code>Model</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setModel(String value) {
		Model = value;
	}

	/**
	 * Sets the V2 value of the <code>Model</code> property.
	 *
	 * @param value	the value to set
	 */

	public void setModelV2(String value) {
		ModelV2 = value;
	}



	/**
	 * Returns the value of the <code>Type</code> property.
	 *
	 * @return java.lang.Integer
	 */

	public Integer getType() {
		return Type;
	}

	public Integer getTypeV2() { //V2
		return TypeV2;
	}



	/**
	 * Sets the value of the <code>Type</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setType(Integer value) {
		Type = value;
	}

	/**
	 * Sets the V2 value of the <code>Type</code> property.
	 *
	 * @param value	the value to set
	 */

	public void setTypeV2(Integer value) {
		TypeV2 = value;
	}



	/**
	 * Returns the value of the <code>SerialNumber</code> property.
	 *
	 * @return java.lang.String
	 */

	public String getSerialNumber() {
		return SerialNumber;
	}

	public String getSerialNumberV2() { //V2
		return SerialNumberV2;
	}



	/**
	 * Sets the value of the <code>SerialNumber</code> property.
	 *
	 * @param value	the data field to set
	 */

	public void setSerialNumber(String value) {
		SerialNumber = value;
	}

	/**
	 * Sets the V2 value of the <code>SerialNumber</code> property.
	 *
	 * @param value	the value to set
	 */

	public void setSerialNumberV2(String value) {
		SerialNumberV2 = value;
	}

	/**
	 * This class is the ID of a category to which the GraphOther belongs.
	 */
	public static class ID extends GraphEntity.ID {
		/**
		 * Constructs a new ID for this class.
		 */
		public ID() {
			this(null);
		}
		/**
		 * Constructs a new ID for this class with the specified ID.
		 * @param id
		 * 	the specified GraphOther ID represents the newly-created GraphOther ID object.
		 */
		public ID(String id) {
			this(TYPE, id);
		}
		/**
		 * Constructs a new ID for this class with the specified type and the specified id.
		 * @param entityType
		 * 		the entity type represents the class of the newly-created GraphOther ID object.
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
			// The copy is rebuilt from the id string with TYPE.
			return new ID((String) id);
		}
	}
}
