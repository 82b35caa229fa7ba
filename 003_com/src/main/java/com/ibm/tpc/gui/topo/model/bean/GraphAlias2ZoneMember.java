/*
 * Association linking an alias to a zone member through the inherited FromID and ToID slots: the
 * alias ID goes in FromID and the zone member ID in ToID. Typed getters cast those slots back to
 * GraphAlias.ID and GraphZoneMember.ID. The entity-taking setters store only the given entity's
 * ID. Cloning copies both endpoints through these accessors after the superclass copy.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphAlias2ZoneMember extends GraphAssociation {

/////////////////////////////////////////////////////////////////////////////////
// Constants
/////////////////////////////////////////////////////////////////////////////////
	public static final Type TYPE = new Type("GraphAlias2ZoneMember", true);
	
/////////////////////////////////////////////////////////////////////////////////
// Constructors/Cloning
/////////////////////////////////////////////////////////////////////////////////
	public GraphAlias2ZoneMember(){
		this((String)null);
	}

	public GraphAlias2ZoneMember(String id){
		this(new ID(id));
	}

	public GraphAlias2ZoneMember(GraphEntity.ID entityID){
		super(entityID);
	}

	/**
	 * Adds no fields of its own; the cast only checks that the argument is this association kind
	 * before the superclass merge.
	 */
	protected void merge(GraphEntity entity){
		GraphAlias2ZoneMember o = (GraphAlias2ZoneMember)entity;
		super.merge(entity);
	}

	protected void toString_helper(StringBuffer sb){
		super.toString_helper(sb);
		// The casts throw ClassCastException if FromID or ToID holds an ID of another class; a
		// null endpoint passes the cast and prints as null.
		sb.append("AliasID="+(GraphAlias.ID)FromID+",");
		sb.append("ZoneMemberID="+(GraphZoneMember.ID)ToID+",");
	}

	public Object clone(){
		GraphAlias2ZoneMember o = new GraphAlias2ZoneMember((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	protected void clone_helper(GraphEntity entity){
		super.clone_helper(entity);
		GraphAlias2ZoneMember o = (GraphAlias2ZoneMember)entity;
		// The copy receives the same endpoint ID objects, not clones of them.
		o.setAliasID(getAliasID());
		o.setZoneMemberID(getZoneMemberID());
	}

/////////////////////////////////////////////////////////////////////////////////
// Public Interfaces
/////////////////////////////////////////////////////////////////////////////////
	public GraphAlias.ID getAliasID(){ return (GraphAlias.ID)FromID; }

	public void setAliasID(GraphAlias.ID value){ FromID = value; }
	/**
	 * A null alias throws NullPointerException on getEntityID.
	 */
	public void setAliasID(GraphAlias value){ FromID = value.getEntityID(); }

	public GraphZoneMember.ID getZoneMemberID(){ return (GraphZoneMember.ID)ToID; }

	public void setZoneMemberID(GraphZoneMember.ID value){ ToID = value; }
	public void setZoneMemberID(GraphZoneMember value){ ToID = value.getEntityID(); }


	/**
	 * ID of a GraphAlias2ZoneMember association
	 */
	public static class ID extends GraphEntity.ID {
		public ID(){
			this((String)null);
		}
	
		public ID(String id){
			this(GraphAlias2ZoneMember.TYPE, id);
		}
	
		protected ID(Type entityType, String id){
			super(entityType, id);
		}
	
		/**
		 * Always typed GraphAlias2ZoneMember.TYPE, rebuilt from the same id string.
		 */
		public Object clone(){
			return new ID((String)id);
		}
	}
	
}
