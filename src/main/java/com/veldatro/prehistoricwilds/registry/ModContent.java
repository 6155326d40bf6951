/*
 * Builds the mod's entity types, blocks, items and creative tab, and hands each one to a
 * loader-supplied sink, keeping references in static fields and species-keyed maps. Loader code
 * calls registerEntities or registerItems first, which create the entity types once, and then
 * registerBlocks before registerItems, since the items wrap the blocks. Attribute and
 * spawn-placement registration read the entity fields afterwards. Every item also goes into one
 * list that the creative tab shows, and the fossil items back randomFossil and fossilSpecies.
 */
package com.veldatro.prehistoricwilds.registry;

import com.veldatro.prehistoricwilds.Compat;
import com.veldatro.prehistoricwilds.PrehistoricWilds;
import com.veldatro.prehistoricwilds.block.DinoEggBlock;
import com.veldatro.prehistoricwilds.block.FossilBlock;
import com.veldatro.prehistoricwilds.block.IncubatorBlock;
import com.veldatro.prehistoricwilds.entity.Dinosaur;
import com.veldatro.prehistoricwilds.entity.Pteranodon;
import com.veldatro.prehistoricwilds.entity.Species;
import com.veldatro.prehistoricwilds.entity.Triceratops;
import com.veldatro.prehistoricwilds.entity.Tyrannosaurus;
import com.veldatro.prehistoricwilds.entity.Velociraptor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * All shared content (entities, blocks, items, creative tab, attributes), registered
 * through sinks passed in by the loader entry points.
 */
public final class ModContent {

    /** Receives each registry entry under its id. */
    public interface Sink<T> {

        void register(Identifier id, T value);
    }

    /** Receives the default attributes of each entity type. */
    public interface AttributeSink {

        void register(EntityType<? extends Dinosaur> type, AttributeSupplier.Builder attrs);
    }

    /**
     * Returns a function that gives back its argument unchanged.
     */
    public static <T> Function<T, T> identity() {
        return t -> t;
    }

    /** Receives the spawn placement rules of each entity type. */
    @FunctionalInterface
    public interface PlacementSink {
        <T extends Mob> void register(EntityType<T> type,
                SpawnPlacementType placement,
                Heightmap.Types heightmap,
                SpawnPlacements.SpawnPredicate<T> predicate);
    }



    /**
     * Only the key of the loot table at the mod's archaeology/fossil path is built here; the
     * table's contents come from data.
     */
    public static final ResourceKey<LootTable> FOSSIL_LOOT = ResourceKey.create(Registries.LOOT_TABLE,
            PrehistoricWilds.id("archaeology/fossil"));

    private ModContent() {}

    /**
     * These stay null until createEntities runs, and TYRANNOSAURUS being non-null is the marker
     * that all four have been built.
     */
    public static EntityType<Tyrannosaurus> TYRANNOSAURUS;
    public static EntityType<Velociraptor> VELOCIRAPTOR;
    public static EntityType<Triceratops> TRICERATOPS;
    public static EntityType<Pteranodon> PTERANODON;

    public static Block FOSSIL_STONE;
    public static Block DEEPSLATE_FOSSIL_STONE;
    public static Block FOSSIL_SANDSTONE;
    public static Block INCUBATOR;
    /**
     * Holds one egg block per Species, filled in by registerBlocks and read by registerItems and
     * the tab icon.
     */
    public static final Map<Species, Block> EGG_BLOCKS = new EnumMap<>(Species.class);

    public static final Map<Species, Item> FOSSILS = new EnumMap<>(Species.class);
    public static final Map<Species, Item> SPAWN_EGGS = new EnumMap<>(Species.class);
    /**
     * Every item passed through item() is added here in registration order, and that order is the
     * order the creative tab displays.
     */
    public static final List<Item> CREATIVE_TAB = new ArrayList<>();

    /**
     * The guard makes this idempotent. Both registerEntities and registerItems call it, and a
     * second build would produce types different from the registered ones.
     */
    public static void createEntities() {
        if (TYRANNOSAURUS != null) return;
        // sized sets hitbox width and height, so the tyrannosaurus is 2.6 wide and 3.4 tall, with
        // its eyes at 3.05 and a rider seated 3.25 up and 0.14 along the z axis.
        TYRANNOSAURUS = entity("tyrannosaurus", EntityType.Builder.of(Tyrannosaurus::new, MobCategory.CREATURE)
                .sized(2.6F, 3.4F)
                .eyeHeight(3.05F)
                .clientTrackingRange(12)
                .passengerAttachments(new Vec3(0.0, 3.25, 0.14)));
        VELOCIRAPTOR = entity("velociraptor", EntityType.Builder.of(Velociraptor::new, MobCategory.CREATURE)
                .sized(0.9F, 1.45F)
                .eyeHeight(1.30F)
                .clientTrackingRange(10)
                .passengerAttachments(new Vec3(0.0, 1.33, 0.04)));
        TRICERATOPS = entity("triceratops", EntityType.Builder.of(Triceratops::new, MobCategory.CREATURE)
                .sized(2.2F, 2.2F)
                .eyeHeight(1.6F)
                .clientTrackingRange(10)
                .passengerAttachments(new Vec3(0.0, 2.65, 0.10)));
        PTERANODON = entity("pteranodon", EntityType.Builder.of(Pteranodon::new, MobCategory.CREATURE)
                .sized(1.1F, 1.5F)
                .eyeHeight(1.30F)
                .clientTrackingRange(12)
                .passengerAttachments(new Vec3(0.0, 1.25, 0.07)));
    }

    /**
     * The entity type is built with a key made from the same name that registerEntities later
     * passes to the sink, so the two ids must stay identical.
     */
    private static <T extends Dinosaur> EntityType<T> entity(String name, EntityType.Builder<T> b) {
        return b.build(ResourceKey.create(Registries.ENTITY_TYPE, PrehistoricWilds.id(name)));
    }

    /**
     * Block and item properties carry their registry key from construction, so the name given here
     * must match the id used when the block or item is registered.
     */
    private static BlockBehaviour.Properties props(String name) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, PrehistoricWilds.id(name)));
    }

    private static Item.Properties itemProps(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, PrehistoricWilds.id(name)));
    }

    public static void registerEntities(Sink<EntityType<?>> sink) {
        createEntities();
        sink.register(PrehistoricWilds.id("tyrannosaurus"), TYRANNOSAURUS);
        sink.register(PrehistoricWilds.id("velociraptor"), VELOCIRAPTOR);
        sink.register(PrehistoricWilds.id("triceratops"), TRICERATOPS);
        sink.register(PrehistoricWilds.id("pteranodon"), PTERANODON);
    }

    public static void registerAttributes(AttributeSink sink) {
        sink.register(TYRANNOSAURUS, Tyrannosaurus.createAttributes());
        sink.register(VELOCIRAPTOR, Velociraptor.createAttributes());
        sink.register(TRICERATOPS, Triceratops.createAttributes());
        sink.register(PTERANODON, Pteranodon.createAttributes());
    }

    public static void registerBlocks(Sink<Block> sink) {
        // strength(1.5F, 6.0F) sets hardness 1.5 and blast resistance 6.0, and the deepslate
        // variant doubles the hardness to 3.0. The single-argument strength(0.8F) on fossil
        // sandstone sets both values to 0.8.
        FOSSIL_STONE = block(sink, "fossil_stone", new FossilBlock(Blocks.STONE, Blocks.COBBLESTONE,
                SoundEvents.BRUSH_GRAVEL,
                SoundEvents.BRUSH_GRAVEL_COMPLETED,
                props("fossil_stone")
                        .mapColor(MapColor.STONE)
                        .strength(1.5F, 6.0F)
                        .requiresCorrectToolForDrops()
                        .sound(SoundType.STONE)));
        DEEPSLATE_FOSSIL_STONE = block(sink, "deepslate_fossil_stone", new FossilBlock(Blocks.DEEPSLATE, Blocks.COBBLED_DEEPSLATE,
                SoundEvents.BRUSH_GRAVEL,
                SoundEvents.BRUSH_GRAVEL_COMPLETED,
                props("deepslate_fossil_stone")
                        .mapColor(MapColor.DEEPSLATE)
                        .strength(3.0F, 6.0F)
                        .requiresCorrectToolForDrops()
                        .sound(SoundType.DEEPSLATE)));
        FOSSIL_SANDSTONE = block(sink, "fossil_sandstone", new FossilBlock(Blocks.SANDSTONE, Blocks.SANDSTONE,
                SoundEvents.BRUSH_SAND,
                SoundEvents.BRUSH_SAND_COMPLETED,
                props("fossil_sandstone")
                        .mapColor(MapColor.SAND)
                        .strength(0.8F)
                        .requiresCorrectToolForDrops()
                        .sound(SoundType.STONE)));

        // noOcclusion keeps the incubator from hiding neighbouring faces, and its light level is
        // computed per block state by IncubatorBlock.light.
        INCUBATOR = block(sink, "incubator",
                new IncubatorBlock(props("incubator")
                        .mapColor(MapColor.METAL)
                        .strength(2.0F, 6.0F)
                        .sound(SoundType.COPPER)
                        .noOcclusion()
                        .lightLevel(IncubatorBlock::light)));

        // Rows are picked by Species ordinal, so their order must follow the enum's declaration
        // order, for example ordinal 0 gets 12 and 14. A species without a row would throw
        // ArrayIndexOutOfBoundsException.
        int[][] size = {{12, 14}, {8, 10}, {11, 12}, {9, 11}};
        for (Species s : Species.values()) {
            // The same name is reused for the egg's BlockItem in registerItems.
            String name = s.id + "_egg";
            int[] wh = size[s.ordinal()];
            EGG_BLOCKS.put(s, block(sink, name, new DinoEggBlock(s, wh[0], wh[1],
                    props(name)
                            .mapColor(MapColor.TERRACOTTA_WHITE)
                            .strength(0.5F)
                            .sound(SoundType.METAL)
                            .noOcclusion()
                            .randomTicks())));
        }
        // Runs only after all three fossil blocks exist, so the brushable set receives non-null
        // blocks.
        allowBrushing(FOSSIL_STONE, DEEPSLATE_FOSSIL_STONE, FOSSIL_SANDSTONE);
    }

    private static Block block(Sink<Block> sink, String name, Block b) {
        sink.register(PrehistoricWilds.id(name), b);
        return b;
    }

    /** Adds the given blocks to the valid-block set of the brushable block entity type. */
    private static void allowBrushing(Block... blocks) {
        // The type comes from Compat.brushableType; any failure below is logged rather than
        // thrown, so registration carries on without brushable fossils.
        BlockEntityType<?> type = Compat.brushableType();
        try {
            // The valid-block set is not accessible; take the first non-static Set field reflectively.
            for (Field f : BlockEntityType.class.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && Set.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    @SuppressWarnings("unchecked")
                    Set<Block> old = (Set<Block>) f.get(type);
                    // The old set is copied into a new HashSet instead of being changed in place,
                    // because the existing set may be unmodifiable. Blocks already present simply
                    // collapse.
                    Set<Block> merged = new HashSet<>(old);
                    merged.addAll(List.of(blocks));
                    f.set(type, merged);
                    return;
                }
            }
            // This is reached only when no declared field matched.
            PrehistoricWilds.LOG.error("Could not find the valid-block set of the brushable block entity type");
        } catch (ReflectiveOperationException | RuntimeException e) {
            PrehistoricWilds.LOG.error("Could not allow fossil blocks to be brushed", e);
        }
    }

    /**
     * createEntities runs first so the entity fields are set even if this is called before
     * registerEntities. registerBlocks must already have run, otherwise EGG_BLOCKS.get and the
     * block fields yield null. The tab order ends up as fossils, eggs, incubator, the three fossil
     * blocks, then spawn eggs.
     */
    public static void registerItems(Sink<Item> sink) {
        createEntities();
        for (Species s : Species.values()) {
            String name = s.id + "_fossil";
            FOSSILS.put(s, item(sink, name, new Item(itemProps(name).rarity(Rarity.UNCOMMON))));
        }

        for (Species s : Species.values()) {
            String name = s.id + "_egg";
            // Egg items stack to 16 and take their name key from the egg block. They are not
            // stored in a map, only in CREATIVE_TAB.
            item(sink, name, new BlockItem(EGG_BLOCKS.get(s),
                    itemProps(name).useBlockDescriptionPrefix().stacksTo(16).rarity(Rarity.RARE)));
        }

        blockItem(sink, "incubator", INCUBATOR);
        blockItem(sink, "fossil_stone", FOSSIL_STONE);
        blockItem(sink, "deepslate_fossil_stone", DEEPSLATE_FOSSIL_STONE);
        blockItem(sink, "fossil_sandstone", FOSSIL_SANDSTONE);

        for (Species s : Species.values()) {
            String name = s.id + "_spawn_egg";
            SPAWN_EGGS.put(s, item(sink, name, new SpawnEggItem(itemProps(name).spawnEgg(s.type()))));
        }
    }

    /**
     * Registers the item, queues it for the creative tab and returns the same instance, so callers
     * can keep it.
     */
    private static Item item(Sink<Item> sink, String name, Item item) {
        sink.register(PrehistoricWilds.id(name), item);
        CREATIVE_TAB.add(item);
        return item;
    }

    private static void blockItem(Sink<Item> sink, String name, Block block) {
        item(sink, name, new BlockItem(block, itemProps(name).useBlockDescriptionPrefix()));
    }

    /**
     * Both lambdas read EGG_BLOCKS and CREATIVE_TAB when the tab builds its icon or contents, not
     * at registration, so items registered after this call still appear.
     */
    public static void registerTabs(Sink<CreativeModeTab> sink) {
        sink.register(PrehistoricWilds.id("main"), CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .title(Component.translatable("itemGroup.prehistoricwilds"))
                .icon(() -> new ItemStack(EGG_BLOCKS.get(Species.TYRANNOSAURUS)))
                .displayItems((params, out) -> CREATIVE_TAB.forEach(out::accept))
                .build());
    }

    /**
     * All four types share the same placement rules. The entity fields must already be set, or
     * null types reach the sink.
     */
    public static void registerSpawnPlacements(PlacementSink sink) {
        placement(sink, ModContent.TYRANNOSAURUS);
        placement(sink, ModContent.VELOCIRAPTOR);
        placement(sink, ModContent.TRICERATOPS);
        placement(sink, ModContent.PTERANODON);
    }

    private static <T extends Dinosaur> void placement(PlacementSink sink, EntityType<T> type) {
        // Spawns are checked on the ground, against the heightmap that ignores leaves, using the
        // vanilla animal spawn rules.
        sink.register(type, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (t, level, reason, pos, random) -> Animal.checkAnimalSpawnRules(t, level, reason, pos, random));
    }

    /**
     * nextInt(10) yields 0 to 9: 0 picks TYRANNOSAURUS (10%), 1 to 3 VELOCIRAPTOR, 4 to 6
     * TRICERATOPS, and 7 to 9 PTERANODON (30% each). It returns null if registerItems has not
     * filled FOSSILS yet.
     */
    public static Item randomFossil(RandomSource r) {

        int i = r.nextInt(10);
        Species s = i < 1 ? Species.TYRANNOSAURUS : i < 4 ? Species.VELOCIRAPTOR : i < 7 ? Species.TRICERATOPS : Species.PTERANODON;
        return FOSSILS.get(s);
    }

    /**
     * Compares the stack's item by identity with each fossil item and returns the matching
     * species, or null for any other item.
     */
    public static @Nullable Species fossilSpecies(ItemStack stack) {
        for (Map.Entry<Species, Item> e : FOSSILS.entrySet())
            if (stack.getItem() == e.getValue()) return e.getKey();
        return null;
    }
}
