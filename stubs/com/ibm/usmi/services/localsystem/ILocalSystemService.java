// Stand-in for ILocalSystemService of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.localsystem;

/** The management server itself. */
public interface ILocalSystemService {

    /** One of the {@link ServerState} values. */
    int getServerStartupState();
}
