/*
 * File record that adds a file system ID, a statistic ID and a statistic type to the shared file
 * attributes, and prints itself as one row of named values. printHeader lists 13 names in the same
 * order as printData's 13 values, so the two lists must change together.
 */
package com.syrerio.itsrm.TStorm.common;

public class SFile extends FileAttributes
{
	static final long serialVersionUID = 6546916886670759146L;

	public SFile sfNext;
	public int sfFilesystemID;
	public int sfStatisticID;

	/**
	 * Holds one of the constants below, 0 through 6; printData writes it as its decimal number.
	 */
	public byte sfStatType;
		// Statistic Type.
		// 0 = LARGE FILE
		// 1 = ACCESS
		// 2 = VULNERABLE
		// 3 = LARGE ORPHAN
		// 4 = OLD ORPHAN
		// 5 = BACKUP/ARCHIVE
		// 6 = MIGRATE
	
	public static final byte LARGE_FILE = (byte) 0;
	public static final byte ACCESSED   = (byte) 1;
	public static final byte VULNERABLE = (byte) 2;
	public static final byte LARGE_ORPHANS = (byte) 3;
	public static final byte OLD_ORPHANS = (byte) 4;
	public static final byte BACKUP_ARCHIVE = (byte) 5;
	public static final byte MIGRATE    = (byte) 6;

	public SFile() 
	{
	}	// SFile

	public SFile(FileAttributes source)
	{
		source.copy(this);
	}	// SFile

	public static void printHeader(GenericPrint gp)
	{
		String[] nameArray = {"faType", "faName", "faCreated", "faModified", "faAccessed", "faBlocks", "faLength", "faAttributes", "faLinkCount", "faInodeNumber", "sfFilesystemID", "sfStatisticID", "sfStatType"};
		gp.printSRAHeaderNames(nameArray);
	}	// printHeader

	public void printData(GenericPrint gp)
	{
		printData(gp, true);
	}	// printData

	/**
	 * Passing false omits the SFile open and close tags, leaving the caller to wrap the row, owner
	 * and group.
	 */
	public void printData(GenericPrint gp, boolean printOpenCloseTag)
	{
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
			String.valueOf(sfFilesystemID),
			String.valueOf(sfStatisticID),
			String.valueOf(sfStatType)
		};
		if (printOpenCloseTag)
			gp.printOpenTag("SFile");
		gp.printSRADataValues(dataArray);
		// Owner and then group follow the values inside the tags; each is skipped when null.
		if (faOwner != null)
			faOwner.printData(gp, "UserOrGroupUser");
		if (faGroup != null)
			faGroup.printData(gp, "UserOrGroupGroup");
		if (printOpenCloseTag)
			gp.printCloseTag("SFile");
	}	// printData
}
