/*
 * Failure and user-choice reasons, which XML text maps to by exact constant name.
 */
package net.drarimex.comedec.wls;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum ReasonEnum {

    ERROR_DOC_INTEGRITY,
    ERROR_FORMAT,
    ERROR_INVARIANCE,
    ERROR_SIGN_INTEGRITY,
    ERROR_STEP_FORMAT,
    ERROR_STEP_SIGN,
    ERROR_UPLOAD,
    USER_REFUSED,
    USER_UNSELECTED;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static ReasonEnum fromValue(String v) {
        return valueOf(v);
    }

}
