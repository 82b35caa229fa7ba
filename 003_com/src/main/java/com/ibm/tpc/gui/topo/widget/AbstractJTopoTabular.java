/*
 * Builds an abstract Swing panel that shows a topology data model as a set of tree-table tabs,
 * with a toolbar above them holding an action drop-down and a locate box. Selection, highlight,
 * locate, overlay, alert and pin changes come in from the controller view and are passed to every
 * AbstractJTopoTable in the tabbed pane, after which the panel decides which tab to bring forward.
 * Each of the three action combos has its own ActionMap keyed by the localized action name, and
 * AL_ActionCB runs the action whose name is selected. The default combo is rebuilt from the
 * current tree selection on every selection or locate change, with listeners detached while a
 * combo is refilled. setSessionModel must run before any action fires, because most actions reach
 * the application through controllerView; findTable is left to subclasses.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.lic.LICGUIHelper;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphStorageSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchSummary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

public abstract class AbstractJTopoTabular
extends AbstractJTopoView
{
    /**
     * Tab titles are looked up once, when the class is initialized, through GuiUtil.getString.
     * setShowZoneEnabled and setOverlayAlertEnabled find their tabs by comparing getTitleAt with
     * these strings using equals, so a tab is matched only if it was created with exactly the same
     * string.
     */
    protected static final String TABLE_OVERVIEW = GuiUtil.getString("TOPO_LABEL_ENTITY_TOPOLOGY");
    protected static final String TABLE_FABRIC = GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC");
    protected static final String TABLE_COMPUTER = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER");
    protected static final String TABLE_SWITCH = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH");
    protected static final String TABLE_SUBSYSTEM = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM");
    protected static final String TABLE_TAPELIBRARY = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY");
    protected static final String TABLE_SRG = GuiUtil.getString("TOPO_LABEL_ENTITY_SRG");
    /**
     * Joins two localized labels with a slash, so this title is the concatenation of both strings
     * rather than a single resource.
     */
    protected static final String TABLE_OTHER = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER") + "/" + GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");
    protected static final String TABLE_HBA = GuiUtil.getString("TOPO_LABEL_ENTITY_HBA");
    protected static final String TABLE_FCPORT = GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT");
    protected static final String TABLE_SWITCHFCPORT = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHFCPORT");
    protected static final String TABLE_DISK = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK");
    protected static final String TABLE_COMPUTERDISK = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERDISK");
    protected static final String TABLE_SUBSYSTEM_DISK = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMDISK");
    protected static final String TABLE_POOL = GuiUtil.getString("TOPO_LABEL_ENTITY_POOL");
    protected static final String TABLE_VOLUME = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME");
    protected static final String TABLE_DRVOLUME = GuiUtil.getString("TOPO_LABEL_ENTITY_DRVOLUME");
    protected static final String TABLE_LOGICALVOLUME = GuiUtil.getString("TOPO_LABEL_ENTITY_LOGICALVOLUME");
    protected static final String TABLE_FILESYSTEM = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM");
    protected static final String TABLE_TABLESPACE = GuiUtil.getString("TOPO_LABEL_ENTITY_TABLESPACE");
    protected static final String TABLE_TAPEDRIVE = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVE");
    protected static final String TABLE_MEDIACHANGER = GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGER");
    protected static final String TABLE_CONNECTION = GuiUtil.getString("TOPO_LABEL_ENTITY_CONNECTION");
    protected static final String TABLE_ZONE = GuiUtil.getString("TOPO_LABEL_ENTITY_ZONE");
    protected static final String TABLE_VMDISK = GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK");
    protected static final String TABLE_ALERT = GuiUtil.getString("TOPO_LABEL_ENTITY_ALERT");
    protected static final String TABLE_DATAPATH = GuiUtil.getString("TOPO_LABEL_ENTITY_DATAPATH");
    protected static final String TABLE_DATAPATHHOP = GuiUtil.getString("TOPO_LABEL_ENTITY_DATAPATHHOP");
	protected static final String TABLE_IFS_CLUSTER = GuiUtil.getString("TOPO_LABEL_ENTITY_CLUSTER");
	protected static final String TABLE_IFS_POOL = GuiUtil.getString("TOPO_LABEL_ATTR_FILE_POOL");
	protected static final String TABLE_IFS_NODE = GuiUtil.getString("TOPO_LABEL_ENTITY_NODE");
	protected static final String TABLE_IFS_NSD = GuiUtil.getString("TOPO_LABEL_ENTITY_NSD");
	/**
	 * Uses the same resource key as TABLE_FILESYSTEM, so the two titles are equal strings and a
	 * title comparison cannot tell those tabs apart.
	 */
	protected static final String TABLE_IFS_FILESYSTEM = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM");
	protected static final String TABLE_IFS_EXPORT = GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT");
	protected static final String TABLE_IFS_FILESET = GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET");

    /**
     * Set by setSessionModel and cleared by initState. Most actions, as well as the pin, data path
     * and alert logic, dereference it without a null check, so it must be set before any of them
     * runs.
     */
    protected ControllerView controllerView;

    /**
     * The model shown by every tab. setDataModel ignores null, so the field becomes null again
     * only through initState.
     */
    protected GraphModel dataModel;

    /**
     * Every loop in this class casts the components of this pane to AbstractJTopoTable, so a tab
     * holding any other component type would raise ClassCastException.
     */
    protected JTopoTableTabbedPane tabbedPane;

    /**
     * Holds the three action combos side by side; CL_TabSelected keeps only one of them visible at
     * a time.
     */
    protected JPanel actionP;
    /**
     * Rebuilt by updateActionDropdownList on each selection or locate change. Its ActionMap gains
     * a node-bound action under each name it offers.
     */
    protected JComboBox actionCBDefault;
    /**
     * Shown while a connection table tab is selected. The constructor fills it with global
     * actions, and it is not rebuilt per selection.
     */
    protected JComboBox actionCBConnection;
    /**
     * Shown while the zone table tab is selected. It holds the same fixed list as the connection
     * combo, plus expand all and collapse all.
     */
    protected JComboBox actionCBZone;

    /**
     * These global actions are created once and shared by the three combos. Each is registered
     * under the same name key in every action map that lists it.
     */
    protected Action actionExandAll;
    protected Action actionCollapseAll;

    protected Action actionCloseView;
    protected Action actionCloseAllViews;
    protected Action actionClearHighlights;
    protected Action actionRefreshView;
    protected Action actionRefreshAllViews;
    protected Action actionGlobalSetting;
    protected Action actionRefreshSetting;

    /**
     * Editable locate box whose model also serves as a most-recent-first history of patterns.
     */
    protected JComboBox locateCB;

	/*******************************************************************************************************/
	/* Common constructor                                                                                  */
	/*******************************************************************************************************/
    protected AbstractJTopoTabular()
    {
		// BorderLayout lets the end of the constructor place the toolbar scroll pane at NORTH and
		// the tabs at CENTER.
		setLayout(new BorderLayout());

		// Create toolbar panel
		JPanel toolP = new JPanel();
		toolP.setBorder(LineBorder.createGrayLineBorder());
		toolP.setLayout(new BorderLayout());


		{
			// Action panel
			actionP = new JPanel();
			actionP.setLayout(new FlowLayout(FlowLayout.LEFT));

			JLabel actionLabel1 = new JLabel(GuiUtil.getString("TOPO_LABEL_TABULAR_ACTION") + ": ");
			actionP.add(actionLabel1);

			// The actions must exist before any ActionMap entry is made, because each key is read
			// back from the action's own NAME value.
			actionExandAll = new Action_ExpandAll();
			actionCollapseAll = new Action_CollapseAll();

			actionCloseView = new Action_CloseView();
			actionCloseAllViews = new Action_CloseAllViews();
			actionClearHighlights = new Action_ClearHighlights();
			actionRefreshView = new Action_RefreshView();
			actionRefreshAllViews = new Action_RefreshAllViews();
			actionGlobalSetting = new Action_GlobalSetting();
			actionRefreshSetting = new Action_RefreshSetting();

			actionCBDefault = new JComboBox();
			actionP.add(actionCBDefault);
			// The combo's ActionMap is the lookup table that AL_ActionCB uses. Combo items are
			// plain name strings, and this map turns a selected name back into its Action.
			ActionMap actionMap = actionCBDefault.getActionMap();
			// Keys are the localized display names, so two actions whose resource strings resolved
			// to the same text would overwrite one another here.
			actionMap.put(actionExandAll.getValue(Action.NAME), actionExandAll);
			actionMap.put(actionCollapseAll.getValue(Action.NAME), actionCollapseAll);
			actionMap.put(actionCloseView.getValue(Action.NAME), actionCloseView);
			actionMap.put(actionCloseAllViews.getValue(Action.NAME), actionCloseAllViews);
			actionMap.put(actionClearHighlights.getValue(Action.NAME), actionClearHighlights);
			actionMap.put(actionRefreshView.getValue(Action.NAME), actionRefreshView);
			actionMap.put(actionRefreshAllViews.getValue(Action.NAME), actionRefreshAllViews);
			actionMap.put(actionGlobalSetting.getValue(Action.NAME), actionGlobalSetting);
			actionMap.put(actionRefreshSetting.getValue(Action.NAME), actionRefreshSetting);
			// Each combo gets its own listener instance. The listener reads the source combo from
			// the event, so one class serves all three.
			actionCBDefault.addActionListener(new AL_ActionCB());

			// No expand or collapse entries are bound here, which matches
			// addGlobalActionForConnectionTable, since it lists neither.
			actionCBConnection = new JComboBox();
			actionP.add(actionCBConnection);
			ActionMap actionMap1 = actionCBConnection.getActionMap();
			actionMap1.put(actionCloseView.getValue(Action.NAME), actionCloseView);
			actionMap1.put(actionCloseAllViews.getValue(Action.NAME), actionCloseAllViews);
			actionMap1.put(actionClearHighlights.getValue(Action.NAME), actionClearHighlights);
			actionMap1.put(actionRefreshView.getValue(Action.NAME), actionRefreshView);
			actionMap1.put(actionRefreshAllViews.getValue(Action.NAME), actionRefreshAllViews);
			actionMap1.put(actionGlobalSetting.getValue(Action.NAME), actionGlobalSetting);
			actionMap1.put(actionRefreshSetting.getValue(Action.NAME), actionRefreshSetting);
			actionCBConnection.addActionListener(new AL_ActionCB());
			
			actionCBZone = new JComboBox();
			actionP.add(actionCBZone);
			ActionMap actionMap2 = actionCBZone.getActionMap();
			actionMap2.put(actionExandAll.getValue(Action.NAME), actionExandAll);
			actionMap2.put(actionCollapseAll.getValue(Action.NAME), actionCollapseAll);
			actionMap2.put(actionCloseView.getValue(Action.NAME), actionCloseView);
			actionMap2.put(actionCloseAllViews.getValue(Action.NAME), actionCloseAllViews);
			actionMap2.put(actionClearHighlights.getValue(Action.NAME), actionClearHighlights);
			actionMap2.put(actionRefreshView.getValue(Action.NAME), actionRefreshView);
			actionMap2.put(actionRefreshAllViews.getValue(Action.NAME), actionRefreshAllViews);
			actionMap2.put(actionGlobalSetting.getValue(Action.NAME), actionGlobalSetting);
			actionMap2.put(actionRefreshSetting.getValue(Action.NAME), actionRefreshSetting);
			actionCBZone.addActionListener(new AL_ActionCB());
			

			// Locate panel
			JPanel locateP = new JPanel();
			locateP.setLayout(new FlowLayout(FlowLayout.LEFT));

			JLabel locateLabel1 = new JLabel(GuiUtil.getString("TOPO_LABEL_TABULAR_LOCATE") + ": ");
			locateP.add(locateLabel1);

			locateCB = new JComboBox();
			// Editable so the user can type a new pattern. Pressing Enter or picking a history
			// entry fires Action_Locate.
			locateCB.setEditable(true);
			locateCB.setFont(TopoResource.FONT_PLAIN);
			locateCB.addActionListener(new Action_Locate());
			locateP.add(locateCB);

			JButton locateButton = new JButton(GuiUtil.getString("TOPO_LABEL_TABULAR_LOCATE_GO"));
			// The button runs Action_Locate_Find, which does not trim the text or update the
			// history and sends the selected text straight to the controller view.
			locateButton.addActionListener(new Action_Locate_Find());
			locateP.add(locateButton);


			// Add the action and locate panels to the toolbar
			toolP.add(actionP, BorderLayout.BEFORE_LINE_BEGINS);
			// BEFORE_LINE_BEGINS and AFTER_LINE_ENDS are the left and right edges in a
			// left-to-right layout, so the actions sit on the left and locate sits on the right.
			toolP.add(locateP, BorderLayout.AFTER_LINE_ENDS);
		}

		// Create the main tabbed pane
		{
			tabbedPane = new JTopoTableTabbedPane();
			// A tab change swaps which action combo is visible, through CL_TabSelected.
			tabbedPane.addChangeListener(new CL_TabSelected());
		}


		// Fill the action drop-down lists with their initial actions
        updateActionDropdownList(null);

        // At this point controllerView is still null, so isHistoryAnalysisMode returns false and
        // the refresh-settings entry is listed; setSessionModel removes it later in history
        // analysis mode. The call just before this one ran while the pane had no tabs, so it found
        // no clicked node and added only the global actions.
        addGlobalActionForConnectionTable();
		
        addGlobalActionForZoneTable();
        
        // The toolbar is wrapped in a scroll pane with horizontal scrolling turned off, so when
        // the combos do not fit it shows a vertical bar instead of widening the panel.
        JScrollPane toolP_ScrollPane = new JScrollPane(toolP);
        toolP_ScrollPane.setVerticalScrollBarPolicy(
                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        toolP_ScrollPane.setHorizontalScrollBarPolicy(
                 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		

		// Finally, assemble the toolbar and tabulars into the main panel
		add(toolP_ScrollPane, BorderLayout.NORTH);
		add(tabbedPane, BorderLayout.CENTER);
    }

    private void initState()
    {
        // Drops both references so a recycled panel keeps nothing from its previous session.
        // setSessionModel and setDataModel must be called again before the panel is reused.
        this.controllerView = null;
        this.dataModel = null;
        // The guard is needed because setSelectedIndex(0) on a tabbed pane with no tabs throws.
        if(tabbedPane.getTabCount() > 0)
        	tabbedPane.setSelectedIndex(0);
    }

    public void resetState()
    {
        // Hands each tab's table back to the shared WidgetPool before state is cleared. The tables
        // are not removed from the tabbed pane here.
        WidgetPool widgetPool = WidgetPool.getInstance();

        for(int i = 0; i < tabbedPane.getTabCount(); i++)
        {
            AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
            widgetPool.recycleWidget(table);
        }

        initState();
    }

    /**
     * Empty hook that subclasses may override; the base panel does nothing on reattach.
     */
    protected void reattach()
    {
    }

    /*******************************************************************************************************/
    /* Property getter/setter                                                                              */
    /*******************************************************************************************************/
    public ControllerView getControllerView()
    {
        return controllerView;
    }

    /**
     * Stores the session, then derives the overlay flags from the application's topology settings
     * and pushes them to every current tab.
     */
    public void setSessionModel(ControllerView controllerView)
    {
        // Assigned first, because the history-mode check and the actions triggered below read this
        // field.
        this.controllerView = controllerView;

        // controllerView must not be null, because its application and settings are read right
        // away.
        ControllerApp app = controllerView.getControllerApp();
        TopoSetting setting = app.getTopoSetting();

        boolean perfOverlayEnabled = setting.isOverlayPerfEnabled();
        boolean alertOverlayEnabled = setting.isOverlayAlertEnabled();

        int topoMode = app.getTopoMode();
        // In history analysis mode the stored overlay settings are ignored: both overlays are
        // forced off, and the refresh-settings entry is removed from all three combos.
        if (topoMode == 1) // history analysis mode
        {
        	perfOverlayEnabled = false;
        	alertOverlayEnabled = false;

        	// no refresh settings in history analysis mode
        	updateActionsForHistoryAnalysisMode();
        }

        // Both overlay setters loop over the tabs present now, so a tab added after this call does
        // not get these values from here.
        setOverlayPerfEnabled(perfOverlayEnabled);
        setOverlayAlertEnabled(alertOverlayEnabled);
    }

    /*
     * Removes the refresh setting action from all action drop-down lists.
     * Used for history analysis mode views.
     */
    private void updateActionsForHistoryAnalysisMode(){

		// Each combo owns a separate ActionMap and model, so the entry has to be removed from all
		// three.
		removeRefreshSetting(actionCBDefault);
		removeRefreshSetting(actionCBConnection);
		removeRefreshSetting(actionCBZone);

	}

    private void removeRefreshSetting(JComboBox combo){

    	// Listeners are detached first. Removing the selected element changes the combo's
    	// selection, and JComboBox would then fire comboBoxChanged and run whichever action had
    	// become selected.
    	ActionListener[] ils = combo.getActionListeners();
        for(ActionListener il : ils) {
           combo.removeActionListener(il);
        }

        try
        {
	        // Model items and map keys are the same NAME string, so one key removes both the list
	        // entry and its action binding.
	        Object key = actionRefreshSetting.getValue(Action.NAME);
	        ActionMap actionMap = combo.getActionMap();
	        actionMap.remove(key);

	        // The cast relies on the combo keeping its default model; the no-argument JComboBox
	        // constructor creates a DefaultComboBoxModel.
	        DefaultComboBoxModel model = (DefaultComboBoxModel)combo.getModel();

	        model.removeElement(key);
        }
		finally
		{
	        // Listeners are put back in finally, so an exception during removal does not leave the
	        // combo without its listener.
	        for(ActionListener il : ils)
	        {
	        	combo.addActionListener(il);
	        }
		}
    }

    private boolean isHistoryAnalysisMode(){

    	// Stays false while no session or application is set, so calls made during construction
    	// treat the view as live mode.
    	boolean isHistoryAnalysisMode = false;
    	if (controllerView != null && controllerView.controllerApp != null){
    		if (controllerView.controllerApp.getTopoMode() == 1){
    			isHistoryAnalysisMode = true;
    		}
    	}

    	return isHistoryAnalysisMode;

    }

    /*******************************************************************************************************/
    /* Data model getter/setter                                                                            */
    /*******************************************************************************************************/
    public GraphModel getDataModel()
    {
        return dataModel;
    }
    

    public void setDataModel(GraphModel dataModel)
    {
        if(GraphDebug.isTraceVisible())
            GraphDebug.trace("AbstractJTopoTabular, setDataModel()");

        // A null model is logged and ignored, and the previous model stays in place.
        if(dataModel == null)  // Referencing a non-existing model
        {
            if(GraphDebug.isErrorVisible())
                GraphDebug.error("AbstractJTopoTabular.setModel(), dataModel=null");
            return;         // Don't do anything
        }

        this.dataModel = dataModel;

	    // Index 0 is the overview or first table, and -1 means no tab is selected. Only in those
	    // cases may the panel jump to the tab of the focus entity.
	    if(tabbedPane.getSelectedIndex() <= 0)  // Overview tabular or any the first table
	    {
	        // Only move the focus when nothing is selected in the view
            HashSet hs = null;
            ControllerView cv = getControllerView();

            if (cv != null) {
            	hs = cv.getSelection();
            }

	        // A non-empty selection means the user is already working in the view, so the current
	        // tab is left alone.
	        if(hs == null || hs.isEmpty()) {
	            GraphModel.ID modelID = dataModel.getModelID();
	            GraphEntity.ID focusEntityID = modelID.getFocusEntityID();

	            AbstractJTopoTable focusTable = null;
	            if(focusEntityID != null)   // Searching original focused entity
	            {
	                // Find focusEntityID table and throw focus on it
	                focusTable = findTable(focusEntityID);

	                // Tabs are compared by identity with the table returned by findTable. If
	                // findTable returns null, or a table that is not in this pane, no tab matches
	                // and the current selection stays.
	                for(int i=0; i<tabbedPane.getTabCount(); i++)
	                {
	                    if(tabbedPane.getComponentAt(i) == focusTable)
	                    {
	                        // Throw focus on focusEntityID table
	                        tabbedPane.setSelectedIndex(i);
	                        break;
	                    }
	                }
	            }
	        }
	    }

        /**************** start: set the datamodel for the tabular  *************/
		for(int i = 0; i < tabbedPane.getTabCount(); i++)
		{
		    // Every tab receives the same model instance, after the tab choice above has been
		    // made.
		    AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
	        table.setDataModel(dataModel);
		}
		/**************** end: set the datamodel for the tabular  *************/
		// Show the IFS tabs only when the focused subsystem is an IFS device
		GraphModel.ID modelID = dataModel.getModelID();
		GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
		// The IFS tab switch is changed only when the focus entity is a subsystem. For any other
		// focus entity the IFS tab state stays as it was.
		GraphEntity graphEntity = dataModel.get(focusEntityID);
		if (graphEntity instanceof GraphSubsystem) {
		    GraphSubsystem graphSubsystem = (GraphSubsystem) graphEntity;
		    String ssType = graphSubsystem.getType();
            // The type is compared, ignoring case, against three fixed strings, and any other
            // subsystem type turns the IFS tabs off. getType must not return null here, or
            // equalsIgnoreCase throws.
            setShowIFSTabsEnabled(ssType.equalsIgnoreCase("Storwize V7000U") || ssType.equalsIgnoreCase("SONAS") || ssType.equalsIgnoreCase("ELASTIC")); // Storwize V7000U, SONAS and ELASTIC are IFS, others are not.
		}

		updateContainer();
    }
    public JComboBox getActionCBDefault() {
		return actionCBDefault;
	}

	public JComboBox getActionCBConnection() {
		return actionCBConnection;
	}

	public JComboBox getActionCBZone() {
		return actionCBZone;
	}

	protected void applySelection(ControllerView.SelectionDelta delta)
    {
        // Records the first tab with a match and whether the tab currently shown also matched, so
        // the view jumps only when the match is not already visible.
        int firstIndex = -1;
        boolean foundInCurrentTab = false;
        for(int i=0; i<tabbedPane.getTabCount(); i++)
        {
            AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);

			// Zone tables are skipped entirely: they neither receive the selection delta nor take
			// part in choosing a tab.
			if (table instanceof JTopoTableZone) continue;

            boolean foundClicking = table.applySelection(delta);

			if(foundClicking)
            {
                if(firstIndex == -1)
                    firstIndex = i;
					if(tabbedPane.getSelectedIndex() == i) {
						foundInCurrentTab = true;
					}
            }
        }

		// Example: with matches in tabs 1 and 3, tab 3 stays in front if it is showing. With the
		// same matches and tab 0 showing, the view switches to tab 1.
		if (firstIndex != -1 && foundInCurrentTab == false) {
            tabbedPane.setSelectedIndex(firstIndex);
        }

        // The default combo is rebuilt for the new selection, keyed on the entity that was
        // clicked.
        updateActionDropdownList(delta.getClickedEntityID());
    }

    protected void applyHighlight(ControllerView.HighlightDelta delta)
    {
        int firstIndex = -1;
        for(int i=0; i<tabbedPane.getTabCount(); i++)
        {
            AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
            boolean foundClicking = table.applyHighlight(delta);

            if(foundClicking)
            {
            	// A matching alert or zone table overrides an earlier pick, so the last matching
            	// alert or zone tab wins; otherwise the first match wins. Example: matches at tab
            	// 0 (plain), tab 2 (alert) and tab 4 (zone) select tab 4, while matches at tabs 1
            	// and 3, both plain, select tab 1.
            	if(firstIndex == -1 || table instanceof JTopoTableAlert || table instanceof JTopoTableZone)
                    firstIndex = i;
            }
        }

        // Unlike applySelection, the view moves even if the current tab also matched, as long as
        // it is not the tab chosen above.
        if(firstIndex != -1 && tabbedPane.getSelectedIndex() != firstIndex)
        {
            tabbedPane.setSelectedIndex(firstIndex);
        }
    }

    protected void applyLocate(ControllerView.LocateDelta delta)
    {
        for(int i=0; i<tabbedPane.getTabCount(); i++)
        {
            AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
            // Locate deltas reach every tab, zone tables included, and no tab switch happens here.
            table.applyLocate(delta);
        }

        updateActionDropdownList(delta.getClickedEntityID());
    }

	protected void setShowConnectionEnabled(boolean b)
    {
		for(int i = 0; i < tabbedPane.getTabCount(); i++)
        {
            AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
            // Every table gets the flag; no tab is enabled or disabled by this method.
            table.setShowConnectionEnabled(b);
        }
    }

	protected void setShowZoneEnabled(boolean b)
	{
		for(int i = 0; i < tabbedPane.getTabCount(); i++) {
			String tabTitle = tabbedPane.getTitleAt(i);
			// Matching is by title text, so only a tab titled exactly TABLE_ZONE is affected.
			if (tabTitle.equals(TABLE_ZONE)) {
				tabbedPane.setEnabledAt(i, b);

				if(b == false) {
					// If the zone tab being disabled is the one shown, the selection falls back to
					// tab 0 so that a disabled tab is not left in front.
					int previousSelected = tabbedPane.getSelectedIndex();
					if(previousSelected == i)        {
						// The current tab is changed to disabled
						tabbedPane.setSelectedIndex(0);
					}
				}
			}
		}
	}

    /**
     * The base implementation does nothing, subclasses should override as needed
     * @param show
     */
	protected void setShowIFSTabsEnabled(boolean show) {		
	}

    public void setOverlayHealthEnabled(boolean b)
    {
        for(int i=0; i<tabbedPane.getTabCount(); i++)
        {
            AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
            table.setOverlayHealthEnabled(b);
        }
    }
    public void setOverlayPerfEnabled(boolean b)
    {
        for(int i=0; i<tabbedPane.getTabCount(); i++)
        {
            AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
            table.setOverlayPerfEnabled(b);
        }
    }

    
    public void setAlertList(AlertList alertList)
    {
        for(int i=0; i<tabbedPane.getTabCount(); i++)
        {
            AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
            table.setAlertList(alertList);
        }
    }
    
    /**
     * The overlay flag goes to every table first; then only the alert tab is enabled or disabled
     * to match it.
     */
    public void setOverlayAlertEnabled(boolean b)
    {
	    for(int i = 0; i < tabbedPane.getTabCount(); i++)
	    {
	        AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
	        table.setOverlayAlertEnabled(b);
	    }

	    /* Alert Tab */
	    for(int i=0; i<tabbedPane.getTabCount(); i++)
	    {
	        String tabTitle = tabbedPane.getTitleAt(i);
	        if(tabTitle.equals(TABLE_ALERT))
	        {
	            tabbedPane.setEnabledAt(i, b);

	            // This is the same fallback as in setShowZoneEnabled: turning the alert overlay
	            // off while its tab is showing moves the view to tab 0.
	            if(b == false)
	            {
	                int previousSelected = tabbedPane.getSelectedIndex();
	                if(previousSelected == i)       // The current tab is changed to disabled
	                    tabbedPane.setSelectedIndex(0);
	            }
	        }
	    }
    }

    public void setPinList(PinList pinList)
	{
	    for(int i=0; i<tabbedPane.getTabCount(); i++)
		{
		    AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
		    table.setPinList(pinList);
		}
	}
    /*******************************************************************************************************/
    /* Tabbed pane                                                                                         */
    /*******************************************************************************************************/
    public abstract AbstractJTopoTable findTable(GraphEntity.ID entityID);

    /**
     * Scans the tabs in order and returns the first node that a table model reports for entityID.
     * The result is null if there are no tabs or no table has a match.
     */
    public DefaultTreeTableNode getFirstMatchedTreeTableNode(GraphEntity.ID entityID)
    {
        DefaultTreeTableNode node = null;
        for(int i = 0; i < tabbedPane.getTabCount(); i++)
        {
			AbstractJTopoTable t = (AbstractJTopoTable)tabbedPane.getComponentAt(i);

			JTreeTable table = t.getTable();
           // The cast assumes every JTreeTable is backed by a DefaultTreeTableModel.
           DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();

            Vector resultV = tableModel.getChild(entityID);
            if(!resultV.isEmpty())
            {
                node = (DefaultTreeTableNode)resultV.elementAt(0);
                resultV.clear();
                break;
            }
        }
        return node;
    }

    /**
     * Unlike getFirstMatchedTreeTableNode, this collects matches from every tab into a new vector,
     * in tab order. An entity shown in three tabs yields nodes from all three.
     */
    public Vector getAllMatchedTreeTableNodes(GraphEntity.ID entityID)
    {
        Vector resultV = new Vector();
        for(int i = 0; i < tabbedPane.getTabCount(); i++)
        {
			AbstractJTopoTable t = (AbstractJTopoTable)tabbedPane.getComponentAt(i);

			JTreeTable table = t.getTable();
            DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();

            Vector v = tableModel.getChild(entityID);
			int j = 0;
            while(j < v.size())
			{
				resultV.add(v.elementAt(j));
				j++;
			}
            v.clear();
        }
        return resultV;
    }

    /*******************************************************************************************************/
    /* Popup menu                                                                                          */
    /*******************************************************************************************************/
	protected class AL_ActionCB
    implements ActionListener
    {
		/**
		 * Combo items are action names. The selected name is looked up in that combo's own
		 * ActionMap, and the matching action runs with the combo's event.
		 */
		public void actionPerformed(ActionEvent e)
        {
            JComboBox cb = (JComboBox)e.getSource();
            Object item = cb.getSelectedItem();

            // Only comboBoxChanged, the command JComboBox sends when the selection changes, runs
            // an action; other commands such as edit events are ignored.
            if(e.getActionCommand().equals("comboBoxChanged"))
            {
                System.out.println("item=" + item);

                ActionMap actionMap = cb.getActionMap();

                Action action = actionMap.get(item);
                System.out.println("action=" + action);
                // A name with no bound action does nothing.
                if(action != null)
                	action.actionPerformed(e);
            }
        }
    }

    /**
     * Rebuilds the default combo from scratch. It finds the clicked node, gathers the selected
     * nodes across all tabs, adds the per-entity actions that fit that selection, then the alert,
     * report and manage entries, and finally the global actions. Whether the clicked node is a
     * group or a leaf decides which selected nodes are gathered and which actions apply. With no
     * matching node, only the alert section over an empty selection and the global actions remain.
     */
    public void updateActionDropdownList(GraphEntity.ID clickedNodeID)
    {
    	// Report entities are cleared here, before the tree walks, because both
    	// checkAddReportableEntity and the alert section below call setReportEntities.
    	clearReportEntities();
    	clearFirstEntity();
        // Actions are put in this map under their display name. A later put under the same name
        // replaces the earlier action, so the map holds the most recent node-bound action for each
        // name.
        ActionMap actionMap = actionCBDefault.getActionMap();

		// Listeners are removed first. Otherwise removeAllElements, and the first addElement
		// (which selects the new first item), would make JComboBox fire comboBoxChanged and run an
		// action during the rebuild.
		ActionListener[] ils = actionCBDefault.getActionListeners();
		for(ActionListener il : ils)
		{
			actionCBDefault.removeActionListener(il);
		}

		try
		{
			DefaultComboBoxModel cbModel = (DefaultComboBoxModel)actionCBDefault.getModel();
			cbModel.removeAllElements();

			DefaultTreeTableNode clickedNode = getFirstMatchedTreeTableNode(clickedNodeID);

			// Stays empty when no node was clicked, and an empty vector skips every
			// selection-based block below.
			Vector selectionV = new Vector();
			if(clickedNode != null)
			{
				// A non-leaf clicked node means a group was clicked, so selected groups are
				// gathered; otherwise selected leaves are gathered.
				if(!clickedNode.isLeaf())   // Group element
				{
					selectionV = new Vector();
					for(int i = 0; i < tabbedPane.getTabCount(); i++)
					{
						AbstractJTopoTable t = (AbstractJTopoTable)tabbedPane.getComponentAt(i);

						JTreeTable table = t.getTable();
						DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();

						DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();

						// Every tab's tree is walked from its root, so a group selected in any tab
						// counts, not only one in the tab that is showing.
						updateActionDropdownList_groupSelectedHelper(root, selectionV);
					}

					// The open and detail actions are offered only when exactly one group is
					// selected.
					if(selectionV.size() == 1) // single selection
					{
						DefaultTreeTableNode group = (DefaultTreeTableNode)selectionV.elementAt(0);
						GraphEntity.ID entityID = group.getEntityID();

						// Open detail view (for entity classTable) of <group>
						if(entityID instanceof GraphComputerGroup.ID ||
								entityID instanceof GraphSwitchGroup.ID ||
								entityID instanceof GraphSubsystemGroup.ID ||
								entityID instanceof GraphTapeLibraryGroup.ID ||
								entityID instanceof GraphOtherGroup.ID)
						{
							// For group classes a new view of the group is opened. The group node
							// is kept so that openView can collect its children when the action
							// runs.
							Action action = new Action_OpenDetailView(group);
							actionMap.put(action.getValue(Action.NAME), action);
							cbModel.addElement(action.getValue(Action.NAME));
						}
						// For Fabric object
						if(entityID instanceof GraphFabric.ID)
						{
							// A fabric group gets the detail panel entry instead of a new view.
							Action action = new Action_LaunchDetailPanel(group);
							actionMap.put(action.getValue(Action.NAME), action);
							cbModel.addElement(action.getValue(Action.NAME));
						}
					}

					// Remove missing entity action
					if(selectionV.size() > 0)  // one or more selected
					{
						// Starts true, and any selected group that is not a fabric with
						// STATUS_MISSING health turns it off, so removal is offered only when
						// every selected group is a missing fabric. Example: two missing fabrics
						// offer removal; one missing fabric plus one healthy fabric does not.
						boolean doIt = true;

						for(int i = 0; i < selectionV.size(); i++)
						{
							DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(i);
							GraphEntity.ID entityID = node.getEntityID();
							GraphEntity entity = dataModel.get(entityID);

							if(!((entity instanceof GraphFabric) &&
									GraphModelConstant.STATUS_MISSING.equals(entity.getHealthStatus())))
							{
								doIt = false;
								break;
							}
						}

						if(doIt)
						{
							if(selectionV.size() > 0)
							{
								Action action = new Action_RemoveMissingEntity(selectionV);
								actionMap.put(action.getValue(Action.NAME), action);
								cbModel.addElement(action.getValue(Action.NAME));
							}
						}
					}
				}
				else // Leaf element
				{
					// Leaf case: selected leaves from every tab are gathered, and group nodes are
					// only recursed through.
					selectionV = new Vector();
					for(int i = 0; i < tabbedPane.getTabCount(); i++)
					{
						AbstractJTopoTable t = (AbstractJTopoTable)tabbedPane.getComponentAt(i);

						JTreeTable table = t.getTable();
						DefaultTreeTableModel tableModel = (DefaultTreeTableModel)table.getModel();

						DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();

						updateActionDropdownList_memberSelectedHelper(root, selectionV);
					}

					// The per-entity actions below need exactly one selected leaf; the actions for
					// multiple selections follow after this block.
					if(selectionV.size() == 1) // single selection
					{
						DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(0);

						GraphEntity.ID entityID = node.getEntityID();

						// Open detail view (for entity classTable) of <node>
						if(!(this instanceof JTopoTabularFabricL2) &&
								!(this instanceof JTopoTabularSwitchL2) &&
								!(this instanceof JTopoTabularSubsystemL2) &&
								!(this instanceof JTopoTabularSRGL2) &&
								!(this instanceof JTopoTabularTapeLibraryL2) &&
								!(this instanceof JTopoTabularComputerL2) &&
								!(this instanceof JTopoTabularOtherL2))
							{
							// Reached only when this tabular is none of the L2 subclasses listed
							// above, so those views never offer the open entry. Summary IDs are
							// accepted here as well as concrete entities.
							if(entityID instanceof GraphFabric.ID ||
									entityID instanceof GraphSwitch.ID ||
									entityID instanceof GraphSubsystem.ID ||
									entityID instanceof GraphSRG.ID ||
									entityID instanceof GraphTapeLibrary.ID ||
									entityID instanceof GraphComputer.ID ||
									entityID instanceof GraphOther.ID ||
									// Fabric Summary is a group right click
									entityID instanceof GraphFabricSummary.ID ||
									entityID instanceof GraphComputerSummary.ID ||
									entityID instanceof GraphSwitchSummary.ID ||
									entityID instanceof GraphSRGSummary.ID ||
									entityID instanceof GraphStorageSummary.ID ||
									entityID instanceof GraphOtherSummary.ID)
							{
								Action action = new Action_OpenDetailView(node);
								actionMap.put(action.getValue(Action.NAME), action);
								cbModel.addElement(action.getValue(Action.NAME));
							}
						}

						// For Fabric, Switch, Sub, TPL, Host, SRG, Other
						if(entityID instanceof GraphFabric.ID ||
								entityID instanceof GraphSwitch.ID ||
								entityID instanceof GraphSubsystem.ID ||
								entityID instanceof GraphTapeLibrary.ID ||
								entityID instanceof GraphComputer.ID ||
								entityID instanceof GraphSRG.ID ||
								entityID instanceof GraphOther.ID)
						{
							// A virtual computer whose agent string is null or empty gets no
							// detail panel entry; all other entity types listed above do.
							boolean displayLaunch = true;
							GraphEntity entity = dataModel.get(entityID);
								if (entity instanceof GraphComputer) {
								GraphComputer comp = (GraphComputer) entity;
								String agents = comp.getAgentsInstalled();
								boolean isVirtual = comp.getIsVirtual();
								if (isVirtual && ((agents == null) || (agents.equals("")))) {
									displayLaunch = false;
								}
							}
							if (displayLaunch) {
								Action action = new Action_LaunchDetailPanel(node);
								actionMap.put(action.getValue(Action.NAME), action);
								cbModel.addElement(action.getValue(Action.NAME));
							}
						}

						// For Switch, Sub, TPL, Tape drive, Host
						if(entityID instanceof GraphSwitch.ID ||
								entityID instanceof GraphSubsystem.ID ||
								entityID instanceof GraphTapeLibrary.ID ||
								entityID instanceof GraphTapeDrive.ID ||
								entityID instanceof GraphComputer.ID)
						{
							// Launch points are fetched for this entity's ID and its context type.
							// Each row carries the title at index 0 and the unique ID at index 1,
							// as they are passed to Action_LaunchLDFItemElementManager.
							GraphEntity graphEntity = dataModel.get(entityID);

							String contextType = LICGUIHelper.getInstance().getContextType(graphEntity, dataModel);
							String[][] arr = new LICRequestHandler().getLDFLaunchPoints(entityID.getID().toString(), contextType);

							boolean isXIVSubsystem = false;
							if (graphEntity instanceof GraphSubsystem) {
								GraphSubsystem graphSubsystem = (GraphSubsystem)graphEntity;
								if (graphSubsystem.getType().equalsIgnoreCase("XIV")) {
									isXIVSubsystem = true;
								} 
							}
							
							// A null array adds nothing, and rows with a null title or a null ID
							// are skipped.
							for (int i=0; ((arr != null) && (i<arr.length)); i++) {    
								if(arr[i][1]!= null && arr[i][0]!=null){	
								Action action = new Action_LaunchLDFItemElementManager(node, arr[i][1], arr[i][0], contextType, isXIVSubsystem);
								actionMap.put(action.getValue(Action.NAME), action);
								cbModel.addElement(action.getValue(Action.NAME));
								}
							}
							
							// Tape drives and computers get only their launch-point entries,
							// without the generic element manager entry.
							if (!(entityID instanceof GraphTapeDrive.ID) &&
							    !(entityID instanceof GraphComputer.ID)) {
								Action action = new Action_LaunchElementManager(node);
	 						actionMap.put(action.getValue(Action.NAME), action);
	 						cbModel.addElement(action.getValue(Action.NAME));
                            }
							
							if (graphEntity instanceof GraphSubsystem) {
								GraphSubsystem graphSubsystem = (GraphSubsystem)graphEntity;
								if (graphSubsystem.getType().equalsIgnoreCase("XIV")) {
									Action action = new Action_LaunchElementManager(node);
									actionMap.put(action.getValue(Action.NAME), action);
									cbModel.addElement(action.getValue(Action.NAME));
								}
							}
						}

						if(entityID instanceof GraphSwitch.ID ||
								entityID instanceof GraphSubsystem.ID ||
								entityID instanceof GraphTapeLibrary.ID ||
								entityID instanceof GraphComputer.ID ||
                            	entityID instanceof GraphFabric.ID  ||
                            	entityID instanceof GraphSRG.ID)
						{
							// Monitoring status is offered for switches, subsystems, tape
							// libraries, computers, fabrics and SRGs, but not for tape drives or
							// others.
							Action action = new Action_ShowMonitoringStatus(node);
							actionMap.put(action.getValue(Action.NAME), action);
							cbModel.addElement(action.getValue(Action.NAME));
						}
					
					}

					// The actions below apply to any non-empty set of selected leaves, including a
					// single one.
					if(selectionV.size() > 0)  // one or more selected
					{
						// Show data path
						if(TopoUtilities.isDPEEnabled(controllerView.controllerApp.getTopoMode()))
						{
							// entityIDV is handed to handleDPESelection and then to the action. A
							// null source type adds no entry.
							Vector entityIDV = new Vector();
							String srcType = AbstractJTopoCanvas.handleDPESelection(dataModel, selectionV, entityIDV);
							if (srcType != null) 
							{
								Action action = new Action_OpenDataPathView(srcType, entityIDV);
								actionMap.put(action.getValue(Action.NAME), action);
								cbModel.addElement(action.getValue(Action.NAME));
							}
						}

						// Pin (Disable for Historical Analysis Mode)
						if(controllerView.controllerApp.getTopoMode() != 1)
						{
						// Pinning requires every selected leaf to be a switch, subsystem, tape
						// library, computer, SRG or other; a single entity of another kind drops
						// the entry. History analysis mode (topo mode 1) never reaches this point.
						boolean doIt2 = true;

						for(int i = 0; i < selectionV.size(); i++)
						{
							DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(i);

							GraphEntity.ID entityID = node.getEntityID();
							if(!(entityID instanceof GraphSwitch.ID ||
									entityID instanceof GraphSubsystem.ID ||
									entityID instanceof GraphTapeLibrary.ID ||
									entityID instanceof GraphComputer.ID  ||
	                            	entityID instanceof GraphSRG.ID ||
								    entityID instanceof GraphOther.ID))
							{
								doIt2 = false;
								break;
							}
						}

						if(doIt2)
						{
							if(selectionV.size() > 0)
							{
								// Offers Pin when no selected entity is in the pin list, and Unpin
								// as soon as any one is. Example: three selected entities with one
								// already pinned give Unpin, which then removes pins from all
								// three.
								boolean pin = true;

								for(int i = 0; i < selectionV.size(); i++)
								{
									DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(i);
									GraphEntity.ID entityID = node.getEntityID();
									if(controllerView.getControllerApp().getPinList().isInPinList(entityID))
									{
										pin = false;
										break;
									}
								}

								// clickedNodeID is kept so the action can rebuild this list after
								// it changes the pins, and the opposite entry then appears.
								Action action = new Action_Pin(clickedNodeID, selectionV, pin);
								actionMap.put(action.getValue(Action.NAME), action);
								cbModel.addElement(action.getValue(Action.NAME));
							}
						}
						} // end pin

					   //***** start: Launch Planner *****//
						if(GuiMain.capabilities.isSELicenseInstalled() == true && GuiMain.enableProvisioning) {
						   // The planner needs the SE license flag and provisioning enabled, and
						   // every selected entity must be a computer, subsystem or fabric, or a
						   // volume or pool when the view is focused on a subsystem.
						   boolean doItPlan = true;

						   Vector entityV = new Vector();

						   // Volumes and pools only count when the view is focused on a subsystem
						   boolean isSubsystemFocus = TopoUtilities.isSubsystemFocus(dataModel);

						   for(int i = 0; i < selectionV.size(); i++){
							DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(i);

							GraphEntity.ID entityID = node.getEntityID();
							GraphEntity entity = dataModel.get(entityID);

							if(!(entity instanceof GraphComputer)
									&& !(entity instanceof GraphSubsystem)
									&& !((entity instanceof GraphVolume) && isSubsystemFocus)
									&& !((entity instanceof GraphPool) && isSubsystemFocus)
									&& !(entity instanceof GraphFabric) ) {
							   doItPlan = false;
							   break;
							}

							entityV.add(entity);
						   }

						   if(doItPlan){
							if(entityV.size() > 0){
							   // The planner receives the controller view's whole selection set,
							   // not selectionV.
							   Action action = new Action_LaunchIntegratedPlanner(controllerView.getSelection(), this.dataModel);
							   actionMap.put(action.getValue(Action.NAME), action);
							   cbModel.addElement(action.getValue(Action.NAME));
							}
						   }
						}
					   //***** end: Launch Planner *****//

                    	//***** start: Launch Optimizer ***** //
						// Only offered when every selected entity is a subsystem
						if(GuiMain.capabilities.isSELicenseInstalled() == true && GuiMain.enableProvisioning) {
						   // Same license gate as the planner, but every selected leaf must be a
						   // subsystem; entityV is only checked for size.
						   boolean doIt4Plan = true;
					       Vector entityV = new Vector();
					       for(int i = 0; i < selectionV.size(); i++)
						   {
							 DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(i);
							 GraphEntity.ID entityID = node.getEntityID();
							 GraphEntity entity = dataModel.get(entityID);

							 if(!(entity instanceof GraphSubsystem))
							 {
								doIt4Plan = false;
								break;
							 }

							 entityV.add(entity);
						   }
                           if(doIt4Plan)
						   {
					 	      if(entityV.size() > 0)
						      {
							    Action action = new Action_LaunchOptimizer(controllerView.getSelection(), this.dataModel);
							    actionMap.put(action.getValue(Action.NAME), action);
							    cbModel.addElement(action.getValue(Action.NAME));
						      }
						   }
						}
						//***** end: Launch Optimizer *****//

						//***** start: Create SRG *****//
						boolean doItCreateSRG = true;
						// Create SRG has no license check. Each selected entity must be one of the
						// listed types, and the first one that is not drops the entry.
						Vector entityV = new Vector();
					    for(int i = 0; i < selectionV.size(); i++)
						{
							DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(i);

							GraphEntity.ID entityID = node.getEntityID();
							GraphEntity entity = dataModel.get(entityID);

							if(!(entity instanceof GraphSRG)
									&& !(entity instanceof GraphComputer)
									&& !(entity instanceof GraphDisk)
									&& !(entity instanceof GraphVMDisk)
									&& !(entity instanceof GraphFabric)
									&& !(entity instanceof GraphSwitch)
									&& !(entity instanceof GraphSubsystem)
									&& !(entity instanceof GraphPool)
									&& !(entity instanceof GraphVolume)
									&& !(entity instanceof GraphTapeLibrary)
									&& !(entity instanceof GraphMediaChanger)
									&& !(entity instanceof GraphTapeDrive)
									&& !(entity instanceof GraphOther)
									) 
							{
							    doItCreateSRG = false;
							    break;
							}

							entityV.add(entity);
						    }

						if(doItCreateSRG)
						{
							if(entityV.size() > 0)
							{
								Action action = new Action_LaunchCreateSRG(controllerView.getSelection(), this.dataModel);
								actionMap.put(action.getValue(Action.NAME), action);
								cbModel.addElement(action.getValue(Action.NAME));
							}
					   }
					  //***** end: create SRG *****//
						
						// Remove missing entity action
						boolean doIt1 = true;
						// Removal requires every selected leaf to be one of the listed top-level
						// types and to have STATUS_MISSING health. The first entity that fails
						// either test drops the entry.
						for(int i = 0; i < selectionV.size(); i++)
						{
							DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(i);
							GraphEntity.ID entityID = node.getEntityID();
							GraphEntity entity = dataModel.get(entityID);

							if(!((entity instanceof GraphSwitch) ||
							        (entity instanceof GraphSubsystem) ||
								    (entity instanceof GraphTapeLibrary) ||
								    (entity instanceof GraphComputer)    ||
								    (entity instanceof GraphSRG)         ||
								    (entity instanceof GraphOther)       ||
								    (entity instanceof GraphFabric)) ||
									!GraphModelConstant.STATUS_MISSING.equals(entity.getHealthStatus()))
							{
								doIt1 = false;
								break;
							}
						}

						if(doIt1)
						{
							if(selectionV.size() > 0)
							{
								Action action = new Action_RemoveMissingEntity(selectionV);
								actionMap.put(action.getValue(Action.NAME), action);
								cbModel.addElement(action.getValue(Action.NAME));
							}
						}
					}
				}
			}

			// Alert, report and manage actions for the selected entities
			try {

				// Runs for both group and leaf selections. Only alertTypes is reset here; report
				// entities are not cleared between the tree walk and this block.
				if(selectionV != null){

					// After this reset, alertTypes is read as a bit mask with &, with one test for
					// each alert type below.
					alertTypes = TopoConstant.NO_TYPE;
					for(int i = 0; i < selectionV.size(); i++) {
						DefaultTreeTableNode node = (DefaultTreeTableNode)selectionV.elementAt(i);

						GraphEntity.ID entityID = node.getEntityID();
						GraphEntity entity = dataModel.get(entityID);
						if ((entity instanceof GraphFabric) || (entity instanceof GraphFabricSummary))
						{
							setAlertType(TopoConstant.FABRIC_TYPE);
							if (entity instanceof GraphFabric)
							{
								setReportEntities(entity.getDisplayName(), TopoConstant.FABRIC_TYPE);
							}
						}
						else if ((entity instanceof GraphComputer) || (entity instanceof GraphComputerSummary) || (entity instanceof GraphComputerGroup))
						{
							// Any computer, computer summary or computer group passes both
							// HOST_TYPE and HYPERVISOR_TYPE to setAlertType. A concrete computer
							// also gets a report entity as a hypervisor or as a host, depending on
							// its two hypervisor flags.
							setAlertType(TopoConstant.HOST_TYPE);
							setAlertType(TopoConstant.HYPERVISOR_TYPE);
							if (entity instanceof GraphComputer) 
							{
								GraphComputer gc = (GraphComputer)entity;
	    						Boolean hv = gc.getIsHypervisor();
                                                                Boolean hv2 = gc.getIsHypervisorV2();
					    		// Either flag counts, and a null flag is treated as false.
					    		if ((hv != null && hv.booleanValue()) || (hv2 != null && hv2.booleanValue())) 
								{
						    		setReportEntities(entity.getDisplayName(), TopoConstant.HYPERVISOR_TYPE);
									setAlertType(TopoConstant.HYPERVISOR_TYPE);
								}
								else 
								{
						    		setReportEntities(entity.getDisplayName(), TopoConstant.HOST_TYPE);
						    		setAlertType(TopoConstant.HOST_TYPE);
								}
							}
						}
						else if ((entity instanceof GraphSwitch) || (entity instanceof GraphSwitchSummary) || (entity instanceof GraphSwitchGroup))
						{
							setAlertType(TopoConstant.SWITCH_TYPE);
							if (entity instanceof GraphSwitch)
							{
								setReportEntities(entity.getDisplayName(), TopoConstant.SWITCH_TYPE);
							}
						}
						else if ((entity instanceof GraphSubsystem) || (entity instanceof GraphStorageSummary) || (entity instanceof GraphSubsystemGroup))
						{
							setAlertType(TopoConstant.ARRAY_TYPE);
							if (entity instanceof GraphSubsystem)
							{
								setReportEntities(entity.getDisplayName(), TopoConstant.ARRAY_TYPE);
							}
							// A storage summary also sets the tape type, so both the subsystem and
							// the tape alert entries can appear.
							if (entity instanceof GraphStorageSummary)
							{
								setAlertType(TopoConstant.TAPE_TYPE);
							}
						}
						else if ((entity instanceof GraphSRG) || (entity instanceof GraphSRGSummary))
						{
							setAlertType(TopoConstant.SRG_TYPE);
							if (entity instanceof GraphSRG)
							{
								setReportEntities(entity.getDisplayName(), TopoConstant.SRG_TYPE);
							}
						}
						else if ((entity instanceof GraphTapeLibrary) || (entity instanceof GraphTapeLibraryGroup))
						{
							setAlertType(TopoConstant.TAPE_TYPE);
						}
					}

					// Alert entries are added in a fixed order (host, subsystem, fabric,
					// hypervisor, switch, tape), whatever the order of the selection.
					if ((alertTypes & TopoConstant.HOST_TYPE) > 0)
					{
						Action action = new Action_Alerts(controllerView, TopoConstant.showAlertString[TopoConstant.COMPUTER_IX], TopoConstant.HOST_TYPE);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));
					}

					if ((alertTypes & TopoConstant.ARRAY_TYPE) > 0)
					{
						Action action = new Action_Alerts(controllerView, TopoConstant.showAlertString[TopoConstant.SUBSYSTEM_IX], TopoConstant.ARRAY_TYPE);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));
					}
					if ((alertTypes & TopoConstant.FABRIC_TYPE) > 0)
					{
						Action action = new Action_Alerts(controllerView, TopoConstant.showAlertString[TopoConstant.FABRIC_IX], TopoConstant.FABRIC_TYPE);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));
					}
					if ((alertTypes & TopoConstant.HYPERVISOR_TYPE) > 0)
					{
						Action action = new Action_Alerts(controllerView, TopoConstant.showAlertString[TopoConstant.HYPERVISOR_IX], TopoConstant.HYPERVISOR_TYPE);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));
					}
					if ((alertTypes & TopoConstant.SWITCH_TYPE) > 0)
					{
						Action action = new Action_Alerts(controllerView, TopoConstant.showAlertString[TopoConstant.SWITCH_IX], TopoConstant.SWITCH_TYPE);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));
					}
					if ((alertTypes & TopoConstant.TAPE_TYPE) > 0)
					{
						Action action = new Action_Alerts(controllerView, TopoConstant.showAlertString[TopoConstant.TAPE_IX], TopoConstant.TAPE_TYPE);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));
					}
					// The reports entry needs anyReportEntities() to return true and at least one
					// bit of REPORT_TYPES to be set.
					if (anyReportEntities() && ((alertTypes & TopoConstant.REPORT_TYPES) > 0))
					{
						Action action = new Action_Reports(controllerView);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));						
					}

					// Manage storage needs the subsystem bit plus the disk operation capability.
					// The next block needs the fabric bit, provisioning and the fabric operation
					// capability.
					if ( ((alertTypes & TopoConstant.ARRAY_TYPE) > 0) && GuiMain.capabilities.isDiskOp()) {
						Action action = new Action_Manage(controllerView, TopoConstant.MANAGE_STG_SS);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));
					}

					if ( ((alertTypes & TopoConstant.FABRIC_TYPE)> 0) && GuiMain.enableProvisioning && GuiMain.capabilities.isFabricOp()) {
						Action action = new Action_Manage(controllerView, TopoConstant.MANAGE_ZONE_CNTL);
						actionMap.put(action.getValue(Action.NAME), action);
						cbModel.addElement(action.getValue(Action.NAME));
					}
				}}
    		catch(RuntimeException e) {
    			// A runtime failure in the alert section is printed and swallowed, so the global
    			// actions are still appended.
    			e.printStackTrace();
    		}
			// The global actions go last, after the per-selection ones, while the listeners are
			// still detached.
			addGlobalActionForDefaultTable();
		}
	    finally
		{
		    // Listeners are put back in finally, so a failure anywhere in the rebuild still leaves
		    // the combo working.
		    for(ActionListener il : ils)
		    {
		        actionCBDefault.addActionListener(il);
		    }
		}
    }

    /**
     * Depth-first walk. Every selected non-leaf below group is added to selectionV, and every leaf
     * whose direct parent is selected is recorded for reports and alerts. Leaves under an
     * unselected group are ignored, even if they are selected themselves.
     */
    protected void updateActionDropdownList_groupSelectedHelper(DefaultTreeTableNode group, Vector selectionV)
    {
        for(Enumeration enu = group.children(); enu.hasMoreElements(); )
        {
            DefaultTreeTableNode node = (DefaultTreeTableNode)enu.nextElement();

            if(!node.isLeaf())  // group
            {
                if(node.isSelected())
                    selectionV.add(node);

                // Recursion continues into unselected groups as well, so a selected group nested
                // under an unselected one is still found.
                updateActionDropdownList_groupSelectedHelper(node, selectionV);
            }
            else
            {
                if(group.isSelected())
                {
                    checkAddReportableEntity(node);

                }
            }
        }
    }

    /**
     * Collects selected leaves at any depth; a group's own selection flag plays no part.
     */
    protected void updateActionDropdownList_memberSelectedHelper(DefaultTreeTableNode group, Vector selectionV)
    {
        for(Enumeration enu = group.children(); enu.hasMoreElements(); )
        {
            DefaultTreeTableNode node = (DefaultTreeTableNode)enu.nextElement();

            if(!node.isLeaf())  // group
            {
                updateActionDropdownList_memberSelectedHelper(node, selectionV);
            }
            else
            {
                if(node.isSelected())
                {
                    selectionV.add(node);
                }
            }
        }
    }

	/**
	 * Records a computer as a hypervisor or a host, and a subsystem as an array, for both the
	 * report and the alert lists. Other entity kinds are ignored.
	 */
	protected void checkAddReportableEntity(DefaultTreeTableNode node){
	    GraphEntity.ID entityID = node.getEntityID();
	    GraphEntity entity = dataModel.get(entityID);
	    if (entity instanceof GraphComputer)
		{
	    	GraphComputer gc = (GraphComputer)entity;
			Boolean hv = gc.getIsHypervisor();
                        Boolean hv2 = gc.getIsHypervisorV2();
		    if ((hv != null && hv.booleanValue()) || (hv2 != null && hv2.booleanValue()))
			{
		    	setReportEntities(entity.getDisplayName(), TopoConstant.HYPERVISOR_TYPE);
		    	setAlertType(TopoConstant.HYPERVISOR_TYPE);
			}
			else
			{
		    	setReportEntities(entity.getDisplayName(), TopoConstant.HOST_TYPE);
		    	setAlertType(TopoConstant.HOST_TYPE);
			}
		}

		if (entity instanceof GraphSubsystem)
		{
			setAlertType(TopoConstant.ARRAY_TYPE);
	    	setReportEntities(entity.getDisplayName(), TopoConstant.ARRAY_TYPE);
		}
	}

    protected void addGlobalActionForDefaultTable()
    {
		// Only names are added here; the matching actions were bound in the default combo's
		// ActionMap by the constructor. The caller has already detached the listeners.
		DefaultComboBoxModel cbModel = (DefaultComboBoxModel)actionCBDefault.getModel();

		cbModel.addElement(actionExandAll.getValue(Action.NAME));
		cbModel.addElement(actionCollapseAll.getValue(Action.NAME));

		// The overview tabular does not list close view, so only the other views offer it.
		if(!(this instanceof JTopoTabularOverview))
			cbModel.addElement(actionCloseView.getValue(Action.NAME));

		cbModel.addElement(actionCloseAllViews.getValue(Action.NAME));
		if(controllerView != null) {

			HashSet highlightHS = controllerView.getHighlight();
			HashSet locateHS = controllerView.getLocate();

			// Clear highlights is listed only while something is highlighted or located. Both sets
			// come from the controller view and must not be null.
			boolean b = (highlightHS.size() > 0 || locateHS.size() > 0);
			if(b) {
				cbModel.addElement(actionClearHighlights.getValue(Action.NAME));
			}
		}

		cbModel.addElement(actionRefreshView.getValue(Action.NAME));
		cbModel.addElement(actionRefreshAllViews.getValue(Action.NAME));
		cbModel.addElement(actionGlobalSetting.getValue(Action.NAME));
		
		// no refresh settings in historical mode
		if(!isHistoryAnalysisMode()) { 
			cbModel.addElement(actionRefreshSetting.getValue(Action.NAME));
		}
    }

    protected void addGlobalActionForConnectionTable()
    {
    	// Uses the same detach, fill and reattach pattern as updateActionDropdownList; without it,
    	// the first addElement would select that item and fire its action.
    	ActionListener[] ils = actionCBConnection.getActionListeners();
        for(ActionListener il : ils) {
           actionCBConnection.removeActionListener(il);
        }

        try {
	        DefaultComboBoxModel cbModel = (DefaultComboBoxModel)actionCBConnection.getModel();

	        cbModel.addElement(actionCloseView.getValue(Action.NAME));
	        cbModel.addElement(actionCloseAllViews.getValue(Action.NAME));
	        // Unlike the default combo, this list includes clear highlights unconditionally.
	        cbModel.addElement(actionClearHighlights.getValue(Action.NAME));
	        cbModel.addElement(actionRefreshView.getValue(Action.NAME));
	        cbModel.addElement(actionRefreshAllViews.getValue(Action.NAME));
	        cbModel.addElement(actionGlobalSetting.getValue(Action.NAME));
	        
	        // no refresh settings in historical mode
	        if(!isHistoryAnalysisMode()) 
	        	cbModel.addElement(actionRefreshSetting.getValue(Action.NAME));
        }

        finally
        {
            for(ActionListener il : ils)
            {
                actionCBConnection.addActionListener(il);
            }
        }
    }
    
    protected void addGlobalActionForZoneTable() {
        // Same pattern as the connection combo; this list also carries expand and collapse,
        // because zone tables have tree rows.
        ActionListener[] ils = actionCBZone.getActionListeners();
        for (ActionListener il : ils) {
           actionCBZone.removeActionListener(il);
        }

        try {
	        DefaultComboBoxModel cbModel = (DefaultComboBoxModel)actionCBZone.getModel();
	        cbModel.addElement(actionExandAll.getValue(Action.NAME));
			cbModel.addElement(actionCollapseAll.getValue(Action.NAME));
	        cbModel.addElement(actionCloseView.getValue(Action.NAME));
	        cbModel.addElement(actionCloseAllViews.getValue(Action.NAME));
	        cbModel.addElement(actionClearHighlights.getValue(Action.NAME));
	        cbModel.addElement(actionRefreshView.getValue(Action.NAME));
	        cbModel.addElement(actionRefreshAllViews.getValue(Action.NAME));
	        cbModel.addElement(actionGlobalSetting.getValue(Action.NAME));
	        
	        // no refresh settings in historical mode
	        if(!isHistoryAnalysisMode()) 
	        	cbModel.addElement(actionRefreshSetting.getValue(Action.NAME)); 
	    }
	    finally
	    {
	        for(ActionListener il : ils) {
	            actionCBZone.addActionListener(il);
	        }
	    }
    }
    

    /**
     * Opens a new view for the node captured when the list was built. That node, not the current
     * selection, decides what opens.
     */
    protected class Action_OpenDetailView
    extends AbstractAction
    {
        private DefaultTreeTableNode node;

        public Action_OpenDetailView(DefaultTreeTableNode node)
        {
            this.node = node;
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_OPEN"));
        }

        public void actionPerformed(ActionEvent e)
        {
            openView(node);
        }
    }


    /**
     * Opens a data path view for the entity IDs and source type that handleDPESelection produced
     * when the list was built.
     */
    protected class Action_OpenDataPathView
	extends AbstractAction
	{
	    protected String srcType;
	    private Vector entityIDV;

	    public Action_OpenDataPathView(String srcType, Vector entityIDV)
	    {
	        this.srcType = srcType;
	        this.entityIDV = entityIDV;
	        putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_DATAPATHVIEW"));
	    }

	    public void actionPerformed(ActionEvent e)
        {
			// The warning helper's result decides whether to go on, and false cancels.
			boolean bOpenDPE = AbstractJTopoCanvas.displaySubsystemOrSVCSelectedWarning(srcType);

			if (!bOpenDPE)
			{
				return;
			}

            // Open two data path views, one for the SVC initiator side and one for the target side
            if("DPSrcType-AllSVC".equals(srcType)){
		       // For the combined source type, two views open, initiator first and then target,
		       // both with the same entity IDs.
		       controllerView.getControllerApp().openDataPathView("DPSrcType-Initiator", entityIDV);
		       controllerView.getControllerApp().openDataPathView("DPSrcType-Target", entityIDV);
            }else{
                controllerView.getControllerApp().openDataPathView(srcType, entityIDV);
            }
        }
	}

    /**
     * Pins or unpins the captured node list. The display name follows the pinned flag, which the
     * caller computes from the current pin list.
     */
    protected class Action_Pin
    extends AbstractAction
    {
    	private GraphEntity.ID clickedNodeID;
        private Vector nodeV;
        private boolean pinned;

        public Action_Pin(GraphEntity.ID clickedNodeID, Vector nodeV, boolean pinned)
        {
        	this.clickedNodeID = clickedNodeID;
            this.nodeV = nodeV;
            this.pinned = pinned;

            if(pinned)
            {
                putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_PINNED"));
            }
            else
            {
                putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_UNPINNED"));
            }
        }

        public void actionPerformed(ActionEvent e)
        {
            // Entity IDs are read from the captured nodes when the action runs, so it acts on the
            // nodes selected when the list was built, not on the current selection.
            Vector entityIDV = new Vector();
            for(int i = 0; i < nodeV.size(); i++)
            {
                DefaultTreeTableNode node = (DefaultTreeTableNode)nodeV.elementAt(i);

                GraphEntity.ID entityID = node.getEntityID();
                entityIDV.add(entityID);
            }

            ControllerApp topoControllerApp = controllerView.getControllerApp();
            PinList pinnedList = topoControllerApp.getPinList();

            // The whole batch goes to the shared pin list of the application, so the change is
            // seen by every view that reads it.
            if(pinned)
            {
                pinnedList.addPins(entityIDV);
            }
            else
            {
                pinnedList.removePins(entityIDV);
            }

            // Refresh the drop-down list so it offers the opposite pin action
            updateActionDropdownList(clickedNodeID);
    		
        }
    }

    protected class Action_LaunchDetailPanel
    extends AbstractAction
    {
        private DefaultTreeTableNode node;

        public Action_LaunchDetailPanel(DefaultTreeTableNode node)
        {
            this.node = node;
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_DETAIL"));
        }

        public void actionPerformed(ActionEvent e)
        {
            GraphEntity.ID entityID = node.getEntityID();
            ControllerApp topoControllerApp = controllerView.getControllerApp();
            // The detail panel is opened by entity ID alone; the node only supplies that ID.
            topoControllerApp.launchDetailPanel(entityID);
        }
    }

    protected class Action_ShowMonitoringStatus
    extends AbstractAction
    {
    	private DefaultTreeTableNode node;
    	
    	public Action_ShowMonitoringStatus(DefaultTreeTableNode node)
    	{
    		this.node = node;
    		putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_MONITORING_STATUS"));
    	}

    	public void actionPerformed(ActionEvent e)
    	{
    		GraphEntity.ID entityID = node.getEntityID();
    		GraphEntity entity = dataModel.get(entityID);
    		ControllerApp topoControllerApp = controllerView.getControllerApp();
    		// The entity is resolved from the current dataModel when the action runs, not when the
    		// list was built.
    		topoControllerApp.launchJobManagementPanel(entity);
    	}
    }

    protected class Action_LaunchElementManager
    extends AbstractAction
    {
        private DefaultTreeTableNode node;

        public Action_LaunchElementManager(DefaultTreeTableNode node)
        {
            this.node = node;
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_ELEMENTMANAGER"));
        }

        public void actionPerformed(ActionEvent e)
        {
            GraphEntity.ID entityID = node.getEntityID();
            GraphEntity entity = dataModel.get(entityID);
			ControllerApp topoControllerApp = controllerView.getControllerApp();
            // As with monitoring status, the entity is looked up in the current dataModel at run
            // time.
            topoControllerApp.launchElementManager(entity);
        }
    }

    /**
     * Carries one launch point. The unique ID and context type are passed, together with the
     * entity ID as a string, to launchLDFElementManager, and the title becomes the combo entry.
     */
    protected class Action_LaunchLDFItemElementManager
    extends AbstractAction
    {
        private DefaultTreeTableNode node;
        private String uniqueId;
        private String contextType;
        private boolean isXIVSubsystem;

        /**
         * The four-argument form leaves the boolean flag at its default value of false.
         */
        public Action_LaunchLDFItemElementManager(DefaultTreeTableNode node, String uniqueId, String title, String contextType)
        {
            this.node = node;
            this.uniqueId = uniqueId;
            this.contextType = contextType;

            putValue(Action.NAME, title);  
        }

        public Action_LaunchLDFItemElementManager(DefaultTreeTableNode node, String uniqueId, String title, String contextType, boolean isXIVSubsystem)
        {
            this.node = node;
            this.uniqueId = uniqueId;
            this.contextType = contextType;
            this.isXIVSubsystem = isXIVSubsystem;

            putValue(Action.NAME, title);  
        }

        public void actionPerformed(ActionEvent e)
        {
            GraphEntity.ID entityID = node.getEntityID();
      	    ControllerApp topoControllerApp = controllerView.getControllerApp();
      	    topoControllerApp.launchLDFElementManager(uniqueId,entityID.getID().toString(),contextType,isXIVSubsystem);
        }
    }

    //***** start: Launch Planner *****//
    protected class Action_LaunchIntegratedPlanner
    extends AbstractAction
    {
        private GraphModel model;
        private GraphModel modelPinList;
        private HashSet selection;

        public Action_LaunchIntegratedPlanner(HashSet selection, GraphModel model)
        {
        	// The two-argument form passes no pin-list model, so launchIntegratedPlanner receives
        	// null for it.
        	this(selection, model, null);
        }

        public Action_LaunchIntegratedPlanner(HashSet selection, GraphModel model, GraphModel modelPinList)
        {
            this.model = model;
            this.modelPinList = modelPinList;

            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_INTEGRATED_PLANNER"));
            this.selection = selection;
        }

        public void actionPerformed(ActionEvent e)
        {
           ControllerApp topoControllerApp = controllerView.getControllerApp();
           topoControllerApp.launchIntegratedPlanner(selection, model, modelPinList);
        }
    }
    //***** end: Launch Planner *****//

    //***** start: Launch Optimizer *****//
    protected class Action_LaunchOptimizer
    extends AbstractAction
    {
        private GraphModel model;
        private GraphModel modelPinList;
        private HashSet selection;

        public Action_LaunchOptimizer(HashSet selection, GraphModel model)
        {
        	// Like the planner, the two-argument form passes null as the pin-list model.
        	this(selection, model, null);    
        }
        
        public Action_LaunchOptimizer(HashSet selection, GraphModel model, GraphModel modelPinList)
        {
            this.model = model;
            this.modelPinList = modelPinList;

            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_OPTIMIZER"));
            this.selection = selection; 
        }

        public void actionPerformed(ActionEvent e)
        {
           ControllerApp topoControllerApp = controllerView.getControllerApp();
           topoControllerApp.launchOptimizer(selection, model, modelPinList);
        }
    }
    //***** end: Launch Optimizer *****//

    //***** start: Create SRG *****//
    protected class Action_LaunchCreateSRG
    extends AbstractAction
    {
        private GraphModel model;
        private GraphModel modelPinList;
        private HashSet selection;

        public Action_LaunchCreateSRG(HashSet selection, GraphModel model)
        {
        	// The two-argument form passes null as the pin-list model, as the planner and
        	// optimizer actions do.
        	this(selection, model, null);    
        }
        
        public Action_LaunchCreateSRG(HashSet selection, GraphModel model, GraphModel modelPinList)
        {
            this.model = model;
            this.modelPinList = modelPinList;

            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_ADD_TO_NEW_SRG"));
            this.selection = selection; 
        }

        public void actionPerformed(ActionEvent e)
        {
           ControllerApp topoControllerApp = controllerView.getControllerApp();
           topoControllerApp.launchCreateSRG(selection, model, modelPinList);
        }
    }
    //***** end: Create SRG *****//

    // Removes missing entities
    protected class Action_RemoveMissingEntity
    extends AbstractAction
    {
        /**
         * Resolves the captured nodes to entities in the current dataModel when the action runs,
         * and hands them to removeMissingEntity as one batch.
         */
        private Vector nodeV;

        public Action_RemoveMissingEntity(Vector nodeV)
        {
            this.nodeV = nodeV;
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_UNIT_REMOVE"));
        }

        public void actionPerformed(ActionEvent e)
        {
            Vector entityV = new Vector();
            for(int i = 0; i < nodeV.size(); i++)
            {
                DefaultTreeTableNode node = (DefaultTreeTableNode)nodeV.elementAt(i);

                GraphEntity.ID entityID = node.getEntityID();

                GraphEntity entity = dataModel.get(entityID);
                entityV.add(entity);
            }

            ControllerApp topoControllerApp = controllerView.getControllerApp();
            topoControllerApp.removeMissingEntity(entityV);
        }
    }

    /*******************************************************************************************************/
    /* Menu action                                                                                         */
    /*  - action performed is based on the "text" displayed in combo-drop-down list                        */
    /*******************************************************************************************************/
	protected class Action_ExpandAll
	extends AbstractAction
	{
		public Action_ExpandAll()
		{
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_EXPANDALL"));
		}

		public void actionPerformed(ActionEvent e)
		{
			// Expands the tree of every tab, not only the visible one.
			for(int i = 0; i < tabbedPane.getTabCount(); i++) {
				AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
				table.expandCollapseAll(true);
			}
		}
	}

    protected class Action_CollapseAll
    extends AbstractAction
    {
        public Action_CollapseAll()
        {
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_COLLAPSEALL"));
        }

        public void actionPerformed(ActionEvent e)
        {
            for(int i = 0; i < tabbedPane.getTabCount(); i++)
            {
                AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
                table.expandCollapseAll(false);
            }
        }
    }

	protected class Action_RefreshView
	extends AbstractAction
	{
		public Action_RefreshView()
		{
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_REFRESHTHISVIEW"));
		}

		public void actionPerformed(ActionEvent e)
		{
		    // Refresh and close act on this panel's own model ID, so dataModel must be set before
		    // either runs.
		    GraphModel.ID modelID = dataModel.getModelID();

            ControllerApp topoControllerApp = controllerView.getControllerApp();
            topoControllerApp.refreshView(modelID);
		}
	}

	protected class Action_RefreshAllViews
	extends AbstractAction
	{
		public Action_RefreshAllViews()
		{
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_REFRESHALLVIEWS"));
		}

		public void actionPerformed(ActionEvent e)
		{
            ControllerApp topoControllerApp = controllerView.getControllerApp();
            // Refresh of all views is delegated entirely to the application, and nothing in this
            // panel changes directly.
            topoControllerApp.refreshAllViews();
		}
	}

	protected class Action_CloseView
	extends AbstractAction
	{
		public Action_CloseView()
		{
			putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_CLOSETHISVIEW"));
		}

		public void actionPerformed(ActionEvent e)
		{
		    GraphModel.ID modelID = dataModel.getModelID();

            ControllerApp topoControllerApp = controllerView.getControllerApp();
            topoControllerApp.closeView(modelID);
		}
	}

	protected class Action_CloseAllViews
	extends AbstractAction
	{
	    public Action_CloseAllViews()
        {
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_CLOSEALLVIEWS"));
        }

        public void actionPerformed(ActionEvent e)
        {
            ControllerApp topoControllerApp = controllerView.getControllerApp();
            // Closes every view through the application, this one included.
            topoControllerApp.closeAllViews();
        }
	}

    protected class Action_ClearHighlights
    extends AbstractAction
    {
        public Action_ClearHighlights()
        {
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_CLEARHIGHLIGHTS"));
        }

        public void actionPerformed(ActionEvent e)
        {
            // Highlights are cleared by building a delta from the current set, removing everything
            // from it and applying it through the controller view, so every listener of the
            // controller view sees the change.
            ControllerView.HighlightDelta delta = new ControllerView.HighlightDelta(controllerView.getHighlight());
            delta.removeAll();
            controllerView.updateHighlight(delta);

            // Clear located entities as well
            ControllerView.LocateDelta delta2 = new ControllerView.LocateDelta(null, controllerView.getLocate());
            delta2.removeAll();
            controllerView.updateLocate(delta2);

            repaint();
        }
    }

    protected class Action_GlobalSetting
    extends AbstractAction
    {
        public Action_GlobalSetting()
        {
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_GLOBALSETTINGS"));
        }

        public void actionPerformed(ActionEvent e)
        {
            JTopoApp topoApp = controllerView.getControllerApp().getTopoApp();
            // Both settings dialogs belong to the application's JTopoApp, not to this panel.
            topoApp.showGlobalSettingDialog();
        }
    }

    protected class Action_RefreshSetting
    extends AbstractAction
    {
        public Action_RefreshSetting()
        {
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_REFRESHSETTINGS"));
        }

        public void actionPerformed(ActionEvent e)
        {
            JTopoApp topoApp = controllerView.getControllerApp().getTopoApp();
            topoApp.showRefreshSettingDialog();
        }
    }

    protected class Action_Print
    extends AbstractAction
    {
        public Action_Print()
        {
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_PRINT"));
        }

        public void actionPerformed(ActionEvent e)
        {

        }
    }

    protected class Action_PrintPreview
    extends AbstractAction
    {
        public Action_PrintPreview()
        {
            putValue(Action.NAME, GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_PRINTPREVIEW"));
        }

        public void actionPerformed(ActionEvent e)
        {

        }
    }

    /*******************************************************************************************************/
    /* Listener for select tab                                                                             */
    /*******************************************************************************************************/
    protected class CL_TabSelected
    implements ChangeListener
    {
		/**
		 * Shows exactly one action combo for the selected tab: connection tables get the
		 * connection combo, zone tables the zone combo, and everything else, including no
		 * selection, the default combo.
		 */
		public void stateChanged(ChangeEvent e)
        {
			AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getSelectedComponent();
			if(table instanceof JTopoTableConnectionL1 ||
					table instanceof JTopoTableConnectionL2) {
    			actionCBDefault.setVisible(false);
    			actionCBConnection.setVisible(true);
    			actionCBZone.setVisible(false);
    		}
			else if (table instanceof JTopoTableZone) {
    			actionCBDefault.setVisible(false);
    			actionCBConnection.setVisible(false);
    			actionCBZone.setVisible(true);
    		}
			else {
    			actionCBDefault.setVisible(true);
    			actionCBConnection.setVisible(false);
    			actionCBZone.setVisible(false);
    		}
        }
    }

    /*******************************************************************************************************/
    /* Listener for locate function                                                                        */
    /*******************************************************************************************************/
    protected class Action_Locate
    implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // For an editable combo the selected item is the typed text; null or blank text clears
            // the locate.
            String pattern = (String)locateCB.getSelectedItem();
            if(pattern == null)
            {
                locate(null);
                return;
            }

            pattern = pattern.trim();
            if(pattern.equals(""))
            {
                locate(null);
                return;
            }

            // Move the pattern to the top of the history list
            DefaultComboBoxModel cbModel = (DefaultComboBoxModel)locateCB.getModel();
            // Any earlier copy is removed before inserting, so each pattern appears only once in
            // the history.
            int index = cbModel.getIndexOf(pattern);
            if(index != -1)
                cbModel.removeElementAt(index);
            cbModel.insertElementAt(pattern, 0);
            locateCB.setSelectedIndex(0);

            // The pattern is lower-cased before it goes to the controller view, while the history
            // keeps the case as typed.
            pattern = pattern.toLowerCase();

            controllerView.setLocate(pattern);
        }
    }

    protected class Action_Locate_Find
    implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Find uses the text as selected, without trimming it or touching the history. Unlike
            // Action_Locate, an empty string is passed on as a pattern instead of clearing the
            // locate.
            String pattern = (String)locateCB.getSelectedItem();
            if(pattern == null)
            {
                locate(null);
                return;
            }
            pattern = pattern.toLowerCase();
            controllerView.setLocate(pattern);
        }
    }

    /**
     * Builds a locate delta against the current locate set. Null removes every located entity;
     * otherwise each tab marks its matches and the view jumps to the first matching tab unless the
     * tab shown already matched. The delta is then applied through the controller view.
     */
    public void locate(String pattern)
    {
        ControllerView.LocateDelta delta = new ControllerView.LocateDelta(pattern, controllerView.getLocate());

        if(pattern == null)
        {
            delta.removeAll();
        }
        else
        {
            int firstIndex = -1;
            boolean foundInCurrentTab = false;
            for(int i=0; i<tabbedPane.getTabCount(); i++)
            {
                AbstractJTopoTable table = (AbstractJTopoTable)tabbedPane.getComponentAt(i);
                boolean found = table.locate(delta, pattern);
                if(found)
                {
                    if(firstIndex == -1)
                        firstIndex = i;
						if(tabbedPane.getSelectedIndex() == i) {
							foundInCurrentTab = true;
						}
                }
            }

            // Example: with matches in tabs 2 and 5 and tab 5 showing, nothing moves; with tab 0
            // showing, tab 2 is selected.
            if(!foundInCurrentTab && firstIndex != -1)
            {
                tabbedPane.setSelectedIndex(firstIndex);
            }
        }

        controllerView.updateLocate(delta);
    }

    /**
     * A group node passes the IDs of its direct children together with the group entity. Any other
     * entity passes null, so the application receives a child list only for groups.
     */
    public void openView(DefaultTreeTableNode node)
	{
        GraphEntity.ID focusEntityID = node.getEntityID();
	    GraphEntity focusEntity = dataModel.get(focusEntityID);
        Vector childFocusEntityIDV = null;

        // If selection is classTable right click, then
        // let's to find out all child nodes (that are focusEntity?)
        if(focusEntity instanceof GraphComputerGroup ||
                focusEntity instanceof GraphSwitchGroup ||
                focusEntity instanceof GraphSubsystemGroup ||
                focusEntity instanceof GraphTapeLibraryGroup ||
                focusEntity instanceof GraphOtherGroup)     // class only
        {
            childFocusEntityIDV = new Vector();

            for(Enumeration enu = node.children(); enu.hasMoreElements();)
            {
                DefaultTreeTableNode n = (DefaultTreeTableNode)enu.nextElement();

                GraphEntity.ID childFocusEntityID = n.getEntityID();
                childFocusEntityIDV.add(childFocusEntityID);
            }
        }

        // Ask the controller to create the new view
        controllerView.getControllerApp().openView(focusEntity, childFocusEntityIDV);

	}

	protected void correctTabularPaneMinSize() {
		// Keeps the current minimum width and sets the minimum height to 104 pixels.
		int minWidth = (int)(tabbedPane.getMinimumSize().getWidth());
		tabbedPane.setMinimumSize(new Dimension(minWidth, 104));
	}

	/**
	 * Empty default. Subclasses that need to adjust columns override it, for example by calling
	 * the two-argument form with their tables.
	 */
	protected void correctColumns(int argTopoMode)
	{
	}
	
	
	/**
	 * Acts only in history analysis mode (topo mode 1) with a non-empty list. Null entries and
	 * tables without a JTreeTable are skipped.
	 */
	protected void correctColumns(int argTopoMode, AbstractJTopoTable[] tableList)
	{
		// In history analysis mode the pinned column is removed from all tables
		if (argTopoMode == 1 && tableList != null && tableList.length > 0)
		{
			for (int i = 0; i < tableList.length; i++)
			{
   			if (tableList[i] != null) {
					JTreeTable tbl = tableList[i].table;

					if (tbl != null) {
	      			try {
	         			// JTable.getColumn looks a column up by its identifier and throws
	         			// IllegalArgumentException when none matches, which is why the call is
	         			// wrapped.
	         			TableColumn tc = tbl.getColumn("TOPO_LABEL_ATTR_COMMON_PINNED");
	         			if (tc != null) {
	            			// removeColumn takes the column out of the table's column model only;
	            			// the data in the table model stays.
	            			tbl.removeColumn(tc);
	         			}

					} catch (IllegalArgumentException iae) {
					//ignore -- thrown when the table has no such column
					}
				}
   		}
			}
		}
	}
}
