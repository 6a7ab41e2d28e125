package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Reflects the signature of the column.
 */
public class DataColumnSignature extends SystemObject {
	
	 /** The name of the column. */
	 private java.lang.String name;
	 
	 /**The name the external source uses for the column.*/
	 private java.lang.String externalName;
	 
	 /**The column identifier for this column.*/
	 private java.lang.String externalIdentifier;
	 
	 /**The name of the producer providing this column.*/
	 private java.lang.String columnProducer;
	 
	 /**The data type of the column.*/	 
	 private DataType datatype;
	 
	 /**The content type of the data if any exists.*/
	 private java.lang.String contentType;

	 @Override
	 public void parse(MIRDOMElement source, DOMUtil parser) {
		 super.parse(source, parser);
		 // Field keys are lower-case and must match the serialized names exactly. The producer is
		 // read from "columnProducerName", not "columnProducer".
		 this.name = parser.getFieldStringValue(source, "name");
		 this.externalName =  parser.getFieldStringValue(source, "externalName");
		 this.externalIdentifier = parser.getFieldStringValue(source, "externalIdentifier");
		 this.columnProducer = parser.getFieldStringValue(source, "columnProducerName");
		 // The data type stays null when the field is absent. The cast is unchecked, so a
		 // different object type raises a ClassCastException.
		 MIRDOMElement datatypeObject = parser.getChildFieldObject(source, "dataType");
		 if (datatypeObject != null)
		 {
			 datatype = (DataType) parser.parseObject(datatypeObject);
		 }
		 this.contentType = parser.getFieldStringValue(source, "contentType");
	 }
 

	 public String getName()
	 {
		 return name;
	 }
	 
	 public void setName( String value) { this.name = value; }
	 
	 public String getExternalName()
	 {
		 return this.externalName;
	 }
	 
	 public void setExternalName(String value)
	 {
		 this.externalName = value;
	 }
	 public String getExternalIdentifier()
	 {
		 return this.externalIdentifier;
	 }
	 
	 public void setExternalIdentifier(String value)
	 {
		 this.externalIdentifier = value;
	 }
	 
	 public String getColumnProducer()
	 {
		 return this.columnProducer;
	 }

	 public void setColumnProducer(String value)
	 {
		 this.columnProducer = value;
	 }

	 public DataType getDatatype() {
		return datatype;
	}


	public void setDatatype(DataType datatype) {
		this.datatype = datatype;
	}

	public String getContentType()
	 {
		 return this.contentType;
	 }
	 
	 public void setContentType(String value)
	 {
		 this.contentType = value;
	 }
	 
	 @Override
	 public String toString()
	 {
		 // Missing parts print as "null". For example, a column named Amount with no data type
		 // gives "Amount: null".
		 return this.name + ": " + (this.datatype != null ? this.datatype.getName() : null);
	 }

}
