/*
 * Provides the editor for creating or editing an optimization report schedule. The user moves
 * pools from per-subsystem heat maps and performance tables into source and target trees, sets a
 * utilization threshold and a schedule, and the result is packed into an OptimizerInvoker. Control
 * starts in build, which sends a retrieve request through GuiClient; handleResponse then calls
 * create, which builds CreateOptimizationInputPanel and, inside it, OptimizerReportInputPanel.
 * Heat maps and performance tables are kept in two parallel lists and paired by position and by a
 * shared display name, while the trees, check box maps and slider are fields shared by the inner
 * listeners. getData reads the trees back into maps, validate checks them, and the history table
 * requests past runs and can restore their inputs into the trees.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.heatmap.HeatMapCell;
import com.ibm.tpc.gui.optimizer.heatmap.HeatMapData;
import com.ibm.tpc.gui.optimizer.heatmap.TableHeaderSorter;
import com.ibm.tpc.gui.optimizer.heatmap.TableMap;
import com.ibm.tpc.gui.optimizer.heatmap.TableSelectionModel;
import com.ibm.tpc.gui.optimizer.heatmap.TableSortModel;
import com.ibm.tpc.gui.optimizer.heatmap.TableSorter;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.CellArea;
import com.syrerio.itsrm.TStorm.gui.EditableObjectHistoryNode;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.LogViewerDDI;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.TableUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

public class OptimizerReportCreateOrEdit implements CreateOrEdit, ChangeListener, GuiRequestor, ObjectChangeListener {
	
	
	/**
	 * The ORC_ENTITYSTR constants and KEY_DELIMITER describe the saved entity string that
	 * getEntityMapFromEntityStr parses: subsystems are separated by commas, and each is followed
	 * by its pools in parentheses, separated by semicolons.
	 */
	public static String ORC_ENTITYSTR_SUBSYS_DELIM = ",";
	public static String ORC_ENTITYSTR_POOL_DELIM = ";";
	/**
	 * The opening parenthesis is escaped because String.split takes a regular expression, and a
	 * bare "(" is not a valid pattern.
	 */
	public static String ORC_ENTITYSTR_SUBSYS_POOL_DELIM = "\\(";
	/**
	 * Used with String.replace rather than split, so it needs no escaping; it is blanked out of
	 * the last pool entry before that entry is parsed.
	 */
	public static char ORC_ENTITYSTR_SUBSYS_POOL_FINAL = ')';
	public static final char KEY_DELIMITER = ':';
	protected CreateOrEditDDI DDI;
	protected CreateHeaderPanel createHeaderPanel;
	/**
	 * tableList and heatMapList are filled in the same loop, so index i in each refers to the same
	 * subsystem and I/O group; the listeners find a table's partner by this position.
	 */
	protected ArrayList tableList;
	protected ArrayList heatMapList;
	protected JPanel sourcePanel;
	protected JTree sourceTree;
	protected JTree targetTree;
	protected JButton addSource;
	protected JButton removeSource;
	protected JButton addTarget;
	protected JButton removeTarget;
	protected JCheckBox eol;
	protected DefaultTreeModel sourceModel;
	protected DefaultTreeModel targetModel;
	protected HashMap selectedPools;
	protected DefaultMutableTreeNode sourceRoot;
	protected DefaultMutableTreeNode targetRoot;
	/**
	 * child and grandChild hold the subsystem node and pool node last returned by checkNode and
	 * are overwritten on every add.
	 */
	protected DefaultMutableTreeNode child;
	protected DefaultMutableTreeNode grandChild;	 
	/**
	 * Maps each "select all pools" check box to its heat map table, so SelectEntitiesListener can
	 * reach the table from the event source.
	 */
	protected HashMap checkMapList;
	/**
	 * Maps a display name to its check box; a heat map and its performance table carry the same
	 * name, so either side can look the box up.
	 */
	protected HashMap checkBoxList;
	protected JSgcScheduleCreateWhenData scheduleDefiner;
	protected AbstractAlertEditor alertEditor;
	protected OptimizerTopologyTunneling tunneling;
	protected GraphModel selectionInputModel;
	protected HashSet selectionInput;
	protected CreateOptimizationInputPanel analyzer;
	protected OptimizerReportCreateOrEdit optimizer;
	/**
	 * Taken from DDI.treeNode when a retrieve is sent or a heat map is right-clicked, and later
	 * handed to LogViewer as its tree node.
	 */
	protected EditableObjectHistoryNode historyBaseTreeNode;
	/**
	 * hmList and ssList alias the same list objects as heatMapList and tableList once
	 * OptimizerReportInputPanel has built them.
	 */
	protected ArrayList hmList;
	protected ArrayList ssList;
	protected OptimizerComboBox heatmapBasedOnComboBox;
	protected OptimizerSlider slider;
	protected JPanel lPanel;
	protected JPanel legendPanel;
	protected JPanel printPanel;
	OptimizerHistoryReportTable hrp;
	JLabel optimizationHistoryLabel;
	protected OptimizerInvoker optimizerInvoker;
	/**
	 * Copied from perfInputs.dataType when the input panel is built, and passed on to
	 * OptimizerReport and to printing.
	 */
	protected int dataType;
	String removeLabel = GuiUtil.getString("PLAN_LABEL_REMOVE");
	String addLabel = GuiUtil.getString("PLAN_LABEL_ADD");
	String printOptimizerInputTitle = GuiUtil.getString("PLAN_TITLE_PRINT_PLANNER_INPUT");
	String printOptimizerOutputTitle = GuiUtil.getString("PLAN_TITLE_PRINT_PLANNER_OUTPUT");
	String optimizerOptionsLabel = GuiUtil.getString("PLAN_LABEL_PLANNER_OPTIONS");
	
	/**
	 * Configures the shared dialog descriptor only; no panel exists until a retrieve reply reaches
	 * handleResponse and calls create.
	 */
	public OptimizerReportCreateOrEdit(final CreateOrEditDDI pDDI) {
		optimizer = this;
		DDI = pDDI;
		DDI.nlID2 = pDDI.nlID2;
		DDI.showEnabled = false;
		DDI.typeCode = 5;
		DDI.subType = 151;
		DDI.setDescription( 
				MessageLog.getMessageNoID("GUI5015L",
						new Object[] { GuiUtil.getString("STG9339L") }));
	}
	public ArrayList getHmList(){
		return hmList;
	}
	public ArrayList getSsList(){
		return ssList;
	}
	public HashMap getCheckBoxList(){
		return checkBoxList;
	}
	/**
	 * Returns the child of parent whose user object equals nodeObject, or appends a new child for
	 * it, so adding the same subsystem or pool twice reuses the existing node. For
	 * SourceTargetTreeNodes this means both id and name must match. The node is added directly to
	 * parent rather than through the tree model, so no insert events fire and callers refresh the
	 * tree view themselves.
	 */
	private DefaultMutableTreeNode checkNode(Object nodeObject, DefaultMutableTreeNode parent){
		Enumeration children = parent.children();
		DefaultMutableTreeNode temp = null;
		while( children.hasMoreElements() ){
			temp = (DefaultMutableTreeNode)children.nextElement();
			if( temp.getUserObject().equals(nodeObject))
				return temp;
		}
			temp = new DefaultMutableTreeNode(nodeObject);
			parent.add(temp);
			return temp;
	}
	/**
	 * Pushes a new threshold into the legend, the combo box and the slider label, then recolors
	 * every heat map cell in heatMapList. The metric is the one selected in
	 * heatmapBasedOnComboBox, or AGG_UTIL when none is selected. Needs lPanel, legendPanel,
	 * heatMapList and slider to exist, so it may only run after CreateOptimizationInputPanel is
	 * built; SliderListener and populateEntityNodeTrees call it.
	 */
	private void updateHeatMapAndLegendWithThreshold(int threshold) {
		OptimizerUtil.updateHeatMapLegend(threshold, lPanel);
		legendPanel.repaint();
		
		heatmapBasedOnComboBox.setThreshold(threshold);
		slider.setLabelName();
		
		Iterator hmlIter = heatMapList.iterator();			
		while(hmlIter.hasNext()) {
			JTable hmt = (JTable) hmlIter.next();
			// Counts and cells are read through the model by model index, so a column order
			// changed in the view does not affect which cells are recolored.
			int rowcount = hmt.getModel().getRowCount();
			int colcount = hmt.getModel().getColumnCount();			
			
			for(int i = 0; i < rowcount; i++) {
				for(int j = 0; j < colcount; j++) {
					HeatMapCell hmc = (HeatMapCell) hmt.getModel().getValueAt(i, j);
					
					// If the color is already set to gray, then calculation of
					// color can be ignored for this element.
					if (hmc.getColor() != Color.GRAY) {
						String utilValue = heatmapBasedOnComboBox.getSelected();
						if (utilValue != null) {
							hmc.setColor(threshold, utilValue);
						} else {
							hmc.setColor(threshold, HeatMapData.AGG_UTIL);
						}
					}
				}
			}
			
			// Each table is repainted after its cells change, since setting a cell color alone
			// does not redraw the table.
			hmt.repaint();
		}		
	}
	/**
	 * Builds a fresh invoker instead of returning the header panel's copy: description, enabled
	 * flag, storage inputs, dates and run number are copied across, the threshold is taken from
	 * the slider, and the report inputs point back at the analysis schedule and its latest run.
	 */
	public CreateHeader getData(){
		OptimizerInvoker newInvoker = new OptimizerInvoker( (short) 199 );
		// The creator is filled in only when the new invoker's constructor left it null.
		if( newInvoker.creator == null )
			newInvoker.creator = GuiMain.getUserName();
		
		OptimizerInvoker invoker = (OptimizerInvoker)createHeaderPanel.getData();
		newInvoker.setDescription( invoker.getDescription() );
		newInvoker.enabled = invoker.enabled;
		newInvoker.storageInputs = invoker.storageInputs;
		newInvoker.perfInputs = new StorageOptimizerInputs();
		newInvoker.perfInputs.threshold = slider.getData();
		newInvoker.perfInputs.startDate = invoker.perfInputs.startDate;
		newInvoker.perfInputs.endDate = invoker.perfInputs.endDate;
		newInvoker.highRunNumber = invoker.highRunNumber;
		// ori ties this report schedule to its analysis through the analysis schedule ID, the run
		// number and that run's job number.
		StorageOptimizerReportInputs ori = new StorageOptimizerReportInputs();
		ori.analysisScheduleID = invoker.ID;
		ori.analysisJobNumber = invoker.highRunNumber;
		ori.analysisJobID = invoker.jobData.jobNumber;
		// The end-of-life check box sets endOfLife, which validate uses to forbid pools shared
		// between source and target.
		if(eol.isSelected()) 
		ori.endOfLife =true;
		else 
		ori.endOfLife =false;
		ori.historyIdList = null;
		newInvoker.optimizationReportInputs = ori;
		
		// The header must be set before getData so that the schedule definer writes its timing
		// settings into newInvoker.
		scheduleDefiner.setHeader(newInvoker);
		scheduleDefiner.getData();
		
		// A failure while reading the trees is printed and the invoker is still returned; its
		// source and target maps may then be null, which validate rejects with GUI0277E.
		try {
			getSelectorData(newInvoker);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		
		return newInvoker;
	}
  /**
   * Turns a source or target tree into a map from subsystem id string to a list of
   * StorageOptimizerInputPool. Subsystem node ids have the form "subsystemId/ioGroupId" and pool
   * node ids are the pool id. Nodes of one subsystem under different I/O groups share a key:
   * "12/0" with pools 3 and 4, then "12/1" with pool 5, give {"12": [3 in group 0, 4 in group 0, 5
   * in group 1]}. Returns null, not an empty map, when the root has no children.
   */
  public HashMap getSelectedPoolAndSubsystemData(DefaultMutableTreeNode root){		
		DefaultMutableTreeNode child = null;
		Enumeration rootChildren = root.children();
		HashMap poolMap = new HashMap();
		while( rootChildren.hasMoreElements() ){
			child = (DefaultMutableTreeNode)rootChildren.nextElement();
			SourceTargetTreeNodes childNode = (SourceTargetTreeNodes)child.getUserObject();
			String[] ssIOID = childNode.getId().split("/");
			String ssID = ssIOID[0];
			int iogroupID = Integer.parseInt(ssIOID[1]);
			Enumeration enumChild = child.children();
			List poolList = new ArrayList();
			while(enumChild.hasMoreElements()){
				DefaultMutableTreeNode children = (DefaultMutableTreeNode)enumChild.nextElement();
				SourceTargetTreeNodes poolNode = (SourceTargetTreeNodes)children.getUserObject();
				int poolID = Integer.parseInt(poolNode.getId());
				StorageOptimizerInputPool soip = new StorageOptimizerInputPool(poolID, iogroupID);
				// When the key already exists, the earlier list is fetched and the pool appended
				// to it, so the pools of an earlier I/O group node stay in the same list.
				if(poolMap.containsKey(ssID)) {
					poolList = (List)poolMap.get(ssID);
					poolList.add(soip);
					continue;
				} else {
					poolList.add(soip);					
				}				
			}
			if(poolMap.containsKey(ssID)) {
				poolMap.remove(ssID);
				poolMap.put(ssID, poolList);
			} else {
				poolMap.put(ssID, poolList);
			}
		}
		// A null result lets validate treat an empty tree and a missing map by the same check.
		if (poolMap.size() == 0) {
			return null;
		}
		return poolMap;
	}
	
	/**
	 * Reads whatever sourceRoot and targetRoot currently point to; populateEntityTreeNode replaces
	 * these fields when a past run is retrieved.
	 */
	public void getSelectorData(OptimizerInvoker invoker) throws Exception {
		invoker.optimizationReportInputs.sourceSubsystemIDS = getSelectedPoolAndSubsystemData(sourceRoot);/* Storing source entities in input object*/
        invoker.optimizationReportInputs.targetSubsystemIDS = getSelectedPoolAndSubsystemData(targetRoot);
	}
	
	/**
	 * Keeps only digits, plus a minus sign when it is the very first character. For example
	 * "-a1b2" gives "-12" and "x:15)" gives "15"; a string without digits gives "" and null gives
	 * null.
	 */
	public String getOnlyNumerics(String str) {

		if (str == null) {
			return null;
		}

		StringBuffer strBuff = new StringBuffer();
		char c;

		for (int i = 0; i < str.length(); i++) {
			c = str.charAt(i);

			if (i == 0 && c == '-') {
				strBuff.append(c);
			}

			if (Character.isDigit(c)) {
				strBuff.append(c);
			}
		}

		return strBuff.toString();
	}
	
	/**
	 * Checks a header and throws GeneralException with a message for the first rule broken: both
	 * source and target need at least one pool, a single source pool may not equal a single target
	 * pool, an end-of-life run may not share any pool, and the subsystems must be all or none of
	 * the three GraphSubsystem model types tested in the loop.
	 */
	@Override
	public void validate(CreateHeader newHeader) throws GeneralException {
		
		OptimizerInvoker probe = null;	
		if (newHeader instanceof OptimizerInvoker) {
			probe = (OptimizerInvoker) newHeader;
			// The schedule settings are checked first, so their errors are reported before any
			// entity check.
			scheduleDefiner.validate(probe);
		}
		
		// A missing or empty map on either side means no pools were chosen on that side.
		if (probe == null || 
			probe.optimizationReportInputs.sourceSubsystemIDS == null || 
			probe.optimizationReportInputs.sourceSubsystemIDS.isEmpty() ||
			probe.optimizationReportInputs.targetSubsystemIDS == null || 
			probe.optimizationReportInputs.targetSubsystemIDS.isEmpty()) {
			String s = MessageLog.getMessageNoTS("GUI0277E", null);
			throw new GeneralException(s);
		}

		// The pools of all subsystems are merged into TreeSets, so comparisons use the natural
		// ordering of StorageOptimizerInputPool, which also decides which entries count as equal.
		Set srcPoolSet = new TreeSet();			
		Iterator srcKeySetIter = probe.optimizationReportInputs.sourceSubsystemIDS.keySet().iterator();
		while (srcKeySetIter.hasNext()) {
			srcPoolSet.addAll((List)probe.optimizationReportInputs.sourceSubsystemIDS.get(srcKeySetIter.next().toString()));
		}
		
		Set tgtPoolSet = new TreeSet();
		Iterator tgtKeySetIter = probe.optimizationReportInputs.targetSubsystemIDS.keySet().iterator();
		while (tgtKeySetIter.hasNext()) 	{
			tgtPoolSet.addAll((List)probe.optimizationReportInputs.targetSubsystemIDS.get(tgtKeySetIter.next().toString()));
		}
		
		// Only the one-pool-to-one-pool case is rejected here; larger overlapping selections pass
		// unless endOfLife is set.
		if (srcPoolSet.size() == 1 && tgtPoolSet.size() == 1 && srcPoolSet.containsAll(tgtPoolSet)) {
			String s = MessageLog.getMessageNoTS("GUI0282E", null);
			throw new GeneralException(s);
		}

		// For eol scenario, there should not be any common pool in the source and target pool lists
		if (probe.optimizationReportInputs.endOfLife == true) {
			// retainAll leaves only the pools common to both sides; tgtPoolSet is not read after
			// this, so changing it does not affect the later checks.
			tgtPoolSet.retainAll(srcPoolSet);
			if (tgtPoolSet.isEmpty() == false) {
				String s = MessageLog.getMessageNoTS("GUI0281E", null);
				throw new GeneralException(s);
			}
		}
		
		// If both SVC and non SVC subsystems are selected, throw error
		Set localSubSystemSet = new TreeSet();
		// Keys from both sides go into one set, so a subsystem used as both source and target is
		// counted once.
		if (probe.optimizationReportInputs.sourceSubsystemIDS != null) {
			localSubSystemSet.addAll(probe.optimizationReportInputs.sourceSubsystemIDS.keySet());
		}
		if (probe.optimizationReportInputs.targetSubsystemIDS != null) {
			localSubSystemSet.addAll(probe.optimizationReportInputs.targetSubsystemIDS.keySet());
		}
		
		int numSvcSubSystems = 0;
	
		for (Iterator iter = localSubSystemSet.iterator(); iter.hasNext();) {
			String subSystemKey = (String) iter.next();
			// Keys built by getSelectedPoolAndSubsystemData hold just the subsystem id, so indexOf
			// returns -1 and substring(0) keeps the whole key; a key such as "x:12" would keep
			// only "12".
			int k = subSystemKey.indexOf(KEY_DELIMITER);
			String tSubSysStr = getOnlyNumerics(subSystemKey.substring(k+1));

			String type = OptimizerUtil.getEntitySubsystemType(probe, new Integer(tSubSysStr), 1);
			if (type.equals(GraphSubsystem.MODEL_SVC) || type.equals(GraphSubsystem.MODEL_STORWIZE) 
					||  type.equals(GraphSubsystem.MODEL_IFS)) {
				numSvcSubSystems++;
			}	
		}
		 
		// Example: three subsystems with one of the listed type give a count of 1, which is above
		// 0 and not 3, so the mix is rejected; counts of 0 or 3 pass.
		if (numSvcSubSystems > 0 && numSvcSubSystems != localSubSystemSet.size())
		{
			String s = MessageLog.getMessageNoTS("GUI0280E", null);
			throw new GeneralException(s);
		}		
		
	}

	/**
	 * Builds the input panel for the invoker and stores it in analyzer, which create reads right
	 * afterwards.
	 */
	protected void makeOptimizer(OptimizerInvoker invoker) {
		analyzer = this.new CreateOptimizationInputPanel(invoker);
	}
	/**
	 * Builds the whole editor from a retrieved invoker: the header panel first, then the input
	 * panel placed in its center, then shows the dialog. handleResponse calls it for replies of
	 * type 2 and type 5.
	 */
	public void create(OptimizerInvoker invoker) {
		createHeaderPanel = new OptimizerReportCreateHeaderPanel(invoker, this, DDI, GuiUtil.getString("STG9346L"));
		invoker.type = 1;
		makeOptimizer(invoker);
		JPanel oip = analyzer.getPanel();
		createHeaderPanel.add(oip, BorderLayout.CENTER);
		DDI.panel = createHeaderPanel;
		DDI.show();
		gettingFocus();
	}
	/**
	 * Shows the dialog again without rebuilding, so the existing trees, selections and slider
	 * value remain.
	 */
	public void recreate(OptimizerInvoker invoker) {		
		invoker.type = 1;
		DDI.show();
		gettingFocus();
	}
	/**
	 * Asks the server for the schedule behind DDI.treeNode: its ID and run number come from that
	 * history node, or 0 and 1 when there is none. The reply arrives in handleResponse, whose type
	 * 5 branch builds the panel.
	 */
	private void submitRetrieve(int ID) {
		OptimizerInvoker invoker = new OptimizerInvoker(DDI.nlInfo);
		EditableObjectHistoryNode parentNode =null ;		
		if (DDI.treeNode != null) {
			parentNode = (EditableObjectHistoryNode) DDI.treeNode;
			historyBaseTreeNode = parentNode; 
		}
		invoker.ID = (parentNode != null) ? parentNode.element.nlID  : 0;
		invoker.highRunNumber = (parentNode != null) ? parentNode.element.nlID2  : 1;		
		Request request = GuiRequest.newRequest( (short) 149, invoker );
		invoker.type = 5;
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
	}
	@Override
	public void replace(CreateHeader newHeader) {
		   if (newHeader instanceof OptimizerInvoker) {
		    OptimizerInvoker invoker = (OptimizerInvoker) newHeader;
		    scheduleDefiner.replace(invoker);
		}
	}
	/**
	 * A clone of a blank invoker is stored as oldCreateHeader before the retrieve, so the
	 * descriptor already holds a header while the reply is pending.
	 */
	private void makeNew(int sessionID) {
		OptimizerInvoker invoker = new OptimizerInvoker(DDI.nlInfo);		
		DDI.oldCreateHeader = (CreateHeader) invoker.clone();		
		submitRetrieve(sessionID);		
	}
	
	/**
	 * IDs above zero open an existing schedule; zero or below start a new one, which also goes
	 * through submitRetrieve. Any exception on the new-schedule path is ignored.
	 */
	@Override
	public void build(int ID) {
		if (ID > 0) {
			/* User clicked on an existing Optimization Report generation schedule */
			submitRetrieve(ID);
		}
		else {
			/* Create a new Optimization Report generation schedule */
			try {
				makeNew(0);
			} catch (Exception e) {
				 
			}
		}
	}

	/**
	 * Uses the same retrieve path as build(int); submitRetrieve takes its ids from DDI.treeNode.
	 */
	@Override
	public void build(CreateHeader createHeader) {
		submitRetrieve(createHeader.ID);
	}

	@Override
	public void losingFocus() {
		// Forwards to the header panel, which exists only after create has run.
		createHeaderPanel.losingFocus();
	}

	@Override
	public void gettingFocus() {
		createHeaderPanel.gettingFocus();
	}

	@Override
	public void showTab(final int tabIndex) {
		
	}
	@Override
	public CreateHeaderPanel getHeaderPanel() {
		return createHeaderPanel;
	}
	/**
	 * Any status above 4 ends handling at once, after setting the returned invoker's type to 1.
	 * Otherwise a server error text is shown in a dialog; a type 2 reply builds the editor and
	 * keeps a clone as oldCreateHeader, while a type 5 reply, the answer to submitRetrieve, keeps
	 * the invoker itself.
	 */
	@Override
	public void handleResponse(short status, Response response) {
		
		if( status > 4)
		{		
			if( response != null )
			{		
				OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;		
				if( invoker != null )
					invoker.type = 1;
			}
			return;
		}
		if( response != null && response.responseData instanceof OptimizerInvoker) {
			OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
			if( invoker.errorMsgID != null )
			{		
				String errorMsg=null;
				// errorInsert, when present, is passed to the message lookup along with the
				// message ID.
				if(invoker.errorInsert != null)
					errorMsg = GuiUtil.getString( invoker.errorMsgID, invoker.errorInsert );
				else
					errorMsg = GuiUtil.getString( invoker.errorMsgID );				
				JOptionPane.showMessageDialog( 
						GuiMain.pGuiMain, 
						errorMsg,
						null,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		if( response.responseData instanceof OptimizerInvoker) {
			OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
			int type = invoker.type;
			if( type == 2) {
				create(invoker);
				DDI.oldCreateHeader = (CreateHeader)invoker.clone();				
			}		
			else if( type == 5 ) {
				/* Populate and show the panel of this generation schedule. */
				create(invoker);
				DDI.oldCreateHeader = invoker;
			}
		}
	}
	public void stateChanged(ChangeEvent event) {
		
	}
	public void changeOccurred(int changeType, NameList name) {
		
	}	
	/**
	 * Every tab maps to the same help topic.
	 */
	public String getHelpID(int tab) {
		switch (tab) {
			default:
				return "fqz0_r_analytics_strg_opt_generate";
		}
	}
	/**
	 * Assembles the main form: the report input panel with trees and heat maps, a row with the
	 * schedule and threshold panels, and the history table. Its constructor writes outer fields
	 * such as optimizerInvoker, dataType, scheduleDefiner, slider, hrp and
	 * optimizationHistoryLabel, which getData, validate and the listeners read later.
	 */
	class CreateOptimizationInputPanel {
		
		JPanel optimizerInputsPanel;
		OptimizerReportInputPanel storageReportInput ;		
		int scheduleID;
		int analysisJobID;
		JSlider slide;
		
		/**
		 * A default GridBagConstraints, used when adding the description label and the slider
		 * panel.
		 */
		protected GridBagConstraints gbcLast = new GridBagConstraints();
		
		public CreateOptimizationInputPanel(OptimizerInvoker inputs) {
			// Shared with the listeners, which look up entity and I/O group names through it and
			// send it to printing and reports.
			optimizerInvoker = inputs;
			scheduleID = inputs.ID;
			dataType = inputs.perfInputs.dataType;
			analysisJobID = inputs.highRunNumber;
			
			GridBagPanel subPanel1 = new GridBagPanel();
			subPanel1.setDefaultInsets(new Insets(0, 0, 0, 0));
			// The report input panel is built before the slider because it creates lPanel,
			// legendPanel and heatMapList, which SliderListener needs as soon as the slider moves.
			JPanel ipanel = createOptimizationPanel(inputs);			
			subPanel1.add(ipanel, 0,1,2);
			
			subPanel1.newRow();		
			
			// scheduleDefiner is created here and used later by getData, validate and replace.
			scheduleDefiner = new JSgcScheduleCreateWhenData( DDI.nlInfo, DDI, false, true, null, false);			
			JPanel whenPanel = scheduleDefiner.build(inputs);
			
			JPanel threshold = GuiMain.getTitledBorderedPanel(GuiUtil.getString("STG9307L"));
			threshold.setLayout(new BorderLayout());
			
				JPanel pdesc = GuiMain.getPanel();
				JLabel pdescLabel = new JLabel();
				pdescLabel.setText(GuiUtil.getString("STG9363M"));
				pdesc.add(pdescLabel, gbcLast);			
				GuiMain.completePanel(pdesc);
				
				JPanel perfPanel = GuiMain.getPanel();
				
				slider = new OptimizerSlider(inputs, inputs.perfInputs);
				slide = slider.getSlider();				
				// Each slider change recolors the heat maps and legend through
				// updateHeatMapAndLegendWithThreshold.
				slide.addChangeListener(this.new SliderListener());
				
				slider.setBorder(new EmptyBorder(new Insets(20, 0, 20, 0)));				
				
				perfPanel.add(slider, gbcLast);
				GuiMain.completePanel(perfPanel);
				
				threshold.add(perfPanel, BorderLayout.WEST);				
			subPanel1.add(whenPanel, 17, 1, 2);
			subPanel1.add(threshold, 13, 1, 2);
			subPanel1.newRow();
			
			JPanel historyPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("STG9341L"));
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.insets = new java.awt.Insets(5, 10, 5, 0);
			JButton refreshButton = new JButton(GuiUtil.getString("STG9350L"));
			refreshButton.addActionListener(this.new RefreshHistoryListener());
			historyPanel.add(refreshButton, gbc);
			
			// hrp is assigned before refresh is called below, because refresh sets the table's
			// visibility through this outer field.
			hrp = new OptimizerHistoryReportTable(scheduleID, analysisJobID);
			NameList head = inputs.jobHistory;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridy = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			
			hrp.setAlignmentX(Component.LEFT_ALIGNMENT);
			
			historyPanel.add(hrp, gbc);			
			
			optimizationHistoryLabel = new JLabel(GuiUtil.getString("STG9360M"));
			optimizationHistoryLabel.setFont(optimizationHistoryLabel.getFont().deriveFont(Font.BOLD));
			historyPanel.add(optimizationHistoryLabel, gbc);			
			
			// Shows the table when the invoker carries job history and the "no history" label
			// otherwise; refresh repeats the choice after dropping entries without a name.
			if (head != null) {
				if (optimizationHistoryLabel != null) {
					optimizationHistoryLabel.setVisible(false);
				}
				hrp.setVisible(true);
			}
			else {
				if (optimizationHistoryLabel != null) {
					optimizationHistoryLabel.setVisible(true);
				}
				hrp.setVisible(false);
			}
								
			subPanel1.add(historyPanel, 0,1,2);
			subPanel1.newRow();
			
			// Fills the history table from the same invoker without a server round trip.
			hrp.refresh(inputs);
			
			optimizerInputsPanel = new JPanel();
			optimizerInputsPanel.setLayout(new BorderLayout(5,5));
			optimizerInputsPanel.add(subPanel1, BorderLayout.NORTH);
		}
		public class SliderListener implements ChangeListener{
			public void stateChanged(ChangeEvent e){
				// The slider value is truncated to an int before being used as a threshold.
				int threshold = (int) slider.getData();
				updateHeatMapAndLegendWithThreshold(threshold);
				
			}
		}
		
		public JPanel getPanel(){
			return optimizerInputsPanel;
		}
		
		private JPanel createOptimizationPanel(OptimizerInvoker inputs){
			storageReportInput = new OptimizerReportInputPanel(inputs);
			return storageReportInput.getPanel();			

		}

		/**
		 * Re-requests the history for this schedule and analysis run; the reply goes to
		 * hrp.handleResponse, which redraws the table.
		 */
		class RefreshHistoryListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				hrp.sendRequest(scheduleID, analysisJobID);
			}
		}		
	}

	/**
	 * Handles a "select all pools" check box. Checking it selects every heat map cell that holds a
	 * pool with a utilization value, plus the rows of the paired performance table whose cell text
	 * matches that pool name. Unchecking clears both selections.
	 */
	class SelectEntitiesListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			OptimizerCreateOrEditHeatMapTable hmt = (OptimizerCreateOrEditHeatMapTable) checkMapList.get((JCheckBox) e.getSource());
			JTable sst = null;
			String hmName = hmt.getName();
			// The performance table is found by display name; if several share the name, the last
			// one in ssList is used.
			Iterator iter = ssList.iterator();
			while (iter.hasNext()) {
				JTable sstable = (JTable) iter.next();
				String ssname = sstable.getName();
				if (ssname.equals(hmName)) {
					sst = sstable;
				}
			}
			TableSelectionModel tsm = hmt.getTableSelectionModel();
			ListSelectionModel lsm = sst.getSelectionModel();
			if (((JCheckBox) e.getSource()).isSelected()) {
				int cc = hmt.getColumnCount();
				int rc = hmt.getRowCount();
				for (int heatMapRowCount = 0; heatMapRowCount < rc; heatMapRowCount++) {
					for (int heatMapColumnCount = 0; heatMapColumnCount < cc; heatMapColumnCount++) {
						heatMapColumnCount = hmt.convertColumnIndexToModel(heatMapColumnCount);
						HeatMapData hd = ((HeatMapCell) hmt.getValueAt(heatMapRowCount, heatMapColumnCount)).getHmd();
						// Cells without data, with pool id 0, or with an AGG_UTIL value of -1 stay
						// unselected, the same rule updateTableSelectionModel applies to clicks.
						if (hd != null && hd.getSubsystemPoolId() != 0 && hd.getUtilizationValue(HeatMapData.AGG_UTIL) != -1) {
							tsm.addSelection(heatMapRowCount, heatMapColumnCount);
							int rowc = sst.getRowCount();
							int colc = sst.getColumnCount();
							for (int performanceTableRowCount = 0; performanceTableRowCount < rowc; performanceTableRowCount++) {
								for (int performanceTableColumnCount = 0; performanceTableColumnCount < colc; performanceTableColumnCount++) {
									// Cells whose text equals the table name are skipped; any
									// other cell matching the pool name, ignoring case, selects
									// its whole row.
									if (!sst.getValueAt(performanceTableRowCount, performanceTableColumnCount).toString().equalsIgnoreCase(sst.getName())) {
										String spid = sst.getValueAt(performanceTableRowCount,performanceTableColumnCount).toString();
										if (hd.getSubsystemPoolName().equalsIgnoreCase(spid)) {
											lsm.addSelectionInterval(performanceTableRowCount,	performanceTableRowCount);
										}
									}
								}
							}
						}
					}
				}
			} else {
				// Both the heat map's cell selection and the table's row selection are cleared, so
				// the two views stay in step.
				tsm.clearSelection();
				lsm.clearSelection();
			}
			hmt.repaint();
		}
	}

	/**
	 * User object for source and target tree nodes. Subsystem nodes carry the id
	 * "subsystemId/ioGroupId" and pool nodes the pool id; the tree shows the name through
	 * toString.
	 */
	public class SourceTargetTreeNodes {
		protected String id;
		protected String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Two nodes are equal only when both ids and both names are non-null and match, so
		 * checkNode merges a node only when id and display name agree.
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof SourceTargetTreeNodes) {
				SourceTargetTreeNodes sttn = (SourceTargetTreeNodes) o;
				if (id != null && id.equals(sttn.id) && name != null && name.equals(sttn.name)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Uses the id without a null check and the name with one, so the id must be set before a
		 * node is hashed.
		 */
		@Override
		public int hashCode() {
			int hash = 7;
			hash = 31 * hash + id.hashCode();
			hash = 31 * hash + (null == name ? 0 : name.hashCode());
			return hash;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Copies the pools selected in the heat maps into the source or target tree, depending on
	 * which Add button fired.
	 */
	class AddTableEntitiesListener implements ActionListener {
		
		
		/**
		 * For each heat map, adds a subsystem node under myRoot and one pool node for each
		 * selected heat map cell, but only when the paired performance table has at least one
		 * selected row. Afterwards every heat map, table and check box is cleared, whether or not
		 * it contributed. Repeated adds reuse existing nodes through checkNode.
		 */
		private void updateTree(DefaultMutableTreeNode myRoot, JTree myTree, ActionEvent e) {
			
			// Removing the root sets the model root to null; here the root is emptied and
			// reinstalled before new nodes go in.
			if(addSource.equals((JButton)e.getSource()) && sourceModel.getRoot() == null) {
				sourceRoot.removeAllChildren();
				sourceModel.setRoot(sourceRoot);
			}
			
			if(addTarget.equals((JButton)e.getSource()) && targetModel.getRoot() == null) {
				targetRoot.removeAllChildren();				
				targetModel.setRoot(targetRoot);
			}

			Iterator iter = heatMapList.iterator();
			while (iter.hasNext()) {
				OptimizerCreateOrEditHeatMapTable heatTable = (OptimizerCreateOrEditHeatMapTable) iter.next();
				String name = heatTable.getName();
				// Finds the position of this heat map by name; tableList was filled in the same
				// order, so ssList.get(pos - 1) is its performance table.
				Iterator nameIter = heatMapList.iterator();
				int pos = 0;
				while (nameIter.hasNext()) {
					pos++;
					String tname = ((OptimizerCreateOrEditHeatMapTable) nameIter.next()).getName();
					if (name.equals(tname)) {
						break;
					}
				}
				JTable tab = (JTable) ssList.get(pos - 1);
				JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());
				int cc = heatTable.getColumnCount();
				int rc = heatTable.getRowCount();
				SourceTargetTreeNodes stn = new SourceTargetTreeNodes();
				// All cells of one heat map come from one subsystem and I/O group, so the first
				// cell supplies both ids.
				stn.setId(new Integer(((HeatMapCell) heatTable.getValueAt(0, 0)).getHmd().getSubsystemId()).toString());
				int iogroupID = ((HeatMapCell) heatTable.getValueAt(0, 0)).getHmd().getIogroupId();
				if (iogroupID != -1) {
					String ssName = "subsystem:" + OptimizerUtil.getEntityName(optimizerInvoker, new Integer(stn.getId()), 1) + " - " + "(IO_GROUP_ID: " + optimizerInvoker.iogroupName.get(new Integer(iogroupID)) + ")";
					stn.setName(ssName);
				} else {
					String ssName = "subsystem:" + OptimizerUtil.getEntityName(optimizerInvoker, new Integer(stn.getId()), 1);
					stn.setName(ssName);
				}
				// The id becomes "subsystemId/ioGroupId", for example "12/-1" when there is no I/O
				// group, which getSelectedPoolAndSubsystemData later splits at "/".
				stn.setId(stn.getId() + "/" + iogroupID);
				
				if( tab.getSelectedRows().length > 0){
					child = checkNode(stn, myRoot);
					for (int i = 0; i < rc; i++) {
						for (int j = 0; j < cc; j++) {
							// isCellSelected consults the heat map's TableSelectionModel, not the
							// JTable row and column selection.
							if (heatTable.isCellSelected(i, j)) {
								HeatMapCell value = (HeatMapCell) heatTable.getValueAt(i, j);
								SourceTargetTreeNodes pn = new SourceTargetTreeNodes();
								pn.setId(new Integer(value.getHmd().getSubsystemPoolId()).toString());
								String pName = OptimizerUtil.getEntityName(optimizerInvoker, new Integer(pn.getId()), 2);
								pn.setName(pName);
								grandChild = checkNode(pn, child);
								
							}
						}
					}
				} 
				ListSelectionModel lsm = tab.getSelectionModel();
				TableSelectionModel tsm = heatTable.getTableSelectionModel();
				cb.setSelected(false);
				tsm.clearSelection();
				lsm.clearSelection();
				tab.repaint();
				heatTable.repaint();
			}
			// updateUI makes the tree rebuild its view, since checkNode added nodes directly and
			// the model fired no insert events.
			myTree.updateUI();
			// The root stays hidden while the tree is empty.
			if (myRoot.getChildCount() == 0) {
				myTree.setRootVisible(false);
			} else {
				myTree.setRootVisible(true);
			}			
		}

		public void actionPerformed(ActionEvent e) {
			if (addSource.equals((JButton) e.getSource())) {
				updateTree(sourceRoot, sourceTree, e);
			} else {
				updateTree(targetRoot, targetTree, e);
			}
		}
	}

	/**
	 * Removes the selected nodes from the source or target tree. Removing a subsystem's last pool
	 * also removes the subsystem node. Selecting the root empties the tree and sets the model root
	 * to null, which updateTree undoes on the next Add.
	 */
	class RemoveEntitiesListener implements ActionListener {		
		public void actionPerformed(ActionEvent e) {
			if( removeSource.equals((JButton)e.getSource() ) ) {
				TreePath[] selectedNode = sourceTree.getSelectionPaths();
				if (selectedNode != null) {
					for (int i = selectedNode.length - 1; i >= 0; i--) {
						MutableTreeNode node = (MutableTreeNode) selectedNode[i].getLastPathComponent();
						if (node != sourceRoot) {
							MutableTreeNode parent = (MutableTreeNode) node.getParent();
							// A subsystem node already removed earlier in this loop, together with
							// its last pool, has no parent any more and is skipped.
							if (parent != null) {
								sourceModel.removeNodeFromParent(node);
							}
							// The subsystem node goes too once its last pool is gone, so no
							// subsystem stays in the tree without pools.
							if (parent != null && parent.getChildCount() == 0 && parent != sourceRoot) {
								sourceModel.removeNodeFromParent(parent);
							}
						} else {
							sourceRoot.removeAllChildren();
							sourceModel.setRoot(null);
						}
					}
				}
				if(sourceRoot.getChildCount() == 0) {
					sourceTree.setRootVisible(false);
				} else {
					sourceTree.setRootVisible(true);
				}
			} else {
				TreePath[] selectedNode = targetTree.getSelectionPaths();
				if (selectedNode != null) {
					for (int i = selectedNode.length - 1; i >= 0; i--) {
						MutableTreeNode node = (MutableTreeNode) selectedNode[i].getLastPathComponent();
						if (node != targetRoot) {
							MutableTreeNode parent = (MutableTreeNode) node.getParent();
							if (parent != null) {
								targetModel.removeNodeFromParent(node);
							}
							if (parent != null && parent.getChildCount() == 0 && parent != targetRoot) {
								targetModel.removeNodeFromParent(parent);
							}
						} else {
							targetRoot.removeAllChildren();
							targetModel.setRoot(null);
						}
					}
				}
				if(targetRoot.getChildCount() == 0) {
					targetTree.setRootVisible(false);
				} else {
					targetTree.setRootVisible(true);
				}
			}
		}
	}

	/**
	 * Builds the left side of the form: source and target trees with Add and Remove buttons, the
	 * end-of-life check box, and two tabs holding one heat map and one performance table for each
	 * subsystem and I/O group in subsysPoolListHashMap. It fills the outer heatMapList, tableList,
	 * checkBoxList and checkMapList, and creates the legend the slider later updates.
	 */
	class OptimizerReportInputPanel {
		JPanel dataInputPanel;
		OptimizerInputData inputData;

		protected GridBagConstraints gbcIndent = new GridBagConstraints();
		protected GridBagConstraints gbcIndentLast = new GridBagConstraints();
		protected GridBagConstraints gbcPlop = new GridBagConstraints();
		protected GridBagConstraints gbcLast = new GridBagConstraints();
		protected GridBagConstraints gbcThree = new GridBagConstraints();
		protected Insets inset1 = new Insets(0, 10, 0, 0);
		protected Insets insetB = new Insets(0, 55, 0, 0);
		protected Insets insetC = new Insets(0, 36, 0, 0);
		protected Insets insetD = new Insets(3, 36, 0, 0);
		protected Insets insetE = new Insets(0, 18, 5, 0);
		JPanel addRemovePanel;
		JPanel addEntityPanel;
		JPanel addSourceEntityPanel;
		JPanel addTargetEntityPanel;
		JPanel schedulePanel;
		int threshold;
		
		@SuppressWarnings("unchecked")
		public OptimizerReportInputPanel(OptimizerInvoker inputs) {
			threshold = (int) inputs.perfInputs.threshold;			
			
			GridBagPanel inputPanel = new GridBagPanel();
			inputPanel.setLayout(new GridBagLayout());
			dataInputPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("STG9311L"));
			
			GridBagPanel containerArea = new GridBagPanel();			
			containerArea.setMinimumSize(new Dimension(310,380));
			
			// ** Source Entities and Target Entities selection container

			// Source Entities and Target Entities container
			JLabel sourceLabel = new JLabel();
			sourceLabel.setFont(new JLabel().getFont().deriveFont(Font.BOLD));
			sourceLabel.setText(GuiUtil.getString("STG9317L"));
			containerArea.skipColumn();
			containerArea.add(sourceLabel, 2, new Insets(10, 5, 0, 0));
			containerArea.newRow();
			
			String sourceText1 = MessageLog.getMessageNoID("STG9381L");
			// The updateUI override keeps the text area on the panel background after a
			// look-and-feel change, unless code has set a background that is not a UIResource; the
			// other text areas repeat this pattern.
			JTextArea sourceTextArea = new JTextArea(sourceText1)
			{
				private static final long serialVersionUID = 1L;
				@Override
				public void updateUI() {
					super.updateUI();
					if (getBackground() == null || getBackground() instanceof UIResource) {
						setBackground(UIManager.getColor("Panel.background"));
					}
				}
			};		
			sourceTextArea.setOpaque( false );
			sourceTextArea.setLineWrap( true );
			sourceTextArea.setWrapStyleWord( true );		
			sourceTextArea.setEditable( false );
			sourceTextArea.setBackground(dataInputPanel.getBackground());
			sourceTextArea.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
			containerArea.skipColumn();
			containerArea.add(sourceTextArea, 2, new Insets(2, 5, 0, 0));
			containerArea.newRow();

			/** Source Entity Selection container **/
			GridBagPanel sourceButtonArea = new GridBagPanel();		
			addSource = new JButton(GuiUtil.getString("STG9343L"));
			// Both Add buttons use the same listener class, which tells source from target by
			// comparing the event source with addSource.
			addSource.addActionListener(new AddTableEntitiesListener());
			sourceButtonArea.add(addSource, 0);
			sourceButtonArea.newRow();
			removeSource = new JButton(GuiUtil.getString("STG9344L"));
			removeSource.addActionListener(new RemoveEntitiesListener());
			sourceButtonArea.add(removeSource, 0);
			sourceButtonArea.newRow();
			containerArea.add(sourceButtonArea, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0));
			
			TopoResource.init();
			ImageIcon poolIcon = TopoResource.ICON_POOL_16_UNSELECTED;
			ImageIcon ssIcon = TopoResource.ICON_SUBSYSTEM_16_UNSELECTED;
			
			// The root label is shown only while the tree has children.
			sourceRoot = new DefaultMutableTreeNode(GuiUtil.getString("STG9342L"));
			sourceModel = new DefaultTreeModel(sourceRoot);
			sourceTree = new JTree(sourceModel); /** This is the tree component to which selected nodes will be added **/
			sourceTree.setRootVisible(false);
			// One renderer is shared by both trees: expanded or collapsed nodes get the subsystem
			// icon and leaves get the pool icon.
			DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
			renderer.setOpenIcon(ssIcon);
			renderer.setClosedIcon(ssIcon);
			renderer.setLeafIcon(poolIcon);
			sourceTree.setCellRenderer(renderer);
			JScrollPane scrollSourceTable = new JScrollPane(sourceTree,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollSourceTable.setPreferredSize(new Dimension(320,90));
			scrollSourceTable.setMinimumSize(new Dimension(310,70));
			scrollSourceTable.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			addSourceEntityPanel = new JPanel();
			addSourceEntityPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			addSourceEntityPanel.add(scrollSourceTable);
			containerArea.add(addSourceEntityPanel, 2, new Insets(0, 0, 0, 35));
			containerArea.newRow();
			
			// The check box state is read by getData into endOfLife and set again by
			// populateEntityNodeTrees from a retrieved run.
			eol = new JCheckBox(""); /** End of life scenario **/
			eol.setMnemonic(KeyEvent.VK_C);
			String makeText = MessageLog.getMessageNoID("STG9319L");
			JTextArea makeTextArea = new JTextArea(makeText)
			{
				private static final long serialVersionUID = 1L;
				@Override
				public void updateUI() {
					super.updateUI();
					if (getBackground() == null || getBackground() instanceof UIResource) {
						setBackground(UIManager.getColor("Panel.background"));
					}
				}
			};		
			makeTextArea.setOpaque( false );
			makeTextArea.setLineWrap( true );
			makeTextArea.setWrapStyleWord( true );		
			makeTextArea.setEditable( false );
			makeTextArea.setBackground(dataInputPanel.getBackground());
			makeTextArea.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
			makeTextArea.setMargin(new Insets(3,0,0,0));
			Box makeBox = Box.createHorizontalBox();
			makeBox.add(eol);
			makeBox.add(makeTextArea);
			containerArea.skipColumn();
			containerArea.add(makeBox, 2, new Insets(0, 3, 10, 0));
			containerArea.newRow();
			

			/** Target Entities Selection container **/
			JLabel targetLabel = new JLabel();
			targetLabel.setFont(new JLabel().getFont().deriveFont(Font.BOLD));
			targetLabel.setText(GuiUtil.getString("STG9318L"));
			containerArea.skipColumn();
			containerArea.add(targetLabel, 2, new Insets(20, 5, 0, 0));
			containerArea.newRow();
			
			String targetText = MessageLog.getMessageNoID("STG9382L");
			JTextArea targetTextArea = new JTextArea(targetText)
			{
				private static final long serialVersionUID = 1L;
				@Override
				public void updateUI() {
					super.updateUI();
					if (getBackground() == null || getBackground() instanceof UIResource) {
						setBackground(UIManager.getColor("Panel.background"));
					}
				}
			};		
			targetTextArea.setOpaque( false );
			targetTextArea.setLineWrap( true );
			targetTextArea.setWrapStyleWord( true );		
			targetTextArea.setEditable( false );
			targetTextArea.setBackground(dataInputPanel.getBackground());
			targetTextArea.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
			containerArea.skipColumn();
			containerArea.add(targetTextArea, 2, new Insets(2, 5, 0, 0));
			containerArea.newRow();
			
			GridBagPanel targetButtonArea = new GridBagPanel();
			addTarget = new JButton(GuiUtil.getString("STG9343L"));
			addTarget.addActionListener(new AddTableEntitiesListener());
			targetButtonArea.add(addTarget, 0);
			targetButtonArea.newRow();
			removeTarget = new JButton(GuiUtil.getString("STG9344L"));
			removeTarget.addActionListener(new RemoveEntitiesListener());
			targetButtonArea.add(removeTarget, 0);
			targetButtonArea.newRow();
			containerArea.add(targetButtonArea, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0));
			
			targetRoot = new DefaultMutableTreeNode(GuiUtil.getString("STG9342L"));
			targetModel = new DefaultTreeModel(targetRoot);
			targetTree = new JTree(targetModel); /** This is the tree component to which selected nodes will be added **/
			targetTree.setRootVisible(false);
			targetTree.setCellRenderer(renderer);
			JScrollPane scrollTargetTable = new JScrollPane(targetTree,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollTargetTable.setPreferredSize(new Dimension(320,90));
			scrollTargetTable.setMinimumSize(new Dimension(310,70));
			scrollTargetTable.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			addTargetEntityPanel = new JPanel();
			addTargetEntityPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			addTargetEntityPanel.add(scrollTargetTable);
			containerArea.add(addTargetEntityPanel, 2, new Insets(0, 0, 0, 35));
			containerArea.newRow();		
			
			/** END - Source Entities and Target Entities selection container **/
			
			/** Heat Map Combo Box and Panel **/
			heatMapList = new ArrayList();
			// These lists and maps are created before the loop below fills them, and stay the same
			// objects for the editor's lifetime.
			tableList = new ArrayList();
			checkMapList = new HashMap();
			checkBoxList = new HashMap();			
			// Created before the heat maps, since every heat map renderer receives this combo box.
			heatmapBasedOnComboBox = new OptimizerComboBox((int)inputs.perfInputs.threshold);			
			
			/** Tab Pane **/
			JTabbedPane tabbedPane = new JTabbedPane();
			
			// The tab width is the wider of the two tab titles plus 20 pixels, but at least 300:
			// titles of 120 and 150 pixels give 170, raised to 300, while a 310-pixel title would
			// give 330.
			String fms1 = GuiUtil.getString("STG9351L");
			String fms2 = GuiUtil.getString("STG9352L");
			
			JLabel fmlb = new JLabel(GuiUtil.getString("STG9351L"));
			FontMetrics fm = fmlb.getFontMetrics(fmlb.getFont());			
			
			int fmw1 = SwingUtilities.computeStringWidth(fm, fms1);
			int fmw2 = SwingUtilities.computeStringWidth(fm, fms2);

			int fmwmax = fmw1;
			if (fmw2 > fmw1) {
				fmwmax = fmw2;
			}			
			
			fmwmax += 20;
			
			if (fmwmax < 300) {
				fmwmax = 300;
			}
						
			tabbedPane.setPreferredSize(new Dimension(fmwmax, 350));
			tabbedPane.setMinimumSize(new Dimension(290, 350));
					
			/** Heat Map Panel **/
			GridBagPanel heatMapPanel = makeTextPanel();
			/** Performance Table Panel **/
			GridBagPanel performanceTablePanel = makeTextPanel();		
			// With no subsystem data at all, both tabs get a text label instead of tables.
			if (inputs.subsysPoolListHashMap.size() != 0) {
				// A TreeMap orders the "subsystemId/ioGroupId" keys as strings, so "10/0" comes
				// before "9/0".
				Map ssPoolListMap = new TreeMap(inputs.subsysPoolListHashMap);
				Set ssidSet = ssPoolListMap.keySet();
				Iterator ssidIter = ssidSet.iterator();			
				
				while(ssidIter.hasNext()) {
					ArrayList dataList = new ArrayList();
					String ssiogroupid = ssidIter.next().toString();
					String[] ssiogroup = ssiogroupid.split("/");
					int ssid = new Integer(ssiogroup[0]);
					int iogroupid = new Integer(ssiogroup[1]);
					// The key is rebuilt from the parsed integers to fetch the pool map for this
					// subsystem and I/O group.
					HashMap ssPoolMap = (HashMap) ssPoolListMap.get(ssid +"/"+ iogroupid);
					
					// A subsystem with no pool data gets text labels in both tabs instead of
					// tables.
					if (ssPoolMap.size() != 0) {			
						Set sspoolSet = ssPoolMap.keySet();
						Iterator sspoolIter = sspoolSet.iterator();
						while(sspoolIter.hasNext()) {
							Integer spoolId = (Integer) sspoolIter.next();
							HashMap utilMap = (HashMap) ssPoolMap.get(spoolId);
							HeatMapData hmd = new HeatMapData(ssid, iogroupid, spoolId.intValue(), utilMap);
							dataList.add(hmd);
						}
						/** Heat Map Table **/
						OptimizerCreateOrEditHeatMapTable hmp = getHeatMapTable(dataList, inputs);
						// The new table is named after its subsystem id; that name is read here to
						// look up the display name before the table is renamed.
						String name = hmp.getName();
						if(iogroupid != -1){
							hmp.setName(OptimizerUtil.getEntityName( inputs, new Integer(name), 1)+ " - " + "(IO_GROUP_ID: " + inputs.iogroupName.get(new Integer(iogroupid)) +")");
						}else{
							hmp.setName(OptimizerUtil.getEntityName( inputs, new Integer(name), 1));
						}
						heatMapList.add(hmp);
						
						JCheckBox ckbxSelectAllPools = new JCheckBox("");
						ckbxSelectAllPools.addActionListener(new SelectEntitiesListener());
						// The check box is stored by display name, which both the heat map and the
						// performance table carry.
						checkBoxList.put(hmp.getName(), ckbxSelectAllPools);
						checkMapList.put(ckbxSelectAllPools, hmp);
						JTextArea taSelectAllPools = new JTextArea(GuiUtil.getString("STG9347L")+" "+hmp.getName())
						{
							private static final long serialVersionUID = 1L;
							@Override
							public void updateUI() {
								super.updateUI();
								if (getBackground() == null || getBackground() instanceof UIResource) {
									setBackground(UIManager.getColor("Panel.background"));
								}
							}
						};		
						
						int TA_SELECT_ALL_POOLS_WIDTH = 350;
						taSelectAllPools.setOpaque( false );
						taSelectAllPools.setLineWrap( true );
						taSelectAllPools.setWrapStyleWord( true );		
						taSelectAllPools.setEditable( false );
						taSelectAllPools.setBackground(heatMapPanel.getBackground());
						taSelectAllPools.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
						taSelectAllPools.setMargin(new Insets(3,0,0,0));
						
						// The preferred height comes from calculateTextAreaHeight for a 350-pixel
						// width, so the wrapped text has room for all its lines.
						int textAreaHeight = calculateTextAreaHeight(taSelectAllPools, TA_SELECT_ALL_POOLS_WIDTH);
						taSelectAllPools.setPreferredSize(new Dimension(TA_SELECT_ALL_POOLS_WIDTH, textAreaHeight));					
						
						Box selectAllBox = Box.createHorizontalBox();
						selectAllBox.add(ckbxSelectAllPools);
						selectAllBox.add(taSelectAllPools);	
						heatMapPanel.add(selectAllBox);
						heatMapPanel.newRow();
						heatMapPanel.add(hmp, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 20, 5));
						heatMapPanel.newRow();			
						
						/** Subsystem Table **/
						JTable sst = getSubSystemTable(dataList, inputs);
						// The performance table's model is given its heat map and check box;
						// OptimizerMenuListener later reaches the heat map through getHmTable.
						sst.setAutoCreateColumnsFromModel(false);
						((TableMap)sst.getModel()).setHmTable(hmp);
						((TableMap)sst.getModel()).setCheckBox(ckbxSelectAllPools);
						
						// Gets the same display name as its heat map, which the name lookups rely
						// on to pair them.
						if(iogroupid != -1){
							sst.setName(OptimizerUtil.getEntityName(inputs, new Integer(name), 1) + " - " + "(IO_GROUP_ID: " + inputs.iogroupName.get(new Integer(iogroupid)) +")");
						}else{
							sst.setName(OptimizerUtil.getEntityName(inputs, new Integer(name), 1));
						}
						tableList.add(sst);
						
						JScrollPane scrollPane = new JScrollPane(sst);
						scrollPane.setPreferredSize(new Dimension(270,100));
						JLabel ssLabel = new JLabel(GuiUtil.getString("STG9348L")+" "+sst.getName());
						performanceTablePanel.add(ssLabel, 2);
						performanceTablePanel.newRow();
						performanceTablePanel.add(scrollPane, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 20, 5));
						performanceTablePanel.newRow();
					} else {
						JLabel statsLabel = new JLabel();
						statsLabel.setText(GuiUtil.getString("STG9416L") + OptimizerUtil.getEntityName(inputs, new Integer(ssid), 1));
						JLabel tableLabel = new JLabel();
						tableLabel.setText(GuiUtil.getString("STG9416L") + OptimizerUtil.getEntityName(inputs, new Integer(ssid), 1));
						heatMapPanel.add(statsLabel, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 20, 5));
						heatMapPanel.newRow();
						performanceTablePanel.add(tableLabel, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 20, 5));
						performanceTablePanel.newRow();
					}
				}
			} else {
				JLabel heatmapStatsLabel = new JLabel();
				heatmapStatsLabel.setText(GuiUtil.getString("STG9414L"));
				JLabel tableStatsLabel = new JLabel();
				tableStatsLabel.setText(GuiUtil.getString("STG9415L"));
				heatMapPanel.add(heatmapStatsLabel);
				heatMapPanel.newRow();
				performanceTablePanel.add(tableStatsLabel);
				performanceTablePanel.newRow();
			}
			
			JScrollPane heatMapScrollPanel = new JScrollPane(heatMapPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			heatMapScrollPanel.setBorder(BorderFactory.createEmptyBorder());
			
			// Create the container that will render both heat map drop down and heat map scroll panel
			JPanel heatMapTab = new JPanel(new GridBagLayout());

			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;			
			gbc.insets = new Insets(2, 0, 10, 0);
			gbc.anchor = GridBagConstraints.CENTER;
			heatMapTab.add(heatmapBasedOnComboBox.getPanel(), gbc);
			
			gbc.gridy = 1;
			gbc.weighty = 1.0;
			gbc.weightx = 1.0;
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.fill = GridBagConstraints.BOTH;
			heatMapTab.add(heatMapScrollPanel, gbc);
			
			tabbedPane.addTab(GuiUtil.getString("STG9351L"), heatMapTab);
			tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);
			// From here on hmList and ssList name the same lists, and the selection code uses
			// these names.
			hmList = heatMapList;
			ssList = tableList;
			
			JScrollPane performanceTableScrollPanel = new JScrollPane(performanceTablePanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			performanceTableScrollPanel.setBorder(BorderFactory.createEmptyBorder());			
			tabbedPane.addTab(GuiUtil.getString("STG9352L"), performanceTableScrollPanel);
			tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);
			
			Vector hmlVec = new Vector();
			// The combo box receives the heat map list wrapped as the single element of a Vector.
			hmlVec.add(heatMapList);
			heatmapBasedOnComboBox.setHeatMapListVec(hmlVec);
						
			GridBagPanel dataPanel = new GridBagPanel();

			dataPanel.add(tabbedPane, 1, 1, 1, new Insets(2, 2, 2, 2));
			dataPanel.add(containerArea, 1, 1, 0, new Insets(2, 2, 2, 2));
			
			GridBagPanel legendDataPanel = new GridBagPanel();

			legendPanel = new JPanel();
			JLabel legendTitle = new JLabel(GuiUtil.getString("STG9349L"));
			legendPanel.add(legendTitle);
			// lPanel is the part that updateHeatMapAndLegendWithThreshold rebuilds; legendPanel is
			// the container repainted afterwards.
			lPanel = OptimizerUtil.getHeatMapLegend(inputs);
			legendPanel.add(lPanel);
			
			JButton printButton = new JButton();
			printButton.addActionListener(this.new PrintHM());
			printButton.setIcon(IconFactory.getPrintIcon());
			printButton.setRolloverIcon(IconFactory.getRolloverPrintIcon());
			printButton.setText(GuiUtil.getString("STG9387M"));
			printPanel = new JPanel();
			printPanel.add(printButton);
			
			legendDataPanel.add(legendPanel, GridBagConstraints.WEST);
			legendDataPanel.add(printPanel, GridBagConstraints.EAST);
			legendDataPanel.newRow();
			
			legendDataPanel.setAlignmentX(Component.LEFT_ALIGNMENT);			

			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.insets = new Insets(0, 0, 0, 0);
			dataInputPanel.add(dataPanel, gbc);
			gbc.gridy = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0;
			gbc.weighty = 0.0;
			dataInputPanel.add(legendDataPanel, gbc);
		}
		
		/**
		 * Prints through OptimizerHTMLPrint using the outer invoker, its data type and the combo
		 * box, which holds the current threshold and metric.
		 */
		public class PrintHM implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				OptimizerHTMLPrint ohp = new OptimizerHTMLPrint(
						optimizerInvoker,
						null,
						optimizerInvoker.getName(),
						dataType,
						heatmapBasedOnComboBox,
						1);
				ohp.createHtmlPrintFile();
			}
		}

		/**
		 * Wraps each HeatMapData in a colored HeatMapCell and builds the heat map table. Entity
		 * names are written into the HeatMapData objects themselves, and getSubSystemTable
		 * receives the same list. Colors start from the stored threshold with AGG_UTIL; the slider
		 * and combo box recolor later. The cell's SSD text gets the mixed-pool value when it
		 * equals 3, otherwise the solid-state value.
		 */
		public OptimizerCreateOrEditHeatMapTable getHeatMapTable(ArrayList hmdList, OptimizerInvoker inputs) {
			int threshold = (int) inputs.perfInputs.threshold;
			List hmcList = new ArrayList();
			if (hmdList != null) {
				Iterator iter = hmdList.iterator();
				while (iter.hasNext()) {
					HeatMapData hmd = (HeatMapData) iter.next();
					/* Setting the names of subsystem and poolid from the subsystemMap and the poolMapList for each subsystem */
					hmd.setSubsystemName(OptimizerUtil.getEntityName( inputs, new Integer(hmd.getSubsystemId()), 1));
					hmd.setSubsystemPoolName(OptimizerUtil.getEntityName( inputs, new Integer (hmd.getSubsystemPoolId()), 2 ));
					HeatMapCell hmc = new HeatMapCell(); // create a new heat map cell
					
					short sSSD = OptimizerUtil.getSolidStateValue( inputs, new Integer (hmd.getSubsystemPoolId()), 2 );
					short mixPool = OptimizerUtil.getMixPoolValue( inputs, new Integer (hmd.getSubsystemPoolId()), 2 );
					hmc.setHmd(hmd);
					hmc.setColor(threshold, HeatMapData.AGG_UTIL);
					hmc.setSsdText(mixPool == 3 ? mixPool : sSSD);
					hmcList.add(hmc);
				}
			}

			OptimizerCreateOrEditHeatMap hmt = new OptimizerCreateOrEditHeatMap(hmcList, inputs, heatmapBasedOnComboBox);
			return (OptimizerCreateOrEditHeatMapTable) hmt.getTable();
		}
		
		/**
		 * Builds the sortable performance table from cells of the same HeatMapData objects,
		 * colored with the stored threshold and AGG_UTIL.
		 */
		public JTable getSubSystemTable(ArrayList hmdList, OptimizerInvoker inputs) {
			int threshold = (int) inputs.perfInputs.threshold;
			List hmcList = new ArrayList();
			if (hmdList != null) {
				Iterator iter = hmdList.iterator();
				while (iter.hasNext()) {
					HeatMapData hmd = (HeatMapData) iter.next();
					/* Setting the names of subsystem and poolid from the subsystemMap and the poolMapList for each subsystem */
					hmd.setSubsystemName(OptimizerUtil.getEntityName( inputs, new Integer(hmd.getSubsystemId()), 1));
					hmd.setSubsystemPoolName( OptimizerUtil.getEntityName( inputs, new Integer (hmd.getSubsystemPoolId()), 2 ));
					HeatMapCell hmc = new HeatMapCell(); // create a new heat map cell
					hmc.setHmd(hmd);
					hmc.setColor(threshold, HeatMapData.AGG_UTIL);
					hmcList.add(hmc);
				}
			}
			OptimizerReportCreateOrEditHeatTable hmt = new OptimizerReportCreateOrEditHeatTable(hmcList);
			return hmt.getTable();
		}
		
		protected GridBagPanel makeTextPanel() {
			GridBagPanel panel = new GridBagPanel();
			panel.setLayout(new GridBagLayout());
			return panel;
		}

		public void setInputData(OptimizerInputData newInputData) {
			inputData = newInputData;
		}

		public JPanel getPanel() {
			return dataInputPanel;
		}

		public OptimizerInputData getInputData() {
			return inputData;
		}
		/**
		 * Estimates lines as the text width divided by preferredWidth, rounded up, and allows 0.3
		 * of an extra line. For text 800 pixels wide, a width of 350 and a font height of 15:
		 * ceil(2.29) = 3 lines, (3 + 0.3) * 15 = 49.5, truncated to 49.
		 */
		public int calculateTextAreaHeight (JTextArea tx, int preferredWidth){
			FontMetrics fontMetric = tx.getFontMetrics(tx.getFont());
			int fontHeight = fontMetric.getHeight();			
			
			int strWidth = SwingUtilities.computeStringWidth(fontMetric, tx.getText());
			int nmbOfRows = (int) Math.ceil((double)strWidth/preferredWidth);
			
			int height = (int) ((nmbOfRows + 0.3)* fontHeight);
			
			return height;			
		}
	}	

	/**
	 * Wraps a HeatMapTableModel in an OptimizerCreateOrEditHeatMapTable with no header, cell
	 * selection enabled, and the color renderer for HeatMapCell values.
	 */
	public class OptimizerCreateOrEditHeatMap{

		private final JTable table;
		
		public OptimizerCreateOrEditHeatMap(List hmc, OptimizerInvoker inputs ,OptimizerComboBox orb) {
			HeatMapTableModel mm = new HeatMapTableModel(hmc);
			table = new OptimizerCreateOrEditHeatMapTable(mm);
			table.setTableHeader(null);
			int rowcount = mm.getRowCount();
			table.setColumnSelectionAllowed(true);
			table.setRowSelectionAllowed(true);
			// Each row gets 16 pixels of height, 15 plus 1, so four rows give 64.
			table.setPreferredSize(new Dimension(270, (rowcount * 15)+ rowcount));
			table.setDefaultRenderer(HeatMapCell.class, new ColorRenderer(true, inputs, orb));
			
			// The table is named by the subsystem id of its first cell, so the list must hold at
			// least one cell; callers rename it afterwards.
			String hmName = Integer.toString(((HeatMapCell) table.getValueAt(0, 0)).getHmd().getSubsystemId());
			table.setName(hmName);
		}
			
		public JTable getTable() {
			return table;
		}			
		
	}
	/**
	 * JTable that keeps its cell selection in a TableSelectionModel, allowing any set of single
	 * cells, instead of in JTable's row and column selection models.
	 */
	public class OptimizerCreateOrEditHeatMapTable extends JTable {

		private static final long serialVersionUID = 1L;
		protected TableSelectionModel tableSelectionModel;
		private MultipleSelectionTable mst = null;

		public OptimizerCreateOrEditHeatMapTable(HeatMapTableModel mm) {
			super(mm);			
			createDefaultTableSelectionModel();
		}

		/**
		 * Because mst is never assigned, any non-null UI, including the default one installed on a
		 * look-and-feel change, is replaced with a new MultipleSelectionTable, so the custom mouse
		 * and key handling stays in place.
		 */
		public void setUI(TableUI newUI) {
			if (newUI != mst) {
				newUI = new MultipleSelectionTable();
			}
			super.setUI(newUI);
		}

		public void createDefaultTableSelectionModel() {
			TableSelectionModel tsm = new TableSelectionModel();
			setTableSelectionModel(tsm);
		}

		/**
		 * The view column is converted to a model column, so a selection stays with its cells when
		 * columns are moved.
		 */
		@Override
		public boolean isCellSelected(int row, int column) {
			return tableSelectionModel.isSelected(row, convertColumnIndexToModel(column));
		}

		/**
		 * Rejects null, sizes the new model to the current column count, and registers it for
		 * table model and property changes before announcing the swap with a "tableSelectionModel"
		 * property event.
		 */
		public void setTableSelectionModel(TableSelectionModel newModel) {
			if (newModel == null) {
				throw new IllegalArgumentException("Cannot set a null TableSelectionModel");
			}
			TableSelectionModel oldModel = tableSelectionModel;
			tableSelectionModel = newModel;
			newModel.setColumns(getColumnModel().getColumnCount());
			getModel().addTableModelListener(newModel);

			// Unregister the old TableSelectionModel as a
			// PropertyChangeListener and register the new one.
			if (oldModel != null) {
				removePropertyChangeListener(oldModel);
			}
			addPropertyChangeListener(newModel);

			firePropertyChange("tableSelectionModel", oldModel, newModel);
		}

		public TableSelectionModel getTableSelectionModel() {
			return tableSelectionModel;
		}		
	}
	
	
	/**
	 * Shared UI for heat maps and performance tables. Mouse presses and Ctrl+A go to
	 * updateTableSelectionModel, which keeps a heat map's cell selection and its performance
	 * table's row selection in step, and a right click offers a pool detail request.
	 */
	public class MultipleSelectionTable extends BasicTableUI {
		@Override
		protected MouseInputListener createMouseInputListener() {
			return this.new MouseInputHandler() {
				
				@Override
				public void mousePressed(MouseEvent e) {
					// The default handler runs first, so for a performance table the JTable row
					// selection already reflects this press when getSelections reads it.
					super.mousePressed(e);
					
					Point p = e.getPoint();
					int row = table.rowAtPoint(p);
					int column = table.columnAtPoint(p);
					
					  if(SwingUtilities.isRightMouseButton( e ) ){
						  JPopupMenu reportMenu = new JPopupMenu();
						  OptimizerInvoker invoker = new OptimizerInvoker(DDI.nlInfo);
						  // The performance inputs are taken from DDI.oldCreateHeader, which
						  // makeNew or handleResponse sets to an OptimizerInvoker before any table
						  // exists.
						  invoker.perfInputs = ((OptimizerInvoker)DDI.oldCreateHeader).perfInputs;
						  EditableObjectHistoryNode parentNode =null ;
							if (DDI.treeNode != null) {
								parentNode = (EditableObjectHistoryNode) DDI.treeNode;
								historyBaseTreeNode = parentNode; 
							}
							invoker.ID = (parentNode != null) ? parentNode.element.nlID  : 0;
							invoker.highRunNumber = (parentNode != null) ? parentNode.element.nlID2  : 1;
							JMenuItem item = new JMenuItem( GuiUtil.getString("STG9435L"));
						  	item.addActionListener(new OptimizerMenuListener(p,row,column, invoker));
						  	reportMenu.add(item);
						  	reportMenu.show(e.getComponent(), e.getX(), e.getY());
					  }					
					  
					// A right click has already shown its menu; only left clicks on a real cell
					// change the selection.
					if (!SwingUtilities.isLeftMouseButton(e)) {
						return;
					}
					if ((column == -1) || (row == -1)) {
						return;
					}
					TableCellEditor tce = table.getCellEditor();
					// The selection changes only when there is no cell editor or the editor agrees
					// to select the cell.
					if (tce == null || tce.shouldSelectCell(e)) {
						table.requestFocus();
						updateTableSelectionModel(row, column, e.isControlDown(),e.isShiftDown(), false, false);
						if (e.isShiftDown()) {
							table.repaint();
						}
					}
				}
			};
		}

		/**
		 * Requests pool details for the cell under a right click and opens OptimizerPoolInfo at
		 * the click point when the reply arrives.
		 */
		public class OptimizerMenuListener implements ActionListener, GuiRequestor {
			private Point p=null;
			private OptimizerInvoker invoker=null;
			private int row;
			private int column;					
			OptimizerMenuListener(Point p,int row,int column, OptimizerInvoker invoker){
				this.p=p;
				this.row=row;
				this.column=column;
				this.invoker= invoker;
			}				
			public void actionPerformed(ActionEvent e) {
				JTable eventSourceTable = getTable();
				OptimizerCreateOrEditHeatMapTable ht = null;
				HMTable hmt = null;
				int poolId = 0;
				int ssId = 0;
				
				// On a heat map, the clicked cell gives the pool and subsystem ids directly.
				if(eventSourceTable instanceof OptimizerCreateOrEditHeatMapTable ) {
					 ht = (OptimizerCreateOrEditHeatMapTable)eventSourceTable;
					 HeatMapData hd = ((HeatMapCell) ht.getValueAt(row, column)).getHmd();
					 poolId = hd.getSubsystemPoolId();
					 ssId = hd.getSubsystemId();
				
				}else {
					 // On a performance table, the pool name in column 0 of the clicked row is
					 // matched against the linked heat map's cells to find the ids; without a
					 // match both stay 0.
					 hmt = (HMTable)eventSourceTable;
					 ht= (OptimizerCreateOrEditHeatMapTable)((TableMap)hmt.getModel()).getHmTable();
					 int rc = ht.getRowCount();
					 int cc = ht.getColumnCount();
					 String poolname = hmt.getValueAt(row, 0).toString();
					 for (int i = 0; i < rc; i++) {
						for (int j = 0; j < cc; j++) {
							 HeatMapData hd = ((HeatMapCell) ht.getValueAt(i, j)).getHmd();
							 if(hd!=null){
							 	if(hd.getSubsystemPoolName().equals(poolname)){
							 		poolId = hd.getSubsystemPoolId();
									ssId = hd.getSubsystemId();
									break;
							 	}
							 }
						 }
					 }
				}
				invoker.type = 12;						
				// The pool name is looked up again from the pool id through the shared
				// optimizerInvoker.
				String poolname = OptimizerUtil.getEntityName(optimizerInvoker, poolId, 2);
				invoker.poolid=poolId;
				invoker.poolname=poolname;
				invoker.subsystemid=ssId;
				Request request = GuiRequest.newRequest((short) 149, invoker);
				request.flags = Request.MUST_COMPLETE;
				GuiClient.doRequest(this, request);
			}
			
			/**
			 * A status above 4 stops handling, a server error is shown as a dialog, and a type 12
			 * reply opens the pool detail window with the returned pool-volume map.
			 */
			public void handleResponse(short status, Response response) {
				
				if( status > 4)
				{		
					if( response != null )
					{		
						OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;		
						if( invoker != null )
							invoker.type = 12;
					}
					return;
				}
				if( response != null && response.responseData instanceof OptimizerInvoker) {
					OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
					if( invoker.errorMsgID != null )
					{		
						String errorMsg=null;
						if(invoker.errorInsert != null)
							errorMsg = GuiUtil.getString( invoker.errorMsgID, invoker.errorInsert );
						else
							errorMsg = GuiUtil.getString( invoker.errorMsgID );				
						JOptionPane.showMessageDialog( 
								GuiMain.pGuiMain, 
								errorMsg,
								null,
								JOptionPane.INFORMATION_MESSAGE);
						return;
					}
				}
				if( response.responseData instanceof OptimizerInvoker) {
					OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
					int type = invoker.type;
					if( type == 12) {
						new OptimizerPoolInfo( invoker.poolVolMap, invoker, p);								
					}								
				}
				
			}					
		}

		/**
		 * The default key handling runs first, so normal table keys still work; only Ctrl+A is
		 * added on top.
		 */
		@Override
		protected KeyListener createKeyListener() {
			return this.new KeyHandler() {
				public void keyPressed(KeyEvent e) {
					super.keyPressed(e);
					
					boolean ctrlA = false;
					// Ctrl+A passes row and column -1 and sets ctrlA; both branches then select
					// every row and cell.
					if ((e.isControlDown()) && (e.getKeyCode() == 'A')) {
						ctrlA = true;
						updateTableSelectionModel(-1, -1,e.isControlDown(), e.isShiftDown(), ctrlA, false);
						e.consume();
					}
				}
			};
		}
		
		public JTable getTable() {
			return table;
		}
		
		/**
		 * Rebuilds a heat map's cell selection from the rows selected in its performance table.
		 * The last character of column 1 is stripped and the rest parsed, so "85.5%" gives 85.5; a
		 * row whose value parses as -1 or not at all is deselected and the "select all" check box
		 * cleared. Each remaining row selects every heat map cell whose pool name equals column 0,
		 * matched with case.
		 */
		public void getSelections(JTable st, OptimizerCreateOrEditHeatMapTable tab, TableSelectionModel tsm){
			int[] rows = st.getSelectedRows();
			tsm.clearSelection();
			for (int k = 0; k < rows.length; k++ ){
				
				String utilValue = st.getValueAt(rows[k],1).toString();
				String spid = st.getValueAt(rows[k],0).toString();
				
				Double util = null;
				
				try {
					util = Double.valueOf(utilValue.substring(0, utilValue.length() - 1));		
			     } catch (NumberFormatException  e) {
			    	 util=null;
			     }
					
			    // A row with no usable value is taken out of the table selection, so both views
			    // show the same set of pools.
			    if(util == null || util == -1){
			    	st.removeRowSelectionInterval(rows[k], rows[k]);
					JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());
					cb.setSelected(false);

			    }else{
			    int rc = tab.getRowCount();
				int cc = tab.getColumnCount();
				for (int i = 0; i < rc; i++) {
					for (int j = 0; j < cc; j++) {
						HeatMapData hd = ((HeatMapCell) tab.getValueAt(i, j))
								.getHmd();
						if (hd != null) {
							if (hd.getSubsystemPoolName().equals(spid)) {
								tsm.addSelection(i, j);
							}
						}
					}
				  }
				}
			}
		}		
		
		/**
		 * Keeps a heat map and its performance table in step, starting from whichever table owns
		 * this UI. For a heat map, Ctrl+A selects all rows and derives the cells through
		 * getSelections, Ctrl toggles the clicked cell and its rows, and a plain click selects
		 * only that cell and its rows. For a performance table the row selection has already
		 * changed, so every case rebuilds the heat map selection with getSelections.
		 */
		public void updateTableSelectionModel(int row, int column, boolean ctrlDown, boolean shiftDown, boolean ctrlA, boolean checkbox) {
			JTable eventSourceTable = getTable();
			OptimizerCreateOrEditHeatMapTable ht = null;
			JTable st = null;
			String name;
			
			if(eventSourceTable instanceof OptimizerCreateOrEditHeatMapTable ) {
				ht = (OptimizerCreateOrEditHeatMapTable)eventSourceTable;
				name = ht.getName();
				// The partner table is found by list position, the same pairing used by
				// updateTree.
				Iterator iter = hmList.iterator();
				int pos = 0;
				while (iter.hasNext()) {
					pos++;
					String tname = ((OptimizerCreateOrEditHeatMapTable) iter.next()).getName();
					if (name.equals(tname)) {
						break;
					}
				}
				JTable tab = (JTable) ssList.get(pos - 1);
				// Ctrl+A passes -1, which the conversion returns unchanged; the Ctrl+A branch does
				// not use the column.
				column = ht.convertColumnIndexToModel(column);
					
				TableSelectionModel tsm = ht.getTableSelectionModel();
				ListSelectionModel lsm = tab.getSelectionModel();			
					
				// After all rows are selected, getSelections may drop rows without a usable value
				// and clear the check box again.
				if (ctrlA) {
					JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());
					cb.setSelected(true);
					tab.selectAll();
					getSelections(tab, ht, tsm);
					ht.repaint();
				} else if (ctrlDown) {
					JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());
					cb.setSelected(false);
					HeatMapData hd = ((HeatMapCell) ht.getValueAt(row, column)).getHmd();	
					// Cells without data, with pool id 0, or with an AGG_UTIL value of -1 ignore
					// Ctrl and plain clicks.
					if(hd!=null && hd.getSubsystemPoolId()!=0 && hd.getUtilizationValue(HeatMapData.AGG_UTIL) != -1){
						if (tsm.isSelected(row, column)) {				
							tsm.removeSelection(row, column);
							int rc = tab.getRowCount();
							int cc = tab.getColumnCount();
							for (int i = 0; i < rc; i++) {
								for (int j = 0; j < cc; j++) {
									if (!tab.getValueAt(i, j).toString().equalsIgnoreCase(tab.getName())) {
										String spid = tab.getValueAt(i, j).toString();
										if (hd.getSubsystemPoolName().equalsIgnoreCase(spid)) {
											lsm.removeSelectionInterval(i, i);
										}
									}
								}
							}
						} else {				
							tsm.addSelection(row, column);
							int rc = tab.getRowCount();
							int cc = tab.getColumnCount();
							for (int i = 0; i < rc; i++) {
								for (int j = 0; j < cc; j++) {
									if (!tab.getValueAt(i, j).toString().equalsIgnoreCase(tab.getName())) {
										String spid = tab.getValueAt(i, j).toString();
										if (hd.getSubsystemPoolName().equalsIgnoreCase(spid)) {
											lsm.addSelectionInterval(i, i);
										}
									}
								}
							}
						}
					}
				}else{
					JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());	
					cb.setSelected(false);
					HeatMapData hd = ((HeatMapCell) ht.getValueAt(row, column)).getHmd();
					if (hd!=null && hd.getSubsystemPoolId()!=0 && hd.getUtilizationValue(HeatMapData.AGG_UTIL) != -1){
						// A plain click replaces both selections with just this cell and the rows
						// that match its pool name.
						tsm.clearSelection();
						lsm.clearSelection();									
						tsm.setSelection(row, column);
						int rc = tab.getRowCount();
						int cc = tab.getColumnCount();
		
						for (int i = 0; i < rc; i++) {
							for (int j = 0; j < cc; j++) {
								if (tab.getValueAt(i, j).toString() != tab.getName()) {
									String spid = tab.getValueAt(i, j).toString();
								
									if (hd.getSubsystemPoolName().equalsIgnoreCase(spid)) {
											lsm.setSelectionInterval(i, i);
									}
								}
							}
						}
					}
				}
			}else {
				// For a performance table, the paired heat map is found by position in ssList,
				// mirrored into hmList.
				st = getTable();
				name = st.getName();
				Iterator iter = ssList.iterator();
				int pos = 0;
				while (iter.hasNext()) {
					pos++;
					String tname = ((JTable) iter.next()).getName();
					if (name.equals(tname)) {
						break;
					}
				}
				OptimizerCreateOrEditHeatMapTable tab = (OptimizerCreateOrEditHeatMapTable) hmList.get(pos - 1);
				TableSelectionModel tsm = tab.getTableSelectionModel();
				column = st.convertColumnIndexToModel(column);
								
				// Only Ctrl+A checks the box; every other press unchecks it, since the selection
				// may no longer cover all pools.
				if(ctrlA){
					JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());
					cb.setSelected(true);
					st.selectAll();
					getSelections(st,tab,tsm);
				}else if (shiftDown) {
					JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());
					cb.setSelected(false);
					getSelections(st,tab,tsm);
				}else if (ctrlDown) {
					JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());
					cb.setSelected(false);
					getSelections(st,tab,tsm);
				}else {
					JCheckBox cb = (JCheckBox) checkBoxList.get(tab.getName());
					cb.setSelected(false);
					getSelections(st,tab,tsm);
				}
			}
		}		
	}
	
/**
 * Builds the sortable performance table: the cells go into a TableSortModel, a TableSorter wraps
 * it, and TableHeaderSorter hooks sorting onto the header. Auto-resize is off and seven columns
 * get fixed widths, so the model must have at least seven columns.
 */
public class OptimizerReportCreateOrEditHeatTable {	
		
		private JTable hmt;
		public OptimizerReportCreateOrEditHeatTable(List hmc) {
			TableSortModel tsModel = new TableSortModel();
			tsModel.uiDefaultsUpdate(hmc);
			TableSorter sorter = new TableSorter(tsModel);
			hmt = new HMTable(sorter);
			new TableHeaderSorter().install(sorter, hmt);
			hmt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			
			hmt.getColumnModel().getColumn(0).setPreferredWidth(70);
			hmt.getColumnModel().getColumn(1).setPreferredWidth(60);
			hmt.getColumnModel().getColumn(2).setPreferredWidth(75);
			hmt.getColumnModel().getColumn(3).setPreferredWidth(65);
			hmt.getColumnModel().getColumn(4).setPreferredWidth(70);
			hmt.getColumnModel().getColumn(5).setPreferredWidth(90);
			hmt.getColumnModel().getColumn(6).setPreferredWidth(60);
		}
		
		public JTable getTable() {
			return hmt;
		}			
		
	}

	/**
	 * Performance table type; its setUI swaps in MultipleSelectionTable the same way the heat map
	 * table does, and OptimizerMenuListener tells the two apart by their class.
	 */
	class HMTable extends JTable {
		
		private static final long serialVersionUID = 1L;
		private MultipleSelectionTable mst = null;
		
		public HMTable(TableSorter sorter) {
			super(sorter);
		}
		public void setUI(TableUI newUI) {
			if (newUI != mst) {
				newUI = new MultipleSelectionTable();
			}
			super.setUI(newUI);
		}
	}
	
	/**
	 * Panel that lists the report runs of this schedule. It requests history through makeRequest,
	 * fills the table from the NameList reply in refresh, and offers open, log, delete and
	 * retrieve actions from the mouse.
	 */
	class OptimizerHistoryReportTable extends JPanel implements GuiRequestor {
		
		static final long serialVersionUID = 12345L;
		private TJCTable jobTable = new TJCTable();
		private static final int NO_ROW_ICON = 0;

		final String[] colNames = { GuiUtil.getString("STG9353L"),
									GuiUtil.getString("STG9354L"),
									GuiUtil.getString("STG9355L"),
									GuiUtil.getString("STG9357L"),
									GuiUtil.getString("STG9358L"),
									GuiUtil.getString("STG9359L"), };

		/**
		 * Column indices into each row built by HistoryTableModel; the job ID and job number
		 * columns are hidden but still read when a run is opened, deleted or retrieved.
		 */
		static final int STATUS_COL = 0;
		static final int NAME_COL = 1;
		static final int DATE_COL = 2;
		static final int LOG_FILE_NAME_COL = 3;
		static final int JOB_ID_COL = 4;
		static final int JOB_NUM_COL = 5;
		/**
		 * The status label text is compared with this to decide whether a run opens as a report or
		 * as its log.
		 */
		final String SUCCESS = MessageLog.getMessageNoID("JSS0034L");
		
		public OptimizerHistoryReportTable(int scheduleID, int analysisJobID) {
			setLayout(new GridBagLayout());
			jobTable.addMouseListener(this.new SelectListener());
			jobTable.setCellRenderer(JLabel.class, new DrillDownRenderer());
			jobTable.setCellRenderer(Date.class, TableCellRenderers.date);
			
            jobTable.setColumnHidden(JOB_ID_COL, true);
            jobTable.setColumnHidden(JOB_NUM_COL, true);	
            
            GridBagConstraints gbc =  new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
			add(jobTable, gbc);			
		}
		
		/**
		 * Left clicks act only while the table shows row icons; right clicks show the delete and
		 * retrieve menu.
		 */
		private class SelectListener extends TJCTableMouseAdapter implements MouseListener {
			protected int row;
			public void mouseEntered(MouseEvent e) {
				
			}

			public void mouseExited(MouseEvent e) {
				
			}
			
			public void mouseClicked(MouseEvent event) {
				int buttonPressed = event.getButton();
				// The clicked data row is kept in row so RetrieveActionListener can use it after a
				// menu item is chosen.
				int dataRow = getDataRow(jobTable.XYToCell(event.getX(), event.getY()).row);
				row = dataRow;
                if(buttonPressed == MouseEvent.BUTTON1 ) {
					if (jobTable.getRowIcon() != NO_ROW_ICON) {
						Component comp2 = SwingUtilities.getDeepestComponentAt(jobTable, event.getX(), event.getY());
				        if (comp2 instanceof CellArea) {
				        	CellArea ca = (CellArea) comp2;    
				            int cellType = ca.getType();
				            
				            // Cell types 6 and 7 open the report or its log
				            if(cellType == 6 || cellType == 7){
				            	
					        	HistoryTableModel htm = (HistoryTableModel) jobTable.getDataSource();				        					  
					        	int job_id = Integer.parseInt(htm.getTableDataItem(dataRow,JOB_ID_COL).toString());
					        	int job_num = Integer.parseInt(htm.getTableDataItem(dataRow,JOB_NUM_COL).toString());
					        	String job_name = htm.getTableDataItem(dataRow, NAME_COL).toString();		
					        	// A successful run opens OptimizerReport; any other status opens
					        	// the run's log file in LogViewer.
					        	if(((JLabel)htm.getTableDataItem(dataRow,STATUS_COL)).getText().equalsIgnoreCase(SUCCESS)){
					        		new OptimizerReport(job_id, job_num, job_name, dataType, optimizerInvoker);
					        	}
					        	else{
					        		String logfile = htm.getTableDataItem(dataRow,LOG_FILE_NAME_COL).toString();
					        		LogViewerDDI ddi = new LogViewerDDI();		
									ddi.treeNode = historyBaseTreeNode;
									new LogViewer(-999999999, ddi.treeNode, logfile, -1, 1, (short) 117, false);	
																			
					        	}						        	
				            }else{				            	
				            	Component comp = SwingUtilities.getDeepestComponentAt(jobTable, event.getX(), event.getY());
						        if (comp instanceof CellArea) {
						        	HistoryTableModel htm = (HistoryTableModel) jobTable.getDataSource();				        					  
						        	// Other cells need a double click on a valid data row to open
						        	// the log; getDataRow returns -99999 for a point outside the
						        	// data.
						        	if (event.getClickCount() == 2) {
						        		if (dataRow >= 0) {
						        			String logfile = htm.getTableDataItem(dataRow,LOG_FILE_NAME_COL).toString();						        			
						                    LogViewerDDI ddi = new LogViewerDDI();		
											ddi.treeNode = historyBaseTreeNode;
						                    new LogViewer(-999999999, ddi.treeNode, logfile, -1, 1, (short) 117, false);	
											
						                }
						            }
						        }		
				            }
				        }				        
		            }	
				}else{
					if( buttonPressed == MouseEvent.BUTTON3){
						JPopupMenu reportMenu = new JPopupMenu();
						JMenuItem deleteMenu = new JMenuItem( GuiUtil.getString("STG9399L"));
						deleteMenu.addActionListener(this.new DeleteActionListener());
						JMenuItem retrieveMenu = new JMenuItem( GuiUtil.getString("STG9400L"));
						retrieveMenu.addActionListener(this.new RetrieveActionListener());
						reportMenu.add(deleteMenu);
						reportMenu.add(retrieveMenu);
						reportMenu.show(event.getComponent(), event.getX(), event.getY());
					}
				}			
			}
			/**
			 * Sends the job ID of every selected row in one request of type 10. On a type 10 reply
			 * it asks again for this schedule's history, so the table redraws without the deleted
			 * runs.
			 */
			public class DeleteActionListener implements ActionListener, GuiRequestor {
				public void actionPerformed(ActionEvent e) {
					OptimizerInvoker invoker = new OptimizerInvoker((short)0);
	            	invoker.type = 10;           	
	            	HistoryTableModel htm = (HistoryTableModel) jobTable.getDataSource();	
	            	int nor[] = jobTable.getSelectedDataRows();
	            	int jobNum[] = new int[nor.length];
	            	for(int i=0;i<nor.length;i++){
	            		jobNum[i] = Integer.parseInt(htm.getTableDataItem(nor[i],JOB_ID_COL).toString()); 
	            	}
		        	invoker.jobID = jobNum;
	            	Request request = GuiRequest.newRequest((short) 149, invoker);
	        		request.flags = Request.MUST_COMPLETE;
	        		GuiClient.doRequest(this, request);
				}
				public void handleResponse(short status, Response response) {
					if( status > 4)
					{		
						if( response != null )
						{		
							OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;		
							if( invoker != null )
								invoker.type = 10;
						}
						return;
					}
					if( response != null && response.responseData instanceof OptimizerInvoker) {
						OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
						if( invoker.errorMsgID != null )
						{		
							String errorMsg=null;
							if(invoker.errorInsert != null)
								errorMsg = GuiUtil.getString( invoker.errorMsgID, invoker.errorInsert );
							else
								errorMsg = GuiUtil.getString( invoker.errorMsgID );				
							JOptionPane.showMessageDialog( 
									GuiMain.pGuiMain, 
									errorMsg,
									null,
									JOptionPane.INFORMATION_MESSAGE);
							return;
						}
					}
					if( response.responseData instanceof OptimizerInvoker) {
						OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
						int type = invoker.type;
						if( type == 10) {
							makeRequest(optimizerInvoker.ID, optimizerInvoker.highRunNumber);
						}
					}
				}
			}
			/**
			 * Fetches the inputs of the run in the last clicked row with a type 2 request. The
			 * reply comes to this listener, not to the editor's handleResponse, and only restores
			 * the trees, the end-of-life box and the threshold.
			 */
			public class RetrieveActionListener implements ActionListener, GuiRequestor {
				public void actionPerformed(ActionEvent e) {
					OptimizerInvoker invoker = new OptimizerInvoker((short)0);
	            	invoker.type = 2;           	
	            	HistoryTableModel htm = (HistoryTableModel) jobTable.getDataSource();			          	
		        	invoker.ID = Integer.parseInt(htm.getTableDataItem(row,JOB_ID_COL).toString());		        	
	            	Request request = GuiRequest.newRequest((short) 149, invoker);
	        		request.flags = Request.MUST_COMPLETE;
	        		GuiClient.doRequest(this, request);
				}
				public void handleResponse(short status, Response response) {
					if( status > 4)
					{		
						if( response != null )
						{		
							OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;		
							if( invoker != null )
								invoker.type = 2;
						}
						return;
					}
					if( response != null && response.responseData instanceof OptimizerInvoker) {
						OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
						if( invoker.errorMsgID != null )
						{		
							String errorMsg=null;
							if(invoker.errorInsert != null)
								errorMsg = GuiUtil.getString( invoker.errorMsgID, invoker.errorInsert );
							else
								errorMsg = GuiUtil.getString( invoker.errorMsgID );				
							JOptionPane.showMessageDialog( 
									GuiMain.pGuiMain, 
									errorMsg,
									null,
									JOptionPane.INFORMATION_MESSAGE);
							return;
						}
					}
					if( response.responseData instanceof OptimizerInvoker) {
						OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
						int type = invoker.type;
						if( type == 2) {							
							populateEntityNodeTrees(invoker);
						}
					}
				}
				/**
				 * Parses a saved entity string into a map from subsystem id to a list of
				 * StorageOptimizerInputPool. For "A:12(3:1;4:1),A:15(7)": "A:15(7)" splits at "("
				 * into "A:15" and "7)", the text after ':' gives 15, and "7)" becomes "7 ",
				 * trimmed to pool 7 with no I/O group, so -1. The result is {12: [3 in group 1, 4
				 * in group 1], 15: [7 in group -1]}. Null gives an empty map. Keys are Integer
				 * here, unlike the String keys of getSelectedPoolAndSubsystemData.
				 */
				public HashMap getEntityMapFromEntityStr(String entityStr) {
					HashMap retEntityMap = new HashMap();
					if (entityStr == null) {
						return retEntityMap;
					}
					String[] subSysParts = entityStr.split(ORC_ENTITYSTR_SUBSYS_DELIM);
					if (subSysParts != null && subSysParts.length > 0) {					
						for (int i = 0; i < subSysParts.length; i++) {
							// Each part holds a subsystem followed by its pool list in parentheses
							String[] subSysStr = subSysParts[i].split(ORC_ENTITYSTR_SUBSYS_POOL_DELIM);
							if (subSysStr.length > 0) {
								// Everything before the first ':' is dropped and getOnlyNumerics
								// keeps the digits of the rest as the subsystem id.
								int k = subSysStr[0].indexOf(KEY_DELIMITER);
								String tSubSysStr = getOnlyNumerics(subSysStr[0].substring(k+1));
								
								Integer subSysId = new Integer(tSubSysStr);
								
								String[] poolStr = subSysStr[1].split(ORC_ENTITYSTR_POOL_DELIM);
								
								List poolIdList = new LinkedList();
								
								for (int p = 0; p < poolStr.length; p++) {
									// Each pool entry is a pool id, optionally followed by ':' and an I/O group id
									String iopoolIDStr = poolStr[p];
									
									// remove the closing parenthesis in the last element
									if (p == poolStr.length - 1) {
										char noChar = ' ';
										iopoolIDStr = iopoolIDStr.replace(ORC_ENTITYSTR_SUBSYS_POOL_FINAL, noChar);
									}

									// A pool entry may carry its I/O group after ':'; without one,
									// the group becomes -1.
									String[] iopoolID = iopoolIDStr.split(":");
									
									int poolID = Integer.parseInt(iopoolID[0].trim()); 

									String iogroupID = null;
									int ioID;

									if (iopoolID.length > 1) {
										iogroupID = iopoolID[1].trim();
										String idStr = getOnlyNumerics(iogroupID);
										ioID = new Integer(idStr);
									}
									else {
										ioID = -1;
									}   									
									
									StorageOptimizerInputPool soip = new StorageOptimizerInputPool(poolID, ioID);									
									poolIdList.add(soip);
								}
								
								// A repeated subsystem id replaces the earlier entry, since a
								// HashMap holds one list per key.
								retEntityMap.put(subSysId, poolIdList);								
							}
						}
					}
					return retEntityMap;
				}
				/**
				 * Replaces the source or target tree with a new root and model built from an
				 * entity string. The outer root and model fields of that side are pointed at the
				 * new objects, so later Add, Remove and getSelectorData calls work on them. Each
				 * pool becomes a node under a subsystem node, merged through checkNode.
				 */
				public void populateEntityTreeNode( String entityStr, boolean isSource) {
					
					JTree myTree = isSource ? sourceTree : targetTree;
					DefaultMutableTreeNode myRoot = new DefaultMutableTreeNode(GuiUtil.getString("STG9342L"));
					DefaultTreeModel myModel = new DefaultTreeModel(myRoot);
					
					if (isSource) {
						sourceRoot = myRoot;
						sourceModel = myModel;
					} else {
						targetRoot = myRoot;
						targetModel = myModel;
					}					
					myTree.setModel(myModel);
					
					HashMap entityMap = getEntityMapFromEntityStr(entityStr);
					
					for (Iterator entityIter = entityMap.keySet().iterator(); entityIter.hasNext(); ) {
						Integer subSystemId = (Integer) entityIter.next();
						List poolList = (List) entityMap.get(subSystemId);
						for(Iterator poolIter = poolList.iterator(); poolIter.hasNext();){
							StorageOptimizerInputPool soip = (StorageOptimizerInputPool) poolIter.next();
							Integer spid = soip.getPoolId();
							Integer ioID = soip.getIoGroupId();
							SourceTargetTreeNodes stn = new SourceTargetTreeNodes();
							stn.setId(subSystemId.toString());
							if(ioID.intValue() != -1){
								String ssName = "subsystem:" + OptimizerUtil.getEntityName(optimizerInvoker, subSystemId, 1) +
										" - " + "(IO_GROUP_ID: " + optimizerInvoker.iogroupName.get(new Integer(ioID)) +")";
								stn.setName(ssName);
							}else{
								String ssName = "subsystem:" + OptimizerUtil.getEntityName(optimizerInvoker, subSystemId, 1);
								stn.setName(ssName);
							}							
							stn.setId(stn.getId() + "/" + ioID); // We will use this ioID info while generation of schedule and report							
							// checkNode lets several pools of one subsystem and I/O group share a
							// single subsystem node.
							child = checkNode(stn, myRoot);							
							SourceTargetTreeNodes pn = new SourceTargetTreeNodes();
							pn.setId(spid.toString());
							String pName = OptimizerUtil.getEntityName(optimizerInvoker, spid, 2);
							pn.setName(pName);
							grandChild = checkNode(pn, child);	
						}						
					}
					
					// As in updateTree, the nodes were added without model events, so the view is
					// rebuilt.
					myTree.updateUI();
					if (myRoot.getChildCount() == 0) {
						myTree.setRootVisible(false);
					} else {
						myTree.setRootVisible(true);
					}
					
				}
				
				/**
				 * Restores a retrieved run's inputs into the form. Setting the slider fires its
				 * listener only when the value changes, so updateHeatMapAndLegendWithThreshold is
				 * also called directly to cover an unchanged threshold.
				 */
				public void populateEntityNodeTrees(OptimizerInvoker invoker) {
					
					populateEntityTreeNode( invoker.optimizationReportInputs.sourceEntities, true);
					populateEntityTreeNode( invoker.optimizationReportInputs.targetEntities, false);
					
					if (invoker.optimizationReportInputs.endOfLife) {
						eol.setSelected(true);
					}
					else {
						eol.setSelected(false);
					}
					
					slider.getSlider().setValue((int)invoker.perfInputs.threshold);
					updateHeatMapAndLegendWithThreshold((int)invoker.perfInputs.threshold);					

				}
			}			
			
			/**
			 * Maps a view row to a data row, or to -99999 when the view row lies outside the data.
			 */
			public int getDataRow(int viewRow) {
				if(viewRow >= 0 && viewRow < jobTable.getDataSource().getNumRows()  ){
					return jobTable.getDataRow(viewRow);
				}else{
					return -99999;
				}
			}

			public void mousePressed(MouseEvent event) {
				
			}
			public void mouseReleased(MouseEvent event) {
				
			}
		}
		/**
		 * Sends a type 6 history request for a schedule and run; the reply goes to this table's
		 * handleResponse, which calls refresh. The request is also returned to the caller.
		 */
		public Request makeRequest(int scheduleID, int jobId) {
			OptimizerInvoker invoker = new OptimizerInvoker((short)0);
            invoker.ID = scheduleID;
            invoker.highRunNumber = jobId;
			final Request request = GuiRequest.newRequest( (short) 149, invoker );
            invoker.type = 6;
            request.flags = Request.MUST_COMPLETE;
            GuiClient.doRequest( this, request );
            return request;
		}
		public void sendRequest(int scheduleID, int analysisJobID) {			
			makeRequest(scheduleID, analysisJobID);			
		}
		/**
		 * Drops every NameList entry whose nlName is null, editing the list in place, then shows
		 * the table or the "no history" label. For A(null) → B → C(null) → D: A is the head, so
		 * head moves to B; at C, B.nlNext is set to D; the result is B → D.
		 */
		public void refresh(OptimizerInvoker invoker) {
					
			NameList head = invoker.jobHistory;
			NameList prev = head;
			NameList node = head;
			while (node != null) {
				if(node.nlName == null) {
					if(prev != node) {
						prev.nlNext = node.nlNext;
						node = node.nlNext;
					} else {
						node = head = head.nlNext;
						prev = head;
					}
				} else {
					prev = node;
					node = node.nlNext;
				}
			}
			
			if (head != null) {
				if (optimizationHistoryLabel != null) {
					optimizationHistoryLabel.setVisible(false);
				}
				// hrp is this same panel when refresh is reached through the editor's constructor
				// or a reply.
				hrp.setVisible(true);
				// A new data model is built on each refresh, so the table always shows the latest
				// list.
				HistoryTableModel htm = this.new HistoryTableModel(head);
				jobTable.setDataSource(htm);
				jobTable.iconChanger = htm;
				jobTable.setRowIcon(10, true);
				jobTable.alternateRowIcon = IconFactory.getBlankIcon(10);
			}
			else {
				if (optimizationHistoryLabel != null) {
					optimizationHistoryLabel.setVisible(true);
				}
				hrp.setVisible(false);
			}
			
		}
		/**
		 * A status above 4 leaves the table unchanged; otherwise the reply's data, which must be
		 * an OptimizerInvoker, refreshes it.
		 */
		public void handleResponse(short status, Response response) {
			
			if( status > 4){
				return;
			}
			OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
			refresh(invoker);			
		}
		
		/**
		 * Table data for the history list; each NameList entry becomes one row, and a row's status
		 * decides its row icon.
		 */
		public class HistoryTableModel extends TJCTableData implements AskForRowIconInterface {

			private static final long		serialVersionUID	= 1234L;
			final String SUCCESS = MessageLog.getMessageNoID("JSS0034L");
			final String FAILED = MessageLog.getMessageNoID("JSS0035L");
			final String RUNNING = MessageLog.getMessageNoID("JSS0036L");
			final String WARNINGS = MessageLog.getMessageNoID("JSS0037L");
			
			Vector rows = new Vector();
			/**
			 * Each row matches colNames: status label, name, date from nlTimeStamp, nlHostName in
			 * the log file column, job ID and job number.
			 */
			HistoryTableModel(NameList head) {
				columnNames = colNames;
				while (head != null) {
					JLabel lb = getEntityStateLabel(head);
					Object[] eachRow = { lb, head.nlName,
										 new Date(head.nlTimeStamp),
										 head.nlHostName,
										 new Integer(head.nlID),
										 new Integer(head.nlID2) };
					rows.add(eachRow);
					head = head.nlNext;
				}
				rowCount = rows.size();				
			}
			
			/**
			 * nlState 1, 2 and 3 give the up, running and warning icons; any other value gives the
			 * failed icon, with the text from getStatus.
			 */
			public JLabel getEntityStateLabel(NameList head) {
				ImageIcon labelIcon = null;
				String labelText = getStatus(head);				
				switch(head.nlState) {
					case 1: {
						labelIcon = IconFactory.getStateUpIcon();
						break;
					}
					case 2: {
						labelIcon = IconFactory.getStateRunningIcon();
						break;
					}
					case 3: {
						labelIcon = IconFactory.getStateWarningIcon();
						break;
					}
					default: {
						labelIcon = IconFactory.getStateFailedIcon();						
					}
				}
				if (labelIcon != null) {
					labelIcon.setDescription(labelText);
				}
				return new JLabel(labelText, labelIcon, JLabel.LEADING);
			}
			public String getStatus(NameList head) {
				String status = null;
				switch(head.nlState) {
					case 1: {
						status=SUCCESS;
						break;
					}
					case 2: {
						status=RUNNING;
						break;
					}
					case 3: {
						status=WARNINGS;
						break;
					}
					default: {
						status=FAILED;						
					}
				}
				return status;
			}
			
			public Object getTableDataItem(int rowNum, int colNum) {
				Object[] data = (Object[]) rows.get(rowNum);
				return data[colNum];
			}
			
			/**
			 * True for rows whose status is anything but success, which includes running and
			 * warning rows.
			 */
			public boolean changeIcon(int dataRow) {
				if (dataRow < rows.size()) {
					if (isDataFailed(dataRow)) {
						return true;
					}
				}
				return false;
			}
			
			public boolean isDataFailed(int dataRow) {
				Object[] data = (Object[]) rows.get(dataRow);				
				return !((JLabel)data[STATUS_COL]).getText().equals(SUCCESS);
			}
			
		}
	}
	
	/**
	 * Draws a JLabel cell value as text plus icon. The base renderer is prepared with a null
	 * value, and the text and icon are then copied from the label, so cell values must be JLabel
	 * instances.
	 */
	private static class DrillDownRenderer extends JCLabelCellRenderer {
		
		private static final long serialVersionUID = 1L;
		
		public  Component getRendererComponent(JCCellInfo cellInfo, Object o, boolean selected) {
			super.getRendererComponent(cellInfo, null, selected);
			String str = ((JLabel)o).getText();
			setText(str);
			setVerticalAlignment(JLabel.TOP);
			setHorizontalAlignment(JLabel.LEADING);
			Icon icon = ((JLabel)o).getIcon();
			setIcon(icon);
			return this;
		}
	}	
	
}
