/*
 * Response wrapper whose data payload is left untyped, so callers get it back as a plain Object.
 */
package com.valtavik.ToofunSports.tefansport.entity;

public class ActiveListBean extends ObjectEntity<Object> {
}
