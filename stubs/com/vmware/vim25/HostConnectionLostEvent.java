/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the connection to a host was lost.
 */
package com.vmware.vim25;

public class HostConnectionLostEvent extends Event {
}
