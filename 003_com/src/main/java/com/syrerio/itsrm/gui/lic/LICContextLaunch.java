/*
 * Adds four functions to ContextLaunch that a launch request can open: create volume, SAN planner,
 * capacity by computer and wasted space. init gives each one a window index and a tree path to its
 * node. select(LICArguments) first selects that node through select(String), then, for action
 * requests, creates the function's factory by reflection and calls launch on it. ACTION_WINDOWS
 * and ACTION_NODES are parallel arrays, and nodePaths is static state that init fills and that
 * select and getNode read.
 */
package com.syrerio.itsrm.gui.lic;

import com.ibm.tpc.gui.disk.system.SubsystemNode;
import com.ibm.tpc.gui.planner.PlannerEOLabel;
import com.ibm.usmi.console.lic.framework.ExternalTaskException;
import com.syrerio.itsrm.TStorm.gui.DiskMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.ReportingTreeLabel;
import com.syrerio.itsrm.TStorm.gui.StormTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.ContextLaunch;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class LICContextLaunch extends ContextLaunch {

	/**
	 * Each name here pairs by index with the label at the same position in ACTION_NODES.
	 */
	public static String ACTION_WINDOWS[] = {
		LICConstants.CREATE_VOLUME, 
		LICConstants.SAN_PLANNER,
		LICConstants.CAPACITY,
		LICConstants.WASTED_SPACE
	};
	
	/**
	 * Labels are built from localized strings each time an instance is created, joined with "->"
	 * to show the tree path a user would follow.
	 */
	public String ACTION_NODES[] = {
		GuiUtil.getString("LABEL_DISK_MANAGER") + "->" + GuiUtil.getString("DISK_STORAGESUBSYS_LABEL"),
		GuiUtil.getString("LABEL_DISK_MANAGER") + "->" + MessageLog.getMessageNoID("STG8781L", null),
		MessageLog.getMessageNoID("STG0000L", null) + "->" + MessageLog.getMessageNoID("STG3155L", null) + "->" + MessageLog.getMessageNoID("STG3370L", null) + "->" + MessageLog.getMessageNoID("STG2092L", null) + "->" + MessageLog.getMessageNoID("STG1001L", null),
		MessageLog.getMessageNoID("GUI0000T", null) + "->" + MessageLog.getMessageNoID("STG3155L", null) + "->" + GuiUtil.getString("SYSTEM_REPORTS") + "->" + GuiUtil.getString("DATA") + "->" + GuiUtil.getString("SQL_NAME_WASTED")
	};
	
	/**
	 * actionList is a copy of ACTION_WINDOWS; the wizard factory reads entry 0 for its error text.
	 * nodePaths maps a function name to its node path.
	 */
	public static Vector actionList = new Vector(Arrays.asList(ACTION_WINDOWS));
	public static HashMap nodePaths = new HashMap();

	public LICContextLaunch(String user) {
		super(user);
	}
	
	public LICContextLaunch() {
		super(null);
	}

	@Override
	protected void init() {
		super.init();
		// The new functions take indexes after the base windows; with ten base windows,
		// CREATE_VOLUME gets 10 and WASTED_SPACE gets 13.
		int winlen = WINDOWS.length;
		for (int i = 0;i < ACTION_WINDOWS.length;i ++) {
			contextMap.put(ACTION_WINDOWS[i], new Integer(winlen + i));
		}
		
		// Each path lists one element per tree level, either a node class or a localized label
		// string, and selectNode and getNode consume it. Because nodePaths is static, a repeated
		// init overwrites the same keys.
		ArrayList np = new ArrayList();
    	np.add(DiskMgrTreeLabel.class);
    	np.add(SubsystemNode.class);
    	nodePaths.put(LICConstants.CREATE_VOLUME, np);
    	
    	np = new ArrayList();
    	np.add(DiskMgrTreeLabel.class);
    	np.add(PlannerEOLabel.class);
    	nodePaths.put(LICConstants.SAN_PLANNER, np);
    	
    	np = new ArrayList();
    	np.add(StormTreeLabel.class);
    	np.add(ReportingTreeLabel.class);
    	np.add(MessageLog.getMessageNoID("STG3370L", null));
    	np.add(MessageLog.getMessageNoID("STG2092L", null));
    	np.add(MessageLog.getMessageNoID("STG2035L", null));
    	nodePaths.put(LICConstants.CAPACITY, np);
    	
    	// The wasted-space path is registered only with data capability and data operation rights.
    	// Without them, select(String) finds no path for that function and returns
    	// STATUS_ERROR_WINDOW.
    	if (GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp()) {
    		np = new ArrayList();
    		np.add(TPCTreeLabel.class);
    		np.add(MessageLog.getMessageNoID("STG3155L", null));
    		np.add(GuiUtil.getString("SYSTEM_REPORTS"));
    		np.add(GuiUtil.getString("DATA"));
    		np.add(GuiUtil.getString("SQL_NAME_WASTED"));
    		nodePaths.put(LICConstants.WASTED_SPACE, np);
    	}
	}

	@Override
	public Vector getFunctions() {
		// Each added row holds a display label and its function name, appended after the rows the
		// base class returns.
		Vector functions = super.getFunctions();
		Vector row = null;
		for(int i = 0;i < ACTION_NODES.length;i++) {
			if ((i != 48 || GuiMain.enableProvisioning) && (i != 49 || GuiMain.enableDeviceManagement)) {

				row = new Vector();
				row.add(ACTION_NODES[i]);
				row.add(ACTION_WINDOWS[i]);
				functions.add(row);
			}
		}
		return functions;
	}
	
	/**
	 * This method will process all calls to ContextLaunch
	 * 
	 * @param gargs - function and function parameter
	 * @return - status[0:Success, -1: Error, 1: No arguments passed, 2: help,
	 *         -2: help function name input is incorrect,
	 *         3: error in windows,
	 *         4: error in server name,
	 *         5: error in server,
	 *         6: error in option,
	 *         7: error value in option,
	 *         8: error in encryption
	 *         9: error in decryption
	 *         10: error in parameters
	 *         ]        
	 */
	public int select(LICArguments gargs) {
			
		int retVal = 0;
		String function = gargs.getFunction();
		// A missing or empty function returns 0 (success) without doing anything.
		if (function == null || function.length() <= 0)
			return retVal;
		
		function = function.toLowerCase();
		
		// The capacity function skips tree selection and is only launched through its factory
		// below.
		if (!function.equals(LICConstants.CAPACITY)) {
			retVal = select(function);
		}
		
		// The factory runs only for action requests and never for wasted space. Create volume and
		// SAN planner additionally need data sources enabled. For example, "DISK.CREATE_VOLUME" is
		// lower-cased, its tree node is selected, and then, with data sources on,
		// LICCreateVolumeWizardFactory is instantiated and launched.
		if (gargs.isAction() && !function.equals(LICConstants.WASTED_SPACE) && (GuiMain.enableDataSources || (!GuiMain.enableDataSources && (!function.equals(LICConstants.CREATE_VOLUME) && !function.equals(LICConstants.SAN_PLANNER))))) {
			try {
				final Class factoryClass = Class.forName(LICConstants.TARGET_PANELS.get(function));
				LICFunctionFactory factory = (LICFunctionFactory)factoryClass.newInstance();
				factory.launch(gargs);
			} catch (ClassNotFoundException e) {
				retVal = LICConstants.STATUS_ERROR_WINDOW;
			} catch (IllegalAccessException e) {
				retVal = LICConstants.STATUS_ERROR_LAUNCH;
			} catch (InstantiationException e) {
				retVal = LICConstants.STATUS_ERROR_LAUNCH;
			} catch (ExternalTaskException e) {
				// The exception's message is expected to carry a numeric status code, which
				// becomes the return value.
				retVal = Integer.parseInt(e.getMessage());
			}
		}
		
		return retVal;
	}
	
		
	@Override
	public int select(String windowName) {
			
		// Base results other than -1 and 1 are returned unchanged.
		int windowAvailable = super.select(windowName);
		// only go on with node selection for these results of the base class
		if (windowAvailable == -1 ||
			windowAvailable == 1) {			
			
			// select specific node
			ssNodePath = (ArrayList)nodePaths.get(windowName);					
			// Create volume and SAN planner nodes are selected only when device management is
			// enabled; otherwise, or when no path is registered, the result is STATUS_ERROR_WINDOW
			// (3). An empty path counts as a failed selection.
			if (ssNodePath != null && (GuiMain.enableDeviceManagement || (!windowName.equalsIgnoreCase(LICConstants.CREATE_VOLUME) && !windowName.equalsIgnoreCase(LICConstants.SAN_PLANNER)))) {
				if (ssNodePath != null && ssNodePath.size() > 0) {
					selectedWindow = selectNode(ssNodePath);
				} else {
					selectedWindow = false;
				}
				// The join on pt is done before selectedWindow is tested. An interruption or a
				// null pt is ignored, and the test runs anyway.
				try {
					if (pt != null) {
						pt.join();
					}
				} catch(InterruptedException ie) {
					
				} catch (NullPointerException ne) {
					
				}
				if (! selectedWindow) {
					windowAvailable = LICConstants.STATUS_ERROR_LAUNCH;
				} else {
					windowAvailable = LICConstants.STATUS_SUCCESS; 
				}
			} else {
				windowAvailable = LICConstants.STATUS_ERROR_WINDOW;
			}
		}
		return windowAvailable;
	}

	/**
	 * Resolves the function's registered path to a node. A result equal to BaseTree.root is
	 * reported as null, so the root never counts as the function's node.
	 */
	public BaseTreeNode getNode(String functionName) {
		BaseTreeNode node = null;
		node = this.getNode((ArrayList) nodePaths.get(functionName));
		if (BaseTree.root == node)
			return null;
		else
			return node;
	}
}
