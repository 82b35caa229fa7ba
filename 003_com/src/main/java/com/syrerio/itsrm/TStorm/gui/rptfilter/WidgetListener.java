/*
 * Callbacks from editor widgets for value-count changes and Enter presses.
 */
package com.syrerio.itsrm.TStorm.gui.rptfilter;

public interface WidgetListener
{
   public void valueChanged(int FNC_valueCount);
   public void notifyEnterStruck();
}
