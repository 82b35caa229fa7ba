package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;

/**
 * The text field in a dialog box that supports multiple
 * values for filter return of signed integer type values that are formatted for storage.
 */
public class StorageMultipleFreeForm
extends FreeForm {

  // Description:
  //   Creates the free form
  // Input:
  //   pFilter - The filter
  // Output: -
  public StorageMultipleFreeForm(ColumnFilter pFilter) {
    super(pFilter);
  }

  // Description:
  //   Resets the field.
  // Input: -
  // Output: -
  @Override
  public void refresh() {
    boolean needSpace = false;
    StringBuffer buf = new StringBuffer(200);
    for (ColumnFilterValue fv = filter.clfValueList; fv != null; fv = fv.fvNext) {
      if (needSpace)
        buf.append(' ');
      else
        needSpace = true;
      Object obj = fv.fvValue;
      if (!(obj instanceof MutableLong))
        buf.append("***ERROR***");
      else {
        MutableLong x = (MutableLong)obj;
        buf.append(StorageFreeForm.format(x, fv.fvInputUnit));
      }
    }
    textField.setText(buf.toString());
  }

  // Description:
  //   Converts the data in the field to the ColumnFilter.
  // Input: -
  // Output: -
  @Override
  public void getData()
  throws GeneralException {
    ensureNonEmpty();
    filter.clfValueList = null;
    ColumnFilterValue tail = null;
    String s = textField.getText();
    MutableInteger pos = new MutableInteger();
    while (pos.value < s.length()) {
      // allowMore is true so that each call stops at the next space and the loop continues from
      // there. Each value may carry its own unit.
      ColumnFilterValue value = StorageFreeForm.parse(s, pos, true);
      if (tail != null)
        tail.fvNext = value;
      else
        filter.clfValueList = value;
      // New values are added at the tail, which keeps the order in which they were typed.
      tail = value;
    }
  }

}
