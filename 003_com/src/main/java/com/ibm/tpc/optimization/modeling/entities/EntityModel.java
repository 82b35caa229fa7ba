package com.ibm.tpc.optimization.modeling.entities;

/**
 * Generic root of the modeled object hierarchy.
 * <p>
 * This class gives a subclass the opportunity
 * to determine copies of the model tree structure.
 */
public abstract class EntityModel {
	/*
	 * Unique identifier for this model object.
	 */
	private int ID = -1;
	
	/*
	 * Object name.
	 */
	private String name = "";

	/*
	 * Object performance data.
	 */
	private PerformanceData modelPerformanceData = null;

    /*
     * Variable with which we compute the hash code of the model entity.
     */
    private final static int hashCodeSeed = 91;
    
    /**
     * Identifier of the {@code EntityModel} instance that is this {@code EntityModel}'s 
     * parent in the model hierarchy.
     */
    private int containingGroupID = -1;
    
    /**
     * Name of the {@code EntityModel} instance that is this {@code EntityModel}'s parent
     * in the model hierarchy.
     */
    private String containingGroupName = "";
    
	/**
	 * Constructor for this class takes parameters that identify the
	 * model objects
	 * 
	 * @param id    Unique identifier for the object being modeled.
	 * @param name    Name of the modeled object, or some other necessary identifier.
	 */
	public EntityModel(int id, String name) {
		// The ID and name are fixed at construction, and both hashCode and equals depend on them.
		ID = id;
		this.name = name;
	}

	/**
	 * Creates a new instance of the EntityModel implementation type.
	 * 
	 * @return Copy of the current instance.  No parent-child relationships are kept.
	 */
	public abstract EntityModel newInstance();
	
    /**
     * The hashcode for this object is the product of the numeric id
     * of the object (the uid), the hashcode of the name if the object
     * has a name, and a static integer (we use 91) to seed the algorithm
     *
     * @return The integer hash code for this object.
     */
    public int hashCode() {
        // Example: ID 2 with name "a" (hash 97) gives 91*2*97 = 17654. Any object with ID 0 hashes
        // to 0, and a large product silently overflows int.
        return (EntityModel.hashCodeSeed * this.ID *
                (this.name != null ? this.name.hashCode() : 1));
    }
    
    /**
     * Equality for EntityModel objects is based only on their ID and name.  Any other
     * attributes don't matter.
     * 
     * @return True if the objects have matching IDs and names, false for any case
     * where this is not true.
     */
    public boolean equals(Object that) {
        // Any EntityModel subclass can equal another subclass when the ID and name match, so a
        // pool and a volume with the same ID and name compare equal.
        if (this == that) 
            return true;
        if (!(that instanceof EntityModel)) 
            return false;
        
        EntityModel thatEntity = (EntityModel)that;
        return (this.ID == thatEntity.getID() &&
        		(this.name == null ? thatEntity.getName() == null :
        			                 this.name.equals(thatEntity.getName())) );
    }

    /**
     * Unique integer ID of the object being modeled.
     *
     * @return The integer unique ID of the object.
     */	
	public int getID() {
		return ID;
	}

    /**
     * Get the name of the object being modeled.
     *
     * @return The name of the modeled object.
     */	
	public String getName() {
		return name;
	}

    /**
     * Get the performance data attached to the modeled object.
     *
     * @return Performance data encapsulated by a PerformanceData object.
     */	
	public PerformanceData getModelPerformanceData() {
		return modelPerformanceData;
	}

    /**
     * Set the performance data for the modeled object.
     *
     * @param performanceData The performance data encapsulated by a PerformanceData object.
     */	
	public void setModelPerformanceData(PerformanceData performanceData) {
		this.modelPerformanceData = performanceData;
	}
	
	/**
	 * Returns the ID of the containing group model object.
	 * 
	 * @return The ID of the containing group model object
	 */
	public int getContainingGroupID() {
		return containingGroupID;
	}
	
	/**
	 * Sets the ID of the containing group model object.
	 * 
	 * @param containingGroupID The ID of the containing group model object
	 */
	public void setContainingGroupID(int containingGroupID) {
		this.containingGroupID = containingGroupID;
	}
	
	/**
	 * Returns the name of the containing group model object.
	 * 
	 * @return The name of the containing group model object
	 */
	public String getContainingGroupName() {
		return containingGroupName;
	}
	
	/**
	 * Sets the name of the containing group model object.
	 * 
	 * @param containingGroupName The name of the containing group model object
	 */
	public void setContainingGroupName(String containingGroupName) {
		this.containingGroupName = containingGroupName;
	}	
	
    /**
     * String representation of the key attributes of the modeled object.
     *
     * @return Attributes of the modeled object in a String.
     */		
	public String toString() {
		// Performance data is appended without a trailing newline, so subclasses that append text
		// right after it run into the same line.
		StringBuilder sb = new StringBuilder("Instance Of: ");
		
		sb.append(this.getClass().getName());
		sb.append("\n");
		sb.append("\tName: ");
		sb.append(this.name);
		sb.append("\n");
		sb.append("\tID: ");
		sb.append(this.ID);
		sb.append("\n");
		if (this.modelPerformanceData != null)
			sb.append("\tPerformance Data: "+this.modelPerformanceData.toString());
		
		return sb.toString();
	}
	
}
