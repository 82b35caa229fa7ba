/*
 * Bundles, for one association, the invoker mapper and its value table, both endpoint mappers with
 * their value tables, and the scan ID, and exposes them as a PersistWrapper. All fields are set
 * once in the constructor and are package-private, and no setters exist.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper;

import java.util.Hashtable;

class RelationshipPersistWrapper implements PersistWrapper {
	
	AbstractDBAttributeMapper invoker;
	AbstractDBAttributeMapper entity1;
	AbstractDBAttributeMapper entity2;
	
	Hashtable invoke_htValues;
	Hashtable entity1_htValues;
	Hashtable entity2_htValues;
	String scanID;
	
	/**
	 * Keeps the given references as they are, so later changes by the caller to these tables show
	 * through the getters.
	 */
	public RelationshipPersistWrapper (AbstractDBAttributeMapper invoker, Hashtable invoke_htValues, AbstractDBAttributeMapper entity1, Hashtable entity1_htValues, AbstractDBAttributeMapper entity2, Hashtable entity2_htValues, String scanID) {
		this.invoker = invoker;
		this.invoke_htValues = invoke_htValues;
		this.entity1 = entity1;
		this.entity1_htValues = entity1_htValues;
		this.entity2 = entity2;
		this.entity2_htValues = entity2_htValues;
		this.scanID = scanID;
	}

	public AbstractDBAttributeMapper getEntity1() {
		return entity1;
	}

	public Hashtable getEntity1_htValues() {
		return entity1_htValues;
	}

	public AbstractDBAttributeMapper getEntity2() {
		return entity2;
	}

	public Hashtable getEntity2_htValues() {
		return entity2_htValues;
	}

	public Hashtable getInvoke_htValues() {
		return invoke_htValues;
	}

	public AbstractDBAttributeMapper getInvoker() {
		return invoker;
	}

	public String getScanID() {
		return scanID;
	}
	


}
