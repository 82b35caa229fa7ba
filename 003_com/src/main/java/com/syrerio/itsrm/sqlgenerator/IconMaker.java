/*
 * Runs a Swing editor for small pixel icons and turns the drawing into Java source that rebuilds
 * it with JCIconCreator. Each grid cell is a disabled button whose background holds the pixel
 * color. Mouse listeners copy the left or right sample color into a cell and into an IconCreator,
 * whose icon is shown on the preview button. Palette swatches set those two samples, and the File
 * menu rebuilds or clears the grid, reads a pasted definition back in, or prints one to standard
 * output. The color-to-character HashMap is shared by output and input, and it is emptied whenever
 * the grid is rebuilt.
 */
package com.syrerio.itsrm.sqlgenerator;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Builds its whole window in the constructor and is its own listener for every File menu item
 * except Exit.
 */
public class IconMaker implements ActionListener {

  /**
   * Grid size in cells; newGrid and the custom-size dialog change these, and makeGrid, IconCreator
   * and outputClass all read them.
   */
  int                  iconWidth    = 16;
  int                  iconHeight   = 16;
  /**
   * Must be initialised after iconWidth and iconHeight, since the IconCreator constructor reads
   * both; with the defaults it starts as 16 by 16.
   */
  IconCreator          iconCreator  = new IconCreator(this);
  /**
   * Maps an Integer RGB value to the Character that stands for it in printed output; it uses raw
   * types, so every get needs a cast.
   */
  HashMap              map          = new HashMap();

  JFrame               frame        = new JFrame();
  JPanel               contentPane  = (JPanel) frame.getContentPane();
  BorderLayout         borderLayout = new BorderLayout();
  Border               lineBorder    = BorderFactory.createLineBorder(Color.gray);
  Dimension            gridDim      = new Dimension(10, 10);
  Dimension            colorDim     = new Dimension(20, 20);
  Insets               noInsets     = new Insets(0,0,0,0);
  SetButtons           setButtons   = new SetButtons(this);
  SetColor             setColor     = new SetColor(this);

  JMenuBar             menuBar            = new JMenuBar();
  JMenu                menuFile           = new JMenu("File");
  JMenuItem            menuFileNew16      = new JMenuItem("New 16x16");
  JMenuItem            menuFileNew32      = new JMenuItem("New 32x32");
  JMenuItem            menuFileNewNN      = new JMenuItem("New ??x??");
  JMenuItem            menuFileClear      = new JMenuItem("Clear");
  JMenuItem            menuFileIn         = new JMenuItem("Input");
  JMenuItem            menuFileOut        = new JMenuItem("Output");
  JMenuItem            menuFileColors     = new JMenuItem("Reset Color palate");
  JMenuItem            menuFileMap        = new JMenuItem("Reset Color-Char Map");
  JMenuItem            menuFileExit       = new JMenuItem("Exit");

  JPanel               previewPanel       = new JPanel();
  /**
   * Depends on iconCreator being set above, because field initialisers run in textual order.
   */
  JButton              preview            = new JButton(iconCreator.getIcon());
  JLabel               size               = new JLabel (""+iconWidth+" x "+iconHeight);
  JPanel               colorPanel         = new JPanel();
  JPanel               lrPanel            = new JPanel();
  JButton              left               = new JButton();
  JButton              right              = new JButton();
  JPanel               colorList          = new JPanel();

  /**
   * Light gray used to mean transparent: it is the empty-cell background, the first palette entry
   * and the right sample's start color, and it prints as the word transparent.
   */
  private static final Color noColor             = new Color(204, 204, 204);
  private static final Color darkGray            = new Color(80, 80, 80);
  private static final Color metalControl        = new Color(204, 204, 255);
  private static final Color metalShadow         = new Color(153, 153, 204);
  private static final Color metalDarkShadow     = new Color(102, 102, 153);
  private static final Color metalGrayControl    = new Color(204, 204, 204);
  private static final Color metalGrayShadow     = new Color(153, 153, 153);
  private static final Color metalGrayDarkShadow = new Color(102, 102, 102);

  /**
   * Palette shown by createColorList; the first entry is the transparent color, and pasted colors
   * whose RGB matches any entry here are not added a second time.
   */
  Color[]  defaultColors = {
    /* transparent */ noColor,
    /* 0xff0000ff */ Color.blue,
    /* 0xffffffff */ Color.white,
    /* 0xff00ffff */ Color.cyan,
    /* 0xffc0c0c0 */ Color.lightGray,
    /* 0xff00ff00 */ Color.green,
    /* 0xff808080 */ Color.gray,
    /* 0xffffff00 */ Color.yellow,
    /* 0xff505050 */ darkGray,
    /* 0xffffc800 */ Color.orange,
    /* 0xff000000 */ Color.black,
    /* 0xffffafaf */ Color.pink,
    /* 0xffccccff */ metalControl,
    /* 0xffff0000 */ Color.red,
    /* 0xff9999cc */ metalShadow,
    /* 0xffff00ff */ Color.magenta,
    /* 0xff666699 */ metalDarkShadow
  };

  /**
   * Precomputed ARGB ints so colorString can compare with ==; Color.darkGray (64,64,64) and the
   * local darkGray (80,80,80) are two distinct grays with separate names.
   */
  private static final int blueRGB = Color.blue.getRGB();
  private static final int orangeRGB = Color.orange.getRGB();
  private static final int cyanRGB = Color.cyan.getRGB();
  private static final int yellowRGB = Color.yellow.getRGB();
  private static final int greenRGB = Color.green.getRGB();
  private static final int pinkRGB = Color.pink.getRGB();
  private static final int blackRGB = Color.black.getRGB();
  private static final int magentaRGB = Color.magenta.getRGB();
  private static final int grayRGB = Color.gray.getRGB();
  private static final int redRGB = Color.red.getRGB();
  private static final int whiteRGB = Color.white.getRGB();
  private static final int lightGrayRGB = Color.lightGray.getRGB();
  private static final int darkGrayRGBc = Color.darkGray.getRGB();
  private static final int darkGrayRGB = darkGray.getRGB();
  private static final int noColorRGB = noColor.getRGB();

  private static final int metalControlRGB = metalControl.getRGB();
  private static final int metalShadowRGB = metalShadow.getRGB();
  private static final int metalDarkShadowRGB = metalDarkShadow.getRGB();
  private static final int metalGrayControlRGB = metalGrayControl.getRGB();
  private static final int metalGrayShadowRGB = metalGrayShadow.getRGB();
  private static final int metalGrayDarkShadowRGB = metalGrayDarkShadow.getRGB();

  JPanel             mainPanel        = new JPanel();
  JPanel             gridPanel        = new JPanel();
  JTextField         askForWidth      = new JTextField(2);
  JTextField         askForHeight     = new JTextField(2);
  /**
   * All three dialogs are modal, so show() blocks the calling handler until the user closes them,
   * and their fields can be read right after.
   */
  JDialog            askForSize       = new JDialog(frame, "Icon Size", true);
  JDialog            askForChars      = new JDialog(frame, "Set Color Characters", true);
  JDialog            inputIcon        = new JDialog(frame, "Input Icon Definition", true);
  JTextArea          inputText        = new JTextArea(30, 40);

  public IconMaker() {
    contentPane.setLayout(borderLayout);
    frame.setTitle("Icon Maker");

    ExitListener exit = new ExitListener(this);
    frame.addWindowListener(exit);
    // here is the setup of the IconMaker menu
    menuFileNew16.addActionListener(this);
    menuFile.add(menuFileNew16);

    menuFileNew32.addActionListener(this);
    menuFile.add(menuFileNew32);

    menuFileNewNN.addActionListener(this);
    menuFile.add(menuFileNewNN);

    menuFileClear.addActionListener(this);
    menuFile.add(menuFileClear);

    menuFileIn.addActionListener(this);
    menuFile.add(menuFileIn);

    menuFileOut.addActionListener(this);
    menuFile.add(menuFileOut);

    menuFileColors.addActionListener(this);
    menuFile.add(menuFileColors);

    menuFileMap.addActionListener(this);
    menuFile.add(menuFileMap);

    menuBar.add(menuFile);

    // Exit goes to ExitListener rather than actionPerformed, so it shares the window-closing path.
    menuFileExit.addActionListener(exit);
    menuFile.add(menuFileExit);

    menuBar.add(menuFile);

    frame.setJMenuBar(menuBar);


    // here is the setup of the black left and transparent right buttons
    left .setBorder(lineBorder);
    left .setPreferredSize(colorDim);
    left .setBackground(Color.black);
    left .setToolTipText(toolTipColor(Color.black));
    // Disabled so it works only as a color sample; SetButtons sets its background and SetColor
    // reads it.
    left .setEnabled(false);
    lrPanel.add(left);

    right.setBorder(lineBorder);
    right.setPreferredSize(colorDim);
    right.setBackground(noColor);
    right.setToolTipText(toolTipColor(noColor));
    right.setEnabled(false);
    lrPanel.add(right);

    colorPanel.setLayout(new BoxLayout(colorPanel, BoxLayout.Y_AXIS));
    colorPanel.add(lrPanel);
    // Passing null builds only the default palette.
    createColorList(null);
    colorPanel.add(colorList);
    colorPanel.add(Box.createGlue());

    contentPane.add(colorPanel, BorderLayout.EAST);


    // here is the setup of the icon size text and image button
    previewPanel.add(Box.createGlue());
    previewPanel.add(size);
    previewPanel.add(Box.createHorizontalStrut(20));

    preview.setMargin(noInsets);
    preview.setBorder(null);
    preview.setFocusPainted(false);
    previewPanel.add(preview);
    previewPanel.add(Box.createGlue());
    contentPane.add(previewPanel, BorderLayout.NORTH);

    // Builds the 16 by 16 cell buttons into gridPanel before the frame is packed, so pack sizes
    // the window to the grid.
    makeGrid();

    mainPanel.add(gridPanel);
    contentPane.add(mainPanel, BorderLayout.CENTER);
    // Packs before center so that center reads the real frame size rather than zero.
    frame.pack();
    center(frame);
    frame.show();

    // Two-by-two grid pairing a label with a field for width and for height.
    Container content = askForSize.getContentPane();
    content.setLayout(new GridLayout(2,2));
    content.add(new JLabel("width: "));
    content.add(askForWidth);
    content.add(new JLabel("height: "));
    content.add(askForHeight);
    askForSize.pack();
    center(askForSize);

    inputIcon.getContentPane().add(inputText);
    inputIcon.pack();
    center(inputIcon);
  }

  /**
   * Dispatches on the menu item that fired; any other source does nothing.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if        (source == menuFileNew16)  {
      newGrid(16, 16);
    } else if (source == menuFileNew32)  {
      newGrid(32, 32);
    } else if (source == menuFileNewNN)  {
      askForWidth.setText("");
      askForHeight.setText("");
      askForWidth.requestFocus();
      // Blocks until the modal dialog is closed.
      askForSize.show();
        try {
          // Both values must parse; if either fails, the old width and height stay and the grid is
          // rebuilt at the current size. For example, width 24 with a blank height keeps the
          // current size.
          int newWidth  = Integer.parseInt(askForWidth.getText());
          int newHeight = Integer.parseInt(askForHeight.getText());
          iconWidth = newWidth;
          iconHeight = newHeight;
        } catch (NumberFormatException ee) {}
      newGrid(iconWidth, iconHeight);
    } else if (source == menuFileClear)  {
      // Zeros the pixel values, then makeGrid replaces every cell with a transparent one; validate
      // lays out the new buttons without resizing the frame.
      iconCreator.clear();
      makeGrid();
      frame.validate();
    } else if (source == menuFileOut)    {
      outputClass();
    } else if (source == menuFileIn)     {
      inputIconFromText();
    } else if (source == menuFileColors) {
      // Rebuilds the palette from the defaults only, dropping extra swatches from input and any
      // shift-click edits; pack then resizes the frame for the shorter list.
      createColorList(null);
      frame.pack();
    } else if (source == menuFileMap)    {
      // Forgets all character assignments, so the next output assigns letters afresh.
      map = new HashMap();
    }
  }

  /**
   * Cells are created row by row: index i is column i % iconWidth and row i / iconWidth, the order
   * that iconCreator's pixel indexes and outputClass expect. For example, with width 16, cell 35
   * gets the tooltip 3,2. The map is also emptied, so every rebuild drops the chosen characters.
   */
  private void makeGrid() {
    map = new HashMap();
    gridPanel.removeAll();
    // GridLayout takes rows first, so height comes before width.
    gridPanel.setLayout(new GridLayout(iconHeight, iconWidth, 0, 0));
    for(int i = 0; i < iconHeight*iconWidth; i++) {
      JButton b = new JButton();

      b.setMargin(noInsets);
      b.setPreferredSize(gridDim);
      b.setBorder(lineBorder);
      b.setBackground(noColor);
      b.setEnabled(false);
      b.addMouseListener(setColor);
      // The action command carries the cell index, which SetColor parses back to address the
      // pixel.
      b.setActionCommand(Integer.toString(i));
      b.setToolTipText(new StringBuffer().append( Integer.toString(i % iconWidth) ).append(",").append( Integer.toString(i / iconWidth) ).toString());
      gridPanel.add(b);
    }
  }

  /**
   * Sets the size before building a new IconCreator, because its constructor reads the size. The
   * frame is hidden, packed and centered again so it reopens at the new grid's size.
   */
  private void newGrid(int w,int h) {
        iconWidth = w;
        iconHeight = h;
        iconCreator = new IconCreator(this);
        preview.setIcon(iconCreator.getIcon());
        makeGrid();
        frame.setVisible(false);
        frame.pack();
        center(frame);
        size.setText(""+iconWidth+" x "+iconHeight);
      frame.setVisible(true);
  }

  /**
   * Rebuilds the palette swatches: all defaults first, then the extra colors that survive
   * compaction. When given, moreColors must have at least 256 slots, one per character code, as
   * inputIconFromText fills it.
   */
  private void createColorList(Color[] moreColors) {
    colorList.removeAll();

    int moreCount = 0;
    if (moreColors != null) {
      // compact the colors not already in the default palette to the front
      for(int i = 0; i < 256; i++) {
        if (moreColors[i] != null) {
          int j;
          // Linear search from the end of the defaults; j ends below zero only when no default has
          // the same RGB.
          for (j = defaultColors.length-1;
                j >= 0 &&
                moreColors[i].getRGB() != defaultColors[j].getRGB();
               j--) ;
          if (j < 0) {
            // Writes into the same array, which works because moreCount never passes i. For
            // example, with slots A holding blue and B holding (18,52,86), blue is skipped,
            // moreCount becomes 1 and slot 0 holds the custom color.
            moreColors[moreCount++] = moreColors[i];
          }
        }
      }
    }

    // Two columns, with the row count rounded up; 17 defaults plus 3 extras give (17+3+1)/2 = 10
    // rows.
    colorList.setLayout(new GridLayout( (defaultColors.length + moreCount + 1) / 2, 2, 2, 2));

    for (int i = 0; i < defaultColors.length; i++) {
      JButton b = new JButton();

      b.setMargin(noInsets);
      b.setPreferredSize(colorDim);
      b.setBorder(lineBorder);
      b.setBackground(defaultColors[i]);
      b.addMouseListener(setButtons);
      b.setToolTipText(toolTipColor(defaultColors[i]));
      b.setEnabled(false);
      colorList.add(b);
    }
    for (int i = 0; i < moreCount; i++) {
      JButton b = new JButton();

      b.setMargin(noInsets);
      b.setPreferredSize(colorDim);
      b.setBorder(lineBorder);
      b.setBackground(moreColors[i]);
      b.addMouseListener(setButtons);
      b.setToolTipText(toolTipColor(moreColors[i]));
      b.setEnabled(false);
      colorList.add(b);
    }
  }

  /**
   * Clamps the size to the screen, then places the top-left corner so the window is centered; a
   * 300 by 200 frame on a 1024 by 768 screen lands at 362,284. The container must already be
   * packed, or its size is zero.
   */
  private void center(Container container) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = container.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    container.setLocation((screenSize.width - frameSize.width) / 2,
                          (screenSize.height - frameSize.height) / 2);
  }

  /**
   * Mouse handler for palette swatches: a shift-press edits the swatch color, a left press loads
   * it into the left sample, and any other press loads it into the right sample.
   */
  private static class SetButtons extends MouseAdapter {
    private final IconMaker iconMaker;

    private SetButtons(final IconMaker iconMaker) {
      this.iconMaker = iconMaker;
    }

    public void mousePressed(MouseEvent e) {
      JButton b = (JButton)e.getSource();

      if( e.isShiftDown() ) {
        // show color chooser to change this color
        Color oldColor = b.getBackground();
        // The check is by reference, so the swatch built from the noColor object is never
        // recolored and the transparent entry stays fixed.
        if (oldColor != IconMaker.noColor) {
          Color newColor = JColorChooser.showDialog(iconMaker.frame, "Select a new Color",oldColor);
          // null means the chooser was cancelled, and the swatch stays as it was.
          if (newColor != null) {
            b.setBackground(newColor);
            b.setToolTipText(iconMaker.toolTipColor(newColor));
          }
        }
      } else if( (e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK ) {
        // get the color for left mouse use
        iconMaker.left.setBackground( b.getBackground() );
        iconMaker.left.setToolTipText( iconMaker.toolTipColor(b.getBackground()) );
      } else {
        // get the color for right mouse use
        iconMaker.right.setBackground( b.getBackground() );
        iconMaker.right.setToolTipText( iconMaker.toolTipColor(b.getBackground()) );
      }
    }
  }

  /**
   * Shared between press, enter and release events, so dragging across cells keeps painting.
   */
  private boolean mouseDown = false;

  /**
   * Mouse handler for grid cells; a press paints the cell under the pointer, and entering another
   * cell while the button is still held paints that one too.
   */
  private static class SetColor extends MouseAdapter {
    private final IconMaker iconMaker;

    private SetColor(final IconMaker iconMaker) {
      this.iconMaker = iconMaker;
    }

    public void mousePressed(MouseEvent e) {
      iconMaker.mouseDown = true;
      changeColor(e);
    }

    public void mouseReleased(MouseEvent e) {
      iconMaker.mouseDown = false;
    }

    public void mouseEntered(MouseEvent e) {
      if( iconMaker.mouseDown ) {
        changeColor(e);
      }
    }

    /**
     * The left button paints with the left sample and the right button with the right sample; a
     * middle press changes nothing. Cell background and icon pixel are updated together, so
     * output, which reads backgrounds, matches the preview.
     */
    private void changeColor(MouseEvent e) {
      JButton button = (JButton)e.getSource();
      int index = Integer.parseInt(button.getActionCommand());
      if( (e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK ) {
        button.setBackground(iconMaker.left.getBackground());
        iconMaker.iconCreator.setColor(index, iconMaker.left.getBackground());
      } else if( (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK ) {
        button.setBackground(iconMaker.right.getBackground());
        iconMaker.iconCreator.setColor(index, iconMaker.right.getBackground());
      }
    }
  }

  /**
   * Subclass of the library's JCIconCreator, sized from the editor's width and height at
   * construction, that pushes every change to the preview button; pixels and icon are inherited
   * fields.
   */
  private static class IconCreator extends JCIconCreator {

    private final IconMaker iconMaker;

    public IconCreator(final IconMaker iconMaker) {
      super(iconMaker.iconWidth, iconMaker.iconHeight);
      this.iconMaker = iconMaker;
    }

    /**
     * Stores the ARGB value at the cell index, drops the held icon, and puts the result of getIcon
     * on the preview.
     */
    public void setColor(int pixel, Color color) {
      pixels[pixel] = color.getRGB();
      icon          = null;
      iconMaker.preview.setIcon(getIcon());
    }

    public void clear() {
      // Sets every pixel value to 0; the grid buttons are reset separately by makeGrid.
      for (int i = 0; i < pixels.length; i++) {
        pixels[i] = 0;
      }

      icon = null;
      iconMaker.preview.setIcon(getIcon());
    }
  }



  public static void main(String[] args) {
    new IconMaker();
  }

  private static class ExitListener extends WindowAdapter implements ActionListener {

    private final IconMaker iconMaker;

    private ExitListener(final IconMaker iconMaker) {
      this.iconMaker = iconMaker;
    }

    public void windowClosing(WindowEvent event) {
      byebye();
    }

    public void actionPerformed(ActionEvent event) {
      byebye();
    }

    /**
     * Ends the JVM with status 0 for both the Exit item and the window close.
     */
    private void byebye() {
      System.exit(0);
    }
  }

  /**
   * Prints the icon as Java source to standard output, after the user has edited the character
   * chosen for each color.
   */
  private void outputClass() {
    // Transparent gets a space unless the map already names it.
    Integer rgb = new Integer(noColorRGB);
    if (map.get(rgb) == null) {
      map.put(rgb, new Character(' '));
    }

    // New colors get letters from A upward, skipping any character already used as a value; if B
    // is taken by an earlier input, the colors seen next get A, C and D in order.
    char index = 'A';
    Component[] pixels = gridPanel.getComponents();
    for(int i = 0; i < pixels.length; i++) {
      JButton b = (JButton)pixels[i];
      rgb = new Integer(b.getBackground().getRGB());
      if (map.get(rgb) == null) {
        while (map.containsValue(new Character(index))) {
          index++;
        }
        map.put(rgb, new Character(index++));
      }
    }
    // Blocks on the modal dialog and rewrites the map with the edited characters before anything
    // is printed.
    changeCharsForColors(map);
    System.out.println("==================================================");
    System.out.println("");
    System.out.println("JCIconCreator iconCreator = new JCIconCreator("+iconWidth+", "+iconHeight+");");

    // Iterates in HashMap order, so the setColor lines come out in no fixed order.
    Iterator mapColor = map.keySet().iterator();
    while(mapColor.hasNext()) {
      rgb = (Integer)mapColor.next();
      Character c = (Character)map.get(rgb);
      System.out.println("iconCreator.setColor('"+c.toString()+"', "+colorString(rgb.intValue())+");");
    }

    StringBuffer str = new StringBuffer(70);
    str.append("String[] pixels = { \"");
    // x runs over rows and y over columns, so pixels[x*iconWidth + y] matches makeGrid's row-major
    // order. Each row prints as one quoted string, with a comma after each row but the last and
    // the closing brace after the last.
    for(int x = 0; x < iconHeight; x++) {
      for(int y = 0; y < iconWidth; y ++) {
        JButton b=(JButton)pixels[x*iconWidth + y];
        rgb = new Integer(b.getBackground().getRGB());
        str.append(map.get(rgb));
      }
      if(x+1 < iconHeight) {
        str.append("\", ");
      } else {
        str.append("\" };");
      }
      System.out.println(str.toString());
      str.setLength(0);
      str.append("                    \"");
    }
    System.out.println("iconCreator.setPixels(pixels);");
    System.out.println("ImageIcon icon = iconCreator.getIcon();");
    System.out.println("");
    System.out.println("==================================================");
    frame.repaint();
  }

  /**
   * Shows one row per map entry: an editable character field, a sample button and the color name.
   * Each field must hold at least one character when the dialog closes, since only its first
   * character is kept.
   */
  private void changeCharsForColors(HashMap map) {
    int count = map.size();
    Integer[] keys  = new Integer[count];
    JTextField[] chrs  = new JTextField[count];
    Container content = askForChars.getContentPane();
    content.removeAll();
    content.setLayout(new GridLayout(count,3));
    // keys and chrs are filled in the same pass, so index i ties each field to its color.
    Iterator mapColor = map.keySet().iterator();
    for (int i = 0; i < count; i++) {
      keys[i] = (Integer)(mapColor.next());
      chrs[i] = new JTextField(((Character)map.get(keys[i])).toString(),1);
      content.add(chrs[i]);
      JButton jb = new JButton();
      jb.setEnabled(false);
      jb.setBackground(new Color(keys[i].intValue()));
      content.add(jb);
      content.add(new JLabel(colorString(keys[i].intValue())));
    }
    askForChars.pack();
    center(askForChars);
    askForChars.show();
    for(int i = 0; i < count; i++) {
      map.put(keys[i], new Character(chrs[i].getText().charAt(0)));
    }
  }

  /**
   * Reads back a definition in the shape outputClass prints, pasted into the text area: the
   * constructor with its size, the setColor lines, then the String array of rows.
   */
  private void inputIconFromText() {
    inputText.setText(" ");
    inputIcon.show();
    StringTokenizer text = new StringTokenizer(inputText.getText());
    text.nextToken("=");  // skip the declaration up to the constructor call
    text.nextToken("(");
    // For example, "= new JCIconCreator(24, 16);" gives w 24 and h 16; newGrid then rebuilds the
    // grid and empties the map before any colors are read.
    int w = Integer.parseInt(text.nextToken("( ,"));
    int h = Integer.parseInt(text.nextToken(", )"));
    newGrid(w,h);
    // StringTokenizer keeps the last delimiter set, so from here on text splits on semicolons,
    // giving one statement per token.
    text.nextToken(";");
    StringTokenizer line = null;
    Color[] colors = new Color[256];
    while(text.hasMoreTokens()) {
      // The first word is the receiver for a setColor line, or String for the pixel array; String
      // ends the color loop with line still on that statement.
      line = new StringTokenizer(text.nextToken(), ".[ \t\n\r\f");
      String word = line.nextToken();
      if(word.equals("String")) {
        break;
      }
      // Skips to the quote, takes the character, then the color text up to the next quote, comma,
      // space or paren. For example, setColor('B', new Color(18, 52, 86)) yields B, then new, then
      // " Color(18, 52, 86", which stringColor reads as 0xff123456.
      line.nextToken("'");
      char ch = line.nextToken().charAt(0);
      word = line.nextToken("', )");
      if(word.equals("new")) {
        word = line.nextToken(")");
      }
      // Indexed by character code, so color characters must have codes below 256.
      colors[ch] = new Color(stringColor(word));
      map.put( new Integer(colors[ch].getRGB()), new Character(ch));
    }
    // Adds swatches for the loaded colors that are not in the default palette.
    createColorList(colors);
    // Skips up to the first quote; each row is then the next token between quotes, and the token
    // after it is the separator up to the next quote.
    line.nextToken("\"");
    int pixel = 0;
    for(int row = 0; row < h; row++) {
      String chars = line.nextToken();
      for(int col = 0; col < w; col++) {
        // Every character in a row needs a setColor line above it, since colors are looked up by
        // character code.
        Color c = colors[chars.charAt(col)];
        ((JButton) gridPanel.getComponent(pixel)).setBackground(c);
        iconCreator.setColor(pixel++, c);
      }
      line.nextToken();
    }
    frame.pack();
  }

  /**
   * Tooltip text uses the same naming as the printed output.
   */
  private String toolTipColor(Color c) {
    return colorString(c.getRGB());
  }

  /**
   * Returns the Java expression or bare name for an ARGB value. The transparent check comes first,
   * so any pixel with RGB 204,204,204 prints as transparent. Unknown values give new Color(r, g,
   * b) with a trailing space and no alpha; for example, 0xff123456 gives new Color(18, 52, 86).
   */
  private String colorString(int color) {
    if (color == noColorRGB) {
      return "transparent";
    } else if (color == blueRGB) {
      return "Color.blue";
    } else if (color == orangeRGB) {
      return "Color.orange";
    } else if (color == cyanRGB) {
      return "Color.cyan";
    } else if (color == yellowRGB) {
      return "Color.yellow";
    } else if (color == greenRGB) {
      return "Color.green";
    } else if (color == pinkRGB) {
      return "Color.pink";
    } else if (color == blackRGB) {
      return "Color.black";
    } else if (color == magentaRGB) {
      return "Color.magenta";
    } else if (color == grayRGB) {
      return "Color.gray";
    } else if (color == redRGB) {
      return "Color.red";
    } else if (color == whiteRGB) {
      return "Color.white";
    } else if (color == lightGrayRGB) {
      return "Color.lightGray";
    } else if (color == darkGrayRGBc) {
      return "Color.darkGray";
    } else if (color == darkGrayRGB) {
      return "darkGray";
    } else if (color == metalDarkShadowRGB) {
      return "metalDarkShadow";
    } else if (color == metalShadowRGB) {
      return "metalShadow";
    } else if (color == metalControlRGB) {
      return "metalControl";
    } else if (color == metalGrayDarkShadowRGB) {
      return "metalGrayDarkShadow";
    } else if (color == metalGrayShadowRGB) {
      return "metalGrayShadow";
    } else if (color == metalGrayControlRGB) {
      return "metalGrayControl";
    }

    return "new Color(" + ((color>>16)&0xff) + ", " + ((color>>8)&0xff) + ", " + ((color>>0)&0xff) + ") ";
  }

  /**
   * Inverse of colorString for the names; any other text is parsed as Color(r, g, b) and returned
   * with full alpha, and text of any other shape comes back as transparent.
   */
  private int stringColor(String color) {
    if (color.equals("transparent")) {
      return noColorRGB;
    } else if (color.equals("Color.blue")) {
      return blueRGB;
    } else if (color.equals("Color.orange")) {
      return orangeRGB;
    } else if (color.equals("Color.cyan")) {
      return cyanRGB;
    } else if (color.equals("Color.yellow")) {
      return yellowRGB;
    } else if (color.equals("Color.green")) {
      return greenRGB;
    } else if (color.equals("Color.pink")) {
      return pinkRGB;
    } else if (color.equals("Color.black")) {
      return blackRGB;
    } else if (color.equals("Color.magenta")) {
      return magentaRGB;
    } else if (color.equals("Color.gray")) {
      return grayRGB;
    } else if (color.equals("Color.red")) {
      return redRGB;
    } else if (color.equals("Color.white")) {
      return whiteRGB;
    } else if (color.equals("Color.lightGray")) {
      return lightGrayRGB;
    } else if (color.equals("Color.darkGray")) {
      return darkGrayRGBc;
    } else if (color.equals("darkGray")) {
      return darkGrayRGB;
    } else if (color.equals("metalDarkShadow")) {
      return metalDarkShadowRGB;
    } else if (color.equals("metalShadow")) {
      return metalShadowRGB;
    } else if (color.equals("metalControl")) {
      return metalControlRGB;
    } else if (color.equals("metalGrayDarkShadow")) {
      return metalGrayDarkShadowRGB;
    } else if (color.equals("metalGrayShadow")) {
      return metalGrayShadowRGB;
    } else if (color.equals("metalGrayControl")) {
      return metalGrayControlRGB;
    }

    int r,g,b,a;
    StringTokenizer tokens = new StringTokenizer(color,"(, )",false);
    String first=tokens.nextToken();
    // Requires the word Color followed by exactly three numbers; a leading new has already been
    // stripped by the caller.
    if ( first.equals("Color") && tokens.countTokens()==3 ) {
      a=255;
      r = Integer.parseInt(tokens.nextToken());
      g = Integer.parseInt(tokens.nextToken());
      b = Integer.parseInt(tokens.nextToken());
      testColorValueRange(r, g, b);
      // For example, 18, 52 and 86 give 0xff123456.
      return ((a & 0xFF) << 24) |
             ((r & 0xFF) << 16) |
             ((g & 0xFF) << 8)  |
             ((b & 0xFF) << 0);
    }

    return noColorRGB;  // unknown colors become transparent
  }

  /**
   * Collects every out-of-range component before throwing, so r 300 with b -1 gives a message
   * ending in " Red Blue".
   */
  private static void testColorValueRange(int r, int g, int b) {
    boolean rangeError = false;
    String badComponentString = "";

    if ((r < 0 ) || (r > 255 )) {
      rangeError = true;
      badComponentString = badComponentString + " Red";
    }
    if ((g < 0 ) || (g > 255 )) {
      rangeError = true;
      badComponentString = badComponentString + " Green";
    }
    if ((b < 0 ) || (b > 255 )) {
      rangeError = true;
      badComponentString = badComponentString + " Blue";
    }

    if (rangeError == true) {
      throw new IllegalArgumentException("Color parameter outside of expected range:"
                                         + badComponentString);
    }
  }
}
