package com.ibm.usmi.console.lic.framework;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class LicUtils {
	private static final String LOG_CLS = LicUtils.class.getName();

    // Protocol handshakes
    public static final short RECEIVER_HANDSHAKE = 0;
    public static final short JREINST_HANDSHAKE = 1;

    // Connection file properties
    public static final String CONNECTION_FILE = "ConnectionFile";
    public static final String JRE_VENDOR_FOR_LIC = "JwsVendorForLic";
    public static final String JRE_VERSION_FOR_LIC = "JwsVersionForLic";

    // OS types
    public static final int UNKNOWN_OS = 0;
    public static final int WINDOWS_OS = 1;
    public static final int LINUX_OS = 2;
    public static final int AIX_OS = 3;
    public static final int UNIX_OS = 4;
    private static int m_clientOS = -1;
    private static int m_clientArch = -1;

    // Architecture types
    public static final int UNKNOWN_ARCH = 0;
    public static final int X86_64_ARCH = 1;
    public static final int X86_ARCH = 2;
    public static final int PPC_64_ARCH = 3;
    public static final int PPC_ARCH = 4;
    public static final int S390_ARCH = 5;

    // Potential architecture strings
    public static final String X86_64_ARCH_STRING = "X86_64 AMD64";
    public static final String X86_ARCH_STRING = "X86 I386";
    public static final String PPC_64_ARCH_STRING = "PPC64";
    public static final String PPC_ARCH_STRING = "POWERPC PPC";
    public static final String S390_ARCH_STRING = "S390";

    // Locale used for string resources
    private static Locale m_browserLocale = Locale.getDefault();

    // Supported locale array
    private static final String[] m_supportedLocales = {"de", "en", "es", "fr", "it", "ja", "ko", "pt_BR", "zh_CN", "zh_TW"};

    // String resources
    protected static final String BUNDLE = "com.ibm.usmi.console.lic.mri.LicResources";
    
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007";

    // Log directory
    private static String m_logsDirectory;

    /**
     * Not instantiable. Throws UnsupportedOperationException.
     */
    private LicUtils() {
        throw new UnsupportedOperationException("LicUtils cannot be constructed.");
    }

    /**
     * Retrieves an MRI string from the default resource bundle. Tries to get the
     * string in the current locale, and if that cannot be found, get it in the
     * default locale. If that also fails, simply return the key.
     * 
     * @param key
     * @return retrieved MRI
     */
    public static String getString(String key) {
        ResourceBundle rb = null;

        try {
            // If the bundle for the browser locale fails to load, the default-locale bundle is
            // tried. Only when both fail is the key itself returned. A missing key in a bundle
            // that did load still throws MissingResourceException.
            rb = ResourceBundle.getBundle(BUNDLE, m_browserLocale);
        } catch (Exception ex1) {
            System.err.println(ex1.toString());

            try {
                rb = ResourceBundle.getBundle(BUNDLE);
            } catch (Exception ex2) {
                System.err.println(ex2.toString());
            }
        }

        return null != rb ? rb.getString(key) : key;
    }

    /**
     * Retrieves an MRI string from the default resource bundle under a certain locale.
     * 
     * @param key
     * @param locale
     * @return retrieved MRI
     */
    public static String getString(String key, Locale locale) {
        // Unlike getString(key), this version has no fallback, so missing bundles or keys throw.
        ResourceBundle resBundle = ResourceBundle.getBundle(BUNDLE, locale);
        return resBundle.getString(key);
    }

    /**
     * Returns the current browser locale
     * 
     * @return the browser locale
     */
    public static Locale getBrowserLocale() {
        return m_browserLocale;
    }

    public static void setBrowserLocale(String strLocale) {
        m_browserLocale = convertStringToLocale(strLocale);
    }

    /**
     * Converts a locale string of the form language_country_variant into a Locale object
     * 
     * @param strLocale
     * @return the Locale object, or the default locale if the string is too short
     */
    public static Locale convertStringToLocale(String strLocale) {
        Locale locale = null;
        String language = "";
        String country = "";
        String variant = "";

        // Strings shorter than 2 characters, or null, fall back to the JVM default locale.
        if (strLocale != null && strLocale.length() >= 2) {
            // Strip out LANGUAGE element
            int index = strLocale.indexOf('_');

            if (index == -1) // en
            {
                language = strLocale;
            } else if (index == 0) // _CH_GE...
            {
                strLocale = strLocale.substring(1);
                index = strLocale.indexOf('_');

                if (index == -1) // _CH
                {
                    country = strLocale;

                }
                // CH_GER
                else {
                    country = strLocale.substring(0, index);
                    variant = strLocale.substring(index + 1);
                }
            } else {
                // Strip out LANGUAGE element
                language = strLocale.substring(0, index);

                // Strip out LANGUAGE_ element
                strLocale = strLocale.substring(index + 1);

                // at this point, strLocale can be empty or contain country or
                // country_variant
                index = strLocale.indexOf('_');

                if (index == -1) // US
                {
                    country = strLocale;

                } else // US_XXXXXX
                {
                    country = strLocale.substring(0, index);
                    variant = strLocale.substring(index + 1);
                }
            }

            locale = new Locale(language, country, variant);
        } else {
            locale = Locale.getDefault();
        }

        return locale;
    }

    /**
     * Returns a String array containing the supported locales
     * 
     * @return string array of supported locales
     */
    public static String[] getSupportedLocales() {
        // The internal array is returned directly, so a caller that changes it changes the list
        // for everyone.
        return m_supportedLocales;
    }

    /**
     * Returns the key to be used with an appropriate port type.
     * 
     * @param portType
     *            The type of port for which the key will be used
     * @return The port key
     */
    private static String getPortKey(int portType) {
    	LicLogger.licLogger.entering(LOG_CLS, "getPortKey");
        String portKey;

        // Only types 1 (agent) and 2 (receiver) are accepted; any other value throws
        // IllegalArgumentException.
        switch (portType) {
        case 1:
            portKey = "agent_port";
            break;
        case 2:
            portKey = "receiver_port";
            break;
        default:
            throw new IllegalArgumentException("Unsupported portType argument: " + portType);
        }
        LicLogger.licLogger.exiting(LOG_CLS, "getPortKey");
        return portKey;
    }

    /**
     * Reads the task agent or receiver ports from a file.
     * 
     * @param connectionFile
     *            The name of the file from which the port number should be read
     * @param portType
     *            The type of port number that should be retrieved
     * @return The port number
     */
    public static synchronized int readPort(String connectionFile, int portType) {
    	LicLogger.licLogger.entering(LOG_CLS, "readPort");
        String portKey = getPortKey(portType);
        // -1 is returned when the file is unreadable or the key is absent. A non-numeric value
        // throws NumberFormatException instead.
        int port = -1;

        FileInputStream fis = null;
        try {
            Properties props = new Properties();
            fis = new FileInputStream(connectionFile);
            props.load(fis);
            // The stream is closed here and again in finally. The second close is a harmless no-op
            // for FileInputStream.
            fis.close();

            String strPort = props.getProperty(portKey);

            if (strPort != null) {
                port = Integer.parseInt(strPort);
            }
        } catch (IOException ioe) {
            // ignore
        } finally {
            // Close the stream
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ioe) {
                // Ignore
            }

        }
        LicLogger.licLogger.exiting(LOG_CLS, "readPort");
        return port;
    }

    /**
     * Writes the client side task agent or receiver port number to the
     * connection properties file. If the file does not exist, it is created. If
     * the property is already there, it is over-written.
     * 
     * @param connectionFile
     *            The file to write the property to
     * @param portType
     *            A flag indicating which port type
     * @param port
     *            The port number
     * @throws IOException
     *             in the case of a problem creating or closing the file
     */
    protected static synchronized void writePort(String connectionFile, int portType, int port) throws IOException {
    	LicLogger.licLogger.entering(LOG_CLS, "writePort");
        String portKey = getPortKey(portType);
        Properties props = new Properties();
        File fConnection = new File(connectionFile);

        // If the parent directory is missing, it is created along with an empty file, and the
        // properties start out empty. getParentFile returns null for a bare file name, and this
        // line would then throw.
        if (!fConnection.getParentFile().exists()) {
            // directory does not yet exist, so create it and the file
            fConnection.getParentFile().mkdirs();
            fConnection.createNewFile();

        } else if (!fConnection.exists()) {
            fConnection.createNewFile();

        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(connectionFile);
                // Existing properties are loaded so that writing one port keeps the other keys in
                // the file.
                props.load(fis);
                fis.close();

            } catch (IOException ioe) {
                // unable to read from file - so just create new properties
                if (fis != null) {
                    fis.close();
                }
            }
        }

        /* set port to specified value */
        props.setProperty(portKey, String.valueOf(port));

        // Write the file
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(connectionFile);
            props.store(fos, "Launch in Context Connection File");
            fos.close();

        } catch (IOException ioe) {
            // unable to write to file
            if (fos != null) {
                fos.close();
            }
        }
        LicLogger.licLogger.exiting(LOG_CLS, "writePort");
    }

    public static String getStorageUnit(long byteSize) {
        LicLogger.licLogger.entering(LOG_CLS, "getStorageUnit");
        int K_BYTE = 1024;
        String storageUnit;
        DecimalFormat df = new DecimalFormat("0.00");
        // The thresholds use 1024-based units. For example, 1610612736 bytes gives 1.5, which is
        // formatted as "1.50" under VALUE_GB. The largest unit that yields at least 1 is chosen,
        // and each message takes one formatted argument.
        double unitSize = (double) byteSize / (K_BYTE * K_BYTE * K_BYTE);

        if (unitSize >= 1) {
            storageUnit = MessageFormat.format(LicUtils.getString("VALUE_GB"), df.format(unitSize));
        } else {

            unitSize = (double) byteSize / (K_BYTE * K_BYTE);

            if (unitSize >= 1) {
                storageUnit = MessageFormat.format(LicUtils.getString("VALUE_MB"), df.format(unitSize));
            } else {
                unitSize = (double) byteSize / K_BYTE;

                if (unitSize >= 1) {
                    storageUnit = MessageFormat.format(LicUtils.getString("VALUE_KB"), df.format(unitSize));
                } else {
                    // Below 1024 the raw byte count is used, still formatted with two decimals, so
                    // 512 becomes "512.00".
                    storageUnit = MessageFormat.format(LicUtils.getString("VALUE_BYTES"), df.format(byteSize));
                }
            }
        }

        LicLogger.licLogger.exiting(LOG_CLS, "getStorageUnit");
        return storageUnit;
    }

    /**
     * This method sets up the JUL Log Manager by reading the InputStream
     * that is passed to it which is typically a log configuration file.
     * @param in
     * @see java.util.logging.LogManager#readConfiguration(InputStream)
     */
    public static void initLogging(InputStream in) {
    	
    	LicLogger.licLogger.entering(LOG_CLS, "initLogging");
        try {
            // if no input stream passed in, then we will use JUL's defaults
            if (in == null) {
            	// A null stream leaves the JUL configuration and the logs directory unchanged.
            	LicLogger.licLogger.exiting(LOG_CLS, "initLogging");
                return;
            }

            LogManager.getLogManager().readConfiguration(in);

            String filePattern = LogManager.getLogManager().getProperty("java.util.logging.FileHandler.pattern");
            if (filePattern == null) {
                // No file pattern configured. Do not touch the logging config.
                LicLogger.licLogger.logp(Level.WARNING, LOG_CLS, "initLogging", "No logging dir set for the ...FileHandler.pattern key in the logging config file.");
                LicLogger.licLogger.exiting(LOG_CLS, "initLogging");
                return;
            }

            // This takes the directory part of the FileHandler pattern, which uses "/" as its
            // separator. A pattern with no "/" gives lastIndexOf -1, and substring then throws.
            String logDir = filePattern.substring(0, filePattern.lastIndexOf("/"));
            // The JUL placeholders %h and %t are expanded to the home and tmp directories.
            // Backslashes are turned into "/" first, because a backslash in the replaceAll
            // replacement text would be taken as an escape.
            logDir = logDir.replaceAll("%h", System.getProperty("user.home").replaceAll("\\\\", "/"));
            // %t maps to the LiC subdirectory from getTmpDir, not to the bare java.io.tmpdir.
            // Calling getTmpDir also creates that directory.
            logDir = logDir.replaceAll("%t", getTmpDir().replaceAll("\\\\", "/"));
            // The logs directory is recorded before the mkdirs attempt, so a value is still
            // available even if creation fails.
            setLogsDirectory(logDir);

            File fLogsDirectory = new File(logDir);
            if (!fLogsDirectory.exists() && !fLogsDirectory.mkdirs()) {
                Logger logger = LogManager.getLogManager().getLogger(LicUtils.class.getName());
                logger.logp(Level.SEVERE, LOG_CLS, "initLogging", "Unable to create logging directory: " + logDir);
            } else {
                // this normalizes the path name of the logs directory
                setLogsDirectory(fLogsDirectory.getPath());
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LicLogger.licLogger.exiting(LOG_CLS, "initLogging");
    }

    /**
     * Sets the logs directory.  This assumes that the input string has no environment variables left
     * in place of it and that the string consists of File separators, that match the platform that
     * we are running on.
     */
    protected static void setLogsDirectory(String dir) {
        m_logsDirectory = dir;
    }

    /**
     * Returns the full directory path where the JUL FileHandler is writing its
     * log files.
     * @return String with the Logs Directory.
     */
    protected static String getLogsDirectory() {
        return m_logsDirectory;
    }

    /**
     * Returns the full directory path to the LiC subdirectory under the
     * directory indicated by the java.io.tmpdir system property. The directory
     * path string always ends with File.separator
     * @return full directory path to the LiC subdirectory under system-dependent tmp directory
     */
    public static String getTmpDir() {
    	LicLogger.licLogger.entering(LOG_CLS, "getTmpDir");
        String tmpDir = System.getProperty("java.io.tmpdir");
        // A separator is appended if needed, so the result always ends with File.separator. The
        // directory is also created as a side effect.
        if (!tmpDir.endsWith(File.separator)) {
            tmpDir = tmpDir + File.separator;
        }
        tmpDir += ".ibm" + File.separator + "lic" + File.separator;

        /*
         * Check if the directory already exists, and if not, create it.
         */
        File f = new File(tmpDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        LicLogger.licLogger.exiting(LOG_CLS, "getTmpDir");
        return tmpDir;
    }

    /**
     * Returns the full directory path to the .ibm/lic subdirectory under the
     * user's home directory.  The directory path string always ends with File.separator
     * 
     * @return full directory path to the current user's home directory
     */
    public static String getHomeDir() {
    	LicLogger.licLogger.entering(LOG_CLS, "getHomeDir");
        String homeDir = System.getProperty("user.home");
        // This follows the same rule as getTmpDir, but under user.home.
        if (!homeDir.endsWith(File.separator)) {
            homeDir = homeDir + File.separator;
        }
        homeDir += ".ibm" + File.separator + "lic" + File.separator;

        /*
         * Check if the directory already exists, and if not, create it.
         */
        File f = new File(homeDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        LicLogger.licLogger.exiting(LOG_CLS, "getHomeDir");
        return homeDir;
    }


    public static void displayError(ClientConsoleException cce) {
    	LicLogger.licLogger.entering(LOG_CLS, "displayError");
        String errorId;
        String message;

        // When the cause is an ExternalTaskException, its id and message are shown instead of
        // those of the wrapper.
        if (cce.getCause() instanceof ExternalTaskException) {
            ExternalTaskException ete = (ExternalTaskException) cce.getCause();
            errorId = ete.getErrorId();
            message = ete.getMessage();

        } else {
            errorId = cce.getErrorId();
            message = cce.getMessage();
        }

        // The error id is prefixed only when it is non-empty.
        if (errorId != null && !errorId.equals("")) {
            NarrowOptionPane.showErrorDialog(errorId + " " + message, LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"));

        } else {
            NarrowOptionPane.showErrorDialog(message, LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"));
        }
        LicLogger.licLogger.exiting(LOG_CLS, "displayError");
    }

    /**
     * Copies a file preserving file size
     * 
     * @param src -
     *            full path to source file
     * @param dest -
     *            full path to destination file
     * @return true if the file copy was successful
     */
    public static boolean copyFile(String src, String dest) {
    	LicLogger.licLogger.entering(LOG_CLS, "copyFile");
    	boolean result = true;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try {
            // Create channel on the source
            fileInputStream = new FileInputStream(src);
            fileOutputStream = new FileOutputStream(dest);
            srcChannel = fileInputStream.getChannel();
            // Create channel on the destination
            dstChannel = fileOutputStream.getChannel();
            // Copy file contents from source to destination
            dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
            srcChannel.close();
            dstChannel.close();
            
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // On failure, false is returned and the destination may be left partly written.
            result = false;
        } finally {
            // Close the channels
            try {
                if (srcChannel != null) {
                    srcChannel.close();
                }
            } catch (IOException ioe) {
                // ignore
            }
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException ioe) {
                // ignore
            }
            try {
                if (dstChannel != null) {
                    dstChannel.close();
                }
            } catch (IOException ioe) {
                // ignore
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ioe) {
                // ignore
            }
        }
        LicLogger.licLogger.exiting(LOG_CLS, "copyFile");
        return result;
    }

    public static int getOSType() {
    	LicLogger.licLogger.entering(LOG_CLS, "getOSType");
        // The result is cached in a static field, so os.name is read only once per JVM. -1 marks
        // the value as not yet computed, and it is never one of the OS constants.
        if (m_clientOS == -1) {
            String osName = System.getProperty("os.name").toUpperCase();

            if (osName.startsWith("WIN")) {
                m_clientOS = WINDOWS_OS;
            } else if (osName.startsWith("LINUX")) {
                m_clientOS = LINUX_OS;
            } else if (osName.startsWith("AIX")) {
                m_clientOS = AIX_OS;
            } else if (osName.indexOf("UNIX") > 0 || osName.indexOf("SOLARIS") > 0) {
                m_clientOS = UNIX_OS;
            } else {
                m_clientOS = UNKNOWN_OS;
            }
        }
        LicLogger.licLogger.exiting(LOG_CLS, "getOSType");
        return m_clientOS;
    }

    public static int getClientArch() {
    	LicLogger.licLogger.entering(LOG_CLS, "getClientArch");
        // The result is cached like the OS type, with -1 meaning not yet computed. Later calls
        // skip the lookup but still log the cached value.
        if (m_clientArch == -1) {
            String osArch = System.getProperty("os.arch").toUpperCase();
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "getClientArch", "System property os.arch: " + osArch);

            // The arch strings are searched for the os.arch value, not the reverse, so a short
            // value that happens to be a substring can match. X86 is tested before X86_64 and PPC
            // before PPC64. As a result, "PPC" resolves to PPC_ARCH, and "86" would match
            // X86_ARCH.
            if (X86_ARCH_STRING.indexOf(osArch) != -1) {
                m_clientArch = X86_ARCH;
            } else if (X86_64_ARCH_STRING.indexOf(osArch) != -1) {
                m_clientArch = X86_64_ARCH;
            } else if (PPC_ARCH_STRING.indexOf(osArch) != -1) {
                m_clientArch = PPC_ARCH;
            } else if (PPC_64_ARCH_STRING.indexOf(osArch) != -1) {
                m_clientArch = PPC_64_ARCH;
            } else if (S390_ARCH_STRING.indexOf(osArch) != -1) {
                m_clientArch = S390_ARCH;
            } else {
                m_clientArch = UNKNOWN_ARCH;
            }
        }
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "getClientArch", "Returned client architecture: " + m_clientArch);
        LicLogger.licLogger.exiting(LOG_CLS, "getClientArch");
        return m_clientArch;
    }

    public static String getPathEntry(String searchStr) {
    	LicLogger.licLogger.entering(LOG_CLS, "getPathEntry");
        String path = System.getProperty("java.library.path");
        String pathEntry;
        // The first entry containing searchStr anywhere wins, including a partial match inside a
        // longer directory name. Null is returned when nothing matches.
        int index = path.indexOf(searchStr);

        if (index < 0) {
        	LicLogger.licLogger.exiting(LOG_CLS, "getPathEntry");
            return null;
        }

        // This cuts the path at the first separator after the match, so the substring ends with
        // the entry that contains searchStr. With "/a:/b/lib:/c" and "lib", the path becomes
        // "/a:/b/lib".
        int separatorIndex = path.indexOf(File.pathSeparator, index);
        if (separatorIndex > index) {
            path = path.substring(0, separatorIndex);
        }

        // The text after the last remaining separator is that whole entry. For the example this
        // gives "/b/lib". With no separator at all, -1 + 1 = 0 and the whole path is returned.
        int separatorIndex1 = path.lastIndexOf(File.pathSeparator);
        int copyIndex = separatorIndex1 + 1;

        pathEntry = path.substring(copyIndex);
        LicLogger.licLogger.exiting(LOG_CLS, "getPathEntry");
        return pathEntry;
    }

    /**
     * Doubles every backslash that is not already part of a backslash pair.
     */
    public static String escapeLoneBackslashes(String original) {
    	LicLogger.licLogger.entering(LOG_CLS, "escapeLoneBackslashes");
        String convert = new String("");
        int i;
        do {
            i = original.indexOf('\\');
            if (i != -1) {
                // A backslash followed by another is treated as an existing pair: both are copied
                // unchanged and skipped together. A lone backslash, including one at the very end,
                // gets a second one added. For example, "a\b\\c" becomes "a\\b\\c".
                if ((i != original.length() - 1) && original.charAt(i + 1) == '\\') {
                    i++;
                    convert = convert + original.substring(0, i + 1);
                } else {
                    convert = convert + original.substring(0, i + 1) + '\\';
                }
                // Processing continues after the consumed backslash or pair. The loop ends once no
                // backslash remains, and any trailing text is appended on that last pass.
                original = original.substring(i + 1);
            } else if (original.length() != 0) {
                convert = convert + original;
            }
        } while (i != -1);
        LicLogger.licLogger.exiting(LOG_CLS, "escapeLoneBackslashes");
        return convert;
    }

    public static String queryForSoftwarePackage(String packageName) {
        Process proc = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        Runtime runtime = Runtime.getRuntime();
        String queryResult = "";
        String queryCommand = null;

        // Only Linux (rpm) and AIX (lslpp) are queried. Every other OS returns an empty string
        // without running anything.
        switch (LicUtils.getOSType()) {
        case LicUtils.LINUX_OS:
            queryCommand = "/bin/rpm -q " + packageName;
            break;
        case LicUtils.AIX_OS:
            queryCommand = "/usr/bin/lslpp -icq " + packageName;
            break;
        default:
            return queryResult;
        }

        try {
            if (queryCommand != null) {
                proc = runtime.exec(queryCommand);
            }
        } catch (IOException e) {
            LicLogger.licLogger.severe("Could not exec query: "+queryCommand);
        }

        if (proc != null) {
            is = proc.getInputStream();
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);

            try {
                // Only the first line of output is returned. The result is null when stdout is
                // empty and no stderr line is read.
                queryResult = br.readLine();
                LicLogger.licLogger.info("Output (stdout) of " + queryCommand + " = " + queryResult);
                // If nothing came on stdout on AIX, check stderr as well
                if (queryResult == null) {
                    switch (LicUtils.getOSType()) {
                    case LicUtils.AIX_OS:
                        is = proc.getErrorStream();
                        isr = new InputStreamReader(is);
                        br = new BufferedReader(isr);
                        queryResult = br.readLine();
                        LicLogger.licLogger.info("Output (stderr) of " + queryCommand + " = " + queryResult);
                        break;
                    default:
                        break;
                    }
                }
            } catch (IOException e) {
                LicLogger.licLogger.severe("Could not read result of "+queryCommand);
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException ioe) {
                    // ignore
                }
            }
        }
        return queryResult;
    }
}
