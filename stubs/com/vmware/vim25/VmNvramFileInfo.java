/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a virtual machine's NVRAM file found.
 */
package com.vmware.vim25;

public class VmNvramFileInfo extends FileInfo {
}
