package com.syrerio.itsrm.gui;

/** 
 * This class starts the LIC GUI. It passes off the real work to GuiMain
 */

public class LICGuiMain {
	
  private static GuiMain guiMain = null;

  /**
   * The main method.
   */
  public static void main(String[] args) {
	  
    // The first call builds the GuiMain; later calls hand the arguments to launchLICMain instead.
    if(guiMain == null) {
      guiMain = new GuiMain(args, null);
    } 
    else {
      GuiMain.launchLICMain(args);
    }
  }

}
