/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * an event of the server.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class Event implements Serializable {
}
