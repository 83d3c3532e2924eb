/*
 * Checked exception for manifest generation errors; Main throws it when there are no files to sign
 * and maps it to a configuration-error exit.
 */
package net.drarimex.comedec.exception;

public class MFGExecption extends Exception {

	/**
	 * A fixed serial version keeps serialized instances readable across rebuilds of this class.
	 */
	private static final long serialVersionUID = 537824792751629989L;

	public MFGExecption() {
		super();
	}

	public MFGExecption(String message) {
		super(message);
	}

	public MFGExecption(Throwable cause) {
		super(cause);
	}

	public MFGExecption(String message, Throwable cause) {
		super(message, cause);
	}
}
