package MITI.sdk.profiles.impl.memory.id;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.sdk.MIRClass;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;

import org.junit.jupiter.api.Test;

class MIRJoinIdentityTest {

	/** A join that has only its left role yet is named by that role and an empty right one. */
	@Test
	void aJoinWithOneRoleHasAnIdentity() {
		MIRJoin join = new MIRJoin();
		join.setName("j");
		MIRJoinRole role = new MIRJoinRole();
		role.setLeft(true);
		MIRClass table = new MIRClass();
		table.setName("T1");
		role.addClassifier(table);
		join.addJoinRole(role);
		assertEquals("j,T1,", MIRJoinIdentity.getName(join));
	}
}
