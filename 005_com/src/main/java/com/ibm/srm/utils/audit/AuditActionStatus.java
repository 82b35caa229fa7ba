/*
 * Three outcomes an audited action can have: success, failure or unknown.
 */
package com.ibm.srm.utils.audit;

public enum AuditActionStatus {SUCCESS, FAILURE, UNKNOWN};
