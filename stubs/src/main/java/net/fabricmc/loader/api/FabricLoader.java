package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader's API: the config folder is config/ under the working directory. */
public interface FabricLoader {
    Path getConfigDir();

    static FabricLoader getInstance() {
        return () -> Path.of("config");
    }
}
