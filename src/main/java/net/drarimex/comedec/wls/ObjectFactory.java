/*
 * Registry that JAXB uses to build each bound type of this package, and each create method returns
 * a new instance with every field unset. The element declaration ties the signatureReport element
 * name, in no namespace, to SignatureReportType, so a report can be marshalled wrapped in a
 * JAXBElement.
 */
package net.drarimex.comedec.wls;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Pairs an empty namespace URI with the local name signatureReport. Every wrapper made below
     * shares it.
     */
    private final static QName _SignatureReport_QNAME = new QName("", "signatureReport");

    public ObjectFactory() {
    }

    public CertificateSelectedType createCertificateSelectedType() {
        return new CertificateSelectedType();
    }

    public SignatureReportType createSignatureReportType() {
        return new SignatureReportType();
    }

    public DocumentType createDocumentType() {
        return new DocumentType();
    }

    public SignatureAttributesType createSignatureAttributesType() {
        return new SignatureAttributesType();
    }

    public SignatureAttributeType createSignatureAttributeType() {
        return new SignatureAttributeType();
    }

    public CrcParamType createCrcParamType() {
        return new CrcParamType();
    }

    public DocumentsType createDocumentsType() {
        return new DocumentsType();
    }

    @XmlElementDecl(namespace = "", name = "signatureReport")
    public JAXBElement<SignatureReportType> createSignatureReport(SignatureReportType value) {
        // A null scope marks the element as global rather than local to another type.
        return new JAXBElement<SignatureReportType>(_SignatureReport_QNAME, SignatureReportType.class, null, value);
    }

}
