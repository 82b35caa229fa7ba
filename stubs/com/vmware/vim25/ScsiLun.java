/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a SCSI LUN of a host.
 */
package com.vmware.vim25;

public class ScsiLun {
}
