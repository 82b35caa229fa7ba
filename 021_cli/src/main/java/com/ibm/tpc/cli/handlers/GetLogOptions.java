/*
 * Reads the log service's current settings and prints them as one row with filterkey, locale,
 * maxfiles, maxfilesize and format columns. getInstances connects to the "log" dispatcher with the
 * url and credentials parameters and sends one "get" request per option. Each reply carries text
 * around the value, so getLastToken keeps only its last word or words. Each value starts as "-"
 * and is wrapped with the quote character, and the single row goes to the formatter before generic
 * options are applied and the output is printed.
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
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;

import java.util.StringTokenizer;
import java.util.Vector;

public class GetLogOptions extends BasicHandler implements CustomHandler
{
  public void execute(MetaMethod mm) throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
    MetaClass mc = (MetaClass) mm.getParent();
    MetaMessageListener mml = tpcc.getListener();

    MetaInstance mi = getInstances(mc, mml, mm, tpcc);
    Formatter frm=tpcc.getFormatterObject();

    frm.addItem(mi);         // No if testing for null - there is always data
    processGenericOptions(mm, tpcc);
    tpcc.output();
    // The row is the command's output, so the client's separate success message is turned off.
    tpcc.setShowSuccess(false);
  }

  private MetaInstance getInstancesSyntheticData(MetaClass mc,
                                                   MetaMessageListener mml, MetaMethod mm) throws MetaProcessException
  {
    MetaInstance mis = new MetaInstance(mc, null, mml);

    mis.addProperty(mc.getPropertyByName("filterkey"), "BAC");
    mis.addProperty(mc.getPropertyByName("maxfiles"), "25");
    mis.addProperty(mc.getPropertyByName("maxfilesize"), "1000");
    mis.addProperty(mc.getPropertyByName("locale"), "en_US");

    return mis;
  }

  private MetaInstance getInstances(MetaClass mc,
                                      MetaMessageListener mml,
                                      MetaMethod mm,
                                      TpcCliClient tpcc)
                                      throws MetaProcessException
  {
    MetaInstance mis = new MetaInstance(mc, null, mml);

    String password = mm.getParamByName("pwd").getValue();
    String userid = mm.getParamByName("user").getValue();
    String url = mm.getParamByName("url").getValue();
    String qsch = mm.getParamByName("QuoteCharacter").getValue();
    String fval = "-";
    String lval = "-";
    String mfval = "-";
    String mfsval = "-";
    String fmtval = "-";

    // The dispatcher is opened with the "log" name, and every option below is read through this
    // one connection.
    ICliDispatcher cli = getCliDispatcher(url, userid, password, "log");

    // Need to adjust the values returned as the options carry some additional text in the value.
    // The last few words must be captured in order to separate the value.
    try {
      // Each option is asked for in a separate "get" request, with the option flag as its only
      // parameter.
      String[] params1 = { "-filterkey" };
      fval = getLastToken(cli.dispatch("get", params1),1);
      String[] params2 = { "-locale" };
      lval = getLastToken(cli.dispatch("get", params2),1);
      String[] params3 = { "-maxfiles" };
      mfval = getLastToken(cli.dispatch("get", params3),1);
      String[] params4 = { "-maxfilesize" };
      // maxfilesize keeps its last two words and the other options keep one. For example, a reply
      // ending "is 1000 KB." yields "1000 KB".
      mfsval = getLastToken(cli.dispatch("get", params4),2);
      String[] params5 = { "-format" };
      fmtval = getLastToken(cli.dispatch("get", params5),1);
    } catch (Exception e) {
       // One failed request, including an exception from getLastToken, aborts the whole command,
       // so no partial row is produced.
       throw createMetaProcessException(e, tpcc);
    }

    mis.addProperty(mc.getPropertyByName("filterkey"), wrapString(fval, qsch));
    mis.addProperty(mc.getPropertyByName("locale"), wrapString(lval, qsch));
    mis.addProperty(mc.getPropertyByName("maxfiles"), wrapString(mfval, qsch));
    mis.addProperty(mc.getPropertyByName("maxfilesize"), wrapString(mfsval, qsch));
    mis.addProperty(mc.getPropertyByName("format"), wrapString(fmtval, qsch));

    return mis;
  }

  /**
 * Return the last numTok space-separated words of a string, without a trailing period,
 * or "-" if the string is empty.
 */
private static String getLastToken(String rStr, int numTok)
{
	// A null reply, an empty reply or a reply of a single space all return "-" without tokenizing.
	if(rStr == null || rStr.equals("") || rStr.equals(" "))
		return "-";

	// StringTokenizer treats runs of spaces as one separator, so no empty words are stored.
	StringTokenizer stok = new StringTokenizer(rStr, " ");
	Vector strVec = new Vector();
	String fStr="";
	int i=0;
	while (stok.hasMoreTokens())
      strVec.add(i++, stok.nextToken());

	// Requires the reply to hold at least numTok words. Otherwise j is negative and Vector.get
	// throws ArrayIndexOutOfBoundsException.
	int j=i - numTok;
	for (int k=j; k<i; k++){
		fStr = fStr + (String)strVec.get(k);
		// A space is put between the kept words but not after the last one, so "1000" and "KB."
		// join as "1000 KB.".
		if (k < i - 1){
			fStr = fStr + " ";
		}
	}

	fStr.trim();
	// Only one trailing period is removed, so "25." becomes "25" and "25.." becomes "25.".
	if (fStr.endsWith(".")){
        return fStr.substring(0, fStr.length() - 1);
	}

	return fStr;
}

}
