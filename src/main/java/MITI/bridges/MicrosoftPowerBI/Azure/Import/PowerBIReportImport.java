package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.util.log.MIRLogger;

/**
 * Import processor to handle the conversion of a given Power BI Report to a MIRStoreModel.
 * 
 */
public class PowerBIReportImport {

	/**
	 * A tool for converting DotNet data types to MIR data types.
	 */
	private MIRDataTypeConverter dotNetDataTypeConverter = null;

	/**
	 * The PowerBI Report that needs to be imported.
	 */
	private PowerBIReport report = null;
	
	/**
	 * The backing DataSet for the PowerBI Report.
	 */
	private DataSet dataset = null;
	

	/**
	 * Constructor.
	 * @param dotNetDataTypeConverter
	 * @param report
	 * @param dataset
	 */
	public PowerBIReportImport(MIRLogger logger, RestClient restClient, MIMBCache cache, MIRDataTypeConverter dotNetDataTypeConverter, MIRMicrosoftPowerBIImport mirmpbi, PowerBIReport report, DataSet dataset) {
		this.dotNetDataTypeConverter = dotNetDataTypeConverter;
		this.report                  = report;
		this.dataset                 = dataset;
	}

	/**
	 * Imports the specified PowerBI report into the given MIR store content instance.
	 * 
	 * @return The created MIR store model.
	 * @throws MIRException In case of any error importing the report.
	 */
	public MIRStoreModel importPowerBiReport(MIRStoreContent sc) throws MIRException {
		//
		// Create the model
		MIRStoreModel sm = new MIRStoreModel();
		// The model is linked to its store content and copies that content's author and modifier
		// before it is added to it.
		sm.setFrom(sc);
		sm.setAuthor(sc.getAuthor());
		sm.setModifier(sc.getModifier());
		sm.setStoreType(MIRStoreType.REPORT);
		sc.addModel(sm);
		
		//
		// Set default data store
		MIRDataTypeLib.setDataStore(sm, this.dotNetDataTypeConverter.getTargetDataStore());
		
		//
		// Create a package for the report
		MIRDesignPackage mirdp = new MIRDesignPackage();
		mirdp.setName("Report");
		sm.addDesignPackage(mirdp);

		//
		// Create the report
		MIRReport mirrpt = new MIRReport();
		mirrpt.setFrom(sm);
		mirrpt.setNativeId("");
		mirdp.addNamespaceElement(mirrpt);
		
		//
		// Add dataset
		if(this.dataset != null) {
			// A store connection is added only when a backing dataset is known. Without one, the
			// report still gets its package and pages but no connection.
			MIRStoreConnection conn = new MIRStoreConnection();
			conn.setName(this.dataset.getName());
			conn.setNativeType("DataSet");
			conn.setNativeId(this.dataset.getId());
			conn.setStoreType(MIRStoreType.OLAP);
			sm.addStoreConnection(conn);
			
			// The connection package is named "Model" and is built with case-insensitive
			// collation.
			MITI.bridges.MicrosoftSqlServerAs.Import.Util.createConnectionPackage(conn, "Model", false, CollationMode.CaseInsensitive);
		}
		
		//
		// Iterate over the pages, add to report instance
		for(PowerBIReportPage pbip: this.report.getPages()) {
			// Pages are added in the order getPages returns them. A report with no pages gets an
			// empty report item list.
			String displayName = pbip.getDisplayName();
			Long   order       = pbip.getOrder();
		
			MIRReportPage mirrp = new MIRReportPage();
			mirrp.setName(displayName);
			mirrp.setNativeId(pbip.getName());
			// The position is set only when the page has an order. shortValue keeps only the low
			// 16 bits, so for example 40000 becomes -25536.
			if(order != null) mirrp.setPosition(order.shortValue());
			mirrpt.addReportItem(mirrp);
		}
		
		//
		// Factorize types
		MIRTypeLib.factorizeTypes(sm);

		return sm;
	}

}
