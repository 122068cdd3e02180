/*
 * Mod entry class registered under MODID; its constructor registers nothing, so all behaviour
 * comes from the mixin classes.
 */
package com.calbevo.tfcstackablepiles;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(TFCStackablePiles.MODID)
public class TFCStackablePiles {
    public static final String MODID = "tfc_stackable_piles";
    public TFCStackablePiles(IEventBus modEventBus, ModContainer modContainer) {

    }
}
