// Stand-in for the CLI framework's meta parameter: one option of a command (its name, its flag on
// the command line, its data type, required or not, a default) with the value that the command
// line gave it; or the command's nameless parameter, the arguments that follow the options.
// A value that was not given reads as "" (or the default).
package com.ibm.storage.common.meta.client;

import java.util.ArrayList;
import java.util.List;

public class MetaParameter {

    private final String name;
    private final String flag;
    private final int dataType;
    final boolean required;
    private final String defaultValue;
    private String value;

    MetaParameter(String name, String flag, int dataType, boolean required, String defaultValue) {
        this.name = name;
        this.flag = flag;
        this.dataType = dataType;
        this.required = required;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value != null ? value : defaultValue != null ? defaultValue.intern() : "";
    }

    public int getDataType() {
        return dataType;
    }

    /** The option's flag without its dash, or the name of the nameless parameter's arguments. */
    public String getCLISyntax() {
        return flag;
    }

    /** True where the command line did not give this option. */
    public boolean isMissing() {
        return value == null;
    }

    /** The comma-separated values, or null where there is none. */
    public String[] toArray() {
        List<String> list = new ArrayList<>();
        for (String s : getValue().split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list.isEmpty() ? null : list.toArray(new String[0]);
    }

    /** The value as a number (checked as the command line was read), or null where there is none. */
    public Integer toInteger() {
        String v = getValue().trim();
        return v.isEmpty() ? null : Integer.valueOf(v);
    }

    /** A value from the command line; a repeated option adds to the list of its values. */
    void set(String given) {
        value = (value == null || dataType == MetaProperty.TYPE_BOOLEAN ? given : value + "," + given).intern();
    }
}
