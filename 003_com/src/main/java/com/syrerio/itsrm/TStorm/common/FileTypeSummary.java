package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * A per-profile, per-filesystem total of file count and space used for one file type, chained
 * through ftsNext.
 */
public class FileTypeSummary extends History implements Serializable {

  public static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Corp." + "\n"+
    "5698-SRM" + "\n" +
    "(C)Copyright Example Corp. 2004 All Rights Reserved." + "\n" +
    "US Government Users Restricted Rights - Use, duplication "+"\n"+
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    static final long serialVersionUID = 311028762851268241L;

  /**
   * ftsNext.
   * <br> Initialized to null.
   */
  public FileTypeSummary ftsNext = null;

  /**
   * profileID.
   * <br> Initialized to zero.
   */
  public int profileID = 0;

  /**
   * filesystemID.
   * <br> Initialized to zero.
   */
  public int filesystemID = 0;

  /**
   * fileCount.
   * <br> Initialized to zero.
   */
  public long fileCount = 0;

  /**
   * spaceUsed.
   */
  public long spaceUsed;

  /**
   * fileType.
   * <br> Initialized to null.
   */
  public FileType fileType = null;

  /**
   * Constructor.
   */
  public FileTypeSummary() {
  }

  /**
   * Constructor.
   * @param pID profileID
   * @param fsID filesystemID
   * @param fCount fileCount
   * @param sUsed spaceUsed
   */
  public FileTypeSummary(int pID, int fsID, long fCount, long sUsed) {
    profileID = pID;
    filesystemID = fsID;
    fileCount = fCount;
    spaceUsed = sUsed;
  }

  /**
   * Prints table header.
   */
  public static void printHeader(GenericPrint gp) {
    // The header lists only the four numeric columns; the nested file type prints its own
    // header-less block inside this one.
    String nameArray[] = { "profileID", "filesystemID", "fileCount", "spaceUsed"};
    gp.printSRAHeaderNames(nameArray);
  }

  /**
   * Prints data values.
   */
  public void printData(GenericPrint gp) {
    String dataArray[] = { String.valueOf(profileID),
                           String.valueOf(filesystemID),
                           String.valueOf(fileCount),
                           String.valueOf(spaceUsed) };
    gp.printOpenTag("FileTypeSummary");
    gp.printSRADataValues(dataArray);
    // The file type is written nested inside this element, and is skipped when no file type is
    // attached.
    if (fileType != null) {
      fileType.printData(gp);
    }
    gp.printCloseTag("FileTypeSummary");
  }
}
