/*
 * Shows the license units for one key and lets a subclass build the table that assigns those
 * licenses to computers. The constructor stores the key and computer rows and calls populatePanel.
 * That call works out which products to edit, fills licenseUnits and isUnlimited through
 * calcAvailableUnits, and adds the optional units header and the subclass's table panel.
 * Subclasses change each row's lcLicensedProducts flags and then call setUnits or
 * setAvailableUnitsLabel. Those calls refresh the labels and the red over-allocation warning.
 * validateData and getConfirmation check the result before it is saved.
 */
package com.syrerio.itsrm.gui.admin;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCCheckBoxCellRenderer;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public abstract class LicenseEditBase extends JPanel {
	protected Key key;
	protected LicensedComputer[] tableArray;
	protected byte[] productCodes;
	protected int[][] licenseUnits;	// [][0]=type,[][1]=available,[][2]=purchased
	protected boolean[] isUnlimited;
	
	protected JPanel notEnoughLicensesPanel; 
	protected LicenseEditorDDI ddi;
	
	private JLabel[] availableUnitsLabel;	
	private JLabel[] purchasedUnitsLabel;
	private GridBagConstraints gbc;
	private Color defaultColor;
	private JTextArea notEnoughLicensesText;
	/**
	 * Reused holder passed to SpaceRenderer, so no new object is made on each refresh.
	 */
	private MutableInteger mInt = new MutableInteger();
	
	/**
	 * When false, the units labels are never created, so both label setters return at once and the
	 * warning text is never refreshed.
	 */
	private boolean displayTopPanel;	
	
	public LicenseEditBase(LicenseEditorDDI ddi, LicenseData licenseData) {
		this(ddi, licenseData, true);			
	}

	public LicenseEditBase(LicenseEditorDDI ddi, LicenseData licenseData, boolean displayTopPanel){
		this.ddi = ddi;
		this.displayTopPanel = displayTopPanel;
		key = licenseData.ldKey;
		tableArray = licenseData.ldLicenses;
		// Created before populatePanel because setAvailableUnitsLabel may already add the warning
		// to it during construction.
		notEnoughLicensesPanel = new JPanel();
		// getTablePanel runs here, before the subclass constructor body, so it can rely only on
		// the state the base class has already set.
		populatePanel();
	}
	
	/**
	 * Order matters: productCodes sizes every per-product array, and calcAvailableUnits must fill
	 * licenseUnits before the header labels read it. When rebuilding, the caller removes the old
	 * children first.
	 */
	public void populatePanel(){
		setLayout(new BorderLayout());
		gbc = new GridBagConstraints();
		productCodes = getProductCodeArray(key);
		licenseUnits = new int[productCodes.length][];
		availableUnitsLabel = new JLabel[productCodes.length];
		purchasedUnitsLabel = new JLabel[productCodes.length];
		isUnlimited = new boolean[productCodes.length];
		calcAvailableUnits();
		if(displayTopPanel){
			add(getUnitsPanel(), BorderLayout.NORTH);
		}
		add(getTablePanel(), BorderLayout.CENTER);
	}
	
	public abstract JPanel getTablePanel();
	
	public abstract void replace(LicenseData licenseData);
	
	//	 Products 1 and 5 are edited together when keys for both exist
	private static byte[] getProductCodeArray(Key key){
		return ((key.productCode == 1 || key.productCode == 5)
					&& LicenseKeyDDI.getKey(1) != null
						&& LicenseKeyDDI.getKey(5) != null)
						  	? new byte[]{1, 5}
				   			: new byte[]{key.productCode};
	}
	
	private JPanel getUnitsPanel(){
		JPanel panel = GuiUtil.getBorderedPanel();
		// gbc is a shared field, so these insets carry over into every later add in the loop.
		gbc.insets.top = 4;
		gbc.insets.bottom = 4;
		gbc.anchor = GridBagConstraints.WEST;
		for (int i=0; i<productCodes.length; i++) {
			gbc.insets.left = 8;
			JLabel label = new BoldLabel(Constants.productNames[productCodes[i]]);
			panel.add(label, gbc);
			int[] units = licenseUnits[i];
			gbc.insets.left = 16;
			purchasedUnitsLabel[i] = new JLabel();
			setPurchasedUnitsLabel(i);
			addLabeledValue("ADG0500T", purchasedUnitsLabel[i], panel, gbc, false);
			availableUnitsLabel[i] = new JLabel();
			// Taken from a fresh label so setAvailableUnitsLabel can restore the normal colour
			// after showing a shortage in red.
			defaultColor = availableUnitsLabel[i].getForeground();
			setAvailableUnitsLabel(i);
			addLabeledValue("ADG0501T", availableUnitsLabel[i], panel, gbc, true);
		}
		GuiUtil.completePanel(panel);
		JPanel unitsPanel = new JPanel(new BorderLayout());
		unitsPanel.add(panel, BorderLayout.NORTH);
		unitsPanel.add(Box.createVerticalStrut(2), BorderLayout.CENTER);
		return unitsPanel;
	}
	
	/**
	 * Puts a bold "label:" and its value on the panel with four pixels between them. It then
	 * restores the left inset and a gridwidth of 1 so the next call starts clean. endLine makes
	 * the value end the grid row, so each product fills one row: name, purchased, available.
	 */
	private void addLabeledValue(String labelMsgID, JLabel value, JPanel p, GridBagConstraints gbc, boolean endLine) {
		int savedInsetsLeft = gbc.insets.left;
		p.add(new BoldLabel(MessageLog.getMessageNoID(labelMsgID) + GuiUtil.getString("COLON")), gbc);
		gbc.insets.left = 4;
		if (endLine) {
			gbc.gridwidth = GridBagConstraints.REMAINDER;
		}
		p.add(value, gbc);
		gbc.insets.left = savedInsetsLeft;
		gbc.gridwidth = 1;
	}

	/**
	 * Cell value for a product column. compareTo sorts unlicensed before licensed and treats any
	 * two equal flags as equal, whatever their osType or productIndex. The renderer reads those
	 * two fields.
	 */
	protected class LicenseBoolean implements Comparable{
		boolean licensed;
		short osType;
		int productIndex;
		LicenseBoolean(boolean licensed, short osType, int productIndex){
			this.licensed = licensed;
			this.osType = osType;
			this.productIndex = productIndex;
		}
		public int compareTo(Object o){
			LicenseBoolean that = (LicenseBoolean)o;
			if(licensed)
				return that.licensed ? 0 : 1;
			return that.licensed ? -1 : 0;
		}
	}
		
	// This has to be called when the key or the number of licensed computers changes
	private void calcAvailableUnits(){
		for(int i=0; i<isUnlimited.length; i++){
			// Available is purchased minus the computers flagged for the product, e.g. 10
			// purchased with 3 flagged rows gives 7. A negative result means over-allocation.
			licenseUnits[i] = key.getUnits(productCodes[i]);
			int[] units = licenseUnits[i];
			// A MAX_VALUE available count or a unit type of 2 counts as unlimited, and the count
			// below is skipped.
			isUnlimited[i] = units[1] == Integer.MAX_VALUE || units[0] == 2;
			if(!isUnlimited[i]){
				int licenseCount = 0;
				int productCode = productCodes[i];
				for(int j=0; j<tableArray.length; j++){
					LicensedComputer computer = tableArray[j];
					// Counts only the flag at the exact product code, with no NAS mapping to
					// product 4.
					if(computer.lcLicensedProducts[productCode])
						licenseCount++;
				}
				units[1] = units[2] - licenseCount;
			}
		}
	}
	
	/**
	 * Purchased text: MAX_VALUE shows the unlimited message, type 1 uses NumberRenderer, and any
	 * other type uses SpaceRenderer through mInt.
	 */
	private void setPurchasedUnitsLabel(int index){
		if(displayTopPanel){
			JLabel label = purchasedUnitsLabel[index];
			int[] units = licenseUnits[index];
			String value;
			if(units[2] == Integer.MAX_VALUE)
				value = MessageLog.getMessageNoID("ADG0506L");
			else if(units[0] == 1)
				value = TableCellStrings.NumberRenderer(units[2]);
			else{
				mInt.value = units[2];
				value = TableCellStrings.SpaceRenderer(mInt);
			}
			label.setText(value);
		}
	}
	
	protected void setAvailableUnitsLabel(int index){
		if(displayTopPanel){
			JLabel label = availableUnitsLabel[index];
			// Reset first so a label that was red turns normal again once the shortage is gone.
			label.setForeground(defaultColor);
			if(isUnlimited[index])
				label.setText(MessageLog.getMessageNoID("ADG0506L"));
			else{
				int[] units = licenseUnits[index];
				int value = units[1];
				// A shortage shows as its size in red, e.g. available -2 is drawn as a red 2.
				if(value < 0){
					label.setForeground(Color.red);
					value = -value;
				}
				label.setText(TableCellStrings.NumberRenderer(value));
			}
			setNotEnoughLicensesText();
		}
	}
	
	/**
	 * If any limited product has a negative available count, the warning text area is shown.
	 * Otherwise it is removed.
	 */
	private void setNotEnoughLicensesText(){
		boolean notEnough = false;
		for(int i=0; i<licenseUnits.length; i++){
			if(!isUnlimited[i] && licenseUnits[i][1] < 0){
				notEnough = true;
				break;
			}
		}
		if(notEnough){
			// The component count check stops a second add. The text area is built once and reused
			// on every later add.
			if(notEnoughLicensesPanel.getComponentCount() == 0){
				if(notEnoughLicensesText == null){
					notEnoughLicensesText = new JTextArea();
					notEnoughLicensesText.setEditable(false);
					notEnoughLicensesText.setBackground(notEnoughLicensesPanel.getBackground());
					notEnoughLicensesText.setForeground(Color.red);
					String text = MessageLog.getMessageNoID("GUI0264L");
					notEnoughLicensesText.setText(text);
				}
				notEnoughLicensesPanel.add(notEnoughLicensesText);
			}
		}
		else{
			if(notEnoughLicensesPanel.getComponentCount()>0)
				notEnoughLicensesPanel.remove(notEnoughLicensesText);
		}
	}
	
	public JComponent getComponent() {
		return this;
	}

	public LicensedComputer[] getData(){
		return tableArray;
	}
	
	/**
	 * Rejects the edit if any limited product has more computers flagged than it has units.
	 */
	public void validateData() throws GeneralException {
    	for(int i=0; i<productCodes.length; i++){
    		if(!isUnlimited[i] && licenseUnits[i][1] < 0){
    			throw new GeneralException(MessageLog.getMessageNoTS("ADG0511E"));
    		}
    	}
	}
	
	/**
	 * Call after the key or the license flags change. It recomputes the counts and then redraws
	 * both labels for every product.
	 */
	public void setUnits(){
		calcAvailableUnits();
    	for(int i=0; i<productCodes.length; i++){
    		setAvailableUnitsLabel(i);
    		setPurchasedUnitsLabel(i);
    	}
	}
	
    /**
     * Compares rows at the same index, so oldArray must be at least as long as newArray. It asks
     * once, on the first changed row that loses a license with no earlier product in the list
     * newly licensed, and returns that answer. Otherwise it returns true.
     */
    public static boolean getConfirmation(Key key, LicensedComputer[] newArray, LicensedComputer[] oldArray){
    	byte[] productCodes = getProductCodeArray(key);
		for(int i=0; i<newArray.length; i++){
			if(!newArray[i].equals(oldArray[i])){
				boolean[] newLicense = newArray[i].lcLicensedProducts;
				boolean[] oldLicense = oldArray[i].lcLicensedProducts;
				// Set only by products earlier in the list. With {1, 5}, a move from 5 to 1 sets
				// it before 5 is checked and no prompt appears, but a move from 1 to 5 prompts.
				boolean productLicensed = false;
				for(int j=0; j<productCodes.length; j++){
		    		int productCode = productCodes[j];
		    		// A NAS box licensed for product 1 is checked as product 4
		    		if(productCodes.length == 1 
		    					&& productCode == 1 && Constants.licensedAsNAS(newArray[i].lcOSType))
						productCode = 4;
					if (newLicense[productCode]){
						productLicensed = true;
					} else if (oldLicense[productCode] && !productLicensed) {
						String msg;
						// Product 9 gets its own confirmation message
						if(productCode == 9){
							msg = "ADG0522L";
						}
						else
							msg = "ADG0515L";
						return GuiUtil.getConfirmation(GuiMain.pGuiMain, "ADG0514L", msg, true);
	                }
				}
			}
		}
		return true;
    }
    
    // Product 5 is not valid for OS type 8; every other combination is valid.
    protected boolean validProductOSType(int productCode, short osType){
    	boolean valid = true;
    	if(productCode == 5 && osType == 8)
    		valid = false;
    	return valid;
    }	
    
    /**
     * The box is enabled only when the product suits the OS and the computer is already licensed,
     * the product is unlimited, or units remain. So a checked box can always be cleared, but an
     * empty one greys out once none are left.
     */
    protected class MyCheckBoxCellRenderer extends JCCheckBoxCellRenderer {
    	public Component getRendererComponent(JCCellInfo cellInfo, Object o, boolean selected) {
    		LicenseBoolean lb = (LicenseBoolean)o;
    		setSelected(lb.licensed);
    		setFont(cellInfo.getFont());
    		setBackground(cellInfo.getBackground());
    		setForeground(cellInfo.getForeground());
    		int productCode = productCodes[lb.productIndex];
    		setEnabled(validProductOSType(productCode, lb.osType)
    						&& (lb.licensed || isUnlimited[lb.productIndex]
    		                || licenseUnits[lb.productIndex][1] > 0));
    		return this;
    	}
    }
}
