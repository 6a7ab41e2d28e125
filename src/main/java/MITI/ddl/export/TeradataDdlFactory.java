package MITI.ddl.export;

import MITI.bridges.datatypelib.ExportDataTypeInfo;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * DDL in the SQL of Teradata: the ANSI type names, but for those Teradata names its own way
 * (BYTEINT, BYTE, VARBYTE, ...), and a VARCHAR of no length as long as it may be (64000).
 */
public class TeradataDdlFactory extends DdlFactory {

	/** The ANSI type names that Teradata writes its own way. */
	private static final Map<String, String> NAMES = new HashMap<String, String>();
	static {
		NAMES.put("TINYINT", "BYTEINT");
		NAMES.put("BOOLEAN", "BYTEINT");
		NAMES.put("NCHAR", "CHAR");
		NAMES.put("NVARCHAR", "VARCHAR");
		NAMES.put("LONG NVARCHAR", "LONG VARCHAR");
		NAMES.put("NCLOB", "CLOB");
		NAMES.put("BINARY", "BYTE");
		NAMES.put("VARBINARY", "VARBYTE");
		NAMES.put("LONG VARBINARY", "BLOB");
	}

	public TeradataDdlFactory(Writer writer) {
		super(writer, "TERADATA");
	}

	@Override
	protected String getMaxLength() {
		return "64000";
	}

	@Override
	protected String formatType(ExportDataTypeInfo info, int length, int scale) {
		String name = NAMES.get(info.getStoreDatatype());
		return super.formatType(name == null ? info : new ExportDataTypeInfo(name, info.getHasLength(), info.getHasScale()), length,
				scale);
	}
}
