// Stand-in for Property of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.resource.collection;

import java.lang.reflect.Array;

/** A named, typed value of a resource (type codes as the platform's: 1 string, 20 string array, ...). */
public class Property {

    private final String name;
    private final Object value;
    private final int type;

    /** A property whose type code follows its value: String 1, Short 6, Integer 7, Long 8, Boolean 15, String[] 20. */
    public Property(String name, Object value) {
        this(name, value, value instanceof String[] ? 20 : value instanceof Short ? 6 : value instanceof Integer ? 7
                : value instanceof Long ? 8 : value instanceof Boolean ? 15 : 1);
    }

    public Property(String name, Object value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Object getValueObject() {
        return value;
    }

    /** The value as text; the elements of an array value are joined with commas. */
    public String getValue() {
        if (value == null) {
            return null;
        }
        if (value.getClass().isArray()) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < Array.getLength(value); i++) {
                text.append(i > 0 ? "," : "").append(Array.get(value, i));
            }
            return text.toString();
        }
        return value.toString();
    }

    public String getDisplayValue() {
        String text = getValue();
        return text == null ? "" : text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Property && name.equals(((Property) other).name)
                && java.util.Objects.equals(getValue(), ((Property) other).getValue());
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + "=" + getValue();
    }
}
