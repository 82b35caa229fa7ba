package com.ibm.tpc.infrastructure.database.migration.util;

import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.Properties;

public class ConfigMgr {

    private static final String COPYRIGHT = Copyright.COPYRIGHT;

    // name of the directory that holds the properties file.
    private static final String CONFIG_DIRNAME = "conf" + File.separator;
    private static final String FILE = "migration.properties";
    private static String filename = null;
    private static Properties props = null;
    private static String appDir = System.getProperty("user.dir");
    private static String baseDir = null;

    // reference to the copied configuration directory under the base directory.
    private static File cleanup = null;

    /**
     * The one and only instance of the ConfigMgr - a singleton class. Initialized when the class is
     * first loaded.
     */
    private static ConfigMgr SINGLETON = new ConfigMgr();

    /**
     * Reference to the tracer used in this class
     */
    private static Tracer tracer = LogMgr.getTracer("migration.trc.general");

    static {
        // create Conf dir if it doesn't exist
        File dir = new File(baseDir, CONFIG_DIRNAME);
        // baseDir is already set at this point. The SINGLETON initializer above runs the
        // constructor before this static block, so moving SINGLETON below this block would leave
        // baseDir null here.
        if (!dir.isDirectory()) {
            dir.mkdir();
        }

        // get properties file
        File file = new File(baseDir + CONFIG_DIRNAME, FILE);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                tracer.traceException(ConfigMgr.class, "static", e);
            }
        }
        filename = file.getAbsolutePath();
    }

    // PRIVATE CONSTRUCTOR
    private ConfigMgr() {
        // application directory has trailing slash.
        if (!appDir.endsWith(File.separator)) {
            // The trailing separator is required because paths are built by plain string
            // concatenation, e.g. appDir + "conf" + separator.
            appDir += File.separator;
        }

        // check that sufficient permissions exist within the application directory,
        // else use the OS temporary directory
        baseDir = getBaseDirectory();

        // if the base directory is different from the app directory,
        // copy the log config file to the conf directory under the base directory
        if (baseDir.compareToIgnoreCase(appDir) != 0) {
            String source = appDir + CONFIG_DIRNAME;
            String dest = baseDir + CONFIG_DIRNAME;
            String fileName = LogMgr.getLogPropertyFileName();

            // copy file
            if (!copyFile(source, dest, fileName)) {
                System.err.println("Configuration file " + source + fileName + " could not be copied to " + dest
                        + fileName);
                System.err.println("Configuration, log and trace files will not be created.");
            }
            else {
                // This is only recorded when the copy reports success.
                cleanup = new File(dest);
            }
        }
    }

    public static ConfigMgr getConfigMgr() {
        ConfigMgr instance = SINGLETON;
        return instance;
    }

    public String getAppDirectory() {
        return appDir;
    }

    public String getBaseDirectory() {
        // The result is computed once and cached. The temp directory is chosen only when the
        // working directory is not writable.
        if (baseDir == null) {
            File tmpFile = new File(appDir);
            if (!tmpFile.canWrite()) {
                String tempDir = System.getProperty("java.io.tmpdir");
                if (!tempDir.endsWith(File.separator)) {
                    tempDir += File.separator;
                }
                baseDir = tempDir;
            }
            else {
                baseDir = appDir;
            }
        }
        return baseDir;
    }

    public String getConfigDirName() {
        String configDir = getBaseDirectory() + CONFIG_DIRNAME;
        return configDir;
    }

    /**
     * Read in the properties file (if necessary) and return the properties object info in the file
     * 
     * @return the in memory migration properties
     */
    public static synchronized Properties getProperties() {
        // The file is loaded lazily on first use. If loading fails, an empty Properties object is
        // kept and returned from then on.
        if (props == null) {
            props = new Properties();

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(filename);
                props.load(fis); // Load up the properties from a File
            } catch (IOException e) {
                tracer.traceException(ConfigMgr.class, "getProperties", e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        // dont care - allow out of the method
                    }
                }
            }
        }
        return props;
    }

    public static String getProperty(String key) {
        String s = getProperties().getProperty(key);
        return s;
    }

    /**
     * The given entries are merged into the existing ones rather than replacing them. The file is
     * written once after all of them are merged.
     */
    public static void setProperties(Properties properties) {
        Enumeration keys = properties.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = properties.getProperty(key);
            getProperties().setProperty(key, value);
        }
        storeProperties();
    }

    public static void setProperty(String key, String value) {
        getProperties().setProperty(key, value);
        // Every single set rewrites the whole properties file.
        storeProperties();
    }

    /**
     * This method persists the in memory properties to the properties file in the conf directory
     * under the base directory
     */
    private static synchronized void storeProperties() {
        FileOutputStream fos = null;
        try {
            // The file is truncated and rewritten with all in-memory entries. A failure is only
            // traced and is never reported to the caller.
            fos = new FileOutputStream(filename);
            getProperties().store(fos, "TPC Data Migration Properties");
        } catch (Exception e) { // Catch all exceptions
            tracer.traceException(ConfigMgr.class, "storeProperties", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Copy one file from the source path to a target path.
     * 
     * @param String sourcePath where the file is being copied from
     * @param String destPath where the file is being copied to
     * @param String fileName name of the file that requires copying
     * @return boolean if the file copy was successful or not
     */
    public static boolean copyFile(String sourcePath, String destPath, String fileName) {
        boolean status = false;

        FileChannel source = null;
        FileChannel dest = null;

        // TODO: possible improvement here: copy the file from and to the given names, using
        // System.getProp("user.dir") and ("user.home")

        try {
            // Ensure that Destination path directory exists, if not then create it
            if (createDirectory(destPath)) {

                // Create the file is destination Directory if it doesn't exist already
                File destFile = new File(destPath + fileName);
                // An existing destination file is never overwritten. The method still returns true
                // in that case.
                if (!destFile.exists()) {
                    source = new FileInputStream(sourcePath + fileName).getChannel();
                    dest = new FileOutputStream(destPath + fileName).getChannel();
                    source.transferTo(0, source.size(), dest);
                }
                // File copy successful
                status = true;
            }

        } catch (FileNotFoundException fnfEx) {
            // just print message : status returned as false
            System.err.println(fnfEx.getMessage());

        } catch (IOException ioEx) {
            // just print message : status returned as false
            System.err.println("Error occured while copying file " + sourcePath + " to " + destPath);
            System.err.println(ioEx.getMessage());

        } finally {
            // close any open filestreams
            try {
                if (source != null)
                    source.close();
            } catch (IOException ex) {
                System.err.println("Unable to close file channel " + sourcePath);
                System.err.println(ex.getMessage());
            }
            try {
                if (dest != null)
                    dest.close();
            } catch (IOException ex) {
                System.err.println("Unable to close file channel " + destPath);
                System.err.println(ex.getMessage());
            }
        }
        return status;
    } // end copyFile

    /**
     * Create a directory if it does not exist.
     * 
     * @param String Destination Path of the Directory that needs to be created
     * @return boolean if Directory was created successfully or not
     */
    private static boolean createDirectory(String dirName) {
        // This returns true when the directory already exists. It returns false when a plain file
        // has that name.
        boolean status = true;
        File destDir = new File(dirName);

        // Check if directory already exists or not
        if (!destDir.exists() || !destDir.isDirectory()) {

            // Only create a directory if another thing with this
            // name doesn't yet exist.
            if (destDir.exists()) {
                status = false;
            }
            else {
                // mkdir creates only the last path element, so the parent must already exist.
                status = destDir.mkdir(); // create new directory
            }
        }
        return status;
    }

    /**
     * Delete a directory and all of its children from the file system.
     * 
     * @param String directory path of the directory to be deleted
     * @return boolean if the directory was deleted or not
     */
    public static boolean deleteDirectory(String directory) {
        File delDir = new File(directory);
        return deleteDirectory(delDir);
    }

    /**
     * Deletes a directory and all of its children from the file system.
     * 
     * @param File directory to delete.
     * @return boolean if <b>all</b> files were deleted or not
     */
    public static boolean deleteDirectory(File dir) {

        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // Children are deleted depth first. The first failure stops the walk and leaves
                // the remaining entries in place.
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    } // end deleteDirectory

}
