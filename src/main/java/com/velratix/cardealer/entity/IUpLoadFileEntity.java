/*
 * Declares getters for sn, id, file_size and url values.
 */
package com.velratix.cardealer.entity;

public interface IUpLoadFileEntity {
    int getSn();
    long getId();
    long getFile_size();
    String getUrl();
}
