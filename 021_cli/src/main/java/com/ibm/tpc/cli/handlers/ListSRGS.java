package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.SRG;

import java.util.ArrayList;

/**
 * Lists every storage resource group as a row with name, description and three UDP columns; the
 * class never reads the Type column name.
 */
public class ListSRGS extends BasicHandler implements CustomHandler {
private static final String NAME = "Name";
private static final String TYPE = "Type";
private static final String DESCRIPTION = "Description";
private static final String UDP1 = "UDP1";
private static final String UDP2 = "UDP2";
private static final String UDP3 = "UDP3";

public void execute(MetaMethod mm) throws MetaProcessException {	
		//Get the tpc client object (includes formatter, message listener and other 
		// required stuff).
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();

		// get the meta class of the objects to list
		MetaClass mc = (MetaClass)mm.getParent();
		//The 'listener' which gets events from the metadata engine
		MetaMessageListener mml = tpcc.getListener();
		//Build the instances to list
		MetaInstance[] oinst = getInstances(mc,mml,mm,tpcc);
		if ( oinst != null ) {
			//This only happens if there is a list of objects returned to add
			//to the formatter.
				for (int i = 0; i < oinst.length;i++) 	{
					//add all the objects to the output list
				frm.addItem(oinst[i]);
				}
			}
		// Generic options run after the rows are added, so short, long and filter handling sees
		// the full list.
		processGenericOptions(mm,tpcc); //short, long, filter...
		tpcc.output(); //called to actually print the output table
		// Turned off after output so the success message does not follow the table.
		tpcc.setShowSuccess(false); //turn off the report success "All OK" message

	}

	/**
		 * Builds one meta instance per storage resource group.
		 * @param mc metaclass for the objects to return 
		 * @param mml metalistener object that gets events from the metadata engine
		 * @throws MetaProcessException 
		 * 
		 */
	private MetaInstance[] getInstances(MetaClass mc,MetaMessageListener mml,MetaMethod mm,TpcCliClient tpcc) 
					throws MetaProcessException {
		//Get the quote character from the method parameters.
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		//create short list
		ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();
		try {
			IDataManagerService dataProxy = getDataProxy(mm);
			// A null array from the service gives an empty list, not an error, so the command
			// still prints an empty table.
			SRG[] srgArray = dataProxy.getAllStorageResourceGroups();

			if (srgArray != null) {
				for (SRG srg : srgArray) {
					MetaInstance mi = new MetaInstance(mc,null,mml);
								//Note 'mi' is really just a meta object - and  not tied to a real
								//physical instance of storage necessarily. It is an internal object that
								// matches the metatdata.
									//add the properties of the meta class to the instance  object.Initialize them with values
									mi.addProperty(mc.getPropertyByName(NAME),getStringAttribute(srg.name));
									// Free-text fields are wrapped with the quote character, but
									// the name is not, so the name column is never quoted.
									mi.addProperty(mc.getPropertyByName(DESCRIPTION),
											wrapString(getStringAttribute(srg.description),qsch));
									mi.addProperty(mc.getPropertyByName(UDP1),wrapString(getStringAttribute(srg.udp1),qsch));
									mi.addProperty(mc.getPropertyByName(UDP2),wrapString(getStringAttribute(srg.udp2),qsch));
									mi.addProperty(mc.getPropertyByName(UDP3),wrapString(getStringAttribute(srg.udp3),qsch));
					
					//Add the 'instance' to the list of objectes to be returned.
					mis.add(mi);
				}	//End for
			}
			
			//Check to see if 'long', is specified.
			if (!mm.getParamByName("long").getValue().equals("true")){				//long is not specified thus we need to do a 'short list'
				// Short mode is set only when "long" is exactly "true"; any other value, including
				// "TRUE", gives the short listing.
				setShortMode(mm,tpcc);
			}
		}
		catch(Exception e){
			// Any failure while fetching or building rows, including a missing property, becomes a
			// single MetaProcessException for the CLI.
			throw this.createMetaProcessException(e,tpcc);
		}
		// Always returns an array, possibly of length zero, never null.
		return(MetaInstance[]) mis.toArray(new MetaInstance[0]);

	}
	private String getStringAttribute(String val) {
		  // Null, empty or all-blank values become "-" so the row always shows something; other
		  // values are returned untouched, with their surrounding spaces kept.
		  return val == null || val.trim().equals("") ? "-" : val;
	  }
	
}
