// Stand-in for the CLI framework's meta instance: one output row of a command, the values of its
// class's columns. A value given for a column that the class lacks is dropped and told to the
// message listener.
package com.ibm.storage.common.meta.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetaInstance {

    private final MetaClass metaClass;
    private final MetaMessageListener listener;
    private final Map<String, PropertyValue> values = new LinkedHashMap<>();

    public MetaInstance(MetaClass metaClass, String name, MetaMessageListener listener) {
        this.metaClass = metaClass;
        this.listener = listener;
    }

    public void addProperty(MetaProperty property, String value) {
        if (property == null) {
            if (listener != null) {
                listener.metaMessage("No column of " + metaClass.getCLIName() + " takes the value \"" + value + "\".");
            }
            return;
        }
        values.put(property.getName(), new PropertyValue(value));
    }

    /** The value of the named column, or null where none was added. */
    public PropertyValue getProperty(String name) {
        return values.get(name);
    }

    public MetaClass getMetaClass() {
        return metaClass;
    }

    /** A column's value in one row. */
    public static class PropertyValue {

        private final String value;

        PropertyValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
