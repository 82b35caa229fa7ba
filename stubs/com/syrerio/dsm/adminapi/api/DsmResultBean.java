// Stand-in for the storage manager's administrative API: the results of commands (tables and messages).
package com.syrerio.dsm.adminapi.api;

public class DsmResultBean {

    private final Object[] result;

    public DsmResultBean(Object[] result) {
        this.result = result;
    }

    public Object[] getResult() { return result; }
}
