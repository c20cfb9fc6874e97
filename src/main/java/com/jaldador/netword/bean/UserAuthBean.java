/*
 * Holds one user's balances, totals and identity-check fields as a Serializable bean with a getter
 * and setter per field. The int fields default to 0 and the String, Double and Object fields to
 * null when never set, so for the ints a missing value and a real 0 look alike.
 */
package com.jaldador.netword.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAuthBean implements Serializable {

    private int uid;
    /**
     * Typed as Object, so the getter returns whatever was stored; callers must check its type, and
     * Java serialization of this bean fails if the value isn't Serializable.
     */
    private Object name;
    /**
     * Kept as a String while integral and diamond are ints, so it needs parsing before use in
     * sums.
     */
    private String gold;
    private int integral;
    /**
     * Boxed Double that may be null; unboxing it into a double throws NullPointerException.
     */
    private Double convert_rate;
    private int give_rate;
    private int diamond;
    private String charge;
    private int total_coins;
    private int total_intergral;
    private int total_inivite;
    private String level_code;
    private String created_at;
    private int auth_status;
    private String id_card;
    private String true_name;
    /**
     * Pins the Gson JSON key to CertifyId, so renaming the Java field leaves the wire name
     * unchanged.
     */
    @SerializedName("CertifyId")
    private String CertifyId;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public Double getConvert_rate() {
        return convert_rate;
    }

    public void setConvert_rate(Double convert_rate) {
        this.convert_rate = convert_rate;
    }

    public int getGive_rate() {
        return give_rate;
    }

    public void setGive_rate(int give_rate) {
        this.give_rate = give_rate;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public int getTotal_coins() {
        return total_coins;
    }

    public void setTotal_coins(int total_coins) {
        this.total_coins = total_coins;
    }

    public int getTotal_intergral() {
        return total_intergral;
    }

    public void setTotal_intergral(int total_intergral) {
        this.total_intergral = total_intergral;
    }

    public int getTotal_inivite() {
        return total_inivite;
    }

    public void setTotal_inivite(int total_inivite) {
        this.total_inivite = total_inivite;
    }

    public String getLevel_code() {
        return level_code;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getCertifyId() {
        return CertifyId;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment targets the field
     * without needing this.
     */
    public void setCertifyId(String certifyId) {
        CertifyId = certifyId;
    }
}
