package com.syrerio.itsrm.request;

/**
 * The registration request of a native agent: the request header, with the registration data that
 * the agent sends after it.
 */
public class NativeAgentRegRequest extends Request {
    /**
     * This is fixed, so a peer can read instances serialized by the other side.
     */
    static final long serialVersionUID = 1L;

    public int iPort;
    public short sOSType;
    public byte bVersion;
    public byte bRelease;
    public byte bModification;
    public byte bPrimaryServerRegistration;
    public boolean migrationInProgress;
    public boolean isRemote;

    public NativeAgentRegRequest() {
    }

    /**
     * Only the header is copied. The registration fields start at their defaults until the agent's
     * data is read.
     */
    public NativeAgentRegRequest(Request pRequestToCopy) {
        super(pRequestToCopy);
    }
}
