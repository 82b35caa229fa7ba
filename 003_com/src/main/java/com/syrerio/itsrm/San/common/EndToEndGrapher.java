/*
 * Builds space-history charts for end-to-end report rows. getChartType stores a message key in the
 * title field, chosen from the request's histSubtype. processBatch then passes that key to
 * createHistory, which builds a fresh history request with one entry per distinct filesystem or
 * group id among the selected rows. SpaceHistChart then renders that request in server or client
 * mode. Because title is shared state, getChartType must run before processBatch. Without it,
 * title is still null and createHistory falls through to the capacity history.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.San.server.guireq.RespEndToEnd;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Map;

public class EndToEndGrapher extends Grapher {
String title;
public static final String FREE_HIST = "STG5105L";
public static final String USED_HIST = "STG5107L";
public static final String CAPACITY_HIST = "STG5109L";

public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
    title = getTitle(grr);
    return MessageLog.getMessageNoID(title);
}
/**
 * Maps histSubtype 1, 3 and 5 to the free, used and capacity keys. Any other value yields an empty
 * key, which createHistory treats as capacity.
 */
public static String getTitle(GuiReportReq grr) {
    String aTitle = "";
    if (grr.histSubtype == 1)
        aTitle = FREE_HIST;
    else if (grr.histSubtype == 3)
        aTitle = USED_HIST;
    else if (grr.histSubtype == 5)
        aTitle = CAPACITY_HIST;
       return aTitle;
}

public int graphsPerPage(GuiReportReq grr) {
    return 2;
}

/**
 * Client-side form: there is no response object and the chart is built locally.
 */
public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
        ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
    return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
}

public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
        ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
    TJCStormChart chart = null;
    GuiReportReq newGrr = createHistory(grr, pData, rows, title);
    if (isReportOnServer)
        chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);

    else
        chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr);
    return chart;
}

/**
 * Each rows entry is an index into pData, which must hold RespEndToEnd objects or the cast throws.
 */
public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows,
        String actionCommand) {
    // group reports key the history by group id instead of file system id
    boolean isGroup = grr.reportSubtype == 13 ||
            grr.reportSubtype == 11 || grr.reportSubtype ==
                    145;
    RespEndToEnd[] data = (RespEndToEnd[]) pData;
    GuiReportReq newGrr = new GuiReportReq();
    newGrr.reportType = 30;
    newGrr.reportSubtype = 28;
    newGrr.reportSubtypeOrig = grr.reportSubtype;
    newGrr.chartLabelType = 1;
    newGrr.grrID1 = -1;
    newGrr.idSubtype = -1;
    SpaceHistChart.initLegend(newGrr);
    int length = 0;
    // key is a probe for the map lookup. It is replaced by a new instance only after it has been
    // stored, so a stored key is never mutated by later iterations.
    MutableInteger key = new MutableInteger();
    Map map = new HashMap();
    // Sized for the worst case of no duplicates. Only the first length slots are filled. For
    // example, rows whose ids are 7, 9, 7 leave length 2, holding the first row with 7 and the row
    // with 9.
    RespEndToEnd[] array = new RespEndToEnd[rows.length];
    for (int i = 0; i < rows.length; i++) {
        RespEndToEnd structure = data[rows[i]];
        int fsID;
        if (isGroup)
            fsID = structure.id;
        else
            fsID = (int) structure.reeFilesystemID;
        key.value = fsID;
        if (map.get(key) == null) {
            map.put(key, key);
            key = new MutableInteger();
            array[length] = structure;
            length++;
        }
    }
    newGrr.selectedResources = new int[length];
    for (int i = 0; i < length; i++) {
        RespEndToEnd structure = array[i];
        int fsID;
        if (isGroup)
            fsID = structure.id;
        else
            fsID = (int) structure.reeFilesystemID;
        newGrr.selectedResources[i] = fsID;
        // Group legends show creator and name; filesystem legends show computer and path.
        if (isGroup)
            SpaceHistChart.addLegend(newGrr, structure.reeCreator, structure.getName(), fsID);
        else {
            SpaceHistChart.addLegend(newGrr, structure.reeComputer, structure.reeLVFSPath, fsID);
        }
    }
    // Compared by reference, which matches because getTitle returns these same constant objects.
    if (actionCommand == FREE_HIST) {
        newGrr.histSubtype = 1;
        newGrr.historyTitle = "STG5111L"; // free space
        // history
    }
    else if (actionCommand == USED_HIST) {
        newGrr.histSubtype = 3;
        newGrr.historyTitle = "STG1278T"; // used space
        // history
    }
    else {
        newGrr.histSubtype = 5;
        newGrr.historyTitle = "STG5113L"; // capacity
        // history
    }

    return newGrr;
}
}
