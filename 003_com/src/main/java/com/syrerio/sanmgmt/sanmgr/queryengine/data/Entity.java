package com.syrerio.sanmgmt.sanmgr.queryengine.data;

import java.io.Serializable;
import java.util.Vector;

/**
 * Entity class represents an entity in a data item. It includes the entity type,
 * the unique identifier that identifies the entity and a list of Field objects.
 */

public class Entity implements Serializable {

	/**
	 * All fields are serialized with the entity, including iField.
	 */
	private String type = null;

	private String uniqueId = null;

	private Vector fieldList = new Vector();
	
	private String str = new String();

	/**
	 * Holds the last Field read by getFieldNameAt or getFieldValueAt, so each of those calls
	 * overwrites it.
	 */
	private Field iField;

	/**
	 * An empty CTOR for serialization.
	 * 
	 */
	public Entity() {
	}

	/**
	 * A CTOR for a instance of type Entity with an entity type and unique identifier.
	 * 
	 * @param aType
	 *            a <code>String</code> object contains the entity type.
	 * @param aID
	 *            a <code>String</code> object contains the unique identifier
	 *            of the entity.
	 */
	public Entity(String aType, String aID) {
		this.type = aType;
		this.uniqueId = aID;
		this.fieldList = new Vector();
	}

	/**
	 * A CTOR for a instance of type Entity with an entity type, a unique
	 * identifier and a list of fields.
	 * 
	 * @param aType
	 *            a <code>String</code> object contains the entity type.
	 * @param aID
	 *            a <code>String</code> object contains the unique identifier
	 *            of the entity.
	 * @param aFieldList
	 *            a <code>Vector</code> object that represents a list of fields.
	 */
	public Entity(String aType, String aID, Vector aFieldList) {
		this.type = aType;
		this.uniqueId = aID;
		// The given Vector is stored as is, without copying, so later changes through addField or
		// setFieldValueAt are visible to the caller, and the reverse. A null list makes addField
		// and getFieldList().size() throw.
		this.fieldList = aFieldList;
	}

	/**
	 * Used for getting the unique identifier of the entity. Returns a
	 * <code>String</code> object that represents the unique identifier of
	 * the entity.
	 * 
	 * @return a <code>String</code> object contains the unique identifier
	 *         of the entity.
	 */
	public String getUniqueId() {
		return uniqueId;
	}

	/**
	 * Used for setting the unique identifier of the entity with a
	 * <code>String</code> object.
	 * 
	 * @param newid
	 *            a <code>String</code> object contains the unique identifier
	 *            of the entity.
	 */
	public void setUniqueId(String newid) {
		this.uniqueId = newid;
	}

	/**
	 * Used for appending a Field object to the Entity's Field List.
	 * 
	 * @param name
	 *            a <code>String</code> object contains the name of the
	 *            <code>Field</code> object to be added.
	 * @param value
	 *            a <code>String</code> object contains the value of the
	 *            <code>Field</code> object to be added.
	 */
	public void addField(String name, String value) {
		fieldList.add(new Field(name, value));
	}

	/**
	 * Used for getting the type of the Entity. Returns a <code>String</code>
	 * object representing the entity type.
	 * 
	 * @return a <code>String</code> object representing the type of the
	 *         entity.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Used for setting the type of the Entity with a <code>String</code>
	 * object.
	 * 
	 * @param entityType
	 *            a <code>String</code> object representing the type of the
	 *            entity.
	 */
	public void setType(String entityType) {
		this.type = entityType;
	}

	/**
	 * Used for getting the field list of the Entity. Returns a
	 * <code>Vector</code> object represents the field list of the
	 * Entity.
	 * 
	 * @return a <code>Vector</code> object represents the field list
	 *         of the Entity.
	 */
	public Vector getFieldList() {
		return fieldList;
	}

	/**
	 * Used for getting the field object's name at the
	 * specified index. Returns a <code>String</code> object representing the
	 * name of the field object.
	 * 
	 * @param i
	 *            the index within the field list.
	 * @return a <code>String</code> object representing the name of the
	 *         field object.
	 */
	public String getFieldNameAt(int i) {
		// No bounds check here. An index at or past the end throws ArrayIndexOutOfBoundsException,
		// unlike getFieldValueAt, which returns null.
		iField = (Field) fieldList.elementAt(i);
		return iField.getName();
	}

	/**
	 * Used for getting the field object's value at the
	 * specified index. Returns a <code>String</code> object representing the
	 * value of the field object, or null if the index is past the end of the list.
	 * 
	 * @param i
	 *            the index within the field list.
	 * @return a <code>String</code> object representing the value of the
	 *         field object.
	 */
	public String getFieldValueAt(int i) {
		// Only the upper bound is checked. A negative index still reaches elementAt and throws.
		if(fieldList.size()>i){
			iField = (Field) fieldList.elementAt(i);
			return iField.getValue();
		}else{
			return null;
		}
		
	}

	/**
	 * Used for setting the value of a field object within the field
	 * list at the specified index.
	 * 
	 * @param num
	 *            the index of the <code>Field</code> within the
	 *            field list.
	 * @param value
	 *            a <code>String</code> object representing the value of the
	 *            field.
	 */
	public void setFieldValueAt(int num, String value) {
		Field f = null;

		// An index outside the list changes nothing and raises no error. Otherwise this has the
		// same effect as updating the field at num directly.
		for (int i = 0; i < fieldList.size(); i++)

		{
			if (i == num)

			{
				f
						= (Field) fieldList
								.elementAt(i);
				f.setValue(value);
			}
		}
	}

	/**
	 * A texual representation of this Entity
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
	    String str  = new String();
	    // Null type, id, names or values print as "null".
	    str  = str.concat("\nEntity\n");
	    str  = str.concat("  Type     = " + this.getType() + "\n");
	    str  = str.concat("  UniqueId = " + this.getUniqueId() + "\n");
	    str  = str.concat("  Fields" + "\n");
		for (int i = 0; i < this.getFieldList().size(); i++) {
			Field param = (Field) this.getFieldList().elementAt(i);
			str  = str.concat("    " + param.getName() + " = " + param.getValue() + "\n");
		}
		return str;
	}
	
}
