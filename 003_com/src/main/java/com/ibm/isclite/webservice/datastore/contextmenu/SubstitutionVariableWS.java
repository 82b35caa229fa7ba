package com.ibm.isclite.webservice.datastore.contextmenu;

/**
 * A variable the service substitutes into the launch URLs: its name, value and type.
 */
public class SubstitutionVariableWS {
    /**
     * Plain properties with no checks: any of them may be null, and each setter stores exactly
     * what it is given.
     */
    private String name;
    private String value;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
