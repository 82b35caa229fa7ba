package com.ibm.tpc.saas.request;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.AccessDeniedException;
import java.nio.file.InvalidPathException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.comparator.NameFileComparator;

/**
 * The <code>CompressUtil</code> class implements zip utilities.
 */
public class CompressUtil {

	/**
	 * Recursively zip up a directory. See the zipDir method for a description.
	 * This method writes the final zip file within the targetDirectory.
	 * 
	 * @param sourceDirectory Required. The directory whose contents need to be
	 *            zipped up.
	 * @param targetFileName  The name of the final zip file (without the path
	 *            and extension). This  target file name is required only because
	 *            one has to be supplied to File.createTempFile
	 * @param targetDirectory Required. The directory to contain the final zip
	 *            file.
	 * 
	 * @return The final zip file.
	 * 
	 * @throws FileNotFoundException If the source or target directories do not
	 *             exist.
	 * @throws IOException If an IO error occurs.
	 */
	public static File zipDir(File sourceDirectory, String targetFileName,
			File targetDirectory) throws FileNotFoundException, IOException {

		final String extension = ".zip";
		if (!sourceDirectory.exists()) {
			throw new FileNotFoundException("The source directory "
					+ sourceDirectory.getAbsolutePath() + " does not exist.");
		}

		if (!targetDirectory.exists()) {
			if (!targetDirectory.mkdirs()) {
				throw new FileNotFoundException("The target directory "
						+ targetDirectory.getAbsolutePath()
						+ " does not exist and could not be created.");
			}
		}

		StringBuffer fileName = new StringBuffer();
		fileName.append(targetFileName).append(extension);
		File targetFile = new File(targetDirectory, fileName.toString());

		// Refuses to overwrite, so repeated calls with one name fail rather than replace an
		// earlier archive.
		if (targetFile.exists()) {
			throw new IOException("The target file "
					+ targetFile.getAbsolutePath() + " already exists.");
		}

		File tempFile = null;
		// The archive is written under a temporary name first, so a half-written zip never appears
		// under the final name.
		tempFile = File.createTempFile(targetFileName, extension,
				targetDirectory);

		zipDir(sourceDirectory, new FileOutputStream(tempFile), null);
		if (tempFile != null) {
			// The boolean returned by renameTo is ignored; when the rename fails, the returned
			// File names a path that may not exist.
			tempFile.renameTo(targetFile);
		}

		return targetFile;
	}

	/**
	 * Zip up a file into a zip file.
	 * This method writes the final zip file within the targetDirectory.
	 * 
	 * @param sourceFile Required. The file which needs to be zipped up.
	 * @param zipFileName  The name of the final zip file (without the path
	 *            and extension). This  target file name is required only because
	 *            one has to be supplied to File.createTempFile
	 * @param targetDirectory Required. The directory to contain the final zip
	 *            file.
	 * 
	 * @return The final zip file.
	 * 
	 * @throws FileNotFoundException If the source or target directories do not
	 *             exist.
	 * @throws IOException If an IO error occurs.
	 */
	public static File zipFile(File sourceFile, String zipFileName, File targetDirectory) 
			throws FileNotFoundException, IOException {

		final String extension = ".zip";
		if (!sourceFile.exists()) {
			throw new FileNotFoundException("The source file "
					+ sourceFile.getAbsolutePath() + " does not exist.");
		}

		if (!targetDirectory.exists()) {
			if (!targetDirectory.mkdirs()) {
				throw new FileNotFoundException("The target directory "
						+ targetDirectory.getAbsolutePath()
						+ " does not exist and could not be created.");
			}
		}

		StringBuffer fileName = new StringBuffer();
		fileName.append(zipFileName).append(extension);
		File targetFile = new File(targetDirectory, fileName.toString());

		if (targetFile.exists()) {
			throw new IOException("The target file "
					+ targetFile.getAbsolutePath() + " already exists.");
		}

		File tempFile = null;
		tempFile = File.createTempFile(zipFileName, extension,
				targetDirectory);

		// The parent directory is the base, so the entry holds only the file's own name, e.g.
		// /logs/a.txt becomes entry a.txt.
		zipFile(sourceFile, sourceFile.getAbsoluteFile().getParentFile(), new FileOutputStream(tempFile));
		if (tempFile != null) {
			tempFile.renameTo(targetFile);
		}

		return targetFile;
	}
	
	/**
	 * Recursively zip up a directory and return the ByteArray that contains it
	 * 
	 * @param sourceDirectory Required. The directory whose contents need to be
	 *            zipped up.
	 * 
	 * @return ByteArray containing zipped up directory.
	 * 
	 * @throws FileNotFoundException If the source or target directories do not
	 *             exist.
	 * @throws IOException If an IO error occurs.
	 */
	public static byte[] zipDir(File sourceDirectory) throws FileNotFoundException, IOException {
	    return zipDirExcludeFiles(sourceDirectory, null);
	}
	
    /**
     * Recursively zip up a directory and return the ByteArray that contains
     * it. The set of files passed in, will be excluded from the zip file.
     * 
     * @param sourceDirectory
     *            Required. The directory whose contents need to be zipped up.
     * @param excludeFiles
     *            The set of files to exclude from the zip file.
     * 
     * @return ByteArray containing zipped up directory.
     * 
     * @throws FileNotFoundException
     *             If the source or target directories do not exist.
     * @throws IOException
     *             If an IO error occurs.
     */
	public static byte[] zipDirExcludeFiles(File sourceDirectory, HashSet<String> excludeFiles) 
			throws FileNotFoundException, IOException {
        if (!sourceDirectory.exists()) {
            throw new FileNotFoundException("The source directory "
                    + sourceDirectory.getAbsolutePath() + " does not exist.");
        }
        
   		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
   		// A null exclude set means every file except .lck files is included.
   		zipDir(sourceDirectory, byteArrayOutputStream, excludeFiles);
   		
   		return byteArrayOutputStream.toByteArray();
   	}
	
	
	/**
	 * Zip up a file and return the ByteArray that contains it
	 * 
	 * @param sourceFile File to zip up.
	 * 
	 * @return ByteArray containing zipped up directory.
	 * 
	 * @throws FileNotFoundException If the source file does not exist.
	 * @throws IOException If an IO error occurs.
	 */
	public static byte[] zipFile(File sourceFile) throws IOException {

		if (!sourceFile.exists()) {
			throw new FileNotFoundException("The source file "
					+ sourceFile.getAbsolutePath() + " does not exist.");
		}
		
   		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		zipFile(sourceFile, sourceFile.getAbsoluteFile().getParentFile(), byteArrayOutputStream);
		
   		return byteArrayOutputStream.toByteArray();
   	}
	

	/**
	 * Zip up a set of files located relative to a base directory.
	 * 
	 * @param relativePathToFiles the paths of the files relative to the base directory.
	 * @param baseDir The base directory for all of the files.
	 * @return The byte array for the newly zipped up file.
	 */
	public static byte[] zipFiles(Set<String> relativePathToFiles, File baseDir) 
			throws FileNotFoundException, IOException {
		
   		ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
	    ZipArchiveOutputStream zos = null;
	    File currFile = null;
	    try {
	 
	        // Initialize the zip output stream
	    	zos = new ZipArchiveOutputStream(targetStream);

	        for (String currFilePath : relativePathToFiles) {
	        	
	            FileInputStream fis = null;
	            byte[] buffer = new byte[1024];
	            int bytesRead = 0;
	            try {
	            	// Get the actual file
	            	currFile = new File(baseDir, currFilePath);
	                // This throws if the resolved file is not below baseDir, because the substring
	                // offset would no longer match.
	                String relativePath = getZipPathForFile(currFile, baseDir);
	                         	
	                fis = new FileInputStream(currFile);
	                ZipArchiveEntry entry = new ZipArchiveEntry(relativePath);
	                entry.setTime(currFile.lastModified());
	                // A file that cannot be read aborts the whole archive here, unlike the
	                // directory variant, which writes an error note instead.
	                zos.putArchiveEntry(entry);
	                while ((bytesRead = fis.read(buffer)) != -1) {
	                    zos.write(buffer, 0, bytesRead);
	                }
	                zos.closeArchiveEntry();
	            } catch (IOException ioe) {
	                throw new IOException("Unable to zip up file " + currFile.getAbsolutePath(), ioe);
	            } finally {
	                if (fis != null) {
	                    try {
	                        fis.close();
	                    } catch (IOException ioe) {
	                        // what /can/ we do?
	                    }
	                }
	            }
	        }
	 
	    } finally {
	        if (zos != null) {
	            try {
	                // Closing writes the zip central directory; it also closes targetStream, which
	                // is harmless for a ByteArrayOutputStream.
	                zos.close();
	            } catch (IOException ioe) {
	                // what /can/ we do?
	            }
	        }
	    }
	    
	    return targetStream.toByteArray();
	}

	
	/**
	 * Forwards the given file/directory to the private method
	 * 
	 * @param sourceDirectory File to zip up
	 * @param targetStream OutputSteam to which data need to be zipped to
	 * @param excludeFiles
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void zipDir(File sourceDirectory, OutputStream targetStream, HashSet<String> excludeFiles) 
			throws FileNotFoundException, IOException {
	    ZipArchiveOutputStream zos = null;
	    try {
	 
	        // Initialize the zip output stream
	    	zos = new ZipArchiveOutputStream(targetStream);
	 
	        // Start processing at the source directory
	        zipDir(sourceDirectory, zos, sourceDirectory, excludeFiles);
	 
	    } finally {
	        if (zos != null) {
	            try {
	                // Closing the zip stream closes the caller's stream too, and close failures
	                // are swallowed, so a truncated archive can go unreported.
	                zos.close();
	            } catch (IOException ioe) {
	                // what /can/ we do?
	            }
	        }

	    }
	}
	
	/**
	 * Forwards the given file to the private method
	 * 
	 * @param sourceFile File to zip up
	 * @param sourceDirectory The directory the entry path is made relative to
	 * @param targetStream OutputSteam to which data need to be zipped to
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void zipFile(File sourceFile, File sourceDirectory, OutputStream targetStream)
			throws FileNotFoundException, IOException {
		ZipArchiveOutputStream zos = null;
		try {

			// Initialize the zip output stream
			zos = new ZipArchiveOutputStream(targetStream);

			// zip the file
			zipFile(sourceFile, zos, sourceDirectory);

		} finally {
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException ioe) {
					// what /can/ we do?
				}
			}
		}
	}
	
	/**
	 * Recursively add the directory to the zip file.
	 * 
	 * @param currentDirectory A directory within the source directory. Initially 
	 *            this is set to the source directory.
	 * @param zos The ZipArchiveOutputStream.
	 * @param sourceDirectory The top level directory to be zipped up.
	 * @param excludeFiles
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void zipDir(File currentDirectory, ZipArchiveOutputStream zos, 
			File sourceDirectory, HashSet<String> excludeFiles)
			throws FileNotFoundException, IOException {

		ArrayList<File> contentsOfCurrentDirectory = new ArrayList<File>(0);
		// listFiles returns null for a directory that cannot be read, and addAll then throws
		// NullPointerException.
		Collections.addAll(contentsOfCurrentDirectory, currentDirectory.listFiles());
		// Entries are sorted by name so that the same tree always yields the same entry order.
		Collections.sort(contentsOfCurrentDirectory, NameFileComparator.NAME_COMPARATOR);
		
		for (File currEntry : contentsOfCurrentDirectory) {
			if (currEntry.isDirectory()) {
				zipDir(currEntry, zos, sourceDirectory, excludeFiles);
			} else {
				// Lock files with the .lck extension are always skipped, even when no exclude set
				// is given.
				if (!FilenameUtils.isExtension(currEntry.getName(), "lck" )) {
					// Add only if file is not to be excluded
				    if (excludeFiles == null) {
				        zipFile(currEntry, zos, sourceDirectory);
				    } else {
						// Matches on File.getPath, so the exclude set must hold paths built
						// exactly as listFiles builds them from the source directory, not
						// canonical or relative forms.
						if(!excludeFiles.contains(currEntry.getPath())){  
							zipFile(currEntry, zos, sourceDirectory);
						}
				    }		
				}
			}
		}

	}

	/**
	 * Add the file to the zip file.
	 * 
	 * @param file    The file to be added.
	 * @param zos     The ZipArchiveOutputStream.
	 * @param sourceDirectory The top level directory being zipped up. The
	 *            relative path of the file is determined by taking the
	 *            sourceDirectory portion of the file's absolute path out.
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private static void zipFile(File file, ZipArchiveOutputStream zos,
			File sourceDirectory) throws FileNotFoundException, IOException {
		FileInputStream fis = null;
		byte[] buffer = new byte[1024];
		int bytesRead = 0;
		boolean entryOpen = false;
		try {
			
			String relativePath = getZipPathForFile(file, sourceDirectory);
			fis = new FileInputStream(file);
			ZipArchiveEntry entry = new ZipArchiveEntry(relativePath);
			entry.setTime(file.lastModified());
			zos.putArchiveEntry(entry);
			entryOpen = true;
			while ((bytesRead = fis.read(buffer)) != -1) {
				zos.write(buffer, 0, bytesRead);
			}
			zos.closeArchiveEntry();
			entryOpen = false;
		} catch (IOException ioe) {
			String msg = "Unable to zip up file " + file.getAbsolutePath() + " due to "
					+ ioe.getClass().getSimpleName() + ".";
			
			/*
			 * Embed the exception details into the zip file for debugging later.
			 * If that fails as well, an IOException is thrown to the caller.
			 */
			try {
				// Write the exception in string format into the zip file
				String encoding = zos.getEncoding();
				if (!entryOpen) {
					zos.putArchiveEntry(new ZipArchiveEntry(getZipPathForFile(file, sourceDirectory)));
				}
				zos.write(msg.getBytes(encoding));
				zos.write(System.lineSeparator().getBytes(encoding));
				zos.write(System.lineSeparator().getBytes(encoding));
				
				// Write the IOException info
				zos.write(ioe.getClass().getName().getBytes(encoding));
				zos.write(": ".getBytes(encoding));
				// getMessage may be null, which throws here and so ends in the rethrow below.
				zos.write(ioe.getMessage().getBytes(encoding));
				// Write the stack trace (excluding the cause and suppressed exceptions)
				for (StackTraceElement ste : ioe.getStackTrace()) {
					zos.write(System.lineSeparator().getBytes(encoding));
					zos.write("     ".getBytes(encoding));
					zos.write(ste.toString().getBytes(encoding));
				}
				zos.closeArchiveEntry();
				
			} catch (Exception exc) {
				throw new IOException(msg + "  Recovery attempt produced " + exc.getClass().getSimpleName()
						+ ": " + exc.getMessage(), ioe);
			}
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ioe) {
					// what /can/ we do?
				}
			}
		}
	}
	
	/**
	 * Get the path used if adding a file to a zip file
	 * @param file the file being zipped up
	 * @param sourceDirectory the directory the path is made relative to
	 * @return the path of the file relative to sourceDirectory, using forward slashes
	 */
	private static String getZipPathForFile(File file, File sourceDirectory) {
		
		// Strips the base path and its separator, e.g. base /data and file /data/sub/x.log give
		// sub/x.log; a file outside the base gives a wrong or failing substring.
		String relativePath = file.getAbsolutePath().substring(
				sourceDirectory.getAbsolutePath().length() + 1);
		// Use forward slashes for the path entry
		relativePath = relativePath.replaceAll("\\\\", "/");
		return relativePath;
	}

	/**
	 * Unzip the specified zipped file into the
	 * target directory.
	 *
	 * @param  zip              the file to unzip.
	 * @param  targetDirectory  the top-level directory to
	 *                          unzip the contents of the zip file.
	 *
	 * @throws IOException      if an error occurs.
	 */
	public static void unzip(File zip, File targetDirectory)
			throws FileNotFoundException, InvalidPathException, IOException {

		if (!targetDirectory.exists() || !targetDirectory.isDirectory()) {
			throw new InvalidPathException("Unable to extract the archive "
					+ zip.getAbsolutePath()
					+ " because the target directory does not exist.",
					targetDirectory.getAbsolutePath());
		}
		
		FileInputStream fis = new FileInputStream(zip);
        ZipArchiveInputStream zis = new ZipArchiveInputStream(fis);

        try {
            extract(zis,targetDirectory,false);
        } finally {
            zis.close();
        }
	}
	
	/**
	 * Unzip the specified zipped byte array into the
	 * target directory, creating the target directory if needed.
	 *
	 * @param  bytes            the byte array
	 * @param  targetDirectory  the top-level directory to
	 *                          unzip the contents of the zip file.
	 *
	 * @throws IOException      if an error occurs.
	 */
	public static void unzip(byte[] bytes, File targetDirectory) throws FileNotFoundException, IOException{        
	    if(!targetDirectory.exists()){
	        // The mkdirs result is ignored, but extract rejects a target directory that still does
	        // not exist.
	        targetDirectory.mkdirs();
	    }
	    
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        ZipArchiveInputStream zis = new ZipArchiveInputStream(in);

        extract(zis,targetDirectory,false);
    }
	
	/**
	 * Untar the specified gzipped tar file into the
	 * target directory.
	 *
	 * @param  tarFile          the file to untar.
	 * @param  targetDirectory  the top-level directory to
	 *                          untar the contents of the tar file.
	 * 
	 * @return the size of all uncompressed files that were untarred.
	 *
	 * @throws IOException      if an error occurs.
	 */
	public static int untar(File tarFile, File targetDirectory)
			throws FileNotFoundException, InvalidPathException, IOException {

		if (!targetDirectory.exists() || !targetDirectory.isDirectory()) {
			throw new InvalidPathException("Unable to extract the archive "
					+ tarFile.getAbsolutePath()
					+ " because the target directory does not exist.",
					targetDirectory.getAbsolutePath());
		}

		InputStream in;
		in = new FileInputStream(tarFile);
		int totalCopiedSize;
		try {
			in = new BufferedInputStream(in);
			// Expects gzip-compressed tar input; plain tar fails in the gzip decoder.
			TarArchiveInputStream tarIn = new TarArchiveInputStream(new GzipCompressorInputStream(in));
			
			totalCopiedSize = extract(tarIn,targetDirectory,true);
		} finally {
			in.close();
		}
		
		return totalCopiedSize;
	}

    /**
     * Helper method to extract all entries of an ArchiveInputStream into the specified
     * directory location.
     */
    private static int extract(ArchiveInputStream in, File targetDirectory, boolean tar)
            throws InvalidPathException, IOException, AccessDeniedException {
		
		FileOutputStream fos = null;
		// No retry: the stream cannot be read again, so the first failure ends
		// extraction.
		int retryCount = 0;
		boolean retryExtraction = false;
        int retryAllowedAttempts = 0;
        int totalCopiedSize = 0;
		
        if (targetDirectory.exists() && targetDirectory.isDirectory()) {
			try {
				do {
					try {
		                try {
		    			    targetDirectory.setReadable(true);
		    			    targetDirectory.setWritable(true);
		                } catch (Exception ex) {
		                	retryExtraction = false;
		                	throw new AccessDeniedException("Can't set read/write rights on target directory: " + targetDirectory);
		                }			
						 
						// Reject entries that would be extracted outside of the target directory.
						final String canonicalDestinationDirPath = targetDirectory.getCanonicalPath();
						ArchiveEntry currEntry;						
						while ((currEntry = in.getNextEntry()) != null) {
							final File currEntryFile = new File(targetDirectory, currEntry.getName());
							final String canonicalDestinationFile = currEntryFile.getCanonicalPath();
							// The separator suffix prevents a sibling like /out2 from passing as
							// inside /out; an entry naming the target itself also fails.
							if (!canonicalDestinationFile.startsWith(canonicalDestinationDirPath + File.separator)) {
								throw new FileNotFoundException("Unable to extract the archive because this file would have been extracted outside of the target dir: " + currEntry.getName());
							}
							if (currEntry.isDirectory()) {
								currEntryFile.mkdirs();
							} else {
								currEntryFile.getParentFile().mkdirs();
								fos = new FileOutputStream(currEntryFile);								
		
								// The int sum overflows for more than about 2 GB of total content.
								totalCopiedSize += IOUtils.copy(in, fos);								
								// having this close be called here allows the retry logic to work properly
								// if it were to be reopened later.
								fos.close();
								
								// if this was coming from a Tar output stream there may be extra information
								// for setting executable, writable and readable rights that needs to be considered.
								if(tar) {
									// You can only set rights based on the file rights in the tar.
                                	TarArchiveEntry currTarEntry = (TarArchiveEntry) currEntry;
                                	// The second argument is ownerOnly, so a right granted to the
                                	// user but not to others is restricted to the owner.
                                	currEntryFile.setExecutable(FileMode.userCanExec(currTarEntry.getMode()),		
                    						!FileMode.otherCanExec(currTarEntry.getMode()));
									// setWritable will retain execute rights if true is passed in.
                                	currEntryFile.setWritable(FileMode.userCanWrite(currTarEntry.getMode()),		
                    						!FileMode.otherCanWrite(currTarEntry.getMode()));                        
									// setReadable will retain execute and write rights if true is passed in.          
                                	currEntryFile.setReadable(FileMode.userCanRead(currTarEntry.getMode()),
                    						!FileMode.otherCanRead(currTarEntry.getMode()));
								}
							}
						}
						retryExtraction = false;
		    		} catch (Exception ex) {
		    			// perform retries upon failures.
		        		if(retryCount < retryAllowedAttempts) {
		    		    	FileUtils.cleanDirectory(targetDirectory);
		        			retryExtraction = true;
		        			retryCount += 1;
		        		} else {
		        			if(ex instanceof AccessDeniedException) {
		        				throw ex;
		        			} else {
		        				// No separator precedes the message, so the path and the message
		        				// run together.
		        				throw new IOException("Unable to extract files " + targetDirectory.getAbsolutePath() + ex.getMessage());
		        			}
		        		}		        		
		    		}
		    	} while(retryCount <= retryAllowedAttempts && retryExtraction);
				
			} catch (Exception ex) {
				if(ex instanceof AccessDeniedException) {
					throw ex;
				} else {
					throw new IOException("Unable to extract files " + targetDirectory.getAbsolutePath() + ex.getMessage());
				}				
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ioex) {
						throw new IOException("Unable to extract files " + targetDirectory.getAbsolutePath() + ioex.getMessage());
					}
				}
				
			}
		} else {
			throw new InvalidPathException("Unable to extract the archive "
					+ "because the target directory does not exist.",
					targetDirectory.getAbsolutePath());
		}
		
		return totalCopiedSize;
	}

	/**
	 * Get the uncompressed size of a file.
	 * 
	 * @param fileName The name of the file.
	 * @param fileDir  The directory containing the file.
	 * 
	 * @return The size of the file. If the size could not be determined for
	 *         any reason -1 is returned.
	 * 
	 * @throws FileNotFoundException If the file does not exist.
	 */
	public static long getUncompressedFileSize(String fileName, File fileDir)
			throws FileNotFoundException {
		long fileSize = -1;

		File archiveFile = new File(fileDir, fileName);

		if (!archiveFile.exists()) {
			throw new FileNotFoundException("The file "
					+ archiveFile.getPath() + " does not exist.");
		}

		try {
			// Names ending in .zip or containing "windows" are treated as zip; all others are
			// assumed to be gzip.
			if (fileName.toString().endsWith(".zip")
					|| fileName.contains("windows")) {
				fileSize = getUncompressedZipFileSize(archiveFile.getPath());
			} else {
				fileSize = getUncompressedGZipFileSize(archiveFile.getPath());
			}
		} catch (IOException e) {
			// Ignore this exception. It the archive does not appear to be a
			// valid archive that a tool can extract the size of then
			// fileSize remains set to -1.
		}

		return fileSize;
	}

	/**
	 * Get the uncompressed size of the specified zipped file.
	 * 
	 * @param  path  the fully qualifed path to the file.
	 * 
	 * @return  the size of the file (aka, compressed logs). Can return
	 *          0 if no size found or is invalid.
	 * 
	 * @throws  IOException  if an error occurs.
	 */
	public static long getUncompressedZipFileSize(String path) throws IOException {
		
		ZipInputStream in = null;
		long uncompressedSize = 0L;
		
		try {
		
			InputStream raw = new FileInputStream(path);
			in = new ZipInputStream(raw);
			ZipEntry entry;
			
			while ((entry = in.getNextEntry()) != null) {
				String name = entry.getName();
				if (entry.isDirectory()) {
					// The result of this trim is never used; directories add nothing to the total.
					name = name.substring(0, name.length() - 1);
				} else {
					long fileSize = entry.getSize();
					// Streamed entries may report -1 when the size sits only in a data descriptor;
					// their data is then read through to count it.
					if (fileSize == -1) {
						fileSize = IOUtils.skip(in, Long.MAX_VALUE);
					}
					if (fileSize != -1) {
						uncompressedSize += fileSize;
					}
				}
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioe) {
					// what /can/ we do?
				}
			}
		}

		return uncompressedSize;
	}


	/**
	 * Get the uncompressed size of the specified GZip file.
	 * Implements the algorithm described in the RFC 1952 specification for
	 * getting the size of the uncompressed data:
	 * ISIZE (Input SIZE)
     *    This contains the size of the original (uncompressed) input data modulo 2^32.
	 * The number is stored in LITTLE_ENDIAN order
	 *
	 * @param  path  the fully qualifed path to the file.
	 *
	 * @return  the size of the file (aka, compressed logs). Can return
	 *          0 if no size found or is invalid.
	 *
	 * @throws  IOException  if an error occurs.
	 */
	public static long getUncompressedGZipFileSize(String path) throws IOException {

		// Implements the algorithm described in the RFC 1952 specification for
		// getting the size of the uncompressed data:
		// ISIZE (Input SIZE)
	    //    This contains the size of the original
		//    (uncompressed) input data modulo 2^32.
		// The number is stored in LITTLE_ENDIAN order

		long uncompressedSize = 0L;
		RandomAccessFile raf = null;

		try{

			// Open a random access file so that you can seek to the end of the file
			raf = new RandomAccessFile(path, "r");
			// The size is a 32 bit integer value or 4 bytes, but we stored it into a long variable
			byte[] bytes = new byte[8];
			// Set the pointer to the 4 bytes that contain the ISIZE information
			raf.seek(raf.length()-4);  // Set the pointer to do 4 from the end
			raf.read(bytes);  // Only the last 4 bytes of the file can be read; the rest stay zero

			// For example, trailing bytes 10 27 00 00 give 0x2710 = 10000; a gzip with several
			// members reports only the last member's size, modulo 2^32.
			uncompressedSize = ByteBuffer.wrap(bytes).order(
					ByteOrder.LITTLE_ENDIAN).getLong();

		}finally {
			if(raf != null){
				try{
					raf.close();
				}catch (IOException ioe){
					// what /can/ we do?
				}
			}
		}


		return uncompressedSize;
	}

}
