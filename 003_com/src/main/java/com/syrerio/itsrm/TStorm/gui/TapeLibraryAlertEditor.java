package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * TapeLibraryAlertEditor specialized alert editor for Tape Library 
 * alerts.
 * 
 *
 */
public class TapeLibraryAlertEditor extends AbstractAlertEditor
{
    /** threshold units */
    private IntToString percentUnits = new IntToString(2,
                                                       MessageLog.getMessageNoID("STG4014L"));
    /**
     * The numeric codes are unit identifiers stored with the alert; each is paired with a
     * localized label.
     */
    private IntToString kbUnits = new IntToString(3,
                                                  MessageLog.getMessageNoID("STG4015L"));
    private IntToString mbUnits = new IntToString(4,
                                                  MessageLog.getMessageNoID("STG4016L"));
    private IntToString gbUnits = new IntToString(5,
                                                  MessageLog.getMessageNoID("STG4017L"));
    private IntToString countUnits = new IntToString(1,
                                                     MessageLog.getMessageNoID("STG4018L"));

    /** unit comboboxes used for specialized fields */
    private IntToString[] packetUnits = {percentUnits, kbUnits, mbUnits};

    private IntToString[] dataUnits = {percentUnits, kbUnits, mbUnits, gbUnits};
    
    /**
     * The four tape library conditions are codes 91 to 94, and each one disables the threshold
     * value and unit fields.
     */
    private IntToString[] conditions = {new IntToString(91,
                                                        MessageLog.getMessageNoID("STG4611L")),
                                        new IntToString(92,
                                                MessageLog.getMessageNoID("STG4612L")),
                                        new IntToString(93,
                                                MessageLog.getMessageNoID("STG4613L")),
                                        new IntToString(94,
                                                MessageLog.getMessageNoID("STG4614L")),
    };
    
    
    /**
     * Constructs a TapeLibraryAlertEditor.
     */
    public TapeLibraryAlertEditor()
    {
    }


    /**
     * Constructs a TapeLibraryAlertEditor using the supplied alert.
     *
     * @param alert - the AlertDefinition to start with
     */
    public TapeLibraryAlertEditor(AlertDefinition alert)
    {
        super(alert);    	
    }
    
    /**
     * initialize the object alert.
     */
    protected void initAlert()
    {
        super.initAlert();
        
        alert.aldProductID = 0;
        // A new alert starts as type 30 with condition 91, the first entry in conditions.
        alert.aldType = 30;
        alert.aldCondition = 91;
        alert.aldThresholdType = -1; // don't care about type yet; change when condition is selected
        // A threshold of -1 marks it as unset, since no condition uses a threshold.
        alert.aldThresholdValue = -1.0;
    } //initAlert

    
    /**
     * Set the condition related data into the appropriate fields.
     */
    protected void setConditionData()
    {
        // The condition combo box is populated from the alert's stored condition, and
        // conditionChange then applies that condition's field state.
        initComboBox(conditionList, conditions, alert.aldCondition);
        conditionChange();
        setValueEnabled(false);     // right now there are no conditions where threshold value applies
        setUnitEnabled(false);
    }

    
    /**
     * Handle a change in tape library alert condition
     */
    protected void conditionChange()
    {
        // This assumes an item is always selected; a null selection would fail on the next line.
        IntToString selection = (IntToString)conditionList.getSelectedItem();

        int condition = selection.value;
        
        switch (condition)
        {
        	case 91 :
        	case 92 :
            case 93 :
            case 94 :
        		// The threshold text is cleared, so a value left over from another condition is
        		// never kept.
        		thresholdValue.setText(null);
                setValueEnabled(false);
                setUnitEnabled(false);
                break;
            default:
                break;
        }
    } //conditionChange
    
 
	
	
}//class TapeLibraryAlertEditor
