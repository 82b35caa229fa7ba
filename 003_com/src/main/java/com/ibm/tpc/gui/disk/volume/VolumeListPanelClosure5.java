/*
 * When a watched window starts closing, calls cancel on the outer VolumeListPanel's crvol; other
 * window events keep WindowAdapter's empty defaults.
 */
package com.ibm.tpc.gui.disk.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

 class VolumeListPanelClosure5 extends WindowAdapter
{
   private final VolumeListPanel outer;

   VolumeListPanelClosure5(VolumeListPanel outer)
   {
      this.outer = outer;
   }

   public void windowClosing(WindowEvent event) {
      outer.crvol.cancel();
   }

}
