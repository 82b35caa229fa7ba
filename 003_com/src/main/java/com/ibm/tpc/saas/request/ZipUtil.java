package com.ibm.tpc.saas.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.comparator.NameFileComparator;

/**
 * Static helpers that build zip archives from files or directories, and extract zip data into a
 * directory. Entry names are relative to a base directory and always use '/' as the separator.
 */
public class ZipUtil {

	/**
	 * Create a zip file from a source directory and place the new zip file to a target directory.
	 * 
	 * @param sourceDirectory - A valid directory whose contents will be zipped.
	 * @param outputFileName - File name for the new zip file.
	 * @param targetDirectory - A valid directory where the zip file should be placed.
	 * @throws FileNotFoundException The sourceDirectory does not exist.
	 * @throws IOException A problem occurred generating the zip file.
	 */
	public static File zipDir(File sourceDirectory, String outputFileName, File targetDirectory) throws FileNotFoundException,IOException {
		String extension = ".zip";
		
		if (!sourceDirectory.exists()) {
			throw new FileNotFoundException("The source directory "+sourceDirectory.getAbsolutePath()+" does not exist.");
		}
		
		if (!targetDirectory.exists() && !targetDirectory.mkdirs()) {
			throw new FileNotFoundException("The target directory "+targetDirectory.getAbsolutePath()+" does not exist and could not be created.");
		}
			
		StringBuffer fileName = new StringBuffer();
		fileName.append(outputFileName).append(extension);
		File targetFile = new File(targetDirectory, fileName.toString());
		
		if (targetFile.exists()) {
			throw new IOException("The target file "+targetFile.getAbsolutePath()+" already exists.");
		}
		
		// Write the zip to a temporary file first and rename it once
		// it is complete, so that the final zip file appears atomically.
		File tempFile = null;
		// The temporary file is created in the target directory itself, so the rename stays on one
		// file system. The prefix comes from outputFileName, so File.createTempFile throws
		// IllegalArgumentException if the name is shorter than three characters.
		tempFile = File.createTempFile(outputFileName,extension, targetDirectory);
		
		// The stream opened here is closed by the private zipDir when its ZipOutputStream is
		// closed, including on failure. If zipping throws, the partial temporary file is left on
		// disk.
		zipDir(sourceDirectory, new FileOutputStream(tempFile));

		if (tempFile != null) {
			// The result of renameTo is not checked. If the rename fails, the returned File names
			// a target that does not exist, and the zip data stays in the temporary file.
			tempFile.renameTo(targetFile);
		}
		
		return targetFile;
	}

	/**
	 * Create a zip file from a source file path and place the new zip file to a target directory.
	 * 
	 * @param sourceFile - A valid file which will be zipped.
	 * @param zipFileName - File name for the new zip file.
	 * @param targetDirectory - A valid directory where the zip file should be placed.
	 * @throws FileNotFoundException The sourceFile does not exist.
	 * @throws IOException A problem occurred generating the zip file.
	 */
	public static File zipFile(File sourceFile, String zipFileName, File targetDirectory) throws FileNotFoundException,IOException {
		String extension = ".zip";
		
		if (!sourceFile.exists()) {
			throw new FileNotFoundException("The source file "+sourceFile.getAbsolutePath()+" does not exist.");
		}
		
		if (!targetDirectory.exists() && !targetDirectory.mkdirs()) {
			throw new FileNotFoundException("The target directory "+targetDirectory.getAbsolutePath()+" does not exist and could not be created.");
		}
			
		StringBuffer fileName = new StringBuffer();
		fileName.append(zipFileName).append(extension);
		File targetFile = new File(targetDirectory, fileName.toString());
		
		if (targetFile.exists()) {
			throw new IOException("The target file "+targetFile.getAbsolutePath()+" already exists.");
		}

		// Write the zip to a temporary file first and rename it once
		// it is complete, so that the final zip file appears atomically.
		File tempFile = null;
		// As in zipDir, the prefix must be at least three characters or File.createTempFile
		// throws.
		tempFile = File.createTempFile(zipFileName, extension, targetDirectory);
				
		// The parent of sourceFile is used as the base directory, so the zip holds one entry named
		// after the file alone. For example, /a/b/log.txt becomes "log.txt". The parent is taken
		// from the absolute path, so a bare file name still has a base directory.
		zipFile(sourceFile, sourceFile.getAbsoluteFile().getParentFile(), new FileOutputStream(tempFile));

		if (tempFile != null) {
			tempFile.renameTo(targetFile);
		}
		
		return targetFile;
	}

	/**
	 * Create a zip file from a source directory and return the byte array representation of the zip.
	 * 
	 * @param sourceDirectory
	 * @return the byte[] containing the zip of the source directory.
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static byte[] zipDir(File sourceDirectory) throws FileNotFoundException,IOException {
		if (!sourceDirectory.exists()) {
			throw new FileNotFoundException("The source directory "+sourceDirectory.getAbsolutePath()+" does not exist.");
		}
		
		// Put all the files from the directory in the zip file
		//
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// The whole archive is kept in memory, so very large directories produce equally large
		// byte arrays.
		zipDir(sourceDirectory, byteArrayOutputStream);
		return byteArrayOutputStream.toByteArray();
	}

	/**
	 * Create a zip of a source file and return the byte array representation of the zip.
	 * 
	 * @param sourceFile the source file to zip
	 * @return the byte[] containing the zip of the source file.
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static byte[] zipFile(File sourceFile) throws IOException {
		if (!sourceFile.exists()) {
			throw new FileNotFoundException("The source file "+sourceFile.getAbsolutePath()+" does not exist.");
		}
		
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		zipFile(sourceFile, sourceFile.getAbsoluteFile().getParentFile(), byteArrayOutputStream);
		return byteArrayOutputStream.toByteArray();
	}
	
    /**
     * Zips each path in relativePathToFiles, resolved against baseDir, into an in-memory archive.
     * The iteration order of the set decides the entry order. Two paths that resolve to the same
     * zip name make putNextEntry throw ZipException for a duplicate entry.
     */
    public static byte[] zipFiles(Set<String> relativePathToFiles, File baseDir) throws FileNotFoundException,IOException {
    	
		ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(targetStream);
			
			for (String currFilePath : relativePathToFiles) {
				
				FileInputStream fis = null;
		           
				byte[] buffer = new byte[1024]; 
				int bytesRead = 0;
				  
				try {
					File currFile = new File(baseDir, currFilePath);
					// The name is taken from the absolute path, so a relative path containing ".."
					// keeps those segments in the entry name.
					String relativePath = getZipPathForFile(currFile, baseDir);

	                 // Now setup the input stream from the source file
	                 fis = new FileInputStream(currFile);
	                 
	                 // This is where we write the actual zip file so setup
	                 // the first entry. We use the file path relative to 
	                 // the source directory the input file is coming from.
	                 //
	                 ZipEntry entry = new ZipEntry(relativePath);
	                 entry.setTime(currFile.lastModified());
	                 zos.putNextEntry(entry);
	                 
	                 // Read the file into the above buffer and write it out to the zip file entry.
	                 //
	                 while ((bytesRead = fis.read(buffer)) != -1){
	                      zos.write(buffer, 0, bytesRead);
	                 }
	                 
	                 // We are done with this file entry.  If we have more files, they
	                 // will each create their own zip entry.
	                 //
	                 zos.closeEntry();
				}
				finally {
	                if (fis != null) {
	                     try {
	                          fis.close();
	                     }
	                     catch (IOException ioex) {
	                          // Failures while closing the input stream are ignored.
	                     }
	                }
				}
			}

		} finally {
			if (zos != null) {
				// Closing the ZipOutputStream writes the central directory. Because of this,
				// toByteArray must only be called after this finally block, or the archive is
				// truncated.
				zos.close();
			}
		}
		
		return targetStream.toByteArray();
    }
    
	
	/*
	 * Create a zip file for the input file/directory and write all the
	 * data to the passed in outputStream.
	 */
	private static void zipDir(File sourceDirectory, OutputStream targetStream) throws FileNotFoundException,IOException {
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(targetStream);
			// sourceDirectory is passed twice: once as the directory to walk and once as the fixed
			// base used for the relative entry names.
			zipDir(sourceDirectory, zos, sourceDirectory);
		}
		finally {
			if (zos != null) {
				zos.close();
			}
		}
	}
	
	private static void zipFile(File sourceFile, File sourceDirectory, OutputStream targetStream) throws FileNotFoundException,IOException {
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(targetStream);
			// Closing zos also closes the targetStream supplied by the caller, which makes this
			// method the owner of that stream.
			zipFile(sourceFile, zos, sourceDirectory);
		}
		finally {
			if (zos != null) {
				zos.close();
			}
		}
	}
	
	/*
	 * Here we are going to pass an OutputStream back to the internal methods.  Notice
	 * though that we always close the stream where the stream was created (above).
	 */
	private static void zipDir(File currentDirectory, ZipOutputStream zos, File sourceDirectory) throws FileNotFoundException,IOException {
		
		// Now get all the files/directories in the current directory and 
		// sort them alphabetically by name.
		//
		ArrayList<File> contentsOfCurrentDirectory = new ArrayList<File>(0);
		// listFiles returns null when the path is not a readable directory, and Collections.addAll
		// then throws NullPointerException. An empty directory adds no entries at all; no
		// directory entries are written anywhere.
		Collections.addAll(contentsOfCurrentDirectory, currentDirectory.listFiles());
		// Sorting by name makes the entry order repeatable across runs, because listFiles gives no
		// defined order.
		Collections.sort(contentsOfCurrentDirectory, NameFileComparator.NAME_COMPARATOR);
		
		// Now add each entry from the above list.  If it's a file,
		// then add it to the zip file now. Otherwise, if it's a
		// directory, then start the recursion all over again for
		// that subdirectory.
		//
		for (File currEntry : contentsOfCurrentDirectory) {
			// Recursion follows directory symbolic links, so a link cycle would recurse until the
			// stack overflows.
			if (currEntry.isDirectory()) {
				zipDir(currEntry, zos, sourceDirectory);
			}
			else {
				zipFile(currEntry, zos, sourceDirectory);
			}
		}
		
		// We have added all the entries from one directory. If there
		// is a parent directory to this one, we will pop up one level
		// and continue adding entries to the zip file until we have
		// finished.
	}

	//
	//	Takes the absolute path, strips off the base directory
	//	path leaving just the relative path within the zip
	//
	private static String getZipPathForFile(File file, File sourceDirectory) {
        // This is what we actually write to the zip file. Take the full path and strip off
        // the root directory path so that we don't get the full path from disk (c:\dir1...)
        // to where we unzip the file.
		String relativePath = file.getAbsolutePath().substring(sourceDirectory.getAbsolutePath().length()+1);

		// Windows separators are turned into '/' because zip entry names use forward slashes.
		relativePath = relativePath.replaceAll("\\\\", "/");	// Windows systems 
		return relativePath;
	}
	
	private static void zipFile(File file, ZipOutputStream zos, File sourceDirectory) throws FileNotFoundException,IOException {

		   FileInputStream fis = null;
           
           byte[] buffer = new byte[1024]; 
           int bytesRead = 0;
           
           try { 
                // This is what we actually write to the zip file. Take the full path and strip off
                // the root directory path so that we don't get the full path from disk (c:\dir1...)
                // to where we unzip the file.
	            String relativePath = getZipPathForFile(file, sourceDirectory);

	            // Now setup the input stream from the source file
                // 
                fis = new FileInputStream(file);
                
                // This is where we write the actual zip file so setup
                // the first entry. We use the file path relative to 
                // the source directory the input file is coming from.
                //
                ZipEntry entry = new ZipEntry(relativePath);
                // Zip timestamps have two-second precision, so the extracted modification time can
                // differ slightly from the source.
                entry.setTime(file.lastModified());
                zos.putNextEntry(entry);
                
                // Read the file into the above buffer and write it out to the zip file entry.
                //
                while ((bytesRead = fis.read(buffer)) != -1){
                     zos.write(buffer, 0, bytesRead);
                }
           }finally {
                 // The entry is left open here. The next putNextEntry, or closing zos, closes it.
                 if (fis != null) {
                     try {
                          fis.close();
                     }
                     catch (IOException ioex) {
                          // Failures while closing the input stream are ignored.
                     }
                }
           }
	}
	
    /*
     * Extract all the files/directories from the specified Zip file to the base directory 
     * specified. If directories are extracted, they are created based on the specified directory.
     * <p>
     * The directory structure is restored to what was zipped. If the zipped file contents
     * has directory names then directory(s) are created within the specified directory and the
     * files are extracted to that directory. 
     */
	public static void unzip(File zip, File targetDirectory) throws FileNotFoundException,IOException {
		FileInputStream fis = new FileInputStream(zip);
		try {
			unzip(fis, targetDirectory);
		} finally {
			// Only the file stream is closed here. The ZipInputStream built inside the private
			// unzip is never closed on its own, so this close releases the file.
			fis.close();
		}
	}
	
	public static void unzip(byte[] bytes, File targetDirectory) throws FileNotFoundException,IOException {
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		unzip(bis, targetDirectory);
	}
	
	private static void unzip(InputStream in, File targetDirectory) throws IOException
    {
		ZipEntry currEntry;
		ZipInputStream zis = new ZipInputStream(in);
		// The canonical form resolves "..", and symbolic links for existing paths, so the prefix
		// check below compares resolved paths.
		String targetPath = targetDirectory.getCanonicalPath();
		
        while((currEntry = zis.getNextEntry()) != null)
        {
            File currEntryFile = new File(targetDirectory, currEntry.getName());
            
            // Reject entries that would be extracted outside of the target directory
            String entryPath = currEntryFile.getCanonicalPath();
            // Appending the separator stops a sibling such as "/out2" from matching the target
            // "/out". An entry that resolves to the target itself is allowed.
            if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator))
            {
                throw new IOException("The zip entry " + currEntry.getName() + " is outside of the target directory.");
            }
            
            if(currEntry.isDirectory())
            {
            	// Create a directory
                currEntryFile.mkdirs();
            }
            else
            { 
                // otherwise create file 
                currEntryFile.getParentFile().mkdirs();	// make sure the parent directories exist first
                
                // Existing files are overwritten without warning. If copy throws, fos is not
                // closed.
                FileOutputStream fos = new FileOutputStream(currEntryFile);
                IOUtils.copy(zis, fos);
                fos.close();
            }
        }
    }
}
