package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerProbeModel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUpDownListSelector;

import java.util.ArrayList;

import javax.swing.JPanel;

public class TPCServerProbeServerSelector {

  
    private TUpDownListSelector listSelector;  // assigned in getComponent()
    private ArrayList sourceList;
    private ArrayList selectedList;
    private TPCServer [] tpcServerList;  // servers offered for selection
    private TPCServerProbeModel probe;   // probe passed through constructor, for populating the UI    
    
    
    
    /**
     * constructor.
     * @param  tpcServerList  TPCServer[]
     * @param probe TPCServerProbeModel passed through constructor
     */
    public TPCServerProbeServerSelector(TPCServer [] tpcServerList, TPCServerProbeModel probe) {
        
        this.tpcServerList = tpcServerList;
        this.probe = probe;
        
    } // end constructor   
    
    
    /**
     * Returns the selection component.
     * @return JPanel
     */
    public JPanel getComponent() {
        
        // Built once and cached; probe.serverList is read only on the first call, and later calls
        // return the same panel.
        if ( listSelector != null) return listSelector;
        
        // construct the list of choices to go into the select list
        sourceList = constructArrayList ( tpcServerList );
        selectedList = constructArrayList ( probe.serverList );
        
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
            // Runs the original size times and advances ii only when nothing is removed, so no
            // element is skipped after a remove shifts the list left.
            for (int k =0; k<jj; k++) {
                
                // drop this object from the source list if it is already selected
                if (selectedList.contains(sourceList.get(ii)))
                    sourceList.remove(ii);
                else
                    ii++;  // remember that the ArrayList are dynamic, so don't incrmeent ii everything through as it's size chanages
                
            } // end for k
            
        } // end if selected list size not null    
        
        
        listSelector = new TUpDownListSelector(sourceList, selectedList, 
                GuiUtil.getString("LABEL_AVAILABLE_TPC_SERVERS"), GuiUtil.getString("LABEL_SELECTED_TPC_SERVERS"),
                false );
        listSelector.setMnemonicForTitles("PERF_MNEMONIC_AVAILABLE_DEVICES", "PERF_MNEMONIC_SELECTED_DEVICES");
        return listSelector;
        
    } // end getComponent
    
    

    /*
     * constructs the output list for this selector
     * @para itemList TPCServer [] list of used items 
     */
    private ArrayList constructArrayList( TPCServer [] itemList ) {
        
        // make sure not null
        if ( itemList == null )
           itemList = new TPCServer [0];
        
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
        
        // Requires getComponent() to have run first, since listSelector is only assigned there.
        ArrayList selList = listSelector.getSelList();
        if (selList != null) {
            
           // Replaces data.serverList entirely with the current selection, in display order.
           data.serverList = new TPCServer[selList.size()];
        
            // the selected list is list of TPCServer objects
            for (int ii=0; ii < selList.size(); ii++)  {
                 data.serverList[ii] = (TPCServer) selList.get(ii) ;   
            }// end for ii
            
        } // end if selList not null
        
    } // end getData
    
            
         
} // end TPCServerProbeServerSelector
