package MITI.ddl.export;

import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataTypeLib;

import java.io.Writer;

/**
 * DDL in the SQL of Oracle: its type names (VARCHAR2, NUMBER, CLOB, ...), a VARCHAR2 of no
 * length as long as it may be (4000), and the interval types with their precisions where Oracle
 * writes them.
 */
public class OracleDdlFactory extends DdlFactory {

	public OracleDdlFactory(Writer writer) {
		super(writer, "ORACLE");
	}

	@Override
	protected String getMaxLength() {
		return "4000";
	}

	@Override
	protected String formatType(ExportDataTypeInfo info, int length, int scale) {
		String name = info.getStoreDatatype();
		if (name.startsWith("interval ")) {
			return MIRDataTypeLib.formatOracleInterval(name, name.substring(0, name.indexOf(' ', 9)), length, scale);
		}
		return super.formatType(info, length, scale);
	}
}
