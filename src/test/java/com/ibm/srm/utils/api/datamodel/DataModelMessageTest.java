package com.ibm.srm.utils.api.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.GenericType;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;

import org.junit.jupiter.api.Test;

import com.ibm.srm.utils.api.DataModelUtils;
import com.ibm.srm.utils.api.constants.ColumnConstants;
import com.ibm.srm.utils.api.constants.ColumnMetadataInfo;
import com.ibm.srm.utils.api.constants.Constants;
import com.ibm.srm.utils.api.constants.MetricConstants;
import com.ibm.srm.utils.api.constants.UserTypeMetadatainfo;
import com.ibm.srm.utils.api.jaxrs.DataModelMessageBodyJSONProvider;
import com.ibm.srm.utils.api.jaxrs.DataModelMessageBodyProvider;

/** A data-model message built, written as JSON and as protobuf, and read back, also through the JAX-RS providers. */
class DataModelMessageTest {

    private static SystemAction action(String request) {
        return SystemAction.newBuilder()
                .setRequestID(request)
                .setActionType(SystemActionType.UPDATE_CREDENTIALS)
                .setSystem(TopLevelSystem.newBuilder()
                        .setSystemID(TopLevelSystemID.newBuilder().setSystemUUID("uuid-1").setNaturalKey("svc:4:0000020060A1B2C3").setSystemType((short) 4))
                        .setTimeZone("UTC"))
                .build();
    }

    @Test
    void messageRoundTripsAsJsonAndProtobuf() throws IOException {
        SystemAction sent = action("req-1");
        SystemAction fromJson = SystemAction.fromJSON(sent.toJSON());
        assertEquals(sent, fromJson);
        assertEquals("svc:4:0000020060A1B2C3", fromJson.getSystem().getSystemID().getNaturalKey());
        SystemAction fromProtobuf = SystemAction.fromProtobuf(sent.toProtobuf());
        assertEquals(sent, fromProtobuf);
        assertEquals(SystemActionType.UPDATE_CREDENTIALS, fromProtobuf.getActionType());
    }

    @Test
    void bodyProvidersWriteAndReadMessages() throws IOException {
        SystemAction sent = action("req-2");
        DataModelMessageBodyProvider protobuf = new DataModelMessageBodyProvider();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        protobuf.writeTo(sent, SystemAction.class, SystemAction.class, null, new MediaType("application", "protobuf"), null, out);
        assertEquals(sent, protobuf.readFrom(SystemAction.class, SystemAction.class, null, null, null, new ByteArrayInputStream(out.toByteArray())));

        DataModelMessageBodyJSONProvider json = new DataModelMessageBodyJSONProvider();
        List<SystemAction> list = Arrays.asList(sent, action("req-3"));
        Type listType = new GenericType<List<SystemAction>>() { }.getType();
        out = new ByteArrayOutputStream();
        json.writeTo(list, List.class, listType, null, MediaType.APPLICATION_JSON_TYPE, null, out);
        assertTrue(out.toString("UTF-8").startsWith("[{"));
        assertEquals(list, json.readFrom(List.class, listType, null, MediaType.APPLICATION_JSON_TYPE, null, new ByteArrayInputStream(out.toByteArray())));
    }

    @Test
    void equalsTakesAnotherTypeAndComparesCertificateBytes() {
        Credentials one = Credentials.newBuilder().setUserName("admin").setCertificate(new byte[] {1, 2}).build();
        Credentials two = Credentials.newBuilder().setUserName("admin").setCertificate(new byte[] {1, 2}).build();
        assertFalse(one.equals(DomainList.newBuilder().build()));
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
    }

    @Test
    void componentFilterOfTypeDiffersFromFilterOfRelatedType() {
        TopLevelSystemComponentsFilter own = TopLevelSystemComponentsFilter.newBuilder().setComponentType((short) 5).build();
        TopLevelSystemComponentsFilter related = TopLevelSystemComponentsFilter.newBuilder().setRelatedComponentType((short) 5).build();
        assertFalse(own.equals(related));
    }

    @Test
    void columnTablesHoldEveryPieceOfTheConstants() {
        ColumnMetadataInfo.main(new String[0]);
        UserTypeMetadatainfo.main(new String[0]);
        // the first and the last of the column constants that stood in pieces
        assertEquals(1423, ColumnMetadataInfo.getMetricId(ColumnConstants.NEARLINE_HDD_CAPACITY_BYTES));
        assertEquals(1500, ColumnMetadataInfo.getMetricId(ColumnConstants.SCM_AVAILABLE_CAPACITY_BYTES));
        assertEquals("bigint", ColumnMetadataInfo.getCassandraColumnType(ColumnConstants.TIER_0_FLASH_AVAILABLE_CAPACITY_BYTES));
        assertTrue(MetricConstants.isCapacityMetric((short) 1423));
        assertFalse(MetricConstants.isCapacityMetric((short) 801));
    }

    @Test
    void clearedOneOfWritesAnEmptyMessage() {
        assertEquals("{}", ComponentFilter.newBuilder().setTypeFilter(ComponentTypeFilter.newBuilder()).clear().build().toJSON());
        assertEquals("{}", ComponentConfigurationHistoryFilter.newBuilder().setIdFilter(ComponentIDFilter.newBuilder()).clear().build().toJSON());
        assertEquals("{}", PropertyValue.newBuilder().setDoubleValue(1.5).clear().build().toJSON());
    }

    @Test
    void nullReportCellKeepsLaterCellsInTheirColumns() throws IOException {
        ReportTableRow row = ReportTableRow.newBuilder().addAllRow(Arrays.asList("a", null, "b")).build();
        assertEquals("b", ReportTableRow.fromProtobuf(row.toProtobuf()).getRow().get(2));
    }

    @Test
    void jsonProviderFailsOnAnElementItCannotWrite() {
        Type listType = new GenericType<List<SystemAction>>() { }.getType();
        assertThrows(WebApplicationException.class, () -> new DataModelMessageBodyJSONProvider().writeTo(Arrays.asList(action("req-4"), null),
                List.class, listType, null, MediaType.APPLICATION_JSON_TYPE, null, new ByteArrayOutputStream()));
    }

    @Test
    void mergeAddsOnlyNewRelatedComponents() {
        TopLevelSystem.Builder builder = DataModelUtils.createTopLevelSystemBuilder((short) 4, "uuid-1", "svc:4:1");
        TopLevelSystem.Builder incoming = DataModelUtils.createTopLevelSystemBuilder((short) 4, "uuid-1", "svc:4:1");
        for (TopLevelSystem.Builder system : Arrays.asList(builder, incoming)) {
            RelatedComponents.Builder related = RelatedComponents.newBuilder()
                    .addRelatedComponents(RelatedComponent.newBuilder().setComponentID(DataModelUtils.createComponentIDBuilder((short) 10, "10:b")).build());
            if (system == incoming)
                related.addRelatedComponents(RelatedComponent.newBuilder().setComponentID(DataModelUtils.createComponentIDBuilder((short) 10, "10:c")).build());
            system.putComponents("6:a", DataModelUtils.createComponentBuilder((short) 6, "6:a").putRelatedComponents(5, related).build());
        }
        DataModelUtils.mergeTopLevelSystemComponents(builder, incoming.build(), null);
        assertEquals(2, builder.getComponents().get("6:a").getRelatedComponents().get(5).getRelatedComponentsCount());
    }

    @Test
    void linuxAmd64ArchStringIsX8664() {
        assertEquals("linux_x86_64", Constants.getCPUArchString(Constants.LINUX, Constants.CPU_AMD64));
        assertEquals("linux_x86_64", com.syrerio.itsrm.common.Constants.getCPUArchString(Constants.LINUX, Constants.CPU_AMD64));
    }
}
