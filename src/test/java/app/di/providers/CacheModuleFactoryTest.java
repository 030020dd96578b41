package app.di.providers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CacheModuleFactoryTest {

    @Test
    public void factoriesHandOutWhatTheModuleProvides() {
        CacheModuleFactory cache = CacheModuleFactory.create();
        assertSame(cache, CacheModuleFactory.create());
        // Each get goes to the module again, which provides a new instance.
        assertNotNull(cache.get());
        assertNotSame(cache.get(), cache.get());
        assertNotNull(NetworkModuleFactory.create().get());
    }
}
