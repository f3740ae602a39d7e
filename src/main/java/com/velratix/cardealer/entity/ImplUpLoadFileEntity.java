/*
 * Holds id, url, sn and a double file_size as public mutable fields.
 */
package com.velratix.cardealer.entity;

public class ImplUpLoadFileEntity {
    public long id;
    public String url;
    public int sn;
    public double file_size;
}
