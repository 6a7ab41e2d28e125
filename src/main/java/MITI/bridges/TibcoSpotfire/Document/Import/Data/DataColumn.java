package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A column of a data table, as held by the column collection and referred to by column
 * references: its signature (name, source name, data type), its kind (imported, calculated...)
 * and, for a calculated column, its expression.
 */
public class DataColumn extends DocumentNode {

	/** Stays null when the Signature field is absent. */
	private DataColumnSignature signature;
	/** Stays null when the ColumnType field is absent. */
	private DataColumnType columnType;
	private String expression;

	public DataColumn() {
	}

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
		MIRDOMElement signatureObject = parser.getChildFieldObject(source, "Signature");
		if (signatureObject != null) {
			signature = (DataColumnSignature) parser.parseObject(signatureObject);
		}
		MIRDOMElement columnTypeObject = parser.getChildFieldObject(source, "ColumnType");
		if (columnTypeObject != null) {
			columnType = (DataColumnType) parser.parseObject(columnTypeObject);
		}
		expression = parser.getFieldStringValue(source, "Expression");
	}

	public DataColumnSignature getSignature() {
		return signature;
	}

	public DataColumnType getColumnType() {
		return columnType;
	}

	public String getExpression() {
		return expression;
	}
}
