package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.IMetric;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * Column selector for performance reports that also refuses to drop columns used by the report's
 * sort order.
 */
public class PMReportColumnSelector extends ReportColumnSelector {
    private Set pmSortOrderColIds = new HashSet();

    public PMReportColumnSelector(GuiReportReq pGRR, CustomReportDataAdjuster pAdjuster) {
        super(pGRR, pAdjuster);

        // With no sort order the id set stays empty, so every column can be removed.
        if (pGRR.pmSortOrder != null) {
            buildPMSortOrderColIds();
        }
    }

    private void buildPMSortOrderColIds() {
        int colId = -1;

        for (int i = 0; i < grr.pmSortOrder.length; i++) {
            // Sort entries are signed, the sign presumably giving direction, so the absolute value
            // is the counter type; -12 and 12 both map to the same column.
            int counterType = Math.abs(grr.pmSortOrder[i]);
            // Assumes the adjuster is a SubsystemPerformanceAdjuster whenever a sort order is
            // present; any other adjuster throws ClassCastException here.
            colId = ((SubsystemPerformanceAdjuster) adjuster).getCounterTypeColumnId(counterType);
            pmSortOrderColIds.add(new Integer(colId));
        }
    }

    /**
     * Check which columns were selected on final dialog. Generate selectedColumns and selectedMetrics. These arrays are set on GuiReportReq
     */
    protected void setSelectedColumns() throws GeneralException {
        IMetric[] metrics = MetricsManager.getMetrics(grr.reportSubtype);
        int listSize = selectedModel.size();
        int[] selColumns = new int[listSize];
        int nonMetricColumns;

        // For report types 77 and 79 the descriptive column count comes from the adjuster field
        // rather than the frozen column count, so the two can differ.
        if (grr.reportType == 77 || grr.reportType == 79) {
            nonMetricColumns = ((SubsystemPerformanceAdjuster) adjuster).nonMetricColumns;
        } else {
            nonMetricColumns = adjuster.getFrozenColumns();
        }

        ArrayList lMetrics = new ArrayList();

        for (int i = 0; i < listSize; i++) {
            NameList element = (NameList) selectedModel.get(i);
            selColumns[i] = element.nlID;
            // Columns with nlID less than "nonMetricColumns"
            // are descriptive columns, others are metrics.
            if (element.nlID >= nonMetricColumns) {
                // Metric columns must follow the descriptive ones in the same order as the metrics
                // array; an nlID beyond the metric count throws ArrayIndexOutOfBoundsException.
                lMetrics.add(metrics[element.nlID - nonMetricColumns]);
            }
        }
        IMetric[] selMetrics = new IMetric[lMetrics.size()];
        lMetrics.toArray(selMetrics);

        // Counter types are sent to the server in the order the columns were selected.
        int[] selCounterTypes = MetricsManager.getCounterTypes(selMetrics);
        grr.selectedMetrics = selCounterTypes;
        grr.selectedColumns = selColumns;
    }

    /**
     * When setting custom columns, a column can only be removed from the chosen columns list if it is not specified in the PM sort order.
     * 
     * @param element
     *            The column to be attempted for removal
     * @return true if the column is permitted to be removed otherwise false
     */
    protected boolean columnCanBeRemoved(NameList element) {
        int colId = element.nlID;
        boolean toRemove = true;

        // Blocking removal keeps every sort-order counter among the report columns; the user is
        // warned with the column name instead.
        if (pmSortOrderColIds.contains(new Integer(colId))) {
            toRemove = false;
            String msg = MessageLog.getMessageNoTS("STG4778W", new Object[] { element.nlName });
            GuiMain.displayMessage(msg, JOptionPane.WARNING_MESSAGE);
        }

        return toRemove;
    }
}
