/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a SCSI LUN of a host.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Carries none of the vim25 fields, such as canonicalName, uuid or operationalState.
 */
public class ScsiLun implements Serializable {
}
