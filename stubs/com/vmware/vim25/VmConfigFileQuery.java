/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a search for virtual machine settings files.
 */
package com.vmware.vim25;

public class VmConfigFileQuery extends FileQuery {
}
