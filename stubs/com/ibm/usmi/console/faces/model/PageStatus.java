// Stand-in for PageStatus of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.faces.model;

/** The result of checking a wizard page: whether the wizard may go on, change page or finish. */
public enum PageStatus {
    VALID, WARNING, WARNING_PROHIBIT_PAGE_CHANGE, ERROR, ERROR_ALLOW_COMPLETION, ERROR_ALLOW_PAGE_CHANGE
}
