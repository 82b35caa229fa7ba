/*
 * Displays server-supplied ITableObject rows in a sortable Swing table with optional create,
 * delete, rename and refresh buttons, for two resource types: 179 rows are SRGData shown as name,
 * state, type and description, and 180 rows are ProvisioningProfileData shown as name and
 * description. Subclasses implement the list, delete, rename, create and detail requests, and the
 * panel receives their results in handleResponse, which dispatches on the public requestType
 * field, so requestType must name the outstanding request when a response arrives. The panel and
 * its inner TableModel share the data array. populate replaces that array wholesale, while
 * tableObjectCreated, tableObjectUpdated and deleteSelectedRow edit it and then tell the model,
 * which re-sorts by name. The constructor builds the table, so commonTable exists before any of
 * these calls.
 */
package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.service.ServiceConfigTab;
import com.ibm.tpc.gui.srg.SRGData;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Response;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public abstract class ProfileTablePanel extends JPanel implements
    TJCTableMouseInterface, ActionListener, GuiRequestor {

    /**
     * Starts at -1 but every constructor overwrites it; it selects the column mapping, the
     * explanatory text, the refresh button, response filtering and the delete dialog texts.
     */
    short resourceType = -1;

    private JButton            createButton;
    private JButton            delButton;
    private JButton            renameButton;
    private JButton            refreshButton;
    private JLabel             tableTitle;
    private boolean            dblClick          = false;

    // columns in the table
    private static final int   COL_NAME          = 0;
    /**
     * COL_DESCRIPTION and COL_STATE share index 1; getTableDataItem reads column 1 as description
     * for type 180 and as state for type 179.
     */
    private static final int   COL_DESCRIPTION   = 1;

    private static final int   COL_STATE         = 1;
    private static final int   COL_SRG_TYPE      = 2;
    /**
     * Evaluated once when the class loads. With cloud capacity pools enabled the SRG columns are
     * name 0, state 1, type 2, description 3. Otherwise this is 2, the same as COL_SRG_TYPE, and
     * because getTableDataItem tests description before type, column 2 then shows the description.
     */
    private static int   COL_SRG_DESCRIPTION      = GuiMain.enableCloudCapacityPools ?  3 : 2;
    /**
     * Held per panel and set by the constructor. A TableModel built later uses the names passed
     * to this panel's constructor.
     */
    private String[]    colNames          = null;

    /**
     * Default two headers, name and description, used by the two shorter constructors.
     */
    protected static final String[] COL_NAMES = { Util.getString("PERF_COL_NAME"),
        Util.getString("PERF_COL_DESCRIPTION") };

    protected CommonTable      commonTable;
    protected TableModel    commonModel;
    /**
     * The model reads this array on every cell request, so replacing or resizing it must be
     * followed by a model notification or a new model.
     */
    protected ITableObject[] data;

    private int                dataID;

    /**
     * handleResponse acts only on REQ_LIST and REQ_DELETE; responses arriving while it holds
     * REQ_CREATE or REQ_RENAME are ignored here.
     */
    public int                 requestType;
    public static final int    REQ_LIST          = 0;
    public static final int    REQ_DELETE        = 1;
    public static final int    REQ_CREATE        = 2;
    public static final int    REQ_RENAME        = 3;

    protected JDialog          ppDialog;
    private String             title             = null;
    private boolean            topButton         = true;
    private boolean            properAdmin       = false;
    private Dimension          dim               = null;

    /**
     * Customized table to display a list of SRGs.
     * 
     */
    public class CommonTable extends TJCTable {

    	private static final long serialVersionUID = 1L;

        CommonTable() {
            super();
            // Registers LabelRenderer for JLabel cells, so that the icon-and-text labels built for
            // the state column are drawn as labels.
            setCellRenderer(JLabel.class, new LabelRenderer());
        }
        
    }

    /**
     * Customized table model used to provide SRGList data to the table.
     * 
     */
    public class TableModel extends TJCTableData {

    	private static final long serialVersionUID = 1L;

        TableModel() {
            columnNames = colNames;
            // The row count is taken once from data here and afterwards only moved by one at a
            // time through createRow and deleteRow, so it stays correct only if every data change
            // goes through those methods.
            rowCount = data == null ? 0 : data.length;
        }

        /**
         * Maps a data-order row and column to a cell value. Type 180 answers name and description
         * directly, type 179 breaks out to the SRG mapping below, and any other type yields empty
         * cells.
         */
        public Object getTableDataItem(int row, int col) {
            // Return the data to be displayed in the table at the given row
            // and column based on the resource type.

            switch (resourceType) {
            case 179:
                break;
            case 180:
            	switch (col) {
            	case COL_NAME:
            		return data[row].getName();
            	case COL_DESCRIPTION:
            		return data[row].getDescription();
            	default:
            		break;
            	}
            	break;
            default:
            	return null;
            }

            // SRG columns
            if (col == COL_NAME) {
                return data[row].getName();
            } else if (col == COL_SRG_DESCRIPTION) {
                return data[row].getDescription();
            } else if (col == COL_SRG_TYPE) {
                return ((SRGData) data[row]).type;
            } else if (col == COL_STATE) {
                // Builds a JLabel with text and icon from the propagated status; a null status or
                // one matching none of the four known constants gets the unknown label and icon.
                Integer status = ((SRGData)data[row]).getPropagatedStatus();
                if (status != null && status.equals(GraphModelConstant.STATUS_NORMAL))
                	return new JLabel(GuiUtil
                			.getString("TOPO_LABEL_STATUS_NORMAL"), IconFactory.getStateUpIcon(), JLabel.LEADING);
                else if (status != null && status.equals(GraphModelConstant.STATUS_WARNING))
                	return new JLabel(GuiUtil
                			.getString("TOPO_LABEL_STATUS_WARNING"), IconFactory.getStateWarningIcon(), JLabel.LEADING);
                else if (status != null && status.equals(GraphModelConstant.STATUS_CRITICAL))
                	return new JLabel(GuiUtil
                			.getString("TOPO_LABEL_STATUS_CRITICAL"), IconFactory.getStateCriticalIcon(), JLabel.LEADING);
                else if (status != null && status.equals(GraphModelConstant.STATUS_MISSING))
                	return new JLabel(GuiUtil
                			.getString("TOPO_LABEL_STATUS_MISSING"), IconFactory.getStateUreachableIcon(), JLabel.LEADING);
                else
                	return new JLabel(GuiUtil
                			.getString("TOPO_LABEL_STATUS_UNKNOWN"), ServiceConfigTab.ICON_UNKNOWN, JLabel.LEADING);
            }
            return null;
        }

        /**
         * The caller must already have appended the new object to data; after the count grows by
         * one the table is re-sorted by name, so the new row takes its sorted place instead of
         * staying last.
         */
        public void createRow() {
            rowCount++;
            fireNumRowsChanged();
            fireDataReset();
            commonTable.sortByColumn(COL_NAME, 0);
        }

        /**
         * Lowers the count by exactly one, so it must run once for each object removed from data.
         */
        public void deleteRow() {
            rowCount--;
            fireNumRowsChanged();
            fireDataReset();
            commonTable.sortByColumn(COL_NAME, 0);
        }

        public void updateRow(int index) {
            fireRowChanged(index);
            fireDataReset();
            commonTable.sortByColumn(COL_NAME, 0);
        }

    }

    public ProfileTablePanel(String title, boolean topButton, Dimension size) {
        // Uses type 179 and the default two-column headers.
        this(title, topButton, size, COL_NAMES, (short) 179);
    }

    public ProfileTablePanel(String title, boolean topButton, Dimension size, String[] columnnames, short resourceType) {
        this.title = title;
        this.topButton = topButton;
        this.dim = size;
        colNames = columnnames;
        this.resourceType = resourceType;
         // Admin capability is read once here and only decides whether Create starts enabled;
         // selectionChanged checks GuiMain.isProperAdmin() again on each selection.
         properAdmin = GuiMain.capabilities.isDiskAdmin();
        // getComponent creates commonTable, which populate and the row-editing methods depend on.
        add(getComponent());
    }

    public ProfileTablePanel(Dimension size) {
        this(null, false, size, COL_NAMES, (short) 179);
    }

    public JComponent getComponent() {
    	
        GridBagPanel result = new GridBagPanel();
        JTextArea explainText;
        
        // Only type 180 gets the explanatory text row above the buttons.
        if (resourceType == 180) {
            
            //Add text
            explainText = new JTextArea(GuiUtil.getString("PERF_PROVISIONING_PROFILE_DESC"));
            explainText.setBorder(null);
            explainText.setFont(result.getFont().deriveFont(Font.PLAIN));
            explainText.setEditable(false);
            explainText.setLineWrap(true);
            explainText.setWrapStyleWord(GuiUtil.wrapAtWords());
            explainText.setBackground(new Color(result.getBackground().getRGB()));
            result.add(explainText, 0, 1, 2, new Insets(5,30,0,20));
            result.newRow();
        }
        
        // Add buttons
        if (topButton) {
        	
            JPanel topButtonPanel = new JPanel();

            createButton = new JButton(Util.getString("PERF_BUTTON_CREATE"));
            createButton.addActionListener(this);
            GuiUtil.setAccessible(createButton, createButton.getText(), createButton.getText());
            createButton.setToolTipText(Util.getString("PERF_TOOLTIP_CREATE"));
            // Delete and rename start disabled; selectionChanged and the row-editing methods
            // enable them from the current selection.
            createButton.setEnabled(properAdmin);
            createButton.setMnemonic(KeyEvent.VK_R);

            delButton = new JButton(Util.getString("PERF_BUTTON_DELETE"));
            delButton.addActionListener(this);
            GuiUtil.setAccessible(delButton, delButton.getText(), delButton.getText());
            delButton.setToolTipText(Util.getString("PERF_TOOLTIP_DELETE"));
            delButton.setEnabled(false);
            delButton.setMnemonic(KeyEvent.VK_D);

            renameButton = new JButton(Util.getString("PERF_BUTTON_RENAME"));
            renameButton.addActionListener(this);
            GuiUtil.setAccessible(renameButton, renameButton.getText(), renameButton.getText());
            renameButton.setToolTipText(Util.getString("PERF_TOOLTIP_RENAME"));
            renameButton.setEnabled(false);
            renameButton.setMnemonic(KeyEvent.VK_N);

            topButtonPanel.add(createButton);
            topButtonPanel.add(delButton);
            topButtonPanel.add(renameButton);
            
            // Add refresh button for SRG table 
            if (resourceType == 179) {
            	
            	refreshButton = new JButton(GuiUtil.getString("REFRESH_TABLE"));
            	refreshButton.setEnabled(true);
            	refreshButton.addActionListener(new ActionListener() { 
            		public void actionPerformed(ActionEvent e) {
            			//Disable refresh button while waiting for response
            			refreshButton.setEnabled(false);
            			sendListRequest();
            			//The response to this request will enable the refresh button 
            		}
            	});
            	topButtonPanel.add(refreshButton);
            }

            result.add(topButtonPanel, new Insets(5, 30, 0, 8));
            result.newRow();
        }

        if (title != null) {
            tableTitle = new JLabel(title);
            result.add(tableTitle, new Insets(5, 30, 0, 8));
            result.newRow();
        }

        commonTable = new CommonTable();
        commonTable.setSelectionPolicy(1);
        // Routes select, selectionChanged and doubleClick callbacks from the table back to this
        // panel.
        commonTable.mouseListener = this;

        commonTable.setRowIcon(10, true);

        // Resize the last column
        commonTable.setMinWidth(COL_SRG_DESCRIPTION, 300);

        // Switch alternate row icon that overrides the default one set by
        // setRowIcon() method
        // to the blank icon.
        commonTable.alternateRowIcon = new TJCTable.BlankIcon();

        JScrollPane scrollTable = new JScrollPane(commonTable,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // When dim is null, setPreferredSize(null) lets the scroll pane compute its own preferred
        // size.
        scrollTable.setPreferredSize(dim);

        result.add(scrollTable, new Insets(0, 5, 2, 8));

        result.add(new JLabel(), 1);

        return result;
    }

    /**
     * Builds a fresh model so that its row count matches the new array, then sorts by name; call
     * it only after construction, since commonTable must exist.
     */
    public void populate(ITableObject[] data) {

        this.data = data;

        commonModel = new TableModel();
        commonTable.setDataSource(commonModel);

        commonTable.sortByColumn(COL_NAME, 0);
    }

    public abstract void sendListRequest();

    public abstract void sendDeleteRequest(ITableObject[] data);

    public abstract void processRenameRequest(int[] rows);

    public abstract void create();

    public abstract void showDetails(String id, int dataID);

    /**
     * Status values below 4 are accepted for a list and up to 4 for a delete. A list response with
     * null data leaves the table as it was, but the refresh button is re-enabled either way.
     */
    public void handleResponse(short responseStatus, Response response) {
        switch (requestType) {
        case REQ_LIST:
            if (responseStatus < 4) {
                Object[] responseData = (Object[]) response.responseData;
                if (responseData != null) {
                	ITableObject[] data = new ITableObject[responseData.length];
                	int j = 0;
                    for (int i = 0; i < responseData.length; i++) {
                    	
                    	ITableObject tblObj = (ITableObject) responseData[i]; 
                    	
                    	// For type 179, only GENERAL pools are kept while cloud capacity pools are
                    	// disabled; with them enabled, GENERAL and CLOUD_CAPACITY_POOL are kept
                    	// and every other SRG type is dropped.
                    	if (resourceType == 179){
                    	//Do not add CLOUD SRGs if not enabled
                    		SRGData srg = (SRGData) responseData[i]; 
                    			if(!GuiMain.enableCloudCapacityPools && srg.type != DBConstants.SRG_TYPE.GENERAL){
                    				continue;
                    			}
                    			else if(GuiMain.enableCloudCapacityPools
                    					&& srg.type != DBConstants.SRG_TYPE.GENERAL && srg.type != DBConstants.SRG_TYPE.CLOUD_CAPACITY_POOL){
                    				
                    				continue;
                    			}	
                    	}if (resourceType == 180) {
                    		//A name that has a translation marks a system default profile
                    		String originalName = tblObj.getName();
                    		String translatedName = ProfileCreationMethodPage.getTranslationIfAvailable(tblObj.getName());
                    		if (!originalName.equals(translatedName)) {
                    			((ProvisioningProfileData)tblObj).setIsSystemDefault(true);
                			}
                    		((ProvisioningProfileData)tblObj).setName(translatedName);
                    		((ProvisioningProfileData)tblObj).setDescription(ProfileCreationMethodPage.getTranslationIfAvailable(tblObj.getDescription()));
                    	}
                    	data[j++] = tblObj;
                    }
                    
                    // Trims off the unused tail left by skipped entries, because the model takes
                    // its row count from data.length. For example, 5 responses with 2 skipped
                    // gives j = 3 and a 3-element array.
                    if (j < responseData.length) {
                    	ITableObject[] srcTableObjects = data;
                    	data = new ITableObject[j];
                    	System.arraycopy(srcTableObjects, 0, data, 0, j);
                    }
                    populate(data);
                }
            }
            //Last response before a refresh is received, so enable the refresh button
            if (refreshButton != null)
				refreshButton.setEnabled(true);
            break;

        case REQ_DELETE:
            // Only an Integer[] of IDs is accepted; each ID removes one row through
            // deleteSelectedRow.
            if (responseStatus <= 4
                    && response.responseData instanceof Integer[]) {
                Integer[] dataIDs = (Integer[]) response.responseData;
                for (int i = 0; i < dataIDs.length; i++) {
                    deleteSelectedRow(dataIDs[i].intValue());
                }
            }
            break;

        }
    }

    public void setResourceType(short type) {
        this.resourceType = type;
    }

    /**
     * Returns null rather than an empty array when there is no data or the data is empty.
     */
    public String[] getNames() {
        if (data == null || data.length == 0) {
            return null;
        } else {
            String[] names = new String[data.length];
            for (int i = 0; i < data.length; i++) {
                names[i] = data[i].getName();
            }
            return names;
        }
    }

    /**
     * Creates the model lazily if populate has not run yet. It then copies data into an array one
     * longer, appends the new object last, and lets createRow grow the count and re-sort.
     */
    public void tableObjectCreated(ITableObject data) {
        if (commonModel == null) {
            commonModel = new TableModel();
            commonTable.setDataSource(commonModel);
        }

        int tableLength = (this.data == null ? 0 : this.data.length);
        ITableObject[] tableObjects = new ITableObject[tableLength + 1];
        for (int i = 0; i < tableLength; i++) {
            tableObjects[i] = this.data[i];
        }
        tableObjects[tableLength] = data;
        this.data = tableObjects;
        commonModel.createRow();

        int[] dataRows = commonTable.getSelectedDataRows();
        // After the change, Delete is enabled for any selection and Rename only for exactly one
        // selected row.
        delButton.setEnabled(dataRows.length != 0);
        renameButton.setEnabled(dataRows.length == 1);
    }

    /**
     * Finds the row by getID and replaces only the first match in place; the row count is
     * unchanged, so the model just repaints that row and re-sorts.
     */
    public void tableObjectUpdated(ITableObject data) {
        int id = data.getID();

        int updateRowIndex = -1;
        for (int i = 0; i < this.data.length; i++) {
            int dataID = this.data[i].getID();

            if (dataID == id) {
                this.data[i] = data;
                updateRowIndex = i;
                break;
            }
        }

        commonModel.updateRow(updateRowIndex);

        int[] dataRows = commonTable.getSelectedDataRows();
        delButton.setEnabled(dataRows.length != 0);
        renameButton.setEnabled(dataRows.length == 1);
    }

    /**
     * The new array is one shorter than data, so exactly one current row must carry the given id.
     * Afterwards the selection is set to the single row -1.
     */
    public void deleteSelectedRow(int id) {

        ITableObject[] tableObjects = new ITableObject[this.data.length - 1];
        int index = 0;

        for (int i = 0; i < this.data.length; i++) {
            int dataID = this.data[i].getID();

            if (dataID != id) {
                tableObjects[index++] = this.data[i];
            }
        }
        this.data = tableObjects;
        commonModel.deleteRow();

        int[] dataRows = new int[] { -1 };
        commonTable.setSelectedDataRows(dataRows);
    }

    // Mouse listener

    public boolean select(int row, int col) {
        boolean selectIt = true;
        if (dblClick) {
            dblClick = false;
            selectIt = false;
        }
        return selectIt;
    }

    public void showPopup(int row, int col, Component comp, int x, int y) {
    }

    /**
     * Buttons change only when the panel has buttons and the user is an admin. Selecting one
     * system-default profile disables both Delete and Rename, and selecting two or more rows
     * leaves Delete enabled but disables Rename.
     */
    public void selectionChanged(boolean selected) {
        if (topButton && GuiMain.isProperAdmin()) {
            renameButton.setEnabled(selected);
            delButton.setEnabled(selected);
            if (selected && commonTable.getSelectedDataRows() != null) {
                if (commonTable.getSelectedDataRows().length == 1) {
                    Object obj = data[commonTable.getSelectedDataRows()[0]];
                    if (obj instanceof ProvisioningProfileData &&
                    		((ProvisioningProfileData) obj).getIsSystemDefault()) {
                    	delButton.setEnabled(false);
                    	renameButton.setEnabled(false);
                    }
                } else 
                	renameButton.setEnabled(false);
            }
        }
    }

    /**
     * Uses the row as an index into data and passes that object's name and ID to the subclass's
     * detail view.
     */
    public void doubleClick(int row, int col) {
        showDetails(data[row].getName(), data[row].getID());
    }

    public void showDefaultChart(int row) {
        // Not used in this table.
    }

    /**
     * Sets requestType before calling the handler, so that a response produced by that action is
     * dispatched to the matching branch of handleResponse.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == createButton) {
            requestType = REQ_CREATE;
            create();
        } else if (source == delButton) {
            requestType = REQ_DELETE;
            processDeleteRequest(commonTable.getSelectedDataRows());
        } else if (source == renameButton) {
            requestType = REQ_RENAME;
            processRenameRequest(commonTable.getSelectedDataRows());
        }
    }

    /**
     * The title and message resource keys depend on the resource type; types other than 179 and
     * 180 leave both null.
     */
    public void processDeleteRequest(int[] rows) {
        String title = null;
        String message = null;
        switch (resourceType) {
        case 179:
            title = "PERF_TITLE_DELETE_SRG";
            message = "PERF_TEXT_DELETE_SRG_CONFIRM";
            break;
        case 180:
            title = "PERF_PROVISIONING_PROFILE_DELETE_TITLE";
            message = "PERF_PROVISIONING_PROFILE_DELETE_CONFIRM";
            break;
        }

        // If any selected profile is a system default, an error lists those names joined by ", "
        // (for example "A, B") and nothing is deleted. Because of that early return, nameV holds
        // one name per selected row when the dialog is shown.
        if (rows.length > 0) {
            Vector<String> nameV = new Vector<String>();
            String defaultProfileNames = null;
            for (int i = 0; i < rows.length; i++) {
                String name = data[rows[i]].getName();
                if (resourceType == 180 &&
	                		 (((ProvisioningProfileData) data[rows[i]]).getIsSystemDefault()) ) {
	                if (defaultProfileNames == null) 
	                	defaultProfileNames = name;
	                else 
	                	defaultProfileNames += ", " + name;
	                
                } else 
                	nameV.add(name);
            }
            
            if (defaultProfileNames != null) {
            	JOptionPane.showMessageDialog(GuiMain.pGuiMain, Util.getString("PMSG_WPSysNotAllowDelete", defaultProfileNames), Util
    					.getString("PERF_TITLE_ERROR"), JOptionPane.ERROR_MESSAGE);
    			return;
            }

            String[] names = nameV.toArray(new String[nameV.size()]);
            JList nameList = new JList(names);
            // Shows at most 6 names before scrolling: 10 names gives 6 visible rows, and 3 names
            // gives 3.
            int listSize = names.length < 6 ? names.length : 6;
            nameList.setVisibleRowCount(listSize);
            JScrollPane scrollPane = new JScrollPane(nameList);

            int rc = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                    new Object[] { Util.getString(message), scrollPane }, Util
                            .getString(title), JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            if (rc == JOptionPane.OK_OPTION) {
                // Builds the delete list in the same order as the selected rows; this matches
                // nameV because every selected row added a name.
                ITableObject[] objects = new ITableObject[nameV.size()];
                for (int i = 0; i < nameV.size(); i++) {
                    objects[i] = data[rows[i]];
                }

                sendDeleteRequest(objects);
            }

        }
    }

    public JDialog getDetailDialog() {
        return ppDialog;
    }

    public TJCTable getListTable() {
        return commonTable;
    }

    public ITableObject getTableObjectData(int row) {
        return data[row];
    }
}
