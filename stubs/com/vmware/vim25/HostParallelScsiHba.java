/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a parallel SCSI host bus adapter.
 */
package com.vmware.vim25;

public class HostParallelScsiHba extends HostHostBusAdapter {
}
