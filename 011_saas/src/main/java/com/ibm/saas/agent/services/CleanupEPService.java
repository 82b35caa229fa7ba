package com.ibm.saas.agent.services;

import com.ibm.saas.agent.tasks.EPTaskUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * This class provides functionality for deleting and cleaning up files and directories used by external processes
 */
public class CleanupEPService implements ICleanupService {

	/**
	 * Shared singleton, the constructor is private; callers reach it through INSTANCE or
	 * getInstance().
	 */
	public static final CleanupEPService INSTANCE = new CleanupEPService();

	public static final String PENDING_DELETION_FILE_NAME = "PENDING_DELETION";

	private CleanupEPService() {
	}

	/**
	 * Returns the singleton instance of this class
	 */
	public static CleanupEPService getInstance() {
		return INSTANCE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.saas.agent.services.ICleanupService#deleteAll(java.io.File)
	 */
	@Override
	public void deleteAll(final File dirToDelete) throws IOException {
		 try{
		 	FileUtils.deleteDirectory(dirToDelete);
		 } finally {
			// If the directory deletion attempt fails, or if the directory could not be completely deleted,
			// then place a file within this directory indicating that there was a deletion attempt failure,
			// so we can attempt again later
			if (dirToDelete.exists()) {
				// The flag file is written only when something of the directory survived, so
				// deletePending can find it and delete the whole directory on a later pass. It is
				// written even while an IOException from the deletion is still propagating.
				File f = new File(dirToDelete + File.separator + PENDING_DELETION_FILE_NAME);
				f.createNewFile();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.saas.agent.services.ICleanupService#deletePending(java.io.File)
	 */
	@Override
	public void deletePending(final File dirToDelete) {
		// Only a flag file directly in this directory triggers a full deletion; otherwise only
		// subdirectories are visited, and files at this level are left alone.
		File flag = new File(dirToDelete, PENDING_DELETION_FILE_NAME);
		if(flag.exists()) {
			try {
				deleteAll(dirToDelete);
			} catch (IOException e) {
				// The flag file stays in place, so the deletion is attempted again later
			}
		} else {
			File[] children = dirToDelete.listFiles();
			if (children != null) {
				for (File f : children) {
					if (f.isDirectory()) {
						// Remove empty subdirectories, descend into the others
						if (f.list().length == 0) {
							f.delete();
						} else {
							deletePending(f);
						}
					}
				}
			}
		}
	}

	@Override
	public void deleteObsoletePerfLogs(int retainPeriod) {
		File[] OBTGrandChild;
		File[] obtGrandGrandChild;
		File taskDir = new File(EPTaskUtil.getWorkingDirectory(""));
		File[] children = taskDir.listFiles();
		for (File child : children) {
			// Expected layout is <working dir>/<name>.<digits>/perf_monitor/<digits>; only
			// directories matching each level are touched.
			if (child.isDirectory() && child.getName().matches("[\\w\\.-]+\\.\\d+")) {
				OBTGrandChild = child.listFiles();
				for (File grandChild : OBTGrandChild) {
					if ((grandChild.isDirectory() && grandChild.getName().equals("perf_monitor"))) {
						obtGrandGrandChild = grandChild.listFiles();
						for (File grandGrandChild : obtGrandGrandChild) {
							// retainPeriod is in minutes: 60 gives 60 * 1000 * 60 = 3,600,000 ms.
							if ((grandGrandChild.isDirectory() && grandGrandChild.getName().matches("\\d+")) && (System
									.currentTimeMillis() - grandGrandChild.lastModified() > 60 * 1000 * retainPeriod)) {
								try {
									FileUtils.deleteDirectory(grandGrandChild);
								} catch (IOException ignored) {
								}
							}
						}
						// Emptied parents are removed bottom-up, so a perf_monitor and then its
						// task folder disappear once their last numbered folder is gone.
						if (grandChild.list().length == 0) {
							grandChild.delete();
						}
					}
				}
				if (child.list().length == 0) {
					child.delete();
				}
			}
		}
	}
}
