package com.syrerio.itsrm.xmsg;

/**
 * This is a specialised LocalizableException class which
 * allows a Java exception to be nested within it.
 *
 */
public class NestableException extends LocalizableException {


  private Exception exception; // Nested Java Exception


 /**
  * Instantiate a Nestable Exception without an embedded Java exception.
  *
  * @param key The message key.
  * @param pParameters An array containing the parameters.
  */
    public NestableException(String key, Object[] pParameters) {
        super(key,pParameters);

    }


 /**
  * Instantiate a Nestable Exception with embedded Java exception.
  * @param key The message key.
  * @param pParameters The parameters for the message.
  * @param pException The nested java exception
  */
    public NestableException(String key,Object[] pParameters, Exception pException) {
        super(key,pParameters);
        // May be null; getMessage then falls back to the plain localized message.
        exception = pException;
    }

 /**
  * Return the message text as a String.
  *
  * @param logger The logger used to resolve the message.
  * @return The formatted message text.
  */
    public String getMessage(WrappedLogger logger) {

      // If we do not have an embedded exception, delegate
      // back to the super-class.

      if (exception == null) {
        // Without a nested exception the message comes only from the key and parameters, exactly
        // as for the base class.
        return super.getMessage(logger);
      }

      // Get the localized message and JavaException.
      String  result = MessageLog.getMessageWithException(key, exception, parameters );
      // Return formatted value
      return result ;

  }


} // Class
