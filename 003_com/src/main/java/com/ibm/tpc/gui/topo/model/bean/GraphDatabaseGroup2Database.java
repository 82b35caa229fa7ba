/*
 * Links a database group to a database as a GraphAssociation, with the group's ID in the inherited
 * FromID and the database's ID in ToID. The typed getters and setters give these two endpoint
 * slots names and cast them on read. clone rebuilds the association's own ID, and clone_helper
 * then hands the copy the same endpoint ID objects, which are shared rather than cloned.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

/***
 * Model of an Association from DatabaseGroup to Database (DatabaseGroup2Database)
 */
public class GraphDatabaseGroup2Database extends GraphAssociation {
	/***
	 * Field to hold Type reference
	 */
	public static final Type TYPE = new Type("GraphDatabaseGroup2Database", true);


	/***
	 * Default constructor
	 */
	public GraphDatabaseGroup2Database() {
		this((String) null);
	}

	/***
	 * Constructor given "id"
	 * @param id Id for the entity
	 */
	public GraphDatabaseGroup2Database(String id) {
		this(new ID(id));
	}

	/***
	 * Constructor given "entityID"
	 * @param entityID Entity ID the entity
	 */
    public GraphDatabaseGroup2Database(GraphEntity.ID entityID) {
        super(entityID);
    }

	protected void merge(GraphEntity entity) {
		// Throws ClassCastException for any other association type; beyond that check, all merging
		// is left to GraphAssociation.
		GraphDatabaseGroup2Database o = (GraphDatabaseGroup2Database) entity;

		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);

		// The casts throw ClassCastException if an endpoint holds another ID class; a null
		// endpoint passes the cast and prints as null.
		sb.append("DatabaseGroupID=" + (GraphDatabaseGroup.ID) FromID + ",");

		sb.append("DatabaseID=" + (GraphDatabase.ID) ToID + ",");
	}

	public Object clone() {
		GraphDatabaseGroup2Database o = new GraphDatabaseGroup2Database((ID) entityID.clone());

		clone_helper(o);

		return o;
	}

	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphDatabaseGroup2Database o = (GraphDatabaseGroup2Database) entity;

		o.setDatabaseGroupID(getDatabaseGroupID());

		o.setDatabaseID(getDatabaseID());
	}

	public GraphDatabaseGroup.ID getDatabaseGroupID() {
		return (GraphDatabaseGroup.ID) FromID;
	}

	public void setDatabaseGroupID(GraphDatabaseGroup.ID value) {
		FromID = value;
	}

	public void setDatabaseGroupID(GraphDatabaseGroup value) {
		// Stores the ID returned by the entity; a null entity throws NullPointerException, while
		// the ID overload accepts null.
		FromID = value.getEntityID();
	}

	public GraphDatabase.ID getDatabaseID() {
		return (GraphDatabase.ID) ToID;
	}

	public void setDatabaseID(GraphDatabase.ID value) {
		ToID = value;
	}

	public void setDatabaseID(GraphDatabase value) {
		ToID = value.getEntityID();
	}

	public static class ID extends GraphEntity.ID {
		public ID() {
			this(null);
		}
		public ID(String id) {
			this(GraphDatabaseGroup2Database.TYPE, id);
		}
        protected ID(GraphEntity.Type entityType, String id) {
            super(entityType, id);
        }
		public Object clone() {
			return new ID((String) id);
		}
	}
}
