/*
 * Deletes one backend disk type through a disk manager service and reports the outcome as a single
 * Type/Status row. execute gathers the client, formatter and listener, gets that row from
 * getInstances, hands it to the formatter and prints it. getInstances reads the pwd, user, url and
 * type parameters, connects through getDiskProxy, calls deleteSTARBackendDiskType, and turns its
 * boolean result into the client's succeeded or failed message.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.disk.api.IDiskManagerService;

public class DeleteBackendDiskType extends BasicHandler implements CustomHandler {

    public void execute(MetaMethod mm) throws MetaProcessException {

          TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
          Formatter frm = tpcc.getFormatterObject();
          MetaClass mc = (MetaClass) mm.getParent();
          MetaMessageListener mml = tpcc.getListener();

          MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
          if (oinst != null) {
              for (int i = 0; i < oinst.length; i++) {
                  frm.addItem(oinst[i]);
              }
          }
          processGenericOptions(mm, tpcc);
          tpcc.output();
          // Turns off the client's own success message, since the Status column already reports
          // the outcome.
          tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass mc,
                              MetaMessageListener mml,
                              MetaMethod mm,
                              TpcCliClient tpcc) throws MetaProcessException
    {

      /*
       * get the parameters identifying the backend disk type to delete
       */

      String password = mm.getParamByName("pwd").getValue();
      String userid = mm.getParamByName("user").getValue();
      String url = mm.getParamByName("url").getValue();
      String type = mm.getParamByName("type").getValue();
      MetaInstance[] mis = null;

      // The proxy is built from the url and credentials the user supplied before any delete is
      // tried.
      IDiskManagerService proxy = getDiskProxy(url, userid, password);
      boolean successful = false;
      try {
        // A false return still yields a row, with the failed message as status. Only an exception
        // aborts the command.
        successful = proxy.deleteSTARBackendDiskType(type);
      } catch (Exception e) {
        throw createMetaProcessException(e, tpcc);
      }

      mis = new MetaInstance[1];
      mis[0] = new MetaInstance(mc, null, mml);
      mis[0].addProperty(mc.getPropertyByName("Type"), type);
      // The status text is looked up in the client's messages under the keys CMD_SUCCEEDED or
      // CMD_FAILED.
      mis[0].addProperty(mc.getPropertyByName("Status"), successful ? tpcc.getMessage("CMD_SUCCEEDED") : tpcc.getMessage("CMD_FAILED"));
      return mis;
    }
}
