/*
 * Shows one group of agents as a tree label whose title is chosen from the agent type code given
 * to the constructor. Expanding the label the first time, or picking refresh from its popup, sends
 * a guiInfo request for that type. The reply comes back through handleResponse, which rebuilds the
 * children from a linked NameList. Before rebuilding, it drops every AgentDDI display entry and
 * notes which agent was on show, so that agent can be selected again afterwards. For type 7 the
 * popup also offers a dialog for adding an agent.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;

/**
This is Generic tree label.  It is a appropriately titled label for the
tree and has it's node type as an instance variable.
*/
public class AgentTreeLabel extends BaseTreeNode implements GuiRequestor, ActionListener
{
	/**
	 * Computer ID of the agent whose display was current when the last reply arrived, or -1 when
	 * none was; it is set and read only inside handleResponse.
	 */
	private int currAgent = -1;
	private int agentType = -1;
	JMenuItem addSNMPAgentMenu;

	public AgentTreeLabel(int iAgentType)
	{
		agentType = iAgentType;

		// Type codes not listed here still build a node, titled "<unknown>".
		switch (agentType)
		{
			case 2:
				setUserObject(GuiUtil.getString("DATA_AGENTS"));
				break;
			case 6:
				setUserObject(GuiUtil.getString("CIMOM_AGENTS_LABEL"));
				break;
			case 7:
				setUserObject(GuiUtil.getString("OUT_OF_BAND_FABRIC_AGENTS"));
				break;
			case 8:
				setUserObject(GuiUtil.getString("INBAND_FABRIC_AGENTS"));
				break;
			case 9:
				setUserObject(GuiUtil.getString("TSM_SERVER"));
				break;
			default:
				setUserObject("<unknown>");
				break;
		}
	}

	public void expand(TreeExpansionEvent event)
	{
		// Loads lazily: only an empty label fetches on expansion, and later expansions keep the
		// existing children.
		if (getChildCount() == 0)
		getAgents();
	}

	public void showPopupMenu(MouseEvent event)
	{
		JPopupMenu popup = getPopupMenu();

		JMenuItem refresh = new JMenuItem(MessageLog.getMessageNoID("ADG0003L"));
		refresh.setToolTipText(MessageLog.getMessageNoID("ADG0004T"));
		refresh.addActionListener(this);
		popup.add(refresh);

		// The popup is rebuilt on each call, so the type-specific items always follow the refresh
		// item.
		if (agentType == 6)
		{
			JMenuItem addCimomMenu = new JMenuItem(GuiUtil.getString("CIMOM_CFG_ADD"));
			addCimomMenu.setToolTipText(GuiUtil.getString("CIMOM_CFG_ADD_TIP"));
			addCimomMenu.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("CIMOM_CFG_ADD_TITLE"), GuiUtil.getString("CIMOM_CFG_ADD_TITLE"), JOptionPane.INFORMATION_MESSAGE);
					}
				});
			popup.add(addCimomMenu);
		}
		if (agentType == 7)
		{
			// Kept in a field so actionPerformed can tell this item apart by source identity; any
			// other source, such as refresh, reloads the list.
			addSNMPAgentMenu = new JMenuItem(GuiUtil.getString("FabricAgent_add"));
			addSNMPAgentMenu.addActionListener(this);
			addSNMPAgentMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
			popup.add(addSNMPAgentMenu);
		}

		showPopupMenu(popup, event);
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == addSNMPAgentMenu)
		{
			OutOfBandAgentDialog oobad = new OutOfBandAgentDialog(GuiMain.pGuiMain, true);
			oobad.setParentNode(this);
			oobad.show();
		}
		else {
			getAgents();
		}
	}

	/**
	Reloads the agents if the list has already been loaded.
	*/
	public void refreshAgents()
	{
		if (getChildCount() > 0)
			getAgents();
	}

	private void getAgents()
	{
		Request request = new Request();
		// The reply is delivered later to handleResponse, because this node is passed as the
		// GuiRequestor.
		ServerRequest.guiInfo(request, agentType, -2);
		GuiClient.doRequest(this, request);
	}

	public void handleResponse(short status, Response response)
	{
		// Records the displayed agent before the children are replaced, so it can be reselected
		// below.
		currAgent = -1;
		DataDisplayInfo currDDI = DataDisplayInfo.getCurrent();
		if (currDDI != null && currDDI instanceof AgentDDI)
		{
			currAgent = ((AgentTreeNode) currDDI.treeNode).computerID;
		}
		DataDisplayInfo ddiNext;
		for (DataDisplayInfo ddi = DataDisplayInfo.getRoot(); ddi != null;  ddi = ddiNext)
		{
			// The next entry is read before remove so the walk can go on after this entry is
			// unlinked.
			ddiNext = ddi.getNext();
			if (ddi instanceof AgentDDI)
				ddi.remove();
		}
		removeAllChildren();
		NameList agent = null;
		// A status above 4 leaves agent null, so the label ends up with no children.
		if (status <= 4)
			agent = (NameList) response.responseData;
		for (; agent!=null; agent=agent.nlNext)
		{
			BaseTreeNode node = null;
			switch (agentType)
			{
				case 2:
					GComputer agentComputer = GuiMain.getComputer(agent.nlID);
					node = new AgentTreeNode(agentComputer.gcTSName, agent.nlID, agent.nlState);
					break;
				case 7:
					node = new OutOfBandFabricAgentTreeNode(agent.nlName , agent.nlName2, agent.nlState);
					break;
				case 8:
					node = new InbandFabricAgentTreeNode(agent.nlName , agent.nlID, agent.nlState);
					break;
				default:
					break;
			}
			addSorted(node);
		}
		// Tells the tree model that the whole subtree changed, after all adds are done.
		BaseTree.MyTree.nodeStructureChanged(this);

		// For example, if agent 42 was on show and the new list still holds 42, its select(null)
		// brings its display back.
		if (currAgent > -1)
		{
			for (Enumeration nodes=children() ; nodes.hasMoreElements() ;)
			{
				AgentTreeNode child = (AgentTreeNode) nodes.nextElement();
				if (child.computerID == currAgent)
				{
					child.select(null);
					break;
				}
			}
		}
	}
}
