/*
 * When a watched window starts closing, calls cancel on the outer VDiskListPanel's HPAwiz; other
 * window events keep WindowAdapter's empty defaults.
 */
package com.ibm.tpc.gui.disk.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

 class VDiskListPanelClosure5 extends WindowAdapter
{
   private final VDiskListPanel outer;

   VDiskListPanelClosure5(VDiskListPanel outer)
   {
      this.outer = outer;
   }

   public void windowClosing(WindowEvent event) {
      outer.HPAwiz.cancel();
   }

}
