/*
 * Applies command-line settings to the product's stored configuration. The arguments are parsed
 * into the static option fields, and a help request stops the run before anything is loaded.
 * MMConfiguration.get() then supplies the Tomcat server, the optional embedded database, the MM
 * properties and the optional OEM product. Each of these is changed only through options that are
 * set. The Tomcat, database and OEM parts are saved only when one of their own options was set,
 * while the MM properties are saved on every run that gets that far. When both a certificate host
 * and a certificate port are given, that host's certificate is imported into a keystore under the
 * configured Java home.
 */
package MITI.tools.config.cmd;

import MITI.server.MmConfProperties;
import MITI.tools.config.EmbeddedDatabase;
import MITI.tools.config.MMConfiguration;
import MITI.tools.config.OemProduct;
import MITI.tools.config.OemProduct.Edition;
import MITI.tools.config.OemProduct.OEM;
import MITI.tools.config.TomcatServer;
import MITI.tools.config.util.ConfigKeyStore;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.Option;
import MITI.util.cmd.TypedOption.Type;
import MITI.util.config.MitiConfig;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Has only static state: the option objects below are filled by CommandLineParser.process and then
 * read by main, so the class is meant for one run per JVM.
 */
public class ConfigCmd {
    /**
     * Checked right after parsing, before any configuration is loaded.
     */
    private static HelpOption helpOption = new HelpOption();

    // Web server options
    private static Option tomcatPortOption = new Option(new String[] { "-tp", "--tomcat-port" }, "Tomcat: set the port number", Type.INT);
    private static Option tomcatMemoryOption = new Option(new String[] { "-tm", "--tomcat-memory" }, "Tomcat: set the maximum memory in Mb", Type.INT);
    private static Option tomcatMimbOption = new Option(new String[] { "-ta", "--tomcat-agent" }, "Tomcat: switch to metadata harvesting only", Type.BOOL);
    private static Option tomcatServiceOption = new Option(new String[] { "-ts", "--tomcat-service" }, "Tomcat: install or remove tomcat as a service", Type.BOOL);

    // SSL options
    private static Option sslOption = new Option(new String[] { "-s", "--ssl" }, "SSL: enable or disable ssl", Type.BOOL);
    private static Option sslCertOption = new Option(new String[] { "-sc", "--ssl-cert-file" }, "SSL: the X.509 file containing the SSL certificate", Type.FILE);
    private static Option sslKeyFileOption = new Option(new String[] { "-sk", "--ssl-key-file" }, "SSL: the X.509 file containing the SSL key", Type.FILE);
    /**
     * Built without a Type, unlike its neighbours. main reads it only through getStringValue and
     * passes it unchanged to setKeyPassowrd.
     */
    private static Option sslKeyPwdOption = new Option(new String[] { "-sp", "--ssl-key-password" }, "SSL: the password for the SSL key file");
    private static Option sslChainFileOption = new Option(new String[] { "-sr", "--ssl-root-chain-file" }, "SSL: the X.509 file containing the SSL certificate chain", Type.FILE);

    // Database options
    private static Option databaseServiceOption = new Option(new String[] { "-ds", "--database-service" }, "Database: install or remove database as a service", Type.BOOL);
    private static Option databasePortOption = new Option(new String[] { "-dp", "--database-port" }, "Database: set the port number", Type.INT);
    /**
     * The connection, user and password options write to the MM properties, not to the embedded
     * database. So they still apply when getEmbeddedDatabase returns null.
     */
    private static Option databaseConnectionOption = new Option(new String[] { "-dc", "--database-connection" }, "Database: set the connection string", Type.STRING);
    private static Option databaseUserOption = new Option(new String[] { "-du", "--database-user" }, "Database: set the connection user", Type.STRING);
    private static Option databasePasswordOption = new Option(new String[] { "-dw", "--database-password" }, "Database: set the connection password", Type.STRING);
    private static Option databaseAutoUpgradeOption = new Option(new String[] { "-da", "--database-auto-upgrade" }, "Database: automatically run the upgrades on startup", Type.BOOL);

    // Mail options
    private static Option mailHostOption = new Option(new String[] { "-mh", "--mail-host" }, "Email: set the mail server host name", Type.STRING);
    private static Option mailPortOption = new Option(new String[] { "-mp", "--mail-port" }, "Email: set the mail server port number", Type.INT);
    private static Option mailUserOption = new Option(new String[] { "-mu", "--mail-user" }, "Email: set the mail user name", Type.STRING);
    private static Option mailPasswordOption = new Option(new String[] { "-mw", "--mail-password" }, "Email: set the mail user password", Type.STRING);
    private static Option mailSenderOption = new Option(new String[] { "-ms", "--mail-sender" }, "Email: set the mail sender's address", Type.STRING);
    private static Option mailExternalUrlOption = new Option(new String[] { "-mx", "--mail-external-url" }, "Email: set the external URL to use in email templates", Type.STRING);
    /**
     * The comma-separated list is passed as one string to setAdminEmails and is not split here.
     */
    private static Option mailAdminOption = new Option(new String[] { "-ma", "--mail-admin" }, "Email: a comma separated list of emails that will be notified of startup failures", Type.STRING);

    // OEM product options
    private static Option erwinProductOption = new Option(new String[] { "-ep", "--erwin-product" }, "Erwin: the edition to switch to: EWP or EDG");
    private static Option oracleProductOption = new Option(new String[] { "-op", "--oracle-product" }, "Oracle: the edition to switch to: OEMM or OMM4OBI");

    // Certificate import options
    private static Option certificateHostOption = new Option(new String[] { "-ch", "--certificate-host" }, "Certificate: the host name to retrieve the certificate for");
    /**
     * Used only together with the host option. Either one on its own imports nothing.
     */
    private static Option certificatePortOption = new Option(new String[] { "-cp", "--certificate-port" }, "Certificate: the port number to connect to", Type.INT);

    /**
     * This is the single table handed to both the parser and the usage printer. An Option that is
     * declared above but left out of this array is never passed to either of them.
     */
    private static CommandLineOption[] options = new CommandLineOption[] {
            helpOption,
            tomcatPortOption,
            tomcatMemoryOption,
            tomcatMimbOption,
            tomcatServiceOption,
            sslOption,
            sslCertOption,
            sslKeyFileOption,
            sslKeyPwdOption,
            sslChainFileOption,
            databaseServiceOption,
            databasePortOption,
            databaseConnectionOption,
            databaseUserOption,
            databasePasswordOption,
            databaseAutoUpgradeOption,
            mailHostOption,
            mailPortOption,
            mailUserOption,
            mailPasswordOption,
            mailSenderOption,
            mailExternalUrlOption,
            mailAdminOption,
            erwinProductOption,
            oracleProductOption,
            certificateHostOption,
            certificatePortOption
    };

    /**
     * Usage always goes to standard output, both after a parse error and for a help request.
     */
    private static void printUsage() {
        CommandLineParser.printUsage(options, System.out);
    }

    public static void main(String[] args) throws Exception {
        try {
            // Parsing starts at index 0, so every argument is treated as an option. An
            // IllegalArgumentException prints its message, then the usage, and exits with status 1
            // before any configuration is read.
            CommandLineParser.process(args, 0, options);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            printUsage();
            System.exit(1);
        }

        // Help requested
        if (helpOption.isSet()) {
            // Exits with status 0 before MMConfiguration is loaded, so a help request never
            // changes anything.
            printUsage();
            System.exit(0);
        }

        // From here on, each section writes its own files as it goes. A failure later in the run
        // does not undo the saves already made.
        try {
            // Get the configuration
            MMConfiguration configuration = MMConfiguration.get();
            
            // Tomcat
            TomcatServer tomcatServer = configuration.getTomcatServer();

            // Update the port number
            if (tomcatPortOption.isSet()) {
                tomcatServer.setConnectorPort(tomcatPortOption.getIntValue());
            }

            // Update the maximum memory
            if (tomcatMemoryOption.isSet()) {
                tomcatServer.setMaxMemory(tomcatMemoryOption.getIntValue());
            }

            // Metadata harvesting
            if (tomcatMimbOption.isSet()) {
                tomcatServer.setMetadataHarvestingOnly(tomcatMimbOption.getBooleanValue());
            }

            // Tomcat service
            if (tomcatServiceOption.isSet()) {
                tomcatServer.setServiceEnabled(tomcatServiceOption.getBooleanValue());
            }

            // SSL access
            if (sslOption.isSet()) {
                tomcatServer.setSslEnabled(sslOption.getBooleanValue());
            }

            // X.509 certificate file
            if (sslCertOption.isSet()) {
                // The string value is wrapped in a java.io.File. A relative path is therefore
                // resolved against the process's working directory.
                tomcatServer.setCertFile(new File(sslCertOption.getStringValue()));
            }

            // X.509 key file
            if (sslKeyFileOption.isSet()) {
                tomcatServer.setKeyFile(new File(sslKeyFileOption.getStringValue()));
            }
            
            // SSL key password
            if (sslKeyPwdOption.isSet()) {
                tomcatServer.setKeyPassowrd(sslKeyPwdOption.getStringValue());
            }
            
            // X.509 root chain file
            if (sslChainFileOption.isSet()) {
                tomcatServer.setChainFile(new File(sslChainFileOption.getStringValue()));
            }
            
            // Did we update anything
            if (tomcatPortOption.isSet() || tomcatMemoryOption.isSet() ||tomcatMimbOption.isSet() ||tomcatServiceOption.isSet() ||
                sslOption.isSet() || sslCertOption.isSet() || sslKeyFileOption.isSet() || sslKeyPwdOption.isSet() || sslChainFileOption.isSet()) {
                // This condition must list every Tomcat and SSL option, or a change made through a
                // new option is set in memory but never saved. Example: with only "-tp 8080",
                // setConnectorPort(8080) runs, the condition is true, and save() writes the
                // change.
                tomcatServer.save();
            }
            
            // Database
            EmbeddedDatabase embeddedDatabase = configuration.getEmbeddedDatabase();

            // getEmbeddedDatabase can return null. In that case the -ds and -dp options are
            // accepted by the parser but have no effect.
            if (embeddedDatabase != null) {
                // Database service
                if (databaseServiceOption.isSet()) {
                    embeddedDatabase.setServiceEnabled(databaseServiceOption.getBooleanValue());
                }

                // Database port
                if (databasePortOption.isSet()) {
                    embeddedDatabase.setPortNumber(databasePortOption.getIntValue());
                }

                // Did we update anything
                if (databaseServiceOption.isSet() ||databasePortOption.isSet()) {
                    // Saved only when at least one of the two database options was given, using
                    // the same pattern as the Tomcat section.
                    embeddedDatabase.save();
                }
            }

            // MM properties
            MmConfProperties mmProperties = configuration.getMmProperties();

            // Unlike the Tomcat and database sections, the MM properties are saved after this
            // block even when none of these options is set.
            if (databaseConnectionOption.isSet()) {
                mmProperties.setDbConnectionUrl(databaseConnectionOption.getStringValue());
            }

            if (databaseUserOption.isSet()) {
                mmProperties.setDbConnectionUser(databaseUserOption.getStringValue());
            }

            if (databasePasswordOption.isSet()) {
                mmProperties.setDbConnectionPassword(databasePasswordOption.getStringValue());
            }

            // Automatic upgrade
            if (databaseAutoUpgradeOption.isSet()) {
                mmProperties.setDbAutoUpgrade(databaseAutoUpgradeOption.getBooleanValue());
            }

            // Mail host
            if (mailHostOption.isSet()) {
                mmProperties.setMailHost(mailHostOption.getStringValue());
            }

            // Mail port
            if (mailPortOption.isSet()) {
                // The value has already been converted by the INT option type, so no parsing is
                // done here.
                mmProperties.setMailPort(mailPortOption.getIntValue());
            }

            // Mail user
            if (mailUserOption.isSet()) {
                mmProperties.setMailUser(mailUserOption.getStringValue());
            }

            // Mail password
            if (mailPasswordOption.isSet()) {
                mmProperties.setMailPassword(mailPasswordOption.getStringValue());
            }

            // Mail sender address
            if (mailSenderOption.isSet()) {
                mmProperties.setMailSender(mailSenderOption.getStringValue());
            }

            // Mail external URL
            if (mailExternalUrlOption.isSet()) {
                mmProperties.setMailExternalUrl(mailExternalUrlOption.getStringValue());
            }

            // Administrator emails
            if (mailAdminOption.isSet()) {
                mmProperties.setAdminEmails(mailAdminOption.getStringValue());
            }

            // Save the MM properties
            mmProperties.save();

            // OEM product
            OemProduct product = configuration.getProduct();

            // A null product means no OEM is configured. The -ep and -op options are then ignored
            // without any message.
            if (product != null) {
                // The Erwin option applies only when the product's OEM is ERWIN. If the OEM is
                // something else, the value is neither parsed nor reported.
                if ((product.getOem() == OEM.ERWIN) && erwinProductOption.isSet()) {
                    product.setEdition(Edition.valueOf(erwinProductOption.getStringValue().toUpperCase()));
                    // Saved right after the edition changes, inside the OEM check, so a product
                    // whose OEM does not match is never saved.
                    product.save();
                }

                // This check is separate from the Erwin one. Only the option that matches the
                // current OEM changes the edition.
                if ((product.getOem() == OEM.ORACLE) && oracleProductOption.isSet()) {
                    product.setEdition(Edition.valueOf(oracleProductOption.getStringValue().toUpperCase()));
                    product.save();
                }
            }

            // Import certificates
            if (certificateHostOption.isSet() && certificatePortOption.isSet()) {
                // Lookup and import a certificate
                String host = certificateHostOption.getStringValue();
                // A host without a port, or a port without a host, skips the whole import.
                int port = certificatePortOption.getIntValue();

                // Setup the keystore
                MitiConfig config = MitiConfig.loadConfig(MMConfiguration.getDir());

                // Create the jssecacerts file if needed
                File keystoreFile = new File(config.getJavaHome(), "lib/security/jssecacerts");

                // cacerts is copied to jssecacerts only when jssecacerts does not exist yet.
                // Certificates imported on earlier runs therefore stay, and each new host is added
                // to them.
                if (!keystoreFile.exists()) {
                    // Copy from the java keystore
                    FileUtil.copy(new File(config.getJavaHome(), "lib/security/cacerts"), keystoreFile);
                }

                // Load the keystore
                ConfigKeyStore keyStore = new ConfigKeyStore(keystoreFile);
                // The same password string is used for both load and save, so the saved keystore
                // can be read again with it on the next run.
                keyStore.load("changeit");

                // Add a host certificate
                keyStore.addHostCertificate(host, host, port);

                // Save the new keystore
                keyStore.save("changeit");
            }
        } catch (IOException e) {
            // Only I/O failures are caught. After the stack trace, main exits with status 1, and any
            // settings saved before the failure stay saved.
            e.printStackTrace();
            // The stack trace is printed to standard error before the process exits with status 1.
            System.exit(1);
        }
    }
}
