package com.ibm.tpc.saas.request;

import java.util.HashMap;

/**
 * The Class UpdateEPRequest.
 * Keeps the processID of the request and adds processToUpdate.
 * 
 */
public class UpdateEPRequest extends BaseRequest
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -4975466945645976370L;

    /** The Constant CLASS. */
    private static final String CLASS = UpdateEPRequest.class.getSimpleName();
    
    /**
     * Each property has a fixed short id from 1 to 5; a new constant needs an id no other constant
     * uses.
     */
    public enum EpProperty
    {
        TIMEOUT( (short)1 ),
        CLEAR_EVENT_FILES( (short)2 ),
        PROGRESS_EXTENSION( (short)3 ),
        SUICIDE_EXTENSION( (short)4 ),
        UPDATE_LISTENER_DEVICES( (short)5 ),
        ;

        private final short id;

        EpProperty( short id ){ this.id = id; }

        public short getId() { return id; }
    }

    private int processToUpdate;
    /**
     * Maps each property to a value whose type depends on the property; the map is kept as passed,
     * without a copy.
     */
    private HashMap< EpProperty, Object > properties = null;

    /**
     * Instantiates a new update EP request.
     * @param processID the process id
     * @param processToUpdate the id of the process to update.
     * @param properties the properties
     */
    public UpdateEPRequest( int processID, int processToUpdate, HashMap< EpProperty, Object > properties )
    {
        super( processID, RequestType.UPDATE );
        // Sets the same process id again after the base constructor.
        this.processID = processID;
        this.processToUpdate = processToUpdate;
        this.properties = properties;
    }
    
    /**
     * Gets the process id to update.
     *
     * @return the process id to update
     */
    public int getProcessIdToUpdate()
    {
        return processToUpdate;
    }

    /**
     * Gets the properties.
     *
     * @return the properties
     */
    public HashMap< EpProperty, Object > getProperties()
    {
        return properties;
    }

    @Override
    public String toString(boolean header)
    {
        StringBuffer sb = new StringBuffer();
        if (header)
        {
            sb.append(CLASS).append("[");
        }

        sb.append(super.toString(false));
        // The properties map is not included in this text.
        sb.append(", ").append("processToUpdate=").append( processToUpdate );

        if (header)
        {
            sb.append("]");
        }

        return sb.toString();
    }

    @Override
    public String toString()
    {
        return toString(true);
    }
}
