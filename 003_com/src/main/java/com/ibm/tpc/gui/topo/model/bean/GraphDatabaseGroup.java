/*
 * Extends GraphEntity with four nullable Integer counts, each paired with a V2 field. merge runs
 * the superclass merge first, then copies the other GraphDatabaseGroup's base counts into this
 * object's V2 fields and leaves this object's base counts as they were. toString_helper and
 * clone_helper handle only the base counts, so the V2 values never appear in the text and a clone
 * starts with them null. clone copies the identity through the nested ID before it copies the
 * counts.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/***
 * Model of an Database Group (DatabaseGroup)
 */
public class GraphDatabaseGroup extends GraphEntity {
	/***
	 * Field to hold Type reference
	 */
	public static final Type TYPE = new Type("GraphDatabaseGroup", false);


	/***
	 * Fields to hold data members
	 */
	protected Integer NumOfDatabases;
	/**
	 * Within this class only merge writes the V2 counts, each from the merged entity's matching
	 * base count.
	 */
	protected Integer NumOfDatabasesV2;
	protected Integer NumOfAbnormalDatabases;
	protected Integer NumOfAbnormalDatabasesV2;
	protected Integer NumOfTableSpaces;
	protected Integer NumOfTableSpacesV2;
	protected Integer NumOfAbnormalTableSpaces;
	protected Integer NumOfAbnormalTableSpacesV2;


	/***
	 * Default constructor
	 */
	public GraphDatabaseGroup() {
		// The cast picks the String constructor; a bare null would match both the String and the
		// GraphEntity.ID constructors and would not compile.
		this((String) null);
	}

	/***
	 * Constructor given "id"
	 * @param id Id for the entity
	 */
	public GraphDatabaseGroup(String id) {
		this(new ID(id));
	}

	/***
	 * Constructor given "entityID"
	 * @param entityID Entity ID the entity
	 */
    public GraphDatabaseGroup(GraphEntity.ID entityID) {
        super(entityID);
    }

	protected void merge(GraphEntity entity) {
		// The cast runs before super.merge, so an argument that is not a GraphDatabaseGroup throws
		// ClassCastException with nothing merged.
		GraphDatabaseGroup o = (GraphDatabaseGroup) entity;

		super.merge(entity);

		// Example: if o has NumOfDatabases 5 and this has 3, afterwards this keeps NumOfDatabases
		// 3 and gets NumOfDatabasesV2 5; a null count on o sets the V2 value to null.
		setNumOfDatabasesV2(o.NumOfDatabases);

		setNumOfAbnormalDatabasesV2(o.NumOfAbnormalDatabases);

		setNumOfTableSpacesV2(o.NumOfTableSpaces);

		setNumOfAbnormalTableSpacesV2(o.NumOfAbnormalTableSpaces);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);

		// Each pair ends in a comma, including the last one, and a null count prints as null.
		sb.append("NumOfDatabases=" + NumOfDatabases + ",");

		sb.append("NumOfAbnormalDatabases=" + NumOfAbnormalDatabases + ",");

		sb.append("NumOfTableSpaces=" + NumOfTableSpaces + ",");

		sb.append("NumOfAbnormalTableSpaces=" + NumOfAbnormalTableSpaces + ",");
	}

	public Object clone() {
		// The cast needs the inherited entityID to be a GraphDatabaseGroup.ID; its clone keeps the
		// id string and TYPE.
		GraphDatabaseGroup o = new GraphDatabaseGroup((ID) entityID.clone());

		clone_helper(o);

		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphDatabaseGroup o = (GraphDatabaseGroup) entity;

		o.setNumOfDatabases(NumOfDatabases);

		o.setNumOfAbnormalDatabases(NumOfAbnormalDatabases);

		o.setNumOfTableSpaces(NumOfTableSpaces);

		o.setNumOfAbnormalTableSpaces(NumOfAbnormalTableSpaces);
	}

	public Integer getNumOfDatabases() {
		return NumOfDatabases;
	}

	public Integer getNumOfDatabasesV2() {
		return NumOfDatabasesV2;
	}

	public void setNumOfDatabases(Integer value) {
		NumOfDatabases = value;
	}

	public void setNumOfDatabasesV2(Integer value) {
		NumOfDatabasesV2 = value;
	}

	public Integer getNumOfAbnormalDatabases() {
		return NumOfAbnormalDatabases;
	}

	public Integer getNumOfAbnormalDatabasesV2() {
		return NumOfAbnormalDatabasesV2;
	}

	public void setNumOfAbnormalDatabases(Integer value) {
		NumOfAbnormalDatabases = value;
	}

	public void setNumOfAbnormalDatabasesV2(Integer value) {
		NumOfAbnormalDatabasesV2 = value;
	}

	public Integer getNumOfTableSpaces() {
		return NumOfTableSpaces;
	}

	public Integer getNumOfTableSpacesV2() {
		return NumOfTableSpacesV2;
	}

	public void setNumOfTableSpaces(Integer value) {
		NumOfTableSpaces = value;
	}

	public void setNumOfTableSpacesV2(Integer value) {
		NumOfTableSpacesV2 = value;
	}

	public Integer getNumOfAbnormalTableSpaces() {
		return NumOfAbnormalTableSpaces;
	}

	public Integer getNumOfAbnormalTableSpacesV2() {
		return NumOfAbnormalTableSpacesV2;
	}

	public void setNumOfAbnormalTableSpaces(Integer value) {
		NumOfAbnormalTableSpaces = value;
	}

	public void setNumOfAbnormalTableSpacesV2(Integer value) {
		NumOfAbnormalTableSpacesV2 = value;
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}
		public ID(String id) {
			this(GraphDatabaseGroup.TYPE, id);
		}
        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }
		/**
		 * Rebuilds the ID from the id string through ID(String), so the copy always carries
		 * GraphDatabaseGroup.TYPE.
		 */
		public Object clone() {
			return new ID((String) id);
		}
	}
}
