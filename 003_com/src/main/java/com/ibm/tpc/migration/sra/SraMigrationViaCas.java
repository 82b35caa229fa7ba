package com.ibm.tpc.migration.sra;

/**
 * The SRA migration service that an agent's common agent services host registers (the bundle
 * Activator of this package) and that the Data server calls through an OSGi service proxy: it
 * migrates the agent on that machine to a Storage Resource agent and handles the files it needs.
 */
public interface SraMigrationViaCas {

	/** Moves the file from the source directory to the target directory. */
	boolean moveFile(String srcFile, String srcDir, String targetDir);

	/** Starts the migration that installs the new agent through remote execution with the given credentials. */
	boolean startRXAMigration(String migrationOptions, String user, String pass, String certFile, String passphrase,
			boolean force, boolean daemonAsUser, String daemonUser, String daemonPassword, String dataServerIPs,
			String dataServerPort);

	/** Starts the migration that installs the new agent as a daemon. */
	boolean startDaemonMigration(String migrationOptions, boolean force, boolean daemonAsUser, String daemonUser,
			String daemonPassword, String dataServerIPs, String dataServerPort);

	/** Removes what a failed migration left in the source and target directories. */
	boolean cleanupFailedMigration(String sourceDir, String targetDir);

	/** Unzips the file from the source directory into the target directory. */
	boolean unzipFile(String srcFile, String sourceDir, String targetDir);
}
