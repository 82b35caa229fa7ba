/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * what backs a virtual device.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class VirtualDeviceBackingInfo implements Serializable {
}
