/*
 * When a watched window starts closing, calls cancel on the outer VolumeListPanel's HPAwiz, so a
 * null outer or HPAwiz at that moment throws.
 */
package com.ibm.tpc.gui.disk.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

 class VolumeListPanelClosure6 extends WindowAdapter
{
   private final VolumeListPanel outer;

   VolumeListPanelClosure6(VolumeListPanel outer)
   {
      this.outer = outer;
   }

   public void windowClosing(WindowEvent event) {
      outer.HPAwiz.cancel();
   }

}
