/*
 * Represents one agent in the admin tree as a leaf node holding its computer ID and a state byte.
 * render maps the state to an icon, and showPopupMenu builds a fresh menu whose items depend on
 * that state and on the administrator preference. actionPerformed stores the chosen command in
 * actionCommand and then sends the matching server request or opens a dialog. Because
 * handleResponse decides what a reply means by reading that stored command, the command must be
 * set before the request goes out. setState applies a Byte reply, repaints the node and rebuilds
 * its display if that display is current.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
Tree node for a single agent.  It shows the agent state and offers the
agent actions in its popup menu.
*/
public class AgentTreeNode extends BaseTreeNode implements GuiRequestor, ActionListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Server-side ID that every request built by this node sends; AgentTreeLabel also matches on
	 * it to reselect a node.
	 */
	protected int computerID;
	/**
	 * Agent state code; render and showPopupMenu branch on it, and setState and stopAgent change
	 * it.
	 */
	protected byte state;
	/**
	 * Last menu command chosen. A reply is read according to the command stored when it arrives,
	 * so a second action taken before the first reply changes how that first reply is handled.
	 */
	private String actionCommand;
	/**
	 * Created on the first successful tracing reply and reused for later ones.
	 */
	private LogConfigDialog lConfigDialog = null;

	/**
	 * Holds the menu most recently built, which getPopupMenuForButtons returns.
	 */
	public JPopupMenu popup;

	/**
	 * These IDs serve both as message keys and as action commands. actionPerformed and
	 * handleResponse compare commands by reference, which matches because setActionCommand is
	 * given these same constant instances.
	 */
	private static final String lLog =                 "ADG0017L";
	private static final String lTracing =             "ADG0304L";
	private static final String lConfig =              "ADG0255L";
	private static final String lShutdown =            "ADG0006L";
	private static final String lNormal =              "ADG0007L";
	private static final String lImmediate =           "ADG0009L";
	private static final String lAbort =               "ADG0011L";
	private static final String lUninstall =           "ADG0262L";
	private static final String lCheck =               "ADG0288L";
	private static final String lEnable =              "ADG0289L";
	private static final String lDisable =             "ADG0290L";

	public AgentTreeNode(Object name, int id, byte agentstate)
	{
		setUserObject(name);
		computerID = id;
		state = agentstate;
		setAllowsChildren(false);
	}

	public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// Codes 0 to 5 each set an icon; any other value leaves the renderer's icon as it was.
		switch (state)
		{
			case 0:
				renderer.setIcon(IconFactory.getStateDownIcon());
				break;
			case 1:
				renderer.setIcon(IconFactory.getStateUpIcon());
				break;
			case 2:
				renderer.setIcon(IconFactory.getStateDefectedIcon());
				break;
			case 3:
				renderer.setIcon(IconFactory.getStateUpgradingIcon());
				break;
			case 4:
				renderer.setIcon(IconFactory.getStateUreachableIcon());
				break;
			case 5:
				renderer.setIcon(IconFactory.getStateUpgradeNeededIcon());
				break;
		}
	}

	public void select(TreeSelectionEvent event)
	{
		// The display info is created once, with run number -1 and tab 0, and is reused on later
		// selections.
		if (ddi == null)
		{
			AgentDDI addi = new AgentDDI();
			ddi = addi;
			ddi.treeNode = this;
			ddi.setDescription(MessageLog.getMessageNoID("ADG0201L")+":  "+getUserObject());
			addi.runNumber = -1;
			addi.agentTab = 0;
		}
		ddi.reDisplay();
	}

	public JPopupMenu getPopupMenuForButtons()
	{
		// A null event builds the menu into popup without showing it.
		showPopupMenu(null);
		return popup;
	}

	public void showPopupMenu(MouseEvent event)
	{
		boolean showPopup = true;
		// With no mouse event there is no position at which to show the popup.
		if (event == null)
		{
			showPopup = false;
		}

		popup = getPopupMenu();

		JMenuItem log = new JMenuItem(MessageLog.getMessageNoID(lLog));
		JMenuItem tracing = new JMenuItem(MessageLog.getMessageNoID(lTracing));
		JMenuItem config = new JMenuItem(MessageLog.getMessageNoID(lConfig));
		JMenu shutdown = new JMenu(MessageLog.getMessageNoID(lShutdown));
		JMenuItem normal = new JMenuItem(MessageLog.getMessageNoID(lNormal));
		JMenuItem immediate = new JMenuItem(MessageLog.getMessageNoID(lImmediate));
		JMenuItem abort = new JMenuItem(MessageLog.getMessageNoID(lAbort));
		JMenuItem uninstall = new JMenuItem(MessageLog.getMessageNoID(lUninstall));
		JMenuItem check = new JMenuItem(MessageLog.getMessageNoID(lCheck));
		JMenuItem enable = new JMenuItem(MessageLog.getMessageNoID(lEnable));
		JMenuItem disable = new JMenuItem(MessageLog.getMessageNoID(lDisable));

		log.setName(MessageLog.getMessageNoID(lLog));
		tracing.setName(MessageLog.getMessageNoID(lTracing));
		config.setName(MessageLog.getMessageNoID(lConfig));
		shutdown.setName(MessageLog.getMessageNoID(lShutdown));
		normal.setName(MessageLog.getMessageNoID(lNormal));
		immediate.setName(MessageLog.getMessageNoID(lImmediate));
		abort.setName(MessageLog.getMessageNoID(lAbort));
		uninstall.setName(MessageLog.getMessageNoID(lUninstall));
		check.setName(MessageLog.getMessageNoID(lCheck));
		enable.setName(MessageLog.getMessageNoID(lEnable));
		disable.setName(MessageLog.getMessageNoID(lDisable));

		config.setToolTipText(MessageLog.getMessageNoID("ADG0256T"));
		tracing.setToolTipText(MessageLog.getMessageNoID("ADG0305T"));
		log.setToolTipText(MessageLog.getMessageNoID("ADG0260T"));
		shutdown.setToolTipText(MessageLog.getMessageNoID("ADG0016T"));
		normal.setToolTipText(MessageLog.getMessageNoID("ADG0008T"));
		immediate.setToolTipText(MessageLog.getMessageNoID("ADG0010T"));
		abort.setToolTipText(MessageLog.getMessageNoID("ADG0012T"));
		uninstall.setToolTipText(MessageLog.getMessageNoID("ADG0263T"));
		check.setToolTipText(MessageLog.getMessageNoID("ADG0291T"));
		enable.setToolTipText(MessageLog.getMessageNoID("ADG0293T"));
		disable.setToolTipText(MessageLog.getMessageNoID("ADG0292T"));

		log.setActionCommand(lLog);
		tracing.setActionCommand(lTracing);
		config.setActionCommand(lConfig);
		normal.setActionCommand(lNormal);
		immediate.setActionCommand(lImmediate);
		abort.setActionCommand(lAbort);
		uninstall.setActionCommand(lUninstall);
		check.setActionCommand(lCheck);
		enable.setActionCommand(lEnable);
		disable.setActionCommand(lDisable);

		log.addActionListener(this);
		tracing.addActionListener(this);
		config.addActionListener(this);
		normal.addActionListener(this);
		immediate.addActionListener(this);
		abort.addActionListener(this);
		uninstall.addActionListener(this);
		check.addActionListener(this);
		enable.addActionListener(this);
		disable.addActionListener(this);

		// Disables the administrative menu items for non-administrators
		config.setEnabled(GuiMain.prefs.administrator);
		tracing.setEnabled(GuiMain.prefs.administrator);
		shutdown.setEnabled(GuiMain.prefs.administrator);
		uninstall.setEnabled(GuiMain.prefs.administrator);
		enable.setEnabled(GuiMain.prefs.administrator);
		disable.setEnabled(GuiMain.prefs.administrator);

		// States 1 and 5 get log and config, and only state 1 also gets tracing. Check and
		// uninstall are added for every state.
		if (state == 1 || state == 5)
		{
			popup.add(log);
			if (state == 1)
			{
				popup.add(tracing);
			}
			popup.add(config);
		}

		popup.add(check);

		// Shutdown and disable appear for states 1 and 5. State 4 gets disable only, state 0 gets
		// enable only, and states 2, 3 and any others get neither.
		if (state == 1 || state == 5)
		{
			popup.add(shutdown);
			// The submenu's items are added after the submenu itself has gone into the popup.
			shutdown.add(normal);
			shutdown.add(immediate);
			shutdown.add(abort);
			popup.add(disable);
		}
		else if(state == 4)
		{
			popup.add(disable);
		}
		else if(state == 0)
		{
			popup.add(enable);
		}

		popup.add(uninstall);

		if (showPopup)
		{
			showPopupMenu(popup, event);
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		// Stored so that handleResponse can later tell which request the reply answers.
		actionCommand = event.getActionCommand();

		// Normal, immediate and abort shutdown send stop modes 1, 2 and 3.
		if (actionCommand == lNormal)
			stopAgent((byte) 1);
		else if (actionCommand == lImmediate)
			stopAgent((byte) 2);
		else if (actionCommand == lAbort)
			stopAgent((byte) 3);
		else if (actionCommand == lConfig)
			config();
		else if (actionCommand == lLog)
			log();
		else if(actionCommand == lUninstall)
			uninstallAgent();
		else if(actionCommand == lCheck)
			checkAgent();
		else if(actionCommand == lEnable)
			enableAgent();
		else if(actionCommand == lDisable)
			disableAgent();
		else if(actionCommand == lTracing)
			tracingConfig();
	}

	private void stopAgent(byte newState)
	{
		String STOP_TITLE =   MessageLog.getMessageNoID("ADG0251T",  getUserObject());
		String STOP_WARNING = MessageLog.getMessageNoID("ADG0252T",  getUserObject());
		String STOP_NO =      MessageLog.getMessageNoID("ADG0253L");
		String STOP_YES =     MessageLog.getMessageNoID("ADG0254L");
		String[] options = {STOP_NO , STOP_YES};

		JOptionPane pane = new JOptionPane();
		// Index 0 is the "no" choice and the default, so only index 1 goes ahead; closing the
		// dialog returns -1 and sends nothing.
		int answer = pane.showOptionDialog(GuiMain.pGuiMain, STOP_WARNING, STOP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
		if (answer == 1)
		{
			Request request = new Request();
			ServerRequest.agentStop(request, computerID, newState);
			GuiClient.doRequest(this, request);
			// The node is marked state 0 and repainted at once, without waiting for the reply.
			state = 0;
			BaseTree.MyTree.nodeChanged(this);
		}
	}

	private void log()
	{
		// The viewer is handed this node, and no reference to it is kept here.
		LogViewer lv = new LogViewer(computerID, this);
	}

	private void tracingConfig()
	{
		Request request = new Request();
		// The same short 2 is passed to LogConfigDialog when the reply arrives.
		ServerRequest.agentGetTracingConfig(request, computerID, (short) 2);
		GuiClient.doRequest(this, request);
	}

	private void config()
	{
		Request request = new Request();
		ServerRequest.agentReadConfig(request, computerID);
		GuiClient.doRequest(this, request);
	}

	private void uninstallAgent()
	{
		String UNINSTALL_TITLE   =  MessageLog.getMessageNoID("ADG0264T", getUserObject());
		String UNINSTALL_WARNING =  MessageLog.getMessageNoID("ADG0265T", getUserObject());
		String UNINSTALL_NO =       MessageLog.getMessageNoID("ADG0266L");
		String UNINSTALL_YES =      MessageLog.getMessageNoID("ADG0267L");
		String[] options = {UNINSTALL_NO , UNINSTALL_YES};

		JOptionPane pane = new JOptionPane();
		int answer = pane.showOptionDialog(GuiMain.pGuiMain, UNINSTALL_WARNING, UNINSTALL_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
		if (answer == 1)
		{
			Request request = new Request();
			byte productCode = 0;
			ServerRequest.uninstallAgent(request, computerID, productCode);
			GuiClient.doRequest(this, request);
			// The node is taken out of the tree straight after the request is sent, before any
			// reply.
			BaseTree.MyTree.removeNodeFromParent(this);

		}
	}

	private void checkAgent()
	{
		Request request = new Request();
		ServerRequest.agentStatus(request, computerID);
		GuiClient.doRequest(this, request);
	}

	private void enableAgent()
	{
		Request request = new Request();
		// Enable sends state 1 and disable sends state 0; the reply goes to setState.
		ServerRequest.agentState(request, new ComputerID(computerID), (byte) 1);
		GuiClient.doRequest(this, request);
	}

	private void disableAgent()
	{
		Request request = new Request();
		ServerRequest.agentState(request, new ComputerID(computerID), (byte) 0);
		GuiClient.doRequest(this, request);
	}

	public void handleResponse(short status, Response response)
	{
		if (actionCommand == lCheck)
		{
			setState(response);
			// The state is applied from the reply whatever the status, but the confirmation dialog
			// appears only when the status is below 4.
			if (status < 4)
			{
				String msg = MessageLog.getMessageNoID("ADG0294M", getUserObject());
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, MessageLog.getMessageNoID("ADG0295T"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
		else if (actionCommand == lEnable || actionCommand == lDisable)
		{
			setState(response);
		}
		else if(actionCommand == lTracing)
		{
			// Only status 0 is treated as success, and then responseData is expected to be a
			// HashMap of settings.
			if(status != 0)
			{
				String msg = MessageLog.getMessage("ADG0308E", getUserObject());
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, msg, MessageLog.getMessageNoID("ADG0307L"), JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				HashMap config = (HashMap) response.responseData;
				if(lConfigDialog == null)
				{
					String msg = MessageLog.getMessageNoID("ADG0310L", getUserObject());
					lConfigDialog = new LogConfigDialog(msg, computerID, getUserObject(), (short) 2);
				}
				// invokeLater takes a Runnable, so the dialog's run method executes on the Swing
				// event thread.
				lConfigDialog.setLocationRelativeTo(null);
				lConfigDialog.setConfig(config);
				SwingUtilities.invokeLater(lConfigDialog);
			}
		}
		else if (actionCommand == lImmediate || actionCommand == lAbort)
		{
			// After an immediate or abort stop, a follow-up request sets state 0. Clearing
			// actionCommand first means that request's reply matches no branch and is ignored. A
			// normal stop's reply also matches no branch here.
			if (status <= 4)
			{
				actionCommand = null;
				Request request = new Request();
				ServerRequest.agentState(request, new ComputerID(computerID), (byte) 0);
				GuiClient.doRequest(this, request);
			}
		}

	}

	private void setState(Response response)
	{
		// Only a Byte payload changes the state; null or other data leaves the node untouched.
		if (response != null && response.responseData != null && response.responseData instanceof Byte)
		{
			state = ((Byte) response.responseData).byteValue();
			BaseTree.MyTree.nodeChanged(this);
			DataDisplayInfo currDDI = DataDisplayInfo.getCurrent();
			// When this agent's display is the current one, it is removed and select is called so
			// the display is shown again with the new state.
			if (currDDI != null && currDDI instanceof AgentDDI && (AgentTreeNode) currDDI.treeNode == this)
			{
				currDDI.remove();
				select(null);
			}
		}
	}
}
