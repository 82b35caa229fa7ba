// Stand-in for ServerState of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.localsystem;

/** The start-up states of the management server. */
public final class ServerState {

    public static final int STATE_KERNEL_EXTENSION_POINTS_REGISTERED = 3;

    private ServerState() {
    }
}
