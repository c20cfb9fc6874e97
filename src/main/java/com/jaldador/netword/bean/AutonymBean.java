/*
 * Holds one CertifyId string behind a getter and setter, with no checks.
 */
package com.jaldador.netword.bean;

public class AutonymBean {

    private String CertifyId;

    public String getCertifyId() {
        return CertifyId;
    }

    public void setCertifyId(String certifyId) {
        CertifyId = certifyId;
    }
}
