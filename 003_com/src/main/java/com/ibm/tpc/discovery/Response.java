/*
 * Gives access to a result payload and a close hook.
 */
package com.ibm.tpc.discovery;

public interface Response {
    public Object getData();

    public void close();
}
