/*
 * STAND-IN, not the real program: a small replacement for Worldline Signer, the external desktop
 * signer (smart-card signing) that SigneMfg launches and that can't be had here. Written from its
 * caller (SigneMfg, MfgConfigWLS, the net.drarimex.comedec.wls classes and checksig.xsd). It signs
 * with an RSA key made for the run instead of a card, and writes the CHECKSIG_ report of the run.
 */
package wlsigner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in signer: java -jar wlsigner.jar -urlparam &lt;parameter file URL&gt; -crcparam &lt;its SHA-256&gt;.
 */
public class WlSigner {

	public static void main(String[] args) throws Exception {
		String urlParam = null;
		String crcParam = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if ("-urlparam".equals(args[i])) {
				urlParam = args[i + 1];
			} else if ("-crcparam".equals(args[i])) {
				crcParam = args[i + 1];
			}
		}
		File param = fichier(urlParam);
		if (!sha256(Files.readAllBytes(param.toPath())).equals(crcParam)) {
			System.err.println("wlsigner: -crcparam n'est pas le SHA-256 de " + param);
			System.exit(1);
		}

		Document parametres = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(param);
		XPath xpath = XPathFactory.newInstance().newXPath();
		File repSignatures = fichier(xpath.evaluate("/signatureParameter/signatureURL/XMLSIG/@url", parametres));
		File journal = new File(fichier(xpath.evaluate("/signatureParameter/signatureURL/LOG/@url", parametres)),
				"wlsigner.log");
		KeyPair cles = KeyPairGenerator.getInstance("RSA").generateKeyPair();

		Document rapport = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element racine = (Element) rapport.appendChild(rapport.createElement("signatureReport"));
		racine.setAttribute("OIDPolicy", xpath.evaluate("/signatureParameter/signaturePolicy/@url", parametres));
		racine.appendChild(rapport.createElement("crcParam"));
		Element certificat = (Element) racine.appendChild(rapport.createElement("certificateSelected"));
		certificat.setAttribute("dn", "CN=" + System.getProperty("user.name"));
		racine.appendChild(rapport.createElement("signatureAttributes"));
		Element documents = (Element) racine.appendChild(rapport.createElement("documents"));

		boolean tousSignes = true;
		NodeList liste = (NodeList) xpath.evaluate("/signatureParameter/documents/document", parametres,
				XPathConstants.NODESET);
		PrintWriter log = new PrintWriter(new FileWriter(journal, true));
		for (int i = 0; i < liste.getLength(); i++) {
			Element demande = (Element) liste.item(i);
			Element document = (Element) documents.appendChild(rapport.createElement("document"));
			document.setAttribute("id", String.valueOf(i + 1));
			document.setAttribute("name", demande.getAttribute("name"));
			document.setAttribute("url", demande.getAttribute("url"));
			byte[] contenu = null;
			try {
				contenu = Files.readAllBytes(fichier(demande.getAttribute("url")).toPath());
			} catch (IOException e) {
				System.err.println("wlsigner: lecture impossible " + e);
			}
			if (contenu != null && sha256(contenu).equals(demande.getAttribute("crc"))) {
				Signature signature = Signature.getInstance("SHA256withRSA");
				signature.initSign(cles.getPrivate());
				signature.update(contenu);
				PrintWriter sig = new PrintWriter(new File(repSignatures, demande.getAttribute("filename") + ".sig"));
				sig.println(Base64.getEncoder().encodeToString(signature.sign()));
				sig.println(Base64.getEncoder().encodeToString(cles.getPublic().getEncoded()));
				sig.close();
				document.setAttribute("status", "SIGNED");
			} else {
				document.setAttribute("reason", "ERROR_DOC_INTEGRITY");
				document.setAttribute("status", "UNSIGNED");
				tousSignes = false;
			}
			log.println(new Date() + " " + demande.getAttribute("url") + " " + document.getAttribute("status"));
		}
		log.close();
		racine.setAttribute("status", tousSignes ? "SUCCESS" : "ERROR_DOC");

		File checksig = new File(repSignatures, "CHECKSIG_" + param.getName().replaceFirst("\\.xml$", "") + ".xml");
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(rapport), new StreamResult(checksig));
		System.out.println("wlsigner: rapport " + checksig);
	}

	private static File fichier(String url) throws IOException {
		return new File(new URL(url).getFile());
	}

	private static String sha256(byte[] contenu) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(contenu)) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
