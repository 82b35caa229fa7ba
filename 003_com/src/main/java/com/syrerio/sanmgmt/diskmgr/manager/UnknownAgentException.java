/*
 * Input error that reports UnknownHost (3); its two-argument constructor builds a message prefixed
 * with the host.
 */
package com.syrerio.sanmgmt.diskmgr.manager;

public class UnknownAgentException extends TdmInputException {
    String _host = null;
    public int getErrorCode() { return UnknownHost; }
    public String getHost() { return _host; }

    private static String replaceNull(String s,String repl) {
	if (s == null) { s = repl; }
	return s; }

    public UnknownAgentException() { super(); }

    public UnknownAgentException(String message) { super(message); }

    /**
     * Null parts get defaults, so (null, null) yields "(unknown host): not in list of managed
     * hosts".
     */
    public UnknownAgentException(String host, String message) {
	super(replaceNull(host,"(unknown host)")+": "
	      + replaceNull(message,"not in list of managed hosts"));
    }
}
