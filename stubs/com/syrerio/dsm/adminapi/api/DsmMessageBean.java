// Stand-in for the storage manager's administrative API: a message with its severity.
package com.syrerio.dsm.adminapi.api;

public class DsmMessageBean {

    private final int severity;
    private final String text;

    public DsmMessageBean(int severity, String text) {
        this.severity = severity;
        this.text = text;
    }

    public int getSeverity() { return severity; }

    /** @return the message in the default language */
    public Object getDefault() { return text; }
}
