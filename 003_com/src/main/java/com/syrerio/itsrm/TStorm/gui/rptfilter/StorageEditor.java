package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * An editor for a filter value that handles values of
 * type {@link MutableLong}.
 */
public class StorageEditor
extends FreeForm
implements ValueEditor {
  // EXTERNALIZE START
  private static final String[] UNITS = new String[] {
    MessageLog.getMessageNoID("STG6063L"),
    MessageLog.getMessageNoID("STG6064L"),
    MessageLog.getMessageNoID("STG6065L"),
    MessageLog.getMessageNoID("STG6066L"),
    MessageLog.getMessageNoID("STG6067L")
  };
  // EXTERNALIZE END

  private JComboBox combo;
  private Container panel;

  // Description:
  //   Creates the text field used for the number part of the value
  // Input: -
  // Output: -
  @Override
  protected void createTextField() {
    textField = TTextField.newTTextField("", 20, 0x7fff, false, false, onDialog);
  }

  // Description:
  //   Creates a new editor
  // Input:
  //   pFilter - The column filter whose value is being edited
  //   pOnDialog - true if the panel is being put on a dialog box
  // Output: -
  public StorageEditor(ColumnFilter pFilter, boolean pOnDialog) {
    super(pFilter, pOnDialog);
    combo = new TComboBox(UNITS);
    // Index 1 matches the second letter of the storage parser's unit string, so a new editor
    // starts on the second unit rather than plain bytes.
    combo.setSelectedIndex(1);
    panel = new JPanel();
    panel.add(textField);
    panel.add(combo);
    refresh();
  }

  // Description:
  //   Creates a new editor
  // Input: -
  //   pFilter - The column filter whose value is being edited
  // Output: -
  public StorageEditor(ColumnFilter pFilter) {
    this(pFilter, true);
  }

  // Description:
  //   Gets the Swing Component that implements this field
  // Input: -
  // Output: The Component
  public Component getWholeComponent() {
    return panel;
  }

  // Description:
  //   Sets focus on the editor's text field
  // Input: -
  // Output: -
  public void setFocus() {
    textField.requestFocus();
  }

  // Description:
  //   Resets the field to display the value from the ColumnFilter,
  //   as closely as possible.  Only the first value in the list is
  //   displayed.
  // Input: -
  // Output: -
  @Override
  public void refresh() {
    ColumnFilterValue fv = filter.clfValueList;
    MutableLong obj;
    if (fv == null)
      obj = null;
    else
      obj = (MutableLong)fv.fvValue;
    if (obj == null)
      textField.setText("");
    else {
      // format appends exactly one unit letter when the unit is above zero; it is cut off because
      // the combo box shows the unit separately.
      String displayed = StorageFreeForm.format(obj, fv.fvInputUnit);
      String numPart;
      if (fv.fvInputUnit == 0)
        numPart = displayed;
      else
        numPart = displayed.substring(0, displayed.length() - 1);
      textField.setText(numPart);
      textField.select(0, numPart.length());
      // Assumes fvInputUnit is a valid combo index, 0 to 4; a larger unit would make the combo
      // reject the index.
      combo.setSelectedIndex(fv.fvInputUnit);
    }
  }

  // Description:
  //   Converts the data in the field to the ColumnFilter.  Only the
  //   text field and the selected unit are used; If there is already
  //   anything in the filter, it is thrown away.
  // Input: -
  // Output: -
  @Override
  public void getData()
  throws GeneralException {
    ensureNonEmpty();
    StringBuffer buf = new StringBuffer(40);
    buf.append(textField.getText());
    // The selected combo text is appended directly after the number, so parse reads its first
    // character as the unit letter. This only works while each UNITS label begins with a letter
    // the parser accepts.
    buf.append(combo.getSelectedItem());
    // A fresh position is used, and allowMore is false, so anything after the unit word other than
    // non-space characters causes a parse error.
    filter.clfValueList = StorageFreeForm.parse(buf.toString(), new MutableInteger(), false);
  }
}
