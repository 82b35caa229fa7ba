/*
 * Adapts the labeled details panel: the Type field gets an OS type label, and its numeric code is
 * turned into text before display. The Label field is shown as a plain JLabel. The base
 * getDataFromPanel still saves that label's text, because it makes an exception for field index 0
 * of this class. Reading and setting values compare components by identity, so each known
 * component gets its own text handling.
 */
package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.server.guireq.fabric.details.GuiDetailsReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JComponent;
import javax.swing.JLabel;

//=============================================================================
class ComputerDetailsPanel extends LabeledDetailsPanel
{
    /**
     * Set by createFieldValueComponent while the base constructor builds the panel; the value
     * survives because the field has no initializer that would run after super().
     */
    JLabel label;
    JLabel typeLabel;
    //-------------------------------------------------------------------------
    public ComputerDetailsPanel(String entityType,
                                String entityID)
    {
        super(entityType, entityID);
    }
    //-------------------------------------------------------------------------
    @Override
    protected JLabel getFieldLabel(String fname)
    {
        // the type field is shown with the OS type label

        if( fname.equals("FabricDetails_Type") )
        {
            return new JLabel( GuiUtil.getString("TOPO_LABEL_ATTR_COMPUTER_OSTYPE") );
        }
        else
            return super.getFieldLabel( fname );
    }
    //-------------------------------------------------------------------------
    @Override
    protected JComponent createFieldValueComponent(String fname)
    {
        if (fname.equals("FabricDetails_Label"))
        {
            label = new JLabel("");
            return label;
        }
        else
        {
            return super.createFieldValueComponent( fname );
        }
    }
    //-------------------------------------------------------------------------
    @Override
    public void displayDataInPanel(GuiDetailsReq data)
    {
        if( data != null )
        {
        // Replaces a numeric type code with its OS type message, so "2" becomes the message for
        // OSTYPES[2]. A null or non-numeric value throws NumberFormatException, which is caught,
        // and the value stays as it is. The map is changed in place, so dataInDb also holds the
        // text.
        String s = (String) data.data.get("FabricDetails_Type");

        try {
            Integer integer = new Integer(s);
            data.data.put("FabricDetails_Type",
                   MessageLog.getMessageNoID( Constants.OSTYPES[integer.intValue()] ));
        }
        catch( NumberFormatException nfe ) {
            // bad data!
        }
        }

        super.displayDataInPanel( data );
    }
    //-------------------------------------------------------------------------
    @Override
    public String getFieldValue(JComponent c)
    {
        // The label and each user attribute return their trimmed text; any other component goes to
        // the superclass.
        if (c == label)
        {
            return label.getText().trim();
        }
        else
        if (c == userAttrib1)
        {
            return userAttrib1.getText().trim();
        }
        else
        if (c == userAttrib2)
        {
            return userAttrib2.getText().trim();
        }
        else
        if (c == userAttrib3)
        {
            return userAttrib3.getText().trim();
        }
        else
        {
            return super.getFieldValue(c);
        }
    }
    //-------------------------------------------------------------------------
    @Override
    public void setFieldValue(JComponent c, Object value)
    {
        if (c == label)
        {
            label.setText((String) value);
        }
        else
        if (c == userAttrib1)
        {
            userAttrib1.setText((String) value);
        }
        else
        if (c == userAttrib2)
        {
            userAttrib2.setText((String) value);
        }
        else
        if (c == userAttrib3)
        {
            userAttrib3.setText((String) value);
        }
        else
        if (c == statusLabel)
        {
          // The status value must be a numeric string; the consolidated state label for it
          // supplies the text and icon copied here.
          Integer i = new Integer((String) value);

          JLabel l = FabricGuiUtil.getConsolidatedStateLabel(i);

          statusLabel.setText(l.getText());
          statusLabel.setIcon(l.getIcon());
        }
        else
        {
            super.setFieldValue(c, value);
        }
    }
} // end class
