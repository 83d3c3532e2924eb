package net.drarimex.comedec.pdfg.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.zip.Adler32;

import javax.xml.bind.DatatypeConverter;

/**
 * Outils sur les fichiers a signer : noms, sommes de controle, repertoire
 * temporaire et envoi des fichiers produits.
 */
public class PDFGFile {

	/**
	 * @return le dernier segment du chemin de l'URL
	 */
	public static String getFileName(URL url) {
		String chemin = url.getPath();
		return chemin.substring(chemin.lastIndexOf('/') + 1);
	}

	public static String getFileNameWhithoutExtension(URL url) {
		String nom = getFileName(url);
		int point = nom.lastIndexOf('.');
		return (point > 0) ? nom.substring(0, point) : nom;
	}

	public static long getAdler32(File file) throws PDFGFileException {
		Adler32 adler = new Adler32();
		adler.update(lecture(file));
		return adler.getValue();
	}

	/**
	 * @return le SHA-256 du contenu du fichier, en hexadecimal minuscule
	 */
	public static String getSha256(File file) throws NoSuchAlgorithmException, PDFGFileException {
		byte[] tab = MessageDigest.getInstance("SHA-256").digest(lecture(file));
		return DatatypeConverter.printHexBinary(tab).toLowerCase();
	}

	public static String getSha256(String path) throws NoSuchAlgorithmException, PDFGFileException {
		return getSha256(new File(path));
	}

	/**
	 * Cree dans parent un nouveau repertoire au nom unique.
	 * 
	 * @return le chemin canonique du repertoire cree
	 */
	public static String creationRepertoireTemporaire(String parent, String prefix, String suffix)
			throws PDFGFileException {
		try {
			File repertoire = File.createTempFile(prefix, suffix, new File(parent));
			if (!repertoire.delete() || !repertoire.mkdir()) {
				throw new IOException(repertoire.getPath());
			}
			return repertoire.getCanonicalPath();
		} catch (IOException e) {
			throw new PDFGFileException("Le repertoire temporaire n'a pu être créé dans " + parent, e);
		}
	}

	/**
	 * Copie chaque fichier, sous son nom, dans le repertoire designe par l'URL.
	 */
	public static void uploadFile(ArrayList<URL> files, URL directory) throws PDFGConnectionException {
		for (URL url : files) {
			File cible = new File(directory.getFile(), getFileName(url));
			try (InputStream in = url.openStream()) {
				Files.copy(in, cible.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new PDFGConnectionException("Envoi impossible de " + url + " vers " + directory, e);
			}
		}
	}

	private static byte[] lecture(File file) throws PDFGFileException {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			throw new PDFGFileException("Lecture impossible du fichier " + file, e);
		}
	}
}
