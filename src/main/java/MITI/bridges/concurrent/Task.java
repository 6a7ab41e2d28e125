package MITI.bridges.concurrent;

import MITI.util.thread.SimpleTask;

/**
 * Abstract base class for MIR specific tasks.
 */
abstract public class Task extends SimpleTask<Object> {
	/**
	 * Displays work start message.
	 */
	public void displayStartMessage() {
	}

	/**
	 * Displays work error message.
	 */
	public void displayErrorMessage() {
	}
}
