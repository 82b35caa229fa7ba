// Stand-in for CopySet of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common;

import java.util.ArrayList;
import java.util.List;

/** The volumes that copy to one another in a session, in role order (H1 first); named by its H1 volume. */
public class CopySet {

    private final ArrayList<Element> elements = new ArrayList<>();

    public void addElement(Element element) {
        elements.add(element);
    }

    public List<Element> getElements() {
        return elements;
    }

    public String getCopySetID() {
        return elements.isEmpty() ? null : elements.get(0).getElementID();
    }

    @Override
    public String toString() {
        return "CopySet" + elements;
    }
}
