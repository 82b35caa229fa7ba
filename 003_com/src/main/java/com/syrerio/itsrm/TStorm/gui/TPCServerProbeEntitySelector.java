package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tpcserver.TPCServerProbeModel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.TUpDownListSelector;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

import javax.swing.JPanel;

/* The purpose of this class is to display the list of Entities which 
 * can be assigned to a TPC Servers probe
 */

public class TPCServerProbeEntitySelector {

   
    private TPCServerProbeModel probe;  // assigned from constructor
    private TUpDownListSelector listSelector;  // assigned in getComponent()
    private ArrayList sourceList;
    private ArrayList selectedList;
   
    
    
    // all of the supported entities
    private static IntToString entityList [] = { 
        
        new IntToString ( 1, GuiUtil.getString("LABEL_ENTITY_COMPUTERS")), 
        new IntToString ( 101, GuiUtil.getString("LABEL_ENTITY_CLUSTERS")),
        new IntToString ( 136, GuiUtil.getString("LABEL_ENTITY_TAPE_LIBRARY")),
        new IntToString (117, GuiUtil.getString("LABEL_ENTITY_STORAGE_SUBSYSTEMS")),
        new IntToString (114, GuiUtil.getString("LABEL_ENTITY_FABRIC")),
        new IntToString ( 145, GuiUtil.getString("LABEL_ENTITY_ESX_SERVERS")),
        new IntToString (45, GuiUtil.getString("LABEL_ENTITY_DATABASE_INSTANCES")) };
               
    
    
    /**
     * constructor.
     * @param probe TPCServerProbeModel passed through constructor
     */
    public TPCServerProbeEntitySelector(TPCServerProbeModel probe) {
        
        this.probe = probe;
        
    } // end constructor   
    
    
    /**
     * Returns the selection component.
     * @return JPanel
     */
    public JPanel getComponent() {

        // The panel is built once and cached; later calls return the same selector, and
        // probe.entityList is read only on the first call.
        if ( listSelector != null) return listSelector;
        
        // construct the list of choices to go into the select list
        sourceList = constructArrayList ( entityList );
        // Ids stored on the probe are rebuilt as new IntToString instances here, so they never
        // share references with the static entityList entries.
        selectedList = constructArrayList ( probe.entityList );
        
        // Items that are already selected are removed from sourceList, so that
        // an entry never appears in both lists.
        
        // The two lists hold different instances, so contains() relies on equals()
        // rather than on matching references.
        
        // check to make sure selectedList is not null
        // if has elements in it, then do the comparison
        if ( (selectedList != null) && (selectedList.size() != 0) ) {
            
            // run through all of the objects in the source list and compare it against the selected list
            // if something exists in source and selected list, remove it from the source list
            int ii, jj;
            ii=0;
            jj = sourceList.size();
            // The loop runs exactly the original size times, while ii advances only when nothing
            // is removed. Example: source [1,101,136] with 101 selected checks indices 0, 1, 1 and
            // leaves [1,136].
            for (int k =0; k<jj; k++) {
                
                // drop this object from the source list if it is already selected
                if (selectedList.contains(sourceList.get(ii)))
                    sourceList.remove(ii);
                else
                    ii++;  // remember that the ArrayList are dynamic, so don't incrmeent ii everything through as it's size chanages
                
            } // end for k
            
        } // end if selected list size not null    
        
        
        // The boolean argument is passed as false to TUpDownListSelector; its meaning is defined
        // by that class.
        listSelector = new TUpDownListSelector(sourceList, selectedList, 
                MessageLog.getMessageNoID("STG4029L"),  MessageLog.getMessageNoID("STG4030L"),
                false );
        listSelector.setMnemonicForTitles("PERF_MNEMONIC_AVAILABLE_DEVICES", "PERF_MNEMONIC_SELECTED_DEVICES");
        return listSelector;
        
    } // end getComponent
    
    

    /*
     * constructs the output list for this selector
     * @para itemList int[] list of used items 
     */
    private ArrayList constructArrayList( int [] itemList ) {
        
        // make sure not null
        if ( itemList == null )
           itemList = new int [0];
        
        // Capacity matches the input length, since one entry is added per id.
        ArrayList al = new ArrayList( itemList.length );
        IntToString  vtadItem = null;
        
        // map every entity id to its labelled entry; unknown ids are added as null
        for ( int ii=0; ii < itemList.length; ii++) {
        
            // Reset on every pass so an unmatched id adds null rather than repeating the previous
            // item.
            vtadItem = null;
            switch ( itemList [ii] ) {
            
                case 1 :   //Computers
                    vtadItem = new IntToString (1, GuiUtil.getString("LABEL_ENTITY_COMPUTERS"));
                    break;
                case 45 : // database instances
                    vtadItem = new IntToString (45, GuiUtil.getString("LABEL_ENTITY_DATABASE_INSTANCES"));   
                    break;
                case 101 :   //Clusters
                    vtadItem = new IntToString (101, GuiUtil.getString("LABEL_ENTITY_CLUSTERS"));   
                    break;
                case 114 : //Storage Fabrics
                   vtadItem = new IntToString (114, GuiUtil.getString("LABEL_ENTITY_FABRIC")); 
                    break;
                case 117 : // Storage Subsystems
                    vtadItem = new IntToString (117, GuiUtil.getString("LABEL_ENTITY_STORAGE_SUBSYSTEMS"));
                    break;
                case 136 : // Tape Libraries
                   vtadItem = new IntToString (136, GuiUtil.getString("LABEL_ENTITY_TAPE_LIBRARY"));   
                    break;
                case 145 :  // vm environmentes
                    vtadItem = new IntToString (145, GuiUtil.getString("LABEL_ENTITY_ESX_SERVERS"));   
                    break;                
                    
            } // end switch
                                                           
           // Unknown ids are still added, as null, so the list length always equals the input
           // array length.
           al.add(vtadItem);
              
        } // end for 
        
        return al;

    } // end constructArrayList
    
    
    /*
     * constructs the output list for this selector
     * @para itemList IntToString[] list of used items 
     */
    private ArrayList constructArrayList( IntToString [] itemList ) {
        
        // make sure not null
        if ( itemList == null )
           itemList = new IntToString [0];
        
        // Elements are added by reference, so this list shares its IntToString objects with the
        // array.
        ArrayList al = new ArrayList( itemList.length );
        
        // copy every element of the array into the list
        for ( int ii=0; ii < itemList.length; ii++) {
                                                           
           al.add(itemList[ii]);
              
        } // end for 
        
        return al;

    } // end constructArrayList
    
    
     /**
     * Populates the data class with the current values.
     * @param data The object which represents the state of the task.
     */
    public void getData(TPCServerProbeModel data) {
        
        // Requires getComponent() to have run first; otherwise listSelector is null and this
        // throws.
        ArrayList selList = listSelector.getSelList();
        if (selList != null) {
            
           // The whole array is replaced, so data.entityList ends up holding exactly the ids left
           // in the selected list, in display order.
           data.entityList = new int[selList.size()];
        
            // the selected list is list of IntToString objects
            for (int ii=0; ii < selList.size(); ii++)  {
                 // Every item must be an IntToString; a null entry from an unknown id would throw
                 // here.
                 data.entityList[ii] = ( (IntToString) selList.get(ii) ).value;
            }// end for ii
            
        } // end if selList not null
        
    } // end getData
    
            
         
} // end TPCServerProbeEntitySeletor
