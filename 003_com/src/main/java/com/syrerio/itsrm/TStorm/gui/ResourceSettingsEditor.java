package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* Creates a panel to edit an element of the Server configuration.
* @see Settings
*/
public abstract class ResourceSettingsEditor
  implements ChangeListener
{
  protected SettingsDDI ddi;
  protected JCheckBox[]    checkBoxes;
  protected JTextField[]   fields;
  protected JLabel[]       leadingLabels;
  protected JLabel[]       trailingLabels;
  protected short [] values;

  /**
  * Copies the values array into the given Settings object.
  */
  protected abstract void fillSettingsFromValues(Settings s);
  protected abstract void fillValuesFromSettings(Settings s);

  /**
   * Reads all rows back into values; an unchecked row clears its text.
   */
  protected void pullValuesFromPanel() {
    for (int i=0; i < values.length; i++) {
      short v;

      // 32767 marks an unset value, -2 a value that could not be parsed
      if (checkBoxes[i].isSelected() == false) {
        v = 32767;
        fields[i].setText("");
      } else {
        String s = fields[i].getText();

        try {
          if (s.compareTo("") == 0) {
            v = 32767;
            // A checked but empty row counts as unset and is unchecked.
            checkBoxes[i].setSelected(false);
          } else {
            v = Short.parseShort(s);
          }

        } catch (NumberFormatException e) {
          // Text outside the short range also fails to parse and becomes -2; negative numbers
          // parse without error.
          v = -2;
        }
      }

      values[i] = v;
    }  // for values
  }

  protected void pushValuesOntoPanel() {
    for (int i=0; i < values.length; i++) {
      short v = values[i];
      JCheckBox cb = checkBoxes[i];

      if (v == 32767) {
        cb.setSelected(false);
        fields[i].setText("");
      }
      else {
        cb.setSelected(true);
        String s = Short.toString(v);
        fields[i].setText(s);
      }

    }  // for values
  }

  /**
   * Loads the settings into values, then shows them.
   */
  protected void pushSettingsOntoPanel(Settings ds) {
    fillValuesFromSettings(ds);
    pushValuesOntoPanel();
  }

  /**
  * Loads the user entered data of this panel into his Settings object.
  *
  * @param  s      The Settings object to fill.
  */
  public void getData(Settings s) {
    // Values must be read from the panel before they are copied into the settings.
    pullValuesFromPanel();
    fillSettingsFromValues(s);
  }

  public void selectField(boolean first_try)
  {
    // Uses the slot that validate recorded in ddi.badField.
    fields[ddi.badField].requestFocus();
  }

  /**
  * Check if any bad short values were entered.
  *
  * @param  s      The Settings information.
  */
  public void validate(Settings s) throws GeneralException
  {
    for (int i=0; i < values.length; i++) {
      // Only the first unparsable slot is reported.
      if (values[i] == -2) {
        ddi.badField = i;


        String msg;
          msg = MessageLog.getMessageNoTS("STG7740E", null);

        throw new GeneralException(msg);
      }
    }  // for values
  }

  /**
  * Enables / disables the accompanying field when a checkbox is checked.
  *
  * @param  ce     The generated event.
  */
  public void stateChanged(ChangeEvent ce) {
    JCheckBox cb = (JCheckBox) ce.getSource();

    int i = 0;
    // The checkbox's slot also indexes the caption and field arrays.
    while (i < checkBoxes.length && checkBoxes[i] != cb) {
      i++;
    }

    boolean b = cb.isSelected();

    leadingLabels[i].setEnabled(b);
    fields[i].setEnabled(b);
  }

}
