/*
 * Prints one row per entry in PerfUtils.compType2compName, giving its Name, its Type key and a
 * localized Description. execute collects the rows from getInstances, feeds them to the Formatter,
 * applies generic options and writes the output.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.cli.handlers.PerfUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class ListTypes extends BasicHandler implements CustomHandler {

	public ListTypes() {
	}

	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
				.getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
		for (int i = 0; i < oinst.length; i++)
			frm.addItem(oinst[i]);
        processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}

	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml,
			MetaMethod mm, TpcCliClient tcc) throws MetaProcessException {

		MetaInstance m;
		String qsch;
		qsch = mm.getParamByName("QuoteCharacter")
				.getValue();

		ArrayList mis = new ArrayList();
		int j = 0;
		// Copying the map into a TreeMap makes rows come out in ascending key order, whatever
		// order the source map keeps; the names themselves are still read from the original map.
		Iterator i = new TreeMap(PerfUtils.compType2compName).keySet().iterator();
		while (i.hasNext()) {
			Object key = i.next();
			m = new MetaInstance(mc, null, mml);
			m.addProperty(mc.getPropertyByName("Name"),
					wrapString((String)PerfUtils.compType2compName.get(key), qsch));
			m.addProperty(mc.getPropertyByName("Type"),
					wrapString(key.toString(), qsch));
            // The description map holds a message key, which tcc.getMessage resolves to text. If
            // resolving throws, the column receives wrapString of null instead of the whole
            // listing failing.
            String description = (String) PerfUtils.compType2compDescriptionKey.get(key);
            try {
                description = tcc.getMessage(description);
            } catch (Exception ex) {
                description = null;
            }
			m.addProperty(mc.getPropertyByName("Description"),
					wrapString(description, qsch));
			mis.add(m);
			j++;
		}
		return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
	}
}
