/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the transport of a SCSI target.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostTargetTransport implements Serializable {
}
