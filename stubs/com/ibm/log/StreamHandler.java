/*
 * Stand-in for the logging toolkit (com.ibm.log): a handler writing to a given stream, such as
 * System.out. Closing it only flushes: the stream stays its owner's.
 */
package com.ibm.log;

import java.io.OutputStream;

public class StreamHandler extends Handler {

    public StreamHandler(String name, OutputStream out) {
        super(name);
        setOutputStream(out);
    }

    @Override
    public void close() {
        flush();
    }
}
