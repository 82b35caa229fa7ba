/*
 * Wraps an alert log table adjuster for printing, passing label, row and column counts, renderer
 * and hidden-column requests straight to it, while getCellData turns column 0's state byte into a
 * status text and translates string cells.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.common.MutableByte;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

public class AlertLogTablePrintAdjuster extends ReportDataAdjuster {

private AlertLogTable.AlertLogTableAdjuster adjuster;

static final String ACTIVE = MessageLog.getMessageNoID("GUI5103L");
static final String ACKNOWLEDGED = MessageLog.getMessageNoID("GUI5104L");


public AlertLogTablePrintAdjuster(AlertLogTable.AlertLogTableAdjuster adjuster) {
    super();
    this.adjuster = adjuster;
}

/**
 * Empty, so no data is changed here; cell values come from the wrapped adjuster through
 * getCellData.
 */
public void adjust(Object[] dataArray, boolean batch) {
    // don't do anything
}

public String[] getLabels() {
    return adjuster.getLabels();
}

public int getNumberRows() {
    return adjuster.getNumberRows();
}

public int getNumberColumns() {
    return adjuster.getNumberColumns();
}

public int[] getRenderers() {
    return adjuster.getRenderers();
}

public int[] getHiddenColumns() {
    return adjuster.getHiddenColumns();
}

public Object getCellData(int row, int col) {
    // Column 0 holds a MutableByte state: 0 prints as ACTIVE, 1 as ACKNOWLEDGED, any other value
    // as a single space.
    if (col == 0) {     // need to adjust this column
        MutableByte object = (MutableByte)adjuster.getTableDataItem(row, col);
        if (object.value == 0)
            return ACTIVE;
        if (object.value == 1)
            return ACKNOWLEDGED;
        return " ";
    }

    Object o = adjuster.getTableDataItem(row, col);
    if (o instanceof String)         // need to translate this
        o = Util.getTranslatedName(o.toString());
    return o;

}

}
