/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a snapshot file found.
 */
package com.vmware.vim25;

public class VmSnapshotFileInfo extends FileInfo {
}
