/*
 * Graph bean for a zone set that holds an active flag and a description, each with a V2 twin.
 * After the base merge, merge copies another zone set's active flag and description into this
 * object's V2 fields. clone and toString_helper carry only the plain values, and the nested ID
 * class tags identifiers with this class's TYPE.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZoneSet extends GraphEntity {
	public static final Type TYPE = new Type("GraphZoneSet", false);
	
	/**
	 * Boolean rather than boolean, so the flag can be null, which toString_helper prints as
	 * "null".
	 */
	protected Boolean Active;
	protected Boolean ActiveV2;
	protected String Description;
	protected String DescriptionV2;
	
	public GraphZoneSet() {
		this((String)null);
	}
	
	public GraphZoneSet(String id) {
		this(new GraphZoneSet.ID(id));
	}
	
	public GraphZoneSet(GraphEntity.ID entityID) {
		super(entityID);
	}
	
	protected void merge(GraphEntity entity) {
		// The cast comes before super.merge, so a non-zone-set entity throws ClassCastException
		// before the base merge runs.
		GraphZoneSet o = (GraphZoneSet)entity;
		super.merge(entity);
		setActiveV2(o.Active);
		setDescriptionV2(o.Description);
	}
	
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("Active="+Active+",");
		sb.append("Description="+Description+",");
	}
	
    public Object clone() {
    	GraphZoneSet o = new GraphZoneSet((GraphZoneSet.ID)entityID.clone());
    	clone_helper(o);
    	return o;
    } 
    
    protected void clone_helper(GraphEntity entity) {
    	super.clone_helper(entity);
    	GraphZoneSet o = (GraphZoneSet)entity;
    	o.setActive(Active);
    	o.setDescription(Description);
    }
	
	public Boolean getActive() {
		return this.Active;
	}
	
	public Boolean getActiveV2() {
		return this.ActiveV2;
	}
	
	public void setActive(Boolean value) {
		this.Active = value;
	}
	
	public void setActiveV2(Boolean value) {
		this.ActiveV2 = value;
	}
	
	public String getDescription() {
		return this.Description;
	}
	
	public String getDescriptionV2() {
		return this.DescriptionV2;
	}
	
	public void setDescription(String value) {
		this.Description = value;
	}
	
	public void setDescriptionV2(String value) {
		this.DescriptionV2 = value;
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
        	return new ID((String)id);
        }
	}
}
