// Stand-in for Minecraft's client Main: loads the mod as Fabric, Forge or NeoForge would on a client, then prints what it registered.
package net.minecraft.client.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public final class Main {
    // The loader of the game's classes; under exec:java it is not the system class loader.
    private static final ClassLoader LOADER = Main.class.getClassLoader();

    /**
     * Unlike Minecraft's client Main, which reads launch options and starts the game, this takes a
     * loader name as its first argument and runs that loader's mod setup. It then bakes every
     * model layer and creates every renderer, so a broken one throws, and prints what was
     * registered.
     */
    public static void main(String[] args) throws Exception {
        switch (args.length > 0 ? args[0] : "") {
            case "fabric" -> fabric();
            case "forge" -> forge();
            case "neoforge" -> neoforge();
            default -> throw new IllegalArgumentException("usage: Main fabric|forge|neoforge");
        }
        Map<?, ?> baked = EntityModelSet.bake();
        report(baked, EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(new EntityModelSet())));
    }

    /**
     * Runs every main entrypoint from fabric.mod.json before any client one, each built with its
     * no-argument constructor; an object entry names its class in its value field.
     */
    private static void fabric() throws Exception {
        JsonObject points;
        try (Reader in = new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            points = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (String kind : List.of("main", "client")) {
            for (JsonElement e : points.has(kind) ? points.getAsJsonArray(kind) : new JsonArray()) {
                String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                Object entry = Class.forName(name, true, LOADER).getDeclaredConstructor().newInstance();
                if (kind.equals("main")) ((ModInitializer) entry).onInitialize();
                else ((ClientModInitializer) entry).onInitializeClient();
            }
        }
    }

    private static void forge() throws Exception {
        BusGroup group = new BusGroup();
        for (Class<?> c : modClasses("META-INF/mods.toml", net.minecraftforge.fml.common.Mod.class))
            c.getDeclaredConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(group));
        for (Registry<?> r : BuiltInRegistries.REGISTRIES) RegisterEvent.getBus(group).post(new RegisterEvent(r));
        EntityAttributeCreationEvent.BUS.post(new EntityAttributeCreationEvent());
        SpawnPlacementRegisterEvent.BUS.post(new SpawnPlacementRegisterEvent());
        FMLClientSetupEvent.getBus(group).post(new FMLClientSetupEvent());
        EntityRenderersEvent.RegisterLayerDefinitions.BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityRenderersEvent.RegisterRenderers.BUS.post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static void neoforge() throws Exception {
        IEventBus bus = IEventBus.create();
        for (Class<?> c : modClasses("META-INF/neoforge.mods.toml", net.neoforged.fml.common.Mod.class)) {
            Dist[] dist = c.getAnnotation(net.neoforged.fml.common.Mod.class).dist();
            if (dist.length == 0 || List.of(dist).contains(Dist.CLIENT)) c.getDeclaredConstructor(IEventBus.class).newInstance(bus);
        }
        for (Registry<?> r : BuiltInRegistries.REGISTRIES) bus.post(new net.neoforged.neoforge.registries.RegisterEvent(r));
        bus.post(new net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent());
        bus.post(new RegisterSpawnPlacementsEvent());
        bus.post(new net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions());
        bus.post(new net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers());
    }

    /** The classes annotated with mod under the classpath root (directory or jar) that holds marker. */
    private static List<Class<?>> modClasses(String marker, Class<? extends Annotation> mod) throws Exception {
        URI uri = Objects.requireNonNull(LOADER.getResource(marker), marker + " is not on the classpath").toURI();
        Path root = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                : Path.of(uri).getParent().getParent();
        String descriptor = "L" + mod.getName().replace('.', '/') + ";";
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                // Finds mods by looking for the annotation descriptor in raw class bytes and then
                // checking with reflection; FML takes this from its own scan of the mod file
                // instead.
                if (!new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains(descriptor)) continue;
                String file = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                Class<?> c = Class.forName(file.substring(0, file.length() - ".class".length()), false, LOADER);
                if (c.isAnnotationPresent(mod)) found.add(c);
            }
        }
        return found;
    }

    private static void report(Map<?, ?> baked, Map<?, ?> renderers) {
        for (Registry<?> r : BuiltInRegistries.REGISTRIES)
            print(r.key().location().path().replace('_', ' ') + "s", r.keySet().stream().filter(Main::modded).toList());
        print("attribute sets", modTypes(DefaultAttributes.SUPPLIERS.keySet()));
        print("spawn placements", modTypes(SpawnPlacements.DATA.keySet()));
        print("biome features", BiomeModifications.FEATURES.stream().map(f -> f.step() + " " + f.feature().location()).toList());
        print("spawn rules", BiomeModifications.SPAWNS.stream().map(s -> BuiltInRegistries.ENTITY_TYPE.getKey(s.type())
                + " " + s.category() + " weight " + s.weight() + " group " + s.min() + "-" + s.max()).toList());
        print("model layers baked", baked.keySet());
        print("renderers created", modTypes(renderers.keySet()));
        print("block render layers", ItemBlockRenderTypes.LAYERS.entrySet().stream()
                .map(e -> BuiltInRegistries.BLOCK.getKey(e.getKey()) + " " + e.getValue()).toList());
    }

    private static boolean modded(Identifier id) { return id != null && !"minecraft".equals(id.namespace()); }

    private static List<Identifier> modTypes(Collection<?> types) {
        return types.stream().map(t -> BuiltInRegistries.ENTITY_TYPE.getKey((EntityType<?>) t)).filter(Main::modded).toList();
    }

    private static void print(String what, Collection<?> items) {
        System.out.println(items.size() + " " + what + ": "
                + items.stream().map(String::valueOf).sorted().collect(Collectors.joining(", ")));
    }
}
