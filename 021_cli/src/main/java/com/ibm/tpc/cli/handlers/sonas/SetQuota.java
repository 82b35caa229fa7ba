/*
 * Checks and submits one quota change for a user, group or fileset on a file system. getInstances
 * reads eight parameters and picks the quota type. It requires at least one space or inode limit
 * and checks the form of each limit given. It then builds a QuotaData, splitting each limit into
 * an integer value and a unit, and sends it to the disk manager service. Check and service
 * failures surface as MetaProcessExceptions; an async result is turned into instances that execute
 * adds to the formatter before output.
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
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.QuotaData;
import com.ibm.tpc.disk.api.QuotaData.InodeLimitUnit;
import com.ibm.tpc.disk.api.QuotaData.QuotaType;
import com.ibm.tpc.disk.api.QuotaData.SpaceLimitUnit;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;

/**
 * Handler for "setquota".
 */
public class SetQuota extends BasicHandler implements CustomHandler {
	/**
	 * Names of the command parameters read in getInstances; a null or empty value means the option
	 * was not given.
	 */
	private static String META_PARAM_FILESYSTEM = "filesystem";
	private static String META_PARAM_USR = "usr";
	private static String META_PARAM_GROUP = "group";
	private static String META_PARAM_FILESET = "fileset";
	private static String META_PARAM_SOFTSPACE = "sspace";
	private static String META_PARAM_HARDSPACE = "hspace";
	private static String META_PARAM_SOFTINODE = "sinode";
	private static String META_PARAM_HARDINODE = "hinode";
	
	/**
	 * Unit suffixes accepted in both cases: space limits allow k, m, g, t and p, inode limits only
	 * k and m. The loops try the constants in declaration order and stop at the first suffix that
	 * matches.
	 */
	private enum SpaceEnding {k, K, m, M, g, G, t, T, p, P}
	private enum INodeEnding {k, K, m, M}

	// The maximum limit: 2048MB
	private final int MB_LIMIT = 2048;
	// The maximum limit: 2048000KB
	private final int KB_LIMIT = 2048 * 1000;
	
	@Override
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        
        // Instances are added to the formatter before output so they appear in the printed result;
        // a null array adds nothing.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
	        for (int i = 0; i < oinst.length; i++) {
	        	frm.addItem(oinst[i]);
	        }
        }
        
        processGenericOptions(mm, tpcc);
        tpcc.output();
        tpcc.setShowSuccess(false);
	}
	
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
			TpcCliClient tpcc) throws MetaProcessException {
		
		String filesystem = mm.getParamByName(META_PARAM_FILESYSTEM).getValue();
		String user = mm.getParamByName(META_PARAM_USR).getValue();
		String group = mm.getParamByName(META_PARAM_GROUP).getValue();
		String fileset = mm.getParamByName(META_PARAM_FILESET).getValue();
		String sspace = mm.getParamByName(META_PARAM_SOFTSPACE).getValue();
		String hspace = mm.getParamByName(META_PARAM_HARDSPACE).getValue();
		String sinode = mm.getParamByName(META_PARAM_SOFTINODE).getValue();
		String hinode = mm.getParamByName(META_PARAM_HARDINODE).getValue();

		// The first non-empty of usr, group and fileset sets both the quota type and the name. If
		// usr and group are both given, the result is a USER quota on the usr value.
		String name = null;
		QuotaType quotaType = null;
		if (user != null && user.length() > 0) {
			quotaType = QuotaType.USER;
			name = user;
		} else if (group != null && group.length() > 0) {
			quotaType = QuotaType.GROUP;
			name = group;
		} else if (fileset != null && fileset.length() > 0) {
			quotaType = QuotaType.FILESET;
			name = fileset;
		}
		// If there is no valid quota type, we should not proceed.
		if (quotaType == null) {
			throw createMetaProcessException("sonas.missing_quota_type", 2, tpcc);
		}

		// At least one of the four limits is required; the checks below only look at the limits
		// that were given.
		if((sspace == null || sspace.length() == 0) &&
				(hspace == null || hspace.length() == 0) &&
				(sinode == null || sinode.length() == 0) &&
				(hinode == null || hinode.length() == 0)) {
			throw createMetaProcessException("sonas.missing_limit", 2, tpcc);
		}

		// A space limit is a number, optionally followed by one k, m, g, t or p suffix; inode
		// limits also get a range check in isINodeValid.
		if (sspace != null && sspace.length() > 0) {
			if (!isSpaceValid(sspace)) {
				throw createMetaProcessException("sonas.invalid_space_limit", new Object[] {sspace},
						5, tpcc);
			}
		}
		if (hspace != null && hspace.length() > 0) {
			if (!isSpaceValid(hspace)) {
				throw createMetaProcessException("sonas.invalid_space_limit", new Object[] {hspace},
						5, tpcc);
			}
		}
		if (sinode != null && sinode.length() > 0) {
			if (!isINodeValid(sinode)) {
				throw createMetaProcessException("sonas.invalid_inode_limit", new Object[] {sinode},
						5, tpcc);
			}
		}
		if (hinode != null && hinode.length() > 0) {
			if (!isINodeValid(hinode)) {
				throw createMetaProcessException("sonas.invalid_inode_limit", new Object[] {hinode},
						5, tpcc);
			}
		}
		
		IDiskManagerService proxy = getDiskProxy(mm);
		TPCAsyncResult result = null;
		QuotaData setquotaData = null;
		try {
			// The checks above have already run, so getValue and the unit helpers see only strings
			// that passed them. An InvalidDataException from QuotaData or a NumberFormatException
			// from parsing still becomes the generic invalid command error with code 14.
			setquotaData = QuotaData.newSetQuotaData(filesystem, quotaType, name);
			if (sspace != null && sspace.length() > 0) {
				setquotaData.setSoftLimitSpace(getValue(sspace), getSpaceUnit(sspace));
			}
			if (hspace != null && hspace.length() > 0) {
				setquotaData.setHardLimitSpace(getValue(hspace), getSpaceUnit(hspace));
			}
			if (sinode != null && sinode.length() > 0) {
				setquotaData.setSoftLimitInode(getValue(sinode), getInodeUnit(sinode));
			}
			if (hinode != null && hinode.length() > 0) {
				setquotaData.setHardLimitInode(getValue(hinode), getInodeUnit(hinode));
			}
		} catch (InvalidDataException ide) {
			throw createMetaProcessException("sonas.invalid_cmd", new Object[] {"setquota"},
					14, tpcc);
			
		} catch (NumberFormatException nfe) {
			throw createMetaProcessException("sonas.invalid_cmd", new Object[] {"setquota"},
					14, tpcc);
		}
		// The service takes a list, so the single request is wrapped in a one-element list.
		ArrayList<QuotaData> pOpData = new ArrayList<QuotaData>();
		pOpData.add(setquotaData);
		try {
			result = proxy.setQuotas(pOpData);
		} catch (Exception e) {
			throw createMetaProcessException(e, tpcc);
		}
		if (result == null) {
			return null;
		}

		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, BasicHandler.SONASOperationType.QUOTA_SET);
		
	}
	
	/**
	 * Strips at most one recognized suffix, then requires the rest to be a number within int
	 * range. For example, "10G" leaves "10" and passes, while "G" alone leaves an empty string,
	 * which does not parse, so it fails. A null input gives false.
	 */
	private boolean isSpaceValid(String pSpace) {
		boolean result = false;
		if (pSpace != null) {
			String tempSpace = pSpace.trim();
			for (SpaceEnding ending : SpaceEnding.values()) {
				if (tempSpace.endsWith(ending.name())) {
					tempSpace = tempSpace.substring(0, tempSpace.indexOf(ending.name()));
					break;
				}
			}
			if (isNumeric(tempSpace.trim())) {
				result = true;
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Uses the same suffix stripping with the inode suffixes and records the suffix found.
	 * isNumericInLimit then applies a limit that depends on it: "2048M" passes, "3000M" fails, and
	 * a plain "5000" passes under the KB limit.
	 */
	private boolean isINodeValid(String pINode) {
		boolean result = false;
		if (pINode != null) {
			String tempINode = pINode.trim();
			String measure = "";
			for (INodeEnding ending : INodeEnding.values()) {
				if (tempINode.endsWith(ending.name())) {
					tempINode = tempINode.substring(0, tempINode.indexOf(ending.name()));
					measure = ending.name();
					break;
				}
			}
			if (isNumericInLimit(tempINode.trim(), measure)) {
				result = true;
			}
			return result;
		}
		return result;
	}

    /**
     * Parses with the default locale's NumberFormat and accepts the input only when the whole
     * string was consumed and the value is at most Integer.MAX_VALUE. For example, "12abc" stops
     * at index 2 and is rejected.
     */
    private boolean isNumeric( String pInputData ) {  
        NumberFormat formatter = NumberFormat.getInstance();  
        ParsePosition pos = new ParsePosition(0);  
        Number val = formatter.parse(pInputData, pos);  
        return val != null && pInputData.length() == pos.getIndex() && val.doubleValue() <= Integer.MAX_VALUE;  
    }  
	
    private boolean isNumericInLimit( String pInputData, String pMeasure) {
    	boolean result = false;
        NumberFormat formatter = NumberFormat.getInstance();  
        ParsePosition pos = new ParsePosition(0);  
        Number val = formatter.parse(pInputData, pos);  
        if (val != null && pInputData.length() == pos.getIndex() && val.doubleValue() <= Integer.MAX_VALUE) {
        	// The suffix check ignores case: no suffix, "k" or "K" allows up to 2048000, and "m"
        	// or "M" allows up to 2048. Any other suffix leaves the result false.
        	if ((pMeasure.equals("") || pMeasure.equalsIgnoreCase(INodeEnding.k.name())) && val.intValue() <= KB_LIMIT) {
        		result = true;
        	} else if (pMeasure.equalsIgnoreCase(INodeEnding.m.name()) && val.intValue() <= MB_LIMIT) {
        		result = true;
        	}
        }
        return result;
    }  	

    /**
     * Returns the integer before a recognized suffix, trying the space suffixes first, so "20t"
     * gives 20; a string without a suffix is parsed whole. Integer.parseInt throws
     * NumberFormatException on any other form, which getInstances catches. A null input returns
     * -1.
     */
    private int getValue(String limit) {
    	int value = -1;
    	if (limit != null) {
    		String temp = limit.trim();
    		String valueStr = null;
    		for (SpaceEnding ending : SpaceEnding.values()) {
    			if (temp.endsWith(ending.name())) {
    				valueStr = temp.substring(0, temp.indexOf(ending.name()));
    				break;
    			}
    		}
    		
    		if (valueStr != null && valueStr.trim().length() > 0) {
    			return Integer.parseInt(valueStr);
    		} else {
    			valueStr = null;
    		}
    		
    		for (INodeEnding ending : INodeEnding.values()) {
    			if (temp.endsWith(ending.name())) {
    				valueStr = temp.substring(0, temp.indexOf(ending.name()));
    				break;
    			}
    		}
    		if (valueStr != null && valueStr.trim().length() > 0) {
    			return Integer.parseInt(valueStr);
    		}
    		value = Integer.parseInt(limit);
    	}
    	return value;
    }
    
    /**
     * Upper-cases the limit before matching, so only the upper-case constants can match. For
     * example, "5g" becomes "5G" and maps to SpaceLimitUnit.G; with no suffix the unit stays
     * NO_UNIT.
     */
    private SpaceLimitUnit getSpaceUnit(String spacelimit) {
    	SpaceLimitUnit unit = SpaceLimitUnit.NO_UNIT;
    	if (spacelimit != null) {
    		String tempSpace = spacelimit.trim().toUpperCase();
			for (SpaceEnding ending : SpaceEnding.values()) {
				if (tempSpace.endsWith(ending.name())) {
					tempSpace = tempSpace.substring(0, tempSpace.indexOf(ending.name()));
					unit = SpaceLimitUnit.valueOf(ending.name().toUpperCase());
					break;
				}
			}
    	}
    	return unit;
    }
    
    /**
     * Works like getSpaceUnit with the inode suffixes: "100k" maps to InodeLimitUnit.K, and a
     * plain number keeps NO_UNIT.
     */
    private InodeLimitUnit getInodeUnit(String inodelimit) {
    	InodeLimitUnit unit = InodeLimitUnit.NO_UNIT;
    	if (inodelimit != null) {
    		String tempINode = inodelimit.trim().toUpperCase();
			for (INodeEnding ending : INodeEnding.values()) {
				if (tempINode.endsWith(ending.name())) {
					tempINode = tempINode.substring(0, tempINode.indexOf(ending.name()));
					unit = InodeLimitUnit.valueOf(ending.name().toUpperCase());
					break;
				}
			}    		
    	}
    	return unit;
    }
}
