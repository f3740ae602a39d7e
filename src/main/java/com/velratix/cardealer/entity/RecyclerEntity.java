/*
 * Row entry for a sectioned list adapter from the com.chad adapter library. The boolean and String
 * constructor builds a row with the header flag and title text; the Object constructor builds a
 * content row that wraps the given object.
 */
package com.velratix.cardealer.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class RecyclerEntity extends SectionEntity<Object> implements Serializable {

    public RecyclerEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public RecyclerEntity(Object s) {
        super(s);
    }
}
