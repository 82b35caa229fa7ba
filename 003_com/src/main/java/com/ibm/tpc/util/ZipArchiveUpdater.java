package com.ibm.tpc.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.spi.FileSystemProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Command-line tool that replaces entries in an existing zip archive in place.
 */
public class ZipArchiveUpdater {

	
	/**
	 * Replaces/updates entries in a zip archive using the ZIP file system provider
	 * which allows a hot update of the archive content.
	 * First argument is the zip file to update. All other arguments are file paths that
	 * shall get updated.
	 * @param args see above
	 */
	public static void main(String[] args) {
		try {
			FileSystemProvider zipProvider = null;
			for (FileSystemProvider provider : FileSystemProvider.installedProviders()) {
				// The zip file system provider registers under the "jar" scheme.
				if ("jar".equals(provider.getScheme())) {
					zipProvider = provider;
				}
			}
			if (zipProvider == null) {
				throw new Exception("ZIP file system provider is not available.");
			}
			
			if (args.length < 2) {
				throw new IllegalArgumentException("Invalid number of command line parameters!");
			}
			String zipFile = args[0];
			if (!new File(zipFile).exists()) {
				throw new IOException("Zip archive " + zipFile + " does not exist!");
			}
			
			List<String> modifyFileList = new ArrayList<String>();
			for (int i = 1; i < args.length; i++) {
				if (!new File(args[i]).exists()) {
					throw new IOException("File " + args[i] + " does not exist!");
				}
				
				modifyFileList.add(args[i]);
			}
			
			// An empty environment map means the archive is not created, so it must already exist;
			// that was checked above.
			try(FileSystem fs = zipProvider.newFileSystem(Paths.get(zipFile), new HashMap<String, String>())) {
				for (String file : modifyFileList) {
					Path src = Paths.get(file);
					// The same path string is used both on disk and inside the archive, so each
					// file must be named by its path within the zip.
					Path dst = fs.getPath(file);
					System.out.println("Deleting " + file + " in " + zipFile + " ..");
					// Files.delete throws if the entry does not exist, so only existing entries
					// can be updated, not added. Files.copy without options would fail on an
					// existing target, which is why the entry is deleted first.
					Files.delete(dst);
					System.out.println("Adding " + file + " to " + zipFile + " ..");
					Files.copy(src, dst);	
					System.out.println("done.");
				}
			}
			
			// Closing the file system at the end of the try block writes the archive before
			// exit(0) runs.
			System.exit(0);
		} catch (Exception e) {
			System.err.println(e.getLocalizedMessage());
			System.exit(1);
		}
		
		
	}

}
