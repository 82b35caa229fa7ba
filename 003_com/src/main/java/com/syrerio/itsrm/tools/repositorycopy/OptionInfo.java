package com.syrerio.itsrm.tools.repositorycopy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * OptionInfo saves the states for the Options Dialog, including the directory
 * location, the delimiter, and the quote text for the text files, as well
 * as a boolean to decide whether to print headings, and delete information
 * from tables before inserting.
 * 
 */

public class OptionInfo implements Serializable {
    /*
     * class member variables
     */
    private String dirLoc, delim, quote;
    private String origDirLoc;

    /**
     * headings and delete are defaulted by the constructors; the default constructor leaves delete
     * true.
     */
    private boolean headings, delete;

    /**
     * This field name is not serialVersionUID, so Java serialization does not use it; the stream
     * format is governed by writeObject and readObject below.
     */
    static final long serialVersion = 23421412315L;
    
    /**
     * Export type codes used by ExportTablePanel and stored in exportType.
     */
    static final short ALLTABLES = 0;
    static final short BASETABLES  = 1;
    static final short PMTABLES  = 2;
    static final short HISTTABLES  = 3;

    private boolean createZipFile = true;
    private String zipFileName = "TPCRepo";
    private boolean useDB2Export = false;
    private boolean delFilesAfterZip = false;
    private short exportType = BASETABLES;
    
    /**
     * This constructor constructs the class and initializes some of the
     * variables.
     */
    public OptionInfo() {

        String tempDir = "/tmp/";

        // The return value is discarded; the next line reads os.name again without a default, so
        // it throws if the property is unset.
        System.getProperty("os.name", " ");
        
        if (System.getProperty("os.name").startsWith("Win")) {
            tempDir = "C:\\temp\\";
        }

        dirLoc = null;
        delim = null;
        quote = null;
        headings = true;
        delete = false;
        // Default directory ends with a separator, for example "/tmp/" or "C:\temp\", matching the
        // trailing-separator rule in OptionsPanel.getOptionInfo.
        dirLoc = tempDir;
        delim = ",";
        quote = "\"";
        headings = true;
        // Overrides the false set above, so the default constructor ends with delete true.
        delete = true;

    }

    /**
     * This constructor constructs a OptionInfo item with values for a directory
     * location, delimiter, and quote text.
     * 
     * @param loc
     *            the directory location as a String.
     * @param del
     *            the delimiter text used in the text files.
     * @param qte
     *            the quote text used in the text files.
     * @param head
     *            a boolean to decide whether to include headings in the text
     *            file
     * @param clean
     *            a boolean to decide whether to delete the information from
     *            the tables before inserting it.
     */
    public OptionInfo(String loc, String del, String qte, boolean head,
            boolean clean, boolean createZipFile, String zipFileName, boolean delFilesAfter) {
        dirLoc = null;
        delim = null;
        quote = null;
        headings = true;
        delete = false;
        dirLoc = loc;
        delim = del;
        quote = qte;
        headings = head;
        delete = clean;
        
        this.createZipFile = createZipFile;
        this.zipFileName = zipFileName;
        delFilesAfterZip = delFilesAfter;
    }

    /**
     * This method allows other classes to access the dirLoc field.
     * 
     * @return String the directory name as a String.
     */
    public final String getDirLoc() {
        return dirLoc;
    }

    public void setDirLoc(String dirLoc) {
        this.dirLoc = dirLoc;
    }

    /**
     * The directory that the export was asked for, where the zip files go; the
     * directory location itself unless set apart.
     */
    public String getOrigDirLoc() {
        return origDirLoc == null ? dirLoc : origDirLoc;
    }

    public void setOrigDirLoc(String origDirLoc) {
        this.origDirLoc = origDirLoc;
    }

    /**
     * This method allows other classes to access the delim field.
     * 
     * @return String the delimiter text as a String.
     */
    public final String getDelim() {
        return delim;
    }

    /**
     * This method allows other classes to access the quote field.
     * 
     * @return String the quote text as a String.
     */
    public final String getQuote() {
        return quote;
    }

    /**
     * This method allows other classes to access the headings field.
     * 
     * @return boolean decides whether to include headings in the text files.
     */
    public final boolean getHeadings() {
        return headings;
    }

    /**
     * This method allows other classes to access the delete field.
     * 
     * @return boolean decides whether to delete information from tables before
     *         inserting it.
     */
    public final boolean getDelete() {
        return delete;
    }

    /**
     * This method clones the class.
     * 
     * @return Object of the class.
     */
    public Object clone() {

        // The five core fields, the zip settings and folder, useDB2Export and exportType are copied.
        OptionInfo copy = new OptionInfo();
        copy.dirLoc = this.dirLoc;
        copy.origDirLoc = this.origDirLoc;
        copy.delim = this.delim;
        copy.quote = this.quote;
        copy.headings = this.headings;
        copy.delete = this.delete;
        copy.createZipFile = this.createZipFile;
        copy.zipFileName = this.zipFileName;
        copy.useDB2Export = this.useDB2Export;
        copy.delFilesAfterZip = this.delFilesAfterZip;
        copy.exportType = this.exportType;

        return copy;
    }

    /**
     * This method creates a hash code.
     * 
     * @return int is the hash code.
     */
    public int hashCode() {
        // A null field is appended as the text "null", so hashing never throws, while equals does
        // on a null dirLoc, delim or quote.
        StringBuffer sb = new StringBuffer();

        sb.append(dirLoc);
        sb.append(delim);
        sb.append(quote);

        // Only the three strings feed the hash; objects that differ only in their booleans collide
        // but stay consistent with equals.
        return sb.toString().hashCode();
    }

    /**
     * This method compares two objects.
     * 
     * @param obj
     *            the object to compare to.
     * @return boolean whether the objects are the same or not.
     */
    public boolean equals(Object obj) {
        OptionInfo oi;

        if (obj == null)
            return false;

        if (!(obj instanceof OptionInfo))
            return false;

        oi = (OptionInfo) obj;

        // Compares only the five core fields; zip and export-type settings are ignored.
        if (!dirLoc.equals(oi.dirLoc))
            return false;

        if (!delim.equals(oi.delim))
            return false;

        if (!quote.equals(oi.quote))
            return false;
        
        if (headings != oi.headings)
            return false;
        
        if (delete != oi.delete)
            return false;

        return true;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {

        // Stream format version 1 holds only the five core fields; the zip, DB2 and export-type
        // settings are not written, and a read object gets false, null or 0 for them because field
        // initializers do not run during deserialization.
        int version = 1;

        out.writeInt(version);
        out.writeObject(dirLoc);
        out.writeObject(delim);
        out.writeObject(quote);
        out.writeBoolean(headings);
        out.writeBoolean(delete);
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        int version = in.readInt();

        // Any other version is rejected, so a change to the written fields needs a new version
        // number here and in writeObject.
        if (version != 1)
            throw new IOException("Invalid version: expected 1, got " + version);

        dirLoc = (String) in.readObject();
        delim = (String) in.readObject();
        quote = (String) in.readObject();
        headings = in.readBoolean();
        delete = in.readBoolean();
    }

    public boolean isUseDB2Export() {
        return useDB2Export;
    }

    public void setUseDB2Export(boolean useDB2Export) {
        this.useDB2Export = useDB2Export;
    }

    public short getExportType() {
        return exportType;
    }

    public void setExportType(short exportType) {
        this.exportType = exportType;
    }

    public boolean isCreateZipFile() {
        return createZipFile;
    }

    public void setCreateZipFile(boolean createZipFile) {
        this.createZipFile = createZipFile;
    }

    public String getZipFileName() {
        return zipFileName;
    }

    public void setZipFileName(String convertFileName) {
        this.zipFileName = convertFileName;
    }

    public boolean isDelFilesAfterZip() {
        return delFilesAfterZip;
    }

    public void setDelFilesAfterZip(boolean delFilesAfterZip) {
        this.delFilesAfterZip = delFilesAfterZip;
    }
}
