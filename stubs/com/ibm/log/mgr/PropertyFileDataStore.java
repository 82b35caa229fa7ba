/*
 * Stand-in for the logging toolkit (com.ibm.log): a data store kept in a properties file (read
 * from the class path when no such file exists), one "config.key=value" entry a line.
 */
package com.ibm.log.mgr;

import com.ibm.log.util.LogException;
import com.ibm.log.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public class PropertyFileDataStore extends DataStore {

    private final String fileName;

    public PropertyFileDataStore(String fileName) throws IOException, LogException {
        this.fileName = fileName;
        try {
            restoreConfig();
        } catch (IllegalArgumentException e) {
            throw new LogException("Malformed data store " + fileName, e);
        }
    }

    /** Reads the configs again from the file. */
    public void restoreConfig() throws IOException {
        load(read());
    }

    private Properties read() throws IOException {
        Properties entries = new Properties();
        File file = new File(fileName);
        InputStream in = file.exists() ? new FileInputStream(file)
                : LogUtil.getDefaultResourceClassLoader().getResourceAsStream(fileName);
        if (in == null) {
            throw new FileNotFoundException(fileName);
        }
        try {
            entries.load(in);
        } finally {
            in.close();
        }
        return entries;
    }

    /** Writes all configs, or with full false adds those updated to what the file holds. */
    @Override
    public void saveConfig(boolean full) throws Exception {
        final Map<Object, Object> sorted = new TreeMap<Object, Object>();
        if (!full && new File(fileName).exists()) {
            sorted.putAll(read());
        }
        sorted.putAll(flatten(full));
        Properties entries = new Properties() {
            private static final long serialVersionUID = 1L;

            @Override
            public Set<Map.Entry<Object, Object>> entrySet() {
                return Collections.unmodifiableMap(sorted).entrySet();
            }
        };
        OutputStream out = new FileOutputStream(fileName);
        try {
            entries.store(out, null);
        } finally {
            out.close();
        }
    }
}
