package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Creates the details panel for a Path Endpoint
 */
class EndpointDetailsPanel extends LabeledDetailsPanel {


    /**
     *  Holding variable for the Type of PE
     */

    JLabel typeLabel;


    /**
     * Constructor for Endpoint Details Panel
     * @param entityType
     * @param entityID 
     */
    
    public EndpointDetailsPanel(String entityType, String entityID)
    {
	super(entityType,entityID);
    }

    /**
     * Creates the value component for a field; the PE type gets a label
     *  @param fname field name e.g., "FabricDetails_Type"
     *  @return the component showing the value
     */
    protected JComponent createFieldValueComponent(String fname)
    {
	if (fname.equals("FabricDetails_Type"))
	{
            // typeLabel is kept so setFieldValue can recognise this component by reference.
            typeLabel = new JLabel(GuiUtil.getString("FabricDetails_Type"));
            return typeLabel;

	 } else {

	    return super.createFieldValueComponent(fname);
	 }
    }

    public void setFieldValue(JComponent c, Object value)
    {
        if (c == typeLabel)
        {
	    String typeText = "";
	    // The type is read from dataInDb, not from value; with no data the label is cleared to "".
	    if (dataInDb != null && dataInDb.data != null)
	    {
		typeText = FabricGuiUtil.getPeTypeString("" +
							 dataInDb.data.get("FabricDetails_Type"));
	    }
	    typeLabel.setText(typeText);
        }
        else
        {
	    super.setFieldValue(c,value);
        }
    }


}
