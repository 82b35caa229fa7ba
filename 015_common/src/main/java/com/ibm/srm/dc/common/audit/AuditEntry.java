/*
 * Mutable holder for one audit record, which AuditManager.auditEvent reads to fill a CADF event.
 * Instances come only from createAuditEntry. It sets event type, action, status, initiator IP,
 * target name, target IP and credential; the remaining fields are filled afterwards through
 * setters. Which optional fields are used depends on action and status. Observer IP matters only
 * for test-connection and probe actions. The attachment field pairs are read only for SUCCESS or
 * FAILURE.
 */
package com.ibm.srm.dc.common.audit;

import com.ibm.cadf.model.CADFType;

public class AuditEntry{
	private String initiatorName; 
	/**
	 * auditEvent reads this value unconditionally, so an entry logged with a null event type
	 * produces no JSON event.
	 */
	private CADFType.EVENTTYPE eventType;
	/**
	 * A null action is logged as UNKNOWN, and then initiator, target and observer details are all
	 * left out of the event.
	 */
	private AuditAction request; 
	private AuditStatus status; 
	private String initiatorHostIP;
	private String targetName;
	private String targetHostIP; 
	private String observerName; 
	/**
	 * Copied into the event as the target username only for COLLECT_PM actions.
	 */
	private String deviceCredential; 
	private String observerIP;
	/**
	 * Together with attachmentName, forms the success attachment. This pair takes precedence over
	 * the DCMS content pair when both are complete.
	 */
	private String fileNameDelta;
	private String initiatorTypeURI;
	private String targetTypeURI;
	private String observerTypeURI;
	private String attachmentName;
	/**
	 * Used as the success attachment only when fileNameDelta or attachmentName is missing and
	 * dcmsServiceContentName is also set.
	 */
	private String dcmsServiceContent;
	private String dcmsServiceContentName;
	
	
	public String getDcmsServiceContent() {
		return dcmsServiceContent;
	}

	public void setDcmsServiceContent(String dcmsServiceContent) {
		this.dcmsServiceContent = dcmsServiceContent;
	}

	public String getDcmsServiceContentName() {
		return dcmsServiceContentName;
	}

	public void setDcmsServiceContentName(String dcmsServiceContentName) {
		this.dcmsServiceContentName = dcmsServiceContentName;
	}

	/**
	 * Both errorMessage and errorName must be set for a FAILURE entry to carry an error
	 * attachment.
	 */
	private String errorMessage;
	private String errorName;
	
	/**
	 * Private so every entry starts from the factory's fixed set of core fields.
	 */
	private AuditEntry(){

	}
	
	/**
	 * The token argument is stored as the device credential; initiator name, observer fields and
	 * attachment fields start null.
	 */
	static public AuditEntry createAuditEntry(CADFType.EVENTTYPE eventType, AuditAction action, 
			AuditStatus status, String initiatorIP, String target,
			String targetIP, String token){
		
		AuditEntry entry = new AuditEntry();
		entry.setEventType(eventType);
		entry.setRequest(action);
		entry.setStatus(status);
		entry.setInitiatorHostIP(initiatorIP);
		entry.setTargetName(target);
		entry.setTargetHostIP(targetIP);
		entry.setDeviceCredential(token);

		return entry;
	}

	public String getInitiatorName() {
		return initiatorName;
	}

	public void setInitiatorName(String initiatorName) {
		this.initiatorName = initiatorName;
	}

	public CADFType.EVENTTYPE getEventType() {
		return eventType;
	}

	public void setEventType(CADFType.EVENTTYPE eventType) {
		this.eventType = eventType;
	}

	public AuditAction getRequest() {
		return request;
	}

	public void setRequest(AuditAction request) {
		this.request = request;
	}

	public AuditStatus getStatus() {
		return status;
	}

	public void setStatus(AuditStatus status) {
		this.status = status;
	}

	public String getInitiatorHostIP() {
		return initiatorHostIP;
	}

	public void setInitiatorHostIP(String initiatorHostIP) {
		this.initiatorHostIP = initiatorHostIP;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetHostIP() {
		return targetHostIP;
	}

	public void setTargetHostIP(String targetHostIP) {
		this.targetHostIP = targetHostIP;
	}

	public String getObserverName() {
		return observerName;
	}

	public void setObserverName(String initiatorName) {
		this.observerName = initiatorName;
	}

	public String getDeviceCredential() {
		return deviceCredential;
	}

	public void setDeviceCredential(String deviceCredential) {
		this.deviceCredential = deviceCredential;
	}

	public String getFileNameDelta() {
		return fileNameDelta;
	}
	
	public void setFileNameDelta(String fileNameDelta) {
		this.fileNameDelta = fileNameDelta;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getInitiatorTypeURI() {
		return initiatorTypeURI;
	}

	public void setInitiatorTypeURI(String setInitiatorTypeURI) {
		this.initiatorTypeURI = setInitiatorTypeURI;
	}

	public String getTargetTypeURI() {
		return targetTypeURI;
	}

	public void setTargetTypeURI(String setTargetTypeURI) {
		this.targetTypeURI = setTargetTypeURI;
	} 
	
	public String getObserverTypeURI() {
		return observerTypeURI;
	}

	public void setObserverTypeURI(String setObserverTypeURI) {
		this.observerTypeURI = setObserverTypeURI;
	}
	
	public String getObserverIP() {
		return observerIP;
	}
	
	public void setObserverIP(String observerIP) {
		this.observerIP = observerIP;
	}
	
	public String getAttachmentName() {
		return attachmentName;
	}
	
	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}
	
	public String getErrorName() {
		return errorName;
	}
	
	public void setErrorName(String errorName) {
		this.errorName = errorName;
	}
}
