package com.syrerio.itsrm.common;

/**
 * The TSThread is a subclass of Thread that provides the ability to set/retrieve thread specific properties.
 * 
 * The TSThread class chose to model itself after the Thread class in that Thread allows anyone to grab the current one.
 * This the exact API exposed below.
 */

public class TSThread extends Thread {

    // //////////////////////////////////////////////////////////////////////////
    // You may freely add and define more indices. However, don't reuse these for other purposes.
    // //////////////////////////////////////////////////////////////////////////

    /** TSThread's property to hold the Message Log Object */
    public static final int MESSAGE_LOG_KEY = 0;

    /** TSThread's GUI property to signify client end-point has disconnected. */
    public static final int TERMINATE_KEY = 1;

    /** TSThread's property to hold the user identity */
    public static final int USER_IDENTITY_KEY = 2;

    /** TSThread's property to hold the service identity */
    public static final int SERVICE_IDENTITY_KEY = 3;

    /** The number of supported properties. */
    private static final int N_KEYS = 4;

    /** The default value for each property. */
    private static Object[] defaultProperties = new Object[N_KEYS];

    /** The properties associated with this instance. */
    private Object[] properties;

    // //////////////////////////////////////////////////////////////////////////
    // static private methods
    // //////////////////////////////////////////////////////////////////////////
    /**
     * Return the property associated with the current Thread.
     *
     * @param forSet boolean
     * @return Object[]
     */
    private static Object[] getProperties(boolean forSet) {
        Object[] o;
        Thread thread = Thread.currentThread();
        if (thread instanceof TSThread) {
            TSThread self = (TSThread) thread;
            o = self.properties;
        } else {
            // Threads that are not TSThreads all share the static defaults array. A setProperty on
            // such a thread changes the defaults seen by every plain thread and inherited by
            // TSThreads created later.
            o = defaultProperties;
        }

        return o;
    }

    // //////////////////////////////////////////////////////////////////////////
    // static public methods
    // //////////////////////////////////////////////////////////////////////////
    /**
     * Return the property with the specified key.
     *
     * @param key int
     * @return Object
     */
    public static Object getProperty(int key) {
        Object[] local = getProperties(false);
        // key must be 0 to N_KEYS - 1; other values throw ArrayIndexOutOfBoundsException. An unset
        // key returns null.
        Object target = local[key];
        return target;
    }

    /**
     * Set the property with the specified key to the specified value.
     *
     * @param key int
     * @param value Object
     */
    public static void setProperty(int key, Object value) {
        Object[] local = getProperties(true);
        local[key] = value;
    }

    /**
     * Retrieve the default value for the property with specified key.
     *
     * @param key int
     * @return Object
     */
    public static Object getDefaultProperty(int key) {
        return defaultProperties[key];
    }

    /**
     * Set the default value for the property with specified key.
     *
     * @param key int
     * @param value Object
     */
    public static void setDefaultProperty(int key, Object value) {
        // Plain threads see this at once because they read the array directly, as do TSThreads
        // created afterwards. Existing TSThreads keep their own copies.
        defaultProperties[key] = value;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Constructors and protected methods
    // //////////////////////////////////////////////////////////////////////////
    /** Initialize this thread's properties from those of the creating thread. */
    private void create() {
        properties = new Object[N_KEYS];

        // This runs inside the constructor, on the creating thread, so it copies that thread's
        // properties, not the new thread's. The copy is a snapshot of references: later changes on
        // either side do not propagate, but the referenced objects stay shared.
        Object[] inherited = getProperties(false);
        System.arraycopy(inherited, 0, properties, 0, N_KEYS);
    }

    /**
     * Constructor.
     */
    public TSThread() {
        super();
        create();
    }

    /**
     * Constructor.
     *
     * @param target Runnable
     */
    public TSThread(Runnable target) {
        super(target);
        create();
    }

    /**
     * Constructor.
     *
     * @param target Runnable
     * @param name String
     */
    public TSThread(Runnable target, String name) {
        super(target, name);
        create();
    }

    /**
     * Constructor.
     *
     * @param name String
     */
    public TSThread(String name) {
        super(name);
        create();
    }

    /**
     * Constructor.
     *
     * @param group ThreadGroup
     * @param target Runnable
     */
    public TSThread(ThreadGroup group, Runnable target) {
        super(group, target);
        create();
    }

    /**
     * Constructor.
     *
     * @param group ThreadGroup
     * @param target Runnable
     * @param name String
     */
    public TSThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
        create();
    }

    /**
     * Constructor.
     *
     * @param group ThreadGroup
     * @param name String
     */
    public TSThread(ThreadGroup group, String name) {
        super(group, name);
        create();
    }

    // //////////////////////////////////////////////////////////////////////////
    // accessors
    // //////////////////////////////////////////////////////////////////////////
    /**
     * Associate a service id with the current thread.
     *
     * @param serviceID short
     */
    public static void setServiceID(short serviceID) {
        // The short is widened to Integer and narrowed back by getServiceID, so the value
        // round-trips unchanged.
        setProperty(SERVICE_IDENTITY_KEY, new Integer(serviceID));
    }

    /**
     * @return short
     */
    public static short getServiceID() {
        short value = 0;
        // setServiceID stores an Integer here. A value of another type placed under this key with
        // setProperty makes the cast throw. When the key is unset, 0 is returned.
        Integer i = (Integer) getProperty(SERVICE_IDENTITY_KEY);
        if (i != null)
            value = i.shortValue();
        else
            value = 0;
        return value;
    }

}
