/*
 * Association bean linking a zone set to a zone, with no fields of its own: the zone-set ID lives
 * in the inherited FromID and the zone ID in ToID. The typed accessors cast those fields on read.
 * After the base class has copied its state, clone_helper copies both ends into the copy through
 * those accessors.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphZoneSet2Zone extends GraphAssociation {
	public static final Type TYPE = new Type("GraphZoneSet2Zone", true);
	
	
	public GraphZoneSet2Zone() {
		this((String)null);
	}
	
	public GraphZoneSet2Zone(String id) {
		this(new GraphZoneSet2Zone.ID(id));
	}
	
	public GraphZoneSet2Zone(GraphEntity.ID entityID) {
		super(entityID);
	}
	
	protected void merge(GraphEntity entity) {
		GraphZoneSet2Zone o = (GraphZoneSet2Zone)entity;
		super.merge(entity);
	}
	
	protected void toString_helper(StringBuffer sb) {
		super.toString_helper(sb);
		sb.append("ZoneSetID="+(GraphZoneSet.ID)FromID+",");
		sb.append("ZoneID="+(GraphZone.ID)ToID+",");
	}
	
    public Object clone() {
    	GraphZoneSet2Zone o = new GraphZoneSet2Zone((GraphZoneSet2Zone.ID)entityID.clone());
    	clone_helper(o);
    	return o;
    } 
    
    protected void clone_helper(GraphEntity entity) {
    	super.clone_helper(entity);
    	GraphZoneSet2Zone o = (GraphZoneSet2Zone)entity;
    	// Reads go through the casting getters, so an end holding an ID of another class makes
    	// cloning fail with ClassCastException.
    	o.setZoneSetID(getZoneSetID());
    	o.setZoneID(getZoneID());
    }
	
	public GraphZoneSet.ID getZoneSetID() {
		return (GraphZoneSet.ID)FromID;
	}
	
	public void setZoneSetID(GraphZoneSet.ID value) {
		this.FromID = value;
	}

	public void setZoneSetID(GraphZoneSet value) {
		// Stores the zone set's entity ID as is; a null argument throws NullPointerException.
		this.FromID = value.getEntityID();
	}
	public GraphZone.ID getZoneID() {
		return (GraphZone.ID)ToID;
	}
	
	public void setZoneID(GraphZone.ID value) {
		this.ToID = value;
	}

	public void setZoneID(GraphZone value) {
		this.ToID = value.getEntityID();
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
