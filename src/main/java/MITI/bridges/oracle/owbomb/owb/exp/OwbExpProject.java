package MITI.bridges.oracle.owbomb.owb.exp;

import MITI.MIRException;
import MITI.bridges.atreemap.MapObject;
import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The <code>OwbExpProject</code> is the root of the tree of the OWB objects that the export makes
 * from a store model through OMB*Plus: the project, an Oracle module per schema of the model (the
 * model's own name for its classes outside a schema), a table per class and a view per SQL view,
 * each with its columns (data type, length, precision, scale, not null). Each node makes its object
 * when it is processed, once its owner is made; the objects are saved by {@link #commitProject()}.
 */
public class OwbExpProject extends OwbExpObject
{
    /**
     * A node of the project that makes its object through OMB*Plus: a failed command skips it (and
     * the objects that it holds) with the bridge's warning.
     */
    public static abstract class ProjectObject extends OwbExpObject
    {
        public ProjectObject(OwbExpObject apOwner, OwbEngine apOwbEngine, MIRObject apSrcMirObject)
        {
            super(apOwner, apOwbEngine, apSrcMirObject);
        }

        /**
         * Makes the object in OWB.
         */
        protected abstract void create() throws MIRException;

        @Override
        public int processNode() throws MIRException
        {
            Progress progress = new Progress();
            MapObject owner = getOwner();
            if (owner != null && !owner.getIsNodeCompleted())
                // made once its owner is made
                return 0;
            imvIsNodeCompleted = true;
            if (owner != null && !owner.getIsNodeSuccess())
            {
                imvIsNodeSuccess = false;
                return 0;
            }
            try
            {
                create();
                imvDstIsOwbObjectCreated = true;
                imvIsNodeSuccess = true;
                progress.imvProgress++;
            }
            catch (MIRException e)
            {
                MBC_OWB.MSG_ID_CANNOT_PROCESS_OBJECT.log(new Object[] {getMirPath() + ": " + e.getMessage()});
                imvIsNodeSuccess = false;
            }
            return progress.imvProgress;
        }

        /**
         * The OMB path of the object (/PROJECT/MODULE/...).
         */
        public String getOmbPath()
        {
            return getOwnerOmbPath() + "/" + getSrcOwbPhysicalName();
        }

        /**
         * The OMB path of the owner, the context in which the object is made.
         */
        public String getOwnerOmbPath()
        {
            MapObject owner = getOwner();
            return owner instanceof ProjectObject ? ((ProjectObject) owner).getOmbPath() : ((OwbExpProject) owner).getOmbPath();
        }

        /**
         * The business name and description, as the values of an OMB SET PROPERTIES clause.
         */
        protected String namesClause()
        {
            return "SET PROPERTIES (BUSINESS_NAME, DESCRIPTION) VALUES (" + quote(getSrcOwbBusinessName()) + ", " + quote(imvSrcDescr) + ")";
        }
    }

    /**
     * An OMB string literal: quotes doubled.
     */
    public static String quote(String apValue)
    {
        return "'" + (apValue == null ? "" : apValue.replace("'", "''")) + "'";
    }

    /**
     * An Oracle module: a schema of the model, or the model itself for its classes outside a schema.
     */
    public static class Module extends ProjectObject
    {
        public Module(OwbExpProject apOwner, OwbEngine apOwbEngine, MIRObject apSrcMirObject) throws MIRException
        {
            super(apOwner, apOwbEngine, apSrcMirObject);
            imvSrcOwbPhysicalName = makeUniquePhysicalName(apOwner, false, Module.class);
        }

        @Override
        protected void create() throws MIRException
        {
            imvOwbEngine.execOmbQuery(getOwnerOmbPath(), "OMBCREATE ORACLE_MODULE '" + getSrcOwbPhysicalName() + "' " + namesClause());
        }
    }

    /**
     * A table of a module, from a class of the model.
     */
    public static class Table extends ProjectObject
    {
        public Table(Module apOwner, OwbEngine apOwbEngine, MIRClassifier apSrcMirClassifier) throws MIRException
        {
            super(apOwner, apOwbEngine, apSrcMirClassifier);
            // tables and views share the names of a module
            imvSrcOwbPhysicalName = makeUniquePhysicalName(apOwner, false, Table.class);
        }

        public String getOmbType()
        {
            return "TABLE";
        }

        @Override
        protected void create() throws MIRException
        {
            imvOwbEngine.execOmbQuery(getOwnerOmbPath(), "OMBCREATE " + getOmbType() + " '" + getSrcOwbPhysicalName() + "' " + namesClause());
        }
    }

    /**
     * A view of a module, from a SQL view of the model.
     */
    public static class View extends Table
    {
        public View(Module apOwner, OwbEngine apOwbEngine, MIRClassifier apSrcMirClassifier) throws MIRException
        {
            super(apOwner, apOwbEngine, apSrcMirClassifier);
        }

        @Override
        public String getOmbType()
        {
            return "VIEW";
        }
    }

    /**
     * A column of a table or view, from a feature of its class.
     */
    public static class Column extends ProjectObject
    {
        protected final MIRFeature imvSrcMirFeature;

        public Column(Table apOwner, OwbEngine apOwbEngine, MIRFeature apSrcMirFeature) throws MIRException
        {
            super(apOwner, apOwbEngine, apSrcMirFeature);
            imvSrcMirFeature = apSrcMirFeature;
            imvSrcOwbPhysicalName = makeUniquePhysicalName(apOwner, false, Column.class);
        }

        @Override
        public boolean compare(MapSearchKey apMapSearchKey)
        {
            if (apMapSearchKey instanceof MapSearchKeyBySrcFeature)
                return (((MapSearchKeyBySrcFeature) apMapSearchKey).imvSrcMirFeature == imvSrcMirFeature) == apMapSearchKey.imvCompare;
            return super.compare(apMapSearchKey);
        }

        /**
         * The OMB properties of the column's type: data type, length, precision, scale, as the
         * OWB type takes them.
         */
        protected String[] typeValues() throws MIRException
        {
            MIRType type = imvSrcMirFeature.getType();
            String owbType = MirTypeNameToOwbTypeName(type != null ? type.getDataType() : "");
            OwbTypeDef definition = getOwbTypeDef(owbType);
            String length = "", precision = "", scale = "";
            if (type != null && type.getLength() > 0)
            {
                if (definition.imvIsDefLength)
                    length = Integer.toString(type.getLength());
                else if (definition.imvIsDefPrecision)
                    precision = Integer.toString(type.getLength());
            }
            if (type != null && definition.imvIsDefScale && type.getScale() > 0)
                scale = Integer.toString(type.getScale());
            // a character type needs a length
            if (definition.imvIsDefLength && length.length() == 0)
                length = owbType.equalsIgnoreCase("CHAR") || owbType.equalsIgnoreCase("NCHAR") ? "1" : "4000";
            return new String[] {owbType, length, precision, scale};
        }

        @Override
        protected void create() throws MIRException
        {
            Table table = (Table) getOwner();
            String[] type = typeValues();
            boolean notNull = imvSrcMirFeature instanceof MIRStructuralFeature && !((MIRStructuralFeature) imvSrcMirFeature).getOptional();
            imvOwbEngine.execOmbQuery(table.getOwnerOmbPath(), "OMBALTER " + table.getOmbType() + " '" + table.getSrcOwbPhysicalName()
                + "' ADD COLUMN '" + getSrcOwbPhysicalName() + "' SET PROPERTIES (BUSINESS_NAME, DESCRIPTION, DATATYPE, LENGTH, PRECISION, SCALE, NOT_NULL)"
                + " VALUES (" + quote(getSrcOwbBusinessName()) + ", " + quote(imvSrcDescr) + ", " + quote(type[0]) + ", " + quote(type[1]) + ", "
                + quote(type[2]) + ", " + quote(type[3]) + ", " + quote(Util.JavaBoolToOmbBool(notNull)) + ")");
        }
    }

    /**
     * The model exported.
     */
    protected final MIRStoreModel imvSrcMirModel;

    /**
     * Class constructor: the tree of the objects to make from the model.
     *
     * @param apOwbEngine     OWB engine.
     * @param apMirModel      The model exported.
     * @param apProjectName   Name of the project to make, the model's when empty.
     */
    public OwbExpProject(OwbEngine apOwbEngine, MIRStoreModel apMirModel, String apProjectName) throws MIRException
    {
        super(null, apOwbEngine, apMirModel);
        imvSrcMirModel = apMirModel;
        if (apProjectName != null && apProjectName.trim().length() > 0)
        {
            String physicalName = apOwbEngine.adjOwbPhysicalName(apProjectName);
            if (physicalName.length() > 0)
            {
                imvSrcOwbPhysicalName = physicalName;
                imvSrcOwbBusinessName = apOwbEngine.adjOwbBusinessName(apProjectName);
            }
        }
        buildTree();
    }

    /**
     * Whether a classifier is exported: a table or view of the physical model, not one of a
     * connection.
     */
    protected static boolean isExported(MIRClassifier apClassifier)
    {
        return !(apClassifier.getParent() instanceof MIRConnectionPackage) && Util.isExportableClassifier(apClassifier);
    }

    /**
     * A module for each schema holding tables or views, a table or view for each, a column for each
     * of their features.
     */
    protected void buildTree() throws MIRException
    {
        Map<MIRObject, Module> modules = new LinkedHashMap<MIRObject, Module>();
        Set<MIRClassifier> classifiers = new ObjectCollector<MIRClassifier>(new short[] {MIRElementType.CLASS, MIRElementType.SQL_VIEW_ENTITY})
            .collect(imvSrcMirModel);
        for (MIRClassifier classifier : classifiers)
        {
            if (!isExported(classifier))
                continue;
            MIRNamespace namespace = classifier.getNamespace();
            MIRObject moduleSource = namespace != null && namespace.getName().length() > 0 ? namespace : imvSrcMirModel;
            Module module = modules.get(moduleSource);
            if (module == null)
            {
                module = new Module(this, imvOwbEngine, moduleSource);
                modules.put(moduleSource, module);
                addChild(module);
            }
            Table table = classifier instanceof MIRSQLViewEntity ? new View(module, imvOwbEngine, classifier) : new Table(module, imvOwbEngine, classifier);
            module.addChild(table);
            for (MIRFeature feature : classifier.getFeatureByPosition())
                if (feature.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY)
                    table.addChild(new Column(table, imvOwbEngine, feature));
        }
    }

    /**
     * The OMB path of the project.
     */
    public String getOmbPath()
    {
        return "/" + getSrcOwbPhysicalName();
    }

    @Override
    public boolean createOwbObject(Progress apProgress) throws MIRException
    {
        imvOwbEngine.execOmbQuery("/", "OMBCREATE PROJECT '" + getSrcOwbPhysicalName() + "' SET PROPERTIES (BUSINESS_NAME, DESCRIPTION) VALUES ("
            + quote(getSrcOwbBusinessName()) + ", " + quote(imvSrcDescr) + ")");
        imvDstIsOwbObjectCreated = true;
        apProgress.imvProgress++;
        return true;
    }

    /**
     * Saves the objects made in the repository.
     */
    public void commitProject() throws MIRException
    {
        MBC_OWB.MSG_ID_PROCESS_COMMIT.log(new Object[] {getSrcOwbPhysicalName()});
        imvOwbEngine.commit();
    }
}
