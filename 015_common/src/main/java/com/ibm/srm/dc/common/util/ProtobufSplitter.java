package com.ibm.srm.dc.common.util;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains methods to split the stats data into multiple protobuf files. This class is not thread safe. Two threads
 * should not try to write in this object.
 */
public class ProtobufSplitter {
    /**
     * This key shares the map with component names and chunk names, so no component may be named
     * "current_chunk".
     */
    private static final String CURRENT_CHUNK = "current_chunk";
    private IStatsContext isc;
    private String filePrefix;
    private Map<String, PropertyValue> componentMapper = new HashMap<String, PropertyValue>();

    public ProtobufSplitter(IStatsContext isc, String filePrefix) throws Exception {
        this.isc = isc;
        this.filePrefix = filePrefix;
        // Loading the saved map lets chunk assignments and counts continue across runs for the
        // same device.
        componentMapper = getComponentMap();
        if (componentMapper == null) {
            componentMapper = new HashMap<String, PropertyValue>();
        }
    }

    // Method will return the next chunk name where the data can be written.
    private String getChunkName(String componentName) throws Exception {

        // check whether the component is already present in map. If so, someone tried to add same component again.
        // We will not increment the file count
        PropertyValue chunkNameProperty = componentMapper.get(componentName);
        // A component already mapped keeps its chunk, so adding it again does not change any
        // count.
        if (chunkNameProperty != null && chunkNameProperty.getStringValue() != null
                && !chunkNameProperty.getStringValue().isEmpty()) {
            return chunkNameProperty.getStringValue();
        }

        /*
         * Else generate next chunk name, say perfMetrics_1 and increment count by 1, say perfMetric_1 ->2
         */
        String chunkName = findNextChukName();
        // Chunk names map to int counts, component names to string chunk names, and CURRENT_CHUNK
        // to the string name of the active chunk.
        PropertyValue propertyValue = componentMapper.get(chunkName);

        if (propertyValue != null) {
            propertyValue = PropertyValue.newBuilder().setIntValue(propertyValue.getIntValue() + 1).build();
        } else {
            propertyValue = PropertyValue.newBuilder().setIntValue(1).build();
        }
        componentMapper.put(chunkName, propertyValue);
        return chunkName;
    }

    private String findNextChukName() throws Exception {
        PropertyValue chunkNameProperty = componentMapper.get(CURRENT_CHUNK);
        // A missing or non-numeric splitChunkSize makes Integer.parseInt throw, so the property
        // must be set before adding data.
        int splitChunkSize = Integer.parseInt(isc.getMiscProperty("splitChunkSize"));

        if (chunkNameProperty != null && chunkNameProperty.getStringValue() != null
                && !chunkNameProperty.getStringValue().isEmpty()) {
            PropertyValue countProperty = componentMapper.get(chunkNameProperty.getStringValue());
            // The next chunk starts only when the count equals the limit exactly, so with a limit
            // of 2, "prefix_0" holds two components before "prefix_1" is used.
            if (countProperty != null && countProperty.getIntValue() == splitChunkSize) {
                String chunkName = chunkNameProperty.getStringValue();
                // The number after the last '_' is the chunk index, so "perf_3" moves on to
                // "perf_4".
                String strChunkCnt = chunkName.substring(chunkName.lastIndexOf("_") + 1);
                int nextChunkCnt = Integer.parseInt(strChunkCnt) + 1;
                chunkNameProperty = PropertyValue.newBuilder().setStringValue(filePrefix.concat("_") + nextChunkCnt)
                        .build();
                componentMapper.put(CURRENT_CHUNK, chunkNameProperty);
            }
        } else {
            chunkNameProperty = PropertyValue.newBuilder().setStringValue(filePrefix.concat("_0")).build();
            componentMapper.put(CURRENT_CHUNK, chunkNameProperty);
        }
        return chunkNameProperty.getStringValue();
    }

    /**
     * Adds stats data for given component and returns the chunk name it is mapped to. A component that is already
     * mapped keeps its chunk; otherwise the current chunk's count is incremented, and when that count has reached the
     * split chunk size, a new chunk name is used.
     *
     * @param componentName
     * @return
     * @throws Exception
     */
    public String addStatsData(String componentName) throws Exception {
        String chunkName = getChunkName(componentName);
        componentMapper.put(componentName, PropertyValue.newBuilder().setStringValue(chunkName).build());
        return chunkName;
    }

    /**
     * Removes component data from mapper. Returns the name of the chunk from which it is removed.
     *
     * @param component
     * @return
     * @throws Exception
     */
    public String removeComponent(Component component) throws Exception {
        String naturalKey = component.getComponentID().getNaturalKey();
        String volumeName = naturalKey.substring(naturalKey.lastIndexOf(":") + 1);
        // The volume name is the part of the natural key after the last ':'; an unmapped name
        // throws NullPointerException here.
        String chunkName = componentMapper.get(volumeName).getStringValue();
        componentMapper.remove(volumeName);

        PropertyValue propertyValue = componentMapper.get(chunkName);
        if (propertyValue != null) {
            int intValue = propertyValue.getIntValue() - 1;
            // When a chunk's count reaches zero, its entry is removed from the map instead of
            // being stored as 0.
            if (intValue > 0) {
                propertyValue = PropertyValue.newBuilder().setIntValue(intValue).build();
                componentMapper.put(chunkName, propertyValue);
            } else {
                componentMapper.remove(chunkName);
            }
        } else {
            propertyValue = PropertyValue.newBuilder().setIntValue(1).build();
        }
        return chunkName;
    }

    /**
     * Return component mapper for read or modify operation. Since it is reference variable, we use caution while
     * handling this component mapper.
     * 
     * @return
     * @throws IOException
     */
    public Map<String, PropertyValue> getComponentMapper() throws IOException {
        return componentMapper;
    }

    /**
     * Get component map from mapper file
     * 
     * @return
     * @throws IOException
     */
    private Map<String, PropertyValue> getComponentMap() throws IOException {
        String fileName = getMappingFile();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            Component comp = Component.fromProtobuf(fis);
            // A mapper file that exists but cannot be read or parsed raises an exception, so the
            // constructor fails.
            return comp.getPropertiesMap();
        } catch (FileNotFoundException e) {
            // no mapper file yet, keep the current map
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }

            } catch (IOException e) {
                throw e;
            }
        }
        // With no mapper file yet, this returns the empty map the field was initialised with.
        return componentMapper;
    }

    private String getMappingFile() {
        TopLevelSystemID topLevelSystemID = StatsUtil.createTopLevelSystemID(isc.getDeviceId());
        String propsFileName = StatsUtil.getDataDirectory(isc).concat(File.separator)
                .concat(topLevelSystemID.getSystemUUID()).concat("_")
                .concat("data").concat(File.separator)
                .concat(topLevelSystemID.getSystemUUID()).concat("_mapper");
        return propsFileName;
    }

    /**
     * Save mapper file on disk.
     * 
     * @throws IOException
     */
    public void saveMapperFile() throws IOException {
        String mappingFile = getMappingFile();
        Component.Builder compBuilder = Component.newBuilder();
        compBuilder.setProperties(componentMapper);
        TopLevelSystemID topLevelSystemID = StatsUtil.createTopLevelSystemID(isc.getDeviceId());
        File directory = new File(StatsUtil.getDataDirectory(isc).concat(File.separator)
                .concat(topLevelSystemID.getSystemUUID()).concat("_")
                .concat("data"));
        // The per-system data directory is created first so that writing the mapper file does not
        // fail because its folder is missing.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        StatsUtil.writeToFile(compBuilder.build(), mappingFile, null);
    }
}
