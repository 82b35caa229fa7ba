/*
 * Builds a two-tab Swing panel where the options for one customer's product license are chosen and
 * a key is generated from them. The constructor lays out the Options tab and the Computers tab,
 * then setFields copies the given ProductNode (or a blank one) into the controls, then
 * addListeners wires the buttons. addComputers must run before setFields, because setFields writes
 * into the text field arrays it creates. actionPerformed enables or disables the date selectors as
 * their radio buttons change. On Generate Key, generateKey reads every control into a fresh
 * ProductNode, calls mangle on it and hands it to a KeyDisplay panel through KeyMain.addPanel.
 */
package com.syrerio.itsrm.license;

import com.syrerio.itsrm.gui.DateSelector;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.SizeLimitedDocument;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

//////////////////////////////////////////////////////////////////////////////
//
//    The panel used to choose the product options and generate a key
//
//////////////////////////////////////////////////////////////////////////////
//
public class KeyEdit extends JPanel implements ActionListener, MouseListener
{
	// interface components
	JTabbedPane tabbedPane;

	JLabel     productLabel;
	JComboBox  productBox;
	JRadioButton noExpireButton;
	JRadioButton expireButton;
	DateSelector expireSelector;
	JRadioButton noMaintButton;
	JRadioButton maintButton;
	DateSelector maintSelector;
	JCheckBox   sqlServer;
	JRadioButton wideButton;
	JRadioButton computerButton;

	/**
	 * Indexed by processor count, 1 through 64; slot 0 is never filled, and every loop over these
	 * arrays starts at 1.
	 */
	JTextField intelInstances[];
	JTextField riscInstances[];
	JPanel   computerPanel;
	JScrollPane scrollPanel;

	JButton generateButton;

	/**
	 * Read for its number in the constructor and passed on unchanged to KeyDisplay; it must not be
	 * null.
	 */
	CustomerNode customer;           //the current customer
	/**
	 * The node shown on screen; the constructor never leaves it null, because a blank ProductNode
	 * stands in when none is given.
	 */
	ProductNode product;
	long customerNumber;
	/**
	 * When true, generateKey copies this.product.keyNumber into the new node, so the generated key
	 * keeps the existing key number.
	 */
	boolean isUpdate;

	Connection connection;
	GridBagConstraints gbcIndent = new GridBagConstraints();
	GridBagConstraints gbcPlop = new GridBagConstraints();
	GridBagConstraints gbcLast = new GridBagConstraints();
	Insets insetA = new Insets(3, 9, 3, 26);
	Insets insetB = new Insets(3, 0, 3, 0);
	Insets insetC = new Insets(3, 0, 3, 0);

//    constructor
//
	public KeyEdit (Connection connection, CustomerNode customer, ProductNode product, boolean isUpdate)
	{
		super();
		this.connection = connection;
		this.customer = customer;
		// Replacing a null product lets setFields read every field without null checks.
		if (product == null) product = new ProductNode();
		this.product = product;
		this.isUpdate = isUpdate;
		customerNumber = customer.number;

		// set default attributes to panel
		setLayout(new BorderLayout());

		// base the tabbed panel
		tabbedPane = new JTabbedPane();
		Font font = tabbedPane.getFont();
		font = font.deriveFont(Font.BOLD);
		tabbedPane.setFont(font);
		add(tabbedPane, BorderLayout.CENTER);

		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;
		gbcPlop.anchor = GridBagConstraints.WEST;
		gbcPlop.insets = insetB;
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;    //last item in row
		gbcLast.insets = insetC;

		//////////////////////////////////////////////////////////////////////////
		//  FIRST TAB - OPTIONS
		//////////////////////////////////////////////////////////////////////////
		// Product selection panel
		productLabel = new JLabel ("Choose product and version:");
		// The combo box holds the versionArray entries in array order, so its selected index
		// indexes straight back into versionArray in generateKey.
		productBox = new JComboBox(KeyMain.versionArray);

		// Expiration selection panel
		noExpireButton = new JRadioButton("No product expiration date");
		expireButton = new JRadioButton("Product expires on:");
		expireSelector = new DateSelector();

		// Maintenance selection panel
		noMaintButton = new JRadioButton("No maintenance was purchased");
		maintButton = new JRadioButton("Maintenance expires on:");
		maintSelector = new DateSelector();

		// SQL/Server selection panel
		sqlServer = new JCheckBox("SQL/Server license needed");

		// License selection panel
		wideButton = new JRadioButton("Enterprise-wide license");
		computerButton = new JRadioButton("License Product by Computer");

		// generate key panel
		generateButton = new JButton("Generate Key");

		// add panel filler
		JPanel comp1Panel = new JPanel();
		comp1Panel.add(new JLabel(" "));

		// layout product panel
		JPanel productPanel = GuiMain.getTitledBorderedPanel("Product Selection");
		productPanel.add(productLabel, gbcIndent);
		productPanel.add(productBox, gbcPlop);
		productPanel.add(new JLabel(" "), gbcLast);
		GuiMain.completePanel(productPanel);

		// layout expiration panel
		JPanel expirePanel = GuiMain.getTitledBorderedPanel("Expiration Selection");
		ButtonGroup group1 = new ButtonGroup();
		group1.add(noExpireButton);
		group1.add(expireButton);
		expirePanel.add(noExpireButton, gbcIndent);
		expirePanel.add(new JLabel(" "), gbcLast);
		expirePanel.add(expireButton, gbcIndent);
		expirePanel.add(expireSelector, gbcPlop);
		expirePanel.add(new JLabel(" "), gbcLast);
		GuiMain.completePanel(expirePanel);

		// layout maintenance panel
		gbcIndent.insets = insetB;
		JPanel maintPanel = GuiMain.getTitledBorderedPanel("Maintenance Selection");
		ButtonGroup group2 = new ButtonGroup();
		group2.add(noMaintButton);
		group2.add(maintButton);
		maintPanel.add(noMaintButton, gbcIndent);
		maintPanel.add(new JLabel(" "), gbcLast);
		maintPanel.add(maintButton, gbcIndent);
		maintPanel.add(maintSelector, gbcPlop);
		maintPanel.add(new JLabel(" "), gbcLast);
		GuiMain.completePanel(maintPanel);

		// SQL/Server panel
		JPanel sqlPanel = GuiMain.getTitledBorderedPanel("SQL/Server License Selection");
		sqlPanel.add(sqlServer, gbcIndent);
		sqlPanel.add(new JLabel(" "), gbcLast);
		GuiMain.completePanel(sqlPanel);

		// layout license panel
		JPanel licensePanel = GuiMain.getTitledBorderedPanel("License Selection");
		ButtonGroup group3 = new ButtonGroup();
		group3.add(wideButton);
		group3.add(computerButton);
		licensePanel.add(wideButton, gbcIndent);
		licensePanel.add(new JLabel(" "), gbcLast);
		licensePanel.add(computerButton, gbcIndent);
		licensePanel.add(new JLabel(" "), gbcLast);
		GuiMain.completePanel(licensePanel);

		// comp2Panel is a filler panel; comp3Panel holds the generate button
		JPanel comp2Panel = new JPanel();
		comp2Panel.add(new JLabel(" "));
		JPanel comp3Panel = new JPanel();
		comp3Panel.add(generateButton);

		// add panels to fill free space, etc.
		JPanel subpanel1 = new JPanel();
		subpanel1.setLayout(new BorderLayout());
		subpanel1.add(comp1Panel, BorderLayout.NORTH);
		subpanel1.add(productPanel, BorderLayout.CENTER);
		subpanel1.add(expirePanel, BorderLayout.SOUTH);

		JPanel subpanel2 = new JPanel();
		subpanel2.setLayout(new BorderLayout());
		subpanel2.add(maintPanel, BorderLayout.NORTH);
		subpanel2.add(sqlPanel, BorderLayout.CENTER);
		subpanel2.add(licensePanel, BorderLayout.SOUTH);

		JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout());
		panel1.add(subpanel1, BorderLayout.NORTH);
		panel1.add(subpanel2, BorderLayout.CENTER);

		JPanel panel2 = new JPanel();
		panel2.setLayout(new BorderLayout());
		panel2.add(comp2Panel, BorderLayout.NORTH);
		panel2.add(comp3Panel, BorderLayout.CENTER);

		JPanel sub = new JPanel();
		sub.setLayout(new BorderLayout());
		sub.add(panel1, BorderLayout.NORTH);
		sub.add(panel2, BorderLayout.CENTER);

		tabbedPane.addTab("Options", sub);

		//////////////////////////////////////////////////////////////////////////
		// SECOND TAB - COMPUTERS
		//////////////////////////////////////////////////////////////////////////
		computerPanel = GuiMain.getTitledBorderedPanel("Computer Selection");
		// Must come before setFields, which reads the intelInstances and riscInstances fields
		// created here.
		addComputers();
		scrollPanel = new JScrollPane();             // scroll pane for the computer panel
		scrollPanel.getViewport().add(computerPanel);
		tabbedPane.addTab("Computers", scrollPanel);

		// initialize fields
		setFields();

		// add Listeners to all components
		addListeners();
	}

//    addComputers
//
	private void addComputers()
	{
		String instances;
		Insets insetX = new Insets(1, 5, 1, 3);
		Insets insetY = new Insets(1, 3, 1, 3);
		Insets insetZ = new Insets(1, 0, 1, 0);

		// Tighter insets for the dense 64-row grid; they replace the values set for the Options
		// tab.
		gbcIndent.insets = insetX;
		gbcPlop.insets   = insetY;
		gbcLast.insets   = insetZ;

		// Length 65 lets index ix mean an ix-way computer directly, so 1 through 64 are used and 0
		// is skipped.
		intelInstances = new JTextField[65];
		riscInstances = new JTextField[65];
		for (int ix = 1; ix < 65; ix++)
		{
			// Single digits get two leading spaces to line up with two-digit counts; for example,
			// 7 becomes "  7" and 12 stays "12".
			if (ix < 10) instances = "  " + Integer.toString(ix);
			else instances = Integer.toString(ix);

			intelInstances[ix] = new JTextField(4);
			((JTextField)intelInstances[ix]).setDocument(new SizeLimitedDocument(4, true));
			computerPanel.add(intelInstances[ix], gbcIndent);
			computerPanel.add(new JLabel(instances + "-way Intel processor computers   "), gbcPlop);

			riscInstances[ix] = new JTextField(4);
			((JTextField)riscInstances[ix]).setDocument(new SizeLimitedDocument(4, true));
			computerPanel.add(riscInstances[ix], gbcPlop);
			computerPanel.add(new JLabel(instances + "-way Risc processor computers   "), gbcPlop);
			// gbcLast has gridwidth REMAINDER, so this filler closes the row: each ix gives one
			// row holding an Intel field and label and a RISC field and label.
			computerPanel.add(new JLabel(" "), gbcLast);
		} //end for
		GuiMain.completePanel(computerPanel);
	} //end addComputers

//    set the fields
//
	private void setFields()
	{
		// Selects the first version whose productCode matches the product; if none matches, the
		// combo box keeps its initial selection.
		for (int ix = 0; ix < KeyMain.versionArray.length; ix++)
		{
			if (KeyMain.versionArray[ix].productCode == product.productCode)
			{
				productBox.setSelectedIndex(ix);
				break;
			}
		}

		// set the product expiration date (4102400000000L means no expiration)
		if (product.expirationTime == 4102400000000L)
		{
			noExpireButton.setSelected(true);
			expireSelector.setEnabled(false);
		} //end if
		else
		{
			expireButton.setSelected(true);
			expireSelector.setEnabled(true);
			expireSelector.setDate(product.expirationTime);
		} //end if

		// set the maintenance expiration date
		if (product.maintenanceTime == 0)
		{
			noMaintButton.setSelected(true);
			maintSelector.setEnabled(false);
		} //end if
		else
		{
			maintButton.setSelected(true);
			maintSelector.setEnabled(true);
			maintSelector.setDate(product.maintenanceTime);
		} //end if

		// check if SQL/server is needed
		if (product.usingSQLserver) sqlServer.setSelected(true);

		// set the assigned options
		if (product.siteLicense)  wideButton.setSelected(true);
		else
		{
			// Only counts above zero are written into the fields; a zero stays blank, and
			// generateKey skips blank fields when it reads them back.
			computerButton.setSelected(true);
			for (int ix = 1; ix < intelInstances.length; ix++)
			{
				if (product.intelArray[ix] > 0)
					intelInstances[ix].setText(Integer.toString(product.intelArray[ix]));
				if (product.riscArray[ix] > 0)
					riscInstances[ix].setText(Integer.toString(product.riscArray[ix]));
			} //end for
		} //end if
	} //end setFields

//    add event listeners
//
	private void addListeners()
	{
		// add Listeners to all components
		noExpireButton.addActionListener(this);
		expireButton.addActionListener(this);
		noMaintButton.addActionListener(this);
		maintButton.addActionListener(this);
		generateButton.addActionListener(this);
	} //end addListeners

//    Generate new key for the selected options
//
	private void generateKey()
	{
		// base the product node to be mangled
		ProductNode product = new ProductNode();

		// get the selected version
		VersionNode versionNode =
				KeyMain.versionArray[productBox.getSelectedIndex()];

		// save the key number if key panel is being updated
		if (isUpdate) product.keyNumber = this.product.keyNumber;

		// base fields from selected version
		product.productCode  = versionNode.productCode;
		// Version and release are narrowed to bytes, so only their low 8 bits are kept.
		product.version = (byte) versionNode.version;
		product.release = (byte) versionNode.release;

		// check if using SQL/server
		if (sqlServer.isSelected()) product.usingSQLserver = true;
		else product.usingSQLserver = false;

		// get selected expiration times
		Calendar calendar = Calendar.getInstance();
		TimeZone tz = TimeZone.getDefault();

		if (noExpireButton.isSelected())
			product.expirationTime = 4102400000000L;
		else
		{
			// The end-of-day instant is turned into its local time of day in milliseconds (hours *
			// 3600000 + minutes * 60000 + milliseconds). TimeZone.getOffset then gives the zone
			// offset, including daylight saving, for that local date, and the stored time is moved
			// back by that offset. For example, in a zone at UTC+1 the offset is 3600000, so
			// expirationTime ends up one hour below the value from getEndOfDay, and
			// expirationOffset keeps 3600000.
			product.expirationTime = expireSelector.getEndOfDay();
			calendar.setTime(new Date(product.expirationTime));
			int milliseconds = (calendar.get(Calendar.HOUR_OF_DAY) * 3600000) +
					(calendar.get(Calendar.MINUTE) * 60000) +
					(calendar.get(Calendar.MILLISECOND));
			product.expirationOffset = tz.getOffset(calendar.get(Calendar.ERA),
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE),
					calendar.get(Calendar.DAY_OF_WEEK),
					milliseconds);
			product.expirationTime -= product.expirationOffset;
		} //end if

		if (noMaintButton.isSelected()) product.maintenanceTime = 0;
		else
		{
			// Same offset adjustment as for the expiration date, stored in maintenanceTime and
			// maintenanceOffset.
			product.maintenanceTime = maintSelector.getEndOfDay();
			calendar.setTime(new Date(product.maintenanceTime));
			int milliseconds = (calendar.get(Calendar.HOUR_OF_DAY) * 3600000) +
					(calendar.get(Calendar.MINUTE) * 60000) +
					(calendar.get(Calendar.MILLISECOND));
			product.maintenanceOffset = tz.getOffset(calendar.get(Calendar.ERA),
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE),
					calendar.get(Calendar.DAY_OF_WEEK),
					milliseconds);
			product.maintenanceTime -= product.maintenanceOffset;
		} //end if

		// The per-computer counts are read only for a computer license; with a site license,
		// intelArray and riscArray keep whatever a new ProductNode starts with.
		if (wideButton.isSelected()) product.siteLicense = true;
		else
		{
			product.siteLicense = false;
			for (int ix = 1; ix < intelInstances.length; ix++)
			{
				// A blank field leaves its array entry untouched; any other text goes through
				// Integer.parseInt.
				String enbr = intelInstances[ix].getText();
				if (enbr.length() > 0) product.intelArray[ix] = Integer.parseInt(enbr);
				enbr = riscInstances[ix].getText();
				if (enbr.length() > 0) product.riscArray[ix] = Integer.parseInt(enbr);
			} //end for
		} //end if

		// mangle the product
		product.mangle();

		// bring up display panel
		KeyMain.addPanel(new KeyDisplay(connection, customer, product, false));
	} //end generateKey

//    windowClosing
//
	private void windowClosing()
	{
	} //end windowClosing

//    implementation of mouseListener methods
//
	public void mouseClicked(MouseEvent e) { }

	public void mouseEntered(MouseEvent e) { }

	public void mouseExited(MouseEvent e) { }

	public void mousePressed(MouseEvent e) { }

	public void mouseReleased(MouseEvent e) { }

//    implementation of actionListener methods
//
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		// Only the two radio pairs and the generate button are registered as listeners, so the
		// SQL/Server checkbox and the license choice are read only when generateKey runs.
		if (source == noExpireButton) expireSelector.setEnabled(false);
		else if (source == expireButton) expireSelector.setEnabled(true);
		else if (source == noMaintButton) maintSelector.setEnabled(false);
		else if(source == maintButton) maintSelector.setEnabled(true);
		else if (source == generateButton) generateKey();
	} //end actionPerformed

} //end class
