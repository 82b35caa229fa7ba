/*
 * Extends SFile with a float score that is printed as a fourteenth column after sfStatType, under
 * its own SFileCandidate tag.
 */
package com.syrerio.itsrm.TStorm.common;

/**
 * An SFile with one additional field, sfHSMScore, which is included
 * when printing.
 */
public class SFileCandidate extends SFile
{
	public float sfHSMScore;

	public SFileCandidate()
	{
	}	// SFileCandidate

	public SFileCandidate(FileAttributes pInfo)
	{
		super(pInfo);
	}	// SFileCandidate

	/**
	 * Static, so it hides rather than overrides SFile.printHeader: calling it through SFile gives
	 * the 13-column header without sfHSMScore.
	 */
	public static void printHeader(GenericPrint gp)
	{
		String[] nameArray = {
			"faType", 
			"faName", 
			"faCreated", 
			"faModified", 
			"faAccessed", 
			"faBlocks", 
			"faLength", 
			"faAttributes", 
			"faLinkCount", 
			"faInodeNumber", 
			"sfFilesystemID", 
			"sfStatisticID", 
			"sfStatType",
			"sfHSMScore"
		};
		gp.printSRAHeaderNames(nameArray);
	}	// printHeader

	@Override
	public void printData(GenericPrint gp)
	{
		printData(gp, true);
	}	// printData

	/**
	 * Overrides both printData forms, so a candidate held as an SFile still prints 14 values; this
	 * list must stay in step with printHeader's names.
	 */
	@Override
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
			String.valueOf(sfStatType),
			String.valueOf(sfHSMScore)
		};
		if (printOpenCloseTag)
			gp.printOpenTag("SFileCandidate");
		gp.printSRADataValues(dataArray);
		// Owner and group are written the same way as in SFile, after the values and skipped when
		// null.
		if (faOwner != null)
			faOwner.printData(gp, "UserOrGroupUser");
		if (faGroup != null)
			faGroup.printData(gp, "UserOrGroupGroup");
		if (printOpenCloseTag)
			gp.printCloseTag("SFileCandidate");
	}	// printData
}
