/*
 * Presents either DiskPath records or Share records as table cells, with the mode fixed by the
 * constructor flag. adjust must be called first. It resolves the column labels, allocates the
 * renderer array and casts the incoming array. Until then the label, renderer and row accessors
 * return null or fail. getCellData maps a column constant to a field of the selected record.
 * Negative numeric ids appear as the NA message and non-negative ones as hex text.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

public class HostPathAdjuster extends ReportDataAdjuster {
/**
 * Column indices shared by both modes; share mode uses only HOST, OS_TYPE and PATH.
 */
private static final int HOST = 0, OS_TYPE = 1, PATH = 2, CONTROLLER = 3, INSTANCE = 4, BUS = 5,
        TARGET = 6, LUN = 7;
/**
 * Resolved once, when the class is loaded.
 */
private static String NA = MessageLog.getMessageNoID("GEN0185T");
/**
 * Order must match the column constants HOST through LUN, since getCellData switches on the same
 * index.
 */
private static final String[] columnNameDataPathMsgIDs = { "SAG0018L",
        "STG1108L",
        "STG1219L",
        "STG7607L",
        "STG1127L",
        "STG1128L",
        "STG1144L",
        "STG1145L"
};
private static final String[] columnNameShareMsgIDs = { "SAG0018L",
        "STG1108L",
        "STG1219L"
};
private String[] columnNames;
private int[] rendererArray;
private com.syrerio.itsrm.TStorm.common.Share[] dataArray;
private com.syrerio.itsrm.TStorm.common.DiskPath[] dataPathArray;
private boolean useDataPath = false;

public HostPathAdjuster(boolean usePath) {
    if (usePath) {
        useDataPath = true;
    }
}

public void adjust(Object[] pDataArray, boolean batch) {
    if (useDataPath) {
        columnNames = new String[columnNameDataPathMsgIDs.length];
        for (int i = 0; i < columnNameDataPathMsgIDs.length; i++) {
            columnNames[i] = MessageLog.getMessageNoID(columnNameDataPathMsgIDs[i]);
        }
        // Every renderer code is left at the int default of zero.
        rendererArray = new int[columnNames.length];
        // The cast throws unless the array really holds DiskPath objects, and likewise for Share
        // below.
        dataPathArray = (com.syrerio.itsrm.TStorm.common.DiskPath[]) pDataArray;
    }
    else {
        columnNames = new String[columnNameShareMsgIDs.length];
        for (int i = 0; i < columnNameShareMsgIDs.length; i++) {
            columnNames[i] = MessageLog.getMessageNoID(columnNameShareMsgIDs[i]);
        }
        rendererArray = new int[columnNames.length];
        dataArray = (com.syrerio.itsrm.TStorm.common.Share[]) pDataArray;
    }
}

public String[] getLabels() {
    return columnNames;
}

public int getNumberRows() {
    if (useDataPath)
        return dataPathArray.length;
    else
        return dataArray.length;
}

public int getNumberColumns() {
    if (useDataPath)
        return columnNameDataPathMsgIDs.length;
    else
        return columnNameShareMsgIDs.length;
}

public int[] getRenderers() {
    return rendererArray;
}

/**
 * Returns null for a column outside the active mode's range. For example, column 5 in share mode
 * matches no case.
 */
public Object getCellData(int row, int column) {
    String result = null;
    if (useDataPath) {
        com.syrerio.itsrm.TStorm.common.DiskPath dataPath = dataPathArray[row];
        switch (column) {
            case HOST:
                result = dataPath.dpComputerName;
                break;
            case OS_TYPE:
                // A type of zero returns the STG1020L message at once. Any other value is used
                // directly as an index into Constants.OSTYPES, so it must be within that array.
                if (dataPath.dpOSType == 0)
                    return MessageLog.getMessageNoID("STG1020L");
                else
                    result = MessageLog.getMessageNoID(Constants.OSTYPES[dataPath.dpOSType]);
                break;
            case PATH:
                result = dataPath.dpPathName;
                break;
            case CONTROLLER:
                result = dataPath.dpCtlrName;
                break;
            case INSTANCE:
                // Negative values mean unavailable and show NA. Otherwise the decimal text of the
                // value goes to Util.charToHex with a width of 4, or 6 for the target, and is
                // prefixed with "0x".
                if (dataPath.dpInstance < 0)
                    result = NA;
                else
                    result = "0x" + Util.charToHex(Short.toString(dataPath.dpInstance), 4);
                break;
            case BUS:
                if (dataPath.dpBusNumber < 0)
                    result = NA;
                else
                    result = "0x" + Util.charToHex(Short.toString(dataPath.dpBusNumber), 4);
                break;
            case TARGET:
                if (dataPath.dpTarget < 0)
                    result = NA;
                else
                    result = "0x" + Util.charToHex(Integer.toString(dataPath.dpTarget), 6);
                break;
            case LUN:
                if (dataPath.dpLUN < 0)
                    result = NA;
                else
                    result = "0x" + Util.charToHex(Integer.toString(dataPath.dpLUN), 4);
                break;
        }
    }
    else {
        com.syrerio.itsrm.TStorm.common.Share share = dataArray[row];
        switch (column) {
            case HOST:
                result = share.shComputerName;
                break;
            case OS_TYPE:
                if (share.shResourceType == 0)
                    return MessageLog.getMessageNoID("STG1020L");
                else if (share.shPath.startsWith("HP"))
                    result = MessageLog.getMessageNoID(com.syrerio.itsrm.common.Constants.OSTYPES[18]);
                else
                    result = MessageLog.getMessageNoID(Constants.OSTYPES[share.shResourceType]);
                break;
            case PATH:
                result = share.shPath;
                break;
        }
    }
    return result;
}

}
