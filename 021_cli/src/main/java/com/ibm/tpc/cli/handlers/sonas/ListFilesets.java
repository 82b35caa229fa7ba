/*
 * Lists filesets, either for one filesystem or for explicit fileset ids, as CLI rows. getInstances
 * builds a MetaInstance per fileset through the disk service proxy, and execute adds those rows to
 * the formatter and prints them. Attributes are fetched when the long flag is set or ids were
 * given, but only long mode fills the columns after ID. With ids and no long flag, the attributes
 * serve only to drop ids that have none. Numbers are shown with two decimals in the default
 * locale, with grouping set by the Grouping parameter.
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
import com.ibm.tpc.cli.handlers.PerfUtils;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ListFilesets extends BasicHandler implements CustomHandler {			
	/**
	 * Apart from DETECTABLE, which only filters the filesystem query, each key names both an
	 * attribute map entry and the MetaClass property it fills.
	 */
	private final static String ID = "ID";
	private final static String NAME = "NAME";
	private final static String PATH = "PATH";
	private final static String STATUS = "STATUS";
	private final static String USEDSPACE = "USEDSPACE";
	private final static String USEDINODES = "USEDINODES";
	private final static String DETECTABLE = "DETECTABLE";
	private final static String TYPE = "TYPE";
	
	/**
	 * STATUS codes: a missing status counts as unlinked.
	 */
	private final static short STATUS_UNLINKED = 0;
	private final static short STATUS_LINKED   = 1;
	/**
	 * TYPE codes: a missing value or any other code prints a dash.
	 */
	private final static short TYPE_CACHESOURCE = (short) 1;
	private final static short TYPE_CACHE		= (short) 2;
	
	/**
	 * The divisor is 2*1024*1024 = 2,097,152, so a used space of 4,194,304 is shown as 2.00.
	 */
	public static long CONVERT_TO_GIGABYTE = 2*1024*1024;

	public void execute(MetaMethod mm) throws MetaProcessException {		
		TpcCliClient tpcc=(TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();		
		MetaMessageListener mml = tpcc.getListener();
		
		// A null result adds no rows, but generic options and output still run.
		MetaInstance[] oinst=getInstances(mc,mml,mm,tpcc);

		if(oinst != null)
			for(int i = 0; i < oinst.length; i++)
				frm.addItem(oinst[i]);

		//process generic_options
		processGenericOptions(mm,tpcc);
		
		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	
	private MetaInstance[] getInstances(MetaClass mc,MetaMessageListener mml,MetaMethod mm,TpcCliClient tpcc)throws MetaProcessException {
		boolean longFlag = false;
		boolean fsetFlag = false;
		
		String password	 = mm.getParamByName("pwd").getValue();
		String userid	 = mm.getParamByName("user").getValue();
		String url		 = mm.getParamByName("url").getValue();
		String qsch      = mm.getParamByName("QuoteCharacter").getValue();
		// Filesystem is read as a single value, unlike the Fileset list.
		String filesystem= mm.getParamByName("Filesystem").getValue();
		String[] filesetsArray  = mm.getParamByName("Fileset").toArray();
		
		
		// If validation returns null, fsetFlag stays false and the filesystem selector is used
		// instead.
		if(filesetsArray != null && filesetsArray.length > 0) {
			filesetsArray = validateFilesetIds(filesetsArray,mm);
			if(filesetsArray != null)
				fsetFlag = true;
		}
		
		if(mm.getParamByName("long").getValue().equals("true")) {
			longFlag  = true;
		}
		else {
			setShortMode(mm,tpcc);
		}
		
		String[] filesets = null;
		HashMap[] attMap = null;
		
		IDiskManagerService proxy = getDiskProxy(url,userid,password);


		
		try {
			// Explicit fileset ids take precedence over the filesystem, and if neither is given
			// the no-args error is raised.
			if (filesetsArray != null && filesetsArray.length > 0) 
				filesets = filesetsArray;			
			else if (filesystem != null && filesystem.length() > 0) {
				// The DETECTABLE=1 filter is sent only with the filesystem query.
				HashMap fsetProps = new HashMap();
				Short detectable = new Short((short)1);
				fsetProps.put(DETECTABLE, detectable);
				filesets = proxy.getFilesetsForFilesystem(filesystem, fsetProps);										
			} 
			else 
				throw createMetaProcessException("generic.no_args",14,tpcc);
			
			// An empty or null id list yields no rows, and attributes are not requested.
			if(filesets == null || filesets.length == 0)
				return null;

			if(longFlag || fsetFlag)
				attMap = proxy.getFilesetAttributes(filesets);
		} 
		catch(Exception e) {
			throw createMetaProcessException(e,tpcc);
		}
		
		// In detail mode, a null attribute array yields no rows at all.
		if((longFlag || fsetFlag) && (attMap == null))
			return null;
		
		ArrayList mises =new ArrayList(filesets.length);
		MetaInstance mis;
		// Ids that have no attribute map are skipped entirely, so there can be fewer rows than
		// ids.
		for(int i=0; i < filesets.length; i++) {
			//make sure we have a result when -filesets or -long used
			if((fsetFlag || longFlag) && (attMap[i] == null))
				continue;
				
			mis=new MetaInstance(mc,null,mml);	
			mis.addProperty(mc.getPropertyByName(ID), wrapString(filesets[i],qsch));

			// Fileset ids alone, without the long flag, still show dashes after the ID.
			if(longFlag) {
				 String name = ((String) attMap[i].get(NAME)).trim();
				 mis.addProperty(mc.getPropertyByName(NAME), wrapString(name,qsch));
				 String path = (String) attMap[i].get(PATH);
				 mis.addProperty(mc.getPropertyByName(PATH), wrapString(path,qsch));
				 
				 Short statusInt = (Short) attMap[i].get(STATUS);
				 // Status 1 gives the linked message, 0 or a missing value gives unlinked, and any
				 // other code passes "-" to getMessage.
				 short status = (statusInt != null ? statusInt.shortValue() : STATUS_UNLINKED);
				 StringBuffer statusString = new StringBuffer();
				 if (status == STATUS_LINKED) {
					statusString.append(tpcc.getMessage("sonas.linked"));
				} else if (status == STATUS_UNLINKED) {
					statusString.append(tpcc.getMessage("sonas.unlinked"));
				} else {
					statusString.append(tpcc.getMessage("-"));
				}
	            mis.addProperty(mc.getPropertyByName(STATUS), statusString.toString());
	            
	            Long used_inodes = (Long) attMap[i].get(USEDINODES);
	            // USEDINODES must hold a Long; it is converted to Double so it can be formatted
	            // with two decimals.
	            mis.addProperty(mc.getPropertyByName(USEDINODES),getDoubleString(new Double(used_inodes.longValue()),2,Locale.getDefault(),PerfUtils.paramSet(mm,"Grouping")));
					
					
				 Short typeInt = (Short) attMap[i].get(TYPE);
				 short type = (typeInt != null ? typeInt.shortValue() : 0);
				 StringBuffer typeString = new StringBuffer();
				 if (type == TYPE_CACHESOURCE) {
					typeString.append(tpcc.getMessage("sonas.cachesource"));
				} else if (type == TYPE_CACHE) {
					typeString.append(tpcc.getMessage("sonas.cache"));
				} else {
					typeString.append("-");
				}
	            mis.addProperty(mc.getPropertyByName(TYPE), typeString.toString());
					
	            Long used_space = (Long) attMap[i].get(USEDSPACE);
	            //cache filesets without a positive used space show no value
	            double used_space_GB = used_space.doubleValue() / CONVERT_TO_GIGABYTE;
	            // A cache fileset (type 2) with used space 0 shows "-", while a cache-source
	            // fileset with 0 shows 0.00.
	            if ((type == TYPE_CACHE) && (used_space <= 0)) {
	            	mis.addProperty(mc.getPropertyByName(USEDSPACE),"-");
	            } else
	            	mis.addProperty(mc.getPropertyByName(USEDSPACE),getDoubleString(new Double(used_space_GB),2,Locale.getDefault(),PerfUtils.paramSet(mm,"Grouping")));
					
			}
			else {
				mis.addProperty(mc.getPropertyByName(NAME), "-");
				mis.addProperty(mc.getPropertyByName(PATH), "-");
				mis.addProperty(mc.getPropertyByName(STATUS), "-");
				mis.addProperty(mc.getPropertyByName(USEDSPACE), "-");
				mis.addProperty(mc.getPropertyByName(USEDINODES), "-");	
				mis.addProperty(mc.getPropertyByName(TYPE), "-");	
			}
			
			mises.add(mis);
		}		
		
		MetaInstance[] iopsar=new MetaInstance[mises.size()];
		iopsar=(MetaInstance[])mises.toArray(iopsar);
		return iopsar;
	}
	
	/**
	 * Delegates to the inherited validateTargets; its result replaces the caller's fileset list.
	 */
	private String[] validateFilesetIds(String[] targets,MetaMethod mm) throws MetaProcessException {
		return validateTargets(targets,mm);
	}
}
