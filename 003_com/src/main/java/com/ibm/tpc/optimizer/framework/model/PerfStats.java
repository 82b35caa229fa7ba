package com.ibm.tpc.optimizer.framework.model;

/**
 * Utility class for storing the number of performance entries of an entity
 * and the number of significant entries among them
 *
 */
public class PerfStats {
	
	/**
	 * This is a plain holder with no checks; the significant count is not forced to be at most the
	 * total.
	 */
	long entityId;
	int numberOfEntries;
	int numberOfSignificantEntries; // number of significant performance entries
	
	public PerfStats(long entityId,	int numberOfPerfEntries,int numberOfSigEntries)
	{
		this.entityId = entityId;
		this.numberOfEntries = numberOfPerfEntries;
		this.numberOfSignificantEntries = numberOfSigEntries;
	}
	
	
	public long getEntityId() {
		return entityId;
	}


	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}


	public int getNumberOfEntries() {
		return numberOfEntries;
	}

	
	public void setNumberOfEntries(int numberOfEntries) {
		this.numberOfEntries = numberOfEntries;
	}

	
	public int getNumberOfSignificantEntries() {
		return numberOfSignificantEntries;
	}

	
	public void setNumberOfSignificantEntries(int numberOfSignificantEntries) {
		this.numberOfSignificantEntries = numberOfSignificantEntries;
	}
	
	
	
}
