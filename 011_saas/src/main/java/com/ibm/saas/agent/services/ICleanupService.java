package com.ibm.saas.agent.services;

import java.io.File;
import java.io.IOException;

/**
 * This interface provides functionality for deleting and cleaning up files and directories used by external processes
 */
public interface ICleanupService {

	/**
	 * Deletes a directory
	 *
	 * @param dir The directory to delete
	 * @throws IOException
	 */
	void deleteAll(final File dir) throws IOException;

	/**
	 * Traverses the directories below the given directory. A directory containing the
	 * PENDING_DELETION flag file is deleted; empty subdirectories are removed.
	 * @param dir The root directory to start from
	 */
	void deletePending(final File dir);

  /**
   * Delete the numbered performance monitor folders whose last modified time is older than the given
   * number of minutes.
   */
  void deleteObsoletePerfLogs(int retainPeriod);
}
