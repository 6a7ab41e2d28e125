/*
 * Static helpers for the bridge code. They map MIR data type names to java.sql.Types codes, build
 * and shorten technical and business names, and build Mir class names and comma lists. They also
 * find SQL view statements and fallback data types, read version data from the MIR.jar manifest,
 * and merge filter expressions joined by ||. Shared state is two maps filled once in the static
 * block: the data type table and a table of renamed element type names. After that block the
 * methods only read these maps, so they can be called in any order.
 */
package MITI.bridges.bo.mm.common;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRType;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.util.StringDigest;

import com.bobj.mm.sdk.ConfigurationObject;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class IntegratorUtil {
	/**
	 * Keys are upper-case MIR data type names and values are java.sql.Types codes; mirToBoType
	 * upper-cases its input before lookup, so matching ignores case.
	 */
	private static final Map<String, Integer> mirToBoDataType = new HashMap<String, Integer>();
	
	/**
	 * Maps an element type name that is no longer used to the name now in use; names not listed
	 * pass through unchanged.
	 */
	private static Map<String, String> renamedObjects = new HashMap<String, String>();
	
	private static final String MITI_VERSION	 = "Miti-Version";
	private static final String MITI_BUILD_DATE	 = "Miti-BuildDate";
	private static final String ERR_NO_VERSION   = "Cannot locate MITI version information: ";
	private static final String DEFAULT_VERSION  = "1.0";
	
	static {
		// Each key is upper-cased so it matches the upper-cased lookup in mirToBoType. Several
		// names deliberately map to OTHER, which is also the result for any name not in the table.
		mirToBoDataType.put("undefined".toUpperCase(), java.sql.Types.OTHER);
		mirToBoDataType.put("SQL_BINARY".toUpperCase(), java.sql.Types.VARBINARY);
		mirToBoDataType.put("SQL_CHAR".toUpperCase(), java.sql.Types.CHAR);
		mirToBoDataType.put("SQL_INTEGER".toUpperCase(), java.sql.Types.INTEGER);
		mirToBoDataType.put("SQL_NUMERIC".toUpperCase(), java.sql.Types.NUMERIC);
		mirToBoDataType.put("SQL_DOUBLE".toUpperCase(), java.sql.Types.DOUBLE);
		mirToBoDataType.put("SQL_LONGVARBINARY".toUpperCase(), 
				java.sql.Types.LONGVARBINARY);
		mirToBoDataType.put("SQL_LONGVARCHAR".toUpperCase(), java.sql.Types.VARCHAR);
		mirToBoDataType.put("SQL_REAL".toUpperCase(), java.sql.Types.REAL);
		mirToBoDataType.put("SQL_SMALLINT".toUpperCase(), java.sql.Types.SMALLINT);
		mirToBoDataType.put("SQL_TINYINT".toUpperCase(), java.sql.Types.TINYINT);		
		mirToBoDataType.put("SQL_VARBINARY".toUpperCase(), java.sql.Types.VARBINARY);
		mirToBoDataType.put("SQL_VARCHAR".toUpperCase(), java.sql.Types.VARCHAR);
		mirToBoDataType.put("SQL_TIMESTAMP".toUpperCase(), java.sql.Types.TIMESTAMP);
		mirToBoDataType.put("SQL_TIME".toUpperCase(), java.sql.Types.TIME);
		mirToBoDataType.put("SQL_DATE".toUpperCase(), java.sql.Types.DATE);
		
		mirToBoDataType.put("AUTOINCREMENT".toUpperCase(), java.sql.Types.OTHER);  // UNSUPPORTED
		mirToBoDataType.put("SQL_BIGINT".toUpperCase(), java.sql.Types.BIGINT);
		mirToBoDataType.put("SQL_BLOB".toUpperCase(), java.sql.Types.LONGVARBINARY);   
		mirToBoDataType.put("SQL_BOOLEAN".toUpperCase(), java.sql.Types.BOOLEAN);
		mirToBoDataType.put("SQL_CLOB".toUpperCase(), java.sql.Types.LONGVARBINARY);  
		mirToBoDataType.put("SQL_NCHAR".toUpperCase(), java.sql.Types.VARCHAR);     
		mirToBoDataType.put("SQL_NVARCHAR".toUpperCase(), java.sql.Types.VARCHAR);     
		mirToBoDataType.put("SQL_NLONGVARCHAR".toUpperCase(), java.sql.Types.VARCHAR);     
		mirToBoDataType.put("SQL_NCLOB".toUpperCase(), java.sql.Types.LONGVARBINARY);     
		mirToBoDataType.put("SQL_DATALINK".toUpperCase(), java.sql.Types.OTHER);     // UNSUPPORTED     
		mirToBoDataType.put("SQL_DECIMAL".toUpperCase(), java.sql.Types.DECIMAL);     
		mirToBoDataType.put("SQL_FLOAT".toUpperCase(), java.sql.Types.FLOAT);     
		mirToBoDataType.put("SQL_INTERVAL_MONTH".toUpperCase(), java.sql.Types.NUMERIC);
		mirToBoDataType.put("SQL_INTERVAL_YEAR".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_YEAR_TO_MONTH".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_DAY".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_HOUR".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_MINUTE".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_SECOND".toUpperCase(), java.sql.Types.NUMERIC);
		mirToBoDataType.put("SQL_INTERVAL_DAY_TO_HOUR".toUpperCase(), java.sql.Types.NUMERIC);
		mirToBoDataType.put("SQL_INTERVAL_DAY_TO_MINUTE".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_DAY_TO_SECOND".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_HOUR_TO_MINUTE".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_HOUR_TO_SECOND".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_INTERVAL_MINUTE_TO_SECOND".toUpperCase(), java.sql.Types.NUMERIC);     
		mirToBoDataType.put("SQL_REF".toUpperCase(), java.sql.Types.OTHER);     // UNSUPPORTED     
		mirToBoDataType.put("SQL_TIME_WITH_TIME_ZONE".toUpperCase(), java.sql.Types.TIMESTAMP);     
		mirToBoDataType.put("SQL_TIMESTAMP_WITH_TIME_ZONE".toUpperCase(), java.sql.Types.TIMESTAMP);     
		                                                                                                                                           
		// Map old element names to their current names
		renamedObjects.put("StoreModel", "Model");
		renamedObjects.put("StoreConnection", "ModelConnection");
	}
	
	/**
	 * Returns the renamed value when one is registered, otherwise the input itself, so
	 * "StoreModel" gives "Model" and "Table" stays "Table".
	 */
	private static String getExistingObjectName(String mirObjectName) {
		String newObjName = renamedObjects.get(mirObjectName);
		return (newObjName==null) ? mirObjectName : newObjName;
	}

	public static String getMirTypeName(MIRProfileEntity e) {
		return getMirTypeName(e.getElementType());
	}

	public static String getElementTypeName(MIRProfileEntity e) {
		return getElementTypeName(e.getElementType());
	}

	/**
	 * Prefixes "Mir" to the current element type name, so a type named StoreModel yields
	 * "MirModel"; a null name gives "Mirnull" because StringBuilder appends null that way.
	 */
	public static String getMirTypeName(short elementType) {
		String typeName = getElementTypeName(elementType);
		StringBuilder mirTypName = new StringBuilder("Mir");
		mirTypName.append(typeName);
		return mirTypName.toString();
	}

	public static String getElementTypeName(short elementType) {
		String name = MIRElementType.getName(elementType);
		return getExistingObjectName(name);
	}

	/**
	 * Appends the Mir class name to buf with a comma separator when buf is not empty.
	 */
	public static void appendMirClassName(StringBuilder buf, short elementType) {
		String typeName = getMirTypeName(elementType);
		appendCSVString(buf, typeName);
	}

	/**
	 * Lookup ignores case, so "sql_varchar" gives VARCHAR; unknown names give OTHER. The input
	 * must not be null because toUpperCase is called on it.
	 */
	public static int mirToBoType(String mirDataType) {
		Integer sqlDataType = mirToBoDataType.get(mirDataType.toUpperCase());
		return (sqlDataType==null) ? java.sql.Types.OTHER : sqlDataType.intValue();
	}

	/**
	 * When the logical data type maps to OTHER, the physical name is tried as a second lookup key;
	 * the first result is kept if the physical name is null.
	 */
	public static int getBoDataType(MIRType mirDataType) {
		int result = mirToBoType(mirDataType.getDataType());
		if (result==java.sql.Types.OTHER && mirDataType.getPhysicalName()!=null) {
			result = mirToBoType(mirDataType.getPhysicalName());
		}
		return result;
	}
	
	public static boolean isEmpty(String str) {
		return (str==null) || (str.length()==0);
	}
    
    public static boolean isEmpty(String[] a) {
        return (a==null) || (a.length==0);
    }

	/**
	 * Uses the physical name of model objects and falls back to the plain name when that is empty
	 * or the object is not a model object; a null object yields null.
	 */
	public static String getTechnicalName(MIRObject object) {
		String technicalName = null;
		if (object instanceof MIRModelObject) {
			technicalName = ((MIRModelObject) object).getPhysicalName();
		}
		if (isEmpty(technicalName)) {
			technicalName = (object==null) ? null : object.getName();
		}
		return technicalName;
	}

	public static String getBusinessName(MIRObject object) {
		return (object==null) ? null : object.getName();
	}
	
	public static String getNativeType(MIRObject object) {
		String typeName = null;
		if (object instanceof MIRElement) {
			MIRElement element = (MIRElement) object;
			typeName = element.getNativeType();
		}
		return typeName;
	}
	
	/**
	 * Empty or null names become "<no name>". Longer names keep their first 128 characters, so a
	 * 200-character name is cut to 128 and a 128-character name is returned unchanged.
	 */
	public static String adjustName(String name) {
		if (isEmpty(name)) {
		   name = "<no name>";
		}
		else if(name.length() >= 128) { // truncate to the maximum name length
			name = name.substring(0, 128);
		}
		return name;
	}

	public static String getAdjustedTechnicalName(MIRObject object) {
		return adjustName(getTechnicalName(object));
	}

	public static String getAdjustedBusinessName(MIRObject object) {
		return adjustName(getBusinessName(object));
	}

	/**
	 * The technical name is the physical name or the plain name. The business name is the plain
	 * name, or the technical name when the plain name is empty. Both are passed through adjustName
	 * before being set.
	 */
	public static void setNames(ConfigurationObject configObject, MIRObject mirObject) {
		String techName = getTechnicalName(mirObject);
		String busName = getBusinessName(mirObject);

		configObject.setTechnicalName(adjustName(techName));
		techName = (isEmpty(busName)) ? techName : busName;
		configObject.setBusinessName(adjustName(techName));
	}

	/**
	 * Only when the feature has no type of its own does it borrow one: a SQL view attribute takes
	 * its source feature's type and a level attribute takes its dimension attribute's type.
	 * Otherwise, or when that link is missing, the result stays null.
	 */
	public static MIRType getDataType(MIRFeature f) {
		MIRType dataType = f.getType();
		if (dataType == null) {
			if (f.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE) { // SQL view attribute
				MIRFeature sourceFeature = ((MIRSQLViewAttribute) f).getSourceFeature();
				if(null != sourceFeature)
					dataType = sourceFeature.getType();
			} else if(f.getElementType()== MIRElementType.LEVEL_ATTRIBUTE) { // level attribute
				MIRDimensionAttribute dimensionAttribute = ((MIRLevelAttribute)f).getDimensionAttribute();
				if(dimensionAttribute != null) {
					dataType = dimensionAttribute.getType();
				}
			}
		}
		return dataType;
	}

	/**
	 * Non-view classifiers give null. For views, the classifier map's operation wins and the
	 * entity's view statement is used only when that operation is null or empty.
	 */
	public static String getSqlViewStatement(MIRClassifier entity) {
		if (entity.getElementType()!=MIRElementType.SQL_VIEW_ENTITY) { // only SQL view entities
			return null;
		}
		String stmt = null;
		MIRClassifierMap classifierMap = entity.getClassifierMap();
		if (classifierMap != null) {
			stmt = classifierMap.getOperation();
		}
		if (isEmpty(stmt)) {
			MIRSQLViewEntity viewTable = (MIRSQLViewEntity) entity;
			stmt = viewTable.getViewStatement();
		}
		return stmt;
	}

	/**
	 * Only LEFT, RIGHT, INPUT and OUTPUT, in any case, are accepted; the result is their first
	 * character as written, so "left" gives "l" and any other name gives null.
	 */
	static String getShortDataSetName(String name) {
		boolean validName = "LEFT".equalsIgnoreCase(name) || "RIGHT".equalsIgnoreCase(name)
							|| "INPUT".equalsIgnoreCase(name) || "OUTPUT".equalsIgnoreCase(name);
		String shortName =  (validName) ? name.substring(0, 1) : null;
		return shortName;
	}

	/**
	 * Recurses up to the root first, so segments appear root to leaf, each preceded by
	 * File.separator: on Unix a column under a table under a model gives "/Model/Table/Col". An
	 * unnamed object contributes "_" + its element type text + "_".
	 */
	public static String getObjectPath(MIRObject obj) {
		StringBuilder fullPath = new StringBuilder();
		MIRObject parent = obj.getParent();
		if (parent != null) {
			fullPath.append(getObjectPath(parent));
		}
		String pathSegment = obj.getName();
		if (isEmpty(pathSegment)) {
			pathSegment = String.format("_%s_", MIRElementType.toString(obj.getElementType()));
		}
        fullPath.append(File.separator).append(pathSegment);
		return fullPath.toString();
	}
	
	// Not implemented; always returns null
	static String getJoinFilterLookupOperation(MIRTransformation transformation) {
		return null;
	}

	/**
	 * Compares by reference, so the map counts as inside the transformation only when its parent
	 * is that exact object.
	 */
	static boolean isMapInTransformation(MIRClassifierMap map, MIRTransformation transformation) {
		return map.getParent() == transformation;
	}

	// Not implemented; always returns null
	static MIRDataSet getInputDataSet(MIRTransformation transformation) {
		return null;
	}
	
	// Not implemented; always returns null
	private static MIRDataSet getOutputDataSet(MIRTransformation transformation) {
		return null;
	}

	// Not implemented; always returns null
	static String getReaderWriterOperation(MIRTransformation transformation) {
		return null;
	}
	
	// Not implemented; always returns null
	static String getClassifierLevelOperation(MIRTransformation transformation) {
		return null;
	}
    
    /**
     * Opens <mitiHomePath>/java/MIR.jar and reads the Miti-Version and Miti-BuildDate main
     * manifest attributes; either may be null when absent. A missing jar or missing manifest
     * raises an Exception, and the jar is closed in the finally block on every path after it
     * opens.
     */
    public static MitiVersionInfo extractMitiVersion(String mitiHomePath) throws Exception{
        StringBuilder jarPath = new StringBuilder(mitiHomePath);
        jarPath.append(File.separator).append("java");
        
        File mirExtension = new File(jarPath.toString(), "MIR.jar");
        if(!mirExtension.exists()){
            throw new Exception(ERR_NO_VERSION+mirExtension.getAbsolutePath());
        }
        
        JarFile mirJar=null;
        try{
            mirJar = new JarFile(mirExtension);

            Manifest manifest = mirJar.getManifest();
            
            Attributes attrs;
            if(manifest!=null && (attrs=manifest.getMainAttributes())!=null){

                String mitiVersion = attrs.getValue(MITI_VERSION);
                String buildDate = attrs.getValue(MITI_BUILD_DATE);

                return new MitiVersionInfo(mitiVersion, buildDate);
            }
        }finally{
            if(mirJar!=null) mirJar.close();
        }

        throw new Exception(ERR_NO_VERSION+mitiHomePath);
    }

    /**
     * With a null version the text is " MIMB Integrator Version 1.0. Profile 'p' ". Otherwise
     * MitiVersionInfo.toString takes the place of "Version 1.0".
     */
    public static String createIntegratorVersionComment(MitiVersionInfo version, String profile){
        StringBuilder buffer = new StringBuilder(" MIMB Integrator ");
        if(version!=null)
            buffer.append(version.toString());
        else
            buffer.append("Version " + DEFAULT_VERSION);
        
        buffer.append(". Profile '").append(profile).append("' ");
        
        return buffer.toString();
    }
	
    /**
     * Walks backwards from start over spaces and '(' only. It is true when it reaches the start of
     * text or stops on a '|' that has another '|' before it. For "A || (B" with start at B, it
     * skips '(' and the space, then stops at the second '|', finds '|' before it and returns true.
     */
    private static boolean isExprStart(String text, int start) {
		int i = start;
		char ch = 0;
		scan:
		while (--i>=0) {
			ch = text.charAt(i);
			switch (ch) {
			case ' ':
			case '(':
				break;
			case '|':
				break scan;
			default:
				return false; // not a stand-alone sub-expression
			}
		}
		if (i<0) {
			return true;
		}
		// A single '|' fails here, because only the two-character OR operator delimits an operand.
		return ((ch=='|') && (i>0) && (text.charAt(i-1)=='|'));
	}

	/**
	 * Mirror of isExprStart: walks forward from start over spaces and ')' and is true at the end
	 * of text or at a "||" pair.
	 */
	private static boolean isExprEnd(String text, int start) {
		char ch = 0;
		int len = text.length();
		int i = start;
		scan:
		while (i<len) {
			ch = text.charAt(i);
			switch (ch) {
			case ' ':
			case ')':
				i++;
				break;
			case '|':
				break scan;
			default:
				return false; // not a stand-alone sub-expression
			}
		}
		if (i>=len) {
			return true;
		}
		return (ch=='|') && (i<len-1) && (text.charAt(i+1)=='|');
	}
	
	/*
	 * Check for an expression being a sub-expression,
	 * that is, that it is preceded and followed only by the OR operator || and 
	 * possible parentheses ().
	 * We do not attempt to resolve combinations of ANDs and ORs here
	 * (e.g. A OR (B AND C)), since that would require full parsing of an expression.
	 */
	private static boolean isSubExpression(String text, String sub) {
		boolean pass = true;
		int from = 0;
		int len = sub.length();
		int pos = 0; 
		while ((pos = text.indexOf(sub, from))>=0) {
			// determine if surrounding characters are empty, parentheses or an OR operator
			if (isExprStart(text, pos) && isExprEnd(text, pos+len)) {
				return pass;
			}
			from = pos + len;
		}
		return !pass;
	}
	
	/**
	 * An empty side yields the other one unchanged. With both present, the longer one (expr1 on
	 * equal length) is kept alone if the shorter one is already one of its OR operands. Otherwise
	 * both are joined as "expr1 || expr2" in their original order. Example: "A" and "A || B" give
	 * "A || B", while "X > 1" and "Y" give "X > 1 || Y".
	 */
	public static String getMergedExpression(String expr1, String expr2) {
		if (isEmpty(expr1) && !isEmpty(expr2)) {
			expr1 = expr2;
		}
		else if (!isEmpty(expr1) && !isEmpty(expr2)){
			final String leftExpr; 
			final String rightExpr;
			if(expr1.length() >= expr2.length()){
				leftExpr = expr1;
				rightExpr = expr2;
			}
			else{
				leftExpr = expr2;
				rightExpr = expr1;
			}
			
			if (isSubExpression(leftExpr, rightExpr)) {
				expr1 = leftExpr;
			} else {
				expr1 = String.format("%s || %s", expr1, expr2);
			}
		}
		return expr1;
	}
    
    /**
     * Null values are skipped. A comma is written whenever sb already holds text, including text
     * not written by this method, and an empty s still adds that comma.
     */
    public static void appendCSVString(StringBuilder sb, String s){
        if(s!=null){
            if(sb.length()>0){
                sb.append(',');
            }
            sb.append(s);
        }
    }
    /**
     * Null and empty input both hash the empty string; the bytes come from the platform default
     * charset, so the same text can digest differently on platforms with different defaults.
     */
    public static String getStringDigest(String data) throws NoSuchAlgorithmException {
        return StringDigest.getSha1().update((isEmpty(data)? "": data).getBytes()).toString();
    }

}
// end of class IntegratorUtil
