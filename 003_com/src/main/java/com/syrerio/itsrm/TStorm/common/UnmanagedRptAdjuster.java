/*
 * Presents an array of FoundComputer objects as a six-column report table: name, domain, IP
 * address, OS type, discovery date and times missing. The constructor fixes the column headers,
 * renderer codes and one frozen column. adjust must run before the row and cell accessors, since
 * adjustInit stores the array and allocates the per-row holders that getCellData reuses; adjust
 * then sorts the rows by name. getCellData maps each column index to a FoundComputer field,
 * turning OS types into messages and the timestamp and count into reusable holder objects.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Report adjuster for discovered computers, given as a single dimension array of FoundComputer objects.
 */
public class UnmanagedRptAdjuster extends CustomReportDataAdjuster {

    private static final String NAME = MessageLog.getMessageNoID("STG5006L");

    private static final String DOMAIN = MessageLog.getMessageNoID("STG1104L");

    private static final String IP_ADDR = MessageLog.getMessageNoID("STG1280L");

    private static final String OS_TYPE = MessageLog.getMessageNoID("STG1108L");

    private static final String DISCOVERED = MessageLog.getMessageNoID("STG3199L");

    private static final String MISSING = MessageLog.getMessageNoID("STG3192L");

    /**
     * Header order must match the *_COL indices used by getCellData.
     */
    public String[] colNames = {NAME, DOMAIN, IP_ADDR, OS_TYPE, DISCOVERED, MISSING};

    private static final int NAME_COL = 0;

    private static final int DOMAIN_COL = 1;

    private static final int IP_ADDR_COL = 2;

    private static final int OS_TYPE_COL = 3;

    private static final int DISCOVERED_COL = 4;

    private static final int MISSING_COL = 5;

    private GuiReportReq grr;

    private FoundComputer[] data;

    private Date[] mDate;

    private MutableInteger[] mInt;

    private int[] rendererArray;

    private boolean batch;

    private int rows;

    public UnmanagedRptAdjuster(GuiReportReq grr) {
        super(grr);
        this.grr = grr;
        // Keeps the name column fixed when the table scrolls horizontally.
        super.frozenColumns = 1;
        // Sized from the header array before customization; entries other than the date and count
        // columns stay 0.
        rendererArray = new int[colNames.length];
        rendererArray[DISCOVERED_COL] = 1;
        rendererArray[MISSING_COL] = 5;
        colNames = getCustomizedColNames(colNames);
    }

    public void adjust(Object[] dataArray, boolean b) {
        adjustInit(dataArray, b);
        adjustData();
        // Sorts the caller's array in place by name. The holders are per row index and filled on
        // each getCellData call, so sorting after allocation does not leave them stale.
        Arrays.sort(data, 0, data.length, new ComputerSorter());
    }

    public void adjustInit(Object[] dataArray, boolean b) {
        batch = b;
        // The runtime array must be a FoundComputer[], otherwise ClassCastException.
        data = (FoundComputer[]) dataArray;
        rows = data.length;
        mDate = new Date[rows];
        mInt = new MutableInteger[rows];
        // One Date and one MutableInteger per row, reused by getCellData so repeated cell reads
        // create no new objects.
        for (int i = 0; i < rows; i++) {
            mDate[i] = new Date();
            mInt[i] = new MutableInteger();
        }
    }

    public void adjustData() {
    }

    protected void addValidValues(ColumnDescriptor[] colArray) {
        // Restricts the OS type column to the known OS types plus unknown.
        colArray[OS_TYPE_COL].cdValidValue = ColumnDescriptor.OS_TYPES_PLUS_UNKNOWN;
    }

    public int getNumberRows() {
        return data.length;
    }

    public int getNumberColumns() {
        return colNames.length;
    }

    public int[] getRenderers() {
        return rendererArray;
    }

    public Object getArray() {
        return data;
    }

    public Object getCellData(int row, int col) {
        // Returned for any column index outside 0 to 5.
        Object value = " ";

        switch (col) {
            case NAME_COL :
                value = data[row].fcName;
                break;
            case DOMAIN_COL :
                value = data[row].fcDomain;
                break;
            case IP_ADDR_COL :
                value = data[row].fcIPAddress;
                break;
            case OS_TYPE_COL :
                // Type 0, or a type at or beyond the table length, falls back to the STG1020L
                // message; for example fcOSType 0 never indexes OSTYPES.
                if ((data[row].fcOSType < Constants.OSTYPES.length) && (data[row].fcOSType != 0)) {
                    value = MessageLog.getMessageNoID(Constants.OSTYPES[data[row].fcOSType]);
                } else {
                    value = MessageLog.getMessageNoID("STG1020L");
                }
                break;
            case DISCOVERED_COL :
                // Mutates the row's shared Date, so a value returned earlier for this row changes
                // on the next call.
                mDate[row].setTime(data[row].fcWhenDiscovered);
                value = mDate[row];
                break;
            case MISSING_COL :
                mInt[row].value = data[row].fcTimesMissing;
                value = mInt[row];
                break;
            default :
                break;
        }
        return value;
    }

    private class ComputerSorter implements Comparator {

        public int compare(Object o1, Object o2) {
            FoundComputer fc1 = (FoundComputer) o1;
            FoundComputer fc2 = (FoundComputer) o2;
            // Plain String order: case-sensitive, with uppercase names before lowercase.
            return fc1.fcName.compareTo(fc2.fcName);
        }
    }
}
