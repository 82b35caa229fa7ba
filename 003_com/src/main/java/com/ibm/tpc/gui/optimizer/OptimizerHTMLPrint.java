/*
 * Builds an HTML optimizer report in a StringBuffer and prints it by loading it into a JEditorPane
 * that is handed to PrintableReport. createHtmlPrintFile runs generateHtml, which writes a title
 * block and then, for each "subsystemId/ioGroupId" key of optimizerInvoker.subsysPoolListHashMap,
 * six heat map tables and a pool index. It ends with a legend and, when the invoker holds plan
 * entries, a numbered description of the report table's selected rows. When type is 1 each heat
 * map shows only current utilization; otherwise a projected map, built from
 * getSelectedPlanHashMap, sits beside it. The poolNameMap field is shared state: generateHtml
 * replaces it with an empty TreeMap per subsystem key, generateHeatMapTablePerSubSystem fills it
 * while drawing cells, and generatePoolNameIndex reads it afterwards.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.heatmap.HeatMapCell;
import com.ibm.tpc.gui.optimizer.heatmap.HeatMapData;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JTable;

/**
 * OptimizerHTMLPrint class implements methods to generate an HTML print file for
 * the optimizer report and send it to the printer.
 */

public class OptimizerHTMLPrint {

    /**
     * Sets the colspan of each heat map header, while the cells wrap at the local maxCol of 10 in
     * generateHeatMapTablePerSubSystem; the two must stay equal for the header to span the whole
     * grid.
     */
    private static int NUM_COLS = 10;

    /**
     * Replaces ':' and ',' separators in wwn, port and zone text so the printed lists read as
     * space-separated words.
     */
    private static final char SPACE = ' ';

    protected OptimizerReport optimizerReport;

    protected OptimizerInvoker optimizerInvoker;

    protected OptimizerComboBox orb;

    protected String name;

    /**
     * Compared with OptimizerCreateOrEdit.DAILY, HOURLY and SAMPLE to choose the second title
     * line.
     */
    protected int dataType;

    /**
     * A value of 1 gives a fixed English title and current-only heat maps; any other value gives a
     * localized title and current and projected maps side by side.
     */
    protected int type;

    /**
     * Cross index from per-table pool index to pool name, rebuilt for each subsystem key and
     * printed below that subsystem's heat maps.
     */
    protected Map poolNameMap;

    /**
     * Only stores its arguments; no HTML is built until createHtmlPrintFile is called.
     */
    public OptimizerHTMLPrint(OptimizerInvoker invoker, OptimizerReport report, String jobname, int dtype,
            OptimizerComboBox vorb, int type) {

        optimizerReport = report;
        optimizerInvoker = invoker;
        name = jobname;
        dataType = dtype;
        orb = vorb;
        this.type = type;
    }

    private void sendHTMLFileToPrinter(StringBuffer sb) {

        // The content type is set before setText so the pane parses the buffer as HTML markup
        // instead of showing the tags as plain text.
        JEditorPane printPane = new JEditorPane();
        printPane.setContentType("text/html");
        printPane.setText(sb.toString());

        // The job name given to the constructor is passed on to PrintableReport.
        PrintableReport job = new PrintableReport(name);
        job.print(printPane);
    }

    /**
     * Builds the complete document first and then prints it, so every lookup in the invoker and
     * the report table happens before printing starts.
     */
    public void createHtmlPrintFile() {
        StringBuffer sb = generateHtml();
        sendHTMLFileToPrinter(sb);
    }

    /**
     * Writes a single header row of seven localized labels; generatePlanEntryTable writes its
     * cells in this same order, so a column added here needs a matching cell there.
     */
    private String generatePlanEntryTableHeader() {

        StringBuffer sb = new StringBuffer();

        sb.append("<tr>");

        sb.append("<th>");
        sb.append(GuiUtil.getString("STG9361L"));
        sb.append("</th>");

        sb.append("<th>");
        sb.append(GuiUtil.getString("STG9362L"));
        sb.append("</th>");

        sb.append("<th>");
        sb.append(GuiUtil.getString("STG9363L"));
        sb.append("</th>");

        sb.append("<th>");
        sb.append(GuiUtil.getString("STG9364L"));
        sb.append("</th>");

        sb.append("<th>");
        sb.append(GuiUtil.getString("STG9365L"));
        sb.append("</th>");

        sb.append("<th>");
        sb.append(GuiUtil.getString("STG9366L"));
        sb.append("</th>");

        sb.append("<th>");
        sb.append(GuiUtil.getString("STG9367L"));
        sb.append("</th>");

        sb.append("</tr>");

        return sb.toString();
    }

    /**
     * Writes one row per plan entry, ordered by sorting the map keys. A null map produces a table
     * that holds only the header row.
     */
    private String generatePlanEntryTable(HashMap planEntryMap) {

        StringBuffer sb = new StringBuffer();

        sb.append("<table border=\"1\">");
        sb.append(generatePlanEntryTableHeader());

        if (planEntryMap != null) {
            // The TreeSet sorts the keys by natural order, so all keys must be mutually
            // comparable, for example all Integer.
            Set recoSet = new TreeSet(planEntryMap.keySet());
            Iterator recoSetIter = recoSet.iterator();

            while (recoSetIter.hasNext()) {

                ReportPlanEntry rpe = (ReportPlanEntry) planEntryMap.get(recoSetIter.next());
                int src_ssid = rpe.getSrc_ss_id();
                int src_pool_id = rpe.getSrc_pool_id();
                int tgt_ssid = rpe.getTgt_ss_id();
                int tgt_pool_id = rpe.getTgt_pool_id();
                int src_vol_id = rpe.getSrc_vol_id();
                String tgt_vol_id = rpe.getTgt_vol_id();
                // Entity ids are turned into display names through OptimizerUtil.getEntityName;
                // the last argument picks the kind of entity (1 for subsystems, 2 for pools, 3 for
                // volumes, as used throughout this class).
                String reason = OptimizerUtil.getReason(rpe.getReason());

                sb.append("<tr>");

                sb.append("<td>");
                sb.append(OptimizerUtil.getEntityName(optimizerInvoker, new Integer(src_ssid), 1));
                sb.append("</td>");

                sb.append("<td>");
                sb.append(OptimizerUtil.getEntityName(optimizerInvoker, new Integer(tgt_ssid), 1));
                sb.append("</td>");

                sb.append("<td>");
                sb.append(OptimizerUtil.getEntityName(optimizerInvoker, new Integer(src_vol_id), 3));
                sb.append("</td>");

                sb.append("<td>");
                // A null or empty target volume leaves its cell blank rather than printing text.
                if (tgt_vol_id != null && tgt_vol_id.length() != 0)
                    sb.append(tgt_vol_id);

                sb.append("</td>");

                sb.append("<td>");
                sb.append(OptimizerUtil.getEntityName(optimizerInvoker, new Integer(src_pool_id), 2));
                sb.append("</td>");

                sb.append("<td>");
                sb.append(OptimizerUtil.getEntityName(optimizerInvoker, new Integer(tgt_pool_id), 2));
                sb.append("</td>");

                sb.append("<td>");
                sb.append(reason);
                sb.append("</td>");

                sb.append("</tr>");

            }

        }

        sb.append("</table>");

        return sb.toString();
    }

    /**
     * Walks the plan entries in sorted key order while counting row positions, and prints an entry
     * only when its position equals the next selected row. The result therefore matches the table
     * only when the table rows are in that same sorted key order. For selectedRows {1, 3}:
     * position 0 is skipped, 1 is printed as item 1, 2 is skipped, and 3 is printed as item 2,
     * after which the loop stops. The caller must pass a non-null map.
     */
    private String generatePlanEntryTableMessage(HashMap planEntryMap) {

        StringBuffer sb = new StringBuffer();
        sb.append("<table border=\"1\">");
        sb.append("<tr>");

        sb.append("<th>");
        sb.append("&nbsp;");
        sb.append("</th>");

        sb.append("<th>");
        sb.append(GuiUtil.getString("STG9379L"));
        sb.append("</th>");

        sb.append("</tr>");

        Set recoSet = new TreeSet(planEntryMap.keySet());
        Iterator recoSetIter = recoSet.iterator();
        int selectedRows[] = optimizerReport.getReportTable().getSelectedRows();
        int rowcount = 0;
        int count = 0;

        // With no rows selected the loop never runs, and the table holds only its header row.
        while (recoSetIter.hasNext() && selectedRows.length > 0) {

            ReportPlanEntry rpe = (ReportPlanEntry) planEntryMap.get(recoSetIter.next());
            // getSelectedRows returns indices in ascending order, and count only moves forward, so
            // each selected position is matched once.
            if (rowcount == selectedRows[count]) {

                int src_ssid = rpe.getSrc_ss_id();
                int src_pool_id = rpe.getSrc_pool_id();
                int tgt_ssid = rpe.getTgt_ss_id();
                int tgt_pool_id = rpe.getTgt_pool_id();
                int src_vol_id = rpe.getSrc_vol_id();
                String tgt_vol_id = rpe.getTgt_vol_id();
                String reason = OptimizerUtil.getReason(rpe.getReason());
                String port = rpe.getPort_list();
                String zone = rpe.getZone_list();

                sb.append("<tr>");

                // The item number starts at 1 and counts printed entries, not table rows.
                sb.append("<td>&nbsp;<nobr>" + (count + 1) + "</nobr>&nbsp;</td>");

                sb.append("<td><ul><li>");
                sb.append(MessageLog.getMessageNoID("STG9359M", new Object[] {
                        OptimizerUtil.getEntityName(optimizerInvoker, new Integer(src_vol_id), 3),
                        OptimizerUtil.getEntityName(optimizerInvoker, new Integer(src_pool_id), 2),
                        OptimizerUtil.getEntityName(optimizerInvoker, new Integer(src_ssid), 1),
                        OptimizerUtil.getEntityName(optimizerInvoker, new Integer(tgt_pool_id), 2),
                        OptimizerUtil.getEntityName(optimizerInvoker, new Integer(tgt_ssid), 1) }));

                sb.append("</li>");

                if (port != null) {
                    String wwn = null;
                    String tport = null;
                    String eP = "";
                    // Each comma-separated entry can be either "wwn:port" or just "port".
                    String[] eachPort = port.split(",");

                    // The last port in the list, with its wwn, is the one reported
                    if (eachPort.length > 0) {
                        // Each pass overwrites tport, so only the last entry's port survives. A
                        // wwn is set only by an entry that holds a colon after its first
                        // character, so it may come from an earlier entry. For "a:b:p1,p2", wwn
                        // becomes "a:b" and tport becomes "p2".
                        for (int i = 0; i < eachPort.length; i++) {
                            eP = eachPort[i];

                            if (eP.indexOf(":") > 0) // entry holds a wwn followed by ':' and the port
                            {
                                wwn = eP.substring(0, eP.lastIndexOf(":"));
                                tport = eP.substring((eP.lastIndexOf(":") + 1), eP.length());
                            } else {
                                tport = eP;
                            }

                        }
                    }
                    // The colons inside a wwn become spaces, so "a:b" prints as "a b"; if no entry
                    // carried a wwn, a localized fallback string is printed in its place.
                    if (wwn != null) {
                        wwn = wwn.replace(':', SPACE);
                    } else {
                        wwn = GuiUtil.getString("STG0019T");
                    }
                    // By default the target is described by a message naming the target pool; a
                    // non-empty tgt_vol_id replaces it with its first comma-separated volume, so
                    // "v1,v2" prints "v1".
                    String targetVolumes = MessageLog.getMessageNoID("STG9377M", new Object[] { OptimizerUtil
                            .getEntityName(optimizerInvoker, new Integer(tgt_pool_id), 2) });

                    if (tgt_vol_id != null && tgt_vol_id.length() > 0) {

                        if (tgt_vol_id.indexOf(",") >= 0) {
                            targetVolumes = tgt_vol_id.substring(0, tgt_vol_id.indexOf(","));
                        } else {
                            targetVolumes = tgt_vol_id;
                        }

                    }

                    Object msgParams[] = new Object[3];
                    msgParams[0] = wwn;
                    msgParams[1] = tport.replace(',', SPACE);
                    msgParams[2] = targetVolumes;

                    sb.append("<li>" + MessageLog.getMessageNoID("STG9327L", msgParams) + "</li>");
                }

                // This line depends on the zone text: an empty zone selects one fixed message and
                // "-1" selects another. Any other value prints the full original port list with
                // colons as spaces, together with the zones with commas as spaces.
                if (port != null && zone != null) {

                    sb.append("<li>");
                    if (zone.equals("")) {
                        sb.append(GuiUtil.getString("STG9692M"));
                    } else if (zone.equals("-1")) {
                        sb.append(GuiUtil.getString("STG9378M"));
                    } else {
                        port = port.replace(':', SPACE);
                        Object[] messageParam = { port, zone.replace(',', SPACE) };
                        sb.append(MessageLog.getMessageNoID(
                                "STG9374M", messageParam));
                    }
                    sb.append("</li>");
                } else if (port == null && zone != null) {
                    sb.append("<li>");
                    sb.append(GuiUtil.getString("STG9379M"));
                    sb.append("</li>");
                }
                if (reason != null) {
                    sb.append("<li>" + MessageLog.getMessageNoID("STG9362M", new Object[] { reason }) + "</li>");
                }
                // The pseudo script is built from the source subsystem id, the source volume name
                // and the target pool name. It is printed only when it is non-empty.
                String svcPseudoScriptStr = OptimizerUtil.getSvcPseudoscript(optimizerInvoker, src_ssid, OptimizerUtil
                        .getEntityName(optimizerInvoker, (new Integer(src_vol_id)), 3),
                        OptimizerUtil.getEntityName(optimizerInvoker, new Integer(tgt_pool_id), 2));

                if (svcPseudoScriptStr.length() > 0) {
                    sb.append("<li>");
                    sb.append(GuiUtil.getString("STG9389L") + ':');
                    sb.append(svcPseudoScriptStr + "</li>");
                }

                sb.append("</ul></td>");
                sb.append("</tr>");

                // Stops scanning once every selected row has been printed, so the remaining plan
                // entries are not read.
                count++;
                if (count >= selectedRows.length) {
                    break;
                }
            }
            rowcount++;
        }

        sb.append("</table>");

        return sb.toString();
    }

    /**
     * A one-cell table holding a single localized legend string, added once after all heat maps.
     */
    private String getLegends() {
        StringBuffer sb = new StringBuffer();

        sb.append("<table border=\"1\">");

        sb.append("<tr>");
        sb.append("<td>");
        sb.append(GuiUtil.getString("STG9380L"));
        sb.append("</td>");
        sb.append("</tr>");

        sb.append("</table>");

        return sb.toString();
    }

    private StringBuffer generateHtml() {

        // Read once here; a null value skips the whole plan description section at the end.
        HashMap planEntryMap = optimizerInvoker.planEntryList;

        StringBuffer sb = new StringBuffer();
        // Cleared here, and a new TreeMap is assigned before any heat map cell is written.
        poolNameMap = null;
        String perfDatatype = null;

        // If dataType matches none of the three constants, perfDatatype stays null.
        if (dataType == OptimizerCreateOrEdit.DAILY)
            perfDatatype = "<h1>" + GuiUtil.getString("STG9428L") + GuiUtil.getString("STG9432L");
        else if (dataType == OptimizerCreateOrEdit.HOURLY)
            perfDatatype = "<h1>" + GuiUtil.getString("STG9428L") + GuiUtil.getString("STG9434L");
        else if (dataType == OptimizerCreateOrEdit.SAMPLE)
            perfDatatype = "<h1>" + GuiUtil.getString("STG9428L") + GuiUtil.getString("STG9433L");

        Calendar scal = optimizerInvoker.perfInputs.startDate;
        Calendar ecal = optimizerInvoker.perfInputs.endDate;
        // Calendar.MONTH is zero-based, so 1 is added: month index 2 prints as 3. Minutes are not
        // zero-padded, so 5 minutes past the hour prints as ":5".
        String sdate = (scal.get(Calendar.MONTH) + 1) + "/" + scal.get(Calendar.DAY_OF_MONTH) + "/"
                + scal.get(Calendar.YEAR) + " " + scal.get(Calendar.HOUR_OF_DAY) + ":" + scal.get(Calendar.MINUTE);
        String edate = (ecal.get(Calendar.MONTH) + 1) + "/" + ecal.get(Calendar.DAY_OF_MONTH) + "/"
                + ecal.get(Calendar.YEAR) + " " + ecal.get(Calendar.HOUR_OF_DAY) + ":" + ecal.get(Calendar.MINUTE);

        sb.append("<html>");
        sb.append("<body>");

        sb.append("<div style=\"width:100%;text-align:center;font-family:sans-serif;font-weight:bold;\">");
        // Both branches write the same date range line; only the first heading differs.
        if (type == 1) {
            sb.append("<h1>Analysis Report : " + name + "</h1>");
            sb.append("<br>");
            sb.append(perfDatatype);
            sb.append("<br>");
            sb.append("<h1>" + GuiUtil.getString("STG9305L") + sdate + " " + GuiUtil.getString("STG9306L") + edate
                    + "</h1>");
        } else {
            sb.append("<h1>" + GuiUtil.getString("STG9339L") + " : " + name + "</h1>");
            sb.append("<br>");
            sb.append(perfDatatype);
            sb.append("<br>");
            sb.append("<h1>" + GuiUtil.getString("STG9305L") + sdate + " " + GuiUtil.getString("STG9306L") + edate
                    + "</h1>");
        }
        sb.append("</div>");

        // Only the current utilization heat maps
        if (type == 1) {
            // The TreeMap copy sorts the keys as strings, so "10/0" comes before "2/0".
            Map ssplHashMap = new TreeMap(optimizerInvoker.subsysPoolListHashMap);
            Iterator ssIter = ssplHashMap.keySet().iterator();
            while (ssIter.hasNext()) {
                poolNameMap = new TreeMap();
                String ssiogroupid = ssIter.next().toString();
                // Each key must be of the form "subsystemId/ioGroupId" with two integer parts, or
                // the split and the Integer parsing throw.
                String[] ssiogroup = ssiogroupid.split("/");
                Integer ssid = new Integer(ssiogroup[0]);
                Integer iogroupid = new Integer(ssiogroup[1]);

                // The lookup key is rebuilt from the parsed numbers, so it matches the original
                // only when neither part has leading zeros or a plus sign.
                HashMap ssPoolMap = (HashMap) ssplHashMap.get(ssid + "/" + iogroupid);
                Map sortedpoolMap = new TreeMap(ssPoolMap);

                // The projected argument is null, so putHeatMapPair draws a single unlabeled
                // column for each of the six maps.
                putHeatMapPair(sb, GuiUtil.getString("STG9364M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.AGG_UTIL), null);
                putHeatMapPair(sb, GuiUtil.getString("STG9369M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.SPACE_UTIL), null);
                putHeatMapPair(sb, GuiUtil.getString("STG9368M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.DA_UTIL), null);
                putHeatMapPair(sb, GuiUtil.getString("STG9365M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.HA_UTIL), null);
                putHeatMapPair(sb, GuiUtil.getString("STG9366M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.HDD_UTIL), null);
                putHeatMapPair(sb, GuiUtil.getString("STG9367M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.SMP_UTIL), null);

                sb.append("<br>");

                // The pool index is written after all six maps, because every map adds its own
                // names to poolNameMap while it is drawn.
                sb.append(generatePoolNameIndex(poolNameMap));
            }
        } else {
            // Current and projected heat maps side by side in one table row

            Map ssplHashMap = new TreeMap(optimizerInvoker.subsysPoolListHashMap);
            Iterator ssIter = ssplHashMap.keySet().iterator();
            while (ssIter.hasNext()) {
                poolNameMap = new TreeMap();
                String ssiogroupid = ssIter.next().toString();
                String[] ssiogroup = ssiogroupid.split("/");
                Integer ssid = new Integer(ssiogroup[0]);
                Integer iogroupid = new Integer(ssiogroup[1]);

                HashMap ssPoolMap = (HashMap) ssplHashMap.get(ssid + "/" + iogroupid);
                Map sortedpoolMap = new TreeMap(ssPoolMap);

                // The selected plan map is recomputed for each subsystem key and looked up with
                // the same "subsystemId/ioGroupId" key as the current pool map.
                Map planHM = new TreeMap(getSelectedPlanHashMap());
                HashMap ssPlanMap = (HashMap) planHM.get(ssid + "/" + iogroupid);
                Map sortedPlanMap = new TreeMap(ssPlanMap);

                // Each pair draws the current pools on the left and the projected pools on the
                // right, for the same utilization kind.
                putHeatMapPair(sb, GuiUtil.getString("STG9364M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.AGG_UTIL),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedPlanMap, HeatMapData.AGG_UTIL));
                putHeatMapPair(sb, GuiUtil.getString("STG9369M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.SPACE_UTIL),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedPlanMap, HeatMapData.SPACE_UTIL));
                putHeatMapPair(sb, GuiUtil.getString("STG9368M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.DA_UTIL),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedPlanMap, HeatMapData.DA_UTIL));
                putHeatMapPair(sb, GuiUtil.getString("STG9365M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.HA_UTIL),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedPlanMap, HeatMapData.HA_UTIL));
                putHeatMapPair(sb, GuiUtil.getString("STG9366M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.HDD_UTIL),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedPlanMap, HeatMapData.HDD_UTIL));
                putHeatMapPair(sb, GuiUtil.getString("STG9367M"),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedpoolMap, HeatMapData.SMP_UTIL),
                        generatedbldrHeatMapTable(ssid, iogroupid, sortedPlanMap, HeatMapData.SMP_UTIL));

                sb.append("<br>");

                sb.append(generatePoolNameIndex(poolNameMap));
            }
        }

        // The legend and the plan section come once at the end, after the heat maps of all
        // subsystems.
        sb.append(getLegends());

        sb.append("<br>");
        sb.append("<br>");
        if (planEntryMap != null) {
            sb.append(generatePlanEntryTableMessage(planEntryMap));
        }

        sb.append("<br>");
        sb.append("<br>");

        sb.append("</body>");
        sb.append("</html>");

        return sb;
    }

    /**
     * Writes one row per key in the map's iteration order; with the TreeMap that generateHtml
     * supplies, the rows run from the lowest index up. All keys must be Integer.
     */
    private String generatePoolNameIndex(Map pnMap) {

        StringBuffer sb = new StringBuffer();

        sb.append("<table border=\"1\">");
        sb.append("<tr>");
        sb.append("<td>");
        sb.append(GuiUtil.getString("STG9448L"));
        sb.append("</td>");
        sb.append("<td>");
        sb.append(GuiUtil.getString("STG9373L"));
        sb.append("</td>");
        sb.append("</tr>");

        Iterator iter = pnMap.keySet().iterator();
        while (iter.hasNext()) {
            sb.append("<tr>");
            sb.append("<td>");
            Integer pid = (Integer) iter.next();

            String pi = GuiUtil.getString("STG9447L", pid.toString());
            sb.append(pi);

            sb.append("</td>");
            sb.append("<td>");

            // The value's toString is printed, so it holds either the pool name or the fallback
            // string that generateHeatMapTablePerSubSystem used for pools with no data.
            String pn = pnMap.get(pid).toString();
            sb.append(pn);
            sb.append("</td>");
            sb.append("</tr>");
        }

        sb.append("</table>");
        return sb.toString();

    }

    /**
     * With a null projected map the table holds a single cell and no "before" label; otherwise two
     * labelled cells sit in one row.
     */
    private void putHeatMapPair(StringBuffer sb, String heatmapName, String beforeOptimizationHTML,
            String projectedOptimizationHTML) {

        sb.append("<h2>" + heatmapName + "</h2>");
        sb.append("<table style=\"border:0px;\">");

        sb.append("<tr>");
        sb.append("<td>");
        if (projectedOptimizationHTML != null)
            sb.append(GuiUtil.getString("STG9419L")); // before optimization label
        sb.append("<br>");
        sb.append(beforeOptimizationHTML);

        sb.append("</td>");

        if (projectedOptimizationHTML != null) {
            sb.append("<td>");
            sb.append(GuiUtil.getString("STG9420L")); // projected optimization label
            sb.append("<br>");
            sb.append(projectedOptimizationHTML);
            sb.append("</td>");
        }

        sb.append("</tr>");

        sb.append("</table>");
        sb.append("<br>");
    }

    /**
     * Draws one bordered grid for a subsystem and IO group, with one colored cell per pool, ten
     * cells per row, padding the last row with gray cells. Each pool that gets a label receives an
     * index from poolCount, which starts at 0 for every grid, so later maps overwrite the same
     * poolNameMap keys.
     */
    private String generateHeatMapTablePerSubSystem(Integer ssId, Integer iogroupid, Map poolMap, String type) {

        StringBuffer sb = new StringBuffer();

        sb.append("<table border=\"1\">");

        sb.append("<tr>");

        sb.append("<th colspan=" + NUM_COLS + ">");

        // An IO group id of -1 means the header shows no IO group
        if (iogroupid == -1) {
            sb.append(GuiUtil.getString("STG9321L") + ":"
                    + OptimizerUtil.getEntityName(optimizerInvoker, ssId, 1));
        } else {
            // For IO groups other than -1 the header adds the group's name, taken from
            // optimizerInvoker.iogroupName by its numeric id.
            sb.append(GuiUtil.getString("STG9321L")
                    + ":"
                    + OptimizerUtil.getEntityName(optimizerInvoker, ssId, 1)
                    + " - (IO_GROUP_ID: "
                    + optimizerInvoker.iogroupName.get(new Integer(iogroupid.intValue())) + ")");
        }
        sb.append("</th>");

        sb.append("</tr>");

        // rowNum only records whether a row has been opened yet, so that the first wrap emits
        // "<tr>" without a preceding "</tr>".
        int rowNum = 0;
        int colId = 0;

        int maxCol = 10;
        int poolCount = 0;

        Iterator poolIter = poolMap.keySet().iterator();
        while (poolIter.hasNext()) {

            Integer poolId = (Integer) poolIter.next();
            HashMap utilMap = (HashMap) poolMap.get(poolId);

            Double utilization = new Double(0.0);

            // The entry for the requested utilization kind must be present and must be a Double;
            // its value is trimmed before it is colored and printed.
            utilization = new Double(OptimizerUtil.getTrimValue((((Double) utilMap.get(type)).doubleValue())));

            // For a mixed pool (value 3) the mixed-pool value is passed to getSsdText; otherwise
            // the solid state value is used.
            short sSSD = OptimizerUtil.getSolidStateValue(optimizerInvoker, poolId, 2);
            short mixPool = OptimizerUtil.getMixPoolValue(optimizerInvoker, poolId, 2);

            // Start a new row every maxCol cells
            if (colId % maxCol == 0) {
                if (rowNum == 0) {
                    sb.append("<tr>");
                    rowNum++;
                } else {
                    sb.append("</tr>");
                    sb.append("<tr>");
                    rowNum++;
                }

            }
            // Open the cell with a color based on the utilization
            sb.append(getTableColor(utilization.doubleValue(), optimizerInvoker.perfInputs.threshold));

            // intValue truncates toward zero, so any value from just above -2 up to -1 (such as
            // -1.5) counts as a pool without data here. getTableColor, however, colors only an
            // exact -1 gray.
            if (utilization.intValue() == -1) {

                // Pools without data still receive an index label, mapped to a localized fallback
                // name instead of a real pool name.
                Integer poolID = poolCount;
                String poolName = GuiUtil.getString("STG9447L", poolID.toString());
                sb.append(poolName);

                // poolNameMap is used to maintain a cross index between the poolID and its name
                poolNameMap.put(poolID, GuiUtil.getString("STG0019T"));

                // Append the solid state text
                sb.append(HeatMapCell.getSsdText(mixPool == 3 ? mixPool : sSSD));
                poolCount++;
            } else {
                String entitySubString = OptimizerUtil.getEntityName(optimizerInvoker, poolId, 2);
                // Negative utilization is shown as zero
                if (utilization < 0)
                    utilization = new Double(0.0);

                String utilString = Math.abs(utilization.doubleValue()) + GuiUtil.getString("STG9390L");
                sb.append(utilString);

                sb.append("<br>");

                // A pool whose name lookup returns null shows only its utilization; it gets no
                // index label and no poolNameMap entry, and it does not advance poolCount.
                if (entitySubString != null) {

                    Integer poolID = poolCount;
                    String poolName = GuiUtil.getString("STG9447L", poolID.toString());
                    sb.append(poolName);

                    // poolNameMap is used to maintain a cross index between the poolID and its name
                    poolNameMap.put(poolID, entitySubString);
                    poolCount++;
                }
                sb.append("<br>");

                // Append the solid state text
                sb.append(HeatMapCell.getSsdText(mixPool == 3 ? mixPool : sSSD));

            }
            sb.append("</td>");
            colId++;

        }

        // Pads the last row with gray cells until the cell count is a multiple of maxCol, so every
        // row of the grid has the same width.
        while (!(colId % maxCol == 0)) {
            sb.append("<td valign=\"center\" bgcolor=\"#808080\" + \" \" + width=\"60\" height=\"20\">&nbsp;");

            sb.append("</td>");
            colId++;
        }
        sb.append("</tr>");
        sb.append("</table>");
        return sb.toString();
    }

    /**
     * Splits the range from 0 to the threshold into four equal bands, using integer division. With
     * threshold 80 the spread is 20: above 0 up to 20 is green, up to 40 cyan, up to 60 yellow, up
     * to 80 orange, and above 80 red. With threshold 70 the spread is 17, so orange covers
     * everything above 51 up to 70. With a threshold below 4 the spread is 0, so every positive
     * value up to the threshold is orange. An exact -1 gives gray and any other value up to 0
     * gives white.
     */
    private String getTableColor(double utilization, double threshold) {
        int spread = ((int) threshold) / 4;

        if (utilization == -1) {
            return setColor("#C0C0C0"); // Gray
        } else if (utilization <= 0) {
            return setColor("#FFFFFF"); // White
        } else if (utilization > 0 && utilization <= spread) {
            return setColor("#32CD32"); // Green
        } else if (utilization > spread && utilization <= 2 * spread) {
            return setColor("#00FFFF"); // Cyan
        } else if (utilization > 2 * spread && utilization <= 3 * spread) {
            return setColor("#FFFF00"); // Yellow
        } else if (utilization > 3 * spread && utilization <= threshold) {
            return setColor("#FFA500"); // orange
        }

        return setColor("#FF0000"); // Red

    }

    /**
     * Returns only the opening td tag; the caller appends the cell content and the closing tag
     * itself.
     */
    public String setColor(String color) {
        return "<td valign=\"center\" bgcolor=\"" + color + "\" + \" \" + width=\"60\" height=\"20\">";
    }

    /**
     * Stacks one grid per "subsystemId/ioGroupId" key as rows of a borderless table; the grids
     * follow the map's iteration order, which HashMap does not define.
     */
    private String generateHeatMapTable(HashMap ssMap, String type) {
        StringBuffer sb = new StringBuffer();
        Iterator ssIter = ssMap.keySet().iterator();

        sb.append("<table style=\"border:0px;\">");

        // Creating a table for each subsystem and IO group
        while (ssIter.hasNext()) {

            // Keys have the form "subsystemId/ioGroupId"
            String ssiogroupid = ssIter.next().toString();
            String[] ssiogroup = ssiogroupid.split("/");
            Integer ssid = new Integer(ssiogroup[0]);
            Integer iogroupid = new Integer(ssiogroup[1]);

            // The key is rebuilt from the parsed numbers, so it must round-trip exactly, as in
            // generateHtml.
            HashMap ssPoolMap = (HashMap) ssMap.get(ssid + "/" + iogroupid);

            // Sorting the poolMap based on the poolids
            Map sortedpoolMap = new TreeMap(ssPoolMap);

            sb.append("<tr>");
            sb.append("<td>");
            sb.append(generateHeatMapTablePerSubSystem(ssid, iogroupid, sortedpoolMap, type));
            sb.append("</td>");

            sb.append("</tr>");
        }
        sb.append("</table>");
        return sb.toString();
    }

    /**
     * Wraps a single subsystem grid in a borderless one-cell table, so that putHeatMapPair
     * receives the same layout for current and projected maps.
     */
    private String generatedbldrHeatMapTable(Integer ssId, Integer iogroupid, Map poolMap, String type) {

        StringBuffer sb = new StringBuffer();
        sb.append("<table style=\"border:0px;\">");
        sb.append("<tr>");
        sb.append("<td>");
        sb.append(generateHeatMapTablePerSubSystem(ssId, iogroupid, poolMap, type));
        sb.append("</td>");
        sb.append("</tr>");
        sb.append("</table>");

        return sb.toString();
    }

    /**
     * Chooses which plan entries feed the projected heat maps. When the table checkbox is
     * selected, all plan entries are used. Otherwise, if any rows are selected, only the entries
     * for the ids in column 0 of those rows are used. When neither applies, the current pool map
     * itself is returned, so the projected maps match the current ones.
     */
    private HashMap getSelectedPlanHashMap() {

        HashMap retHashMap = new HashMap();
        JTable table = optimizerReport.getReportTable();
        JCheckBox checkBox = optimizerReport.getTableCheckBox();
        int[] selectedRows = table.getSelectedRows();

        HashMap lPlanEntryMap = new HashMap();
        if (checkBox.isSelected()) {
            lPlanEntryMap = optimizerInvoker.planEntryList;
            retHashMap = optimizerReport.getHeatMapSet(optimizerInvoker.subsysPoolListHashMap, lPlanEntryMap);
            return retHashMap;
        }
        if (selectedRows.length != 0) {

            for (int r = 0; r < selectedRows.length; r++) {
                // Column 0 of the report table must hold the plan entry id as an Integer; an id
                // that is missing from planEntryList is stored with a null entry.
                Integer recoId = (Integer) table.getValueAt(selectedRows[r], 0);

                ReportPlanEntry repoPlan = (ReportPlanEntry) (optimizerInvoker.planEntryList).get(recoId);
                lPlanEntryMap.put(recoId, repoPlan);
            }

            retHashMap = optimizerReport.getHeatMapSet(optimizerInvoker.subsysPoolListHashMap, lPlanEntryMap);

            return retHashMap;
        }

        return optimizerInvoker.subsysPoolListHashMap;
    }
}
