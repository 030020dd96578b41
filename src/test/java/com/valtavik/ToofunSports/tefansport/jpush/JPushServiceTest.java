package com.valtavik.ToofunSports.tefansport.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushServiceTest {

    @Test
    public void pushServiceIsDeclaredAndStarts() throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        ServiceInfo info = context.getPackageManager().getServiceInfo(new ComponentName(context, JPushService.class), 0);
        assertEquals(JPushService.class.getName(), info.name);

        JPushService service = Robolectric.buildService(JPushService.class).create().get();
        assertNotNull(service);
    }
}
