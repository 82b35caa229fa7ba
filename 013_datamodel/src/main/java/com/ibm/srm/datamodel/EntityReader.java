package com.ibm.srm.datamodel;

import com.ibm.srm.json.SerializableObject;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Abstract base class for reading JSON records, one per line, and
 * converting each record to an Entity.
 */
public abstract class EntityReader {

    private BufferedReader br = null;
    
    /**
     * Constructor to read JSON records from a file.
     * 
     * @param filename Name of file containing JSON records
     * @throws FileNotFoundException if the specified file cannot be found
     */
    public EntityReader(String filename) throws FileNotFoundException {
        br = new BufferedReader(new FileReader(filename));
    }
    
    /**
     * Constructor to read JSON records from a reader.
     * 
     * @param reader Reader supplying JSON records
     */
    public EntityReader(Reader reader) {
        br = new BufferedReader(reader);
    }
    
    /**
     * Get the next entity from the input. Blank lines and lines starting
     * with '#' are skipped.
     * 
     * @return the next entity from the input or null if there are no more input lines
     * @throws IOException if reading fails or a record has no entityType
     */
    public Entity next() throws IOException {
        String line = null;
        // Reads until it finds a line with content, so one call may consume many blank or comment
        // lines. At end of input line is null.
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                break;
            }
        }
        if (line != null) {
            // Each record must fit on one line, because the JSON is parsed line by line.
            SerializableObject obj = SerializableObject.parseJSON(line);
            // A record without an entityType string is rejected instead of skipped. Reading can
            // continue with the next line after the exception.
            String entityType = obj.getString("entityType", null);
            if (entityType != null) {
                return getEntity(entityType, obj);
            }
            else {
                throw new IOException("JSON does not include entityType");
            }
        }
        return null;
    }

    /**
     * Close the input stream.
     */
    public void close() {
        // Errors on close are ignored, so this method never throws. Calling next after close will
        // fail inside the reader.
        try {
            br.close();
        }
        catch (IOException e) {
        }
    }
    
    /**
     * Convert a JSON object into an Entity.
     * 
     * @param entityType type of Entity to create
     * @param obj SerializableObject containing JSON information
     * @return created Entity
     */
    protected abstract <T extends Entity> T getEntity(String entityType, SerializableObject obj);
}
