// Stand-in for ErrorMessageHelper of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.portlet;

import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;

/** Keeps the messages that a portlet page shows in its message box, in the request. */
public final class ErrorMessageHelper {

    /** The request attribute that holds the List of message texts. */
    public static final String MESSAGES = ErrorMessageHelper.class.getName() + ".messages";

    private ErrorMessageHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void displayMessage(PortletRequest request, String message) {
        List<String> messages = (List<String>) request.getAttribute(MESSAGES);
        if (messages == null) {
            messages = new ArrayList<>();
            request.setAttribute(MESSAGES, messages);
        }
        messages.add(message);
    }

    public static void removeAllMessages(PortletRequest request) {
        request.removeAttribute(MESSAGES);
    }
}
