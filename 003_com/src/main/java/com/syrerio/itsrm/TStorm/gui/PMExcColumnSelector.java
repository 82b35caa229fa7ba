/*
 * Turns the columns picked in the final column dialog into the two arrays the report request
 * carries. Every picked column ID goes into selectedColumns. Each ID at or past the adjuster's
 * frozen-column count maps to a threshold of the report's device type, and the types of those
 * thresholds become selectedMetrics.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;

import java.util.ArrayList;
import java.util.List;

public class PMExcColumnSelector extends ReportColumnSelector {

    public PMExcColumnSelector(GuiReportReq pGRR, CustomReportDataAdjuster pAdjuster) {
        super(pGRR, pAdjuster);
    }

    //     Check which columns were selected on final dialog.
    //     Generate selectedColumns and selectedMetrics from the selected thresholds.
    protected void setSelectedColumns() throws GeneralException {
        short devType = ThresholdsManager.getDeviceType(grr.reportType);
        IThreshold[] thresholds = ThresholdsManager.getThresholds(devType);
        int listSize = selectedModel.size();
        int[] selColumns = new int[listSize];
        // IDs below this count are descriptive columns; for the others, ID minus this count
        // indexes thresholds, so with 3 frozen columns ID 5 picks thresholds[2].
        int nonMetricColumns = adjuster.getFrozenColumns();
        List lMetrics = new ArrayList();
        for (int i = 0; i < listSize; i++) {
            NameList element = (NameList) selectedModel.get(i);
            selColumns[i] = element.nlID;
            // Columns with nlID less than "nonMetricColumns"
            // are descriptive columns, others are metrics.
            if (element.nlID >= nonMetricColumns) {
                // Exclude descriptive columns
                lMetrics.add(thresholds[element.nlID - nonMetricColumns]);
            }
        }
        IThreshold[] selThresholds = new IThreshold[lMetrics.size()];
        lMetrics.toArray(selThresholds);
        // Metrics are kept in dialog order, skipping descriptive columns, so this array can be
        // shorter than selectedColumns.
        grr.selectedMetrics = ThresholdsManager.getThresholdTypes(selThresholds);
        grr.selectedColumns = selColumns;
    }
}
