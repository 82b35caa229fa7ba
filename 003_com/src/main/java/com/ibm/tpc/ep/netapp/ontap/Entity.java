package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaElement;

/**
 * The base class for objects read from a storage system's XML responses. Subclasses need a
 * no-argument constructor, because populateList and EntityFactory create them reflectively.
 */
public abstract class Entity {

	public static final String ATTR_ENTITYTYPENAME = "entityType";
	public static final String ATTR_NAME = "name";
	/** The warning that the list readers suppress (raw lists of the ONTAP API). */
	protected static final String SUPPRESS_UNCHECKED = "unchecked";
	
	protected String name = null;
	
	/**
	 * Given a connection to, and a command to run on, a filer that returns a list of entities
	 * of some type in response, create a list of that entity type with the information read 
	 * from the XML. 
	 * 
	 * @param className
	 * 		The class of the entities to be returned
	 * @param connection
	 * 		The connection to the filer
	 * @param command
	 * 		The API to invoke
	 * @param properties
	 * 		Properties to pass to the filer
	 * @param childElement
	 * 		The child element of the XML response to take a list of entities from
	 * @return
	 * 		List of entities
	 * @throws NetAppException
	 */
	public static List<? extends Entity> getEntities(Class<? extends Entity> className, OntapConnection connection, 
			String command, Hashtable<String, String> properties, String childElement) throws NetAppException
	{
		NaElement response = null;
		
		/*
		 * Execute API  
		 */
		response = connection.invokeCommand(command, properties, childElement);
			
		// An API response with no children gives a null result, never an empty list.
		return populateList(className, connection, response);
		
	}
	
	
	public static List<? extends Entity> getEntitiesWithIterator(Class<? extends Entity> className, 
			OntapConnection connection, String startCommand, String nextCommand, String endCommand,
			Hashtable<String, String> properties, String childElement) throws NetAppException
	{
		/**
		 * Given a response from a filer that consists of a list of objects, build a List of 
		 * Entities for that type of object by reading the attributes returned in the response.
		 *  
		 * @param connection
		 * 		The connection to the filer
		 * @param startCommand
		 * 		The command that starts the iteration
		 * @param properties
		 * 		The properties to pass to the filer
		 * @param childElement
		 * 		The childeElement where the Entity attributes reside in the XML response  
		 * @param className
		 * 		The Class (derived from Entity) of the object to be created
		 * @return
		 * 		The list of Entities
		 */
		
		NaElement response = null;
		
		/*
		 * Execute API  
		 */
		response = connection.invokeCommandWithIterator(startCommand, nextCommand, endCommand, properties, childElement);
		
		return populateList(className, connection, response);
	}
	
	/**
	 * This returns null when the response is null or when no child populates, so callers must
	 * check for null. The list order follows the order of the response's children.
	 */
	private static List<? extends Entity> populateList(Class<? extends Entity> className, 
			OntapConnection connection, NaElement response) throws NetAppException
	{
		Vector<Entity> list = null;
		
		if (response != null)
		{
			Iterator<?> it = response.getChildren().iterator();
			if (it == null)
				return null;
			else
			{
				/*
				 * Loop over objects that were returned, parse them into objects, and put them in a list
				 */
				list = null;
				NaElement elem = null;
				
				//Loop processing each returned element
				while(it.hasNext())
				{
					elem = (NaElement)it.next();
					
					//Populate a new object of the Entity subclass with the information found in the XML
					Entity entity = null;
					try
					{
						// A subclass without an accessible no-argument constructor ends up here as
						// a NetAppException.
						entity = (Entity)className.newInstance();
					}
					catch (Exception e)
					{
						throw new NetAppException("Unable to create instance of class " + className.getName(), e);
					}
					// Elements whose populate returns false are skipped without being reported.
					if (entity.populate(connection, elem))
					{
						if (list == null)
							list = new Vector<Entity>();
						
						//Add object to list
						list.add(entity);
					}
				}
			}
		}
		
		return list;
	}

	/**
	 * Given an OntapConnection and an element in the response representing a single entity, populate the
	 * attributes of the Entity with the attributes of the NaElement by doing XML attribute lookups.   
	 * @param connection
	 * 		The connection to the filer
	 * @param elem
	 * 		The element in the XML response to parse
	 * @return
	 * 		true if successful
	 * @throws NetAppException
	 */
	protected abstract boolean populate(OntapConnection connection, NaElement elem) throws NetAppException;

	/**
	 * Creates a SerializableObject using the attributes of the Entity
	 * 
	 * @return
	 * 		The Entity as a SerializableObject which can be written to JSON
	 */
	public abstract SerializableObject toSerializableObject();
	
	@SuppressWarnings("unchecked")
	public void load(SerializableObject so) throws IllegalArgumentException, IllegalAccessException
	{
		// Only fields declared by the concrete class are read. The inherited name field is handled
		// separately, by setName after the loop.
		Field[] fields = getClass().getDeclaredFields();
		Field f = null;
		String fieldName = null;
		Object value = null;
		
		for(int i = 0; i < fields.length; i++)
		{
			f = fields[i];
			fieldName = f.getName();
			
			//Ignore static fields but pull in name regardless since that is set by setName
			if (! Modifier.isStatic(f.getModifiers()))
			{	
				value = so.getObject(fieldName);
				if (value != null)
				{
					f.setAccessible(true);
					// This assumes integers come back from the JSON as Long, so int and short
					// fields are narrowed here. Other field types must already match the parsed
					// value's type, or set throws IllegalArgumentException.
					if (f.getType().equals(int.class))
						f.set(this, ((Long)value).intValue());
					else if (f.getType().equals(short.class))
						f.set(this, ((Long)value).shortValue());
					else if (f.getType().equals(List.class))
						handleList(f, value);
					else
						f.set(this, value);
				}
			}
		}
		// The name is always reset from the object, and becomes null if it is absent.
		setName(so.getString(Entity.ATTR_NAME, null));
	}
	
	@SuppressWarnings("unused")
	protected void handleList(Field f, Object object) throws IllegalAccessException
	{
		// By default List fields are left unset. Subclasses that have list fields override this
		// method.
		return;
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Objects of different classes compare as not equal, because equal starts as false. A null
		// argument throws a NullPointerException on getClass.
		boolean equal = false;
		if (this.getClass() == o.getClass())
		{
			// Equality compares the full verbose JSON, so every serialised attribute must match.
			String myString = this.toSerializableObject().toVerboseJSON();
			String yourString = ((Entity)o).toSerializableObject().toVerboseJSON();
			
			equal = myString.equals(yourString);
		}
		
		return equal;
	}
	
	public String getName()
	{
		return name;
	}
	
	protected void setName(String name)
	{
		this.name = name;
	}
}
