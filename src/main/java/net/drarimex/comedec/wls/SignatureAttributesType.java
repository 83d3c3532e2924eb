/*
 * Wraps a sequence of repeated signatureAttribute elements in a list that is created only when
 * first needed.
 */
package net.drarimex.comedec.wls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "signatureAttributesType", propOrder = {
    "signatureAttribute"
})
public class SignatureAttributesType {

    @XmlElement(required = true)
    protected List<SignatureAttributeType> signatureAttribute;

    // Creates the list on the first call and returns the live list itself, so callers add or
    // remove entries on it, since there is no setter.
    public List<SignatureAttributeType> getSignatureAttribute() {
        if (signatureAttribute == null) {
            signatureAttribute = new ArrayList<SignatureAttributeType>();
        }
        return this.signatureAttribute;
    }

}
