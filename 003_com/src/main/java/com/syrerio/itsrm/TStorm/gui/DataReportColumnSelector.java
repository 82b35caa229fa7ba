package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Column selector for data reports that turns the chosen column list into the column IDs stored on
 * the report request.
 */
public class DataReportColumnSelector
        extends ReportColumnSelector {


   /**
    * Class constructor
    *
    * @param pGRR Report request parameter object
    * @param pAdjuster Data adjuster for report processing
    */
   public DataReportColumnSelector(GuiReportReq pGRR,
                                   CustomReportDataAdjuster pAdjuster) {

      super(pGRR, pAdjuster) ;

   }


   /**
    * Set selected columns.
    * */
   protected void setSelectedColumns() throws GeneralException {

      //set up to save all the attributes of each column
      int listSize = selectedModel.size() ;

      //Throw an error if no columns were selected
      if (listSize == 0) {
         // With nothing chosen, the request holds an empty array rather than null, because null
         // means "report all columns". Focus moves to the available list before the error is
         // raised.
         grr.selectedColumns = new int[0] ;
         availableList.setSelectedIndex(0) ;
         availableList.requestFocus() ;
         throw new GeneralException(
               MessageLog.getMessageNoTS("STG4230E")) ;
      }

      //Set up id array for selected columns
      //Find out whether we have any yoked columns
      int nYoked = 0 ;
      NameList element ;
      for (int i=0; i<listSize; i++) {
         element = (NameList)selectedModel.get(i) ;
         if (element.nlID3 >= 0)
          nYoked++ ;
       }
      // Each yoked column takes two slots, its own ID and its partner's nlID3. For example, 3
      // selected entries with 1 yoked gives an array of 4.
      int[] columnIDs = new int[listSize + nYoked] ;
      int j=0 ;
      int colPosition = 0 ;
      boolean columnsReordered = false ;
      for (int i=0; i<listSize; i++) {
         element = (NameList)selectedModel.get(i) ;
         if (!columnsReordered) {
            // nlID2 is compared with the running 1-based position, which also counts yoked
            // partners. Any mismatch marks the order as changed, and checking stops at the first
            // one.
            if (element.nlID2 != ++colPosition)
               columnsReordered = true ;
         }
         columnIDs[j] = element.nlID ;
         j++ ;
         if (element.nlID3 >= 0) {
            columnIDs[j] = element.nlID3 ;
            j++ ;
            // The yoked partner takes a position, so the next entry's expected nlID2 skips past
            // it.
            colPosition++ ;
         }
      }

      //Check whether columns have been reordered
      if (columnsReordered || availableModel.size() > 0)
         grr.selectedColumns = columnIDs ;
      else
         grr.selectedColumns = null ;
      //If the user has not touched the columns, then we will leave this selection null. This
      //means that all columns will be reported on

   }


}
