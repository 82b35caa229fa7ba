/*
 * Lists every configuration property from the ISANDBParmsServiceR2 service as a table of Property,
 * Context and Value rows. execute gets the client, listener and formatter, asks getInstances for
 * the rows, adds each row to the formatter, then applies generic options and prints. getInstances
 * fetches the whole property set, splits any key holding a '?' into a context prefix and a
 * property name, and wraps each field with the quote character. It then sorts the rows by context
 * and then by property, ignoring case.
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

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class CatConfig extends BasicHandler implements CustomHandler
{
  public void execute(MetaMethod mm) throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
    MetaClass mc = (MetaClass) mm.getParent();
    MetaMessageListener mml = tpcc.getListener();
    Formatter frm=tpcc.getFormatterObject();
    MetaInstance[] mis = getInstances(mc, mml, mm, tpcc);

    if (mis != null) {
      for (int i=0; i<mis.length; i++) frm.addItem(mis[i]);
    }

    processGenericOptions(mm, tpcc);
    tpcc.output();
    // The table has already been printed at this point, so the client's separate success message
    // is switched off.
    tpcc.setShowSuccess(false);
  }

  private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
    throws MetaProcessException
  {
    boolean qsflag = false;
    String qsch = mm.getParamByName("QuoteCharacter").getValue();

    MetaInstance[] mArr = null;
    Properties prop;

    try {
    	ISANDBParmsServiceR2 conf = getISANDBParmsServiceR2(mm);
      // Both filter arguments are null here, unlike GetConfig, which passes the user's property
      // and context.
      prop = conf.getProperties(null, null);
    } catch (Exception e) {
      // Failures both in getting the service and in reading from it reach this catch, and are
      // turned into a MetaProcessException for the client.
      throw createMetaProcessException(e, tpcc);
    }

    Vector mVec = new Vector();
    Enumeration enum1 = prop.propertyNames();
    while (enum1.hasMoreElements()) {
      String key = (String)enum1.nextElement();
      String value = prop.getProperty(key);
      // Keys without a '?' keep their full name and show "-" as context.
      String ctx = "-";
      int idx;

      // Only the first '?' splits the key: "ctx1?timeout" gives context "ctx1" and property
      // "timeout", while "a?b?c" gives context "a" and property "b?c".
      if ( (idx = key.indexOf('?')) != -1) {
        ctx = key.substring(0, idx);
        key = key.substring(idx+1);
      }

      MetaInstance mis = new MetaInstance(mc, null, mml);
      mis.addProperty(mc.getPropertyByName("Property"),PerfUtils.wrapString(key,qsch));
      mis.addProperty(mc.getPropertyByName("Context"),PerfUtils.wrapString(ctx,qsch));
      mis.addProperty(mc.getPropertyByName("Value"),PerfUtils.wrapString(value,qsch));

      mVec.add(mis);
    }

    // The comparator reads the values as they were stored, after wrapping, so any quote characters
    // take part in the comparison.
    Collections.sort(mVec,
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

    // An empty property set gives an empty array, so the formatter gets no rows.
    return (MetaInstance[])
                mVec.toArray(new MetaInstance[mVec.size()]);
  }
}
