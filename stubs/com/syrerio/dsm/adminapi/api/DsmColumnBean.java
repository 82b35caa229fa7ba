// Stand-in for the storage manager's administrative API: one cell of a result table.
package com.syrerio.dsm.adminapi.api;

public class DsmColumnBean {

    private final String name;
    private final Object value;

    public DsmColumnBean(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public Object getValue() { return value; }
}
