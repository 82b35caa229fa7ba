/*
 * Builds zip archives from a directory tree, a single file or a list of files, and extracts zip
 * and gzip-compressed tar archives into a directory. The public zip methods that produce files
 * check their paths first, write into a temporary file created in the target directory, and rename
 * it to the final name only after the zip stream has been closed. Every writer funnels into the
 * private zipFile(File, ZipArchiveOutputStream, File), which names entries through
 * getZipPathForFile. Extraction goes through extract, which refuses entries that resolve outside
 * the target directory; unzip and untar wrap it in one retry that first empties the target with
 * cleanDirectory.
 */
package com.ibm.srm.dc.common.util;

import com.ibm.srm.utils.logging.ITracer;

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

@SuppressWarnings("deprecation")
public class CompressUtil {

    /**
     * Passed to the tracer as the class label in the retry messages of unzip and untar.
     */
    private static final String CLASS_NAME = CompressUtil.class.getName();

    /**
     * Zips all the contents of a given directory into a zip file with the given target file name.
     * 
     * @param sourceDirectory
     *            The directory with the files to compress.
     * @param outputFileName
     *            The name for the zip file.
     * @param targetDirectory
     *            The directory where the zip file will be created.
     * @return The created zip file.
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static File zipDir(final File sourceDirectory, final String outputFileName, final File targetDirectory) throws FileNotFoundException, IOException {
    	final String extension = ".zip";
        // Fails early if the source is missing, the target directory cannot be made, or
        // <outputFileName>.zip already exists; the returned File is this final name, not the temp
        // file.
        File targetFile = getTargetFileName(sourceDirectory, outputFileName, targetDirectory, extension);

        File tempFile = null;
        // createTempFile needs a prefix of at least three characters, so an outputFileName shorter
        // than that throws IllegalArgumentException here; creating it in targetDirectory keeps the
        // later rename inside one directory.
        tempFile = File.createTempFile(outputFileName, extension, targetDirectory);
        // true makes the recursive walk descend into subdirectories; the private overload closes
        // the zip stream, which also closes this FileOutputStream before the rename below.
        zipDir(sourceDirectory, new FileOutputStream(tempFile), true);
        if (tempFile != null) tempFile.renameTo(targetFile);

        return targetFile;
    }

    /**
     * Zips only the files directly inside a given directory (no subdirectories) with the given target file name.
     * 
     * @param sourceDirectory
     *            The directory with the files to compress.
     * @param outputFileName
     *            The name for the zip file.
     * @param targetDirectory
     *            The directory where the zip file will be created.
     * @return The created zip file.
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static File zipOnlyFilesInDir(final File sourceDirectory, final String outputFileName, final File targetDirectory) throws FileNotFoundException, IOException {
    	final String extension = ".zip";
        File targetFile = getTargetFileName(sourceDirectory, outputFileName, targetDirectory, extension);
        
        File tempFile = null;
        tempFile = File.createTempFile(outputFileName, extension, targetDirectory);
        // false makes the recursive walk skip every subdirectory, so only regular files at the top
        // level of sourceDirectory become entries.
        zipDir(sourceDirectory, new FileOutputStream(tempFile), false);
        if (tempFile != null) tempFile.renameTo(targetFile);

        return targetFile;
    }
    
    /**
     * Zips a single file into a zip file with the given name.
     * 
     * @param sourceFile
     *            The file to compress.
     * @param zipFileName
     *            The name for the zip file.
     * @param targetDirectory
     *            The directory where the zip file will be created.
     * @return The created zip file.
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static File zipFile(final File sourceFile, final String zipFileName, final File targetDirectory) throws FileNotFoundException, IOException {
        final String extension = ".zip";
        if (!sourceFile.exists()) {
            throw new FileNotFoundException("The source file " + sourceFile.getAbsolutePath() + " does not exist.");
        }
        // mkdirs creates missing parents too; the exception is raised only when the directory is
        // absent and could not be made.
        if ((!targetDirectory.exists()) && (!targetDirectory.mkdirs())) {
            throw new FileNotFoundException("The target directory " + targetDirectory.getAbsolutePath() + " does not exist and could not be created.");
        }

        StringBuffer fileName = new StringBuffer();
        fileName.append(zipFileName);
        fileName.append(extension);

        // For zipFileName "report" the target is targetDirectory/report.zip; an existing file
        // there aborts the call instead of being overwritten.
        File targetFile = new File(targetDirectory, fileName.toString());
        if (targetFile.exists()) {
            throw new IOException("The target file " + targetFile.getAbsolutePath() + " already exists.");
        }

        File tempFile = null;
        tempFile = File.createTempFile(zipFileName, extension, targetDirectory);
        // Entry names are relative to the file's own parent directory, so the archive holds a
        // single entry with the bare file name, e.g. /data/a/log.txt becomes "log.txt".
        zipFile(sourceFile, sourceFile.getAbsoluteFile().getParentFile(), new FileOutputStream(tempFile));
        if (tempFile != null) tempFile.renameTo(targetFile);
        return targetFile;
    }

    /**
     * Zips a file and returns it as a byte[]
     * 
     * @param sourceFile
     *            (the file to zip).
     * @return A byte[] of the compressed input file
     * @throws IOException
     */
    public static byte[] zipFile(final File sourceFile) throws IOException {
        if (!sourceFile.exists()) {
            throw new FileNotFoundException("The source file " + sourceFile.getAbsolutePath() + " does not exist.");
        }
        
        // The whole archive is built in memory; the private overload closes the zip stream before
        // toByteArray runs, so the returned bytes include the central directory.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        zipFile(sourceFile, sourceFile.getAbsoluteFile().getParentFile(), byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
    
    /**
     * Zips all the files defined in a Set of files paths with paths relative to a given directory, into a byte[]
     * 
     * @param relativePathToFiles
     *            The Set of paths for the files to compress.
     * @param baseDir
     *            The base directory for the file paths.
     * @return a byte[] of the compressed input file
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static byte[] zipFiles(final Set<String> relativePathToFiles, final File baseDir) throws FileNotFoundException, IOException {
        // Each path in the set is resolved against baseDir and stored under its path relative to
        // baseDir with forward slashes; unlike the private zipFile helper this loop keeps any
        // "delta/" segment in the name.
        ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
        ZipArchiveOutputStream zos = null;
        try {
            zos = new ZipArchiveOutputStream(targetStream);
            for (String currFilePath : relativePathToFiles) {
                FileInputStream fis = null;
                byte[] buffer = new byte[1024];
                int bytesRead = 0;

                try {
                    final File currFile = new File(baseDir, currFilePath);
                    // For baseDir /base and "sub/a.txt" the absolute path /base/sub/a.txt is cut
                    // after "/base/", giving the entry "sub/a.txt".
                    String relativePath = getZipPathForFile(currFile, baseDir);

                    fis = new FileInputStream(currFile);
                    ZipArchiveEntry entry = new ZipArchiveEntry(relativePath);
                    entry.setTime(currFile.lastModified());
                    zos.putArchiveEntry(entry);
                    // Copies in 1 KB chunks until read returns -1 at end of file.
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        zos.write(buffer, 0, bytesRead);
                    }
                    zos.closeArchiveEntry();
                }
                finally {
                    // A failed close of one input file is ignored so the remaining files are still
                    // added.
                    if (fis != null) {
                        try {
                            fis.close();
                        }
                        catch (IOException e) {
                        }
                    }
                }
            }
        }
        finally {
            // Closing writes the central directory; it has to happen before toByteArray at the
            // return, otherwise the bytes would not form a complete archive.
            if (zos != null) {
                try {
                    zos.close();
                }
                catch (IOException e) {
                }
            }
        }
        return targetStream.toByteArray();
    }
    
    /**
     * Zips all the contents of a given directory into a zip target of type OutputStream.
     * 
     * @param sourceDirectory
     *            The directory with the files to compress.
     * @param targetStream
     *            The stream the zip data is written to.
     * @param includeSubDirectories
     *            Whether or not to include subdirectories
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void zipDir(final File sourceDirectory, final OutputStream targetStream, final Boolean includeSubDirectories) throws FileNotFoundException, IOException {
        ZipArchiveOutputStream zos = null;
        try {
            // sourceDirectory is passed both as the starting directory and as the base for entry
            // names, so its top-level files get bare names.
            zos = new ZipArchiveOutputStream(targetStream);
            zipDir(sourceDirectory, zos, sourceDirectory, includeSubDirectories);
        }
        finally {
            // Closing finishes the archive and also closes targetStream, which the public callers
            // rely on before renaming the temp file; close errors are swallowed.
            if (zos != null) {
                try {
                    zos.close();
                }
                catch (IOException e) {
                }
            }
        }
    }
    
    /**
     * Zips a file to the target file of type OutputStream.
     * 
     * @param sourceFile ( the file to compress).
     * @param sourceDirectory ( the directory with the files to compress).
     * @param targetStream (a stream of the compressed output file).
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void zipFile(final File sourceFile, final File sourceDirectory, final OutputStream targetStream) throws FileNotFoundException, IOException {
        ZipArchiveOutputStream zos = null;
        try {
            // Wraps targetStream in a zip stream holding just this one file, closed in the finally
            // block so the archive is finished.
            zos = new ZipArchiveOutputStream(targetStream);
            zipFile(sourceFile, zos, sourceDirectory);
        }
        finally {
            if (zos != null) {
                try {
                    zos.close();
                }
                catch (IOException e) {
                }
            }
        }
    }

    /**
     * Zips all the contents of a given directory into a ZipOutputStream. Entries are processed in
     * alphabetical order; subdirectories are descended into when they are reached.
     * 
     * @param currDir
     *            The current directory of files to compress.
     * @param zos
     *            The output to write to zip to.
     * @param sourceDir
     *            The source base directory that entry paths are relative to.
     * @param includeSubDirs
     * 			  TRUE if subdirs should be included in compression
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void zipDir(final File currDir, final ZipArchiveOutputStream zos, final File sourceDir, final Boolean includeSubDirs) throws FileNotFoundException, IOException {
        ArrayList<File> contentsOfCurrentDirectory = new ArrayList<File>(0);
        // listFiles returns null when currDir is not a readable directory, and addAll then throws
        // NullPointerException.
        Collections.addAll(contentsOfCurrentDirectory, currDir.listFiles());
        // Sorting with the case-sensitive name comparator makes the entry order repeatable, e.g.
        // "B.txt" before "a.txt"; a subdirectory's files are written at the point where its name
        // falls in that order.
        Collections.sort(contentsOfCurrentDirectory, NameFileComparator.NAME_COMPARATOR);
        
        for (final File currEntry : contentsOfCurrentDirectory) {
            if (currEntry.isDirectory()) {
                // Directories never become entries themselves, only their files do, so empty
                // directories are absent from the archive; the exists check covers entries removed
                // after listing.
                if (currEntry.exists() && includeSubDirs) {
                    zipDir(currEntry, zos, sourceDir, includeSubDirs);
                }
            }
            else if (!FilenameUtils.isExtension(currEntry.getName(), "lck")) {
                // lock files are skipped
                if (currEntry.exists()) {
                    // Names are relative to sourceDir rather than currDir, so nested files keep
                    // their folder path, e.g. "sub/x.txt".
                    zipFile(currEntry, zos, sourceDir);
                }
            }
        }
    }
    
	/**
	 * @param filesList
	 *            The path for the files to compress.
	 * @param sourceDirectory
	 *            The source base directory where the zip file will be created.
	 * @param zipName
	 *            The Name other than .zip extension
	 * @return The created zip file.
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static File zipFiles(ArrayList<String> filesList, 
			File sourceDirectory, String zipName) throws FileNotFoundException, IOException {
		final String extension = ".zip";
		File zipTempFile = File.createTempFile(zipName, extension, sourceDirectory);
		// The archive lands in sourceDirectory itself, e.g. zipName "bundle" gives
		// sourceDirectory/bundle.zip.
		zipName = zipName.concat(extension);
		File zipTarget = new File(sourceDirectory, zipName);
		// create a Zip output stream
		ZipArchiveOutputStream zos = null;
		if (zipTarget.exists()) {
			throw new IOException("The target file "
					+ zipTarget.getAbsolutePath() + " already exists.");
		}
		try {
			{
				zos = new ZipArchiveOutputStream(
						new FileOutputStream(zipTempFile));

				// Each item is opened as given, relative to the working directory unless absolute,
				// but named relative to sourceDirectory, so the files are expected to lie under
				// sourceDirectory.
				for (String fileName : filesList) {
					zipFile(new File(fileName), zos, sourceDirectory);
				}
			}
		} finally {
			// close the zip output stream
			if (zos != null) {
                try {
                    // The rename runs only after close has finished the archive; a close failure
                    // is rethrown and the temp file keeps its temporary name.
                    zos.close();

                    if (zipTempFile != null) {
                    	zipTempFile.renameTo(zipTarget);
                    }
                } catch (IOException e) {
                    throw e;
                }
            }
		}
		zos.close();
		return zipTarget;
	}

    /**
     * Zips a file into the provided ZipOutputStream.
     * 
     * @param file
     *            The file to compress.
     * @param zos
     *            The zip output stream to write to.
     * @param sourceDirectory
     *            The source base directory where the zip file will be created.
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void zipFile(final File file, final ZipArchiveOutputStream zos, final File sourceDirectory) throws FileNotFoundException, IOException {
        FileInputStream fis = null;
        byte[] buffer = new byte[1024];
        int bytesRead = 0;

        try {
            // When the relative path contains "delta/", everything up to and including the first
            // "/" is dropped: "delta/x/y.csv" becomes "x/y.csv", while "run1/delta/z" becomes
            // "delta/z", since only one leading segment is removed.
            String relativePath = getZipPathForFile(file, sourceDirectory);
            if (relativePath.contains("delta".concat("/"))) { 	
            		relativePath = relativePath.substring((relativePath.indexOf("/") + 1), relativePath.length());
            }
            
            fis = new FileInputStream(file);
            ZipArchiveEntry entry = new ZipArchiveEntry(relativePath);
            // Entry time mirrors the file's last-modified time; the copy then uses the same 1 KB
            // chunking as zipFiles.
            entry.setTime(file.lastModified());
            zos.putArchiveEntry(entry);
            while ((bytesRead = fis.read(buffer)) != -1) {
                zos.write(buffer, 0, bytesRead);
            }
            zos.closeArchiveEntry();
        }
        finally {
            if (fis != null) {
                try {
                    fis.close();
                }
                catch (IOException e) {
                }
            }
        }
    }

    /**
     * An internal method used for computing the path to use for the entry to be
     * added to the zip file.
     */
    private static String getZipPathForFile(final File file, final File sourceDirectory) {
        // Cuts the base's absolute path plus one separator off the file's absolute path, so /base
        // and /base/sub/a.txt give "sub/a.txt"; the result is only meaningful when the file's
        // absolute path starts with the base's.
        String relativePath = file.getAbsolutePath().substring(sourceDirectory.getAbsolutePath().length() + 1);
        // The regex matches one backslash, so Windows separators become the forward slashes zip
        // entry names use.
        relativePath = relativePath.replaceAll("\\\\", "/");

        return relativePath;
    }

    /**
     * An internal method used to verify, prepare and create an output file.
     */
    private static File getTargetFileName(final File sourceDirectory, final String outputFileName, final File targetDirectory, final String extension) throws FileNotFoundException, IOException {
        // Shared checks for the directory zippers: the source must exist, a missing target
        // directory is created, and an existing <outputFileName><extension> aborts; the target
        // file itself is not created here.
        if (!sourceDirectory.exists()) {
            throw new FileNotFoundException("The source directory " + sourceDirectory.getAbsolutePath() + " does not exist.");
        }
        if ((!targetDirectory.exists()) && (!targetDirectory.mkdirs())) {
            throw new FileNotFoundException("The target directory " + targetDirectory.getAbsolutePath() + " does not exist and could not be created.");
        }

        StringBuffer fileName = new StringBuffer();
        fileName.append(outputFileName);
        fileName.append(extension);

        File targetFile = new File(targetDirectory, fileName.toString());
        if (targetFile.exists()) {
            throw new IOException("The target file " + targetFile.getAbsolutePath() + " already exists.");
        }

        return targetFile;
    }


	/**
	 * Extracts a zip file into an existing directory, trying at most twice.
	 */
	public static void unzip(File zip, File targetDirectory, ITracer tracer)
			throws FileNotFoundException, IOException, InvalidPathException
	{
		String method = "unzip";
		// The directory must already exist here; unlike the byte[] overload it is not created.
		if (!targetDirectory.exists()
				|| !targetDirectory.isDirectory())
		{
			throw new InvalidPathException("Unable to extract the archive "
					+ zip.getAbsolutePath() + " because the target directory does not exist.",
					targetDirectory.getAbsolutePath());
		}
		// With one allowed retry the loop runs at most twice and the trace reads "retry 1/2"
		// before the second attempt.
		int retryCount = 0;
		boolean retryExtraction = false;
		int retryAllowedAttempts = 1;
		do
		{
			FileInputStream fis = null;
			ZipArchiveInputStream zis = null;
			try
			{
				fis = new FileInputStream(zip);
				zis = new ZipArchiveInputStream(fis);
				extract(zis, targetDirectory, false);
				retryExtraction = false;
			}
			catch (Exception ex)
			{
				// Path and permission errors are rethrown without retry; an entry escaping the
				// target directory arrives from extract as a plain IOException and so is retried
				// once before being rethrown.
				if (ex instanceof InvalidPathException ||
						ex instanceof AccessDeniedException)
				{
					throw ex;
				}
				if (retryCount < retryAllowedAttempts)
				{
					tracer.info(
							CLASS_NAME,
							method,
							"The archive files/folders extraction failed. (retry "
									+ (retryCount + 1) + "/"
									+ (retryAllowedAttempts + 1) + ")",
							new Object[] {});
					// Partial output is removed before the second attempt, except top-level names
					// starting with "Cloud", which cleanDirectory keeps.
					cleanDirectory(targetDirectory);
					retryExtraction = true;
					retryCount++;
				}
				else
				{
					throw ex;
				}
			}
			finally
			{
				try
				{
					// Both streams are closed after every attempt, including one that leads to a
					// retry, so each pass reopens the file from the start; close errors are
					// ignored.
					if (zis != null)
					{
						zis.close();
					}
				}
				catch (Exception e)
				{
				}
				;
				try
				{
					if (fis != null)
					{
						fis.close();
					}
				}
				catch (Exception e)
				{
				}
				;
			}
		} while (retryCount <= retryAllowedAttempts && retryExtraction);
	}

	/**
	 * Extracts an in-memory zip with no retry; the target directory is created if missing.
	 */
	public static void unzip(byte[] bytes, File targetDirectory)
			throws FileNotFoundException, InvalidPathException, IOException
	{
		if (!targetDirectory.exists())
		{
			// The mkdirs result is not checked; extract's own check then reports a missing
			// directory as InvalidPathException.
			targetDirectory.mkdirs();
		}

		ByteArrayInputStream in = new ByteArrayInputStream(bytes); 
		ZipArchiveInputStream zis = new ZipArchiveInputStream(in);  

		extract(zis, targetDirectory, false);
	}

	/**
	 * Extracts a gzip-compressed tar file with the same two-attempt scheme as unzip, additionally
	 * applying each entry's permission bits.
	 */
	public static void untar(final File tarFile, final File targetDirectory,
			ITracer tracer) throws FileNotFoundException, InvalidPathException,
			IOException
	{
		String method = "untar";
		if (!targetDirectory.exists()
				|| !targetDirectory.isDirectory())
		{
			throw new InvalidPathException("Unable to extract the archive "
					+ tarFile.getAbsolutePath() + " because the target directory does not exist.",
					targetDirectory.getAbsolutePath());
		}
		int retryCount = 0;
		boolean retryExtraction = false;
		int retryAllowedAttempts = 1;
		do
		{
			TarArchiveInputStream tarIn = null;
			try
			{
				InputStream in = new FileInputStream(tarFile);
				in = new BufferedInputStream(in);
				// The file stream is buffered and gzip-decoded before tar parsing; closing tarIn
				// in finally closes the whole chain down to the file.
				tarIn = new TarArchiveInputStream(new GzipCompressorInputStream(in));
				// true makes extract cast each entry to TarArchiveEntry and apply its mode bits.
				extract(tarIn, targetDirectory, true);
				retryExtraction = false;
			}
			catch (Exception ex)
			{
				if (ex instanceof InvalidPathException ||
						ex instanceof AccessDeniedException)
				{
					throw ex;
				}
				if (retryCount < retryAllowedAttempts)
				{
					tracer.info(
							CLASS_NAME,
							method,
							"The archive files/folders extraction failed. (retry "
									+ (retryCount + 1) + "/"
									+ (retryAllowedAttempts + 1) + ")",
							new Object[] {});
					cleanDirectory(targetDirectory);
					retryExtraction = true;
					retryCount++;
				}
				else
				{
					throw ex;
				}
			}
			finally
			{
				try
				{
					if (tarIn != null)
					{
						tarIn.close();
					}
				}
				catch (Exception e)
				{
				}
				;
			}
		} while (retryCount <= retryAllowedAttempts && retryExtraction);
	}

	/**
	 * Writes every entry of an already opened archive stream under targetDirectory, creating
	 * parent directories as needed.
	 */
	private static void extract(ArchiveInputStream in, File targetDirectory, boolean tar) 
			throws InvalidPathException, IOException, AccessDeniedException
	{
		if (!targetDirectory.exists() || !targetDirectory.isDirectory()) {
			throw new InvalidPathException("Unable to extract the archive because the target directory does not exist.",
					targetDirectory.getAbsolutePath());
		}
		FileOutputStream fos = null;
		ArchiveEntry currEntry = null;
		try
		{
			try
			{
				// These calls report failure by return value, which is not read; the catch only
				// turns a thrown exception into AccessDeniedException.
				targetDirectory.setReadable(true);
				targetDirectory.setWritable(true);
			}
			catch (Exception ex)
			{
				throw new AccessDeniedException("Can't set read/write rights on target directory: " + targetDirectory);
			}
			// Each entry's canonical path must start with this path plus a separator: for target
			// /t, entry "../t2/a" resolves to /t2/a and stops the extraction, and the separator
			// keeps /t2 from matching the /t prefix.
			String canonicalDestinationDirPath = targetDirectory.getCanonicalPath();
			while ((currEntry = in.getNextEntry()) != null)
			{
				File currEntryFile = new File(targetDirectory, currEntry.getName());
				String canonicalDestinationFile = currEntryFile.getCanonicalPath();
				if (!canonicalDestinationFile.startsWith(canonicalDestinationDirPath + File.separator))
				{
					throw new FileNotFoundException(
							"Unable to extract the archive because this file would have been extracted outside of the target dir: " + currEntry.getName());
				}

				// Directory entries only create directories; file entries create missing parents
				// themselves because an archive need not list its directories.
				if (currEntry.isDirectory()) {
					currEntryFile.mkdirs();
					continue;
				}
				currEntryFile.getParentFile().mkdirs();
				fos = new FileOutputStream(currEntryFile);
				// The archive stream ends at the current entry's boundary, so copy writes just
				// this entry; the output is closed before permissions are set.
				IOUtils.copy(in, fos);
				fos.close();
				if (tar)
				{
					TarArchiveEntry currTarEntry = (TarArchiveEntry)currEntry;
					// The second argument is ownerOnly: if FileMode's user check is true and its
					// other check false, the bit is set for the owner alone; if both are true it
					// is set for everyone.
					currEntryFile.setExecutable(
						FileMode.userCanExec(currTarEntry.getMode()), 
						!FileMode.otherCanExec(currTarEntry.getMode()));
					currEntryFile.setWritable(
							FileMode.userCanWrite(currTarEntry.getMode()), 
							!FileMode.otherCanWrite(currTarEntry.getMode()));						
					currEntryFile.setReadable(
							FileMode.userCanRead(currTarEntry.getMode()), 
							!FileMode.otherCanRead(currTarEntry.getMode()));
				}
			}
		}
		catch (Exception ex)
		{
			// AccessDeniedException passes through; everything else, including the escaping-entry
			// FileNotFoundException, becomes an IOException whose message appends the cause's
			// message directly after the directory path.
			if (ex instanceof AccessDeniedException)
			{
				throw ex;
			} else
			{
				throw new IOException(
						"Unable to extract files " + targetDirectory.getAbsolutePath() + ex.getMessage());
			}
		}
		finally
		{
			// On the normal path fos is already closed; this covers a failure in the middle of a
			// copy.
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}
	
    /**
     * Deletes everything directly in dir except names starting with "Cloud"; subdirectories are
     * emptied by FileUtils.cleanDirectory first because File.delete removes only empty
     * directories.
     */
    static void cleanDirectory(File dir) throws IOException
	{
		for (File file : dir.listFiles()) {
			if (!file.getName().startsWith("Cloud"))
			{
				if (file.isDirectory())
				{
					FileUtils.cleanDirectory(file);
				}
				file.delete();
			}
		}
	}
    
    /**
     * Streams through the zip and sums the uncompressed sizes of its file entries without writing
     * anything.
     */
    public static long getUncompressedZipFileSize(String path) throws IOException {
    	ZipInputStream in = null;
    	long uncompressedSize = 0;
    	try
    	{
    		InputStream raw = new FileInputStream(path);
			in = new ZipInputStream(raw);    		
	    	ZipEntry entry; 
	    	while((entry = in.getNextEntry()) != null) { 
	    		if (!entry.isDirectory()) {
	    			long fileSize = entry.getSize();
	    			// When the local header carries no size, as for entries written with a data
	    			// descriptor, the entry is decompressed to its end and the skipped byte count
	    			// is used instead.
	    			if (fileSize == -1) {
	    				fileSize = IOUtils.skip(in, Long.MAX_VALUE);
	    			}
			    	if (fileSize != -1) {	    			
			    		uncompressedSize += fileSize;
			    	}
	    		}	    			    		
	    	}	    	
    	}  	   	
    	finally
    	{
            if (in != null) {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }    		
    	}
    	return uncompressedSize;    
    }
    
    /**
     * Reads the gzip trailer's last four bytes, which hold the uncompressed length modulo 2^32 in
     * little-endian order, without decompressing.
     */
    public static long getUncompressedGZipFileSize(String path) throws IOException {
    	long uncompressedSize = 0;
    	RandomAccessFile raf = null;
    	try
    	{
	        raf = new RandomAccessFile(path, "r");
	        // Only the first four of the eight bytes are filled and the upper four stay zero, so
	        // getLong yields the value unsigned, e.g. bytes 00 10 00 00 give 4096.
	        byte[] bytes = new byte[8];
	        // Assumes file size is less than 4GB
	        raf.seek(raf.length() - 4);
	        // A file shorter than four bytes makes the seek position negative and the seek throws
	        // IOException.
	        raf.read(bytes);
	        
	        // [0] is the least significant byte
	        uncompressedSize = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
	     }
    	finally {
    		if (raf != null) {
                try
                {
                	raf.close();
                }
                catch (IOException e)
                {
                }
            }
    	}
    	return uncompressedSize;
    }
}
