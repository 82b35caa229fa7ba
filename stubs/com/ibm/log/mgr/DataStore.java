/*
 * Stand-in for the logging toolkit (com.ibm.log): the named configs that a log manager builds its
 * loggers, handlers and formatters from. Flat, a config "a.b" with key "k" is the entry "a.b.k".
 */
package com.ibm.log.mgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DataStore {

    private final Map<String, DataStoreConfig> configs = new TreeMap<String, DataStoreConfig>();
    private final Set<String> changed = new HashSet<String>();
    private final List<LogManager> managers = new CopyOnWriteArrayList<LogManager>();

    static String child(String name, String segment) {
        return name.length() == 0 ? segment : name + "." + segment;
    }

    public synchronized boolean containsConfig(String name) {
        return configs.containsKey(name);
    }

    /** The config of the name, or null if the store has none. */
    public synchronized DataStoreConfig getConfig(String name) {
        return configs.get(name);
    }

    /** Stores the config and hands the change to the managers built on this store. */
    public void updateConfig(DataStoreConfig config) {
        synchronized (this) {
            configs.put(config.getName(), config);
            changed.add(config.getName());
            link();
        }
        for (LogManager manager : managers) {
            manager.configChanged(config.getName());
        }
    }

    /** Writes the configs out: all of them, or with full false only those updated. */
    public abstract void saveConfig(boolean full) throws Exception;

    synchronized Iterator<DataStoreConfig> getChildren(String name) {
        List<DataStoreConfig> children = new ArrayList<DataStoreConfig>();
        String prefix = name.length() == 0 ? "" : name + ".";
        for (DataStoreConfig config : configs.values()) {
            String rest = config.getName();
            if (rest.startsWith(prefix) && rest.length() > prefix.length()
                    && rest.indexOf('.', prefix.length()) < 0) {
                children.add(config);
            }
        }
        return children.iterator();
    }

    void addManager(LogManager manager) {
        managers.add(manager);
    }

    /** Replaces every config with those of the flat entries. */
    protected void load(Properties entries) {
        synchronized (this) {
            configs.clear();
            changed.clear();
            for (String key : entries.stringPropertyNames()) {
                int dot = key.lastIndexOf('.');
                config(dot < 0 ? "" : key.substring(0, dot)).put(key.substring(dot + 1), entries.getProperty(key));
            }
            link();
        }
        for (LogManager manager : managers) {
            manager.configChanged("");
        }
    }

    /** Flat entries of the configs: of all of them, or with full false of those updated. */
    protected synchronized Properties flatten(boolean full) {
        Properties entries = new Properties();
        Collection<String> names = full ? configs.keySet() : changed;
        for (String name : names) {
            DataStoreConfig config = configs.get(name);
            for (Map.Entry<Object, Object> entry : config.entrySet()) {
                entries.setProperty(child(name, (String) entry.getKey()), (String) entry.getValue());
            }
        }
        if (!full) {
            changed.clear();
        }
        return entries;
    }

    /** Adds copies of the other store's configs that this one lacks. */
    synchronized void merge(DataStore other) {
        for (DataStoreConfig config : other.configs.values()) {
            if (!configs.containsKey(config.getName())) {
                config(config.getName()).putAll(config);
            }
        }
        link();
    }

    private DataStoreConfig config(String name) {
        DataStoreConfig config = configs.get(name);
        if (config == null) {
            config = new DataStoreConfig(name, this);
            configs.put(name, config);
        }
        return config;
    }

    /** Points each config at its nearest parent config. */
    private void link() {
        for (DataStoreConfig config : configs.values()) {
            DataStoreConfig parent = null;
            String name = config.getName();
            while (parent == null && name.length() > 0) {
                int dot = name.lastIndexOf('.');
                name = dot < 0 ? "" : name.substring(0, dot);
                parent = configs.get(name);
            }
            config.setParent(parent);
        }
    }
}
