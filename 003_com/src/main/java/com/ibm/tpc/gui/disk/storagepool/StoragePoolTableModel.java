/*
 * Presents the pools held by a StoragePoolDDI as table cells: row i is the i-th pool in
 * poolDDI.getPools(), and column j is the attribute labelled COL_NAMES[j]. The constructor fixes
 * the column headers and the row count once. getTableDataItem then looks the pool up again on
 * every call and converts one attribute into a display value. It turns capacities and counts into
 * Double, flags into yes/no labels, codes into translated text and null tier strings into a
 * not-available label. An ArrayIndexOutOfBoundsException raised while filling a cell gives an
 * empty string.
 */
package com.ibm.tpc.gui.disk.storagepool;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

/**
 * A <code>TableModel</code> to support the storage pool list table.
 * 
 * 
 */

public class StoragePoolTableModel
  extends TJCTableData
{

  /**
   * Source of the rows; only its pool list is read, once per cell request.
   */
  private StoragePoolDDI poolDDI;

  // Array that contains the column header names.
  public static final String[] COL_NAMES =
  {
    StoragePoolAttrLabels.POOL_NAME,
    StoragePoolAttrLabels.OPERATIONAL_STATUS,
    StoragePoolAttrLabels.POOL_SPACE_GB,
    StoragePoolAttrLabels.CONFIG_REAL_SPACE_GB,
    StoragePoolAttrLabels.AVAIL_SPACE_GB,
    StoragePoolAttrLabels.AVAIL_REAL_SPACE_GB,
    StoragePoolAttrLabels.EASY_TIER,
    StoragePoolAttrLabels.EASY_TIER_STATUS,
    StoragePoolAttrLabels.TIERS,
    StoragePoolAttrLabels.TIERS_DISK_COUNTS,
    StoragePoolAttrLabels.TIERS_CAPACITIES_GB,
    StoragePoolAttrLabels.TIERS_FREE_CAPACITIES_GB,
    StoragePoolAttrLabels.RAID_LEVEL,
    StoragePoolAttrLabels.NUM_OF_VDISKS,
    StoragePoolAttrLabels.NUM_OF_MDISKS,
    StoragePoolAttrLabels.IS_ENCRYPTABLE,
    StoragePoolAttrLabels.IS_ENCRYPTED,
    StoragePoolAttrLabels.TYPES_OF_DISK,
    StoragePoolAttrLabels.BACKEND_THEORETICAL_IO_CAPABILITY_WITH_UNIT,
  };
  
  // Column positions
  public static final int COLUMN_POOL_NAME   				= 0;
  /**
   * Each column constant must equal the index of its label in COL_NAMES, because getTableDataItem
   * switches on these numbers while the headers come from the array. For example, index 17 holds
   * TYPES_OF_DISK and pairs with COLUMN_IS_SOLID_STATE.
   */
  public static final int COLUMN_OPERATIONAL_STATUS 		= 1;
  public static final int COLUMN_POOL_SPACE_GB   			= 2;
  public static final int COLUMN_CONFIG_REAL_SPACE_GB   	= 3;
  public static final int COLUMN_AVAIL_SPACE_GB    			= 4;
  public static final int COLUMN_AVAIL_REAL_SPACE_GB   		= 5;
  public static final int COLUMN_EASY_TIER    			    = 6;
  public static final int COLUMN_EASY_TIER_STATUS   	    = 7;
  public static final int COLUMN_TIERS 					    = 8;
  public static final int COLUMN_TIERS_DISK_COUNTS      	= 9;
  public static final int COLUMN_TIERS_CAPACITIES_GB 		= 10;
  public static final int COLUMN_TIERS_FREE_CAPACITIES_GB   = 11;
  public static final int COLUMN_RAID_LEVEL             	= 12;
  public static final int COLUMN_NUM_OF_VDISKS   			= 13;
  public static final int COLUMN_NUM_OF_MDISKS    			= 14;
  public static final int COLUMN_IS_ENCRYPTABLE   			= 15;
  public static final int COLUMN_IS_ENCRYPTED    			= 16;
  public static final int COLUMN_IS_SOLID_STATE  			= 17;
  public static final int COLUMN_THEORETICAL_IO_CAPABILITY  = 18;

  
  
  /**
   * Constructor
   *
   * @param ddi contains storage pools data
   */
  StoragePoolTableModel(StoragePoolDDI ddi)
  {
    this.poolDDI = ddi;
    // columnNames and rowCount are not declared here, so they are fields inherited from
    // TJCTableData.
    columnNames = COL_NAMES;

    // The row count is taken only once, here. Pools later added to or removed from the list are
    // not reflected in it, and a row past the end of a shrunken list ends up in the catch below.
    rowCount = poolDDI.getPools().size();
  }

  /**
   * Returns the data specified by row and column.<br>
   * <br>
   * This method must be implemented to handle retrieval of the data such that
   * the column data fits the column data types and that the value matches the
   * StoragePoolObject data for this row.
   *
   */
  public Object getTableDataItem(int row, int col)
  {
    Object value = null;
    Double d;
    
    try
    {
      // The pool is fetched by row index on every call rather than cached, so changes made to a
      // StoragePoolObject in the list show the next time the cell is read.
      StoragePoolObject pool = poolDDI.getPools().elementAt(row);
  
      switch(col)
      {
        case COLUMN_POOL_NAME:
          value = GUIEntityUtil.getDisplayText(pool.getName());
          break;
          
        case COLUMN_OPERATIONAL_STATUS:
          value = GraphModelUtilities.getOperationalStatus(pool.getOperationalStatus());
          break;
        
        case COLUMN_POOL_SPACE_GB:               	        	
          // The GB value is converted by GUIEntityUtil.convertStorageCapacity with the fixed
          // arguments 0, 3 and 10 and wrapped as a Double. A null capacity throws
          // NullPointerException from longValue, which the catch below does not handle.
          value = new Double(GUIEntityUtil.convertStorageCapacity(pool.getTotalPoolSpaceGB().longValue(), 0, 3, 10));
          break;
        
        case COLUMN_CONFIG_REAL_SPACE_GB:               	        	  
          // Same conversion as for total space, applied to the configured real space; the two
          // available-space columns below repeat it.
          value = new Double(GUIEntityUtil.convertStorageCapacity(pool.getConfigRealSpaceGB().longValue(), 0, 3, 10));
          break;
          
          	        
        case COLUMN_AVAIL_SPACE_GB:
          value = new Double(GUIEntityUtil.convertStorageCapacity(pool.getAvailableSpaceGB().longValue(), 0, 3, 10));
          break;
        
        case COLUMN_AVAIL_REAL_SPACE_GB:               	        	  
            value = new Double(GUIEntityUtil.convertStorageCapacity(pool.getAvialableRealSpaceGB().longValue(), 0, 3, 10));
            break;

          case COLUMN_EASY_TIER:
              // The raw easy-tier string is mapped to its translated text by GUITieringInfo; the
              // status column does the same through getNLSEasyTierStatus.
              value = GUITieringInfo.getNLSEasyTier(pool.getEasyTier());
            break;

          case COLUMN_EASY_TIER_STATUS:
              value = GUITieringInfo.getNLSEasyTierStatus(pool.getEasyTierStatus());
            break;

          case COLUMN_TIERS:
              String tiers = pool.getTiers();
              // Only null gets the not-available label, so an empty string shows as an empty cell.
              // The three tier columns that follow use the same rule.
              if (tiers == null) {
                  value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
              }
              else {
                  value = tiers;
              }
              break;

          case COLUMN_TIERS_DISK_COUNTS:
              String tiersDiskCounts = pool.getTierDiskCounts();
              if (tiersDiskCounts == null) {
                  value =GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                }
              else {
                  value = tiersDiskCounts;
              }
              break;

          case COLUMN_TIERS_CAPACITIES_GB:
              String tiersCap = pool.getTierCapacities();
              if (tiersCap == null) {
                  value =GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                }
              else {
                   value = tiersCap;
              }
              break;

          case COLUMN_TIERS_FREE_CAPACITIES_GB:
              String tiersFreeCap = pool.getTierFreeCapacities();
              if (tiersFreeCap == null) {
                  value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                }
              else {
                  value = tiersFreeCap;
              }
              break;

        case COLUMN_RAID_LEVEL:
        	String raidLevel = pool.getRAIDLevel();
        	// Each lowercase "raid" becomes "RAID ", so "raid5" shows as "RAID 5" and "raid10" as
        	// "RAID 10". The match is case-sensitive, so "RAID5" is left unchanged, and a null
        	// level throws NullPointerException here.
        	raidLevel = raidLevel.replace("raid", "RAID ");
          value = raidLevel;
          break;
          
        case COLUMN_NUM_OF_VDISKS:
          // Counts are returned as Double, so 12 volumes gives 12.0, matching the numeric type of
          // the capacity columns. A null count throws from intValue.
          d = new Double(pool.getNumOfVolumes().intValue());
          value = d;
          break;
          
        case COLUMN_NUM_OF_MDISKS:
            d = new Double(pool.getNumOfDisks().intValue());
            value = d;
          break;
          
        case COLUMN_IS_ENCRYPTABLE:
          // Boolean.TRUE.equals returns false for null, so both null and false show the No label.
          if (Boolean.TRUE.equals(pool.getIsEncryptable()))
          {
            value = StoragePoolAttrLabels.LABEL_YES;
          }
          else
          {
            value = StoragePoolAttrLabels.LABEL_NO;
          }
          break;
          
        case COLUMN_IS_ENCRYPTED:
          if (Boolean.TRUE.equals(pool.getIsEncrypted()))
          {
            value = StoragePoolAttrLabels.LABEL_YES;
          }
          else
          {
            value = StoragePoolAttrLabels.LABEL_NO;
          }
          break;
          
        case COLUMN_IS_SOLID_STATE:
          // The Integer indicator is turned into disk-type text by GraphModelUtilities; this
          // column is headed TYPES_OF_DISK.
          value = GraphModelUtilities.getSolidState(pool.getIsSolidState());
          break;       

        case COLUMN_THEORETICAL_IO_CAPABILITY:
          // The value goes through its string form to make a Double; a null capability shows an
          // empty cell.
          if (pool.getBackendTheoIOCapabilities() == null)
          {
            value = "";
            break;
          }
          // For a capability of 1500, the string "1500" parses to 1500.0.
          d = new Double(pool.getBackendTheoIOCapabilities().toString());
          value = d;
          break;

        default:
          // Any column index outside 0 to 18 yields an empty cell.
          value = "";
          break;
      }
    }
  
    catch (ArrayIndexOutOfBoundsException arrayex)
    {
      // Only this exception is caught, so an out-of-range row becomes an empty cell. Other runtime
      // errors, such as unboxing a null count or capacity, still reach the caller.
      value = "";
    }

    return(value);
  }

}
