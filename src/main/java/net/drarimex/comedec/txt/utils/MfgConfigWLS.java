package net.drarimex.comedec.txt.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import net.drarimex.comedec.pdfg.tools.PDFGFileException;

/**
 * permet de créer un fichier de configuration WLS au format MFG
 *
 */
public class MfgConfigWLS {

	/**
	 * Classe interne representant un document tel que requis par le fichier XML de MFG.
	 *
	 */
	private class document {

		private String nomFichier = null;
		private String typeMime = null;
		private String urlFichier = null;
		private String nomFichierPourAffichage = null;
		private String crcFichier = null;

		/**
		 * 
		 * @param _nomfichier
		 *            nom du pdf a signer
		 * @param _urlFichier
		 *            URL complete jusqu'au document
		 * @param _nomFichierPourAffichage
		 *            nom du fichier pour affichage
		 * @param _crcFichier
		 *            crc du fichier
		 */
		public document(String _nomfichier, String _urlFichier, String _nomFichierPourAffichage, String _crcFichier) {
			this(_nomfichier, "text/plain", _urlFichier, _nomFichierPourAffichage, _crcFichier);
		}

		/**
		 * 
		 * @param _nomfichier
		 *            nom du pdf a signer
		 * @param _typeMime
		 *            type mime du document a signer
		 * @param _urlFichier
		 *            URL complete jusqu'au document
		 * @param _nomFichierPourAffichage
		 *            nom du fichier pour affichage
		 * @param _crcFichier
		 *            crc du fichier
		 */
		private document(String _nomfichier, String _typeMime, String _urlFichier, String _nomFichierPourAffichage,
				String _crcFichier) {
			this.nomFichier = _nomfichier;
			this.typeMime = _typeMime;
			this.urlFichier = _urlFichier;
			this.nomFichierPourAffichage = _nomFichierPourAffichage;
			this.crcFichier = _crcFichier;
		}

		public String getNomFichier() {
			return nomFichier;
		}

		public String getTypeMime() {
			return typeMime;
		}

		public String getUrlFichier() {
			return urlFichier;
		}

		public String getNomFichierPourAffichage() {
			return nomFichierPourAffichage;
		}

		public String getCrcFichier() {
			return crcFichier;
		}
	}

	/**
	 * Classe interne representant un attribut de signature tel que requis par le fichier XML de MFG.
	 *
	 */
	private class attributSignature {
		private String nom = null;
		private String valeurParDefaut = null;

		public attributSignature(String _nom, String _valeurParDefaut) {
			this.nom = _nom;
			this.valeurParDefaut = _valeurParDefaut;
		}

		public String getNom() {
			return nom;
		}

		public String getValeurParDefaut() {
			return valeurParDefaut;
		}
	}

	private String urlPolitiqueSignature = null;
	private String urlLogs = null;
	private String urlSignatures = null;
	private ArrayList<document> documents = null;
	private ArrayList<attributSignature> attributsSignature = null;

	public MfgConfigWLS() {
		this.documents = new ArrayList<document>();
		this.attributsSignature = new ArrayList<attributSignature>();
	}

	public void setUrlPolitiqueSignature(String urlPolitiqueSignature) {
		this.urlPolitiqueSignature = urlPolitiqueSignature;
	}

	public void setUrlLogs(String urlLogs) {
		this.urlLogs = urlLogs;
	}

	public void setUrlSignatures(String urlSignatures) {
		this.urlSignatures = urlSignatures;
	}

	public void addDocument(String _nomfichier, String _urlFichier, String _nomFichierPourAffichage,
			String _crcFichier) {
		document d = new document(_nomfichier, _urlFichier, _nomFichierPourAffichage, _crcFichier);
		this.documents.add(d);
	}

	public void addAttributSignature(String _nom, String _valeurParDefaut) {
		attributSignature a = new attributSignature(_nom, _valeurParDefaut);
		this.attributsSignature.add(a);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<signatureParameter>");
		sb.append("\n");
		sb.append("   <signaturePolicy url=\"" + this.urlPolitiqueSignature + "\" />");
		sb.append("\n");
		sb.append("   <documents>");
		sb.append("\n");
		for (document d : this.documents) {
			sb.append("      <document filename=\"" + d.getNomFichier() + "\"  mimetype=\"" + d.getTypeMime()
					+ "\" url=\"" + d.getUrlFichier() + "\" name=\"" + d.getNomFichierPourAffichage() + "\" crc=\""
					+ d.getCrcFichier() + "\" />");
			sb.append("\n");
		}
		sb.append("   </documents>");
		sb.append("\n");
		sb.append("   <signatureAttributes/>");
		sb.append("\n");
		sb.append("   <signatureURL>");
		sb.append("\n");
		sb.append("      <LOG url=\"" + this.urlLogs + "\" />");
		sb.append("\n");
		sb.append("      <XMLSIG url=\"" + this.urlSignatures + "\" />");
		sb.append("\n");
		sb.append("   </signatureURL>");
		sb.append("\n");
		sb.append("</signatureParameter>");

		return sb.toString();
	}

	/**
	 * permet de créer le fichier de configuration WLS au format MFG
	 * 
	 * @param _repertoireFichier
	 *            repertoire d'écriture du fichier .xml de configuration
	 * @return chemin complet du fichier
	 * @throws PDFGFileException
	 *             erreur lors de la création du fichier de configuration
	 */
	public String ecrit(String _repertoireFichier) throws PDFGFileException {
		String retour = null;

		if (_repertoireFichier == null) {
			throw new PDFGFileException("Le repertoire du fichier de configuration WLS est incorrect");
		}

		File repertoire = new File(_repertoireFichier);
		if (!repertoire.isDirectory()) {
			throw new PDFGFileException("Le repertoire du fichier de configuration WLS est incorrect");
		}
		File tmp;
		try {
			tmp = File.createTempFile("paramWLS", ".xml", repertoire);
			tmp.deleteOnExit();
		} catch (IOException e) {
			throw new PDFGFileException("Le fichier de configuration WLS n'a pu être créé", e);
		}

		PrintWriter pw;
		try {
			pw = new PrintWriter(
					new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), "UTF8")));
		} catch (FileNotFoundException e) {
			throw new PDFGFileException("Le fichier de configuration WLS n'a pu être créé", e);
		} catch (UnsupportedEncodingException e) {
			throw new PDFGFileException("Le fichier de configuration WLS n'a pu être créé", e);
		}

		pw.print(this.toString());
		pw.close();

		try {
			retour = tmp.getCanonicalPath();
		} catch (IOException e) {
			throw new PDFGFileException("Le fichier de configuration WLS n'a pu \ufffdtre cr\ufffd\ufffd", e);
		}

		return retour;
	}
}
