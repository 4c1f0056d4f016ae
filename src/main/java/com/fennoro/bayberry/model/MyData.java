/*
 * Holds one account's summary values (account name, two device counts, a hemacoin balance and a
 * tryflag int) as a plain bean with no logic.
 */
package com.fennoro.bayberry.model;

public class MyData {

    private String account;
    private int deviceNum;
    private int deviceNum3dayOver;
    /**
     * A double here, while UserInfo keeps hemacoin as a float, so copying from this class into
     * UserInfo narrows precision.
     */
    private double hemacoin;
    private int tryflag;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getDeviceNum3dayOver() {
        return deviceNum3dayOver;
    }

    public void setDeviceNum3dayOver(int deviceNum3dayOver) {
        this.deviceNum3dayOver = deviceNum3dayOver;
    }

    public double getHemacoin() {
        return hemacoin;
    }

    public void setHemacoin(double hemacoin) {
        this.hemacoin = hemacoin;
    }

    public int getTryflag() {
        return tryflag;
    }

    public void setTryflag(int tryflag) {
        this.tryflag = tryflag;
    }
}
