package com.syrerio.itsrm.request;

/**
 * Transforms objects into another form before they are sent or after they are received, such as
 * name lists into their packed form.
 */
public interface Mogrifier {

    /** @return true if this mogrifier can transform obj */
    boolean transformable(Object obj);

    /** @return the transformed object */
    Object transform(Object obj);
}
