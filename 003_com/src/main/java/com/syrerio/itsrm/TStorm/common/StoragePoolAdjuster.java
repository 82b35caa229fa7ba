/*
 * Turns an array of storage-pool records into cells for a GUI report table, in one of two column
 * layouts chosen by the request's report subtype. The constructor fixes each column's index once,
 * marks absent columns with -777 and builds the renderer codes. adjust must run before any cell is
 * read: adjustInit keeps the records and allocates per-row holders, then adjustData converts the
 * block counts to bytes in place. getCellData then picks the matching per-layout method, and the
 * group layout hands every column except creator and group to the per-subsystem method.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespStoragePool;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Columns are located only by the index fields set in the constructor, so the order of a name
 * array and the indexes assigned for it must be changed together.
 */
public class StoragePoolAdjuster extends CustomReportDataAdjuster {
    // Column names
    private static final String STORAGE_SUBSYSTEM = MessageLog.getMessageNoID("STG5272L");
    private static final String STORAGE_POOL = MessageLog.getMessageNoID("SAG0032L");
    private static final String TYPE = MessageLog.getMessageNoID("SAG0099L");
    private static final String TRACK_FORMAT = MessageLog.getMessageNoID("SAG0038L");
    private static final String STATUS = MessageLog.getMessageNoID("SAG0042L");
    private static final String STORAGE_POOL_SPACE = MessageLog.getMessageNoID("SAG0037L");
    private static final String UNUSED_STORAGE_POOL_SPACE = MessageLog.getMessageNoID("SAG0041L");
    private static final String NO_OF_DISKS = MessageLog.getMessageNoID("SAG0008L");
    private static final String NO_OF_VOLUMES = MessageLog.getMessageNoID("SAG0009L");
    private static final String SURFACED_VOL_SPACE = MessageLog.getMessageNoID("SAG0039L");
    private static final String UNSURFACED_VOL_SPACE = MessageLog.getMessageNoID("SAG0040L");
    private static final String BACKEND_VOL_SPACE = MessageLog.getMessageNoID("STG6086L");
    private static final String CONFIGURED_CAPACITY_LIMIT = MessageLog.getMessageNoID("SAG0208L");
    private static final String REMAINING_CONFIGURED_CAPACITY = MessageLog.getMessageNoID("SAG0209L");
    private static final String SOLID_STATE = MessageLog.getMessageNoID("SAG0213L");
    private static final String IS_ENCRYPTABLE = MessageLog.getMessageNoID("STG9223L");
    private static final String IS_ENCRYPTED = MessageLog.getMessageNoID("STG9224L");
    private static final String EASY_TIER = MessageLog.getMessageNoID("SAG0214L");
    private static final String EASY_TIER_STATUS = MessageLog.getMessageNoID("SAG0215L");
    private static final String TIERS = MessageLog.getMessageNoID("SAG0217L");
    private static final String TIER_DISK_COUNTS = MessageLog.getMessageNoID("SAG0219L");
    private static final String TIER_CAPACITIES = MessageLog.getMessageNoID("SAG0221L");
    private static final String TIER_FREE_CAPACITIES = MessageLog.getMessageNoID("SAG0223L");
    /**
     * Joins the per-tier values of one pool into a single cell, for example "A; B" for two tiers.
     */
    private static final String TierSeparator = "; ";
    private static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
    private static final String GROUP = MessageLog.getMessageNoID("STG1103L");

    // yes and no
    static final String YES = MessageLog.getMessageNoID("GUI0121T");
    /**
     * Shown for the two encryption flag columns instead of a raw boolean.
     */
    static final String NO  = MessageLog.getMessageNoID("GUI0122T");

    // column indexes
    private final int SUBSYSTEM_COL;
    /**
     * Each index is either a position in colNames or -777 when the current layout lacks the
     * column; -777 never equals a requested column, so such a column yields no value.
     */
    private final int STORAGE_POOL_COL;
    private final int TYPE_COL;
    private final int TRACK_FORMAT_COL;
    private final int STATUS_COL;
    private final int STORAGE_POOL_SPACE_COL;
    private final int UNUSED_STORAGE_POOL_SPACE_COL;
    private final int NO_OF_DISKS_COL;
    private final int NO_OF_VOLUMES_COL;
    private final int SURFACED_VOL_SPACE_COL;
    private final int UNSURFACED_VOL_SPACE_COL;
    private final int BACKEND_VOL_SPACE_COL;
    private final int CONFIGURED_CAPACITY_LIMIT_COL;
    private final int REMAINING_CONFIGURED_CAPACITY_COL;
    private final int SOLID_STATE_COL;
    private final int IS_ENCRYPTABLE_COL;
    private final int IS_ENCRYPTED_COL;
    private final int EASY_TIER_COL;
    private final int EASY_TIER_STATUS_COL;
    private final int TIERS_COL;
    private final int TIER_DISK_COUNTS_COL;
    private final int TIER_CAPACITIES_COL;
    private final int TIER_FREE_CAPACITIES_COL;
    private final int CREATOR_COL;
    private final int GROUP_COL;

    // Column names
    public String[] colNames = null;

    // methods must be customized to match column names above
    private static final String[] BY_SUBSYSTEM_COL_NAMES = {
        STORAGE_SUBSYSTEM, STORAGE_POOL, TYPE, TRACK_FORMAT, STATUS, STORAGE_POOL_SPACE,
        UNUSED_STORAGE_POOL_SPACE, NO_OF_DISKS, NO_OF_VOLUMES,
        SURFACED_VOL_SPACE, UNSURFACED_VOL_SPACE, BACKEND_VOL_SPACE, SOLID_STATE,
        IS_ENCRYPTABLE, IS_ENCRYPTED, EASY_TIER, EASY_TIER_STATUS, TIERS,
        TIER_DISK_COUNTS, TIER_CAPACITIES, TIER_FREE_CAPACITIES,
        CONFIGURED_CAPACITY_LIMIT, REMAINING_CONFIGURED_CAPACITY
    };

    /**
     * Omits every per-pool column such as type, status, encryption and tiering, so only creator,
     * group and the summed space and count columns remain.
     */
    private static final String[] BY_SUBSYSTEM_GROUP_COL_NAMES = {
        CREATOR, GROUP, STORAGE_POOL_SPACE, UNUSED_STORAGE_POOL_SPACE,
        NO_OF_DISKS, NO_OF_VOLUMES, SURFACED_VOL_SPACE, UNSURFACED_VOL_SPACE, BACKEND_VOL_SPACE,
        CONFIGURED_CAPACITY_LIMIT, REMAINING_CONFIGURED_CAPACITY
    };

    /**
     * The request is kept because getCellData checks its report subtype again on every call to
     * pick the layout.
     */
    private GuiReportReq grr;
    /**
     * Replaced by adjustInit; its space fields are changed in place by adjustData.
     */
    private RespStoragePool[] data;
    private int[] rendererArray;
    private int rows;
    /**
     * One reusable holder per row; each numeric cell read overwrites the holder of its row, so an
     * object returned for one column of a row shows a later column's value once that column is
     * read.
     */
    private MutableLong[] mLong;
    private MutableInteger[] mInt;

    /*
     * Constructor
     */
    public StoragePoolAdjuster(GuiReportReq grr) {
        super(grr);
        this.grr = grr;

        // Both layouts start with two identifying columns (subsystem and pool, or creator and
        // group), and those are the ones kept frozen.
        frozenColumns = 2;

        // column index depend on report type
        if (grr.reportSubtype == 77) {
            // Subtype 77 selects the full per-pool layout, and getCellData uses the same test to
            // route cell reads to getValueForBySubsystem.
            colNames = BY_SUBSYSTEM_COL_NAMES;
            // Creator and group exist only in the group layout, so here they get the -777 marker
            // that addValidValues and the cell lookups treat as absent.
            CREATOR_COL = -777;
            GROUP_COL = -777;
            SUBSYSTEM_COL = 0;
            STORAGE_POOL_COL = 1;
            TYPE_COL = 2;
            TRACK_FORMAT_COL = 3;
            STATUS_COL = 4;
            STORAGE_POOL_SPACE_COL = 5;
            UNUSED_STORAGE_POOL_SPACE_COL = 6;
            NO_OF_DISKS_COL = 7;
            NO_OF_VOLUMES_COL = 8;
            SURFACED_VOL_SPACE_COL = 9;
            UNSURFACED_VOL_SPACE_COL = 10;
            BACKEND_VOL_SPACE_COL = 11;
            SOLID_STATE_COL = 12;
            IS_ENCRYPTABLE_COL = 13;
            IS_ENCRYPTED_COL = 14;
            EASY_TIER_COL = 15;
            EASY_TIER_STATUS_COL = 16;
            TIERS_COL = 17;
            TIER_DISK_COUNTS_COL = 18;
            TIER_CAPACITIES_COL = 19;
            TIER_FREE_CAPACITIES_COL = 20;
            CONFIGURED_CAPACITY_LIMIT_COL = 21;
            REMAINING_CONFIGURED_CAPACITY_COL = 22;
        } else {
            colNames = BY_SUBSYSTEM_GROUP_COL_NAMES;
            // The group layout keeps only the summed columns, so every per-pool column is marked
            // absent with -777.
            SUBSYSTEM_COL = -777;
            STORAGE_POOL_COL = -777;
            TYPE_COL = -777;
            TRACK_FORMAT_COL = -777;
            STATUS_COL = -777;
            SOLID_STATE_COL = -777;
            IS_ENCRYPTABLE_COL = -777;
            IS_ENCRYPTED_COL = -777;
            EASY_TIER_COL = -777;
            EASY_TIER_STATUS_COL = -777;
            TIERS_COL = -777;
            TIER_DISK_COUNTS_COL = -777;
            TIER_CAPACITIES_COL = -777;
            TIER_FREE_CAPACITIES_COL = -777;
            CREATOR_COL = 0;
            GROUP_COL = 1;
            STORAGE_POOL_SPACE_COL = 2;
            UNUSED_STORAGE_POOL_SPACE_COL = 3;
            NO_OF_DISKS_COL = 4;
            NO_OF_VOLUMES_COL = 5;
            SURFACED_VOL_SPACE_COL = 6;
            UNSURFACED_VOL_SPACE_COL = 7;
            BACKEND_VOL_SPACE_COL = 8;
            CONFIGURED_CAPACITY_LIMIT_COL = 9;
            REMAINING_CONFIGURED_CAPACITY_COL = 10;
        }
        // Must run after the indexes are assigned and before colNames is replaced below, so the
        // renderer array is sized from the full layout and not from the customized column list.
        initRenderersArray();

        // report column options customization
        colNames = getCustomizedColNames(colNames);

    }

    /**
     * Initialize renderers arrays
     */
    private void initRenderersArray() {
        //get columns count
        int numberColumns = colNames.length;

        // Columns left at 0 keep the default renderer; only the space and count columns get a
        // code, and every one of these indexes is non-negative in both layouts.
        rendererArray = new int[numberColumns];
        // Code 7 is used for all seven values that adjustData converts from 512-byte blocks, so
        // they are drawn as byte sizes.
        rendererArray[STORAGE_POOL_SPACE_COL] = 7;   //size is in bytes
        rendererArray[UNUSED_STORAGE_POOL_SPACE_COL] = 7;
        // Disk and volume counts are not converted and get code 5 instead.
        rendererArray[NO_OF_DISKS_COL] = 5;
        rendererArray[NO_OF_VOLUMES_COL] = 5;
        rendererArray[SURFACED_VOL_SPACE_COL] = 7;   //capacity is in bytes
        rendererArray[UNSURFACED_VOL_SPACE_COL] = 7;
        rendererArray[BACKEND_VOL_SPACE_COL] = 7;
        rendererArray[CONFIGURED_CAPACITY_LIMIT_COL] = 7;
        rendererArray[REMAINING_CONFIGURED_CAPACITY_COL] = 7;
    }

    /**
     * Set all valid values for column data. Each array entry for the
     * corresponding column can contain either a String array or an int array.
     */
    protected void addValidValues(ColumnDescriptor[] colArray) {
        // Each guard skips a column that is -777 in the group layout, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if (TRACK_FORMAT_COL >= 0)
            colArray[TRACK_FORMAT_COL].cdValidValue = ColumnDescriptor.VOLGROUP_FORMATS;

        if (SOLID_STATE_COL >= 0)
            colArray[SOLID_STATE_COL].cdValidValue = ColumnDescriptor.SSD;

        if (IS_ENCRYPTABLE_COL >= 0) {
            // Restricts the encryption filter to the two flag values 0 and 1.
            colArray[IS_ENCRYPTABLE_COL].cdValidValue = new int[] {0,1};
        }

        if (IS_ENCRYPTED_COL >= 0) {
            colArray[IS_ENCRYPTED_COL].cdValidValue = new int[] {0,1};
        }
    }

    /**
     * Do data "adjust" - Customize data to load it into GUI table
     */
    public void adjust(Object[] dataArray, boolean batch) {
        // Order matters: adjustInit replaces the data and the row holders, and only then does
        // adjustData scale that same array.
        this.adjustInit(dataArray, batch);
        this.adjustData();
    }

    /**
     * Initialize adjusters
     */
    public void adjustInit(Object[] dataArray, boolean batch) {
        // Throws ClassCastException if the caller passes anything but a RespStoragePool array.
        data = (RespStoragePool[]) dataArray;
        rows = data.length;

        // Sized to the row count so that getValueForBySubsystem can index the holders by row
        // directly.
        mLong = new MutableLong[rows];
        mInt = new MutableInteger[rows];

        /* allocate space for column adjustment result */
        for (int i = 0; i < rows; i++) {
            mLong[i] = new MutableLong();
            mInt[i] = new MutableInteger();
        }
    }

    /**
     * Convert space values from 512-byte blocks to bytes
     */
    public void adjustData() {
        // Scales the records in place and has no guard against running twice, so each new data
        // array must go through this only once, or the values grow another 512-fold.
        int cnt = data.length;
        for (int i = 0; i < cnt; i++) {
            RespStoragePool info = data[i];
            // Example: a pool of 2048 blocks becomes 2048 * 512 = 1,048,576 bytes.
            info.space *= 512L;
            info.unusedSpace *= 512L;
            info.surfacedVolSpace *= 512L;
            info.unsurfacedVolSpace *= 512L;
            info.backendVolSpace *= 512L;
            info.configuredCapacityLimit *= 512L;
            info.remainingConfiguredCapacity *= 512L;
            // Walks the linked tier list of the pool so the per-tier capacities use the same byte
            // unit as the pool totals.
            for (TieringInfo ti = info.tieringInfo; null != ti; ti = ti.tiNext) {
                ti.tierCapacity = ti.tierCapacity * 512L;
                ti.tierFreeCapacity = ti.tierFreeCapacity * 512L;
            }
        }
    }

    /**
     * Get data
     */
    public Object getArray() {
        // Returns the same array that adjustData changed, not a copy.
        return data;
    }

    /**
     * Get rows count
     */
    public int getNumberRows() {
        return data.length;
    }

    /**
     * Get columns count
     */
    public int getNumberColumns() {
        // Reflects colNames after column customization, which can differ from the length used to
        // size rendererArray.
        return colNames.length;
    }

    /**
     * Renderes array
     */
    public int[] getRenderers() {
        return rendererArray;
    }

    /**
     * Frozen columns
     */
    public int getFrozenColumns() {
        return frozenColumns;
    }

    /**
     * Get adjusted cell content
     */
    public Object getCellData(int row, int col) {
        // Row and column are used as given; a row outside the data throws, and a column index
        // matching no known column returns null.
        Object value = null;

        // column index depend on report type
        if (grr.reportSubtype == 77) {
            value = getValueForBySubsystem(row, col);
        } else {
            // Every subtype other than 77 is handled as the group layout.
            value = getValueForBySubsystemGroup(row, col);
        }
        return value;
    }


    /**
     * Set content for "By subsystem" report
     */
    public Object getValueForBySubsystem(int row, int col) {
        // Matches the column against each index field in turn; absent columns hold -777, so a real
        // column index never selects them.
        Object value = null;

        if (col == SUBSYSTEM_COL)
            value = (data[row]).ssName;
        else if (col == STORAGE_POOL_COL)
            value = (data[row]).poolName;
        else if (col == TYPE_COL)
            value = VolGroup.getConfigsforDisplay((data[row]).raidTypes);
        else if (col == TRACK_FORMAT_COL)
            value = VolGroup.getTrackFormat((data[row]).trackFormat);
        else if (col == STATUS_COL) {
            // Boxes the numeric status code because GraphModelUtilities.getOperationalStatus takes
            // an Integer.
            value = GraphModelUtilities.getOperationalStatus(new Integer((data[row]).opStatus));
        } else if (col == STORAGE_POOL_SPACE_COL) {
            // Returns the row's shared holder rather than a new Long, so the renderer sees a
            // mutable value that the next read of this row overwrites.
            mLong[row].value = (data[row]).space;
            value =  mLong[row];
        } else if (col == UNUSED_STORAGE_POOL_SPACE_COL) {
            mLong[row].value = (data[row]).unusedSpace;
            value =  mLong[row];
        } else if (col == NO_OF_DISKS_COL) {
            mInt[row].value = (data[row]).disks;
            value = mInt[row];
        } else if (col == NO_OF_VOLUMES_COL) {
            mInt[row].value = (data[row]).volumes;
            value = mInt[row];
        } else if (col == SURFACED_VOL_SPACE_COL) {
            mLong[row].value = (data[row]).surfacedVolSpace;
            value =  mLong[row];
        } else if (col == UNSURFACED_VOL_SPACE_COL) {
            mLong[row].value = (data[row]).unsurfacedVolSpace;
            value =  mLong[row];
        } else if (col == BACKEND_VOL_SPACE_COL) {
            mLong[row].value = (data[row]).backendVolSpace;
            value = mLong[row];
        } else if (col == CONFIGURED_CAPACITY_LIMIT_COL) {
            mLong[row].value = (data[row]).configuredCapacityLimit;
            value =  mLong[row];
        } else if (col == REMAINING_CONFIGURED_CAPACITY_COL) {
            mLong[row].value = (data[row]).remainingConfiguredCapacity;
            value =  mLong[row];
        } else if (col == SOLID_STATE_COL) {
            // The raw solid-state code is turned into display text by VolGroup.getSolidState.
            short ssd = (data[row]).solidState;
            value = VolGroup.getSolidState(ssd);
        } else if (col == IS_ENCRYPTABLE_COL) {
            // Booleans become the localized YES or NO strings, so the column shows text and not
            // true or false.
            if ((data[row]).isEncryptable)
                value = YES;
            else
                value = NO;
        } else if (col == IS_ENCRYPTED_COL) {
            if ((data[row]).isEncrypted)
                value = YES;
            else
                value = NO;
        } else if (col == EASY_TIER_COL) {
            // A pool without tiering info shows NA; otherwise only the first tier node is read,
            // because Easy Tier settings are taken from the head of the list.
            value = (data[row]).tieringInfo != null ? (data[row]).tieringInfo.easyTier : NA;
        } else if (col == EASY_TIER_STATUS_COL) {
            value = (data[row]).tieringInfo != null ? (data[row]).tieringInfo.easyTierStatus : NA;
        } else if (col == TIERS_COL) {
            TieringInfo ti = (data[row]).tieringInfo;
            // Starts from an empty string only when a tier list exists, so the loop appends to
            // text and not to NA; a pool with no tiers shows NA.
            String tiers = null != ti ? "" : NA;
            while (null != ti) {
                tiers += ti.tier;
                ti = ti.tiNext;
                // The separator goes in only when another node follows, so three tiers give "A; B;
                // C" with no trailing separator.
                if (null != ti) tiers += TierSeparator;  //if there is more: add seperator
            }
            value = tiers;
        } else if (col == TIER_DISK_COUNTS_COL) {
            TieringInfo ti = (data[row]).tieringInfo;
            String tierDisks = null != ti ? "" : NA;
            while (null != ti) {
                tierDisks += ti.diskCounts;
                ti = ti.tiNext;
                if (null != ti) tierDisks += TierSeparator;  //if there is more: add seperator
            }
            value = tierDisks;
        } else if (col == TIER_CAPACITIES_COL) {
            TieringInfo ti = (data[row]).tieringInfo;
            String tierCaps = null != ti ? "" : NA;
            while (null != ti) {
                // Capacities were already scaled to bytes by adjustData, and each is formatted
                // with a unit prefix and trimmed before the values are joined.
                tierCaps += Util.formatPrefBytes(ti.tierCapacity.longValue()).trim();
                ti = ti.tiNext;
                if (null != ti) tierCaps += TierSeparator;  //if there is more: add seperator
            }
            value = tierCaps;
        } else if (col == TIER_FREE_CAPACITIES_COL) {
            TieringInfo ti = (data[row]).tieringInfo;
            String tierFreeCaps = null != ti ? "" : NA;
            while (null != ti) {
                tierFreeCaps += Util.formatPrefBytes(ti.tierFreeCapacity.longValue()).trim();
                ti = ti.tiNext;
                if (null != ti) tierFreeCaps += TierSeparator;  //if there is more: add seperator
            }
            value = tierFreeCaps;
        }

        return value;
    }

    /**
     * Set content for "By subsystem group" report
     */
    public Object getValueForBySubsystemGroup(int row, int col) {
        // Answers the two group-only columns here and sends the rest to the per-subsystem lookup,
        // whose indexes for the shared space and count columns match this layout.
        Object value = null;

        if (col == CREATOR_COL)
            value = (data[row]).groupCreator;
        else if (col == GROUP_COL)
            value = (data[row]).getGroupName();
        else {
            // In this layout only the space and count columns have non-negative indexes, so the
            // call returns a value for those and null for any other column.
            value = getValueForBySubsystem(row, col);
        }
        return value;
    }

}
