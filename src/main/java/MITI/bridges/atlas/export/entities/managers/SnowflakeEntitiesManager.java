/*
 * Adjusts how relational entities are exported for one service type. It builds qualified names
 * from a service-type root or from the parent schema, and converts two attributes: a YES flag
 * becomes a boolean and a timestamp is re-formatted. It retypes processes whose lineage entity is
 * a stream. It drops lineage relations that touch external entities and picks a parent entity for
 * each lineage process. hideExternalEntity answers true for every entity.
 */
package MITI.bridges.atlas.export.entities.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.entities.AtlasEntity;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.bridges.atlas.export.types.managers.TypesManager;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;

public class SnowflakeEntitiesManager extends RelationalEntitiesManager {

    /**
     * Accepts only text with millisecond precision followed by the literal suffix Z[UTC], read in
     * the UTC zone; any other shape throws DateTimeParseException, which processAttribute catches.
     */
    private static final DateTimeFormatter IN_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z[UTC]'").withZone(ZoneId.of("UTC"));

    public SnowflakeEntitiesManager(TypesManager typesManager, Profiler currentProfiler, AtlasExportApi atlasExportApi){
        super(typesManager, currentProfiler, atlasExportApi);

    }

    protected void postProcessEntity(AtlasEntity atlasEntity, AtlasEntity schemaEntity, ProfiledObject profiledObject) throws MIRException {
        String rootQualifiedName = this.typesManager.getCurrentServiceType().toLowerCase() + "://";
        // The model object's name is used only in the top-level branch; nested entities use the
        // Atlas entity name instead.
        MIRObject mirObject = this.currentProfiler.getMIRObject(profiledObject.getObjectDefinition());
        String delimiter = atlasEntity.getQualifiedNameDelimiter();

        if (schemaEntity == null) {
            atlasEntity.setQualifiedName(rootQualifiedName + mirObject.getName());

        } else {
            String entityName = atlasEntity.getName();
            String schemaName = schemaEntity.getQualifiedName();

            atlasEntity.setQualifiedName(schemaName + "/" + delimiter + entityName);

        }
    }

    protected void processAttribute(ProfiledAttribute profiledAttribute, Map entityAttributes, AtlasTypeDef typeDef, ProfiledObject profiledObject) throws MIRException {

        String outputAttributeName = this.getAttributeName(profiledAttribute, typeDef);
        String value = profiledAttribute.getValue();

        // The value is stored as a Boolean, true only for the exact string YES; null, "yes" or
        // anything else gives false.
        if ("isSecure".equals(outputAttributeName)) {
            entityAttributes.put(outputAttributeName, "YES".equals(profiledAttribute.getValue()));

        } else if ("modifiedTime".equals(outputAttributeName) && value != null && !value.equals("") && OUT_DATE_TIME_FORMATTER != null) {
            // Entered only for a non-empty modifiedTime when an output formatter exists; otherwise
            // modifiedTime falls through to the base handling below.
            try {
                // The value is parsed with the fixed input pattern and rewritten with the
                // inherited output formatter.
                entityAttributes.put(outputAttributeName, OUT_DATE_TIME_FORMATTER.format(IN_DATE_TIME_FORMATTER.parse(value)));

            } catch (DateTimeParseException dateTimeParseException) {
                // When parsing fails, the attribute is left out of the map entirely rather than
                // stored raw.
                BLIB.DBG_DEBUG.log(new Object[]{"Unable to parse datetime: " + value});
            }

        } else {
            // Reached for every other attribute, and for modifiedTime when its value is null or
            // empty or no output formatter is set.
            super.processAttribute(profiledAttribute, entityAttributes, typeDef, profiledObject);
        }
    }

    /**
     * The base change runs first so that the stream case below overrides whatever type definition
     * the base assigned; reversing the order would lose the stream query type.
     */
    protected void changeProcessTypeDef(AtlasEntity processEntity, AtlasEntity lineageEntity) {
        super.changeProcessTypeDef(processEntity, lineageEntity);
        if (lineageEntity.getTypeName().equals(TypesManager.STREAM)){
            processEntity.changeTypeDef(this.typesManager.getTypeDefsStore().getTypeDef(TypesManager.STREAM_QUERY));
        }
    }

    @Override
    protected void createLineageRelations(AtlasEntity fromEntity, AtlasEntity toEntity, AtlasEntity parentProcess, String label, String label2, LineageProfileLink lineageProfileLink) throws MIRException {
        // A relation is created only when both ends are internal; if either end is external,
        // nothing is linked.
        if(fromEntity.isExternal() || toEntity.isExternal()){
            return;
        }
        super.createLineageRelations(fromEntity, toEntity, parentProcess, label, label2, lineageProfileLink);
    }

    /**
     * Picks the parent in priority order. First comes an entity already processed for the link's
     * database operation. Next is the target, if it is a stored procedure, view or stream, then
     * the source under the same test. Otherwise it returns null. When both ends qualify, the
     * target wins.
     */
    protected AtlasEntity getProcessParentEntity(AtlasEntity process, AtlasEntity sourceEntity, AtlasEntity targetEntity, LineageProfileLink lineageProfileLink) {
        String sourceEntityTypeName = sourceEntity.getTypeName();
        String targetEntityTypeName = targetEntity.getTypeName();

        AtlasEntity lineageRelatedEntity = this.entitiesStore.getProcessedEntity(lineageProfileLink.getDatabaseOperation());
        if (lineageRelatedEntity != null) {
            return lineageRelatedEntity;
        }

        if (targetEntityTypeName.equals(TypesManager.STORED_PROCEDURE) || targetEntityTypeName.equals(TypesManager.VIEW) || targetEntityTypeName.equals(TypesManager.STREAM)) {
            return  targetEntity;
        } else if (sourceEntityTypeName.equals(TypesManager.STORED_PROCEDURE) || sourceEntityTypeName.equals(TypesManager.VIEW) || sourceEntityTypeName.equals(TypesManager.STREAM)){
            return  sourceEntity;
        }
        return  null;
    }

    /**
     * Returns true whatever entity is passed.
     */
    @Override
    public boolean hideExternalEntity(AtlasEntity issuedEntity) {
        return true;
    }
}
