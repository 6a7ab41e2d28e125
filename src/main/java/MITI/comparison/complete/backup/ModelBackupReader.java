/*
 * Reads one model's backup file into a Model and returns that Model from call. call runs the
 * inherited readFile and then buildModelObjects, and the process callbacks below fill the Model
 * along the way. Attributes and relationships find their entity in the Model, so a record is
 * dropped when the Model holds no entity at that id at that moment. useBusinessProfile chooses
 * between business and technical profile ids. dataPackagingOnly chooses whether relationships come
 * from relationship records or from type-7 data packaging links.
 */
package MITI.comparison.complete.backup;

import MITI.comparison.complete.ExternalRelationship;
import MITI.comparison.complete.Relationship;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.external.RelationshipType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.backup.BackupReader;
import MITI.server.services.repository.profiles.RepositoryProfiles;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.concurrent.Callable;

public class ModelBackupReader extends BackupReader<Exception> implements Callable<Model> {

    /**
     * Created in the constructor with getObjectCount from the base reader, so its arrays cover
     * object ids up to that count.
     */
    protected Model model = null;
    private boolean dataPackagingOnly;
    private boolean useBusinessProfile;

    public ModelBackupReader(File file, int modelId, boolean dataPackagingOnly, boolean useBusinessProfile, MIRLogger logger) {
        super(modelId, file);
        model = new Model(modelId, getObjectCount());
        this.dataPackagingOnly = dataPackagingOnly;
        this.useBusinessProfile = useBusinessProfile;
    }

    /**
     * Gets the profile identifier for the object.
     * Business mode      Business Profile
     * Technical mode     Technical Profile
     * Otherwise 0 when the selected profile does not exist.
     *
     * @param technicalProfile The technical profile.
     * @param businessProfile The bussiness profile.
     * @return The profile identifier.
     */
    protected int getProfileId(Integer technicalProfile, Integer businessProfile) {
        // In business mode a business value of 5 returns 5, but a null business value returns 0
        // even when the technical value is set. Called as getProfileId(x, x), it returns x
        // whenever x is non-null, in either mode, and 0 for null; the callbacks use it that way to
        // turn nullable numbers into ints.
        if (useBusinessProfile && null != businessProfile) {
            return businessProfile;
        } else if (!useBusinessProfile && null != technicalProfile) {
            return technicalProfile;
        }
        return 0;
    }

    @Override
    public Model call() throws Exception {

        // All relationships must be collected before buildModelObjects runs, because it attaches
        // each source's list in a single pass.
        readFile();
        model.buildModelObjects();
        return model;
    }

    @Override
    protected void processModel(ObjectIdentifier objectId, Integer major, Integer technical, Integer business) throws Exception {
        // All three values must be non-null, since assigning an Integer to an int field unboxes
        // it.
        model.modelType = major;
        model.technicalProfile = technical;
        model.businessProfile = business;
    }

    @Override
    protected void processCustomAttribute(Integer id, String name) throws Exception {

        CustomAttribute customAttr = new CustomAttribute(id);
        customAttr.setName(name);
        model.addCustomAttribute(customAttr);
    }

    @Override
    protected void processEntity(ObjectIdentifier objectId, Integer major, Integer technical, Integer business, String name) throws Exception {
        // Negative object ids are skipped because they cannot index the model arrays.
        if (objectId.getObjectId() < 0){
            return;
        }
        // Turns a null major into 0.
        int majorPm = getProfileId(major, major);
        int profile = getProfileId(technical, business);
        // When business mode finds no business profile, an entity with major 6 falls back to its
        // technical profile. For example, technical 12, business null and major 6 give profile 12.
        if (profile == 0 && majorPm == 6 && this.useBusinessProfile){
            profile = getProfileId(technical, technical);
        }

        // An entity without a usable profile is not added, so its attributes and any relationships
        // pointing to it are dropped later as well.
        if(profile == 0){
            return;
        }
        EntityType entityType = new EntityType(profile, majorPm);
        entityType.setDisplayName(RepositoryProfiles.getEntityName(entityType.getId()));
        Entity entity = new Entity();
        entity.setId(objectId);
        entity.setEntityType(entityType);
        entity.setName(name);
        model.addEntity(entity);
    }

    @Override
    protected void processAttribute(ObjectIdentifier objectId, Integer major, Integer technical, Integer business,Integer offset, String value) throws Exception {
        // Attributes of an entity that is not in the model are ignored.
        Entity entity = model.getEntity(objectId);
        if ( null == entity)
            return;
        // Reuses the parameter as a plain value: a null major becomes 0 and falls through to the
        // last branch.
        major = getProfileId(major, major);
        int profile = getProfileId(technical, business);
        // A major-14 attribute is kept only when the model holds a custom attribute under the
        // type's id, and it takes that custom attribute's name as its display name.
        if(major == 14){
            //get proper custom attribute name.
            AttributeType attributeType = new AttributeType(profile, major);
            CustomAttribute customAttribute = model.getCustomAttribute(attributeType.getId());
            if (null != customAttribute){
                attributeType.setDisplayName(customAttribute.getName());
                Attribute attribute = new Attribute(attributeType, value);
                attribute.setPosition(offset);
                entity.addAttribute(attribute);
            }
        } else if(major == 4) {
            AttributeType attrType = new AttributeType(profile, major);
            attrType.setDisplayName(AttributeSystemType.NATIVE_ID.getDisplayName());
            Attribute attr = new Attribute(attrType, value);
            attr.setPosition(offset);
            entity.addAttribute(attr);
        } else if(major == 20 ||
                major == 21 ||
                major == 3) {
            AttributeType attrType = new AttributeType(profile, major);

            if (major == 20){
                attrType.setDisplayName(AttributeSystemType.TERM_ID.getDisplayName());
            } else if (major == 21){
                attrType.setDisplayName(AttributeSystemType.DOMAIN_ID.getDisplayName());
            } else if (major == 3){
                // the display name is the name of the referenced entity
                ObjectIdentifier refId = new ObjectIdentifier(objectId.getModelId(), (attrType.getId()));
                Entity refEntity = model.getEntity(refId);
                if (null != refEntity)
                    attrType.setDisplayName( refEntity.getName());
                else attrType.setDisplayName("");
            }

            Attribute attr = new Attribute(attrType, value);
            attr.setPosition(offset);
            entity.addAttribute(attr);
        } else {
            // Any other attribute is kept only when its profile is nonzero, and is labelled with
            // its property name from RepositoryProfiles.
            if(profile != 0){
                AttributeType attrType = new AttributeType(profile, major);
                attrType.setDisplayName(RepositoryProfiles.getPropertyName(attrType.getId()));
                Attribute attr = new Attribute(attrType, value);
                attr.setPosition(offset);
                entity.addAttribute(attr);
            }
        }
    }

    @Override
    protected void processRelationship(ObjectIdentifier source, ObjectIdentifier destination,
                                       Integer unused2, Integer major, Integer technical, Integer groupType, Integer position) throws Exception {
        // In data packaging mode relationship records are ignored, and processDataPackagingLink
        // supplies the relationships instead.
        if(!this.dataPackagingOnly){
            // unused2 becomes the relationship's system type, which buildModelObject reads as 1
            // for a child and 0 for a reference.
            int systemType = getProfileId(unused2, unused2);
            // The argument order differs from processEntity. In business mode the profile is the
            // technical argument; otherwise it is the major argument. For example, business mode
            // with technical 9 gives 9.
            int profile = getProfileId(major, technical);
            int grouptypeInt = getProfileId(groupType, groupType);

            // The relationship points at the destination entity and is stored under the source id.
            Entity entity = model.getEntity(destination);
            if(null == entity)
                return;
            // In business mode a record with a null technical value is skipped unless the
            // destination's entity type has system type 6. In technical mode a null major skips
            // the record.
            if (useBusinessProfile) {
                if (null == technical && (entity.getEntityType().getSystemType() != 6)) {
                    return;
                }
            } else if (null == major)
                    return;

            RelationshipType relationType = new RelationshipType();
            relationType.setId(profile);
            relationType.setSystemType(systemType);
            // Only a nonzero id gets a display name, so id 0 leaves the name unset.
            if(relationType.getId() != 0){
                relationType.setDisplayName(RepositoryProfiles.getRelationshipName(relationType.getId()));
            }

            Relationship relationship = new Relationship();
            relationship.setEntity(entity);
            relationship.setRelationshipType(relationType);
            // position must be non-null because it unboxes to int, while a null groupType becomes
            // 0 through getProfileId.
            relationship.setPosition(position);
            relationship.setGroupType(grouptypeInt);
            model.addRelationship(source, relationship);
        }
    }

    @Override
    protected void processDataPackagingLink(ObjectIdentifier source, ObjectIdentifier destination,
                                            Integer linkType, Integer position) throws Exception {
        // Only type-7 links in data packaging mode count. Each becomes a child relationship
        // (system type 1) with type id 0, position 0 and group type 0, so buildModelObject files
        // it as a child.
        if(this.dataPackagingOnly && linkType == 7){
            Entity entity = model.getEntity(destination);
            if(null == entity)
                return;
            RelationshipType relationType = new RelationshipType();
            relationType.setId(0);
            relationType.setSystemType(1);
            Relationship relationship = new Relationship();
            relationship.setEntity(entity);
            relationship.setRelationshipType(relationType);
            relationship.setPosition(0);
            relationship.setGroupType(0);
            model.addRelationship(source, relationship);
        }
    }

    /**
     * Diagrams and lineage links add nothing to the Model.
     */
    @Override
    protected void processDiagram(ObjectIdentifier objectId, String name, String diagram) throws Exception {}

    @Override
    protected void processLineageLink(ObjectIdentifier source, ObjectIdentifier destination,
                                      ObjectIdentifier viaId, Integer systemType) throws Exception {}

    /**
     * Copies the record into an ExternalRelationship, but passes it to the model only when unused2
     * is 2; in that case it is stored on the source's model object.
     */
    protected void processExternalRelationship(ObjectIdentifier source, ObjectIdentifier destination,
                                               Integer unused2, Integer major, Integer technical, Integer groupType, Integer position) throws Exception {
        ExternalRelationship externalRelationship = new ExternalRelationship();
        externalRelationship.setSrcId(source);
        externalRelationship.setDstId(destination);
        externalRelationship.setSystemType(unused2);
        externalRelationship.setRelationshipType(major);
        externalRelationship.setGroupType(groupType);
        externalRelationship.setBusinessType(technical);
        externalRelationship.setPosition(position);
        if (2 == unused2){
            this.model.addExternalRelationship(externalRelationship);
        }
    }

    /**
     * Old and new semantic links, stewards and content records are ignored here;
     * MultiModelBackupReader collects content records.
     */
    @Override
    protected void processOldSemanticLink(Integer arg0, Integer arg1, Integer arg2, String arg3, String arg4, String arg5, Integer arg6, Integer arg7, String arg8, String arg9, String arg10) throws Exception {

    }

    @Override
    protected void processSemanticLink(Integer arg0, String arg1, byte[] arg2, Integer arg3, String arg4, byte[] arg5, String arg6, byte[] arg7, Integer arg8, String arg9, byte[] arg10) throws Exception {
    }

    @Override
    protected void processSteward(ObjectIdentifier objectId, Integer stewardId, String stewardName) throws Exception {
    }

    @Override
    protected void processContent(ObjectIdentifier modelId, String name, String nativeId, String importDate, String modelkey) throws Exception {
    }
}
