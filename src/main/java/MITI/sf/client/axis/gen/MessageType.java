/*
 * Plain mutable holder of one log message's fields, read and written through paired getters and
 * setters with no checks, so any field can be null.
 */
package MITI.sf.client.axis.gen;

import java.util.Calendar;

/**
 * A log message: its text, code, type, time, thread and stack trace.
 */
public class MessageType {

	private String _value;

	private String code;

	private MessageLevel type;

	private String stackTrace;

	private String threadId;

	private Calendar timestamp;

	public MessageType() {
	}

	/**
	 * Sets only the text; code, type, stack trace, thread and timestamp stay null until their
	 * setters run.
	 */
	public MessageType(String _value) {
		this._value = _value;
	}

	public String get_value() {
		return _value;
	}

	public void set_value(String _value) {
		this._value = _value;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public MessageLevel getType() {
		return type;
	}

	public void setType(MessageLevel type) {
		this.type = type;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public Calendar getTimestamp() {
		return timestamp;
	}

	/**
	 * The Calendar is kept as passed, not copied, so later changes to it show through
	 * getTimestamp.
	 */
	public void setTimestamp(Calendar timestamp) {
		this.timestamp = timestamp;
	}
}
