// Stand-in for the application server's web-services engine: reads XML Schema simple values.
package com.ibm.ws.webservices.engine.encoding.ser;

public class SimpleDeserializer {

    public static boolean parseboolean(String s) {
        String t = s.trim();
        return "true".equals(t) || "1".equals(t);
    }

    public static int parseint(String s) {
        return Integer.parseInt(s.trim());
    }

    public static long parselong(String s) {
        return Long.parseLong(s.trim());
    }

    /** @return the text as the given simple class (String when the class is unknown) */
    public static Object convert(String text, Class type) {
        if (type == null || type == String.class || type == Object.class) {
            return text;
        }
        if (type == int.class || type == Integer.class) {
            return parseint(text);
        }
        if (type == long.class || type == Long.class) {
            return parselong(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            return parseboolean(text);
        }
        if (type == short.class || type == Short.class) {
            return Short.parseShort(text.trim());
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(text.trim());
        }
        if (type == float.class || type == Float.class) {
            return Float.parseFloat(text.trim());
        }
        return text;
    }
}
