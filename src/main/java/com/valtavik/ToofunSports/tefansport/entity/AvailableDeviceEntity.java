package com.valtavik.ToofunSports.tefansport.entity;

/**
 * Untyped Data; JSON numbers inside arrive as Double, not int.
 */
public class AvailableDeviceEntity extends ObjectEntity<Object>{
}
