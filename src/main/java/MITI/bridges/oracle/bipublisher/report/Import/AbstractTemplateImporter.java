package MITI.bridges.oracle.bipublisher.report.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportBlock;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Subclasses implement importTemplate to read file into page. The bridge field is private, so
 * subclasses can resolve features only through the createField overloads.
 */
public abstract class AbstractTemplateImporter
{

   private MIROracleBIPublisherReportImport bridge;
   protected File file;
   protected MIRReportPage page;
   protected MIRLogger logger;

   public abstract void importTemplate() throws MIRException;

   public AbstractTemplateImporter(File file, MIRReportPage page, MIROracleBIPublisherReportImport bridge,
      MIRLogger logger)
   {
      this.file = file;
      this.page = page;
      this.bridge = bridge;
      this.logger = logger;
   }

   /**
    *
    * @param name name of the axis.
    * @param role role of the axis.
    * @param parent MIRReportBlock containing the axis.
    */
   protected static MIRReportAxis createAxis(String name, byte role, MIRReportBlock parent)
   {
      MIRReportAxis oaxis = new MIRReportAxis();
      oaxis.setName(name);
      oaxis.setRole(role);
      MIRReportingLib.addChildReportItem(parent, oaxis);
      return oaxis;
   }

   /**
    * Creates a MIRReportField linked to a feature (with same name). MIRReportFields with null feature are ignored.
    * @param fieldName name of both data model element and the feature.
    * @param parent MIRReportItem containing the dataitem.
    */
   protected void createField(String fieldName, MIRReportItem parent)
   {
      // The lookup uses fieldName, but the new field takes the name of the feature that was
      // returned, not fieldName.
      MIRFeature feat = bridge.getFeature(fieldName);
      if (feat != null)
         createField(feat, feat.getName(), parent);
      // in case of null feature, we just don't add item
   }
   
   protected void createField(String featName, String fieldName, MIRReportItem parent)
   {
      MIRFeature feat = bridge.getFeature(featName);
      if (feat != null)
         createField(feat, fieldName, parent);
      // in case of null feature, we just don't add item
   }

   /**
    * There is no null check here. The two overloads above only call this with a feature they have
    * checked is not null.
    */
   protected void createField(MIRFeature feat, String name, MIRReportItem parent)
   {
      MIRReportField field = new MIRReportField();
      field.setName(name);
      field.addFeature(feat);
      MIRReportingLib.addChildReportItem(parent, field);
   }
}
