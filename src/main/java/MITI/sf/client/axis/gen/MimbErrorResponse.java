package MITI.sf.client.axis.gen;

import java.rmi.RemoteException;

/**
 * This class represents an exception to be returned by a JAX-WS type interface in place of {@code MimbAgentFault} exceptions.
 * It carries an error code and a {@code Log} describing a server side error.
 */
public class MimbErrorResponse extends RemoteException {
	private static final long serialVersionUID = 1L;
	private LogType log;
	private String errorCode;
	
	/**
	 * No-argument constructor.
	 */
	public MimbErrorResponse() {}
	
	
	/**
	 * @param message error message
	 * @param cause root cause exception
	 */
	public MimbErrorResponse(String message, Throwable cause) {
		// Leaves errorCode and log null.
		super(message, cause);
	}

	/**
	 * @param errorCode the error code, or null
	 * @param log A Log containing comments describing the error.
	 */
	public MimbErrorResponse(String errorCode, LogType log) {
		// Sets no message and no cause, so getMessage() gives null here. The error is carried only
		// by errorCode and log.
		this.errorCode = errorCode;
		this.log = log;
	}

	public LogType getLog() {
		return this.log;
	}
	public void setLog(LogType log) {
		this.log = log;
	}

	public String getErrorCode() {
		return this.errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

}
