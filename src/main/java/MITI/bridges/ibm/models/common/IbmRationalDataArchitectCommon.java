/*
 * Builds the classpath a bridge needs to read IBM Rational Data Architect models, for the one
 * product version chosen in the bridge options. buildRdaClassPath reads the version and the
 * installation directory, and maps the Latest choice to 9.1.3. It then adds the shared bridge jar
 * and one version-specific bridge jar from the bridge's Java directory, followed by the product's
 * own libraries from the installation. Versions 6.1 and 6.1 FP1 use fixed jar paths relative to
 * the installation. Later versions pass a list of Eclipse plugin ids to EclipseLib together with
 * the installation directory. After all additions it logs a warning when the ClassPath reports
 * that it is not complete.
 */
package MITI.bridges.ibm.models.common;

import MITI.MIRException;
import MITI.bridges.eclipselib.EclipseLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Arrays;

/**
 * Common part of the bridge for IBM Rational Data Architect.
 *
 */
public class IbmRationalDataArchitectCommon {
        
  /**
   * Jar paths for version 6.1, relative to the installation directory from the options: the
   * product's model plugins under rda_prod and the EMF runtime jars under the eclipse tree. Each
   * path names a versioned plugin folder, so the list matches only an installation with exactly
   * these folder names.
   */
  private static final String[] JARS610 = {
     "rda_prod/eclipse/plugins/com.ibm.xtools.notation_6.0.0/notation.jar"
    ,"rda_prod/eclipse/plugins/com.ibm.datatools.datanotation_1.0.0/datatools.datanotation.jar"
    ,"rda_prod/eclipse/plugins/org.eclipse.wst.rdb.models.sql_1.0.0/sqlmodel.jar"
    ,"rda_prod/eclipse/plugins/com.ibm.db.models.logical_1.0.0/logicaldatamodel.jar"
    ,"rda_prod/eclipse/plugins/com.ibm.db.models.db2_1.0.0/db2model.jar"
    ,"rda_prod/eclipse/plugins/com.ibm.db.models.oracle_1.0.0/oraclemodel.jar"
    ,"eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.jar"
    ,"eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.resources.jar"
    ,"eclipse/plugins/org.eclipse.emf.commonj.sdo_2.0.0/runtime/commonj.sdo.jar"
    ,"eclipse/plugins/org.eclipse.emf.ecore.sdo_2.0.1/runtime/ecore.sdo.jar"
    ,"eclipse/plugins/org.eclipse.emf.ecore.xmi_2.0.1/runtime/ecore.xmi.jar"
    ,"eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.jar"
    ,"eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.resources.jar"
  };

   private static final String[] JARS611 = {
    "rda_prod/eclipse/plugins/com.ibm.xtools.notation_6.0.0/notation.jar"
    ,"rda_prod/eclipse/plugins/com.ibm.datatools.datanotation_1.0.0/datatools.datanotation.jar"
    ,"rda_prod/eclipse/plugins/org.eclipse.wst.rdb.models.sql_1.0.0/sqlmodel.jar"
    ,"rda_prod/eclipse/plugins/com.ibm.db.models.logical_1.0.0.1/logicaldatamodel.jar"
    ,"rda_prod/eclipse/plugins/com.ibm.db.models.db2_1.0.0/db2model.jar"
    ,"rda_prod/eclipse/plugins/com.ibm.db.models.oracle_1.0.0.1/oraclemodel.jar"
    ,"eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.jar"
    ,"eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.resources.jar"
    ,"eclipse/plugins/org.eclipse.emf.commonj.sdo_2.0.0/runtime/commonj.sdo.jar"
    ,"eclipse/plugins/org.eclipse.emf.ecore.sdo_2.0.1/runtime/ecore.sdo.jar"
    ,"eclipse/plugins/org.eclipse.emf.ecore.xmi_2.0.1/runtime/ecore.xmi.jar"
    ,"eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.jar"
    ,"eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.resources.jar"
  };

  /**
   * Eclipse plugin ids for version 7.0, passed to EclipseLib.computeEclipseClasspath. From 7.0 on,
   * libraries are named by plugin id rather than by folder and jar path, so these lists carry no
   * version suffixes.
   */
  private static final String[] PLUGINS700 = new String[]{
    "org.eclipse.gmf.runtime.notation"
    ,"org.eclipse.emf.common"
    ,"org.eclipse.emf.commonj.sdo"
    ,"org.eclipse.emf.ecore.xmi"
    ,"org.eclipse.emf.ecore"
    ,"org.eclipse.emf.ecore.sdo"
    ,"org.eclipse.wst.rdb.models.sql"
    ,"com.ibm.datatools.datanotation"
    ,"com.ibm.db.models.db2"
    ,"com.ibm.db.models.logical"
    ,"com.ibm.db.models.oracle"
  };

  /**
   * Plugin ids for 7.0 FP3: the 7.0 list plus the Teradata model plugin, 12 entries.
   */
  private static final String[] PLUGINS703 = new String[]{
    "org.eclipse.gmf.runtime.notation"
    ,"org.eclipse.emf.common"
    ,"org.eclipse.emf.commonj.sdo"
    ,"org.eclipse.emf.ecore.xmi"
    ,"org.eclipse.emf.ecore"
    ,"org.eclipse.emf.ecore.sdo"
    ,"org.eclipse.wst.rdb.models.sql"
    ,"com.ibm.datatools.datanotation"
    ,"com.ibm.db.models.db2"
    ,"com.ibm.db.models.logical"
    ,"com.ibm.db.models.oracle"
    ,"com.ibm.db.models.teradata"
  };  
  
  /**
   * Plugin ids for 7.5.0. It drops the two SDO plugins and org.eclipse.wst.rdb.models.sql, takes
   * org.eclipse.datatools.modelbase.sql in place of the latter, and adds the Informix and SQL
   * Server model plugins, for 12 entries.
   */
  private static final String[] PLUGINS750 = new String[]{
    "org.eclipse.gmf.runtime.notation"
    ,"org.eclipse.emf.common"
    ,"org.eclipse.emf.ecore.xmi"
    ,"org.eclipse.emf.ecore"
    ,"org.eclipse.datatools.modelbase.sql"
    ,"com.ibm.datatools.datanotation"
    ,"com.ibm.db.models.db2"
    ,"com.ibm.db.models.informix"
    ,"com.ibm.db.models.logical"
    ,"com.ibm.db.models.oracle"
    ,"com.ibm.db.models.sqlserver"
    ,"com.ibm.db.models.teradata"
  };
  
  /**
   * Plugin ids for 7.5.2: the 7.5.0 list plus the SQL query model and the volumetrics model, 14
   * entries.
   */
  private static final String[] PLUGINS752 = new String[]{
    "org.eclipse.gmf.runtime.notation"
    ,"org.eclipse.emf.common"
    ,"org.eclipse.emf.ecore.xmi"
    ,"org.eclipse.emf.ecore"
    ,"org.eclipse.datatools.modelbase.sql"
    ,"org.eclipse.datatools.modelbase.sql.query"
    ,"com.ibm.datatools.datanotation"
    ,"com.ibm.db.models.db2"
    ,"com.ibm.db.models.informix"
    ,"com.ibm.db.models.logical"
    ,"com.ibm.db.models.oracle"
    ,"com.ibm.db.models.sqlserver"
    ,"com.ibm.db.models.teradata"
    ,"com.ibm.db.models.volumetrics"
  };
  
  /**
   * Plugin ids for 7.5.3: the 7.5.2 list followed by 21 further ids, 35 entries in all. The
   * additions include the Eclipse core runtime, Equinox, OSGi, and the EMF transaction and edit
   * plugins, plus the datatools plugins for core, DB2, Informix and logical models.
   */
  private static final String[] PLUGINS753 = new String[]{
	    "org.eclipse.gmf.runtime.notation"
	    ,"org.eclipse.emf.common"
	    ,"org.eclipse.emf.ecore.xmi"
	    ,"org.eclipse.emf.ecore"
	    ,"org.eclipse.datatools.modelbase.sql"
	    ,"org.eclipse.datatools.modelbase.sql.query"
	    ,"com.ibm.datatools.datanotation"
	    ,"com.ibm.db.models.db2"
	    ,"com.ibm.db.models.informix"
	    ,"com.ibm.db.models.logical"
	    ,"com.ibm.db.models.oracle"
	    ,"com.ibm.db.models.sqlserver"
	    ,"com.ibm.db.models.teradata"
	    ,"com.ibm.db.models.volumetrics"
        ,"com.ibm.db.models.dimensional"
        ,"org.eclipse.core.commands"
        ,"org.eclipse.core.runtime"
        ,"org.eclipse.datatools.connectivity.sqm.core"
        ,"org.eclipse.emf.ecore.change"
        ,"org.eclipse.emf.edit"
        ,"org.eclipse.emf.mapping.ecore2xml"
        ,"org.eclipse.emf.transaction"
        ,"org.eclipse.equinox.common"
        ,"org.eclipse.equinox.registry"
        ,"org.eclipse.jem.util"
	    ,"org.eclipse.osgi.util"
        ,"org.eclipse.osgi"
        ,"org.eclipse.wst.common.emf"
        ,"com.ibm.datatools.core"
        ,"com.ibm.datatools.db2.luw"
	    ,"com.ibm.datatools.db2.zseries"
	    ,"com.ibm.datatools.informix"
	    ,"com.ibm.datatools.logical"
	    ,"com.ibm.db.models.optim.extensions"
	    ,"ilog.views.eclipse.graphlayout.gmf.edit"
	};
  
  /**
   * Plugin ids for 7.6.0: the same ids as PLUGINS753 except org.eclipse.osgi.util, 34 in all. They
   * are reordered so the model and datatools plugins come before the EMF and Eclipse runtime
   * plugins.
   */
  private static final String[] PLUGINS760 = new String[]{
	     "org.eclipse.datatools.modelbase.sql"
	    ,"org.eclipse.datatools.modelbase.sql.query"
	    ,"com.ibm.datatools.datanotation"
	    ,"com.ibm.db.models.db2"
	    ,"com.ibm.db.models.informix"
	    ,"com.ibm.db.models.logical"
	    ,"com.ibm.db.models.oracle"
	    ,"com.ibm.db.models.sqlserver"
	    ,"com.ibm.db.models.teradata"
	    ,"com.ibm.db.models.volumetrics"
        ,"com.ibm.db.models.dimensional"
        ,"org.eclipse.datatools.connectivity.sqm.core"
        ,"org.eclipse.wst.common.emf"
        ,"com.ibm.datatools.core"
        ,"com.ibm.datatools.db2.luw"
	    ,"com.ibm.datatools.db2.zseries"
	    ,"com.ibm.datatools.informix"
	    ,"com.ibm.datatools.logical"
	    ,"com.ibm.db.models.optim.extensions"
	    ,"org.eclipse.osgi"
	    ,"org.eclipse.gmf.runtime.notation"
	    ,"org.eclipse.emf.common"
	    ,"org.eclipse.emf.ecore.xmi"
	    ,"org.eclipse.emf.ecore"
        ,"org.eclipse.core.commands"
        ,"org.eclipse.core.runtime"
        ,"org.eclipse.emf.ecore.change"
        ,"org.eclipse.emf.edit"
        ,"org.eclipse.emf.mapping.ecore2xml"
        ,"org.eclipse.emf.transaction"
        ,"org.eclipse.equinox.common"
        ,"org.eclipse.equinox.registry"
        ,"org.eclipse.jem.util"
        ,"ilog.views.eclipse.graphlayout.gmf.edit"
	};

  /**
   * Plugin ids for 8.1.0: the 7.6.0 list plus the sybase.ase and netezza model plugins, 36
   * entries. buildRdaClassPath also uses this list for 8.5.0 and 9.1.0.
   */
  private static final String[] PLUGINS810 = new String[]{
    "org.eclipse.datatools.modelbase.sql"
    ,"org.eclipse.datatools.modelbase.sql.query"
    ,"com.ibm.datatools.datanotation"
    ,"com.ibm.db.models.db2"
    ,"com.ibm.db.models.informix"
    ,"com.ibm.db.models.logical"
    ,"com.ibm.db.models.oracle"
    ,"com.ibm.db.models.sqlserver"
    ,"com.ibm.db.models.teradata"
    ,"com.ibm.db.models.volumetrics"
    ,"com.ibm.db.models.dimensional"
    ,"org.eclipse.datatools.connectivity.sqm.core"
    ,"org.eclipse.wst.common.emf"
    ,"com.ibm.datatools.core"
    ,"com.ibm.datatools.db2.luw"
    ,"com.ibm.datatools.db2.zseries"
    ,"com.ibm.datatools.informix"
    ,"com.ibm.datatools.logical"
    ,"com.ibm.db.models.optim.extensions"
    ,"org.eclipse.osgi"
    ,"org.eclipse.gmf.runtime.notation"
    ,"org.eclipse.emf.common"
    ,"org.eclipse.emf.ecore.xmi"
    ,"org.eclipse.emf.ecore"
    ,"org.eclipse.core.commands"
    ,"org.eclipse.core.runtime"
    ,"org.eclipse.emf.ecore.change"
    ,"org.eclipse.emf.edit"
    ,"org.eclipse.emf.mapping.ecore2xml"
    ,"org.eclipse.emf.transaction"
    ,"org.eclipse.equinox.common"
    ,"org.eclipse.equinox.registry"
    ,"org.eclipse.jem.util"
    ,"ilog.views.eclipse.graphlayout.gmf.edit"
    ,"com.ibm.db.models.sybase.ase"
    ,"com.ibm.db.models.netezza"
    };

  /**
   * Plugin ids for 9.1.1, also used for 9.1.2: the 8.1.0 list plus the postgres and biginsights
   * model plugins, 38 entries.
   */
  private static final String[] PLUGINS911 = new String[]{
      "org.eclipse.datatools.modelbase.sql"
      ,"org.eclipse.datatools.modelbase.sql.query"
      ,"com.ibm.datatools.datanotation"
      ,"com.ibm.db.models.db2"
      ,"com.ibm.db.models.informix"
      ,"com.ibm.db.models.logical"
      ,"com.ibm.db.models.oracle"
      ,"com.ibm.db.models.sqlserver"
      ,"com.ibm.db.models.teradata"
      ,"com.ibm.db.models.volumetrics"
      ,"com.ibm.db.models.dimensional"
      ,"org.eclipse.datatools.connectivity.sqm.core"
      ,"org.eclipse.wst.common.emf"
      ,"com.ibm.datatools.core"
      ,"com.ibm.datatools.db2.luw"
      ,"com.ibm.datatools.db2.zseries"
      ,"com.ibm.datatools.informix"
      ,"com.ibm.datatools.logical"
      ,"com.ibm.db.models.optim.extensions"
      ,"org.eclipse.osgi"
      ,"org.eclipse.gmf.runtime.notation"
      ,"org.eclipse.emf.common"
      ,"org.eclipse.emf.ecore.xmi"
      ,"org.eclipse.emf.ecore"
      ,"org.eclipse.core.commands"
      ,"org.eclipse.core.runtime"
      ,"org.eclipse.emf.ecore.change"
      ,"org.eclipse.emf.edit"
      ,"org.eclipse.emf.mapping.ecore2xml"
      ,"org.eclipse.emf.transaction"
      ,"org.eclipse.equinox.common"
      ,"org.eclipse.equinox.registry"
      ,"org.eclipse.jem.util"
      ,"ilog.views.eclipse.graphlayout.gmf.edit"
      ,"com.ibm.db.models.sybase.ase"
      ,"com.ibm.db.models.netezza"
      ,"com.ibm.db.models.postgres"
      ,"com.ibm.db.models.biginsights"
      };
  
  /**
   * Plugin ids for 9.1.3, the version that Latest is mapped to: the 9.1.1 list plus the derby
   * model plugin and Equinox preferences, 40 entries.
   */
  private static final String[] PLUGINS913 = new String[]{
      "org.eclipse.datatools.modelbase.sql"
      ,"org.eclipse.datatools.modelbase.sql.query"
      ,"com.ibm.datatools.datanotation"
      ,"com.ibm.db.models.db2"
      ,"com.ibm.db.models.informix"
      ,"com.ibm.db.models.logical"
      ,"com.ibm.db.models.oracle"
      ,"com.ibm.db.models.sqlserver"
      ,"com.ibm.db.models.teradata"
      ,"com.ibm.db.models.volumetrics"
      ,"com.ibm.db.models.dimensional"
      ,"org.eclipse.datatools.connectivity.sqm.core"
      ,"org.eclipse.wst.common.emf"
      ,"com.ibm.datatools.core"
      ,"com.ibm.datatools.db2.luw"
      ,"com.ibm.datatools.db2.zseries"
      ,"com.ibm.datatools.informix"
      ,"com.ibm.datatools.logical"
      ,"com.ibm.db.models.optim.extensions"
      ,"org.eclipse.osgi"
      ,"org.eclipse.gmf.runtime.notation"
      ,"org.eclipse.emf.common"
      ,"org.eclipse.emf.ecore.xmi"
      ,"org.eclipse.emf.ecore"
      ,"org.eclipse.core.commands"
      ,"org.eclipse.core.runtime"
      ,"org.eclipse.emf.ecore.change"
      ,"org.eclipse.emf.edit"
      ,"org.eclipse.emf.mapping.ecore2xml"
      ,"org.eclipse.emf.transaction"
      ,"org.eclipse.equinox.common"
      ,"org.eclipse.equinox.registry"
      ,"org.eclipse.jem.util"
      ,"ilog.views.eclipse.graphlayout.gmf.edit"
      ,"com.ibm.db.models.sybase.ase"
      ,"com.ibm.db.models.netezza"
      ,"com.ibm.db.models.postgres"
      ,"com.ibm.db.models.biginsights"
      ,"org.eclipse.datatools.modelbase.derby"
      ,"org.eclipse.equinox.preferences"
      };
  
  
  
  /**
   * Supported file extensions
   */
  public static final String[] fileExtensions = {
    "dbm", "ldm", "ddm"
  };
                                
  /**
   * Builds the IBM RDA classpath for a given installation.
   * 
   * @param    aClassPath        classpath object to be updated
   * @param    anOptions         bridge options
   * @param    anEnvironment     bridge environment
   * @param    aLogger           MIR logger
   * @throws   MIRException      in case of any error
   */
  public static void buildRdaClassPath(ClassPath aClassPath, MimbOptions anOptions, BridgeEnvironment anEnvironment, MIRLogger aLogger)
           throws MIRException {
     // The version option holds one of the MBC_RDA version enum ids, and each branch below
     // compares it with one id. An id that matches none of them adds no product libraries, so only
     // the shared bridge jar lands on the classpath.
     String     vVersion = anOptions.getOptionValue(MBC_RDA.BP_VERSION.getParameterId(), true);
     
     // Latest is an alias: it is rewritten to the 9.1.3 id before any branch is tested, so it gets
     // the 9.1.3 bridge jar and PLUGINS913.
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_LATEST.getId())) {
        vVersion = MBC_RDA.BP_VERSION_ENUM_9_1_3.getId();
     }

     // The installation directory is used two ways: as a File base for the fixed 6.x jar paths,
     // and as a plain string handed to EclipseLib for the plugin-based versions.
     String     vInstallDirectory = anOptions.getOptionValue(MBC_RDA.BP_INSTALLATION_DIRECTORY.getParameterId(), true);
     File       vRdaInstallDirectory = new File(vInstallDirectory);     
     // Bridge jars are looked up in the bridge environment's Java directory, not in the product
     // installation.
     File       vJavaDirectory = anEnvironment.getJavaDirectory();

     // The shared jar is added first and for every version, ahead of the version-specific bridge
     // jar and the product libraries.
     aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitectCommon.jar"});
     
     // Only this comparison ignores case; every other branch uses an exact match. Each branch adds
     // its own bridge jar before the product libraries it depends on.
     if (vVersion.equalsIgnoreCase(MBC_RDA.BP_VERSION_ENUM_6_1_FP1.getId())) {
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect611.jar"});
        aClassPath.addRelativePaths(vRdaInstallDirectory, IbmRationalDataArchitectCommon.JARS611);
     }
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_6_1.getId())) {
        // Same pattern as 6.1 FP1, with the 6.1 bridge jar and the JARS610 paths.
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect610.jar"});
        aClassPath.addRelativePaths(vRdaInstallDirectory, IbmRationalDataArchitectCommon.JARS610);
     }
      else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_7_0.getId())) {
        // From 7.0 on, the product libraries come from EclipseLib, which receives the installation
        // directory, the plugin id list and the ClassPath to extend. A new EclipseLib is created
        // for each call.
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect700.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS700), aClassPath);
     }
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_7_0_FP3.getId())) {
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect703.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS703), aClassPath);
     }      
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_7_5_0.getId())) {
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect750.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS750), aClassPath);
     }
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_7_5_2.getId())) {
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect752.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS752), aClassPath);
     }
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_7_5_3.getId())) {
    	// 7.5.3 is the first version whose list includes Eclipse runtime plugins such as
    	// org.eclipse.core.runtime and org.eclipse.osgi.
    	aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect753.jar"});
    	(new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS753), aClassPath);
      }
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_7_6_0.getId())) {
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect760.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS760), aClassPath);
     }
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_8_1_0.getId())) {
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect810.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS810), aClassPath);
     }
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_8_5_0.getId())) {
        // 8.5.0 has its own bridge jar but reuses the 8.1.0 plugin list.
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect850.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS810), aClassPath);
     }
     else
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_9_1_0.getId())) {
        // 9.1.0 likewise reuses PLUGINS810 rather than a list of its own.
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect910.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS810), aClassPath);
     }
     else     
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_9_1_1.getId())) {
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect911.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS911), aClassPath);
     }
     else     
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_9_1_2.getId())) {
        // 9.1.2 reuses PLUGINS911 with its own bridge jar.
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect912.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS911), aClassPath);
     }
     else     
     if (vVersion.equals(MBC_RDA.BP_VERSION_ENUM_9_1_3.getId())) {
        // Reached both for an explicit 9.1.3 choice and for Latest after the rewrite above.
        aClassPath.addRelativePaths(vJavaDirectory, new String[]{"IbmRationalDataArchitect913.jar"});
        (new EclipseLib()).computeEclipseClasspath(vInstallDirectory, Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS913), aClassPath);
     }
     
     // Checked once, after all additions. When the ClassPath is not complete, the method logs
     // BLIB.SOME_JARS_NOT_FOUND rather than throwing, and returns with whatever paths were added.
     if (!aClassPath.isComplete()) {
        BLIB.SOME_JARS_NOT_FOUND.log(aLogger);
     }
  }
}
