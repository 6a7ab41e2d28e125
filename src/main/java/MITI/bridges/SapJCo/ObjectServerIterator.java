package MITI.bridges.SapJCo;

import MITI.MIRException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a table from the SAP system through the RFC function, page by page (JCoClient.getDataFromSapTable),
 * keeping the rows in the data file as ObjectFileIterator reads them, so that the next reading of
 * the table (a backup, or the temp directory of the run) takes the file instead of the server.
 */
public class ObjectServerIterator extends ObjectFileIterator {
	/**
	 * The table parameter of the function that holds the rows (one WA field per row).
	 */
	static final String EXPORT_TABLE = "DATA";

	private final String functionName;
	private final String tableName;
	private final JCoClient client;
	private final File dataFile;

	public ObjectServerIterator(String functionName, String tableName, JCoClient client, File dataFile) {
		super(dataFile);
		this.functionName = functionName;
		this.tableName = tableName;
		this.client = client;
		this.dataFile = dataFile;
	}

	/**
	 * Reads the table from the server into the data file, then opens the file.
	 */
	@Override
	public void open(boolean throwOnError) throws MIRException {
		try {
			List<String[]> rows = client.getDataFromSapTable(new JCoParameters(functionName, tableName, EXPORT_TABLE));
			List<String> lines = new ArrayList<String>(rows.size());
			for (String[] row : rows)
				lines.add(String.join("\t", row));
			Files.write(dataFile.toPath(), lines, StandardCharsets.UTF_8);
		} catch (MIRException e) {
			if (throwOnError)
				throw e;
			return;
		} catch (IOException e) {
			if (throwOnError)
				throw new MIRException(e.getMessage(), e);
			return;
		}
		super.open(throwOnError);
	}

	/**
	 * The table can always be asked for.
	 */
	@Override
	public boolean check() {
		return true;
	}
}
