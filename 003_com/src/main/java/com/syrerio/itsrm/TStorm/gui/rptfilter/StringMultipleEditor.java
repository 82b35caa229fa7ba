package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;

/**
 * An editor for a filter value that handles an unbounded number of
 * values of type {@link String}.
 */
public class StringMultipleEditor
extends MultipleEditor {

  // Description:
  //   Creates a new editor.
  // Input:
  //   pFilter - The column filter whose value is being edited
  //   dialog - The dialog box
  // Output: -
  public StringMultipleEditor(ColumnFilter pFilter, ValueEditorDialog dialog) {
    super(pFilter, dialog);
  }

  // Description:
  //   Makes the text field used to enter a single string value
  // Input:
  //   pFilter - The filter
  // Output:
  //   The new text field
  @Override
  protected FreeForm makeTextField(ColumnFilter pFilter) {
    return new StringFreeForm(pFilter);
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
    Object result;
    if (stored == null)
      result = null;
    else
      result = stored.fvValue;
    return result;
  }

  // Description:
  //   Converts one value from displayable form to stored
  //   form used in the ColumnFilter.
  // Input:
  //   displayable - The object to convert
  // Output:
  //   The ColumnFilterValue that represents it.  Does not set
  //   the next pointer in the value.
  @Override
  protected ColumnFilterValue toStored(Object displayable) {
    ColumnFilterValue result;
    if (displayable == null)
      result = null;
    else
      result = new ColumnFilterValue(displayable);
    return result;
  }
}
