package MITI.bridges.hbase.imp.rest;

import MITI.MIRException;
import MITI.bridges.hbase.imp.AbstractMetadataLoader;
import MITI.bridges.hbase.imp.objects.Column;
import MITI.bridges.hbase.imp.options.ImportOptions;
import MITI.bridges.hbase.imp.rest.objects.StatusList;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.messages.MIRModelBridge.BLIB;

import flexjson.JSONDeserializer;

import java.io.IOException;
import java.util.HashSet;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Reads the HBase directories in HDFS through WebHDFS (LISTSTATUS): the HBase root directory
 * (/hbase) holds data/NAMESPACE/TABLE/REGION/FAMILY. Qualifiers are inside the HFiles, so each
 * family becomes one column without a qualifier.
 */
public class MetadataLoader  extends AbstractMetadataLoader {
	private final CloseableHttpClient http = HttpClients.createDefault();
	private final String root;
	
	public MetadataLoader(ImportOptions conf) throws MIRException {
		super(conf);
		root = conf.getWebHdfsUrl().replaceAll("/+$", "") + "/hbase";
	}

	@Override
	public boolean test() {
		try {
			list("");
			return true;
		} catch (Exception e) {
			BLIB.ERR_OPERATION_FAILED.log(e.getMessage());
			return false;
		}
	}
	
	@Override
	public void loadTables() {
		try {
			for (String namespace : list("/data").getDirectories()) {
				for (String table : list("/data/" + namespace).getDirectories()) {
					// As HBase names them: the tables of the default namespace without it.
					String tableName = namespace.equals("default") ? table : namespace + ":" + table;
					// Tables in the hbase namespace are system tables and are never imported.
					if (namespace.equals("hbase"))
						BLIB.DBG_DEBUG.log("skipped system table '" + tableName + "'");
					else if (options.getSchemaPrinter().isPrinted(tableName))
						addTable(tableName);
					else
						BLIB.DBG_DEBUG.log("filtered table '" + tableName + "'");
				}
			}
		} catch (Exception e) {
			BLIB.ERR_OPERATION_FAILED.log(e.getMessage());
		}
	}

	@Override
	protected void loadColumnFamilies(HashSet<String> tableInstanceBindings) {
		int tablesCount = 0;
		try {
			for (String tableName : tableInstanceBindings) {
				String namespace = tableName.contains(":") ? tableName.substring(0, tableName.indexOf(':')) : "default";
				String table = tableName.substring(tableName.indexOf(':') + 1);
				String tablePath = "/data/" + namespace + "/" + table;
				// Directories whose names start with a dot (.tabledesc, .tmp) and recovered.edits
				// are HBase's own, not regions or families.
				for (String region : list(tablePath).getDirectories()) {
					if (region.startsWith("."))
						continue;
					for (String family : list(tablePath + "/" + region).getDirectories()) {
						if (!family.startsWith(".") && !family.equals("recovered.edits"))
							addColumn(new Column(namespace, table, family, ""));
					}
				}
				if (++tablesCount % options.getTablesProgressSize() == 0)
					MBI_HBASECOM.MSG_TABLES_LOADING_PROGRESS.log(tablesCount);
			}
		} catch (Exception e) {
			BLIB.ERR_OPERATION_FAILED.log(e.getMessage());
		}
		MBI_HBASECOM.MSG_TABLES_LOADING_FINISH.log(tablesCount);
	}

	/**
	 * The LISTSTATUS answer of a path of the HBase root directory. An answer other than 200 (the
	 * RemoteException of a missing path) fails with its text.
	 */
	private StatusList list(String path) throws IOException {
		String url = root + path + "?op=LISTSTATUS";
		try (CloseableHttpResponse response = http.execute(new HttpGet(url))) {
			String body = EntityUtils.toString(response.getEntity());
			if (response.getStatusLine().getStatusCode() != 200)
				throw new IOException(url + ": " + body);
			StatusList statusList = new JSONDeserializer<StatusList>().deserialize(body, StatusList.class);
			statusList.setBasePath(root + path);
			return statusList;
		}
	}
}
