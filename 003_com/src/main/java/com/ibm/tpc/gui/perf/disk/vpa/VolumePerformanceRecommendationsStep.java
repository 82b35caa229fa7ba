package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.perf.disk.workload.create.ProgressPanel;
import com.ibm.tpc.gui.perf.disk.workload.create.ProgressProcess;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCTableCellInfo;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.pm.common.AdvisorServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * \brief Wizard step of the volume performance advisor.
 *        Display a performance quality recommendations in the subsystems(dss).
 */
public class VolumePerformanceRecommendationsStep extends TJCWizardPage implements GuiRequestor,
        ActionListener {

    private JLabel titleLabel;
    private JLabel volumeTableLabel;
    private JLabel defineHostPortTableLabel;
    private JLabel assignHostPortListLabel;
    private TJCTable volumeTable;
    private TJCTable defineHostPortTable;
    private JList assignHostPortList;
    private JRadioButton acceptRadioButton;
    private JRadioButton rejectRadioButton;
    private JCheckBox continueCheckBox;

    /**
     * Column indexes
     */
    private static final int COL_VOLUME_STATE = 0;
    private static final int COL_PERFORMANCE = 1;
    private static final int COL_COMPONENT_ID = 2;
    private static final int COL_VOLUME_ID = 3;
    private static final int COL_CAPACITY = 4;
    private static final int COL_STORAGE_TYPE = 5;

    /**
     * Column names
     */
    private static final String[] COL_NAMES = { Util
            .getString("PERF_COL_VOLUME_STATE"), Util
            .getString("PERF_COL_PREDICATED_PERFORMANCE"),
            Util.getString("PERF_COL_COMPONENT_ID"),
            Util.getString("PERF_COL_VOLUME_ID"),
            Util.getString("PERF_COL_CAPACITY_GB"),
            Util.getString("PERF_COL_STORAGE_TYPE") };

    private static ImageIcon goodIcon = GuiUtil
            .createImageIcon("good.gif");
    private static ImageIcon poorIcon = GuiUtil
            .createImageIcon("poor.gif");
    private static ImageIcon fairIcon = GuiUtil
            .createImageIcon("fair.gif");
    private AdvisorNodeEss[] volumes;
    private boolean isDefineHostPort;

    private JDialog proDialog;
    private int reqType = 0;
    private int REQ_ACCEPT_ADVISE = 0;
    private int REQ_CLOSE = 1;
    private VolumePerformanceWizard vpaWizard;

    /**
     * Constructor
     */
    public VolumePerformanceRecommendationsStep() {
        super();
        setName("Recommendation"); // do not translate
        initButtons();
        setUpHelp(PerfConstants.PERF_VPA_RECOMMENDATIONS);
    }

    /**
     * Create and return the JComponents for this step of a wizard
     *
     * @param isDefineHostPort
     *            If the table of host ports to be defined is shown or not.
     * @return the JComponents.
     */
    public JComponent getComponent(boolean isDefineHostPort) {
        // This flag decides whether defineHostPortTable is created at all. When it is false, that
        // field stays null and populate must receive a null tableModel.
        this.isDefineHostPort = isDefineHostPort;
        GridBagPanel result = new GridBagPanel();
        result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH,
                PerfConstants.VPA_WIZARD_HEIGHT));
        result.setDefaultInsets(new Insets(5, 12, 0, 8));

        // title label and description label
        titleLabel = new JLabel(Util
                .getString("PERF_TITLE_RECOMMENDATIONS_STEP"));
        Font font = titleLabel.getFont();
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel
                .getText());
        titleLabel.setFont(font.deriveFont(Font.BOLD));

        JTextArea desc1 = new JTextArea(Util
                .getString("PERF_TEXT_RECOMMENDATIONS"));
        desc1.setBorder(null);
        desc1.setFont(font.deriveFont(Font.PLAIN));
        desc1.setEditable(false);
        desc1.setLineWrap(true);
        desc1.setWrapStyleWord(GuiUtil.wrapAtWords());
        desc1.setBackground(result.getBackground());

        // volume table
        volumeTableLabel = new JLabel(Util
                .getString("PERF_LABEL_VOLUMES_CREATED_USED"));
        volumeTable = new TJCTable();
        GuiUtil.setAccessibleLabel(volumeTableLabel, volumeTable, null,
                volumeTableLabel.getText(), volumeTableLabel.getText());
        // The renderer is applied through the cell style taken with these arguments. It has to
        // handle both the performance JLabel cells and the capacity Double cells.
        CellStyleModel style = volumeTable.getCellStyle(
                -997, 1);
        style.setCellRenderer(new VolumeTableCellRenderer(this));

        // define host port table
        if (isDefineHostPort) {
            defineHostPortTableLabel = new JLabel(Util
                    .getString("PERF_LABEL_DEFINE_HOST_PORTS"));
            defineHostPortTable = new TJCTable();
            GuiUtil.setAccessibleLabel(defineHostPortTableLabel,
                    defineHostPortTable, null, defineHostPortTableLabel
                            .getText(), defineHostPortTableLabel.getText());
        }

        // assign host port list
        assignHostPortListLabel = new JLabel(Util
                .getString("PERF_LABEL_ASSIGN_HOST_PORTS"));
        assignHostPortList = new JList();
        GuiUtil.setAccessibleLabel(assignHostPortListLabel, assignHostPortList,
                null, assignHostPortListLabel.getText(),
                assignHostPortListLabel.getText());

        // radio button and Continue check box
        ButtonGroup group = new ButtonGroup();

        acceptRadioButton = new JRadioButton(Util
                .getString("PERF_TEXT_ACCEPT_RECOMMENDATIONS"));
        // Accept starts selected, so the Continue box starts out enabled. actionPerformed disables
        // it only after reject is chosen.
        acceptRadioButton.setSelected(true);
        acceptRadioButton.addActionListener(this);
        rejectRadioButton = new JRadioButton(Util
                .getString("PERF_TEXT_REJECT_RECOMMENDATIONS"));
        rejectRadioButton.addActionListener(this);
        group.add(acceptRadioButton);
        group.add(rejectRadioButton);
        continueCheckBox = new JCheckBox(Util
                .getString("PERF_TEXT_VPA_CONTINUE"));
        GuiUtil.setAccessible(acceptRadioButton, acceptRadioButton.getText(),
                acceptRadioButton.getText());
        GuiUtil.setAccessible(rejectRadioButton, rejectRadioButton.getText(),
                rejectRadioButton.getText());
        GuiUtil.setAccessible(continueCheckBox, continueCheckBox.getText(),
                continueCheckBox.getText());

        // layout
        result.add(titleLabel, 23);
        result.newRow();
        result.add(desc1, 0, 1, 2);
        result.newRow();
        result.add(getPane(volumeTable, volumeTableLabel, new Dimension(100,
                130)), 0, 1, 2);
        result.newRow();

        if (isDefineHostPort) {
            result
                    .add(getPane(defineHostPortTable,
                            defineHostPortTableLabel, new Dimension(100, 75)),
                            0, 1, 2);
            result.newRow();
        }
        result.add(getPane(assignHostPortList, assignHostPortListLabel,
                new Dimension(100, 75)), 0, 1, 2);
        result.newRow();
        result.add(acceptRadioButton);
        result.newRow();
        result.add(continueCheckBox, new Insets(4, 40, 4, 8));
        result.newRow();
        result.add(rejectRadioButton);
        result.newRow();
        // This empty label takes up the remaining space, which keeps the rows above packed toward
        // the top.
        result.add(new JLabel(), 1);

        return result;
    }

    /**
     * Show a modal progress panel with an in progress message while the
     * Advise request is processed. The request is sent when the progress panel
     * shows, and its response is handled in the handleResponse() method of the
     * AdviseProgressPanel class.
     *
     * @param total
     *            The whole size of this batch request
     * @param min
     *            The minimum LUN range size
     * @param max
     *            The maximum LUN range size
     * @param wpProfile
     *            The workload profile request object
     * @param colCandidates
     *            The advisor node candidates
     */
    public void showProgressPanel(long total, long min, long max,
            Planner_WorkloadProfile wpProfile, Collection colCandidates) {

        // The parent must be a VolumePerformanceWizard or this cast throws. The field is kept
        // because the advise, accept and close requests all take their session ID from it, so this
        // method has to run before sendAcceptAdviseRequest or sendCloseRequest.
        vpaWizard = (VolumePerformanceWizard) getParent();
        proDialog = new JDialog(GuiMain.pGuiMain);
        proDialog.setModal(true);
        proDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        proDialog
                .setSize(new Dimension(PerfConstants.PROGRESS_PANEL_WIDTH,
                        PerfConstants.PROGRESS_PANEL_HEIGHT));

        proDialog.setTitle(Util.getString("PERF_TITLE_IN_PROGRESS"));
        String subTitle = Util.getString("PERF_TEXT_ADVISE_IN_PROGRESS");
        AdviseProgressPanel proPanel = new AdviseProgressPanel(this, subTitle,
                total, min, max, wpProfile, colCandidates);

        Container pane = proDialog.getContentPane();
        pane.add(proPanel, BorderLayout.CENTER);

        GuiUtil.centerDialog(proDialog);
        proDialog.pack();
        // The dialog is modal and ignores the window close button, so this call returns only when
        // handleResponse of AdviseProgressPanel disposes it. The volumes array is filled in before
        // that dispose, so it can be read as soon as this method returns.
        proDialog.show(); // blocks until the dialog is disposed
    }

    /**
     * The Progress panel which extends an abstract ProgressPanel
     */
    private static class AdviseProgressPanel extends ProgressPanel implements
            GuiRequestor {

        private final VolumePerformanceRecommendationsStep step;
        long total;
        long min;
        long max;
        Planner_WorkloadProfile wpProfile;
        Collection colCandidates;

        /**
         * Constructor
         *
         * @param step
         *            The owning wizard step
         * @param subTitle
         *            sub title of this Progress panel
         * @param total
         *            The whole size of this batch request
         * @param min
         *            The minimum LUN range size
         * @param max
         *            The maximum LUN range size
         * @param wpProfile
         *            The workload profile request object
         * @param colCandidates
         *            The advisor node candidates
         */
        AdviseProgressPanel(VolumePerformanceRecommendationsStep step, String subTitle, long total, long min,
                long max, Planner_WorkloadProfile wpProfile, Collection colCandidates) {

            super(subTitle);

            this.step = step;
            this.total = total;
            this.min = min;
            this.max = max;
            this.wpProfile = wpProfile;
            this.colCandidates = colCandidates;
            new ProgressProcess(this);
        }

        /**
         * Overriding go method to implement abstract method go in parent
         * abstract class ProgressPanel
         */
        public void go() {
            sendAdviseRequest(total, min, max, wpProfile, colCandidates);
        }

        /**
         * Sends the Advise request
         *
         * @param lTotalSize
         *            The whole size of this batch request
         * @param lMinSize
         *            The minimum LUN range size
         * @param lMaxSize
         *            The maximum LUN range size
         * @param wpdProfile
         *            The workload profile request object
         * @param colCandidates
         *            The advisor node candidates
         */
        public void sendAdviseRequest(long lTotalSize, long lMinSize, long lMaxSize,
                Planner_WorkloadProfile wpdProfile, Collection colCandidates) {

            DeviceRequest request = new DeviceRequest();
            // The type code also picks the service name from the array on the next line, so it
            // must be a valid index into serviceNames.
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 83;
            request.flags = Request.MUST_COMPLETE;

            // Set the request data
            AdvisorServiceReq req = new AdvisorServiceReq();
            // The session ID comes from the wizard that showProgressPanel stored just before this
            // panel was created.
            req.sessionID = step.vpaWizard.getSessionID();
            req.totalStorageMB = lTotalSize;
            req.minimumStorageMB = lMinSize;
            req.maximumStorageMB = lMaxSize;
            req.workloadProfile = wpdProfile;
            req.advisorNodes = colCandidates;
            request.requestData = req;

            // perform the request with the GUI process
            GuiClient.doRequest(this, request);
        }

        /**
         * Handle the response
         *
         * @param status
         *            The status
         * @param response
         *            The response object
         */
        public void handleResponse(short status, Response response) {
            // The volumes array is first reset to an empty array, and it is filled only when the
            // status is below 4 and the response data is not null. In every other case it stays empty.
            // The dialog is still disposed either way, so the modal wait always ends.
            step.volumes = new AdvisorNodeEss[0];
            if (status < 4) {
                Collection responseData = (Collection) response.responseData;
                if (responseData != null) {
                    Vector vLuns = new Vector();
                    Iterator i = responseData.iterator();
                    while (i.hasNext()) {
                        AdvisorNodeEss object = (AdvisorNodeEss) i.next();
                        // Of all the returned advisor nodes, only those of type 4 are kept. The
                        // same code 4 is what the volume ID column passes to getId. With no nodes
                        // of that type, the result is an empty array rather than null.
                        if (object.getType() == 4) {
                            vLuns.add(object);
                        }
                    }
                    step.volumes = new AdvisorNodeEss[vLuns.size()];
                    vLuns.copyInto(step.volumes);
                }
            }
            // The progress display is stopped before the dialog is disposed. Disposing it releases
            // the modal show() call in showProgressPanel.
            stop();
            step.proDialog.dispose();
        }
    }

    /**
     * Send an Accept Advise request to Planner
     */
    public void sendAcceptAdviseRequest() {

        // This is set before the request is sent so that handleResponse can tell an accept reply
        // from a close reply.
        reqType = REQ_ACCEPT_ADVISE;
        // create device request
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 111;
        request.flags = Request.MUST_COMPLETE;

        // Set the request data
        AdvisorServiceReq req = new AdvisorServiceReq();
        req.sessionID = vpaWizard.getSessionID();
        request.requestData = req;
        GuiClient.doRequest(this, request);

    }

    /**
     * Send the close request to PM
     */
    public void sendCloseRequest() {
        // This is set before the request is sent so that handleResponse knows to clear the session
        // ID when the reply arrives.
        reqType = REQ_CLOSE;

        // create device request
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 110;
        request.flags = Request.MUST_COMPLETE;

        // Set the request data
        AdvisorServiceReq req = new AdvisorServiceReq();
        req.sessionID = vpaWizard.getSessionID();
        request.requestData = req;

        // perform the request with the GUI process
        GuiClient.doRequest(this, request);
    }

    /**
     * Handle the response for close request and assign -1 to wizard's session
     * ID which specify it has been closed.
     *
     * @param status
     *            The status
     * @param response
     *            The response object
     */
    public void handleResponse(short status, Response response) {
        // The accept and close requests share this one handler, and reqType tells them apart. Only
        // a close marks the session as ended by setting it to -1. The status is not checked, so
        // the session is marked closed even if the close request failed.
        if (reqType == REQ_CLOSE) {

            vpaWizard.setSessionID(-1);
        }

    }

    /**
     * Return the recommended volumes
     *
     * @return The recommended volumes
     */
    public AdvisorNodeEss[] getRecommenededVolumes() {
        // This returns the same array as getRecommendedVolumes. It is null until an advise reply
        // has been handled.
        return volumes;
    }

    /**
     * Populate the volumes recommended and assigned host port(s) which would be
     * defined if they are defined when create Volume
     *
     * @param volumes
     *            The volumes recommended
     * @param listModel
     *            The host port(s) would be assigned
     * @param tableModel
     *            The host port(s) would be defined
     */
    public void populate(AdvisorNodeEss[] volumes,
            DefaultListModel listModel, TJCTableData tableModel) {
        // The table model reads the array's length at construction, so a null volumes array throws
        // here. tableModel may only be non-null when getComponent was called with isDefineHostPort
        // true; otherwise defineHostPortTable was never created.
        volumeTable.setDataSource(new VolumeRecommendationsModel(this, volumes));
        assignHostPortList.setModel(listModel);
        if (tableModel != null) {
            defineHostPortTable.setDataSource(tableModel);
        }
    }

    /**
     * Overriding actionPerformed method
     *
     * @param e the ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        // The Continue option applies only to accepting. Choosing reject disables it, and any
        // other source, which is the accept button, enables it again. Its checked state is left as
        // it was, so isContinueSelected can still return true while reject is selected.
        if (obj == rejectRadioButton) {
            continueCheckBox.setEnabled(false);
        } else {
            continueCheckBox.setEnabled(true);
        }
    }

    /**
     * Returns if the user selected the accept radio button
     *
     * @return true if user accept the recommendation or false if user reject
     *         the recommendation.
     */
    public boolean isAcceptSelected() {
        return acceptRadioButton.isSelected();
    }

    /**
     * Return if the user wants to continue creation volume wizard or not.
     *
     * @return true if continue and false if exit advisor.
     */
    public boolean isContinueSelected() {
        return continueCheckBox.isSelected();
    }

    /**
     * Returns Host ports which will be assigned to volumes
     *
     * @return An empty vector would be returned if the assignHostPortList is empty
     */
    public Vector getAssignHostPorts() {
        Vector v = new Vector();
        // This cast assumes populate installed a DefaultListModel. Called before populate, the
        // list still has the model JList created by default, and the cast fails.
        DefaultListModel model = (DefaultListModel) assignHostPortList
                .getModel();
        Enumeration e = model.elements();
        while (e.hasMoreElements()) {
            // Every list element must be a String, or this cast throws.
            String listStr = (String) e.nextElement();
            v.add(listStr);
        }
        return v;
    }

    /**
     * Return recommended volumes
     *
     * @return The recommended volumes
     */
    public AdvisorNodeEss[] getRecommendedVolumes() {
        return volumes;
    }

    /**
     * The data model of Table
     */
    private static class VolumeRecommendationsModel extends TJCTableData {

        AdvisorNodeEss[] nodes;
        private final VolumePerformanceRecommendationsStep step;

        /**
         * Constructor
         *
         * @param step
         *            The owning wizard step
         * @param nodes
         *            The recommendation nodes
         */
        VolumeRecommendationsModel(VolumePerformanceRecommendationsStep step, AdvisorNodeEss[] nodes) {
            this.step = step;
            columnNames = COL_NAMES;
            // The row count is fixed when the model is built from the array's length. A null array
            // is not accepted.
            rowCount = nodes.length;
            this.nodes = nodes;
        }

        /**
         * Returns the data item for the cell at the specified row and column.
         *
         * @param row
         *            The row
         * @param col
         *            The column
         * @return The data item
         */
        public Object getTableDataItem(int row, int col) {

            switch (col) {
            case COL_VOLUME_STATE: {
                // Lun state 1 is shown as an existing volume and 2 as a new one. Any other state
                // is shown as an empty cell.
                short state = nodes[row].getLunState();
                switch (state) {
                case 1:
                    return Util.getString("PERF_TEXT_VOLUME_EXISTING");
                case 2:
                    return Util.getString("PERF_TEXT_VOLUME_NEW");
                default:
                    return "";
                }
            }
            case COL_PERFORMANCE:
                return getPredicatedPerformance(nodes[row]);
            case COL_COMPONENT_ID:
                return getComponentId(nodes[row]);
            case COL_VOLUME_ID:
                // New volumes (state 2) have no volume ID yet, so the not-applicable text is shown
                // in its place.
                if (nodes[row].getLunState() == 2) {
                    return Util.getString("PERF_TEXT_NOT_APPLICABLE");
                } else {
                    return nodes[row].getId((short) 4);
                }
            case COL_CAPACITY:
                // This is returned as a Double so that the renderer right-aligns it and formats it
                // with two decimals in the default locale.
                return new Double(GUIEntityUtil.convertStorageCapacity(nodes[row].getFreeSpace(),
                        0, 3, 2));
            case COL_STORAGE_TYPE:
                return getStorageType(nodes[row]);
            default:
                return null;
            }
        }

        /**
         * Return the component ID
         *
         * @param an
         *            The advisor node
         * @return The component ID
         */
        private String getComponentId(AdvisorNodeEss an) {
            StringBuffer sb = new StringBuffer(256);
            sb.append(an.getId((short) 1)).append(", ");
            sb.append(Util.getString("PERF_TEXT_CLUSTER", an
                    .getId((short) 5)))
                    .append(", ");
            sb.append(Util.getString("PERF_TEXT_DEVICE_ADAPTER_PAIR", an
                    .getId((short) 3))).append(
                    ", ");
            // This keeps only the part of the pool ID before the first "+", for example "P1+X"
            // becomes "P1". If the ID has no "+", indexOf returns -1 and substring throws.
            sb.append(an.getPoolID()
                    .substring(0, an.getPoolID().indexOf("+"))); // do not
                                                                    // translate
            return sb.toString();
        }

        /**
         * Return the storage type
         *
         * @param an
         *            The advisor node
         * @return The storage type
         */
        private String getStorageType(AdvisorNodeEss an) {
            String strType = "";
            short type = an.getRaidType();
            switch (type) {
            case -1:
                strType = Util.getString("PERF_LABEL_RAID_NONE");
                break;
            case 0:
                strType = Util.getString("PERF_LABEL_RAID_JBOD");
                break;
            case 1:
                strType = Util.getString("PERF_LABEL_RAID_0");
                break;
            case 2:
                strType = Util.getString("PERF_LABEL_RAID_1");
                break;
            case 3:
                strType = Util.getString("PERF_LABEL_RAID_3");
                break;
            case 4:
                strType = Util.getString("PERF_LABEL_RAID_5");
                break;
            case 5:
                strType = Util.getString("PERF_LABEL_RAID_10");
                break;
            default:
                strType = Util.getString("PERF_LABEL_UNKNOWN");
                break;
            }
            return strType;
        }

        /**
         * Return the predicated performance based on Advisor node.
         *
         * @param an
         *            The advisor node
         * @return The performance label
         */
        private JLabel getPredicatedPerformance(AdvisorNodeEss an) {
            // give icons based on utilization
            JLabel perfLabel = null;
            short perc = an.getUtilization();

            // These are inclusive bands: from 0 to the high limit is good, above that up to the
            // moderate limit is fair, and above that up to the low limit is poor. A negative value
            // or one above the low limit gives a null label, which leaves the cell blank.
            if (perc >= 0
                    && perc <= PerfConstants.UTILIZED_HIGH_LIMIT) {
                perfLabel = new JLabel(Util
                        .getString("PERF_LABEL_QUALITY_GOOD"), goodIcon,
                        SwingConstants.LEFT);
            } else if (perc > PerfConstants.UTILIZED_HIGH_LIMIT
                    && perc <= PerfConstants.UTILIZED_MODERATE_LIMIT) {
                perfLabel = new JLabel(Util
                        .getString("PERF_LABEL_QUALITY_FAIR"), fairIcon,
                        SwingConstants.LEFT);
            } else if (perc > PerfConstants.UTILIZED_MODERATE_LIMIT
                    && perc <= PerfConstants.UTILIZED_LOW_LIMIT) {
                perfLabel = new JLabel(Util
                        .getString("PERF_LABEL_QUALITY_POOR"), poorIcon,
                        SwingConstants.LEFT);
            }
            return perfLabel;
        }
    }

    /**
     * Return a pane which contains JComponent in a viewport, the JLabel and the
     * dimension of this pane
     *
     * @param component
     *            JComponent
     * @param title
     *            JLabel
     * @param d
     *            Dimension
     * @return The scroll pane
     */
    private JPanel getPane(JComponent component, JLabel title, Dimension d) {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(component);
        scrollPane.setPreferredSize(d);

        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.add(title, BorderLayout.NORTH);
        pane.add(scrollPane, BorderLayout.CENTER);
        return pane;
    }

    /**
     * Inner class to render volume table
     */
    private static class VolumeTableCellRenderer extends JCLabelCellRenderer {

        Border unselectedBorder = null;
        Border selectedBorder = null;
        private final VolumePerformanceRecommendationsStep step;

        public VolumeTableCellRenderer(VolumePerformanceRecommendationsStep step) {
            this.step = step;
        }

        /**
         * Overriding getRendererComponent method
         */
        public Component getRendererComponent(JCCellInfo cellInfo, Object o,
                boolean selected) {
            JLabel obj = (JLabel) super
                    .getRendererComponent(cellInfo, o, selected);
            JCTableCellInfo tbCellInfo = (JCTableCellInfo) cellInfo;
            int col = tbCellInfo.getColumn();
            // A JLabel value is shown only in the performance column, where its text and icon are
            // copied onto the shared renderer label.
            if (o instanceof JLabel && col == COL_PERFORMANCE) {
                JLabel label = (JLabel) o;
                obj.setText(label.getText());
                obj.setIcon(label.getIcon());
            } else if (o instanceof Double) {
                // The renderer component is reused for every cell. Alignment is set only here, and
                // the icon is cleared only in the last branch, so settings left over from one cell
                // can still appear on the next.
                obj.setHorizontalAlignment(JLabel.RIGHT);
                obj.setText(GUIEntityUtil.getNumberString((Double) o, 2,
                        Locale.getDefault()));
            } else {
                // The icon is cleared here so that an icon from a performance cell drawn earlier
                // does not appear on an unrelated cell.
                obj.setIcon(null);
            }
            return obj;
        }
    }

    private void initButtons() {
        // Next starts out disabled. Nothing in this class enables it again.
        getNextButton().setEnabled(false);
    }

}
