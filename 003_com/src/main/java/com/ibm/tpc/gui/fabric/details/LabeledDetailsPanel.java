/*
 * Adds an editable label, three user attribute text fields and a consolidated state label to the
 * base details panel. Each override matches either a field name or the exact component instance it
 * created, and otherwise defers to BaseDetailsPanel. So createFieldValueComponent must run for a
 * field before the getter, setter and accessibility methods can recognise its component.
 * Subclasses that intercept a name first replace that component with their own.
 */
package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * LabeledDetailsPanel - basically adds more fields to 
 *           the user Variables
 */

// Here are the types of devices
// fabric, hba, node, pe, phys_infrastructure, port, 	 

public class LabeledDetailsPanel extends BaseDetailsPanel {

    /**
     * Assigned only by createFieldValueComponent, so these stay null until the matching field
     * names are laid out.
     */
    JTextField label;
    JTextField userAttrib1, userAttrib2, userAttrib3;

    /**
     *  Shows the consolidated state
     */

    JLabel statusLabel;

    /**
     * Constructor
     * @param entityType  devicetype (switch/fabric)
     * @param entityID  String integer
     */

    public LabeledDetailsPanel(String entityType, String entityID)
    {
	super(entityType,entityID);
    }

    /**
     * Constructor - Inits fields
     *  @param entityType
     *  @param entityID
     *  @param insets
     *  @param wantButtons
     */

    public LabeledDetailsPanel(String entityType, String entityID, Insets insets, boolean wantButtons)
    {
	super(entityType,entityID,insets,wantButtons);
    }

    /**
     * Each user attribute field gets 255 as the second argument and the label gets 64; the label's
     * caption comes from the parent, since getFieldLabel here has no case for it.
     */
    protected JComponent createFieldValueComponent(String fname)
    {
   	if (fname.equals("FabricDetails_UserAttrib1"))
        {
            userAttrib1 = createATextField("",255);
            return userAttrib1;
        }
	if (fname.equals("FabricDetails_UserAttrib2"))
        {
            userAttrib2 = createATextField("",255);
            return userAttrib2;
        }
	if (fname.equals("FabricDetails_UserAttrib3"))
        {
            userAttrib3 = createATextField("",255);
	    return userAttrib3;
        }
	if (fname.equals("FabricDetails_Label"))
	{
	    label = createATextField("",64);
	    return label;
	}
	if (fname.equals("FabricDetails_State"))
	{
	    statusLabel = new JLabel("");
	    return statusLabel;
	} else {
	    return super.createFieldValueComponent(fname);
	}
    }


    /* Label Translation */

    protected JLabel getFieldLabel(String fname)
    {
	if (fname.equals("FabricDetails_UserAttrib1"))
	{
	    return new JLabel(GuiUtil.getString("DISK_UDP1_LABEL"));	    
	}
	if (fname.equals("FabricDetails_UserAttrib2"))
	{
	    return new JLabel(GuiUtil.getString("DISK_UDP2_LABEL"));
	}
	if (fname.equals("FabricDetails_UserAttrib3"))
	{
	    return new JLabel(GuiUtil.getString("DISK_UDP3_LABEL"));
	}
	if (fname.equals("FabricDetails_State"))
	{
	    return new JLabel(GuiUtil.getString("DISK_STATE_LABEL"));
	} else {
	    return super.getFieldLabel(fname);
	}
    }


    /**
     *  Get the Field value by using the Component of the Fields
     */

    public String getFieldValue(JComponent c)
    {
	// Values are returned trimmed, e.g. typed text "  rack 4 " comes back as "rack 4".
	if (c == label)
	{
	    return label.getText().trim();
	}
	else if (c == userAttrib1)
	{
	    return userAttrib1.getText().trim();
	}
	else if (c == userAttrib2)
	{
	    return userAttrib2.getText().trim();
	}
	else if (c == userAttrib3)
	{
	    return userAttrib3.getText().trim();
	} else {
	    return super.getFieldValue(c);
	}
    }


    /**
     *   Shows a value in the component of its field
     */

    public void setFieldValue(JComponent c, Object value)
    {
	// value is cast to String for the text fields; for the state it must also parse as a decimal
	// integer, or the Integer constructor throws NumberFormatException.
	if (c == label)
	{
	    label.setText((String)value);
	}

	else if (c == userAttrib1)
	{
	    userAttrib1.setText((String)value);
	}			
	else if (c == userAttrib2)
	{
	    userAttrib2.setText((String)value);
	}
	else if (c == userAttrib3)
	{
	    userAttrib3.setText((String)value);
	}
	else if (c == statusLabel)
	{
	    Integer stateCode = new Integer((String)value);
	    JLabel consolidatedLabel = 
		FabricGuiUtil.getConsolidatedStateLabel(stateCode);
	    // Only the text and icon of the label FabricGuiUtil returns are copied, so statusLabel
	    // stays the component already placed in the layout.
	    statusLabel.setText(consolidatedLabel.getText());
	    statusLabel.setIcon(consolidatedLabel.getIcon());
	    
	} else {
	    super.setFieldValue(c,value);
	}
    }


    /*
     * makeComponentAccessible 
     */

    public void makeComponentAccessible(Component c, JLabel l)
    {
	// Binds the caption label to each editable field; statusLabel and any other component go to
	// the parent.
	if (c == label)
	{ 
	    GuiUtil.setAccessibleLabel(l, label, "", l.getText(), l.getText());
	}
	else if (c == userAttrib1)
	{
	    GuiUtil.setAccessibleLabel(l, userAttrib1, "", l.getText(), l.getText());
	}
	else if (c == userAttrib2)
	{
	    GuiUtil.setAccessibleLabel(l, userAttrib2, "", l.getText(), l.getText());
	}
	else if (c == userAttrib3)
	{
	    GuiUtil.setAccessibleLabel(l, userAttrib3, "", l.getText(), l.getText());
	} else {
	    super.makeComponentAccessible(c,l);
	}
    }


    /**
     * Fixed at true, so DetailsDDI.isEditable reports true for this class and for any subclass
     * that does not override it.
     */
    public boolean isEditable () {
	return true;
    }

}
