/*
 * Stand-in for the JSON4J library (com.ibm.json.java), which is not served by any public
 * registry. A JSON object that keeps its names in the order they were put.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A {@link JSONObject} whose names keep their insertion order, also when parsed and written. */
@SuppressWarnings({"rawtypes", "unchecked", "serial"})
public class OrderedJSONObject extends JSONObject {

    private final LinkedHashMap order = new LinkedHashMap();

    public OrderedJSONObject() {
    }

    /** Parses a JSON object; nested objects are ordered too. */
    public static JSONObject parse(Reader reader) throws IOException {
        Object value = JSON.toJava(JSON.read(reader), true);
        if (!(value instanceof JSONObject)) {
            throw new IOException("JSON text is not an object");
        }
        return (JSONObject) value;
    }

    public static JSONObject parse(InputStream stream) throws IOException {
        return parse(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public static JSONObject parse(String text) throws IOException {
        return parse(new StringReader(text));
    }

    @Override
    public Object put(Object key, Object value) {
        order.put(key, value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map m) {
        for (Object o : m.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public Object remove(Object key) {
        order.remove(key);
        return super.remove(key);
    }

    @Override
    public void clear() {
        order.clear();
        super.clear();
    }

    @Override
    public Set keySet() {
        return order.keySet();
    }

    @Override
    public Set entrySet() {
        return order.entrySet();
    }

    @Override
    public Collection values() {
        return new ArrayList(order.values());
    }
}
