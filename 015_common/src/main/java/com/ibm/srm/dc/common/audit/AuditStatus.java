/*
 * Outcome of an audited operation; AuditManager substitutes UNKNOWN when none is set.
 */
package com.ibm.srm.dc.common.audit;

public enum AuditStatus {
	
	SUCCESS,
	FAILURE,
	UNKNOWN;

}
