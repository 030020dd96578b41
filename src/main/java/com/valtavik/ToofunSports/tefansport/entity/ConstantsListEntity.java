/*
 * Final response wrapper with an untyped Object payload; it cannot be subclassed.
 */
package com.valtavik.ToofunSports.tefansport.entity;

public final class ConstantsListEntity extends ObjectEntity<Object> {
}
