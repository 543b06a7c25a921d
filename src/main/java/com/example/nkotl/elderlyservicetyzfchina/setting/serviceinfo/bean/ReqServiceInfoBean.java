/*
 * Immutable holder for the five form values. With no getters, its private fields can be read from
 * outside only by reflection-based serialisation.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean;

public class ReqServiceInfoBean {

    private final String name;
    private final String servantName;
    private final String servantTel;
    private final String area;
    private final String areaDetail;

    public ReqServiceInfoBean(String name, String servantName, String servantTel, String area, String areaDetail) {
        this.name = name;
        this.servantName = servantName;
        this.servantTel = servantTel;
        this.area = area;
        this.areaDetail = areaDetail;
    }
}
