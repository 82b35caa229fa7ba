/*
 * Opens a resizable 800 by 600 window showing the topology viewer supplied by
 * SampleTopoDataManager, doing in a standalone frame what TestTopoApplet does as an applet.
 */
package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.widget.JTopoApp;
import com.ibm.tpc.gui.topo.widget.TopoResource;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A test client for Voyager
 */
public class TestVoyager extends JFrame {

    /**
     * Constructor
     */
    public TestVoyager(){

        // Init
        this.setTitle("TPC 3.3 Topology Viewer");
        this.setSize(800, 600);
        this.setLocation(100, 100);
        this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        this.setResizable(true);

        // Layout
        JPanel panel = (JPanel) this.getContentPane();
        // The content pane takes the topology background colour, so any area the viewer leaves
        // uncovered matches it.
        panel.setBackground(TopoResource.COLOR_BACKGROUND);
        panel.setLayout(new BorderLayout());

        SampleTopoDataManager sampleDataManager = new SampleTopoDataManager();

        JTopoApp topo = sampleDataManager.getTopoViewer();

        panel.add(topo,BorderLayout.CENTER);

    }

    /**
     * Main method to test
     */
    public static void main(String[] args){

        // Closing this window ends the JVM because of the EXIT_ON_CLOSE setting made in the
        // constructor.
        TestVoyager frame = new TestVoyager();
        frame.setVisible(true);

    }
}
