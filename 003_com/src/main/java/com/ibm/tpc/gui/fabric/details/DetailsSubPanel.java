/*
 * Adds an element management button row below the labeled switch details, and routes element
 * manager calls through a helper that reads the loaded details data. makeDetailPanel wraps the
 * parent's field grid and adds the launch button, whose click reuses or opens a configuration
 * view. displayDataInPanel stores each non-null result in dataInDb and creates the helper, whose
 * extract methods read that data when called. The State field gets its own label showing the
 * propagated state, and other fields fall through to LabeledDetailsPanel.
 */
package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.common.ElementManagerHelperInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.config.ConfigDDI;
import com.ibm.tpc.gui.config.ConfigPanel;
import com.ibm.tpc.gui.config.common.ConfigTab;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.server.guireq.fabric.details.GuiDetailsReq;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * DetailsSubPanel adds an element management button below the existing Details panel
 */

class DetailsSubPanel extends LabeledDetailsPanel implements ActionListener 
{

    private JButton buLaunch;
    private JButton buSet;
    private JButton buReset;

    JLabel statusLabel;

    /**
     * Stays null until displayDataInPanel receives non-null data, and the four-argument
     * constructor sets it to null; actionPerformed skips every element manager call while it is
     * null.
     */
    SwitchElementManagerHelper elementManagerHelper;


   /**
    * SwitchElementManagerHelper implements the ElementManagerHelperInterface
    */

    private class SwitchElementManagerHelper implements ElementManagerHelperInterface
    {
        /**
         * Builds the id only once details data is loaded, e.g. entity 42 gives switch:42; before
         * that it returns an empty string. The element argument is not read.
         */
        public String extractGUID(Object element) 
	{
	    String id = "";
	    if (DetailsSubPanel.this.dataInDb != null &&
		DetailsSubPanel.this.dataInDb.data != null)
	    {
		id = "switch:"+DetailsSubPanel.this.entityID;
	    }
	    return id;
        }
    
        /**
         * The += concatenation turns the map value into text, so a key missing from the data
         * yields the text null rather than an empty string.
         */
        public String extractDefaultElementManager(Object element) 
	{
	    String addr = "";
	    if (DetailsSubPanel.this.dataInDb != null &&
		DetailsSubPanel.this.dataInDb.data != null)
	    {
		addr += DetailsSubPanel.this.dataInDb.data.get("FabricDetails_ManagementAddress");
	    }
	    return addr;
        }

	public String extractDisplayName(Object element) 
	{
	    String disp = "";
	    if (DetailsSubPanel.this.dataInDb != null &&
		DetailsSubPanel.this.dataInDb.data != null)
	    {
		disp += DetailsSubPanel.this.dataInDb.data.get("FabricDetails_Label");
	    }
	    return disp;
        }
    
    }


    /**
     * Element object passed to the ElementManagerManager calls
     */

    ElemMgrHlprObj dummy;


    /**
     * Constructor - 
     *  @param entityType - the type of device
     *  @param entityId - Device Id
     */

    public DetailsSubPanel(String entityType, String entityId)
    {
	super(entityType,entityId);
	this.dummy = new ElemMgrHlprObj();
    }    

   /**
    * Constructor -  Builds a panel with the Editable/Nonmodifiable Fields
    *  // Here are the types of Device:
    *  // fabric, hba, node, phys_infastructure, port, pe, switch
    *  @param entityType -
    *  @param entityID   -
    *  @param insets     -
    *  @param wantButtons - 
    */

    public DetailsSubPanel(String entityType, String entityID, Insets insets, boolean wantButtons)
    {
	super(entityType,entityID,insets,wantButtons);
	this.elementManagerHelper = null;
    }
    

    /**
     *  Adds the element management button below the details panel
     * 
     */

    protected JPanel makeDetailPanel() 
    {
	JPanel result = new JPanel();
	result.setLayout(new BorderLayout());

	// The parent's field grid fills the center, and the button row is placed below it in the South
	// area.
	JPanel tmp = super.makeDetailPanel();
	result.add(tmp,"Center");

		JPanel tmpPanel  = new JPanel();
		tmpPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		buLaunch = new JButton(GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON"));
		buLaunch.setToolTipText("   "+GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON_TOOLTIP")+"   ");
		buLaunch.setEnabled(true);
		buLaunch.addActionListener( new ActionListener() { 
			public void actionPerformed( ActionEvent we ) {
			    
			// reuse an open configuration view or create one

			DataDisplayInfo ddi = null;
			// Walks backwards from the current display through getPrev and stops at the first
			// ConfigDDI, so an open configuration view is reused instead of a second one being
			// created.
			DataDisplayInfo data = DataDisplayInfo.getCurrent();
			while (data != null) {
			    if (data instanceof ConfigDDI)
			    {
				ddi = data;
				break;
			    }
			    data = data.getPrev();
			}

	
			if (ddi == null) {
			    ddi = new ConfigDDI();
			}
		
			// After reDisplay the code requires the view's panel to be a ConfigPanel and its
			// selected tab a ConfigTab, or a cast throws; the tab at index 5 is selected, then
			// refreshed with false.
			ddi.reDisplay();
			
			((ConfigPanel)ddi.panel).tabs.setSelectedIndex(5);

			((ConfigTab)((ConfigPanel)ddi.panel).tabs.getSelectedComponent()).refresh(false);
			}
		    } );

		tmpPanel.add(buLaunch);

		// accessibility
		GuiUtil.setAccessible(buLaunch, buLaunch.getText(), buLaunch.getText());

	JPanel newBoth = new JPanel();
	newBoth.setLayout(new BorderLayout());
	// blank spacer above the button row
	newBoth.add(new JLabel(" "), "North");   
	newBoth.add(tmpPanel , "South");
        result.add(newBoth,"South");
	return result;
    }



    /**
     *  displayDataInPanel - stores the data and creates the element manager helper
     */
    public void displayDataInPanel(GuiDetailsReq  data)
    {


	// Null data leaves dataInDb, the helper and the button as they were, but is still passed to
	// the parent. buLaunch is assigned only in makeDetailPanel, so that must have run before
	// non-null data arrives.
	if (data != null) { 
	    this.dataInDb = data;

	    this.elementManagerHelper = new SwitchElementManagerHelper(); 

            buLaunch.setEnabled(true);
	}

	super.displayDataInPanel(data);
    }



     /*
      *  Action Listener to determine which button it comes from
      */
    public void actionPerformed(ActionEvent e) 
    {
	// Dispatches on the event source; each element manager action passes dummy and the helper, and
	// any other source goes to the parent's handler.
	if (e.getSource() == buLaunch) {
            if(getElementManagerHelper() != null) {
		ElementManagerManager.getInstance().launchElementManager(dummy,getElementManagerHelper());
            }
	} else if (e.getSource() == buSet) {

	    if(getElementManagerHelper() != null)
                ElementManagerManager.getInstance().setElementManagerDialog(dummy,getElementManagerHelper());

	} else if (e.getSource() == buReset) {

            if(getElementManagerHelper() != null)
                ElementManagerManager.getInstance().deleteElementManager(dummy,getElementManagerHelper());
	
	} else {
	    super.actionPerformed(e);
	}
    }




    /*
     *   getElementManagerHelper
     */

    private ElementManagerHelperInterface getElementManagerHelper() {
        return elementManagerHelper;
    }


    // For dealing with the LABEL
    protected JComponent createFieldValueComponent(String fname)
    {
	// This class creates its own statusLabel for State before the parent sees the name, so the
	// parent's statusLabel field, which this one shadows, stays unset here.
	if (fname.equals("FabricDetails_State"))
	{
	    statusLabel = new JLabel("");
	    return statusLabel;
	}
	else
	{
	    return super.createFieldValueComponent(fname);

	}
    }

    public void setFieldValue(JComponent c, Object value)
    {
	if (c == statusLabel)
	{

	    // value must be a String holding a decimal integer, or the cast or the Integer constructor
	    // throws. Text and icon come from the propagated state label, not the consolidated one the
	    // parent uses.
	    Integer stateCode = new Integer((String)value);
	    JLabel propagatedLabel = 
		FabricGuiUtil.getPropagatedStateLabel(stateCode);

	    statusLabel.setText(propagatedLabel.getText());
	    statusLabel.setIcon(propagatedLabel.getIcon());
	    
	}
	else
	{
	    super.setFieldValue(c,value);
	}
    }



    /*
     * Label Translation
     */
    
    protected JLabel getFieldLabel(String fname)
    {
	// Only State and ManagementAddress get labels here; every other name, including the label and
	// user attributes, is captioned by the parent.
	if (fname.equals("FabricDetails_State"))
	{
	    return new JLabel(GuiUtil.getString("DISK_STATE_LABEL"));
	}
	if (fname.equals("FabricDetails_ManagementAddress"))
	{
	    return new JLabel(GuiUtil.getString("DISK_MANAGEMENT_ADDRESS_LABEL"));
	}
	else
	{
	    return super.getFieldLabel(fname);
	}
    }

}
