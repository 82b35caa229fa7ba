package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.MutableLong;

import java.awt.Component;

/**
 * An editor for a filter value that handles values of an unbounded number
 * of values of type {@link MutableLong}.
 */
public class StorageMultipleEditor
extends MultipleEditor {
  private StorageEditor preCast;

  private static class Displayable {
    public MutableLong obj;
    private short inputUnit;

    public Displayable(MutableLong pObj, short pInputUnit) {
      obj = pObj;
      inputUnit = pInputUnit;
    }

    @Override
    public String toString() {
      // The list shows each value in the unit it was entered in.
      return StorageFreeForm.format(obj, inputUnit);
    }
  }

  // Description:
  //   Creates a new editor.
  // Input:
  //   pFilter - The column filter whose value is being edited
  //   dialog - The dialog box
  // Output: -
  public StorageMultipleEditor(ColumnFilter pFilter, ValueEditorDialog dialog) {
    super(pFilter, dialog);
  }

  // Description:
  //   Makes the text field, a StorageEditor with its unit combo box
  // Input:
  //   pFilter - The filter
  // Output:
  //   The new text field, which is also stashed away
  @Override
  protected FreeForm makeTextField(ColumnFilter pFilter) {
    // Kept so getComponent can return the editor panel with its unit combo box instead of just the
    // text field.
    preCast = new StorageEditor(pFilter, false);
    return preCast;
  }

  // Description:
  //   Converts one value from stored value form used in the ColumnFilter
  //   to displayable form.
  // Input:
  //   stored - The ColumnFilterValue
  // Output:
  //   The result
  @Override
  protected Object toDisplayable(ColumnFilterValue stored) {
    MutableLong obj;
    if (stored == null)
      obj = null;
    else
      obj = (MutableLong)stored.fvValue;
    Object result;
    if (obj == null)
      result = null;
    else
      result = new Displayable(obj, stored.fvInputUnit);
    return result;
  }

  // Description:
  //   Converts one value from displayable form to stored
  //   form used in the ColumnFilter.
  // Input:
  //   obj - The object to convert
  // Output:
  //   The ColumnFilterValue that represents it.  Does not set
  //   the next pointer in the value.
  @Override
  protected ColumnFilterValue toStored(Object obj) {
    ColumnFilterValue result;
    if (!(obj instanceof Displayable))
      result = null;
    else {
      Displayable displayable = (Displayable)obj;
      // The unit is kept with the value, so a round trip through the list does not change how it
      // is displayed.
      result = new ColumnFilterValue(displayable.obj, displayable.inputUnit);
    }
    return result;
  }

  // Description:
  //   Gets the component that displays this editor
  // Input: -
  // Output:
  //   The embedded StorageEditor's component
  @Override
  public Component getComponent() {
    return preCast.getWholeComponent();
  }
}
