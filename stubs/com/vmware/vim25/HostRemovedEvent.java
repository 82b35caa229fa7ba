/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a host was removed.
 */
package com.vmware.vim25;

public class HostRemovedEvent extends Event {
}
