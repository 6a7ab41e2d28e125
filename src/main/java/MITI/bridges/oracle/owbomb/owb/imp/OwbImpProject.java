/*
 * Reads an OWB project through OMB*Plus queries and turns it into MIR models: a directory
 * structure with one folder per Oracle module, each holding a store model of the module's tables
 * and views, plus one data integration model per mapping. Nodes form a tree of project, modules,
 * their tables, views and mappings, then a mapping's operators, groups and attributes. Each node's
 * mapToMir builds its MIR objects and then adds child nodes for what it lists, so children always
 * run after the owner state they read exists. A mapping takes two passes: the first reads its
 * operators and connections, the next waits until every operator branch is complete and then
 * traces each loaded column back to source columns. saveProject can only follow the project's own
 * mapToMir, which creates the directory.
 */
package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.atreemap.MapObject;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The <code>OwbImpProject</code> is the root of the tree of the objects of an OWB project read
 * through OMB*Plus: its Oracle modules (folders) with their tables, views and mappings, a
 * mapping with its operators, their groups and attributes. Each node reads its object when it is
 * processed and adds the nodes of the objects it holds; the nodes build the MIR models: a
 * directory structure with a folder per module holding the module's store model and a data
 * integration model per mapping, with the lineage of the columns of the tables that the mapping
 * loads.
 */
public class OwbImpProject extends OwbImpObject
{
    /**
     * Data store of the modules.
     */
    protected static final MIRDataStoreVersion smcDataStore = new MIRDataStoreVersion("ORACLE", 11, 0, 0);

    /**
     * A node of the project read through OMB*Plus: it runs its retrievals in the context of its
     * owner, naming itself by its OMB clause (TYPE 'name' ...).
     */
    public static abstract class ProjectObject extends OwbImpObject
    {
        /**
         * Every subclass names itself by an OMB clause relative to the context of its owner, so
         * the whole chain of owners must be in place before any retrieval runs.
         */
        public ProjectObject(OwbImpObject pOwner, OwbEngine pOwbEngine, String pSrcOwbPhysicalName) throws MIRException
        {
            super(pOwner, pOwbEngine, pSrcOwbPhysicalName);
        }

        /**
         * The OMB*Plus context of the retrievals of this object.
         */
        public abstract String getOmbContext();

        /**
         * The clause that names this object in its context.
         */
        public abstract String getOmbClause();

        /**
         * Callers read the result by position, in the order of the comma-separated list:
         * "OPERATOR_TYPE,BOUND_NAME" is read as [type, bound name].
         */
        public String[] retrieveOwbProperties(String pProperties) throws MIRException
        {
            return retrieve("PROPERTIES (" + pProperties + ")");
        }

        /**
         * OMBRETRIEVE of this object: GET what.
         */
        public String[] retrieve(String pWhat) throws MIRException
        {
            // The command always runs in getOmbContext, so nested clauses such as "MAPPING 'M'
            // OPERATOR 'O' GROUP 'G' ATTRIBUTE 'A'" all run in the module's path and only name the
            // object relative to it.
            return this.imvOwbEngine.execOmbQuery(getOmbContext(), "OMBRETRIEVE " + getOmbClause() + " GET " + pWhat);
        }

        /**
         * Looks up the OwbImpProject among the owners of this node; the cast assumes every project
         * object hangs below one.
         */
        public OwbImpProject getProject()
        {
            return (OwbImpProject) this.searchInPath(new MapSearchKey[] {new MapSearchKeyByClass(OwbImpProject.class)});
        }
    }

    /**
     * An Oracle module of the project: a folder of the directory structure with the store model of
     * its tables and views, and the models of its mappings.
     */
    public static class Folder extends ProjectObject
    {
        /**
         * These four are null until this folder's mapToMir runs; the tables read the schema and
         * store model, and the mappings read the folder. That is safe because the children are
         * only added at the end of mapToMir.
         */
        protected MIRFolder imvDstMirFolder;
        protected MIRStoreContent imvDstMirStoreContent;
        protected MIRStoreModel imvDstMirStoreModel;
        protected MIRDatabaseSchema imvDstMirSchema;

        public Folder(OwbImpProject pOwner, OwbEngine pOwbEngine, String pSrcOwbPhysicalName) throws MIRException
        {
            super(pOwner, pOwbEngine, pSrcOwbPhysicalName);
        }

        /**
         * The project path "/PROJECT", where the module itself is named by its clause.
         */
        public String getOmbContext()
        {
            return getProject().getOmbPath();
        }

        public String getOmbClause()
        {
            return "ORACLE_MODULE '" + getSrcOwbPhysicalName() + "'";
        }

        /**
         * "/PROJECT/MODULE": the context of the retrievals of the module's tables, views and
         * mappings, and the native id of its MIR objects.
         */
        public String getOmbPath()
        {
            return getOmbContext() + "/" + getSrcOwbPhysicalName();
        }

        /**
         * Builds the folder, then a store content holding a store model with a single schema named
         * by the module's physical name. Only after that does it list the module's objects,
         * because their nodes read the folder fields set here.
         */
        public boolean mapToMir(Progress pProgress) throws MIRException
        {
            MIRDirectoryStructureModel lvDirectory = getProject().imvDstMirDirectory;
            this.imvDstMirFolder = new MIRFolder();
            this.imvDstMirFolder.setName(getSrcOwbBusinessName());
            this.imvDstMirFolder.setDescription(this.imvSrcOwbDescription);
            this.imvDstMirFolder.setNativeId(getOmbPath());
            this.imvDstMirFolder.setNativeType("Oracle Module");
            lvDirectory.addFolderContentUniqueName(this.imvDstMirFolder);

            // The store model and the content take the business name, while the schema takes the
            // physical name; tables are added to the schema.
            this.imvDstMirStoreModel = new MIRStoreModel();
            this.imvDstMirStoreModel.setName(getSrcOwbBusinessName());
            this.imvDstMirStoreModel.setDescription(this.imvSrcOwbDescription);
            this.imvDstMirSchema = new MIRDatabaseSchema();
            this.imvDstMirSchema.setName(getSrcOwbPhysicalName());
            this.imvDstMirSchema.setNativeType("Oracle Module");
            this.imvDstMirStoreModel.addDataPackage(this.imvDstMirSchema);
            this.imvDstMirStoreContent = new MIRStoreContent();
            this.imvDstMirStoreContent.setName(getSrcOwbBusinessName());
            this.imvDstMirStoreContent.setNativeId(getOmbPath());
            this.imvDstMirStoreContent.setNativeType("Oracle Module");
            this.imvDstMirFolder.addFolderContentUniqueName(this.imvDstMirStoreContent);
            this.imvDstMirStoreContent.addModel(this.imvDstMirStoreModel);

            // The objects of the module
            for (String lvName : this.imvOwbEngine.execOmbQuery(getOmbPath(), "OMBLIST TABLES"))
                this.addChild(new Table(this, this.imvOwbEngine, lvName));
            // Views get their own node type but share the Table lookup, since View extends Table.
            for (String lvName : this.imvOwbEngine.execOmbQuery(getOmbPath(), "OMBLIST VIEWS"))
                this.addChild(new View(this, this.imvOwbEngine, lvName));
            // Mappings read their tables through findTable at a later pass, once the tables of
            // every module are listed.
            for (String lvName : this.imvOwbEngine.execOmbQuery(getOmbPath(), "OMBLIST MAPPINGS"))
                this.addChild(new MappingModel(this, this.imvOwbEngine, lvName));
            // Returning true marks the node as needing no further pass; compare MappingModel,
            // which returns false on its first pass.
            pProgress.imvProgress++;
            return true;
        }

        /**
         * The table or view of that name in this module, null when none.
         */
        public Table findTable(String pName)
        {
            // Both keys must match: the class key keeps mapping nodes out and admits views, since
            // View is a Table.
            return (Table) this.searchInChild(new MapSearchKey[] {new MapSearchKeyByClass(Table.class), new SearchKeyBySrcOwbPhysicalName(pName)});
        }

        /**
         * A table of the module with its columns.
         */
        public static class Table extends ProjectObject
        {
            /**
             * Set by mapToMir; the columns are added to it.
             */
            protected MIRClassifier imvDstMirClass;

            public Table(Folder pOwner, OwbEngine pOwbEngine, String pSrcOwbPhysicalName) throws MIRException
            {
                super(pOwner, pOwbEngine, pSrcOwbPhysicalName);
            }

            /**
             * Used both in the OMB clause and as the native type of the class; View overrides it.
             */
            public String getOmbType()
            {
                return "TABLE";
            }

            public String getOmbContext()
            {
                return ((Folder) this.getOwner()).getOmbPath();
            }

            /**
             * For example "TABLE 'CUSTOMERS'", run in the module's path.
             */
            public String getOmbClause()
            {
                return getOmbType() + " '" + getSrcOwbPhysicalName() + "'";
            }

            /**
             * An entity class marked persistent; View replaces it with a SQL view entity.
             */
            protected MIRClassifier newClass()
            {
                MIRClass lvClass = new MIRClass();
                lvClass.setCppClassType(MIRClassCategoryType.ENTITY);
                lvClass.setCppPersistent(true);
                return lvClass;
            }

            protected MIRStructuralFeature newColumn()
            {
                return new MIRAttribute();
            }

            /**
             * Adds the class to the module's schema, then adds one column feature per name listed
             * under COLUMNS, in the listed order.
             */
            public boolean mapToMir(Progress pProgress) throws MIRException
            {
                Folder lvFolder = (Folder) this.getOwner();
                this.imvDstMirClass = newClass();
                this.imvDstMirClass.setName(getSrcOwbBusinessName());
                this.imvDstMirClass.setPhysicalName(getSrcOwbPhysicalName());
                this.imvDstMirClass.setDescription(this.imvSrcOwbDescription);
                this.imvDstMirClass.setNativeType(getOmbType());
                lvFolder.imvDstMirSchema.addNamespaceElementUniqueName(this.imvDstMirClass);

                // One converter per table, for the Oracle data store version of the modules.
                MIRDataTypeConverter lvConverter = new MIRDataTypeConverter(smcDataStore);
                // Pre-incremented, so the first column gets position 1 and the third gets 3.
                short lvPosition = 0;
                for (String lvColumn : retrieve("COLUMNS"))
                {
                    // One query per column; the seven values are read back by index 0 to 6 in this
                    // order.
                    String[] lvValues = this.imvOwbEngine.execOmbQuery(getOmbContext(), "OMBRETRIEVE " + getOmbClause() + " COLUMN '" + lvColumn
                        + "' GET PROPERTIES (BUSINESS_NAME,DESCRIPTION,DATATYPE,LENGTH,PRECISION,SCALE,NOT_NULL)");
                    MIRStructuralFeature lvFeature = newColumn();
                    // An empty business name falls back to the physical column name.
                    lvFeature.setName(lvValues[0].length() > 0 ? lvValues[0] : lvColumn);
                    lvFeature.setPhysicalName(lvColumn);
                    lvFeature.setDescription(lvValues[1]);
                    lvFeature.setPosition(++lvPosition);
                    // Optional is the negation of NOT_NULL.
                    lvFeature.setOptional(!Util.OmbBoolToJavaBool(lvValues[6]));
                    lvFeature.setNativeType("COLUMN");
                    // LENGTH, PRECISION and SCALE go in as OMB strings; getType picks the length
                    // from among them.
                    lvFeature.addType(getType(lvFolder.imvDstMirStoreModel, lvConverter, lvValues[2], lvValues[3], lvValues[4], lvValues[5]));
                    this.imvDstMirClass.addFeatureUniqueName(lvFeature);
                }
                pProgress.imvProgress++;
                return true;
            }
        }

        /**
         * A view of the module with its columns.
         */
        public static class View extends Table
        {
            public View(Folder pOwner, OwbEngine pOwbEngine, String pSrcOwbPhysicalName) throws MIRException
            {
                super(pOwner, pOwbEngine, pSrcOwbPhysicalName);
            }

            /**
             * The type keyword used in the clause and the native type of a view.
             */
            public String getOmbType()
            {
                return "VIEW";
            }

            /**
             * Views map to SQL view entities and their columns to SQL view attributes, with the
             * rest of mapToMir unchanged.
             */
            protected MIRClassifier newClass()
            {
                return new MIRSQLViewEntity();
            }

            protected MIRStructuralFeature newColumn()
            {
                return new MIRSQLViewAttribute();
            }
        }

        /**
         * A mapping of the module: a data integration model holding the tables that its table
         * operators read and load, and the lineage of the loaded columns.
         */
        public static class MappingModel extends ProjectObject
        {
            /**
             * A reference to an attribute in an expression: GROUP.ATTRIBUTE.
             */
            protected static final Pattern smcReference = Pattern.compile("\\b([A-Za-z][A-Za-z0-9_$#]*)\\.([A-Za-z][A-Za-z0-9_$#]*)\\b");

            /**
             * False on the first pass of mapToMir, which only reads; true on the passes after it,
             * which wait and then build.
             */
            protected boolean imvIsRetrieved = false;
            /**
             * Created by buildModel before any getTableClass call, which adds the store
             * connections to it.
             */
            protected MIRDiModel imvDstMirDiModel;
            /** Source attribute (OPERATOR.GROUP.ATTRIBUTE) of each connected attribute. */
            protected Map<String, String> imvConnections = new HashMap<String, String>();

            public MappingModel(Folder pOwner, OwbEngine pOwbEngine, String pSrcOwbPhysicalName) throws MIRException
            {
                super(pOwner, pOwbEngine, pSrcOwbPhysicalName);
            }

            public String getOmbContext()
            {
                return ((Folder) this.getOwner()).getOmbPath();
            }

            /**
             * Operators, groups and attributes append their own clauses to this one.
             */
            public String getOmbClause()
            {
                return "MAPPING '" + getSrcOwbPhysicalName() + "'";
            }

            /**
             * First pass: reads the operators (which read their groups and attributes); next pass,
             * once they are all read, builds the model.
             */
            public boolean mapToMir(Progress pProgress) throws MIRException
            {
                // First pass: adds the operator nodes and records the connections, then returns
                // false so the node is processed again.
                if (!this.imvIsRetrieved)
                {
                    for (String lvName : retrieve("OPERATORS"))
                        this.addChild(new Operator(this, this.imvOwbEngine, lvName));
                    for (String lvConnection : retrieve("CONNECTIONS"))
                    {
                        // Each connection is read as a two-element Tcl list, source end then
                        // target end. The map is keyed by the upper-cased target path, so a later
                        // connection into the same target replaces an earlier one.
                        String[] lvEnds = OwbEngine.parseTclList(lvConnection);
                        // Connections that do not parse into exactly two ends are ignored.
                        if (lvEnds.length == 2)
                            this.imvConnections.put(lvEnds[1].toUpperCase(), lvEnds[0].toUpperCase());
                    }
                    this.imvIsRetrieved = true;
                    pProgress.imvProgress++;
                    return false;
                }
                // Waits until every operator has read its groups and attributes; until then the
                // node stays incomplete and is retried later.
                for (int i = 0; i < this.getChildCount(); i++)
                    if (!this.getChild(i).getIsBranchCompleted())
                        return false;
                buildModel();
                pProgress.imvProgress++;
                return true;
            }

            /**
             * The attribute of a path OPERATOR.GROUP.ATTRIBUTE, null when none.
             */
            public Operator.Group.Attribute findAttribute(String pPath)
            {
                // For example "EXP.INGRP1.PRICE" splits into three names; any other count of names
                // gives null.
                String[] lvNames = pPath.split("\\.");
                if (lvNames.length != 3)
                    return null;
                OwbImpObject lvObject = this;
                for (String lvName : lvNames)
                {
                    // Each name is searched among the children of the node found before it:
                    // operator under the mapping, group under the operator, attribute under the
                    // group.
                    lvObject = (OwbImpObject) lvObject.searchInChild(new MapSearchKey[] {new SearchKeyBySrcOwbPhysicalName(lvName)});
                    if (lvObject == null)
                        return null;
                }
                return lvObject instanceof Operator.Group.Attribute ? (Operator.Group.Attribute) lvObject : null;
            }

            /**
             * What an attribute carries: its expression in the source columns, and those columns.
             */
            public static class Derivation
            {
                /**
                 * The expression rewritten in terms of source columns; it stays empty when no
                 * source is found.
                 */
                public String imvText = "";
                /**
                 * Insertion-ordered, so the source features are added in the order the expression
                 * references them.
                 */
                public Set<Operator.Group.Attribute> imvSources = new LinkedHashSet<Operator.Group.Attribute>();
            }

            /**
             * The derivation of the value of an attribute: a column of a source table, the
             * attribute connected to it, its expression in the input attributes of its operator, or
             * the input attribute of the same name.
             */
            public Derivation derive(Operator.Group.Attribute pAttribute, Set<Operator.Group.Attribute> pVisited)
            {
                // pVisited holds the attributes on the current chain of calls, so a cycle of
                // connections or expressions ends with an empty derivation instead of endless
                // recursion.
                Derivation lvDerivation = new Derivation();
                if (!pVisited.add(pAttribute))
                    return lvDerivation;
                Operator lvOperator = pAttribute.getOperator();
                String lvFrom = this.imvConnections.get(pAttribute.getPath());
                Operator.Group.Attribute.eAttributeRole lvRole = pAttribute.getRole();
                // An attribute of a table or view operator with nothing connected into it is a
                // column that the mapping reads, for example "ORDERS.PRICE" for operator bound to
                // ORDERS.
                if (lvOperator.isDataOperator() && lvFrom == null)
                {
                    // a column that the mapping reads
                    lvDerivation.imvText = lvOperator.getBoundName() + "." + pAttribute.getSrcOwbPhysicalName();
                    lvDerivation.imvSources.add(pAttribute);
                }
                else if (pAttribute.getExpression().length() > 0 && lvRole != Operator.Group.Attribute.eAttributeRole.earInput)
                {
                    StringBuffer lvText = new StringBuffer();
                    Matcher lvMatcher = smcReference.matcher(pAttribute.getExpression());
                    while (lvMatcher.find())
                    {
                        // Each GROUP.ATTRIBUTE reference is looked up in the same operator.
                        Operator.Group.Attribute lvInput = findAttribute(lvOperator.getSrcOwbPhysicalName() + "." + lvMatcher.group(1) + "." + lvMatcher.group(2));
                        // Unknown references and output attributes are skipped, and
                        // appendReplacement is not called for them, so their text is copied
                        // unchanged with the next append.
                        if (lvInput == null || lvInput.getRole() == Operator.Group.Attribute.eAttributeRole.earOutput)
                            continue;
                        Derivation lvInputDerivation = derive(lvInput, pVisited);
                        lvDerivation.imvSources.addAll(lvInputDerivation.imvSources);
                        // quoteReplacement keeps "$" and "\" in the derived text, which the names
                        // may hold, from being read as group references. A reference whose
                        // derivation is empty keeps its own text.
                        lvMatcher.appendReplacement(lvText, Matcher.quoteReplacement(lvInputDerivation.imvText.length() > 0 ? lvInputDerivation.imvText : lvMatcher.group()));
                    }
                    lvMatcher.appendTail(lvText);
                    lvDerivation.imvText = lvText.toString();
                }
                else if (lvFrom != null)
                {
                    // An attribute with no expression takes the derivation of the attribute
                    // connected into it; an unresolvable source leaves the derivation empty.
                    Operator.Group.Attribute lvSource = findAttribute(lvFrom);
                    if (lvSource != null)
                        lvDerivation = derive(lvSource, pVisited);
                }
                else if (lvRole == Operator.Group.Attribute.eAttributeRole.earOutput)
                {
                    // passed through from the input attribute of the same name
                    ArrayList<MapObject> lvInputs = lvOperator.selectInTree(new ArrayList<MapObject>(), new MapSearchKey[] {
                        new SearchKeyBySrcOwbPhysicalName(pAttribute.getSrcOwbPhysicalName()),
                        new SearchKeyByAttributeRole(Operator.Group.Attribute.eAttributeRole.earOutput, false)});
                    // The role key with false selects attributes whose role is not output; the
                    // first one found in the operator's tree is used.
                    if (lvInputs.size() > 0)
                        lvDerivation = derive((Operator.Group.Attribute) lvInputs.get(0), pVisited);
                }
                // Removed on return, so the same attribute can still be reached again from another
                // branch, for example two expressions that both use one input.
                pVisited.remove(pAttribute);
                return lvDerivation;
            }

            /**
             * Builds the data integration model inside a design content of the module's folder,
             * then one class per table operator, then the lineage of the connected attributes of
             * those operators.
             */
            protected void buildModel() throws MIRException
            {
                Folder lvFolder = (Folder) this.getOwner();
                this.imvDstMirDiModel = new MIRDiModel();
                this.imvDstMirDiModel.setName(getSrcOwbBusinessName());
                this.imvDstMirDiModel.setDescription(this.imvSrcOwbDescription);
                this.imvDstMirDiModel.setNativeType("Mapping");
                MIRDiDesignContent lvContent = new MIRDiDesignContent();
                lvContent.setName(getSrcOwbBusinessName());
                lvContent.setDescription(this.imvSrcOwbDescription);
                lvContent.setNativeId(lvFolder.getOmbPath() + "/" + getSrcOwbPhysicalName());
                lvContent.setNativeType("Mapping");
                lvFolder.imvDstMirFolder.addFolderContentUniqueName(lvContent);
                lvContent.addModel(this.imvDstMirDiModel);

                // The classes of the tables of the table operators
                Map<Operator, MIRClass> lvClasses = new LinkedHashMap<Operator, MIRClass>();
                // Classes are made for every table operator, read or loaded, before any lineage.
                // That is why the lookup of a source class below always finds it: sources only
                // come from table operators.
                for (int i = 0; i < this.getChildCount(); i++)
                {
                    Operator lvOperator = (Operator) this.getChild(i);
                    if (lvOperator.isDataOperator())
                        lvClasses.put(lvOperator, getTableClass(lvOperator));
                }

                // The lineage of the columns of the loaded tables
                for (Map.Entry<Operator, MIRClass> lvEntry : lvClasses.entrySet())
                {
                    // One classifier map per table operator, made on its first connected
                    // attribute, so operators that are only read get none.
                    MIRClassifierMap lvMap = null;
                    ArrayList<MapObject> lvAttributes = lvEntry.getKey().selectInTree(new ArrayList<MapObject>(),
                        new MapSearchKey[] {new MapSearchKeyByClass(Operator.Group.Attribute.class)});
                    for (MapObject lvObject : lvAttributes)
                    {
                        Operator.Group.Attribute lvAttribute = (Operator.Group.Attribute) lvObject;
                        String lvFrom = this.imvConnections.get(lvAttribute.getPath());
                        // An attribute with no incoming connection, or one whose source path does
                        // not resolve, is not a loaded column.
                        Operator.Group.Attribute lvSource = lvFrom == null ? null : findAttribute(lvFrom);
                        if (lvSource == null)
                            continue;
                        Derivation lvDerivation = derive(lvSource, new HashSet<Operator.Group.Attribute>());
                        MIRClass lvTarget = lvEntry.getValue();
                        if (lvMap == null)
                        {
                            lvMap = new MIRClassifierMap();
                            // For example "LOAD_SALES.SALES" for operator SALES of mapping
                            // LOAD_SALES.
                            lvMap.setName(getSrcOwbPhysicalName() + "." + lvEntry.getKey().getSrcOwbPhysicalName());
                            lvMap.addDestinationClassifier(lvTarget);
                            this.imvDstMirDiModel.addClassifierMap(lvMap);
                            // The namespace of the class is the connection package that
                            // getTableClass created, so its store connection is reached through
                            // it.
                            MIRStoreConnection lvTargetConnection = ((MIRConnectionPackage) lvTarget.getNamespace()).getStoreConnection();
                            // The target store connection is added as a destination only when it
                            // is not already the destination of a mapping model.
                            if (lvTargetConnection.getDestinationOfMappingModel() == null)
                                this.imvDstMirDiModel.addDestinationStoreConnection(lvTargetConnection);
                        }
                        MIRFeatureMap lvFeatureMap = new MIRFeatureMap();
                        lvFeatureMap.setName(lvAttribute.getSrcOwbPhysicalName());
                        lvFeatureMap.setOperation(lvDerivation.imvText);
                        // getTableClass gave the class one feature per attribute name, so the
                        // destination feature exists.
                        lvFeatureMap.addDestinationFeature(lvTarget.getFeature(lvAttribute.getSrcOwbPhysicalName()));
                        lvMap.addFeatureMap(lvFeatureMap);
                        for (Operator.Group.Attribute lvSourceAttribute : lvDerivation.imvSources)
                        {
                            MIRClass lvSourceClass = lvClasses.get(lvSourceAttribute.getOperator());
                            MIRFeature lvSourceFeature = lvSourceClass.getFeature(lvSourceAttribute.getSrcOwbPhysicalName());
                            MIRBridgeLib.addSourceClassifier(lvMap, lvSourceClass);
                            // Two source attributes of the same name, for example from two groups
                            // of one operator, resolve to the same feature and are added only
                            // once.
                            if (!lvFeatureMap.containsSourceFeature(lvSourceFeature))
                                lvFeatureMap.addSourceFeature(lvSourceFeature);
                            MIRStoreConnection lvConnection = ((MIRConnectionPackage) lvSourceClass.getNamespace()).getStoreConnection();
                            // The source store connection is added as a source only when it is not
                            // already the source of a mapping model.
                            if (lvConnection.getSourceOfMappingModel() == null)
                                this.imvDstMirDiModel.addSourceStoreConnection(lvConnection);
                        }
                    }
                }
            }

            /**
             * The class of the table of a table operator, in the store connection of its module
             * (the store model's name), with the operator's attributes.
             */
            protected MIRClass getTableClass(Operator pOperator)
            {
                // The module of the table: this mapping's, else the first other one that has it
                Folder lvModule = (Folder) this.getOwner();
                // The mapping's own module is tried first, then the other modules in project
                // order; when none has the table, the own module is kept.
                if (lvModule.findTable(pOperator.getBoundName()) == null)
                {
                    OwbImpProject lvProject = getProject();
                    for (int i = 0; i < lvProject.getChildCount(); i++)
                        if (((Folder) lvProject.getChild(i)).findTable(pOperator.getBoundName()) != null)
                        {
                            lvModule = (Folder) lvProject.getChild(i);
                            break;
                        }
                }
                // One store connection per module, named by its business name and shared by every
                // operator bound to a table of that module.
                MIRStoreConnection lvConnection = this.imvDstMirDiModel.getStoreConnection(lvModule.getSrcOwbBusinessName());
                if (lvConnection == null)
                {
                    lvConnection = new MIRStoreConnection();
                    lvConnection.setName(lvModule.getSrcOwbBusinessName());
                    lvConnection.setStoreType(MIRStoreType.RELATIONAL);
                    this.imvDstMirDiModel.addStoreConnection(lvConnection);
                }
                // The connection package takes the module's physical name, matching the schema
                // name of the module's store model.
                MIRConnectionPackage lvSchema = lvConnection.getConnectionPackage(lvModule.getSrcOwbPhysicalName());
                if (lvSchema == null)
                {
                    lvSchema = new MIRConnectionPackage();
                    lvSchema.setName(lvModule.getSrcOwbPhysicalName());
                    lvConnection.addConnectionPackage(lvSchema);
                }
                Table lvTable = lvModule.findTable(pOperator.getBoundName());
                // The class takes the table's business name when the table is found, else the
                // bound name.
                String lvName = lvTable != null ? lvTable.getSrcOwbBusinessName() : pOperator.getBoundName();
                // An existing class is reused, so an operator bound to a table that another
                // operator also reads or loads adds its columns to the same class.
                MIRClass lvClass = (MIRClass) lvSchema.getNamespaceElement(lvName);
                if (lvClass == null)
                {
                    lvClass = new MIRClass();
                    lvClass.setName(lvName);
                    lvClass.setPhysicalName(pOperator.getBoundName());
                    lvClass.setCppClassType(MIRClassCategoryType.ENTITY);
                    lvClass.setCppPersistent(true);
                    lvSchema.addNamespaceElement(lvClass);
                }
                // Columns come from the attributes of all the operator's groups; a name already
                // present is skipped, so an attribute appearing in input and output groups gives
                // one feature.
                ArrayList<MapObject> lvAttributes = pOperator.selectInTree(new ArrayList<MapObject>(),
                    new MapSearchKey[] {new MapSearchKeyByClass(Operator.Group.Attribute.class)});
                for (MapObject lvObject : lvAttributes)
                {
                    String lvColumn = ((Operator.Group.Attribute) lvObject).getSrcOwbPhysicalName();
                    if (lvClass.getFeature(lvColumn) != null)
                        continue;
                    MIRAttribute lvAttribute = new MIRAttribute();
                    lvAttribute.setName(lvColumn);
                    // The operator carries no column types here, so each feature gets the
                    // undefined base type of the model.
                    lvAttribute.addType(MIRTypeLib.getUndefinedBaseType(this.imvDstMirDiModel));
                    lvClass.addFeatureUniqueName(lvAttribute);
                    // Set after the add from the feature count, so positions run 1, 2, 3 in the
                    // order the features are added.
                    lvAttribute.setPosition((short) lvClass.getFeatureCount());
                }
                return lvClass;
            }

            /**
             * An operator of the mapping: a table or view operator (bound to a table or view) or a
             * transformation (expression, filter, ...).
             */
            public static class Operator extends ProjectObject
            {
                protected String imvOperatorType = "";
                protected String imvBoundName = "";

                public Operator(MappingModel pOwner, OwbEngine pOwbEngine, String pSrcOwbPhysicalName) throws MIRException
                {
                    super(pOwner, pOwbEngine, pSrcOwbPhysicalName);
                    // The properties are read in the constructor, so adding an operator node runs
                    // a query at once, during the mapping's first pass.
                    String[] lvValues = retrieveOwbProperties("OPERATOR_TYPE,BOUND_NAME");
                    this.imvOperatorType = lvValues[0].toUpperCase();
                    // The bound name is upper-cased, but the fallback to the operator's own name
                    // keeps its spelling.
                    this.imvBoundName = lvValues[1].length() > 0 ? lvValues[1].toUpperCase() : pSrcOwbPhysicalName;
                }

                public String getOmbContext()
                {
                    // Same context as the mapping, the module's path; the clause carries the
                    // nesting.
                    return ((MappingModel) this.getOwner()).getOmbContext();
                }

                public String getOmbClause()
                {
                    return ((MappingModel) this.getOwner()).getOmbClause() + " OPERATOR '" + getSrcOwbPhysicalName() + "'";
                }

                /**
                 * Whether the operator reads or loads a table or view.
                 */
                public boolean isDataOperator()
                {
                    // Only TABLE and VIEW operators count as data operators; every other operator
                    // type is treated as a transformation.
                    return this.imvOperatorType.equals("TABLE") || this.imvOperatorType.equals("VIEW");
                }

                public String getBoundName()
                {
                    return this.imvBoundName;
                }

                /**
                 * Adds one group node per name listed under GROUPS.
                 */
                public boolean mapToMir(Progress pProgress) throws MIRException
                {
                    for (String lvName : retrieve("GROUPS"))
                        this.addChild(new Group(this, this.imvOwbEngine, lvName));
                    pProgress.imvProgress++;
                    return true;
                }

                /**
                 * A group of attributes of an operator: input, output or both.
                 */
                public static class Group extends ProjectObject
                {
                    /**
                     * Upper-cased by the constructor; each attribute reads it to set its role.
                     */
                    protected String imvDirection = "";

                    public Group(Operator pOwner, OwbEngine pOwbEngine, String pSrcOwbPhysicalName) throws MIRException
                    {
                        super(pOwner, pOwbEngine, pSrcOwbPhysicalName);
                        this.imvDirection = retrieveOwbProperties("DIRECTION")[0].toUpperCase();
                    }

                    public String getOmbContext()
                    {
                        return ((Operator) this.getOwner()).getOmbContext();
                    }

                    public String getOmbClause()
                    {
                        return ((Operator) this.getOwner()).getOmbClause() + " GROUP '" + getSrcOwbPhysicalName() + "'";
                    }

                    public boolean mapToMir(Progress pProgress) throws MIRException
                    {
                        // Adds one attribute node per name listed under ATTRIBUTES.
                        for (String lvName : retrieve("ATTRIBUTES"))
                            this.addChild(new Attribute(this, this.imvOwbEngine, lvName));
                        pProgress.imvProgress++;
                        return true;
                    }

                    /**
                     * An attribute of a group, with its expression.
                     */
                    public static class Attribute extends ProjectObject
                    {
                        /**
                         * The role of an attribute, from the direction of its group.
                         */
                        public enum eAttributeRole
                        {
                            earInput,
                            earOutput,
                            earInOut
                        }

                        protected eAttributeRole imvRole;
                        protected String imvExpression = "";

                        public Attribute(Group pOwner, OwbEngine pOwbEngine, String pSrcOwbPhysicalName) throws MIRException
                        {
                            super(pOwner, pOwbEngine, pSrcOwbPhysicalName);
                            // INPUT gives input and OUTPUT gives output; any other direction,
                            // including an empty one, gives in/out.
                            this.imvRole = pOwner.imvDirection.equals("INPUT") ? eAttributeRole.earInput
                                : pOwner.imvDirection.equals("OUTPUT") ? eAttributeRole.earOutput : eAttributeRole.earInOut;
                            // Trimmed, so an expression of spaces counts as none in derive.
                            this.imvExpression = retrieveOwbProperties("EXPRESSION")[0].trim();
                        }

                        public String getOmbContext()
                        {
                            return ((Group) this.getOwner()).getOmbContext();
                        }

                        public String getOmbClause()
                        {
                            return ((Group) this.getOwner()).getOmbClause() + " ATTRIBUTE '" + getSrcOwbPhysicalName() + "'";
                        }

                        public eAttributeRole getRole()
                        {
                            return this.imvRole;
                        }

                        public String getExpression()
                        {
                            return this.imvExpression;
                        }

                        public Operator getOperator()
                        {
                            // The owner is the group, and the group's owner is the operator.
                            return (Operator) this.getOwner().getOwner();
                        }

                        /**
                         * OPERATOR.GROUP.ATTRIBUTE
                         */
                        public String getPath()
                        {
                            // For example "EXP.INGRP1.PRICE", the same shape as the keys of the
                            // connections map and the paths that findAttribute takes.
                            return getOperator().getSrcOwbPhysicalName() + "." + ((Group) this.getOwner()).getSrcOwbPhysicalName() + "." + getSrcOwbPhysicalName();
                        }

                        public boolean compare(MapSearchKey pSearchKey)
                        {
                            // imvCompare false inverts the test, which derive uses to select
                            // attributes that are not outputs.
                            if (pSearchKey instanceof SearchKeyByAttributeRole)
                                return (((SearchKeyByAttributeRole) pSearchKey).imvAttributeRole == this.imvRole) == pSearchKey.imvCompare;
                            return super.compare(pSearchKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by saveProject for the metadata origin.
     */
    protected final JavaBridge imvBridge;
    /**
     * Null until mapToMir runs; saveProject checks for that.
     */
    protected MIRDirectoryStructureModel imvDstMirDirectory;

    /**
     * Class constructor: the project must be in the repository.
     *
     * @param pBridge         The bridge, for the metadata origin.
     * @param pOwbEngine      OWB engine.
     * @param pProjectName    Physical name of the project.
     */
    public OwbImpProject(JavaBridge pBridge, OwbEngine pOwbEngine, String pProjectName) throws MIRException
    {
        // The project is checked before the node is built, so a missing project fails here and the
        // node takes the repository's spelling of the name.
        super(null, pOwbEngine, checkProject(pOwbEngine, pProjectName));
        this.imvBridge = pBridge;
    }

    /**
     * The name of the project when the repository has it.
     */
    private static String checkProject(OwbEngine pOwbEngine, String pProjectName) throws MIRException
    {
        String[] lvProjects = pOwbEngine.execOmbQuery("/", "OMBLIST PROJECTS");
        // A case-insensitive match, so "sales" finds "SALES" and returns "SALES".
        for (String lvProject : lvProjects)
            if (lvProject.compareToIgnoreCase(pProjectName) == 0)
                return lvProject;
        // The message lists the projects that were found.
        throw new MIRException(MBC_OWB.MSG_ID_PROJECT_NOT_FOUND.getMessage(pProjectName, String.join(", ", lvProjects)));
    }

    public String getOmbPath()
    {
        return "/" + getSrcOwbPhysicalName();
    }

    public String[] retrieveOwbProperties(String pProperties) throws MIRException
    {
        // Unlike the nested nodes, the project is retrieved from the root context "/".
        return this.imvOwbEngine.execOmbQuery("/", "OMBRETRIEVE PROJECT '" + getSrcOwbPhysicalName() + "' GET PROPERTIES (" + pProperties + ")");
    }

    public boolean mapToMir(Progress pProgress) throws MIRException
    {
        // Created before any folder node is added, because each folder adds its MIR folder to this
        // directory.
        this.imvDstMirDirectory = new MIRDirectoryStructureModel();
        this.imvDstMirDirectory.setName(getSrcOwbBusinessName());
        this.imvDstMirDirectory.setDescription(this.imvSrcOwbDescription);
        this.imvDstMirDirectory.setNativeId(getOmbPath());
        this.imvDstMirDirectory.setNativeType("Project");
        // Adds one folder node per Oracle module listed in the project.
        for (String lvName : this.imvOwbEngine.execOmbQuery(getOmbPath(), "OMBLIST ORACLE_MODULES"))
            this.addChild(new Folder(this, this.imvOwbEngine, lvName));
        pProgress.imvProgress++;
        return true;
    }

    /**
     * The directory structure of the project, with its metadata origin; the models stay in their
     * contents for the design tree processor, which saves them.
     */
    public MIRDirectoryStructureModel saveProject(MIRMixManager pMixManager) throws MIRException
    {
        // Without the directory, the project was never read, and that is reported as a failure to
        // retrieve it.
        if (this.imvDstMirDirectory == null)
            throw new MIRException(MBC_OWB.MSG_ID_CANNOT_RETRIVE.getMessage("Project", getSrcOwbPhysicalName()));
        this.imvDstMirDirectory.addMetadataOrigin(this.imvBridge.generateMetadataOrigin());
        return this.imvDstMirDirectory;
    }

    /**
     * A new type of a column of a module's store model.
     */
    protected static MIRDerivedType getType(MIRStoreModel pModel, MIRDataTypeConverter pConverter, String pDataType, String pLength, String pPrecision,
                                            String pScale)
    {
        // LENGTH wins, then PRECISION, else 0: a NUMBER with LENGTH "" and PRECISION "10" gets
        // length 10, and with SCALE "2" a scale of 2.
        int lvLength = pLength.length() > 0 ? Util.OmbIntToJavaInt(pLength) : pPrecision.length() > 0 ? Util.OmbIntToJavaInt(pPrecision) : 0;
        int lvScale = pScale.length() > 0 ? Util.OmbIntToJavaInt(pScale) : 0;
        // The converter maps the OWB type name, with the length and scale, to a type of the Oracle
        // data store.
        MIRDerivedType lvType = pConverter.getImportType(pDataType, lvLength, lvScale, pDataType);
        lvType.setUserDefined(false);
        pModel.addType(lvType);
        // Each column gets its own new type, which is added to the store model and derived from
        // the base type of its data type's logical name.
        lvType.addDerivedFromConcreteType(MIRTypeLib.getBaseType(pModel, MIRBaseTypeList.getLogicalName(lvType.getDataType())));
        return lvType;
    }
}
