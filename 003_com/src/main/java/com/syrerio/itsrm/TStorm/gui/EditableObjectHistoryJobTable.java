/*
 * Builds a Swing panel for one scheduler history run, with a summary block of run number, status,
 * times and job counts above a table of that run's jobs. The constructor only sends a SCHED
 * request through GuiClient.doRequest with this panel as requestor, and nothing is laid out until
 * handleResponse receives the job node array. handleResponse then reads the tree node to set three
 * mode flags, rewrites each job's computer text in place, and installs a JobTableModel and a
 * selectListener. Both inner classes read jobNodeArray and the flags, so these must be set before
 * the model is created.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.SchHistoryJobNode;
import com.syrerio.itsrm.scheduler.SchHistoryNameList;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel listing the jobs of one scheduler history run.
 */
public class EditableObjectHistoryJobTable extends JPanel implements GuiRequestor {

    /**
     * Added as the panel's center only when the response holds at least one job.
     */
    TJCTable jobTable = new TJCTable();
    /**
     * Cast from the NameList given to the constructor, so an argument of any other NameList type
     * throws ClassCastException there.
     */
    SchHistoryNameList element;
    /**
     * Its ddi or user object decides the mode flags, and it is passed on to LogViewer on
     * double-click.
     */
    BaseTreeNode node;
    /**
     * Rows of the table, indexed by data row in both inner classes; a null or empty array leads to
     * the "none" label instead of a table.
     */
    SchHistoryJobNode[] jobNodeArray;
    /**
     * Shared by getRunPanel for both the start and finish times; date is overwritten between the
     * two, which works because each value is formatted right after it is set.
     */
    DateFormat df = DateFormat.getDateTimeInstance();
    Date date = new Date();
    /**
     * Filled by getRunPanel from runStateToStatusText.
     */
    String statusText;

    /**
     * Column headings and status words are looked up once, when the class loads, from MessageLog
     * by message ID.
     */
    static final String COMPUTER        = MessageLog.getMessageNoID("JSS0039L");
    static final String START_TIME      = MessageLog.getMessageNoID("JSS0029L");
    static final String FINISH_TIME     = MessageLog.getMessageNoID("JSS0031L");
    static final String PROCESS_ID      = MessageLog.getMessageNoID("JSS0042L");
    static final String LOG_FILE_NAME   = MessageLog.getMessageNoID("JSS0043L");
    static final String DEVICE          = MessageLog.getMessageNoID("JSS0083L");
    static final String TPCSERVER       = MessageLog.getMessageNoID("JSS2001L");
    static final String RUN             = MessageLog.getMessageNoID("JSS0028L");
    static final String STATUS          = MessageLog.getMessageNoID("JSS0030L");
    static final String NUMBER_JOBS     = MessageLog.getMessageNoID("JSS0032L");
    static final String NUMBER_FAILED   = MessageLog.getMessageNoID("JSS0033L");
    static final String SUCCESS         = MessageLog.getMessageNoID("JSS0034L");
    static final String FAILED          = MessageLog.getMessageNoID("JSS0035L");
    static final String RUNNING         = MessageLog.getMessageNoID("JSS0036L");
    static final String WARNINGS        = MessageLog.getMessageNoID("JSS0037L");
    static final String WAITING         = MessageLog.getMessageNoID("JSS0080L");
    static final String SUBMITTED       = MessageLog.getMessageNoID("JSS0047L");
    static final String SUCCESSFUL      = MessageLog.getMessageNoID("JSS0048L");
    static final String JOB_WARNING     = MessageLog.getMessageNoID("JSS0049L");
    static final String JOB_ERROR       = MessageLog.getMessageNoID("JSS0050L");
    static final String SYSTEM_ERROR    = MessageLog.getMessageNoID("JSS0051L");
    static final String AGENT_DOWN      = MessageLog.getMessageNoID("JSS0052L");
    static final String EXCEEDED_LIMIT  = MessageLog.getMessageNoID("JSS0053L");
    static final String NEVER_RETURNED  = MessageLog.getMessageNoID("JSS0054L");
    static final String AGENT_UPGRADING = MessageLog.getMessageNoID("JSS0067L");
    static final String AGENT_MIGRATION_REQUIRED = MessageLog.getMessageNoID("JSS0096L");
    static final String AGENT_NOT_FOUND = MessageLog.getMessageNoID("JSS0069L");
    static final String AGENT_NOT_LICENSED  = MessageLog.getMessageNoID("JSS0068L");
    static final String AGENT_UNREACHABLE   = MessageLog.getMessageNoID("JSS0070L");
    static final String HOST_RECYCLED   = MessageLog.getMessageNoID("JSS0079L");
    static final String JOB_RUNNING_WARNING     = MessageLog.getMessageNoID("JSS0081L");
    static final String JOB_RUNNING_OK          = MessageLog.getMessageNoID("JSS0082L");
    static final String CRG_UNREACHABLE_NO_IP = MessageLog.getMessageNoID("JSS2002L");
    static final String NATIVE_AGENT_DOWNLEVEL = MessageLog.getMessageNoID("JSS2003L");
    static final String SCRIPT_NOT_FOUND = MessageLog.getMessageNoID("JSS2004L");
    static final String AGENT_HAS_SCRIPTS_DISABLED  = MessageLog.getMessageNoID("JSS0092L");

    /**
     * The three heading sets differ only in the first column; JobTableModel picks one from the
     * mode flags.
     */
    static final String [] colNames = {COMPUTER, STATUS, START_TIME, FINISH_TIME, LOG_FILE_NAME};

    static final String [] perfMonitorColNames = {DEVICE, STATUS, START_TIME, FINISH_TIME, LOG_FILE_NAME};

    static final String [] TPCServerColNames = {TPCSERVER, STATUS, START_TIME, FINISH_TIME, LOG_FILE_NAME};

    /**
     * Indexes shared by every heading array and by the switch in getTableDataItem.
     */
    static final int COMPUTER_COL     = 0;
    static final int STATUS_COL       = 1;
    static final int START_TIME_COL   = 2;
    static final int FINISH_TIME_COL  = 3;
    static final int LOG_FILE_NAME_COL = 4;

    /**
     * Set only in handleResponse before the model is built; they choose headings, change the
     * wording of return codes -1 and 4, and leave computer text untouched, and tpcServerProbe is
     * also passed to LogViewer.
     */
    private boolean subsystemPerfMonitor = false;
    private boolean fabricPerfMonitor = false;
    boolean tpcServerProbe = false;

    public EditableObjectHistoryJobTable(NameList element, BaseTreeNode node) {
        this.element = (SchHistoryNameList) element;
        this.node = node;

        // Query type 3 asks for the jobs of one run, keyed by the element's three IDs; nlID2 is
        // also the run number shown in the summary.
        SchHistoryRequestNode historyRequest = new SchHistoryRequestNode();
        historyRequest.queryType = 3;
        historyRequest.queryID = element.nlID;
        historyRequest.queryRunNumber = element.nlID2;
        historyRequest.queryDeviceRunNumber = element.nlID3;
        Request request = new Request();
        request.typeCode = RequestCode.SCHED;
        request.subType = 2;
        request.requestData = historyRequest;
        // The reply is delivered to handleResponse on this panel.
        GuiClient.doRequest(this, request);
    }

    /**
     * Status values up to 4 are treated as success; any larger status leaves the panel empty with
     * no layout.
     */
    public void handleResponse(short status, Response response ) {
        if (status <= 4) {
            setLayout( new BorderLayout() );

            // Assumes responseData holds a SchHistoryJobNode array, or null.
            jobNodeArray = (SchHistoryJobNode[]) response.responseData;

            // The summary is added before the job count check, so it shows even when the run has
            // no jobs.
            add(getRunPanel(), BorderLayout.NORTH);

            int count;
            if ( this.jobNodeArray == null )
                count = 0;
            else
                count = this.jobNodeArray.length;

            // An empty or null job list shows only the JSS0045L message below the summary.
            if ( count == 0) {
                JPanel nonePanel = new JPanel();
                nonePanel.add(new JLabel(MessageLog.getMessageNoID("JSS0045L")));
                add(nonePanel, BorderLayout.CENTER);
            } else {
                // Three paths set the flags: with no ddi, or with a ddi of another type, the user
                // object's nlInfo is tested for 112, 116 or 144; with an
                // EditableObjectHistoryJobDDI its three booleans are copied. The else-if chain
                // means nlInfo turns on at most one flag, while the DDI path may turn on several.
                if (node != null) {
                    if (node.ddi == null) {
                        Object userObj = node.getUserObject();
                        if ((userObj!=null) && (userObj instanceof NameList)) {
                            NameList nl = null;
                            nl = (NameList) userObj;
                            if (nl.nlInfo == 112) {
                                subsystemPerfMonitor = true;
                            } else if (nl.nlInfo == 116) {
                                fabricPerfMonitor = true;
                            } else if (nl.nlInfo == 144) {
                                tpcServerProbe = true;
                            }
                        }
                    } else if (node.ddi instanceof EditableObjectHistoryJobDDI) {
                        EditableObjectHistoryJobDDI jobDDI = (EditableObjectHistoryJobDDI) node.ddi;
                        if (jobDDI.subsystemPerfData)
                            subsystemPerfMonitor = true;
                        if (jobDDI.fabricPerfData)
                            fabricPerfMonitor = true;
                        if (jobDDI.tpcServerData)
                            tpcServerProbe = true;
                    } else {
                        Object userObj = node.getUserObject();
                        if ((userObj!=null) && (userObj instanceof NameList)) {
                            NameList nl = null;
                            nl = (NameList) userObj;
                            if (nl.nlInfo == 112) {
                                subsystemPerfMonitor = true;
                            } else if (nl.nlInfo == 116) {
                                fabricPerfMonitor = true;
                            } else if (nl.nlInfo == 144) {
                                tpcServerProbe = true;
                            }
                        }
                    }
                }
                // Replaces each job's computer text in place, and the order of tests matters. For
                // example, computerID -300 gets message GUI8360L, -5 falls to the "<= 0" branch
                // and gets STG0019T, and 42 is looked up only when deviceRunNumber is below 1;
                // with deviceRunNumber 3 it keeps the text sent by the server.
                for ( int i = 0; i < count; i++) {
                    SchHistoryJobNode jobNode;

                    jobNode = jobNodeArray[i];

                    // In any monitor or probe mode the first column holds the text exactly as
                    // received.
                    if ( ( subsystemPerfMonitor ) ||
                         ( fabricPerfMonitor ) ||
                         ( tpcServerProbe ) ) {
                        // leave value as is
                    } else if ( ( jobNode.computerID == -999999999 ) ||
                                ( jobNode.computerID == -999999998 ) ||
                                ( jobNode.computerID == -999999997 ) ) {
                        // reserved IDs are shown with the server's name
                        jobNode.computer = GuiClient.serverStatusResp.serverName;
                    } else if ( jobNode.computerID == -300 ) {
                        jobNode.computer =  MessageLog.getMessageNoID("GUI8360L");
                    } else if (jobNode.computerID == -999999995) {
                        // leave value as is
                    } else if ( jobNode.computerID <= 0)
                        jobNode.computer = MessageLog.getMessageNoID("STG0019T");
                    else if (jobNode.deviceRunNumber < 1) // only fill in the computer name when no device run number is set
                    {
                        // Cluster resource group jobs are looked up by clusterResourceGroupID in
                        // place of computerID.
                        if(jobNode.isClusterResourceGroup ) {
                            jobNode.computer = GuiMain.getComputer(jobNode.clusterResourceGroupID).gcTSName;
                        }
                        else {
                            jobNode.computer = GuiMain.getComputer(jobNode.computerID).gcTSName;
                        }
                    }
                }

                // Must come after the flag and computer-name steps, because the JobTableModel
                // constructor reads the flags and the array length.
                jobTable.setDataSource(new JobTableModel());
                // Freezes the first column so the computer, device or server name stays visible
                // while scrolling sideways.
                jobTable.setFrozenColumns(1);
                jobTable.mouseListener = new selectListener();
                // The same listener object handles mouse events and decides the row icons.
                jobTable.iconChanger = (AskForRowIconInterface)jobTable.mouseListener;
                jobTable.setCellRenderer( Integer.class, TableCellRenderers.number );
                jobTable.setCellRenderer( Date.class, TableCellRenderers.date );
                jobTable.setRowIcon(10, true);
                add( jobTable, BorderLayout.CENTER );

            } // end else
        } // end if status was good
    } // end handleResponse

    /**
     * Maps nlState 1 to success, 2 to running and 3 to warnings; every other value, including 0
     * and negatives, reads as failed. It is static, so it can be called without building a panel.
     */
    public static String runStateToStatusText(NameList element) {
        String statusText;
        switch (element.nlState) {
        case 1:
            statusText = SUCCESS;
            break;
        case 2:
            statusText = RUNNING;
            break;
        case 3:
            statusText = WARNINGS;
            break;
        default:
            statusText = FAILED;
        }

        return statusText;
    }

    /**
     * Lays out labels, values and blank spacer labels in a grid. Only gbcLast ends a row with
     * REMAINDER, so Run and Status share one row, because x1 uses gbcPlop. Job count and failed
     * count also share a row, while start and finish time each get their own row with the value
     * spanning two cells.
     */
    private JPanel getRunPanel() {
        GridBagConstraints gbcIndent = new GridBagConstraints();
        GridBagConstraints gbcPlop   = new GridBagConstraints();
        GridBagConstraints gbcPlop2   = new GridBagConstraints();
        GridBagConstraints gbcLast   = new GridBagConstraints();

        // Labels are indented 20 pixels on the left with 15 on the right; both insets leave 10
        // pixels below each cell.
        Insets insetA = new Insets( 0, 20, 10, 15 );
        Insets insetB = new Insets( 0, 0, 10, 0 );

        gbcIndent.anchor = GridBagConstraints.WEST;
        gbcIndent.insets = insetA;
        gbcIndent.fill = GridBagConstraints.HORIZONTAL;

        gbcPlop.anchor = GridBagConstraints.WEST;
        gbcPlop.insets = insetB;

        gbcPlop2.anchor = GridBagConstraints.WEST;
        gbcPlop2.gridwidth = 2;
        gbcPlop2.insets = insetB;

        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcLast.insets = insetB;

        // Blank labels fill the trailing grid cells and carry the row-ending constraints.
        JLabel x1 = new JLabel(" ");
        JLabel x2 = new JLabel(" ");
        JLabel x3 = new JLabel(" ");
        JLabel x4 = new JLabel(" ");
        JLabel x5 = new JLabel(" ");
        JLabel x6 = new JLabel(" ");

        // The panel comes from GuiMain, and completePanel is called on it once all cells are
        // added.
        JPanel runPanel = GuiMain.getPanel();

        JLabel runNumberLabel = new JLabel(RUN);
        runNumberLabel.setFont(BaseTree.boldFont);
        JLabel runNumber = new JLabel( Integer.toString(element.nlID2));

        JLabel statusLabel = new JLabel(STATUS);
        statusLabel.setFont(BaseTree.boldFont);
        statusText = runStateToStatusText(element);
        JLabel status = new JLabel(statusText);

        JLabel startTimeLabel = new JLabel(START_TIME);
        startTimeLabel.setFont(BaseTree.boldFont);
        JLabel startTime;
        // A start time below 1 shows as "-"; otherwise the value is treated as milliseconds since
        // the epoch and formatted with the default locale date-time format.
        if ( element.startTime < 1 )
            startTime  = new JLabel("-");
        else
        {
            date.setTime( element.startTime );
            startTime = new JLabel( df.format(date) );
        }

        JLabel finishTimeLabel = new JLabel(FINISH_TIME);
        finishTimeLabel.setFont(BaseTree.boldFont);
        JLabel finishTime;
        // Same rule as the start time: values below 1 show "-".
        if ( element.finishTime < 1 )
            finishTime  = new JLabel("-");
        else
        {
            date.setTime( element.finishTime );
            finishTime = new JLabel( df.format(date) );
        }

        JLabel numberJobsLabel = new JLabel(NUMBER_JOBS);
        numberJobsLabel.setFont(BaseTree.boldFont);
        JLabel numberJobs = new JLabel( Integer.toString(element.numberJobs));

        JLabel numberFailedLabel = new JLabel(NUMBER_FAILED);
        numberFailedLabel.setFont(BaseTree.boldFont);
        // With successfulJobs negative, failed is 0; otherwise it is numberJobs minus
        // successfulJobs. If that would be negative, the length of the job array is used in place
        // of numberJobs. For example, 5 jobs and 3 successes give 2, while 2 jobs, 3 successes and
        // 4 array rows give 1.
        int failed;
        if ( element.successfulJobs < 0 )
            failed = 0;
        else
        {
            if ( element.numberJobs - element.successfulJobs < 0 )
                failed = jobNodeArray.length - element.successfulJobs;
            else
                failed = element.numberJobs - element.successfulJobs;
        }
        JLabel numberFailed = new JLabel( Integer.toString(failed));

        runPanel.add( runNumberLabel, gbcIndent );
        runPanel.add( runNumber, gbcPlop );
        runPanel.add( x1, gbcPlop );

        runPanel.add( statusLabel, gbcIndent );
        runPanel.add( status, gbcPlop );
        runPanel.add( x2, gbcLast );

        runPanel.add( startTimeLabel, gbcIndent );
        runPanel.add( startTime, gbcPlop2 );
        runPanel.add( x3, gbcLast );

        runPanel.add( finishTimeLabel, gbcIndent );
        runPanel.add( finishTime, gbcPlop2 );
        runPanel.add( x4, gbcLast );

        runPanel.add( numberJobsLabel, gbcIndent );
        runPanel.add( numberJobs, gbcPlop );
        runPanel.add( x5, gbcPlop );

        runPanel.add( numberFailedLabel, gbcIndent );
        runPanel.add( numberFailed, gbcPlop );
        runPanel.add( x6, gbcLast );

        GuiMain.completePanel( runPanel );

        return runPanel;
    }

    /**
     * select always returns true, so a click on any cell may select it.
     */
    private class selectListener extends TJCTableMouseAdapter implements AskForRowIconInterface {

        public boolean select(int viewRow, int viewCol) {
            return true;
        }

        /**
         * When the node's ddi is an EditableObjectHistoryJobDDI with pingData set, the row's
         * resourceType is set to 17 before the viewer opens. The change stays in jobNodeArray for
         * later double-clicks. A viewer opens only for rows that pass haveLogFile.
         */
        public void doubleClick( int dataRow, int dataCol) {
            EditableObjectHistoryJobDDI temp = null;
            if (EditableObjectHistoryJobTable.this.node.ddi != null) {
                if (EditableObjectHistoryJobTable.this.node.ddi instanceof EditableObjectHistoryJobDDI) {
                    temp = (EditableObjectHistoryJobDDI)EditableObjectHistoryJobTable.this.node.ddi;
                }
            }
            if (temp != null) {
                if (temp.pingData) {
                    jobNodeArray[dataRow].resourceType = 17;
                }
            }
            if (haveLogFile(dataRow)) {
                new LogViewer(jobNodeArray[dataRow].computerID,node,
                jobNodeArray[dataRow].logFileName,0,jobNodeArray[dataRow].deviceRunNumber, jobNodeArray[dataRow].resourceType,
                tpcServerProbe);
            }
        }

        /**
         * Returns true for rows with no log file, so those rows get the changed icon.
         */
        public boolean changeIcon(int dataRow) {
            return !haveLogFile(dataRow);
        }

        /**
         * A log file counts as present when the name is not null and does not start with a space.
         */
        private boolean haveLogFile(int dataRow) {
            return ((jobNodeArray[dataRow].logFileName != null) &&
            (jobNodeArray[dataRow].logFileName.charAt(0) != ' '));
        }

    } // end selectListener

    /**
     * Headings and row count are fixed when the model is built, from the flags and the job array
     * at that moment.
     */
    public class JobTableModel extends TJCTableData {

        JobTableModel() {
            // Either performance monitor flag selects the device headings, and these take
            // precedence over the server-probe headings.
            if ( ( subsystemPerfMonitor ) ||
                 ( fabricPerfMonitor ) ) {
                columnNames = perfMonitorColNames;
            } else if ( tpcServerProbe ) {
                columnNames = TPCServerColNames;
            } else {
                columnNames = colNames;
            }
            rowCount = jobNodeArray.length;
        }

        /**
         * Returns display strings, or null for an empty cell. Status maps return codes to
         * messages, and codes -1 and 4 change wording in performance-monitor mode. For example,
         * code 4 with fabricPerfMonitor set gives JOB_RUNNING_WARNING, and otherwise JOB_WARNING.
         */
        public java.lang.Object getTableDataItem(int rowNum, int colNum)
        {
            switch(colNum) {
            case EditableObjectHistoryJobTable.COMPUTER_COL:
                return jobNodeArray[rowNum].computer;
            case EditableObjectHistoryJobTable.STATUS_COL:
                switch(jobNodeArray[rowNum].returnCode) {
                case -2:
                    return WAITING;
                case -1:
                    if ( ( subsystemPerfMonitor ) ||
                        ( fabricPerfMonitor ) )
                        return JOB_RUNNING_OK;
                    else
                        return SUBMITTED;
                case 0:
                    return SUCCESSFUL;
                case 4:
                    if ( ( subsystemPerfMonitor ) ||
                        ( fabricPerfMonitor ) )
                        return JOB_RUNNING_WARNING;
                    else
                        return JOB_WARNING;
                case 8:
                    return JOB_ERROR;
                case 12:
                    return SYSTEM_ERROR;
                case 16:
                    return AGENT_DOWN;
                case 20:
                    return EXCEEDED_LIMIT;
                case 24:
                    return NEVER_RETURNED;
                case 28:
                    return AGENT_UPGRADING;
                case 32:
                    return AGENT_NOT_LICENSED;
                case 34:
                    return AGENT_NOT_FOUND;
                case 36:
                    return AGENT_UNREACHABLE;
                case 38:
                    return AGENT_MIGRATION_REQUIRED;
                case 40:
                    return HOST_RECYCLED;
                case 44:
                    return CRG_UNREACHABLE_NO_IP;
                case 48:
                    return NATIVE_AGENT_DOWNLEVEL;
                case 49:
                    return SCRIPT_NOT_FOUND;
                }
                // unknown return codes fall through to the start time
            case EditableObjectHistoryJobTable.START_TIME_COL:
                // Timestamps of 0 or below give an empty cell, and any exception while formatting
                // also yields null.
                try {
                    if (jobNodeArray[rowNum].startTime <= 0) {
                        return null;
                    }
                    Date startTime = new Date(jobNodeArray[rowNum].startTime);
                    // A new DateFormat is obtained on each call, so the table does not share the
                    // panel's df and date fields.
                    return DateFormat.getDateTimeInstance().format(startTime);
                } catch (Exception e) {
                    return null;
                }
            case EditableObjectHistoryJobTable.FINISH_TIME_COL:
                try {
                    // Same handling as the start time: non-positive values or any exception give
                    // an empty cell.
                    if (jobNodeArray[rowNum].finishTime <= 0) {
                        return null;
                    }
                    Date finishTime = new Date(jobNodeArray[rowNum].finishTime);
                    return DateFormat.getDateTimeInstance().format(finishTime);
                } catch (Exception e) {
                    return null;
                }
            case EditableObjectHistoryJobTable.LOG_FILE_NAME_COL:
                // The raw name is shown, including names that haveLogFile treats as absent.
                return jobNodeArray[rowNum].logFileName;
            default:
                return null;
            }
        } // end getTableDataItem

    } // end JobTableModel
} // end EditableObjectHistoryJobTable
