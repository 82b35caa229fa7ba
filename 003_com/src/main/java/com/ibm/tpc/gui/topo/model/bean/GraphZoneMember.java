/*
 * Graph bean for a zone member that records an FC port's ID, label and port number plus a parent
 * entity's ID and label. Each property has a plain field and a V2 twin. merge copies another
 * member's plain labels and port number into this object's V2 fields, while clone and
 * toString_helper handle only the plain fields. The nested ID class tags identifiers with this
 * class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZoneMember extends GraphEntity {
	/**
	 * Passes false, as GraphZoneSet does, whereas the association class GraphZoneSet2Zone passes
	 * true.
	 */
	public static final Type TYPE = new Type("GraphZoneMember", false);
	
	protected GraphFCPort.ID FCPortID;
	protected GraphFCPort.ID FCPortIDV2;
	protected String FCPortLabel;
	protected String FCPortLabelV2;
	protected String FCPortPortNumber;
	protected String FCPortPortNumberV2;
	protected GraphEntity.ID ParentID;
	protected GraphEntity.ID ParentIDV2;
	protected String ParentLabel;
	protected String ParentLabelV2;
	
	public GraphZoneMember() {
		this((String)null);
	}
	
	public GraphZoneMember(String id) {
		this(new GraphZoneMember.ID(id));
	}
	
	public GraphZoneMember(GraphEntity.ID entityID) {
		super(entityID);
	}
	
	protected void merge(GraphEntity entity) {
		// The cast runs before super.merge, so passing another entity type throws
		// ClassCastException before any state changes.
		GraphZoneMember o = (GraphZoneMember)entity;
		super.merge(entity);
		// Only the other member's labels and port number go into V2; the FC port and parent IDs
		// get no V2 copy.
		setFCPortLabelV2(o.FCPortLabel);
		setFCPortPortNumberV2(o.FCPortPortNumber);
		setParentLabelV2(o.ParentLabel);
	}
	
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("FCPortID="+FCPortID+",");
		sb.append("FCPortLabel="+FCPortLabel+",");
		sb.append("FCPortPortNumber="+FCPortPortNumber+",");
		sb.append("ParentID="+ParentID+",");
		sb.append("ParentLabel="+ParentLabel+",");
	}
	
    public Object clone() {
    	GraphZoneMember o = new GraphZoneMember((GraphZoneMember.ID)entityID.clone());
    	clone_helper(o);
    	return o;
    } 
    
    protected void clone_helper(GraphEntity entity) {
    	super.clone_helper(entity);
    	GraphZoneMember o = (GraphZoneMember)entity;
    	// The ID objects are assigned as they are, so the clone shares them with this member; V2
    	// fields are not copied.
    	o.setFCPortID(FCPortID);
    	o.setFCPortLabel(FCPortLabel);
    	o.setFCPortPortNumber(FCPortPortNumber);
    	o.setParentID(ParentID);
    	o.setParentLabel(ParentLabel);
    }
	
	public GraphFCPort.ID getFCPortID() {
		return this.FCPortID;
	}
	
	public void setFCPortID(GraphFCPort.ID value) {
		this.FCPortID = value;
	}

	/**
	 * Stores the port's entity ID; a null port throws NullPointerException and an ID of another
	 * class throws ClassCastException.
	 */
	public void setFCPortID(GraphFCPort value) {
		this.FCPortID = (GraphFCPort.ID)value.getEntityID();
	}
	
	public String getFCPortLabel() {
		return this.FCPortLabel;
	}
	
	public String getFCPortLabelV2() {
		return this.FCPortLabelV2;
	}
	
	public void setFCPortLabel(String value) {
		this.FCPortLabel = value;
	}
	
	public void setFCPortLabelV2(String value) {
		this.FCPortLabelV2 = value;
	}
	
	public String getFCPortPortNumber() {
		return this.FCPortPortNumber;
	}
	
	public String getFCPortPortNumberV2() {
		return this.FCPortPortNumberV2;
	}
	
	public void setFCPortPortNumber(String value) {
		this.FCPortPortNumber = value;
	}
	
	public void setFCPortPortNumberV2(String value) {
		this.FCPortPortNumberV2 = value;
	}
	
	public GraphEntity.ID getParentID() {
		return this.ParentID;
	}
	
	public void setParentID(GraphEntity.ID value) {
		this.ParentID = value;
	}

	public void setParentID(GraphEntity value) {
		this.ParentID = value.getEntityID();
	}
	
	public String getParentLabel() {
		return this.ParentLabel;
	}
	
	public String getParentLabelV2() {
		return this.ParentLabelV2;
	}
	
	public void setParentLabel(String value) {
		this.ParentLabel = value;
	}
	
	public void setParentLabelV2(String value) {
		this.ParentLabelV2 = value;
	}
	
	public static class ID extends GraphEntity.ID {
        public ID() {
            this(null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(Type entityType, String id) {
            super(entityType, id);
        }
        
        public Object clone() {
        	// Rebuilds from the id string through the public constructor, so the copy always
        	// carries TYPE.
        	return new ID((String)id);
        }
	}
}
