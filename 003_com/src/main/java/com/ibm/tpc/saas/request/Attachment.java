package com.ibm.tpc.saas.request;

import java.io.Serializable;

/**
 * Attachment to a request.
 *  
 */
public class Attachment implements Serializable {

    /**
     * Changing this value makes previously serialized attachments fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8297901098945697034L;

    /**
     * Relative path.
     */
    private String relativePath = null;

    /**
     * Array of bytes of the attachment content.
     */
    private byte[] zipArchive = null;
    
    /**
     * Description of the attachment.
     */
    private String description = null;
    
    /**
     * Constructor.
     * 
     * @param relativePath
     * @param zipArchive
     * @param description
     */
    public Attachment(String relativePath, byte[] zipArchive, String description) {
        this.relativePath = relativePath;
        // The array is stored by reference, not copied, so later changes by the caller to the byte
        // array show through this attachment.
        this.zipArchive = zipArchive;
        this.description = description;
    }

    /**
     * Gets the relative path.
     * 
     * @return  the relative path.
     */
    public String getRelativePath() {
        return relativePath;
    }

    /**
     * Gets the zip archive.
     * 
     * @return  array of bytes which are the zipped contents.
     */
    public byte[] getZipArchive() {
        // Returns the internal array itself; writing into it alters this attachment's content.
        return zipArchive;
    }

    /**
     * Gets the description.
     * 
     * @return  the description.
     */
    public String getDescription() {
        return description;
    }
    
}
