/*
 * Looks up configuration properties, optionally filtered by property name and context, and prints
 * them as Property/Context/Value rows. execute gets its rows from getInstances, adds them to the
 * formatter, applies generic options and prints. getInstances turns empty filter parameters into
 * null, queries ISANDBParmsServiceR2, splits each returned key at its first '?' into context and
 * property, wraps every field with the quote character, and sorts the rows by context and then by
 * property, ignoring case. When nothing matches, one placeholder row keeps the table headers in
 * the output.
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
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class GetConfig extends BasicHandler  implements CustomHandler
{
  public void execute(MetaMethod mm) throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
    MetaClass mc = (MetaClass) mm.getParent();
    MetaMessageListener mml = tpcc.getListener();
    Formatter frm=tpcc.getFormatterObject();

    MetaInstance[] ami = getInstances(mc, mml, mm, tpcc);

    if (ami != null) {
      for (int i=0; i<ami.length; i++) frm.addItem(ami[i]);
    }

    processGenericOptions(mm, tpcc);

    tpcc.output();
    // The table is already printed, so the client's separate success message is suppressed.
    tpcc.setShowSuccess(false);
  }

  private MetaInstance[] getInstancesSyntheticData(MetaClass mc,
                                                   MetaMessageListener mml, MetaMethod mm) throws MetaProcessException
  {
    MetaInstance[] ami = new MetaInstance[1];
    ami[0] = new MetaInstance(mc, null, mml);

    String prop = mm.getParamByName("property").getValue();

    ami[0].addProperty(mc.getPropertyByName("Property"), prop);
    ami[0].addProperty(mc.getPropertyByName("Value"), "25");

    return ami;
  }

  private MetaInstance[] getInstances(MetaClass mc,
                                      MetaMessageListener mml,
                                      MetaMethod mm,
                                      TpcCliClient tpcc)
                                      throws MetaProcessException
  {
    ArrayList alMI = new ArrayList();
    Properties props = null;

    String qsch = mm.getParamByName("QuoteCharacter").getValue();
    String prop = mm.getParamByName("property").getValue();
    String ctx  = mm.getParamByName("context").getValue();
    // Stays "-" when nothing matches, which becomes the Value shown in the placeholder row.
    String rval = "-";

    try {
      ISANDBParmsServiceR2 conf = getISANDBParmsServiceR2(mm);

      // An empty -property or -context is sent to the service as null rather than as an empty
      // string.
      if(prop!=null && prop.length()==0)prop=null;
      if(ctx!=null  && ctx.length()==0)ctx=null;

      props = conf.getProperties(prop, ctx);
    } catch (Exception e) {
      // Errors from getting the service and from the query are both reported through
      // createMetaProcessException.
      throw createMetaProcessException(e, tpcc);
    }

    // process properties returned ...
    if (props == null || props.size()==0) {
      // Make dummy property row so that if nothing is found at least
      // the table headers will be printed.
      MetaInstance mi = new MetaInstance(mc, null, mml);
      // The placeholder row echoes the requested filters, which may be null here when no filter
      // was given.
      mi.addProperty(mc.getPropertyByName("Property"),PerfUtils.wrapString(prop,qsch));
      mi.addProperty(mc.getPropertyByName("Context"),PerfUtils.wrapString(ctx,qsch));
      mi.addProperty(mc.getPropertyByName("Value"),PerfUtils.wrapString(rval,qsch));
      alMI.add(mi);
    } else {
      Iterator iter = props.entrySet().iterator();
      while (iter.hasNext()) {
        MetaInstance mi;
        Map.Entry   elem = (Map.Entry)iter.next();
        int idx;

        mi = new MetaInstance(mc, null, mml);
        prop = (String)elem.getKey();
        rval = (String)elem.getValue();

        // Unlike CatConfig, a key without a '?' gets an empty context here instead of "-".
        ctx = "";
        // Example: key "db?port" with value "5432" gives context "db", property "port" and value
        // "5432". Only the first '?' splits, so "a?b?c" gives context "a" and property "b?c".
        if ( (idx=prop.indexOf('?')) != -1) {
          ctx = prop.substring(0, idx);
          prop= prop.substring(idx+1);
        }

        mi.addProperty(mc.getPropertyByName("Property"), PerfUtils.wrapString(prop,qsch));
        mi.addProperty(mc.getPropertyByName("Context"),  PerfUtils.wrapString(ctx,qsch));
        mi.addProperty(mc.getPropertyByName("Value"),    PerfUtils.wrapString(rval,qsch));
        alMI.add(mi);
      }
    }

    // Sorting works on the values after wrapping, so any quote characters take part in the
    // comparison.
    Collections.sort(alMI,
      new Comparator() {
         public int compare(Object obj1, Object obj2) {
           MetaInstance mi1 = (MetaInstance)obj1;
           MetaInstance mi2 = (MetaInstance)obj2;

           String tmp1 = mi1.getProperty("Context").getValue();
           String tmp2 = mi2.getProperty("Context").getValue();
           int iRC = tmp1.compareToIgnoreCase(tmp2);

           if (iRC == 0) {
             tmp1 = mi1.getProperty("Property").getValue();
             tmp2 = mi2.getProperty("Property").getValue();
             iRC = tmp1.compareToIgnoreCase(tmp2);
           }
           return iRC;
         }
      }
    );

    // The list always holds at least one row, either the placeholder or the real entries.
    return (MetaInstance[])alMI.toArray(new MetaInstance[alMI.size()]);
  }
}
