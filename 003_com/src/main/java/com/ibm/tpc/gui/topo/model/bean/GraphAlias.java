/*
 * Graph entity for an alias with one Description attribute and its DescriptionV2 twin. merge
 * copies another alias's Description into DescriptionV2. clone builds a copy from a cloned
 * GraphAlias.ID and copies Description. toString_helper appends Description after the superclass
 * output.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphAlias extends GraphEntity {

/////////////////////////////////////////////////////////////////////////////////
// Constants
/////////////////////////////////////////////////////////////////////////////////
	public static final Type TYPE = new Type("GraphAlias", false);

/////////////////////////////////////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////////////////////////////////////
	protected String Description;
	protected String DescriptionV2;
	
/////////////////////////////////////////////////////////////////////////////////
// Constructors/Cloning
/////////////////////////////////////////////////////////////////////////////////
	public GraphAlias(){
		// The String cast keeps the null from matching both one-argument constructors, which would
		// not compile.
		this((String)null);
	}

	public GraphAlias(String id){
		this(new ID(id));
	}

	public GraphAlias(GraphEntity.ID entityID){
		super(entityID);
	}

	/**
	 * Casting before super.merge means a non-alias argument throws ClassCastException without
	 * touching this entity.
	 */
	protected void merge(GraphEntity entity){
		GraphAlias o = (GraphAlias)entity;
		super.merge(entity);
		setDescriptionV2(o.Description);
	}

	protected void toString_helper(StringBuffer sb){
		super.toString_helper(sb);
		sb.append("Description="+Description+",");
	}

	public Object clone(){
		GraphAlias o = new GraphAlias((ID)entityID.clone());
		clone_helper(o);
		return o;
	}

	/**
	 * Only Description is copied, so DescriptionV2 starts null on the copy.
	 */
	protected void clone_helper(GraphEntity entity){
		super.clone_helper(entity);
		GraphAlias o = (GraphAlias)entity;
		o.setDescription(Description);
	}

/////////////////////////////////////////////////////////////////////////////////
// Public Interfaces
/////////////////////////////////////////////////////////////////////////////////
	public String getDescription(){ return Description; }
	public String getDescriptionV2(){ return DescriptionV2; }

	public void setDescription(String value){ Description = value; }
	public void setDescriptionV2(String value){ DescriptionV2 = value; }

	/**
	 * ID of a GraphAlias entity
	 */
	public static class ID extends GraphEntity.ID {
		public ID(){
			this((String)null);
		}
	
		public ID(String id){
			this(GraphAlias.TYPE, id);
		}
	
		protected ID(Type entityType, String id){
			super(entityType, id);
		}
	
		/**
		 * Always yields an ID typed GraphAlias.TYPE, built from the same id string.
		 */
		public Object clone(){
			return new ID((String)id);
		}
	}
	
}
