package com.ibm.isclite.webservice.datastore.contextmenu;

/**
 * A parameter the launched application is given: its name, type and value.
 */
public class LaunchedApplicationParameterWS {
    private String name;
    /**
     * The type is a plain int, 0 when unset. The value is a string whatever the type.
     */
    private int type;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
