package com.syrerio.itsrm.gui;

import com.ibm.ps.uil.util.UilButtonPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.MatteBorder;

/**
 * PrintPreviewPanel - Displays a print preview dialog for
 * PrintPreviewable components using the Pageable interface.
 * This class has a combo-box that lets the user zoom the
 * preview pages and, if allowed, one that scales the printed pages.<br>
 * <br>
 * The preview dialog has a print button that will pop up the
 * print dialog and allow the user to print the pages.
 * @see PrintPreviewable
 */
public class PrintPreviewPanel
    extends JFrame implements ActionListener, WindowListener,
                               ComponentListener
{
    private PrintPreviewable printable;
    private int pageWidth;
    private int pageHeight;
    /**
     * Zoom is the preview size as a percent of the page size. It is reset to 25 by
     * cleanupResources.
     */
    private int zoom = 25;
    /**
     * Scale is the printed size as a percent. It is passed to the printable and reset to 100 by
     * cleanupResources.
     */
    private int scale = 100;
    private boolean isPortrait = true;
    /**
     * A null value means the first build, which packs the frame. Later rebuilds restore this saved
     * size instead.
     */
    private Dimension currentSize = null;

    private JComboBox zoomBox;
    private JComboBox scaleBox;
    private JRadioButton portraitButton;
    private JRadioButton landscapeButton;
    private JButton printButton;
    private JButton closeButton;
    private JButton sizeToFitButton;
    private PrintPreviewLayout layout;
    private PrinterJob printerJob;
    private PageFormat pageFormat;

    private JScrollPane scrollPane;
    private GridBagPanel toolBar;

    private boolean allowScaling = true;

    /**
     * Construct a PrintPreviewPanel for the given Printable
     * @param printable the PrintPreviewable object
     * @param allowScaling whether to allow scaling, or GUI requires
     *                     it to be fixed.
     */
    public PrintPreviewPanel(PrintPreviewable printable, boolean allowScaling)
    {
        // An empty title is used when none is given.
        this(printable, "", allowScaling);
    }

    /**
     * Construct a PrintPreviewPanel for the given Printable
     * @param printable the PrintPreviewable object
     * @param title the Title to use for the PrintPreviewPanel
     * @param allowScaling whether to allow scaling, or GUI requires
     *                     it to be fixed.
     */
    public PrintPreviewPanel(PrintPreviewable printable, String title, boolean allowScaling)
    {
        super(title);
        // GuiMain.pGuiMain must already exist. Its icon is reused here and its cursor is set
        // throughout this class.
        setIconImage(GuiMain.pGuiMain.getIconImage());

        this.printable = printable;
        this.allowScaling = allowScaling;
        buildGUI();
    }

    /**
     * build the PrintPreviewPanel GUI
     */
    private void buildGUI()
    {
        // Set cursor to wait on parent window
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        this.addComponentListener(this);
        this.addWindowListener(this);
        // buildGUI also runs on every refresh, so the previous toolbar and preview scroll pane are
        // removed before new ones are added.
        if (scrollPane != null)
        {
            this.remove(scrollPane);
            this.remove(toolBar);
        }

        toolBar = new GridBagPanel(new Insets(3, 3, 3, 0));
        toolBar.setDefaultAnchor(GridBagConstraints.LINE_START);

        UilButtonPanelBean buttonPanel = new UilButtonPanelBean();
        buttonPanel.setSpacerSize(5);
        buttonPanel.setIncrementWidth(1);

        printButton = new JButton(GuiUtil.getString("LABEL_PRINT_BUTTON"));
        printButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_PRINT_BUTTON"));
        printButton.addActionListener(this);
        buttonPanel.add(printButton);
        toolBar.add(buttonPanel);
        addSeparator(toolBar);

        JLabel zoomLabel = new JLabel(GuiUtil.getString("LABEL_ZOOM_BOX"));
        String[] zoomFactors = new String[] {"10%", "25%", "50%", "75%", "100%"};
        zoomBox = new JComboBox(zoomFactors);
        zoomBox.setEditable(true);

        // zoom should be 25 initially
        zoomBox.setSelectedItem(Integer.toString(zoom) + "%");
        zoomLabel.setLabelFor(zoomBox);
        zoomLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_ZOOM_BOX"));

        // the zoom percent should default to 25
        zoom = getInt(zoomBox.getSelectedItem().toString());
        zoomBox.addActionListener(this);
        zoomBox.setMaximumSize(zoomBox.getPreferredSize());

        Insets labelInsets = new Insets(3, 3, 3, 0);
        Insets boxInsets = new Insets(3, 0, 3, 5);

        toolBar.add(zoomLabel, labelInsets);
        toolBar.add(zoomBox, boxInsets);

        if (allowScaling == true)
        {
            JLabel scaleLabel = new JLabel(GuiUtil.getString("LABEL_SCALE_BOX"));
            String[] scaleFactors = new String[] {"10%", "25%", "50%", "75%", "100%"};
            scaleBox = new JComboBox(scaleFactors);
            scaleBox.setEditable(true);

            // Set the default scale factor
            scaleBox.setSelectedItem(Integer.toString(scale) + "%");
            // This halves the scale box's preferred width and keeps its height.
            scaleBox.setPreferredSize(new Dimension(
                scaleBox.getPreferredSize().width / 2,
                scaleBox.getPreferredSize().height));

            scaleLabel.setLabelFor(scaleBox);
            scaleLabel.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_SCALE_BOX"));

            // the scale percent should default to 100
            scale = getInt(scaleBox.getSelectedItem().toString());
            scaleBox.addActionListener(this);
            scaleBox.setMaximumSize(zoomBox.getPreferredSize());

            toolBar.add(scaleLabel, labelInsets);
            boxInsets = new Insets(3, 0, 3, 1);
            toolBar.add(scaleBox, boxInsets);

            sizeToFitButton = new JButton(GuiUtil.getString("LABEL_SIZETOFIT_BUTTON"));
            sizeToFitButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SIZETOFIT_BUTTON"));
            sizeToFitButton.addActionListener(this);

            buttonPanel = new UilButtonPanelBean();
            buttonPanel.setSpacerSize(5);
            buttonPanel.setIncrementWidth(1);

            buttonPanel.add(sizeToFitButton);
            toolBar.add(buttonPanel);
        }

        addSeparator(toolBar);

        ButtonGroup bg = new ButtonGroup();
        portraitButton = new JRadioButton(GuiUtil.getString("LABEL_PORTRAIT_BUTTON"));
        portraitButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_PORTRAIT_BUTTON"));
        portraitButton.addActionListener(this);

        landscapeButton = new JRadioButton(GuiUtil.getString("LABEL_LANDSCAPE_BUTTON"));
        landscapeButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_LANDSCAPE_BUTTON"));
        landscapeButton.addActionListener(this);

        JPanel orientationPanel = new JPanel(new GridLayout(2, 1));
        orientationPanel.add(portraitButton);
        orientationPanel.add(landscapeButton);
        toolBar.add(orientationPanel);

        bg.add(portraitButton);
        bg.add(landscapeButton);

        portraitButton.setSelected(isPortrait);
        landscapeButton.setSelected(!isPortrait);
        addSeparator(toolBar);

        closeButton = new JButton(GuiUtil.getString("LABEL_CLOSE_BUTTON"));
        closeButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CLOSE_BUTTON"));
        closeButton.addActionListener(this);

        buttonPanel = new UilButtonPanelBean();
        buttonPanel.setSpacerSize(5);
        buttonPanel.setIncrementWidth(1);

        buttonPanel.add(closeButton);
        toolBar.add(buttonPanel);
        toolBar.createStretchBox();

        Dimension toolBarSize = toolBar.getPreferredSize();
        // This adds 30 pixels of slack above the toolbar's preferred height for its scroll pane.
        toolBarSize.height += 30;

        // to prevent the tool bar from being as wide as the screen
        // create a JScrollPane for the toolBar

        Dimension mainGUISize = GuiMain.pGuiMain.getSize();
        // The toolbar width is capped at four fifths of the main window. For example, a main
        // window 1000 wide gives at most 800, and wider toolbars scroll.
        toolBarSize.width = Math.min(toolBarSize.width, mainGUISize.width * 4/5);
        toolBar.setMinimumSize(toolBarSize);

        JScrollPane toolBarPane = new JScrollPane(toolBar);
        toolBarPane.setPreferredSize(toolBarSize);

        getContentPane().add(toolBarPane, BorderLayout.NORTH);
        layout = new PrintPreviewLayout();
        // The printer job is created only on the first build, so the page dialog is shown once.
        // Later rebuilds reuse pageFormat, including any orientation change made through the radio
        // buttons.
        if (printerJob == null)
        {
            // Get PrintJob and PageFormat objects
            printerJob = PrinterJob.getPrinterJob();

            PageFormat defaultPage = printerJob.defaultPage();
            pageFormat = printerJob.pageDialog(defaultPage);

            // the page dialog was cancelled
            if (pageFormat == defaultPage)
            {
                cleanupResources();
                return;
            }
        }

        // Fix the orientation
        if (pageFormat.getOrientation() == PageFormat.PORTRAIT)
        {
            portraitButton.setSelected(true);
            isPortrait = true;
        }
        else
        {
            landscapeButton.setSelected(true);
            isPortrait = false;
        }

        // A page with no size cannot be rendered. The build stops here and the frame is never made
        // visible.
        if (pageFormat.getHeight() <= 0
            || pageFormat.getWidth() <= 0)
        {
            System.err.println("Unable to determine default page size");
            return;
        }

        // The page size is truncated to whole pixels, and each page is rendered at this full size
        // before being scaled down.
        pageHeight = (int) pageFormat.getHeight();
        pageWidth = (int) pageFormat.getWidth();

        // Integer division truncates the scaled size. For example, a 612 by 792 page at 25%
        // previews as 153 by 198.
        int width = pageWidth * zoom / 100;
        int height = pageHeight * zoom / 100;
        int pageIndex = 0;
        try
        {
            // Pages are rendered in index order until the printable reports anything other than
            // PAGE_EXISTS. A PrinterException ends the loop, and the pages already added remain in
            // the preview.
            for (;;)
            {
                // A new white image is made for each page, so no drawing carries over from the
                // previous page.
                BufferedImage bi = new BufferedImage(pageWidth, pageHeight,
                    BufferedImage.TYPE_INT_RGB);
                Graphics g = bi.getGraphics();

                g.setColor(Color.white);
                g.fillRect(0, 0, pageWidth, pageHeight);

                if (printable.print(g, pageFormat, pageIndex) !=
                    PrintPreviewable.PAGE_EXISTS)
                {
                    break;
                }

                PrintPreviewPage previewPage = new PrintPreviewPage(width, height,
                    bi);

                layout.add(previewPage);
                pageIndex++;
            }
        }
        catch (PrinterException pe)
        {
            pe.printStackTrace();
            System.err.println("Unable to create Print Preview: " + pe.toString());
        }

        scrollPane = new JScrollPane(layout);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        // restore the window size to what it was before
        if (currentSize == null)
        {
            // The first build sizes the frame to its contents. Rebuilds keep the size the user
            // had.
            pack();
        }
        else
        {
            this.setSize(currentSize);
        }

        GuiUtil.centerDialog(this);

        // default button is for the print
        getRootPane().setDefaultButton(printButton);

        this.invalidate();
        this.validate();
        // refreshGUI hides the frame before rebuilding, and it is shown again here.
        setVisible(true);

        // Restore cursor to parent window
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Creates a separator line
     * @param panel the GridBagPanel to add the separator to
     */
    private void addSeparator(GridBagPanel panel)
    {
        JPanel separator = new JPanel();
        separator.setBorder(new DoubleLineBorder(null, Color.black, 1));
        panel.add(separator, GridBagConstraints.VERTICAL);
    }

    /**
     * Handles the actions of the toolbar buttons and combo boxes.
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == printButton)
        {
            // pop up the print dialog and let the user
            // print the pages.
            printerJob.setPageable(printable);

            // Set the cursor to wait in both the print prev panel
            // and gui main.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // A false result means the user cancelled the print dialog, and nothing is printed.
            if (printerJob.printDialog() == true)
            {
                try
                {
                    printerJob.print();
                }
                catch (PrinterException pe)
                {
                    System.err.println(pe.getMessage());
                }
            }

            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        else if (source == closeButton)
        {
            cleanupResources();
        }
        else if (source == zoomBox)
        {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // create a new thread

            currentSize = this.getSize();
            Thread thread = new Thread()
            {
                public void run()
                {
                    // get the current zoom factor
                    zoom = getInt(zoomBox.getSelectedItem().toString());

                    // set the page sizes
                    int width = pageWidth * zoom / 100;
                    int height = pageHeight * zoom / 100;

                    // Every preview page is rescaled from its full-size source image. No page is
                    // rendered again.
                    Component[] comps = layout.getComponents();

                    for (int i1 = 0; i1 < comps.length; ++i1)
                    {
                        if (comps[i1] instanceof PrintPreviewPage)
                        {
                            PrintPreviewPage previewPage =
                                (PrintPreviewPage) comps[i1];

                            previewPage.setScaledSize(width, height);
                        }
                    }

                    layout.doLayout();
                    // The layout sits inside the scroll pane's viewport, so its grandparent is the
                    // scroll pane. Validating it updates the scroll bars to the new page sizes.
                    layout.getParent().getParent().validate();

                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            };

            thread.start();
        }
        else if (source == scaleBox)
        {
            currentSize = this.getSize();

            // Scale the printable before refreshing the GUI
            scale = getInt(scaleBox.getSelectedItem().toString());
            printable.setScale(scale);

            // Hide the box popup before rebuilding the GUI
            scaleBox.hidePopup();
            refreshGUI();
        }
        else if (source == sizeToFitButton)
        {
            currentSize = this.getSize();
            // fitToPage returns the suggested percent. That value is added to the scale box so it
            // can be shown as the current selection.
            scale = printable.fitToPage(pageFormat);
            String newScale = scale + "%";

            scaleBox.addItem(newScale);
            scaleBox.setSelectedItem(newScale);
            refreshGUI();
        }
        else if (source == portraitButton)
        {
            // Reselecting the current orientation returns early, which avoids a full rebuild.
            if (isPortrait == true)
            {
                // already portrait, no need to refresh GUI
                return;
            }

            currentSize = this.getSize();

            // Change orientation
            pageFormat.setOrientation(PageFormat.PORTRAIT);
            isPortrait = true;
            refreshGUI();
        }
        else if (source == landscapeButton)
        {
            if (isPortrait == false)
            {
                // already landscape, no need to refresh GUI
                return;
            }

            currentSize = this.getSize();

            // Change orientation
            pageFormat.setOrientation(PageFormat.LANDSCAPE);
            isPortrait = false;
            refreshGUI();
        }
    }

    /**
     * Only refresh the GUI and set the cursors properly
     */
    private void refreshGUI()
    {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        currentSize = this.getSize();
        // The frame is hidden during the rebuild, and buildGUI shows it again when done.
        this.setVisible(false);
        buildGUI();

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * get a number out of a combo box's selected item
     * @param str String inside the combo box
     * @return int, the number part of the percent
     */
    private int getInt(String str)
    {
        // The default is 100 when the text holds no integer. For example, "50%" gives 50, " 75 "
        // gives 75, and "abc" gives 100.
        int number = 100;

        // Only a single trailing percent sign is removed. The text is trimmed afterwards, so "50
        // %" also parses as 50.
        if (str.endsWith("%"))
        {
            str = str.substring(0, str.length() - 1);
        }

        str = str.trim();

        try
        {
            number = Integer.parseInt(str);
        }
        catch (NumberFormatException nfe)
        {
            // There was no number to parse, just
            // leave it as 100.
        }

        return number;
    }

    /**
     * Resets the scale, releases the printable's image and
     * disposes of this JFrame.
     */
    private void cleanupResources()
    {
        // The printable's scale is reset so its next use starts at 100%. The zoom and scale fields
        // return to their initial values.
        printable.setScale(100);
        zoom = 25;
        scale = 100;

        // Releasing the printable's backing image lets it be reclaimed after the preview closes.
        printable.setBufferedImage(null);
        setVisible(false);

        // Set the cursor to default in both the print prev panel
        // and gui main.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        dispose();
    }

    /**
     * Does nothing
     * @param e WindowEvent
     */
    public void windowActivated(WindowEvent e)
    {
    }

    /**
     * Does nothing
     * @param e WindowEvent
     */
    public void windowClosed(WindowEvent e)
    {
    }

    /**
     * When the frame is closing, clean up its resources
     * @param e WindowEvent
     */
    public void windowClosing(WindowEvent e)
    {
        cleanupResources();
    }

    /**
     * Does nothing
     * @param e WindowEvent
     */
    public void windowDeactivated(WindowEvent e)
    {
    }

    /**
     * Does nothing
     * @param e WindowEvent
     */
    public void windowDeiconified(WindowEvent e)
    {
    }

    /**
     * Does nothing
     * @param e WindowEvent
     */
    public void windowIconified(WindowEvent e)
    {
    }

    /**
     * Does nothing
     * @param e WindowEvent
     */
    public void windowOpened(WindowEvent e)
    {
    }

    /**
     * When the frame is resized, keep it at least as wide as
     * its preferred width.
     * @param e ComponentEvent
     */
    public void componentResized(ComponentEvent e)
    {
        // Only the width is held at its preferred value or more. The height may shrink freely.
        int prefWidth = this.getPreferredSize().width;
        int currWidth = this.getSize().width;
        int currHeight = this.getSize().height;

        if (currWidth < prefWidth)
        {
            this.setSize(new Dimension(prefWidth, currHeight));
        }
    }

    /**
     * Does nothing
     * @param e ComponentEvent  ignored
     */
    public void componentMoved(ComponentEvent e)
    {
    }

    /**
     * Does nothing
     * @param e ComponentEvent  ignored
     */
    public void componentShown(ComponentEvent e)
    {
    }

    /**
     * Does nothing
     * @param e ComponentEvent  ignored
     */
    public void componentHidden(ComponentEvent e)
    {
    }

    /**
     * PrintPreviewLayout - lays out the PrintPreviewPages
     *   in rows, with as many columns as fit the parent's width
     */
    class PrintPreviewLayout
        extends JPanel
    {
        /**
         * H_GAP is the horizontal space between pages and around them. V_GAP is the vertical
         * space.
         */
        private int H_GAP = 16;
        private int V_GAP = 10;
        private int childHeight = 0;
        private int childWidth = 0;
        private Dimension preferredSize = null;

        /**
         * Returns the preferred dimensions for this panel given the
         * pages it contains.
         * @return the preferred dimension
         */
        public Dimension getPreferredSize()
        {
            // All pages are assumed to be the size of the first one, since every page is built and
            // rescaled with the same width and height.
            int compCount = this.getComponentCount();

            if (compCount == 0)
            {
                // With no pages, the preferred size is just one gap in each direction.
                return new Dimension(H_GAP, V_GAP);
            }

            Component comp = this.getComponent(0);
            Dimension childSize = comp.getPreferredSize();
            childWidth = childSize.width;
            childHeight = childSize.height;

            // The column count follows the width of the viewport holding this panel, so pages
            // rewrap when the frame is resized.
            int parentWidth = this.getParent().getSize().width;

            if (parentWidth == 0)
            {
                // This is for the case where the layout is still getting
                // setup.  Assume a width of 640.
                parentWidth = 640;
            }

            // This gives as many columns as fit, and never fewer than 1. For example, a width of
            // 640 with pages 155 wide gives (640 - 16) / (155 + 16) = 3 columns.
            int col = Math.max(((parentWidth - H_GAP) / (childWidth + H_GAP)), 1);
            int row = compCount / col;

            // This rounds the row count up. For example, 7 pages in 3 columns need 3 rows.
            if ((row * col) < compCount)
            {
                row++;
            }

            // The width is each column plus its gap, plus one trailing gap. For example, 3 columns
            // of 155 give 3 * 171 + 16 = 529.
            int width = (col * (childWidth + H_GAP) + H_GAP);
            int height = (row * (childHeight + V_GAP) + V_GAP);
            Insets insets = this.getInsets();

            // The result is cached here and returned as both the minimum and maximum size.
            preferredSize = new Dimension(width + insets.left + insets.right,
                height + insets.top + insets.bottom);

            return preferredSize;
        }

        /**
         * Returns the maximum dimensions for this panel, which are
         * the last computed preferred dimensions.
         * @return the maximum dimension
         */
        public Dimension getMaximumSize()
        {
            // The size cached by the last getPreferredSize call is returned, so the minimum,
            // preferred and maximum sizes agree.
            if (preferredSize != null)
            {
                return preferredSize;
            }

            return this.getPreferredSize();
        }

        /**
         * Returns the minimum dimensions for this panel, which are
         * the last computed preferred dimensions.
         * @return the minimum dimension
         */
        public Dimension getMinimumSize()
        {
            if (preferredSize != null)
            {
                return preferredSize;
            }

            return this.getPreferredSize();
        }

        /**
         * Lays out the pages contained in this panel.
         */
        public void doLayout()
        {
            Insets insets = this.getInsets();
            int x = insets.left + H_GAP;
            int y = insets.top + V_GAP;
            int compCount = this.getComponentCount();

            if (compCount == 0)
            {
                return;
            }

            Component comp = this.getComponent(0);
            Dimension childSize = comp.getPreferredSize();
            int childWidth = childSize.width;
            int childHeight = childSize.height;
            // A zero width means this panel has not been sized yet. The parent's preferred width
            // is used instead of the fixed 640 that getPreferredSize assumes.
            int parentWidth = this.getParent().getSize().width;

            if (parentWidth == 0)
            {
                parentWidth = this.getParent().getPreferredSize().width;
            }

            // The column and row counts here must match getPreferredSize, or pages would be placed
            // outside the preferred area.
            int col = Math.max(((parentWidth - H_GAP) / (childWidth + H_GAP)), 1);
            int row = compCount / col;

            if ((row * col) < compCount)
            {
                row++;
            }

            int index = 0;

            for (int i = 0; i < row; ++i)
            {
                for (int j = 0; j < col; j++)
                {
                    // The last row may be partly filled, and layout stops at the last page.
                    if (index >= compCount)
                    {
                        return;
                    }

                    comp = this.getComponent(index++);
                    // Every page is given the first page's size.
                    comp.setBounds(x, y, childWidth, childHeight);
                    x += (childWidth + H_GAP);
                }

                y += childHeight + V_GAP;
                x = insets.left + H_GAP;
            }
        }
    }

    /**
     * A JPanel that displays a scaled version of a page
     */
    class PrintPreviewPage
        extends JPanel
    {
        private int width;
        private int height;
        private Image sourceImg;
        private Image scaledImg;

        /**
         * Construct a PrintPreviewPage to display a scaled version
         * of a page
         * @param w the width
         * @param h the height
         * @param source the Image scaled to make the scaledImg
         */
        public PrintPreviewPage(int w, int h, Image source)
        {
            width = w;
            height = h;
            sourceImg = source;
            // The scaled copy is kept separately, so a later zoom rescales from the full-size
            // source rather than from an already reduced image.
            scaledImg = sourceImg.getScaledInstance(width, height,
                Image.SCALE_SMOOTH);

            scaledImg.flush();

            // The white background shows through while the scaled image is still loading.
            this.setBackground(Color.white);
            // The right and bottom edges are 2 pixels thick, which gives each page a drop shadow.
            this.setBorder(new MatteBorder(1, 1, 2, 2, Color.black));
        }

        /**
         * Set the width and height of the page
         * @param w the width
         * @param h the height
         */
        public void setScaledSize(int w, int h)
        {
            width = w;
            height = h;
            scaledImg = sourceImg.getScaledInstance(width, height,
                Image.SCALE_SMOOTH);
            scaledImg.flush();

            repaint();
        }

        /**
         * Returns the preferred dimensions for this component
         * @return the preferred dimension
         */
        public Dimension getPreferredSize()
        {
            Insets insets = this.getInsets();

            // The insets are added, so the border lies outside the scaled image.
            return new Dimension(width + insets.left + insets.right,
                height + insets.top + insets.bottom);
        }

        /**
         * Returns the maximum dimensions for this component
         * @return the maximum dimension
         */
        public Dimension getMaximumSize()
        {
            return getPreferredSize();
        }

        /**
         * Returns the minimum dimensions for this component
         * @return the minimum dimension
         */
        public Dimension getMinimumSize()
        {
            return getPreferredSize();
        }

        /**
         * Paints this component
         * @param g Graphics
         */
        public void paint(Graphics g)
        {
            g.setColor(this.getBackground());
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            // The image is drawn at the top-left corner and the border is painted over its edges.
            // Passing this as the observer repaints the page as the scaled image becomes ready.
            g.drawImage(scaledImg, 0, 0, this);
            paintBorder(g);
        }
    }
}
