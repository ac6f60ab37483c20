// Stand-in for NeoForge's GatherDataEvent.
package net.neoforged.neoforge.data.event;

import java.util.*;
import java.util.function.Function;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class GatherDataEvent extends Event {
    private final PackOutput output;
    private final List<LanguageProvider> providers = new ArrayList<>();

    public GatherDataEvent(PackOutput output) { this.output = output; }
    public List<LanguageProvider> getProviders() { return providers; }
    /**
     * Only takes LanguageProviders and lists them here instead of adding them to NeoForge's data
     * generator.
     */
    public <T extends LanguageProvider> T createProvider(Function<PackOutput, T> factory) { T provider = factory.apply(output); providers.add(provider); return provider; }
}
