/*
 * Builds an associator CIM query whose work goes to the disk CIM scanner's queue: the constructor
 * passes its arguments unchanged to AssociatorCIMQuery, and getResourceQueueName returns
 * DiskCIMScanner.stQueueName.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.interfaces.Query;

/**
 * Used to generate Cim queries.
 *
 */
public class DiskAssociatorCIMQuery extends AssociatorCIMQuery {
	
	public DiskAssociatorCIMQuery(String pDescription, Query pQuery, String pEntityName,
            String pEntityClass, boolean pPersist) {
		super(pDescription, pQuery, pEntityName,
	            pEntityClass, pPersist);
	
	}

	/* (non-Javadoc)
	 *
	 * @see com.ibm.tpc.discovery.AssociatorCIMQuery#getResourceQueueName()
	 */
	@Override
	protected String getResourceQueueName() {
		return DiskCIMScanner.stQueueName;
	}

}
