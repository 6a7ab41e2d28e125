/*
 * Builds a text description of each MIR model object for a model checksum. getObjectID derives an
 * identifier for an object: it prefers a non-empty native id, and otherwise composes one from
 * parts chosen by the object's type, recursing into related objects. getStructure writes that ID,
 * then the object's meta-attribute values, its sorted reference links, and lineage data. The
 * lineage data is view or procedure text plus the properties and source lineage links of the maps
 * that target the object. Link targets are named through getID, which returns getObjectID, so each
 * link line carries the target's derived ID.
 */
package MITI.sdk.mix.checksum;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinCondition;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRStepElement;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUsedParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DetailedChecksum extends ModelChecksum {
    /**
     * Sends every ID request, including link targets in printLink, through the static derivation,
     * so the IDs in the structure text match those from the public getObjectID.
     */
    @Override
    protected String getID(MIRObject o) {
        return getObjectID(o);
    }

    /**
     * Generate  an ID for o that, as broad as possible, preserves the particular model object and retrieves corresponding elements correctly.
     *
     * @param o the given object
     * @return the ID according to the conventions of the model content adaptor
     */
    public static String getObjectID(final MIRObject o) {
        // Only MIRElement and MIRNote carry a native id here. For both, an empty native id falls
        // through to the derived forms below, and any other object goes straight to them.
        if ((o instanceof MIRElement)) {
            String id = ((MIRElement) o).getNativeId(); // a non-empty native id always takes precedence
            if (!id.isEmpty()) {
                return id;
            }
        } else if ((o instanceof MIRNote)) {
            String id = ((MIRNote) o).getNativeId(); // a non-empty native id always takes precedence
            if (!id.isEmpty()) {
                return id;
            }
        }

        // The plain name is the last resort: any branch below that builds nothing else ends at the
        // final return of this name.
        final String name = o.getName();

        if ((o instanceof MIRElement)) {
            // A role-name map is identified by the IDs of its source and destination attributes
            // joined with no separator, e.g. A1 and B2 give A1B2.
            if (o instanceof MIRAssociationRoleNameMap) {
                MIRAttribute src = ((MIRAssociationRoleNameMap) o).getSourceAttribute();
                MIRAttribute dst = ((MIRAssociationRoleNameMap) o).getDestinationAttribute();
                return getObjectID(src) + getObjectID(dst);

            } else if (o instanceof MIRConnectionElement) {
                // Connection elements append their external id directly to the name with no
                // separator, e.g. name conn and external id 7 give conn7.
                String externalID = ((MIRConnectionElement) o).getExternalId();
                return name + externalID;

            } else if (o instanceof MIRClassifierMap) {
                /*
                 * only maps with a transformation or a DI model
                 */
                MIRClassifierMap cm = (MIRClassifierMap) o;
                // Maps with neither a transformation nor a DI model, or with no destination
                // classifier, fall through to the name. Otherwise the ID is the destination ID, an
                // underscore, then the operation text, e.g. CUST and load give CUST_load.
                if ((cm.getTransformation() != null) || (cm.getDiModel() != null)) {
                    MIRClassifier dest = cm.getDestinationClassifier();
                    if (dest != null) {
                        String destID = getObjectID(dest);

                        final String op = cm.getOperation();

                        return destID + "_" + op;
                    }
                }
            } else if (o instanceof MIRFeatureMap) {
                // A feature map reuses its destination feature's ID unchanged; without a
                // destination it falls back to its name.
                MIRFeature dest = ((MIRFeatureMap) o).getDestinationFeature();
                if (dest != null) {
                    return getObjectID(dest);
                }
            } else if ((o instanceof MIRModelObject)) {
                // The physical name is read once here. It is preferred over the logical name both
                // for namespace elements and for the generic model-object fallback further down.
                String physicalName = ((MIRModelObject) o).getPhysicalName();
                /*
                 * NamespaceElement
                 */
                if ((o instanceof MIRNamespaceElement)) {
                    // Namespace element IDs form a chain with no separators between groups: data
                    // package ID, then type-specific parts, then the physical or logical name,
                    // then an optional hashed operation suffix.
                    StringBuilder sb = new StringBuilder();

                    final MIRDataPackage dp = ((MIRNamespaceElement) o).getDataPackage();

                    if (dp != null) {
                        sb.append(getObjectID(dp));
                    }

                    String operation = null;
                    /*
                     * Type
                     */
                    if ((o instanceof MIRType)) {
                        // For a derived type the ID also covers the base concrete type and the
                        // identity, so two types with equal names but different bases or
                        // identities get different IDs.
                        if ((o instanceof MIRDerivedType)) {
                            MIRConcreteType derivedFrom = ((MIRDerivedType) o).getDerivedFromConcreteType();
                            if (derivedFrom != null) {
                                sb.append(getObjectID(derivedFrom));
                            }

                            MIRIdentity identity = ((MIRDerivedType) o).getIdentity();
                            if (identity != null) {
                                sb.append(getObjectID(identity));
                            }

                            final boolean userDefined = ((MIRDerivedType) o).getUserDefined();

                            final Set typeValues = ((MIRDerivedType) o).getTypeValues();

                            /*
                             * features only for non user defined types with an identity or type values
                             */
                            if (!userDefined && ((identity != null) || (typeValues.size() > 0))) {
                                for (MIRFeature f : ((MIRType) o).getFeatures()) { // order not required
                                    sb.append(getObjectID(f));
                                }
                            }
                        }
                        // Type IDs embed data type, length, scale, native types and initial value,
                        // so a change to any of these changes the ID line itself as well as the
                        // properties.
                        sb.append(((MIRType) o).getDataType());
                        sb.append(((MIRType) o).getLength());
                        sb.append(((MIRType) o).getScale());
                        sb.append(((MIRType) o).getNativeDataType());
                        sb.append(((MIRType) o).getNativeLogicalDataType());
                        sb.append(((MIRType) o).getInitialValue());

                        if ((o instanceof MIRDerivedType)) {
                            sb.append(((MIRDerivedType) o).getPattern());
                        }

                        // Associated business rules are appended for every type, derived or not,
                        // after the pattern of a derived type.
                        for (MIRBusinessRule a : ((MIRModelObject) o).getAssociatedBusinessRules()) { // order not required
                            sb.append(getObjectID(a));
                        }

                        /*
                         * Association
                         */
                    } else if ((o instanceof MIRAssociation)) {
                        // An association is identified by the foreign keys of its roles. Roles
                        // without a foreign key add nothing, so an association with none is just
                        // the package prefix and its name.
                        for (MIRAssociationRole role : ((MIRAssociation) o).getAssociationRoles()) { // order not required
                            MIRForeignKey fk = role.getForeignKey();
                            if (fk != null) {
                                sb.append(getObjectID(fk));
                            }
                        }
                        /*
                         * SQLViewAssociation
                         */
                    } else if ((o instanceof MIRSQLViewAssociation)) {
                        MIRSQLViewAssociation o2 = (MIRSQLViewAssociation) o;
                        // Each of the four parts is followed by an underscore, including the last,
                        // before the physical or logical name is appended below.
                        sb.append(getObjectID(o2.getDestinationSQLViewEntity())).append("_");
                        sb.append(getObjectID(o2.getSourceClassifier())).append("_");
                        sb.append(o2.getAliasName()).append("_");
                        sb.append(o2.getSQLTableSequence()).append("_");

                        /*
                         * Join
                         */
                    } else if ((o instanceof MIRJoin)) {
                        /*
                         * Pick the left and the right MIRJoinRole of the join.
                         */
                        MIRJoin o2 = (MIRJoin) o;
                        // Roles are sorted into sides by getLeft. If several roles share a side,
                        // the last one iterated is kept. A missing side leaves its slot empty
                        // around the single underscore, e.g. ORDERS_Left_ when there is no right
                        // role.
                        MIRJoinRole leftRole = null;
                        MIRJoinRole rightRole = null;
                        for (MIRJoinRole role : o2.getJoinRoles()) {
                            if (role.getLeft()) {
                                leftRole = role;
                            } else {
                                rightRole = role;
                            }
                        }
                        if (leftRole != null) {
                            sb.append(getObjectID(leftRole));
                        }
                        sb.append("_");
                        if (rightRole != null) {
                            sb.append(getObjectID(rightRole));
                        }

                    } else if (o instanceof MIRClassifier) {


                        final MIRClassifier classifier = (MIRClassifier) o;

                        // Dataset classifiers are prefixed with the IDs of their owning connection
                        // data package and transformation, each followed by a slash, so equal
                        // names under different owners stay distinct.
                        MIRTransformation ancestorTransformation = null;
                        MIRConnectionDataPackage ancestorConnectionDataPackage = null;

                        if (classifier instanceof MIRTransformationDataSet) {
                            MIRObject owner = ((MIRTransformationDataSet) classifier).getParent();
                            if (owner instanceof MIRTransformation) {
                                ancestorTransformation = (MIRTransformation) owner;
                            }
                        } else if (classifier instanceof MIRConnectionDataSet) {
                            final MIRConnectionDataSet cds = (MIRConnectionDataSet) classifier;
                            ancestorConnectionDataPackage = cds.getConnectionDataPackage();
                            MIRObject owner = cds.getParent();
                            if (owner instanceof MIRTransformation) {
                                ancestorTransformation = (MIRTransformation) owner;
                            }
                            // The operation is taken only when exactly one classifier map targets
                            // this dataset; with zero or several, operation stays null and no
                            // suffix is added.
                            if (classifier.getDestinationOfClassifierMapCount() == 1) { //1 relation expected
                                operation = classifier.getDestinationOfClassifierMap().getOperation();
                            }
                        }

                        if (ancestorConnectionDataPackage != null) {
                            sb.append(getObjectID(ancestorConnectionDataPackage)).append("/");
                        }
                        if (ancestorTransformation != null) {
                            sb.append(getObjectID(ancestorTransformation)).append("/");
                        }

                    }


                    // The physical name wins over the name. If both are empty, only the prefix
                    // parts built above remain.
                    if (!physicalName.isEmpty()) { // ignore if empty
                        sb.append(physicalName);
                    } else if (!name.isEmpty()) {
                        sb.append(name);
                    }

                    // The operation adds its String.hashCode rather than its text, so the suffix
                    // is an underscore and a decimal integer, which may be negative.
                    if (operation != null && ! operation.isEmpty()) {
                        sb.append("_").append(operation.hashCode());
                    }

                    return sb.toString();
                }

                /*
                 * IndexMember
                 */
                if ((o instanceof MIRIndexMember)) {
                    // An index member reuses its attribute's ID, so it shares that ID with the
                    // attribute.
                    MIRAttribute attr = ((MIRIndexMember) o).getAttribute();
                    return getObjectID(attr);
                }

                /*
                 * JoinRole
                 */
                if ((o instanceof MIRJoinRole)) {
                    // A join role is named by its owning classifier's ID plus its side, e.g.
                    // ORDERS_Left. The join branch above places the left and right role IDs around
                    // an underscore.
                    MIRClassifier owner = ((MIRJoinRole) o).getClassifier();
                    boolean left = ((MIRJoinRole) o).getLeft();

                    StringBuilder sb = new StringBuilder();

                    sb.append(getObjectID(owner)).append("_").append((left ? "Left" : "Right"));

                    return sb.toString();
                }

                /*
                 * GeneralizationRole
                 */
                if ((o instanceof MIRGeneralizationRole)) {
                    // A generalization role reuses its associated class's ID.
                    MIRClass cls = ((MIRGeneralizationRole) o).getAssociatedClass();
                    return getObjectID(cls);
                }

                /*
                 * AssociationRole
                 */
                if ((o instanceof MIRAssociationRole)) {
                    // The role ID is the role name, an underscore, the source flag as true or
                    // false, another underscore, then the class ID if any, e.g. owner_true_ORDER.
                    MIRAssociationRole o2 = (MIRAssociationRole) o;

                    MIRClass cls = o2.getAssociatedClass();
                    boolean src = o2.getSource();
                    String cn = o2.getName();

                    StringBuilder sb = new StringBuilder();

                    sb.append(cn).append("_");
                    sb.append(String.valueOf(src)).append("_");

                    if (cls != null) {
                        sb.append(getObjectID(cls));
                    }

                    return sb.toString();
                }

                /*
                 * ForeignKey
                 */
                if ((o instanceof MIRForeignKey)) {
                    // A foreign key takes the ID of its association role, or failing that its
                    // generalization role. With neither, it skips the remaining branches and
                    // returns its name at the end.
                    MIRAssociationRole assocRole = ((MIRForeignKey) o).getAssociationRole();
                    MIRGeneralizationRole genRole = ((MIRForeignKey) o).getGeneralizationRole();
                    if (assocRole != null) {
                        return getObjectID(assocRole);
                    }
                    if (genRole != null) {
                        return getObjectID(genRole);
                    }
                } else if ((o instanceof MIRPropertyType)) {
                    // Property types use their full name as is, even when it is empty.
                    String fullName = ((MIRPropertyType) o).getFullName();
                    return fullName;
                } else if ((o instanceof MIRReportItem)) {
                    // Report items append the position with no separator: name Total at position 3
                    // gives Total3.
                    String dn = name;
                    final int pos = ((MIRReportItem) o).getPosition();
                    String retVal = dn + String.valueOf(pos);
                    return retVal;
                } else if (o instanceof MIRDrillPathLevelAssociation) {
                    final MIRDrillPathLevelAssociation di = (MIRDrillPathLevelAssociation) o;
                    // Drill-path and hierarchy level associations join owner ID, level ID and
                    // position with underscores. A plain level association has no position and is
                    // just parent ID, underscore, child ID.
                    return getObjectID(di.getDrillPath()) + '_' + getObjectID(di.getLevel()) + '_' + String.valueOf(di.getPosition());
                } else if (o instanceof MIRHierarchyLevelAssociation) {
                    final MIRHierarchyLevelAssociation hla = (MIRHierarchyLevelAssociation) o;
                    return getObjectID(hla.getHierarchy()) + '_' + getObjectID(hla.getLevel()) + '_' + String.valueOf(hla.getPosition());
                } else if (o instanceof MIRLevelAssociation) {
                    final MIRLevelAssociation la = (MIRLevelAssociation) o;
                    return getObjectID(la.getParentLevel()) + '_' + getObjectID(la.getChildLevel());
                } else if (!physicalName.isEmpty()) { // ignore potential child objects, use physical name instead
                    return physicalName;
                } else if (!name.isEmpty()) { // ignore potential child objects, use name instead
                    return name;
                }
            } else {
                // Step references list the successor ID first, then the predecessor ID, then the
                // condition text, separated by underscores.
                if ((o instanceof MIRStepReference)) {
                    MIRStepReference o2 = (MIRStepReference) o;
                    MIRStepElement src = o2.getPredecessorStepElement();
                    MIRStepElement dst = o2.getSuccessorStepElement();
                    String condition = o2.getCondition();

                    return getObjectID(dst) + '_' + getObjectID(src) + '_' + condition;
                } else if ((o instanceof MIRUsedParameter)) {
                    final MIRUsedParameter usedParameter = (MIRUsedParameter) o;

                    // Used parameters join the name and the definition source with an underscore.
                    return name + '_' + usedParameter.getDefinitionSource();

                }
            }
        } else {
            // The objects below are not MIRElement. A join relationship ID is its name, then
            // _leftID and _rightID for each classifier present, then the condition in parentheses,
            // e.g. J_A_B(A.x=B.x).
            if ((o instanceof MIRJoinRelationship)) {
                final MIRJoinRelationship jr = (MIRJoinRelationship) o;
                final MIRClassifier lc = jr.getLeftClassifier();
                final MIRClassifier rc = jr.getRightClassifier();
                final String condition = jr.getCondition();
                StringBuilder sb = new StringBuilder();
                sb.append(name);
                if (lc != null) {
                    sb.append("_").append(getObjectID(lc));
                }
                if (rc != null) {
                    sb.append("_").append(getObjectID(rc));
                }
                sb.append("(").append(condition).append(")");
                return sb.toString();
            } else if ((o instanceof MIRJoinCondition)) {
                MIRJoinCondition jc = (MIRJoinCondition) o;
                MIRFeature lf = jc.getLeftFeature();
                MIRFeature rf = jc.getRightFeature();
                // A join condition ID has the form name(leftFeatureID,rightFeatureID).
                return name + "(" + getObjectID(lf) + "," + getObjectID(rf) + ")";
            } else if ((o instanceof MIRPresentationElement)) {
                // A presentation element is identified by its subject, preferring the model object
                // over a shape's note. Its X and Y are then appended with no separators, so X 10
                // and Y 20 add 1020.
                MIRPresentationElement pm = (MIRPresentationElement) o;

                MIRNote note = null;
                if (pm instanceof MIRShape) {
                    note = ((MIRShape) pm).getSubjectNote();
                }

                MIRModelObject mo = pm.getSubjectModelObject();

                StringBuilder sb = new StringBuilder();

                if (mo != null) {
                    sb.append(getObjectID(mo));
                } else if (note != null) {
                    sb.append(getObjectID(note));
                }

                sb.append(pm.getX());
                sb.append(pm.getY());

                // Relationship projections also append their line points after the coordinates.
                if (pm instanceof MIRRelationshipProjection) {
                    final MIRRelationshipProjection rp = (MIRRelationshipProjection) pm;
                    sb.append(rp.getLinePoints());
                }

                return sb.toString();
            } else if ((o instanceof MIRNote)) {
                // A note without a native id is identified by its text plus, when it has a
                // presentation shape, that shape's X, Y and line points. An empty value with no
                // shape gives an empty ID.
                final String value = ((MIRNote) o).getValue();
                final MIRShape shape = ((MIRNote) o).getPresentationShape();

                final StringBuilder sb = new StringBuilder();

                if (!value.isEmpty()) {
                    sb.append(value);
                }
                if (shape != null) {
                    sb.append(shape.getX());
                    sb.append(shape.getY());
                    sb.append(shape.getLinePoints());
                }

                return sb.toString();
            } else if ((o instanceof MIRPropertyValue)) {
                // Property values share the ID of their property type, so values of the same type
                // get equal IDs.
                MIRPropertyValue propertyValue = (MIRPropertyValue) o;
                MIRPropertyType propertyType = propertyValue.getPropertyType();
                final String id = getObjectID(propertyType);
                return id;
            } else if ((o instanceof MIRIdentity)) {
                // An identity's ID joins start, increment, minimum, maximum, cache and cycle
                // values with no separators.
                MIRIdentity identity = (MIRIdentity) o;

                StringBuilder sb = new StringBuilder();
                sb.append(identity.getStartValue());
                sb.append(identity.getIncrementValue());
                sb.append(identity.getMinimumValue());
                sb.append(identity.getMaximumValue());
                sb.append(identity.getCache());
                sb.append(identity.getCycle());
                return sb.toString();
            }
        }

        // Reached by every case not returned above, including classifier and feature maps whose
        // conditions failed and unmatched non-element objects.
        return name;
    }


    /**
     * Writes one Prop:name=value line per meta-attribute of the object's meta class, in the order
     * the meta class gives them, and skips those that ignoreProperty excludes.
     */
    private void printProperties(StringBuilder sb, MIRObject o) {

        for (MIRMetaAttribute attribute : o.getMetaClass().getAttributes()) {

            if (ignoreProperty(attribute)) {
                continue;
            }

            sb.append("Prop:");
            sb.append(attribute.getName());
            sb.append("=");
            sb.append(attribute.getString(o, false));
            sb.append("\n");
        }
    }

    /**
     * Meta-attributes with the IDs listed here never appear as Prop lines, so their values do not
     * enter the structure text.
     */
    private boolean ignoreProperty(MIRMetaAttribute attribute) {
        switch (attribute.getID()) {
            case 93:
            case 251:
            case 252:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only links of type 0 or 1 count as reference links; links of other types are never written
     * by printReferenceLinks.
     */
    private boolean isReferenceLink(MIRMetaLink link) {
        return 0 == link.getType() || 1 == link.getType();
    }

    /**
     * Link IDs treated as source lineage. printLineageLinks writes only these, and only for maps.
     */
    private static boolean isSourceLineageLink(MIRMetaLink link) {
        switch (link.getID()) {
            case 64: return true;
            case 70:return true;
            case 113:return true;
            case 118:return true;
            case 545:return true;
            case 547:return true;
            case 573:return true;
            case 575:return true;
            case 578:return true;
            case 680:return true;
            case 683:return true;
            case 1017:return true;
        }
        return false;
    }

    /**
     * Link IDs treated as destination lineage. isLineageLink uses them to keep them out of the
     * reference links, and nothing here prints them.
     */
    private static boolean isDestinationLineageLink(MIRMetaLink link) {
        switch (link.getID()) {
            case 63:return true;
            case 71:return true;
            case 112:return true;
            case 119:return true;
            case 546:return true;
            case 548:return true;
            case 574:return true;
            case 576:return true;
            case 577:return true;
            case 679:return true;
            case 684:return true;
            case 1016:return true;
        }
        return false;
    }

    private static boolean isLineageLink(MIRMetaLink link) {
        return isSourceLineageLink(link) || isDestinationLineageLink(link);
    }

    /**
     * The link ID listed here is left out of the reference links.
     */
    private boolean ignoreLink(MIRMetaLink link) {

        switch (link.getID()) {
            case 221:
            return true;
        }

        return false;
    }

    /**
     * Builds one Link:name:targetID line per target, then sorts the lines so the link's iteration
     * order cannot change the text. Targets with equal IDs give duplicate lines, and both are
     * kept.
     */
    private void printLink(StringBuilder sb, MIRObject o, MIRMetaLink link) {
        List<String> nids = new ArrayList<>();
        for (Iterator<MIRObject> it = link.getIterator(o); it.hasNext(); ) {
            MIRObject ll = it.next();
            String nid = getID(ll);
            nids.add("Link:" + link.getName() + ":" + nid + "\n");
        }

        Collections.sort(nids); // avoid ordering problems

        for (String nid : nids) {
            sb.append(nid);
        }
    }

    private void printReferenceLinks(StringBuilder sb, MIRObject o) {
        for (MIRMetaLink link : o.getMetaClass().getLinks()) {

            // Lineage links are skipped here because printLineage handles them, and only for the
            // source side of maps.
            if (!isReferenceLink(link) || isLineageLink(link)) {
                continue;
            }

             if (ignoreLink(link)) {
                 continue;
             }

            printLink(sb, o, link);
        }
    }




    /**
     * Called only from printLineage, with a map as o; it writes that map's source lineage links.
     */
    private void printLineageLinks(StringBuilder sb, MIRObject o) {
        for (MIRMetaLink link : o.getMetaClass().getLinks()) {

            if (!isSourceLineageLink(link)) {
                continue;
            }

            printLink(sb, o, link);
        }
    }

    @Override
    protected boolean traverse(MIRObject o) {

        // Overrides the base hook so that MIRExpression objects answer false and every other
        // object answers true.
        if (o instanceof MIRExpression) { // expressions are not traversed
            return false;
        }

        return true;
    }

    @Override
    protected CharSequence getStructure(MIRObject o) {
        // Text for one object, in fixed order: the ID line, properties, reference links, then
        // lineage. Reordering these calls changes the resulting string for every object.
        StringBuilder sb = new StringBuilder();

        sb.append("ID:");
        sb.append(getID(o));
        sb.append("\n");

        printProperties(sb, o);
        printReferenceLinks(sb, o);

        printLineage(sb, o);
        return sb;

    }

    /**
     * View SQL or stored procedure semantics is appended directly, with no label or newline. Then
     * each map that targets the object adds its properties and source lineage links: classifier
     * maps for classifiers, and feature and summary maps for features.
     */
    private void printLineage(StringBuilder sb, MIRObject o) {
        if (o instanceof MIRSQLViewEntity) {
            sb.append(((MIRSQLViewEntity)o).getViewStatement());
        }
        else if(o instanceof MIRStoredProcedure) {
            sb.append(((MIRStoredProcedure)o).getSemantics());
        }

        if (o instanceof MIRClassifier) {

            Set<MIRClassifierMap> dMapSet = ((MIRClassifier) o).getDestinationOfClassifierMaps();
            for (MIRClassifierMap map : dMapSet) {
                printProperties(sb, map);
                printLineageLinks(sb, map);
            }

        } else if (o instanceof MIRFeature) {

			Set<MIRFeatureMap> featureMapSet = ((MIRFeature) o).getDestinationOfFeatureMaps();
            for (MIRFeatureMap fMap : featureMapSet) {
                printProperties(sb, fMap);
                printLineageLinks(sb, fMap);
            }

            Set<MIRSummaryMap> summaryMapSet = ((MIRFeature) o).getDestinationOfSummaryMaps();
            for (MIRSummaryMap smap : summaryMapSet) {
                printProperties(sb, smap);
                printLineageLinks(sb, smap);
            }

		}
		// This is not part of the else-chain, so an element also gets its client element maps
		// after any classifier or feature maps.
		if(o instanceof MIRElement) {
			Set<MIRElementMap> destinationOfElementMaps = ((MIRElement) o).getClientOfElementMaps();
			for (MIRElementMap eMap : destinationOfElementMaps) {
				printProperties(sb, eMap);
				printLineageLinks(sb, eMap);
			}
		}
    }


}
