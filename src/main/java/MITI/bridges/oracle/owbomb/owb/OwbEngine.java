package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Options;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.util.MachineInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The <code>OwbEngine</code> drives OMB*Plus, the scripting console of the OWB installation: it
 * starts the console of the OWB home (owb/bin/unix/OMBPlus.sh, or owb\bin\win32\OMBPlus.bat on
 * Windows), sends it one OMB command a line and reads each answer up to the console's prompt: a
 * Tcl list, or an error "OMBnnnnn: text". It also adjusts the names and descriptions written to
 * the repository to the OWB rules.
 */
public class OwbEngine
{
    /**
     * The prompt of OMB*Plus, which ends each answer.
     */
    public static final String smcPrompt = "OMB+> ";

    /**
     * The start of an OMB error answer.
     */
    private static final Pattern smcOmbError = Pattern.compile("^OMB\\d{5}:.*", Pattern.DOTALL);

    /**
     * The words that cannot name an OWB object.
     */
    private static final Set<String> smcReservedWords = new HashSet<String>(Arrays.asList(
        "ACCESS", "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "AUDIT", "BETWEEN", "BY", "CHAR", "CHECK", "CLUSTER",
        "COLUMN", "COMMENT", "COMPRESS", "CONNECT", "CREATE", "CURRENT", "DATE", "DECIMAL", "DEFAULT", "DELETE", "DESC",
        "DISTINCT", "DROP", "ELSE", "EXCLUSIVE", "EXISTS", "FILE", "FLOAT", "FOR", "FROM", "GRANT", "GROUP", "HAVING",
        "IDENTIFIED", "IMMEDIATE", "IN", "INCREMENT", "INDEX", "INITIAL", "INSERT", "INTEGER", "INTERSECT", "INTO", "IS",
        "LEVEL", "LIKE", "LOCK", "LONG", "MAXEXTENTS", "MINUS", "MODE", "MODIFY", "NOAUDIT", "NOCOMPRESS", "NOT", "NOWAIT",
        "NULL", "NUMBER", "OF", "OFFLINE", "ON", "ONLINE", "OPTION", "OR", "ORDER", "PCTFREE", "PRIOR", "PRIVILEGES",
        "PUBLIC", "RAW", "RENAME", "RESOURCE", "REVOKE", "ROW", "ROWID", "ROWNUM", "ROWS", "SELECT", "SESSION", "SET",
        "SHARE", "SIZE", "SMALLINT", "START", "SUCCESSFUL", "SYNONYM", "SYSDATE", "TABLE", "THEN", "TO", "TRIGGER", "UID",
        "UNION", "UNIQUE", "UPDATE", "USER", "VALIDATE", "VALUES", "VARCHAR", "VARCHAR2", "VIEW", "WHENEVER", "WHERE", "WITH"));

    /**
     * The suffix added to a name that is a reserved word.
     */
    private static final String smcReservedSuffix = "_R";

    protected Options imvOptions;
    protected Process imvProcess;
    protected Reader imvReader;
    protected Writer imvWriter;

    /**
     * The context (OMBCC path) OMB*Plus is in.
     */
    protected String imvContext = "/";

    // The name messages are logged once each, as their texts say.
    private boolean imvIllegalCharLogged = false;
    private boolean imvReservedWordLogged = false;
    private boolean imvTooLongLogged = false;
    private boolean imvCannotAdjustLogged = false;

    public OwbEngine(Options options)
    {
        imvOptions = options;
    }

    /**
     * The OMB*Plus console of the OWB home.
     */
    public File getOmbPlusFile()
    {
        return MachineInfo.isWindows()
            ? new File(imvOptions.imvHomePath + "\\owb\\bin\\win32\\OMBPlus.bat")
            : new File(new File(imvOptions.imvHomePath), "owb/bin/unix/OMBPlus.sh");
    }

    /**
     * Starts OMB*Plus and connects it to the repository.
     *
     * @param repository The repository owner, empty for the user's own.
     */
    public void connectToOwbRps(String repository) throws MIRException
    {
        File ombPlus = getOmbPlusFile();
        if (!ombPlus.isFile())
            throw new MIRException(MBC_OWB.MSG_ID_OMBPLUS_NOT_FOUND.getMessage(ombPlus.getPath(), "the file does not exist"));
        try
        {
            ProcessBuilder builder = MachineInfo.isWindows()
                ? new ProcessBuilder("cmd", "/C", ombPlus.getPath())
                : new ProcessBuilder(ombPlus.getPath());
            builder.redirectErrorStream(true);
            imvProcess = builder.start();
            imvReader = new InputStreamReader(imvProcess.getInputStream(), StandardCharsets.UTF_8);
            imvWriter = new OutputStreamWriter(imvProcess.getOutputStream(), StandardCharsets.UTF_8);
            readAnswer("");
        }
        catch (IOException e)
        {
            stopOmbPlus();
            throw new MIRException(MBC_OWB.MSG_ID_OMBPLUS_NOT_FOUND.getMessage(ombPlus.getPath(), e.getMessage()), e);
        }
        catch (MIRException e)
        {
            stopOmbPlus();
            throw new MIRException(MBC_OWB.MSG_ID_OMBPLUS_NOT_FOUND.getMessage(ombPlus.getPath(), e.getMessage()), e);
        }

        String connection = imvOptions.imvHost + ":" + imvOptions.imvPort + ":" + imvOptions.imvService;
        String command = "OMBCONNECT " + imvOptions.imvLogin + "/" + imvOptions.imvPassword + "@" + connection
            + ((repository != null && repository.length() > 0) ? " USE REPOS '" + repository + "'" : "");
        String answer = sendCommand(command);
        if (smcOmbError.matcher(answer).matches())
        {
            stopOmbPlus();
            // The password is masked in the message.
            String shown = imvOptions.imvLogin + "/" + Common.smcSecurePassword + "@" + connection;
            throw new MIRException(Common.createMessage(new MIRException(MBC_OWB.MSG_ID_ENGINE_CONNECT_FAIL.getMessage(shown), new MIRException(answer))));
        }
        imvContext = "/";
    }

    /**
     * Disconnects from the repository and ends OMB*Plus.
     */
    public void disconnectFromOwbRps() throws MIRException
    {
        if (imvProcess == null)
            return;
        try
        {
            execOmbQuery("OMBDISCONNECT");
        }
        finally
        {
            stopOmbPlus();
        }
    }

    private void stopOmbPlus()
    {
        if (imvProcess == null)
            return;
        try
        {
            imvWriter.write("exit\n");
            imvWriter.flush();
            imvProcess.getOutputStream().close();
            imvProcess.waitFor(10, java.util.concurrent.TimeUnit.SECONDS);
        }
        catch (IOException | InterruptedException e)
        {
            // it is ended below
        }
        imvProcess.destroy();
        imvProcess = null;
    }

    /**
     * Sends a command; its answer as OMB*Plus printed it.
     */
    protected String sendCommand(String command) throws MIRException
    {
        if (imvProcess == null)
            throw new MIRException(MBC_OWB.MSG_ID_CANNOT_EXEC_OMB_COMMAND.getMessage(command));
        String shown = command.startsWith("OMBCONNECT") ? "OMBCONNECT" : command;
        MBC_OWB.DEBUG_MSG.log(new Object[] {shown});
        try
        {
            imvWriter.write(command + "\n");
            imvWriter.flush();
        }
        catch (IOException e)
        {
            throw new MIRException(MBC_OWB.MSG_ID_CANNOT_EXEC_OMB_COMMAND.getMessage(shown), e);
        }
        return readAnswer(shown);
    }

    /**
     * Reads what OMB*Plus prints up to its prompt.
     */
    private String readAnswer(String command) throws MIRException
    {
        StringBuilder answer = new StringBuilder();
        try
        {
            int c;
            while ((c = imvReader.read()) != -1)
            {
                answer.append((char) c);
                if (answer.length() >= smcPrompt.length()
                    && answer.lastIndexOf(smcPrompt) == answer.length() - smcPrompt.length()
                    && (answer.length() == smcPrompt.length() || answer.charAt(answer.length() - smcPrompt.length() - 1) == '\n'))
                {
                    return answer.substring(0, answer.length() - smcPrompt.length()).trim();
                }
            }
        }
        catch (IOException e)
        {
            throw new MIRException(MBC_OWB.MSG_ID_CANNOT_EXEC_OMB_COMMAND.getMessage(command), e);
        }
        // OMB*Plus ended: what it printed tells why.
        throw new MIRException(Common.createMessage(new MIRException(MBC_OWB.MSG_ID_CANNOT_EXEC_OMB_COMMAND.getMessage(command),
            new MIRException(answer.toString().trim()))));
    }

    /**
     * Executes an OMB command.
     *
     * @return The elements of the Tcl list it answers.
     *
     * @exception MIRException When OMB*Plus answers an error.
     */
    public String[] execOmbQuery(String command) throws MIRException
    {
        String answer = sendCommand(command);
        if (smcOmbError.matcher(answer).matches())
            throw new MIRException(Common.createMessage(new MIRException(MBC_OWB.MSG_ID_CANNOT_EXEC_OMB_COMMAND.getMessage(command),
                new MIRException(answer))));
        return parseTclList(answer);
    }

    /**
     * Changes the context of OMB*Plus to a path (/PROJECT/MODULE) when it is elsewhere.
     */
    public void changeContext(String path) throws MIRException
    {
        if (imvContext.equals(path))
            return;
        execOmbQuery("OMBCC '" + path + "'");
        imvContext = path;
    }

    /**
     * Executes an OMB command in a context.
     */
    public String[] execOmbQuery(String context, String command) throws MIRException
    {
        changeContext(context);
        return execOmbQuery(command);
    }

    /**
     * The elements of a Tcl list: words separated by white space, {braced} or "quoted" with their
     * backslash escapes.
     */
    public static String[] parseTclList(String list)
    {
        List<String> elements = new ArrayList<String>();
        int index = 0;
        int length = list.length();
        while (true)
        {
            while (index < length && Character.isWhitespace(list.charAt(index)))
                ++index;
            if (index >= length)
                break;
            StringBuilder element = new StringBuilder();
            char first = list.charAt(index);
            if (first == '{')
            {
                int depth = 1;
                ++index;
                while (index < length)
                {
                    char c = list.charAt(index++);
                    if (c == '\\' && index < length)
                    {
                        element.append(c).append(list.charAt(index++));
                        continue;
                    }
                    if (c == '{')
                        ++depth;
                    else if (c == '}' && --depth == 0)
                        break;
                    element.append(c);
                }
            }
            else
            {
                boolean quoted = first == '"';
                if (quoted)
                    ++index;
                while (index < length)
                {
                    char c = list.charAt(index);
                    if (quoted ? c == '"' : Character.isWhitespace(c))
                        break;
                    ++index;
                    if (c == '\\' && index < length)
                    {
                        char escaped = list.charAt(index++);
                        element.append(escaped == 'n' ? '\n' : escaped == 't' ? '\t' : escaped);
                    }
                    else
                        element.append(c);
                }
                if (quoted)
                    ++index;
            }
            elements.add(element.toString());
        }
        return elements.toArray(new String[elements.size()]);
    }

    /**
     * The projects of the repository.
     */
    public OwbRepository retrieveRepository() throws MIRException
    {
        changeContext("/");
        return new OwbRepository(this, 0);
    }

    /**
     * Whether the repository has a project of that name (in any case).
     */
    public boolean checkIfProjectExists(String projectName) throws MIRException
    {
        String[] projects = execOmbQuery("/", "OMBLIST PROJECTS");
        for (int index = 0; index < projects.length; ++index)
            if (projects[index].compareToIgnoreCase(projectName) == 0)
                return true;
        return false;
    }

    /**
     * Deletes a project; the deletion is saved by the next commit.
     */
    public void deleteProject(String projectName) throws MIRException
    {
        execOmbQuery("/", "OMBDROP PROJECT '" + projectName + "'");
    }

    /**
     * Saves the changes made to the repository.
     */
    public void commit() throws MIRException
    {
        execOmbQuery("OMBCOMMIT");
    }

    /**
     * Adjusts a name to an OWB physical name: upper case, letters, digits, '_', '$' and '#' only (other
     * characters become '_'), starting with a letter, at most 30 characters, no reserved word.
     *
     * @return The adjusted name, empty when the name is empty or cannot be adjusted.
     */
    public String adjOwbPhysicalName(String name)
    {
        if (name == null)
            return "";
        String result = name.trim().toUpperCase();
        if (result.length() == 0)
            return "";

        StringBuilder legal = new StringBuilder(result.length());
        for (int index = 0; index < result.length(); ++index)
        {
            char c = result.charAt(index);
            legal.append((c < 128 && (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#')) ? c : '_');
        }
        if (!legal.toString().matches(".*[A-Z0-9].*"))
        {
            if (!imvCannotAdjustLogged)
                MBC_OWB.MSG_ID_NAME_CANNOT_ADJUST.log(new Object[] {name});
            imvCannotAdjustLogged = true;
            return "";
        }
        if (!Character.isLetter(legal.charAt(0)))
            legal.insert(0, 'N');
        if (legal.toString().compareTo(result) != 0)
        {
            if (!imvIllegalCharLogged)
                MBC_OWB.MSG_ID_NAME_ILLEGAL_CHAR.log(new Object[] {name, legal.toString()});
            imvIllegalCharLogged = true;
        }
        result = legal.toString();

        if (smcReservedWords.contains(result))
        {
            if (!imvReservedWordLogged)
                MBC_OWB.MSG_ID_NAME_RESERVED_WORD.log(new Object[] {result, smcReservedSuffix});
            imvReservedWordLogged = true;
            result += smcReservedSuffix;
        }

        if (result.length() > OwbObject.smcMaxPhysicalNameLen)
        {
            if (!imvTooLongLogged)
                MBC_OWB.MSG_ID_NAME_TOO_LONG.log(new Object[] {result, Integer.toString(OwbObject.smcMaxPhysicalNameLen)});
            imvTooLongLogged = true;
            result = result.substring(0, OwbObject.smcMaxPhysicalNameLen);
        }
        return result;
    }

    /**
     * Adjusts a business name: the characters that OMB*Plus cannot take in a value become spaces,
     * and it is cut to 200 characters.
     */
    public String adjOwbBusinessName(String name)
    {
        if (name == null)
            return "";
        String result = replaceIllegalChars(name).trim();
        return result.length() > OwbObject.smcMaxBusinessNameLen ? result.substring(0, OwbObject.smcMaxBusinessNameLen) : result;
    }

    /**
     * Adjusts a description: the characters that OMB*Plus cannot take in a value become spaces, and
     * it is cut to 200 characters.
     */
    public String adjOwbDesc(String description)
    {
        if (description == null)
            return "";
        String result = replaceIllegalChars(description);
        if (result.compareTo(description) != 0)
            MBC_OWB.MSG_ID_DESC_ILLEGAL_CHAR.log(new Object[] {description, result});
        if (result.length() > OwbObject.smcMaxDescLen)
        {
            MBC_OWB.MSG_ID_DESC_TOO_LONG.log(new Object[] {result, Integer.toString(OwbObject.smcMaxDescLen)});
            result = result.substring(0, OwbObject.smcMaxDescLen);
        }
        return result;
    }

    /**
     * Quotes, Tcl's special characters and line ends become spaces.
     */
    private static String replaceIllegalChars(String text)
    {
        return text.replaceAll("['\"\\[\\]{}$\\\\\\r\\n\\t]", " ");
    }
}
