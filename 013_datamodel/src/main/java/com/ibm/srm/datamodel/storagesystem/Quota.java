package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableObject;

import java.util.Hashtable;

/**
 * A Quota carries no fields of its own. Both of its serialized forms are null, so callers have to
 * handle null.
 */
public class Quota extends Entity {
	
	public static final String ATTR_ENTITYTYPE = Quota.class.getSimpleName();

	/**
	 * Quota has no serialized form
	 * 
	 * @return Always null
	 */
	@Override
	protected SerializableObject toSerializableObject() {
		return null;
	}

	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}
	
	/**
	 * toHashtable
	 * 
	 * Quota has no hash table form
	 * 
	 * @return Always null
	 */
	@Override
	public Hashtable<Object,Object> toHashtable() {

		return null;

	}
}
