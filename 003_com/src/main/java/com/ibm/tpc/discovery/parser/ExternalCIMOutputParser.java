package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Parses sectioned text output in which each section starts with "##type##", ends with
 * "##type-end##", and holds Properties lines. Entities are persisted in stream order, and later
 * entities can refer to earlier ones by id.
 */
public class ExternalCIMOutputParser {

    public static final String JOB_META = "job-meta";
    public static final String OP_META = "operation-meta";
    public static final String ENTITY = "entity";
    public static final String END_TAG = "-end";
    public static final String PROC_INFO = "processing-info";
    public static final String PRE_SUFFIX = "##";
    public static final String TYPE_KEY = "OF_SECT_TYPE";
    public static final String ENTITY_KEY = "entityID";
    public static final String REF_KEY = "refID";

    private BufferedReader cDataStream = null;
    private Map<Object, Object> cJobMetaData = null;
    private Map<Object, Object> cOpMetaData = null;
    /**
     * Maps each persisted entityID to the reference keys returned for it, which are merged into
     * any later entity listing that id in refID.
     */
    private Map<String, Hashtable> cIDMap = null;
    private PersistHandler cPHdlr = null;

    public ExternalCIMOutputParser(PersistHandler pHdlr) {
        cPHdlr = pHdlr;
        cIDMap = new HashMap();
    }

    /**
     * Process the OF-ed output of a CIM operation and persist the results to the database.
     * <p/>
     *
     * @param pOutputData Reader allowing to read the data on the output stream of CIM operation
     * @throws DiscoveryException Processing error occurred
     */
    public void processCIMOutput(Reader pOutputData) throws DiscoveryException {

        try {

            if (pOutputData == null) {
                throw new IllegalArgumentException("pOutputData must not be null");
            }
            cDataStream = new BufferedReader(pOutputData);

            // The stream must start with a job-meta section; otherwise nothing is processed.
            if (!readJobMetaData()) {
                // Failure case. no job meta data
                return;
            }

            boolean mParsingComplete = false;
            while (!mParsingComplete) {

                // If the stream ends before a processing-info section, readSection returns null
                // and processing fails with an error.
                Map<Object, Object> mData = readSection();
                if (mData == null) {
                    throw new IOException("Output ended before the " + PROC_INFO + " section");
                }

                Object mSectionType = mData.get(TYPE_KEY);

                if (ENTITY.equals(mSectionType)) {

                    // Entities that appear before any operation-meta section are passed null
                    // metadata, which makes the Hashtable copy in prepareDataToPersist throw.
                    persistEntity(cOpMetaData, mData);

                } else if (OP_META.equals(mSectionType)) {

                    cOpMetaData = mData;
                    // Job metadata is applied last, so on a key clash it overrides the operation's
                    // own values.
                    cOpMetaData.putAll(cJobMetaData);
                } else if (PROC_INFO.equals(mSectionType)) {
                    mParsingComplete = true;
                }
            }
        } catch (IOException pEx) {
            throw new DiscoveryException(pEx);
        }
    }

    /**
     * Combine pre-known entity meta-data section and new entity data to
     * particular set of data to be persisted
     *
     * @param pMetaData  meta data known before the entity is got . i.e. job and operation meta data
     * @param pEnityData data from particular entity
     *                   throws DiscoveryException Processing error occurred
     */
    private void persistEntity(Map<Object, Object> pMetaData, Map<Object, Object> pEnityData) throws DiscoveryException {

        Map<Object, Object> mData = prepareDataToPersist(pMetaData, pEnityData);
        String mEntityID = (String) mData.get(ENTITY_KEY);

        // Persist the data
        MapperResult mMR = cPHdlr.persist((Hashtable) prepareDataToPersist(pMetaData, pEnityData));

        // Save Entity ReferenceKeys
        cIDMap.put(mEntityID, mMR.getKeyReferences());
    }

    /**
     * create and populate entity data with the information known at operation execution time
     *
     * @param pMetaData  meta data set to be put into the entity data
     * @param pEnityData entity data itself
     * @return data to be persited to database
     */
    private Map<Object, Object> prepareDataToPersist(Map<Object, Object> pMetaData, Map<Object, Object> pEnityData) {

        // merge meta data with entity data
        Map<Object, Object> mData = new Hashtable(pMetaData);
        // Entity values override the metadata. Referenced keys, merged afterwards, override both.
        mData.putAll(pEnityData);

        // Find keys of referenced entities if any
        String mRefIDs = (String) mData.get(REF_KEY);
        if (mRefIDs != null) {
            // Handle referenced entities.
            // add their identification key into data to persist
            Map<Object, Object> bRefKeys = null;
            // refID is a comma-separated list such as "a,b". Ids not yet persisted are skipped
            // without any error.
            String[] bRefs = mRefIDs.split(",");
            for (int bIndex = 0; bIndex < bRefs.length; bIndex++) {
                bRefKeys = cIDMap.get(bRefs[bIndex]);
                if (bRefKeys != null) {
                    mData.putAll(bRefKeys);
                }
            }
        }
        return mData;
    }

    /**
     * read the first section with meta data known before the entity is got
     * @return true if the section with know meta-data was found, false otherwise
     */
    private boolean readJobMetaData() throws IOException {

        // Read first section with meta data known before the entity is got
        cJobMetaData = readSection();
        if (cJobMetaData != null) {
            // verify if first section is job meta data section
            if (JOB_META.equals(cJobMetaData.get(TYPE_KEY))) {
                return true;
            }
        }
        return false;
    }

    /**
     * reads buffered reader line by line until there's an end of section mark
     *
     * @return section data as map
     * @throws IOException
     */
    private Map<Object, Object> readSection() throws IOException {

        Properties mReturn = new Properties();
        StringBuilder mBuffer = new StringBuilder();
        String mDataLine = null;
        String mSectionType = null;
        String mEndTag = "--------";
        boolean mStoreData = false;

        while ((mDataLine = cDataStream.readLine()) != null) {

            // A section is opened only while no other section is open, and never by an end marker.
            // For "##entity##", the type is "entity" and the closing tag is "##entity-end##".
            if (!mStoreData && mDataLine.startsWith(PRE_SUFFIX)
                    && mDataLine.endsWith(PRE_SUFFIX)
                    && !mDataLine.endsWith(END_TAG + PRE_SUFFIX)) {

                mStoreData = true;
                mSectionType = mDataLine.substring(2, mDataLine.length() - 2);

                // processing-info has no body; it ends processing as soon as its header line is
                // read.
                if (PROC_INFO.equals(mSectionType)) {
                    mReturn.put(TYPE_KEY,mSectionType);
                    return mReturn;
                }

                mEndTag = PRE_SUFFIX + mSectionType + END_TAG + PRE_SUFFIX;
                mBuffer.append(TYPE_KEY).append("=").append(mSectionType).append('\n');
                continue;

            } else if (mDataLine.startsWith(mEndTag)) {

                mStoreData = false;

                //close, what has been read;
                ByteArrayInputStream mSectionData = new ByteArrayInputStream(mBuffer.toString().getBytes());
                mReturn.load(mSectionData);
                mSectionData.close();

                return mReturn;

            } else if (mStoreData) {
                mBuffer.append(mDataLine).append('\n');
            }
        }
        return null;
    }
}
