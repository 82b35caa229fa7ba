// Stand-in for the CLI framework's meta class: the object class of one command, named as the
// command, with the output columns that its rows have.
package com.ibm.storage.common.meta.client;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MetaClass {

    private final String cliName;
    private final Map<String, MetaProperty> properties = new LinkedHashMap<>();

    MetaClass(String cliName) {
        this.cliName = cliName;
    }

    public String getCLIName() {
        return cliName;
    }

    /** The column of this name, or null where the class has none. */
    public MetaProperty getPropertyByName(String name) {
        return properties.get(name);
    }

    public Collection<MetaProperty> getProperties() {
        return properties.values();
    }

    void add(MetaProperty property) {
        properties.put(property.getName(), property);
    }
}
