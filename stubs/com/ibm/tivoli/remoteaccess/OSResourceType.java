/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

/** The operating systems that a remote host may run. */
public enum OSResourceType {
    Linux, RedHatLinux, SUSELinux, IBMAIX, HPUX, SunSolaris, MicrosoftWindows2003, MicrosoftWindows2008,
    MicrosoftWindows, Unknown
}
