/*
 * Holds one link from a model object to a related entity: the link's type, its position and a
 * group type. ModelBackupReader fills the entity, type, position and group type, and
 * Model.buildModelObject later sets the resolved model object.
 */
package MITI.comparison.complete;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.RelationshipType;

import java.util.Comparator;

public class Relationship {
    private Entity entity;      	//the related entity
    /**
     * Set by Model.buildModelObject to the model object found under the related entity's id; it
     * stays null until then, or when no entity with that id was added.
     */
    private ModelObject modelObject;

    private RelationshipType relationshipType;
    private int position;

    private int groupType;

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public ModelObject getModelObject() {
        return modelObject;
    }

    public void setModelObject(ModelObject modelObject) {
        this.modelObject = modelObject;
    }

    public RelationshipType getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(RelationshipType relationshipType) {
        this.relationshipType = relationshipType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Sorts in ascending position order: a relationship at position 2 comes before one at 5,
     * because 2 - 5 is negative.
     */
    public static final Comparator<Relationship> ByPosition = new Comparator<Relationship>() {
        @Override
        public int compare(Relationship r1, Relationship r2) {

            return r1.getPosition() - r2.getPosition();
        }
    };
}
