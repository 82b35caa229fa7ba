/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * an iSCSI host bus adapter.
 */
package com.vmware.vim25;

public class HostInternetScsiHba extends HostHostBusAdapter {
}
