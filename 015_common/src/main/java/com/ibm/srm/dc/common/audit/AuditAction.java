/*
 * Operations an audit entry records; AuditManager sends the lowercased name as event action, with
 * UNKNOWN as fallback.
 */
package com.ibm.srm.dc.common.audit;

public enum AuditAction {

	COLLECT_PM,
	START_PERFORMANCE,
	STOP_PERFORMANCE,
	UPDATE_CREDENTIALS,
	UPDATE_SCHEDULE,
	ADD,
	REMOVE,
	UPLOAD_PM,
	UPLOAD_PROBE,
	UPLOAD_MINIPROBE,
	TEST_CONNECTION,
	PROBE,
	MINI_PROBE,
	LOG_COLLECTION,
	START_EVENT_MONITORING,
	STOP_EVENT_MONITORING,
	UNKNOWN
	
}
