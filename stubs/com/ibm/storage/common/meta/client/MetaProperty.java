// Stand-in for the CLI framework's property of a meta class: one output column of a command
// (name, header text, data type: numbers are right-aligned in a table, and whether the short view
// shows it).
package com.ibm.storage.common.meta.client;

public class MetaProperty {

    public static final int TYPE_INT = 6;
    public static final int TYPE_STRING = 9;
    public static final int TYPE_BOOLEAN = 10;
    public static final int TYPE_NUMBER = 21;

    private final String name;
    String displayName;
    int dataType = TYPE_STRING;
    final boolean shortView;

    MetaProperty(String name, boolean shortView) {
        this.name = name;
        this.displayName = name;
        this.shortView = shortView;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDataType() {
        return dataType;
    }

    public boolean isShortView() {
        return shortView;
    }
}
