/*
 * Paints one splash image, loaded once from a resource beside the class and shared by every panel,
 * centred on a white background.
 */
package com.syrerio.itsrm.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

public class SplashPanel extends JPanel {

	private static URL sURL = SplashPanel.class.getResource("images/splash.gif");
	
	private static Image splash = Toolkit.getDefaultToolkit().getImage(sURL);
    
    public SplashPanel() {
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(splash, 2);
        // checkAll(true) only starts loading the image and does not wait for it to finish.
        mt.checkAll(true);
        
        setBackground(Color.white);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        int h = getHeight();
        int w = getWidth();
        int splashHeight = splash.getHeight(this);
        int splashWidth = splash.getWidth(this);       
        // Example: a 400x300 panel and a 200x100 image put the top-left corner at (100,100).
        g.drawImage(splash, (w - splashWidth) / 2, (h - splashHeight) / 2, this);
    }
}
