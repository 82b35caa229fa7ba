/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the copy relationships that a query found.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.Vector;

public class NICopyServicesQueryResult extends NIResult {

	private Vector<NIRelationship> relationshipList;

	public Vector<NIRelationship> getRelationshipList() {
		return relationshipList;
	}

	public void setRelationshipList(Vector<NIRelationship> relationshipList) {
		this.relationshipList = relationshipList;
	}
}
