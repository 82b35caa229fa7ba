package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * DetailsDDI displays the details of one component of SAN in GUI
 */

public class DetailsDDI extends DataDisplayInfo {

    protected String entityType;
    protected String entityID;
    protected BaseDetailsPanel bdp = null;

    private boolean dbg = false;

    /**
     *  Constructs and builds a Details Panel from the input parameters Computer details,
     *   PE (Router) details, Fabric details, Port details or Switch details.
     *   This method calls makePanel to build panel.
     *   It then calls queryData() to populate the panel.
     *   - Call to queryData() resides in class BaseDetailsPanel.
     *
     *  @param entityType - The type of entity the details panel is for.
     *                      defined type:
     *                      fabric, hba, node, pe, phys_infrastructure, port, server, switch
     *  @param entityID   - The id of the entity the details panel is for.
     */
    public DetailsDDI(String entityType, String entityID) {
        this.entityType = entityType;
        this.entityID = entityID;
	// Runs before makePanel, so fields set here are the only state available while the panel is
	// built.
	if(dbg==true)System.out.println("DetailsDDI ["+entityType+"]  ["+entityID+"]");

	// build panel then setDescription
        makePanel();
        setDescription(FabricGuiUtil.getString("FabricDetails_DetailsTwistie"));

	// Data is queried only after the panel exists, so the results have components to fill.
	if (bdp != null) {
	    bdp.queryData();
	}
    }


    /**
     *  Put a new title on the floating dialog by searching the display
     *   data info linked list and looking for the object that corresponds
     *   to the panel we have.
     *  @param panel  - the details panel whose display info gets the title
     *  @param desc   - the new title
     */
    public static void setDDIDescription(JPanel panel, String desc) {
	// Walks the whole display list and retitles every DetailsDDI whose panel is this same instance
	// (reference equality), not just the first one found.
	DataDisplayInfo ddiNode = DataDisplayInfo.getRoot();

	while(ddiNode != null)
	{
	    if (ddiNode instanceof DetailsDDI)
	    {
		DetailsDDI ddi = (DetailsDDI)ddiNode;
		if (ddi.bdp == panel)
		{
		    ddi.setDescription(desc);
		}
	    }
	    ddiNode = ddiNode.getNext();
	}
    }

    /**
     *  Builds the Details Panel for the entity type of this object: Computer details,
     *   PE (Router) details, Fabric details, Port details, Switch details or
     *   a base details panel for any other type.
     */
    void makePanel() {

	// entityType must be non-null or equals throws; unknown types fall through to a plain
	// BaseDetailsPanel.
	if (entityType.equals("server"))
	{
	    panel = new ComputerDetailsPanel(entityType, entityID);
	} else if (entityType.equals("pe"))
	{
	    panel = new EndpointDetailsPanel(entityType, entityID);
	} else if (entityType.equals("fabric") || entityType.equals("phys_infrastructure"))
	{
	    // "fabric" and "phys_infrastructure" share one panel type; "port" and "node" share
	    // another.
	    panel = new LabeledDetailsPanel(entityType, entityID);
	} else if (entityType.equals("port") || entityType.equals("node"))
	{
	    panel = new PortDetailsPanel(entityType, entityID);

	} else if (entityType.equals("switch"))
	{
	    panel = new SwitchDetailsPanel(entityType, entityID);

	} else {
	    panel = new BaseDetailsPanel(entityType, entityID);
	}

	// Every branch builds a BaseDetailsPanel subclass, so this cast cannot fail.
	bdp = (BaseDetailsPanel)panel;
	bdp.addButtonListener(new DDIButtonListener());
    }



    /**
     *  Re-Display - Handling the different display situations.
     */
    public void reDisplay() {

	// might not have bdp if data wasn't initially able to be
	// displayed

        if (dbg==true)System.out.println("reDisplay " + this);

	// Rebuilds and requeries only when no panel exists yet; an existing panel keeps its data.
	if (bdp == null)
	{
	    makePanel();
	    bdp.queryData();
	}

	bdp.hookMenu();
	// Points the base class panel at bdp again before showing, in case panel was changed
	// elsewhere.
	panel = bdp;
	show();
    }


    /**
     *  show - displays the panel and hooks its menu
     */
    public void show() {
        super.show();

	if (bdp != null)
	{
	    bdp.hookMenu();
	}
    }


    /**
     *  DDIButtonListener - closes the display on Cancel, saves and closes it on OK
     */
    private class DDIButtonListener implements ActionListener {

	/**
	 *  actionPerformed
	 *  @param e  ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {

	    // Compares by reference, so a match needs the same String instance that getString returned
	    // for the button label.
	    if(e.getActionCommand() == GuiUtil.getString("LABEL_CANCEL"))
		remove ();
	    // OK saves pending changes first and only then removes the display.
	    if(e.getActionCommand() == GuiUtil.getString("LABEL_OK")) {
		saveAndClose ();
		remove ();
	    }
	}
    }


    /**
     *  losingFocus - following the flow of button key presses
     */
    public void losingFocus () {
	if (dbg==true) System.out.println("losingFocus " + this);
	
	if (bdp != null)
	    {
	    bdp.unhookMenu();
	    }
    }


    /**
     *  panelToBeNulled - following the flow of button key presses
     */
    public void panelToBeNulled () {
	if (dbg==true) System.out.println("panelToBeNulled " + this);

	if (bdp != null)
	    {
	    bdp.unhookMenu();
	    }
	// Unhooks the menu, then saves; saveAndClose unhooks again, which is harmless.
	saveAndClose();
    }


    /**
     *  goingAway - following the flow of button key presses
     */
    public void goingAway () {
	if (dbg==true) System.out.println("goingAway " + this);

	if (bdp != null) 
	    {
	    bdp.unhookMenu();
	    }
    }


    /**
     *  isEditable - following the flow of button key presses
     */
    public boolean isEditable () {

	if (bdp != null)
	{
	    return bdp.isEditable();
	} else {
	    return false;
	}
    }


    /**
     *  changesPending - following the flow of button key presses
     */
    public boolean changesPending ()
    {
	if (bdp != null)
	{
	    return bdp.changesPending();
	} else {
	    return false;
	}
    }


    /**
     * saveAndClose - See if user made a change to edittable item,
     *                 if so try to write it back to the SAN
     */
    public void saveAndClose () {
	if (dbg==true)System.out.println("saveAndClose " + this);

	if (bdp != null)
	    {
	    bdp.unhookMenu();
	    }

	// Writes back only when the panel reports pending changes; otherwise nothing is sent.
	if(bdp != null && (changesPending() == true)) {
	    // writes back changed data to SAN
	    bdp.saveDataFromPanel();
	}
    }


    /**
     *  getHelpID   - returns the help ID for the entity type
     */
    public String getHelpID() {
        
	if (dbg==true) System.out.println("getHelpID:"+entityType);
	    // "port" and "node" share a panel but get different help IDs; unknown types fall back to
	    // "welcome_htm".
	    if (entityType.equals("server"))
	    {
		return "bta_entity_computer_details";
	    } else if (entityType.equals("pe")) 
	    {
		return "bta_entity_pe_details";
	    } else if (entityType.equals("fabric") || entityType.equals("phys_infrastructure"))
	    {
		return "bta_entity_fabric_details";
	    } else if (entityType.equals("port"))
	    {
		return "bta_entity_switchport_details";
	    } else if (entityType.equals("node"))
	    {
		return "bta_entity_node_details";
	    } else if (entityType.equals("switch"))
	    {
		return "bta_entity_switch_details";
	    } else {
		return "welcome_htm";
	    }
        
    }
}
