/*
 * Holds two Integer counts for a subsystem group, NumOfSubsystems and NumOfAbnormalSubsystems,
 * each with a V2 twin. merge writes another instance's primary counts into this object's V2 fields
 * and leaves the primary ones alone. clone and toString_helper use only the primary counts.
 * Nothing here checks that the abnormal count stays within the total or that a count is
 * non-negative.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/** Container for GraphSubsystemGroup basic info */
public class GraphSubsystemGroup extends GraphEntity {

	/**
	 * This passes false as the Type flag, as the other entity classes do.
	 */
	public static final Type TYPE = new Type("GraphSubsystemGroup", false);

	
	// Constructors/Initialization/Reset/CleanUp
	// -----------------------------------------
	
	public GraphSubsystemGroup() {
		this((String)null);
	}

	public GraphSubsystemGroup(String id) {
		this(new ID(id));
	}

	public GraphSubsystemGroup(GraphEntity.ID entityID) {
		super(entityID);
	}

	
	// Inheritance
	// -----------

    /**
	 * Fills in 'this' GraphEntity FIELDS from the passed in 'entity'. The
	 * source's field values are put in the V2 fields of 'this'.
	 * @param entity GraphEntity to be used as source.
	 */
    protected void merge(GraphEntity entity) {
    	// The cast requires a GraphSubsystemGroup; any other entity throws ClassCastException
    	// before super.merge.
    	final GraphSubsystemGroup o = (GraphSubsystemGroup) entity;
    	super.merge(entity);
    	
    	// For example, if this object has NumOfSubsystems 10 and the source has 12, this method
    	// leaves NumOfSubsystems at 10 and sets NumOfSubsystemsV2 to 12; a null source count
    	// clears the V2 field.
    	setNumOfSubsystemsV2(o.NumOfSubsystems);
    	setNumOfAbnormalSubsystemsV2(o.NumOfAbnormalSubsystems);
    }

    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // Only the primary counts are printed; nulls show as "NumOfSubsystems=null,".
        sb.append("NumOfSubsystems=" + NumOfSubsystems + ",");
        sb.append("NumOfAbnormalSubsystems=" + NumOfAbnormalSubsystems + ",");
    }

	@Override
    public Object clone() {
		// entityID must be this class's nested ID for the cast to succeed.
		final GraphSubsystemGroup o = new GraphSubsystemGroup((ID) entityID.clone());
        clone_helper(o);
        return o;
    }
	
	@Override
    protected void clone_helper(GraphEntity entity) {
		super.clone_helper(entity);
		final GraphSubsystemGroup o = (GraphSubsystemGroup) entity;
		
		// Clone "this" specific fields
        o.setNumOfSubsystems(NumOfSubsystems);
        // Only the primary counts are copied; this method leaves the copy's V2 fields untouched.
        o.setNumOfAbnormalSubsystems(NumOfAbnormalSubsystems);
    }

	
	// Fields [START]
	// ----------------------
	
	protected Integer NumOfSubsystems;
	/**
	 * Boxed Integers allow null for an unknown count; each V2 field holds the value taken from the
	 * source during merge.
	 */
	protected Integer NumOfSubsystemsV2;
	
	protected Integer NumOfAbnormalSubsystems;
	protected Integer NumOfAbnormalSubsystemsV2;
	
	// Fields [END]
	//-------------
		
	
	// NumOfSubsystems --- [START]
	// ---------------------------
	
    public Integer getNumOfSubsystems() {
    	return NumOfSubsystems;
    }
    public Integer getNumOfSubsystemsV2() {
    	return NumOfSubsystemsV2;
    }
    public void  setNumOfSubsystems(Integer value) {
    	// Stores the value as given, with no bounds check.
    	NumOfSubsystems = value;
    }
    public void  setNumOfSubsystemsV2(Integer value) {
    	NumOfSubsystemsV2 = value;
    }
    
    // NumOfSubsystems --- [END]
    // -------------------------
    
    
	// NumOfAbnormalSubsystems --- [START]
	// -----------------------------------
	
    public Integer getNumOfAbnormalSubsystems() {
    	return NumOfAbnormalSubsystems;
    }
    public Integer getNumOfAbnormalSubsystemsV2() {
    	return NumOfAbnormalSubsystemsV2;
    }
    public void  setNumOfAbnormalSubsystems(Integer value) {
    	NumOfAbnormalSubsystems = value;
    }
    public void  setNumOfAbnormalSubsystemsV2(Integer value) {
    	// merge calls this V2 setter with the source's primary abnormal count.
    	NumOfAbnormalSubsystemsV2 = value;
    }
    
    // NumOfAbnormalSubsystems --- [END]
    // --------------------------------
    
      
	// Type
	// ----
	
	/** Type used to uniquely identify GraphSubsystemGroup */
    public static class ID extends GraphEntity.ID {
		
		public ID() {
			this((String)null);
		}
		
		public ID(String id) {
			// Entities built from a plain id string always get an ID bound to TYPE.
			this(TYPE, id);
		}

		protected ID(Type entityType, String id) {
			super(entityType, id);
		}

		@Override
		public Object clone() {
			// The copy goes through the public String constructor and so always carries TYPE; id
			// must be a String or null.
			return new GraphSubsystemGroup.ID((String)this.id);
		}
	}
}
