/*
 * Fieldless reply bean for the password change request.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.bean;

public class RespSetPasswordBean {
}
