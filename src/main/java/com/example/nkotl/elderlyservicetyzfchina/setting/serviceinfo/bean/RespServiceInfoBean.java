/*
 * Reply with a public msg and a string obj behind a getter.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean;

public class RespServiceInfoBean {

    public String msg;
    private String obj;

    public String getObj() {
        return obj;
    }
}
