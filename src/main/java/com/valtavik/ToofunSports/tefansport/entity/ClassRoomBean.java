/*
 * Response wrapper whose data payload is untyped and is returned to callers as a plain Object.
 */
package com.valtavik.ToofunSports.tefansport.entity;

public class ClassRoomBean extends ObjectEntity<Object> {
}
