/*
 * Writes a COBOL copybook into a temporary file, imports it with MIRCobolCopybookImport and
 * flattens the resulting store model into a map from "classifier/field" to attribute. A group that
 * occurs several times becomes its own classifier, named after its parent, e.g.
 * CUSTOMER-REC.PHONES. With expansion turned on, its items appear on the record instead. The
 * copybook is in fixed format, with the comment's asterisk in column 7. A copybook with an invalid
 * level number must end in the file bridges' invalid-format message.
 */
package MITI.bridges.cobolcopybook.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRCobolCopybook.MBI_CBCB;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a COBOL copybook through the bridge class (its launcher adds the file bridges'
 * Hadoop libraries, downloaded from Maven Central).
 */
class MIRCobolCopybookImportTest {

	private static final String COPYBOOK = String.join("\n",
			"      * customer record",
			"       01  CUSTOMER-REC.",
			"           05  CUST-ID            PIC X(10).",
			"           05  BALANCE            PIC S9(5)V99 COMP-3.",
			"           05  BALANCE-X REDEFINES BALANCE PIC X(4).",
			"           05  PHONES OCCURS 2 TIMES.",
			"               10  PHONE-NO       PIC 9(8).",
			"           05  STATUS-CODE        PIC X.",
			"               88  ACTIVE         VALUE 'A'.",
			"           05  FILLER             PIC X(3).",
			"");

	/**
	 * The expand flag is passed as the text "True" or "False".
	 */
	private static BridgeOptions options(File file, boolean expand) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_FILEMCOM.BP_FILE_PATH, file.getPath());
		options.addOption(MBI_CBCB.BP_EXPAND_MULTIPLY_OCCURING_RECORDS, expand ? "True" : "False");
		return options;
	}

	/**
	 * Every namespace element is cast to a classifier and every feature to an attribute, so any
	 * other kind fails the test with a ClassCastException. The TreeMap orders the keys, which
	 * makes the keySet in failure messages readable.
	 */
	private static Map<String, MIRAttribute> fields(MIRStoreModel model) {
		Map<String, MIRAttribute> fields = new TreeMap<String, MIRAttribute>();
		for (MIRDataPackage directory : model.getDataPackages()) {
			for (MIRNamespaceElement element : directory.getNamespaceElements()) {
				for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
					fields.put(element.getName() + "/" + feature.getName(), (MIRAttribute) feature);
				}
			}
		}
		return fields;
	}

	@Test
	void importsARecordWithItsFieldsLengthsAndTypes(@TempDir File temp) throws Exception {
		File file = new File(temp, "customer.cpy");
		Files.write(file.toPath(), COPYBOOK.getBytes(StandardCharsets.UTF_8));

		Map<String, MIRAttribute> fields = fields(new MIRCobolCopybookImport().run(options(file, false)));
		assertEquals("SQL_CHAR", fields.get("CUSTOMER-REC/CUST-ID").getType().getDataType());
		assertEquals(10, fields.get("CUSTOMER-REC/CUST-ID").getType().getLength());
		MIRAttribute balance = fields.get("CUSTOMER-REC/BALANCE");
		assertEquals("SQL_DECIMAL", balance.getType().getDataType());
		// PIC S9(5)V99 gives 5 integer digits plus 2 after the implied decimal point, so the
		// length is 7 and the scale is 2.
		assertEquals(7, balance.getType().getLength());
		assertEquals(2, balance.getType().getScale());
		// The native type spells COMP-3 out as COMPUTATIONAL-3.
		assertEquals("PIC S9(5)V99 COMPUTATIONAL-3", balance.getNativeType());
		assertTrue(fields.containsKey("CUSTOMER-REC/BALANCE-X"), "the redefining item");
		assertEquals("SQL_ARRAY", fields.get("CUSTOMER-REC/PHONES").getType().getDataType());
		assertEquals(8, fields.get("CUSTOMER-REC.PHONES/PHONE-NO").getType().getLength());
		// The six fields are CUST-ID, BALANCE, BALANCE-X, PHONES and STATUS-CODE on the record,
		// plus PHONE-NO on CUSTOMER-REC.PHONES. The 88-level ACTIVE and the FILLER add none.
		assertEquals(6, fields.size(), fields.keySet().toString());
	}

	@Test
	void itemsThatOccurSeveralTimesAreExpandedWhenAskedFor(@TempDir File temp) throws Exception {
		File file = new File(temp, "customer.cpy");
		Files.write(file.toPath(), COPYBOOK.getBytes(StandardCharsets.UTF_8));

		Map<String, MIRAttribute> fields = fields(new MIRCobolCopybookImport().run(options(file, true)));
		// OCCURS 2 TIMES gives PHONE-NO(1) and PHONE-NO(2) directly on the record.
		assertTrue(fields.containsKey("CUSTOMER-REC/PHONE-NO(1)") && fields.containsKey("CUSTOMER-REC/PHONE-NO(2)"), fields.keySet().toString());
	}

	@Test
	void aMalformedCopybookEndsInTheBridgeMessage(@TempDir File temp) throws Exception {
		File file = new File(temp, "broken.cpy");
		// The level "5X" is not a number, so the file is not a valid copybook.
		Files.write(file.toPath(), "       01  REC.\n           5X  A  PIC X(3).\n".getBytes(StandardCharsets.UTF_8));

		MIRException error = assertThrows(MIRException.class, () -> new MIRCobolCopybookImport().run(options(file, false)));
		// The expected message is built with the file's path, as the bridge reports it.
		assertEquals(MBI_FILEMCOM.ERR_INVALID_FORMAT.getMessage(file.getPath()), error.getMessage());
	}
}
