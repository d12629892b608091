/*
 * Base class for online tests: before each test it starts a fresh stub server and reports the
 * network as connected, and after the test it stops that server.
 */
package com.cynetia.D10.arabic.food.recipe.dubai;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.RecipeServer;

/** Each test runs online against its own stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnlineTest {

    protected RecipeServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
        Host.online(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
