package com.syrerio.itsrm.gui;

/**
 * Informs a listener that a tab is going to be closed.
 */

public interface TabCloseListener {

   /**
    * Returns whether the tab at oldIndex may be closed.
    */
   public boolean closeTab(int oldIndex);
   
}
