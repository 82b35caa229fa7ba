// Stand-in for the UI library's image panel bean: a Swing panel that paints an image, at its own size
// or stretched to the panel.
package com.ibm.ps.uil.util;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class UilTranslucentImagePanelBean extends JPanel {

    public static final int MODE_ACTUAL_SIZE = 0;
    public static final int MODE_RESIZE_PANEL = 1;

    private Image image;
    private int displayMode = MODE_ACTUAL_SIZE;
    private float translucence = 1.0f;

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    public void setBackgroundImage(ImageIcon icon) {
        setImage(icon == null ? null : icon.getImage());
    }

    /** The image's opacity, from 0 (invisible) to 1 (opaque). */
    public void setImageTranslucence(float translucence) {
        this.translucence = translucence;
        repaint();
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, translucence));
            if (displayMode == MODE_RESIZE_PANEL) {
                g2.drawImage(image, 0, 0, getWidth(), getHeight(), this);
            } else {
                g2.drawImage(image, 0, 0, this);
            }
            g2.dispose();
        }
    }
}
