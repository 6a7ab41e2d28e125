package MITI.bridges.oracle.owbomb;

import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * An OWB home for the tests: its OMB*Plus (owb/bin/unix/OMBPlus.sh) runs the stand-in
 * standin.ombplus.OmbPlus, with the class path of the tests, on a copy of the repository of
 * src/test/resources (owner OWB_OWNER, user OWB_OWNER/owb on localhost:1521:orcl, the project
 * SALES); owb/bin/admin/Compatibility.properties tells its version.
 */
final class OwbHome
{
	static final String REPOSITORY = "src/test/resources/MITI/bridges/oracle/owbomb/repository";

	final Path home;
	final Path repository;

	OwbHome(Path folder) throws IOException
	{
		home = folder.resolve("owb_home");
		repository = folder.resolve("repository");
		try (Stream<Path> files = Files.walk(Path.of(REPOSITORY)))
		{
			for (Path file : (Iterable<Path>) files::iterator)
			{
				Path copy = repository.resolve(Path.of(REPOSITORY).relativize(file).toString());
				if (Files.isDirectory(file))
					Files.createDirectories(copy);
				else
					Files.copy(file, copy);
			}
		}
		Path ombPlus = home.resolve("owb/bin/unix/OMBPlus.sh");
		Files.createDirectories(ombPlus.getParent());
		Files.writeString(ombPlus, "#!/bin/sh\nexec \"" + System.getProperty("java.home") + "/bin/java\" -cp \"" + System.getProperty("java.class.path")
				+ "\" standin.ombplus.OmbPlus \"" + repository + "\"\n");
		assertTrue(ombPlus.toFile().setExecutable(true));
		Files.createDirectories(home.resolve("owb/bin/admin"));
		Files.writeString(home.resolve("owb/bin/admin/Compatibility.properties"), "ClientVersion=11.2.0.4.0\n");
	}

	/** The options of the bridges for this home: the user OWB_OWNER on localhost:1521:orcl, then name=value pairs. */
	MimbOptions options(String... options)
	{
		MimbOptions mimbOptions = new MimbOptions();
		mimbOptions.addOption(MBC_OWB.BP_HOST.getParameterId(), "localhost", "");
		mimbOptions.addOption(MBC_OWB.BP_PORT.getParameterId(), "1521", "");
		mimbOptions.addOption(MBC_OWB.BP_SERVICE.getParameterId(), "orcl", "");
		mimbOptions.addOption(MBC_OWB.BP_USER.getParameterId(), "OWB_OWNER", "");
		mimbOptions.addOption(MBC_OWB.BP_PASSWORD.getParameterId(), "owb", "");
		mimbOptions.addOption(MBC_OWB.BP_OWB_HOME_PATH.getParameterId(), home.toString(), "");
		for (String option : options)
			mimbOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		return mimbOptions;
	}

	/** The import of a project through its launcher, run behind the licence check. */
	Action importProject(RequestRunner runner, String... options) throws Exception
	{
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId("OracleWarehouseBuilderOmb");
		request.setUserOptions(options(options));
		RunMimbExtendedRequest run = new RunMimbExtendedRequest();
		run.setImportRequest(request);
		Action action = runner.actions(run).get(0);
		action.execute();
		return action;
	}
}
