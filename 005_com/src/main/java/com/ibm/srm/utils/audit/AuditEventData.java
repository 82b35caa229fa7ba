package com.ibm.srm.utils.audit;

import java.io.Serializable;

/**
 * One audit event as {@link AuditContext} builds it: who did what to which resource, when, and
 * with what outcome. Its text form lists each field that is set as name=value.
 */
public class AuditEventData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Pairs of field name and value, kept in the order toString prints them.
	 */
	private final String[][] fields;

	public AuditEventData(String tenantId, String role, String typeURI, String eventType, String id, String eventTime,
			String action, String outcome, String reasonType, String reasonCode, String initiator, String target,
			String observer, String measurement, String policyType, String policyId, String tag) {
		// The order here sets the order of the text form. A field left out of this table never
		// appears in toString.
		fields = new String[][] { { "tenantId", tenantId }, { "role", role }, { "typeURI", typeURI },
				{ "eventType", eventType }, { "id", id }, { "eventTime", eventTime }, { "action", action },
				{ "outcome", outcome }, { "reasonType", reasonType }, { "reasonCode", reasonCode },
				{ "initiator", initiator }, { "target", target }, { "observer", observer },
				{ "measurement", measurement }, { "policyType", policyType }, { "policyId", policyId },
				{ "tag", tag } };
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String[] field : fields) {
			// Null and empty values are both skipped, so an event with no field set prints as an
			// empty string.
			if (field[1] != null && !field[1].isEmpty()) {
				// The separator goes before every field but the first. For example, with only
				// action "read" and outcome "success" set, the result is "action=read,
				// outcome=success".
				sb.append(sb.length() > 0 ? ", " : "").append(field[0]).append('=').append(field[1]);
			}
		}
		return sb.toString();
	}
}
