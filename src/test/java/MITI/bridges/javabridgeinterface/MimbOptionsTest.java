/*
 * Checks MimbOptions built from a Parameters set: each option starts from its parameter's default,
 * a mandatory option without a value throws, and an unknown name read with the flag false gives
 * "". A later value for the same option replaces the earlier one. The last test checks that only a
 * repository-model parameter is hidden.
 */
package MITI.bridges.javabridgeinterface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;

class MimbOptionsTest
{
	@Test
	void optionsOfParametersTakeDefaultsAndUserValues() throws MIRException
	{
		Parameters parameters = new Parameters();
		// A boolean parameter gets the possible values True and False, each mapped to itself, so
		// any other text such as "Maybe" is rejected.
		Parameter incremental = parameters.addParameter(BLIB.BP_INCREMENTAL_IMPORT, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(BLIB.BP_CONNECTION, true, null, Parameter.OpenMode.DEFAULT, false);
		assertEquals(Map.of("True", "True", "False", "False"), incremental.getPossibleValues());
		assertFalse(incremental.isPossibleValue("Maybe"));

		// Options built from the parameters read the default True for the incremental import and
		// point back to the same Parameter object.
		MimbOptions options = new MimbOptions(parameters);
		assertEquals("True", options.getOptionValue(BLIB.BP_INCREMENTAL_IMPORT.getParameterId(), true));
		assertSame(incremental, options.getOption(BLIB.BP_INCREMENTAL_IMPORT.getParameterId()).getParameter());
		// the mandatory connection has no default
		assertThrows(MIRException.class, () -> options.getOptionValue(BLIB.BP_CONNECTION.getParameterId(), true));
		assertEquals("", options.getOptionValue("No such option", false));

		// The second value for the connection replaces the first. size stays 2, one option for
		// each of the two parameters, and reading it gives db2.
		options.addOption(BLIB.BP_CONNECTION.getParameterId(), "db1", "");
		options.addOption(BLIB.BP_CONNECTION.getParameterId(), "db2", "client");
		assertEquals(2, options.size());
		assertEquals("db2", options.getOptionValue(BLIB.BP_CONNECTION.getParameterId(), true));
		// a parameter added later keeps the value the user gave
		assertEquals("db2", options.addOption(parameters.getParameter(BLIB.BP_CONNECTION.getParameterId())).getValue());
	}

	@Test
	void repositoryParametersAreHidden()
	{
		// Of the two parameters, the one of type REPOSITORY_MODEL is hidden and the FILE one is
		// not.
		assertTrue(new Parameter("Model", "Model", "", null, Parameter.Type.REPOSITORY_MODEL, false, null, null, false, null, null, null).isHidden());
		assertFalse(new Parameter("File", "File", "", null, Parameter.Type.FILE, true, null, null, true, null, null, null).isHidden());
	}
}
