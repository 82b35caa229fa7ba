package com.ibm.tpc.common.api;

import com.ibm.tpc.harmony.HarmonyService;

import java.io.Serializable;

/**
 * Model class that represents an ETS ticket.
 */
public class Ticket implements Serializable
{

    /**
     * Changing this value makes previously serialized tickets unreadable.
     */
    private static final long serialVersionUID = -807409862899708387L;

    String ticketId;
    String level;
    String attachmentPath;
    boolean uploadLogsEnabled = false;
    String note;
    String storageDetailsURL;
    String deviceType;
    String deviceModel;
    String deviceSerial;
    Long deviceId;
    boolean siCreatedNew = false;

    private Boolean bd = null;
    private String icn;
    private String cc;
    private byte[] optionalFile = null;
    private String taskId;

    /**
     * Creates a ticket with no attachment, note or storage details URL, and with log upload off.
     */
    public Ticket(String ticketId, String level, String deviceType, String deviceModel,
            String deviceSerial, Long deviceId)
    {
        // The argument order must match the full constructor below; each argument after level is a
        // plain String or boolean, so a swap still compiles.
        this(ticketId, level, null, false, null, null, deviceType, deviceModel, deviceSerial, deviceId);
    }

    /**
     * Fields that are not parameters keep their defaults: bd stays null so the first isBD() call
     * does the lookup, and icn, cc, taskId and optionalFile stay null.
     */
    public Ticket(String ticketId, String level, String attachmentPath, boolean uploadLogs,
            String note, String storageDetailsURL, String deviceType, String deviceModel,
            String deviceSerial, Long deviceId)
    {
        super();
        this.ticketId = ticketId;
        this.level = level;
        this.attachmentPath = attachmentPath;
        this.uploadLogsEnabled = uploadLogs;
        this.note = note;
        this.storageDetailsURL = storageDetailsURL;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.deviceSerial = deviceSerial;
        this.deviceId = deviceId;
    }

    /**
     * @return the ticketId
     */
    public String getTicketId()
    {
        return ticketId;
    }

    /**
     * @param ticketId
     *            the ticketId to set
     */
    public void setTicketId(String ticketId)
    {
        this.ticketId = ticketId;
    }

    /**
     * @return the level
     */
    public String getLevel()
    {
        return level;
    }

    /**
     * @param level
     *            the level to set
     */
    public void setLevel(String level)
    {
        this.level = level;
    }

    /**
     * @return the attachmentPath
     */
    public String getAttachmentPath()
    {
        return attachmentPath;
    }

    /**
     * @param attachmentPath
     *            the attachmentPath to set
     */
    public void setAttachmentPath(String attachmentPath)
    {
        this.attachmentPath = attachmentPath;
    }

    /**
     * @return the uploadLogsEnabled
     */
    public boolean uploadLogsEnabled()
    {
        return uploadLogsEnabled;
    }

    /**
     * @param uploadLogsEnabled
     *            the uploadLogsEnabled to set
     */
    public void setUploadLogsEnabled(boolean uploadLogsEnabled)
    {
        this.uploadLogsEnabled = uploadLogsEnabled;
    }

    /**
     * @return the note
     */
    public String getNote()
    {
        return note;
    }

    /**
     * @param note
     *            the note to set
     */
    public void setNote(String note)
    {
        this.note = note;
    }

    /**
     * @return the storageDetailsURL
     */
    public String getStorageDetailsURL()
    {
        return storageDetailsURL;
    }

    /**
     * @param storageDetailsURL
     *            the storageDetailsURL to set
     */
    public void setStorageDetailsURL(String storageDetailsURL)
    {
        this.storageDetailsURL = storageDetailsURL;
    }

    /**
     * @return the deviceType
     */
    public String getDeviceType()
    {
        return deviceType;
    }

    /**
     * @param deviceType
     *            the deviceType to set
     */
    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    /**
     * @return the deviceModel
     */
    public String getDeviceModel()
    {
        return deviceModel;
    }

    /**
     * @param deviceModel
     *            the deviceModel to set
     */
    public void setDeviceModel(String deviceModel)
    {
        this.deviceModel = deviceModel;
    }

    /**
     * @return the deviceSerial
     */
    public String getDeviceSerial()
    {
        return deviceSerial;
    }

    /**
     * @param deviceSerial
     *            the deviceSerial to set
     */
    public void setDeviceSerial(String deviceSerial)
    {
        this.deviceSerial = deviceSerial;
    }

    /**
     * @return the deviceId
     */
    public Long getDeviceId()
    {
        return deviceId;
    }

    /**
     * @param deviceId
     *            the deviceId to set
     */
    public void setDeviceId(Long deviceId)
    {
        this.deviceId = deviceId;
    }

    /**
     * @return the siCreatedNew
     */
    public boolean isSiCreatedNew()
    {
        return siCreatedNew;
    }

    /**
     * @param siCreatedNew
     *            the siCreatedNew to set
     */
    public void setSiCreatedNew(boolean siCreatedNew)
    {
        this.siCreatedNew = siCreatedNew;
    }

    public byte[] getOptionalFile()
    {
        return optionalFile;
    }

    public void setOptionalFile(byte[] optionalFile)
    {
        this.optionalFile = optionalFile;
    }

    /**
     * Returns the customer number.
     */
    public String getIcn()
    {
        return icn;
    }

    public void setIcn(String icn)
    {
        this.icn = icn;
    }

    public String getCc()
    {
        return cc;
    }

    public void setCc(String cc)
    {
        this.cc = cc;
    }

    /**
     * Passing null clears the cached value, so the next isBD() call looks it up again.
     */
    public void setBd(Boolean bd)
    {
        this.bd = bd;
    }

    /**
     * Is this Blue Diamond customer ? Looked up once and cached.
     * @return boolean value
     */
    public boolean isBD()
    {
        // A null bd means no lookup has run yet. Once it is set, later changes to deviceType,
        // deviceSerial, ticketId, icn or cc do not refresh it.
        if (bd == null)
        {
            // Set icn and cc before the first call, because the result is cached from whatever
            // values the fields hold at that moment.
            bd = HarmonyService.isBlueDiamond(deviceType, deviceSerial, ticketId,
                    icn, cc);
        }
        // Unboxing happens here, so the lookup must not return null or this line throws
        // NullPointerException.
        return bd;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }
}
