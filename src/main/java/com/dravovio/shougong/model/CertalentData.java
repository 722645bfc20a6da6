/*
 * Wraps a paged MeasureListContainer of Certalent rows in the dataGridResult field.
 */
package com.dravovio.shougong.model;

import com.dravovio.shougong.model.kotlin.MeasureListContainer;

import java.io.Serializable;

public class CertalentData implements Serializable {
    public MeasureListContainer<Certalent> dataGridResult;
}
