/*
 * Applet that sizes itself to 800 by 800, sets the shared background colour, and places the
 * topology viewer built by SampleTopoDataManager in the centre of a border layout.
 */
package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.widget.JTopoApp;
import com.ibm.tpc.gui.topo.widget.TopoResource;

import java.applet.Applet;
import java.awt.BorderLayout;

public class TestTopoApplet extends Applet
{
  public void init()
  {
    System.out.println("TestTopoApplet.init(), init");
    this.setSize(800,800);
    this.setBackground(TopoResource.COLOR_BACKGROUND);
    this.setLayout (new BorderLayout());
    SampleTopoDataManager sampleDataManager = new SampleTopoDataManager();
    JTopoApp topo = sampleDataManager.getTopoViewer();
    this.add(topo,BorderLayout.CENTER);
  }
}
