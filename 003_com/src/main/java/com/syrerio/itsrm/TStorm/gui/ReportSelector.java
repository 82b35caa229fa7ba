/*
 * Presents a two-tree chooser for picking a single report and writes the choice into a
 * GuiReportReq. build assembles a source tree by copying the children of one or more reporting
 * tree labels and records the node matching the request's current report. It then seeds the
 * selected tree with that node under copies of its parent folders. ReportTreeSelector moves items
 * between the trees and, on each selection, asks the server for the metrics or thresholds some
 * report types need, caching the replies in the managers. getData reads the chosen node back into
 * the request and needs build to have run.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.Db.gui.DbReportingTreeLabel;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ReportSelector {	
	
	private GuiReportReq grr;
	private JTree sourceTree;
	private JTree selectedTree;
	private NameList rootName;
	private TreeSelector selector;
	/**
	 * Set during copyChildren when a node matches the request's report, type, subtype and DBMS
	 * type; read by buildSelectedTree.
	 */
	private TreeSelectorNode selectedNode;
	private short reportType;
	
	
	/**
	 * Node labels equal to this text are replaced in copyChildren.
	 */
	static final String systemWideTitle = MessageLog.getMessageNoID("STG1002L");
	
	public ReportSelector(GuiReportReq grr, short reportType) {
		this.grr = grr;
		this.reportType = reportType;		
	}
	
	
	   /**
	    * Selector panel that also acts as the requestor for the metric and threshold requests its
	    * selections trigger.
	    */
	   static class ReportTreeSelector extends TreeSelector implements GuiRequestor {

	      /**
	       * Device type of the last threshold request, used to file the reply in handleResponse.
	       */
	      short devType;
	      public ReportTreeSelector(JTree sourceTree, JTree selectedTree) {
	         super(sourceTree, selectedTree);
	      }
	      
	      public void processSelections(JTree fromTree, JTree toTree) {
	         super.processSelections(fromTree,toTree);
	         // Runs after the base class has moved the selection, so the selected name list is
	         // already the new one.
	         checkMetrics(getSelectedReportType());
	      }
	      
	      public void handleResponse(short status, Response response) {
	         // Status 4 or below counts as success; other reply types are ignored, and a failed
	         // request undoes the selection.
	         if (status <= 4) {
	            Object o = response.responseData;  // get the returned response data
	            if (o instanceof IMetric[][][]) {
	               IMetric[][][] metrics = (IMetric[][][])o;
	               MetricsManager.putMetrics(metrics);
	            } else if (o instanceof IThreshold[]) {
	               IThreshold[] thresholds = (IThreshold[])o;
	               ThresholdsManager.putThreshold(thresholds,devType);	               
	            }
	         } else {
	            super.removeSelection();
	         }
	      }
	      
	      /**
	       * Requests the metrics or thresholds the selected report needs,
	       * unless they are already loaded. Returns true if they are loaded.
	       */
	      private boolean checkMetrics(int reportType) {
	    	  String username = GuiMain.getUserName();
	    	  
	    	  // Types 77 and 79 share the metric cache; 78 and 80 load thresholds for device types
	    	  // 24 and 25, and any other type needs nothing and returns false.
	    	  switch (reportType) {
	            case 77:
	            case 79:
	            	if (MetricsManager.isInitialized() == true) {
	            		return true;
	            	}
	            	Request request = MetricsManager.getGuiAllMetricsRequest(username);
	            	GuiClient.doRequest(this,request);
	            	return false;	            	
	            case 78:
	            	devType = 24;
	            	if (ThresholdsManager.isInitialized(devType) == true) {
	            		return true;
	            	}
	            	request = ThresholdsManager.getGuiThresholdRequest(devType,username);
	            	GuiClient.doRequest(this,request);
	            	return false;
	            case 80:
	            	devType = 25;
	            	if (ThresholdsManager.isInitialized(devType) == true) {
	            		return true;
	            	}
	            	request = ThresholdsManager.getGuiThresholdRequest(devType,username);
	            	GuiClient.doRequest(this,request);
	            	return false;
	    	  }
	    	  return false;
	      }
	      
	      /**
	       * Tells which report type is selected.
	       */
	      public int getSelectedReportType() {
	         // Returns 0 when nothing is selected.
	         int reportType = 0;
	         NameList element = getNameList();
	         if (element != null) {
	            reportType = element.nlID;
	         }
	         return reportType;
	      }

	   }	
	
	
	/**
	 * Constructs the panel content.
	 * Creates the source and selection trees, and puts them in a TreeSelector,
	 * which handles communication between the trees.
	 * @return the TreeSelector panel.
	 */
	public JPanel build() {
		
		// Built only once; the source tree must come first, because buildSelectedTree places the
		// selectedNode that copyChildren finds.
		if (selector == null) {
			buildSourceTree();
			buildSelectedTree();

			selector = new ReportTreeSelector(sourceTree, selectedTree);
			selector.disableMultipleSelection();
		}
		
		return selector;
	}

	/**
	 * Replace contents of panel with those for other tab selection.
	 * Does nothing here.
	 */
	public void replace() {
				
	}

	/**
	 * Copies the selected report into the request.
	 * Returns true if the selected report has selection services.
	 */
	public boolean getData() {
		boolean hasSelection = false;
		NameList element = selector.getNameList();
		if (element == null) {
			grr.reportType = 0;
			grr.reportSubtype = 0;
		} else {
			grr.reportType = element.nlID;
			grr.reportSubtype = element.nlID2;
			if (element instanceof AlertNameList) {
				AlertNameList castElement = (AlertNameList)element;
				grr.dbmsType = castElement.nlSubProductID;
			} else {
				grr.dbmsType = -1;
			}
			// nlID3 values -1 and -2 mean no selection services; for example, 0 makes this return
			// true.
			if (element.nlID3 != -1 && element.nlID3 != -2) {
				hasSelection = true;
			}			
		}
		
		return hasSelection;
	}

	/**
	 * Constructs the source tree by copying the reporting trees.
	 */
	private void buildSourceTree() {
		
		TreeSelectorNode root = newRoot();
		
		// Type 37 shows only the database reports; other types merge the TPC, general, disk and
		// fabric trees under one root, in that order.
		if (reportType == 37) {			
	        	DbReportingTreeLabel dbdb = new DbReportingTreeLabel(false);
            	TreeExpansionEvent texevent = new TreeExpansionEvent(this, new TreePath(dbdb));
            	// Each label is expanded through a synthetic expansion event before its children
            	// are copied.
            	dbdb.expand(texevent);
            	copyChildren(root, dbdb);
	        	
		} else {

			// First the TPC Reports

	    	TPCReportingTreeLabel rtree = new TPCReportingTreeLabel(false);
	    	TreeExpansionEvent texevent = new TreeExpansionEvent(this, new TreePath(rtree));
	    	rtree.expand(texevent);
	    	copyChildren(root, rtree);
		
	    	ReportingTreeLabel tree = new ReportingTreeLabel(false);
	    	texevent = new TreeExpansionEvent(this, new TreePath(tree));
	    	tree.expand(texevent);
	    	copyChildren(root, tree);

			// Disk and fabric reports are added only when the capabilities report them available.
			if (GuiMain.capabilities.isDiskAvail()) {
		    	DiskReportingTreeLabel ktree = new DiskReportingTreeLabel(false);
		    	texevent = new TreeExpansionEvent(this, new TreePath(ktree));
		    	ktree.expand(texevent);
		    	copyChildren(root, ktree);
	    	}
	    	
	    	if (GuiMain.capabilities.isFabricAvail()) {
		    	FabricReportingTreeLabel ftree = new FabricReportingTreeLabel(false);
		    	texevent = new TreeExpansionEvent(this, new TreePath(ftree));
		    	ftree.expand(texevent);
		    	copyChildren(root, ftree);
	    	}
	    	
		}
    	
		sourceTree = new JTree(root, true);
		sourceTree.getSelectionModel().setSelectionMode(
				                 TreeSelectionModel.SINGLE_TREE_SELECTION);		
	}

	/**
	 * Copies children nodes from source reporting tree node to
	 * selector node.
	 */
	private void copyChildren(TreeSelectorNode toNode, BaseTreeNode fromNode) {
		
		// Walks the source depth first, recursing at the end of each iteration so the copy keeps
		// the same shape.
		Enumeration buzzer = fromNode.children();
		while (buzzer.hasMoreElements()) {
			BaseTreeNode childNode = (BaseTreeNode) buzzer.nextElement();
			
			AlertNameList name = new AlertNameList();
			name.nlName = childNode.toString();

			// prevent English only strings from being used
			if (name.nlName.equals(systemWideTitle)) {
				name.nlName = MessageLog.getMessageNoID("STG1029L");
			}

			TreeSelectorNode newNode;			
			// Folders get a node with the button flag off; leaves get a node built with different
			// flags.
			if (childNode.getAllowsChildren()) {			
				newNode = new TreeSelectorNode(name, false, false, true);
				newNode.setButtonFlag(false);
			} else {
				newNode = new TreeSelectorNode(name, true, false, false);
			}

			// Only report leaves carry ids; folder names keep the AlertNameList defaults.
			if (childNode instanceof ReportingTreeNode && !childNode.getAllowsChildren()) {
				ReportingTreeNode rptNode = (ReportingTreeNode) childNode;
				name.nlID = rptNode.reportType;
				name.nlID2 = rptNode.reportSubtype;
				name.nlID3 = rptNode.selectionServices;
				name.nlSubProductID = rptNode.dbmsType;
			}
			
			newNode.setSortKey(childNode.batchSortNumber);
			toNode.add(newNode);			
			// When several nodes match, the last one visited becomes selectedNode.
			if (grr.reportType == name.nlID &&
					grr.reportSubtype == name.nlID2 &&
					grr.dbmsType == name.nlSubProductID) {
				
				selectedNode = newNode;
			}
			copyChildren(newNode, childNode);
		}
		
	}

	/**
	 * Constructs the selection tree holding the currently selected report, if any.
	 */
	private void buildSelectedTree() {
		
		NameList name = new NameList();
		name.nlName = "";
		TreeSelectorNode root = new TreeSelectorNode(name, false, true,"STG4041L");
		// Nothing is placed unless the matching node was found while building the source tree;
		// otherwise selectedNode is null here.
		if (grr.reportType > 0 && selectedNode != null) {
			// path[0] is the source root and the last element is selectedNode itself, so the loop
			// copies only the folders between them. For root, Group and Report, only Group is
			// copied and Report is placed under it.
			Object[] path = selectedNode.getPath();
			TreeSelectorNode parent = root;
			for (int i = 1; i < path.length - 1; i ++) {
				TreeSelectorNode oldNode = (TreeSelectorNode) path[i];
				name = new NameList();
				name.nlName = ((NameList) oldNode.getUserObject()).nlName;
				TreeSelectorNode newNode =
									new TreeSelectorNode(name, false, false, true);
				// Keeps the folder's original sort position in the selected tree.
				newNode.setSortKey(oldNode.hiOrderSortKey);
				parent.add(newNode);
				parent = newNode;
			}
			parent.add(selectedNode);
		}
		
		  
		selectedTree = new JTree(root, true);
		selectedTree.getSelectionModel().setSelectionMode(
				                 TreeSelectionModel.SINGLE_TREE_SELECTION);		
	}

	/**
	 * Constructs and returns the top level node in the source tree.
	 */
	private TreeSelectorNode newRoot() {
		
	    // Created once and shared by every root this selector builds.
	    if (rootName == null) {
			rootName = new NameList();
			rootName.nlName = "";
	    }		
		return new TreeSelectorNode(rootName, false, false, true);
	}

   public void removeSelection()
   {
      // Requires build to have created the selector.
      selector.removeSelection();
   }

}
