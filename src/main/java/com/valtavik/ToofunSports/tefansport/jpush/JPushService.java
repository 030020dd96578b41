/*
 * Adds nothing to JCommonService; all of its behavior comes from the JPush library class.
 */
package com.valtavik.ToofunSports.tefansport.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
