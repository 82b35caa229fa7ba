package com.syrerio.itsrm.xmsg;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A lazily loaded resource bundle of messages, used to render the text of message ids.
 */
class MessageResource implements MessageTextRenderer {
	/**
	 * @invisible
	 */
	public ResourceBundle				messages;

    private boolean bundleLoaded = false;

	/**
	 * @invisible
	 */
	private String						overrideFile;

	/**
	 * @invisible
	 */
	private static ClassLoader cl = null;

	/**
	 * Constructor for MessageResource.
	 */
	public MessageResource(String pOverrideFile) {
		super();
		messages = null;
		overrideFile = pOverrideFile;
	}

	/**
	 * Constructor with no parameter
	 */
	public MessageResource() {
		this(null);
	}

	/**
	 * Loads resource bundle for this instance
	 * @param key
	 */
	private synchronized void loadBundle(String key) {
		String file = overrideFile;
		if (file == null) {
			file = MessageLog.messageRoot + key;
		}

		try {
		    // cl is static and shared by all instances, so this assignment and the next can
		    // interleave between instances loading at the same time.
		    cl = this.getClass().getClassLoader();
			if ( isAgentInEndpoint() ) {
				 cl = getLangPackClassloader(cl);
			}
			messages = ResourceBundle.getBundle(file, Locale.getDefault(), cl);

		} catch (MissingResourceException e) {
			/*
			 * Output a message to the log, but leave the bundle null.
			 */

			if (TraceLogger.enableTrace)
				TraceLogger.exception(MessageResource.class.getName(),
						"loadBundle", e);
			PrintWriter output = MessageLog.getThreadLog();
			output.println(MessageLog.tsFormatter.format(new Date())
					+ " MSG0001W: Error loading message-file " + file);
			output.println(MessageLog.INDENT + e.getMessage());
		}
		// This is set even when the load fails, so a missing bundle is reported once and messages
		// stays null afterwards.
		bundleLoaded = true;
	}

	/**
	 * In order to avoid loading a bundle if it has no messages, allow the loading
	 * to proceed at the first use.
	 * @param key
	 * @see MessageResource#loadBundle
	 */
	public void ensureLoaded(String key) {
		// The flag is read outside the lock, so two threads may both call loadBundle. Each call
		// still replaces messages whole.
		if (!bundleLoaded)
			loadBundle(key);
	}

	/**
	 * @param String
	 *            id
	 * @param Object
	 *            [] parms
	 * @return		The rendered message if the id is found,<br>
	 *                         					or null if not found.
	 */
	public String renderMessageText(String id, Object[] parms) {
		ensureLoaded(MessageLog.idToKey(id));
		String result = MessageLog.renderMessage(messages, id, parms);
		// TEXT_UNAVAILABLE is mapped to null so that registry lookups can tell "not found" from
		// real text.
		if (result.equals(MessageLog.TEXT_UNAVAILABLE)) {
			result = null;
		}
		return result;
	}

	/**
     * Creates a class loader that also searches the language pack archives in the agent lib directory
     * @param inClassLoader
     * @return ClassLoader
     */
    private ClassLoader getLangPackClassloader(ClassLoader inClassLoader) {
        ClassLoader cl = inClassLoader;
        try {
            String baseDir = System.getProperty("user.dir");
            File libDir;
            // The path contains a doubled separator after "TPC".
            libDir = new File(baseDir + File.separatorChar + "subagents" + File.separatorChar + "TPC" + File.separatorChar
                    + File.separatorChar + "Data" + File.separatorChar + "agent" + File.separatorChar + "lib");


			// get the files that match the language package generated format.
			if (libDir != null) {
				File[] libDirContents = libDir.listFiles();
				if (libDirContents != null) {
					// The array is sized for every entry and then trimmed to the matching count,
					// for example 2 matches out of 10 files gives a 2-element array.
					URL[] tmpLangpackJars = new URL[libDirContents.length];
					int langPackJarCnt = 0;
					for (int i = 0; i < libDirContents.length; i++) {
						File tmp = libDirContents[i];
						if (tmp != null && tmp.isFile()) {
							// Only names like "TSRMagt_de.zip" or "TSRMagt_pt_BR.zip" match. The
							// dot is unescaped, so any single character is accepted in its place.
							if (tmp.getName().matches("TSRMagt_[a-z][a-z].zip")
									|| tmp.getName().matches("TSRMagt_[a-z][a-z]_[A-Z][A-Z].zip")) {
								tmpLangpackJars[langPackJarCnt++] = tmp.toURL();
							}
						}
					}
					URL[] langPackJars = new URL[langPackJarCnt];
					System.arraycopy(tmpLangpackJars, 0, langPackJars, 0, langPackJarCnt);
					// The parent is this class's own loader, so bundles already on the classpath
					// are found before the language pack zips.
					cl = new URLClassLoader(langPackJars, this.getClass().getClassLoader());
				}
			}
		} catch (MalformedURLException e) {
			MessageLog.logException("AGT0254E", e);
		}
		return cl;
	}

	private boolean isAgentInEndpoint() {
		boolean result = false;
		try {
			// Reflection is used so that this class works when that agent class is absent. Any
			// failure means the agent is not under an endpoint.
			Class clazz = Class.forName("com.syrerio.itsrm.agent.svp.Agent");
			Field fl = clazz.getField("agentEnvironment");
			Object o = fl.get(null);
			if (o != null) {
				Class xl = o.getClass();
				Method ll = xl.getMethod("isUnderEndpoint", null);
				Boolean tmp = ((Boolean) ll.invoke(o, null));
				result = tmp.booleanValue();
			}
		} catch (Exception ignored) {
		}
		return result;
	}
}
