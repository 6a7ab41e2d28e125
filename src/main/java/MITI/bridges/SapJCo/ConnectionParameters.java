/*
 * Holds the eight settings that JCoClient.connect turns into a JCo destination file: host, router,
 * system number, client, user, password, language, and an optional extra properties file appended
 * to it.
 */
package MITI.bridges.SapJCo;

public class ConnectionParameters {
    public String parameterServer = "";
    public String parameterRouter = "";
    public String parameterSystemNumber = "";
    public String parameterClient = "";
    public String parameterUsername = "";
    public String parameterPassword = "";
    public String parameterLanguage = "";
    public String parameterConnectionFile = "";

    /**
     * Every field takes its argument as given, so a null replaces the empty default; connect skips
     * the extra file when it is null or empty.
     */
    public ConnectionParameters(String server, String router, String sysNumber, String client, String username,
                                String password, String language, String connFile)
    {
        this.parameterServer = server;
        this.parameterRouter = router;
        this.parameterSystemNumber = sysNumber;
        this.parameterClient = client;
        this.parameterUsername = username;
        this.parameterPassword = password;
        this.parameterLanguage = language;
        this.parameterConnectionFile = connFile;
    }

}
