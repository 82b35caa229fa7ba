// Stand-in for the agent manager client: one setting of the agent manager.
package com.syrerio.agentmgr.resources;

import java.io.Serializable;

public class Property implements Serializable {

    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
}
