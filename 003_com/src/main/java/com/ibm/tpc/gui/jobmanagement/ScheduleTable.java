/*
 * Shows job schedules in a read-only tree table and maps between the job-type codes used for
 * schedules and their display details. A static table, keyed by external job-type code, supplies
 * four strings per type: a description key, a managing class name, a tree node key and an internal
 * numeric type. The static helpers read this table in both directions. The constructor creates
 * eight columns. Each call to setVisibleRows rebuilds the root's children, one node per Schedule,
 * with cells in the same column order. The method then reloads the model and re-sorts it.
 * getNextRunTime and translateRunStatus turn raw schedule fields into cells that carry display
 * text, and in some cases an icon and a sort value.
 */
package com.ibm.tpc.gui.jobmanagement;

import com.ibm.tpc.gui.optimizer.OptimizerCreateOrEdit;
import com.ibm.tpc.gui.optimizer.OptimizerReportCreateOrEdit;
import com.ibm.tpc.gui.perf.monitor.FabricPMCreateMonitor;
import com.ibm.tpc.gui.perf.monitor.SubsystemPMCreateMonitor;
import com.ibm.tpc.gui.planner.PlannerWizCreateOrEdit;
import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.ibm.tpc.server.guireq.jobmanagement.Schedule;
import com.syrerio.itsrm.Db.gui.DbProbeCreateOrEdit;
import com.syrerio.itsrm.Db.gui.DbQuotaCreateOrEdit;
import com.syrerio.itsrm.Db.gui.DbScanCreateOrEdit;
import com.syrerio.itsrm.Nas.gui.NetAppQuotaJobCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.AggregatorCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.CimomDiscoveryCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.DiscoveryCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.FSExtensionCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.FabricDiscoveryCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.NativeAgentDeployCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.NetwareDiscoveryCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.PingCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ProbeCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.QuotaCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.RRRScheduleCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.RUProbeCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ReportCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ScanCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ScriptCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.SraMigrationCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.UpgradeCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.VMWareDiscoveryCreateOrEdit;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.policy.CreateOrEditConfigChecker;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * A JTreeTable whose rows come only from the array passed to setVisibleRows. Cells cannot be
 * edited.
 */
public class ScheduleTable extends JTreeTable
{

    private static final long serialVersionUID = 1L;
    /**
     * Stored and returned exactly as given by its setter and getter; none of the row-building code
     * here reads it.
     */
    private Schedule[] allDBData;
    /**
     * The array last given to setVisibleRows, in order; each element becomes one child node of the
     * model root.
     */
    private Schedule[] visibleRows;
    /**
     * Keyed by external job-type code, which is a single letter or digit. Each value is a
     * four-string array read through the index constants below. It is static, so every instance
     * shares it, and it is filled once when the class loads.
     */
    private static HashMap<String, String[]> jobTypeLookup = new HashMap<String, String[]>();
    /**
     * Positions in each jobTypeLookup array. Every entry has exactly four strings, so each of
     * these indexes is in range.
     */
    private static final int DESCRIPTION_KEY_INDEX = 0;
    private static final int MANAGING_CLASS_NAME_INDEX = 1;
    private static final int TREE_NODE_KEY_INDEX = 2;
    private static final int EXTERNAL_JOB_TYPE_INDEX = 3;

    /**
     * Header texts resolved through GuiUtil once, at class load. The constructor also uses them as
     * column identifiers, and the sort record matches on SCHEDULE_NAME.
     */
    public static final String SCHEDULE_CREATOR = GuiUtil.getString("STG0021L");
    public static final String SCHEDULE_NAME = GuiUtil.getString("STG0023T");
    public static final String SCHEDULE_DESCRIPTION = GuiUtil.getString("STG5064L");
    public static final String SCHEDULE_JOB_TYPE = GuiUtil.getString("JSS0087L");
    public static final String SCHEDULE_LAST_RUN_FINISHED = GuiUtil.getString("JSS0088L");
    public static final String SCHEDULE_LAST_RUN_STATUS = GuiUtil.getString("JSS0089L");
    public static final String SCHEDULE_NEXT_RUN = GuiUtil.getString("JSS0090L");
    /**
     * Unlike the other headers, this one is a literal and is not looked up.
     */
    public static final String SCHEDULE_ID = "ID";

    /**
     * Lists the headers in the same order as the constructor adds the columns. It is public and
     * mutable, so callers can change it.
     */
    public static ArrayList<String> scheduleColumnNames = new ArrayList<String>();

    static
    {
        scheduleColumnNames.add(SCHEDULE_CREATOR);
        scheduleColumnNames.add(SCHEDULE_NAME);
        scheduleColumnNames.add(SCHEDULE_DESCRIPTION);
        scheduleColumnNames.add(SCHEDULE_JOB_TYPE);
        scheduleColumnNames.add(SCHEDULE_LAST_RUN_FINISHED);
        scheduleColumnNames.add(SCHEDULE_LAST_RUN_STATUS);
        scheduleColumnNames.add(SCHEDULE_NEXT_RUN);
        scheduleColumnNames.add(SCHEDULE_ID);
    }

    /**
     * Keys "7" and "8" share a description and a class but have different internal types (36 and
     * 37). Entries "M", "Q" and "N" have an empty class and tree key, and "c" has an empty tree
     * key, so the matching helpers return an empty string for them. Every internal type in the
     * table is distinct, which lets getExternalScheduleJobType map each one back to a single key.
     */
    static
    {
        // Each entry: { description key, managing class name, tree node key, internal job type }
        jobTypeLookup.put("1", new String[] { "STG3120T", ScanCreateOrEdit.class.getName(), "scankey", Short.toString((short) 15) });
        jobTypeLookup.put("2", new String[] { "STG3150L", PingCreateOrEdit.class.getName(), "pingkey", Short.toString((short) 17) });
        jobTypeLookup.put("3", new String[] { "STG3152L", ProbeCreateOrEdit.class.getName(), "probekey", Short.toString((short) 16) });
        jobTypeLookup.put("4", new String[] { "STG0022T", QuotaCreateOrEdit.class.getName(), "quotakey", Short.toString((short) 19) });
        jobTypeLookup.put("5", new String[] { "STG4120L", AggregatorCreateOrEdit.class.getName(), "aggregatorkey", Short.toString((short) 31) });
        jobTypeLookup.put("6", new String[] { "STG7580L", DiscoveryCreateOrEdit.class.getName(), "discoverykey", Short.toString((short) 32) });
        jobTypeLookup.put("7", new String[] { "STG5145T", ReportCreateOrEdit.class.getName(), "reportkey", Short.toString((short) 36) });
        jobTypeLookup.put("8", new String[] { "STG5145T", ReportCreateOrEdit.class.getName(), "reportkey", Short.toString((short) 37) });
        jobTypeLookup.put("A", new String[] { "STG3152L", DbProbeCreateOrEdit.class.getName(), "dbprobekey", Short.toString((short) 39) });
        jobTypeLookup.put("B", new String[] { "STG3120T", DbScanCreateOrEdit.class.getName(), "dbscankey", Short.toString((short) 40) });
        jobTypeLookup.put("C", new String[] { "STG0022T", DbQuotaCreateOrEdit.class.getName(), "dbquotakey", Short.toString((short) 42) });
        jobTypeLookup.put("E", new String[] { "STG5220L", ScriptCreateOrEdit.class.getName(), "scriptkey", Short.toString((short) 67) });
        jobTypeLookup.put("F", new String[] { "NAG0035L", NetAppQuotaJobCreateOrEdit.class.getName(), "netappquotakey", Short.toString((short) 75) });
        jobTypeLookup.put("G", new String[] { "LABEL_FSEXTENSION_TREENODE", FSExtensionCreateOrEdit.class.getName(), "fsextensionkey", Short.toString((short) 83) });
        jobTypeLookup.put("H", new String[] { "DATA_AGENT_UPGRADE", UpgradeCreateOrEdit.class.getName(), "agentupgradekey", Short.toString((short) 88) });
        jobTypeLookup.put("I", new String[] { "LABEL_BACKUP_TREENODE", FileBackupCreateOrEdit.class.getName(), "backupkey", Short.toString((short) 102) });
        jobTypeLookup.put("J", new String[] { "STG7578L", CimomDiscoveryCreateOrEdit.class.getName(), "cimomdiscoverykey", Short.toString((short) 104) });
        jobTypeLookup.put("K", new String[] { "STG7581L", FabricDiscoveryCreateOrEdit.class.getName(), "snmpdiscoverykey", Short.toString((short) 105) });
        jobTypeLookup.put("L", new String[] { "STG7579L", NetwareDiscoveryCreateOrEdit.class.getName(), "netwarediscoverykey", Short.toString((short) 106) });
        jobTypeLookup.put("M", new String[] { "DISK_JOBS_PANEL_TITLE", "", "", Short.toString((short) 107) });
        jobTypeLookup.put("Q", new String[] { "JSG0197L", "", "", Short.toString((short) 111) });
        jobTypeLookup.put("N", new String[] { "FabricZoneControl_Job", "", "", Short.toString((short) 108) });

        jobTypeLookup.put("R", new String[] { "PERF_SUBSYSTEM_PERF_MONITORS", SubsystemPMCreateMonitor.class.getName(), "sspmkey", Short.toString((short) 112) });
        jobTypeLookup.put("S", new String[] { "PERF_SWITCH_PERF_MONITORS", FabricPMCreateMonitor.class.getName(), "fabricpmkey", Short.toString((short) 116) });

        jobTypeLookup.put("V", new String[] { "STG8783L", CreateOrEditConfigChecker.class.getName(), "configcheckerkey", Short.toString((short) 161) });
        jobTypeLookup.put("W", new String[] { "STG8749L", RUProbeCreateOrEdit.class.getName(), "rollupprobekey", Short.toString((short) 144) });
        jobTypeLookup.put("X", new String[] { "STG8781L", PlannerWizCreateOrEdit.class.getName(), "plannerkey", Short.toString((short) 165) });

        jobTypeLookup.put("Y", new String[] { "STG7879L", VMWareDiscoveryCreateOrEdit.class.getName(), "vmwarediscoverykey", Short.toString((short) 171) });
        jobTypeLookup.put("Z", new String[] { "STG9150L", RRRScheduleCreateOrEdit.class.getName(), "rrrkey", Short.toString((short) 175) });
        jobTypeLookup.put("a", new String[] { "NATIVE_AGENT_DEPLOYMENT", NativeAgentDeployCreateOrEdit.class.getName(), "nadeploykey", Short.toString((short) 181) });
        jobTypeLookup.put("b", new String[] { "STG9301L", OptimizerCreateOrEdit.class.getName(), "soanalysiskey", Short.toString((short) 178) });
        jobTypeLookup.put("c", new String[] { "STG9393L", OptimizerReportCreateOrEdit.class.getName(), "", Short.toString((short) 199) });
        jobTypeLookup.put("d", new String[] { "GUI8386L", SraMigrationCreateOrEdit.class.getName(), "legacy_agt_to_sra_migration", Short.toString((short) 203) });
    }

    /**
     * Column indexes run from 0 to 7 in the same order that setVisibleRows adds cells to each
     * node. Adding a column here means adding a cell there at the same position. The creator
     * column is created as a column group rather than a plain column.
     */
    public ScheduleTable(JobManagementBasePanel jmBasePanel)
    {
        DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) getColumnModel();

        int colCount = 0;
        columnModel.addColumn(new TreeTableColumnGroup(colCount++, SCHEDULE_CREATOR));
        columnModel.addColumn(new TreeTableColumn(colCount++, SCHEDULE_NAME, SCHEDULE_NAME));
        columnModel.addColumn(new TreeTableColumn(colCount++, SCHEDULE_DESCRIPTION, SCHEDULE_DESCRIPTION));
        columnModel.addColumn(new TreeTableColumn(colCount++, SCHEDULE_JOB_TYPE, SCHEDULE_JOB_TYPE));
        columnModel.addColumn(new TreeTableColumn(colCount++, SCHEDULE_LAST_RUN_FINISHED, SCHEDULE_LAST_RUN_FINISHED));
        columnModel.addColumn(new TreeTableColumn(colCount++, SCHEDULE_LAST_RUN_STATUS, SCHEDULE_LAST_RUN_STATUS));
        columnModel.addColumn(new TreeTableColumn(colCount++, SCHEDULE_NEXT_RUN, SCHEDULE_NEXT_RUN));
        columnModel.addColumn(new TreeTableColumn(colCount++, SCHEDULE_ID, SCHEDULE_ID));

        // Groups sort ascending by the "GROUP" identifier, and rows within them sort ascending by
        // schedule name. The sort() call here runs on a table that has no rows yet.
        getSortingRecordForGroup().setIdentifier("GROUP");
        getSortingRecordForGroup().setAsc(true);

        getSortingRecordForOthers().setIdentifier(SCHEDULE_NAME);
        getSortingRecordForOthers().setAsc(true);

        sort();
    }

    public Schedule[] getAllDBData()
    {
        return allDBData;
    }

    public void setAllDBData(Schedule[] allDBData)
    {
        this.allDBData = allDBData;
    }

    /**
     * Replaces every row instead of merging, by clearing the root first. Passing a null array
     * throws NullPointerException at the for-each loop, after visibleRows has already been set to
     * null.
     */
    public void setVisibleRows(Schedule[] visRows)
    {
        visibleRows = visRows;

        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) getModel();
        DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();
        root.removeAllChildren();
        for (Schedule row : visibleRows)
        {
            DefaultTreeTableNode nodeForThisRow = new DefaultTreeTableNode();
            // Cells must be added in constructor column order. The creator is shown as given,
            // while the name and description are passed through GuiUtil.getString.
            nodeForThisRow.addData(new TreeTableCell(row.sCreator));
            nodeForThisRow.addData(new TreeTableCell(GuiUtil.getString(row.sName)));
            nodeForThisRow.addData(new TreeTableCell(GuiUtil.getString(row.sDescription)));
            // An unknown job-type code gives the empty description key from the lookup, and that
            // key is still passed to GuiUtil.getString.
            nodeForThisRow.addData(new TreeTableCell(GuiUtil.getString(externalJobTypeToDescriptionId(row.sExternalType)))); // Job type
            // The cell pairs the formatted text with the raw millis as a Long. A value of 0 shows
            // as blank but still sorts as 0.
            nodeForThisRow.addData(new TreeTableCell(printDate(row.lLastRunFinished), new Long(row.lLastRunFinished))); // last run finished
            // A schedule whose lLastRunFinished is 0 gets an empty status cell, whatever its
            // iLastRunStatus holds.
            nodeForThisRow.addData((row.lLastRunFinished == 0) ? new TreeTableCell("") : translateRunStatus(row.iLastRunStatus));
            // Can add null when the schedule type is not 1, 2 or 3.
            nodeForThisRow.addData(getNextRunTime(row));
            nodeForThisRow.addData(new TreeTableCell(Long.valueOf(row.lScheduleID)));

            root.add(nodeForThisRow);
        }

        TopoResource.init();
        // Reloading and then sorting makes the rebuilt nodes appear in the order set by the sort
        // records.
        tableModel.reload();
        sort();
    }

    /**
     * Gets the next run time for the specified schedule.
     *
     * @param row the schedule to examine
     * @return TreeTableCell - the next run time, or null for unknown schedule types.
     */
    private TreeTableCell getNextRunTime(Schedule row)
    {
        // Outcomes, traced. Type 1, not indefinite: JSG0195L, sort value 0. Type 2 with a nextRun
        // in the past and not indefinite: JSG0196L, sort value -1. Type 2 with nextRun one minute
        // ahead: the formatted date, with the millis as sort value. Type 3: always the date. Types
        // 1 and 2, when indefinite, show the indefinite-run text without a sort value if the last
        // status is -2, -1 or 2, and otherwise show JSG0196L with -1.
        TreeTableCell ret = null;
        long scheduleType = row.lScheduleType;
        long nextRun = row.lNextRun;
        boolean runIndefinitely = row.bIndefinitely;
        long lastRunStatus = row.iLastRunStatus;

        if (scheduleType == 1)
        {
            if (runIndefinitely)
            {
                // Statuses -2, -1 and 2 are the same group that translateRunStatus shows with the
                // informational icon.
                if (lastRunStatus != -2 && lastRunStatus != -1 && lastRunStatus != 2)
                    ret = new TreeTableCell(GuiUtil.getString("JSG0196L"), new Long(-1));
                else
                    ret = new TreeTableCell(GuiUtil.getString("PERF_CONTINUE_INDEFINITELY"));
            }
            else
            {
                ret = new TreeTableCell(GuiUtil.getString("JSG0195L"), new Long(0));
            }
        }
        else if (scheduleType == 2)
        {
            // Compared against the current clock each time the rows are rebuilt, so the same
            // schedule can show a date now and JSG0196L in a later rebuild.
            if (nextRun < System.currentTimeMillis()) // If the next run date has passed
            {
                if (runIndefinitely) // If the schedule is set to run indefinitely
                {
                    if (lastRunStatus != -2 && lastRunStatus != -1 && lastRunStatus != 2)
                        ret = new TreeTableCell(GuiUtil.getString("JSG0196L"), new Long(-1));
                    else
                        ret = new TreeTableCell(GuiUtil.getString("PERF_CONTINUE_INDEFINITELY"));
                }
                else
                {
                    ret = new TreeTableCell(GuiUtil.getString("JSG0196L"), new Long(-1));
                }
            }
            else
            {
                ret = new TreeTableCell(printDate(nextRun), Long.valueOf(nextRun));
            }
        }
        else
        {
            // No past-date check for type 3. A nextRun of 0 or less prints as an empty string
            // through printDate.
            if (scheduleType == 3)
                ret = new TreeTableCell(printDate(nextRun), Long.valueOf(nextRun));
            else
                // If it is something else, don't print out anything.
                ret = null;
        }

        return ret;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Returns false for every row and column, so the table never starts an editor.
        return false;
    }

    /**
     * Formats a time in milliseconds as a local date and time.
     *
     * @param millis the time in milliseconds since the epoch
     * @return String - the formatted date, or an empty string for negative or zero times
     */

    public static String printDate(long millis)
    {
        // Blank for any millis below zero or exactly zero; comparing to new Date(0) is the same as
        // testing millis == 0. For example, printDate(0) and printDate(-5) both return "". Other
        // values use a medium date and a long time, in the default locale and time zone.
        Date myDate = new Date(millis);

        if ((millis < 0) || (myDate.compareTo(new Date(0)) == 0))
        {
            return "";
        }

        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG).format(myDate);
    }

    /**
     * Returns "" when the code is not a key. That includes null, since the HashMap simply finds no
     * entry for it.
     */
    public static String externalJobTypeToDescriptionId(String jobType)
    {
        String[] jobDetails = jobTypeLookup.get(jobType);
        if (jobDetails != null && jobDetails.length > 0)
            return jobDetails[DESCRIPTION_KEY_INDEX];
        return "";
    }

    /**
     * Returns "" for an unknown code, and also for "M", "Q" and "N", whose class entry is empty.
     */
    public static String externalJobTypeToManagingClass(String jobType)
    {
        String[] jobDetails = jobTypeLookup.get(jobType);
        if (jobDetails != null && jobDetails.length > 1)
            return jobDetails[MANAGING_CLASS_NAME_INDEX];
        return "";
    }

    /**
     * Returns "" for an unknown code, and also for "M", "Q", "N" and "c", which have no tree key.
     */
    public static String externalJobTypeToTreeNode(String jobType)
    {
        String[] jobDetails = jobTypeLookup.get(jobType);
        if (jobDetails != null && jobDetails.length > 2)
            return jobDetails[TREE_NODE_KEY_INDEX];
        return "";
    }

    /**
     * Reverse lookup by linear scan. It compares the decimal string of jobType with each stored
     * internal type and returns the first matching key, or null if none match. For example, 37
     * returns "8" and 36 returns "7". Because every internal type is distinct, HashMap iteration
     * order cannot change the result.
     */
    public static String getExternalScheduleJobType(short jobType)
    {
        String ret = null;
        String[] values;
        Iterator<Map.Entry<String, String[]>> itr = jobTypeLookup.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry<String, String[]> entry = itr.next();
            values = entry.getValue();
            // The null and length checks guard each entry before it is read; every current entry
            // passes them.
            if (values != null && values.length > EXTERNAL_JOB_TYPE_INDEX && values[EXTERNAL_JOB_TYPE_INDEX] != null && values[EXTERNAL_JOB_TYPE_INDEX].equals(Short.toString(jobType)))
            {
                ret = entry.getKey();
                break;
            }
        }
        return ret;
    }

    /**
     * Buckets the status into four icons and texts. 2, -1 and -2 are informational, 1 is success,
     * 3 is major warning, and anything else, including 0, is critical. For example, status 3 gives
     * JSS0037L with the major-warning icon. The cell also keeps the raw status as an Integer, for
     * sorting.
     */
    public static TreeTableCell translateRunStatus(int lastRunStatus)
    {
        ImageIcon icon = null;
        String txt = "";

        switch (lastRunStatus)
        {
            case (2):
            case (-1):
            case (-2):
                txt = MessageLog.getMessageNoID("JSS0036L");
                // getResource resolves the path relative to ScheduleTable's package, so the icons
                // directory must sit beside this class on the classpath.
                icon = new ImageIcon(ScheduleTable.class.getResource("icons/st10informational.gif"));
                break;
            case (1):
                txt = MessageLog.getMessageNoID("JSS0034L");
                icon = new ImageIcon(ScheduleTable.class.getResource("icons/st10success.gif"));
                break;
            case (3):
                txt = MessageLog.getMessageNoID("JSS0037L");
                icon = new ImageIcon(ScheduleTable.class.getResource("icons/st10majorwarning.gif"));
                break;
            default:
                txt = MessageLog.getMessageNoID("JSS0035L");
                icon = new ImageIcon(ScheduleTable.class.getResource("icons/st10critical.gif"));
                break;
        }

        TreeTableCell myCell = new TreeTableCell(txt, icon, Integer.valueOf(lastRunStatus));
        return myCell;
    }

}
