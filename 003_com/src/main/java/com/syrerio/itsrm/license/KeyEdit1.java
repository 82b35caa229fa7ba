/*
 * Builds a Swing form for creating or replacing a license key for one customer, fills it from an
 * existing or default product record, and produces a new product record from the user's choices.
 * The constructor lays out the panels, setFields copies the product's values into the controls,
 * and only then addListeners wires the controls to actionPerformed. That handler enables or
 * disables dependent controls and, for the Generate button, runs generateKey. generateKey
 * validates the selections, converts the chosen dates, draws a per-day generation number from the
 * database through getID, and hands the resulting record to a KeyDisplay panel via KeyMain.
 */
package com.syrerio.itsrm.license;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.DateSelector;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Serves as its own ActionListener, so one handler covers every control. Its MouseListener methods
 * are all empty.
 */
public class KeyEdit1 extends JPanel implements ActionListener, MouseListener {

	/**
	 * Used only by getID for the generation counter and passed on to KeyDisplay.
	 */
	Connection connection;
	
	JLabel productLabel;
	/**
	 * Lists KeyMain.versionArray in array order, so a selected index maps straight back to a
	 * VersionNode.
	 */
	JComboBox productBox;
	
	JRadioButton noExpireButton;
	JRadioButton expireButton;
	DateSelector expireSelector;
	JCheckBox osExpiration;
	JCheckBox detExpiration;
	
	JRadioButton noMaintButton;
	JRadioButton maintButton;
	DateSelector maintSelector;
	JCheckBox osMaintenance;
	JCheckBox detMaintenance;
	
	JCheckBox sqlServer;
		
	JRadioButton wideButton;
	JRadioButton computerButton;
	JTextField licenseNumber;
	JRadioButton serversButton;
	JRadioButton terabytesButton;
	
	JRadioButton noDetButton;
	JRadioButton wideDetButton;
	JRadioButton computerDetButton;
	JTextField licenseDetNumber;
			
	JButton generateButton;
	
	/**
	 * The record the form starts from; after the constructor it is never null.
	 */
	CustomerNode customer;
	ProductNode product;
	
	/**
	 * Copied from customer in the constructor, so customer must be non-null; it is stamped on
	 * every generated product.
	 */
	int customerNumber;
	
	/**
	 * When true, the generated product reuses the existing key number instead of getting a new
	 * one.
	 */
	boolean isUpdate;
	
	/**
	 * These constraint objects are shared by every panel, so changing one affects all later adds
	 * that use it.
	 */
	GridBagConstraints gbcIndent = new GridBagConstraints();	
	GridBagConstraints gbcPlop = new GridBagConstraints();
	GridBagConstraints gbcLast = new GridBagConstraints();
	GridBagConstraints gbcSpace = new GridBagConstraints();
	
	/**
	 * Insets are top, left, bottom, right in pixels: insetA gives a 9-pixel indent and 26 pixels
	 * of trailing gap, insetD only the indent.
	 */
	Insets insetA = new Insets(3,9,3,26);
	Insets insetB = new Insets(3,0,3,0);
	Insets insetC = new Insets(3,0,3,0);
	Insets insetD = new Insets(3,9,3,0);
	
	public KeyEdit1(
		Connection connection,
		CustomerNode customer, 
		ProductNode product, 
		boolean isUpdate) {
		super();
						
		this.connection = connection;
		this.customer = customer;		
		// With no product given, the form starts from a fresh ProductNode with product code 1,
		// which setFields treats as the OS-plus-Detector product.
		if (product == null) {
			product = new ProductNode();
			product.productCode = 1;
		}
		this.product = product;
		this.isUpdate = isUpdate;
		this.customerNumber = customer.number;
					
		setLayout(new BorderLayout());
		
		gbcIndent.anchor=GridBagConstraints.WEST;
		gbcIndent.insets=insetA;
		gbcPlop.anchor=GridBagConstraints.WEST;
		gbcPlop.insets=insetB;		
		gbcLast.gridwidth=GridBagConstraints.REMAINDER;
		gbcLast.insets=insetC;
		gbcSpace.anchor=GridBagConstraints.WEST;
		gbcSpace.insets=insetD;
						
		productLabel = new JLabel("Choose product and version:");
		productBox = new JComboBox(KeyMain.versionArray);
		noExpireButton = new JRadioButton("No product expiration date");
		expireButton = new JRadioButton("Product expires on:");
		expireSelector = new DateSelector();
		BlackLabel forExpireLabel = new BlackLabel("For ");
		osExpiration = new JCheckBox("OS");
		detExpiration = new JCheckBox("Detector");
		noMaintButton = new JRadioButton("No maintenance was purchased");
		maintButton = new JRadioButton("Maintenance expires on:");
		maintSelector = new DateSelector();
		BlackLabel forMaintLabel = new BlackLabel("For ");
		osMaintenance = new JCheckBox("OS");
		detMaintenance = new JCheckBox("Detector");
		sqlServer = new JCheckBox("SQL/Server license needed");
		wideButton = new JRadioButton("Enterprise-wide license");
		computerButton = new JRadioButton("License Product for");
		licenseNumber = new JTextField(5);
		// Both count fields accept at most five characters.
		licenseNumber.setDocument(new SizeLimitedDocument(5, true));
		serversButton = new JRadioButton("Servers");
		terabytesButton = new JRadioButton("Terabytes");		
		
		noDetButton = new JRadioButton("No Detector license");
		wideDetButton = new JRadioButton("Enterprise-wide license");
		computerDetButton = new JRadioButton("License Product for");
		licenseDetNumber = new JTextField(5);
		licenseDetNumber.setDocument(new SizeLimitedDocument(5, true));
				
		generateButton = new JButton("Generate Key");
		
		JPanel fill1Panel = new JPanel();
		fill1Panel.add(new JLabel (" "));
						
		JPanel prodPanel = GuiUtil.getTitledBorderedPanel("Product Selection");
		prodPanel.add(productLabel,gbcIndent);
		prodPanel.add(productBox,gbcPlop);
		prodPanel.add(new JLabel (" "),gbcLast);		
		GuiUtil.completePanel(prodPanel);
		
		JPanel expirePanel = GuiUtil.getTitledBorderedPanel("Expiration Selection");
		ButtonGroup expireGroup = new ButtonGroup();
		expireGroup.add(noExpireButton);
		expireGroup.add(expireButton);
		expirePanel.add(noExpireButton,gbcIndent);
		expirePanel.add(new JLabel (" "),gbcLast);
		expirePanel.add(expireButton,gbcIndent);
		expirePanel.add(expireSelector,gbcPlop);
		expirePanel.add(forExpireLabel,gbcSpace);
		expirePanel.add(osExpiration,gbcSpace);
		expirePanel.add(detExpiration,gbcSpace);
		expirePanel.add(new JLabel (" "),gbcLast);
		GuiUtil.completePanel(expirePanel);
		
		// From here on, components added with gbcIndent get insetB, so the maintenance, SQL and
		// license panels lose the indent used above.
		gbcIndent.insets=insetB;
		JPanel maintPanel = GuiUtil.getTitledBorderedPanel("Maintenance Selection");
		ButtonGroup maintGroup = new ButtonGroup();
		maintGroup.add(noMaintButton);
		maintGroup.add(maintButton);
		maintPanel.add(noMaintButton,gbcIndent);
		maintPanel.add(new JLabel (" "),gbcLast);
		maintPanel.add(maintButton,gbcIndent);
		maintPanel.add(maintSelector,gbcPlop);
		maintPanel.add(forMaintLabel,gbcSpace);
		maintPanel.add(osMaintenance,gbcSpace);
		maintPanel.add(detMaintenance,gbcSpace);
		maintPanel.add(new JLabel (" "),gbcLast);
		GuiUtil.completePanel(maintPanel);
		
		JPanel sqlPanel = GuiUtil.getTitledBorderedPanel("SQL/Server License Selection");
		sqlPanel.add(sqlServer,gbcIndent);
		sqlPanel.add(new JLabel (" "),gbcLast);
		GuiUtil.completePanel(sqlPanel);
		
		// Puts the OS license column and the Detector license column side by side on the X axis.
		JPanel licensePanel = new JPanel();
		licensePanel.setBorder(GuiUtil.getBorder("License Selection"));
		licensePanel.setLayout(new BoxLayout(licensePanel,BoxLayout.X_AXIS));
		
		JPanel loPanel = GuiUtil.getPanel();
		ButtonGroup loGroup = new ButtonGroup();
		loGroup.add(wideButton);
		loGroup.add(computerButton);
		// Servers and Terabytes form their own group, separate from the wide-versus-per-computer
		// choice.
		ButtonGroup toGroup = new ButtonGroup();
		toGroup.add(serversButton);
		toGroup.add(terabytesButton);
		loPanel.add(wideButton,gbcIndent);
		loPanel.add(new JLabel (" "),gbcPlop);		
		loPanel.add(new JLabel (" "),gbcIndent);
		loPanel.add(new JLabel (" "),gbcLast);
		loPanel.add(computerButton,gbcIndent);
		loPanel.add(licenseNumber,gbcPlop);
		loPanel.add(serversButton,gbcIndent);
		loPanel.add(new JLabel (" "),gbcLast);
		loPanel.add(new JLabel (" "),gbcIndent);
		loPanel.add(new JLabel (" "),gbcPlop);
		loPanel.add(terabytesButton,gbcIndent);
		loPanel.add(new JLabel (" "),gbcLast);
		GuiUtil.completePanel(loPanel);
		
		JPanel ldPanel = GuiUtil.getPanel();
		ButtonGroup ldGroup = new ButtonGroup();
		ldGroup.add(noDetButton);
		ldGroup.add(wideDetButton);
		ldGroup.add(computerDetButton);
		ldPanel.add(noDetButton,gbcIndent);
		ldPanel.add(new JLabel (" "),gbcPlop);
		ldPanel.add(new JLabel (" "),gbcLast);
		ldPanel.add(wideDetButton,gbcIndent);
		ldPanel.add(new JLabel (" "),gbcPlop);
		ldPanel.add(new JLabel (" "),gbcLast);
		ldPanel.add(computerDetButton,gbcIndent);
		ldPanel.add(licenseDetNumber,gbcPlop);
		ldPanel.add(new BlackLabel(" Servers"),gbcLast);
		GuiUtil.completePanel(ldPanel);
		
		licensePanel.add(loPanel);
		licensePanel.add(ldPanel);
				
		JPanel fill2Panel = new JPanel();
		fill2Panel.add(new JLabel (" "));
		
		JPanel generatePanel = new JPanel();
		generatePanel.add(generateButton);
									
		JPanel sub1Panel = new JPanel();
		sub1Panel.setLayout(new BorderLayout());
		sub1Panel.add(fill1Panel,BorderLayout.NORTH);
		sub1Panel.add(prodPanel,BorderLayout.CENTER);
		sub1Panel.add(expirePanel,BorderLayout.SOUTH);
		
		JPanel sub2Panel = new JPanel();
		sub2Panel.setLayout(new BorderLayout());
		sub2Panel.add(maintPanel,BorderLayout.NORTH);
		sub2Panel.add(sqlPanel,BorderLayout.CENTER);
		sub2Panel.add(licensePanel,BorderLayout.SOUTH);
		
		// The fixed panel sits in NORTH and keeps its preferred height, while the generate
		// button's panel in CENTER takes any extra space.
		JPanel fixedPanel = new JPanel();
		fixedPanel.setLayout(new BorderLayout());
		fixedPanel.add(sub1Panel,BorderLayout.NORTH);
		fixedPanel.add(sub2Panel,BorderLayout.CENTER);
		
		JPanel expandPanel = new JPanel();
		expandPanel.setLayout(new BorderLayout());
		expandPanel.add(fill2Panel,BorderLayout.NORTH);
		expandPanel.add(generatePanel,BorderLayout.CENTER);
		
		add(fixedPanel,BorderLayout.NORTH);
		add(expandPanel,BorderLayout.CENTER);
		
		// Fields are filled before listeners are added, so selecting the combo index in setFields
		// does not fire actionPerformed.
		setFields();
		
		addListeners();
	}
	
	/**
	 * Maps the product record onto the controls; the product's expiration value 4102400000000L
	 * stands for no expiration, and a maintenance time of 0 stands for no maintenance.
	 */
	private void setFields() {
						
		// Selects the first version whose product code matches; if none matches, the combo keeps
		// its default selection.
		for (int ix = 0; ix < KeyMain.versionArray.length; ix++) {			
			if (KeyMain.versionArray[ix].productCode == product.productCode) {
				productBox.setSelectedIndex(ix);				
				break;
			}
		}
				
		// The per-part OS and Detector boxes start disabled and are enabled only for product code
		// 1 with a date chosen.
		osExpiration.setEnabled(false);
		detExpiration.setEnabled(false);
		osMaintenance.setEnabled(false);
		detMaintenance.setEnabled(false);
				
		if (product.productCode == 1) {			
			// Product code 1 keeps separate OS and Detector dates; only when both are at the
			// no-expiration value is the no-expiration button chosen.
			if ((product.expirationTime == 4102400000000L) && (product.otherExpirationTime == 4102400000000L)) {
				noExpireButton.setSelected(true);
				expireSelector.setEnabled(false);
			}
			else {
				expireButton.setSelected(true);
				osExpiration.setEnabled(true);
				detExpiration.setEnabled(true);
				if (product.expirationTime != 4102400000000L) {
					osExpiration.setSelected(true);
					expireSelector.setDate(product.expirationTime);
				}
				if (product.otherExpirationTime != 4102400000000L) {
					detExpiration.setSelected(true);
					// Both parts share one selector, so if both have dates the Detector date is
					// set last and is the one shown.
					expireSelector.setDate(product.otherExpirationTime);
				}						
			}
			// The same scheme as expiration applies, with 0 instead of the expiration value
			// meaning no maintenance.
			if ((product.maintenanceTime == 0) && (product.otherMaintenanceTime == 0)) {
				noMaintButton.setSelected(true);
				maintSelector.setEnabled(false);
			}
			else {
				maintButton.setSelected(true);
				osMaintenance.setEnabled(true);
				detMaintenance.setEnabled(true);
				if (product.maintenanceTime != 0) {
					osMaintenance.setSelected(true);
					maintSelector.setDate(product.maintenanceTime);
				}
				if (product.otherMaintenanceTime != 0) {
					detMaintenance.setSelected(true);
					maintSelector.setDate(product.otherMaintenanceTime);
				}						
			}				
		}
		else {
			// Other products have a single expiration date and a single maintenance date.
			if (product.expirationTime == 4102400000000L) {
				noExpireButton.setSelected(true);
				expireSelector.setEnabled(false);
			}
			else {
				expireButton.setSelected(true);
				expireSelector.setDate(product.expirationTime);
			}				
			if (product.maintenanceTime == 0) {
				noMaintButton.setSelected(true);
				maintSelector.setEnabled(false);
			}
			else {
				maintButton.setSelected(true);				
				maintSelector.setDate(product.maintenanceTime);
			}	
		}
		
		if (product.usingSQLserver) {
			sqlServer.setSelected(true);
		}
		
		// Preselects Servers so the unit-type group has a choice even for a site license, where it
		// is disabled.
		serversButton.setSelected(true);
		if (product.siteLicense) {
			wideButton.setSelected(true);
			licenseNumber.setEnabled(false);
			serversButton.setEnabled(false);
			terabytesButton.setEnabled(false);
		}
		else {
			computerButton.setSelected(true);
			// powerUnitType 0 means Servers and any other value Terabytes; generateKey writes back
			// 0 or 1.
			licenseNumber.setText(Integer.toString(product.powerUnits));
			if (product.powerUnitType == 0) {
				serversButton.setSelected(true);
			}
			else {
				terabytesButton.setSelected(true);
			}
		}
		
		// Only product code 1 carries a Detector license, so other products lock the Detector
		// column at No Detector.
		if (product.productCode != 1) {
			noDetButton.setSelected(true);
			noDetButton.setEnabled(false);
			wideDetButton.setEnabled(false);
			computerDetButton.setEnabled(false);
			licenseDetNumber.setEnabled(false);
		}
		else if (product.otherSiteLicense) {
			wideDetButton.setSelected(true);
			licenseDetNumber.setEnabled(false);			
		}
		else if (product.otherPowerUnits > 0) {
			computerDetButton.setSelected(true);
			licenseDetNumber.setText(Integer.toString(product.otherPowerUnits));
		}
		else {
			noDetButton.setSelected(true);
			licenseDetNumber.setEnabled(false);
		}		
	}
	
	/**
	 * The OS and Detector check boxes and the Servers and Terabytes buttons get no listener; their
	 * state is only read in generateKey.
	 */
	private void addListeners() {
		
		productBox.addActionListener(this);
		noExpireButton.addActionListener(this);
		expireButton.addActionListener(this);
		noMaintButton.addActionListener(this);
		maintButton.addActionListener(this);		
		wideButton.addActionListener(this);
		computerButton.addActionListener(this);
		noDetButton.addActionListener(this);
		wideDetButton.addActionListener(this);
		computerDetButton.addActionListener(this);		
		generateButton.addActionListener(this);
	}
	
	/**
	 * Validates the form, then builds a new ProductNode; each failed check shows a dialog and
	 * returns before anything is written, and a declined confirmation also stops it.
	 */
	private void generateKey() {
		
		VersionNode version = KeyMain.versionArray[productBox.getSelectedIndex()];
		int productCode = version.productCode;
		
		boolean OSselected = false;
		// Only product code 1 counts as the OS product with Detector options.
		if (productCode == 1) {
			OSselected = true;
		}
		
		// A key may carry an expiration date or a maintenance date, not both.
		if (expireButton.isSelected() && maintButton.isSelected()) {
			JOptionPane.showMessageDialog(null, "Both an expiration and maintenance date have been specified", null, JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		if (OSselected && expireButton.isSelected() && !detExpiration.isSelected() && !osExpiration.isSelected()) {
			JOptionPane.showMessageDialog(null, "Neither an OS or Detector expiration box has been checked", null, JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		if (OSselected && maintButton.isSelected() && ! detMaintenance.isSelected() && !osMaintenance.isSelected()) {
			JOptionPane.showMessageDialog(null, "Neither an OS or Detector maintenance box has been checked", null, JOptionPane.ERROR_MESSAGE);
			return;
		}		
				
		int numberPowerUnits = 0;
		int detPowerUnits = 0;
		
		boolean osMissing = false;
		
		String text = null;
		
		if (computerButton.isSelected()) {
			text = licenseNumber.getText();
			if (!Util.isEmpty(text)) {
				numberPowerUnits = Integer.parseInt(text);
			}
			// A missing or sub-1 OS count is fatal for other products but only noted for product
			// code 1, which may still have Detector licenses.
			if (numberPowerUnits < 1) {
				if (!OSselected) {
					JOptionPane.showMessageDialog(null, "License by computer specified and no amount entered", null, JOptionPane.ERROR_MESSAGE);
					return;					
				}
				osMissing = true;
			}			
		}
		
		if (OSselected && computerDetButton.isSelected()) {
			text = licenseDetNumber.getText();
			if (!Util.isEmpty(text)) {
				detPowerUnits = Integer.parseInt(text);
			}
			// Zero Detector units is an error if the OS count is also missing, otherwise it needs
			// a confirmation.
			if (detPowerUnits < 1) {
				if (osMissing) {
					JOptionPane.showMessageDialog(null, "License by computer specified and no amounts entered", null, JOptionPane.ERROR_MESSAGE);
					return;
				}
				int response = JOptionPane.showConfirmDialog(this,"You are creating an OS key with Detector licenses set to zero - do you want to do this?");
				if (response != JOptionPane.YES_OPTION) {									
					return;
				}
			}			
		}
		
		if (OSselected && wideButton.isSelected() && (wideDetButton.isSelected() || detPowerUnits > 0)) {
			int response = JOptionPane.showConfirmDialog(this,"You are creating an Enterprise-wide OS key with Detector licenses - do you want to do this?");
			if (response != JOptionPane.YES_OPTION) {									
				return;
			}			
		}
		
		// Reached with a missing OS count only for product code 1; it is accepted as a
		// Detector-only key when the Detector column holds a site license or a positive count. For
		// example, OS blank and Detector per-computer 10 passes to the confirmation, while OS
		// blank with No Detector fails.
		if (computerButton.isSelected() && numberPowerUnits < 1) {
			
			boolean error = false;
			if (productCode != 1) {
				error = true;
			}
			if (noDetButton.isSelected()) {
				error = true;
			}
			if (!wideDetButton.isSelected() && detPowerUnits < 1) {
				error = true;
			}
			if (error) {
				JOptionPane.showMessageDialog(null, "No license amount has been specified", null, JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			int response = JOptionPane.showConfirmDialog(this,"You are creating a Detector only key - do you want to do this?");
			if (response != JOptionPane.YES_OPTION) {									
				return;
			}
		}
				
		ProductNode newProduct = new ProductNode();
		
		// save customer number
		newProduct.customerNumber = customerNumber;
		
		// save key number if this is an update (replace)
		if (isUpdate) {
			newProduct.keyNumber = product.keyNumber;
		}
		
		// save product code and version
		newProduct.productCode = (byte)productCode;
		newProduct.version = (byte)version.version;
		
		// save when using SQL server
		if (sqlServer.isSelected()) {
			newProduct.usingSQLserver = true;
		}
		else {
			newProduct.usingSQLserver = false;
		}
		
		// The calendar and zone are the JVM defaults, so the stored offsets follow the machine
		// generating the key.
		Calendar calendar = Calendar.getInstance();
		TimeZone timezone = TimeZone.getDefault();
				
		// save expiration date for OS and Detector
		newProduct.expirationTime = 4102400000000L;
		newProduct.otherExpirationTime = 4102400000000L;
		if (expireButton.isSelected()) {			
			newProduct.expirationTime = expireSelector.getEndOfDay();
			calendar.setTime(new Date(newProduct.expirationTime));
			// Time of day in milliseconds from the hour, minute and millisecond fields; for 23:59
			// and 999 ms that is ((23*60+59)*60)*1000+999 = 86340999.
			int millis = ((calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE))*60)*1000 + calendar.get(Calendar.MILLISECOND);
			// The zone offset at that local date and time, including daylight saving, is stored
			// with the product and then subtracted from the time; an offset of 3600000 moves the
			// time one hour earlier.
			newProduct.expirationOffset = timezone.getOffset(
				calendar.get(Calendar.ERA),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.DAY_OF_WEEK),
				millis);
			newProduct.expirationTime -= newProduct.expirationOffset;
			if (OSselected) {
				// The Detector date must be copied before the OS date is reset, or the Detector
				// would receive the no-expiration value.
				if (detExpiration.isSelected()) {
					newProduct.otherExpirationTime = newProduct.expirationTime;
				}
				if (!osExpiration.isSelected()) {
					newProduct.expirationTime = 4102400000000L;
				}
			}
		}
		
		// save maintenance date for OS and Detector
		newProduct.maintenanceTime = 0;
		newProduct.otherMaintenanceTime = 0;
		if (maintButton.isSelected()) {
			newProduct.isMaintenanceDate = true;
			newProduct.maintenanceTime = maintSelector.getEndOfDay();
			calendar.setTime(new Date(newProduct.maintenanceTime));
			int millis = ((calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE))*60)*1000 + calendar.get(Calendar.MILLISECOND);
			newProduct.maintenanceOffset = timezone.getOffset(
				calendar.get(Calendar.ERA),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.DAY_OF_WEEK),
				millis);
			newProduct.maintenanceTime -= newProduct.maintenanceOffset;
			if (OSselected) {
				// Same order as for expiration: copy to the Detector first, then clear the OS date
				// to 0 if OS is unchecked.
				if (detMaintenance.isSelected()) {
					newProduct.otherMaintenanceTime = newProduct.maintenanceTime;
				}
				if (!osMaintenance.isSelected()) {
					newProduct.maintenanceTime = 0;
				}
			}						
		}
		
		// save OS site or by computer key
		if (wideButton.isSelected()) {
			newProduct.siteLicense = true;
		}
		else {
			newProduct.siteLicense = false;
			newProduct.powerUnits = numberPowerUnits;		
			if (serversButton.isSelected()) {
				newProduct.powerUnitType = 0;
			}
			else {
				newProduct.powerUnitType = 1;
			}
		}
				
		// save Detector site or by computer key
		if (OSselected) {
			if (wideDetButton.isSelected()) {
				newProduct.otherSiteLicense = true;
			}
			else if (computerDetButton.isSelected()) {
				newProduct.otherSiteLicense = false;
				newProduct.otherPowerUnits = detPowerUnits;
			}
		}
				
		// save generation time and ID
		newProduct.generationTime = System.currentTimeMillis();
		
		// 86400000 is the milliseconds in a day, so this is whole days since the epoch in UTC; a
		// time of 3 days plus 5 ms gives 3.
		int currentDate = (int)(newProduct.generationTime / 86400000L);
		// Keeps only the counter's low five bits' range, so the 33rd key of a day gets ID 1 and
		// the 32nd gets 0; a database failure makes getID return 0.
		newProduct.generationID = (byte)(getID(currentDate) % 32);
		
		// Calls mangle1 and then, inside the try, checkKey and demangle; a GeneralException from
		// either is caught and ignored, and the product is still displayed.
		newProduct.mangle1();
		
		try {
			newProduct.checkKey();
			newProduct.demangle();
		}
		catch (GeneralException cantHappen) {
		}
		
		// The new record goes to a fresh KeyDisplay panel rather than back into this form.
		KeyMain.addPanel(new KeyDisplay(connection, customer, newProduct, false));		
	}
	
	/**
	 * Returns the next per-day generation number from the keyadmin.l_generation counter and stores
	 * it back, or 0 if any query, fetch or update fails.
	 */
	private int getID(int currentDate) {
		
		int generationNumber = 0;
		int generationDate = 0;
		
		ResultSet results = null;
		
		Statement statement = null;
		
		try {
			statement = connection.createStatement();
		}
		catch (SQLException e1) {
			System.out.println("KeyEdit1: create statement failed");
			System.out.println(e1);
			return 0;
		}
		
		try {
			results = statement.executeQuery("select generation_number, generation_date from keyadmin.l_generation");
		}
		catch (SQLException e2) {
			System.out.println("KeyEdit1: generation number execute query failed");
			System.out.println(e2);
			try {
				statement.close();
			}
			catch (Exception e0) {
			}
			return 0;
		}		
		
		try {
			// Only the first row is read; with no row both values stay 0, so any nonzero day
			// restarts the count at 1.
			if (results.next()) {
				generationNumber = results.getInt(1);
				generationDate = results.getInt(2);				 
			}
		}
		catch (SQLException e3) {
			System.out.println("KeyEdit1: generation number fetch failed");
			System.out.println(e3);
			try {
				statement.close();
			}
			catch (Exception e0) {
			}
			return 0;
		}
		
		try {
			// The result set is closed before the same statement is reused for the update.
			results.close();
		}
		catch (SQLException e) {			
		}		

		// Same day increments the counter, a new day resets it to 1; stored (5, D) with current
		// day D writes and returns 6.
		if (generationDate == currentDate) {
			generationNumber += 1;
		}
		else {
			generationDate = currentDate;
			generationNumber = 1;
		}
		
		try {
			// The update has no WHERE clause and sets the counter on every row of the table; the
			// commit makes it visible to the next call.
			statement.executeUpdate("update keyadmin.l_generation set " +
				  "  generation_number = " + generationNumber + ", " +
				  " generation_date = " + generationDate);
			connection.commit();
		}
		catch (SQLException e4) {
			System.out.println("KeyEdit1: generation number update failed");
			System.out.println(e4);
			return 0;
		}
		finally {
			try {
				statement.close();
			}
			catch (Exception e) {
			}
		}
		
		return generationNumber;
	}

	private void windowClosing() {
		
	}
		
	public void mouseClicked(MouseEvent event) {	}
	
	public void mouseEntered(MouseEvent event) {	}
	
	public void mouseExited(MouseEvent event) {	}
	
	public void mousePressed(MouseEvent event) {	}
	
	public void mouseReleased(MouseEvent event) {	}
	
	/**
	 * Keeps enabled states consistent with the chosen options; only the Generate button changes
	 * data, and all other branches just toggle controls.
	 */
	public void actionPerformed(ActionEvent event) {
		
		Object source = event.getSource();
		if (source == productBox) {
			VersionNode version = KeyMain.versionArray[productBox.getSelectedIndex()];
			// For product code 1, the per-part boxes follow whether a date is selected, and the
			// Detector count is enabled only for per-computer licensing.
			if (version.productCode == 1) {
				if (expireButton.isSelected()) {
					osExpiration.setEnabled(true);
					detExpiration.setEnabled(true);
				}
				else {
					osExpiration.setEnabled(false);
					detExpiration.setEnabled(false);
				}													
				if (maintButton.isSelected()) {
					osMaintenance.setEnabled(true);
					detMaintenance.setEnabled(true);
				}
				else {
					osMaintenance.setEnabled(false);
					detMaintenance.setEnabled(false);
				}
				noDetButton.setEnabled(true);
				wideDetButton.setEnabled(true);
				computerDetButton.setEnabled(true);
				if (computerDetButton.isSelected()) {
					licenseDetNumber.setEnabled(true);
				}
			}
			else {
				osExpiration.setEnabled(false);
				detExpiration.setEnabled(false);
				osMaintenance.setEnabled(false);
				detMaintenance.setEnabled(false);
				noDetButton.setEnabled(false);
				wideDetButton.setEnabled(false);
				computerDetButton.setEnabled(false);
				licenseDetNumber.setEnabled(false);			
			}
		}
		else if (source == noExpireButton) {
			expireSelector.setEnabled(false);
			osExpiration.setEnabled(false);
			detExpiration.setEnabled(false);
		}
		else if (source == expireButton) {
			expireSelector.setEnabled(true);
			// The per-part boxes are enabled only when the selected product is code 1; choosing a
			// date for other products enables just the selector.
			VersionNode version = KeyMain.versionArray[productBox.getSelectedIndex()];
			if (version.productCode == 1) {
				osExpiration.setEnabled(true);
				detExpiration.setEnabled(true);
			}		
		}
		else if (source == noMaintButton) {
			maintSelector.setEnabled(false);
			osMaintenance.setEnabled(false);
			detMaintenance.setEnabled(false);
		}	
		else if (source == maintButton) {
			maintSelector.setEnabled(true);
			VersionNode version = KeyMain.versionArray[productBox.getSelectedIndex()];
			if (version.productCode == 1) {
				osMaintenance.setEnabled(true);
				detMaintenance.setEnabled(true);
			}		
		}
		else if (source == wideButton) {
			licenseNumber.setEnabled(false);
			serversButton.setEnabled(false);
			terabytesButton.setEnabled(false);
		}
		else if (source == computerButton) {
			licenseNumber.setEnabled(true);
			serversButton.setEnabled(true);
			terabytesButton.setEnabled(true);
		}
		else if (source == noDetButton) {
			// Only per-computer Detector licensing uses the count field; the No and
			// Enterprise-wide choices disable it.
			licenseDetNumber.setEnabled(false);
		}
		else if (source == wideDetButton) {
			licenseDetNumber.setEnabled(false);
		}
		else if (source == computerDetButton) {
			licenseDetNumber.setEnabled(true);
		}
		else if (source == generateButton) {
			generateKey();
		}		
	}
}
