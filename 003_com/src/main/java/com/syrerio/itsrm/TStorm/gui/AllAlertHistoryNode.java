/*
 * Alert history node built with a zero argument to the base constructor; it takes
 * DiskAlertHistoryNode's product mask and registers itself with AlertManager before clearing
 * productCode.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AlertHistoryNode;
import com.syrerio.itsrm.gui.AlertManager;

public class AllAlertHistoryNode extends AlertHistoryNode
{
  //----------------------------------------------------
  //CONSTRUCTORS
  //----------------------------------------------------
  
  //------------------------------
  public AllAlertHistoryNode()
  {
    super((short)0);

    productMask = DiskAlertHistoryNode.PRODUCT_MASK;

    AlertManager.register((short)3, objectType, subProduct, this);
    productCode = -1;
  }
}
