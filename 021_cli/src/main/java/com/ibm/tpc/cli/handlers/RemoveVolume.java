package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.IDiskManagerService;

/**
 * <code>RemoveVolume extends BasicHandler</code>
 *
 */
public class RemoveVolume extends BasicHandler implements CustomHandler {

   public void execute(MetaMethod mm) throws MetaProcessException {

      // Get the TpcCliClient Mother Provider
      TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
                                           .getMetaClient();

      // Get the Formatter object
      Formatter frm = tpcc.getFormatterObject();

      // Get the MetaClass Parent
      MetaClass mc = (MetaClass) mm.getParent();

      // Get the MetaMessageListener associated with this MetaMethod
      MetaMessageListener mml = tpcc.getListener();

      // Prompt the user to make sure the volume can be deleted
      boolean promptFlag = true;

      // If not Force, prompt
      if(!(mm.getParamByName("force")).getValue().equals("true")) promptFlag = tpcc.confirm(mm.getConfirmPrompt());
          
      if (!promptFlag) {
          tpcc.setShowSuccess(false);
          return;
      }
      // Get instances
      MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

      if (oinst != null) {
         for (int i = 0; i < oinst.length; i++) {
            frm.addItem(oinst[i]);
         }
      }

      /* process filter, sort, and limit options */
      processGenericOptions(mm, tpcc);

      // output results
      tpcc.output();
   }

   private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
      throws MetaProcessException 
   {
       // The value is read but never used.
       mm.getParamByName("QuoteCharacter").getValue();

       // The targets are the volume ids given on the command line. They are validated before any
       // service call.
       String[] volIds = mm.getTargetNames(true);
       
       volIds = validateVolumeIds(volIds, mm);

       IDiskManagerService proxy = getDiskProxy(mm);
       
       TPCAsyncResult result = null;
       try
       {
           // Deletion is asynchronous. The returned result is turned into output rows by
           // processTpcAscyncResult.
           result = proxy.deleteStorageVolumes(volIds);
       }
       catch(Exception e) 
       {
           throw createMetaProcessException(e, tpcc); 
       }
       
       // A null result yields no rows. execute handles a null array by adding nothing.
       if (result == null) return null;
       
       return processTpcAscyncResult(mc, mml, result, tpcc, proxy, true);
   }
}
