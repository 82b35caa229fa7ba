/*
 * Prepares the rows of a computer report for a table display, in one of two layouts chosen by the
 * request's report subtype. Subtype 128 gives one row per computer with eighteen columns, and 115
 * gives one row per TPC server with five totals. The constructor fixes the headers, the
 * column-index fields and a renderer code for each column. adjust stores the row array and scales
 * the disk capacity and free space values in place, getCellData turns fields into display objects,
 * and undo scales the stored values back. The data-handling methods all branch on the same
 * subtype, so the array passed in must have the type that subtype expects.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUCompByServer;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * <p>Title: RUComputerAdjuster</p>
 * <p>
 * <p>Description: Adjusts the data of the computer report.
 * It covers both the per computer and the per TPC server forms.</p>
 *
 */
public class RUComputerAdjuster extends CustomReportDataAdjuster {
    /**
     * Header names in display order. By the end of the constructor they are whatever
     * getCustomizedColNames returned, possibly after legacy replacements, so they may no longer be
     * the header constants.
     */
    public String[] colNames = null;
    // computer is in this form
    private RUComputer[] compData;
    // computers grouped by TPC server are in this form
    private RespRUCompByServer[] comDataByServer;
    /**
     * The request whose reportSubtype selects the layout; each data method reads the subtype again
     * rather than storing the choice.
     */
    private GuiReportReq grr;
    private int[] rendererArray;
    /**
     * Length of whichever array adjustInit received. adjustData and undo loop over this count, so
     * adjustInit must run first.
     */
    private int rowCount;
    private boolean batch;

    /**
     * Column positions for the current layout. Fields that the layout does not set stay 0, the
     * same as the real first column, so getCellData checks the subtype before comparing a column
     * against them.
     */
    public int COMPUTER_NAME_COL;
    public int OS_TYPE_COL;
    public int OS_VERSION_COL;
    public int RAM_COL;
    public int DISK_CAPACITY_COL;
    public int NUM_OF_DISKS_COL;
    public int NUM_OF_CPUS_COL;
    public int IP_ADDRESS_COL;
    public int SERIAL_NUMBER_COL;
    public int MODEL_COL;
    public int MANUFACTURE_COL;
    public int TIME_ZONE_COL;
    public int FS_FREE_SPACE_COL;
    public int NETWORK_NAME_COL;
    public int PROC_TYPE_COL;
    public int PROC_SPEED_COL;
    public int CPU_ARCH_COL;
    public int SWAP_SPACE_COL;
    public int TPC_SERVER_COL;
    public int NUMBER_COMPUTERS_COL;

    // GUI headers
    private static final String COMPUTER_NAME = MessageLog.getMessageNoID("STG1102L");
    private static final String OS_TYPE = MessageLog.getMessageNoID("STG1108L");
    private static final String OS_VERSION = MessageLog.getMessageNoID("STG1109L");
    private static final String RAM = MessageLog.getMessageNoID("STG1113L");
    private static final String DISK_CAPACITY = MessageLog.getMessageNoID("STG1115L");
    private static final String NUM_OF_DISKS = MessageLog.getMessageNoID("STG6057L");
    private static final String NUM_OF_CPUS = MessageLog.getMessageNoID("STG1112L");
    private static final String IP_ADDRESS = MessageLog.getMessageNoID("STG1280L");
    private static final String SERIAL_NUMBER = MessageLog.getMessageNoID("STG1107L");
    private static final String MODEL = MessageLog.getMessageNoID("STG1106L");
    private static final String MANUFACTURE = MessageLog.getMessageNoID("STG1105L");
    private static final String TIME_ZONE = MessageLog.getMessageNoID("STG1282L");
    private static final String FS_FREE_SPACE = MessageLog.getMessageNoID("STG2006L");
    private static final String NETWORK_NAME = MessageLog.getMessageNoID("STG1281L");
    private static final String PROC_TYPE = MessageLog.getMessageNoID("STG1110L");
    private static final String PROC_SPEED = MessageLog.getMessageNoID("STG1111L");
    private static final String CPU_ARCH = MessageLog.getMessageNoID("STG1037L");
    private static final String SWAP_SPACE = MessageLog.getMessageNoID("STG1114L");
    private static final String TPC_SERVER = MessageLog.getMessageNoID("STG8937L");
    private static final String NUMBER_COMPUTERS = MessageLog.getMessageNoID("STG9122L");

    public RUComputerAdjuster(GuiReportReq grr) {
        this(grr, false);
    }

    public RUComputerAdjuster(GuiReportReq grr, boolean useLegacyColNames) {
        super(grr);
        this.grr = grr;

        // Only subtypes 115 and 128 set up columns, and each index assignment must match the
        // position of its name in colNames.
        switch (grr.reportSubtype) {
            case 115:
                colNames = new String[]{TPC_SERVER, NUMBER_COMPUTERS, DISK_CAPACITY, FS_FREE_SPACE, NUM_OF_DISKS};

                TPC_SERVER_COL = 0;
                NUMBER_COMPUTERS_COL = 1;
                DISK_CAPACITY_COL = 2;
                FS_FREE_SPACE_COL = 3;
                NUM_OF_DISKS_COL = 4;
                break;

            case 128:
                colNames = new String[]{COMPUTER_NAME, OS_TYPE, OS_VERSION, RAM, DISK_CAPACITY,
                        NUM_OF_DISKS, NUM_OF_CPUS, IP_ADDRESS, SERIAL_NUMBER,
                        MODEL, MANUFACTURE, TIME_ZONE, FS_FREE_SPACE, NETWORK_NAME, PROC_TYPE,
                        PROC_SPEED, CPU_ARCH, SWAP_SPACE};

                COMPUTER_NAME_COL = 0;
                OS_TYPE_COL = 1;
                OS_VERSION_COL = 2;
                RAM_COL = 3;
                DISK_CAPACITY_COL = 4;

                NUM_OF_DISKS_COL = 5;
                NUM_OF_CPUS_COL = 6;
                IP_ADDRESS_COL = 7;

                SERIAL_NUMBER_COL = 8;
                MODEL_COL = 9;
                MANUFACTURE_COL = 10;
                TIME_ZONE_COL = 11;

                FS_FREE_SPACE_COL = 12;
                NETWORK_NAME_COL = 13;
                PROC_TYPE_COL = 14;

                PROC_SPEED_COL = 15;
                CPU_ARCH_COL = 16;
                SWAP_SPACE_COL = 17;

                break;

            default:
                break;
        }

        // frozenColumns is inherited; it is set to 1 here and returned by getFrozenColumns.
        frozenColumns = 1;

        // One renderer code per column. Columns that no branch below matches keep the int default
        // of 0.
        rendererArray = new int[colNames.length];

        for (int i = 0; i < colNames.length; i++) {
            // The == comparisons work only because colNames still holds the very constant objects
            // at this point. This loop has to run before the legacy and customized names replace
            // entries, or nothing would match.
            if ((colNames[i] == RAM) || (colNames[i] == DISK_CAPACITY) || (colNames[i] == FS_FREE_SPACE) || (colNames[i] == SWAP_SPACE)) {
                rendererArray[i] = 7; // GUI render for capacity
            } else if ((colNames[i] == NUM_OF_DISKS) || (colNames[i] == NUM_OF_CPUS) || (colNames[i] == NUMBER_COMPUTERS)) {
                // Count columns share code 5, and processor speed gets its own code 9.
                rendererArray[i] = 5;
            } else if (colNames[i] == PROC_SPEED) {
                rendererArray[i] = 9;
            }
        }

        // Legacy names are written into the same array by index, so this step relies on
        // DISK_CAPACITY_COL and FS_FREE_SPACE_COL already being set for the layout.
        if (useLegacyColNames) {
            updateLegacyColNames(colNames);
        }

        colNames = getCustomizedColNames(colNames);
    }

    private static final String LEGACY_COL_DISK_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_DISK_CAPACITY");
    private static final String LEGACY_COL_FS_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_FS_FREE_SPACE");

    /**
     * Replaces the disk capacity and free space column names with their
     * legacy names.
     */
    private void updateLegacyColNames(String[] cols) {
        // Both layouts include these two columns, so for subtypes 115 and 128 the indexes are
        // within the array.
        cols[DISK_CAPACITY_COL] = LEGACY_COL_DISK_CAPACITY;
        cols[FS_FREE_SPACE_COL] = LEGACY_COL_FS_FREE_SPACE;
    }

    /**
     * Applies the adjustments to the given data.
     */
    public void adjust(Object array[], boolean batch) {
        // Initialisation must come first, since it sets the data array and rowCount that
        // adjustData uses.
        adjustInit(array, batch);
        adjustData();
    }

    /**
     * Certain columns are hidden in the report.
     * @return array of columns are hidden
     */
    public int[] getHiddenColumns() {
        return hiddenColumns;
    }

    /**
     * The cast follows the subtype. For 128 the array's runtime type must be RUComputer[], and for
     * any other subtype it must be RespRUCompByServer[]; otherwise the cast throws.
     */
    public void adjustInit(Object[] dataArray, boolean batch) {
        this.batch = batch;
        if (grr.reportSubtype == 128) {
            compData = (RUComputer[]) dataArray;
            rowCount = compData.length;
        } else {
            comDataByServer = (RespRUCompByServer[]) dataArray;
            rowCount = comDataByServer.length;
        }
    }

    public void adjustData() {
        for (int i = 0; i < rowCount; i++) {
            if (grr.reportSubtype == 128) {
                RUComputer rc = compData[i];
                // Disk capacity is multiplied by 512 in place, so 2048 becomes 1048576. A result
                // of 0 is replaced by the -1 marker, which undo turns back into 0.
                rc.setDisk_capacity(rc.getDisk_capacity() * 512.0);
                if (rc.getDisk_capacity() == 0.0) {
                    rc.setDisk_capacity(-1.0);
                }
                // Free space is a long here, so the multiplication is integer arithmetic, for
                // example 4 becomes 2048. A zero becomes -1 in the same way.
                rc.setFs_freespace(rc.getFs_freespace() * 512L);
                if (rc.getFs_freespace() == 0) {
                    rc.setFs_freespace(-1L);
                }
            } else {
                RespRUCompByServer rcbs = comDataByServer[i];
                // The per-server totals get the same scaling, using doubles for both values, so
                // 10.0 becomes 5120.0.
                rcbs.setDisk_cap(rcbs.getDisk_cap() * 512.0);
                if (rcbs.getDisk_cap() == 0.0) {
                    rcbs.setDisk_cap(-1.0);
                }
                rcbs.setFree_space(rcbs.getFree_space() * 512.0);
                if (rcbs.getFree_space() == 0.0) {
                    rcbs.setFree_space(-1.0);
                }
            }
        }
    }

    /**
     * Returns the array that adjustData changed in place, so callers see the scaled values.
     */
    public Object getArray() {
        if (grr.reportSubtype == 128) {
            return compData;
        }
        return comDataByServer;
    }

    /**
     * Reads the array length directly rather than rowCount, so adjustInit must still have run.
     */
    public int getNumberRows() {
        if (grr.reportSubtype == 128) {
            return compData.length;
        }
        return comDataByServer.length;
    }

    public int getNumberColumns() {
        return colNames.length;
    }

    /**
     * Returns a list that describes the renderer for each column
     * used to display this data.
     */
    public int[] getRenderers() {
        return rendererArray;
    }

    public int getFrozenColumns() {
        return frozenColumns;
    }


    /**
     * Returns an Object associated with the specified cell.
     */
    public Object getCellData(int row, int col) {
        // Each branch below builds the display object for one cell. Text fields that are null or
        // contain only whitespace show NA.
        Object result = null;

        if (grr.reportSubtype == 128) // computer is in this form
        {
            if (col == COMPUTER_NAME_COL) {
                if ((compData[row].getName() == null) || compData[row].getName().trim().equals("")) {
                    result = NA;
                } else {
                    result = compData[row].getName();
                }
            } else if (col == TPC_SERVER_COL) {
                result = new MutableInteger(compData[row].getTpc_server_id());
            } else if (col == OS_VERSION_COL) {
                if ((compData[row].getOs_version() == null) || compData[row].getOs_version().trim().equals("")) {
                    result = NA;
                } else {
                    result = compData[row].getOs_version();
                }
            } else if (col == RAM_COL) {
                // RAM is shifted left by 20, which multiplies it by 1048576, so 4096 becomes
                // 4294967296. The cast to long is applied before the shift. Zero RAM maps to -1.
                result = new MutableLong((compData[row].getRam() == 0) ? (long) -1 : (long) compData[row].getRam() << 20);
            } else if (col == DISK_CAPACITY_COL) {
                // Disk capacity was already scaled by adjustData, so the stored value is used as
                // is and truncated to a long.
                result = new MutableLong((long) compData[row].getDisk_capacity());
            } else if (col == NUM_OF_DISKS_COL) {
                result = new MutableInteger(compData[row].getNum_disks());
            } else if (col == IP_ADDRESS_COL) {
                if ((compData[row].getIp_address() == null) || compData[row].getIp_address().trim().equals("")) {
                    result = NA;
                } else {
                    result = compData[row].getIp_address();
                }
            } else if (col == SERIAL_NUMBER_COL) {
                if ((compData[row].getSerial_number() == null) || compData[row].getSerial_number().trim().equals("")) {
                    result = NA;
                } else {
                    result = compData[row].getSerial_number();
                }
            } else if (col == MODEL_COL) {
                if ((compData[row].getModel_name() == null) || compData[row].getModel_name().trim().equals("")) {
                    result = NA;
                } else {
                    result = compData[row].getModel_name();
                }
            } else if (col == TIME_ZONE_COL) {
                if ((compData[row].getTime_zone() == null) || compData[row].getTime_zone().trim().equals("")) {
                    result = NA;
                } else {
                    // Non-empty time zones are passed through Util.formatTimeZone instead of being
                    // shown raw.
                    result = Util.formatTimeZone(compData[row].getTime_zone());
                }
            } else if (col == FS_FREE_SPACE_COL) {
                result = new MutableLong(compData[row].getFs_freespace());
            } else if (col == NETWORK_NAME_COL) {
                if ((compData[row].getNetwork_name() == null) || compData[row].getNetwork_name().trim().equals("")) {
                    result = NA;
                } else {
                    result = compData[row].getNetwork_name();
                }
            } else if (col == PROC_TYPE_COL) {
                if ((compData[row].getProc_type() == null) || compData[row].getProc_type().trim().equals("")) {
                    result = NA;
                } else {
                    result = compData[row].getProc_type();
                }
            } else if (col == PROC_SPEED_COL) {
                result = new MutableInteger(compData[row].getProc_speed());
            } else if (col == CPU_ARCH_COL) {
                // The architecture code is used as an index into Constants.cpuArchDisplayNames,
                // and that entry is a message key looked up for display.
                result = MessageLog.getMessageNoID(Constants.cpuArchDisplayNames[compData[row].getCpu_architecture()]);
            } else if (col == SWAP_SPACE_COL) {
                // Swap space gets the same shift by 20 as RAM, so 2 becomes 2097152. Unlike RAM, a
                // zero is not turned into -1.
                long t = (long) compData[row].getSwap_space();
                t = t << 20;
                result = new MutableLong(t);
            } else if (col == MANUFACTURE_COL) {
                if ((compData[row].getManufacturer_name() == null) || compData[row].getManufacturer_name().trim().equals("")) {
                    result = NA;
                } else {
                    result = compData[row].getManufacturer_name();
                }
            } else if (col == NUM_OF_CPUS_COL) {
                result = new MutableInteger(compData[row].getProc_count());
            } else if (col == OS_TYPE_COL) {
                // A negative OS type leaves result null, which becomes NA below. Types 44 and 39
                // take their names from GUI strings, and other values index Constants.OSTYPES.
                short osType = compData[row].getOs_type();
                if (osType >= 0) {
                    if (osType == 44) {
                        result = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");
                    } else if (osType == 39) {
                        result = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS");
                    } else {
                        result = MessageLog.getMessageNoID(Constants.OSTYPES[osType]);
                    }
                }
            }

            // Any column index not matched above also ends up here and shows NA.
            if (null == result) {
                result = NA;
            }
        } else if (grr.reportSubtype == 115) {
            // This layout has no NA fallback, so an unmatched column returns null. The size values
            // were already scaled by adjustData.
            if (col == TPC_SERVER_COL) {
                result = comDataByServer[row].getTpc_server_name();
            } else if (col == NUMBER_COMPUTERS_COL) {
                result = new MutableInteger(comDataByServer[row].getNum_computers());
            } else if (col == DISK_CAPACITY_COL) {
                result = new MutableLong((long) comDataByServer[row].getDisk_cap());
            } else if (col == FS_FREE_SPACE_COL) {
                result = new MutableLong((long) comDataByServer[row].getFree_space());
            } else if (col == NUM_OF_DISKS_COL) {
                result = new MutableInteger(comDataByServer[row].getNum_disks());
            }
        }

        // Subtypes other than 115 and 128 return null.
        return result;
    }

    /**
     * Reverses adjustData over the same rowCount rows, so it expects adjust to have run on this
     * same array.
     */
    public void undo() {
        for (int i = 0; i < rowCount; i++) {
            if (grr.reportSubtype == 128) {
                RUComputer rc = compData[i];
                // A -1 marker goes back to 0. Any other capacity is divided by 512, so 1048576
                // returns to 2048.
                if (rc.getDisk_capacity() == -1.0) {
                    rc.setDisk_capacity(0.0);// Convert missing value back
                } else {
                    rc.setDisk_capacity(rc.getDisk_capacity() / 512.0);
                }
                // Free space is divided first, using long division, so the -1 marker already
                // becomes 0 here. A real value such as 1048576 returns to 2048.
                rc.setFs_freespace(rc.getFs_freespace() / 512L);
                if (rc.getFs_freespace() == -1L) {
                    rc.setFs_freespace(0L);
                }
            } else {
                RespRUCompByServer rcbs = comDataByServer[i];
                // Per-server values are undone the same way: -1.0 becomes 0.0, and other values
                // are divided by 512.0.
                if (rcbs.getDisk_cap() == -1.0) {
                    rcbs.setDisk_cap(0.0);// Convert missing value back
                } else {
                    rcbs.setDisk_cap(rcbs.getDisk_cap() / 512.0);
                }
                if (rcbs.getFree_space() == -1.0) {
                    rcbs.setFree_space((double) 0);// Convert missing value back
                } else {
                    rcbs.setFree_space(rcbs.getFree_space() / 512.0);
                }
            }
        }
    }
}
