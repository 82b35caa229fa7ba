/*
 * Reads and writes files in a per-user configuration directory under the user's home, whose
 * subpath depends on whether the OS is Windows. getUserConfigDir builds that path as a new
 * StringBuffer on each call, and the load, store and stream helpers append a separator and the
 * file name to it. Writers create the directory first, while readers skip the read or return null
 * when the file cannot be read.
 */
package com.ibm.tpc.gui.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * The GuiConfig is used to access the client configuration file
 */
public class GuiConfig {

    private static final String windowsUserConfigDir = "Application Data"
            + File.separator + "IBM" + File.separator + "TPC" + File.separator
            + "config";

    private static final String unixUserConfigDir = ".TPC" + File.separator
            + "config";

    public static boolean isWindows() {
        // Locale.US keeps the lowercasing stable under locales with special case rules, such as
        // the Turkish dotted i.
        return System.getProperty("os.name").toLowerCase(Locale.US).startsWith(
                "windows");
    }

    /**
     * loadProperties
     * 
     * @param filename
     * @param properties
     * @throws IOException
     */
    public static void loadProperties(String filename, Properties properties)
            throws IOException {

        File propertyFile = new File(getUserConfigDir().append(File.separator)
                .append(filename).toString());

        InputStream in = null;
        // A missing or unreadable file leaves the properties unchanged rather than failing; other
        // read errors still propagate as IOException.
        if (propertyFile.canRead()) {
            try {
                in = new BufferedInputStream(new FileInputStream(propertyFile));
                properties.load(in);
                in.close();
            } catch (FileNotFoundException f) {
            }
        }
    }

    /**
     * storeProperties
     * 
     * @param filename
     * @param properties
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static void storeProperties(String filename, Properties properties)
            throws IOException, FileNotFoundException {
        StringBuffer dir = getUserConfigDir();
        // The directory must exist before FileOutputStream can create the file; the result of
        // mkDirectory is ignored, so a failure surfaces as FileNotFoundException below.
        mkDirectory(dir.toString());

        File propertyFile = new File(dir.append(File.separator).append(
                filename).toString());

        OutputStream out = new BufferedOutputStream(new FileOutputStream(
                propertyFile));
        // A null comment writes only the timestamp header line.
        properties.store(out, null);
        out.close();
    }

    /**
     * mkDirectory
     * 
     * @param dir
     * @return boolean
     */
    public static boolean mkDirectory(String dir) {
    	File configDir = new File(dir);
        // True if the directory already exists and is writable; otherwise the result of creating
        // it together with any missing parents.
        return (configDir.isDirectory() && configDir.canWrite() || configDir
                .mkdirs());
    }

    public static StringBuffer getUserConfigDir() {
        // Falls back to an empty home, which gives a path starting at the separator, for example
        // /.TPC/config on Unix.
        StringBuffer dir = new StringBuffer(System.getProperty("user.home", ""));
        dir.append(File.separator);
        if (isWindows())
            dir.append(windowsUserConfigDir);
        else
            dir.append(unixUserConfigDir);
        return dir;
    }
    
    /**
     * Return the requested input file.
     * 
     * @param fileName
     * @return FileInputStream object for the given file
     * @throws FileNotFoundException
     */
    public static FileInputStream getFileInputStream(String fileName)
    		throws FileNotFoundException {
        StringBuffer dir = getUserConfigDir();
        File file = new File(dir.append(File.separator).append(fileName)
        		.toString());
        // Returns null instead of throwing when the file is absent or unreadable, so callers must
        // check for null.
        if (file.canRead()) {
        	return new FileInputStream(file);
        }
        else {
        	return null;
        }
    }
    
    /**
     * Return the requested output file.
     * 
     * @param fileName
     * @return FileOutputStream object for the given file
     * @throws FileNotFoundException
     */
    public static FileOutputStream getFileOutputStream(String fileName)
    		throws FileNotFoundException {
        StringBuffer dir = getUserConfigDir();
        mkDirectory(dir.toString());

        File file = new File(dir.append(File.separator).append(fileName)
        		.toString());
        
        return new FileOutputStream(file);
    }
}
