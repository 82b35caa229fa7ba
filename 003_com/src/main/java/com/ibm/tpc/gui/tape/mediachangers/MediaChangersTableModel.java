/*
 * Supplies the media changer table's cells from the display object's changer vector. The row count
 * is fixed when the model is built, and each cell is fetched by row index and mapped by column.
 */
package com.ibm.tpc.gui.tape.mediachangers;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.tape.common.model.GUIMediaChanger;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import javax.swing.JLabel;

public class MediaChangersTableModel extends TJCTableData  {
	private MediaChangersDDI aDDI;
	
    /**
     * The order here must match the column constants below; the strings are resolved once when the
     * class loads.
     */
    public static final String[] COL_NAMES = {
    	GuiUtil.getString("TAPE_MEDIA_CHANGER_LABEL")
    	,GuiUtil.getString("TAPE_STATE_LABEL")
    	,GuiUtil.getString("TAPE_MEDIA_FLIP_SUPPORTED")
        ,GuiUtil.getString("TAPE_WWNN_LABEL")
        ,GuiUtil.getString("TAPE_FIRMWARE_LABEL")
    };
    
    
    private static final int LIB_MEDIACHANGER = 0;
    private static final int LIB_STATE        = 1;
    private static final int LIB_MEDIA        = 2;
    private static final int LIB_WWPN         = 3;
    private static final int LIB_FIRMWARE     = 4;
    
   MediaChangersTableModel(MediaChangersDDI ddi) {    	
        aDDI = ddi;
        columnNames = COL_NAMES;
        // A snapshot taken at construction: if the vector is replaced, a new model must be built,
        // which buildtable does.
        rowCount = aDDI.getMediaChangers().size();
    }
    
    
    /**
     * Column 0 returns the name, 1 a state JLabel drawn by the list panel's renderer, 2 a yes or
     * no string, 3 the WWPN or an empty string, and 4 the version; any other column returns an
     * empty string.
     */
    public Object getTableDataItem(int row, int col) {
    	GUIMediaChanger MD =(GUIMediaChanger)(aDDI.getMediaChangers().elementAt(row));
    	
    	JLabel lb;
    	switch (col) {       
    	case LIB_MEDIACHANGER:	    	  
    		return MD.getName();	       
    	case LIB_STATE:  
    		lb = GUIEntityUtil.getEntityStateLabel(MD);
        	return lb ;    
        case LIB_MEDIA:   
        	if(!MD.isMediaFlipSupported())
        		return GuiUtil.getString("TAPE_NO_LABEL");
        	else
        	    return GuiUtil.getString("TAPE_YES_LABEL");    	
        case LIB_WWPN:
        	// the WWPN is shown only for name format "1"
        	String nameFormat = MD.getNameFormat();
        	if(nameFormat.equals("1"))
        		return MD.getWwpn();
        	else 
        		return "";
        		
        case LIB_FIRMWARE:
             return MD.getVersion();
            
        default:
            return "";
    	}    
    }
}
