package com.syrerio.sanmgmt.sanmgr.queryengine.data;

import java.io.Serializable;

/**
 * This class represents a Field object inside the field list of an
 * Entity.
 * 
 * @see Entity
 * 
 */
public class Field implements Serializable {

	/**
	 * Both fields stay null when the empty constructor is used. Entity.toString then prints them
	 * as "null".
	 */
	private String Name = null;

	private String Value = null;

	/**
	 * A constructor for an empty Field
	 * 
	 */
	public Field() {
	}

	/**
	 * A constructor for a Field with a name and a value
	 * 
	 * @param aName
	 *                   A String indicating the name of the Field.
	 * @param aValue
	 *                   A String indicating the value of the Field.
	 */
	public Field(String aName, String aValue) {
		this.Name = aName;
		this.Value = aValue;
	}

	/**
	 * Used for getting the field name. Returns the field name as a String
	 * object.
	 * 
	 * @return a <code>String</code> object contains the field name.
	 */
	public String getName() {
		return Name;
	}

	/**
	 * Used for getting the field value. Returns the field value as a String
	 * object.
	 * 
	 * @return a <code>String</code> object contains the value in the field.
	 */
	public String getValue() {
		return Value;
	}

	/**
	 * Used for replacing the field value with a new one. Replaces the field by
	 * a new String object.
	 * 
	 * @param newV
	 *                   a <code>String</code> object contain a new value for
	 *                   the field.
	 */
	public void setValue(String newV) {
		// Null is accepted and simply stored.
		this.Value = newV;
	}

	/**
	 * Used for replacing the field name with a new one. Replaces the field by a
	 * new String object.
	 * 
	 * @param newN
	 *                   a <code>String</code> object contain a new name for
	 *                   the field.
	 */
	public void setName(String newN) {
		this.Name = newN;

	}
}
