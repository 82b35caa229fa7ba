/*
 * Stand-in for the JSON4J library (com.ibm.json.java), which is not served by any public
 * registry. Only the members that this suite calls are here; parsing and writing hand on to Gson.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.io.Writer;

/** A JSON object or array that can write itself as JSON text. */
public interface JSONArtifact {

    /** @return the compact JSON text of this artifact */
    String serialize() throws IOException;

    /** @return the JSON text of this artifact, indented when {@code verbose} is true */
    String serialize(boolean verbose) throws IOException;

    /** Writes the compact JSON text of this artifact to {@code writer}. */
    void serialize(Writer writer) throws IOException;
}
