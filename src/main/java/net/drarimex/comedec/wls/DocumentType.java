/*
 * Maps one documentType XML element to a JAXB bean. Its five attributes are bound straight to the
 * fields, and the getters and setters only read and write them.
 */
package net.drarimex.comedec.wls;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentType")
public class DocumentType {

    @XmlAttribute
    protected String id;
    /**
     * name, status and url are marked required for schema output and validation. id and reason may
     * be absent, and then they stay null.
     */
    @XmlAttribute(required = true)
    protected String name;
    /**
     * With no per-constant value mapping, the attribute text must equal a ReasonEnum constant name
     * exactly, for example ERROR_UPLOAD.
     */
    @XmlAttribute
    protected ReasonEnum reason;
    /**
     * The status text must likewise be exactly SIGNED or UNSIGNED.
     */
    @XmlAttribute(required = true)
    protected StatusDocEnum status;
    @XmlAttribute(required = true)
    protected String url;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public ReasonEnum getReason() {
        return reason;
    }

    public void setReason(ReasonEnum value) {
        this.reason = value;
    }

    public StatusDocEnum getStatus() {
        return status;
    }

    public void setStatus(StatusDocEnum value) {
        this.status = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
