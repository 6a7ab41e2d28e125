/*
 * Locates a BO installation by running BoConfiguration into a property map, then keeps the Java
 * SDK directory, bin directory and client version found there. configureInstallation must run
 * first; before that, the getters return null or an empty version string.
 */
package MITI.bridges.bo.repository.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoRepositoryCommon.MBI_BOREP;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class BoRepositoryConfiguration
{
    private MIRLogger logger;
    private File javaSdkDir;
    private File binDir;
    private String clientVersion;

    /**
     * Constructor. Usually we need a log writer as an argument.
     */
    public BoRepositoryConfiguration(MIRLogger logger)
    {
        this.logger = logger;
        this.javaSdkDir = null;
        this.clientVersion = "";
    }

   /**
    * Throws the same not-detected error when the commonFiles property is missing or empty, or when
    * it names a path that does not exist.
    */
   public void configureInstallation(MIRSetup setup) throws MIRException {
        BoConfiguration cfg = new BoConfiguration(setup, logger);

        Map<String, String> properties = new TreeMap<>();
        cfg.run(properties);

        String commonStr = properties.get("commonFiles");

        if (commonStr == null || commonStr.isEmpty())
        {
            throw new MIRException(
                MBI_BOREP.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
        }

        File commonDir = new File(commonStr);

        if (commonDir.exists())
        {
            // The SDK path is stored even when java/lib is absent; whether it exists only decides
            // if the detected-directory message is logged.
            javaSdkDir = new File(commonDir, "java" + File.separator + "lib");

            if (javaSdkDir.exists())
            {
                MBI_BOREP.DETECTED_BO_JAVA_SDK.log(logger, javaSdkDir.getPath());
            }

            binDir = new File(properties.get("bindir"));
            // Stored as the raw property string, which is null when the map has no such key.
            clientVersion = properties.get("businessDesignerVersion");
        }
        else
        {
            throw new MIRException(
                MBI_BOREP.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
        }
    }

    public File getJavaSdkDirectory()
    {
        return javaSdkDir;
    }

    public File getBinDir()
    {
        return binDir;
    }

    public String getClientVersion()
    {
        return clientVersion;
    }
}
