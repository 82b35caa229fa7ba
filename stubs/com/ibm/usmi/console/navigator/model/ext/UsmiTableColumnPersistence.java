// Stand-in for UsmiTableColumnPersistence of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the columns a user chose for each table, by key, in their stored form. */
public final class UsmiTableColumnPersistence {

    private static final UsmiTableColumnPersistence INSTANCE = new UsmiTableColumnPersistence();

    private final Map<String, List<byte[]>> stored = new ConcurrentHashMap<>();

    private UsmiTableColumnPersistence() {
    }

    public static UsmiTableColumnPersistence getInstance() {
        return INSTANCE;
    }

    public void setTableColumnDescriptors(String key, List<INavTableColumnDescriptor> columns) {
        List<byte[]> data = new ArrayList<>();
        for (INavTableColumnDescriptor column : columns) {
            data.add(new NavTableColumnDescriptor(column.getPropertyId(), column.getWidth(), null, null).toBytes());
        }
        stored.put(key, data);
    }

    /** The stored columns of the table, made by the constructor; empty when none are stored. */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors(String key, INavTableColumnConstructor constructor) {
        List<INavTableColumnDescriptor> columns = new ArrayList<>();
        for (byte[] data : stored.getOrDefault(key, new ArrayList<>())) {
            columns.add(constructor.newTableColumnDescriptor(data));
        }
        return columns;
    }
}
