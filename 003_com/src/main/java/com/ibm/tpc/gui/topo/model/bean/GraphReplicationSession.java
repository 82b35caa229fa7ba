/*
 * Models a replication session as a graph entity whose eight attributes each come in a primary
 * field and a V2 twin. The primary fields are set through setters and carried into copies by
 * clone, and toString_helper prints only them. The V2 twins are filled only by merge, which stores
 * another session's primary values in them. This object's own primary values are left unchanged.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphReplicationSession extends GraphEntity {
	
	// Define entity type.
	public static final Type TYPE = new Type("GraphReplicationSession", false);
	
	/**
	 * @category Entity ID infra-structure
	 */
	public static class ID extends GraphEntity.ID {

		/* (non-Javadoc)
		 * @see java.lang.Object#clone()
		 */
		public Object clone() { return new ID((String) id); }

		/**
		 * Constructs a "null" ID.
		 */
		public ID() {
			// A null id string still passes through the chain below, so even an empty ID carries
			// this class's TYPE.
			this((String) null);
		}

		/**
		 * Constructs an ID.
		 *
		 * @param id The constructed ID.
		 */
		public ID(String id) {
			// This constructor ties every ID made from a plain string to
			// GraphReplicationSession.TYPE.
			this(TYPE, id);
		}

		/**
		 * Constructs an ID.
		 *
		 * @param type The constructed ID entity type.
		 * @param id The constructed ID.
		 */
		protected ID(Type type, String id) {
			super(type, id);
		}
	}
	
	/**
	 * Constructs a "null" ReplicationSession.
	 */
	public GraphReplicationSession() {
		this((String) null);
	}

	/**
	 * Constructs a sub-system ReplicationSession.
	 *
	 * @param id an ReplicationSession with the new ID.
	 */
	public GraphReplicationSession(String id) {
		this(new ID(id));
	}

	/**
	 * clone casts entityID to GraphReplicationSession.ID, so an ID of another class passed here
	 * makes a later clone call throw ClassCastException.
	 */
	public GraphReplicationSession(GraphEntity.ID entityID) {
		super(entityID);
	}

	// Declaration of non-static and modifiable data member variables
	protected String Creator;
	/**
	 * Each V2 field mirrors the primary field above it. Only merge writes it, and clone does not
	 * copy it.
	 */
	protected String CreatorV2;
	protected String Description;
	protected String DescriptionV2;
	protected Long LastModified;
	protected Long LastModifiedV2;
	protected String LastModifiedBy;
	protected String LastModifiedByV2;
	protected Integer GroupType;
	protected Integer GroupTypeV2;
	protected Integer Flags;
	protected Integer FlagsV2;
	protected String Relationship;
	protected String RelationshipV2;
	protected Integer ProvisioningProfileID;
	protected Integer ProvisioningProfileIDV2;

	// Declaration of utility member functions

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#merge(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void merge(GraphEntity entity) {
		// The cast throws ClassCastException when entity is not a GraphReplicationSession. The
		// superclass state is merged before the V2 fields are written.
		GraphReplicationSession o = (GraphReplicationSession) entity;
		super.merge(entity);
		
		// The incoming primary values go into this object's V2 fields, including nulls. For
		// example, with Creator "a" here and "b" in o, this object ends with Creator "a" and
		// CreatorV2 "b".
		setCreatorV2(o.Creator);
		setDescriptionV2(o.Description);
		setLastModifiedV2(o.LastModified);
		setLastModifiedByV2(o.LastModifiedBy);
		setGroupTypeV2(o.GroupType);
		setFlagsV2(o.Flags);
		setRelationshipV2(o.Relationship);
		setProvisioningProfileIDV2(o.ProvisioningProfileID);
	}

	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		// Each primary field is appended as Name=value followed by a comma, and a null prints as
		// "null". For example, Creator "x" with a null Description appends
		// "Creator=x,Description=null,". The V2 fields are never printed.
		sb.append("Creator=" + Creator + ",");
		sb.append("Description=" + Description + ",");
		sb.append("LastModified=" + LastModified + ",");
		sb.append("LastModifiedBy=" + LastModifiedBy + ",");
		sb.append("GroupType=" + GroupType + ",");
		sb.append("Flags=" + Flags + ",");
		sb.append("Relationship=" + Relationship + ",");
		sb.append("ProvisioningProfileID=" + ProvisioningProfileID + ",");
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The copy gets its own ID object, made from the same id string, before clone_helper fills
		// in the fields.
		GraphReplicationSession o = new GraphReplicationSession((GraphReplicationSession.ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.gui.topo.model.GraphEntity#clone_helper(com.ibm.tpc.gui.topo.model.GraphEntity)
	 */
	protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);

		GraphReplicationSession o = (GraphReplicationSession) entity;
		// Only the primary fields are copied, so every V2 field in the copy stays null until a
		// merge. The copied values are String, Long and Integer, which are immutable, so sharing
		// the references is enough.
		o.setCreator(Creator);
		o.setDescription(Description);
		o.setLastModified(LastModified);
		o.setLastModifiedBy(LastModifiedBy);
		o.setGroupType(GroupType);
		o.setFlags(Flags);
		o.setRelationship(Relationship);
		o.setProvisioningProfileID(ProvisioningProfileID);
	}

/**
 * The accessors do no checks, and any field may be null.
 */
public String getCreator() { return Creator; }
public String getCreatorV2() { return CreatorV2; }
public void setCreator(String value) { Creator = value; }
public void setCreatorV2(String value) { CreatorV2 = value; }
public String getDescription() { return Description; }
public String getDescriptionV2() { return DescriptionV2; }
public void setDescription(String value) { Description = value; }
public void setDescriptionV2(String value) { DescriptionV2 = value; }
public Long getLastModified() { return LastModified; }
public Long getLastModifiedV2() { return LastModifiedV2; }
public void setLastModified(Long value) { LastModified = value; }
public void setLastModifiedV2(Long value) { LastModifiedV2 = value; }
public String getLastModifiedBy() { return LastModifiedBy; }
public String getLastModifiedByV2() { return LastModifiedByV2; }
public void setLastModifiedBy(String value) { LastModifiedBy = value; }
public void setLastModifiedByV2(String value) { LastModifiedByV2 = value; }
public Integer getGroupType() { return GroupType; }
public Integer getGroupTypeV2() { return GroupTypeV2; }
public void setGroupType(Integer value) { GroupType = value; }
public void setGroupTypeV2(Integer value) { GroupTypeV2 = value; }
public Integer getFlags() { return Flags; }
public Integer getFlagsV2() { return FlagsV2; }
public void setFlags(Integer value) { Flags = value; }
public void setFlagsV2(Integer value) { FlagsV2 = value; }
public String getRelationship() { return Relationship; }
public String getRelationshipV2() { return RelationshipV2; }
public void setRelationship(String value) { Relationship = value; }
public void setRelationshipV2(String value) { RelationshipV2 = value; }
public Integer getProvisioningProfileID() { return ProvisioningProfileID; }
public Integer getProvisioningProfileIDV2() { return ProvisioningProfileIDV2; }
public void setProvisioningProfileID(Integer value) { ProvisioningProfileID = value; }
public void setProvisioningProfileIDV2(Integer value) { ProvisioningProfileIDV2 = value; }}
