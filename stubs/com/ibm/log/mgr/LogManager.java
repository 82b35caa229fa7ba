/*
 * Stand-in for the logging toolkit (com.ibm.log): builds the loggers, handlers and formatters
 * that a data store describes, once per name. An object "a.b.c" is made from the nearest config
 * ("a.b.c", else "a.b", …): an instance of its className, given the config, its formatter
 * (formatterName) and its listeners (listenerNames, space-separated names of other objects).
 * When a config is updated, the object of its name takes it again (all of them when the whole
 * data store is read again).
 */
package com.ibm.log.mgr;

import com.ibm.log.Handler;
import com.ibm.log.LevelLogger;
import com.ibm.log.LogComponent;
import com.ibm.log.LogEventFormatter;
import com.ibm.log.LogEventListener;
import com.ibm.log.LogEventProducer;
import com.ibm.log.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogManager {

    private static LogManager defaultManager;

    private final DataStore dataStore;
    private final Map<String, LogComponent> objects = new HashMap<String, LogComponent>();

    private LogManager(DataStore dataStore) {
        this.dataStore = dataStore;
        dataStore.addManager(this);
    }

    /**
     * The default manager; until one is made default, one of an empty data store, which configures
     * no object (an external process whose logging nothing has set up yet).
     */
    public static synchronized LogManager getManager() {
        if (defaultManager == null) {
            defaultManager = new LogManager(new DataStore() {
                @Override
                public void saveConfig(boolean full) {
                }
            });
        }
        return defaultManager;
    }

    public static LogManager getManager(DataStore dataStore) {
        return getManager(dataStore, true);
    }

    /**
     * A manager of the data store.
     *
     * @param makeDefault whether it becomes the default manager, whose configs complete the
     *        data stores of getManagerWithMergedDataStore
     */
    public static synchronized LogManager getManager(DataStore dataStore, boolean makeDefault) {
        LogManager manager = new LogManager(dataStore);
        if (makeDefault) {
            defaultManager = manager;
        }
        return manager;
    }

    /** A manager of the data store completed with the configs of the default manager's. */
    public static synchronized LogManager getManagerWithMergedDataStore(DataStore dataStore, boolean makeDefault) {
        if (defaultManager != null) {
            dataStore.merge(defaultManager.dataStore);
        }
        return getManager(dataStore, makeDefault);
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    /** The logger of the name, or null if the data store configures none. */
    public LogEventProducer getLogger(String name) {
        LogComponent component = getObject(name);
        return component instanceof LevelLogger ? (LevelLogger) component : null;
    }

    /** Drops the logger, so that the next getLogger of its name makes it anew. */
    public synchronized void returnLogger(LogEventProducer logger) {
        objects.values().remove(logger);
    }

    /** The object of the name, or null if no config names a class for it. */
    public synchronized LogComponent getObject(String name) {
        LogComponent component = objects.get(name);
        if (component == null) {
            DataStoreConfig config = configOf(name);
            String className = config == null ? null : config.getProperty("className");
            if (className == null) {
                return null;
            }
            try {
                component = (LogComponent) Class.forName(className.trim(), true,
                        LogUtil.getDefaultResourceClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
            component.setName(name);
            objects.put(name, component);
            configure(component, config);
        }
        return component;
    }

    private DataStoreConfig configOf(String name) {
        DataStoreConfig config = dataStore.getConfig(name);
        while (config == null && name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
            config = dataStore.getConfig(name);
        }
        return config;
    }

    private void configure(LogComponent component, DataStoreConfig config) {
        component.setConfig(config);
        String formatterName = config.getProperty("formatterName");
        if (component instanceof Handler && formatterName != null) {
            LogComponent formatter = getObject(formatterName.trim());
            if (formatter instanceof LogEventFormatter) {
                ((Handler) component).setFormatter((LogEventFormatter) formatter);
            }
        }
        String listenerNames = config.getProperty("listenerNames");
        if (component instanceof LogEventProducer && listenerNames != null) {
            LogEventProducer producer = (LogEventProducer) component;
            List<LogComponent> wanted = new ArrayList<LogComponent>();
            for (String listenerName : listenerNames.trim().split("\\s+")) {
                LogComponent listener = listenerName.length() == 0 ? null : getObject(listenerName);
                if (listener instanceof LogEventListener) {
                    wanted.add(listener);
                }
            }
            List<LogEventListener> current = Arrays.asList(producer.getLogEventListeners());
            for (LogEventListener listener : current) {
                if (!wanted.contains(listener) && objects.containsValue(listener)) {
                    producer.removeLogEventListener(listener);
                }
            }
            for (LogComponent listener : wanted) {
                if (!current.contains(listener)) {
                    producer.addLogEventListener((LogEventListener) listener);
                }
            }
        }
    }

    /** The object of the config's name takes it again; with "" (all read again) every object. */
    synchronized void configChanged(String configName) {
        for (Map.Entry<String, LogComponent> entry : new ArrayList<Map.Entry<String, LogComponent>>(objects.entrySet())) {
            String name = entry.getKey();
            if (configName.length() == 0 || name.equals(configName)) {
                DataStoreConfig config = configOf(name);
                if (config != null) {
                    configure(entry.getValue(), config);
                }
            }
        }
    }
}
