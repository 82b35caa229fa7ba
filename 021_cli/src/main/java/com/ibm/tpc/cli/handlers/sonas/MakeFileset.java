/*
 * Creates one fileset on a filesystem from the mkfset parameters. getInstances first parses the
 * optional inode setting, of the form max[:preallocate], where each part is a number with an
 * optional InodeUnit suffix. getNumInodesValue and getNumInodesUnit do that parsing, and malformed
 * parts are rejected before the service proxy is obtained. It then builds a FilesetData and sends
 * it to createFilesets as a one-element list. The async result becomes MetaInstances, which
 * execute adds to the formatter before printing and suppressing the success message.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.FilesetData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

/**
 * Implementation class for the make fileset command.
 * it starts with the command: 
 * <TT>
 * <BR>mkfset
 * </TT>
 */
public class MakeFileset extends BasicHandler implements CustomHandler
{
    /**
     * Add constants for all meta method parameters
     */
    private static String META_PARAM_FILESYSTEM = "filesystem";
    private static String META_PARAM_COMMENT = "comment";
    private static String META_PARAM_NAME = "name";
    private static String META_PARAM_OWNER = "owner";
    private static String META_PARAM_IDEPENDENT = "independent";
    private static String META_PARAM_NUM_INODES = "numInodes";

    /**
     * Null from getInstances adds no items, but generic options and output still run.
     */
    public void execute (MetaMethod mm) throws MetaProcessException
    {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
                .getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        MetaInstance[] oinst = getInstances( mc, mml, mm, tpcc);
        if (oinst != null) {
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }
        processGenericOptions(mm, tpcc);
        tpcc.output();
        // suppress output from the handler
        tpcc.setShowSuccess(false);
    } 
    
    /**
     * The actual implementation of the command.
     * <BR>Create a fileset on a filesystem.
     */
    private MetaInstance[] getInstances( MetaClass mc,
            MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
	throws MetaProcessException {
    	String filesystem = mm.getParamByName( META_PARAM_FILESYSTEM).getValue();
        String comment = mm.getParamByName( META_PARAM_COMMENT).getValue();
        String name = mm.getParamByName( META_PARAM_NAME).getValue();
        // The owner parameter is held as parent and later passed to setOwner.
        String parent = mm.getParamByName( META_PARAM_OWNER).getValue();
        String independent = mm.getParamByName( META_PARAM_IDEPENDENT).getValue();
        String inodes = mm.getParamByName( META_PARAM_NUM_INODES).getValue();

        // An empty comment becomes null so that setComment is skipped.
        if ( comment.equals("")) {
            comment = null;
        }
        // -1 and null mean "not given"; setNumInodes and setNumInodesToPreallocate are called only
        // when their value is not -1.
        int numInodes = -1;
        FilesetData.InodeUnit numInodesUnit = null;
        int numInodesToPreallocate = -1;
        FilesetData.InodeUnit numInodesToPreallocateUnit = null;
        
        // inodes has the form "<max>[:<preallocate>]"
        if ( inodes != null && inodes.length() > 0 ) {
            String numInodesPart = inodes;
            String numInodesToPreallocatePart = null;
            // Splits on the first colon: "1000:200" gives max "1000" and preallocate "200";
            // "1000:" leaves preallocate null; with no colon the whole string is the max.
            int index = inodes.indexOf(':');
            if ( index != -1 ) {
                numInodesPart = inodes.substring(0, index);
                if ( inodes.length() > index+1 ) {
                    numInodesToPreallocatePart = inodes.substring(index+1);
                }
            }
            
            // A part that won't parse gives -1 and fails with "sonas.invalid_inodes" and code 5,
            // quoting the full inodes string.
            numInodes = getNumInodesValue(numInodesPart);
            if (numInodes == -1) {
                throw createMetaProcessException ("sonas.invalid_inodes",
                        new Object[] { inodes }, 5, tpcc);
            }
            
            // The unit comes from the suffix; a part with no recognized suffix gets NO_UNIT.
            numInodesUnit = getNumInodesUnit(numInodesPart);
            if ( numInodesUnit == null ) {
                throw createMetaProcessException ("sonas.invalid_inodes",
                        new Object[] { inodes }, 5, tpcc);
            }
            
            // The preallocation part is parsed and checked the same way and keeps its own unit.
            if ( numInodesToPreallocatePart != null ) {
                numInodesToPreallocate = getNumInodesValue(numInodesToPreallocatePart);
                if (numInodesToPreallocate == -1) {
                    throw createMetaProcessException ("sonas.invalid_inodes",
                            new Object[] { inodes }, 5, tpcc);
                }
                
                numInodesToPreallocateUnit = getNumInodesUnit(numInodesToPreallocatePart);
                if ( numInodesToPreallocateUnit == null ) {
                    throw createMetaProcessException ("sonas.invalid_inodes",
                            new Object[] { inodes }, 5, tpcc);
                }
            }
        }
        
        
        IDiskManagerService proxy = getDiskProxy(mm);
        TPCAsyncResult result = null;
        FilesetData makeData;
        
        try {
            // The factory and setters may throw InvalidDataException, reported as the generic
            // invalid-command error for mkfset with code 14.
            makeData = FilesetData.newMakeFilesetData(name, filesystem);
            
            if ( comment != null )
                makeData.setComment(comment);
            
            if ( parent != null && parent.length() > 0 )
                makeData.setOwner(parent);
            
            // The fileset is made independent only when the parameter is exactly "true".
            if ( independent != null && independent.equals("true"))
                makeData.setIndependent(true);

            if (numInodes != -1)
                makeData.setNumInodes(numInodes, numInodesUnit);
            
            if (numInodesToPreallocate != -1)
                makeData.setNumInodesToPreallocate(numInodesToPreallocate, numInodesToPreallocateUnit);
            
        } catch (InvalidDataException ide) {
            throw createMetaProcessException ("sonas.invalid_cmd",
                    new Object[] { "mkfset" }, 14, tpcc);
        }
        
        // createFilesets takes a list, so the single fileset is wrapped in one.
        ArrayList<FilesetData> pOpData = new ArrayList<FilesetData>();
        pOpData.add(makeData);
        
        try {
            result = proxy.createFilesets(pOpData);
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
        // A null async result yields no rows.
        if (result == null) {
            return null;
        }

        // Converts the async result into rows, tagged with the FILESET operation type.
        return processTpcAscyncResultForSONASOperation(mc, mml, result,
                tpcc, proxy, SONASOperationType.FILESET);

    }
    
    /**
     * Trims and upper-cases the text, then finds the first InodeUnit, in declaration order, whose
     * name ends it and cuts from that name's first occurrence. If no unit matched or nothing is
     * left, the whole string is parsed; e.g. "1000" matches no unit and yields 1000. A
     * NumberFormatException yields -1, so a literal "-1" is also rejected by the caller.
     */
    private int getNumInodesValue(String numINodes) {
        String mInodes = numINodes.trim().toUpperCase();
        String nValue=null;
        for ( FilesetData.InodeUnit nUnit : FilesetData.InodeUnit.values() ) {
            if ( mInodes.endsWith(nUnit.name()) ) {
                nValue = mInodes.substring(0, mInodes.indexOf(nUnit.name()));
                nValue = nValue.trim();
                break;
            }
        }
        
        try {
            if ( nValue != null && nValue.trim().length() > 0 ) {
                return Integer.parseInt(nValue);
            } else {
                return Integer.parseInt(mInodes);
            }
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }
    
    /**
     * Returns the first InodeUnit, in declaration order, whose name ends the trimmed, upper-cased
     * text; e.g. "1000" ends with none and gets NO_UNIT.
     */
    private FilesetData.InodeUnit getNumInodesUnit(String numNodes) {
        String nNodes = numNodes.trim().toUpperCase();
        for ( FilesetData.InodeUnit nUnit : FilesetData.InodeUnit.values() ) {
            if ( nNodes.endsWith(nUnit.name()) ) {
                return nUnit;
            }
        }
        
        return FilesetData.InodeUnit.NO_UNIT;
    }
    
}
