/*
 * Overall report outcomes. value and fromValue convert by exact constant name, and fromValue
 * throws on unknown text.
 */
package net.drarimex.comedec.wls;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum StatusReportEnum {

    ERROR_DOC,
    ERROR_POLICY,
    SUCCESS,
    USER_CANCEL;

    public String value() {
        return name();
    }

    public static StatusReportEnum fromValue(String v) {
        return valueOf(v);
    }

}
