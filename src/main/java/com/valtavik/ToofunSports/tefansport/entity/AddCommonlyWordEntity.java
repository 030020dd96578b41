/*
 * Response wrapper whose payload is a single comment template, reusing the record type nested in
 * CommonlyWordEntity.
 */
package com.valtavik.ToofunSports.tefansport.entity;

public class AddCommonlyWordEntity  extends ObjectEntity<CommonlyWordEntity.DataBean.RecordsBean>{
}
