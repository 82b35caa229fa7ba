package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Show information on the IFS Export object
 * 
 */
public class IFSExportsData extends JTabbedPane implements GuiRequestor, ChangeListener
{
    private GridBagLayout gridBag = new GridBagLayout();
    private GridBagConstraints gbcFill_1 = new GridBagConstraints();
    private GridBagConstraints gbcFill_2 = new GridBagConstraints();
    private GridBagConstraints gbcLabel = new GridBagConstraints();
    private GridBagConstraints gbcLast = new GridBagConstraints();
    // Labels for Export Data
    private JLabel title = new JLabel(MessageLog.getMessageNoID("STG9624L"));
    private JLabel lName = new JLabel(MessageLog.getMessageNoID("STG9626L") + "    ");
    private JLabel lCluster = new JLabel(MessageLog.getMessageNoID("STG1136L") + "    ");
    private JLabel lPath = new JLabel(MessageLog.getMessageNoID("STG1219L") + "    ");
    private JLabel lDiscovered = new JLabel(MessageLog.getMessageNoID("STG3199L") + "    ");
    private JLabel lActive = new JLabel(MessageLog.getMessageNoID("GUI2029L") + "    ");

    private JLabel dName = new JLabel();
    private JLabel dCluster = new JLabel();
    private JLabel dPath = new JLabel();
    private JLabel dDiscovered = new JLabel();
    private JLabel dActive = new JLabel();

    // Spacer labels
    private JLabel blank1 = new JLabel(" ");
    private JLabel blank2 = new JLabel(" ");
    private JLabel filler1 = new JLabel(" ");
    private JLabel filler2 = new JLabel(" ");
    private JLabel filler3 = new JLabel("                  ");

    // CIFS options
    public static final short CIFS_BROWSEABLE = 0x0001;
    public static final short CIFS_HIDEUNREADABLE = 0x0010;
    public static final short CIFS_READ_ONLY = 0x0100;

    // NFS options
    public static final short NFS_RO = 0x0001;
    public static final short NFS_ROOT_SQUASH = 0x0002;
    public static final short NFS_SECURE = 0x0040;

    // Tab labels
    private final String INFO = MessageLog.getMessageNoID("STG1140L");
    private final String PROTOCOL = MessageLog.getMessageNoID("STG9642L");

    // Labels for Protocol Data
    JLabel lProtocolTitle = new JLabel(MessageLog.getMessageNoID("STG9642L"));

    JLabel lTypeHTTP = new JLabel(MessageLog.getMessageNoID("STG9627L") + "    " + MessageLog.getMessageNoID("STG9631L") + "    ");
    JLabel lTypeFTP = new JLabel(MessageLog.getMessageNoID("STG9627L") + "    " + MessageLog.getMessageNoID("STG9632L") + "    ");
    JLabel lTypeSCP = new JLabel(MessageLog.getMessageNoID("STG9627L") + "    " + MessageLog.getMessageNoID("STG9633L") + "    ");
    JLabel lTypeNFS = new JLabel(MessageLog.getMessageNoID("STG9627L") + "    " + MessageLog.getMessageNoID("STG9629L") + "    ");
    JLabel lTypeCIFS = new JLabel(MessageLog.getMessageNoID("STG9627L") + "    " + MessageLog.getMessageNoID("STG9630L") + "    ");

    JLabel dTypeHTTP = new JLabel("(" + MessageLog.getMessageNoID("STG9639L") + ")");
    JLabel dTypeFTP = new JLabel("(" + MessageLog.getMessageNoID("STG9639L") + ")");
    JLabel dTypeSCP = new JLabel("(" + MessageLog.getMessageNoID("STG9639L") + ")");
    JLabel dTypeCIFS = new JLabel("(" + MessageLog.getMessageNoID("STG9639L") + ")");

    JLabel lClientAccessCIFS = new JLabel("    " + MessageLog.getMessageNoID("STG9634L"));
    JLabel dClientAccessCIFS = new JLabel();
    JLabel lCommentCIFS = new JLabel();
    JLabel lBrowseableCIFS = new JLabel("    " + MessageLog.getMessageNoID("STG9641L"));
    JLabel dBrowseableCIFS = new JLabel();

    // Frame to hold tabs
    private JScrollPane infoTab = new JScrollPane();
    private JScrollPane protocolTab = new JScrollPane();
    // Flags for lazy creation of tabs
    private boolean infoTabCreated = false;
    private boolean protoTabCreated = false;

    // The number of this export
    private int exportID;

    // Which request we are waiting for
    private int requestType = -1;

    // Tabs indices
    protected static final int INFO_INDEX = 0;
    protected static final int PROTO_INDEX = 1;

    /**
     * constructor
     */
    public IFSExportsData(int requestedID)
    {
        exportID = requestedID;
        getExportsInfo();
        // Create two tabs
        this.addTab(INFO, infoTab);
        this.addTab(PROTOCOL, protocolTab);
        // Listen to tab change
        this.addChangeListener(this);

        gbcFill_1.gridheight = 35;
        gbcFill_1.weighty = 1.0;
        gbcFill_1.ipadx = 60;

        gbcFill_2.gridwidth = 2;
        gbcFill_2.weightx = 1.0;

        gbcLabel.anchor = GridBagConstraints.WEST;

        gbcLast.anchor = GridBagConstraints.WEST;
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
    }

    /**
     * Request Information on the export
     * This will be displayed on the INFO tab
     */
    private void getExportsInfo()
    {
        // requestType records which request was sent last; handleResponse tells the replies apart
        // by the type of responseData.
        requestType = INFO_INDEX;
        Request request = new Request();
        GuiRequest.getIFSExportsInfo(request, exportID);
        GuiClient.doRequest(this, request);
    }

    /**
     * When server replies and tries to display export info, handle them here
     * @return nothing
     */
    @Override
    public void handleResponse(short status, Response response)
    {
        // Any status above 4 drops the reply, so the tab stays empty and its created flag stays
        // false; the next selection of that tab sends the request again.
        if (status > 4) // this should never happen
        {
            return;
        }
        else
        {
            // The type of the reply tells which request it answers: a NameList for INFO and a
            // HashMap for the protocol list.
            if (response.responseData instanceof NameList)
            {
                NameList exportList = (NameList)response.responseData;
                createExports(exportList);
            }
            else
            {
                HashMap exportMap = (HashMap)response.responseData;
                createProtocolTab(exportMap);
            }
        }

    }

    /**
     * Create the table for one file export
     * The data is stored in an instance of NameList object
     * @param exportList
     */
    private void createExports(NameList exportList)
    {
        // Prepare scroll pane
        JPanel borderPanel = new JPanel(new GridBagLayout()); // to keep label at top, weightx=1, weighty=1 for middle one
        // The inner panel shares the class-wide gridBag layout, and the protocol panel uses that
        // same layout object.
        JPanel panel = new JPanel(gridBag);

        GridBagConstraints gbcb = new GridBagConstraints();
        gbcb.anchor = GridBagConstraints.FIRST_LINE_START;
        gbcb.weightx = 1.0;
        gbcb.weighty = 1.0;

        // The three blank labels fill the first row around the data panel (tall, wide and then end
        // of row), and gbcb's weights push the data to the top left.
        borderPanel.add(new JLabel(" "), gbcFill_1);
        borderPanel.add(new JLabel(" "), gbcFill_2);
        borderPanel.add(new JLabel(" "), gbcLast);
        borderPanel.add(panel, gbcb);
        infoTab.setViewportView(borderPanel);

        // Put data
        dName.setText(exportList.nlName);
        dCluster.setText(exportList.nlHostName);
        dPath.setText(exportList.nlName2);
        // Discovered time is in milli seconds, if it is within a day of the epoch, we assume it is not filled by server at all
        dDiscovered.setText(Long.parseLong(exportList.nlName3) < 86400000 ? " " : DateFormat.getDateTimeInstance().format(
            new Date(Long.parseLong(exportList.nlName3))));
        // Display proper status message based on "Active" state
        int active = exportList.nlID2;
        // Only an nlID2 of exactly 1 shows Yes; every other value shows No.
        dActive.setText(active == 1 ? MessageLog.getMessageNoID("GUI0121T") : // Yes
            MessageLog.getMessageNoID("GUI0122T")); // No

        // Put labels and data in place here
        panel.add(title, gbcLast);
        panel.add(blank1, gbcLast);
        panel.add(lName, gbcLabel);
        panel.add(dName, gbcLast);
        panel.add(lCluster, gbcLabel);
        panel.add(dCluster, gbcLast);
        panel.add(lPath, gbcLabel);
        panel.add(dPath, gbcLast);
        panel.add(lDiscovered, gbcLabel);
        panel.add(dDiscovered, gbcLast);
        panel.add(lActive, gbcLabel);
        panel.add(dActive, gbcLast);
        panel.add(blank2, gbcLast);

        // Set only after the panel is built, so a failed or dropped reply lets stateChanged ask
        // again.
        infoTabCreated = true;
    }

    /**
     * Request Information on the export protocol list
     * This will be displayed on the PROTOCOL tab
     */
    private void getProtocolInfo()
    {
        requestType = PROTO_INDEX;
        Request request = new Request();
        GuiRequest.getIFSExportProtocolInfo(request, exportID);
        GuiClient.doRequest(this, request);
    }

    /**
     * Create the protocol status table
     * @param protocolInfo for one file export
     * The data is stored in a hashmap with the keys "other" and "nfs"
     */
    private void createProtocolTab(HashMap protocolInfo)
    {
        // Prepare scroll pane
        JPanel panel = new JPanel(gridBag);
        protocolTab.setViewportView(panel);

        // Put some filler first
        panel.add(filler1, gbcFill_1);
        panel.add(filler2, gbcFill_2);
        panel.add(filler3, gbcLast);

        // HTTP shows N/A unless the server reports it
        panel.add(lTypeHTTP, gbcLabel);
        panel.add(dTypeHTTP, gbcLast);
        panel.add(new JLabel(" "), gbcLast);
        panel.add(new JLabel(" "), gbcLast);
        // FTP shows N/A unless the server reports it
        panel.add(lTypeFTP, gbcLabel);
        panel.add(dTypeFTP, gbcLast);
        panel.add(new JLabel(" "), gbcLast);
        panel.add(new JLabel(" "), gbcLast);
        // SCP shows N/A unless the server reports it
        panel.add(lTypeSCP, gbcLabel);
        panel.add(dTypeSCP, gbcLast);
        panel.add(new JLabel(" "), gbcLast);
        panel.add(new JLabel(" "), gbcLast);

        // Retrieve NFS/CIFS protocol info
        NameList otherProtocol = (NameList)protocolInfo.get("other");
        NameList nfsProtocol = (NameList)protocolInfo.get("nfs");

        // NFS must have nfsProtocol info to be regarded as enabled
        panel.add(lTypeNFS, gbcLabel);
        if (nfsProtocol != null)
        {
            panel.add(new JLabel("(" + MessageLog.getMessageNoID("STG9654L") + ")"), gbcLast);
            // Leave an empty line
            panel.add(new JLabel(" "), gbcLast);

            GridBagConstraints gbTable = new GridBagConstraints();
            gbTable.anchor = GridBagConstraints.WEST;
            gbTable.gridwidth = GridBagConstraints.REMAINDER;
            gbTable.insets = new Insets(0, 30, 0, 0);
            // The NFS table is indented by 30 pixels and takes the rest of the row.
            panel.add(new IFSNFSTable(nfsProtocol), gbTable);
        }
        else
        {
            panel.add(new JLabel("(" + MessageLog.getMessageNoID("STG9639L") + ")"), gbcLast);
        }

        // CIFS shows N/A until the other protocol list reports it as enabled
        panel.add(new JLabel(" "), gbcLast);
        panel.add(new JLabel(" "), gbcLast);
        panel.add(lTypeCIFS, gbcLabel);
        panel.add(dTypeCIFS, gbcLast);

        // Walks the whole chain, so every item is applied in order; a second CIFS item would add
        // its tables again and replace the comment text.
        while (otherProtocol != null)
        {
            addProtocolInfo(otherProtocol, panel);
            otherProtocol = otherProtocol.nlNext;
        }

        protoTabCreated = true;
    }

    /**
     * Display protocol status based on server response
     * @param pInfo - protocol info from server
     * @param panel - display panel for GUI
     */
    private void addProtocolInfo(NameList pInfo, JPanel panel)
    {
        // The codes used are 1 for CIFS, 3 for HTTP, 4 for FTP and 5 for SCP; any other code is
        // ignored.
        switch (pInfo.nlCtlrID)
        {
            case 1:
                // CIFS is enabled
                GridBagConstraints gbTable = new GridBagConstraints();
                gbTable.anchor = GridBagConstraints.WEST;
                gbTable.gridwidth = GridBagConstraints.REMAINDER;
                gbTable.insets = new Insets(0, 30, 0, 0);
                dTypeCIFS.setText("(" + MessageLog.getMessageNoID("STG9654L") + ")");
                // Make sure there is an empty line
                panel.add(new JLabel(" "), gbcLast);
                // Both CIFS tables are built from the same NameList: the basic one packs the list
                // and the advanced one splits nlName2.
                panel.add(new IFSCIFSTable(pInfo), gbTable);
                panel.add(new JLabel(" "), gbcLast);
                panel.add(new IFSCIFSAdvancedTable(pInfo), gbTable);
                panel.add(new JLabel(" "), gbcLast);
                panel.add(new JLabel(MessageLog.getMessageNoID("STG9687L")), gbTable);
                // The comment label is one shared field, so adding it again moves it to the latest
                // spot instead of making a copy.
                panel.add(lCommentCIFS, gbcLast);
                lCommentCIFS.setText(pInfo.nlName3); // Set description
                break;
            case 3:
                // Display HTTP enabled
                dTypeHTTP.setText("(" + MessageLog.getMessageNoID("STG9654L") + ")");
                break;
            case 4:
                // Display FTP enabled
                dTypeFTP.setText("(" + MessageLog.getMessageNoID("STG9654L") + ")");
                break;
            case 5:
                // Display SCP enabled
                dTypeSCP.setText("(" + MessageLog.getMessageNoID("STG9654L") + ")");
                break;
            default:
                break;
        }
    }

    /**
     * Monitor tab change events
     * Lazy tab creation: a tab is not created until needed
     * @return nothing
     */
    @Override
    public void stateChanged(ChangeEvent e)
    {
        switch (this.getSelectedIndex())
        {
            case INFO_INDEX:
                if (!this.infoTabCreated)
                {
                    getExportsInfo();
                }
                break;
            case PROTO_INDEX:
                if (!this.protoTabCreated)
                {
                    getProtocolInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Table to display a list of NFS shares info
     */
    protected class IFSNFSTable extends TJCTable
    {
        private Object[] nfsArray;
        private IFSNFSAdjuster adjuster;

        /**
         * Construct a table for report display
         * @param nfsList
         */
        public IFSNFSTable(NameList nfsList)
        {
            // One row for each node in the linked list; the row count is fixed when the table is
            // built.
            nfsArray = NameList.packList(nfsList);

            adjuster = new IFSNFSAdjuster();
            adjuster.adjust(nfsArray, false);
            setDataSource(new IFSNFSTableModel());
        }

        /**
         * Table
         */
        private class IFSNFSTableModel extends TJCTableData
        {
            protected IFSNFSTableModel()
            {
                // The model reads nfsArray from the outer table, which the constructor sets before
                // this model is made.
                rowCount = nfsArray.length;
                columnNames = adjuster.colNames;
                commonAdjuster = adjuster;
            }

            // get data in the table
            public Object getTableDataItem(int row, int col)
            {
                return adjuster.getCellData(row, col);
            }
        }
    }

    /**
     * data formatter for NFS
     */
    private class IFSNFSAdjuster extends ReportDataAdjuster
    {
        // labels
        final String NAME = MessageLog.getMessageNoID("STG9628L");
        final String READ_ONLY_STR = MessageLog.getMessageNoID("STG9635L"); // used as column head
        final String ROOT_SQUASH_STR = MessageLog.getMessageNoID("STG9637L");
        final String SECURE_STR = MessageLog.getMessageNoID("STG9638L");

        // column indices
        static final int NAME_COL = 0;
        static final int READ_ONLY_COL = 1;
        static final int ROOT_SQUASH_COL = 2;
        static final int SECURE_COL = 3;

        // column labels
        public final String[] colNames = { NAME, READ_ONLY_STR, ROOT_SQUASH_STR, SECURE_STR };

        // the data to be adjusted
        private Object[] nfsArray;
        private int[] rendererArray;

        /**
         * constructor
         */
        public IFSNFSAdjuster()
        {
        }

        /**
         * @param objArray the array of objects
         * @param forPrint true to adjust data for printing
         */
        public void adjust(Object[] objArray, boolean forPrint)
        {
            nfsArray = objArray;
            rendererArray = new int[colNames.length];
        }

        /**
         * @return the table column headers
         */
        public String[] getLabels()
        {
            return colNames;
        }

        /**
         * @return the number of table rows
         */
        public int getNumberRows()
        {
            return nfsArray.length;
        }

        /**
         * @return the number of table columns
         */
        public int getNumberColumns()
        {
            return colNames.length;
        }

        /**
         * @return the array of indices of table columns with renderers
         */
        public int[] getRenderers()
        {
            return rendererArray;
        }

        /**
         * @return the adjusted array
         */
        public Object[] getArray()
        {
            return nfsArray;
        }

        /**
         * @param row the row of the data in the array to be adjusted
         * @param col the column of the data in the array to be adjusted
         * @return the adjusted data
         */
        public Object getCellData(int row, int col)
        {
            // The option bits come from nlID3 for every column; each Yes or No cell tests one bit,
            // for example 0x0042 gives read-only No, root squash Yes and secure Yes.
            int sonasOptions = ((NameList)nfsArray[row]).nlID3;
            NameList nfsExport = null;

            switch (col)
            {
                case NAME_COL:
                    nfsExport = (NameList)nfsArray[row];
                    return nfsExport.nlHostName;
                case READ_ONLY_COL:
                    // Yes/No
                    return ((sonasOptions & NFS_RO) == NFS_RO) ? MessageLog.getMessageNoID("GUI0121T") : MessageLog
                        .getMessageNoID("GUI0122T");
                case ROOT_SQUASH_COL:
                    // Yes/No
                    return ((sonasOptions & NFS_ROOT_SQUASH) == NFS_ROOT_SQUASH) ? MessageLog.getMessageNoID("GUI0121T")
                        : MessageLog.getMessageNoID("GUI0122T");
                case SECURE_COL:
                    // Yes/No
                    return ((sonasOptions & NFS_SECURE) == NFS_SECURE) ? MessageLog.getMessageNoID("GUI0121T") : MessageLog
                        .getMessageNoID("GUI0122T");
            }

            // Column numbers outside 0 to 3 give null.
            return null;
        }
    }

    /**
     * Table to display a list of CIFS share basic info
     */
    protected class IFSCIFSTable extends TJCTable
    {
        private Object[] cifsArray;
        private IFSCIFSAdjuster adjuster;

        /**
         * Construct a table for report display
         * @param nfsList
         */
        public IFSCIFSTable(NameList nfsList)
        {
            cifsArray = NameList.packList(nfsList);
            adjuster = new IFSCIFSAdjuster();
            adjuster.adjust(cifsArray, false);
            setDataSource(new IFSCIFSTableModel());
        }

        /**
         * Table
         */
        private class IFSCIFSTableModel extends TJCTableData
        {
            protected IFSCIFSTableModel()
            {
                // Only the first packed item is shown, even when the adjuster holds more rows.
                rowCount = 1; // assume one row only
                columnNames = adjuster.colNames;
                commonAdjuster = adjuster;
            }

            // get data in the table
            public Object getTableDataItem(int row, int col)
            {
                return adjuster.getCellData(row, col);
            }
        }
    }

    /**
     * Data formatter for CIFS share basic info
     */
    private class IFSCIFSAdjuster extends ReportDataAdjuster
    {
        // labels
        final String CLIENT_ACCESS = MessageLog.getMessageNoID("STG9635L");
        final String BROWSEABLE_STR = MessageLog.getMessageNoID("STG9641L");
        final String HIDE_STR = MessageLog.getMessageNoID("STG9686L");

        // column indices
        static final int CLIENT_ACCESS_COL = 0;
        static final int BROWSEABLE_COL = 1;
        static final int HIDE_COL = 2;

        // column labels
        public final String[] colNames = { CLIENT_ACCESS, BROWSEABLE_STR, HIDE_STR };

        // the data to be adjusted
        private Object[] cifsArray;
        private int[] rendererArray;

        /**
         * constructor
         */
        public IFSCIFSAdjuster()
        {
        }

        /**
         * @param objArray the array of objects
         * @param forPrint true to adjust data for printing
         */
        public void adjust(Object[] objArray, boolean forPrint)
        {
            cifsArray = objArray;
            rendererArray = new int[colNames.length];
        }

        /**
         * @return the table column headers
         */
        public String[] getLabels()
        {
            return colNames;
        }

        /**
         * @return the number of table rows
         */
        public int getNumberRows()
        {
            return cifsArray.length;
        }

        /**
         * @return the number of table columns
         */
        public int getNumberColumns()
        {
            return colNames.length;
        }

        /**
         * @return the array of indices of table columns with renderers
         */
        public int[] getRenderers()
        {
            return rendererArray;
        }

        /**
         * @return the adjusted array
         */
        public Object[] getArray()
        {
            return cifsArray;
        }

        /**
         * @param row the row of the data in the array to be adjusted
         * @param col the column of the data in the array to be adjusted
         * @return the adjusted data
         */
        public Object getCellData(int row, int col)
        {
            // nlID3 is tested against the CIFS bits, for example 0x0101 gives read-only Yes,
            // browseable Yes and hide No.
            int sonasOptions = ((NameList)cifsArray[row]).nlID3;

            switch (col)
            {
                case CLIENT_ACCESS_COL:
                    // Yes/No
                    return ((sonasOptions & CIFS_READ_ONLY) == CIFS_READ_ONLY) ? MessageLog.getMessageNoID("GUI0121T")
                        : MessageLog.getMessageNoID("GUI0122T");
                case BROWSEABLE_COL:
                    // Yes/No
                    return ((sonasOptions & CIFS_BROWSEABLE) == CIFS_BROWSEABLE) ? MessageLog.getMessageNoID("GUI0121T")
                        : MessageLog.getMessageNoID("GUI0122T");
                case HIDE_COL:
                    // Yes/No
                    return ((sonasOptions & CIFS_HIDEUNREADABLE) == CIFS_HIDEUNREADABLE) ? MessageLog.getMessageNoID("GUI0121T")
                        : MessageLog.getMessageNoID("GUI0122T");
            }

            return null;
        }
    }

    /**
     * Advanced Table to display a list of CIFS share advanced info
     */
    protected class IFSCIFSAdvancedTable extends TJCTable
    {
        private String[] cifsArray;
        private IFSCIFSAdvancedAdjuster adjuster;

        /**
         * Construct a table for report display
         * @param nfsList
         */
        public IFSCIFSAdvancedTable(NameList nfsList)
        {
            // nlName2 must not be null; each comma-separated entry becomes one row, and an empty
            // string still gives one row.
            cifsArray = nfsList.nlName2.split(",");
            adjuster = new IFSCIFSAdvancedAdjuster();
            adjuster.adjust(cifsArray, false);
            setDataSource(new IFSNFSTableModel());
        }

        /**
         * Table
         */
        private class IFSNFSTableModel extends TJCTableData
        {
            protected IFSNFSTableModel()
            {
                // The row count is the number of comma-separated ACL entries.
                rowCount = cifsArray.length;
                columnNames = adjuster.colNames;
                commonAdjuster = adjuster;
            }

            // get data in the table
            public Object getTableDataItem(int row, int col)
            {
                return adjuster.getCellData(row, col);
            }
        }
    }

    /**
     * Data formatter for CIFS advanced info
     */
    private class IFSCIFSAdvancedAdjuster extends ReportDataAdjuster
    {
        // labels
        final String SID_STR = MessageLog.getMessageNoID("STG9688L");
        final String ACCESS_STR = MessageLog.getMessageNoID("STG9689L");
        final String VALUE_STR = MessageLog.getMessageNoID("STG9690L");
        // values
        final String ALLOW_STR = MessageLog.getMessageNoID("ALR4531L");
        final String DENY_STR = MessageLog.getMessageNoID("ALR4532L");
        final String FULL_STR = MessageLog.getMessageNoID("ALR4533L");
        final String READ_STR = MessageLog.getMessageNoID("STG1176L");
        final String WRITE_STR = MessageLog.getMessageNoID("STG1152L");

        // column indices
        static final int SID_COL = 0;
        static final int ACCESS_COL = 1;
        static final int VALUE_COL = 2;

        // column labels
        public final String[] colNames = { SID_STR, ACCESS_STR, VALUE_STR };

        // the data to be adjusted
        private Object[] nfsArray;
        private int[] rendererArray;

        /**
         * constructor
         */
        public IFSCIFSAdvancedAdjuster()
        {
        }

        /**
         * @param objArray the array of objects
         * @param forPrint true to adjust data for printing
         */
        @Override
        public void adjust(Object[] objArray, boolean forPrint)
        {
            nfsArray = objArray;
            rendererArray = new int[colNames.length];
        }

        /**
         * @return the table column headers
         */
        @Override
        public String[] getLabels()
        {
            return colNames;
        }

        /**
         * @return the number of table rows
         */
        @Override
        public int getNumberRows()
        {
            return nfsArray.length;
        }

        /**
         * @return the number of table columns
         */
        @Override
        public int getNumberColumns()
        {
            return colNames.length;
        }

        /**
         * @return the array of indices of table columns with renderers
         */
        @Override
        public int[] getRenderers()
        {
            return rendererArray;
        }

        /**
         * @return the adjusted array
         */
        @Override
        public Object[] getArray()
        {
            return nfsArray;
        }

        /**
         * @param str This str is of the format SID:type:value, need to take slice of it
         * @param sliceNo Which slice to take
         * @return a String slice
         */
        private String getSlice(String str, int sliceNo)
        {
            // A null or empty entry gives an empty string; an entry with fewer than sliceNo+1
            // colon-separated parts throws ArrayIndexOutOfBoundsException.
            if (str == null || str.length() <= 0)
                return new String();
            String[] temp = str.split(":");
            return temp[sliceNo];
        }

        /**
         * @param row the row of the data in the array to be adjusted
         * @param col the column of the data in the array to be adjusted
         * @return the adjusted data
         */
        @Override
        public Object getCellData(int row, int col)
        {
            switch (col)
            {
                case SID_COL:
                    return getSlice((String)nfsArray[row], 0);
                case ACCESS_COL:
                    String val = getSlice((String)nfsArray[row], 1);
                    if (val.length() == 0)
                        return val;
                    // A non-empty access field must be numeric: 0 shows allow and 1 shows deny. Any
                    // other number falls through to the value lookup below instead of returning.
                    switch (Integer.parseInt(val))
                    {
                        case 0:
                            return ALLOW_STR;
                        case 1:
                            return DENY_STR;
                    }
                    break;
                case VALUE_COL:
                    break;
                default:
                    return null;
            }

            // Value codes are 0 for full, 1 for read and 2 for write; other numbers give null. For
            // example, the entry "S-1:0:1" shows S-1, allow and read.
            String val1 = getSlice((String)nfsArray[row], 2);
            if (val1.length() == 0)
                return val1;
            switch (Integer.parseInt(val1))
            {
                case 0:
                    return FULL_STR;
                case 1:
                    return READ_STR;
                case 2:
                    return WRITE_STR;
            }
            return null;
        }
    }
}
