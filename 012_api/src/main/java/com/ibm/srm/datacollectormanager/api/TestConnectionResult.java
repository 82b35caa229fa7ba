package com.ibm.srm.datacollectormanager.api;

import java.util.List;

/**
 * Class represents the result of a test connection operation.
 *
 *
 */
public class TestConnectionResult {
	/** The success of the last test connection operation*/
	private Boolean successful;
	
	/** The performance collector assigned to the system**/
	private Integer primaryCollectorId;
	
	/** The probe collectors assigned to the system if successful is true**/
	private List<Integer> secondaryCollectorIds;
	
	/** The message key */
	private String messageKey;
	
	/** The inserts for the message*/
	private List<String> inserts;
	
	/**
	 * Create a successful result.
	 * 
	 * @param primaryCollectorId the performance collector assigned to the system
	 * @param secondaryCollectorIds the probe collectors assigned to the system
	 * @return the test connection result
	 */
	public static TestConnectionResult successfulResult(Integer primaryCollectorId, List<Integer> secondaryCollectorIds) {
		// Successful results leave messageKey and inserts null.
		TestConnectionResult result = new TestConnectionResult();
		result.successful = Boolean.TRUE;
		result.primaryCollectorId = primaryCollectorId;
		result.secondaryCollectorIds = secondaryCollectorIds;
		return result;
	}
	
	/**
	 * Create an unsuccessful result with a message
	 * 
	 * @param messageKey the message to be returned
	 * @param inserts the message inserts
	 * @return the test connection result
	 */
	public static TestConnectionResult errorResult(String messageKey, List<String> inserts) {
		// Error results leave both collector ids null.
		TestConnectionResult result = new TestConnectionResult();
		result.successful = Boolean.FALSE;
		result.messageKey = messageKey;
		result.inserts = inserts;
		return result;
	}
	
	/**
	 * Return the success of the last test connection operation
	 * @return true if the test connection operation was successful
	 */
	public Boolean isSuccessful() {
		return successful;
	}
	public void setSuccessful(Boolean successful) {
		this.successful = successful;
	}
	public Integer getPrimaryCollectorId() {
		return primaryCollectorId;
	}
	public void setPrimaryCollectorId(Integer primaryCollectorId) {
		this.primaryCollectorId = primaryCollectorId;
	}
	public List<Integer> getSecondaryCollectorIds() {
		return secondaryCollectorIds;
	}
	public void setSecondaryCollectorIds(List<Integer> secondaryCollectorIds) {
		this.secondaryCollectorIds = secondaryCollectorIds;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public void setMessageKey(String message) {
		this.messageKey = message;
	}

	public List<String> getInserts() {
		return inserts;
	}

	public void setInserts(List<String> inserts) {
		this.inserts = inserts;
	}
	
}
