/*
 * Input error whose getErrorCode reports RemoveActiveHost, the code 19 that it shares with
 * UnDiscoverdHostError in TdmException.
 */
package com.syrerio.sanmgmt.diskmgr.manager;

public class RemoveActiveAgentException extends TdmInputException {
    String _host = null;
    public int getErrorCode() { return RemoveActiveHost; }
    public String getHost() { return _host; }

    public RemoveActiveAgentException() { super(); }

    public RemoveActiveAgentException(String message) { super(message); }
}
