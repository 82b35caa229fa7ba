package com.syrerio.itsrm.install;

/**
 * Defines a windows service to be registered.
 */
public class WindowsService
{
    /**
     * The name of the service.
     */
    public String name;

    /**
     * The display name of the service.
     */
    public String displayName;

    /*
     * The command line to execute.
     * 
     * Includes the full path to the service executable.
     */
    public String cmdLine;

    /**
     * True if the service can share a process (win32_share_process) with other
     * services, False if it runs in its own (win32_own_process).
     */
    public boolean shareProcess;

    /**
     * Interact with desktop;
     */

    public boolean interactWithDesktop;

    /**
     * True if the service should start at boot time.
     */
    public boolean autoStart;

    /**
     * Remote machine where the service should be registered.
     *  <br> null or "": local host
     */
    public String remoteMachine;

    /**
     * User under which the service should run.
     */
    public String user;

    /**
     * User Domain under which the service should run.
     */
    public String userDomain;
    /**
     * Password for the user service will run under.
     */
    public String password;

}
