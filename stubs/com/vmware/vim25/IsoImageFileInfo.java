/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * an ISO image found.
 */
package com.vmware.vim25;

public class IsoImageFileInfo extends FileInfo {
}
