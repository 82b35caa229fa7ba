/*
 * Holds one action's details from construction. When AuditProcess is called, it stamps them with
 * the current time and a fresh unique id and packs them into an AuditEventData, along with the
 * toString texts of the observer, initiator and target resources.
 */
package com.ibm.srm.utils.audit;

import com.ibm.cadf.model.Identifier;
import com.ibm.cadf.util.TimeStampUtils;

public class AuditContext {



	private String SystemUUID;
	private String tenantId;
	private String userName;
	private String role;
	private String typeURI=null;
	private String eventTime;
	private String eventType;
	private String id;
	private AuditActions action;
	private String outcome;
	private String reasonType=null;
	private String reasonCode=null;
	private String policyType=null;
	private String siMeasurement=null;
	private String policyId=null;

    SIResource observer = new SIResource();
    SIResource initiator= new SIResource();
    SIResource target= new SIResource();
    String tag=null;

    public AuditContext(AuditActions action,String tenantId,String SystemUUID,String userName,String role,String outcome,String tag) {

	this.action=action;
	this.tenantId=tenantId;
	this.SystemUUID=SystemUUID;
	this.userName=userName;
	this.role=role;
	this.outcome=outcome;
	this.tag=tag;
}
    public AuditEventData AuditProcess()
    {
    	observer.setName("IBM Storage Insights");
    	observer.setId(tenantId);
    	// Each call takes a new time and a new id, so two calls on one context give two distinct
    	// events.
    	eventTime=TimeStampUtils.getCurrentTime();
    	eventType = "userAction";
    	id = Identifier.generateUniqueId();

    // There is no default branch; for any other action, initiator and target are passed as this
    // object holds them.
    switch(action) {
    case CREATE_TICKET:
    case UPLOAD_SNAPLOG:
    case UPDATE_TICKET:
    	initiator.setName(userName);
    	target.setId(SystemUUID);
    	break;
    }
    // action.toString() gives the constant name, such as "CREATE_TICKET", not the pastTense label.
    // The private typeURI, reason, policy and measurement fields have no setters here, so they go
    // in as null.
    AuditEventData auditData = new AuditEventData(tenantId, role, typeURI, eventType, id, eventTime, action.toString(), outcome, reasonType, reasonCode, initiator.toString(),
    		target.toString(), observer.toString(), siMeasurement,policyType, policyId,tag);

    return auditData;
}
}
