/*
 * An IOException that stores a message key and parameters, and renders its text only when asked.
 * The constructor picks a renderer using the creating class's loader and a product id cut from the
 * key. getMessage, printStackTrace and print get a logger through LoggerRegistry from their
 * caller's loader; that logger either wraps the rendered text or reports the key as unrecognized.
 */
package com.syrerio.itsrm.xmsg;

import java.io.IOException;

public class LocalizableException extends IOException {
  public static final String lineSeparator = System.getProperty("line.separator", "\n");

  private static final int MAX_PRODUCTID_LENGTH = 5;
  protected String key;
  protected Object[] parameters;
  private transient MessageTextRenderer renderer;
  private transient String renderedMessage;

  /**
   * Keeps the leading upper-case letters, at most five: FMSG_SAVE_GENERAL_ERROR gives FMSG,
   * because the underscore stops the scan.
   */
  private static String keyToProductID(String key) {
    // A null key (a failure already logged, as the agent's start throws) has no product id.
    int length = key == null ? 0 : key.length();
    if (length > MAX_PRODUCTID_LENGTH) {
      length = MAX_PRODUCTID_LENGTH;
    }
    StringBuffer buf = new StringBuffer(length);
    for (int i = 0; i < length; i++) {
      char c = key.charAt(i);
      if (Character.isUpperCase(c)) {
        buf.append(c);
      }
      else {
        break;
      }
    }
    return buf.toString();
  }

  /**
   * Returns the class loader of the class that called into this exception.
   * 
   * @return the classloader object
   */
  private ClassLoader getCallingLoader() {
    // Skips this method and the method of this class that called it; calling this helper from
    // deeper code would name the wrong class.
    Class callingClass = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
        .walk(frames -> frames.skip(2).findFirst().get().getDeclaringClass());
    ClassLoader loader = callingClass.getClassLoader();

    return loader;
  }

  /**
   * The creator is the frame after this constructor, so when a subclass constructor calls super,
   * the subclass's loader is used.
   */
  public LocalizableException(String pKey, Object[] pParameters) {
    key = pKey;
    parameters = pParameters;

    ClassLoader loader = getCallingLoader();
    String productID = keyToProductID(key);
    renderer = MessageRegistry.lookUpRenderer(loader, productID);
  }

  /**
   * Falls back to formatUnrecognizedMessage if there is no renderer or the renderer returns null;
   * renderer is transient, so this also happens after deserialization.
   */
  public String getMessage(WrappedLogger logger) {
    String localizedText = null;
    if (renderer != null) {
      localizedText = renderer.renderMessageText(key, parameters);
    }
    String result;
    if (localizedText != null) {
      result = logger.formatMessage(key, localizedText);
    }
    else {
      result = logger.formatUnrecognizedMessage(key, parameters);
    }
    return result;
  }

  @Override
  public String getMessage() {
    if (renderedMessage != null) {
      return renderedMessage;
    }
    ClassLoader loader = getCallingLoader();
    WrappedLogger logger = LoggerRegistry.getLogger(loader);
    return getMessage(logger);
  }

  @Override
  public void printStackTrace() {
    ClassLoader loader = getCallingLoader();
    WrappedLogger logger = LoggerRegistry.getLogger(loader);
    // printStackTrace(PrintWriter) reaches getMessage() through toString, where the caller would
    // be Throwable, whose null loader selects only the default logger. The cached text is returned
    // there instead, and clearing it afterwards lets later calls render again.
    renderedMessage = getMessage(logger);
    printStackTrace(logger.getPrintWriter());
    renderedMessage = null;
  }

  public void print() {
    ClassLoader loader = getCallingLoader();
    WrappedLogger logger = LoggerRegistry.getLogger(loader);
    String message = getMessage(logger);
    logger.getPrintWriter().println(message);
  }

  public String getKey() {
    return key;
  }

  public Object[] getParameters() {
    return parameters;
  }
}
