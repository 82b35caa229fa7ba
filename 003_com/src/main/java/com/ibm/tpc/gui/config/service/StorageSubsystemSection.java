/*
 * Shows the storage subsystems known to the server in a sortable table, counts how many connect
 * successfully, and holds buttons for adding, removing, modifying, testing, configuring and
 * updating the credentials of a subsystem. The first refresh(boolean) call builds the button panel
 * and note, then getSubsystems sends an asynchronous device request whose response handler
 * rebuilds either the table or a no-data label in the center and pushes the new counts into the
 * section title. The row selected in the table drives getSelectedSubsystem, which enables the
 * actions through the enabler and answers their getSelection calls. The response handler calls
 * selectionChanged, which uses the enabler, so the button panel has to be built before the first
 * fetch returns.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.gui.agent.AgentListTreeNode;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.gui.napi.common.AddNapiAction;
import com.ibm.tpc.gui.napi.common.ConfigureNapiAction;
import com.ibm.tpc.gui.napi.common.ModifyNapiAction;
import com.ibm.tpc.gui.napi.common.NapiActionsEnabler;
import com.ibm.tpc.gui.napi.common.NapiUIDelegate;
import com.ibm.tpc.gui.napi.common.RemoveNapiAction;
import com.ibm.tpc.gui.napi.common.TestNapiConnectionAction;
import com.ibm.tpc.gui.napi.common.UpdateNapiCredentialsAction;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The section is the mouse callback target of its own table and the delegate that every subsystem
 * action is created with, so the actions read the selection and trigger reloads through the
 * methods below.
 */
public class StorageSubsystemSection extends ConfigSection implements TJCTableMouseInterface, NapiUIDelegate {
    
    private static final long serialVersionUID = -7588616964706886806L;

    /**
     * Note text placed under the buttons by refresh(boolean) through a ConfigNote.
     */
    static final String strNote = GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_NOTE");
    
    /**
     * The table and the noData label take turns in BorderLayout.CENTER; after a successful
     * response only one of them is added there.
     */
    private TJCTable table = null;
    private StorageSubsystemTableModel tableModel = null;
    private JLabel noData = null;
    /**
     * Filled by prepareTreeNodes with class and label pairs that identify this section's node in
     * the tree.
     */
    private ArrayList<Object> storageSubsystemNodePath = null;
    
    /**
     * Reset and recounted on each successful response; only the collapsed title shows them.
     */
    private int countTotal = 0;
    private int countAvailable = 0;
    private int countUnavailable = 0;
    
    /* Actions that can be applied to the subsystems */
    private AddNapiAction addNapiAction = null;
    private RemoveNapiAction removeNapiAction = null;
    private TestNapiConnectionAction testConnectionAction = null;
    private ModifyNapiAction modifyNapiAction = null;
    private UpdateNapiCredentialsAction updateNapiCredentialsAction = null;
    private ConfigureNapiAction configureNapiAction = null;
    /**
     * Created in getButtonPanel and stays null until then; it enables the actions according to the
     * selected row.
     */
    private NapiActionsEnabler napiActions;

    public StorageSubsystemSection(boolean expanded) {
        super(expanded);
        prepareTreeNodes();
    }
    
    /**
     * Two pairs, each a node class followed by its label: the admin tree label with its message
     * text, then the agent list node with the storage subsystems label.
     */
    private void prepareTreeNodes() {
        // construct the node path for locating this node on the tree
        storageSubsystemNodePath = new ArrayList<Object>();
        storageSubsystemNodePath.add(com.syrerio.itsrm.gui.admin.AdminTreeLabel.class);
        storageSubsystemNodePath.add(MessageLog.getMessageNoID("ADG0200L", null));

        storageSubsystemNodePath.add(AgentListTreeNode.class);
        storageSubsystemNodePath.add(GuiUtil.getString("STORAGE_SUBSYSTEMS_LABEL"));
    }

    @Override
    public String getSectionTitle() {
        String title = GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TITLE_EXPANDED");

        // The collapsed title gets total, available and unavailable counts, e.g. five subsystems
        // with three SUCCESS statuses give the arguments "5", "3", "2".
        if(!isExpanded()) {
            title = GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TITLE_COLLAPSED", new String[] {String.valueOf(countTotal), String.valueOf(countAvailable), String.valueOf(countUnavailable)});
        }
        
        return title;
    }

    private void getSubsystems() {
        Request request = GuiUtil.newGUIDeviceRequest((short) 203);

        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                if(status <= 4) {
                    // Any status of 4 or less counts as success and the data is read as a NAPI
                    // array; a higher status leaves the section as it was.
                    NAPI[] subsystems = (NAPI[]) response.responseData;
                    // Counts are reset first, so a null or empty result leaves all three at zero.
                    StorageSubsystemSection.this.resetStateCount();
                    
                    // A null response array leaves no model, so the no-data branch below is used.
                    tableModel = (subsystems != null) ? new StorageSubsystemTableModel(Arrays.asList(subsystems)) : null;

                    if(subsystems != null && subsystems.length > 0) {
                        for(int i = 0; i < subsystems.length; i++) {
                            // Only the primary status is counted here; a secondary connection is
                            // not looked at, unlike in the connection status column.
                            setStateCount(subsystems[i].getStatus());
                        }
                        // A new table is built on every non-empty result, so the old table and any
                        // no-data label are removed first to keep a single component in the
                        // center.
                        if(table != null) {
                            remove(table);
                        }
                        if(noData != null) {
                            remove(noData);
                        }
                        table = new TJCTable();
                        table.mouseListener = StorageSubsystemSection.this;
                        table.setDataSource(tableModel);
                        table.setCellRenderer(Number.class, new NumberRenderer());
                        table.setCellRenderer(JLabel.class, new LabelRenderer());

                        table.setSelectionPolicy(1);
                        // The table opens sorted by the credential status column.
                        table.sortByColumn(StorageSubsystemTableModel.DS_CREDENTIAL_STATUS, 0);
                        table.setAllowCellResize(2);

                        // Re-evaluates the actions against the new table, which may have no
                        // selection yet.
                        selectionChanged(true);

                        table.updateUI();
                        table.updateUI();

                        table.setFrozenColumns(1);
                        table.setVertSBDisplay(0);
                        table.setHorizSBDisplay(0);
                        table.setVisibleColumns(3);
                        table.setVisibleRows(10);

                        add(table, BorderLayout.CENTER);
                    } else {
                        // Clearing the table and its model makes getSelectedSubsystem return null
                        // until data arrives again.
                        if(table != null) {
                            remove(table);
                            table = null;
                            tableModel = null;
                        }
                        
                        // A stale noData label from an earlier empty result is removed, so repeated
                        // empty results leave only one label in the center slot.
                        if(noData != null) {
                            remove(noData);
                        }
                        noData = new JLabel(GuiUtil.getString("CONFIG_NO_STORAGE_SUBSYSTEMS"));
                        add(noData, BorderLayout.CENTER);
                    }
                    if (getContainer() != null) {
                        getContainer().updateSectionTitle();    // the counts are now known,
                                                                // so the section title can
                                                                // show them
                    }
                    // Runs on both the table and no-data branches, so the buttons always match the
                    // selection that exists after the rebuild.
                    selectionChanged(false);

                }
            }
        }, request);
    }
    
    
     /**
      * Creates every action with this section as its delegate; refresh(boolean) calls it only
      * while addNapiAction is null, so the actions and the enabler are built once.
      */
     protected JPanel getButtonPanel() {
    	 addNapiAction = new AddNapiAction(this, GuiMain.pGuiMain);
         JButton addSubsystemButton = new JButton(addNapiAction);
         // Add is enabled only when the capabilities report admin rights; the other actions are
         // switched by the enabler as the selection changes.
         addNapiAction.setEnabled(GuiMain.capabilities.isTpcAdmin());

         removeNapiAction = new RemoveNapiAction(this, GuiMain.pGuiMain);
         JButton removeSubsystemButton = new JButton(removeNapiAction);
         
         
         modifyNapiAction = new ModifyNapiAction(this, GuiMain.pGuiMain);
         JButton modifySubsystemButton = new JButton(modifyNapiAction);

         testConnectionAction = new TestNapiConnectionAction(this, GuiMain.pGuiMain);
         JButton testConnectionButton = new JButton(testConnectionAction);

         configureNapiAction = new ConfigureNapiAction(this, GuiMain.pGuiMain);
         JButton configureSubsystemButton = new JButton(configureNapiAction);
         
         updateNapiCredentialsAction = new UpdateNapiCredentialsAction(this, GuiMain.pGuiMain);
         JButton updateSubsystemButton = new JButton(updateNapiCredentialsAction);

         napiActions = new NapiActionsEnabler(addNapiAction, removeNapiAction, testConnectionAction, configureNapiAction, updateNapiCredentialsAction,  modifyNapiAction);


         // The panel order is add, remove, modify, update credentials, configure, test, which
         // differs from the order the actions are created in.
         JPanel pb_north = new JPanel(new FlowLayout(FlowLayout.LEFT));
         pb_north.add(addSubsystemButton);
         pb_north.add(removeSubsystemButton);
         pb_north.add(modifySubsystemButton);
         pb_north.add(updateSubsystemButton);
         pb_north.add(configureSubsystemButton);
         pb_north.add(testConnectionButton);
 
         return pb_north;
     }
     
     private void resetStateCount() {
         countAvailable = 0;
         countUnavailable = 0;
         countTotal = 0;
     }
     
     /**
      * Any status other than SUCCESS, UNKNOWN included, counts as unavailable.
      */
     private void setStateCount(SSConnectionInfoStatus status) {
         if(status == SSConnectionInfoStatus.SUCCESS) {
             countAvailable++;
         } else {
             countUnavailable++;
         }
         countTotal++;
     }
     
     /**
      * rowData is null when nothing is selected or no table is shown.
      */
     private void enableActions(NAPI rowData) {
          napiActions.setEnabled(rowData);
     }
     
     
    /**
     * Reads each cell straight from the NAPI list it is given, with columns picked by the DS_
     * indices.
     */
    public static class StorageSubsystemTableModel extends TJCTableData {

        private static final long serialVersionUID = 3680564015568961421L;
        /**
         * Indexed by data row in getSelectedSubsystem, so sorting the view does not shift which
         * subsystem is returned.
         */
        protected final List<NAPI> subsystems;

        public final String[] COL_NAMES = {
            GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_NAME"),
            GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_LABEL"),
            GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_TYPE"),
            GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CLUSTER_IP"),
            GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CRED_STATUS"),
            GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_CONN_STATUS"),
            GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS_TABLE_COL_DS_IP")            
            };

        /**
         * Each index must match the position of its header in COL_NAMES.
         */
        private static final int DS_NAME = 0;
        private static final int DS_LABEL = 1;
        private static final int DS_TYPE = 2;
        private static final int DS_CLUSTER_IP = 3;
        private static final int DS_CREDENTIAL_STATUS = 4;
        private static final int DS_CONN_STATUS = 5;
        private static final int DS_DS_IP = 6;
        /**
         * Substrings searched for in the display name to show the Storwize type label.
         */
        private static String TB_STORWIZE    = "Storwize";
        private static String TB_FLEX    = "Flex";       

        public StorageSubsystemTableModel(List<NAPI> list) {
            this.subsystems = list;
            this.columnNames = COL_NAMES;
            // The row count is fixed here, so later changes to the list are not reflected in it.
            this.rowCount = subsystems.size();
        }

        @Override
        public Object getTableDataItem(int row, int col) {
            // Columns not handled below and rows outside the list return an empty string.
            Object ret = "";
            try {
                NAPI subsystem = subsystems.get(row);
                String displayText;
                switch (col) {
                case DS_NAME:
                    // Falls back to the internal name when the display name is null or empty.
                    String subsystemName = subsystem.getSubsystemDisplayName();
                	if( subsystemName == null || subsystemName.isEmpty() ) {
                		subsystemName = subsystem.getName();
                	}   
                    ret = GUIEntityUtil.getDisplayText(subsystemName);
                    break;
                case DS_LABEL:
                    ret = GUIEntityUtil.getDisplayText(subsystem.getUserProvidedName());
                    break;
                case DS_TYPE:
                	String tb = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_STORWIZE");
                	// A non-IFS device whose display name contains "Flex" or "Storwize" shows the
                	// Storwize type text; an IFS device always shows its own device type.
                	if(subsystem.getDeviceType() != StorageSubsystemType.IFS 
                			&& (GUIEntityUtil.getDisplayText(subsystem.getSubsystemDisplayName()).indexOf(TB_STORWIZE) > -1
                			|| GUIEntityUtil.getDisplayText(subsystem.getSubsystemDisplayName()).indexOf(TB_FLEX) > -1 )) {
                		ret = tb;
                	} else {
                		ret = GUIEntityUtil.getDisplayText(subsystem.getDeviceType());
                	}
						
                	break;
                case DS_CLUSTER_IP:
                	ret = GUIEntityUtil.getDisplayText(subsystem.getClusterIpAddress());
                	break;
                case DS_DS_IP:
                    displayText = GUIEntityUtil.getDisplayText(subsystem.getDataSourceIpAddress());
                	ret = displayText;
                    break;
                case DS_CREDENTIAL_STATUS:
                    SubsystemCredentialStatus credentialStatus = subsystem.getCredentialStatus();

                    // JLabel cells are drawn by the LabelRenderer that getSubsystems registers for
                    // JLabel.
                    ret = new JLabel(DiskConstants.localizeSubsystemCredentialStatus(credentialStatus));
                    break;

                case DS_CONN_STATUS:
                    SSConnectionInfoStatus connectionStatus = subsystem.getStatus();
                    // Failed is the default, so any primary status other than SUCCESS or UNKNOWN
                    // shows as failed.
                    ImageIcon icon = ServiceConfigTab.ICON_FAILED;
                    String text = GuiUtil.getString("LABEL_CONNECTION_STATUS_FAILED");

                    if (connectionStatus == SSConnectionInfoStatus.SUCCESS) {
                        // When the primary is SUCCESS, a secondary connection decides: secondary
                        // SUCCESS shows up, UNKNOWN shows unknown, and any other secondary status
                        // keeps failed.
                        if (subsystem.getSecondaryNapi() != null) {
                            // with a secondary connection, its status decides the result
                            if (subsystem.getSecondaryNapi().getStatus() == SSConnectionInfoStatus.SUCCESS) {
                                icon = ServiceConfigTab.ICON_UP;
                                text = GuiUtil.getString("LABEL_CONNECTION_STATUS_SUCCESS");
                            }
                            if (subsystem.getSecondaryNapi().getStatus() == SSConnectionInfoStatus.UNKNOWN) {
                                icon = ServiceConfigTab.ICON_UNKNOWN;
                                text = GuiUtil.getString("LABEL_CONNECTION_STATUS_UNKNOWN");
                            }
                        }
                        else {
                            icon = ServiceConfigTab.ICON_UP;
                            text = GuiUtil.getString("LABEL_CONNECTION_STATUS_SUCCESS");
                        }
                    }
                    else if (connectionStatus == SSConnectionInfoStatus.UNKNOWN) {
                        icon = ServiceConfigTab.ICON_UNKNOWN;
                        text = GuiUtil.getString("LABEL_CONNECTION_STATUS_UNKNOWN");
                    }
                    ret = new JLabel(text, icon, JLabel.LEADING);

                    break;
    
                default:
                    break;
                }
            } catch (IndexOutOfBoundsException arrayex) {
                // a row outside the list shows as an empty cell
            }
            return ret;
        }
        
        /**
         * Fires a change event for the table row of the given subsystem.
         * 
         * @param subsystem the storage subsystem whose row changed
         */
        void refreshStorageSubsystem(NAPI subsystem) {
            // The row is found by a lookup in the list, so the event is raised for that
            // subsystem's data row.
            int index = subsystems.indexOf(subsystem);
            fireTableDataEvent(new JCTableDataEvent(this, index, 0, 0, 0,
                    2));
        }

    }

    @Override
    public void selectionChanged(boolean state) {
        NAPI subsystem = getSelectedSubsystem();
        enableActions(subsystem);
    }

    @Override
    public boolean select(int viewRow, int viewCol) {
        return true;
    }

    @Override
    public void doubleClick(int dataRow, int dataCol) {
    }

    @Override
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
    }

    @Override
    public void showDefaultChart(int dataRow) {
    }

    @Override
    public void refresh() {
        getSubsystems();
    }

    @Override
    public void delete(NAPI napi) {
    }

    @Override
    public NAPI[] getSelection() {
        // At most one subsystem is returned, taken from the first selected data row.
        NAPI selection = getSelectedSubsystem();
        return (selection != null) ? new NAPI[] { selection } : new NAPI[0];
    }
    
     
    public NAPI getSelectedSubsystem() {
        // The table is dereferenced only when the model has rows, and in getSubsystems a model
        // with rows always comes with a new table; a current row of -999 is treated as no
        // selection.
        if (tableModel == null || tableModel.getNumRows() == 0 || table.getCurrentRow() == -999) {
            return null;
        }

        int[] selects = table.getSelectedDataRows();
        if(selects != null && selects.length > 0) {
            // getSelectedDataRows gives data rows rather than view rows, so the index matches the
            // list after sorting.
            int select = selects[0];
            return tableModel.subsystems.get(select);
        }
        
        return null;
    }

    @Override
    public void refresh(NAPI[] napi) {
        getSubsystems();
    }

    @Override
    public void showWrappedMessage(String title, String warning,
            int MESSAGE_TYPE) {
    }

    @Override
    public void refresh(boolean force) {
        if (addNapiAction == null) {
            JPanel optpane = new JPanel(new GridLayout(2, 1));
            JPanel buttonPanel = this.getButtonPanel();
            optpane.add(buttonPanel);

            ConfigNote desc = new ConfigNote(strNote, optpane);

            desc.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            optpane.add(desc);
            setLayout(new BorderLayout());
            add(optpane, BorderLayout.PAGE_END);

        }
        // Without force, data is fetched only if no result has been shown yet, that is, neither a
        // model nor a no-data label exists.
        if (force || (tableModel == null && noData == null)) {
            getSubsystems();
	    }
    }
    
}
