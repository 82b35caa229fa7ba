/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a cluster was removed.
 */
package com.vmware.vim25;

public class ClusterDestroyedEvent extends Event {
}
