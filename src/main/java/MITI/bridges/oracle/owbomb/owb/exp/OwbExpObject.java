/*
 * Base tree node for exporting a MIR model object to OWB. At construction it captures the source
 * object's name, its OWB physical and business names and its description, each adjusted through
 * the engine, with fallbacks when a value is empty. Search keys let tree queries match nodes by
 * case-insensitive OWB name or by identity with a source classifier. Sibling selection feeds
 * unique-name generation with length arguments of 30 and 200. processNode runs createOwbObject and
 * records its outcome, and static helpers map MIR type names to OWB types and report which size
 * attributes a type takes.
 */
package MITI.bridges.oracle.owbomb.owb.exp;

import MITI.MIRException;
import MITI.bridges.atreemap.MapObject;
import MITI.bridges.atreemap.MapUtil;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.owbomb.Util;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;

import java.util.ArrayList;

public abstract class OwbExpObject extends MapObject
{
    /**
     * Key matched against the node's adjusted physical name, ignoring case. compare returns true
     * when that equality result equals imvCompare, so passing false selects every node whose name
     * differs.
     */
    public static class MapSearchKeyOwbName extends MapSearchKey
    {
        public final String imvOwbName;
        public MapSearchKeyOwbName(String apvOwbName, boolean apvCompare)
        {
            super(apvCompare);
            imvOwbName = apvOwbName;
        }
        /**
         * Defaults compare to true, so the key selects nodes with an equal name; the other
         * one-argument key constructors below follow the same rule.
         */
        public MapSearchKeyOwbName(String apvOwbName)
        {
            this(apvOwbName, true);
        }
    }

    /**
     * Same rule as the physical-name key, but tested against the adjusted business name.
     */
    public static class MapSearchKeyOwbBusinessName extends MapSearchKey
    {
        public final String imvOwbBusinessName;
        public MapSearchKeyOwbBusinessName(String apvOwbBusinessName, boolean apvCompare)
        {
            super(apvCompare);
            imvOwbBusinessName = apvOwbBusinessName;
        }
        public MapSearchKeyOwbBusinessName(String apvOwbBusinessName)
        {
            this(apvOwbBusinessName, true);
        }
    }

    /**
     * Matched in compare by reference identity (==) against the node's source MIR object, not by
     * equals.
     */
    public static class MapSearchKeyBySrcClassifier extends MapSearchKey
    {
        public MIRClassifier imvSrcMirClassifier;
        public MapSearchKeyBySrcClassifier(MIRClassifier apvSrcMirClassifier, boolean apvCompare)
        {
            super(apvCompare);
            imvSrcMirClassifier = apvSrcMirClassifier;
        }
        public MapSearchKeyBySrcClassifier(MIRClassifier apvSrcMirClassifier)
        {
            this(apvSrcMirClassifier, true);
        }
    }

    public static class MapSearchKeyBySrcFeature extends MapSearchKey
    {
        public MIRFeature imvSrcMirFeature;
        public MapSearchKeyBySrcFeature(MIRFeature apvSrcMirFeature, boolean apvCompare)
        {
            super(apvCompare);
            imvSrcMirFeature = apvSrcMirFeature;
        }
        public MapSearchKeyBySrcFeature(MIRFeature apvSrcMirFeature)
        {
            this(apvSrcMirFeature, true);
        }
    }

    public static class MapSearchKeyByPosition extends MapSearchKey
    {
        public int imvPosition;
        public MapSearchKeyByPosition(int apvPosition, boolean apvCompare)
        {
            super(apvCompare);
            imvPosition = apvPosition;
        }
        public MapSearchKeyByPosition(int apvPosition)
        {
            this(apvPosition, true);
        }
    }

    public static class MapSearchKeyBySrcKey extends MapSearchKey
    {
        public MIRKey imvSrcMirKey;
        public MapSearchKeyBySrcKey(MIRKey apvSrcMirKey, boolean apvCompare)
        {
            super(apvCompare);
            imvSrcMirKey = apvSrcMirKey;
        }
        public MapSearchKeyBySrcKey(MIRKey apvSrcMirKey)
        {
            this(apvSrcMirKey, true);
        }
    }

    public static class MapSearchKeyByCorrFeature extends MapSearchKey
    {
        public MIRFeature imvCorrMirFeature;
        public MapSearchKeyByCorrFeature(MIRFeature apvCorrMirFeature, boolean apvCompare)
        {
            super(apvCompare);
            imvCorrMirFeature = apvCorrMirFeature;
        }
        public MapSearchKeyByCorrFeature(MIRFeature apvCorrMirFeature)
        {
            this(apvCorrMirFeature, true);
        }
    }

    public static class MapSearchKeyByDirection extends MapSearchKey
    {
        public int imvDirection;
        public MapSearchKeyByDirection(int apvDirection, boolean apvCompare)
        {
            super(apvCompare);
            imvDirection = apvDirection;
        }
        public MapSearchKeyByDirection(int apvDirection)
        {
            this(apvDirection, true);
        }
    }

    /**
     * Shared by all instances and created lazily on the first MirTypeNameToOwbTypeName call, then
     * reused.
     */
    protected static MIRDataTypeConverter smvMirDataTypeConverter = null;

    protected OwbEngine imvOwbEngine;
    protected MIRObject imvSrcMirObject;
    /**
     * Defaults are empty strings rather than null, so a node built with a null source object still
     * answers getters and the length checks below.
     */
    protected String imvSrcMirName = "";
    protected String imvSrcOwbPhysicalName = "";
    protected String imvSrcOwbBusinessName = "";
    protected String imvSrcDescr = "";
    /**
     * The base createOwbObject returns this flag unchanged, so processNode reports false unless
     * the flag is set elsewhere.
     */
    protected boolean imvDstIsOwbObjectCreated = false;

    public OwbExpObject(OwbExpObject apOwner, OwbEngine apOwbEngine, MIRObject apSrcMirObject)
    {
        super(apOwner);
        imvOwbEngine = apOwbEngine;
        imvSrcMirObject = apSrcMirObject;
        if (imvSrcMirObject != null)
        {
            // Derivation order matters: the business name comes from the logical name, while the
            // physical name prefers the model object's physical name and falls back to the logical
            // name.
            imvSrcMirName = imvSrcMirObject.getName();
            imvSrcOwbBusinessName = imvOwbEngine.adjOwbBusinessName(imvSrcMirName);
            if (imvSrcMirObject instanceof MIRModelObject)
            {
                imvSrcOwbPhysicalName =
                    imvOwbEngine.adjOwbPhysicalName(((MIRModelObject)imvSrcMirObject).getPhysicalName());
            }
            // Covers a source that is not a model object, or a model object whose adjusted
            // physical name is empty. For example, an empty physical name with name "Customer"
            // yields adjOwbPhysicalName("Customer").
            if (imvSrcOwbPhysicalName.length() <= 0)
            {
                imvSrcOwbPhysicalName = imvOwbEngine.adjOwbPhysicalName(imvSrcMirName);
            }
            if (imvSrcMirObject.isInstanceOf(MIRElementType.ELEMENT))
            {
                imvSrcDescr = imvOwbEngine.adjOwbDesc(((MIRElement)imvSrcMirObject).getDescription());
            }
            // If the object passes both type checks, this assignment runs second and its
            // description replaces the one from getDescription.
            if (imvSrcMirObject.isInstanceOf(MIRElementType.MODEL_OBJECT))
            {
                imvSrcDescr =
                    imvOwbEngine.adjOwbDesc(Util.getDescription(((MIRModelObject)imvSrcMirObject)));
            }
            // If adjustment still leaves a name empty, the adjusted "Undefined" placeholder is
            // used instead. This keeps later uniqueness checks and name lookups working on a
            // non-empty value.
            if (imvSrcOwbPhysicalName.length() <= 0)
            {
                imvSrcOwbPhysicalName = imvOwbEngine.adjOwbPhysicalName("Undefined");
            }
            if (imvSrcOwbBusinessName.length() <= 0)
            {
                imvSrcOwbBusinessName = imvOwbEngine.adjOwbBusinessName("Undefined");
            }
        }
    }

    /**
     * Collects nodes under apOwbExpObject with a ByThis key whose compare flag is false, so, by
     * the inversion rule shown in compare, this node itself is left out. apClass narrows the
     * result when non-null, and apInTree chooses selectInTree over selectInChild.
     */
    protected ArrayList<MapObject> selectObjects(OwbExpObject apOwbExpObject, boolean apInTree, Class<?> apClass)
    {
        ArrayList<MapObject> resultObjects;
        if(apInTree)
        {
            if (apClass != null)
            {
                resultObjects = apOwbExpObject.selectInTree(
                    new ArrayList<>(),
                    new MapSearchKey[] {
                        new MapSearchKeyByThis(this, false),
                        new MapSearchKeyByClass(apClass)});
            }
            else
            {
                resultObjects = apOwbExpObject.selectInTree(
                    new ArrayList<>(),
                    new MapSearchKey[] {
                        new MapSearchKeyByThis(this, false)});
            }
        }
        else
        {
            if (apClass != null)
            {
                resultObjects = apOwbExpObject.selectInChild(
                    new ArrayList<>(),
                    new MapSearchKey[] {
                        new MapSearchKeyByThis(this, false),
                        new MapSearchKeyByClass(apClass)});
            }
            else
            {
                resultObjects = apOwbExpObject.selectInChild(
                    new ArrayList<>(),
                    new MapSearchKey[] {
                        new MapSearchKeyByThis(this, false)});
            }
        }
        return resultObjects;
    }

    protected String[] selectPhysicalNames(OwbExpObject apOwbExpObject, boolean apInTree, Class<?> apClass)
    {
        ArrayList<MapObject> resultObjects = selectObjects(apOwbExpObject, apInTree, apClass);
        // The array keeps selection order, and each match is cast to OwbExpObject, so every
        // selected node must be one.
        String[] names = new String[resultObjects.size()];
        for(int i = 0; i < resultObjects.size(); ++i)
        {
            names[i] = ((OwbExpObject)resultObjects.get(i)).getSrcOwbPhysicalName();
        }
        return names;
    }

    protected String[] selectBusinessNames(OwbExpObject apOwbExpObject, boolean apInTree, Class<?> apClass)
    {
        ArrayList<MapObject> resultObjects = selectObjects(apOwbExpObject, apInTree, apClass);
        String[] names = new String[resultObjects.size()];
        for(int i = 0; i < resultObjects.size(); ++i)
        {
            names[i] = ((OwbExpObject)resultObjects.get(i)).getSrcOwbBusinessName();
        }
        return names;
    }

    protected String makeUniquePhysicalName(OwbExpObject apOwbExpObject, boolean apInTree, Class<?> apClass) throws MIRException
    {
        // Passes the other nodes' physical names and this node's physical name to makeUniqueString
        // with 30 as the length argument; the business-name variant below uses 200.
        return MapUtil.makeUniqueString(selectPhysicalNames(apOwbExpObject, apInTree, apClass), imvSrcOwbPhysicalName, 30);
    }

    protected String makeUniqueBusinessName(OwbExpObject apOwbExpObject, boolean apInTree, Class<?> apClass) throws MIRException
    {
        return MapUtil.makeUniqueString(selectBusinessNames(apOwbExpObject, apInTree, apClass), imvSrcOwbBusinessName, 200);
    }

    @Override
    public boolean compare(MapSearchKey apMapSearchKey)
    {
        // Example: MapSearchKeyOwbName("CUSTOMER") with compare true matches a node whose physical
        // name is "Customer"; with compare false it matches every other node. Key types not tested
        // here fall through to MapObject's compare.
        if(apMapSearchKey instanceof MapSearchKeyOwbName)
        {
            return (((MapSearchKeyOwbName)apMapSearchKey).imvOwbName.compareToIgnoreCase(
                imvSrcOwbPhysicalName) == 0) == apMapSearchKey.imvCompare;
        }
        else if(apMapSearchKey instanceof MapSearchKeyOwbBusinessName)
        {
            return (((MapSearchKeyOwbBusinessName)apMapSearchKey).imvOwbBusinessName.compareToIgnoreCase(
                imvSrcOwbBusinessName) == 0) == apMapSearchKey.imvCompare;
        }
        else if(apMapSearchKey instanceof MapSearchKeyBySrcClassifier)
        {
            return (((MapSearchKeyBySrcClassifier)apMapSearchKey).imvSrcMirClassifier == imvSrcMirObject) == apMapSearchKey.imvCompare;
        }
        return super.compare(apMapSearchKey);
    }

    public String getMirPath()
    {
        // Recurses up the owner chain and prefixes a backslash at each level. A root named "M"
        // owning "T" gives "\M\T", and a root alone gives "\M". Each owner is cast to
        // OwbExpObject.
        return (imvOwner != null ? ((OwbExpObject)imvOwner).getMirPath(): "") + "\\" + imvSrcMirName;
    }

    public String getSrcMirName()
    {
        return imvSrcMirName;
    }

    public String getSrcOwbPhysicalName()
    {
        return imvSrcOwbPhysicalName;
    }

    /**
     * Flags which size attributes an OWB type accepts. getOwbTypeDef only sets the flags and
     * leaves every min/max bound at 0.
     */
    public static class OwbTypeDef
    {
        public boolean imvIsDefLength = false;
        public int imvMinLength = 0;
        public int imvMaxLength = 0;

        public boolean imvIsDefPrecision = false;
        public int imvMinPrecision = 0;
        public int imvMaxPrecision = 0;

        public boolean imvIsDefSecPrecision = false;
        public int imvMinSecPrecision = 0;
        public int imvMaxSecPrecision = 0;

        public boolean imvIsDefScale = false;
        public int imvMinScale = 0;
        public int imvMaxScale = 0;

    }

    /**
     * On first call, builds the converter for an Oracle 11.0.0 data store targeting "OWB". The
     * input is upper-cased before lookup, so it must not be null. When the converter has no
     * mapping, the method returns VARCHAR2.
     */
    public static String MirTypeNameToOwbTypeName(String apMirTypeName) throws MIRException
    {
        if(smvMirDataTypeConverter == null)
        {
            MIRDataStoreVersion mirDataStoreVersion =
                new MIRDataStoreVersion("ORACLE", 11, 0, 0);
            smvMirDataTypeConverter = new MIRDataTypeConverter(mirDataStoreVersion, "OWB");
        }
        String owbTypeName = smvMirDataTypeConverter.getExportTypeName(apMirTypeName.toUpperCase());
        if(owbTypeName != null)
        {
            return owbTypeName;
        }
        return "VARCHAR2";
    }

    public static OwbTypeDef getOwbTypeDef(String apOwbTypeName)
    {
        OwbTypeDef owbTypeDef = new OwbTypeDef();

        // Names are compared ignoring case. "number" sets precision and scale, while an unlisted
        // type such as DATE returns all flags false.
        if (apOwbTypeName.compareToIgnoreCase("CHAR") == 0 ||
            apOwbTypeName.compareToIgnoreCase("NCHAR") == 0 ||
            apOwbTypeName.compareToIgnoreCase("NVARCHAR2") == 0 ||
            apOwbTypeName.compareToIgnoreCase("RAW") == 0 ||
            apOwbTypeName.compareToIgnoreCase("VARCHAR2") == 0 ||
            apOwbTypeName.compareToIgnoreCase("VARCHAR") == 0 )
        {
            owbTypeDef.imvIsDefLength = true;
        }
        else if (apOwbTypeName.compareToIgnoreCase("NUMBER") == 0)
        {
            owbTypeDef.imvIsDefPrecision = true;
            owbTypeDef.imvIsDefScale = true;
        }
        else if (apOwbTypeName.compareToIgnoreCase("FLOAT") == 0)
        {
            owbTypeDef.imvIsDefPrecision = true;
        }
        else if (apOwbTypeName.compareToIgnoreCase("INTERVAL DAY TO SECOND") == 0)
        {
            // INTERVAL DAY TO SECOND takes both a leading precision and a fractional-second
            // precision; YEAR TO MONTH takes only the former.
            owbTypeDef.imvIsDefPrecision = true;
            owbTypeDef.imvIsDefSecPrecision = true;
        }
        else if (apOwbTypeName.compareToIgnoreCase("INTERVAL YEAR TO MONTH") == 0)
        {
            owbTypeDef.imvIsDefPrecision = true;
        }
        else if (apOwbTypeName.compareToIgnoreCase("TIMESTAMP") == 0 ||
            apOwbTypeName.compareToIgnoreCase("TIMESTAMP WITH LOCAL TIME ZONE") == 0 ||
            apOwbTypeName.compareToIgnoreCase("TIMESTAMP WITH TIME ZONE") == 0)
        {
            // TIMESTAMP variants take only fractional-second precision, not length or precision.
            owbTypeDef.imvIsDefSecPrecision = true;
        }
        return owbTypeDef;
    }

    public String getSrcOwbBusinessName()
    {
        return imvSrcOwbBusinessName;
    }

    @Override
    public int processNode() throws MIRException
    {
        Progress progress = new Progress();
        // Completion and success both take createOwbObject's result. The returned value is
        // whatever imvProgress holds after that call.
        imvIsNodeCompleted = imvIsNodeSuccess = createOwbObject(progress);
        return progress.imvProgress;
    }

    // Stub
    public boolean createOwbObject(Progress apProgress) throws MIRException
    {
        // Leaves apProgress untouched and returns the created flag as it stands.
        return imvDstIsOwbObjectCreated;
    }
}
