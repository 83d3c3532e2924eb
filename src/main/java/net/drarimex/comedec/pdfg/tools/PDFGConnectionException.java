/*
 * Checked exception that PDFGFile.uploadFile throws, wrapping the IOException, when a copy fails.
 */
package net.drarimex.comedec.pdfg.tools;

public class PDFGConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public PDFGConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
