package com.ibm.tpc.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
    This class can be used to help track down the creation, access pattern and errors
    of certain objects.  Pass an arbitrary list of objects into this class and
    it will create, track and report information for those objects.  Classes can be tracked,
    all objects of one class can be tracked as well.

    While this class is thread safe, the objects in the tracker may not be thread safe,
    so the calling thread will want to be careful.
 */
public class ObjectTracker
{
    /** Hashtable of hashtables containing object information.
     */
    private static Hashtable<String, Hashtable<Object, String>> objectTypes = new Hashtable<String, Hashtable<Object, String>>();

    /** Variable that tracks the stack trace to which this object is a child.  If a non-null value
        is found when an object creation occurs, it is appended to the detail information.
     */
    private static ThreadLocal<Exception> parentThreadLocation = new ThreadLocal<Exception>();

    /** Dots used to pad the type names where counts are logged.
     */
    private static final String FILL = "...............................................................";






//  ----------------------------------------------------------  Object Addition  -----------------------------


    /** Add a new object to the tracker.
        @param  object  Object to be added.
     */
    public static synchronized void add( Object object )
    {
        if( object == null )
            return;

        add( object.getClass().getName(), object );
    }


    /** Add a new object to the tracker with a type pre-determined.
        @param  type    Object type.
        @param  object  Object to be added.
     */
    public static synchronized void add( String type, Object object )
    {
        if( type == null || object == null )
            return;

        Hashtable<Object, String> list = getList( type, true );
        // The initial detail text is the object's toString at creation; later entries are appended
        // to it.
        list.put( object, "" + object );
        // Annotations are added only after put, because append ignores objects not already in the
        // list.
        append( type, object, "Creation location:\n" + getLocation() );
        append( type, object, "Current thread at creation: " + Thread.currentThread() );
        append( type, object, "Created at: " + new Date().toString() );
    }




//  ----------------------------------------------------------  Object Interaction  -----------------------------


    /** Write an 'accessed' line of info to the detail object for the given object.
        @param  object  Object which was accessed.
     */
    public static synchronized void access( Object object )
    {
        if( object == null )
            return;

        access( object.getClass().getName(), object, null );
    }


    /** Write an 'accessed (<code>accessType</code>)' line of info to the detail object for the given object.
        @param  object          Object which was accessed.
        @param  accessType      Optional text to explain how this object was accessed.
     */
    public static synchronized void access( Object object, String accessType )
    {
        if( object == null )
            return;

        access( object.getClass().getName(), object, accessType );
    }


    /** Write an 'accessed (<code>accessType</code>)' line of info to the detail object for the given object.
        @param  type            Object's type (normally the <code>object.getClass().getName()</code> plus any custom identification.
        @param  object          Object which was accessed.
     */
    public static synchronized void access( String type, Object object )
    {
        if( type == null || object == null )
            return;

        access( type, object, null );
    }


    /** Write an 'accessed (<code>accessType</code>)' line of info to the detail object for the given object.
        @param  type            Object's type (normally the <code>object.getClass().getName()</code> plus any custom identification.
        @param  object          Object which was accessed.
        @param  accessType      Optional text to explain how this object was accessed.
     */
    public static synchronized void access( String type, Object object, String accessType )
    {
        if( type == null || object == null )
            return;

        // create is false: accessing an object of a type never added records nothing.
        Hashtable<Object, String> list = getList( type, false );
        if( list == null )
            return;

        String access = (accessType != null) ? "Accessed (" + accessType + ") at:\n" : "Accessed at:\n";
        append( type, object, access + getLocation() );
    }


    /** Drop an object from tracking.
        @param      object      Object to remove.
     */
    public static synchronized void remove( Object object )
    {
        if( object == null )
            return;
        
        remove( object.getClass().getName(), object );
    }


    /** Drop an object from tracking.
        @param      type        Object type.
        @param      object      Object to remove.
     */
    public static synchronized void remove( String type, Object object )
    {
        if( type == null || object == null )
            return;

        Hashtable<Object, String> list = getList( type, false );
        if( list == null )
            return;

        // Removing the last object leaves an empty table for the type, so the type still appears
        // in dumps and getObjectTypes.
        list.remove( object );
    }




//  ----------------------------------------------------------  Error Handling  -----------------------------


    /** Log the error to the detail of the given object.
        @param      object      Object that failed.
        @param      t           Error that had occurred.
     */
    public static synchronized void failure( Object object, Throwable t )
    {
        if( object == null || t == null )
            return;

        failure( object.getClass().getName(), object, t );
    }


    /** Log the error to the detail of the given object.
        @param      type        Object type.
        @param      object      Object that failed.
        @param      t           Error that had occurred.
     */
    public static synchronized void failure( String type, Object object, Throwable t )
    {
        if( type == null || object == null || t == null )
            return;

        // Failures are recorded only for objects previously added; append drops the rest.
        append( type, object, "Operation failed:\n" + convertToString( t ) );
    }




//  ----------------------------------------------------------  Object Annotation  -----------------------------


    /** Append the information to the detail of the given object.
        @param      object      Object to annotate.
        @param      str         String to append.
     */
    public static synchronized void append( Object object, String str )
    {
        if( object == null || str == null )
            return;

        append( object.getClass().getName(), object, str );
    }


    /** Append the information to the detail of the given object.
        @param      type        Object type.
        @param      object      Object to annotate.
        @param      str         String to append.
     */
    public static synchronized void append( String type, Object object, String str )
    {
        if( type == null || object == null || str == null )
            return;

        Hashtable<Object, String> list = getList( type, false );
        if( list == null )
            return;

        String info = list.get( object );
        // A null entry means the object is not tracked, so the text is discarded instead of
        // creating a new entry.
        if( info != null )
        {
            info += "\n" + str;
            list.put( object, info );
        }
    }


    /** Set the parent location for the current thread.
     */
    public static void setParentThreadLocation( Exception location )
    {
        // Per-thread value; it is not synchronized because ThreadLocal needs no shared lock. Pass
        // null to clear it.
        parentThreadLocation.set( location );
    }


    /** Get the parent location of the current thread.
     */
    public static Exception getParentThreadLocation()
    {
        return parentThreadLocation.get();
    }




//  ----------------------------------------------------------  Logging Information  -----------------------------


    /** Dump detailed information on the objects to the writer.
        @param      pw          Where the statistics are to be written.
     */
    public static synchronized void dump( PrintWriter pw )
    {
        if( pw == null )
            return;

        // Safe to iterate while holding the class lock, since all mutators are synchronized on the
        // same lock.
        Enumeration e = getObjectTypes();
        while( e.hasMoreElements() )
            dump( (String) e.nextElement(), pw );
    }


    /** Dump detailed information on all instances of the given type to the writer.
        @param      type        Object type.
        @param      pw          Where the statistics are to be written.
     */
    public static synchronized void dump( String type, PrintWriter pw )
    {
        if( type == null || pw == null )
            return;

        Hashtable<Object, String> list = getList( type, false );
        if( list == null )
            return;

        Enumeration<Object> e = list.keys();
        while( e.hasMoreElements() )
        {
            Object object = e.nextElement();
            String info = list.get( object );;

            pw.println( info + "\n" );
        }
    }


    /** Dump the statistics to the stream.
        @param      pw          Where the statistics are to be written.
     */
    public static synchronized void dumpStats( PrintWriter pw )
    {
        if( pw == null )
            return;

        Enumeration e = getObjectTypes();
        while( e.hasMoreElements() )
            dumpStats( (String) e.nextElement(), pw );
    }


    /** Dump the statistics of the objects of the given type to the stream.
        @param      type        Object type.
        @param      pw          Where the statistics are to be written.
     */
    public static synchronized void dumpStats( String type, PrintWriter pw )
    {
        if( type == null || pw == null )
            return;

        Hashtable<Object, String> list = getList( type, false );
        if( list == null )
            return;

        // Pads the name with dots to a common column; names at least as long as FILL get no
        // padding. Example: a 60-char name receives 3 dots.
        String padding = ( type.length() < FILL.length() ) ? FILL.substring( type.length() ) : "";
        pw.println( type.concat( padding ).concat( " " ) + list.size() );
    }


    /** Get the number of objects being tracked.
        @param      type        Object type
        @return                 Number of objects of this type being tracked.
     */
    public static synchronized int size( String type )
    {
        // Unknown or null types count as 0 rather than failing.
        if( type == null )
            return 0;

        Hashtable<Object, String> list = getList( type, false );
        if( list == null )
            return 0;

        return list.size();
    }


    /** Get the types of objects being tracked.
        @return                 Types of objects that have been tracked.
     */
    public static synchronized Enumeration<String> getObjectTypes()
    {
        return objectTypes.keys();
    }




//  ----------------------------------------------------------  Utility  -----------------------------


    /** Convert the exception to a string.
        @param      t           Exception to be converted.
        @return                 String version of stack trace information.
     */
    public static String convertToString( Throwable t )
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter( baos );
        // convertToString does not check for null; callers here always pass a non-null throwable.
        t.printStackTrace( pw );
        pw.flush();

        return baos.toString();
    }




//  ----------------------------------------------------------  Misc  -----------------------------


    /** Method to get the appropriate list from the map, creating a new one if
        requested.
        @param  type    Object type identifier.
        @param  create  Flag used to determine creation in a threadsafe manner.
        @return the "proper list" or null if there isn't one.
     */
    private static synchronized Hashtable<Object, String> getList( String type, boolean create )
    {
        if( type == null )
            return null;

        Hashtable<Object, String> list = objectTypes.get( type );
        // Only add passes create=true, so only add can introduce a new type.
        if( create && list == null )
        {
            list = new Hashtable<Object, String>();
            objectTypes.put( type, list );
        }

        return list;
    }


    /** Get the current execution location information.
        @return                 Location info, including parent if present.
     */
    private static String getLocation()
    {
        Exception parentLocation = getParentThreadLocation();
        String parent = "";
        if( parentLocation != null )
            parent = convertToString( parentLocation );

        // The new Exception captures the current call stack; its trace includes the tracker's own
        // frames above the caller.
        return convertToString( new Exception() ) + parent;
    }
}
