/*
 * Runs the fashion sync against a list that has players but no items, and a local file that gives
 * every player test_robe through all. With no catalog, nothing counts as off the shelf and the
 * item count reads -1.
 */
package top.calvalia.tianyuan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.calvalia.tianyuan.fashion.FashionConfig;
import top.calvalia.tianyuan.fashion.FashionRegistry;

class FashionWithoutCatalogTest {
    static StandInRun run;

    @BeforeAll
    static void listAndLocalFile() throws Exception {
        run = new StandInRun();
        int port = StandInRun.serve("{\"data\": {\"players\": {\"Remote\": \"test_hat\"}}}");
        StandInRun.fashionFile("{\"api\": \"http://127.0.0.1:" + port + "/api/fashion/worn\", \"all\": \"test_robe\"}");
        FashionConfig.idFor("Remote");
        FashionTest.awaitSync();
    }

    @Test
    void remoteOverAllAndNothingOffShelfWithoutACatalog() throws IOException {
        // Remote's entry in the list wins over the all default.
        assertTrue(run.avatar("Remote").contains("textures/fashion/test_hat.png]"));
        String anyone = run.avatar("Anyone");
        assertTrue(anyone.contains("textures/fashion/test_robe.png]"), anyone);
        // a grandchild bone's vertex (16,16,8) through all three rotations: (32,-8,0)/16
        assertTrue(anyone.contains("vertex 2.0000 -0.5000"), anyone);
    }

    @Test
    void missingOrBrokenModelsAreNull() {
        assertNull(FashionRegistry.get("missing"));
        // Asked twice, so a model that failed to load is still null on the second lookup.
        assertNull(FashionRegistry.get("broken"));
        assertNull(FashionRegistry.get("broken"));
        assertNotNull(FashionRegistry.get("cloud_cape"));
    }

    @Test
    void panelCallsWithoutACatalog() {
        // -1 marks that the answer had no items list.
        assertTrue(FashionConfig.status().matches("已同步 1 人 / 在架 -1 件（上次成功：\\d+ 秒前）"), FashionConfig.status());
        assertEquals("test_hat", FashionConfig.nameOf("test_hat"));
        assertEquals(List.of("cloud_cape"), FashionRegistry.ids());
    }
}
