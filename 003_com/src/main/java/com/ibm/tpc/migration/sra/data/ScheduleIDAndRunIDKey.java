package com.ibm.tpc.migration.sra.data;

/**
 * The ScheduleIDAndRunIDKey class saves a schedule identifier and a run 
 * identifier for any usage that requires using a map with this combination 
 * as the key value.  The equals method overrides Object.equals and has the 
 * same signature.  Rules were established in Object.hashCode for producing 
 * a matching hash code whenever equals is implemented.  The compareTo
 * method is added to enable this class to be used in TreeMaps and other 
 * collection sets where ordering by keys is needed.  These rules were 
 * established in java.lang.Comparable.  All of these methods must be
 * added together, or there will be inconsistencies between them - and 
 * those inconsistencies will cause problems.
 *
 */
public class ScheduleIDAndRunIDKey implements Comparable<ScheduleIDAndRunIDKey> {

	/**
	 * Fields are package-visible, so code in this package can change them and silently break
	 * hashing for a key already stored in a map.
	 */
	int scheduleId = 0;
	int run = 0;

	/**
	 * This constructor just saves the values specified.  They are not verified
	 * as being valid schedule IDs or run IDs.
	 * @param scheduleId The schedule identifier.
	 * @param run The run identifier.
	 */
	public ScheduleIDAndRunIDKey(int scheduleId, int run) {
		this.scheduleId = scheduleId;
		this.run = run;
	}

	
	/**
     * The compareTo method compares the values of the internal field to those 
     * of the scheduleAndRun input value.  It produces positive, negative or Zero 
     * values for greater than, less than and equals.  The following rules are
     * followed: <ul>
     * <li> if schedule ID is greater, return > 0
     * <li> if schedule ID is less, return less < 0
     * <li> if schedule ID is equal, and run is greater, return > 0
     * <li> if schedule ID is equal, and run is less, return less < 0
     * <li> if schedule ID is equal, and run is equal, return 0
     * </ul>
     * @param scheduleAndRun The key to compare to this key.
     * @return is &gt; 0 if greater magnitude,
     *         is &lt; 0 if less magnitude,
     *         is 0 if equals
     *         is the result of comparing schedule IDs if they are different, 
     *           <br>or run ID if schedule IDs are equal.
     */
	@Override
	public int compareTo(ScheduleIDAndRunIDKey scheduleAndRun) {
		int result = 0;
		Integer               objScheduleId = new Integer(scheduleId);
		Integer                       objRun = new Integer(run);
		// A null argument throws NullPointerException here, as the Comparable contract expects.
		Integer         compObjScheduleId = new Integer(scheduleAndRun.getScheduleId());
		Integer                 compObjRun = new Integer(scheduleAndRun.getRun());
		// The schedule ID is the major key; for example (1,9) sorts before (2,0).
		result = objScheduleId.compareTo(compObjScheduleId);
		if(result == 0) {
			// same schedule id - do next compare
			result = objRun.compareTo(compObjRun);
		} // same schedule id
		return result;
	}
	
	
	/**
	 * This implementation of the equals method can be used to override 
	 * the equals method in Object.  The following rules are followed:                 <ul>
	 * <li> If either the object's schedule ID or its run ID is different,
	 *        the compObj is not equal to this object.
	 * <li> If both the object's schedule ID and its run ID are the same,
	 *        the compObj is equal to this object.
	 * </ul>
	 * @param compObj The object to compare.
	 * @return
	 * <ul>
	 * <li>true if the objects are equal as defined by the rules above.
	 * <li>false if the objects are not equal, or if the compObj is not
	 *                   an ScheduleIDAndRunIDKey.
	 * </ul>
	 */
	public boolean equals(Object compObj) {
		boolean equal = false;
		try {
			// A null compObj casts without error and then throws NullPointerException on the field
			// access below, which the catch turns into false, as it does for the wrong type.
			ScheduleIDAndRunIDKey compRunID = (ScheduleIDAndRunIDKey) compObj;
			if(scheduleId!=compRunID.scheduleId) {
				// different schedule ID - not equal
			} else if(run!=compRunID.run) {
				// same schedule ID, but different run - not equal
			} else {
				// same schedule id and run - they are equal
				equal = true;
			} // if schedule id equal
		} catch(Throwable t) {}  // if not assignable
		return equal;
	} // equals


	/**
	 * This method returns the hash code for this object.
	 * A string made up from the values of the schedule ID and the run 
	 * is constructed.  Then the algorithm string.hashCode() is used to
	 * compute the value.
	 */
	public int hashCode() {
		StringBuffer sb = new StringBuffer();
		sb.append("schedID:");
		sb.append(scheduleId);
		sb.append("run:");
		sb.append(run);
		// Equal keys always build the same string, so equal objects get equal hash codes as equals
		// requires; the "run:" label keeps pairs such as (1,23) and (12,3) from producing the same
		// text.
		return sb.toString().hashCode();
	}
	

	/**
	 * The method getScheduleId returns the class schedule identifier.
	 * @return the class schedule identifier.
	 */
	public int getScheduleId() {
		return scheduleId;
	}

	
	/**
	 * The method getRun returns the class run identifier.
	 * @return the class run identifier.
	 */
	public int getRun() {
		return run;
	}
	

	/**
	 * The toString method formats an ScheduleIDAndRunIDKey object as a string 
	 * for display in an error log or trace.
	 * @return A formatted string representing the object.
	 */
	@Override
	public String toString() {
		StringBuffer string = new StringBuffer();
		string.append("ScheduleAndRun[scheduleId=");
		string.append(scheduleId);
		string.append(", run=");
		string.append(run);
		string.append("]");
		return string.toString();
	}

	
	
} // class
