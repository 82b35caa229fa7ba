// Stand-in for ICLI of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.cli;

/**
 * A command-line extension: the host's command line calls each command as a public method
 * (Locale, String[] args, String[] options, Writer out, Writer err, Reader in) returning the exit code.
 */
public interface ICLI {
}
