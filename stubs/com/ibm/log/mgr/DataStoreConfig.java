/*
 * Stand-in for the logging toolkit (com.ibm.log): one named config of a data store, such as
 * "file" or "san.JobLogger". A config takes what it lacks from its nearest parent config
 * ("file.JobLoggerHandler" from "file"), and a dotted key reads the child config of that name
 * ("locale.language" of "formatter" is "language" of "formatter.locale").
 */
package com.ibm.log.mgr;

import java.util.Iterator;
import java.util.Properties;

public class DataStoreConfig extends Properties {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final transient DataStore store;

    DataStoreConfig(String name, DataStore store) {
        this.name = name;
        this.store = store;
    }

    public String getName() {
        return name;
    }

    void setParent(DataStoreConfig parent) {
        defaults = parent;
    }

    @Override
    public String getProperty(String key) {
        String value = ownProperty(key);
        return value == null && defaults != null ? defaults.getProperty(key) : value;
    }

    private String ownProperty(String key) {
        Object value = get(key);
        if (value instanceof String) {
            return (String) value;
        }
        int dot = key.indexOf('.');
        if (dot > 0) {
            DataStoreConfig child = store.getConfig(DataStore.child(name, key.substring(0, dot)));
            if (child != null) {
                return child.ownProperty(key.substring(dot + 1));
            }
        }
        return null;
    }

    /** The configs one level below this one. */
    public Iterator<DataStoreConfig> getChildren() {
        return store.getChildren(name);
    }
}
