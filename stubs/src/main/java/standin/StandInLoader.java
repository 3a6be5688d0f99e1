package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's class loading (the host's part): used as the system class loader
 * ({@code -Djava.system.class.loader=standin.StandInLoader}), it reads each {@code fabric.mod.json}
 * on the class path, registers the mixin configs it names with Mixin, and runs Mixin's transformer
 * on every class it defines, so the mod's mixins apply to the stand-in Minecraft classes.
 */
public class StandInLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.", "standin."};
    private static StandInLoader instance;
    private static IMixinTransformer transformer;

    public StandInLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    static StandInLoader instance() {
        return instance;
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                if (url == null || "jrt".equals(url.getProtocol()) || parentFirst(name)) {
                    return getParent().loadClass(name);
                }
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                // Runs only Mixin's transformer; Fabric Loader also applies access wideners and
                // its other transforms.
                bytes = transformer().transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean parentFirst(String name) {
        for (String p : PARENT_FIRST) {
            if (name.startsWith(p)) return true;
        }
        return false;
    }

    /** Boots Mixin on the first class this loader defines itself, as Fabric Loader does at launch. */
    private synchronized IMixinTransformer transformer() {
        if (transformer != null) return transformer;
        try {
            MixinBootstrap.init();
            Enumeration<URL> mods = getParent().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (InputStream in = mods.nextElement().openStream()) {
                    // Reads each mixins entry as a config name; Fabric Loader also accepts objects
                    // with an environment and applies client-only configs only on the client.
                    for (JsonElement config : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = StandInMixinService.factory.createTransformer();
            return transformer;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in loader: Mixin failed to start", e);
        }
    }
}
