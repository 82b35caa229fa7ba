/*
 * Runs the chfset command. getInstances reads the fileset key, new name, comment and an inode
 * specification, and parses the inode text with getNumInodesValue and getNumInodesUnit. It builds
 * one modify request and sends it to the disk manager's modifyFilesets. Throughout, -1 and null
 * stand for settings not given, and a request with no setting applied is rejected before any
 * remote call. execute adds the resulting MetaInstance rows to the formatter, then processes
 * generic options and prints.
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
 * This handler handles the chfset cli command.
 *
 */
public class ModifyFileset extends BasicHandler implements CustomHandler {
	
	private static String META_PARAM_FILESET = "fileset";
	private static String META_PARAM_COMMENT = "comment";
	private static String META_PARAM_NAME = "name";
	private static String META_PARAM_NUM_INODES = "numInodes";

    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        MetaInstance[] oinst = getInstances(mc,mml,mm,tpcc);

        if (oinst!=null) {
            for (int i=0;i<oinst.length;++i)
                frm.addItem(oinst[i]);
        }

        //output generic options
        processGenericOptions(mm,tpcc);

        tpcc.output();
        tpcc.setShowSuccess(false);
    }

	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		String fileset = mm.getParamByName(META_PARAM_FILESET).getValue();
		String comment = mm.getParamByName(META_PARAM_COMMENT).getValue();
		String name = mm.getParamByName(META_PARAM_NAME).getValue();
		String inodes = mm.getParamByName(META_PARAM_NUM_INODES).getValue();
		
		// An empty name or comment means the option was not given; null marks that for the checks
		// below.
		if(name.equals("")) name = null;
		if(comment.equals("")) comment = null;
		// -1 marks an inode count that was not given. A count that parses to -1 therefore cannot
		// be told apart from a parse failure and is rejected.
		int numInodes = -1;
		FilesetData.InodeUnit numInodesUnit = null;
		int numInodesToPreallocate = -1;
		FilesetData.InodeUnit numInodesToPreallocateUnit = null;
		
		if(inodes != null  && inodes.length() > 0) {
			String numInodesPart = inodes;
			String numInodesToPreallocatePart = null;
			// The text splits at its first colon into a count and a preallocation count.
			// "1000:500" gives "1000" and "500", while "1000:" leaves no preallocation part and
			// sets only 1000.
			int index = inodes.indexOf(':');
			if(index != -1) {
				numInodesPart = inodes.substring(0, index);
				if(inodes.length()>index+1) {
					numInodesToPreallocatePart = inodes.substring(index+1);
				}
			}
			
			numInodes = getNumInodesValue(numInodesPart);
			if(numInodes == -1) {
				throw createMetaProcessException("sonas.invalid_inodes", new Object[]{inodes}, 5, tpcc);
			}
			numInodesUnit = getNumInodesUnit(numInodesPart);
			if(numInodesUnit == null) {
				throw createMetaProcessException("sonas.invalid_inodes", new Object[]{inodes}, 5, tpcc);
			}
			if(numInodesToPreallocatePart != null) {
				numInodesToPreallocate = getNumInodesValue(numInodesToPreallocatePart);
				if(numInodesToPreallocate == -1) {
					throw createMetaProcessException("sonas.invalid_inodes", new Object[]{inodes}, 5, tpcc);
				}
				numInodesToPreallocateUnit = getNumInodesUnit(numInodesToPreallocatePart);
				if(numInodesToPreallocateUnit == null) {
					throw createMetaProcessException("sonas.invalid_inodes", new Object[]{inodes}, 5, tpcc);
				}
			}
		}
		IDiskManagerService proxy = getDiskProxy(mm);

		TPCAsyncResult result = null;
		int numOptions = 0;
		FilesetData modifyData = null;
		
		try{
			modifyData = FilesetData.newModifyFilesetData(fileset);
			if(comment != null) {
				modifyData.setComment(comment);
				numOptions ++;
			}
			if(name != null) {
				modifyData.setName(name);
				numOptions ++;
			}
			if(numInodes != -1) {
				modifyData.setNumInodes(numInodes, numInodesUnit);
				numOptions ++;
			}
			// Preallocation is parsed only when an inode count was parsed too, so it needs no
			// count of its own in numOptions.
			if(numInodesToPreallocate != -1) {
				modifyData.setNumInodesToPreallocate(numInodesToPreallocate, numInodesToPreallocateUnit);
			}
		} catch(InvalidDataException ide) {
	        throw createMetaProcessException("sonas.invalid_cmd",new Object[] {"chfset"},14,tpcc);
		}
		
		if(numOptions == 0)
			throw createMetaProcessException("sonas.missing_option",2,tpcc);
			
		ArrayList<FilesetData> pOpData = new ArrayList<FilesetData>();
		pOpData.add(modifyData);
		
        try{
			result = proxy.modifyFilesets(pOpData);
        } catch(Exception e) {
            throw createMetaProcessException(e, tpcc);
        }
		
		if(result==null) return null;
		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.FILESET);
	}
	
	/**
	 * The first unit in enum declaration order whose name ends the trimmed, upper-cased text
	 * decides the split, and the digits before that name are parsed. If no unit matches, or a unit
	 * name has nothing before it, the whole text is parsed; that fails when the text contains
	 * letters, and the method returns -1.
	 */
	private int getNumInodesValue(String numINodes){
		String mInodes = numINodes.trim().toUpperCase();
		String nValue = null;
		for(FilesetData.InodeUnit nUnit: FilesetData.InodeUnit.values()){
			if(mInodes.endsWith(nUnit.name())){
				nValue = mInodes.substring(0, mInodes.indexOf(nUnit.name()));
				nValue = nValue.trim();
				break;
			}
		}
		// Text outside the int range also throws NumberFormatException here, so an overflowing
		// count ends as -1 and is reported as invalid_inodes.
		try {
			// there is a unit
			if(nValue != null && nValue.length() > 0) 
				return Integer.parseInt(nValue);
			//there is no unit
			else { 
				return Integer.parseInt(mInodes);
			}
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	/**
	 * Uses the same suffix match as getNumInodesValue, so both agree on the unit. Text with no
	 * unit suffix, such as "1000", gets NO_UNIT rather than null.
	 */
	private FilesetData.InodeUnit getNumInodesUnit(String numNodes){
		String nNodes = numNodes.trim().toUpperCase();
		for(FilesetData.InodeUnit nUnit: FilesetData.InodeUnit.values()){
			if(nNodes.endsWith(nUnit.name())){
				return nUnit;
			}
		}
		return FilesetData.InodeUnit.NO_UNIT;
	}
}
