/*
 * Stand-in for the JSON4J library (com.ibm.json.java), which is not served by any public
 * registry. A JSON array is a list of values; parsing and writing hand on to Gson.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** A JSON array: its items are strings, Longs, Doubles, Booleans, null, JSONObjects or JSONArrays. */
@SuppressWarnings({"rawtypes", "serial"})
public class JSONArray extends ArrayList implements JSONArtifact {

    public JSONArray() {
    }

    public static JSONArray parse(Reader reader) throws IOException {
        Object value = JSON.toJava(JSON.read(reader), true);
        if (!(value instanceof JSONArray)) {
            throw new IOException("JSON text is not an array");
        }
        return (JSONArray) value;
    }

    public static JSONArray parse(InputStream stream) throws IOException {
        return parse(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public static JSONArray parse(String text) throws IOException {
        return parse(new StringReader(text));
    }

    @Override
    public String serialize() throws IOException {
        return JSON.write(this, false);
    }

    @Override
    public String serialize(boolean verbose) throws IOException {
        return JSON.write(this, verbose);
    }

    @Override
    public void serialize(Writer writer) throws IOException {
        JSON.write(this, writer, false);
    }

    @Override
    public String toString() {
        try {
            return serialize();
        } catch (IOException e) {
            return super.toString();
        }
    }
}
