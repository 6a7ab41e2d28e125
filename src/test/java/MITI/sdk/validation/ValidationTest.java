/*
 * Tests model validation at its levels. A sound design model passes; the same model fails when it
 * has a candidate key with no attribute, a key holding another class's attribute, an association
 * with one role, a link to a class outside the model, or a type from another model. Failures are
 * reported through MIRLogger, and one test buffers those events to check the message code and the
 * object path it names.
 */
package MITI.sdk.validation;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.TestModels;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.util.List;

import org.junit.jupiter.api.Test;

class ValidationTest {

	/**
	 * The empty candidate key "AK" on Order is the only flaw; the rest of the design model is the
	 * one that passes.
	 */
	private static MIRStoreModel modelWithEmptyKey() {
		MIRStoreModel model = TestModels.designModel();
		MIRCandidateKey key = new MIRCandidateKey();
		key.setName("AK");
		TestModels.getClass(model, "Order").addKey(key);
		return model;
	}

	/** Job: a sound model passes every level; a key with no attribute fails where semantics are checked. */
	@Test
	void levelsAndBrokenKey() {
		assertTrue(MIRValidation.validate(TestModels.designModel(), MIRValidationLevel.BASIC));
		MIRStoreModel broken = modelWithEmptyKey();
		// The buffering handler captures what validation logs. It is cleared in finally, so a
		// failed assertion does not leave it installed for other tests.
		BufferedLogEventHandler log = new BufferedLogEventHandler();
		MIRLogger.init(new LogEventHandler[] {log});
		try {
			assertFalse(MIRValidation.validate(broken, MIRValidationLevel.BASIC));
		}
		finally {
			MIRLogger.clear();
		}
		// Exactly one event is logged, and it carries the key-to-attribute rule's code.
		assertEquals(List.of(MVLD.VALID_KEY_TO_ATTRIBUTE.getCode()), log.getEvents().stream().map(LogEvent::getCode).toList());
		assertTrue(log.getEvents().get(0).getText().contains("Order[Class]/AK[CandidateKey]"));
		// ADVANCED catches the empty key as BASIC does, while TREE and NONE let it through, so the
		// key rule belongs to the semantic checks only.
		assertFalse(MIRValidation.validate(broken, MIRValidationLevel.ADVANCED));
		assertTrue(MIRValidation.validate(broken, MIRValidationLevel.TREE));
		assertTrue(MIRValidation.validate(broken, MIRValidationLevel.NONE));

		// With BASIC and true the failure becomes an exception carrying the model-not-consistent
		// message; with DISABLED and false the same broken model raises nothing.
		MIRException e = assertThrows(MIRException.class, () -> MIRValidation.validateModel(broken, MIRValidationLevel.BASIC, true));
		assertEquals(MVLD.MODEL_NOT_CONSISTENT.getMessage(), e.getMessage());
		assertDoesNotThrow(() -> MIRValidation.validateModel(broken, MIRValidationLevel.DISABLED, false));
	}

	/** The semantic rules of keys and associations. */
	@Test
	void keyAndAssociationRules() {
		MIRStoreModel model = TestModels.designModel();
		MIRClass customer = TestModels.getClass(model, "Customer");
		MIRAttribute foreign = (MIRAttribute) TestModels.getClass(model, "Order").getFeature("customer_id");
		// Customer's primary key now holds Order's customer_id, an attribute of another class.
		customer.getKey("PK").addAttribute(foreign);
		assertFalse(MIRValidation.validate(model, MIRValidationLevel.BASIC), "key attribute of another class");

		model = TestModels.designModel();
		MIRAssociation alone = new MIRAssociation();
		alone.setName("alone");
		model.getDesignPackage("Design").addNamespaceElement(alone);
		MIRAssociationRole role = new MIRAssociationRole();
		alone.addAssociationRole(role);
		TestModels.getClass(model, "Order").addAssociationRole(role);
		// The association has one role, attached to Order, and validation rejects it at BASIC.
		assertFalse(MIRValidation.validate(model, MIRValidationLevel.BASIC), "association with one role");
	}

	/** Objects reached through the tree must have one parent inside the validated model. */
	@Test
	void parentRules() {
		MIRStoreModel model = TestModels.designModel();
		// Orphan is never added to a package, yet it is linked through a role of the model's
		// "places" association, so the tree check reaches a class outside the model.
		MIRClass orphan = new MIRClass();
		orphan.setName("Orphan");
		MIRAssociationRole role = new MIRAssociationRole();
		((MIRAssociation) model.getDesignPackage("Design").getNamespaceElement("places")).addAssociationRole(role);
		orphan.addAssociationRole(role);
		assertFalse(MIRValidation.validate(model, MIRValidationLevel.TREE), "link to a class outside the model");

		MIRStoreModel other = TestModels.designModel();
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName("x");
		TestModels.getClass(other, "Order").addFeature(attribute);
		// The INTEGER type comes from a second, separately built model, so the attribute's type
		// has its parent outside the model being validated.
		attribute.addType(TestModels.designModel().getType("INTEGER"));
		assertFalse(MIRValidation.validate(other, MIRValidationLevel.TREE), "type of another model");
	}
}
