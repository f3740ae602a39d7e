package com.velratix.cardealer.base;

/**
 * Marker for the models of the old MVP screens (XContract.Model).
 */
public interface BaseModel {
}
