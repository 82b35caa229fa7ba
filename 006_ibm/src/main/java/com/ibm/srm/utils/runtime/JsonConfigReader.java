package com.ibm.srm.utils.runtime;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONArtifact;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one reader per relative path and re-parses the file in the background whenever its
 * directory reports a create or modify event for it.
 */
public class JsonConfigReader {
	private static final String ENV_BASE_DIR = "tsnm.baseDir";
	private static final String ENV_CWD = "user.dir";
	private static Map<String,JsonConfigReader> cfgMap = new HashMap<String,JsonConfigReader>();
	private static Map<String, Set<String>> dirWatcherMap = new HashMap<String, Set<String>>();
	private Map<String,JSONArtifact> jsonMap = new HashMap<String,JSONArtifact>();
	private String absPath;

	/**
	 * Gets a JsonConfigReader object based on the specified relative file path
	 * 
	 * @param String
	 *            relativeFilePath of the Json format config file
	 * @return JsonConfigReader - object for this file
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static JsonConfigReader getInstance(String relativeFilePath)
			throws FileNotFoundException, IOException {
		// The lock is the caller's String object, so two equal but distinct strings do not exclude
		// each other, and cfgMap is a plain HashMap.
		synchronized (relativeFilePath) {
			if (cfgMap.get(relativeFilePath) != null) {
				return cfgMap.get(relativeFilePath);
			} else {
				// If reading fails the constructor throws and nothing is cached, so a later call
				// tries the file again.
				JsonConfigReader cfg = new JsonConfigReader(relativeFilePath);
				cfgMap.put(relativeFilePath, cfg);
				return cfg;
			}
		}
	}

	private JsonConfigReader(String relativeFilePath)
			throws FileNotFoundException, IOException {
		absPath = getAbsPath(relativeFilePath);
		readJsonFile(absPath);
		watchJsonFile(absPath);

	}

	/**
	 * The tsnm.baseDir property wins over user.dir; for a base dir of /opt/app and "conf/a.json"
	 * the result is /opt/app/conf/a.json.
	 */
	private String getAbsPath(String relPath) {
		String dir = System.getProperty(ENV_BASE_DIR);
		String basePath;
		if (dir != null) {
			basePath = dir;
		} else {
			basePath = System.getProperty(ENV_CWD);
		}
		return basePath + File.separator + relPath;
	}

	private synchronized void readJsonFile(final String absPath)
			throws FileNotFoundException, IOException {
		FileInputStream stream = new FileInputStream(absPath);
		JSONArtifact json = JSON.parse(stream);
		stream.close();
		jsonMap.put(absPath, json);
	}

	private synchronized void watchJsonFile(final String absPath) {
		final File propFile = new File(absPath);
		// Keeps the trailing separator, so "/opt/app/conf/a.json" gives the key "/opt/app/conf/".
		final String parentPath = absPath.substring(0, absPath
				.lastIndexOf(File.separator) + 1);
		Set<String> dirPropFiles = dirWatcherMap.get(parentPath);
		// Only one watcher thread is started per directory; later files in the same directory are
		// just added to its name set.
		if (dirPropFiles != null) {
			dirPropFiles.add(propFile.getName());
			return;
		}
		dirPropFiles = new HashSet<String>();
		dirPropFiles.add(propFile.getName());
		dirWatcherMap.put(parentPath, dirPropFiles);

		Thread watcher = new Thread("JsonConfigReader: " + parentPath) {
			@Override
			public void run() {
				try {
					WatchService watcher = FileSystems.getDefault()
							.newWatchService();
					Path confDir = Paths.get(propFile.getParent());
					confDir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE,
											  StandardWatchEventKinds.ENTRY_MODIFY);

					Set<String> dirPropFiles;
					Path changed;
					String changedAbsPath;
					while (true) {
						WatchKey key = watcher.take();
						// The set is read on every wakeup so that files added after the thread
						// started are also reloaded.
						dirPropFiles = dirWatcherMap.get(parentPath);
						for (WatchEvent<?> event : key.pollEvents()) {
							changed = (Path) event.context();
							changedAbsPath = changed.getFileName().toString();
							if (dirPropFiles.contains(changedAbsPath)) {
								// A reload replaces the map entry, so callers that already hold an
								// earlier JSONArtifact keep the old content.
								File changedFile = new File(confDir + File.separator
										+ changedAbsPath);
								try {
									for (JsonConfigReader cfg : cfgMap.values()) {
										if (new File(cfg.absPath).equals(changedFile)) {
											cfg.readJsonFile(cfg.absPath);
										}
									}
								} catch (Exception e) {
									System.err.println("JsonConfigReader.run caught " + e
											+ ": " + e.getMessage());
								}
							}
						}
						// Without reset the key stops delivering events after the first batch.
						key.reset();
					}
				} catch (Exception e) {
					System.err.println("JsonConfigReader.run caught " + e
							+ ": " + e.getMessage());
				}
			}
		};
		// A daemon thread does not keep the JVM alive.
		watcher.setDaemon(true);
		watcher.start();
	}

	/**
	 * Gets the JSONArtifact parsed from the Json Format config file.
	 * <p>
	 * Note: the parsed object is dynamically updated with the latest changes
	 * made to the file on disk.
	 * 
	 * @return JSONArtifact which can be used to query the key/value pairs.
	 */
	public JSONArtifact getJsonArtifact() {
		return jsonMap.get(absPath);
	}

	/**
	 * Gets the contents of the Json format file as a String.
	 * <p>
	 * Note: the parsed object is dynamically updated with the latest changes
	 * made to the file on disk.
	 * 
	 * @return String representation of the Json config file
	 * @throws IOException
	 */
	public String getJsonText() throws IOException {
		JSONArtifact json = jsonMap.get(absPath);
		if (json != null) {
			return json.serialize();
		} else
			return null;
	}

}
