// Stand-in for IOGroupNameFormatException of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.replication.hw;

/** An I/O group name is not of the form io_grp&lt;n&gt; (unchecked, an illegal argument). */
public class IOGroupNameFormatException extends IllegalArgumentException {

    public IOGroupNameFormatException(String message) {
        super(message);
    }
}
