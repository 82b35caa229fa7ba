package com.syrerio.itsrm.gui.dashboard;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Dashboard built from JPanels.<P>
 *
 * NOTE: to add a new panel, you need to update the array of existing panel
 * classes and implement (extend PanelClasses).
 *
 * @see PanelClasses
 *
 */
public class DashMain implements ActionListener, GuiRequestor {
	/**
	 * Head of the singly linked list of rows, chained through dtrNext; admin rows are unlinked
	 * from it while the panels are built and relinked after the head row afterwards.
	 */
	private DashTotalsRow dashTotalsRow;
	/**
	 * Static so panels can read it; set on each getDashboard call and read by RUSummary to pick
	 * tighter insets at 800 pixels or less.
	 */
	public static int screenWidth;
	/**
	 * Display order: each element is an index into PanelClasses.panelClasses. Positions 0 to 3
	 * fill the grid, so at least four entries are needed.
	 */
	private byte[] currentPanels;
	private JButton cycleButton;
	private JButton refreshButton;
	private static String TRIAL = MessageLog.getMessageNoID("GUI0077T");
	private static String EXPIRED = MessageLog.getMessageNoID("GUI0078T");
	private static String NO_LICENSE = MessageLog.getMessageNoID("GUI0079T");
	private static String CYCLENAME = MessageLog.getMessageNoID("STG5237L");
	private static String REFRESHNAME = MessageLog.getMessageNoID("STG0003L");
	private BlackLabel fullTitle;
	private JPanel currentPanel;

	/**
	 * Constructor.  Sets up an array to store panel objects.
	 *
	 * @see PanelClasses
	 */
	public DashMain() {
		// Resets the shared cache of per-panel objects, sized so each panelClasses index has a
		// slot.
		PanelClasses.panelObjects = new Object[PanelClasses.panelClasses.length];
	}

	/**
	 * Get the dashboard title.
	 *
	 * @return The title string
	 */
	public String getTitle() {
		return fullTitle.getText();
	}

	/**
	 * Build the dashboard.
	 *
	 * @param pTotalsRow The totals row contains the row of data for the dashboard panels.
	 * @param rotate True to rotate the displayed panels by one position
	 * @return The reference to the new JPanel
	 */
	public JPanel getDashboard(DashTotalsRow pTotalsRow, boolean rotate) {
		dashTotalsRow = pTotalsRow;
		screenWidth = GuiMain.pGuiMain.getToolkit().getScreenSize().width;

		/*
		 * take the admin rows out of the list so they don't affect the display
		 */
		DashTotalsRow adminRows = null;
		// The head row itself is never removed, because prev starts at it and only rows after it
		// are checked.
		DashTotalsRow prev = dashTotalsRow;
		DashTotalsRow next = null;
		DashTotalsRow node = dashTotalsRow.dtrNext;
		while (node != null) {
			// Statistic type 3 rows whose user name starts with "Administrators" are moved onto a
			// separate stack so the panels never see them.
			if (node.dtrStatisticType == 3 && node.dtrUserName.startsWith("Administrators")) {
				prev.dtrNext = node.dtrNext;
				next = node.dtrNext;
				node.dtrNext = adminRows;
				adminRows = node;
				node = next;
			} else {
				prev = node;
				node = node.dtrNext;
			}
		}

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		// Built once per DashMain instance; later calls keep the order, so rotation carries over
		// between refreshes.
		if (currentPanels == null) {
			byte[] panelArray = PanelClasses.getDefaultPanels();
			currentPanels = new byte[panelArray.length];
			createCurrentPanels(panelArray);
		}
		// Shifts every entry right by one and wraps the last to the front. For example, {a,b,c,d}
		// becomes {d,a,b,c}.
		if (rotate) {
			// rotate panels by rotating display index by 1
			byte last = currentPanels[currentPanels.length - 1];
			for (int i = currentPanels.length - 1; i > 0; i--) {
				currentPanels[i] = currentPanels[i - 1];
			}
			currentPanels[0] = last;
		}

		// Must run before the listeners are added below, because buildTitle creates new button
		// instances each time.
		JPanel titlePanel = buildTitle();

		JPanel gridPanel = new JPanel();
		gridPanel.setLayout(new GridLayout(2, 2));
		{
			// The grid fills row by row, so this order puts entry 1 upper left, 2 upper right, 0
			// lower left and 3 lower right.
			gridPanel.add(addPanel(currentPanels[1]));		// upper left
			gridPanel.add(addPanel(currentPanels[2]));		// upper right
			gridPanel.add(addPanel(currentPanels[0]));		// lower left
			gridPanel.add(addPanel(currentPanels[3]));		// lower right
		}

		panel.add(titlePanel, BorderLayout.NORTH);
		panel.add(gridPanel, BorderLayout.CENTER);
		cycleButton.addActionListener(this);
		refreshButton.addActionListener(this);

		/* put admin rows back in list (so as not to affect other panels) */
		while (adminRows != null) {
			node = adminRows;
			adminRows = adminRows.dtrNext;
			node.dtrNext = dashTotalsRow.dtrNext;
			dashTotalsRow.dtrNext = node;
		}

		currentPanel = panel;
		return panel;
	}

	/**
	 * Get the dashboard. You use this method to get the latest version of the displayed panel
	 *
	 * @return A JPanel containing the dashboard
	 */
	public JPanel getDisplayedDashboard() {
		return currentPanel;
	}

	/*
	 * Create display order array.  The array elements are the array indicies items in
	 * the panel classes array
	 */
	private void createCurrentPanels (byte[] panelArray) {
		// Fills currentPanels in place, so it must already be sized to panelArray.length.
		int panelNumber;
		for (int i = 0; i < currentPanels.length; i++) {
			// panelArray[i] is a 1-based display slot for class index i; zero or negative means
			// the class is not shown. Example: {3,1,2,...} puts class 1 first, class 2 second and
			// class 0 third.
			if (panelArray[i] > 0) {
				panelNumber = panelArray[i] - 1;		// subtract one for 0 'relative' index
				currentPanels[panelNumber] = (byte)i;
			}
		}
	}

	/*
	 * Make the Dashboard panel title.
	 * @return The panel
	 */
	private JPanel buildTitle() {
		JPanel panel;

		GridBagConstraints gbcLeft = new GridBagConstraints();
		GridBagConstraints gbcCenter = new GridBagConstraints();
		GridBagConstraints gbcRight = new GridBagConstraints();
		Insets insetL = new Insets(1, 0, 2, 9);
		Insets insetC = new Insets(1, 1, 1, 1);
		insetC = new Insets(0, 0, 0, 0);

		gbcLeft.anchor = GridBagConstraints.WEST;
		gbcCenter.anchor = GridBagConstraints.CENTER;
		gbcRight.anchor = GridBagConstraints.EAST;

		panel = new JPanel();
		panel.setBorder(new EmptyBorder(2, 1, 2, 1));
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		cycleButton = new JButton(CYCLENAME);
		refreshButton = new JButton(REFRESHNAME);
		GuiUtil.setAccessible(cycleButton, CYCLENAME, "BUTTON_DASH_CYCLE_DESC");
		GuiUtil.setAccessible(refreshButton, REFRESHNAME, "BUTTON_DASH_REFRESH_DESC");
		cycleButton.setToolTipText(GuiUtil.getString("TOOLTIP_DASH_CYCLE"));
		refreshButton.setToolTipText(GuiUtil.getString("TOOLTIP_DASH_REFRESH"));
		cycleButton.setMargin(insetC);
		refreshButton.setMargin(insetC);
		Object[] args = {GuiUtil.formatDateTime(new Date(dashTotalsRow.dtrUpdateTime))};
		fullTitle = new BlackLabel(MessageLog.getMessageNoID("STG5278L", args));
		Font titleFont = fullTitle.getFont();
		float fontSize = (float)titleFont.getSize();
		// Enlarges the title font by a quarter. For example, a 12 point font becomes 15 points.
		fontSize = fontSize + (fontSize / 4.0f);
		fullTitle.setFont(titleFont.deriveFont(fontSize));

		panel.add(Box.createHorizontalStrut(2));
		panel.add(cycleButton);
		panel.add(Box.createGlue());
		panel.add(fullTitle);
		panel.add(Box.createGlue());
		panel.add(Box.createHorizontalStrut(2));

		// Only TPC or data administrators get the refresh button. Without it, refreshButton still
		// exists and gets a listener but is never shown.
		if (GuiMain.capabilities.isTpcAdmin() ||
		GuiMain.capabilities.isDataAdmin()) {
			panel.add(refreshButton);
			panel.add(Box.createHorizontalStrut(2));
		}

		return panel;
	}

	/*
	 * Add a panel from the list.
	 *
	 * @param panelNumber The panel number
	 * @return The component
	 */
	private Component addPanel(int panelNumber) {
		boolean isScrollable = true;
		Component returnPanel = null;
		Component returnComponent = null;
		// Expects panelNumber to be a valid panelClasses index; a bad index throws out of this
		// method rather than being caught below.
		String ctor = PanelClasses.panelClasses[panelNumber];
		PanelClasses accessor = null;
		try {
			Class	rClass	= Class.forName(ctor);
			Class[]	argdef	= new Class[] {DashTotalsRow.class};
			Constructor	constr	= rClass.getConstructor(argdef);
			Object[]	args	= new Object[] {dashTotalsRow};
			// Each panel class must have a public constructor taking one DashTotalsRow. Any
			// reflection failure is printed and leaves accessor null.
			accessor = (PanelClasses)constr.newInstance(args);
		} catch (Exception e) {
			System.err.println(e);
			e.printStackTrace();
		}
		if (accessor != null) {					// built an object, so add it to list
			if (accessor.isScrollable()) {
				returnPanel = new JScrollPane();
				((JScrollPane)returnPanel).setBorder(GuiUtil.getBorder());
			} else {
				returnPanel = new JPanel();
				((JPanel)returnPanel).setLayout(new BorderLayout());
				((JPanel)returnPanel).setBorder(GuiUtil.getBorder());
				isScrollable = false;
			}
			try {
				// Passes in the object this panel cached last time and stores the new one
				// afterwards. A GeneralException is shown as a label rather than ending the build.
				returnComponent = accessor.getComponent(PanelClasses.panelObjects[panelNumber], true);
			} catch (GeneralException e) {
				returnComponent = new JLabel(e.getMessage());
			}
			PanelClasses.panelObjects[panelNumber] = accessor.getObject();
		}
		// A panel that could not be built, or returned no component, falls back to a scroll pane
		// holding an error label that names the class.
		if (returnComponent == null) {
			returnPanel = new JScrollPane();
			isScrollable = true;
			returnComponent = new JLabel(MessageLog.getMessageNoID("GUI5083E", ctor));
		}
		if (isScrollable) {
			((JScrollPane)returnPanel).setViewportView(returnComponent);
		} else {
			((JPanel)returnPanel).add(returnComponent, BorderLayout.CENTER);
		}
		return returnPanel;
	}

	/**
	 * Shed listeners when losing focus.
	 */
	public void losingFocus() {
		cycleButton.removeActionListener(this);
		refreshButton.removeActionListener(this);
	}

	/**
	 * Edit user prefs.  For future use.
	 */
	public void editPrefs() {
		System.out.println("edit prefs");
	}

	/**
	 * Perform an action - currently, that's either 1) cycle the panel display or 2)
	 * get fresh data from the server.
	 *
	 * @param event Action event
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == cycleButton) {
			GuiMain.showNull(true);				// yes - rotates the dashboard
		} else if (source == refreshButton) {
			// refresh - get fresh data from server
			Request request = new Request();
			request.typeCode  = RequestCode.SERVER;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 24;
			request.flags   = Request.MUST_COMPLETE;
			request.requestData = GuiMain.getUserName();
			GuiClient.doRequest(this, request);
		}
	}

	/**
	 * Handle a response.  Used only for getting fresh data from the server.
	 * You get the data from the response data and forward it to the gui main
	 * so the currently active panel will be displayed using the fresh data.
	 *
	 * @param status Status of response
	 * @param response The response holding the fresh totals row
	 */
	public void handleResponse(short status, Response response) {
		// Status values above 4 are dropped, so the dashboard keeps its old data.
		if (status <= (short)4) {					// ignore warnings and error messages
			GuiMain.dashTotalsRow = (DashTotalsRow) response.responseData;
			// false means the panels are redrawn with the new data without rotating.
			GuiMain.showNull(false);				// don't rotate
		}
	}
}
