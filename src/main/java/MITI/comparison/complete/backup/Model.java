/*
 * Holds one model read from a backup. Entities sit in an array indexed by object id, relationship
 * lists in an array indexed by source object id, custom attributes in a map by id, and contents in
 * a map by model identifier. Readers call addEntity, addCustomAttribute and addRelationship while
 * reading, then buildModelObjects attaches each relationship to its source model object as a child
 * or a reference. decodeRelationshipsExpression can afterwards rewrite join expressions from
 * column ids into column names. Lookups index the arrays directly, so every object id must lie
 * between 0 and maxEntityId.
 */
package MITI.comparison.complete.backup;

import MITI.comparison.complete.Content;
import MITI.comparison.complete.ExternalRelationship;
import MITI.comparison.complete.ModelObject;
import MITI.comparison.complete.Relationship;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.relationship.ColumnPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Model {
    /**
     * Built in the constructor from the model id and the value 1; decodeRelationshipExpression
     * passes it as both model identifiers when it parses a join expression.
     */
    private ObjectIdentifier modelIdentifier;
    // new model properties
    public int modelType = 0;
    public int technicalProfile = 0;
    public int businessProfile = 0;
    // entity support
    public int maxEntityId = 0;
    /**
     * A named subclass is needed because Java cannot create an array of a generic type such as
     * ArrayList<Relationship>.
     */
    private class Relationships extends ArrayList<Relationship> {
        private static final long serialVersionUID = 1L;
    }
    /**
     * Slot i holds the relationships whose source object id is i; a slot stays null until the
     * first relationship for that source arrives.
     */
    private Relationships[] relationships = null;
    /**
     * Slot i holds the model object for object id i, or null if no entity with that id was added.
     */
    private ModelObject[] modelObjects = null;
    private HashMap<Integer, CustomAttribute> customAttributes = new HashMap<Integer, CustomAttribute>();
    //The map of model identifier and corresponding Content object in a multiple-model file.
    private Map<ObjectIdentifier, Content> contents = new TreeMap<ObjectIdentifier, Content>();

    /**
     * For example, a maxEntityId of 10 gives two arrays of 11 slots, indexed 0 to 10.
     */
    public Model(int modelId, int maxEntityId) {

        modelIdentifier = new ObjectIdentifier(modelId, 1);
        this.maxEntityId = maxEntityId;
        modelObjects = new ModelObject[this.maxEntityId + 1];
        relationships = new Relationships[this.maxEntityId + 1];
    }

    public int getMaxEntityId(){
        return this.maxEntityId;
    }

    public void addEntity(Entity entity) {
        // A later entity with the same object id replaces the earlier one; an id outside
        // 0..maxEntityId throws ArrayIndexOutOfBoundsException.
        modelObjects[entity.getId().getObjectId()] = new ModelObject(entity);
    }

    public void addCustomAttribute(CustomAttribute attr){
        customAttributes.put(attr.getId(), attr);
    }

    public void addRelationship(ObjectIdentifier key, Relationship relationship){
        Relationships rels = relationships[key.getObjectId()];
        // The first relationship for a source creates its list, and later ones are appended in
        // arrival order.
        if (rels == null) {
            rels = new Relationships();
            relationships[key.getObjectId()] = rels;
        }
        rels.add(relationship);
    }

    public Entity getEntity(ObjectIdentifier key){
        ModelObject modelObject = getModelObject(key);
        if (null != modelObject)
            return modelObject.getObject();
        return null;
    }

    public ModelObject getModelObject(ObjectIdentifier key){

        return modelObjects[key.getObjectId()];
    }

    public CustomAttribute getCustomAttribute(int id){

        return customAttributes.get(id);
    }

    public List<Relationship> getRelationships(Integer key) {

        // Returns null, not an empty list, for a source that has no relationships.
        return relationships[key];
    }

    public void buildModelObjects() {
        if(null != relationships){
            // Covers every source slot; buildModelObject skips a slot when its model object or its
            // list is missing.
            for (int i = 0; i < relationships.length; ++i){
                Relationships rels= relationships[i];
                buildModelObject(modelObjects[i], rels);
            }
        }
    }

    private void buildModelObject(ModelObject mo, ArrayList<Relationship> relationships) {
        if ( null != relationships && relationships.size() > 0 && null != mo) {
            for (Relationship rel : relationships) {
                // This is the target's model object, and it is null if the target entity was never
                // added. Only system types 1 and 0 are attached; a relationship of any other
                // system type gets its model object but is added to neither list.
                rel.setModelObject(getModelObject(rel.getEntity().getId()));
                // system type 1: child, 0: reference
                if(rel.getRelationshipType().getSystemType() == 1)
                    mo.addChildRelationship(rel);
                else if (rel.getRelationshipType().getSystemType() == 0){
                    mo.addReferenceRelationship(rel);
                }

            }
        }
    }

    /**
     * Identifies all the join columns (encoded as text in an attribute) and converts the identifier to
     * the column name from that model.
     */
    public void decodeRelationshipsExpression() {
        if ( null != modelObjects) {
            for (int i = 0; i < modelObjects.length; ++i) {
                ModelObject mo = modelObjects[i];
                if (null != mo) {
                    Entity entity = mo.getObject();
                    int type = entity.getEntityType().getId();
                    // Only entities of these two type ids are decoded; all others keep their
                    // attributes unchanged.
                    if (type == 305000016 || type == 276000008) {
                        // attribute system type 8 holds the relationship expression
                        Attribute attr = getAttributeBySystemType(entity, 8);
                        if (null != attr) {
                            String value = decodeRelationshipExpression(attr);
                            // Replaces the encoded value on the attribute itself, so the entity
                            // now carries the readable expression.
                            attr.setValue(value);
                        }
                    }
                }
            }
        }
    }

    public ModelObject getRootModelObject(){

        // Object id 1 is treated as the root; the result is null when that slot is empty.
        return (null != modelObjects) ? modelObjects[1] : null;
    }

    private Attribute getAttributeBySystemType(Entity entity, int systemType) {
        Attribute[] attrs = entity.getAttributes();
        if (null != attrs) {
            for (int j = 0; j < attrs.length; ++j) {
                Attribute attribute = attrs[j];
                // Returns the first attribute with the requested system type, so any later
                // attribute of the same type is ignored.
                if (attribute.getType().getSystemType() == systemType) {
                    return attribute;
                }
            }
        }
        return null;
    }

    /**
     * Decodes a relationship expression (add link in metadata) converting the join column id into a
     * name.  e.g. Column_1=3032 -> Column_1=Product_Transaction.Date_ID
     * @param attr The relationship expression attribute.
     * @return new relationship expression with the join column names.
     */
    public String decodeRelationshipExpression(Attribute attr) {
        Collection<ColumnPair> exprs = ColumnPair.parseOperation(modelIdentifier, modelIdentifier, attr.getValue());
        StringBuilder sb = new StringBuilder();
        boolean firstExpr = true;
        // Each pair becomes "from=to", and pairs are separated by a new line and "AND ". For
        // example, two pairs give "T.A=T.B\nAND T.C=T.D". A pair missing either column id is
        // skipped without leaving a separator.
        for (ColumnPair cp : exprs) {
            ObjectIdentifier from = cp.getFromColumnId();
            ObjectIdentifier to = cp.getToColumnId();
            if ( from == null || to == null) continue;
            if (firstExpr) firstExpr = false;
            else sb.append("\nAND ");
            sb.append(getName(from)).append("=").append(getName(to));
        }
        return sb.toString();
    }

    private String getName(ObjectIdentifier objId) {
        ModelObject entity = getModelObject(objId);
        String name = "";
        // An id with no model object yields an empty name, so the pair still prints as "=name" or
        // "name=".
        if (null != entity)
            name = entity.getObject().getName();
        return name;

    }

    public int getMaxModelObjectId() {
        // Returns the array length, which is maxEntityId + 1, and not the largest id actually
        // present.
        return (null != modelObjects) ? modelObjects.length : 0;
    }

    public void addContent(Content content) {
        //The key is the model identifier.
        contents.put(content.getModelId(), content);
    }

    public Content getContent(ObjectIdentifier key) {
        //The key is the model identifier.
        return contents.get(key);
    }
    
    public void addExternalRelationship(ExternalRelationship externalRelationship) {
        // The external relationship is stored on its source's model object; it is dropped when the
        // source id has no model object.
        ModelObject mo = getModelObject(externalRelationship.getSrcId());
        if (mo != null) {
            mo.setExternalRelationship(externalRelationship);
        }
    }
}
