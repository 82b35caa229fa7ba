/*
 * Builds the button bar for the CIMOM agent list and runs the add, test, remove, show-devices,
 * refresh and auto-configuration actions. Each action first maps the selected table rows to CIMOM
 * objects through the display item's elementAt. It then opens a dialog or sends an asynchronous
 * request whose GuiRequestor callback handles the reply. Removal takes two round trips: one
 * request gathers the devices each CIMOM manages for a confirmation dialog, and only on OK does
 * removeCIMOMrequest send the delete and drop the tree nodes.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.gui.common.CIMOMMgmtAddCIMOMDialog;
import com.ibm.tpc.gui.config.service.CimomManagedDeviceDialog;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.CimomManagedDeviceReq;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class CimomAgentListPanel extends AgentListPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * These buttons stay null until getButtonPanel runs, so disableAllButtons, chooseButtons and
	 * actionPerformed depend on it having been called first.
	 */
	private JButton addCimomButton = null;
	private JButton testConnectionButton = null;
	private JButton removeCimomButton = null;
	private JButton deviceBtn = null;
	private JButton configBtn = null;

	public CimomAgentListPanel(AgentListDDI ddi) {
		super(ddi);
	}

	/**
	 * Creates all five buttons on every call, replacing earlier instances. Add, test and config
	 * are placed on the panel only when GuiMain.enableDataSources is set, while remove and
	 * show-devices are always shown. Add is enabled by one admin capability check and config by
	 * the broader isAnyAdmin.
	 */
	@Override
	protected JPanel getButtonPanel() {
		JPanel bp = new JPanel();

		addCimomButton = getButton(GuiUtil.getString("CIMOM_MGMT_ADD"));
		addCimomButton.setToolTipText(GuiUtil.getString("CIMOM_MGMT_ADD_TIP"));
		addCimomButton.setEnabled(GuiMain.capabilities.isTpcAdmin());

		testConnectionButton = getButton(GuiUtil.getString("CIMOM_MGMT_TST"));
		testConnectionButton.setToolTipText(GuiUtil.getString("CIMOM_MGMT_TST_TIP"));

		removeCimomButton = getButton(GuiUtil.getString("CIMOM_MGMT_REM"));
		removeCimomButton.setToolTipText(GuiUtil.getString("CIMOM_MGMT_REM_TIP"));

		deviceBtn = getButton(GuiUtil.getString("CONFIG_CIMAGENT_BUTTON_SHOW_DEVICES"));
		
		configBtn = getButton(GuiUtil.getString("AUTOCONFIG_COMMON_TITLE"));
		configBtn.setToolTipText(GuiUtil.getString("AUTOCONFIG_COMMON_TITLE"));
		configBtn.setEnabled(GuiMain.capabilities.isAnyAdmin());

		// create buttons panel
		JPanel pb_north = new JPanel();
		pb_north.setLayout(new FlowLayout(FlowLayout.LEFT));

		if(GuiMain.enableDataSources)
			pb_north.add(addCimomButton);

		if(GuiMain.enableDataSources)
			pb_north.add(testConnectionButton);

		pb_north.add(removeCimomButton);

		pb_north.add(deviceBtn);
		
		if(GuiMain.enableDataSources)
			pb_north.add(configBtn);

		bp.setLayout(new BorderLayout());
		bp.add(pb_north, BorderLayout.NORTH);
		return bp;
	}

	/**
	 * Add and config are left unchanged because they depend only on role, not on selection.
	 */
	@Override
	void disableAllButtons() {
		testConnectionButton.setEnabled(false);
		removeCimomButton.setEnabled(false);
		deviceBtn.setEnabled(false);
	}

	/**
	 * Test and show-devices act on a single CIMOM, so they are disabled only for a Vector of two
	 * or more. For example, three selected rows disable both, while a single object enables them.
	 * Remove handles any count and follows the admin check alone.
	 */
	@Override
	void chooseButtons(Object obj) {
		boolean multipleSelected = obj instanceof Vector && ((Vector)obj).size() > 1;
		if (!multipleSelected) {
			testConnectionButton.setEnabled(true);
			deviceBtn.setEnabled(true);
		} else {
			testConnectionButton.setEnabled(false);
			deviceBtn.setEnabled(false);
		}
		removeCimomButton.setEnabled(GuiMain.capabilities.isTpcAdmin());
	}

	/**
	 * Every selected row is converted before dispatch, so each branch sees the same selection.
	 * Test and show-devices read only cimoms[0], relying on chooseButtons to have left them
	 * enabled for single selections. The enableDataSources checks here mirror the ones that hide
	 * those buttons.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		CIMOM[] cimoms;

		// selected rows
		int [] rowCimoms = getTable().getSelectedDataRows();

		// convert the rows to array of cimoms
		cimoms = new CIMOM[rowCimoms.length];
		for (int i = 0; i < cimoms.length; i++) {
			cimoms[i] = (CIMOM)getDDI().elementAt(rowCimoms[i]);
		}

		if (source == addCimomButton && GuiMain.enableDataSources)
			new CIMOMMgmtAddCIMOMDialog(GuiMain.pGuiMain,
					GuiUtil.getString("CIMOM_MGMT_ADD_TITLE"),
					getDDI());
		else if (source == testConnectionButton && GuiMain.enableDataSources) {
			String text = GuiUtil.getString("DMSG_DISK_CIMOM_DURATION_WARNING");
			// The test starts only if the user picks the first option (0) of the duration warning.
			int choice = GuiMain.displayMessage(this, text, 3);
			if (choice == 0)
				testConnection(cimoms[0]);
		} else if (source == removeCimomButton) {
			removeCimom(cimoms);

		} else if (source == refreshNowButton) {
			getDDI().getData();
		} else if (source == deviceBtn) {
			displayManagedDevice(cimoms[0]);
		} else if (source == configBtn && GuiMain.enableDataSources) {
			// This launches the Auto Configuration wizard panel
			GuiMain.openAutoConfigWizard(-1);
		}
	}

	/**
	 * Falls back to the service URL when the display name is null or empty; a null CIMOM gives an
	 * empty string.
	 */
	public static String getBestDisplayName(CIMOM cimom) {
		if (cimom == null)
			return "";
		String name = cimom.getDisplayName();
		if (name == null || name.length() == 0)
			name = cimom.getServiceUrl();
		return name;
	}

	/**
	 * Puts a newline before every name, so names A and B give "\nA\nB" and an empty array gives
	 * "".
	 */
	public static String getBestDisplayName(CIMOM[] cimoms) {
		StringBuffer names = new StringBuffer("");
		for (int i = 0; i < cimoms.length; ++i) {
			CIMOM cimom = cimoms[i];
			String name = cimom.getDisplayName();
			if (name == null || name.length() == 0)
				name = cimom.getServiceUrl();
			names.append("\n" + name);
		}
		return names.toString();
	}

	/**
	 * A TreeSet returns the names sorted, and equal names appear once; two CIMOMs both named X
	 * yield a single X.
	 */
	public static String[] getBestDisplayNameAsArray(CIMOM[] cimoms) {
		TreeSet<String> names = new TreeSet<String>();
		for (int i = 0; i < cimoms.length; ++i) {
			CIMOM cimom = cimoms[i];
			String name = cimom.getDisplayName();
			if (name == null || name.length() == 0)
				name = cimom.getServiceUrl();
			names.add(name);
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * REFUSED reuses the disk "unreachable" text, and null or any unlisted status falls back to
	 * the unknown-status text.
	 */
	public static String getLocalizedStatus(CIMOMConnectionStatus status) {
		if (status == CIMOMConnectionStatus.SUCCESS)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SUCCESS");
		else if (status == CIMOMConnectionStatus.UNCONFIGURED)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNCONFIGURED");
		else if (status == CIMOMConnectionStatus.UNKNOWN)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNKNOWN");
		else if (status == CIMOMConnectionStatus.INVALID_NAMESPACE)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_INVALID_NAMESPACE");
		else if (status == CIMOMConnectionStatus.TIMEOUT)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_TIMEOUT");
		else if (status == CIMOMConnectionStatus.REFUSED)
			return GuiUtil.getString("DISK_COMMON_STATE_UNREACHABLE");
		else if (status == CIMOMConnectionStatus.LOGIN_FAILED)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_LOGIN_FAILED");
		else if (status == CIMOMConnectionStatus.SSL_HANDSHAKE_ERROR)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR");
		else if (status == CIMOMConnectionStatus.SSL_REGISTRATION_INVALID)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID");
		else if (status == CIMOMConnectionStatus.CIMCLIENT_ERROR)
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_CIMCLIENT_ERROR");
		else
			return GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNKNOWN");
	}

	/**
	 * First step of removal: sends the service IDs of the selected CIMOMs and hands the reply,
	 * with the same array, to processCimomManagedDevResp. An empty selection sends nothing.
	 */
	private void removeCimom(final CIMOM cimom[])
	{
		// Prepare array of services ids to send with the managed device request
		final CIMOM cim_temp[] = cimom;

		if(cimom.length > 0) {
			String[] cimomIDs = new String[cimom.length];
			for(int i=0; i<cimom.length; i++) {
				cimomIDs[i] = cimom[i].getServiceId();
			}

			Request request = GuiUtil.newGUIDeviceRequest((short) 144);
			request.requestData = cimomIDs;
			GuiClient.doRequest(new GuiRequestor() {
				@Override
				public void handleResponse(short reqCode, Response resp) {
					processCimomManagedDevResp(reqCode, resp, cim_temp);
				}
			} , request);
		}
	}

	/**
	 * A reply with reqCode above 4 is ignored, so nothing is removed. Otherwise responseData must
	 * be a HashMap whose values are CimomDeviceInfo. Those values fill a four-row table inside a
	 * warning dialog, and the delete is sent only on OK.
	 */
	public void processCimomManagedDevResp(short reqCode, Response resp, CIMOM[] cimom) {
		// Remove CIMOM only after user confirms
		if(reqCode <= 4) {
			int MAX_SERVICE_URL=0;
			int MAX_SERVICE_URL_POS=0;
			HashMap cimomToDeviceList = (HashMap)resp.responseData;
			DiskGuiTable table = new DiskGuiTable();

			TJCTableData model = new ManagedDevicesTableModel(convertToArray(cimomToDeviceList));
			table.setDataSource(model);

			table.setRowIcon(10, false);
			table.setVisibleRows(4);
			table.setFrozenColumns(1);
			table.setRowLabelDisplay(false);

			// Panel height depends on the number of CIMOMs,
			// width on the length of the longest CIMOM URL
			int pnlHeight = 110;
			if(cimom.length <= 2) {
				pnlHeight = 70;
			}

			JPanel pnl = new JPanel(new BorderLayout());

			// Get the 'Service URL' for CIMOM with maximum length
			for(int i=0; i<cimom.length; i++) {
				// Strict less-than keeps the first of several equally long URLs.
				if(MAX_SERVICE_URL < cimom[i].getServiceUrl().length()) {
					MAX_SERVICE_URL = cimom[i].getServiceUrl().length();
					MAX_SERVICE_URL_POS = i;
				}
			}

			// Set panel width so the CIMOM Url can be displayed on single line.
			FontMetrics fm1 = pnl.getFontMetrics(getFont());
			// The appended literal is measured as plain text, which only widens the result. The
			// width is clamped to at least 300, so a combined string measuring 180 pixels still
			// gives 300.
			int strWidth = SwingUtilities.computeStringWidth(fm1,
					cimom[MAX_SERVICE_URL_POS].getServiceUrl() + "CIMOM_MANAGED_DEVICES");
			pnl.setPreferredSize(new Dimension(strWidth < 300 ? 300 : strWidth,
					pnlHeight));

			pnl.add(table);
			String message = GuiUtil.getString("GUI8103I");
			int choice = JOptionPane.showOptionDialog(this,
					new Object[] {
							message,
							pnl
					},
					GuiUtil.getString("CIMOM_MGMT_REM_TITLE"),
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null,
					null,
					null);
			// With OK_CANCEL_OPTION, OK returns 0 while Cancel and closing the dialog return other
			// values, so only OK removes anything.
			if (choice == 0)
				removeCIMOMrequest(cimom);
		}
	}

	/**
	 * Only the map values are used, in the HashMap's iteration order; the keys are ignored.
	 */
	private CimomManagedDeviceReq.CimomDeviceInfo[] convertToArray(HashMap cimInfo) {
		Collection col = cimInfo.values();
		return (CimomManagedDeviceReq.CimomDeviceInfo[]) col.toArray(new CimomManagedDeviceReq.CimomDeviceInfo[0]);
	}

	/**
	 * Sends the whole CIMOM as request data. A reply with reqCode 4 or below stores the returned
	 * status on this same object, refreshes its row, and then reports success as information or
	 * failure as an error showing the localized status.
	 */
	private void testConnection(final CIMOM cimomToTest) {
		final CIMOM cimom = cimomToTest;
		Request request = GuiUtil.newGUIDeviceRequest((short) 77);
		request.requestData = cimomToTest;

		GuiClient.doRequest(new GuiRequestor()
		{
			@Override
			public void handleResponse(short reqCode, Response resp)
			{
				if (reqCode <= 4) {
					CIMOMConnectionStatus cimomStatus = (CIMOMConnectionStatus)resp.responseData;
					String message;
					int messageType;
					if (cimomStatus == CIMOMConnectionStatus.SUCCESS) {
						message = GuiUtil.getString("GUI8102I", getBestDisplayName(cimom));
						messageType = JOptionPane.INFORMATION_MESSAGE;
					} else {
						message = GuiUtil.getString("GUI8101I", getBestDisplayName(cimom), getLocalizedStatus(cimomStatus));
						messageType = JOptionPane.ERROR_MESSAGE;
					}
					// update the cimom in table model
					cimom.setStatus(cimomStatus);
					// The status is set on the object before the refresh, so the row shows the new
					// value.
					getTableModel().refreshCimom(cimom);

					JOptionPane.showMessageDialog(GuiMain.pGuiMain, message,
							GuiUtil.getString("CIMOM_MGMT_TST_TITLE"),
							messageType);
				}
			}
		} , request);
	}

	/**
	 * A single CIMOM is sent as a lone object and several as an array, so the receiver accepts
	 * both forms. The tree nodes are removed right after the send, without waiting for the reply
	 * that refreshes the table.
	 */
	protected void removeCIMOMrequest(CIMOM [] cimom) {
		Request request = GuiUtil.newGUIDeviceRequest((short) 75);

		if (cimom.length == 1)
			request.requestData = cimom[0];
		else
			request.requestData = cimom;
		GuiClient.doRequest(new GuiRequestor() {
			@Override
			public void handleResponse(short reqCode, Response resp) {
				getTableModel().refreshCimoms(reqCode, resp, true);
			}
		} , request);

		for (int i=0; i<cimom.length; i++) {
			// remove the treenode representing the cimom from the
			// storage and the tree (if displayed)
			getDDI().getTreeNode(cimom[i], false, true);
		}
	}

	public CimomAgentTableModel getTableModel() {
		return (CimomAgentTableModel)getDDI().getTableModel();
	}

	/**
	 * Builds the request by hand instead of through newGUIDeviceRequest, wrapping the CIMOM's
	 * service ID in a CimomManagedDeviceReq. The device dialog opens only for a reply with reqCode
	 * 4 or below whose list is non-null.
	 */
	private void displayManagedDevice(final CIMOM cimom) {
		if (cimom != null) {
			Request request = new Request();
			request.typeCode = RequestCode.STORM_GUI;
			// serviceNames is indexed by typeCode, so typeCode has to be set first.
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 117;
			request.requestData = new CimomManagedDeviceReq(cimom.getServiceId());
			request.flags = Request.MUST_COMPLETE;

			GuiClient.doRequest(new GuiRequestor() {
				@Override
				public void handleResponse(short reqCode, Response resp) {
					if(reqCode <= 4){
						CimomManagedDeviceReq rep = (CimomManagedDeviceReq)resp.responseData;
						ArrayList list = rep.list;
						if(list != null) {
							new CimomManagedDeviceDialog(GuiMain.pGuiMain,
									GuiUtil.getString("CONFIG_CIMMGMT_CIM_MANAGED_DEVICE"), list);
						}
					}
				}
			}
			, request);
		}
	}
}
