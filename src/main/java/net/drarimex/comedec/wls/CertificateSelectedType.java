/*
 * Holds the single dn attribute of a certificateSelectedType XML element, which JAXB binds
 * directly through the field.
 */
package net.drarimex.comedec.wls;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "certificateSelectedType")
public class CertificateSelectedType {

    /**
     * This attribute is optional, so it stays null when the XML omits it.
     */
    @XmlAttribute
    protected String dn;

    public String getDn() {
        return dn;
    }

    public void setDn(String value) {
        this.dn = value;
    }

}
