/*
 * Leaf tree node for one CIMOM. It shows the CIMOM's connection status as an icon and font, opens
 * a details display when selected, and offers test and remove actions in its popup menu. Remove
 * asks for confirmation, sends request type 75 with the CIMOM, and passes the returned list to the
 * parent label's buildCIMOMList, which replaces this node with new ones. Test sends request type
 * 77 and reports the returned status in a dialog. getUniqueID, getState, setState and
 * cleanYourself let the parent label carry an open details display across a rebuild.
 */
package com.ibm.tpc.gui.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 
 * From this object one can get the Agent details
 */

public class CIMOMMgmtAgentTreeNode extends BaseTreeNode
{
	/**
	 * The CIMOM shown by this node; it is set once in the constructor and sent as request data by
	 * both test and remove.
	 */
	private CIMOM cimom;


	public CIMOMMgmtAgentTreeNode(CIMOM cimom)
	{
		// The label is computed from the argument because super must run before the field is
		// assigned.
		super(getLabel(cimom));
		this.cimom = cimom;
		setAllowsChildren(false);
	}


	/**
	 * The label is just the best display name, so nodes sort and show by display name, or by
	 * service URL when no name is set.
	 */
	public static String getLabel(CIMOM aCIMOM)
	{
		StringBuffer label = new StringBuffer();
		label.append(getBestDisplayName(aCIMOM));

		return label.toString();

	}


	/**
	 * Falls back to the service URL when the display name is null or empty. Also used in the
	 * remove confirmation and the test result messages.
	 */
	private static String getBestDisplayName(CIMOM aCIMOM)
	{
		String bestDisplayName = aCIMOM.getDisplayName();
		 // If bestDisplayName is empty, we take the serviceURL
		if ((bestDisplayName == null) || (bestDisplayName.length() == 0))
		{
			bestDisplayName = aCIMOM.getServiceUrl();
		}
		return bestDisplayName;
	}

	/**
	 * Render the given cell. 
	 * 
	 * @param tree this tree
	 * @param sel true if this cell is selected
	 * @param leaf true if this cell is a leaf node
	 */
	public void render(DefaultTreeCellRenderer rndr, BaseTree tree, boolean sel,
                       boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// Statuses are compared by identity: SUCCESS gets the up icon in plain font, UNKNOWN gets
		// the unknown icon in bold, and any other value, including null, gets the failed icon in
		// bold.
		if(cimom.getStatus() == CIMOMConnectionStatus.SUCCESS)
		{
			rndr.setIcon(IconFactory.getStateUpIcon());
			rndr.setFont(BaseTree.plainFont);
		}
		else if(cimom.getStatus() == CIMOMConnectionStatus.UNKNOWN)
		{
			rndr.setIcon(IconFactory.getStateUnknownIcon());
			rndr.setFont(BaseTree.boldFont);
		}
		else
		{
			rndr.setIcon(IconFactory.getStateFailedIcon());
			rndr.setFont(BaseTree.boldFont);
		}
	}

	public void select(TreeSelectionEvent tse)
	{
		launchDDI();
	}

	/**
	 * ddi is the inherited display field, which the CIMOMMgmtDetailsDDI constructor also assigns
	 * to this node. The first selection builds the display; later selections redisplay the same
	 * one until goingAway clears the field.
	 */
	private void launchDDI()
	{
		if(ddi == null)
		{
			ddi = new CIMOMMgmtDetailsDDI(this, cimom);
		}
		else
		{
			ddi.reDisplay();
		}
	}


	/**
	 * A null event shows no menu; otherwise the test and remove items are appended to the base
	 * popup menu.
	 */
	public void showPopupMenu(MouseEvent me) 
	{
		if (me != null)
		{
			JPopupMenu pMenu = getPopupMenu();
			pMenu.add(checkCIMOMMenu());
			pMenu.add(removeCIMOMMenu());
			showPopupMenu(pMenu, me);
		}
	}



	/**
	 * The item is enabled only when the current user has the TPC admin capability, so other users
	 * see it greyed out.
	 */
	private JMenuItem removeCIMOMMenu()
	{
		JMenuItem addCimomMenu = new JMenuItem(GuiUtil.getString("CIMOM_MGMT_REM"));
		addCimomMenu.setToolTipText(GuiUtil.getString("CIMOM_MGMT_REM_TIP"));
		addCimomMenu.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int choice = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
				                                           GuiUtil.getString("GUI8100I", getBestDisplayName(cimom)),
				                                           GuiUtil.getString("CIMOM_MGMT_REM_TITLE"),
				                                           JOptionPane.YES_NO_OPTION,
				                                           JOptionPane.WARNING_MESSAGE);
				// Only an explicit yes sends the request; choosing no or closing the dialog does
				// nothing.
				if(choice == JOptionPane.YES_OPTION)
				{
					removeCIMOMrequest(cimom);
				}
			}
		});
		// set the enabled attribute
		addCimomMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
		return addCimomMenu;
	}

	/**
	* Create the remove request
	*/
	protected void removeCIMOMrequest(CIMOM cimom)
	{
		// doRequest
		Request request = GuiUtil.newGUIDeviceRequest((short) 75);
		request.requestData = cimom;
		// The reply replaces the parent's children, which detaches this node. The cast requires
		// the parent to be a CIMOMMgmtAgentTreeLabel. Return codes above 4 change nothing and show
		// nothing.
		GuiClient.doRequest( new GuiRequestor()
		                     {
			                     public void handleResponse(short rc, Response response)
			                     {
				                     // return codes up to warning level count as success
				                     if (rc <= 4)
				                     {
					                     ((CIMOMMgmtAgentTreeLabel)CIMOMMgmtAgentTreeNode.this.getParent()).buildCIMOMList((CIMOM[]) response.responseData);
				                     }
			                     }
		                     }, request);

	}

	private JMenuItem checkCIMOMMenu()
	{
		JMenuItem addCimomMenu = new JMenuItem(GuiUtil.getString("CIMOM_MGMT_TST"));
		addCimomMenu.setToolTipText(GuiUtil.getString("CIMOM_MGMT_TST_TIP"));
		addCimomMenu.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// doRequest
				Request request = GuiUtil.newGUIDeviceRequest((short) 77);
				// The test request carries this node's CIMOM object as its data.
				request.requestData = cimom;
				GuiClient.doRequest( new GuiRequestor()
				                     {
				                     	public void handleResponse(short rc, Response response)
				                     	{
				                     		// return codes up to warning level count as success
				                     		if (rc <= 4)
				                     		{
				                     			// For this request the reply data is a
				                     			// CIMOMConnectionStatus, not a list.
				                     			CIMOMConnectionStatus status = (CIMOMConnectionStatus) response.responseData;
				                     			String msg;
				                     			int messageType;
				                     			// SUCCESS shows an information message. Any other
				                     			// status shows an error message that includes the
				                     			// localized status text from getLocalizedStatus.
				                     			if(status == CIMOMConnectionStatus.SUCCESS)
				                     			{
				                     				msg = GuiUtil.getString("GUI8102I", getBestDisplayName(cimom));
				                     				messageType = JOptionPane.INFORMATION_MESSAGE;
				                     			}
				                     			else
				                     			{
				                     				msg = GuiUtil.getString("GUI8101I", getBestDisplayName(cimom), getLocalizedStatus(status));
				                     				messageType = JOptionPane.ERROR_MESSAGE;
				                     			}

				                     			JOptionPane.showMessageDialog(GuiMain.pGuiMain,
				                     			                              msg,
				                     			                              GuiUtil.getString("CIMOM_MGMT_TST_TITLE"),
				                     			                              messageType);
				                     		}
				                     	}
				                     }, request);
			}
		});
		return addCimomMenu;
	}

	/**
	 * Called by the parent label before its children are removed, so that an open details display
	 * does not outlive its node.
	 */
	public void cleanYourself()
	{
		if(ddi != null)
		{
			ddi.remove();
		}	
	}

	/**
	 * The state is true when a details display exists for this node; the parent stores it under
	 * getUniqueID.
	 */
	public Object getState()
	{
		return new Boolean(ddi != null);
	}


	/**
	 * The parent label keys saved states by this value, so two CIMOMs with the same service URL
	 * would share one saved state.
	 */
	public Object getUniqueID()
	{
		// this UniqueID should be unique for each object on the Node.
		return cimom.getServiceUrl();
	}


	public void setState(Object savedState)
	{
		// The state is null for a CIMOM with no saved entry, and then nothing opens; true reopens
		// the display through launchDDI.
		if(savedState != null && ((Boolean) savedState).booleanValue())
		{
			launchDDI();
		}
	}

	
	/**
	 * Maps each connection status to a localized message key. REFUSED uses the shared unreachable
	 * text; any status not listed, including null, falls to the unknown text.
	 */
	private String getLocalizedStatus(CIMOMConnectionStatus status)
	{
		if(status == CIMOMConnectionStatus.SUCCESS)
		{
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SUCCESS");
		}
		else if(status == CIMOMConnectionStatus.UNCONFIGURED)
		{
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNCONFIGURED");
		}
		else if(status == CIMOMConnectionStatus.UNKNOWN)
		{
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNKNOWN");
		}
		else if(status == CIMOMConnectionStatus.INVALID_NAMESPACE)
		{
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_INVALID_NAMESPACE");
		}
		else if(status == CIMOMConnectionStatus.TIMEOUT)
		{
				return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_TIMEOUT");
		}
		else if(status == CIMOMConnectionStatus.REFUSED)
		{
				return GuiUtil.getString("DISK_COMMON_STATE_UNREACHABLE");
		}
		else if(status == CIMOMConnectionStatus.LOGIN_FAILED)
		{
				return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_LOGIN_FAILED");
		}
		else if(status == CIMOMConnectionStatus.SSL_HANDSHAKE_ERROR)
		{
				return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR");
		}
		else if(status == CIMOMConnectionStatus.SSL_REGISTRATION_INVALID)
		{
				return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID");
		}
		else if(status == CIMOMConnectionStatus.CIMCLIENT_ERROR)
		{
				return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_CIMCLIENT_ERROR");
		}
		else
		{
				return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNKNOWN");
		}
	}
}
