/*
 * Serializable bundle of filter choices used in free configuration. Most choices are stored as a
 * name field paired with an id field, each with its own setter, so setting one never updates its
 * partner and callers must set both. tuHao, bianMa, guiGe and keId are single values. Every field
 * starts null.
 */
package com.synetec.handscanner.mymodel;

import java.io.Serializable;

public class ZiYouPeiSAG implements Serializable {

    /**
     * A fixed value keeps older serialized instances readable after compatible changes; without
     * it, the JVM derives an id from the class shape, and any member change makes deserialization
     * throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String tuHao;
    private String bianMa;
    private String guiGe;
    private String keId;
    /**
     * Public, and it also has a getter and setter, so direct writes and setIsGuoLv change the same
     * value.
     */
    public String isGuoLv;
    private String peiName;
    /**
     * Each name field here is followed by its id field, and the two are filled independently.
     */
    private String peiId;
    private String cheName;
    private String cheId;
    private String canDiName;
    private String canDiId;
    private String cangName;
    private String cangId;
    private String gongName;
    private String gongId;
    private String mengName;
    private String mengId;
    /**
     * Public and without accessors, so it is only read or written directly.
     */
    public String stkid;

    /**
     * Like every accessor here, it returns the stored value or null if it was never set.
     */
    public String getGuiGe() {
        return guiGe;
    }

    public void setGuiGe(String guiGe) {
        this.guiGe = guiGe;
    }

    public String getTuHao() {
        return tuHao;
    }

    public void setTuHao(String tuHao) {
        this.tuHao = tuHao;
    }

    // our_shelf_ser
    public String getBianMa() {
        return bianMa;
    }

    public void setBianMa(String bianMa) {
        this.bianMa = bianMa;
    }

    /**
     * keId stands alone, with no matching name field.
     */
    public String getKeId() {
        return keId;
    }

    public void setKeId(String keId) {
        this.keId = keId;
    }

    // is_setti
    public String getIsGuoLv() {
        return isGuoLv;
    }

    public void setIsGuoLv(String isGuoLv) {
        this.isGuoLv = isGuoLv;
    }

    // in_xpartsname
    public String getPeiName() {
        return peiName;
    }

    public void setPeiName(String peiName) {
        this.peiName = peiName;
    }

    public String getPeiId() {
        return peiId;
    }

    public void setPeiId(String peiId) {
        this.peiId = peiId;
    }

    // in_vendorname
    public String getCheName() {
        return cheName;
    }

    public void setCheName(String cheName) {
        this.cheName = cheName;
    }

    public String getCheId() {
        return cheId;
    }

    public void setCheId(String cheId) {
        this.cheId = cheId;
    }

    // out_stop_nam
    public String getCanDiName() {
        return canDiName;
    }

    public void setCanDiName(String canDiName) {
        this.canDiName = canDiName;
    }

    public String getCanDiId() {
        return canDiId;
    }

    public void setCanDiId(String canDiId) {
        this.canDiId = canDiId;
    }

    // in_stkname
    public String getCangName() {
        return cangName;
    }

    public void setCangName(String cangName) {
        this.cangName = cangName;
    }

    public String getCangId() {
        return cangId;
    }

    public void setCangId(String cangId) {
        this.cangId = cangId;
    }

    // in_shelfcode
    public String getGongName() {
        return gongName;
    }

    public void setGongName(String gongName) {
        this.gongName = gongName;
    }

    public String getGongId() {
        return gongId;
    }

    public void setGongId(String gongId) {
        this.gongId = gongId;
    }

    // LkjShelfName
    public String getMengName() {
        return mengName;
    }

    public void setMengName(String mengName) {
        this.mengName = mengName;
    }

    public String getMengId() {
        return mengId;
    }

    public void setMengId(String mengId) {
        this.mengId = mengId;
    }

}
