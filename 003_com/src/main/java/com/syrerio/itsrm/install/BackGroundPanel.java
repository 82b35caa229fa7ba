package com.syrerio.itsrm.install;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * The page area of an installer dialog page: a grid bag panel on which the page's components
 * (made non-opaque by their pages) are laid out. An opaque panel paints the installer's white
 * page background; a non-opaque one lets the frame's background show through.
 */
class BackGroundPanel extends JPanel {
    static final long serialVersionUID = 1L;

    BackGroundPanel(boolean opaque) {
        super(new GridBagLayout());
        // White is set even when the panel is not opaque, so a later setOpaque(true) shows the
        // page background.
        setBackground(Color.white);
        setOpaque(opaque);
    }
}
