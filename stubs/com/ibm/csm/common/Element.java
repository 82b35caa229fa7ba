// Stand-in for Element of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common;

/**
 * A storage element of the server's catalog, such as a volume (id "DS8000:VOL:2107.75ABC12:0100"), a
 * pool or a box, with its nickname and the id of the box that holds it.
 */
public class Element extends Entity {

    private final String elementID;
    private final String elementType;
    private final String internalName;
    private final String nickname;
    private final String superParentID;

    public Element(String elementID, String elementType, String internalName, String nickname, String superParentID) {
        this.elementID = elementID;
        this.elementType = elementType;
        this.internalName = internalName;
        this.nickname = nickname;
        this.superParentID = superParentID;
    }

    public String getElementID() {
        return elementID;
    }

    public String getElementType() {
        return elementType;
    }

    public String getInternalName() {
        return internalName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSuperParentID() {
        return superParentID;
    }

    @Override
    public String toString() {
        return elementID;
    }
}
