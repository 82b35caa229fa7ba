package dc_sanswitch.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips the collected files of a folder, each under its own name.
 */
public class ZipUtils
{
	/**
	 * Zips the collected files of the folder (FileUtilities.generateFileList).
	 */
	public void zipIt(String zipfilename, String foldertozip)
	{
		zipIt(zipfilename, foldertozip, FileUtilities.generateFileList(foldertozip));
	}

	public void zipIt(String zipfilename, String foldertozip, List<File> filestozip)
	{
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipfilename)))
		{
			for (File file : filestozip)
			{
				zip.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), zip);
				zip.closeEntry();
			}
		} catch (IOException e)
		{
			System.out.println(String.format("Error creating the zip file %s: %s", zipfilename, e.getMessage()));
			throw new UncheckedIOException(e);
		}
	}
}
