package net.drarimex.comedec.txt.utils;

import java.io.File;

public class FichierTemporaire {

	private int indice = -1;
	private File fichier = null;
	private String nomFichier = null;
	private String adler32 = null;
	private String adler32Xml = null;
	private String sha256Pdf = null;
	private String sha256Xml = null;
	private String urlPdfTemporaire = null;

	public String getSha256Pdf() {
		return sha256Pdf;
	}

	public void setSha256Pdf(String sha256Pdf) {
		this.sha256Pdf = sha256Pdf;
	}

	public String getSha256Xml() {
		return sha256Xml;
	}

	public void setSha256Xml(String sha256Xml) {
		this.sha256Xml = sha256Xml;
	}

	public String getAdler32Xml() {
		return adler32Xml;
	}

	public void setAdler32Xml(String adler32Xml) {
		this.adler32Xml = adler32Xml;
	}

	public String getAdler32() {
		return adler32;
	}

	public void setAdler32(String adler32) {
		this.adler32 = adler32;
	}

	public File getFichier() {
		return fichier;
	}

	public void setFichier(File fichierPdf) {
		this.fichier = fichierPdf;
	}

	public String getNomFichier() {
		return nomFichier;
	}

	public void setNomFichier(String nomFichier) {
		this.nomFichier = nomFichier;
	}

	public int getIndice() {
		return indice;
	}

	public void setIndice(int indice) {
		this.indice = indice;
	}

	public String getUrlPdfTemporaire() {
		return urlPdfTemporaire;
	}

	public void setUrlPdfTemporaire(String urlPdfTemporaire) {
		this.urlPdfTemporaire = urlPdfTemporaire;
	}
}
