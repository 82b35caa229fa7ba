/*
 * Lets the user choose device components for new volumes from a tree built out of a server
 * response. The page builds two trees that share one root name list and hands both to a
 * ComponentsTreeSelector. showProgressPanel opens a modal dialog whose MapConfigProgressPanel
 * sends a request carrying the wizard's session ID and the chosen subsystems, host ports, sizes
 * and peak time. When the response arrives, handleResponse resets the source tree, rebuilds the
 * selected tree from the returned AdvisorNodeEss array and closes the dialog. getSelectedTreeModel
 * and getSelectedAdvisorNodeEss then expose the result.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.perf.disk.workload.create.ProgressPanel;
import com.ibm.tpc.gui.perf.disk.workload.create.ProgressProcess;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.pm.common.AdvisorServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

public class VolumePerformanceDeviceComponentsStep  extends TJCWizardPage 
{
	private JLabel titleLabel;
	private ComponentsTreeSelector componentsTreeSelector;
	private JTree selectedTree;
	private JTree sourceTree;
	/**
	 * Created once by newRoot and reused, so every root node built here shares the same
	 * ComponentNameList instance.
	 */
	private ComponentNameList rootName = null;
	/**
	 * Stays null until createNodesForSelectedTree runs, so getSelectedTreeModel returns null
	 * before the first successful response.
	 */
	private DefaultTreeModel model;
	/**
	 * Created by showProgressPanel and disposed by the progress panel's handleResponse, which is
	 * what ends the modal wait.
	 */
	private JDialog proDialog;
	/**
	 * Set in showProgressPanel before the progress panel exists, because sendMapConfigRequest
	 * reads the session ID through it.
	 */
	private VolumePerformanceWizard vpaWizard;

	public VolumePerformanceDeviceComponentsStep()
	{ 
		setName("DeviceComponents");
		getContentPane().add(getComponent());
		initButtons();
	    setUpHelp(PerfConstants.PERF_VPA_DEVICE_COMPONENTS);
	}

	public JComponent getComponent()
	{
		GridBagPanel result = new GridBagPanel();
		result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH, PerfConstants.VPA_WIZARD_HEIGHT));
		
		titleLabel = new JLabel(Util.getString("PERF_TITLE_COMPONENTS_NEW_VOLUMES_STEP"));
		Font font = titleLabel.getFont();
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
		titleLabel.setFont(font.deriveFont(Font.BOLD));
		JTextArea desc1 = new JTextArea(Util.getString("PERF_TEXT_COMPONENTS_NEW_VOLUMES"));
		desc1.setBorder(null);
		desc1.setFont(font.deriveFont(Font.PLAIN));
		desc1.setEditable(false);
		desc1.setLineWrap(true);
		desc1.setWrapStyleWord( GuiUtil.wrapAtWords() );
		desc1.setBackground(getBackground());
		result.add(titleLabel);
		result.newRow();
		result.add(desc1, 0, 1, 2);
		result.newRow();
		
		// Both trees must exist before the ComponentsTreeSelector is constructed, since it
		// receives them as arguments.
		buildSourceTree();
		buildSelectedTree();
		
		componentsTreeSelector = new ComponentsTreeSelector(sourceTree, selectedTree);
		sourceTree.setRootVisible(true);
		selectedTree.setRootVisible(true);
	    result.add(componentsTreeSelector, 0, 2, 1);

	    return result;
	}
	
	public void showProgressPanel(Collection essIds, Collection hports, boolean bHostAttach, long total, long min, long max,
	                              boolean bUseLuns, PerfActivityTime patTime)
	{
		// Requires this page's parent to be a VolumePerformanceWizard, otherwise the cast throws
		// ClassCastException.
		vpaWizard=(VolumePerformanceWizard)getParent();
		proDialog=new JDialog(GuiMain.pGuiMain);
		// Because the dialog is modal, show() at the end blocks the caller until handleResponse
		// disposes the dialog.
		proDialog.setModal(true);
		// Closing is disabled so the dialog can only go away through handleResponse, after the
		// request has answered.
		proDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		proDialog.setSize(new Dimension(PerfConstants.PROGRESS_PANEL_WIDTH, PerfConstants.PROGRESS_PANEL_HEIGHT));
		proDialog.setTitle(Util.getString("PERF_TITLE_IN_PROGRESS"));
		String subTitle=Util.getString("PERF_TEXT_MAP_CONFIG_IN_PROGRESS");
		MapConfigProgressPanel proPanel = new MapConfigProgressPanel(this, subTitle, essIds, hports, bHostAttach, total, min, max, bUseLuns, patTime);
		Container pane=proDialog.getContentPane();
		pane.add(proPanel, "Center");
		GuiUtil.centerDialog(proDialog);
		proDialog.pack();
		proDialog.show();
	}
	
	/**
	 * Holds the request arguments so that go can send them later, and reaches back into the
	 * enclosing step to update its trees and close its dialog.
	 */
	private static class MapConfigProgressPanel extends ProgressPanel implements GuiRequestor
	{
		Collection essIds;
		Collection hports;
		boolean bHostAttach;
		long total;
		long min;
		long max;
		boolean bUseLuns;
		PerfActivityTime patTime;
		private final VolumePerformanceDeviceComponentsStep step;

		MapConfigProgressPanel(VolumePerformanceDeviceComponentsStep step, String subTitle, Collection colEssIds, Collection colHostPorts, boolean bCurrHostAttach,
		                       long lTotalSize, long lMinSize, long lMaxSize, boolean bUseLuns, PerfActivityTime patTime)
		{
			super(subTitle);
			this.step = step;
			this.essIds = colEssIds;
			this.hports = colHostPorts;
			this.bHostAttach = bCurrHostAttach;
			this.total = lTotalSize;
			this.min = lMinSize;
			this.max = lMaxSize;
			this.bUseLuns = bUseLuns;
			this.patTime = patTime;

			// The ProgressProcess receives this panel, which is not yet fully registered anywhere
			// else, so all fields must be assigned before this line.
			new ProgressProcess(this);
		}

		public void go()
		{
			// Simply forwards the values captured by the constructor.
			sendMapConfigRequest(essIds, hports, bHostAttach, total, min, max, bUseLuns, patTime);
		}


		public void sendMapConfigRequest(Collection colEssIds, Collection colHostPorts, boolean bCurrHostAttach, long lTotalSize,
		                                  long lMinSize, long lMaxSize, boolean bUseLuns, PerfActivityTime patTime)
		{
		    DeviceRequest request = new DeviceRequest();
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.deviceManager = DeviceRequest.DR_PM;
			request.subType = 82;
			request.flags = Request.MUST_COMPLETE;

			AdvisorServiceReq req = new AdvisorServiceReq();
			// Reads the session ID through the step's vpaWizard field, which showProgressPanel
			// assigns first.
			req.sessionID = step.vpaWizard.getSessionID();

			req.essIDs = colEssIds;
			req.advisorHosts = colHostPorts;
			req.bCurrHostAttach = bCurrHostAttach;
			req.totalStorageMB = lTotalSize;
			req.minimumStorageMB = lMinSize;
			req.maximumStorageMB = lMaxSize;
			req.bUseLuns = bUseLuns;
			req.peakTime = patTime;

		    // GuiClient.doRequest takes this panel as the requestor, so the answer comes back
		    // through handleResponse below.
		    request.requestData = req;
			GuiClient.doRequest(this, request);
		}

		public void handleResponse(short status, Response response)
		{
			if(status < 4)
			{
				Collection resp = new Vector();
				// The Vector created just above is replaced at once; only the server's collection
				// is used, and a null result skips the tree rebuild.
				resp = (Collection) response.responseData;
				if(resp!=null)
				{
					AdvisorNodeEss[] configMapNodes = new AdvisorNodeEss[resp.size()];
					resp.toArray(configMapNodes);
					// Gives the source tree a fresh root with no children, so entries from an
					// earlier run do not stay visible.
					step.sourceTree.setModel(new DefaultTreeModel(step.newRoot()));
					step.createNodesForSelectedTree(configMapNodes);
				}
			}
			// Runs for every status, so the progress display stops and the dialog closes on
			// failure too, leaving the trees untouched.
			stop();
			step.proDialog.dispose();
		}
	}

	/**
	 * @return the selected AdvisorNodeEss objects
	 */
	public Collection getSelectedAdvisorNodeEss()
	{
		return componentsTreeSelector.getSelectedAdvisorNodeEss();
	}
	
	public DefaultTreeModel getSelectedTreeModel()
	{
		return model;
	}

	private void buildSourceTree()
	{
		TreeSelectorNode root = newRoot();
		sourceTree = new JTree(root, true);
		sourceTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	private void buildSelectedTree()
	{
		TreeSelectorNode root = newRoot();
		selectedTree = new JTree(root, true);
		selectedTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/**
	 * Lazily creates the shared root name list on first use; later calls only wrap it in a new
	 * TreeSelectorNode.
	 */
	private TreeSelectorNode newRoot()
	{
		if(rootName == null)
			rootName = new ComponentNameList(new AdvisorNodeEss());
		return new TreeSelectorNode(rootName, false, false, true);
	}


	private NameList newNameList(AdvisorNodeEss an) 
	{
		ComponentNameList nameList = new ComponentNameList(an);
		return nameList;	
	}

	/**
	 * Maps a node type (used as the index) to a rank; the rank difference between consecutive
	 * nodes decides where a node is attached when it is neither a descendant of the previous node
	 * nor of type 1.
	 */
	private final static short[] NODE_ORDER = {0, 1, 2, 4, 6, 3, 5};	
	private final static short[] RVRS_ORDER = {0, 1, 2, 5, 3, 6, 4};	

	/**
	 * Rebuilds the selected tree from the given nodes
	 * @param nodes - AdvisorNodeEss
	 */
	private void createNodesForSelectedTree(AdvisorNodeEss[] nodes) 
	{
		AdvisorNodeEss oldEssNode = null;
		TreeSelectorNode oldTreeNode = null;
		// Caches the selected tree's model for getSelectedTreeModel, then clears the current
		// root's children before the rebuild.
		model = (DefaultTreeModel) selectedTree.getModel();
		((DefaultMutableTreeNode)model.getRoot()).removeAllChildren();
		
		// Relies on the server order, where each node follows its parent or an earlier sibling
		// branch; oldTreeNode and oldEssNode track the previous node for that.
		for(int index = 0; index < nodes.length; index++)
		{
			TreeSelectorNode treeNode;
			AdvisorNodeEss nodeEss = nodes[index];
			short type = nodeEss.getType();
			
			// A type 0 node replaces the model root, so later type 1 nodes attach under it.
			if (type==0)
			{
				treeNode = new TreeSelectorNode(newNameList(nodeEss), false, true, true);
				model.setRoot(treeNode);
			}	
			else
			{
				treeNode = new TreeSelectorNode(newNameList(nodeEss), true, true, true);
				// A node inside the previous node's subtree becomes the previous node's child.
				if (nodeEss.isDescendantOf(oldEssNode))
				{
					oldTreeNode.add(treeNode);
				}	
				else if (nodeEss.getType()==1)
				{
					TreeSelectorNode root = (TreeSelectorNode)model.getRoot();	
					root.add(treeNode);	
				}
				else
				{
					// For example, previous type 4 (rank 6) and current type 3 (rank 4) give -2,
					// so the code climbs back up; equal ranks make the node a sibling of the
					// previous one.
					int iRet=NODE_ORDER[nodeEss.getType()]-NODE_ORDER[oldEssNode.getType()];
					if (iRet==0)
					{
						TreeSelectorNode parentOfOld = (TreeSelectorNode)oldTreeNode.getParent();
						if(parentOfOld != null)
							parentOfOld.add(treeNode);
					}
					else if (iRet<0)
					{
						// Walks the previous node's path from the root and attaches the new node
						// as a sibling of the first ancestor whose nlID equals the new node's
						// type.
						TreeNode[] treeNodes = oldTreeNode.getPath();
						for(int i =0 ; i < treeNodes.length; i++)
						{
							TreeSelectorNode tempNode = ((TreeSelectorNode) treeNodes[i]);
							if(tempNode.getNameList().nlID == nodeEss.getType())
							{
							    TreeSelectorNode parentOfOld = (TreeSelectorNode) tempNode.getParent();
							    if(parentOfOld != null)
									parentOfOld.add(treeNode);  
							    break;
							}	
						}						
					}	
				}
				
						
			}
			// The new node becomes the reference for the next iteration even when it was attached
			// nowhere.
			oldTreeNode = treeNode;
			oldEssNode = nodeEss;
		}
		// Required because the nodes were added directly instead of through model insert methods,
		// so the JTree has not been told about them.
		model.reload();
	}	

	/**
	 * Shut off the finish button.
	 */
	private void initButtons()
	{
		// The finish button stays off on this page.
		getFinishButton().setEnabled(false);
	}

	
}
