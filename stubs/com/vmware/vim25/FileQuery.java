/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a kind of file to search for.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class FileQuery implements Serializable {
}
