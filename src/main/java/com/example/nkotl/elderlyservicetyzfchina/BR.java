/*
 * Integer ids for bindable properties; property-change callbacks report these numbers, which the
 * password bean test compares.
 */
package com.example.nkotl.elderlyservicetyzfchina;

public class BR {
    public static final int address = 1;
    public static final int btnCanClick = 2;
    public static final int confirmNewPassword = 3;
    public static final int detailAddress = 4;
    public static final int newPassword = 5;
    public static final int oldPassword = 6;
}
