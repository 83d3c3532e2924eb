/*
 * JAXB mapping of the signatureAttributeType XML type; having no fields, it maps no element
 * content.
 */
package net.drarimex.comedec.wls;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "signatureAttributeType")
public class SignatureAttributeType {

}
