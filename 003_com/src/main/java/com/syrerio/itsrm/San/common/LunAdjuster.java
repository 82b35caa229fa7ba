/*
 * Adapts an array of Lun records for a GUI report table: it picks one of two column layouts by
 * report subtype, can put a summed total row first, scales size fields by 512, and returns a value
 * for each cell by row and column. Callers run adjust, which is adjustInit then adjustData, before
 * reading cells. adjustInit may replace lunArray with a longer array whose index 0 is the total
 * row, and adjustData then scales every row including that total. The constructor fixes the column
 * indices, and -777 marks a column the chosen layout lacks. undo reverses adjustData's changes on
 * row 0 only.
 */
package com.syrerio.itsrm.San.common;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class LunAdjuster extends CustomReportDataAdjuster
{

  /**
   * Column labels and cell texts are looked up by message ID once, when the class loads; the order
   * of these labels in the arrays below must match the *_COL indices set in the constructor.
   */
  private static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
  private static final String GROUP = MessageLog.getMessageNoID("STG1103L");
  private static final String NUMBER_OF_VOLS = MessageLog.getMessageNoID("STG6106L");

  static final String SUBSYSTEM = MessageLog.getMessageNoID("SAG0001L");
  static final String LUN_NAME = MessageLog.getMessageNoID("SAG0514L");
  static final String LUN_WWN = MessageLog.getMessageNoID("SAG0620L");
  static final String CAPACITY = MessageLog.getMessageNoID("STG3336L");
  static final String OVERHEAD = MessageLog.getMessageNoID("SAG0202L");
  static final String SURFACED = MessageLog.getMessageNoID("SAG0201L");
  static final String VCMDB = MessageLog.getMessageNoID("SAG0014L");
  static final String MIRROR = MessageLog.getMessageNoID("SAG0203L");
  static final String PRIMARY = MessageLog.getMessageNoID("SAG0204L");
  static final String REPLICATION = MessageLog.getMessageNoID("SAG0205L");
  static final String MANUFACTURER = MessageLog.getMessageNoID("STG1105L");
  static final String MODEL = MessageLog.getMessageNoID("STG1106L");
  static final String PROBE_TIME = MessageLog.getMessageNoID("STG1182L");
  static final String FORMAT = MessageLog.getMessageNoID("SAG0643L");
  static final String REAL_SPACE = MessageLog.getMessageNoID("SAG0647L");
  static final String EASY_TIER = MessageLog.getMessageNoID("SAG0214L");
  static final String EASY_TIER_STATUS = MessageLog.getMessageNoID("SAG0215L");
  static final String TIERS = MessageLog.getMessageNoID("SAG0217L");
  static final String TIER_CAPACITIES = MessageLog.getMessageNoID("SAG0221L");

  static final String YES = MessageLog.getMessageNoID("GUI0121T");
  static final String NO  = MessageLog.getMessageNoID("GUI0122T");
  static final String UNKNOWN  = MessageLog.getMessageNoID("GUI0129T");

  public static final String FIXBLK = MessageLog.getMessageNoID("SAG0034L");
  public static final String ZSERIES = MessageLog.getMessageNoID("SAG0035L");
  public static final String SOURCE = MessageLog.getMessageNoID("SAG0206L");
  public static final String TARGET = MessageLog.getMessageNoID("SAG0207L");
  public static final String NONE = MessageLog.getMessageNoID("SAG0508L");
  public static final String VARBLK = MessageLog.getMessageNoID("SAG0087L");
  private static final String DETECTABLE = MessageLog.getMessageNoID("STG7748L");
  private static final String ENCRYPTABLE = MessageLog.getMessageNoID("STG9223L");
  private static final String ENCRYPTED = MessageLog.getMessageNoID("STG9224L");

  /**
   * Holds the layout chosen in the constructor after getCustomizedColNames has been applied; its
   * length sizes rendererArray and is the column count.
   */
  public String[] colNames;

  /**
   * Built by initColNamesArrays so the volume columns can take either the current or the legacy
   * labels; it is used when reportSubtype is not 146.
   */
  private String[] nonSubsystemGroupColNames;
  private String[] bySubsystemGroupColNames =
    {
      CREATOR,
      GROUP,
      NUMBER_OF_VOLS,
      CAPACITY,
      OVERHEAD
    };

  /**
   * Each index is final, so every constructor branch assigns all of them, using -777 for columns
   * absent from that layout; a -777 never equals a real column number, so getCellData branches
   * that test it are skipped.
   */
  private final int SUBSYSTEM_COL;
  private final int LUN_NAME_COL;
  private final int LUN_WWN_COL;
  private final int CAPACITY_COL;
  private final int OVERHEAD_COL;
  private final int SURFACED_COL;
  private final int VCMDB_COL;
  private final int MIRROR_COL;
  private final int PRIMARY_COL;
  private final int REPLICATION_COL;
  private final int FORMAT_COL;
  private final int MANUFACTURER_COL;
  private final int MODEL_COL;
  private final int PROBE_TIME_COL;
  private final int DETECTABLE_COL;
  private final int ENCRYPTABLE_COL;
  private final int ENCRYPTED_COL;
  private final int CREATOR_COL;
  private final int GROUP_COL;
  private final int NUMBER_OF_VOLS_COL;
  private final int REAL_SPACE_COL;
  private final int EASY_TIER_COL;
  private final int EASY_TIER_STATUS_COL;
  private final int TIERS_COL;
  private final int TIER_CAPACITIES_COL;

  private static final String TierSeparator = "; ";

  private GuiReportReq grr;
  /**
   * Becomes the caller's array in adjustInit, or a new array one longer with the total row at
   * index 0 when addTotal runs.
   */
  private Lun[] lunArray;
  private Date[] mDate;
  /**
   * One reusable holder per row: getCellData writes the value into the row's holder and returns
   * that holder, so a returned value is only valid until the next call for the same row.
   */
  private MutableInteger[] mInt;
  private MutableLong[] mLong;
  private int[] rendererArray;

  /** The number of rows in the report table */
  private int rowCount;
  /** the number of frozen rows for this report */
  public int frozenRows;
  /** the total row number */
  public int totalRow;

  /**
   * Tells getValueForNonSubsystemGroup to blank the non-summed columns of row 0.
   */
  private boolean bHasTotalRow = false;


  //-------------------------------------------------------------------

  /**
   * Creates an adjuster that uses the current column names.
   * @param grr1 the report request
   */
  public LunAdjuster(GuiReportReq grr1)
  {
    // Uses the current column labels.
    this(grr1, false);
  }

  /**
   * Creates an adjuster that optionally uses the legacy column names.
   * @param grr1 the report request
   * @param bBackwardCompatible true to use the legacy column names
   */
  public LunAdjuster(GuiReportReq grr1, boolean bBackwardCompatible)
  {
    super(grr1);
    grr = grr1;
    // The first two columns are kept frozen; frozenColumns and firstColumn are inherited fields.
    frozenColumns = 2;

    // Must come before the layout choice because the non-146 branch takes
    // nonSubsystemGroupColNames.
    initColNamesArrays(bBackwardCompatible);

    if (grr.reportSubtype != 146) {

      colNames = nonSubsystemGroupColNames;

      SUBSYSTEM_COL = 0;
      LUN_NAME_COL = 1;
      LUN_WWN_COL = 2;
      CAPACITY_COL = 3;
      OVERHEAD_COL = 4;

      SURFACED_COL = 5;
      // -777 marks a column that is not shown
      VCMDB_COL = -777;
      MIRROR_COL = -777;
      PRIMARY_COL = -777;
      REPLICATION_COL = -777;
      FORMAT_COL = 6;

      MANUFACTURER_COL = 7;
      MODEL_COL = 8;
      PROBE_TIME_COL = 9;
      DETECTABLE_COL = 10;
      ENCRYPTABLE_COL = 11;
      ENCRYPTED_COL = 12;
      REAL_SPACE_COL = 13;
      EASY_TIER_COL = 14;
      EASY_TIER_STATUS_COL = 15;
      TIERS_COL = 16;
      TIER_CAPACITIES_COL = 17;

      CREATOR_COL       = -777;
      GROUP_COL         = -777;
      NUMBER_OF_VOLS_COL= -777;

      // Subtype 18 starts at the probe time column; the other non-146 subtypes start at capacity.
      if (grr.reportSubtype == 18)
        firstColumn = PROBE_TIME_COL;
      else
        firstColumn = CAPACITY_COL;
    } else {
      // Subtype 146 uses a five-column group layout in which only capacity and overhead keep the
      // same indices as the other layout.
      colNames = bySubsystemGroupColNames;
      CREATOR_COL  = 0;
      GROUP_COL    = 1;
      NUMBER_OF_VOLS_COL = 2;
      CAPACITY_COL = 3;
      OVERHEAD_COL = 4;

      SUBSYSTEM_COL = -777;
      LUN_NAME_COL  = -777;
      LUN_WWN_COL   = -777;
      SURFACED_COL  = -777;
      VCMDB_COL     = -777;
      MIRROR_COL    = -777;
      PRIMARY_COL   = -777;
      REPLICATION_COL = -777;
      FORMAT_COL    = -777;
      MANUFACTURER_COL = -777;
      MODEL_COL     = -777;
      PROBE_TIME_COL= -777;
      DETECTABLE_COL= -777;
      ENCRYPTABLE_COL= -777;
      ENCRYPTED_COL = -777;
      REAL_SPACE_COL = -777;
      EASY_TIER_COL = -777;
      EASY_TIER_STATUS_COL = -777;
      TIERS_COL = -777;
      TIER_CAPACITIES_COL = -777;
    }
    // Must run after the indices and colNames are set, because it sizes the renderer array from
    // colNames.length and indexes it with the *_COL values.
    initRenderersArray();
    // Customization is applied last, so the renderer array keeps the length of the uncustomized
    // layout.
    colNames = getCustomizedColNames(colNames);
  } // LunAdjuster(GuiReportReq)


  private void initRenderersArray()
  {
    // Columns given no renderer code here keep the default 0.
    rendererArray = new int [colNames.length];

    if (PROBE_TIME_COL >= 0)
      rendererArray[PROBE_TIME_COL] = 1;

    // CAPACITY_COL and OVERHEAD_COL are 3 and 4 in both layouts, so they need no -777 guard.
    rendererArray[CAPACITY_COL] = 7;
    rendererArray[OVERHEAD_COL] = 7;
    if (REAL_SPACE_COL >= 0)
      rendererArray[REAL_SPACE_COL] = 7;

    if (NUMBER_OF_VOLS_COL >= 0)
      rendererArray[NUMBER_OF_VOLS_COL] = 5;

  } // initRenderersArray


  /**
   * Initialize arrays of column names.
   * @param bBackwardCompatible true to use the legacy column names
   */
  private void initColNamesArrays(boolean bBackwardCompatible)
  {
    // Initialize with current/default values.
    String strVolName      = LUN_NAME;
    String strVolWWN       = LUN_WWN;
    String strVolSpace     = CAPACITY;
    String strUnavailableVolSpace = OVERHEAD;
    String strVolFormat    = FORMAT;
    
    // Only the volume name, WWN, space, unavailable space and format labels have legacy forms;
    // every other label is the same in both modes.
    if (bBackwardCompatible) // Check new vs. legacy names.
    {
      strVolName      = DiskConstants.LEGACY_COL_LUN_NAME;
      strVolWWN       = DiskConstants.LEGACY_COL_LUN_WWN;
      strVolSpace     = DiskConstants.LEGACY_COL_CAPACITY;
      strUnavailableVolSpace = DiskConstants.LEGACY_COL_OVERHEAD;
      strVolFormat    = DiskConstants.LEGACY_COL_LUN_FORMAT;
    }

    // Create the array.
    nonSubsystemGroupColNames = new String[]
    {
      SUBSYSTEM,
      strVolName,
      strVolWWN,
      strVolSpace,
      strUnavailableVolSpace,
      SURFACED,
      strVolFormat,
      MANUFACTURER,
      MODEL,
      PROBE_TIME,
      DETECTABLE,
      ENCRYPTABLE,
      ENCRYPTED,
      REAL_SPACE,
      EASY_TIER,
      EASY_TIER_STATUS,
      TIERS,
      TIER_CAPACITIES
    };
  }


  //-------------------------------------------------------------------

  /** Adjust the input array.
    * @param dataArray the input array
    */
  public void adjust(Object[] dataArray, boolean batchMode)
  {
    // adjustInit must run first, because it sets lunArray, rowCount and totalRow that adjustData
    // depends on.
    adjustInit(dataArray, batchMode);
    adjustData();
  } // adjust

  /** Take over the input array and prepare the cell value holders.
    * @param dataArray the input array
    */
  public void adjustInit(Object[] dataArray, boolean batchMode)
  {
    // The input must really be a Lun[], or this cast throws ClassCastException.
    lunArray = (Lun[])dataArray;
    rowCount = lunArray.length;

    if (grr.reportSubtype != 146)
    {
      // A total row is added only when there are at least two records, so an empty or one-record
      // report has no total row and totalRow stays 0.
      if (rowCount > 1)
      {
        addTotal();  // add total row
      }

      // Holders are sized after addTotal so the total row gets its own holders; mDate is only
      // needed here because PROBE_TIME_COL is -777 in the subtype 146 layout.
      mDate = new Date[rowCount];
      mLong = new MutableLong[rowCount];
      mInt  = new MutableInteger[rowCount];
      for (int i = 0; i < rowCount; i++)
      {
        mDate[i] = new Date();
        mLong[i] = new MutableLong();
        mInt[i]  = new MutableInteger();
      }
    } // End if not by sub/vol group report type.
    else
    {
      mLong = new MutableLong[rowCount];
      mInt  = new MutableInteger[rowCount];
      for (int i = 0; i < rowCount; i++)
      {
        mLong[i] = new MutableLong();
        mInt[i]  = new MutableInteger();
      }
    } // End if subsystem group report type.

  } // adjustInit


  public void adjustData()
  {
    // Group rows carry their sizes directly on the Lun, so only volSpace and volUnavailableSpace
    // are scaled and there is no total row or tiering info.
    if (grr.reportSubtype == 146)
    {
      for (int i = 0; i < rowCount; ++i)
      {
        Lun lun = lunArray[i];
        lun.volSpace *= 512L;
        lun.volUnavailableSpace *= 512L;
      } // for (row)
    } // End if subsystem group report type.
    else
    {
      // The loop starts at 0, so a total row built by addTotal from unscaled values is scaled
      // along with the data rows.
      for (int i = 0; i < rowCount; ++i)
      {
        Lun lun = lunArray[i];

        LogicalDisk lDisk = lun.lunLogicalDisk;
        lDisk.ldCapacity *= 512L;
        lDisk.ldOverhead *= 512L;
        lDisk.ldRealCapacity *= 512L;
      // hole tiering info auf und entspr. multiplizieren
        TieringInfo  ti = lDisk.ldTieringInfo;
        while (null != ti) {
          // capTi and freeTi are the same node as ti, so each node's capacity and free capacity
          // are each multiplied by 512 exactly once.
          TieringInfo capTi = ti;
          capTi.tierCapacity *= 512L;
          TieringInfo freeTi = ti;
          freeTi.tierFreeCapacity *= 512L;
          ti = ti.tiNext;
        }

        // Skips index 0 when it is the total row; with no total row, totalRow is 0 and every row
        // is checked.
        if (i >= totalRow)
        {
          if (lDisk.isSnapshot())
          {
            if (lun.lunPrimaryName == null)
            {
              // A snapshot without a primary name is shown as the UNKNOWN text; undo recognises
              // this exact object by reference.
              lun.lunPrimaryName = UNKNOWN;
            }
          }
        }
      } // for (row)
    } // End if not by sub/vol group report type.

  } // adjustData

  public void undo()
  {
    if (grr.reportSubtype != 146)
    {
      // Only row 0 is reverted here; the report filter passes one record at a time.
      Lun lun = lunArray[0];
      LogicalDisk lDisk = lun.lunLogicalDisk;
      lDisk.ldCapacity /= 512L;
      lDisk.ldOverhead /= 512L;
      lDisk.ldRealCapacity /= 512L;
      // Walks the same tier chain adjustData scaled and divides each node back by 512.
      for (TieringInfo ti = lDisk.ldTieringInfo; null != ti; ti = ti.tiNext) {
        ti.tierCapacity /= 512L;
        ti.tierFreeCapacity /= 512L;
      }
      if (lDisk.isSnapshot())
      {
        // Reference comparison works because adjustData assigned this same constant object, so a
        // name that merely has the same text is left alone.
        if (lun.lunPrimaryName == UNKNOWN)
        {
          lun.lunPrimaryName = null;
        }
      }
    } // End if not by sub/vol group report type.
  } // undo

  /** Add column valid value descriptors if appropriate
    * @param colArray the column descriptors
    */
  protected void addValidValues(ColumnDescriptor[] colArray)
  {
    // Subtype 146 columns get no valid-value lists; in the other layout the yes/no columns take
    // the codes 0 and 1.
    if (grr.reportSubtype != 146)
    {
      int[] yesNo = new int[] {0, 1};
      int[] yesNoNA = new int[] {0, 1, 9};
      int[] replication = new int[] {10, 11, 12, 9};
      colArray[SURFACED_COL].cdValidValue = yesNo;

      colArray[FORMAT_COL].cdValidValue = ColumnDescriptor.VOLGROUP_FORMATS;
      colArray[DETECTABLE_COL].cdValidValue = yesNo;
      colArray[ENCRYPTABLE_COL].cdValidValue = yesNo;
      colArray[ENCRYPTED_COL].cdValidValue = yesNo;
    }
  } // addValidValues(ColumnDescriptor[])

  public int getNumberRows()
  {
    // Includes the total row once addTotal has replaced lunArray.
    return lunArray.length;
  }


  public int getNumberColumns()
  {
    return colNames.length;
  }


  public int[] getRenderers()
  {
    return rendererArray;
  }


  public int getFirstColumn()
  {
    return firstColumn;
  }


  public int getFrozenColumns()
  {
    return frozenColumns;
  }


  public Object getArray()
  {
    return lunArray;
  }

  //-------------------------------------------------------------------

  public Object getCellData(int row, int col)
  {
    Object value = null;
    // The report subtype decides which of the two column layouts the col index belongs to.
    if (grr.reportSubtype == 146)
      value = getValueForBySubsystemGroup(row, col);
    else
      value = getValueForNonSubsystemGroup(row, col);

    return value;
  } // getCellData


  /**
   * Get cell value for 'Volumes by Subsystem/Volume Group' report.
   * @param row
   * @param col
   * @return the cell value.
   */
  public Object getValueForBySubsystemGroup(int row, int col)
  {
    Object value = null;

    // Each branch writes into the row's reused holder and returns that holder.
    if (col == CREATOR_COL)
      value = lunArray[row].groupCreator;
    else if (col == GROUP_COL)
      value = lunArray[row].getGroupName();
    else if (col == NUMBER_OF_VOLS_COL)
    {
      mInt[row].value = lunArray[row].volCount;
      value = mInt[row];
    }
    else if (col == CAPACITY_COL)
    {
      mLong[row].value = lunArray[row].volSpace;
      value = mLong[row];
    }
    else if (col == OVERHEAD_COL)
    {
      // For OS types 36, 27 and 25, a space-efficient disk shows -1 instead of its unavailable
      // space; every other row shows volUnavailableSpace.
      if ((lunArray[row].lunOSType == 36) || (lunArray[row].lunOSType == 27) || (lunArray[row].lunOSType == 25)  ) {
        if (lunArray[row].lunLogicalDisk.ldSpaceEfficient) {
          mLong[row].value = -1L; // special value
        } else {
          mLong[row].value = lunArray[row].volUnavailableSpace;
        }
        value = mLong[row];
      } else {
        mLong[row].value = lunArray[row].volUnavailableSpace;
        value = mLong[row];
      }
    }

    return value;
  }


  /**
   * Get cell value for report other than 'Volumes by Subsystem/Volume Group' report.
   * @param row
   * @param col
   * @return the cell value.
   */
  public Object getValueForNonSubsystemGroup(int row, int col)
  {
    Object value = null;

    // On the total row, every column except subsystem, capacity, overhead, real space, tiers and
    // tier capacities shows a single blank, so the subsystem cell shows the label addTotal put in
    // lunDaAlias.
    if ((row == 0) && bHasTotalRow && (col != SUBSYSTEM_COL) && (col != CAPACITY_COL) &&
             (col != OVERHEAD_COL) && (col != REAL_SPACE_COL) && (col != TIERS_COL) &&
             (col != TIER_CAPACITIES_COL))
      value = " ";
    else if (col == SUBSYSTEM_COL)
      value = lunArray[row].lunDaAlias;
    else if (col == LUN_NAME_COL)
    {
      String lunName = lunArray[row].lunName;
      // For OS types 21, 38, 44 and 54 the name is cut at its first colon, so "abc:1" shows as
      // "abc"; a name starting with a colon gives index 0 and is kept whole.
      if (lunArray[row].lunOSType == 21 || lunArray[row].lunOSType == 38 
          || lunArray[row].lunOSType == 44  || lunArray[row].lunOSType == 54) 
      {
        int index = lunName.indexOf(":");
        if (index > 0)
        {
          // strip everything from the colon on
          lunName = lunName.substring(0, index);
        }
      }

      value = lunName;
    }
    else if (col == LUN_WWN_COL)
    {
      String lunWWN = lunArray[row].lunWWN;
      // An empty WWN falls back to the device id for OS types 14 and 53 and to the UNKNOWN text
      // otherwise.
      if (Util.isEmpty(lunWWN))
      {
        if ((lunArray[row].lunOSType == 14 || lunArray[row].lunOSType == 53))
          value = lunArray[row].lunDeviceId;
        else
          value = UNKNOWN;
      }
      else
      {
        value = lunWWN;
      }
    }
    else if (col == CAPACITY_COL)
    {
      mLong[row].value = lunArray[row].lunLogicalDisk.ldCapacity;
      value = mLong[row];
    }
    else if (col == OVERHEAD_COL)
    {

      long overhead = lunArray[row].lunLogicalDisk.ldOverhead;
      // Same rule as the group layout: a space-efficient disk of OS type 36, 27 or 25 shows -1
      // instead of its overhead.
      if (( ( (lunArray[row].lunOSType == 36) || (lunArray[row].lunOSType == 27)|| (lunArray[row].lunOSType == 25)) && lunArray[row].lunLogicalDisk.ldSpaceEfficient)){
        overhead=-1;
      }
      mLong[row].value = overhead;
      value = mLong[row];
    }
    else if (col == SURFACED_COL)
    {
      value = lunArray[row].lunLogicalDisk.notExposed() ? NO : YES;
    }
    else if (col == FORMAT_COL)
    {
      // ldStorageType is used directly as an index into LogicalDisk.FORMATS, so it must lie within
      // that array.
      value = LogicalDisk.FORMATS[lunArray[row].lunLogicalDisk.ldStorageType];
    }
    else if (col == MANUFACTURER_COL)
    {
      // A manufacturer of "unknown" in any letter case is replaced by a message text; other values
      // pass through unchanged.
      if (lunArray[row].lunDaManufacturer.toLowerCase().equals("unknown"))
      {
        value = MessageLog.getMessageNoID("STG1020L");
      }
      else
      {
        value = lunArray[row].lunDaManufacturer;
      }
    }
    else if (col == MODEL_COL)
    {
      // These OS types show a fixed model string instead of lunDaModel.
      if (lunArray[row].lunOSType == 21)
        value = "2145";
      else if (lunArray[row].lunOSType == 54)
        value = "9846";
      else if (lunArray[row].lunOSType == 38 || lunArray[row].lunOSType == 44 )
        value = "2076";
      else
        value = lunArray[row].lunDaModel;
    }
    else if (col == PROBE_TIME_COL)
    {
      // The row's reused Date holder is reset to the probe time on every call.
      mDate[row].setTime(lunArray[row].lunProbeTime);
      value = mDate[row];
    }
    else if (col == DETECTABLE_COL)
    {
      value = (lunArray[row].lunDetectable) ? YES : NO;
    }
    else if (col == ENCRYPTABLE_COL)
    {
      value = (lunArray[row].lunEncryptable) ? YES : NO;
    }
    else if (col == ENCRYPTED_COL)
    {
      value = (lunArray[row].lunEncrypted) ? YES : NO;
    }
    else if (col == REAL_SPACE_COL)
    {
      mLong[row].value = lunArray[row].lunLogicalDisk.ldRealCapacity;
      value = mLong[row];
    }
    else if (col == EASY_TIER_COL)
    {
      TieringInfo ti = lunArray[row].lunLogicalDisk.ldTieringInfo;
      // Easy Tier fields come from the first tier node; a disk with no tiering info shows the
      // inherited NA value.
      value = (null != ti ? ti.easyTier : NA);
    }
    else if (col == EASY_TIER_STATUS_COL)
    {
      TieringInfo ti = lunArray[row].lunLogicalDisk.ldTieringInfo;
      value = (null != ti ? ti.easyTierStatus : NA);
    }
    else if (col == TIERS_COL)
    {
      TieringInfo ti = lunArray[row].lunLogicalDisk.ldTieringInfo;
      // Starts from an empty string when there are nodes, so tiers X and Y join as "X; Y" with no
      // separator after the last one.
      String tiers = ( null==ti ? NA : "");
      while (null != ti) {
          tiers = tiers + ti.tier;
          ti = ti.tiNext;
          if (null != ti) {
            tiers = tiers + TierSeparator;
          }
      }
      value = tiers;
    }
    else if (col == TIER_CAPACITIES_COL)
    {
      TieringInfo ti = lunArray[row].lunLogicalDisk.ldTieringInfo;
      String tierCaps = ( null==ti ? NA : "");
      while (null != ti) {
          // Each capacity is formatted by Util.formatPrefBytes and trimmed before joining, in
          // chain order.
          tierCaps = tierCaps + Util.formatPrefBytes(ti.tierCapacity.longValue()).trim();
          ti = ti.tiNext;
          if (null != ti) {
            tierCaps = tierCaps + TierSeparator;
          }
      }
      value = tierCaps;
    }

    return value;
  } // getValueForNonSubsystemGroup


  private void addTotal()
  {
    // Capacity, overhead and real capacity are summed only over non-negative values, so capacities
    // 10, -1 and 5 total 15.
    long ldCapacity = 0;
    long ldOverhead = 0;
    long ldRealCapacity = 0;

    // For tier capacities: keys are tier names, values are the summed capacity and free capacity of that tier
    Hashtable<String, Long[]> tierCapacities = new Hashtable<String, Long[]>();
    boolean tierNADetected = false;

    // The total row takes index 0 and every original row moves up by one.
    Lun[] plusArray = new Lun[rowCount + 1];
    Lun lun;
    lun = new Lun();
    plusArray[0] = lun;
    lun.lunLogicalDisk = new LogicalDisk();
    lun.lunDaAlias = MessageLog.getMessageNoID("STG4136L");

    for (int i = 0; i < rowCount; i++)
    {
      if (lunArray[i].lunLogicalDisk.ldCapacity > -1)
        ldCapacity += lunArray[i].lunLogicalDisk.ldCapacity;
      // For OS types 36, 27 and 25, a space-efficient disk has its overhead set to -1 on the
      // record itself, which also keeps it out of the overhead sum.
      if (((lunArray[i].lunOSType == 36) || (lunArray[i].lunOSType == 27) || lunArray[i].lunOSType == 25  ) && lunArray[i].lunLogicalDisk.ldSpaceEfficient )
      {
        lunArray[i].lunLogicalDisk.ldOverhead = -1;
      }
      if (lunArray[i].lunLogicalDisk.ldOverhead > -1)
        ldOverhead += lunArray[i].lunLogicalDisk.ldOverhead;

      if (lunArray[i].lunLogicalDisk.ldRealCapacity > -1)
        ldRealCapacity += lunArray[i].lunLogicalDisk.ldRealCapacity;

      plusArray[i + 1] = lunArray[i];
      TieringInfo ti = lunArray[i].lunLogicalDisk.ldTieringInfo;

      // a resource without tiering info leaves the total row without tiers
      if (null == ti) {
        // One record without tiering info is enough to give the total row no tiering info at all.
        tierNADetected = true;
      }

      // add each individual tiering info capacities to the resp. sums
      while (null != ti) {
        String tier = ti.tier;
        Long[] cap = new Long[2];
        cap = tierCapacities.get(tier);
        // The first time a tier name is seen, a new pair is stored from that node's values, so the
        // row's own Long fields are never the summed ones.
        if (null == cap || cap[0] == null || cap[1] == null) {
          tierCapacities.put(tier, new Long[] { ti.tierCapacity, ti.tierFreeCapacity });
        }
        else {
          // Sums per tier name across rows: X(4,1) in one row plus X(3,2) in another gives X(7,3).
          cap[0] = cap[0] + ti.tierCapacity;
          cap[1] = cap[1] + ti.tierFreeCapacity;
          tierCapacities.put(tier, cap);
        }
        ti = ti.tiNext;
      }
    }

    lun.lunLogicalDisk.ldCapacity = ldCapacity;
    lun.lunLogicalDisk.ldOverhead = ldOverhead;
    lun.lunLogicalDisk.ldRealCapacity = ldRealCapacity;

    // If tiering info is available for each and every resource, create tiering infos for total row
    if (false == tierNADetected) {
      TieringInfo first = null;
      TieringInfo ti = null;

      // The total row's tier chain follows Hashtable key order, not the order the tiers appear in
      // the rows.
      for (Enumeration<String> e = tierCapacities.keys(); e.hasMoreElements();) {
        // go to next tiering info
        if (null == ti) {
          ti = new TieringInfo();
        }
        else {
          ti.tiNext = new TieringInfo();
          ti = ti.tiNext;
        }

        // keep first tiering info
        if (null == first) {
          first = ti;
        }

        // create new tiering info
        ti.tier = e.nextElement();
        Long[] cap = tierCapacities.get(ti.tier);
        ti.tierCapacity = cap[0];
        ti.tierFreeCapacity = cap[1];

        // cut off anything that may follow now.
        ti.tiNext = null;
      }
      lun.lunLogicalDisk.ldTieringInfo = first;
    }
    else {
      lun.lunLogicalDisk.ldTieringInfo = null;
    }

    // Replaces the caller's array; rowCount, totalRow and frozenRows are updated so later loops
    // and getters include the total row.
    lunArray = plusArray;
    bHasTotalRow = true;
    totalRow=1;
    frozenRows=frozenRows+1;
    rowCount++;

  } // addTotal

  public int getTotalRows()
  {
    // Returns 1 when a total row was added and 0 otherwise.
    return totalRow;
  }

}
