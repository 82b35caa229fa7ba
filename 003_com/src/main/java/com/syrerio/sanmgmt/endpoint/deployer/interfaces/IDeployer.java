package com.syrerio.sanmgmt.endpoint.deployer.interfaces;

import com.syrerio.agent.net.SocketHandler;

import java.rmi.RemoteException;

/**
 * Our Deployer is a SocketHandler
 * 
 * The SocketHandler cmd field will specify what action to perform
 */
public interface IDeployer extends SocketHandler {
    public final static String EXCEPTION_OPTIONSFILE =
        "Failed to create options file";
    public final static String EXCEPTION_INVOKE_INSTALL =
        "Failed to create child process";
    public final static String EXCEPTION_INVOKE_INSTALL_INTERUPTED =
        "Child process was interupted";
    public final static String EXCEPTION_INSTALL_THREAD_INTERUPTED =
        "Install thread was interupted";
    public final static String EXCEPTION_AGENT_JAR_MISSING =
        "File not found: agent.jar";
    public final static String EXCEPTION_UNINSTALL_BUNDLE =
        "Failed to uninstall the bundle";

    // Install result codes; these values never overlap
    final static int INSTALL_SUCCEEDED = 0;
    /**
     * Callers compare against these codes. invoke() returns INSTALL_SUCCEEDED only when the
     * success flag file exists.
     */
    final static int INSTALL_FAILED = 1;

    // Selectors for which log to get
    public final static int SOCKET_HANDLER_GET_LOGS = 1;
    /**
     * Shares the value 1 with SOCKET_HANDLER_GET_LOGS, so that selector returns the install log.
     */
    public final static int SOCKET_HANDLER_GET_LOGS_INSTALL = 1;
    public final static int SOCKET_HANDLER_GET_LOGS_STDOUT = 2;
    public final static int SOCKET_HANDLER_GET_LOGS_STDERR = 3;

    /**
     * The port arguments follow ISMPWrapper: mgrPort is the Device Manager port and listenPort is
     * the Tivoli Endpoint Manager listen port.
     */
    public abstract int invokeInstall(String mgrName, int mgrPort,
        String hostAuthPass, int listenPort) throws RemoteException;

    public abstract void abortInstall() throws RemoteException;


}
