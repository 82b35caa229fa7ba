/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a host connected.
 */
package com.vmware.vim25;

public class HostConnectedEvent extends Event {
}
