/*
 * Rebuilds a LaunchEntryWS from XML for the engine's BeanDeserializer, which calls createValue
 * first and then offers each child element to the try methods. Simple elements arrive as strings:
 * separator and ordinal are parsed to boolean and int, and the other eleven are stored as given.
 * Complex elements arrive as objects: icon as bytes, launchType as a LaunchTypeWS, and three
 * arrays. launchEntries holds further LaunchEntryWS objects, so entries nest as deep as the XML
 * does.
 */
package com.ibm.isclite.webservice.datastore.contextmenu;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class LaunchEntryWS_Deser extends BeanDeserializer 
{
	public LaunchEntryWS_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
		super(javaType, xmlType, typeDesc);
	}

	public void createValue() {
		value = new LaunchEntryWS();
	}

	/**
	 * Each name is matched by identity against the constants below. separator goes through
	 * SimpleDeserializer.parseboolean and ordinal through SimpleDeserializer.parseint; every other
	 * string element is copied unchanged.
	 */
	protected boolean tryElementSetFromString(QName qName, String strValue)
	{
		
		// element separator
		if (qName == separatorQName) 
		{
			((LaunchEntryWS)value).setSeparator(SimpleDeserializer.parseboolean(strValue));
			return true;
		}
		
		// element ordinal
		if (qName == ordinalQName) 
		{
			((LaunchEntryWS)value).setOrdinal(SimpleDeserializer.parseint(strValue));
			return true;
		}
		
		// element displayName
		if (qName == displayNameQName) 
		{
			((LaunchEntryWS)value).setDisplayName(strValue);
			return true;
		}
		
		// element portletAppUid
		if (qName == portletAppUidQName) 
		{
			((LaunchEntryWS)value).setPortletAppUid(strValue);
			return true;
		}
		
		// element portletReuse
		if (qName == portletReuseQName) 
		{
			((LaunchEntryWS)value).setPortletReuse(strValue);
			return true;
		}
		
		// element applicationURL
		if (qName == applicationURLQName) 
		{
			((LaunchEntryWS)value).setApplicationURL(strValue);
			return true;
		}
		
		// element uniqueName
		if (qName == uniqueNameQName) 
		{
			((LaunchEntryWS)value).setUniqueName(strValue);
			return true;
		}
		
		// element description
		if (qName == descriptionQName) 
		{
			((LaunchEntryWS)value).setDescription(strValue);
			return true;
		}
		
		// element portalPageId
		if (qName == portalPageIdQName) 
		{
			((LaunchEntryWS)value).setPortalPageId(strValue);
			return true;
		}
		
		// element applicationURLAsRegistered
		if (qName == applicationURLAsRegisteredQName) 
		{
			((LaunchEntryWS)value).setApplicationURLAsRegistered(strValue);
			return true;
		}
		
		// element event
		if (qName == eventQName) 
		{
			((LaunchEntryWS)value).setEvent(strValue);
			return true;
		}
		
		// element browserWindowId
		if (qName == browserWindowIdQName) 
		{
			((LaunchEntryWS)value).setBrowserWindowId(strValue);
			return true;
		}
		
		// element appID
		if (qName == appIDQName) 
		{
			((LaunchEntryWS)value).setAppID(strValue);
			return true;
		}
		
		// Unknown names return false, as do icon, launchType and the three array elements, which
		// arrive through tryElementSetFromObject instead.
		return false;
	}

	protected boolean tryAttributeSetFromString(QName qName, String strValue)
	{
		// No attribute of a launch entry is mapped, so every attribute is declined.
		return false;
	}

	protected boolean tryElementSetFromObject(QName qName, Object objValue)
	{
		// A null value is accepted without calling a setter, so an absent array stays null rather
		// than becoming empty.
		if (objValue == null)
		   return true;
		
		// element icon
		if (qName == iconQName) 
		{
			((LaunchEntryWS)value).setIcon((byte[])objValue);
			// icon is cast straight to byte[]; a value of any other type throws
			// ClassCastException.
			return true;
		}
		
		
		// element launchedApplicationParameters
		if (qName == launchedApplicationParametersQName) 
		{
			// The value may come as a List, which is copied into a typed array of the list's size
			// in list order, or as an array already. Example: a list of two parameters becomes a
			// LaunchedApplicationParameterWS[2].
			if (objValue instanceof List)
			{
				// toArray fills this array itself because the size fits exactly; an element of
				// another type throws ArrayStoreException.
				LaunchedApplicationParameterWS[] array 
			        = new LaunchedApplicationParameterWS[((List)objValue).size()];
				((List)objValue).toArray(array);
			    ((LaunchEntryWS)value).setLaunchedApplicationParameters(array);
			}
			else 
			{
				((LaunchEntryWS)value).setLaunchedApplicationParameters((LaunchedApplicationParameterWS[])objValue);
			}
			return true;
		}
		
		// element launchType
		if (qName == launchTypeQName) 
		{
			((LaunchEntryWS)value).setLaunchType((LaunchTypeWS)objValue);
			// launchType arrives as an already-built LaunchTypeWS, not as a string, so it is cast
			// rather than parsed.
			return true;
		}
		
		// element portletName
		if (qName == portletNameQName) 
		{
			// The same List-or-array handling as above, here into a String array.
			if (objValue instanceof List)
			{
				String[] array 
			        = new String[((List)objValue).size()];
				((List)objValue).toArray(array);
			    ((LaunchEntryWS)value).setPortletName(array);
			}
			else 
			{
				((LaunchEntryWS)value).setPortletName((String[])objValue);
			}
			return true;
		}
		
		// element launchEntries
		if (qName == launchEntriesQName) 
		{
			// Each element was built by a LaunchEntryWS deserializer in its own right, which is
			// what lets a list of entries sit inside an entry.
			if (objValue instanceof List)
			{
				LaunchEntryWS[] array 
			        = new LaunchEntryWS[((List)objValue).size()];
				((List)objValue).toArray(array);
			    ((LaunchEntryWS)value).setLaunchEntries(array);
			}
			else 
			{
				((LaunchEntryWS)value).setLaunchEntries((LaunchEntryWS[])objValue);
			}
			return true;
		}
		
		// Any other object-valued name is declined.
		return false;
	}

	protected boolean tryElementSetFromList(QName qName, List listValue)
	{
		// List values are never taken here; the array elements above receive lists through
		// tryElementSetFromObject.
		return false;
	}

	///////////////////
	// QNames for elements
	private static final QName browserWindowIdQName
			= QNameTable.createQName("", "browserWindowId");
	/**
	 * Every element name uses the empty namespace; the identity checks rely on these being the
	 * QNameTable instances handed to the try methods.
	 */
	private static final QName separatorQName
			= QNameTable.createQName("", "separator");
	
	private static final QName displayNameQName
			= QNameTable.createQName("", "displayName");
	
	private static final QName portletAppUidQName
			= QNameTable.createQName("", "portletAppUid");
	
	private static final QName portletNameQName
			= QNameTable.createQName("", "portletName");
	private static final QName launchTypeQName
			= QNameTable.createQName("", "launchType");
	private static final QName launchEntriesQName
			= QNameTable.createQName("", "launchEntries");
	private static final QName portletReuseQName
			= QNameTable.createQName("", "portletReuse");
	private static final QName applicationURLQName
			= QNameTable.createQName("", "applicationURL");
	private static final QName descriptionQName
			= QNameTable.createQName("", "description");
	private static final QName ordinalQName
			= QNameTable.createQName("", "ordinal");
	private static final QName eventQName
			= QNameTable.createQName("", "event");
	private static final QName uniqueNameQName
			= QNameTable.createQName("", "uniqueName");
	private static final QName portalPageIdQName
			= QNameTable.createQName("", "portalPageId");
	private static final QName iconQName
			= QNameTable.createQName("", "icon");
	private static final QName launchedApplicationParametersQName
			= QNameTable.createQName("", "launchedApplicationParameters");
	private static final QName applicationURLAsRegisteredQName
			= QNameTable.createQName("", "applicationURLAsRegistered");
	private static final QName appIDQName
			= QNameTable.createQName("", "appID");

}
