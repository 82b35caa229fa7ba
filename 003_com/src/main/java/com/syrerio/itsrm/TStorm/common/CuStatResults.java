package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * Static bullet class representing a set of custom report summary results.
 */
public class CuStatResults implements Serializable {
  static final long serialVersionUID = -2359832199170818210L;

  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Company\n" +
    "5698-SRM\n" +
    "(C)Copyright Example Company 2000, 2002, 2004 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Company";

  public CuStatResults srNext;
  public int                    srID;

  public transient SDirectory   srLargestDirectories;
  public transient SFile        srLargestFiles;
  public transient SFile        srLeastAccessed;
  public transient SFile        srOldestNotBackedUp;
  public transient SFile        srLargestOrphans;
  public transient SFile        srOldestOrphans;

  public transient FileTypeSummary    srFileTypes;

  public SSummary               srSummary;
  public SSizeDist              srSizeDist;

  public transient SUserOrGroup srOwners;
  public transient SUserOrGroup srGroups;

  public STimeDist              srAccessed;
  public STimeDist              srModified;
  public STimeDist              srCreated;
  public STimeDist              srBackup;

  public SHSMScoring            srHSMScoring;

  // Array forms of the transient linked lists above, used for serialization.
  private SDirectory []         srPackedDirectories;
  private SFile []              srPackedLargestFiles;
  private SFile []              srPackedLeastAccessed;
  private SFile []              srPackedOldestNotBackedUp;
  private SFile []              srPackedLargestOrphans;
  private SFile []              srPackedOldestOrphans;
  private SUserOrGroup []       srPackedOwners;
  private SUserOrGroup []       srPackedGroups;
  private FileTypeSummary []    srPackedFileTypes;

  /**
   * Copy the directories from a linked list to an array for efficient
   * archival storage.
   */
  private void packDirectories() {
    int nDirs = 0;
    SDirectory dir;

    // Count the data items.
    for (dir = srLargestDirectories; dir != null; dir = dir.dirNext)
      ++nDirs;

    // Copy the data items.
    this.srPackedDirectories = new SDirectory[nDirs];
    SDirectory next;
    // Each node's link is cleared as it is copied, so after packing the old list is broken into
    // separate nodes and only the array holds the order; the next link must be saved first.
    for (nDirs = 0, dir = srLargestDirectories; dir != null; dir = next) {
      next = dir.dirNext;
      dir.dirNext = null;
      this.srPackedDirectories[nDirs++] = dir;
    }
  }

  /**
   * Unpack the directories from an array to a linked list for convenient
   * manipulation.
   */
  private void unpackDirectories() {
    // A null array, as from a record never packed, is treated the same as an empty one and yields
    // an empty list.
    int length = (this.srPackedDirectories != null)
               ? this.srPackedDirectories.length
               : 0;
    if (length == 0)
    {
      srLargestDirectories = null;
    }
    else
    {
      // The array elements themselves become the list nodes; no copies are made, so the array and
      // the list share the same objects.
      srLargestDirectories = this.srPackedDirectories[0];
      SDirectory prev = srLargestDirectories;
      for (int i = 1; i < length; i++) {
        // The last element's dirNext is left as it was; pack cleared it, so the list ends there
        // only if the array came from pack.
        prev.dirNext = this.srPackedDirectories[i];
        prev = prev.dirNext;
      }
    }
    // Dropping the array after relinking means unpack cannot be repeated without packing again.
    this.srPackedDirectories = null;
    return;
  }

  /**
   * Copy the files from a linked list to an array for efficient
   * archival storage.
   * @param  head The linked list to be copied.
   * @return The array to which the data items in the linked list have been
   * copied.
   */
  private static SFile[] packFiles(SFile head) {
    int nFiles = 0;
    SFile file;
    SFile next;

    // Count the data items.
    for (file = head; file != null; file = file.sfNext)
      ++nFiles;

    // Copy the data items.
    SFile result[] = new SFile[nFiles];
    // Same two-pass scheme as packDirectories: count first so the array is sized exactly, then
    // unlink each node while copying.
    for (nFiles = 0, file = head; file != null; file = next) {
      next = file.sfNext;
      file.sfNext = null;
      result[nFiles++] = file;
    }

    return result;
  }

  /**
   * Restore an array of files to a linked list for convenient manipulation.
   * @param  array The array to be copied.
   * @return The linked list to which the data items in the array have been
   * copied.
   */
  private static SFile unpackFiles(SFile [] array) {
    // Null and zero-length arrays both give a null list head.
    int length = (array != null) ? array.length : 0;
    SFile result;
    if (length == 0)
    {
      result = null;
    }
    else
    {
      result = array[0];
      SFile prev = result;
      for (int i = 1; i < length; i++) {
        prev.sfNext = array[i];
        prev = prev.sfNext;
      }
    }
    return result;
  }

  /**
   * Copy an array of user statistics from a linked list to an array for
   * efficient archival storage.
   * @param  head  The linked list to be copied.
   * @return The array to which the data items in the linked list have been
   * copied.
   */
  private static SUserOrGroup [] packUsers(SUGHist head) {
    int nUsers = 0;
    SUGHist user;
    SUGHist next;

    // Count the data items.
    for (user = head; user != null; user = user.sugNext)
      ++nUsers;

    // Copy the data items.
    SUserOrGroup result[] = new SUserOrGroup[nUsers];
    // Nodes are walked as SUGHist but stored as SUserOrGroup, so every node on an owner or group
    // list must be an SUserOrGroup or the cast throws ClassCastException.
    for (nUsers = 0, user = head; user != null; user = next) {
      next = user.sugNext;
      user.sugNext = null;
      // The cast is checked per node, so a failure partway leaves the earlier nodes already
      // unlinked.
      result[nUsers++] = (SUserOrGroup)user;
    }

    return result;
  }

  /**
   * Copy an array of user statistics to a linked list for convenient
   * manipulation.
   * @param  array The array to be copied.
   * @return The linked list to which the data items in the array have been
   * copied.
   */
  private static SUserOrGroup unpackUsers(SUserOrGroup [] array) {
    int length = (array != null) ? array.length : 0;
    SUserOrGroup result;
    if (length == 0)
    {
      result = null;
    }
    else
    {
      result = array[0];
      SUserOrGroup prev = result;
      for (int i = 1; i < length; i++) {
        // Relinks through sugNext so the list can be walked as SUGHist again, as printData does.
        prev.sugNext = array[i];
        prev = array[i];
      }
    }
    return result;
  }

  /**
   * Copy an array of file type summaries from a linked list to an array for
   * efficient archival storage.
   * @param  head The linked list to be copied.
   * @return The array to which the data items in the linked list have been
   * copied.
   */
  private static FileTypeSummary[] packFileTypes(FileTypeSummary head) {
    int nFileTypes = 0;
    FileTypeSummary fileTypes;
    FileTypeSummary next;

    // Count the data items.
    for (fileTypes = head; fileTypes != null; fileTypes = fileTypes.ftsNext)
      ++nFileTypes;

    // Copy the data items.
    FileTypeSummary result[] = new FileTypeSummary[nFileTypes];
    // The link is cleared before the node goes into the array so each serialized element carries
    // only itself.
    for (nFileTypes = 0, fileTypes = head; fileTypes != null; fileTypes = next) {
      next = fileTypes.ftsNext;
      fileTypes.ftsNext = null;
      result[nFileTypes++] = fileTypes;
    }

    return result;
  }

  /**
   * Copy an array of file type summaries to a linked list for convenient
   * manipulation.
   * @param  array The array to be copied.
   * @return The linked list to which the data items in the array have been
   * copied.
   */
  private static FileTypeSummary unpackFileTypes(FileTypeSummary [] array) {
    int length = (array != null) ? array.length : 0;
    FileTypeSummary result;
    if (length == 0)
    {
      result = null;
    }
    else
    {
      result = array[0];
      FileTypeSummary prev = result;
      for (int i = 1; i < length; i++) {
        prev.ftsNext = array[i];
        prev = array[i];
      }
    }
    return result;
  }

  /**
   * Copy all of the file and directory data from a linked list structure into
   * an array structure for efficient archival storage. Downloaded objects must
   * not be updated once they are packed. Packing can only be performed once;
   * to make changes, unpack, update and repack.
   */
  public void pack() {
    // Must run before the object is serialized, because the list fields are transient and only the
    // packed arrays are written.
    this.packDirectories();
    this.srPackedLargestFiles     = packFiles(this.srLargestFiles);
    this.srPackedLeastAccessed    = packFiles(this.srLeastAccessed);
    this.srPackedOldestNotBackedUp= packFiles(this.srOldestNotBackedUp);
    this.srPackedLargestOrphans   = packFiles(this.srLargestOrphans);
    this.srPackedOldestOrphans    = packFiles(this.srOldestOrphans);
    this.srPackedFileTypes        = packFileTypes(this.srFileTypes);
    this.srPackedOwners           = packUsers(this.srOwners);
    this.srPackedGroups           = packUsers(this.srGroups);
    return;
  }

  /**
   * Copy all the file and directory data from the array structures, where they
   * have been compressed for archival storage, into linked list structures.
   */
  public void unpack() {
    // Each packed array is nulled after use so the data is held once, as lists; call unpack once
    // after deserialization, before the lists are read.
    this.unpackDirectories();
    this.srLargestFiles = unpackFiles(this.srPackedLargestFiles);
    this.srPackedLargestFiles = null;
    this.srLeastAccessed = unpackFiles(this.srPackedLeastAccessed);
    this.srPackedLeastAccessed = null;
    this.srOldestNotBackedUp = unpackFiles(this.srPackedOldestNotBackedUp);
    this.srPackedOldestNotBackedUp = null;
    this.srLargestOrphans = unpackFiles(this.srPackedLargestOrphans);
    this.srPackedLargestOrphans = null;
    this.srOldestOrphans = unpackFiles(this.srPackedOldestOrphans);
    this.srPackedOldestOrphans = null;
    this.srFileTypes = unpackFileTypes(this.srPackedFileTypes);
    this.srPackedFileTypes = null;
    this.srOwners = unpackUsers(this.srPackedOwners);
    this.srPackedOwners = null;
    this.srGroups = unpackUsers(this.srPackedGroups);
    this.srPackedGroups = null;
    return;
  }

  public static void printHeader(GenericPrint gp) {
      String[] nameArray = { "srID" };
      gp.printSRAHeaderNames(nameArray);
  }

  /**
   * Prints the lists, so it gives the full output only while the object is unpacked; after pack
   * the lists are empty.
   */
  public void printData(GenericPrint gp) {
      String[] dataArray = { String.valueOf(srID) };

      gp.printOpenTag("CuStatResults");
      gp.printSRADataValues(dataArray);

      // The null checks are redundant with the loop conditions and only skip an empty list.
      if( srLargestDirectories != null ) {
        for (SDirectory sd = srLargestDirectories; sd != null; sd = sd.dirNext) {
          sd.printData(gp);
        }
      }

      if( srLargestFiles != null ) {
        for (SFile sf = srLargestFiles; sf != null; sf = sf.sfNext) {
          sf.printData(gp);
        }
      }

      if( srLeastAccessed != null ) {
        for (SFile sf = srLeastAccessed; sf != null; sf = sf.sfNext) {
          sf.printData(gp);
        }
      }

      if( srOldestNotBackedUp != null ) {
        for (SFile sf = srOldestNotBackedUp; sf != null; sf = sf.sfNext) {
          sf.printData(gp);
        }
      }

      if( srLargestOrphans != null ) {
        for (SFile sf = srLargestOrphans; sf != null; sf = sf.sfNext) {
          sf.printData(gp);
        }
      }

      if( srOldestOrphans != null ) {
        for (SFile sf = srOldestOrphans; sf != null; sf = sf.sfNext) {
          sf.printData(gp);
        }
      }

      for (FileTypeSummary fts = srFileTypes; fts != null; fts = fts.ftsNext) {
        fts.printData(gp);
      }

      if( srSummary != null ) {
        srSummary.printData(gp);
      }

      if( srSizeDist != null ) {
        srSizeDist.printData(gp);
      }

      if( srOwners != null ) {
        // Each owner and group node is cast to SUserOrGroup, the same precondition as packUsers.
        for (SUGHist sug = srOwners; sug != null; sug = sug.sugNext) {
          ((SUserOrGroup) sug).printData(gp);
        }
      }

      if( srGroups != null ) {
        for (SUGHist sug = srGroups; sug != null; sug = sug.sugNext) {
          ((SUserOrGroup) sug).printData(gp);
        }
      }

      if( srAccessed != null ) {
        srAccessed.printData(gp);
      }

      if( srModified != null ) {
        srModified.printData(gp);
      }

      if( srCreated != null ) {
        srCreated.printData(gp);
      }

      if( srBackup != null ) {
        srBackup.printData(gp);
      }

      if( srHSMScoring != null ) {
        srHSMScoring.printData(gp);
      }

      gp.printCloseTag("CuStatResults");
  }
}
