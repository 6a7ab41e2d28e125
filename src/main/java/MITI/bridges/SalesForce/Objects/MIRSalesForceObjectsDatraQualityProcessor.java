/*
 * Samples rows of one Salesforce object through a SOQL query over REST and feeds each returned
 * record into a data profiler bound to the given class. Field names come from the class features
 * and serve as both the query's column list and the profiler's headers. Request and response can
 * be appended to a log file, and each value is stripped of XML-invalid characters before
 * profiling.
 */
package MITI.bridges.SalesForce.Objects;

import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.dataquality.DataAnalyzerType;
import MITI.dataquality.MIRDataProfiler;
import MITI.dataquality.TabularDataSampler;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRFeature;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Date;
import java.util.SortedSet;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

public class MIRSalesForceObjectsDatraQualityProcessor {

	static String cleanXmlInvalidChars(String str) {
		if ((str == null) || (str.isEmpty()))
			return null;
		//Remove invalid XML character XML       : #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
		StringBuffer buffer = new StringBuffer(str.length());
		for (int i=0;i<str.length();i++) {
			int unicode = str.codePointAt(i);
			if ((unicode==0x9 || unicode==0xA || unicode==0xD) || 
				(unicode>=0x20 && unicode<=0xD7FF) || 
				(unicode>=0xE000 && unicode<=0xFFFD) || 
				(unicode>=0x10000 && unicode<=0x10FFFF))
				buffer.appendCodePoint(unicode);
			else
				buffer.append("?");
			// a supplementary code point spans two chars; skip its low surrogate
			if (Character.isSupplementaryCodePoint(unicode))
				i++;
		}
		return buffer.toString();
	}
	
	protected static void process(String data_quality_arguments, MIRSalesForceObjectsImport.RestRequest r, final MIRSalesForceObjectsImport.ApiVersion apiVersion, MIRClass mir_class, String Objname, MIRSalesForceObjectsImport.RestRequest.Entry[] headers, Path srvRequestResponseLogFile) throws Exception {
		// Create data profiler
		String headersNames[] = new String[mir_class.getFeatures().size()];
		for(int i = 0; i < mir_class.getFeatures().size(); i++)
			headersNames[i] = ((MIRFeature) mir_class.getFeatures().toArray()[i]).getName();
		
 		DataQualityBridgeOptions options = new DataQualityBridgeOptions();
		options.setMiscellaneous(data_quality_arguments);
		// The try-with-resources block closes the profiler once all records are analyzed, and also
		// if a request, parse or write throws.
		try (MIRDataProfiler profiler = new MIRDataProfiler (
				options,
				new TabularDataSampler(options.getSamplingRowCount(), new Date(), headersNames),
				(DataAnalyzerType[]) null
			)) {
			profiler.setClassifier (mir_class);
			
			String soql_flds = "";
			for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) mir_class.getFeatures())
				soql_flds += (soql_flds.isEmpty() ? "" : ",") + f.getName();
			// With features Id and Name, object Account and a sampling count of 100, this yields
			// ".../query?q=SELECT+Id,Name+from+Account+LIMIT+100"; a count of zero or less omits
			// LIMIT.
			String url = apiVersion.getUrl() + "/query?q=SELECT+" + soql_flds + "+from+" + Objname + (options.getSamplingRowCount()>0 ? "+LIMIT+"+options.getSamplingRowCount() : "");
			BLIB.DBG_DEBUG.log("Sampling request:'" + url + "'");
			StringBuilder requestMetadata = new StringBuilder(); 
			String sResult = r.send(url, "GET", headers, null, null, null, requestMetadata);
			BLIB.DBG_DEBUG.log("Sampling response:'" + sResult + "'");
			// APPEND without CREATE makes the write fail unless the log file already exists.
			if (srvRequestResponseLogFile != null)
				Files.write(srvRequestResponseLogFile, ("\n\nSAMPLES REQUEST:\n" + requestMetadata.toString() + "\n\nSAMPLES RESPONSE:\n" + sResult).getBytes(), StandardOpenOption.APPEND);
			
			if (sResult!=null && !sResult.isEmpty()) {
				JSONArray jarray = MIRSalesForceObjectsImport.getJsonArray(new JSONParser().parse(sResult), "records");				
				// One array is reused for every record; each pass overwrites every slot before
				// analyze is called.
				String[] vals = new String[mir_class.getFeatures().size()];
				for (Object jresult : jarray) {
					for(int i = 0; i < mir_class.getFeatures().size(); i++) {
						vals[i] = MIRSalesForceObjectsImport.getJsonStr(jresult, headersNames[i]);
						if (srvRequestResponseLogFile != null)
							Files.write(srvRequestResponseLogFile, ("\nvals[" + i + "]=" + vals[i]).getBytes("UTF8"), StandardOpenOption.APPEND);
						// Cleaning runs after logging, so the log holds the raw value.
						vals[i] = cleanXmlInvalidChars(vals[i]); //clean up invalid XML characters from serialized data
					}
					profiler.analyze(vals);
				}				
			}
		}
	}
}
