/*
 * Builds the column layout for the file report chosen by the request's report type and subtype,
 * then serves each table cell from an array of RespFile rows. The constructor picks one of the
 * shared static label arrays and patches its filesystem, domain or cluster slot. It sets every
 * column index field to match that array and fills a renderer code per column. Callers run adjust,
 * or adjustInit then adjustData, before reading cells: adjustInit grows a per-row MutableLong pool
 * that getCellData reuses for size cells, and adjustData resolves computer IDs to names when not
 * batching.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

// This class adjusts data for General Files, Large Files, Stale Files
// and Vulnerable Files report types.

public class FilesAdjuster extends CustomReportDataAdjuster {

  /**
   * Column header labels, each looked up once from the message catalog when the class loads and
   * shared by every instance.
   */
  public static final String
    ACCESS_TIME   = MessageLog.getMessageNoID("STG2009L"),
    COMPUTER      = MessageLog.getMessageNoID("STG1102L"),
    CLUSTER       = MessageLog.getMessageNoID("STG1136L"),
    DIRECTORY     = MessageLog.getMessageNoID("STG3143L"),
    DOMAIN        = MessageLog.getMessageNoID("STG1104L"),
    CREATE_TIME   = MessageLog.getMessageNoID("STG5024L"),
    FILESYSTEM    = MessageLog.getMessageNoID("STG5003L"),
    GROUP_CREATOR = MessageLog.getMessageNoID("STG5067L"),
    GROUP_NAME    = MessageLog.getMessageNoID("STG5068L"),
    MODIFY_TIME   = MessageLog.getMessageNoID("STG2010L"),
    OS_GROUP      = MessageLog.getMessageNoID("STG5039L"),
    OWNER         = MessageLog.getMessageNoID("STG5040L"),
    PATH          = MessageLog.getMessageNoID("STG1219L"),
    SIZE          = MessageLog.getMessageNoID("STG1231L"),
    LOGICAL_SIZE  = MessageLog.getMessageNoID("STG4187L"),
    FILENAME      = MessageLog.getMessageNoID("STG2099L");

  // These arrays are defined in order of default sort column.
  public static final String[]
    // Arrays for Large Files report.
    largeUNamesArray = {
      SIZE, COMPUTER, FILESYSTEM, PATH, FILENAME, OWNER, OS_GROUP,
      LOGICAL_SIZE, ACCESS_TIME, MODIFY_TIME, CREATE_TIME
    },
    largeGNamesArray = {
      SIZE, GROUP_CREATOR, GROUP_NAME, COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, ACCESS_TIME, MODIFY_TIME, CREATE_TIME
    },
    largeCNamesArray = {
      SIZE, GROUP_NAME,       COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, ACCESS_TIME, MODIFY_TIME, CREATE_TIME
    },
    largeDNamesArray = {
      SIZE, DOMAIN,         COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, ACCESS_TIME, MODIFY_TIME, CREATE_TIME
    },
    // Arrays for Stale Files report.
    staleUNamesArray = {
      ACCESS_TIME, COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, SIZE, MODIFY_TIME, CREATE_TIME
    },
    staleGNamesArray = {
      ACCESS_TIME, GROUP_CREATOR, GROUP_NAME, COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, SIZE, MODIFY_TIME, CREATE_TIME
    },
    staleCNamesArray = {
      ACCESS_TIME, GROUP_NAME,       COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, SIZE, MODIFY_TIME, CREATE_TIME
    },
    staleDNamesArray = {
      ACCESS_TIME, DOMAIN,         COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, SIZE, MODIFY_TIME, CREATE_TIME
    },
    // Arrays for Vulnerable Files report.
    vulnerableUNamesArray = {
      MODIFY_TIME, COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, SIZE, ACCESS_TIME, CREATE_TIME
    },
    vulnerableGNamesArray = {
      MODIFY_TIME, GROUP_CREATOR, GROUP_NAME, COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, SIZE, ACCESS_TIME, CREATE_TIME
    },
    vulnerableCNamesArray = {
      MODIFY_TIME, GROUP_NAME,       COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, SIZE, ACCESS_TIME, CREATE_TIME
    },
    vulnerableDNamesArray = {
      MODIFY_TIME, DOMAIN,         COMPUTER, FILESYSTEM, PATH, FILENAME,
      OWNER, OS_GROUP, LOGICAL_SIZE, SIZE, ACCESS_TIME, CREATE_TIME
    },
    // Arrays for General Files report.
    dupUNamesArray = {
      FILENAME, PATH, FILESYSTEM, COMPUTER, OWNER, OS_GROUP,
      LOGICAL_SIZE, SIZE, ACCESS_TIME, MODIFY_TIME, CREATE_TIME
    },
    dupGNamesArray = {
      FILENAME, PATH, FILESYSTEM, GROUP_CREATOR, GROUP_NAME, COMPUTER, OWNER, OS_GROUP,
      LOGICAL_SIZE, SIZE, ACCESS_TIME, MODIFY_TIME, CREATE_TIME
    },
    dupDNamesArray = {
      FILENAME, PATH, FILESYSTEM, DOMAIN, COMPUTER, OWNER, OS_GROUP,
      LOGICAL_SIZE, SIZE, ACCESS_TIME, MODIFY_TIME, CREATE_TIME
    };

  public static final int ASCENDING = 0,
                          DESCENDING = 0;

  // Instance variables.
  public String[] namesArray, sNamesArray, lNamesArray, vNamesArray, dNamesArray;

  /**
   * Column index of each field in the chosen layout; every constructor path assigns each one, and
   * -1 marks a column the layout lacks, which the renderer setup skips.
   */
  public final int ACCESS_TIME_COL, COMPUTER_COL, CREATE_TIME_COL, FILESYSTEM_COL,
    GROUP_CREATOR_COL, GROUP_OR_DOMAIN_COL, MODIFY_TIME_COL, OS_GROUP_COL, OWNER_COL,
    PATH_COL, FILENAME_COL, SIZE_COL, LOGICAL_SIZE_COL;

  /**
   * Positions taken from the subtype layout before the report type is applied; the constructor
   * then maps them onto SIZE_COL, ACCESS_TIME_COL and MODIFY_TIME_COL, because Stale and
   * Vulnerable reports put a different column first. size_col is only set for report type 70.
   */
  public int access_time_col, modify_time_col, size_col, filename_col;

  public GuiReportReq grr;
  /**
   * Rows currently shown, set by adjustInit or replaceArray and indexed by row number in
   * getCellData.
   */
  public RespFile[] fileArray;
  public RespFile fileNode;
  /**
   * Renderer code per column, sized to the label array chosen in the constructor.
   */
  private int[] rendererArray;
  /**
   * One reusable holder per row, grown by adjustInit and handed out by getCellData for size cells.
   */
  private MutableLong[] mLong;
  /**
   * When true, adjustData leaves the rows untouched.
   */
  private boolean batch;
  public boolean largeReport, staleReport;

  public FilesAdjuster(GuiReportReq grr) {
    super(grr);
    this.grr = grr;
    frozenColumns = 1;

    // Report type 70 is the General Files report.
    if (grr.reportType == 70) {
      // Subtypes 9, 11 and 13 are group reports, 14 domain, 82 cluster, 8 directory.
      if ((grr.reportSubtype == 9) ||
          (grr.reportSubtype == 11)  ||
          (grr.reportSubtype == 13)) {
        // Indices follow dupGNamesArray slot by slot: filename 0, path 1, filesystem 2, creator 3,
        // group 4, and so on up to create time 12.
        filename_col       = 0;
        PATH_COL           = 1;
        FILESYSTEM_COL     = 2;
        GROUP_CREATOR_COL  = 3;
        GROUP_OR_DOMAIN_COL  = 4;
        COMPUTER_COL       = 5;
        OWNER_COL          = 6;
        OS_GROUP_COL       = 7;
        LOGICAL_SIZE_COL   = 8;
        size_col           = 9;
        access_time_col    = 10;
        modify_time_col    = 11;
        CREATE_TIME_COL    = 12;

        // Writes the filesystem label into the shared static array, as each branch does for its
        // own array.
        dupGNamesArray[FILESYSTEM_COL] = FILESYSTEM;

        dNamesArray = dupGNamesArray;
      } else if (grr.reportSubtype == 14) {
        // Domain and cluster layouts have no creator column, so it is -1; the domain or cluster
        // column sits at 3.
        GROUP_CREATOR_COL    = -1;
        filename_col       = 0;
        PATH_COL           = 1;
        FILESYSTEM_COL     = 2;
        GROUP_OR_DOMAIN_COL  = 3;
        COMPUTER_COL       = 4;
        OWNER_COL          = 5;
        OS_GROUP_COL       = 6;
        LOGICAL_SIZE_COL   = 7;
        size_col           = 8;
        access_time_col    = 9;
        modify_time_col    = 10;
        CREATE_TIME_COL    = 11;

        // dupDNamesArray is shared by the domain and cluster subtypes, so slot 3 is relabelled on
        // every construction: DOMAIN here, CLUSTER in the next branch.
        dupDNamesArray[FILESYSTEM_COL] = FILESYSTEM;
        dupDNamesArray[GROUP_OR_DOMAIN_COL] = DOMAIN;

        dNamesArray = dupDNamesArray;
      } else if (grr.reportSubtype == 82) {
        GROUP_CREATOR_COL    = -1;
        filename_col       = 0;
        PATH_COL           = 1;
        FILESYSTEM_COL     = 2;
        GROUP_OR_DOMAIN_COL  = 3;
        COMPUTER_COL       = 4;
        OWNER_COL          = 5;
        OS_GROUP_COL       = 6;
        LOGICAL_SIZE_COL   = 7;
        size_col           = 8;
        access_time_col    = 9;
        modify_time_col    = 10;
        CREATE_TIME_COL    = 11;

        dupDNamesArray[FILESYSTEM_COL] = FILESYSTEM;
        dupDNamesArray[GROUP_OR_DOMAIN_COL] = CLUSTER;

        dNamesArray = dupDNamesArray;
      } else {
        // Plain layout: both group columns are -1 and indices 0 to 10 match dupUNamesArray.
        GROUP_CREATOR_COL    = -1;
        GROUP_OR_DOMAIN_COL  = -1;
        filename_col       = 0;
        PATH_COL           = 1;
        FILESYSTEM_COL     = 2;
        COMPUTER_COL       = 3;
        OWNER_COL          = 4;
        OS_GROUP_COL       = 5;
        LOGICAL_SIZE_COL   = 6;
        size_col           = 7;
        access_time_col    = 8;
        modify_time_col    = 9;
        CREATE_TIME_COL    = 10;

        // Resetting slot 2 first undoes a DIRECTORY label left in this shared static array by an
        // earlier subtype 8 instance; subtype 8 then writes DIRECTORY over it again.
        dupUNamesArray[FILESYSTEM_COL] = FILESYSTEM;
        dNamesArray = dupUNamesArray;

        if (grr.reportSubtype == 8)
          dNamesArray[FILESYSTEM_COL] = DIRECTORY;
      }
    }
    else if (grr.reportSubtype == 14) {
      // Large, Stale and Vulnerable reports share one set of indices per subtype, with the
      // report's sort column at 0; for domain subtype 14 the domain sits at 1, so FILESYSTEM_COL 3
      // matches slot 3 of all three domain arrays.
      GROUP_CREATOR_COL = -1;
      GROUP_OR_DOMAIN_COL = 1;
      COMPUTER_COL      = 2;
      FILESYSTEM_COL    = 3;
      PATH_COL          = 4;
      filename_col    = 5;
      OWNER_COL         = 6;
      OS_GROUP_COL      = 7;
      LOGICAL_SIZE_COL  = 8;
      access_time_col   = 9;
      modify_time_col   = 10;
      CREATE_TIME_COL   = 11;

      largeDNamesArray[FILESYSTEM_COL] = FILESYSTEM;
      staleDNamesArray[FILESYSTEM_COL] = FILESYSTEM;
      vulnerableDNamesArray[FILESYSTEM_COL] = FILESYSTEM;

      lNamesArray = largeDNamesArray;
      sNamesArray = staleDNamesArray;
      vNamesArray = vulnerableDNamesArray;
    }
    else if ((grr.reportSubtype == 9) ||
             (grr.reportSubtype == 11)  ||
             (grr.reportSubtype == 13)) {
      // Group subtypes take creator at 1 and group at 2, which pushes computer to 3 and every
      // later column one further than the domain layout.
      GROUP_CREATOR_COL = 1;
      GROUP_OR_DOMAIN_COL = 2;
      COMPUTER_COL      = 3;
      FILESYSTEM_COL    = 4;
      PATH_COL          = 5;
      filename_col    = 6;
      OWNER_COL         = 7;
      OS_GROUP_COL      = 8;
      LOGICAL_SIZE_COL  = 9;
      access_time_col   = 10;
      modify_time_col   = 11;
      CREATE_TIME_COL   = 12;

      largeGNamesArray[FILESYSTEM_COL] = FILESYSTEM;
      staleGNamesArray[FILESYSTEM_COL] = FILESYSTEM;
      vulnerableGNamesArray[FILESYSTEM_COL] = FILESYSTEM;

      lNamesArray = largeGNamesArray;
      sNamesArray = staleGNamesArray;
      vNamesArray = vulnerableGNamesArray;
    }
    else if (grr.reportSubtype == 82) {
      GROUP_CREATOR_COL = -1;
      GROUP_OR_DOMAIN_COL = 1;
      COMPUTER_COL      = 2;
      FILESYSTEM_COL    = 3;
      PATH_COL          = 4;
      filename_col    = 5;
      OWNER_COL         = 6;
      OS_GROUP_COL      = 7;
      LOGICAL_SIZE_COL  = 8;
      access_time_col   = 9;
      modify_time_col   = 10;
      CREATE_TIME_COL   = 11;

      // Cluster subtypes take the C arrays and overwrite their GROUP_NAME slot at index 1 with
      // CLUSTER; the write lands in the shared static arrays.
      lNamesArray = largeCNamesArray;
      sNamesArray = staleCNamesArray;
      vNamesArray = vulnerableCNamesArray;
      lNamesArray[GROUP_OR_DOMAIN_COL] = CLUSTER;
      sNamesArray[GROUP_OR_DOMAIN_COL] = CLUSTER;
      vNamesArray[GROUP_OR_DOMAIN_COL] = CLUSTER;
   }
    else {
      // Ungrouped layout: indices 1 to 10 follow the U arrays, with the report's sort column at 0.
      GROUP_CREATOR_COL = -1;
      GROUP_OR_DOMAIN_COL = -1;
      COMPUTER_COL  = 1;
      FILESYSTEM_COL  = 2;
      PATH_COL        = 3;
      filename_col  = 4;
      OWNER_COL       = 5;
      OS_GROUP_COL    = 6;
      LOGICAL_SIZE_COL= 7;
      access_time_col   = 8;
      modify_time_col   = 9;
      CREATE_TIME_COL   = 10;

      largeUNamesArray[FILESYSTEM_COL] = FILESYSTEM;
      staleUNamesArray[FILESYSTEM_COL] = FILESYSTEM;
      vulnerableUNamesArray[FILESYSTEM_COL] = FILESYSTEM;

      lNamesArray = largeUNamesArray;
      sNamesArray = staleUNamesArray;
      vNamesArray = vulnerableUNamesArray;

      // The directory subtype relabels the filesystem slot; the three resets above undo this for
      // later instances of other subtypes.
      if (grr.reportSubtype == 8) {
        lNamesArray[FILESYSTEM_COL] = DIRECTORY;
        sNamesArray[FILESYSTEM_COL] = DIRECTORY;
        vNamesArray[FILESYSTEM_COL] = DIRECTORY;
      }
    }

    // Report types 14 and 36 are Large Files, 15 and 37 Stale Files.
    if ((grr.reportType == 14) ||
        (grr.reportType == 36)) {
      // SIZE leads the large arrays, so SIZE_COL is 0 and the access and modify positions carry
      // over unchanged, for example 8 and 9 in the ungrouped layout.
      largeReport  = true;
      namesArray   = lNamesArray;
      SIZE_COL     = 0;
      ACCESS_TIME_COL = access_time_col;
      MODIFY_TIME_COL = modify_time_col;
      FILENAME_COL   = filename_col;
    }
    else if ((grr.reportType == 15) ||
             (grr.reportType == 37)) {
      // Stale arrays put ACCESS_TIME first and SIZE where the large arrays hold ACCESS_TIME, so
      // the two swap: ungrouped, ACCESS_TIME_COL is 0 and SIZE_COL is 8, where staleUNamesArray
      // holds SIZE.
      staleReport  = true;
      namesArray      = sNamesArray;
      SIZE_COL        = access_time_col;
      ACCESS_TIME_COL = 0;
      MODIFY_TIME_COL = modify_time_col;
      FILENAME_COL   = filename_col;
    }
    else if (grr.reportType == 70) {
      // General Files use the type 70 branch's indices directly, including size_col, which only
      // that branch sets.
      namesArray      = dNamesArray;
      SIZE_COL        = size_col;
      ACCESS_TIME_COL = access_time_col;
      MODIFY_TIME_COL = modify_time_col;
      FILENAME_COL   = filename_col;
    }
    else {
      // Any other type takes the Vulnerable layout: MODIFY_TIME leads, SIZE sits at
      // access_time_col and ACCESS_TIME at modify_time_col, which is 0, 8 and 9 when ungrouped.
      namesArray      = vNamesArray;
      SIZE_COL        = access_time_col;
      ACCESS_TIME_COL = modify_time_col;
      MODIFY_TIME_COL = 0;
      FILENAME_COL   = filename_col;
    }

    // Columns given no code below keep renderer 0 from array initialisation.
    rendererArray = new int[namesArray.length];

    // Renderer 1 shows dates, renderer 7 shows long values.
    if (ACCESS_TIME_COL >= 0) rendererArray[ACCESS_TIME_COL] = 1;
    if (CREATE_TIME_COL >= 0) rendererArray[CREATE_TIME_COL] = 1;
    if (MODIFY_TIME_COL >= 0) rendererArray[MODIFY_TIME_COL] = 1;
    if (SIZE_COL        >= 0) rendererArray[SIZE_COL]        = 7;
    if (LOGICAL_SIZE_COL  >= 0) rendererArray[LOGICAL_SIZE_COL] = 7;

    // Customised labels are applied last, after rendererArray was sized from the uncustomised
    // array; getNumberColumns reads the customised array's length.
    namesArray = getCustomizedColNames(namesArray);
  }

  // Adjust the data before it is displayed.
  public void adjust(Object[] dataArray, boolean batch) {
    // Grows the holder pool for these rows first, then resolves names unless batching.
    adjustInit(dataArray, batch);
    adjustData();
  }

  // Initialize for possible batching of this function.
  public void adjustInit(Object[] dataArray, boolean batch) {
    this.batch = batch;
    fileArray = (RespFile[])dataArray;
    int ix, count = fileArray.length;

    // The first call sizes the pool to the rows; later calls keep the old holders and append new
    // ones. For example, 5 rows and then 3 rows give 8 holders, with the new ones at 5 to 7.
    if (mLong == null) {
      mLong = new MutableLong[count];
      ix = 0;
    } else {
      int appendCount = count + mLong.length;
      MutableLong[] oldLong = mLong;
      mLong = new MutableLong[appendCount];
      System.arraycopy(oldLong, 0, mLong, 0, oldLong.length);
      ix = oldLong.length;
    }

    // Fills only the new slots, starting at ix.
    while (count > 0) { mLong[ix] = new MutableLong(); ix++; count--; }
  }

  // Adjust the data before it is displayed.
  public void adjustData() {

    // The rows are changed in place, so each unbatched run appends the owner and OS group suffix
    // again.
    if (!batch) {
      for (int ix = 0; ix < fileArray.length; ix++) {
        fileNode = fileArray[ix];
        // Computer IDs become display names through GuiMain; owner and OS group gain an " @ name"
        // suffix only when their computer ID is positive.
        fileNode.computerName  = GuiMain.getComputer(fileNode.computerID).gcTSName;

        if (fileNode.ownerCID > 0) fileNode.owner += " @ " + GuiMain.getComputer(fileNode.ownerCID).gcTSName;
        if (fileNode.OSgroupCID > 0) fileNode.setOSgroup(fileNode.getOSgroup() + " @ " + GuiMain.getComputer(fileNode.OSgroupCID).gcTSName);
      }
    }
  }

  // Replace the data array with the specified data array.
  public void replaceArray(Object dataArray) {
    // Only the rows change and mLong keeps its length, so getCellData needs the pool to cover
    // every row index of the new array.
    fileArray = (RespFile[])dataArray;
  }

  // Return the number of rows in this report.
  public int getNumberRows() {
    return fileArray.length;
  }

  // Return the data array for this report.
  public Object getArray() {
    return (fileArray);
  }

  // Return the number of columns in this report.
  public int getNumberColumns() {
    return namesArray.length;
  }

  // Return the renderers for this report.
  public int[] getRenderers() {
    return rendererArray;
  }

  // Return the data for the specified cell.
  public Object getCellData(int rowNum, int colNum) {
    Object data;

    // Indices are tested in a fixed order and the first match wins. Time columns build a new Date
    // on every call.
    if (colNum == ACCESS_TIME_COL)
      data = new Date(fileArray[rowNum].accessTime);
    else if (colNum == COMPUTER_COL)
      data = fileArray[rowNum].computerName;
    else if (colNum == CREATE_TIME_COL)
      data = new Date(fileArray[rowNum].createTime);
    else if (colNum == FILESYSTEM_COL)
      data = fileArray[rowNum].filesystem;
    else if (colNum == GROUP_CREATOR_COL)
      data = fileArray[rowNum].groupCreator;
    else if (colNum == GROUP_OR_DOMAIN_COL)
      data = fileArray[rowNum].getGroupOrDomain();
    else if (colNum == MODIFY_TIME_COL)
      data = new Date(fileArray[rowNum].modifyTime);
    else if (colNum == OS_GROUP_COL)
      data = fileArray[rowNum].getOSgroup();
    else if (colNum == OWNER_COL)
      data = fileArray[rowNum].owner;
    else if (colNum == PATH_COL)
      data = fileArray[rowNum].path;
    else if (colNum == FILENAME_COL)
      data = fileArray[rowNum].name;
    else if (colNum == SIZE_COL) {
      // Size and logical size share this row's holder, so a value returned for one column is
      // overwritten when the other is read.
      mLong[rowNum].value = fileArray[rowNum].size;
      data = mLong[rowNum];
    } else if (colNum == LOGICAL_SIZE_COL) {
      mLong[rowNum].value = fileArray[rowNum].logicalSize;
      data = mLong[rowNum];
    }
    else
      data = null;

    return data;
  }
}
