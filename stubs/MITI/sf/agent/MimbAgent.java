// Stand-in for the MIMB agent (the remote MIMB server of MITI.sf.client and MITI.mimb.driver.impl.remote): runs the client's requests through MimbExecutable.executeRequest.
package MITI.sf.agent;

import MITI.MIRException;
import MITI.messages.Licensing.LICD;
import MITI.messages.MimbAxis.SFCL;
import MITI.mimb.executable.LicenseKey;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.xml.SoapUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for the MIMB agent, the server that the remote driver (MITI.sf.client,
 * MITI.mimb.driver.impl.remote) calls: a small HTTP server on this machine (127.0.0.1) that takes
 * the XML requests of the client's MIMB service (the XmlRequest parameter of a form POST, at any
 * path) and runs them through the MIMB executable of the home directory given at its start
 * ({@link MimbExecutable#executeRequest}), so that the executable's licence check applies to every
 * request.
 * <p>
 * Bridge lists, specifications and descriptions, and the plain runs, tests and browses are answered
 * at once: the executable's reply, or a fault (faultcode: the return code, faultstring: the first
 * error message) when the executable refuses or fails the request. StartMimbRequest,
 * StartTestRequest and StartBrowseRequest start the inner request as a process, whose state and
 * log lines GetMimbExecutionStatusRequest gives and StopMimbExecutionRequest stops. The OEM
 * licence token requests are always refused. Other requests (file access, log service) are
 * answered with a fault.
 * <p>
 * Start: {@code java -cp "target/classes:target/lib/*" MITI.sf.agent.MimbAgent <port> <MIMB home>}
 */
public class MimbAgent
{
    private final File home;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Execution> processes = new ConcurrentHashMap<String, Execution>();
    private final AtomicInteger processCount = new AtomicInteger();

    public static void main(String[] args) throws IOException
    {
        if (args.length != 2)
        {
            System.err.println("Use: MimbAgent <port> <MIMB home directory>");
            System.exit(2);
        }
        MimbAgent agent = new MimbAgent(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("MIMB agent at http://127.0.0.1:" + agent.getPort() + "/ for " + new File(args[1]).getAbsolutePath());
    }

    /**
     * Starts the agent on a port of 127.0.0.1 (0: a free one).
     */
    public MimbAgent(int port, File home) throws IOException
    {
        this.home = home;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public int getPort()
    {
        return server.getAddress().getPort();
    }

    /**
     * Stops the server; running processes are interrupted.
     */
    public void stop()
    {
        server.stop(0);
        executor.shutdownNow();
        for (Execution execution : processes.values())
        {
            execution.interrupt();
        }
    }

    /**
     * A request run by the executable on its own thread, its log events kept for the client.
     */
    private class Execution extends Thread
    {
        private final Request request;
        private final List<LogEvent> events = new ArrayList<LogEvent>();
        private int read = 0;
        private volatile Response response = null;

        Execution(Request request, String name)
        {
            super(name);
            this.request = request;
        }

        @Override
        public void run()
        {
            MIRLogger logger = MIRLogger.init(new LogEventHandler[] { new LogEventHandler()
            {
                @Override
                public void log(LogEvent event)
                {
                    synchronized (events)
                    {
                        events.add(event);
                    }
                }
            } });
            try
            {
                response = MimbExecutable.executeRequest(request, logger, home);
            }
            catch (Throwable e)
            {
                SFCL.ERR_MIMB_REQUEST.log(e, e.getClass().getName() + (e.getMessage() != null ? ": " + e.getMessage() : ""));
            }
            finally
            {
                MIRLogger.clear();
            }
        }

        /**
         * A run, test or browse succeeded: its reply is a RunMimbResponse with a success code.
         */
        boolean succeeded()
        {
            return response instanceof RunMimbResponse && response.getReturnCode().getValue() <= 0;
        }

        List<LogEvent> getEvents()
        {
            synchronized (events)
            {
                return new ArrayList<LogEvent>(events);
            }
        }

        /**
         * The log events not given yet, at most max of them.
         */
        List<LogEvent> nextEvents(int max)
        {
            synchronized (events)
            {
                int end = Math.min(events.size(), read + Math.max(0, max));
                List<LogEvent> next = new ArrayList<LogEvent>(events.subList(read, end));
                read = end;
                return next;
            }
        }

        boolean hasMoreEvents()
        {
            synchronized (events)
            {
                return read < events.size();
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String reply;
        int status = 200;
        try
        {
            String xml = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("XmlRequest");
            reply = (xml != null) ? answer(XmlUtil.parseString(xml)) : fault(MIMBReturnCode.ERROR_USAGE, SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage(), null);
        }
        catch (MIRException e)
        {
            reply = fault(MIMBReturnCode.ERROR_USAGE, e.getMessage(), null);
        }
        if (reply.contains("<Fault"))
        {
            status = 500;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    /**
     * The parameters of a URL-encoded form.
     */
    private static Map<String, String> form(String body)
    {
        Map<String, String> parameters = new HashMap<String, String>();
        for (String pair : body.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
            {
                parameters.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    private String answer(Element root)
    {
        String name = root.getLocalName();
        if (name.equals("StartMimbRequest") || name.equals("StartTestRequest") || name.equals("StartBrowseRequest"))
        {
            Request request = Request.decodeXmlRequest(XmlUtil.getFirstElement(root));
            if (request == null)
            {
                return fault(MIMBReturnCode.ERROR_USAGE, SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage(), null);
            }
            Execution execution = new Execution(request, "MIMB-" + processCount.incrementAndGet());
            processes.put(execution.getName(), execution);
            execution.start();
            Element started = newReply("StartMimbResponse");
            started.setAttribute("mimbProcessId", execution.getName());
            started.setAttribute("logFileHandle", "");
            return Response.toString(started);
        }
        if (name.equals("GetMimbExecutionStatusRequest"))
        {
            return status(root.getAttribute("mimbProcessId"), Integer.parseInt(root.getAttribute("maxLogLines")), Integer.parseInt(root.getAttribute("waitForSecondsIfRunning")));
        }
        if (name.equals("StopMimbExecutionRequest"))
        {
            Execution execution = processes.get(root.getAttribute("mimbProcessId"));
            if (execution == null)
            {
                return fault(MIMBReturnCode.ERROR_USAGE, SFCL.ERR_UNKNOWN_PROCESS.getMessage(root.getAttribute("mimbProcessId")), null);
            }
            String state = execution.isAlive() ? "STOPPED" : execution.succeeded() ? "SUCCESS" : "ERROR";
            execution.interrupt();
            Element stopped = newReply("StopMimbExecutionResponse");
            stopped.setAttribute("status", state);
            return Response.toString(stopped);
        }
        if (name.equals("GetOemLicenseTokenChallengeRequest") || name.equals("GetOemLicenseTokenRequest"))
        {
            // the licence service always refuses: with the reason of the licence check, else as an invalid key
            String message = LICD.ERR_INVALID_LICENSE_KEY.getMessage();
            try
            {
                LicenseKey.isValid(OEMCode.NOT_OEM, new File(home, "conf/mimb.lic"));
            }
            catch (MIRException e)
            {
                message = e.getMessage();
            }
            return fault(MIMBReturnCode.ERROR_LICENSE, message, null);
        }
        Request request = Request.decodeXmlRequest(root);
        if (request == null)
        {
            return fault(MIMBReturnCode.ERROR_USAGE, SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage(), null);
        }
        Execution execution = new Execution(request, "MIMB-" + processCount.incrementAndGet());
        execution.start();
        try
        {
            execution.join();
        }
        catch (InterruptedException e)
        {
            execution.interrupt();
            Thread.currentThread().interrupt();
        }
        Response response = execution.response;
        List<LogEvent> events = execution.getEvents();
        if (response == null || response instanceof ErrorResponse)
        {
            MIMBReturnCode code = (response != null) ? response.getReturnCode() : MIMBReturnCode.ERROR_EXE;
            String stackTrace = null;
            for (LogEvent event : events)
            {
                if (event.getLevel() <= MIRLogger.ERROR)
                {
                    stackTrace = event.getStackTrace();
                    break;
                }
            }
            return fault(code, ErrorResponse.getErrorMessage(events), stackTrace);
        }
        return response.toXmlString(events);
    }

    /**
     * The state of a process and its next log lines, after waiting up to the given seconds while it
     * runs.
     */
    private String status(String processId, int maxLogLines, int waitSeconds)
    {
        Execution execution = processes.get(processId);
        if (execution == null)
        {
            return fault(MIMBReturnCode.ERROR_USAGE, SFCL.ERR_UNKNOWN_PROCESS.getMessage(processId), null);
        }
        try
        {
            execution.join(waitSeconds * 1000L + 1);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        boolean running = execution.isAlive();
        Element root = newReply("GetMimbExecutionStatusResponse");
        root.setAttribute("isRunning", String.valueOf(running));
        root.setAttribute("isSuccessful", String.valueOf(!running && execution.succeeded()));
        Element log = XmlUtil.appendNewElement(root, null, "Log");
        for (LogEvent event : execution.nextEvents(maxLogLines))
        {
            Element message = XmlUtil.appendNewElement(log, null, "Message");
            message.setAttribute("type", MessageLiteral.convertLevelToText(event.getLevel()));
            message.setAttribute("code", event.getCode());
            message.setAttribute("timestamp", DateUtil.formatUtcDate(event.getTime()));
            if (event.getThreadId() != null)
            {
                message.setAttribute("threadId", event.getThreadId());
            }
            if (event.getStackTrace() != null)
            {
                message.setAttribute("stackTrace", event.getStackTrace());
            }
            XmlUtil.setElementValue(message, event.getText());
        }
        log.setAttribute("hasMoreLines", String.valueOf(execution.hasMoreEvents()));
        return Response.toString(root);
    }

    /**
     * A new reply document with its root element, in the namespace of the executable's replies.
     */
    private static Element newReply(String name)
    {
        try
        {
            Document document = XmlUtil.getDocumentBuilder().newDocument();
            return (Element) document.appendChild(document.createElementNS(SoapUtil.NS_MIMB_EXE.getUri(), name));
        }
        catch (ParserConfigurationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fault: the return code as fault code, the message as fault string and in its
     * MimbAgentException detail, with the stack trace line by line.
     */
    private static String fault(MIMBReturnCode code, String message, String stackTrace)
    {
        Element fault = newReply("Fault");
        XmlUtil.setElementValue(XmlUtil.appendNewElement(fault, null, "faultcode"), code.name());
        XmlUtil.setElementValue(XmlUtil.appendNewElement(fault, null, "faultstring"), message);
        Element exception = XmlUtil.appendNewElement(XmlUtil.appendNewElement(fault, null, "detail"), SoapUtil.NS_COMMON, "MimbAgentException");
        XmlUtil.addNamespaceAttribute(exception, SoapUtil.NS_COMMON);
        exception.setAttribute("errorMessage", message);
        Element lines = XmlUtil.appendNewElement(exception, SoapUtil.NS_COMMON, "StackTraceLines");
        if (stackTrace != null && !stackTrace.isEmpty())
        {
            for (String line : stackTrace.split("\\R"))
            {
                XmlUtil.setElementValue(XmlUtil.appendNewElement(lines, SoapUtil.NS_COMMON, "StackTraceLine"), line);
            }
        }
        return Response.toString(fault);
    }
}
