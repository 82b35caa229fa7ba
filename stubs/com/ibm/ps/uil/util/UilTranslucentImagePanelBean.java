// Stand-in for the UI library's image panel bean: a Swing panel that paints an image, at its own size
// or stretched to the panel.
package com.ibm.ps.uil.util;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class UilTranslucentImagePanelBean extends JPanel {

    public static final int MODE_ACTUAL_SIZE = 0;
    public static final int MODE_RESIZE_PANEL = 1;

    private Image image;
    private int displayMode = MODE_ACTUAL_SIZE;

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            if (displayMode == MODE_RESIZE_PANEL) {
                g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
            } else {
                g.drawImage(image, 0, 0, this);
            }
        }
    }
}
