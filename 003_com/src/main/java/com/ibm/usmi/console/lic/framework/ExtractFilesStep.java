package com.ibm.usmi.console.lic.framework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

/**
 * This step extracts the task files from the console's jar file
 * and places them in a temporary directory.
 */
public class ExtractFilesStep extends Step
{
    /**
     * Name relative to the temp directory; it is concatenated directly with LicUtils.getTmpDir().
     */
    protected String m_jarfile;

    private static final String LOG_CLS = ExtractFilesStep.class.getName();

    /**
     * Creates a new ExtractFilesStep that will extract the contents of the specified
     * jar file.
     * @param jarfile the name of the jar file to extract
     */
    public ExtractFilesStep(String jarfile) {
        LicLogger.licLogger.entering(LOG_CLS, "CTOR");
        m_jarfile = jarfile;

        setStatus(getDescription());
        LicLogger.licLogger.exiting(LOG_CLS, "CTOR", this);
    }

    /**
     * Extract the files specified in the provided jar. If the jar contains
     * items that are NOT mentioned in its manifest it can be assumed
     * that they were stored there for some other reason, and they
     * should not be extracted.
     */
    public void run() {
        LicLogger.licLogger.entering(LOG_CLS, "run");

        String tmpdir = LicUtils.getTmpDir();

        // Open the jar and get a list of jar entries
        JarFile jar = null;
        ReadableByteChannel src = null;
        FileChannel dest = null;

        try {
            jar = new JarFile(tmpdir + m_jarfile, true);
            // An empty temp dir means paths are relative to the working directory, so "." is used
            // as the containment root.
            File extractDir = new File(tmpdir.length() == 0 ? "." : tmpdir);
            Enumeration jarEntries = jar.entries();
            // Only entries that have a per-entry section in the manifest are extracted.
            Map manifestEntries = jar.getManifest().getEntries();

            // Iterate through the jar entries and extract the files
            while (jarEntries.hasMoreElements()) {
                JarEntry entry = (JarEntry) jarEntries.nextElement();
                // Update the status
                String filename = entry.getName();
                setStatus(MessageFormat.format(LicUtils.getString("EXTRACT_STEP_STATUS"),
                        filename));

                // If the file is in the META-INF directory, don't extract it
                // If the file is not in the jar's manifest, don't extract it
                if (!filename.startsWith("META-INF")
                        && manifestEntries.containsKey(filename)) {

                    LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "run", "Extracting file: "
                            + filename);
                    File outfile = new File(tmpdir + filename);
                    // Rejects names such as "../x" whose canonical path escapes the extraction
                    // directory, before any file is created.
                    if (!isInsideDirectory(extractDir, outfile)) {
                        throw new IOException("Jar entry is outside of the extraction directory: "
                                + filename);
                    }
                    InputStream is = jar.getInputStream(entry);

                    // Extracted files are temporary and are removed when the JVM exits.
                    outfile.deleteOnExit();

                    // Make the directory if necessary
                    if (!outfile.getParentFile().exists()) {
                        outfile.getParentFile().mkdirs();
                    }

                    src = Channels.newChannel(is);
                    dest = (new FileOutputStream(outfile)).getChannel();
                    // Copies at most entry.getSize() bytes. If the size is unknown (-1), nothing
                    // may be copied.
                    dest.transferFrom(src, 0, entry.getSize());
                    src.close();
                    dest.close();
                }
            }
            jar.close();
            // The step completes only if nothing else has marked it failed.
            if (!isFailed()) {
                setComplete();
            }
        }catch (SecurityException se) {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "run",
                    "SecurityException in ExtractFilesStep.run: " + se.getMessage(), se);
            setFailed(MessageFormat.format(LicUtils.getString("EXTRACT_STEP_FAILED"), se
                    .getMessage()));
        } catch (IOException ioe) {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "run",
                    "IOException in ExtractFilesStep.run: " + ioe.getMessage(), ioe);
            setFailed(MessageFormat.format(LicUtils.getString("EXTRACT_STEP_FAILED"), ioe
                    .getMessage()));
        } finally {
            // Make sure they are closed no matter what happens
            try {
                if (src != null) src.close();
            } catch (IOException ignored) {
            }
            try {
                if (dest != null) dest.close();
            } catch (IOException ignored) {
            }
        }
        LicLogger.licLogger.exiting(LOG_CLS, "run", this);
    }

    protected String getDescription() {
        return LicUtils.getString("EXTRACT_STEP_DESC");
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        // The trailing separator stops a sibling such as "/tmpx" from matching the root "/tmp".
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

}
