package com.ibm.tpc.migration.sra;

import com.syrerio.agent.utils.OSGIUtils;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Bundle activator that is also the SraMigrationViaCas service object. pathToMigrationExe, set by
 * unzipFile, is shared with the two start methods, so they depend on an earlier unzip on this same
 * instance.
 */
public class Activator implements BundleActivator, SraMigrationViaCas {
	ServiceRegistration serviceRegistration = null;
	/**
	 * Stays null until unzipFile extracts "migration.zip". The start methods put it first on the
	 * command line.
	 */
	String pathToMigrationExe = null; 
	/*
	 *	start - Register this object as the SraMigration service.
	 */
	public void start(BundleContext bundleContext)  throws Exception {
		// Registration failures are printed and not rethrown, so the bundle still starts.
		// serviceRegistration then stays null and stop skips unregister.
		try {
			serviceRegistration = OSGIUtils.registerService(bundleContext,
					SraMigrationViaCas.class, this, null, "SraMigration");

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void stop(BundleContext bundleContext)  throws Exception {
		try {
			if (serviceRegistration != null) {
				serviceRegistration.unregister();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.tpc.migration.sra.SraMigrationViaCas#moveFile(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean moveFile(String srcFile, String srcDir, String targetDir) {
		boolean result = false;
		// Generate the path for the target directory
		String baseCaDir = System.getProperty("user.dir");
		File baseCaDirFile = new File(baseCaDir);
		File baseDir = baseCaDirFile.getParentFile();
		File targetDirFile = new File(baseDir,targetDir);
		// If the targetFile exists nuke it.
		File targetFile = new File(targetDirFile,srcFile);
		// The existing target is removed because renameTo can fail when the destination exists.
		// The delete result is ignored, so a failed delete shows up as false from renameTo.
		if (targetFile.exists()) {
			targetFile.delete();
		}
		if (    (targetDirFile.exists()) ||
				(targetDirFile.mkdirs())){
			//Get source path using the current working directory
			StringBuffer qualifiedSrcDir = new StringBuffer();
			qualifiedSrcDir.append(baseCaDir);
			qualifiedSrcDir.append(File.separator);
			qualifiedSrcDir.append(srcDir);
			File origFile = new File(qualifiedSrcDir.toString(),srcFile);
			// result also stays false when the target directory cannot be created.
			result = origFile.renameTo(targetFile);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.migration.sra.SraMigrationViaCas#startRXAMigration(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, boolean, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean startRXAMigration(String migrationOptions, String user,
			String pass, String certFile, String passphrase, boolean force,
			boolean daemonAsUser, String daemonUser, String daemonPassword, String dataServerIPs, String dataServerPort) {
		System.out.println("ENTRY startMigration");
		boolean result = false;
		try {
			// Options go in as option/value pairs. Log masking relies on each secret value
			// directly following its option.
			Vector vector = new Vector();
			vector.add(pathToMigrationExe);
			vector.add("-migrate");
			vector.add("-COMMTYPE");
			vector.add("RXA");
			if(user!=null)
			{
				vector.add("-USERID");
				vector.add(user);
			}
			if(pass!=null)
			{
				vector.add("-PASSWORD");
				vector.add(pass);
			}
			if(certFile!=null)
			{
				vector.add("-CERTFILE");
				vector.add(certFile.replace('\\', '/'));
			}
			if(passphrase!=null)
			{
				vector.add("-PASSPHRASE");
				vector.add(passphrase);
			}
			// daemonUser and daemonPassword are not null-checked. On non-Windows, a null becomes
			// the word 'null' through shellQuote.
			if(daemonAsUser) {
				vector.add("-DUSER");
				vector.add(daemonUser);
				vector.add("-DPASSWORD");
				vector.add(daemonPassword);
			}
			// A null or blank server IP or port is omitted.
			if (    (dataServerIPs != null) && (dataServerIPs.trim().length() != 0)){
				vector.add("-SERVERIP");
				vector.add(dataServerIPs);
			}	
			if ( (dataServerPort != null) && (dataServerPort.trim().length() != 0)){
				vector.add("-SERVERPORT");
				vector.add(dataServerPort);
			}
			
			vector.add("-DEBUG");
			vector.add("max");
			if(force ) {
				vector.add("-force");
			}
	
			// migrationOptions is always passed, and always last.
			vector.add("-migrationOptions");
			vector.add(migrationOptions);
		
			String[] cmdArgs = new String[vector.size()];
			System.out.println("SRAMigration exec:");
			StringBuffer migrCmdString = new StringBuffer();
			StringBuffer logCmdString = new StringBuffer();
			for(int i =0 ;i < cmdArgs.length;i++)
			{

				String currArg = (String)vector.get(i);
				// Hide secret option values in the log
				String logArg = (i > 0 && isSecretOption((String)vector.get(i - 1))) ? "********" : currArg;
				System.out.print(i);
				System.out.println(logArg);
				cmdArgs[i]=currArg;
				// migrCmdString single-quotes every word so spaces and shell metacharacters reach
				// the program literally. logCmdString is unquoted and masked, and is used only for
				// printing.
				migrCmdString.append(shellQuote(currArg)).append(" ");
				logCmdString.append(logArg).append(" ");
				
			}
			// Run the string version of the command in the background
			migrCmdString.append("&");
			logCmdString.append("&");
			// The " " default keeps toLowerCase from failing if os.name is absent.
			String osName = System.getProperty("os.name", " ").toLowerCase();
			if (!osName.startsWith("win")) {
				String[] cmdArgsUnix = new String[3];
				int p = 0;
				cmdArgsUnix[p++] = "/bin/sh";
				cmdArgsUnix[p++] = "-c";
				cmdArgsUnix[p++] = migrCmdString.toString();
				System.out.println("Migr cmd: " + logCmdString.toString());
				Runtime.getRuntime().exec(cmdArgsUnix);
			}else{
				// On Windows the argument array runs directly, with no shell, quoting or &. exec
				// does not wait for the process here either.
				Runtime.getRuntime().exec(cmdArgs);
			}
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("EXIT startMigration");
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.migration.sra.SraMigrationViaCas#startDaemonMigration(java.lang.String, boolean, boolean, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean startDaemonMigration(String migrationOptions,
			boolean force, boolean daemonAsUser, String daemonUser,
			String daemonPassword, String dataServerIPs, String dataServerPort) {
		System.out.println("ENTRY startMigration");
		boolean result = false;
		try {
			Vector vector = new Vector();
			vector.add(pathToMigrationExe);
			vector.add("-migrate");
			vector.add("-COMMTYPE");
			vector.add("DAEMON");
			if(daemonAsUser) {
				vector.add("-DUSER");
				vector.add(daemonUser);
				vector.add("-DPASSWORD");
				vector.add(daemonPassword);
			}
			if (    (dataServerIPs != null) && (dataServerIPs.trim().length() != 0)){
				vector.add("-SERVERIP");
				vector.add(dataServerIPs);
			}	
			
			// Unlike startRXAMigration, an empty port string is still passed.
			if (dataServerPort != null){
				vector.add("-SERVERPORT");
				vector.add(dataServerPort);
			}
			
			vector.add("-DEBUG");
			vector.add("max");
			
			if(force ) {
				vector.add("-force");
			}
	
			vector.add("-migrationOptions");
			vector.add(migrationOptions);
		
			String[] cmdArgs = new String[vector.size()];
			System.out.println("SRAMigration exec:");
			StringBuffer migrCmdString = new StringBuffer();
			StringBuffer logCmdString = new StringBuffer();
			for(int i =0 ;i < cmdArgs.length;i++)
			{

				String currArg = (String)vector.get(i);
				// Hide secret option values in the log
				String logArg = (i > 0 && isSecretOption((String)vector.get(i - 1))) ? "********" : currArg;
				System.out.println("Param["+i+"]= "+logArg);
				cmdArgs[i]=currArg;
				migrCmdString.append(shellQuote(currArg)).append(" ");
				logCmdString.append(logArg).append(" ");
				
			}
			// Run the string version of the command in the background
			migrCmdString.append("&");
			logCmdString.append("&");
			String osName = System.getProperty("os.name", " ").toLowerCase();
			if (!osName.startsWith("win")) {
				String[] cmdArgsUnix = new String[3];
				int p = 0;
				cmdArgsUnix[p++] = "/bin/sh";
				cmdArgsUnix[p++] = "-c";
				cmdArgsUnix[p++] = migrCmdString.toString();
				System.out.println("Migr cmd: "+logCmdString.toString());
				Runtime.getRuntime().exec(cmdArgsUnix);
			}else{
				Runtime.getRuntime().exec(cmdArgs);
			}
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("EXIT startMigration");

		return result;
	}

	/*
	 * Whether the argument following this option holds a secret.
	 */
	private static boolean isSecretOption(String arg) {
		return "-PASSWORD".equals(arg) || "-DPASSWORD".equals(arg) || "-PASSPHRASE".equals(arg);
	}

	/*
	 * Quote an argument so that /bin/sh passes it to the command as one literal word.
	 */
	private static String shellQuote(String arg) {
		// Each embedded quote closes, escapes and reopens the quoting: a'b becomes 'a'\''b'.
		// String.valueOf turns null into 'null'.
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.migration.sra.SraMigrationViaCas#cleanupFailedMigration(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean cleanupFailedMigration(String sourceDir, String targetDir) {
		
		// Both start true, so a null or nonexistent directory counts as success.
		boolean resultSrc = true;
		boolean resultTarget = true;
		
		// Generate the path for the Source and targetdirectories
		String baseCaDir = System.getProperty("user.dir");
		File baseCaDirFile = new File(baseCaDir);
		File baseDir = baseCaDirFile.getParentFile();
		
		if (targetDir != null) {
			File targetDirFile = new File(baseDir, targetDir);
			if (targetDirFile.exists()) {
				resultTarget = deleteTree(targetDirFile);
			}
		}
			
		if(sourceDir != null) {
			// The source resolves under the working directory and the target under its parent,
			// matching moveFile.
			File sourceDirFile = new File(baseCaDirFile, sourceDir);
			if (sourceDirFile.exists() ) {
				resultSrc = deleteTree(sourceDirFile);
			}
		}
		
		
		return (resultSrc && resultTarget);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.migration.sra.SraMigrationViaCas#unzipFile(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean unzipFile(String srcFile, String sourceDir, String targetDir) {
		boolean result = false;
		Unzip unzip = new Unzip();
		// Generate the path for the target directory
		String baseCaDir = System.getProperty("user.dir");
		File baseCaDirFile = new File(baseCaDir);
		File baseDir = baseCaDirFile.getParentFile();
		File targetDirFile = new File(baseDir,targetDir);

		if (    (targetDirFile.exists()) ||
				(targetDirFile.mkdirs())){
			//Workout paths of src and Target
			StringBuffer srcFilePath= new StringBuffer(sourceDir);
			srcFilePath.append(File.separator);
			srcFilePath.append(srcFile);
			String targetDirPath = targetDirFile.getAbsolutePath();
			//do the unzip
			result = unzip.unZIP(srcFilePath.toString(),targetDirPath);
			// The executable path is set only for exactly "migration.zip", even if the unzip
			// failed. It becomes <target>/bin/Migration, with ".exe" added on Windows.
			if (srcFile.equals("migration.zip")) {
				StringBuffer migrationExePath = new StringBuffer();
				migrationExePath.append(targetDirPath);
				migrationExePath.append(File.separator);
				migrationExePath.append("bin");
				migrationExePath.append(File.separator);
				migrationExePath.append("Migration");
				if (System.getProperty("os.name").toLowerCase().startsWith("win")) {
					migrationExePath.append(".exe");								
				}
				pathToMigrationExe = migrationExePath.toString();
			}
		}
		return (result);
	}

	/**
	 * Delete an entire directory recursively.
	 * 
	 * @param dir  - the directory to be removed.
	 * 
	 * @return boolean indicating whether <code>dir</code> was successfully
	 * deleted.
	 */
	public static boolean deleteTree(File dir) {
		return deleteTree(dir, true);
	}

	/**
	 * Delete a file or directory recursively.
	 *
	 * @param file  - the file or directory to be removed.
	 * @param complete  - initial status; if false the result is false.
	 *
	 * @return boolean indicating whether <code>file</code> was successfully
	 * deleted.
	 */
	private static boolean deleteTree(File file, boolean complete) {
		// Child results are ignored. A directory with a surviving child cannot itself be deleted,
		// so the failure still surfaces at the parent. complete=false forces false but still
		// deletes.
		boolean deleteStatus = complete;
		if ( file.isDirectory() ) {
			File[] files = file.listFiles();
			//try to delete sub-directories
			if (files != null && files.length != 0) {
				for ( int i = 0; i < files.length; i++ ) {
					deleteTree( files[i], complete );
				}
			}
		}

		//delete file or directory
		if (!file.delete() || !deleteStatus) {
			deleteStatus = false;
		}
		return deleteStatus;
	}

}
