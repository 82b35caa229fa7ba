/*
 * Directory record that adds file and subdirectory counts, size totals and two arrays to the
 * shared file attributes, and prints itself as one row of named values. printHeader's name list
 * and printData's value array hold the same 19 entries in the same order, so adding a field means
 * changing both.
 */
package com.syrerio.itsrm.TStorm.common;

public class SDirectory extends FileAttributes
{
	static final long serialVersionUID = 6631803403330280935L;

	public SDirectory dirNext;
	public int dirFilesystemID;
	public int dirStatisticID;

	public int dirFileCount;
	public int dirDirectoryCount;
	public long dirTotalSize;
	public long dirLargestSize;
	public long dir2ndLargestSize;
	public long[] dirSizes;
	public int[] dirCounts;

	public SDirectory()
	{
	}	// SDirectory

	public SDirectory(FileAttributes source)
	{
		source.copy(this);
	}	// SDirectory

	public static void printHeader(GenericPrint gp)
	{
		String[] nameArray = {"faType", "faName", "faCreated", "faModified", "faAccessed", "faBlocks", "faLength", "faAttributes", "faLinkCount", "faInodeNumber", "dirFilesystemID", "dirStatisticID", "dirFileCount", "dirDirectoryCount", "dirTotalSize", "dirLargestSize", "dir2ndLargestSize", "dirSizes", "dirCounts"};
		gp.printSRAHeaderNames(nameArray);
	}	// printHeader

	public void printData(GenericPrint gp)
	{
		printData(gp, true);
	}	// printData

	/**
	 * With printOpenCloseTag false, the values, owner and group are written without the
	 * surrounding SDirectory tag, for callers that supply their own.
	 */
	public void printData(GenericPrint gp, boolean printOpenCloseTag)
	{
		// format dirSizes into a comma delimited string
		String dSizes = null;
		// Joins the sizes with commas and no trailing comma, e.g. {10, 20, 30} becomes "10,20,30";
		// a null array leaves dSizes null, and that null is passed as the row's entry.
		if (dirSizes != null)
		{
			StringBuffer dSizesBuf = new StringBuffer();
			for (int i=0; i<dirSizes.length; i++)
			{
				dSizesBuf.append(String.valueOf(dirSizes[i]));
				if (i != dirSizes.length-1)
					dSizesBuf.append(",");
			}
			dSizes = dSizesBuf.toString();
			dSizesBuf = null;
		}

		// format dirCounts into a comma delimited string
		String dCounts = null;
		// Same join for the counts, e.g. {4, 0} gives "4,0".
		if (dirCounts != null)
		{
			StringBuffer dCountsBuf = new StringBuffer();
			for (int i=0; i<dirCounts.length; i++)
			{
				dCountsBuf.append(String.valueOf(dirCounts[i]));
				if (i != dirCounts.length-1)
					dCountsBuf.append(",");
			}
			dCounts = dCountsBuf.toString();
			dCountsBuf = null;
		}

		String[] dataArray = {
			String.valueOf(faType),
			String.valueOf(faName),
			String.valueOf(faCreated),
			String.valueOf(faModified),
			String.valueOf(faAccessed),
			String.valueOf(faBlocks),
			String.valueOf(faLength),
			String.valueOf(faAttributes),
			String.valueOf(faLinkCount),
			String.valueOf(faInodeNumber),
			String.valueOf(dirFilesystemID),
			String.valueOf(dirStatisticID),
			String.valueOf(dirFileCount),
			String.valueOf(dirDirectoryCount),
			String.valueOf(dirTotalSize),
			String.valueOf(dirLargestSize),
			String.valueOf(dir2ndLargestSize),
			dSizes,
			dCounts
		};
		if (printOpenCloseTag)
			gp.printOpenTag("SDirectory");
		gp.printSRADataValues(dataArray);
		// Owner and group are written after the row values and before the closing tag, and each is
		// skipped when null.
		if (faOwner != null)
			faOwner.printData(gp, "UserOrGroupUser");
		if (faGroup != null)
			faGroup.printData(gp, "UserOrGroupGroup");
		if (printOpenCloseTag)
			gp.printCloseTag("SDirectory");
	}	// printData
}
