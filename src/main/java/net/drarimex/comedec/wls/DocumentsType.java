/*
 * JAXB mapping of documentsType, which keeps its repeated document elements as a list of
 * DocumentType.
 */
package net.drarimex.comedec.wls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentsType", propOrder = {
    "document"
})
public class DocumentsType {

    protected List<DocumentType> document;

    // The list is created on first call and the same instance is returned afterwards. MainTest
    // reads the first document's URL through it.
    public List<DocumentType> getDocument() {
        if (document == null) {
            document = new ArrayList<DocumentType>();
        }
        return this.document;
    }

}
