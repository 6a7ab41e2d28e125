/*
 * Connects the report import bridge to the host tool: it declares the three user parameters,
 * builds a class path for the bridge jar, and hands import and test runs to a JavaBridgeExec bound
 * to the implementing class named in OBIPR_CLASS. Both run and test go through
 * configureJavaBridge, which in turn calls configureClassPath, so class path setup always comes
 * before execution. Browsing is not supported, and the specification is rebuilt on each request
 * from message constants.
 */
package MITI.bridges.oracle.bipublisher.report.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleBIPublisher.MBI_OBIP;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * This class is the user interface for the Oracle BI Publisher Report Import bridge.
 */
public class MIROracleBIPublisherReportImportInterface implements BridgeInterface
{
   /**
    * Name of the java class which implement the actual bridge.
    */
   private static final String OBIPR_CLASS = "MITI.bridges.oracle.bipublisher.report.Import.MIROracleBIPublisherReportImport";

   /**
    * Parameters appear in the order they are added: report file, data sources file, then
    * miscellaneous options.
    */
   public Parameters getParameters()
   {
      Parameters parameters = new Parameters();

      // Extensions are given without a leading dot; the report accepts .xdoz archives and the data
      // sources file accepts .xml.
      String[] reportFileFilters = new String[] { "xdoz" };
      String[] datasourcesFilters = new String[] { "xml" };
      
      // Only the report file passes true as the second argument; the data sources and
      // miscellaneous parameters pass false.
      parameters.addParameter(MBI_OBIP.BP_REPORT_FILE, true, reportFileFilters, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBI_OBIP.BP_DATASOURCES_FILE, false, datasourcesFilters, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBI_OBIP.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
      
      return parameters;
   }

   /** java import */
   public boolean run(String bridgeName, File repositoryFile, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
   {
      // The same bridgeName is passed to getSpecification, so the executed import and the declared
      // specification stay consistent; the method returns true and reports failure only by
      // throwing MIRException.
      JavaBridgeExec jbe = configureJavaBridge(options, env, log);
      // The import is given the file that MIRMixManager.getModelFile derives from repositoryFile,
      // not repositoryFile itself.
      File f = MIRMixManager.getModelFile(repositoryFile);
      jbe.javaImport(f, options, getSpecification(bridgeName));
      return true;
   }

   public void configureClassPath(ClassPath classpath, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
   {
      // The jar is resolved relative to the environment's Java directory; an incomplete class path
      // is only logged, so execution still goes ahead.
      classpath.addRelativePaths(env.getJavaDirectory(), new String[] { "OracleBIPublisher.jar" });
      if (!classpath.isComplete())
         BLIB.SOME_JARS_NOT_FOUND.log(logger);
   }

   /** Creates JavaBridgeExec.*/
   private JavaBridgeExec configureJavaBridge(MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
   {
      // A fresh ClassPath is built on every call, so run and test never share class path state.
      ClassPath cp = new ClassPath(env, log, options);
      configureClassPath(cp, options, env, log);
      // The implementing class is referenced only by the name string, so renaming or moving that
      // class requires updating OBIPR_CLASS.
      JavaBridgeExec jbe = new JavaBridgeExec(log, OBIPR_CLASS, cp, env);
      return jbe;
   }

   public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
   {
      JavaBridgeExec jbe = configureJavaBridge(options, env, log);
      // Unlike run, test needs no repository file and no specification.
      jbe.javaTest(options);
      return true;
   }

   public boolean browse(String bridgeName, File repositoryFile, String name, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
   {
      // Browsing always fails with an unsupported-operation message naming this bridge and the
      // operation.
      throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("OracleBIPublisherReportImport", "browse"));
   }

   public BridgeSpecification getSpecification(String bridgeName) throws MIRException
   {
      // Passes false as the second argument, the report import specification constant, and the
      // MBI_OBIP message prefix.
      return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_ORACLEBIPUBLISHERREPORT_IMPORT, MBI_OBIP.prefix(), getClass());
   }
}
