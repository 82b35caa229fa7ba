package com.ibm.srm.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The JSON model: objects and arrays built, written, parsed and read back with their types. */
class SerializableJsonTest {

    @Test
    void objectWithNestedArrayRoundTrips() throws IOException {
        SerializableArray arr = new SerializableArray();
        arr.addInt(1);
        arr.addString("Name");
        SerializableObject obj = new SerializableObject();
        obj.putString("Name", "Value");
        // 5,000,000,000 is above the int maximum of 2,147,483,647, so this checks that a long
        // value is written and parsed back without being cut to an int.
        obj.putLong("Size", 5_000_000_000L);
        obj.putDouble("Ratio", .75);
        obj.putString("Nullable", null);
        obj.putSerializableArray("Array", arr);

        String json = obj.toJSON();
        // The expected text fixes two rules: keys come out in the order they were put, and a null
        // value is written as null instead of leaving the key out.
        assertEquals("{\"Name\":\"Value\",\"Size\":5000000000,\"Ratio\":0.75,\"Nullable\":null,\"Array\":[1,\"Name\"]}", json);

        SerializableObject back = SerializableObject.parseJSON(json);
        assertEquals("Value", back.getString("Name", "x"));
        assertEquals(5_000_000_000L, back.getLong("Size", -1));
        assertEquals(.75, back.getDouble("Ratio", -1), 0);
        // A key stored with a null value is present, and reading it gives null rather than the
        // default.
        assertTrue(back.containsKey("Nullable"));
        assertNull(back.getString("Nullable", "default"));
        assertEquals(2, back.getSerializableArray("Array").size());
        // a value of another type gives the default
        assertEquals(-1, back.getInt("Name", -1));
    }

    @Test
    void malformedTextIsAnIOException() {
        assertThrows(IOException.class, () -> SerializableObject.parseJSON("{\"a\":"));
        // Empty input fails with an IOException too, rather than giving an empty object.
        assertThrows(IOException.class, () -> SerializableObject.parseJSON(""));
    }
}
