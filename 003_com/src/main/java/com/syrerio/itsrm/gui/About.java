package com.syrerio.itsrm.gui;

import com.ibm.ps.uil.util.UilTranslucentImagePanelBean;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A modal dialog that displays information about the product
 * in a nice panel with decorations.
 */
public class About extends JDialog
{
	
    /**
     * Loaded once per class and shared by every AboutPanel; AboutPanel.getPreferredSize sizes the
     * panel from this icon's width and height.
     */
    private static ImageIcon logo = GuiUtil.createImageIcon("splash.gif");
     
    /**
     * Creates and shows a modal dialog window containing the product
     * image, version and copyright information.
     */
     public About()
     {
        // Created non-modal here; setModal(true) further down makes it modal before setVisible, so
        // the constructor blocks until the dialog is closed.
        super(GuiMain.pGuiMain, false);
        setTitle(MessageLog.getMessageNoID("GUI0074L"));
        // This instance is only used to measure the preferred size; a second, separate AboutPanel
        // is what gets added to the content pane.
        AboutPanel aboutPanel = new AboutPanel();
        GuiUtil.centerDialog(this);
        setResizable(false);
        
        // Arrange for the aboutPanel to display correctly.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor  = GridBagConstraints.SOUTHWEST;
        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(new AboutPanel(), c);
        
        // Make the "about" box appear on the screen.
        setModal(true);
        // Insets are added to the panel size so the window border and title bar do not eat into
        // the image; pack() then recomputes the size from the layout anyway.
        Insets decorations = getInsets();
        Dimension size = aboutPanel.getPreferredSize();
        size.height += (decorations.top + decorations.bottom);
        size.width  += (decorations.left + decorations.right);
        setSize(size);
        pack();
        // Centred again after pack(), because the earlier call ran before the dialog had its final
        // size.
        GuiUtil.centerDialog(this);
        setVisible(true);
     }

     /**
      * Creates and returns a framed panel with the product image,
      * version and copyright information.
      * The caller may place it in any container it wishes.
      * @return AboutPanel A nice panel with decorations.
      */
     public static JPanel getAboutPanel()
     {
        return new AboutPanel();
     }

     /**
      * A JPanel containing the product image with the version
      * and copyright text placed near its bottom.
      */
     public static class AboutPanel extends JPanel
     {
        UilTranslucentImagePanelBean imagePanel;
        
        public AboutPanel()
        {
           imagePanel = new UilTranslucentImagePanelBean();
           setLayout(new GridBagLayout());
           setOpaque(false);
           imagePanel.setLayout(new GridBagLayout());
           imagePanel.setBackgroundImage(logo);
           // The image panel is sized to the logo and the logo is drawn fully opaque (translucence
           // 1.0).
           imagePanel.setDisplayMode(UilTranslucentImagePanelBean.MODE_RESIZE_PANEL);
           imagePanel.setImageTranslucence(1.0f);
           
           GridBagConstraints c = new GridBagConstraints();
           // The right inset of 64 keeps the text clear of the right edge of the image; left and
           // bottom get 10.
           c.insets.right  = 64;
           c.insets.bottom = 10;
           c.insets.left   = 10;
           c.weightx = 1.0;
           c.weighty = 0.0;
           c.gridwidth = GridBagConstraints.REMAINDER;
           c.anchor = GridBagConstraints.SOUTHWEST;
           c.fill = GridBagConstraints.HORIZONTAL;
           
           // Create the copyright TextArea
           JTextArea copyright = new JTextArea();
           String copyrightInfo = Util.getString("GUI6006L");
 	       String version = Util.getString("GUI6016L", "5.2.4.1");
           
           copyright.setText(copyrightInfo);
           copyright.setLineWrap(true);
           copyright.setWrapStyleWord(GuiUtil.wrapAtWords());
           copyright.setFont( copyright.getFont().deriveFont(11.0f) );
           // Overrides the wrapAtWords() setting made two lines above, so wrapping is always at
           // word boundaries.
           copyright.setWrapStyleWord(true); 
           copyright.setEditable(false);
           copyright.setOpaque(false);
           
           // Create a label containing the version
           JLabel versionLabel = new JLabel(version);
           
           // Nail them down near the bottom of the panel
           c.fill = GridBagConstraints.BOTH;
           c.weighty = 1.0;
           JPanel stretchBox = new JPanel();
           stretchBox.setOpaque(false);
           imagePanel.add(stretchBox,c);
           c.weighty = 0.0;
           c.fill = GridBagConstraints.HORIZONTAL;
           imagePanel.add(versionLabel, c);
           imagePanel.add(copyright, c);
           
           // Configure the AboutPanel
           c.fill = GridBagConstraints.NONE;
           c.anchor = GridBagConstraints.CENTER;
           c.weightx = 0.0;
           c.weighty = 0.0;
           c.insets.top    = 0;
           c.insets.right  = 0;
           c.insets.bottom = 0;
           c.insets.left   = 0;
           add(imagePanel,c);
        }
        
        /**
         * Overrides superclass method.
         * JPanel calls this to find out how large it should be.
         *  
         * @return Dimension The preferred size of this JPanel.
         */
        public Dimension getPreferredSize()
        {
           Insets decorations = getInsets();
           Insets others = imagePanel.getInsets();
           // Size comes from the logo plus both panels' insets, not from the layout, so the text
           // rows never make the panel larger than the image.
           Dimension size = new Dimension(logo.getIconWidth(), logo.getIconHeight());
           size.height += (decorations.top + decorations.bottom);
           size.width  += (decorations.left + decorations.right);
           size.height += (others.top + others.bottom);
           size.width  += (others.left + others.right);
           return size;
        }
        
     }  // end of class AboutPanel

}  // end of class About
