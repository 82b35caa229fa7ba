/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

/** Processor families of a remote host. */
public enum ProcessorArchEnum {
    x86, em64t, powerpc, s390, sparc, pa_risc, ia64, unknown
}
