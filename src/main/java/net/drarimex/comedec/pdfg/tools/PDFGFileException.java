/*
 * Checked exception that PDFGFile throws when reading a file or creating a temporary directory
 * fails, with or without a cause.
 */
package net.drarimex.comedec.pdfg.tools;

public class PDFGFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public PDFGFileException(String message) {
		super(message);
	}

	public PDFGFileException(String message, Throwable cause) {
		super(message, cause);
	}
}
