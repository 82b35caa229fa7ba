/*
 * Shows the external tools held by ExternalToolManager in a table inside a configuration section,
 * with an actions combo box whose entries follow the table selection. refresh builds the layout on
 * its first call and loads the tools into a new table model. selectionChanged, reached through the
 * TJCTableMouseInterface callbacks, stores the chosen tool in selectedTool and rebuilds the combo.
 * The combo listener sends the chosen entry to add, modify, remove or launch, each working on
 * selectedTool, then puts the combo back on its prompt entry; add, modify and remove then call
 * refresh(true) to reload the list.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.xtool.AddExternalToolDialog;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Display external tool definitions - implements functionality to
 * add, modify, launch and remove external tools.
 */
public class ExternalToolSection extends ConfigSection implements TJCTableMouseInterface {
	
    /**
     * Rebuilt by enableActions on each selection change; the first entry is always the
     * SELECT_ACTION prompt.
     */
    private JComboBox actions = null;
    private TJCTable table = null;
    private ExternalToolsTableModel tableModel = null;
    /**
     * Written only by selectionChanged and read by the modify, remove and launch actions, so those
     * act on whatever row was last selected.
     */
    private GUIExternalTool selectedTool = null;
	
    //***** action menu items for this section
    static final String SELECT_ACTION =  GuiUtil.getString("CONFIG_SELECT_ACTION");
    /**
     * The listener tests these strings with equals in the order add, launch, remove, modify, so if
     * two of them resolved to the same text, the earlier branch would run.
     */
    static final String ADD = GuiUtil.getString("XTOOL_MENU_ADD");
    static final String LAUNCH = GuiUtil.getString("XTOOL_MENU_LAUNCH");
    static final String REMOVE = GuiUtil.getString("XTOOL_MENU_REMOVE");
    static final String MODIFY = GuiUtil.getString("XTOOL_MENU_MODIFY");
	
	
    public ExternalToolSection(boolean show) {
        super(show);
    }
	
    public String getSectionTitle() {
        return GuiUtil.getString("XTOOL_TREE_LABEL");
    }

    /**
     * Builds the section on first use and reloads the tools when requested.
     */
    public void refresh(boolean showIt) {

    	// A null table means this is the first call, so the whole layout is built only once.
    	if (table == null) {
    	    
            setLayout(new BorderLayout());
    	    
            // action combo
            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
            actions = new JComboBox();
            actions.addActionListener(new MyActionListener());
            btnpane.add(actions);
            
            // Starts the combo with only the prompt and Add, since no tool can be selected yet;
            // the listener is already attached, and its null check and prompt test cover events
            // fired while items are added.
            enableActions(null);
            
            add(btnpane, BorderLayout.PAGE_START);

            // table
            table = createEmTable();
            add(table, BorderLayout.CENTER);

            JPanel optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            add(optpane, BorderLayout.PAGE_END);

            // launch options btns
     		JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
     		btnpane1.setAlignmentX(LEFT_ALIGNMENT);
            optpane.add(btnpane1);

            // descriptive note
            ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_XTOOL_DESC"), optpane);
            desc.setAlignmentX(LEFT_ALIGNMENT);
            optpane.add(desc);
            
            // If showIt is also true on this first call, the tools are loaded again just below.
            retrieveExternalTools();
	    }
	
    if(showIt) {
            retrieveExternalTools();
        }    
    }
    
    /**
     * Each call replaces the table model with a new one built from the manager's current list, so
     * edits made through the dialogs or removals show up.
     */
    private void retrieveExternalTools(){
    	Vector toolsV = ExternalToolManager.getInstance().getExternalToolsList();
        tableModel = new ExternalToolsTableModel(toolsV);
        table.sortByColumn(0, 0);             
        table.setDataSource(tableModel);           
        table.setSelectionPolicy(1);
        // In a BorderLayout, adding to CENTER replaces whatever is already there, so adding the
        // same table again keeps a single table in the centre.
        add(table, BorderLayout.CENTER);
    }
	
    /**************************private methods******************************/
    /**
     * Creates a TJCTable with pre-specified attributes needed
     * for an external tool record.
     */
    private TJCTable createEmTable() {
    	// Assigns the field as well as returning the table, so the table already exists inside
    	// this method.
    	table = new TJCTable();
        table.setDataSource(new ExternalToolsTableModel());
        // Makes this section the target of the table's callbacks, which is how selectionChanged
        // and doubleClick are reached.
        table.mouseListener = this;
        table.setCellRenderer(Number.class, new NumberRenderer());
        table.setCellRenderer(JLabel.class, new LabelRenderer());
        table.setSelectionPolicy(1);
        table.sortByColumn(0, 0);
        table.setAllowCellResize(2);
        table.updateUI();
        table.setVertSBDisplay(0);
        table.setHorizSBDisplay(0);
        return table;
    }   
    /**
	 * Enables/disables action menu items according to selection.
     * @param rowData row data for the selected row
	 */
	private void enableActions(GUIExternalTool rowData) {
	    // Clearing first keeps the combo from piling up duplicate entries on repeated selection
	    // changes.
	    actions.removeAllItems();
	    
	    // build the menu and set the default selection and state of everything
        actions.addItem(SELECT_ACTION);
        actions.addItem(ADD);

        // if an external tool is selected
	    if (rowData != null && selectedTool != null) {
            actions.addItem(MODIFY);
            actions.addItem(REMOVE);
            actions.addItem(LAUNCH);
	    }
	}

    /**
     * Handles menu actions.
     */
    class MyActionListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            JComboBox cb = (JComboBox)evt.getSource();
            String newItem = (String)cb.getSelectedItem();
            // The selection can be null while the combo is being emptied and refilled, and such
            // events are ignored.
            if (newItem != null) {

                // execute the selected action
                if(!newItem.equals(SELECT_ACTION)) {
                    if(newItem.equals(ADD)) {
                        addExternalTool();
                    }
                    else if(newItem.equals(LAUNCH)) {
                        launchExternalTool();
                    }
                    else if(newItem.equals(REMOVE)) {
                        removeExternalTool();
                    }
                    else if(newItem.equals(MODIFY)) {
                        modifyExternalTool();
                    }
                }
                
                // revert back to the default selection
                cb.setSelectedItem(SELECT_ACTION);
            }
        }
        
		private void modifyExternalTool() {
            // show the modify external tool dialog
		    new AddExternalToolDialog(GuiMain.pGuiMain, GuiUtil.getString("XTOOL_MODIFY_TITLE"), selectedTool, true);
		    // Reloads the list so any change made in the dialog shows in the table.
		    refresh(true);
		}
		
		private void launchExternalTool() {
            // Uses selectedTool directly; a double click with no current selection launches
            // nothing.
            if (selectedTool != null) {
                // The tool's URL or path is passed to the launcher exactly as the table's
                // launch-method column shows it.
                ElementManagerManager.getInstance().doLaunch(selectedTool.getUrlOrPath());
            }
		}

		private void addExternalTool() {
            // show the add external tool dialog
            new AddExternalToolDialog(GuiMain.pGuiMain, GuiUtil.getString("XTOOL_ADD_TITLE"),null);
            refresh(true);
		}
		
		/**
		 * Help topic attached to the removal confirmation dialog.
		 */
		private static final String REMOVE_TOOL_HELP_ID = "fqz0_r_remove_external_tool";

		private void removeExternalTool() {
            // selectedTool is non-null here because Remove is only offered while a tool is
            // selected.
            JOptionPane panel = new JOptionPane(GuiUtil.getString("XTOOL_REMOVE_PROMPT", selectedTool.getLabel()),
            		JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION); //confirm we want to remove it
			GuiMain.setHelp(panel, REMOVE_TOOL_HELP_ID);
            JDialog yes = panel.createDialog(GuiMain.pGuiMain, GuiUtil.getString("XTOOL_REMOVE_TITLE"));
            yes.setVisible(true);  //show the yes/no dialog
            // getValue holds the Integer of the pressed button, or null when the dialog is closed
            // without a choice, so only an explicit Yes removes the tool.
            Object selected = panel.getValue();
            if(selected != null && ((Integer)selected).intValue() == JOptionPane.YES_OPTION) {
             	ExternalToolManager.getInstance().removeExternalTool(selectedTool);
             	refresh(true);
            }
		}
    }	

    
    
    /*********table models********************/
    
    class ExternalToolsTableModel extends TJCTableData {

        /**
         * Column order must match the NAME and LAUNCH_METHOD indices below.
         */
        public final String[] COL_NAMES = new String[] { 
                GuiUtil.getString("NAME"), 
                GuiUtil.getString("CONFIG_XTOOL_LAUNCH_METHOD"),
        };

        /**
         * column descriptions
         */
        private static final int NAME  = 0;
        private static final int LAUNCH_METHOD = 1;
        public Vector tools = new Vector();

        /**
         * Constructor
         */
        public ExternalToolsTableModel() {
            columnNames = COL_NAMES;
            // No tool vector is given, so the table starts empty.
            rowCount = 0;
        }
        
        /**
         * Constructor
         */
        public ExternalToolsTableModel(Vector tools) {
            columnNames = COL_NAMES;
            this.tools = tools;
            // The row count comes from the vector only when one is given.
            if (tools != null) {
                rowCount = tools.size();
            }
        }
        
        /**
         * @return an ExternalTool value when a row in the tools vector
         * maps to a column in the table model.
         */
        public Object getTableDataItem(int row, int col) {
            // Vector.get throws ArrayIndexOutOfBoundsException for an out-of-range row, and the
            // catch below turns that into an empty cell.
            try {
                GUIExternalTool tool = (GUIExternalTool)tools.get(row);
                switch (col) {

                    case NAME:
                    	// A null or empty display name is shown as an empty string, so the cell
                    	// never holds null.
                    	String name = tool.getDisplayName();
                    	if (name != null && name.length() > 0) {
                            return name;
                    	}
                    	else {
                    		return "";
                    	}
                    	
                    case LAUNCH_METHOD:
                    	// Shows the same URL or path value that the launch action uses.
                    	String method = tool.getUrlOrPath();
                    	if (method != null && method.length() > 0) {
                    	    return method;
                    	}
                    	else {
                    		return "";
                    	}

                    default:
                        return "";
                }
            }
            catch (ArrayIndexOutOfBoundsException arrayex) {
                return "";
            }
        }
    }
	

	
    /***************interface methods****************/
    
    public boolean select(int row, int col) {
        // Returns true for every row and column.
        return true;
    }
    
	public void showPopup(int row, int col, Component invoker, int x, int y) {
	}
    
	/**
	 * Adjusts the GUI action menu items when the selection changes.
	 */
	public void selectionChanged(boolean clear) {

	    // clear out member variable when there are no tools
        if(tableModel != null && tableModel.getNumRows() != 0 && table.getCurrentRow() != -999) {

	        // Only the first selected data row is used, and it indexes the model's tools vector
	        // directly; for example, selecting data rows 2 and 5 makes the tool at index 2 the
	        // selected one.
	        int[] selects = table.getSelectedDataRows();
	        if (selects != null && selects.length > 0) {

			    selectedTool = (GUIExternalTool)tableModel.tools.get(selects[0]);
	            enableActions(selectedTool);
			}
			else {

	            // don't enable any actions
	            selectedTool = null;
	            // A selection request with nothing selected clears the tool, so only the prompt
	            // and Add stay in the combo.
	            enableActions(null);
			}
	    }
        else {

	        // don't enable any actions
	        selectedTool = null;
	        // With no model, no rows or the table's no-current-row value, any earlier selection is
	        // dropped.
	        enableActions(null);
		}
	}
	
    /**
     * Launches the selected tool on double click.
     * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#doubleClick(int, int)
     */
    public void doubleClick(int row, int col) {
        (new MyActionListener()).launchExternalTool();
    }

    /**
     * Does nothing; this section shows no chart.
     */
    public void showDefaultChart(int row) {
    }
}
