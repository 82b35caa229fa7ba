/*
 * Encrypts the first target name on the command line with SRMCrypto and prints the result straight
 * to standard output. The target is first passed through MetaMethod.transposeDecoratedString. Any
 * failure in either step becomes a MetaProcessException.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.syrerio.srm.util.SRMCrypto;

public class Encrypt extends BasicHandler implements CustomHandler
{
  public void execute(MetaMethod mm) throws MetaProcessException
  {
    TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
    tpcc.getFormatterObject();
    MetaClass mc = (MetaClass) mm.getParent();
    tpcc.getListener();

    String[] tNames = mm.getTargetNames(true);

    String encString = null;

    try {
        // If no target name was given, tNames[0] throws inside this try, so that case is also
        // reported as a MetaProcessException.
        String decryptedString = MetaMethod.transposeDecoratedString( tNames[0] );
        encString = SRMCrypto.encrypt( decryptedString );
    }
    catch (Exception e) {
        throw createMetaProcessException(e, tpcc);
    }

    // Printed with System.out rather than through the formatter, so the result does not appear in
    // a formatted table.
    System.out.println( encString );

    tpcc.output();
    tpcc.setShowSuccess(false);
  }

}
