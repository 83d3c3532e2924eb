/*
 * Per-document signing state, matched in XML by the exact constant name SIGNED or UNSIGNED.
 */
package net.drarimex.comedec.wls;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum StatusDocEnum {

    SIGNED,
    UNSIGNED;

    public String value() {
        return name();
    }

    public static StatusDocEnum fromValue(String v) {
        return valueOf(v);
    }

}
