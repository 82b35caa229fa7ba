package dc_sanswitch.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * The folders and files of a collection: a folder per run under the log folder, named from the
 * switch and the date, holding the collected files and their zip.
 */
public class FileUtilities
{
	public static void createLogFilePath(String path) throws Exception
	{
		File folder = new File(path);
		// An existing folder is accepted and missing parents are created. A plain file at that
		// path throws.
		if (!folder.isDirectory() && !folder.mkdirs())
		{
			throw new IOException("could not create the folder " + path);
		}
	}

	/**
	 * @return the folder of one run: path/switchName_datetime
	 */
	public static String generateSupportLogFilePath(String path, String switchName, String datetime)
	{
		return path + File.separator + switchName + "_" + datetime;
	}

	/**
	 * @return the file path/switchName_datetime.suffix, for example .../sw1_20240131-14.05.09.zip
	 */
	public static String generateSupportLogFileName(String path, String suffix, String switchName, String datetime)
	{
		return path + File.separator + switchName + "_" + datetime + "." + suffix;
	}

	/**
	 * @return the collected files of a folder: its files but the zips, by name
	 */
	public static List<File> generateFileList(String path)
	{
		List<File> files = new ArrayList<File>();
		// listFiles gives null when the path is not a readable folder, and that yields an empty
		// list.
		File[] entries = new File(path).listFiles();
		if (entries != null)
		{
			// Sorting fixes the order of the zip entries; it follows File's pathname order.
			Arrays.sort(entries);
			for (File entry : entries)
			{
				// Subfolders and .zip files are left out, so a zip is never zipped again or
				// deleted. The suffix test is case sensitive.
				if (entry.isFile() && !entry.getName().endsWith(".zip"))
				{
					files.add(entry);
				}
			}
		}
		return files;
	}

	/**
	 * Removes the given files and folders.
	 */
	public static void cleanFolders(List<File> files)
	{
		for (File file : files)
		{
			// This deletes folders with their contents and ignores anything that cannot be
			// deleted.
			FileUtils.deleteQuietly(file);
		}
	}
}
