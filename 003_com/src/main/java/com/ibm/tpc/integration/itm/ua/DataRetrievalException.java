/*
 * Checked exception for failed data retrieval, built from a cause, a message, or both.
 */
package com.ibm.tpc.integration.itm.ua;

public class DataRetrievalException extends Exception {
    public DataRetrievalException(Throwable e) {
        super(e);
    }
    public DataRetrievalException(String msg, Throwable e) {
        super(msg, e);
    }
    public DataRetrievalException(String msg) {
        super(msg);
    }
}
