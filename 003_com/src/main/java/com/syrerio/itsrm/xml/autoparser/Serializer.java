package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>The function of this class is to coordinate the reflective activity involved in preparing Java objects
 * for serialization into an XML format. It is possible for several objects to refer to the same object, or 
 * for one object to refer directly or indirectly back to another.</p>
 * <p>When the object to be written is set up for serialization with {@link Serializer#writeObject(Object)}, 
 * the tree of references is traversed and objects met more than once are assigned IDs.</p>
 * 
 *
 */
public class Serializer implements ObjectID.Assigner
{
	/**
	 * UTF-8 is the writer's default here, so the declaration carries no encoding.
	 */
	private static final String HEADER = "<?xml version=\"1.0\"?>";
	
	/**
	 * the last ID assigned.
	 */
	
	private int currentID;
	
	/**
	 * the map of objects already met during traversal.
	 */
	
	private Map objects;
	
	/**
	 * the map of class descriptors, keyed by class.
	 */
	
	private Map classes;
	
	/**
	 * the <code>Writer</code> used to write the XML to the <code>OutputStream</code>.
	 */
	
	private Writer writer;
	
	/**
	 * the stack of enumerators used in traversing the object structure.
	 */
	
	private Enumerator stack;
	
	/**
	 * the <i>head</i> pointer of the list of <code>Formatter</code> objects that describe the specific XML
	 * tags to be written.
	 */
	
	private Formatter head;
	
	/**
	 * the <i>tail</i> pointer of the list of <code>Formatter</code> objects that describe the specific XML
	 * tags to be written.
	 */
	
	private Formatter tail;
	
	/**
	 * a reusable key for looking up objects in the map.
	 */
	
	private ObjectID key;
	
	/**
	 * Constructs a new <code>Serializer</code> object and initializes it with the specified output stream, 
	 * writing UTF-8.
	 * @param output the <code>OutputStream</code> object to be used.
	 */
	
	public Serializer(OutputStream output)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(Serializer.class.getName(), "Serializer", 
				"output");
		}
		
		currentID = 0; //no objects have been assigned yet
		objects = new HashMap();
		classes = AutoParser.makeClassDescriptorMap();
		
		try
		{
			writer = new OutputStreamWriter(output, "UTF-8");
		}
		catch (UnsupportedEncodingException ignored)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(Serializer.class.getName(), 
					"Serializer", ignored);			
		}
		
		head = null;
		tail = null;
		stack = null;
		// One reusable key avoids allocating an ObjectID for every lookup; it must not be stored
		// in the map.
		key = new ObjectID(null);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Serializer.class.getName(), "Serializer");
	}

	/**
	 * Turns the specified object into XML, possibly traversing references in nontrivial
	 * configurations and assigning ID numbers to objects referenced more than once.
	 * @param root The <code>Object</code> object to be written.
	 * @exception IOException if an I/O error occurs while writing the object.
	 */
	
	public void writeObject(Object root) throws IOException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Serializer.class.getName(), "writeObject", 
				"root");
			
		writer.write(HEADER);
	
		try
		{
   			// A root that is not a valid root class is wrapped in a Placeholder so it is written
   			// as a field of an ordinary object.
   			AutoParser.checkValidRootClass(root.getClass());
		}
   		catch (LocalizableException e)
   		{
   			if (TraceLogger.enableTrace)
				TraceLogger.exception(Serializer.class.getName(), "writeObject", 
					e);			
			
   			/*
   			 * the object is not a valid root. Wrap the object in a 
   			 * placeholder.
			 */
			 
   			Placeholder placeholder = new Placeholder();
   			placeholder.reference = root;
   			root = placeholder;
		}
		ObjectID rootRef = lookUpObject(root);
		stack = new ObjectEnumerator(this, rootRef, true, "root");
		
		MutableBoolean levelAdded = new MutableBoolean();
		
		// Traversal finishes before anything is formatted, because an object referenced later may
		// need an ID that its own earlier preamble must show.
		while (stack != null)
		{
			Formatter formatter;
			
			while ((formatter = stack.next(levelAdded)) != null)
			{
				/*
				 * we have a formatter--put it into the linked list
				 */
				 
				if (tail == null) // very first formatter?
					head = formatter;
				else
					tail.next = formatter;
				
				tail = formatter; // tail pointer must get new data
			}
			
			/*
			 * Once next() returns null without adding a level, the enumerator is done
			 * and the stack is popped.
			 */
			 
			if (!levelAdded.value)
				stack = stack.parent;
		}
		
		// Formatters already hold what they need, so the identity map is released before output.
		objects = null; // release the object references
		
		while (head != null)
		{
			String out = head.format(this);
			
			writer.write(out);
			head = head.next;
		}
		
		writer.flush();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Serializer.class.getName(), "writeObject");
	}
	
	/**
	 * Gets a new ID.
	 * @return the new ID number.
	 */
	 
	public int nextID()
	{
		// IDs start at 1, so 0 always means no ID or a null reference.
		currentID++;
		return currentID;
	}

	/**
	 * Puts a specified <code>Enumerator</code> object on the stack to be processed later.
	 * @param enumerator the <code>Enumerator</code> object to be added.
	 */
	
	void addToStack(Enumerator enumerator)
	{
		enumerator.parent = stack;
		stack = enumerator;
	}

	/**
	 * Checks to see if an object is already in the map of objects met earlier; if so, makes sure it has an ID.
	 * @param object the object to look up.
	 * @return the existing <code>ObjectID</code> object, or a newly created and registered one.
	 */
	
	ObjectID lookUpObject(Object object)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Serializer.class.getName(), "lookUpObject", 
				"object");
			
		// The shared key is pointed at the object only for this lookup; lookups are not reentrant.
		key.setObject(object);
		ObjectID result = (ObjectID)objects.get(key);
		
		// A second sight of an object assigns it an ID; the first sight only registers it.
		if (result != null)
			result.assignID(this);
		else
		{
			result = new ObjectID(object);
			objects.put(result, result);
		}
		ObjectID traceResult = result;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(Serializer.class.getName(), "lookUpObject", 
				traceResult);
		
		return traceResult;
	}
	
	/**
	 * Removes the specified object from the map.
	 * @param object the object to remove.
	 */
	
	void removeObject(Object object)
	{
		key.setObject(object);
		objects.remove(key);
	}
	
	/**
	 * Finds a <code>ClassDescriptor</code> object in the current map to describe the specified 
	 * class.
	 *
	 * @param clazz the class to be described by the <code>ClassDescriptor</code>.
	 * @return the <code>ClassDescriptor</code> object, or <code>null</code> if none is available.
	 */
	 
	ClassDescriptor getClassDescriptor(Class clazz)
	{
		return (ClassDescriptor)classes.get(clazz);
	}
	
	/**
	 * Enters a specified <code>ClassDescriptor</code> object into the current map.
	 * @param desc the <code>ClassDescriptor</code> being stored.
	 */
	 
	void saveClassDescriptor(ClassDescriptor desc)
	{
		classes.put(desc.getDescribedClass(), desc);	
	}
}
