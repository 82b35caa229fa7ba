/*
 * Feeds the cartridges table from the DDI's cartridge vector, one GUICartridge per row.
 * getTableDataItem maps each column index to a cartridge property, returning capacity as a Double
 * and the cleaner and dual-sided flags as localized yes or no text.
 */
package com.ibm.tpc.gui.tape.cartridges;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.tape.common.model.GUICartridge;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

/**
 * Model for the cartridge table.
 */
public class CartridgesTableModel extends TJCTableData {

  private CartridgesDDI aDDI;

  /**
   * The order must match the CART_ indices; the location column's index 6 is also hard-coded in
   * CartridgesListPanel.sort.
   */
  public static final String [] COL_NAMES = {
    GuiUtil.getString("TAPE_LABEL_LABEL"),
    GuiUtil.getString("TAPE_DESCRIPTION_LABEL"),
    GuiUtil.getString("TAPE_CAPACITY_LABEL"),
    GuiUtil.getString("TAPE_TYPE_LABEL"),
    GuiUtil.getString("TAPE_CLEANER_MEDIA_LABEL"),
    GuiUtil.getString("TAPE_DUAL_SIDED_LABEL"),
    GuiUtil.getString("TAPE_LOCATION_LABEL") 
  };
  
  private static final int CART_LABEL = 0;
  private static final int CART_DESC = 1;
  private static final int CART_CAP = 2;
  private static final int CART_TYPE = 3;
  private static final int CART_CM = 4;
  private static final int CART_DUALS = 5;
  private static final int CART_LOC = 6;
  
  CartridgesTableModel(CartridgesDDI ddi) {
    aDDI = ddi;
    columnNames = COL_NAMES;
    // Captured once, so a replaced vector needs a new model, which buildtable creates.
    rowCount = aDDI.getCartridges().size();
  }
  
  public Object getTableDataItem(int row, int col) {
    
    GUICartridge cart = (GUICartridge) aDDI.getCartridges().elementAt(row);
    switch (col) {
      case CART_LABEL:
        return cart.getLabel();

      case CART_DESC:
        return cart.getDescription();

      case CART_CAP:
          // A Double is returned so the number renderer set for Double in buildtable formats it.
          return new Double(GUIEntityUtil.convertStorageCapacity(cart.getCapacity(), 0,
              3, 2));
      case CART_TYPE:
    	  return cart.getType();

      case CART_CM:
    	  if(!cart.isCleanerMedia()){
    		 return GuiUtil.getString("TAPE_NO_LABEL");
    	  }else{
    		  return GuiUtil.getString("TAPE_YES_LABEL"); 
    	  }

      case CART_DUALS:
    	  if(!cart.isDualSided()){
    		 return GuiUtil.getString("TAPE_NO_LABEL");
    	  }else{
    		  return GuiUtil.getString("TAPE_YES_LABEL"); 
    	  }

      case CART_LOC:
    	  return cart.getLocation();
    
    }
    // Indices outside 0 to 6 yield an empty string.
    return "";
  }
}
