package com.ibm.usmi.console.lic.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * This step is used to download a file from either the network or from
 * the local filesystem into the temporary directory.
 */
public class DownloadImageStep extends Step {
    private String m_source;
    private String m_filename;
    private long m_fileSize;
    private static final String LOG_CLS = DownloadImageStep.class.getName();

    /**
     * Construct a new DownloadImageStep based on the given source location,
     * file name and file size.
     *
     * @param downloadSource
     *        The location from which to download the file.
     * @param filename
     *        The name of the file to be downloaded.
     * @param fileSize
     *        The expected size of the file in bytes.
     */
    public DownloadImageStep(String downloadSource, String filename, long fileSize) {
        LicLogger.licLogger.entering(LOG_CLS, "CTOR"); //$NON-NLS-1$

        // This joins with exactly one slash: "base" or "base/" with "img.bin" both give
        // "base/img.bin". A null downloadSource throws NullPointerException.
        m_source = downloadSource.endsWith("/") ?
                   downloadSource + filename :
                   downloadSource + "/" + filename; //$NON-NLS-1$
        m_filename = filename;
        m_fileSize = fileSize;

        // Set the minimum status information
        setStatus(getDescription());

        LicLogger.licLogger.exiting(LOG_CLS, "CTOR", this); //$NON-NLS-1$
    }

    /**
     * This actually carries out the operation using the information the Step received in
     * its constructor.  It opens a connection to the source URL, copies bytes from
     * the source to the local file system, and updates the percent done and the
     * status of the Step.
     */
    public void run() {
        LicLogger.licLogger.entering(LOG_CLS, "run"); //$NON-NLS-1$
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "run", "Starting to download " + m_filename + " from " + m_source); //$NON-NLS-1$
        try {
            URL url = new URL(m_source);

            InputStream is = null;

            // File URLs are opened as local files from the URL's path part. Every other protocol
            // goes through URLConnection.
            if (url.getProtocol().equals("file")) { //$NON-NLS-1$
                File infile = new File(url.getFile());
                is = new FileInputStream(infile);
            } else {
                URLConnection connection = url.openConnection();
                is = connection.getInputStream();
            }

            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "run", "Connection to URL has been established."); //$NON-NLS-1$

            byte[] bytes = new byte[10 * 1024];
            // The name is appended without a separator, so getTmpDir must return a path that ends
            // in one.
            File outfile =
                    new File(LicUtils.getTmpDir() + m_filename);

            // Delete the download at shutdown
            outfile.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(outfile);

            long total = 0;
            int bytesRead = 0;

            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "run", "About to start downloading chunks of the file."); //$NON-NLS-1$

            // isFailed is checked before every read, so a failure set elsewhere stops the copy
            // after the current chunk. The partial file stays until the JVM exits.
            while (!isFailed() && (bytesRead = is.read(bytes)) >= 0) {
                total += bytesRead;
                fos.write(bytes, 0, bytesRead);

                // Long arithmetic keeps total * 100 from overflowing int; 5 MiB of 20 MiB gives
                // 25. A fileSize below the real size gives values above 100. A zero fileSize
                // throws ArithmeticException, which the IOException handler below does not catch.
                setPercentDone((int) (total * 100 / m_fileSize));

                // Set the status properly
                String status =
                        MessageFormat.format(LicUtils.
                                getString("DOWNLOAD_STEP_STATUS"), //$NON-NLS-1$
                                                 LicUtils.getStorageUnit(total),
                                                 LicUtils.getStorageUnit(m_fileSize));
                setStatus(status);
            }

            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "run", "Finished downloading: " + outfile.getAbsolutePath()); //$NON-NLS-1$

            // A step that failed during the loop keeps its failed state and is not marked
            // complete.
            if (!isFailed()) {
                setComplete();
            }

            // Close the streams
            is.close();
            fos.close();
        } catch (java.io.IOException ioe) { // Severe error, set it to failed
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "run", "IOException caught in DownloadImageStep.run(): " + ioe.getMessage(), ioe); //$NON-NLS-1$

            setFailed(MessageFormat.format(LicUtils.getString("DOWNLOAD_STEP_FAILED"), ioe.getMessage())); //$NON-NLS-1$
        }

        LicLogger.licLogger.exiting(LOG_CLS, "run"); //$NON-NLS-1$
    }

    protected String getDescription() {
        return MessageFormat.format(LicUtils.getString("DOWNLOAD_STEP_DESC"), //$NON-NLS-1$
                                m_filename);
    }
}
