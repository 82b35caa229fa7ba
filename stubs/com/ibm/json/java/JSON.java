/*
 * Stand-in for the JSON4J library (com.ibm.json.java), which is not served by any public
 * registry. Parsing and writing hand on to Gson's streaming reader and writer.
 */
package com.ibm.json.java;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/** Reads JSON text into {@link JSONObject}s and {@link JSONArray}s, and writes them back. */
public class JSON {

    /** Parses a JSON object or array. */
    public static JSONArtifact parse(Reader reader) throws IOException {
        Object value = toJava(read(reader), false);
        if (!(value instanceof JSONArtifact)) {
            throw new IOException("JSON text is neither an object nor an array");
        }
        return (JSONArtifact) value;
    }

    public static JSONArtifact parse(InputStream stream) throws IOException {
        return parse(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public static JSONArtifact parse(String text) throws IOException {
        return parse(new StringReader(text));
    }

    static JsonElement read(Reader reader) throws IOException {
        try {
            return JsonParser.parseReader(reader);
        } catch (JsonParseException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Turns a Gson tree into maps, lists, strings, Longs, Doubles and Booleans. */
    static Object toJava(JsonElement e, boolean ordered) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            JSONObject o = ordered ? new OrderedJSONObject() : new JSONObject();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                o.put(entry.getKey(), toJava(entry.getValue(), ordered));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JSONArray a = new JSONArray();
            for (JsonElement item : (JsonArray) e) {
                a.add(toJava(item, ordered));
            }
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String text = p.getAsString();
            if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException tooBig) {
                    return p.getAsDouble();
                }
            }
            return p.getAsDouble();
        }
        return p.getAsString();
    }

    static String write(Object value, boolean verbose) throws IOException {
        StringWriter out = new StringWriter();
        write(value, out, verbose);
        return out.toString();
    }

    static void write(Object value, Writer out, boolean verbose) throws IOException {
        JsonWriter w = new JsonWriter(out);
        w.setSerializeNulls(true);
        if (verbose) {
            w.setIndent("   ");
        }
        write(w, value);
        w.flush();
    }

    private static void write(JsonWriter w, Object value) throws IOException {
        if (value == null) {
            w.nullValue();
        } else if (value instanceof Map) {
            w.beginObject();
            for (Object o : ((Map<?, ?>) value).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                w.name(String.valueOf(entry.getKey()));
                write(w, entry.getValue());
            }
            w.endObject();
        } else if (value instanceof Collection) {
            w.beginArray();
            for (Object item : (Collection<?>) value) {
                write(w, item);
            }
            w.endArray();
        } else if (value instanceof Object[]) {
            w.beginArray();
            for (Object item : (Object[]) value) {
                write(w, item);
            }
            w.endArray();
        } else if (value instanceof Boolean) {
            w.value((Boolean) value);
        } else if (value instanceof Number) {
            w.value((Number) value);
        } else {
            w.value(value.toString());
        }
    }
}
