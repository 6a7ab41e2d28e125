package MITI.sf.client.axis.gen;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

/**
 * MIMB specific exception raised during Web Service call
 * Acts as RemoteException if there is no cause exception
 */
public class MimbAgentFault extends RemoteException {

	private static final long serialVersionUID = 1L;

	private QName faultCode;

    private String faultString;

    private MimbAgentFaultStackTraceLines stackTraceLines;

    /**
     * The only constructor. The cause must itself be a MimbAgentFault, so the cause chain holds
     * only faults. faultCode and faultString stay null until their setters are called.
     */
    public MimbAgentFault(String message, MimbAgentFaultStackTraceLines stackTraceLines, MimbAgentFault cause) {
        super(message, cause);
        this.stackTraceLines = stackTraceLines;
    }

    /**
     * @return the faultString
     */
    public String getFaultString() {
        return this.faultString;
    }

    /**
     * @param faultString the faultString to set
     */
    public void setFaultString(String faultString) {
        this.faultString = faultString;
    }

    /**
     * @return the faultCode
     */
    public QName getFaultCode() {
        return this.faultCode;
    }

    /**
     * @param faultCode the faultCode to set
     */
    public void setFaultCode(QName faultCode) {
        this.faultCode = faultCode;
    }

    /**
     * QName.valueOf parses "{namespace}local". For example, "{urn:x}Server" gives namespace
     * "urn:x" and local part "Server". A plain "Server" gets an empty namespace, and null throws
     * IllegalArgumentException.
     */
    public void setFaultCodeAsString(String faultCodeAsString) {
        this.faultCode = QName.valueOf(faultCodeAsString);
    }

    /**
     * @return the stackTraceLines
     */
    public MimbAgentFaultStackTraceLines getStackTraceLines() {
        return this.stackTraceLines;
    }

    /**
     * @param stackTraceLines the stackTraceLines to set
     */
    public void setStackTraceLines(MimbAgentFaultStackTraceLines stackTraceLines) {
        this.stackTraceLines = stackTraceLines;
    }

    /**
     *
     * @return Error message describing the cause of exception
     * @deprecated Use <code>getCause().getMessage()</code>
     */
    @Deprecated
    public String getErrorMessage() {
        // Returns this fault's own message, not the message of its cause.
        return getMessage();
    }

    /**
     *
     * @return Cause (server) exception. <code>null</code> if not applicable.
     * @deprecated Use <code>(MimbAgentFault) getCause()</code>
     */
    @Deprecated
    public MimbAgentFault getCauseException() {
        // Returns null when there is no cause or the cause is not a MimbAgentFault.
        Throwable cause = getCause();
        if (cause instanceof MimbAgentFault) {
            return (MimbAgentFault) cause;
        }

        return null;
    }

}
