/*
 * Root signatureReport element, with four required child elements and two required attributes,
 * OIDPolicy and status. JAXB reads and writes the fields directly, and the accessors only expose
 * them. None of them checks the required markers, so a report built in code holds nulls until each
 * part is set. ObjectFactory can create each part.
 */
package net.drarimex.comedec.wls;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "signatureReportType", propOrder = {
    "crcParam",
    "certificateSelected",
    "signatureAttributes",
    "documents"
})
@XmlRootElement(name = "signatureReport")
public class SignatureReportType {

    @XmlElement(required = true)
    protected CrcParamType crcParam;
    @XmlElement(required = true)
    protected CertificateSelectedType certificateSelected;
    @XmlElement(required = true)
    protected SignatureAttributesType signatureAttributes;
    @XmlElement(required = true)
    protected DocumentsType documents;
    // The explicit name keeps the uppercase OIDPolicy spelling in XML while the field is
    // oidPolicy.
    @XmlAttribute(name = "OIDPolicy", required = true)
    protected String oidPolicy;
    // Overall report outcome, separate from the per-document StatusDocEnum in DocumentType.
    @XmlAttribute(required = true)
    protected StatusReportEnum status;

    public CrcParamType getCrcParam() {
        return crcParam;
    }

    public void setCrcParam(CrcParamType value) {
        this.crcParam = value;
    }

    public CertificateSelectedType getCertificateSelected() {
        return certificateSelected;
    }

    public void setCertificateSelected(CertificateSelectedType value) {
        this.certificateSelected = value;
    }

    public SignatureAttributesType getSignatureAttributes() {
        return signatureAttributes;
    }

    public void setSignatureAttributes(SignatureAttributesType value) {
        this.signatureAttributes = value;
    }

    public DocumentsType getDocuments() {
        return documents;
    }

    public void setDocuments(DocumentsType value) {
        this.documents = value;
    }

    public String getOIDPolicy() {
        return oidPolicy;
    }

    public void setOIDPolicy(String value) {
        this.oidPolicy = value;
    }

    public StatusReportEnum getStatus() {
        return status;
    }

    public void setStatus(StatusReportEnum value) {
        this.status = value;
    }

}
