/*
 * Fieldless reply bean used for the cancel and confirm requests.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.resp;

public class RespCancelIndentBean {
}
