/*
 * Supplies the GUI's icons through static getters, each returning a Swing ImageIcon built in one
 * of three ways. Some are drawn from character grids handed to JCIconCreator, where every
 * character in a row is mapped to a color by setColor. Some are loaded as image files through
 * GuiUtil.createImageIcon or as class-path resources next to TopoResource. The rest are small
 * nested ImageIcon subclasses that paint lines straight onto the Graphics. Most getters create
 * their icon on the first call, keep it in a static field and return that same object afterwards,
 * so every caller shares one instance. Descriptions come from GuiUtil.getString or
 * MessageLog.getMessageNoID.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.klg.jclass.util.swing.JCIconCreator;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.plaf.UIResource;

/**
 * All state here is static, and static fields are not part of Java serialization, so serializing
 * an instance carries no icons or cached values with it.
 */
public class IconFactory implements Serializable
{
  /**
   * Lazily creates the 11x11 painted up-arrow on the first call and returns the cached object on
   * every later call; the next three getters follow the same pattern for the other directions.
   */
  public static ImageIcon getUpArrowIcon()
  {
    if (upArrowIcon == null)
    {
      upArrowIcon = new UpArrowIcon();
    }
    
    return upArrowIcon;
  }
  
  public static ImageIcon getDownArrowIcon()
  {
    if (downArrowIcon == null)
    {
      downArrowIcon = new DownArrowIcon();
    }
    
    return downArrowIcon;
  }
  
  public static ImageIcon getBackArrowIcon()
  {
    if (backArrowIcon == null)
    {
      backArrowIcon = new BackArrowIcon();
    }
    
    return backArrowIcon;
  }
  
  public static ImageIcon getForwardArrowIcon()
  {
    if (forwardArrowIcon == null)
    {
      forwardArrowIcon = new ForwardArrowIcon();
    }
    
    return forwardArrowIcon;
  }
  
  /**
   * Builds the normal-status image with an "up" description. getGreenLightIcon,
   * getStateSuccessIcon and getStateNotBadIcon also call newStatusNormalIcon, but each keeps its
   * result in its own field and sets its own description on it.
   */
  public static ImageIcon getStateUpIcon()
  {
    if (stateUpIcon == null)
    {
      // The description is set only inside this block, so it is applied once, to the object that
      // is then cached for every caller.
      stateUpIcon = newStatusNormalIcon();
      stateUpIcon.setDescription(GuiUtil.getString("DESC_STATE_UP"));
    }

    return stateUpIcon;
  }
  
  /**
   * Unlike most status getters, this one sets no description of its own, so the icon keeps
   * whatever GuiUtil.createImageIcon gave it.
   */
  public static ImageIcon getStateUnknownIcon()
  {
    if (stateUnknownIcon == null)
    {
      stateUnknownIcon = newStatusUnknownIcon();
    }

    return stateUnknownIcon;
  }

  public static ImageIcon getStateDefectedIcon()
  {
    if (stateDefectedIcon == null)
    {
      stateDefectedIcon = newStatusDefectedIcon();
    }

    return stateDefectedIcon;
  }

  /**
   * Down, disabled, changes-pending, failed and critical all start from the critical status image;
   * they differ only in the description text stored on each cached object.
   */
  public static ImageIcon getStateDownIcon()
  {
    if (stateDownIcon == null)
    {
      stateDownIcon = newStatusCriticalIcon();
      stateDownIcon.setDescription(GuiUtil.getString("DESC_STATE_DOWN"));
    }

    return stateDownIcon;
  }
  
  public static ImageIcon getStateDisabledIcon()
  {
    if (stateDisabledIcon == null)
    {
      stateDisabledIcon = newStatusCriticalIcon();
      stateDisabledIcon.setDescription(GuiUtil.getString("DESC_STATE_DISABLED"));
    }

    return stateDisabledIcon;
  }

  public static ImageIcon getStateUpgradingIcon()
  {
    if (stateUpgradingIcon == null)
    {
      stateUpgradingIcon = newStatusUpgradingIcon();
    }

    return stateUpgradingIcon;
  }

  /**
   * Uses the warning image, which is the same file that newStatusUpgradingIcon loads.
   */
  public static ImageIcon getStateUpgradeNeededIcon()
  {
    if (stateUpgradeNeededIcon == null)
    {
      stateUpgradeNeededIcon = newStatusWarningIcon();
    }

    // This call sits outside the null check, so the description is reapplied on every call, not
    // only when the icon is first created.
    stateUpgradeNeededIcon.setDescription(GuiUtil.getString("DESC_STATE_UPGRADING"));

    return stateUpgradeNeededIcon;
  }

  /**
   * The name is used as it stands; it returns the icon built from the missing-status image, with
   * no description set here.
   */
  public static ImageIcon getStateUreachableIcon()
  {
    if (stateUnreachableIcon == null)
    {
      stateUnreachableIcon = newStatusUnreachableIcon();
    }

    return stateUnreachableIcon;
  }

  /**
   * Shares the critical image with the down and failed states; only the description text tells it
   * apart.
   */
  public static ImageIcon getRedLightIcon()
  {
    if (redLightIcon == null)
    {
      redLightIcon = newStatusCriticalIcon();
      redLightIcon.setDescription(GuiUtil.getString("DESC_CHANGES_PENDING"));
    }
    
    return redLightIcon;
  }
  
  /**
   * The field is named noChangesPendingIcon, not after the getter; it holds the normal-status
   * image with the no-changes-pending text.
   */
  public static ImageIcon getGreenLightIcon()
  {
    if (noChangesPendingIcon == null)
    {
      noChangesPendingIcon = newStatusNormalIcon();
      noChangesPendingIcon.setDescription(GuiUtil.getString("DESC_NO_CHANGES_PENDING"));
    }
    
    return noChangesPendingIcon;
  }
  
  /**
   * The running, success, failed, critical and warning getters take their description from the
   * MessageLog catalog by message id instead of from the GuiUtil string table.
   */
  public static ImageIcon getStateRunningIcon()
  {
    if (stateRunningIcon == null)
    {
      stateRunningIcon = newStatusRunningIcon();
      stateRunningIcon.setDescription(MessageLog.getMessageNoID("JSS0036L"));
    }
    
    return stateRunningIcon;
  }
  
  public static ImageIcon getStateSuccessIcon()
  {
    if (stateSuccessfulIcon == null)
    {
      stateSuccessfulIcon = newStatusNormalIcon();
      stateSuccessfulIcon.setDescription(MessageLog.getMessageNoID("JSS0048L"));
    }
    
    return stateSuccessfulIcon;
  }
  
  public static ImageIcon getStateFailedIcon()
  {
    if (stateFailedIcon == null)
    {
      stateFailedIcon = newStatusCriticalIcon();
      stateFailedIcon.setDescription(MessageLog.getMessageNoID("JSS0035L"));
    }
    
    return stateFailedIcon;
  }
  
  public static ImageIcon getStateCriticalIcon()
  {
    if (stateCriticalIcon == null)
    {
      stateCriticalIcon = newStatusCriticalIcon();
      stateCriticalIcon.setDescription(MessageLog.getMessageNoID("GUI0231LL"));
    }
    
    return stateCriticalIcon;
  }
  
  public static ImageIcon getStateNotBadIcon()
  {
    if (stateNotBadIcon == null)
    {
      stateNotBadIcon = newStatusNormalIcon();
      stateNotBadIcon.setDescription(GuiUtil.getString("DESC_NOT_BAD"));
    }
    
    return stateNotBadIcon;
  }
  
  public static ImageIcon getStateWarningIcon()
  {
    if (stateWarningIcon == null)
    {
      stateWarningIcon = newStatusWarningIcon();
      stateWarningIcon.setDescription(MessageLog.getMessageNoID("GUI0229L"));
    }
    
    return stateWarningIcon;
  }
  
  /**
   * The red and black ragged X icons are cached separately, and each one is drawn by
   * drawRaggedXIcon with its own color for the 'A' cells.
   */
  public static ImageIcon getRaggedRedXIcon()
  {
    if (raggedRedXIcon == null)
    {
      raggedRedXIcon = drawRaggedXIcon(Color.red);
    }
    
    return raggedRedXIcon;
  }
  
  public static ImageIcon getRaggedBlackXIcon()
  {
    if (raggedBlackXIcon == null)
    {
      raggedBlackXIcon = drawRaggedXIcon(Color.black);
    }
    
    return raggedBlackXIcon;
  }
  
  /**
   * Draws a 16x16 database-style cylinder from a four-color palette. getDiskIcon uses the same
   * palette with a different lower body.
   */
  public static ImageIcon getDBIcon()
  {
    if (dbIcon == null)
    {
      // The creator's width and height must match the grid: 16 strings of 16 characters each.
      JCIconCreator ic = new JCIconCreator(16,16);
      ic.setColor('B',new Color(80,80,120));
      ic.setColor('W',Color.white);
      ic.setColor('P',new Color(184,184,200));
      ic.setColor('S',new Color(152,152,168));
      // A space maps to fully transparent black, so every blank cell lets the background show
      // through.
      ic.setColor(' ',transparent);
      // Each string is one pixel row, top to bottom, and each character is one column, left to
      // right. For example, row 2 "     BBBBB      " colors columns 5 to 9 with the 'B' outline
      // color.
      String pixels[] = {
             "                ",
             "     BBBBB      ",
             "   BBPPPPWBB    ",
             "  BPPPPPWWWPB   ",
             " BPPPPPWWWPPPB  ",
             " BPPPWWWWPPPPB  ",
             " BBPWWWPPPPPBB  ",
             " BWBBWPPPPBBSB  ",
             " BWWWBBBBBSSSB  ",
             " BWWWWWWPPSSSB  ",
             " BWWWWWWPPSSSB  ",
             " BWWWWWWPPSSSB  ",
             " BWWWWWWPPSSSB  ",
             " BWWWWWWPPSSB   ",
             "  BBWWWWPPBB    ",
             "    BBBBBB      " };
      ic.setPixels(pixels);
      dbIcon = ic.getIcon();
    }

    return dbIcon;
  }
  
  /**
   * Builds a new 16x16 X shape each time it is called; only the 'A' cells take the given color and
   * all others stay transparent.
   */
  private static ImageIcon drawRaggedXIcon(Color c)
  {
    JCIconCreator ic = new JCIconCreator(16,16);
    ic.setColor('A',c);
    ic.setColor(' ',transparent);
    // The strokes go from the upper left to the lower right and from the upper right to the lower
    // left. In row 3, "  AA         A  " colors columns 2, 3 and 13.
    String pixels[] = {
           "                ",
           "                ",
           "  AA         A  ",
           "  AAAA      A   ",
           "   AAA    AA    ",
           "     AAA AA     ",
           "      AAAA      ",
           "      AAA       ",
           "     AAAAA      ",
           "    AAA  AA     ",
           "   AAA    AA    ",
           "  AAA      A    ",
           "  AA        A   ",
           "  A          A  ",
           "                ",
           "                "};
    ic.setPixels(pixels);
    ic.getIcon().setDescription(GuiUtil.getString("DESC_CANCEL"));
    return ic.getIcon();
  }
  
  // GUI elements
  
  public static ImageIcon getDoubleUpArrowIcon()
  {
    // Lazily creates the 10x10 two-chevron icon. DoubleUpArrowIcon defines no constructor, so no
    // description is set on it.
    if (doubleUpArrowIcon == null)
    {
      doubleUpArrowIcon = new DoubleUpArrowIcon();
    }
    
    return doubleUpArrowIcon;
  }
  
  public static ImageIcon getDoubleDownArrowIcon()
  {
    if (doubleDownArrowIcon == null)
    {
      doubleDownArrowIcon = new DoubleDownArrowIcon();
    }
    
    return doubleDownArrowIcon;
  }
  
  /**
   * getBackIcon and getRolloverBackIcon both call drawBackIcon, with ENABLED and ROLLOVER, and
   * cache the results in separate fields, so the two states never share an object.
   */
  public static ImageIcon getBackIcon()
  {
    if (backIcon == null)
    {
      backIcon = drawBackIcon(ENABLED);
    }
    
    return backIcon;
  }
  
  public static ImageIcon getUpIcon()
  {
    if (upIcon == null)
    {
      upIcon = drawUpIcon(ENABLED);
    }
    
    return upIcon;
  }
  
  public static ImageIcon getDownIcon()
  {
    if (downIcon == null)
    {
      downIcon = drawDownIcon(ENABLED);
    }
    
    return downIcon;
  }
  
  public static ImageIcon getRolloverBackIcon()
  {
    if (rolloverBackIcon == null)
    {
      rolloverBackIcon = drawBackIcon(ROLLOVER);
    }
    
    return rolloverBackIcon;
  }
  
  /**
   * Draws a left-pointing block arrow with a black outline. The type chooses the fill palette, and
   * the shape is the same for every type.
   */
  private static ImageIcon drawBackIcon(int type)
  {
    JCIconCreator ic = new JCIconCreator(16,16);
    
    // ENABLED fills with the darker pair (shadow body, control highlight). Any other value,
    // ROLLOVER included, takes the lighter pair (control body, white highlight).
    if (type == ENABLED)
    {
      ic.setColor('C',metalShadow);
      ic.setColor('B',metalControl);
    }
    else
    {
      ic.setColor('C',metalControl);
      ic.setColor('B',Color.white);
    }
    // The outline and transparent background are set after the branch because they do not depend
    // on the type.
    ic.setColor('A',Color.black);
    ic.setColor(' ',transparent);
    
    // 'B' marks the upper highlight edge and 'C' the body. The tip sits at column 0 in rows 7 and
    // 8, and the shaft runs out to column 15.
    String pixels[] = {
           "                ",
           "                ",
           "     A          ",
           "    AA          ",
           "   ABA          ",
           "  ABBAAAAAAAAAAA",
           " ABBBBBBBBBBBBBA",
           "ABBCCCCCCCCCCCCA",
           "ABCCCCCCCCCCCCCA",
           " ACCCCCCCCCCCCCA",
           "  ACCAAAAAAAAAAA",
           "   ACA          ",
           "    AA          ",
           "     A          ",
           "                ",
           "                "};
    ic.setPixels(pixels);
    ic.getIcon().setDescription(GuiUtil.getString("DESC_BACK"));
    return ic.getIcon();
  }
  
  /**
   * Draws an up-pointing block arrow with the same palette rule as drawBackIcon: ENABLED is
   * darker, and every other type is lighter.
   */
  private static ImageIcon drawUpIcon(int type)
  {
    JCIconCreator ic = new JCIconCreator(16,16);
    
    if (type == ENABLED)
    {
      ic.setColor('C',metalShadow);
      ic.setColor('B',metalControl);
    }
    else
    {
      ic.setColor('C',metalControl);
      ic.setColor('B',Color.white);
    }
    ic.setColor('A',Color.black);
    ic.setColor(' ',transparent);
    
    // The head widens from two pixels at row 1 to a twelve-pixel base at row 6 (columns 2 to 13).
    // Below it, a shaft six columns wide (columns 5 to 10) runs down to row 14.
    String pixels[] = {
           "                ",
           "       AA       ",
           "      ABBA      ",
           "     ABBCCA     ",
           "    ABBCCCCA    ",
           "   ABBBCCCCCA   ",
           "  AAAABCCCAAAA  ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     AAAAAA     ",
           "                "};
    ic.setPixels(pixels);
    ic.getIcon().setDescription(GuiUtil.getString("DESC_UP"));
    return ic.getIcon();
  }
  
  /**
   * Mirror of drawUpIcon: the shaft runs from row 1 to row 9, then the head narrows down to two
   * pixels at row 14. The palette rule is the same.
   */
  private static ImageIcon drawDownIcon(int type)
  {
    JCIconCreator ic = new JCIconCreator(16,16);
    
    if (type == ENABLED)
    {
      ic.setColor('C',metalShadow);
      ic.setColor('B',metalControl);
    }
    else
    {
      ic.setColor('C',metalControl);
      ic.setColor('B',Color.white);
    }
    ic.setColor('A',Color.black);
    ic.setColor(' ',transparent);
    
    String pixels[] = {
           "                ",
           "     AAAAAA     ",
           "     ABBBCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "     ABCCCA     ",
           "  AAAABCCCAAAA  ",
           "   ABBCCCCCCA   ",
           "    ABCCCCCA    ",
           "     ABCCCA     ",
           "      ACCA      ",
           "       AA       ",
           "                "};
    ic.setPixels(pixels);
    ic.getIcon().setDescription(GuiUtil.getString("DESC_DOWN"));
    return ic.getIcon();
  }
  
  /**
   * Caches the enabled and rollover next-arrows separately, the same way the back-arrow getters
   * do.
   */
  public static ImageIcon getNextIcon()
  {
    if (nextIcon == null)
    {
      nextIcon = drawNextIcon(ENABLED);
    }
    
    return nextIcon;
  }
  
  public static ImageIcon getRolloverNextIcon()
  {
    if (rolloverNextIcon == null)
    {
      rolloverNextIcon = drawNextIcon(ROLLOVER);
    }
    
    return rolloverNextIcon;
  }
  
  /**
   * Draws a right-pointing block arrow, the horizontal mirror of drawBackIcon, with the tip
   * reaching column 15 in rows 7 and 8.
   */
  private static ImageIcon drawNextIcon(int type)
  {
    JCIconCreator ic = new JCIconCreator(16,16);
    
    if (type == ENABLED)
    {
      ic.setColor('C',metalShadow);
      ic.setColor('B',metalControl);
    }
    else
    {
      ic.setColor('C',metalControl);
      ic.setColor('B',Color.white);
    }
    ic.setColor('A',Color.black);
    ic.setColor(' ',transparent);
    
    String pixels[] = {
           "                ",
           "                ",
           "          A     ",
           "          AA    ",
           "          ABA   ",
           "AAAAAAAAAAABBA  ",
           "ABBBBBBBBBBBBBA ",
           "ACCCCCCCCCCCCBBA",
           "ACCCCCCCCCCCCCBA",
           "ACCCCCCCCCCCCCA ",
           "AAAAAAAAAAACCA  ",
           "          ACA   ",
           "          AA    ",
           "          A     ",
           "                ",
           "                "};
    ic.setPixels(pixels);
    ic.getIcon().setDescription(GuiUtil.getString("DESC_NEXT"));
    return ic.getIcon();
  }
  
  /**
   * Caches the printer icon for the enabled and rollover states separately; both come from
   * drawPrinterIcon.
   */
  public static ImageIcon getPrintIcon()
  {
    if (printIcon == null)
    {
      printIcon = drawPrinterIcon(ENABLED);
    }
    
    return printIcon;
  }
  
  public static ImageIcon getRolloverPrintIcon()
  {
    if (rolloverPrintIcon == null)
    {
      rolloverPrintIcon = drawPrinterIcon(ROLLOVER);
    }
    
    return rolloverPrintIcon;
  }
  
  /**
   * Draws a printer from four colors. Only 'C' (body shade) and 'D' (the small lit strip) depend
   * on the type, while 'B' paper is always white.
   */
  private static ImageIcon drawPrinterIcon(int type)
  {
    JCIconCreator ic = new JCIconCreator(16,16);
    
    // ENABLED uses the darker shadow for the body; any other type uses the lighter control color
    // and makes the strip white.
    if (type == ENABLED)
    {
      ic.setColor('C',metalShadow);
      ic.setColor('D',metalControl);
    }
    else
    {
      ic.setColor('C',metalControl);
      ic.setColor('D',Color.white);      
    }
    ic.setColor('B',Color.white);
    ic.setColor('A',Color.black);
    ic.setColor(' ',transparent);
    
    // Rows 2 to 7 show the paper sheet in 'B' and 'A', and rows 8 to 15 show the printer body. The
    // three 'D' cells in row 12 (columns 8 to 10) are the only cells whose color changes between
    // enabled and rollover.
    String pixels[] = {
           "                ",
           "    AAAAAAAAA   ",
           "    ABBBBBBBA   ",
           "    ABAAAAABA   ",
           "   ABBBBBBBBAAA ",
           "   ABAAAAABACACA",
           "  ABBBBBBBBAACCA",
           " AAAAAAAAAAAACAA",
           "ACCCCCCCCCCCAACA",
           "AAAAAAAAAAAAACCA",
           "ACCCCCCCCAACACAA",
           "ACCCCCCCDDDCAAA ",
           " AAAAAAAAAAAACA ",
           " ACCCCCCCCCACA  ",
           "  AAAAAAAAAAA   ",
           "                "};
    ic.setPixels(pixels);
    ic.getIcon().setDescription(GuiUtil.getString("DESC_PRINT"));
    return ic.getIcon();
  }
  
  /**
   * Draws a red octagonal stop sign with a white X on its first call. The description is set once
   * and then kept with the cached object.
   */
  public static ImageIcon getStopIcon()
  {
    if (stopIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      ic.setColor('B',Color.red);
      ic.setColor('C',Color.white);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
    
      // 'B' is the red face and 'C' the two crossing strokes of the X, for example columns 5, 6,
      // 10 and 11 in row 6. The black 'A' border traces the round outline.
      String pixels[] = {
             "      AAAAAA    ",
             "    AABBBBBAA   ",
             "   ABBBBBBBBBA  ",
             "  ABBBBBBBBBBBA ",
             "  ABBBBBBBBBBBA ",
             " ABBBCCBBBCCBBBA",
             " ABBBBCCBCCBBBBA",
             " ABBBBBCCCBBBBBA",
             " ABBBBBCCCBBBBBA",
             " ABBBBCCBCCBBBBA",
             " ABBBCCBBBCCBBBA",
             "  ABBBBBBBBBBBA ",
             "  ABBBBBBBBBBBA ",
             "   ABBBBBBBBBA  ",
             "    AABBBBBAA   ",
             "      AAAAA     "};
      ic.setPixels(pixels);
      stopIcon = ic.getIcon();
      stopIcon.setDescription(GuiUtil.getString("DESC_STOP"));
    }
    
    return stopIcon;
  }
  
  /**
   * Draws a monitor-and-base computer in many shades. The 8x6 screen block (rows 4 to 9, columns 5
   * to 12) uses a separate character for each cell, so each cell gets its own blue-gray entry.
   */
  public static ImageIcon getComputerIcon()
  {
    if (computerIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      // Every character used in the grid needs a color entry here. Here '.' rather than space is
      // the transparent background, because space is not used in this grid.
      ic.setColor('A',new Color(113,143,184));
      ic.setColor('B',new Color(0,51,102));
      ic.setColor('C',new Color(213,213,213));
      ic.setColor('D',new Color(179,179,179));
      ic.setColor('E',new Color(153,153,153));
      ic.setColor('F',new Color(125,125,125));
      ic.setColor('G',new Color(255,255,255));
      ic.setColor('1',new Color(216,220,233));
      ic.setColor('2',new Color(211,216,230));
      ic.setColor('3',new Color(203,211,228));
      ic.setColor('4',new Color(196,205,224));
      ic.setColor('5',new Color(186,199,219));
      ic.setColor('6',new Color(177,192,214));
      ic.setColor('7',new Color(207,214,228));
      ic.setColor('8',new Color(199,208,225));
      ic.setColor('9',new Color(190,202,220));
      ic.setColor('0',new Color(181,195,216));
      ic.setColor('H',new Color(170,187,211));
      ic.setColor('I',new Color(160,180,206));
      ic.setColor('J',new Color(194,204,222));
      ic.setColor('K',new Color(185,198,218));
      ic.setColor('L',new Color(175,191,213));
      ic.setColor('M',new Color(164,183,208));
      ic.setColor('N',new Color(153,175,203));
      ic.setColor('O',new Color(142,166,197));
      ic.setColor('P',new Color(179,193,215));
      ic.setColor('Q',new Color(169,186,210));
      ic.setColor('R',new Color(158,178,205));
      ic.setColor('S',new Color(146,170,199));
      ic.setColor('T',new Color(135,162,194));
      ic.setColor('U',new Color(123,154,188));
      ic.setColor('V',new Color(162,181,207));
      ic.setColor('W',new Color(151,173,201));
      ic.setColor('X',new Color(139,165,196));
      ic.setColor('Y',new Color(128,157,190));
      ic.setColor('Z',new Color(116,149,185));
      ic.setColor('~',new Color(105,141,179));
      ic.setColor('`',new Color(144,169,198));
      ic.setColor('!',new Color(133,160,192));
      ic.setColor('@',new Color(121,152,186));
      ic.setColor('#',new Color(109,144,181));
      ic.setColor('$',new Color(98,136,176));
      ic.setColor('%',new Color(88,128,171));
      ic.setColor('^',new Color(126,156,189));
      ic.setColor('&',new Color(114,147,183));
      ic.setColor('*',new Color(103,139,178));
      ic.setColor('(',new Color(92,132,172));
      ic.setColor(')',new Color(82,124,168));
      ic.setColor('_',new Color(73,118,164));
      ic.setColor('-',new Color(107,142,180));
      ic.setColor('+',new Color(97,134,175));
      ic.setColor('=',new Color(86,127,170));
      ic.setColor('?',new Color(76,120,165));
      ic.setColor('>',new Color(68,114,161));
      ic.setColor('<',new Color(60,109,157));
      ic.setColor('.',transparent);
    
      // The trailing numbers on each row are row counters only. Every row must still be exactly 16
      // characters long for the 16x16 creator.
      String pixels[] = {
             "..ABBBBBBBBBBBB.",  // 1
             "ABBGGGGGGGGGGGB.",  // 2
             "BCCGFFFFFFFFFCB.",  // 3
             "BCCGF17JPV`^-CB.",  // 4
             "BCCGF28KQW!&+CB.",  // 5
             "BCCGF39LRX@*=CB.",  // 6
             "BCCGF40MSY#(?CB.",  // 7
             "BCCGF5HNTZ$)>CB.",  // 8
             "BECGF6IOU~%_<CB.",  // 9 
             "BDEDDDDDDDDDDDB.",  // 10
             "BDDDDDDDDDDDDDBA",  // 11
             "BDDGGGGGGGGGGGGB",  // 12
             "BDDGCECCCCCEEECB",  // 13
             "ABDGCGCCCCCGGGCB",  // 14
             ".ABGCCCCCCCCCCCB",  // 15
             "..ABBBBBBBBBBBBB"}; // 16
      ic.setPixels(pixels);
      computerIcon = ic.getIcon();
    }
    
    return computerIcon;
  }
  
  /**
   * Semi-transparent version of the computer icon
   */
  public static ImageIcon getVirtualServerIcon()
  {
    if (virtualServerIcon == null)
    {
      // Same grid and same RGB values as getComputerIcon, but every color except the 'B' outline
      // and the transparent '.' has alpha 125 of 255, about 49 percent opaque. Only the outline
      // stays solid.
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('A',new Color(113,143,184,125));
      // 'B' is left fully opaque so the outline of the semi-transparent version still reads
      // clearly against any background.
      ic.setColor('B',new Color(0,51,102));
      ic.setColor('C',new Color(213,213,213,125));
      ic.setColor('D',new Color(179,179,179,125));
      ic.setColor('E',new Color(153,153,153,125));
      ic.setColor('F',new Color(125,125,125,125));
      ic.setColor('G',new Color(255,255,255,125));
      ic.setColor('1',new Color(216,220,233,125));
      ic.setColor('2',new Color(211,216,230,125));
      ic.setColor('3',new Color(203,211,228,125));
      ic.setColor('4',new Color(196,205,224,125));
      ic.setColor('5',new Color(186,199,219,125));
      ic.setColor('6',new Color(177,192,214,125));
      ic.setColor('7',new Color(207,214,228,125));
      ic.setColor('8',new Color(199,208,225,125));
      ic.setColor('9',new Color(190,202,220,125));
      ic.setColor('0',new Color(181,195,216,125));
      ic.setColor('H',new Color(170,187,211,125));
      ic.setColor('I',new Color(160,180,206,125));
      ic.setColor('J',new Color(194,204,222,125));
      ic.setColor('K',new Color(185,198,218,125));
      ic.setColor('L',new Color(175,191,213,125));
      ic.setColor('M',new Color(164,183,208,125));
      ic.setColor('N',new Color(153,175,203,125));
      ic.setColor('O',new Color(142,166,197,125));
      ic.setColor('P',new Color(179,193,215,125));
      ic.setColor('Q',new Color(169,186,210,125));
      ic.setColor('R',new Color(158,178,205,125));
      ic.setColor('S',new Color(146,170,199,125));
      ic.setColor('T',new Color(135,162,194,125));
      ic.setColor('U',new Color(123,154,188,125));
      ic.setColor('V',new Color(162,181,207,125));
      ic.setColor('W',new Color(151,173,201,125));
      ic.setColor('X',new Color(139,165,196,125));
      ic.setColor('Y',new Color(128,157,190,125));
      ic.setColor('Z',new Color(116,149,185,125));
      ic.setColor('~',new Color(105,141,179,125));
      ic.setColor('`',new Color(144,169,198,125));
      ic.setColor('!',new Color(133,160,192,125));
      ic.setColor('@',new Color(121,152,186,125));
      ic.setColor('#',new Color(109,144,181,125));
      ic.setColor('$',new Color(98,136,176,125));
      ic.setColor('%',new Color(88,128,171,125));
      ic.setColor('^',new Color(126,156,189,125));
      ic.setColor('&',new Color(114,147,183,125));
      ic.setColor('*',new Color(103,139,178,125));
      ic.setColor('(',new Color(92,132,172,125));
      ic.setColor(')',new Color(82,124,168,125));
      ic.setColor('_',new Color(73,118,164,125));
      ic.setColor('-',new Color(107,142,180,125));
      ic.setColor('+',new Color(97,134,175,125));
      ic.setColor('=',new Color(86,127,170,125));
      ic.setColor('?',new Color(76,120,165,125));
      ic.setColor('>',new Color(68,114,161,125));
      ic.setColor('<',new Color(60,109,157,125));
      ic.setColor('.',transparent);
    
      String pixels[] = {
             "..ABBBBBBBBBBBB.",  // 1
             "ABBGGGGGGGGGGGB.",  // 2
             "BCCGFFFFFFFFFCB.",  // 3
             "BCCGF17JPV`^-CB.",  // 4
             "BCCGF28KQW!&+CB.",  // 5
             "BCCGF39LRX@*=CB.",  // 6
             "BCCGF40MSY#(?CB.",  // 7
             "BCCGF5HNTZ$)>CB.",  // 8
             "BECGF6IOU~%_<CB.",  // 9 
             "BDEDDDDDDDDDDDB.",  // 10
             "BDDDDDDDDDDDDDBA",  // 11
             "BDDGGGGGGGGGGGGB",  // 12
             "BDDGCECCCCCEEECB",  // 13
             "ABDGCGCCCCCGGGCB",  // 14
             ".ABGCCCCCCCCCCCB",  // 15
             "..ABBBBBBBBBBBBB"}; // 16
      ic.setPixels(pixels);
      virtualServerIcon = ic.getIcon();
    }
    
    return virtualServerIcon;
  }
  
  public static ImageIcon getClusterIcon()
  {
    // Draws two overlapping small computers, one upper left and one lower right, joined by 'A'
    // connector lines, in the same two base colors as the computer icon.
    if (clusterIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
    
      ic.setColor('A',new Color(113,143,184));
      ic.setColor('B',new Color(0,51,102));
      ic.setColor('C',new Color(213,213,213));
      ic.setColor('D',new Color(179,179,179));
      ic.setColor('E',new Color(216,220,233));
      ic.setColor('F',new Color(202,211,226));
      ic.setColor('G',new Color(184,197,218));
      ic.setColor('H',new Color(162,181,206));
      ic.setColor('I',new Color(197,207,224));
      ic.setColor('J',new Color(177,192,214));
      ic.setColor('K',new Color(154,176,202));
      ic.setColor('L',new Color(129,158,191));
      ic.setColor('M',new Color(169,187,210));
      ic.setColor('N',new Color(146,170,199));
      ic.setColor('O',new Color(122,152,187));
      ic.setColor('P',new Color(97,135,176));
      ic.setColor('Q',new Color(137,164,195));
      ic.setColor('R',new Color(113,147,183));
      ic.setColor('S',new Color(90,130,172));
      // 'T' and 'X' share one RGB value, so in the grid they render the same.
      ic.setColor('T',new Color(51,102,153));
      ic.setColor('U',new Color(105,141,179));
      ic.setColor('V',new Color(82,125,168));
      ic.setColor('W',new Color(64,111,159));
      ic.setColor('X',new Color(51,102,153));
      ic.setColor('.',transparent);
    
      // The first box fills columns 0 to 8 of rows 1 to 8, and the second box fills columns 7 to
      // 15 of rows 7 to 16. The single 'A' cells in rows 4 to 6 and 11 to 13 draw the link between
      // them.
      String pixels[] = { 
             "ABBBBBBBA.......",  // 1
             "BDDDDDDCB.......",  // 2
             "BDEIMQUCB.......",  // 3
             "BDFJNRVCBAAA....",  // 4
             "BDGKOSWCB..A....",  // 5
             "BDHLPTXCB..A....",  // 6
             "BCCCCCCABBBBBBBA",  // 7
             "ABBBBBBBDDDDDDCB",  // 8
             "BCCCCDDBDEIMQUCB",  // 9 
             "BBBBBBBBDFJNRVCB",  // 10
             "...A...BDGKOSWCB",  // 11
             "...A...BDHLPTXCB",  // 12
             "...AAAABCCCCCCCB",  // 13
             ".......ABBBBBBBA",  // 14
             ".......BCCCCDDCB",  // 15
             ".......BBBBBBBBB"}; // 16
      ic.setPixels(pixels);
      clusterIcon = ic.getIcon();
    }
    
    return clusterIcon;
  }
  
  /**
   * My pathetic version of a filesystem icon
   */
  public static ImageIcon getFilesystemIcon()
  {
    // Draws a folder: a tab in rows 2 and 3, a flap in row 4, and a body in rows 5 to 14 shaded
    // from light at the upper left to darker at the lower right.
    if (filesystemIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
    
      ic.setColor('A',new Color(113,143,184));
      ic.setColor('B',new Color(0,51,102));
      ic.setColor('C',new Color(255,255,255));
      ic.setColor('D',new Color(222,222,222));
      ic.setColor('E',new Color(164,164,164));
      ic.setColor('F',new Color(220,220,220));
      ic.setColor('G',new Color(216,216,216));
      ic.setColor('H',new Color(213,213,213));
      ic.setColor('I',new Color(186,186,186));
      ic.setColor('J',new Color(209,209,209));
      ic.setColor('K',new Color(206,206,206));
      ic.setColor('L',new Color(202,202,202));
      ic.setColor('M',new Color(177,177,177));
      ic.setColor('N',new Color(198,198,198));
      ic.setColor('O',new Color(194,194,194));
      ic.setColor('.',transparent);
    
      // The shading letters D through O get darker toward the bottom right corner; 'I' and 'M'
      // shade the bottom edge in row 13.
      String pixels[] = { 
             "................",  // 1
             "..ABBBBA........",  // 2
             "..BCDDDB........",  // 3
             ".BEEEEEEBBBBBBA.",  // 4
             ".BCCCCCCCCCCCCB.",  // 5
             ".BCDDDDDDFFGHIB.",  // 6
             ".BCDDDDDFFGGHIB.",  // 7
             ".BCDDDFFGHHJKIB.",  // 8
             ".BCDDDFGGHJKLMB.",  // 9 
             ".BCFGGHHKLLNOMB.",  // 10
             ".BCGHHJKLLNOOMB.",  // 11
             ".BCHJKLLNOOOOMB.",  // 12
             ".BIIIIMMMMMMMMB.",  // 13
             ".ABBBBBBBBBBBBB.",  // 14
             "................",  // 15
             "................"}; // 16
      ic.setPixels(pixels);
      filesystemIcon = ic.getIcon();
    }
    
    return filesystemIcon;
  }
  
  /**
   * My pathetic version of a filesystem icon 32x32
   */
  public static ImageIcon getFilesystemIcon32()
  {
    // The 32x32 version of getFilesystemIcon, with the same palette and layout, but each cell of
    // the 16x16 art doubled horizontally and vertically.
    if (filesystemIcon32 == null)
    {
      // The size must be 32x32 to match the 32 rows of 32 characters; a mismatch with
      // JCIconCreator's size would misplace or cut off pixels.
      JCIconCreator ic = new JCIconCreator(32,32);
    
      ic.setColor('A',new Color(113,143,184));
      ic.setColor('B',new Color(0,51,102));
      ic.setColor('C',new Color(255,255,255));
      ic.setColor('D',new Color(222,222,222));
      ic.setColor('E',new Color(164,164,164));
      ic.setColor('F',new Color(220,220,220));
      ic.setColor('G',new Color(216,216,216));
      ic.setColor('H',new Color(213,213,213));
      ic.setColor('I',new Color(186,186,186));
      ic.setColor('J',new Color(209,209,209));
      ic.setColor('K',new Color(206,206,206));
      ic.setColor('L',new Color(202,202,202));
      ic.setColor('M',new Color(177,177,177));
      ic.setColor('N',new Color(198,198,198));
      ic.setColor('O',new Color(194,194,194));
      ic.setColor('.',transparent);
    
      // Each pair of identical rows, such as rows 3 and 4, is one source row of the small icon
      // drawn twice. That doubling is what keeps the same shape at twice the scale.
      String pixels[] = { 
             "................................",  // 1
             "................................",  // 2
             "....AABBBBBBBBAA................",  // 3
             "....AABBBBBBBBAA................",  // 4
             "....BBCCDDDDDDBB................",  // 5
             "....BBCCDDDDDDBB................",  // 6
             "..BBEEEEEEEEEEEEBBBBBBBBBBBBAA..",  // 7
             "..BBEEEEEEEEEEEEBBBBBBBBBBBBAA..",  // 8 
             "..BBCCCCCCCCCCCCCCCCCCCCCCCCBB..",  // 9
             "..BBCCCCCCCCCCCCCCCCCCCCCCCCBB..",  // 10
             "..BBCCDDDDDDDDDDDDFFFFGGHHIIBB..",  // 11
             "..BBCCDDDDDDDDDDDDFFFFGGHHIIBB..",  // 12
             "..BBCCDDDDDDDDDDFFFFGGGGHHIIBB..",  // 13
             "..BBCCDDDDDDDDDDFFFFGGGGHHIIBB..",  // 14
             "..BBCCDDDDDDFFFFGGHHHHJJKKIIBB..",  // 15
             "..BBCCDDDDDDFFFFGGHHHHJJKKIIBB..",  // 16
             "..BBCCDDDDDDFFGGGDHHJJKKLLMMBB..",  // 17
             "..BBCCDDDDDDFFGGGDHHJJKKLLMMBB..",  // 18
             "..BBCCFFGGGGHHHHKKLLLLNNOOMMBB..",  // 19
             "..BBCCFFGGGGHHHHKKLLLLNNOOMMBB..",  // 20 
             "..BBCCGGHHHHJJKKLLLLNNOOOOMMBB..",  // 21
             "..BBCCGGHHHHJJKKLLLLNNOOOOMMBB..",  // 22
             "..BBCCHHJJKKLLLLNNOOOOOOOOMMBB..",  // 23
             "..BBCCHHJJKKLLLLNNOOOOOOOOMMBB..",  // 24
             "..BBIIIIIIIIMMMMMMMMMMMMMMMMBB..",  // 25
             "..BBIIIIIIIIMMMMMMMMMMMMMMMMBB..",  // 26
             "..AABBBBBBBBBBBBBBBBBBBBBBBBBB..",  // 27
             "..AABBBBBBBBBBBBBBBBBBBBBBBBBB..",  // 28
             "................................",  // 29
             "................................",  // 30
             "................................",  // 31
             "................................"}; // 32
      ic.setPixels(pixels);
      filesystemIcon32 = ic.getIcon();
    }
    
    return filesystemIcon32;
  }
  
  /**
   * My semi-pathetic version of an extendable filesystem icon
   */
  public static ImageIcon getExtendableFsIcon()
  {
    // Draws a Metal-colored folder with a green right-pointing arrow inside its body, built once
    // and cached.
    if (extendableFSIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
    
      ic.setColor('E', metalControl);
      ic.setColor('C', metalShadow);
      ic.setColor('D', Color.white);
      ic.setColor('B', Color.black);
      ic.setColor('A', metalDarkShadow);
      // Color.darker scales each channel by 0.7, so pure green (0,255,0) becomes (0,178,0).
      ic.setColor('F', Color.green.darker());
      ic.setColor(' ',transparent);
    
      // Rows 8 to 13 hold the 'F' arrow: a shaft from column 3 in rows 10 and 11, and a head
      // widening toward column 14. The folder outline and body are the same as in
      // getGovernorLimitedFsIcon.
      String pixels[] = { 
             "                ",  // 1
             "                ",  // 2
             "          AAAAAA",  // 3
             "         AAAAAAA",  // 4
             " BBBBBBBBCCCCCCB",  // 5
             "BDDDDDDDDBBBBBBB",  // 6
             "BDEEEEEEEDDDDDDB",  // 7
             "BDEEEEEEEFFEEEEB",  // 8
             "BDEEEEEEEFFFFEEB",  // 9
             "BDEFFFFFFFFFFEEB",  // 10
             "BDEFFFFFFFFFFFEB",  // 11
             "BDEEEEEEEFFFFEEB",  // 12
             "BDEEEEEEEFFEEEEB",  // 13
             "BDEEEEEEEEEEEEEB",  // 14
             "BBBBBBBBBBBBBBBB",  // 15
             "                "}; // 16
      ic.setPixels(pixels);
      extendableFSIcon = ic.getIcon();
    }
    
    return extendableFSIcon;
  }
  
  /**
   * My semi-pathetic version of an governor limited filesystem icon
   */
  public static ImageIcon getGovernorLimitedFsIcon()
  {
    // Same folder as getExtendableFsIcon, but with a red arrow and two black vertical bars in
    // place of the green arrow.
    if (governorLimitedFSIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
    
      ic.setColor('E', metalControl);
      ic.setColor('C', metalShadow);
      ic.setColor('D', Color.white);
      ic.setColor('B', Color.black);
      ic.setColor('A', metalDarkShadow);
      ic.setColor('F', Color.red);
      ic.setColor('G', Color.black);
      ic.setColor(' ', transparent);
    
      // The 'G' cells at columns 11 and 13 in rows 8 to 13 form the two bars, and the red 'F'
      // arrow sits to their left in columns 3 to 10.
      String pixels[] = { 
             "                ",  // 1
             "                ",  // 2
             "          AAAAAA",  // 3
             "         AAAAAAA",  // 4
             " BBBBBBBBCCCCCCB",  // 5
             "BDDDDDDDDBBBBBBB",  // 6
             "BDEEEEEEEDDDDDDB",  // 7
             "BDEEEEFFFEEGEGEB",  // 8
             "BDEEEEFFFFEGEGEB",  // 9
             "BDEFFFFFFFEGEGEB",  // 10
             "BDEFFFFFFFFGEGEB",  // 11
             "BDEEEEFFFFEGEGEB",  // 12
             "BDEEEEFFEEEGEGEB",  // 13
             "BDEEEEEEEEEEEEEB",  // 14
             "BBBBBBBBBBBBBBBB",  // 15
             "                "}; // 16
      ic.setPixels(pixels);
      governorLimitedFSIcon = ic.getIcon();
    }
    
    return governorLimitedFSIcon;
  }
  
  /**
   * The directory icon is the same as a filesystem icon.
   */
  public static ImageIcon getDirectoryIcon()
  {
    // Returns the exact object held for the filesystem icon. A description or image set on one
    // therefore shows on the other.
    if (directoryIcon == null)
    {
      directoryIcon = getFilesystemIcon();
    }

    return directoryIcon;
  }
  
  /**
   * My very pathetic version of a hard drive icon
   */
  public static ImageIcon getDiskIcon()
  {
    // Reuses the database icon's palette, but rows 7 to 14 draw stacked platters instead of the
    // solid lower body.
    if (diskIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('B',new Color(80,80,120));
      ic.setColor('W',Color.white);
      ic.setColor('P',new Color(184,184,200));
      ic.setColor('S',new Color(152,152,168));
      ic.setColor(' ',transparent);
      
      String pixels[] = {
             "                ",  // 1
             "     BBBBB      ",  // 2
             "   BBPPPPWBB    ",  // 3
             "  BPPPPPWWWPB   ",  // 4
             " BPPPPPWWWPPPB  ",  // 5
             " BPPPWWWWPPPPB  ",  // 6
             "  BPWWWPPPPPB   ",  // 7
             " BWBBWPPPPBBSB  ",  // 8
             "  BWWBBBBBSSB   ",  // 9 
             " BWBBWWWPPBBSB  ",  // 10
             "  BWWBBBBBSSB   ",  // 11
             " BWBBWWWPPBBSB  ",  // 12
             "  BWWBBBBBSSB   ",  // 13
             "   BBWWWPPBB    ",  // 14
             "    BBBBBB      ",  // 15
             "                "}; // 16
      ic.setPixels(pixels);
      diskIcon = ic.getIcon();
    }
    
    return diskIcon;
  }
  
  /**
   * Uses the ROLLOVER palette from drawFloppyDriveIcon, which is the lighter one.
   */
  public static ImageIcon getFloppyDriveIcon()
  {
    if (floppyDriveIcon == null)
    {
      floppyDriveIcon = drawFloppyDriveIcon(ROLLOVER);
    }
    
    return floppyDriveIcon;
  }
  
  /**
   * Returns the same object as getFloppyDriveIcon, so the rollover save icon and the floppy icon
   * are one instance.
   */
  public static ImageIcon getRolloverSaveIcon()
  {
    if (rolloverSaveIcon == null)
    {
      rolloverSaveIcon = getFloppyDriveIcon();
    }
    
    return rolloverSaveIcon;
  }

  /**
   * Draws with ENABLED, which takes the else branch of drawFloppyDriveIcon and its darker palette.
   */
  public static ImageIcon getSaveIcon()
  {
    if (saveIcon == null)
    {
      saveIcon = drawFloppyDriveIcon(ENABLED);
    }
    
    return saveIcon;
  }
  
  /**
   * Public and uncached: every call builds a new icon. Only ROLLOVER gets the lighter palette;
   * ENABLED and any other value fall to the darker one.
   */
  public static ImageIcon drawFloppyDriveIcon(int type)
  {
    JCIconCreator ic = new JCIconCreator(16,16);
    
    // 'C' stays metalGrayDarkShadow in both branches; only 'B', 'D' and 'E' change between
    // rollover and normal.
    if (type == ROLLOVER)
    {
      ic.setColor('B',metalControl);
      ic.setColor('C',metalGrayDarkShadow);
      ic.setColor('E',metalShadow);
      ic.setColor('D',Color.white);      
    }
    else
    {
      ic.setColor('B',metalShadow);
      ic.setColor('C',metalGrayDarkShadow);
      ic.setColor('E',metalDarkShadow);
      ic.setColor('D',metalControl);
    }
    ic.setColor('A',Color.black);
    ic.setColor(' ',transparent);

    // Rows 3 to 7 show the metal shutter, with 'D' as its slot in columns 8 and 9, and rows 9 to
    // 14 show the label area with 'E' text lines in rows 11 and 13.
    String pixels[] = {
           "                ",  // 1
           " AAAAAAAAAAAAA  ",  // 2
           " ABBBCCCCCCBBBA ",  // 3
           " ABBBCCCDDCBBBA ",  // 4
           " ABBBCCCDDCBBBA ",  // 5
           " ABBBCCCDDCBBBA ",  // 6
           " ABBBCCCCCCBBBA ",  // 7
           " ABBBBBBBBBBBBA ",  // 8
           " ABBCCCCCCCCBBA ",  // 9 
           " ABCDDDDDDDDCBA ",  // 10
           " ABCDEEEEEDDCBA ",  // 11
           " ABCDDDDDDDDCBA ",  // 12
           " ABCDEEEEDDDCBA ",  // 13
           " ABCDDDDDDDDCBA ",  // 14
           " AAAAAAAAAAAAAA ",  // 15
           "                "}; // 16
    ic.setPixels(pixels);
    return ic.getIcon();
  }
  
  /**
   * A very pathetic version of a logical volume
   */
  public static ImageIcon getLogicalVolumeIcon()
  {
    // Combines the disk drawing in the upper left with a small window-like box in the lower right,
    // drawn in 'D' and 'W', that overlaps the disk from row 9 down.
    if (logicalVolumeIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('B',new Color(80,80,120));
      ic.setColor('W',Color.white);
      ic.setColor('A',new Color(113,143,184));
      ic.setColor('D',new Color(0,51,102));
      ic.setColor('g',new Color(204,204,204));
      ic.setColor('G',new Color(192,192,192));
      ic.setColor('P',new Color(184,184,200));
      ic.setColor('S',new Color(152,152,168));
      ic.setColor(' ',transparent);
      
      // The box starts at column 6 in rows 9 to 16 and reaches column 15, so it covers the lower
      // right of the platter stack shown in getDiskIcon.
      String pixels[] = {
             "                ",
             "     BBBBB      ",
             "   BBPPPPWBB    ",
             "  BPPPPPWWWPB   ",
             " BPPPPPWWWPPPB  ",
             " BPPPWWWWPPPPB  ",
             "  BPWWWPPPPPB   ",
             " BWBBWPPPPBBSB  ",
             "  BWWBBADDASB   ",
             " BWBBWWDWgDBSB  ",
             "  BWWBDDSSDDDDDA",
             " BWBBWDWWWWWWWWD",
             "  BWWBDWgggggSSD",
             "   BBWDWggggSSSD",
             "    BBDWgggSSSSD",
             "      ADDDDDDDDD" };
      ic.setPixels(pixels);
      logicalVolumeIcon = ic.getIcon();
    }
    
    return logicalVolumeIcon;
  }

  /**
   * My very pathetic calendar icon
   */
  public static ImageIcon getCalendarIcon()
  {
    // Unlike the other grids, space maps to opaque white here, so the whole 16x16 area is painted
    // and nothing is transparent.
    if (calendarIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('B',Color.blue);
      ic.setColor('R',Color.red);
      ic.setColor('+',Color.black);
      ic.setColor('C',Color.cyan);
      ic.setColor('.',Color.lightGray);
      ic.setColor('*',Color.yellow);
      ic.setColor(' ',Color.white);
      
      // Row 1 is all spaces and so draws a white line above the black border. The 'R' square with
      // a yellow '*' center in rows 10 to 13 marks one day of the grid.
      String pixels[] = {"                ",  // 1
                "++++++++++++++++",  // 2
                "+BBCCCCCCCBBBBB+",  // 3
                "+BBBBBBBBBBBBBB+",  // 4
                "+  .  .  .  .  +",  // 5
                "+  .  .  .  .  +",  // 6
                "+..............+",  // 7
                "+  .  .  .  .  +",  // 8
                "+  .  .  .  .  +",  // 9
                "+........RRRR..+",  // 10
                "+  .  .  R**R  +",  // 11
                "+  .  .  R**R  +",  // 12
                "+........RRRR..+",  // 13
                "+  .  .  .  .  +",  // 14
                "+  .  .  .  .  +",  // 15
                "++++++++++++++++" }; // 16
      ic.setPixels(pixels);
      calendarIcon = ic.getIcon();
    }
    
    return calendarIcon;
  }

  /**
   * My very pathetic pie chart icon
   */
  public static ImageIcon getPieChartIcon()
  {
    // Draws a three-slice pie: blue '*' top left, red '.' right and yellow '+' bottom, inside a
    // black 'A' outline on a transparent background.
    if (pieChartIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('*',Color.blue);
      ic.setColor('+',Color.yellow);
      ic.setColor('.',Color.red);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      // The slice borders are set only by where the characters change. For example, row 9
      // "A++++++++......A" splits at column 9 between yellow and red.
      String pixels[] = { "     AAAAAA     ",
                "   AA*******AA  ",
                "  A**********A  ",
                " A***********.A ",
                " A**********..A ",
                "A**********....A",
                "A*********.....A",
                "A********......A",
                "A++++++++......A",
                "A+++++++++.....A",
                "A++++++++++....A",
                " A++++++++++..A ",
                " A+++++++++++.A ",
                "  A++++++++++A  ",
                "   AA++++++AA   ",
                "     AAAAAA     " };
      ic.setPixels(pixels);
      pieChartIcon = ic.getIcon();
      pieChartIcon.setDescription(GuiUtil.getString("DESC_PIE_CHART"));
    }
    
    return pieChartIcon;
  }
  
  //'+' means color yellow
  //'#' means lightone blue
  //'-' means white
  //'=' already defined: DarkGray
  
  /**
   * My very pathetic detail icon
   */
  public static ImageIcon getDetailIcon()
  {
    if (detailIcon == null)
    {
      // '#' is a light cyan (28,220,255), used for the glint on the magnifier handle in rows 10 to
      // 14.
      JCIconCreator ic = new JCIconCreator(16,16);
      ic.setColor('#', new Color(28, 220, 255));
      ic.setColor('*',Color.blue);
      ic.setColor('E',metalControl);
      ic.setColor('=',darkGray);
      ic.setColor('C',metalShadow);
      ic.setColor('-',Color.white);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      // A framed sheet in rows 1 to 13 holds a black 'A' circle lens with an 'E' fill, and the
      // handle runs diagonally out past the frame to row 15.
      String pixels[] = { 
               "==============  ",  // 1
               "=------------=  ",  // 2
               "=-CCCCCCCCCC-=  ",  // 3
               "=----AAAA----=  ",  // 4
               "=---A----A---=  ",  // 5
               "=-CA------AC-=  ",  // 6
               "=--A-EEEE-A--=  ",  // 7
               "=--A-EEEE-A--=  ",  // 8
               "=-CA------AC-=  ",  // 9 
               "=---A----A*A-=  ",  // 10
               "=----AAAAA#*A=  ",  // 11
               "=---------A#*A  ",  // 12
               "===========A#*A ",  // 13
               "            A#* ",  // 14
               "             AA ",  // 15
               "                "}; // 16
      ic.setPixels(pixels);
      detailIcon = ic.getIcon();
      detailIcon.setDescription(GuiUtil.getString("DESC_DETAILS"));
    }
    
    return detailIcon;
  }
  
  /**
   * My very pathetic detail icon -- version 2
   */
  public static ImageIcon getAltDetailIcon()
  {
    // A 38-pixel-wide version of the detail icon, whose drawing fills only the right-hand 16
    // columns; the left 22 are transparent.
    if (altDetailIcon == null)
    {
      // The width must match the 38-character rows; the detail art starts at column 22, which
      // makes the spacing match the combined chart-and-detail icons.
      JCIconCreator ic = new JCIconCreator(38,16);
      ic.setColor('*',Color.blue);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      ic.setColor('#', new Color(28, 220, 255));
      ic.setColor('E',metalControl);
      ic.setColor('=',darkGray);
      ic.setColor('C',metalShadow);
      ic.setColor('-',Color.white);
           
      // Apart from the 22 leading spaces, each row equals the same row of getDetailIcon, so a
      // change to one drawing needs the same change in the other to stay aligned.
      String pixels[] = { 
             "                      ==============  ",
             "                      =------------=  ",
             "                      =-CCCCCCCCCC-=  ",
             "                      =----AAAA----=  ",
             "                      =---A----A---=  ",
             "                      =-CA------AC-=  ",
             "                      =--A-EEEE-A--=  ",
             "                      =--A-EEEE-A--=  ",
             "                      =-CA------AC-=  ",
             "                      =---A----A*A-=  ",
             "                      =----AAAAA#*A=  ",
             "                      =---------A#*A  ",
             "                      ===========A#*A ",
             "                                  A#* ",
             "                                   AA ",
             "                                      "}; // 16
      ic.setPixels(pixels);
      altDetailIcon = ic.getIcon();
      altDetailIcon.setDescription(GuiUtil.getString("DESC_DETAILS"));
    }
    
    return altDetailIcon;
  }
  
  /**
   * My very pathetic pie chart detail icon
   */
  public static ImageIcon getPieChartDetailIcon()
  {
    // Places the 16-column pie chart at columns 0 to 15 and the detail magnifier at columns 22 to
    // 37 of one 38x16 icon. The description is the pie chart's.
    if (pieChartDetailIcon == null)
    {
      // The palette joins the chart colors and the detail colors; the two drawings use no
      // character for different purposes, so one map serves both.
      JCIconCreator ic = new JCIconCreator(38,16);
      
      ic.setColor('*',Color.blue);
      ic.setColor('+',Color.yellow);
      ic.setColor('.',Color.red);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      ic.setColor('#', new Color(28, 220, 255));
      ic.setColor('E',metalControl);
      ic.setColor('=',darkGray);
      ic.setColor('C',metalShadow);
      ic.setColor('-',Color.white);
           
      String pixels[] = { 
             "     AAAAAA           ==============  ",
             "   AA*******AA        =------------=  ",
             "  A**********A        =-CCCCCCCCCC-=  ",
             " A***********.A       =----AAAA----=  ",
             " A**********..A       =---A----A---=  ",
             "A**********....A      =-CA------AC-=  ",
             "A*********.....A      =--A-EEEE-A--=  ",
             "A********......A      =--A-EEEE-A--=  ",
             "A++++++++......A      =-CA------AC-=  ",
             "A+++++++++.....A      =---A----A*A-=  ",
             "A++++++++++....A      =----AAAAA#*A=  ",
             " A++++++++++..A       =---------A#*A  ",
             " A+++++++++++.A       ===========A#*A ",
             "  A++++++++++A                    A#* ",
             "   AA++++++AA                      AA ",
             "     AAAAAA                           "}; // 16
      ic.setPixels(pixels);
      pieChartDetailIcon = ic.getIcon();
      pieChartDetailIcon.setDescription(GuiUtil.getString("DESC_PIE_CHART"));
    }
    
    return pieChartDetailIcon;
  }
  
  /**
   * My very pathetic bar chart icon
   */
  public static ImageIcon getBarChartIcon()
  {
    // Draws three horizontal bars from a black left axis: red 11 columns long (rows 1 to 5), blue
    // 14 (rows 6 to 10) and yellow 7 (rows 11 to 15).
    if (barChartIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('*',Color.blue);
      ic.setColor('+',Color.yellow);
      ic.setColor('.',Color.red);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      String pixels[] = { 
             "A..........     ",
             "A..........     ",
             "A..........     ",
             "A..........     ",
             "A..........     ",
             "A************** ",
             "A************** ",
             "A************** ",
             "A************** ",
             "A************** ",
             "A+++++++        ",
             "A+++++++        ",
             "A+++++++        ",
             "A+++++++        ",
             "A+++++++        ",
             "AAAAAAAAAAAAAAAA"};
      ic.setPixels(pixels);
      barChartIcon = ic.getIcon();
      barChartIcon.setDescription(GuiUtil.getString("DESC_BAR_CHART"));
    }
    
    return barChartIcon;
  }
  
  /**
   * Wide bar chart icon
   */
  public static ImageIcon getBarChartWideIcon()
  {
    // The same bar chart in columns 0 to 15 of a 38x16 icon, with the right 22 columns
    // transparent, so it lines up with getBarChartDetailIcon.
    if (barChartWideIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(38,16);
      
      ic.setColor('*',Color.blue);
      ic.setColor('+',Color.yellow);
      ic.setColor('.',Color.red);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      String pixels[] = {
             "A..........                           ",
             "A..........                           ",
             "A..........                           ",
             "A..........                           ",
             "A..........                           ",
             "A**************                       ",
             "A**************                       ",
             "A**************                       ",
             "A**************                       ",
             "A**************                       ",
             "A+++++++                              ",
             "A+++++++                              ",
             "A+++++++                              ",
             "A+++++++                              ",
             "A+++++++                              ",
             "AAAAAAAAAAAAAAAA                      "}; // 16
      ic.setPixels(pixels);
      barChartWideIcon = ic.getIcon();
      barChartWideIcon.setDescription(GuiUtil.getString("DESC_BAR_CHART"));
    }
    
    return barChartWideIcon;
  }
  
  /**
   * My very pathetic bar chart detail icon
   */
  public static ImageIcon getBarChartDetailIcon()
  {
    // Bar chart on the left and detail magnifier at columns 22 to 37, combined into one 38x16 icon
    // with the bar chart description.
    if (barChartDetailIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(38,16);
      
      ic.setColor('*',Color.blue);
      ic.setColor('+',Color.yellow);
      ic.setColor('.',Color.red);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      ic.setColor('#', new Color(28, 220, 255));
      ic.setColor('E',metalControl);
      ic.setColor('=',darkGray);
      ic.setColor('C',metalShadow);
      ic.setColor('-',Color.white);
      
      // The left block matches getBarChartIcon row for row, and the right block matches
      // getDetailIcon; editing either drawing means editing it here too.
      String pixels[] = { 
               "A..........           ==============  ",
               "A..........           =------------=  ",
               "A..........           =-CCCCCCCCCC-=  ",
               "A..........           =----AAAA----=  ",
               "A..........           =---A----A---=  ",
               "A**************       =-CA------AC-=  ",
               "A**************       =--A-EEEE-A--=  ",
               "A**************       =--A-EEEE-A--=  ",
               "A**************       =-CA------AC-=  ",
               "A**************       =---A----A*A-=  ",
               "A+++++++              =----AAAAA#*A=  ",
               "A+++++++              =---------A#*A  ",
               "A+++++++              ===========A#*A ",
               "A+++++++                          A#* ",
               "A+++++++                           AA ",
               "AAAAAAAAAAAAAAAA                      "}; // 16
      ic.setPixels(pixels);
      barChartDetailIcon = ic.getIcon();
      barChartDetailIcon.setDescription(GuiUtil.getString("DESC_BAR_CHART"));
    }
    
    return barChartDetailIcon;
  }
  
  /**
   * My very pathetic line chart icon
   */
  public static ImageIcon getLineChartIcon()
  {
    // Draws three lines (blue, red and yellow) rising from left to right above a black L-shaped
    // axis at column 0 and row 16.
    if (lineChartIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('*',Color.blue);
      ic.setColor('+',Color.yellow);
      ic.setColor('.',Color.red);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      String pixels[] = { 
             "A               ",
             "A            ***",
             "A           *   ",
             "A         **    ",
             "A     ****      ",
             "A     *     ....",
             "A    *     .    ",
             "A    *    .     ",
             "A   *    .      ",
             "A   * ....      ",
             "A.....       +++",
             "A  *        +   ",
             "A *   ++++++    ",
             "A *  +          ",
             "A*+++           ",
             "AAAAAAAAAAAAAAAA"};
      ic.setPixels(pixels);
      lineChartIcon = ic.getIcon();
      lineChartIcon.setDescription(GuiUtil.getString("DESC_LINE_CHART"));
    }
    
    return lineChartIcon;
  }
  
  /**
   * My very pathetic line chart detail icon
   */
  public static ImageIcon getLineChartDetailIcon()
  {
    // The line chart here gains a top border (row 1) and a right border (column 18), which the
    // 16-wide getLineChartIcon lacks, with the detail magnifier at columns 22 to 37.
    if (lineChartDetailIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(38,16);
      
      ic.setColor('*',Color.blue);
      ic.setColor('+',Color.yellow);
      ic.setColor('.',Color.red);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      ic.setColor('#', new Color(28, 220, 255));
      ic.setColor('E',metalControl);
      ic.setColor('=',darkGray);
      ic.setColor('C',metalShadow);
      ic.setColor('-',Color.white);
      
      String pixels[] = { 
             "AAAAAAAAAAAAAAAAAAA   ==============  ",
             "A            ***  A   =------------=  ",
             "A           *     A   =-CCCCCCCCCC-=  ",
             "A         **      A   =----AAAA----=  ",
             "A     ****        A   =---A----A---=  ",
             "A     *     ....  A   =-CA------AC-=  ",
             "A    *     .      A   =--A-EEEE-A--=  ",
             "A    *    .       A   =--A-EEEE-A--=  ",
             "A   *    .        A   =-CA------AC-=  ",
             "A   * ....        A   =---A----A*A-=  ",
             "A.....       +++  A   =----AAAAA#*A=  ",
             "A  *        +     A   =---------A#*A  ",
             "A *   ++++++      A   ===========A#*A ",
             "A *  +            A               A#* ",
             "A*+++             A                AA ",
             "AAAAAAAAAAAAAAAAAAA                   "};
      ic.setPixels(pixels);
      lineChartDetailIcon = ic.getIcon();
      lineChartDetailIcon.setDescription(GuiUtil.getString("DESC_LINE_CHART"));
    }
    
    return lineChartDetailIcon;
  }

  /**
   * Draws a small pink-and-black shape over a dot and curved black lines, with no description set.
   */
  public static ImageIcon getPingIcon()
  {
    if (pingIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('B',Color.pink);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      
      String pixels[] = {"                ",
                "         A      ",
                "         A      ",
                "       AAAA     ",
                "      ABBBA     ",
                " AAAAAAAAAAAAAA ",
                " ABBBBBBBBBBBA  ",
                " AAAAAAAAAAAA   ",
                "                ",
                "        A       ",
                "                ",
                "      A   A     ",
                "       AAA      ",
                "    A       A   ",
                "     A     A    ",
                "      AAAAA     "};
      ic.setPixels(pixels);
      pingIcon = ic.getIcon();
    }
    
    return pingIcon;
  }
  
  /**
   * My very pathetic probe icon
   */
  public static ImageIcon getProbeIcon()
  {
    // Draws an upright capsule shape in cyan and blue with red and orange at its base. Row 16's
    // 'F' cells add yellow below it.
    if (probeIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      
      ic.setColor('C',Color.blue);
      ic.setColor('F',Color.yellow);
      ic.setColor('D',Color.red);
      ic.setColor('E',Color.orange);
      ic.setColor('A',Color.black);
      ic.setColor('B',Color.cyan);
      ic.setColor(' ',transparent);
      
      // In rows 15 and 16, the spaces between 'E' and 'F' cells are transparent gaps.
      String pixels[] = { 
             "       A        ",
             "      ABA       ",
             "     ABBCA      ",
             "     ABBCA      ",
             "    ABBBBCA     ",
             "    ABBBBCA     ",
             "    ABBBBCA     ",
             "    ABBBBCA     ",
             "    ABBBBCA     ",
             "   AABBBBCAA    ",
             "  ABABBBBCACA   ",
             "  ABABBBBCACA   ",
             "  ABAAAAAAACA   ",
             "  ABADDDDDACA   ",
             "  ABAEE EEACA   ",
             "  AA  F F  AA   " }; 
      ic.setPixels(pixels);
      probeIcon = ic.getIcon();
    }
    
    return probeIcon;
  }
  
  /**
   * My very pathetic discovery icon
   */
  public static ImageIcon getDiscoveryIcon()
  {
    // Draws a diagonal blue 'C' shape from the lower left toward a yellow 'B' area in the upper
    // right corner.
    if (discoveryIcon == null)
    {
      JCIconCreator ic = new JCIconCreator(16,16);
      ic.setColor('B',Color.yellow);
      ic.setColor('A',Color.black);
      ic.setColor(' ',transparent);
      // A custom light blue is used for 'C', not a named Color constant.
      ic.setColor('C',new Color(102,156,255));
      
      String pixels[] = {
             "        AABBBB  ",  
             "        ACABBBB ",  
             "        ACCABBBB",
             "        ACCCABBB",
             "        ACCCCABB",  
             "       ACCCCCCAB",  
             "      ACCACCCCCA",  
             "     ACCACCAAAAA",
             "    ACCCCCA     ",  
             "   ACCCCCA      ",  
             "  ACCCCCA       ",  
             " ACCCCCA        ",  
             "ACCCCCA         ",
             " ACCCA          ",  
             "  ACA           ",  
             "   A            " };   
      ic.setPixels(pixels);
      discoveryIcon = ic.getIcon();
    }
    
    return discoveryIcon;
  }
  
  /**
   * Loaded from an image file on first use, not drawn. The description is set once on the object
   * that is then cached.
   */
  public static ImageIcon getJobManagementIcon()
  {
    if (jobManagementIcon == null)
    {
      jobManagementIcon = GuiUtil.createImageIcon("job_management.png");
      jobManagementIcon.setDescription(GuiUtil.getString("DESC_JOB_MANAGEMENT"));
    }
    return jobManagementIcon;
  }
  
  /**
   * Same lazy pattern; its description reuses the auto-config dialog title string.
   */
  public static ImageIcon getAutoConfigIcon()
  {
    if (autoConfigIcon == null)
    {
      autoConfigIcon = GuiUtil.createImageIcon("configure_devices.png");
      autoConfigIcon.setDescription(GuiUtil.getString("AUTOCONFIG_COMMON_TITLE"));
    }
    return autoConfigIcon;
  }
  
  /**
   * Not cached: each call returns a new square BlankIcon, so sizes never clash between callers.
   * For example, side 16 gives a 16x16 empty icon.
   */
  public static ImageIcon getBlankIcon(int side)
  {
    return new BlankIcon(side);
  }
  
  /**
   * Builds a new BlankIcon of the given width and height on each call; the values are not checked,
   * so a zero size gives an icon that takes no space.
   */
  public static ImageIcon getBlankIcon(int width, int height)
  {
    return new BlankIcon(width,height);
  }
  
  /**
   * Builds a new pointer icon on every call. The static currentPointerIcon field is not used for
   * caching here.
   */
  public static ImageIcon getCurrentPointerIcon()
  {
    return new CurrentPointerIcon();
  }
  
  /**
   * Also builds a new object on every call; the same holds for the changes-pending field.
   */
  public static ImageIcon getCurrentPointerChangesPendingIcon()
  {
    return new CurrentPointerChangesPendingIcon();
  }

  /**
   * Paints an up-pointing triangle directly instead of holding an image. Its size comes from the
   * overrides of getIconWidth and getIconHeight, not from any loaded image.
   */
  static private class UpArrowIcon extends ImageIcon implements UIResource
  {
    public UpArrowIcon()
    {
      super();
      setDescription(GuiUtil.getString("DESC_UP"));
    }
    
    public int getIconWidth()
    {
      return 11;
    }

    public int getIconHeight()
    {
      return 11;
    }

    /**
     * The x and y arguments are the icon's top-left corner in the component's coordinates, as
     * Swing's Icon contract passes them.
     */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(metalDarkShadow);
      // Translating lets the loop draw in icon-local coordinates from (0,0).
      g.translate(x,y);
      // Each pass draws one horizontal row two pixels wider than the one before. i=0 plots only
      // (6,3), and i=5 draws from x=1 to x=11 at y=8, giving a triangle pointing up.
      for (int i=0; i<=5; i++)
      {
        g.drawLine(6-i,3+i,6+i,3+i);
      }
      // Undoes the translate so the caller's Graphics has its original origin for whatever it
      // paints next.
      g.translate(-x,-y);
    }
  }
  
  
  /**
   * Mirror of UpArrowIcon: the rows are drawn upward from y=8, so the single-pixel apex at i=0 is
   * at (6,8) and the wide base at i=5 is at y=3.
   */
  static private class DownArrowIcon extends ImageIcon implements UIResource
  {
    public DownArrowIcon()
    {
      super();
      setDescription(GuiUtil.getString("DESC_DOWN"));
    }
    
    public int getIconWidth()
    {
      return 11;
    }

    public int getIconHeight()
    {
      return 11;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(metalDarkShadow);
      g.translate(x,y);
      // i=0 draws only (6,8), and i=5 spans x=1 to x=11 at y=3, so the triangle points down.
      for (int i=0; i<=5; i++)
      {
        g.drawLine(6-i,8-i,6+i,8-i);
      }
      g.translate(-x,-y);
    }
  }
  
  /**
   * Left-pointing counterpart: each pass draws a vertical line, starting with the single-pixel tip
   * at (3,6) and ending with the span from y=1 to y=11 at x=8.
   */
  static private class BackArrowIcon extends ImageIcon implements UIResource
  {
    public BackArrowIcon()
    {
      super();
      setDescription(GuiUtil.getString("DESC_BACK"));
    }
    
    public int getIconWidth()
    {
      return 11;
    }

    public int getIconHeight()
    {
      return 11;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(metalDarkShadow);
      g.translate(x,y);
      // x grows with i while the vertical span grows by one pixel on each side, which gives the
      // arrow its left-pointing shape.
      for (int i=0; i<=5; i++)
      {
        g.drawLine(3+i,6-i,3+i,6+i);
      }
      g.translate(-x,-y);
    }
  }
  
  /**
   * Right-pointing counterpart: x decreases with i, so the tip is at (8,6) and the widest column,
   * y=1 to 11, is at x=3.
   */
  static private class ForwardArrowIcon extends ImageIcon implements UIResource
  {
    public ForwardArrowIcon()
    {
      super();
      setDescription(GuiUtil.getString("DESC_FORWARD"));
    }
    
    public int getIconWidth()
    {
      return 11;
    }

    public int getIconHeight()
    {
      return 11;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(metalDarkShadow);
      g.translate(x,y);
      for (int i=0; i<=5; i++)
      {
        g.drawLine(8-i,6-i,8-i,6+i);
      }
      g.translate(-x,-y);
    }
  }
  
  
  /**
   * An ImageIcon that reports a fixed size but paints nothing. It reserves space, for example to
   * line up labels that have no icon.
   */
  static private class BlankIcon extends ImageIcon implements UIResource
  {
    private int width,height;
    
    public BlankIcon(int pWidth, int pHeight)
    {
      super();
      width = pWidth;
      height = pHeight;
    }
    
    public BlankIcon(int side)
    {
      this(side,side);
    }
    
    public int getIconWidth()
    {
      return width;
    }

    public int getIconHeight()
    {
      return height;
    }

    /**
     * Painting nothing leaves the background showing, while layout still reserves getIconWidth by
     * getIconHeight pixels.
     */
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      // Don't paint anything.
    }
  }
  
  /**
   * Each of these helpers calls GuiUtil.createImageIcon on every call; the caching is done by the
   * public getters that use them.
   */
  private static ImageIcon newStatusNormalIcon()
  {
    return GuiUtil.createImageIcon("statusNormal.gif");
  }
  
  private static ImageIcon newStatusUnknownIcon()
  {
    return GuiUtil.createImageIcon("statusUnknown.gif");
  }  

  private static ImageIcon newStatusRunningIcon() 
  {
    return GuiUtil.createImageIcon("statusRunning.gif");
  }

  private static ImageIcon newStatusDefectedIcon()
  {
    return GuiUtil.createImageIcon("statusDefected.gif");
  }

  private static ImageIcon newStatusCriticalIcon()
  {
    return GuiUtil.createImageIcon("statusCritical.gif");
  }

  /**
   * Loads the same file as newStatusWarningIcon, so the upgrading and warning states look alike.
   */
  private static ImageIcon newStatusUpgradingIcon()
  {
    return GuiUtil.createImageIcon("statusWarning.gif");
  }

  private static ImageIcon newStatusWarningIcon()
  {
    return GuiUtil.createImageIcon("statusWarning.gif");
  }

  private static ImageIcon newStatusUnreachableIcon()
  {
    return GuiUtil.createImageIcon("statusMissing.gif");
  }
  
  /**
   * Not cached: every call asks createImageIcon for the image again and sets the description on
   * whatever comes back.
   */
  public static ImageIcon getDrillUpIcon()
  {
    ImageIcon ic = GuiUtil.createImageIcon("drillup.gif");
    ic.setDescription(GuiUtil.getString("DESC_UP"));
    return ic;
  }
  
  /**
   * Also uncached; it uses the shared details description, the same text as getDrillDownAndUpIcon.
   */
  public static ImageIcon getDrillDownIcon()
  {
    ImageIcon ic = GuiUtil.createImageIcon("drilldown.gif");
    ic.setDescription(GuiUtil.getString("DESC_DETAILS"));
    return ic;
  }
  
  public static ImageIcon getDrillDownAndUpIcon()
  {
    ImageIcon ic = GuiUtil.createImageIcon("drilldownandup.gif");
    ic.setDescription(GuiUtil.getString("DESC_DETAILS"));
    return ic;
  }

  /**
   * Paints an 8x8 black right-pointing marker from lines; the description comes from the
   * DESC_CURRENT string.
   */
  static private class CurrentPointerIcon extends ImageIcon implements UIResource,Serializable
  {
    public CurrentPointerIcon()
    {
      super();
      setDescription(GuiUtil.getString("DESC_CURRENT"));
    }
    
    public int getIconWidth()
    {
      return 8;
    }

    public int getIconHeight()
    {
      return 8;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.translate(x,y);
      g.setColor(Color.black);
      // The lines fan out from the left edge, at (0,0) to (1,0) and (0,6) to (1,7), toward the tip
      // at x=7 near y=3 and y=4, filling a thin arrowhead.
      g.drawLine(1,0,7,4);
      g.drawLine(0,0,7,3);
      g.drawLine(0,1,7,3);
      g.drawLine(0,6,7,4);
      g.drawLine(0,7,7,4);
      g.drawLine(1,7,7,3);
      g.drawLine(1,7,7,3);
      g.translate(-x,-y);
    }
  }
  
  /**
   * A filled red version of the pointer marker, using the same 8x8 size so the two can swap in
   * place.
   */
  static private class CurrentPointerChangesPendingIcon extends ImageIcon implements UIResource,Serializable
  {
    public CurrentPointerChangesPendingIcon()
    {
      super();
      setDescription(GuiUtil.getString("DESC_CURRENT_CHANGES_PENDING"));
    }
    
    public int getIconWidth()
    {
      return 8;
    }

    public int getIconHeight()
    {
      return 8;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.translate(x,y);
      g.setColor(Color.red);
      // The vertices (0,0), (7,4) and (0,7) make a triangle whose left edge is the icon's left
      // border and whose tip is at the right edge.
      int xcoords[] = new int[] {0,7,0};
      int ycoords[] = new int[] {0,4,7};
      g.fillPolygon(xcoords,ycoords,3);
      g.translate(-x,-y);
    }
  }
  
  /**
   * Two stacked five-row triangles in black inside a 10x10 box, drawn one row per drawLine call.
   */
  private static class DoubleUpArrowIcon extends ImageIcon implements UIResource,Serializable
  {
    public int getIconWidth()
    {
      return 10;
    }

    public int getIconHeight()
    {
      return 10;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.translate(x,y);
      g.setColor(Color.black);
      // A drawLine call whose two end points are equal plots one pixel, which forms each
      // triangle's apex.
      g.drawLine(4,0,4,0);
      g.drawLine(3,1,5,1);
      g.drawLine(2,2,6,2);
      g.drawLine(1,3,7,3);
      g.drawLine(0,4,8,4);
      // The second triangle repeats the first one five rows lower: apex at (4,5), base from x=0 to
      // 8 at y=9.
      g.drawLine(4,5,4,5);
      g.drawLine(3,6,5,6);
      g.drawLine(2,7,6,7);
      g.drawLine(1,8,7,8);
      g.drawLine(0,9,8,9);
      g.translate(-x,-y);
    }
  }
  
  /**
   * Vertical mirror of DoubleUpArrowIcon: the apexes are at y=9 and y=4, and the bases are at y=5
   * and y=0.
   */
  private static class DoubleDownArrowIcon extends ImageIcon implements UIResource,Serializable
  {
    public int getIconWidth()
    {
      return 10;
    }

    public int getIconHeight()
    {
      return 10;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.translate(x,y);
      g.setColor(Color.black);
      g.drawLine(4,9,4,9);
      g.drawLine(3,8,5,8);
      g.drawLine(2,7,6,7);
      g.drawLine(1,6,7,6);
      g.drawLine(0,5,8,5);
      g.drawLine(4,4,4,4);
      g.drawLine(3,3,5,3);
      g.drawLine(2,2,6,2);
      g.drawLine(1,1,7,1);
      g.drawLine(0,0,8,0);
      g.translate(-x,-y);
    }
  }

  /**
   * Alpha 0 makes this fully see-through whatever its RGB values are; every grid maps its
   * background character to it, except the calendar, which uses white.
   */
  private static final Color transparent = new Color(0,0,0,0);
  /**
   * Used as the '=' frame color in all the detail icons.
   */
  private static final Color darkGray = new Color(80,80,80);
  /**
   * These six values equal the default Metal theme's primary and secondary colors. Because they
   * are fixed here, icons do not follow a theme change made at run time.
   */
  private static final Color metalControl = new Color(204,204,255);
  private static final Color metalShadow = new Color(153,153,204);	
  private static final Color metalDarkShadow = new Color(102,102,153);
  private static final Color metalGrayControl = new Color(204,204,204);
  private static final Color metalGrayShadow = new Color(153,153,153);
  private static final Color metalGrayDarkShadow = new Color(102,102,102);

  /**
   * Cache fields for the lazy getters: each stays null until its getter first runs, then holds the
   * object every later call returns.
   */
  private static ImageIcon upArrowIcon;
  private static ImageIcon downArrowIcon;
  private static ImageIcon backArrowIcon;
  private static ImageIcon forwardArrowIcon;
  private static ImageIcon blankArrowIcon;
  private static ImageIcon noChangesPendingIcon;
  private static ImageIcon redLightIcon;
  private static ImageIcon raggedRedXIcon;
  private static ImageIcon raggedBlackXIcon;
  private static ImageIcon dbIcon;
  private static ImageIcon doubleUpArrowIcon;
  private static ImageIcon doubleDownArrowIcon;
  private static ImageIcon backIcon;
  private static ImageIcon rolloverBackIcon;
  private static ImageIcon nextIcon;
  private static ImageIcon rolloverNextIcon;
  private static ImageIcon upIcon;
  private static ImageIcon downIcon;
  private static ImageIcon printIcon;
  private static ImageIcon rolloverPrintIcon;
  private static ImageIcon stopIcon;
  private static ImageIcon computerIcon;
  private static ImageIcon virtualServerIcon;
  private static ImageIcon clusterIcon;
  private static ImageIcon filesystemIcon;
  private static ImageIcon filesystemIcon32;
  private static ImageIcon directoryIcon;
  private static ImageIcon diskIcon;
  private static ImageIcon floppyDriveIcon;
  private static ImageIcon saveIcon;
  private static ImageIcon rolloverSaveIcon;
  private static ImageIcon logicalVolumeIcon;
  private static ImageIcon calendarIcon;
  private static ImageIcon pieChartIcon;
  private static ImageIcon barChartIcon;
  private static ImageIcon lineChartIcon;
  private static ImageIcon detailIcon;
  private static ImageIcon altDetailIcon;
  private static ImageIcon barChartWideIcon;
  private static ImageIcon pieChartDetailIcon;
  private static ImageIcon barChartDetailIcon;
  private static ImageIcon lineChartDetailIcon;
  private static ImageIcon pingIcon;
  private static ImageIcon probeIcon;
  private static ImageIcon discoveryIcon;
  private static ImageIcon stateUpIcon;
  private static ImageIcon stateDefectedIcon;
  private static ImageIcon stateDownIcon;
  private static ImageIcon stateDisabledIcon;
  private static ImageIcon stateUpgradingIcon;
  private static ImageIcon stateUnreachableIcon;
  private static ImageIcon stateUpgradeNeededIcon;
  private static ImageIcon stateRunningIcon;
  private static ImageIcon stateSuccessfulIcon;
  private static ImageIcon stateFailedIcon;
  private static ImageIcon stateCriticalIcon;
  private static ImageIcon stateNotBadIcon;
  private static ImageIcon stateWarningIcon;
  
  private static ImageIcon currentPointerChangesPendingIcon;
  private static ImageIcon currentPointerIcon;
  private static ImageIcon extendableFSIcon;
  private static ImageIcon governorLimitedFSIcon;
  private static ImageIcon stateUnknownIcon;
  private static ImageIcon jobManagementIcon;
  private static ImageIcon autoConfigIcon;
  
  /**
   * Palette selectors for the draw methods. Only equality with ENABLED, or with ROLLOVER in
   * drawFloppyDriveIcon, is tested, so any other value falls into the remaining branch.
   */
  private final static int ENABLED = 1;
  private final static int DISABLED = 2;
  private final static int ROLLOVER = 3;
  
  private static ImageIcon hypervisorIcon = null;
  public static ImageIcon getHypervisorIcon()
  {
    if (hypervisorIcon == null) {
      // Loaded once and cached, with no description set here; the virtual machine, virtual disk,
      // refresh and home getters below follow the same pattern.
      hypervisorIcon = GuiUtil.createImageIcon("hypervisor.gif");
    }
    return hypervisorIcon;
  }
  
  private static ImageIcon vmIcon = null;
  public static ImageIcon getVMIcon()
  {
    if (vmIcon == null) {
      vmIcon = GuiUtil.createImageIcon("virtual_machine.gif");
    }
    return vmIcon;
  }

  private static ImageIcon virtualDiskIcon = null;
  public static ImageIcon getVirtualDiskIcon()
  {
    if (virtualDiskIcon == null) {
        virtualDiskIcon = GuiUtil.createImageIcon("virtual_disk.gif");
    }
    return virtualDiskIcon;
  }
  
  private static ImageIcon refreshIcon = null;
  public static ImageIcon getRefreshIcon()
  {
    if (refreshIcon == null) {
      refreshIcon = GuiUtil.createImageIcon("refresh.gif");
    }
    return refreshIcon;
  }
  
  private static ImageIcon homeIcon = null;
  public static ImageIcon getHomeIcon()
  {
    if (homeIcon == null) {
      homeIcon = GuiUtil.createImageIcon("home.gif");
    }
    return homeIcon;
  }
  
  private static ImageIcon poolIcon = null;
  public static ImageIcon getPoolIcon()
  {
    // The leading slash makes the path absolute from the root of the class path seen by
    // TopoResource's class loader. If the resource is missing, getResource returns null, and the
    // ImageIcon(URL) constructor then throws a NullPointerException.
    if (poolIcon == null) poolIcon = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/hostgroup_16.gif"));
    return poolIcon;
  }
  
  private static ImageIcon nodeIcon = null;
  public static ImageIcon getNodeIcon()
  {
    if (nodeIcon == null) nodeIcon = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/computer_16.gif"));
    return nodeIcon;
  }
  
  /**
   * The 32-pixel version is cached in its own field, separate from the 16-pixel getNodeIcon, and
   * so on for every 16 and 32 pair below.
   */
  private static ImageIcon nodeIcon32 = null;
  public static ImageIcon getNodeIcon32()
  {
    if (nodeIcon32 == null) nodeIcon32 = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/computer_32.gif"));
    return nodeIcon32;
  }
  
  private static ImageIcon exportIcon = null;
  public static ImageIcon getExportIcon()
  {
    if (exportIcon == null) exportIcon = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/filesysgroup_16.gif"));
    return exportIcon;
  }
  
  private static ImageIcon exportIcon32 = null;
  public static ImageIcon getExportIcon32()
  {
    if (exportIcon32 == null) exportIcon32 = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/filesysgroup_32.gif"));
    return exportIcon32;
  }
  
  private static ImageIcon fileSetIcon = null;
  public static ImageIcon getFileSetIcon()
  {
    if (fileSetIcon == null) fileSetIcon = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/filesysvol_16.gif"));
    return fileSetIcon;
  }
  
  private static ImageIcon fileSetIcon32 = null;
  public static ImageIcon getFileSetIcon32()
  {
    if (fileSetIcon32 == null) fileSetIcon32 = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/filesysvol_32.gif"));
    return fileSetIcon32;
  }

  /**
   * Loaded lazily from a class-path resource in the same way as the other topology icons above.
   */
  private static ImageIcon nsdIcon = null;
  public static ImageIcon getNSDIcon()
  {
      if (nsdIcon == null) nsdIcon = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/vol_16.gif"));
      return nsdIcon;
  }

  private static ImageIcon nsdIcon32 = null;
  public static ImageIcon getNSDIcon32()
  {
      if (nsdIcon32 == null) nsdIcon32 = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/vol_32.gif"));
      return nsdIcon32;
  }
  
  private static ImageIcon filePoolIcon = null;
  public static ImageIcon getFilePoolIcon()
  {
    if (filePoolIcon == null) filePoolIcon = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/filesysvolgroup_16.gif"));
    return filePoolIcon;
  }
  
  private static ImageIcon filePoolIcon32 = null;
  public static ImageIcon getFilePoolIcon32()
  {
    if (filePoolIcon32 == null) filePoolIcon32 = new ImageIcon(TopoResource.class.getResource("/com/ibm/tpc/gui/topo/icon/filesysvolgroup_32.gif"));
    return filePoolIcon32;
  }
}
