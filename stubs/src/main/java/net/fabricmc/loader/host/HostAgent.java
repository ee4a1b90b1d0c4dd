// Stand-in for Fabric Loader's Knot class loading: a Java agent that bootstraps Mixin and weaves every game class.
package net.fabricmc.loader.host;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.loader.api.FabricLoader;
import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class HostAgent implements ClassFileTransformer {
    private static final List<String> SKIP = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "com/llamalad7/", "org/objectweb/", "com/google/", "org/slf4j/", "org/joml/", "io/netty/", "org/junit/",
            "org/opentest4j/", "org/apiguardian/", "org/apache/", "net/fabricmc/loader/", "kotlin/", "org/jetbrains/");
    private static final String SYNTHETIC = "org/spongepowered/asm/synthetic/";
    private static IMixinTransformer transformer;
    private static Method defineClass;
    private static volatile Throwable failure;

    public static void premain(String args, Instrumentation inst) throws Exception {
        // ClassLoader.defineClass is needed for Mixin's synthetic classes: open java.lang to this module.
        inst.redefineModule(Object.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(HostAgent.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        MixinBootstrap.init();
        transformer = HostMixinService.transformerFactory.createTransformer(); // MixinExtras needs it active
        MixinExtrasBootstrap.init();
        for (String config : FabricLoader.getInstance().hostMixinConfigs()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new HostAgent());
    }

    // Host: throws if weaving any class failed (the JVM itself ignores a transformer's exceptions).
    public static void hostCheck() {
        if (failure != null) throw new IllegalStateException("Mixin failed to weave a class", failure);
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null || SKIP.stream().anyMatch(name::startsWith)) return null;
        try {
            String dotted = name.replace('/', '.');
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            if (out == null || out == bytes) return null;
            defineSynthetics(loader, out);
            return out;
        } catch (Throwable t) {
            System.err.println("[HostAgent] weaving " + name + " failed");
            t.printStackTrace();
            if (failure == null) failure = t;
            // The class still loads unwoven, and the error only shows at the next hostCheck. Under
            // Knot, a weaving error comes out of the class load itself.
            return null;
        }
    }

    // Classes Mixin generates (e.g. @ModifyArgs' Args$N) live on no classpath: define them next to their user.
    private static void defineSynthetics(ClassLoader loader, byte[] bytes) throws ReflectiveOperationException {
        ClassReader reader = new ClassReader(bytes);
        char[] buf = new char[reader.getMaxStringLength()];
        for (int i = 1; i < reader.getItemCount(); i++) {
            int offset = reader.getItem(i);
            if (offset == 0 || bytes[offset - 1] != 7) continue; // 7 = CONSTANT_Class
            String ref = reader.readUTF8(offset, buf);
            if (!ref.startsWith(SYNTHETIC)) continue;
            String dotted = ref.replace('/', '.');
            synchronized (HostAgent.class) {
                try {
                    Class.forName(dotted, false, loader);
                } catch (ClassNotFoundException absent) {
                    byte[] code = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), dotted);
                    defineClass.invoke(loader, dotted, code, 0, code.length);
                }
            }
        }
    }
}
