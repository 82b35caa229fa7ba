package com.syrerio.itsrm.gui;

import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.JApplet;

/**
 * The applet that launches the main GUI.
 */
public class GuiApplet extends JApplet {
  private static boolean createdGuiMain = false;

  public void init() {
    // set up the applet
    getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
    // A null layout and a 2x2 size keep the applet itself almost invisible, since the GUI is
    // opened by GuiMain.
    getContentPane().setLayout(null);
    getContentPane().setBackground(Color.lightGray);
    setSize(2, 2);
  }

  public void start() {
    // get all the parameters passed from the applet tag.
    String serversIn = getParameter("SERVERS");
    String[] servers;
    if (serversIn == null) {
      servers = new String[0];
    } else {
      // Server names may be separated by spaces, semicolons or commas; empty tokens are skipped.
      StringTokenizer list = new StringTokenizer(serversIn, " ;,");
      int listcount = list.countTokens();

      // build a list of servers to login to at init
      servers = new String[listcount];
      for (int i = 0; i < listcount; i++) {
        servers[i] = list.nextToken();
      }
    }

    String demoIn = getParameter("DEMO");
    // DEMO only needs to be present; its value is ignored.
    if (demoIn != null) {
      GuiMain.DEMO_MODE = true;
    }

    // Only one GuiMain is created even if the applet restarts. The flag records whether this start
    // created it.
    if (GuiMain.pGuiMain == null) {
      // create the GUI when the applet starts
      new GuiMain(servers, this);
      createdGuiMain = true;
    } else {
      createdGuiMain = false;
    }
  }

  public void stop() {
    // if we created the GUI and it is still running, block here so the
    // GUI keeps running after the page is left.
    if (createdGuiMain && GuiMain.pGuiMain != null) {
      synchronized (this) {
        try {
          // This blocks stop() with no timeout; nothing shown calls notify on this applet.
          wait();
        } catch (InterruptedException ex) {
        }
      }
    }
  }

  public void destroy() {
  }
}
