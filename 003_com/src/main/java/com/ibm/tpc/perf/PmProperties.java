package com.ibm.tpc.perf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The settings of the Performance Manager (names com.ibm.tpc.perf.*), read once from
 * config/perf.properties in the server's home folder (system property tsnm.baseDir). A missing
 * file leaves them empty, and the callers use their defaults.
 */
public class PmProperties extends Properties
{
	static final long serialVersionUID = 1L;

	private static PmProperties instance;

	private PmProperties()
	{
	}

	public static synchronized PmProperties getInstance()
	{
		// The file is read only on the first call; later changes reach memory only through
		// updatePmProperties.
		if (instance == null) {
			instance = new PmProperties();
			File file = file();
			if (file.isFile()) {
				try (InputStream in = new FileInputStream(file)) {
					instance.load(in);
				} catch (IOException e) {
					// instance is already set, so a later call returns what was loaded before the
					// failure.
					throw new PmRuntimeException("Cannot read " + file, e);
				}
			}
		}
		return instance;
	}

	/**
	 * Sets one setting and writes the settings back to config/perf.properties.
	 */
	public synchronized void updatePmProperties(String key, String value) throws IOException
	{
		setProperty(key, value);
		try (OutputStream out = new FileOutputStream(file())) {
			// The whole file is rewritten from memory, losing its comments; a null header writes
			// only the timestamp line.
			store(out, null);
		}
	}

	private static File file()
	{
		// Relative to the working directory when tsnm.baseDir is unset.
		return new File(new File(System.getProperty("tsnm.baseDir", "."), "config"), "perf.properties");
	}
}
