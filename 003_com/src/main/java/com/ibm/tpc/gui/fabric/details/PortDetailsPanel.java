/*
 * Edits the display icon and label of a fabric node or port. The type field becomes an
 * IconComboBox of six icons, and iconVals maps each combo index to a stored icon id. The two
 * static converters translate between index and id, falling back to index 5 or id 109.
 * setFieldValue derives the starting icon from the entity's type value, keeps it in
 * origIconBoxValue, and enables the box only for types that enableDisplayIcon allows.
 * changesPending compares the current selection with origIconBoxValue, and getDataFromPanel writes
 * the icon id and label into the request. createFieldValueComponent must build iconBox before
 * setFieldValue or changesPending use it.
 */
package com.ibm.tpc.gui.fabric.details;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.fabric.images.ImageLoader;
import com.ibm.tpc.server.guireq.fabric.details.GuiDetailsReq;

import javax.swing.JComponent;

class PortDetailsPanel extends LabeledDetailsPanel {
  static private boolean dbg = false;
  IconComboBox iconBox;
  /**
   * iconVals and fabricDetailsIconIDs are parallel arrays: index i pairs icon id iconVals[i] with
   * image name fabricDetailsIconIDs[i], so index 3 is id 107 with "switch".
   */
  static final int[] iconVals = {103,104,105,107,108,109};
  public static String[] fabricDetailsIconIDs = { "nas", "server",  "subsystem", "switch", "tape", "unknown"};

  /**
   * Starts at 109, the fallback id, which is the last entry of iconVals.
   */
  int origIconBoxValue = 109;

  public PortDetailsPanel(String entityType, String entityID) {
    super(entityType, entityID);
  }

  // Determines which node types allow the display icon to be changed.
  public static boolean enableNodeDisplayIcon(int nodeType) {
    switch (nodeType) {
      case 1: return true;
      case 2: return true;
      case 3: return false;
      case 4: return false;
      case 5: return false;
      case 6: return true;
      case 7: return false;
      case 8: return false;
      case 9: return false;
      case 10: return false;
      case 11: return false;
      case 12: return false;
      case 13: return false;
      case 14: return false;
      case 15: return false;
      case 16: return false;
      case 17: return false;
      case 18: return false;
      case 19: return false;
      case 100: return true;
      case 101: return true;
      case 102: return true;
      case 103: return true;
      case 104: return true;
      case 105: return true;
      case 106: return true;
      case 107: return true;
      case 108: return true;
      case 109: return true;
    default:
      return false;
    }
  }



  // Determines which port types allow the display icon to be changed.
  public static boolean enablePortDisplayIcon(int nodeType) {

    // Switch ports are rejected before the table is consulted, so they never enable the icon even
    // when their type value is one of the true cases.
    if (FabricGuiUtil.isSwitchPort(nodeType))
      return false;
    // Types 1, 2 and 100 to 109 return true; type 6 is false here but true in the node table.
    switch (nodeType) {
      case 1: return true;
      case 2: return true;
      case 3: return false;
      case 4: return false;
      case 5: return false;
      case 6: return false;
      case 7: return false;
      case 8: return false;
      case 9: return false;
      case 10: return false;
      case 11: return false;
      case 12: return false;
      case 13: return false;
      case 14: return false;
      case 15: return false;
      case 16: return false;
      case 17: return false;
      case 18: return false;
      case 19: return false;
      case 100: return true;
      case 101: return true;
      case 102: return true;
      case 103: return true;
      case 104: return true;
      case 105: return true;
      case 106: return true;
      case 107: return true;
      case 108: return true;
      case 109: return true;
    default:
      return false;
    }
  }


  boolean enableDisplayIcon(int type) {
    boolean result;

    // Any entity type other than "port" uses the node rules.
    if (entityType.equals("port"))
      result = enablePortDisplayIcon(type);
    else 
      result = enableNodeDisplayIcon(type);

    return result;
  }



  /**
   * Create the value component for the given field; the type field gets an icon combo box.
   * <p>
   * @param  fname  name of the field
   * @return reference to the component created
   */
  protected JComponent createFieldValueComponent(String fname) {
    if (fname.equals("FabricDetails_Type")) {
      iconBox = new IconComboBox();
      for ( int i=0; i<iconVals.length; i++) {
        ImageLoader.getResourceURL(fabricDetailsIconIDs[i]+".gif");
        iconBox.addIconFromURL(ImageLoader.getResourceURL(fabricDetailsIconIDs[i]+".gif"),
          FabricGuiUtil.getIconTypeString(selectedIndexToId(i)),
          selectedIndexToId(i));
      }

     // The box starts on id 109 (index 5) and disabled until setFieldValue sets the real value and
     // its enablement.
     iconBox.setSelectedIndex(iconDbValueToSelected(109));
     iconBox.setEnabled(false);
      return iconBox;
    }
    return super.createFieldValueComponent(fname);
  }

  /**
   * Linear search of iconVals; an id not in the array gives index 5, so 103 gives 0 and 106 gives
   * 5.
   */
  public static int iconDbValueToSelected(int dbVal) {
    int sel = 5;
    for ( int i=0; i<iconVals.length; i++) {
      if (dbVal == iconVals[i]) {
        sel = i;
        break;
      }
    }
    if (dbg)System.out.println("selectedIndexToId val:"+dbVal+ "  ndx:"+sel);
    return sel;
  }

 /**
  * Inverse of iconDbValueToSelected; an index outside 0 to 5 gives 109, so 3 gives 107 and -1
  * gives 109.
  */
 public static int selectedIndexToId(int val) {
    int ndx;
    if (val>=0 && val<iconVals.length)
      ndx = iconVals[val];
    else
      ndx = 109;
    if (dbg)System.out.println("selectedIndexToId val:"+val+ "  ndx:"+ndx);
    return ndx;
  }


  /**
   * Display the value in the given component.
   * <p>
   * @param  c component to set the value into.
   * @param  value value to display.
   */
  public void setFieldValue(JComponent c, Object value) {
    if (c == iconBox) {
      String s = (String)value;
      if (dbg)System.out.println("setFieldValue icon value "+s);
      s = s.trim();
      try{
      Integer integer = new Integer(s);
      // For nodes of type 9 or 6 the icon comes from getIconValue; a null or non-positive stored
      // value falls back to 104, and a non-numeric one throws into the catch below.
      if (entityType.equals("node") && (integer.intValue()== 9 || integer.intValue()== 6)) {
        // this code makes sure the combo box does not start out showing "unknown"
        String iconStringFromRepos = getIconValue();
        int iconIntFromRepos = 0;
        if (iconStringFromRepos !=null)
            iconIntFromRepos = new Integer(iconStringFromRepos).intValue();
        if (iconIntFromRepos > 0)
            origIconBoxValue = iconIntFromRepos;
         else
            origIconBoxValue = 104;
      } else {
      if (entityType.equals("port") && FabricGuiUtil.isSwitchPort(integer.intValue()))
        origIconBoxValue = 107;
      else
        if (integer.intValue()>=100 && integer.intValue()<109)
          origIconBoxValue = selectedIndexToId(iconDbValueToSelected(integer.intValue()));
        else
           origIconBoxValue = 109;
      }

        iconBox.setSelectedIndex(iconDbValueToSelected(origIconBoxValue));
        // Enablement follows the raw type value, not the chosen icon id.
        iconBox.setEnabled(enableDisplayIcon(integer.intValue()));
      } catch (NumberFormatException nfe) {
        // An unparseable value selects 109 but leaves the box's enabled state unchanged.
        origIconBoxValue = 109;
        iconBox.setSelectedIndex(iconDbValueToSelected(109));
      }

      invalidate();
      validate();
    } else {
      super.setFieldValue(c,value);
    }
  }

  public boolean isEditable() {
    return true;
  }

  public boolean changesPending() {
    boolean result = false;
    // A disabled box counts as unchanged whatever it shows; otherwise the label field decides.
    if (iconBox.isEnabled()) {
      if (dbg) System.out.println("Comparing ["+origIconBoxValue+"] ["+iconBox.getSelectedId()+"]");
      if (origIconBoxValue != iconBox.getSelectedId())
        result=true;
    }
    if (!result)
      result = isFieldChanged("FabricDetails_Label");
    return result;
  }

  public void getDataFromPanel(GuiDetailsReq data) {
    if (changesPending()) {
      if (iconBox.isEnabled()) {
          data.data.put("FabricDetails_icon", ""+iconBox.getSelectedId());
          // Resetting the baseline makes later changesPending calls compare against what was just
          // sent.
          origIconBoxValue = iconBox.getSelectedId();
        }
      // The label goes into the request whenever anything changed, even if only the icon did.
      data.data.put("FabricDetails_Label", ""+getFieldValue(label));
    }
    if (dbg) {
      data.dump();
    }

  }

}
