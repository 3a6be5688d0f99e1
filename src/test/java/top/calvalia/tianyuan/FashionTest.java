/*
 * Checks that avatars wear the fashion model named for each player, merging the local config file
 * with a player list fetched over HTTP. Setup serves one fixed JSON body and writes a config whose
 * api points at that server. Both tests share that static run, and they wait on awaitSync before
 * checking remote players.
 */
package top.calvalia.tianyuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.calvalia.tianyuan.fashion.FashionConfig;

class FashionTest {
    private static final String CAPE = "geometry armor_cutout_no_cull[tianyuan:textures/fashion/cloud_cape.png]";
    static StandInRun run;

    @BeforeAll
    static void listAndLocalFile() throws IOException {
        run = new StandInRun();
        int port = StandInRun.serve("""
                {"data": {"players": {"Remote": "test_robe", "Both": "test_hat", "Shelved": "test_hat"},
                          "items": [{"id": "test_robe", "name": "测试袍"}, {"id": "test_hat", "enabled": false}]}}""");
        StandInRun.fashionFile("{\"api\": \"http://127.0.0.1:" + port + "/api/fashion/worn\","
                + " \"players\": {\"Local\": \"cloud_cape\", \"Both\": \"cloud_cape\"}}");
    }

    /**
     * Polls at most 200 times, 50 ms apart, so for about 10 seconds; on timeout it returns quietly
     * and the asserts that follow report the failure.
     */
    static void awaitSync() throws InterruptedException {
        for (int i = 0; i < 200 && !FashionConfig.status().startsWith("已同步"); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    void playersWearTheModelTheirIdNames() throws Exception {
        String local = run.avatar("Local");
        assertTrue(local.contains(CAPE), local);
        // the cape's child bone: turned by its own 15° and the root's 180°, then scaled by 1/16
        assertTrue(local.contains("vertex 0.3125 1.4838 -0.1854 uv 0.0000 0.1250 normal -0.0000 -0.2588 -0.9659"), local);
        awaitSync();
        assertTrue(run.avatar("Remote").contains("geometry armor_cutout_no_cull[tianyuan:textures/fashion/test_robe.png]"));
        // Both is named in the local file and in the list; the local cloud_cape wins.
        assertTrue(run.avatar("Both").contains(CAPE));
        // Shelved names test_hat, whose catalog entry has enabled false, so nothing is drawn.
        assertFalse(run.avatar("Shelved").contains("geometry"));
        assertFalse(run.avatar("Nobody").contains("geometry"));
    }

    @Test
    void panelCallsReadTheCatalog() throws Exception {
        awaitSync();
        // The 3 people are Remote, Both and Shelved; the 1 item on the shelf is test_robe, since
        // test_hat is disabled.
        assertTrue(FashionConfig.status().matches("已同步 3 人 / 在架 1 件（上次成功：\\d+ 秒前）"), FashionConfig.status());
        assertEquals("测试袍", FashionConfig.nameOf("test_robe"));
        // test_hat has no name in the catalog, so its id comes back.
        assertEquals("test_hat", FashionConfig.nameOf("test_hat"));
    }
}
