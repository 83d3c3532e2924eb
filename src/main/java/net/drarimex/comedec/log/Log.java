/*
 * JAXB mapping of the log section of the run report, built by setters and then marshalled.
 * Quantities counts the documents handled on each side (MFG, wso). Documents holds one Document
 * per processed file, giving its editor key and code, template, source, manifest name and a
 * per-side Status. The MFG and wso variants share one layout through subclassing. As a result, the
 * same XPath suffix such as status/MFG/status or status/wso/status reads either side.
 */
package net.drarimex.comedec.log;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Partie journal du compte rendu : les quantites traitees et le statut de
 * chaque document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "quantities", "documents" })
public class Log {

	@XmlElement(required = true)
	protected Quantities quantities;
	@XmlElement(required = true)
	protected Documents documents;

	public void setQuantities(Quantities value) {
		this.quantities = value;
	}

	public void setDocuments(Documents value) {
		this.documents = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "mfg", "wso" })
	public static class Quantities {

		// Neither side is required, so a generateOnly run can leave wso null while signOnly runs
		// report on wso.
		@XmlElement(name = "MFG")
		protected MFG mfg;
		protected Wso wso;

		public void setMFG(MFG value) {
			this.mfg = value;
		}

		public void setWso(Wso value) {
			this.wso = value;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "in", "ok", "ko" })
		public static class MFG {

			// These counters are primitive ints, so they are marshalled as 0 even when never set.
			// MainTest reads "1 1 0" (in, ok, ko) after one document generated successfully.
			protected int in;
			protected int ok;
			protected int ko;

			public int getIn() {
				return in;
			}

			public void setIn(int value) {
				this.in = value;
			}

			public void setOk(int value) {
				this.ok = value;
			}

			public void setKo(int value) {
				this.ko = value;
			}

		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Wso extends MFG {
			// meme contenu que MFG
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "document" })
	public static class Documents {

		protected List<Document> document;

		// There is no setter, so callers add documents through the list returned here. It is
		// created on first access, so the returned list is never null.
		public List<Document> getDocument() {
			if (document == null) {
				document = new ArrayList<Document>();
			}
			return this.document;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "cleEditeur", "codeEditeur", "template", "source", "out", "status" })
		public static class Document {

			protected String cleEditeur;
			protected String codeEditeur;
			protected String template;
			protected String source;
			protected Out out;
			protected Status status;

			public void setCleEditeur(String value) {
				this.cleEditeur = value;
			}

			public void setCodeEditeur(String value) {
				this.codeEditeur = value;
			}

			public void setTemplate(String value) {
				this.template = value;
			}

			public void setSource(String value) {
				this.source = value;
			}

			public void setOut(Out value) {
				this.out = value;
			}

			public void setStatus(Status value) {
				this.status = value;
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "manifeste" })
			public static class Out {

				@XmlElement(required = true)
				protected String manifeste;

				public void setManifeste(String value) {
					this.manifeste = value;
				}

			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "mfg", "wso" })
			public static class Status {

				@XmlElement(name = "MFG")
				protected MFG mfg;
				protected Wso wso;

				public void setMFG(MFG value) {
					this.mfg = value;
				}

				public void setWso(Wso value) {
					this.wso = value;
				}

				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "status", "statusDetail" })
				public static class MFG {

					// MainTest expects 0 for success, with details such as "Traitement OK" or
					// "Signature OK". It expects 3 or 4 for MFG errors, and 1 or 3 for wso errors.
					protected int status;
					@XmlElement(required = true)
					protected String statusDetail;

					public void setStatus(int value) {
						this.status = value;
					}

					public void setStatusDetail(String value) {
						this.statusDetail = value;
					}

				}

				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class Wso extends MFG {
					// meme contenu que MFG
				}

			}

		}

	}

}
