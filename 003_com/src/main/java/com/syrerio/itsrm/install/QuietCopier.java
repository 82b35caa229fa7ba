package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.File;

/**
 * Copy a source tree to a destination tree. Unlike
 * Copier.copy, this will not display any percent complete information.
 */
public class QuietCopier implements FileHandler {

	private StringBuffer source;
	private final int sourceLength;
	private StringBuffer dest;
	private final int destLength;

	/**
	 * Copy all files and subdirectories from sourceDir to destDir. The files and subdirectories are
	 * copied using the same names. If the destination directory does not exist it will be created.
	 * 
	 * @return true if copy completed successfully, false otherwise.
	 */
	public static boolean copy(String sourceDir, String destDir) {
		boolean result = true;

		try {
			Util.ensureDirectoryExists(destDir);
			FileHandler self = new QuietCopier(sourceDir, destDir);
			Scanner.scan(sourceDir, self);
		} catch (LocalizableException e) {
			e.print();
			result = false;
		}
		return result;
	}

	private QuietCopier(String pSourceDir, String pDestDir) {
		source = new StringBuffer(pSourceDir);
		// A separator is guaranteed after each root so that the prefix lengths are fixed. handle()
		// truncates back to these lengths and then appends each relative name.
		if (!pSourceDir.endsWith(File.separator)) {
			source.append(File.separatorChar);
		}
		sourceLength = source.length();
		dest = new StringBuffer(pDestDir);
		if (!pDestDir.endsWith(File.separator)) {
			dest.append(File.separatorChar);
		}
		destLength = dest.length();
	}

	/*
	 * @see com.syrerio.itsrm.install.FileHandler#handle(DirectoryReader)
	 */
	public void handle(DirectoryReader file) throws LocalizableException {
		// The buffers are reused for every entry, so each one is reset to its root prefix before
		// the entry name is appended.
		dest.setLength(destLength);
		dest.append(file.name);
		if (file.isDirectory) {
			// Directories are only created, not copied. This depends on the scanner reporting a
			// directory before its contents.
			Util.mkdir(dest.toString());
		} else {
			source.setLength(sourceLength);
			source.append(file.name);
			String destName = dest.toString();
			Util.copyFileWithException(source.toString(), destName);
			if (!Install.isWindows) {
				// Every copied file gets mode 0755 on non-Windows systems, whatever its source
				// mode was.
				Util.setFilePermissions(destName, 0755);
			}
		}
	}

}
