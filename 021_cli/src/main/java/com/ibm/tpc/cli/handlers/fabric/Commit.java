/*
 * Commits a pending zoning transaction on one fabric and then releases the fabric. The commit, the
 * wait for its job and the release run in one try, so any remote exception becomes a
 * MetaProcessException. Success requires a job status of 1 and a release return code of 0.
 * Otherwise the job's return code is translated into up to two messages, one for the command
 * failure and one for the fabric error, each tidied by adjustMessage, and they are thrown
 * together. When neither message is available, a generic commit-failure exception is thrown.
 */
package com.ibm.tpc.cli.handlers.fabric;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.util.FabricUtilConverter;

/**
 * TPC CLI Handler for the COMMIT command.
 */
public class Commit
    extends BasicHandler
    implements CustomHandler
{

    /**
     * Constructor.
     * 
     */
    public Commit()
    {
    }

    /**
     * This is the CustomHandler method that will be run first to actually implement the
     * 
     * functionality of the method.
     * 
     * @param mm
     * 
     * @throws MetaProcessException
     */
    public void execute(MetaMethod mm)
        throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();

        tpcc.getFormatterObject();

        MetaClass mc = (MetaClass) mm.getParent();

        tpcc.getListener();

        String password = mm.getParamByName("pwd").getValue();

        String userid = mm.getParamByName("user").getValue();

        String url = mm.getParamByName("url").getValue();

        String fabric = mm.getParamByName("Fabric").getValue();

        TPCAsyncResult jRes = null;

        IFabricManagerService proxy = getFabricProxy(url, userid, password);

        int rc, relRc;

        rc = -1;

        relRc = -1;

        try
        {

            TPCAsyncResult commRes = proxy.commitTransaction(fabric);

            // Blocks until the commit job completes. release runs only after that, and only if no
            // exception occurred.
            jRes = proxy.waitForJobToComplete(commRes.getJobId());

            relRc = proxy.release(fabric);

        }
        catch (Exception e)
        {
            throw createMetaProcessException(e, tpcc);
        }

        // An exception returned by the job takes precedence over the status and return-code
        // checks.
        Exception retException = jRes.getReturnException();

        if (retException != null)
            throw createMetaProcessException("fabric.transaction_failed", 14, tpcc);

        rc = jRes.getStatus();

        // status 1 means the commit job completed successfully
        if (rc == 1 && relRc == 0)
        {
            tpcc.setShowSuccess(false);
            return;
        }

        String zcCmdMsg = null;

        String fabricMsg = null;

        String detail = "";

        // One int carries both codes: the converter extracts a command failure code and a fabric
        // error code from it, and maps each to a message ID.
        int errorInt = jRes.getRc();

        if (errorInt != 0)
        {

            String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(FabricUtilConverter
                .getZCCmdFailureCode(errorInt));

            if (cmdMsgId != null)
            {
                cmdMsgId = cmdMsgId.trim();
                // A blank ID or this one specific ID is skipped. Any other is formatted with four
                // empty arguments.
                if (cmdMsgId.length() > 0 && !cmdMsgId.equals("BTAZC0301E"))
                    zcCmdMsg = adjustMessage(MessageLog.getMessageNoID(cmdMsgId,
                        new String[]
                        { "", "", "", "" }));
            }

            String fabricMsgId = FabricUtilConverter.getZCFabricErrMsgID(FabricUtilConverter
                .getZCFabricErrCode(errorInt));

            if (fabricMsgId != null)
            {
                fabricMsgId = fabricMsgId.trim();
                if (fabricMsgId.length() > 0 && !fabricMsgId.equals("BTAZC0302E"))
                    fabricMsg = adjustMessage(MessageLog.getMessageNoID(fabricMsgId,
                        new String[]
                        { "", "", "", "" }));
            }

            if (zcCmdMsg != null && zcCmdMsg.length() > 0)
            {
                detail = zcCmdMsg;
            }

            if (fabricMsg != null && fabricMsg.length() > 0)
            {
                // A newline is inserted only when both messages are present; with only a fabric
                // message, detail is just that message.
                detail += (detail.length() > 0 ? "\n" : "") + fabricMsg;
            }

        }

        if (detail.length() > 0)
        {

            throw createMetaProcessException("generic.app_server_message",
                new String[]
                { detail }, 14, tpcc);
        }

        // Reached when the return code is 0 or when neither message survived the filtering.
        throw createMetaProcessException("fabric.commit_transaction_failed", 14,
            tpcc);

    }

    /**
     * Normalizes message text. For "  Zone  failed . . ", trimming gives "Zone  failed . .",
     * collapsing space runs gives "Zone failed . .", replacing ". ." gives "Zone failed .", and
     * the final trim keeps that. A null message is returned as null.
     */
    private String adjustMessage(String msg)
    {

        if (msg != null)
        {
            msg = msg.trim();
            msg = msg.replaceAll(" {2,}", " ");
            msg = msg.replaceAll("\\. \\.", ".");
            msg = msg.trim();
        }

        return msg;

    }

}
